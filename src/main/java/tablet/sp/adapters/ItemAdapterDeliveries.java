/*
 * Shows delivery orders as RecyclerView rows and lets a Deliveries fragment act on them. Each
 * row's background, texts, checkbox and reject button come from one BeanItemTicketConsulta in the
 * shared items list. The item's selected flag drives both the highlight colour and, for rows with
 * id_estatus 5, the checkbox state. The detail and reject buttons pass the row position back to
 * the fragment through setDetail and setDelete, while a per-holder MyCheckOnChange writes checkbox
 * changes straight into the item it was last bound to.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemTicketConsulta;
import tablet.sp.frag.digitalbuy.Deliveries;

public class ItemAdapterDeliveries extends RecyclerView.Adapter<ItemAdapterDeliveries.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Public and refilled in place by notifyDataSetChanged(List), so callers holding this list see
     * the same contents the adapter draws.
     */
    public List<BeanItemTicketConsulta> items;
    private Deliveries fragment;

    public ItemAdapterDeliveries(Context context, Deliveries fragment, List<BeanItemTicketConsulta> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.fragment = fragment;
    }

    /**
     * Marks only the item at position as selected and clears every other flag; a position outside
     * the list clears all of them. Nothing is redrawn here, so the highlight moves only once the
     * rows are rebound.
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
     * Copies the new items into the list already held instead of swapping the reference, so the
     * public items field keeps the same instance, then redraws every row.
     */
    public void notifyDataSetChanged(List<BeanItemTicketConsulta> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_deliveries, parent, false);
        return new ViewHolder(view, new MyCheckOnChange());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Runs before setChecked below, so any change callback fired while binding writes to this
        // row's item and not to the row the recycled holder showed before.
        holder.oncheck.updatePosition(position);
        //Seleccionado en la lista o no
        if(items.get(position).selected)
            holder.linear.setBackgroundResource(R.color.item_selected_list);
        else if(position % 2 == 0)//Fondo gris o blanco
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        else
            holder.linear.setBackgroundResource(android.R.color.white);

        holder.txtFolio.setText(items.get(position).folio_ped);
        holder.txtRepartidor.setText(items.get(position).nom_repartidor);
        holder.txtCliente.setText(items.get(position).nom_empv);
        holder.txtCantidad.setText(items.get(position).total_ped);
        holder.txtFecha.setText(items.get(position).fecha_ped);
        holder.txtComentario.setText(items.get(position).comentario_ped);
        holder.txtDireccion.setText(items.get(position).direccion_ped);
        holder.txtEstatus.setText(items.get(position).estatus);
        // Only id_estatus 5 leaves the checkbox usable and mirrors the selected flag; any other
        // status disables and unchecks it. Both branches set the state explicitly because holders
        // are recycled.
        if(items.get(position).id_estatus == 5) {
            holder.check.setEnabled(true);
            holder.check.setChecked(items.get(position).selected);
        } else {
            holder.check.setEnabled(false);
            holder.check.setChecked(false);
        }
        // The reject button appears only for id_estatus 0; GONE removes it from the layout instead
        // of leaving a blank space.
        if(items.get(position).id_estatus == 0)
            holder.btnRechazar.setVisibility(View.VISIBLE);
        else
            holder.btnRechazar.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout linear;
        TextView txtFolio;
        TextView txtCliente;
        TextView txtCantidad;
        TextView txtFecha;
        TextView txtComentario;
        TextView txtDireccion;
        TextView txtEstatus;
        TextView txtRepartidor;
        AppCompatImageView btnDetail;
        AppCompatCheckBox check;
        AppCompatImageView btnRechazar;
        MyCheckOnChange oncheck;

        public ViewHolder(View view, MyCheckOnChange onCheck) {
            super(view);
            this.oncheck = onCheck;
            linear = (LinearLayout) view.findViewById(R.id.linear);
            txtFolio = (TextView) view.findViewById(R.id.txtFolio);
            txtCliente = (TextView) view.findViewById(R.id.txtCliente);
            txtCantidad = (TextView) view.findViewById(R.id.txtCantidad);
            txtFecha = (TextView) view.findViewById(R.id.txtFecha);
            txtComentario = (TextView) view.findViewById(R.id.txtComentario);
            txtDireccion = (TextView) view.findViewById(R.id.txtDireccion);
            txtEstatus = (TextView) view.findViewById(R.id.txtEstatus);
            txtRepartidor = (TextView) view.findViewById(R.id.txtRepartidor);
            btnDetail = (AppCompatImageView) view.findViewById(R.id.btnDetail);
            btnDetail.setOnClickListener(this);
            check = (AppCompatCheckBox) view.findViewById(R.id.check);
            check.setOnCheckedChangeListener(onCheck);
            btnRechazar = (AppCompatImageView) view.findViewById(R.id.btnRechazar);
            btnRechazar.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current place in the adapter rather than the
            // position captured at bind time, and the fragment receives that index.
            if(view.getId() == R.id.btnDetail)
                fragment.setDetail(getAdapterPosition());
            else if(view.getId() == R.id.btnRechazar)
                fragment.setDelete(getAdapterPosition());
        }
    }

    private class MyCheckOnChange implements CompoundButton.OnCheckedChangeListener {
        private int position;

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The comparison skips the write when the flag already matches, as when binding a
            // status-5 row sets the box from the flag itself. Example: binding row 2 with selected
            // true checks the box, the callback sees true equal to true and leaves the item
            // unchanged.
            if (items.get(this.position).selected != isChecked) {
                items.get(this.position).selected = isChecked;
            }
        }
    }
}
