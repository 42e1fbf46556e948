/*
 * Shows a striped table of transactions, one row per BeanItemTATransacciones, with date, time,
 * amount, product and authorization. The adapter only reads the list it was given and has no
 * refill method of its own. Any change to that list must therefore be followed by a notify call
 * made from outside the adapter.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemTATransacciones;

public class ItemAdapterTATransacciones extends RecyclerView.Adapter<ItemAdapterTATransacciones.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Held by reference, so whatever the caller has put in this list is what the next bind shows.
     */
    private List<BeanItemTATransacciones> items;

    public ItemAdapterTATransacciones(Context context, List<BeanItemTATransacciones> items){
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public ItemAdapterTATransacciones.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_ta_transacciones,parent, false);
        return new ItemAdapterTATransacciones.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ItemAdapterTATransacciones.ViewHolder holder, int position) {
        // Parity striping: even positions are gray and odd positions white, so position 4 is gray.
        if(position % 2 == 0){
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        }else{
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        // The fields are copied to the views as they are, with no formatting in the adapter.
        holder.txtFecha.setText(items.get(position).fecha);
        holder.txtHora.setText(items.get(position).hora);
        holder.txtMonto.setText(items.get(position).monto);
        holder.txtProducto.setText(items.get(position).producto);
        holder.txtAutorizacion.setText(items.get(position).autorizacion);
    }

    /**
     * The id is just the position, so it names a slot rather than a transaction and changes if
     * rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //VIEW HOLDER
    class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout linear;
        TextView txtFecha;
        TextView txtHora;
        TextView txtMonto;
        TextView txtProducto;
        TextView txtAutorizacion;

        public ViewHolder(View itemView) {
            super(itemView);

            linear = ((LinearLayout) itemView.findViewById(R.id.linear));
            txtFecha = ((TextView) itemView.findViewById(R.id.txtFecha));
            txtHora = ((TextView) itemView.findViewById(R.id.txtHora));
            txtMonto = ((TextView) itemView.findViewById(R.id.txtMonto));
            txtProducto = ((TextView) itemView.findViewById(R.id.txtProducto));
            txtAutorizacion = ((TextView) itemView.findViewById(R.id.txtAutorizacion));
        }
    }

}
