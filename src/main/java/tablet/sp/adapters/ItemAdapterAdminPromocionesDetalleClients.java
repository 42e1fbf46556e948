/*
 * Lists clients as RecyclerView rows with a checkbox each; checking a row inserts the client's
 * id_empv into tab_inventario_tmp and unchecking deletes it. Each holder owns one MyCheckOnChange
 * listener, which onBindViewHolder repoints to the bound position before setting the checkbox, so
 * the callback fired by that setChecked finds no change and writes nothing. The items list is the
 * caller's, and the selected flags changed here are visible to it.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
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
import tablet.sp.bean.BeanItemPromocionDetalleClients;
import tablet.sp.db.DatabaseManager;

public class ItemAdapterAdminPromocionesDetalleClients extends RecyclerView.Adapter<ItemAdapterAdminPromocionesDetalleClients.MyViewHolder> {
    private LayoutInflater inflater;
    private List<BeanItemPromocionDetalleClients> items;

    public ItemAdapterAdminPromocionesDetalleClients(Context context, List<BeanItemPromocionDetalleClients> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_cliente_promocion,parent,false);
        return new MyViewHolder(view, new MyCheckOnChange());
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Repointed before setChecked below so any callback that fires reads this row's item and
        // finds no change.
        holder.onCheck.updatePosition(position);

        // Even rows get gris_fondo and odd rows white; the checkbox, not the background, shows
        // selection here.
        if(position%2 == 0) {
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        }
        else {
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        holder.selected.setChecked(items.get(position).selected);
        holder.txtClave.setText(items.get(position).cve_empv);
        holder.txtCliente.setText(items.get(position).nom_empv);
        holder.txtRFC.setText(items.get(position).rfc_empv);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        MyCheckOnChange onCheck;

        LinearLayout linear;
        AppCompatCheckBox selected;
        TextView txtClave;
        TextView txtCliente;
        TextView txtRFC;

        MyViewHolder(View itemView, MyCheckOnChange onCheck) {
            super(itemView);
            this.onCheck = onCheck;

            linear = (LinearLayout)itemView.findViewById(R.id.linear);
            selected = (AppCompatCheckBox)itemView.findViewById(R.id.selected);
            selected.setOnCheckedChangeListener(onCheck);
            txtClave = (TextView)itemView.findViewById(R.id.txtClave);
            txtCliente = (TextView)itemView.findViewById(R.id.txtCliente);
            txtRFC = (TextView)itemView.findViewById(R.id.txtRFC);
        }
    }

    private class MyCheckOnChange implements CompoundButton.OnCheckedChangeListener {
        /**
         * Position from the last bind of the owning holder.
         */
        private int position;

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only a real change of state touches the item and the table.
            if(items.get(position).selected != isChecked) {
                items.get(position).selected = isChecked;

                SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                if(isChecked) {
                    // The client's id_empv goes into the id_prod column; the DELETE below matches
                    // on that same column, so the two statements act on the same row.
                    db.execSQL("INSERT OR REPLACE INTO tab_inventario_tmp(id_prod) VALUES(" +
                            items.get(position).id_empv +
                            ")");
                }
                else {
                    db.execSQL("DELETE FROM tab_inventario_tmp WHERE id_prod = " +
                            items.get(position).id_empv);
                }

                // Closes on both branches, pairing the open above.
                DatabaseManager.getInstance().closeDatabase();
            }
        }
    }
}
