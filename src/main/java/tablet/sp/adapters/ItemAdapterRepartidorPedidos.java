/*
 * Lists delivery orders in a RecyclerView, one row per BeanItemTicketConsulta, showing folio,
 * client, total, date and address. The list is shared by reference with the caller and refilled in
 * place by notifyDataSetChanged(List). Each row's highlight depends on the bean's selected flag,
 * which selectedItem sets. Tapping a row's detail icon hands that row's adapter position back to
 * the owning Rep_Pedidos fragment through setDetail.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemTicketConsulta;
import tablet.sp.frag.repartidor.Rep_Pedidos;

public class ItemAdapterRepartidorPedidos  extends RecyclerView.Adapter<ItemAdapterRepartidorPedidos.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * The same list object the caller passed in; refreshes change it in place rather than swapping
     * the reference.
     */
    public List<BeanItemTicketConsulta> items;
    private Rep_Pedidos fragment;

    public ItemAdapterRepartidorPedidos(Context context, Rep_Pedidos fragment, List<BeanItemTicketConsulta> items){
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.fragment = fragment;
    }

    /**
     * Sets the flag only on the item at posSelected and clears it on every other item, so at most
     * one row is highlighted; a position outside the list clears them all. For example,
     * posSelected 2 over four items leaves only the third selected. It does not notify the
     * adapter, so the caller must trigger a redraw afterwards.
     */
    public void selectedItem(int posSelected) {
        int i=0;
        for(BeanItemTicketConsulta item : items){
            if(i == posSelected)
                item.selected = true;
            else
                item.selected = false;

            i++;
        }
    }


    /**
     * Empties the held list, copies the new beans in, then rebinds every row.
     */
    public void notifyDataSetChanged(List<BeanItemTicketConsulta> items){
        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    @Override
    public ItemAdapterRepartidorPedidos.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_repartidor_pedido, parent, false);
        return new ItemAdapterRepartidorPedidos.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ItemAdapterRepartidorPedidos.ViewHolder holder, int position) {
        // Selection wins over striping. Every branch sets a background, because a recycled holder
        // would otherwise keep the color of the row it showed before.
        if(items.get(position).selected){
            holder.linear.setBackgroundResource(R.color.item_selected_list);
        }else{
            // Even positions are gray and odd ones white, so position 3 is white.
            if(position % 2 == 0){
                holder.linear.setBackgroundResource(R.color.gris_fondo);
            }else{
                holder.linear.setBackgroundResource(android.R.color.white);
            }
        }

        holder.txtFolio.setText(items.get(position).folio_ped);
        holder.txtCliente.setText(items.get(position).nom_empv);
        holder.txtCantidad.setText(items.get(position).total_ped);
        holder.txtFecha.setText(items.get(position).fecha_ped);
        holder.txtDireccion.setText(items.get(position).direccion_ped);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        LinearLayout linear;
        TextView txtFolio;
        TextView txtCliente;
        TextView txtCantidad;
        TextView txtFecha;
        TextView txtDireccion;
        TextView txtEstatus;
        AppCompatImageView btnDetail;

        public ViewHolder(View itemView) {
            super(itemView);

            linear = ((LinearLayout) itemView.findViewById(R.id.linear));
            txtFolio = ((TextView) itemView.findViewById(R.id.txtFolio));
            txtCliente = ((TextView) itemView.findViewById(R.id.txtCliente));
            txtCantidad = ((TextView) itemView.findViewById(R.id.txtCantidad));
            txtFecha = ((TextView) itemView.findViewById(R.id.txtFecha));
            txtDireccion = ((TextView) itemView.findViewById(R.id.txtDireccion));
            txtEstatus = ((TextView) itemView.findViewById(R.id.txtEstatus));
            btnDetail = ((AppCompatImageView) itemView.findViewById(R.id.btnDetail));

            // Only the detail icon has a listener; the row itself does not react to taps.
            btnDetail.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the row's current adapter position, read at click time rather than captured
            // when the row was bound.
            if(v.getId() == R.id.btnDetail){
                fragment.setDetail(getAdapterPosition());
            }
        }
    }

}
