/*
 * Shows order header rows with key, user, date, quantity and status, alternating gray and white
 * backgrounds. It uses the same bean type as the products order adapter but a different row layout
 * and no price column. Only the quantity goes through the supplied DecimalFormat; the other fields
 * are written as text directly.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemRepOrdenProdCab;

public class ItemAdapterRepOrdenCompraModsCab extends RecyclerView.Adapter<ItemAdapterRepOrdenCompraModsCab.ViewHolder> {

    private List<BeanItemRepOrdenProdCab> items;
    private LayoutInflater inflater;
    /**
     * The caller's format applied only to the quantity column.
     */
    private DecimalFormat df;

    public ItemAdapterRepOrdenCompraModsCab(Context context, List<BeanItemRepOrdenProdCab> items, DecimalFormat df) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.df = df;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row; parent lets its layout params
        // resolve.
        View itemView = inflater.inflate(R.layout.item_rep_ord_mod_cab, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both branches run on each bind so a recycled row drops its old colour; position 0 is
        // gray and position 1 is white.
        if (position % 2 == 0) {
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        } else {
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        holder.txtClave.setText(items.get(position).cve_orden);
        holder.txtUsuario.setText(items.get(position).nom_usu);
        holder.txtFecha.setText(items.get(position).fecha_orden);
        // cantidad goes through df, so its decimals and grouping depend on how the caller set up
        // that format.
        holder.txtCantidad.setText(df.format(items.get(position).cantidad));
        holder.txtEstatus.setText(items.get(position).estatus);

    }

    /**
     * The list is read directly, so the count reflects the caller's list at the moment
     * RecyclerView asks.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's views once when it is inflated, so later binds reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear;
        TextView txtClave, txtUsuario, txtFecha, txtCantidad, txtEstatus;

        ViewHolder(View itemView) {

            super(itemView);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
            txtClave = (TextView) itemView.findViewById(R.id.txtClave);
            txtUsuario = (TextView) itemView.findViewById(R.id.txtUsuario);
            txtFecha = (TextView) itemView.findViewById(R.id.txtFecha);
            txtCantidad = (TextView) itemView.findViewById(R.id.txtCantidad);
            txtEstatus = (TextView) itemView.findViewById(R.id.txtEstatus);
        }
    }
}
