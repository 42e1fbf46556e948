/*
 * Shows a list of BeanItemFacturacion rows, each with a checkbox and eight text fields, and writes
 * the checkbox state back into the row's selected flag. Each ViewHolder owns one MyCheckOnChange
 * listener. onBindViewHolder points that listener at the row being shown before it sets the
 * checkbox, so a recycled view writes to the item it currently displays. The list is held by
 * reference, so selections made here are visible to whoever passed the list in.
 */
package tablet.sp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemFacturacion;
import tablet.sp.frag.admin.reportes.Facturacion;

public class ItemAdapterAdminFacturacion extends RecyclerView.Adapter<ItemAdapterAdminFacturacion.ViewHolder>{

    private LayoutInflater inflater;
    private List<BeanItemFacturacion> items;

    /**
     * The inflater comes from the Context returned by the given Facturacion's getContext(). The
     * list is stored by reference and is not copied.
     */
    public ItemAdapterAdminFacturacion(Facturacion context, List<BeanItemFacturacion> items){

        this.inflater = LayoutInflater.from(context.getContext());
        this.items = items;
    }

    @Override
    public ItemAdapterAdminFacturacion.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_rep_facturacion, parent, false);

        // Each holder gets its own listener so it can track its own position; a single shared
        // listener would make every checkbox write to whichever row was bound last.
        return new ViewHolder(v, new MyCheckOnChange());
    }

    @Override
    public void onBindViewHolder(final ItemAdapterAdminFacturacion.ViewHolder holder, int position) {
        // This must run before setChecked below, because setChecked fires the listener. With the
        // position already current, the listener compares the item with its own value and changes
        // nothing.
        holder.oncheck.updatePosition(position);

        // Rows alternate by index parity: even positions get gris_fondo and odd positions get
        // white, so row 0 is grey, row 1 white and row 2 grey.
        if(position % 2 == 0){
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        }else{
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        holder.ckSelected.setChecked(items.get(position).selected);
        holder.txtTicket.setText(items.get(position).folio_ped);
        holder.txtFecha.setText(items.get(position).fecha_ped);
        holder.txtCliente.setText(items.get(position).nom_empv);
        holder.txtSubtotal.setText(items.get(position).subtotal_ped);
        holder.txtIVA.setText(items.get(position).iva_ped);
        holder.txtIEPS.setText(items.get(position).ieps_ped);
        holder.txtISR.setText(items.get(position).isr_ped);
        holder.txtTotal.setText(items.get(position).total_ped);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        MyCheckOnChange oncheck;
        LinearLayout linear;
        AppCompatCheckBox ckSelected;
        TextView txtTicket;
        TextView txtFecha;
        TextView txtCliente;
        TextView txtSubtotal;
        TextView txtIVA;
        TextView txtIEPS;
        TextView txtISR;
        TextView txtTotal;

        ViewHolder (View itemView, MyCheckOnChange oncheck) {
            super(itemView);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
            this.oncheck = oncheck;

            ckSelected = (AppCompatCheckBox) itemView.findViewById(R.id.ckSelected);
            ckSelected.setOnCheckedChangeListener(oncheck);
            txtTicket = (TextView) itemView.findViewById(R.id.txtTicket);
            txtFecha = (TextView) itemView.findViewById(R.id.txtFecha);
            txtCliente = (TextView) itemView.findViewById(R.id.txtCliente);
            txtSubtotal = (TextView) itemView.findViewById(R.id.txtSubtotal);
            txtIVA = (TextView) itemView.findViewById(R.id.txtIVA);
            txtIEPS = (TextView) itemView.findViewById(R.id.txtIEPS);
            txtISR = (TextView) itemView.findViewById(R.id.txtISR);
            txtTotal = (TextView) itemView.findViewById(R.id.txtTotal);
        }
    }


    /**
     * Copies a checkbox change into the selected flag of the item at the stored position. That
     * position is whatever onBindViewHolder last passed in, and it stays at 0 until the holder is
     * first bound.
     */
    private class MyCheckOnChange implements CompoundButton.OnCheckedChangeListener{
        private int position;

        void updatePosition(int position){
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The write is skipped when the flag already matches, which is the case during binding
            // when setChecked echoes the item's own value.
            if(items.get(this.position).selected != isChecked){
                items.get(this.position).selected = isChecked;
            }
        }
    }
}
