/*
 * Lists the products of a package as RecyclerView rows with alternating grey and white
 * backgrounds. Each row shows the product name plus its quantity and current balance, formatted
 * with one of the two DecimalFormat instances handed in by the caller depending on the item's
 * unit.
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
import tablet.sp.bean.BeanItemDetallePaquete;
import tablet.sp.bean.Constants;

public class ItemAdapterDetallePaquete extends RecyclerView.Adapter<ItemAdapterDetallePaquete.ViewHolder> {

    private LayoutInflater inflater;
    private List<BeanItemDetallePaquete> items;
    /**
     * df formats the numbers of most units and df2 those whose id_unidad is Constants.PZ or
     * Constants.PAR; both come from the caller and are only used here.
     */
    private DecimalFormat df, df2;

    public ItemAdapterDetallePaquete(Context context, List<BeanItemDetallePaquete> items, DecimalFormat df, DecimalFormat df2) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.df = df;
        this.df2 = df2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_detalle_paquete, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Even positions get gris_fondo and odd ones white, e.g. row 0 grey and row 1 white. The
     * colour is set on every bind because a recycled row would otherwise keep its previous one.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // set background color
        if(position % 2 == 0)
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        else
            holder.linear.setBackgroundResource(android.R.color.white);
        holder.txtProducto.setText(items.get(position).nom_prod);
        //Si es entero
        if(items.get(position).id_unidad == Constants.PZ || items.get(position).id_unidad == Constants.PAR) {
            // Quantity and saldo_actual of a row always go through the same formatter, so both
            // columns of a PZ or PAR row share df2's pattern.
            holder.txtCantidad.setText(df2.format(items.get(position).cantidad));
            holder.txtInventario.setText(df2.format(items.get(position).saldo_actual));
        } else {
            holder.txtCantidad.setText(df.format(items.get(position).cantidad));
            holder.txtInventario.setText(df.format(items.get(position).saldo_actual));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear;
        TextView txtProducto;
        TextView txtCantidad;
        TextView txtInventario;

        ViewHolder(View view) {
            super(view);
            linear = (LinearLayout) view.findViewById(R.id.linear);
            txtProducto = (TextView) view.findViewById(R.id.txtProducto);
            txtCantidad = (TextView) view.findViewById(R.id.txtCantidad);
            txtInventario = (TextView) view.findViewById(R.id.txtInventario);
        }
    }
}
