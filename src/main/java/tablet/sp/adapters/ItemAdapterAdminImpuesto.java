/*
 * Lists Impuesto records showing a key, name, type, formatted percentage and an on/off checkbox,
 * and persists changes to that checkbox. Each holder has its own MyCheckOnChange, bound to the
 * row's position at bind time. A real change to isChecked sets id_sinc, writes it to tab_ivas
 * through DBUtils.UpdateId_Sinc, and calls updateCategsProds on the activity's frag_venta.
 * selectedItem marks one row, and onBindViewHolder paints that row with item_selected_list instead
 * of the grey/white stripe.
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

import java.text.DecimalFormat;
import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.R;
import tablet.sp.db.DBUtils;
import tablet.sp.model.Impuesto;

public class ItemAdapterAdminImpuesto extends RecyclerView.Adapter<ItemAdapterAdminImpuesto.ViewHolder> {

    private List<Impuesto> items;
    private LayoutInflater inflater;
    private DecimalFormat df;

    private Activity_Frame context;

    /**
     * Walks the list with its own counter so that only the item at the given index ends with
     * selected true and every other item ends false. For example, position 2 in a four-item list
     * leaves only the third item marked. An index outside the list clears every flag. No notify
     * call is made here, so the caller has to trigger a rebind to see the colour change.
     */
    public void selectedItem(int position){
        int i = 0;
        for(Impuesto section : items){
            if(i == position){
                section.selected = true;
            }else{
                section.selected = false;
            }

            i++;
        }
    }

    /**
     * The activity serves both as the inflater's Context and as the route to frag_venta that the
     * listener uses.
     */
    public ItemAdapterAdminImpuesto(Activity_Frame context, List<Impuesto> items, DecimalFormat df){
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.df = df;

        this.context = context;
    }


    @Override
    public ItemAdapterAdminImpuesto.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_impuesto, parent, false);
        return new ViewHolder(v, new MyCheckOnChange());
    }

    @Override
    public void onBindViewHolder(final ItemAdapterAdminImpuesto.ViewHolder holder, int position) {
        // This is set before setChecked below, because setChecked invokes the listener. With the
        // position current, the listener sees the item's own value and skips the database write.
        holder.onChange.updatePosition(position);

        // Selection takes priority over striping; unselected rows are grey at even positions and
        // white at odd ones.
        if(items.get(position).selected){
            holder.linear.setBackgroundResource(R.color.item_selected_list);
        }else{
            if(position % 2 == 0){
                holder.linear.setBackgroundResource(R.color.gris_fondo);
            }else{
                holder.linear.setBackgroundResource(android.R.color.white);
            }
        }

        if(items.get(position).selected){
            holder.linear.setBackgroundResource(R.color.item_selected_list);
        }

        holder.txtClave.setText(items.get(position).cve_iva);
        holder.txtNombre.setText(items.get(position).nom_iva);
        holder.txtTpoImpuesto.setText(items.get(position).nom_tpoImpuesto);
        holder.txtPorcentaje.setText(df.format(items.get(position).porcentaje_iva)+" %");
        holder.switchEstatus.setChecked(items.get(position).isChecked);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        MyCheckOnChange onChange;
        LinearLayout linear;
        TextView txtClave;
        TextView txtNombre;
        TextView txtTpoImpuesto;
        TextView txtPorcentaje;
        AppCompatCheckBox switchEstatus;

        ViewHolder (View itemView, MyCheckOnChange onChange) {
            super(itemView);
            this.onChange = onChange;
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
            txtClave = (TextView) itemView.findViewById(R.id.txtClave);
            txtNombre = (TextView) itemView.findViewById(R.id.txtNombre);
            txtTpoImpuesto = (TextView) itemView.findViewById(R.id.txtTpoImpuesto);
            txtPorcentaje = (TextView) itemView.findViewById(R.id.txtPorcentaje);
            switchEstatus = (AppCompatCheckBox) itemView.findViewById(R.id.switchEstatus);
            switchEstatus.setOnCheckedChangeListener(onChange);
        }

    }

    private class MyCheckOnChange implements CompoundButton.OnCheckedChangeListener{
        private int position;

        void updatePosition(int position){
            this.position = position;
        }
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only a real change reaches the database. Checking stores id_sinc 1 and unchecking
            // stores 5. The code then updates, in this order, the item's flag, the tab_ivas row
            // keyed by id_iva, and the sales fragment's categories and products.
            if(items.get(this.position).isChecked != isChecked){
                if(isChecked){
                    items.get(this.position).id_sinc = 1;
                }else{
                    items.get(this.position).id_sinc = 5;
                }
                items.get(this.position).isChecked = isChecked;

                DBUtils.UpdateId_Sinc("tab_ivas", "id_iva", items.get(this.position).id_iva, items.get(this.position).id_sinc);
                context.frag_venta.updateCategsProds();
            }
        }
    }
}
