/*
 * Shows a list of Promo records as RecyclerView rows, each with a status checkbox whose changes
 * are stored on the item and sent to DBUtils.UpdateId_Sinc. onCreateViewHolder gives each holder
 * its own MyCheckOnChange listener, and onBindViewHolder points that listener at the position
 * being bound, so a later check change acts on the item the row currently shows. selectedItem only
 * rewrites the selected flags in the shared list and does not refresh any rows itself, so the
 * highlight shows on the next bind. The list is the caller's own object, so the flags changed here
 * are seen by whoever passed it in.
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
import tablet.sp.model.Promo;

public class ItemAdapterAdminPromociones extends RecyclerView.Adapter<ItemAdapterAdminPromociones.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * The caller's list, held by reference; selected, isChecked and id_sinc are written straight
     * into its items.
     */
    private List<Promo> items;

    public ItemAdapterAdminPromociones(Context context, List<Promo> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Walks the list with a counter so that only the item at position is selected and every other
     * item is cleared; e.g. position 2 in a list of 4 gives false, false, true, false. A position
     * outside 0..size-1 clears every flag.
     */
    public void selectedItem(int position) {
        int i = 0;
        for (Promo item : items) {
            item.selected = i == position;
            i++;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_promocion,parent,false);
        // One listener per holder, reused for whatever position the holder is bound to next.
        return new ViewHolder(view, new MyCheckOnChange());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Must come before setChecked below, which can fire the listener; pointing it at this item
        // first means the listener sees a state equal to the stored one and writes nothing.
        holder.onChange.updatePosition(position);

        // The selection highlight takes precedence over the stripes; unselected even rows get
        // gris_fondo and odd rows white, e.g. an unselected row 3 is white.
        if(items.get(position).selected) {
            holder.linear.setBackgroundResource(R.color.item_selected_list);
        }
        else if(position%2 == 0) {
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        }
        else {
            holder.linear.setBackgroundResource(android.R.color.white);
        }
        holder.txtClave.setText(items.get(position).cve_prom);
        holder.txtNombre.setText(items.get(position).nom_prom);
        holder.txtNombre.setText(items.get(position).nom_prom);
        holder.txtTipo.setText(items.get(position).nom_tpoPromocion);
        holder.txtEnLaCompraDe.setText(String.valueOf(items.get(position).cant_minima));
        holder.txtDescPiezas.setText(String.valueOf(items.get(position).descuento_piezas));
        // Shows the flag only when it is exactly "s" and "-" for any other value; a null
        // band_recurrente throws here.
        holder.txtRecurrente.setText(items.get(position).band_recurrente.equals("s")?items.get(position).band_recurrente:"-");
        holder.txtFechaIni.setText(items.get(position).fecha_ini);
        holder.txtFechaFin.setText(items.get(position).fecha_fin);
        holder.txtHoraIni.setText(items.get(position).hora_ini);
        holder.txtHoraFin.setText(items.get(position).hora_fin);
        holder.txtLunes.setText(items.get(position).lunes);
        holder.txtMartes.setText(items.get(position).martes);
        holder.txtMiercoles.setText(items.get(position).miercoles);
        holder.txtJueves.setText(items.get(position).jueves);
        holder.txtViernes.setText(items.get(position).viernes);
        holder.txtSabado.setText(items.get(position).sabado);
        holder.txtDomingo.setText(items.get(position).domingo);
        // Fires onCheckedChanged only when the recycled box held the other state, and that call
        // then finds no change against the item.
        holder.switchEstatus.setChecked(items.get(position).isChecked);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up every row view once, so that binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        MyCheckOnChange onChange;

        LinearLayout linear;
        TextView txtClave;
        TextView txtNombre;
        TextView txtTipo;
        TextView txtEnLaCompraDe;
        TextView txtDescPiezas;
        TextView txtRecurrente;
        TextView txtFechaIni;
        TextView txtFechaFin;
        TextView txtHoraIni;
        TextView txtHoraFin;
        TextView txtLunes;
        TextView txtMartes;
        TextView txtMiercoles;
        TextView txtJueves;
        TextView txtViernes;
        TextView txtSabado;
        TextView txtDomingo;
        AppCompatCheckBox switchEstatus;


        ViewHolder(View itemView, MyCheckOnChange onChange) {
            super(itemView);

            this.onChange = onChange;
            linear = (LinearLayout)itemView.findViewById(R.id.linear);
            txtClave = (TextView)itemView.findViewById(R.id.txtClave);
            txtNombre = (TextView)itemView.findViewById(R.id.txtNombre);
            txtTipo = (TextView)itemView.findViewById(R.id.txtTipo);
            txtEnLaCompraDe = (TextView)itemView.findViewById(R.id.txtEnLaCompraDe);
            txtDescPiezas = (TextView)itemView.findViewById(R.id.txtDescPiezas);
            txtRecurrente = (TextView)itemView.findViewById(R.id.txtRecurrente);
            txtFechaIni = (TextView)itemView.findViewById(R.id.txtFechaIni);
            txtFechaFin = (TextView)itemView.findViewById(R.id.txtFechaFin);
            txtHoraIni = (TextView)itemView.findViewById(R.id.txtHoraIni);
            txtHoraFin = (TextView)itemView.findViewById(R.id.txtHoraFin);
            txtLunes = (TextView)itemView.findViewById(R.id.txtLunes);
            txtMartes = (TextView)itemView.findViewById(R.id.txtMartes);
            txtMiercoles = (TextView)itemView.findViewById(R.id.txtMiercoles);
            txtJueves = (TextView)itemView.findViewById(R.id.txtJueves);
            txtViernes = (TextView)itemView.findViewById(R.id.txtViernes);
            txtSabado = (TextView)itemView.findViewById(R.id.txtSabado);
            txtDomingo = (TextView)itemView.findViewById(R.id.txtDomingo);

            switchEstatus = (AppCompatCheckBox)itemView.findViewById(R.id.switchEstatus);
            // Attached once; the item it acts on changes through updatePosition on each bind.
            switchEstatus.setOnCheckedChangeListener(onChange);
        }
    }

    private class MyCheckOnChange implements CompoundButton.OnCheckedChangeListener {
        /**
         * Adapter position of the last bind of the owning holder.
         */
        private int position;

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Acts only when the new state differs from the item's, so the setChecked made during
            // bind writes nothing.
            if(items.get(position).isChecked != isChecked) {
                // Checking stores sync code 1 and unchecking stores 5 on the item; that code is
                // then written for the tab_promociones row whose id_prom matches.
                if(isChecked)items.get(position).id_sinc = 1;
                else items.get(position).id_sinc = 5;

                // The item is updated before the write, so a repeated callback with the same state
                // is skipped by the check above.
                items.get(position).isChecked = isChecked;
                DBUtils.UpdateId_Sinc("tab_promociones", "id_prom", items.get(position).id_prom, items.get(position).id_sinc);
            }
        }
    }
}
