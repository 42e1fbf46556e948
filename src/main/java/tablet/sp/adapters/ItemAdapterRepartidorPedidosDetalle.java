/*
 * Shows the product lines of one delivery order as a striped list of quantity, product name and
 * line total. Quantities are formatted with df2 and totals with df, both supplied by the caller,
 * so the number style is set outside the adapter. The bean list is held by reference and refilled
 * in place by notifyDataSetChanged(List).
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
import tablet.sp.bean.BeanItemRepartidorPedido;

public class ItemAdapterRepartidorPedidosDetalle extends RecyclerView.Adapter<ItemAdapterRepartidorPedidosDetalle.ViewHolder> {

    private LayoutInflater inflater;
    public List<BeanItemRepartidorPedido> items;
    /**
     * Formatter for the line-total column.
     */
    private DecimalFormat df;
    /**
     * Formatter for the quantity column.
     */
    private DecimalFormat df2;

    public ItemAdapterRepartidorPedidosDetalle(Context context,  List<BeanItemRepartidorPedido> items, DecimalFormat df, DecimalFormat df2){
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.df = df;
        this.df2 = df2;
    }

    /**
     * Clears and refills the shared list, then asks RecyclerView to rebind every row.
     */
    public void notifyDataSetChanged(List<BeanItemRepartidorPedido> items){
        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    @Override
    public ItemAdapterRepartidorPedidosDetalle.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_repartidor_pedido_detalle, parent, false);
        return new ItemAdapterRepartidorPedidosDetalle.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ItemAdapterRepartidorPedidosDetalle.ViewHolder holder, int position) {
        // Alternating row shades: even positions are gray and odd ones white. The shade is set on
        // every bind, so recycled rows never keep the wrong color.
        if(position % 2 == 0){
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        }else{
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        // The numbers are formatted here rather than stored as text, so changing df2 changes how
        // every quantity reads.
        holder.txtCantidad.setText(df2.format(items.get(position).cant));
        holder.txtProducto.setText(items.get(position).nom_prod);
        holder.txtTotal.setText(df.format(items.get(position).total));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout linear;
        TextView txtCantidad;
        TextView txtProducto;
        TextView txtTotal;

        public ViewHolder(View itemView) {
            super(itemView);

            linear = ((LinearLayout) itemView.findViewById(R.id.linear));
            txtCantidad = ((TextView) itemView.findViewById(R.id.txtCantidad));
            txtProducto = ((TextView) itemView.findViewById(R.id.txtProducto));
            txtTotal = ((TextView) itemView.findViewById(R.id.txtTotal));

        }
    }

}
