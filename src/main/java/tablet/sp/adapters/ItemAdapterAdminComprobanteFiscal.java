/*
 * Lists fiscal receipt types with key, name, sequence, quantity, used count and expiry date, plus
 * an active checkbox, highlighting one selected row. Each view holder owns one MyCheckOnChange,
 * which binding points at the row's position. A user toggle updates the item in memory and writes
 * its id_sinc to the tab_comprobantes_fiscales row keyed by id_comprobante.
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
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tablet.sp.R;
import tablet.sp.db.DBUtils;
import tablet.sp.model.CompFiscal;

public class ItemAdapterAdminComprobanteFiscal extends RecyclerView.Adapter<ItemAdapterAdminComprobanteFiscal.ViewHolder> {
    private LayoutInflater inflater;
    private List<CompFiscal> items;

    public ItemAdapterAdminComprobanteFiscal(Context context, List<CompFiscal> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Marks exactly the item at position as selected and clears every other one; an out-of-range
     * position clears them all. Redrawing waits for the caller to notify the adapter.
     */
    public void selectedItem(int position){
        int c=0;
        for (CompFiscal item : items) {
            if(c==position)
                item.selected=true;
            else
                item.selected=false;
            c++;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        View view = this.inflater.inflate(R.layout.item_comprobante_fiscal, parent, false);
        ViewHolder holder = new ViewHolder(view, new MyCheckOnChange() );
        return holder;
    }

    @Override
    public void onBindViewHolder( final ViewHolder holder, int position ) {
        // Set before setChecked so the listener it fires checks this row's item, finds isChecked
        // unchanged, and skips the write.
        holder.onChange.updatePosition(position);

        // Selection overrides the grey/white striping by even/odd position.
        if(items.get(position).selected)
            holder.linear.setBackgroundResource(R.color.item_selected_list);
        else if(position % 2 == 0)
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        else
            holder.linear.setBackgroundResource(android.R.color.white);

        holder.txtClave.setText( items.get(position).cve_tipo_comprobante );
        holder.txtComprobante.setText( items.get(position).nom_tipo_comprobante );
        holder.txtSecuencia.setText( items.get(position).secuencia );
        // The counts are converted with String.valueOf so they are shown as digits and never read
        // as a resource id.
        holder.txtCantidad.setText( String.valueOf( items.get(position).cantidad ) );
        holder.txtUsados.setText( String.valueOf( items.get(position).usados ) );
        holder.txtFecha.setText( items.get(position).fecha_vence );

        holder.switchEstatus.setChecked( items.get(position).isChecked );
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Recycled holders keep their listener, which each bind re-aims at a new position.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        MyCheckOnChange onChange;
        LinearLayout linear;
        TextView txtComprobante, txtClave, txtSecuencia, txtCantidad, txtUsados, txtFecha;
        AppCompatCheckBox switchEstatus;

        ViewHolder( View itemView, MyCheckOnChange onChange ) {
            super(itemView);
            this.onChange = onChange;
            linear = (LinearLayout) itemView.findViewById( R.id.linear );
            txtComprobante = (TextView) itemView.findViewById( R.id.txtComprobante );
            txtClave = (TextView) itemView.findViewById( R.id.txtClave );
            txtSecuencia = (TextView) itemView.findViewById( R.id.txtSecuencia );
            txtCantidad = (TextView) itemView.findViewById( R.id.txtCantidad );
            txtUsados = (TextView) itemView.findViewById( R.id.txtUsados );
            txtFecha = (TextView) itemView.findViewById( R.id.txtFecha );
            switchEstatus = (AppCompatCheckBox) itemView.findViewById( R.id.switchEstatus );
            switchEstatus.setOnCheckedChangeListener( onChange );
        }
    }

    private class MyCheckOnChange implements CompoundButton.OnCheckedChangeListener{
        private int position;
        void updatePosition(int position){
            this.position=position;
        }

        @Override
        public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {

            // Only a real change of state is persisted, so rebinding does not write to the
            // database.
            if( items.get( position ).isChecked != isChecked ) {
                // Checking stores id_sinc 1 and unchecking stores 5, in memory and then in the
                // database row.
                if (isChecked)
                    items.get(position).id_sinc = 1;
                else
                    items.get(position).id_sinc = 5;

                items.get(position).isChecked = isChecked;

                DBUtils.UpdateId_Sinc("tab_comprobantes_fiscales", "id_comprobante", items.get(position).id_comprobante, items.get(position).id_sinc);
            }
        }

    }
}
