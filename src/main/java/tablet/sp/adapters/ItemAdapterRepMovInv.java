/*
 * Fills rows of an inventory-movement report list, one row per bean, for a RecyclerView. The
 * caller supplies the list and two DecimalFormat instances, and the adapter reads them directly
 * without copying. RecyclerView calls onCreateViewHolder to inflate a row, and ViewHolder looks up
 * its views once. onBindViewHolder then writes the row's text fields and stripes alternate rows.
 * For the three quantity columns it picks one of the two formats based on the row's unit id.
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
import tablet.sp.bean.BeanItemRepMovInv;
import tablet.sp.bean.Constants;

public class ItemAdapterRepMovInv extends RecyclerView.Adapter<ItemAdapterRepMovInv.ViewHolder> {

    private List<BeanItemRepMovInv> items;
    private LayoutInflater inflater;
    /**
     * df formats quantities for every unit except Constants.PZ and Constants.PAR; df2 formats
     * those two units.
     */
    private DecimalFormat df, df2;

    public ItemAdapterRepMovInv(Context context, List<BeanItemRepMovInv> items, DecimalFormat df, DecimalFormat df2) {
        this.inflater = LayoutInflater.from(context);
        // The list reference is kept, so later edits by the caller show only after the matching
        // notify call on this adapter.
        this.items = items;
        this.df = df;
        this.df2 = df2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params resolve.
        View itemView = inflater.inflate(R.layout.item_rep_mov_inv, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Both branches set a background on every bind, because a recycled holder keeps the colour
        // from its previous position. For example, position 0 is gray, 1 is white and 2 is gray.
        if (position % 2 == 0) {
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        } else {
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        holder.txtClave.setText(items.get(position).cve_prod);
        holder.txtProducto.setText(items.get(position).nom_prod);
        holder.txtCategoria.setText(items.get(position).nom_cat);
        holder.txtFolioPed.setText(items.get(position).folio_ped);
        holder.txtUsuario.setText(items.get(position).nom_usu);
        holder.txtMovimiento.setText(items.get(position).nom_tpoMov);
        holder.txtProveedor.setText(items.get(position).nom_prov);
        holder.txtFecha.setText(items.get(position).fecha_inv);

        // Rows in PZ or PAR units use df2 and all other units use df. All three values in a row
        // use the same format, so its previous balance, quantity and current balance stay
        // consistent.
        if (items.get(position).id_unidad == Constants.PZ || items.get(position).id_unidad == Constants.PAR) {
            holder.txtSaldoAnterior.setText(df2.format(items.get(position).saldo_anterior));
            holder.txtCantidad.setText(df2.format(items.get(position).cantidad_inv));
            holder.txtSaldoActual.setText(df2.format(items.get(position).saldo_actual));
        } else {
            holder.txtSaldoAnterior.setText(df.format(items.get(position).saldo_anterior));
            holder.txtCantidad.setText(df.format(items.get(position).cantidad_inv));
            holder.txtSaldoActual.setText(df.format(items.get(position).saldo_actual));
        }
    }

    @Override
    public int getItemCount() {
        // items must be non-null, since its size is read directly.
        return items.size();
    }


    /**
     * The id equals the position, so a row's id changes whenever it moves in the list.
     */
    @Override
    public long getItemId(int pos) {
        return pos;
    }

    /**
     * Caches the row's views so binding does not repeat findViewById on each scroll.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear;
        TextView txtClave, txtProducto, txtCategoria, txtFolioPed, txtUsuario,
                 txtMovimiento, txtProveedor, txtFecha, txtSaldoAnterior,
                 txtCantidad, txtSaldoActual;

        public ViewHolder(View itemView) {

            super(itemView);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
            txtClave = (TextView) itemView.findViewById(R.id.txtClave);
            txtProducto = (TextView) itemView.findViewById(R.id.txtProducto);
            txtCategoria = (TextView) itemView.findViewById(R.id.txtCategoria);
            txtFolioPed = (TextView) itemView.findViewById(R.id.txtFolioPed);
            txtUsuario = (TextView) itemView.findViewById(R.id.txtUsuario);
            txtMovimiento = (TextView) itemView.findViewById(R.id.txtMovimiento);
            txtProveedor = (TextView) itemView.findViewById(R.id.txtProveedor);
            txtFecha = (TextView) itemView.findViewById(R.id.txtFecha);
            txtSaldoAnterior = (TextView) itemView.findViewById(R.id.txtSaldoAnterior);
            txtCantidad = (TextView) itemView.findViewById(R.id.txtCantidad);
            txtSaldoActual = (TextView) itemView.findViewById(R.id.txtSaldoActual);
        }
    }
}
