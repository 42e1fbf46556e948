/*
 * Lists existing purchase orders for a product in read-only rows showing key, user, date, quantity
 * and cost price, with both numbers formatted by one DecimalFormat. selectedItem flags one bean in
 * the shared list, and onBindViewHolder draws that row with the selection color in place of the
 * alternating stripe.
 */
package tablet.sp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemOrdenCompraConsulta;
import tablet.sp.frag.admin.admin.orden_compra.Orden_Compra_Productos;

public class ItemAdapterAdminOrdenCompraProdsConsulta extends RecyclerView.Adapter<ItemAdapterAdminOrdenCompraProdsConsulta.ViewHolder> {

    private LayoutInflater inflater;
    private List<BeanItemOrdenCompraConsulta> items;
    private DecimalFormat df;

    /**
     * Only the fragment's Context is kept, for inflation. The list is used by reference, so
     * changes the caller makes to it appear on the next bind.
     */
    public ItemAdapterAdminOrdenCompraProdsConsulta(Orden_Compra_Productos context, List<BeanItemOrdenCompraConsulta> data, DecimalFormat df) {
        this.inflater = LayoutInflater.from( context.getContext());
        this.items = data;
        this.df = df;
    }

    /**
     * Walks the list with a counter and sets selected to true only where the counter equals
     * position; for example, position 1 in a three-item list leaves the flags false, true, false.
     * A negative or too-large position clears every flag. No notify call is made, so colors change
     * only when rows are rebound.
     */
    public void selectedItem(int position) {
        int n = 0;
        for (BeanItemOrdenCompraConsulta i : items) {
            i.selected = (n == position);
            n++;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_orden_compra_consulta, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The selected state overrides the stripe; otherwise even positions are gris_fondo and odd
        // ones are white.
        if( items.get(position).selected) {
            holder.linear.setBackgroundResource(R.color.item_selected_list);
        } else {
            if (position % 2 == 0) {
                holder.linear.setBackgroundResource(R.color.gris_fondo);
            } else {
                holder.linear.setBackgroundResource(android.R.color.white);
            }
        }

        holder.txtClave.setText( items.get(position).cve_orden );
        holder.txtUsuario.setText( items.get(position).nom_usu);
        holder.txtFecha.setText( items.get(position).fecha_orden );
        // Quantity and cost both use df, so they share one number pattern.
        holder.txtCantidad.setText( df.format( items.get(position).cantidad ));
        holder.txtPrecioCosto.setText(df.format(items.get(position).precio_costo));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear;
        TextView txtClave, txtUsuario, txtFecha, txtCantidad, txtPrecioCosto;
        ViewHolder(View itemView) {
            super(itemView);

            linear = itemView.findViewById( R.id.linear );
            txtClave = itemView.findViewById( R.id.txtClave );
            txtUsuario = itemView.findViewById( R.id.txtUsuario );
            txtFecha = itemView.findViewById( R.id.txtFecha );
            txtCantidad = itemView.findViewById( R.id.txtCantidad );
            txtPrecioCosto = itemView.findViewById( R.id.txtPrecioCosto );
        }
    }

}
