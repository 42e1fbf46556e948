/*
 * Lists product rows for a promotion, each with a checkbox and a spinner of gift products built
 * from prods. Checking a row inserts the product and its chosen gift into tab_selected_tmp,
 * unchecking deletes that row, and picking another spinner entry updates the gift id there. Each
 * holder owns one check listener and one spinner listener, and onBindViewHolder points both at the
 * bound position before setting any widget state; the check listener also keeps the holder so it
 * can reach the spinner. The spinner can only be changed while its row is checked, and each
 * database statement runs between a DatabaseManager open and close.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanItemPromocionDetalle;
import tablet.sp.db.DatabaseManager;

public class ItemAdapterAdminPromocionesDetalle extends RecyclerView.Adapter<ItemAdapterAdminPromocionesDetalle.MyViewHolder> {
    /**
     * Kept only to build the spinner adapter during binding.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<BeanItemPromocionDetalle> items;
    /**
     * Gift choices; spinner positions are used as indexes into this list, so its order must match
     * what the spinner shows.
     */
    private List<BeanItemGeneral> prods;

    public ItemAdapterAdminPromocionesDetalle(Context context, List<BeanItemPromocionDetalle> items, List<BeanItemGeneral> prods) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.prods = prods;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_prod_promocion,parent,false);
        return new MyViewHolder(view, new MyCheckOnChange(), new MyItemSelectedListener());
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both listeners are repointed before setChecked and setSelection below, so any callback
        // those fire reads this row's item.
        holder.onCheck.updatePosition(holder, position);
        holder.onSelectedListener.updatePosition(position);

        if(position%2 == 0) {
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        }
        else {
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        // May fire onCheckedChanged on a recycled box; the listener then finds the stored value
        // and skips the table write.
        holder.selected.setChecked(items.get(position).selected);
        holder.txtCategoria.setText(items.get(position).categoria);
        holder.txtClave.setText(items.get(position).clave);
        holder.txtProducto.setText(items.get(position).producto);

        // The spinner adapter is built once per holder and kept across rebinds; every row uses the
        // same prods list.
        if(holder.spinnerRegalo.getAdapter() == null) {
            holder.spinnerRegalo.setAdapter(new ItemAdapterGeneral(context, prods, R.layout.item_general));
        }

        // With no gift id (0) the spinner preselects the row's own product, otherwise the stored
        // gift; e.g. id_prod 7 and id_prodRegalo 0 selects the prods entry whose id is 7. With no
        // matching entry the spinner keeps its previous selection.
        int i = 0;
        if(items.get(position).id_prodRegalo == 0) {
            for(BeanItemGeneral item:prods) {
                if(item.id == items.get(position).id_prod) {
                    holder.spinnerRegalo.setSelection(i);
                    break;
                }
                i++;
            }
        }
        else {
            for(BeanItemGeneral item:prods) {
                if(item.id == items.get(position).id_prodRegalo) {
                    holder.spinnerRegalo.setSelection(i);
                    break;
                }
                i++;
            }
        }

        // Mirrors the checkbox: the gift can be changed only while the row is checked.
        holder.spinnerRegalo.setEnabled(holder.selected.isChecked());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        MyCheckOnChange onCheck;
        MyItemSelectedListener onSelectedListener;
        LinearLayout linear;
        AppCompatCheckBox selected;
        TextView txtCategoria;
        TextView txtClave;
        TextView txtProducto;
        Spinner spinnerRegalo;

        MyViewHolder(View itemView, MyCheckOnChange onCheck, MyItemSelectedListener onSelectedListener) {
            super(itemView);
            this.onCheck = onCheck;
            this.onSelectedListener = onSelectedListener;

            linear = (LinearLayout)itemView.findViewById(R.id.linear);
            selected = (AppCompatCheckBox)itemView.findViewById(R.id.selected);
            selected.setOnCheckedChangeListener(onCheck);
            txtCategoria = (TextView)itemView.findViewById(R.id.txtCategoria);
            txtClave = (TextView)itemView.findViewById(R.id.txtClave);
            txtProducto = (TextView)itemView.findViewById(R.id.txtProducto);
            spinnerRegalo = (Spinner)itemView.findViewById(R.id.spinnerRegalo);
            spinnerRegalo.setOnItemSelectedListener(onSelectedListener);
        }
    }

    private class MyCheckOnChange implements CompoundButton.OnCheckedChangeListener {
        /**
         * Kept so the listener can enable this row's spinner and read its current selection.
         */
        private MyViewHolder holder;
        private int position;

        void updatePosition(MyViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Skips when the item already holds this state, as when bind calls setChecked.
            if(items.get(position).selected != isChecked) {
                items.get(position).selected = isChecked;
                holder.spinnerRegalo.setEnabled(isChecked);

                SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                if(isChecked) {
                    // Records the product with the spinner's current choice as its gift; an empty
                    // prods list, or a spinner with nothing selected, makes this lookup throw.
                    db.execSQL("INSERT OR REPLACE INTO tab_selected_tmp(id_prod, id_prod_regalo) VALUES(" +
                            items.get(position).id_prod + ", " +
                            prods.get(holder.spinnerRegalo.getSelectedItemPosition()).id + ")");
                }
                else {
                    // Unchecking removes the product's row, so an unchecked product has no entry
                    // in tab_selected_tmp.
                    db.execSQL("DELETE FROM tab_selected_tmp WHERE id_prod = " +
                            items.get(position).id_prod);
                }

                // Each openDatabase above is paired with this close on both branches.
                DatabaseManager.getInstance().closeDatabase();
            }
        }
    }

    private class MyItemSelectedListener implements AdapterView.OnItemSelectedListener {
        private int position;

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // Acts only when the gift actually changes; the UPDATE reaches only a row created by
            // checking, so for an unchecked product the choice is kept on the item alone.
            if(items.get(position).id_prodRegalo != prods.get(pos).id) {
                items.get(position).id_prodRegalo = prods.get(pos).id;

                SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                db.execSQL("UPDATE tab_selected_tmp SET id_prod_regalo = " + items.get(position).id_prodRegalo + " WHERE id_prod = " + items.get(position).id_prod);
                DatabaseManager.getInstance().closeDatabase();
            }
        }

        /**
         * Nothing to do; the item keeps its last gift.
         */
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
}
