/*
 * Lists delivered orders, one striped row per BeanItemTicketConsulta showing folio, client, total,
 * date and address. It has no selection highlight and no click handling, so its rows are display
 * only. The list comes from the caller by reference. notifyDataSetChanged(List) refills that list
 * in place and then redraws every row.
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
import tablet.sp.bean.BeanItemTicketConsulta;
import tablet.sp.frag.repartidor.Rep_Pedidos_Entregados;

public class ItemAdapterRepartidorPedidosEntregados extends RecyclerView.Adapter<ItemAdapterRepartidorPedidosEntregados.ViewHolder> {

    private LayoutInflater inflater;
    public List<BeanItemTicketConsulta> items;
    private Rep_Pedidos_Entregados fragment;

    public ItemAdapterRepartidorPedidosEntregados(Context context, Rep_Pedidos_Entregados fragment, List<BeanItemTicketConsulta> items){
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.fragment = fragment;
    }

    /**
     * Empties the held list, copies the new beans in and rebinds all rows. Positions therefore
     * restart from zero, and the striping follows the new order.
     */
    public void notifyDataSetChanged(List<BeanItemTicketConsulta> items){
        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    @Override
    public ItemAdapterRepartidorPedidosEntregados.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_repartidor_pedido_entregados, parent, false);
        return new ItemAdapterRepartidorPedidosEntregados.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ItemAdapterRepartidorPedidosEntregados.ViewHolder holder, int position) {
        // The background is chosen by position parity alone: the first row (0) is gray and the
        // second (1) is white.
        if(position % 2 == 0){
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        }else{
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        // Each value goes from the bean to its view with no formatting done in the adapter.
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

    class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout linear;
        TextView txtFolio;
        TextView txtCliente;
        TextView txtCantidad;
        TextView txtFecha;
        TextView txtDireccion;
        TextView txtEstatus;

        public ViewHolder(View itemView) {
            super(itemView);

            // The views are looked up once per holder and then reused on every bind.
            linear = ((LinearLayout) itemView.findViewById(R.id.linear));
            txtFolio = ((TextView) itemView.findViewById(R.id.txtFolio));
            txtCliente = ((TextView) itemView.findViewById(R.id.txtCliente));
            txtCantidad = ((TextView) itemView.findViewById(R.id.txtCantidad));
            txtFecha = ((TextView) itemView.findViewById(R.id.txtFecha));
            txtDireccion = ((TextView) itemView.findViewById(R.id.txtDireccion));
            txtEstatus = ((TextView) itemView.findViewById(R.id.txtEstatus));
        }
    }

}
