/*
 * Lists categories with key, name, SAT key and an active checkbox, highlighting one selected row.
 * Each view holder owns one MyCheckOnChange, which binding points at the row's position. A user
 * toggle updates the item in memory, writes its id_sinc to tab_categorias, and tells the host
 * activity's sale fragment to refresh categories and products.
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

import tablet.sp.Activity_Frame;
import tablet.sp.R;
import tablet.sp.db.DBUtils;
import tablet.sp.model.Categ;
import tablet.sp.utils.SessionManager;

public class ItemAdapterAdminCateg extends RecyclerView.Adapter<ItemAdapterAdminCateg.ViewHolder> {
    private LayoutInflater inflater;
    private List<Categ> items;
    /**
     * Kept as Activity_Frame rather than Context because the checkbox listener reaches its
     * frag_venta.
     */
    private Activity_Frame context;


    public ItemAdapterAdminCateg( Activity_Frame context, List<Categ> items ) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    /**
     * Marks exactly the item at position as selected and clears every other one; a position
     * outside the list, such as -1, clears all of them. Nothing is redrawn until the caller
     * notifies the adapter.
     */
    public void selectedItem(int position){
        int c=0;
        for (Categ item : items) {
            if(c==position)
                item.selected=true;
            else
                item.selected=false;
            c++;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        View view = this.inflater.inflate(R.layout.item_categ, parent, false);
        ViewHolder holder = new ViewHolder(view, new MyCheckOnChange() );
        return holder;
    }

    @Override
    public void onBindViewHolder( final ViewHolder holder, int position ) {
        // The position must be set before setChecked below. setChecked fires the listener, which
        // then compares against this row's own item, finds isChecked unchanged, and skips the
        // database write. Setting it afterwards would compare against the previously bound row.
        holder.oncheck.updatePosition(position);
        // A selected row's highlight wins over striping; otherwise even positions are grey and odd
        // ones white, so rows 2 and 3 show grey then white.
        if(items.get(position).selected)
            holder.linear.setBackgroundResource(R.color.item_selected_list);
        else if(position % 2 == 0)
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        else
            holder.linear.setBackgroundResource(android.R.color.white);

        holder.txtClave.setText( items.get(position).cve_cat );
        holder.txtNombre.setText( items.get(position).nom_cat );
        holder.txtClaveSat.setText( items.get(position).cve_sat );

        holder.switchEstatus.setChecked( items.get(position).isChecked );
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holders are recycled, so their listener is reused and re-aimed by every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        MyCheckOnChange oncheck;
        LinearLayout linear;
        TextView txtClave, txtNombre, txtClaveSat;
        AppCompatCheckBox switchEstatus;

        ViewHolder( View itemView, MyCheckOnChange oncheck ) {
            super(itemView);
            this.oncheck = oncheck;
            linear = (LinearLayout) itemView.findViewById( R.id.linear );
            txtClave = (TextView) itemView.findViewById( R.id.txtClave );
            txtNombre = (TextView) itemView.findViewById( R.id.txtNombre );
            txtClaveSat = (TextView) itemView.findViewById( R.id.txtClaveSat );
            switchEstatus = (AppCompatCheckBox) itemView.findViewById( R.id.switchEstatus );
            switchEstatus.setOnCheckedChangeListener( oncheck );

            // The SAT key column is hidden for country id 5
            SessionManager mSessionManager = SessionManager.getInstance();
            if ( mSessionManager.getIdPais() == 5 ){
                txtClaveSat.setVisibility( View.GONE );
            }
        }
    }

    private class MyCheckOnChange implements CompoundButton.OnCheckedChangeListener{
        private int position;
        void updatePosition(int position){
            this.position=position;
        }

        @Override
        public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {

            // The guard lets only a real change of state write to the database, which keeps
            // rebinds from producing writes.
            if( items.get( position ).isChecked != isChecked ) {
                // Checking stores id_sinc 1 and unchecking stores 5, first in memory and then in
                // the row keyed by id_cat.
                if (isChecked)
                    items.get(position).id_sinc = 1;
                else
                    items.get(position).id_sinc = 5;

                items.get(position).isChecked = isChecked;

                DBUtils.UpdateId_Sinc("tab_categorias", "id_cat", items.get(position).id_cat, items.get(position).id_sinc);
                // The host's frag_venta must exist when a toggle happens, or this call throws.
                context.frag_venta.updateCategsProds();
            }
        }

    }
}
