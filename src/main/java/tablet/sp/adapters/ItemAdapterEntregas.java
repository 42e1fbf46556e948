/*
 * Lists delivery orders as RecyclerView rows showing folio, customer, total and date, with the
 * selected row highlighted and the others alternating grey and white. Selection lives in each
 * item's selected flag and is set through selectedItem. The adapter has no click handling of its
 * own, so whoever owns it decides when to select and redraw.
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

public class ItemAdapterEntregas extends RecyclerView.Adapter<ItemAdapterEntregas.ViewHolder> {

    private LayoutInflater inflater;
    public List<BeanItemTicketConsulta> items;

    public ItemAdapterEntregas(Context context, List<BeanItemTicketConsulta> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Sets selected on the item at position and clears it on all others, without redrawing; the
     * highlight moves only once the rows are rebound.
     */
    public void selectedItem(int position) {
        int i = 0;
        for(BeanItemTicketConsulta b : items) {
            if(i == position)
                b.selected = true;
            else
                b.selected = false;
            i++;
        }
    }

    /**
     * Copies the new items into the list already held, so the public items field keeps the same
     * instance, then redraws all rows.
     */
    public void notifyDataSetChanged(List<BeanItemTicketConsulta> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_entregas, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The selected colour takes priority over the stripe: an unselected row 4 is grey, an
     * unselected row 5 white, and a selected row 5 uses item_selected_list.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //Seleccionado en la lista o no
        if(items.get(position).selected)
            holder.linear.setBackgroundResource(R.color.item_selected_list);
        else if(position % 2 == 0)//Fondo gris o blanco
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        else
            holder.linear.setBackgroundResource(android.R.color.white);
        holder.txtFolio.setText(items.get(position).folio_ped);
        holder.txtCliente.setText(items.get(position).nom_empv);
        holder.txtCantidad.setText(items.get(position).total_ped);
        holder.txtFecha.setText(items.get(position).fecha_ped);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear;
        TextView txtFolio;
        TextView txtCliente;
        TextView txtCantidad;
        TextView txtFecha;

        public ViewHolder(View view) {
            super(view);
            linear = view.findViewById(R.id.linear);
            txtFolio = view.findViewById(R.id.txtFolio);
            txtCliente = view.findViewById(R.id.txtCliente);
            txtCantidad = view.findViewById(R.id.txtCantidad);
            txtFecha = view.findViewById(R.id.txtFecha);
        }
    }
}
