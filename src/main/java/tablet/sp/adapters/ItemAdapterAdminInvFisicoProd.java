/*
 * Lists BeanItemInvFisico products for a physical stock count, showing the key, name, unit and
 * current balance, plus an editable counted quantity. During binding, each holder's
 * CustomEditTextListener is pointed at its row. Every text change parses the entry into
 * inv_fisico, upserts id_prod, the count and saldo_actual into tab_inventario_tmp, and then
 * deletes the rows whose quantity is zero. Units equal to Constants.PZ or Constants.PAR use df2
 * and whole-number input, while other units use df and allow decimals.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemInvFisico;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;

public class ItemAdapterAdminInvFisicoProd extends RecyclerView.Adapter<ItemAdapterAdminInvFisicoProd.ViewHolder>{

    private LayoutInflater inflater;
    private List<BeanItemInvFisico> items;
    private DecimalFormat df;
    private DecimalFormat df2;

    /**
     * df formats the units that allow decimals and df2 formats PZ and PAR; each is applied to both
     * saldo_actual and inv_fisico.
     */
    public ItemAdapterAdminInvFisicoProd(Context context, List<BeanItemInvFisico> items, DecimalFormat df, DecimalFormat df2){
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.df = df;
        this.df2 = df2;
    }


    @Override
    public ItemAdapterAdminInvFisicoProd.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_inventario_fisico_prod, parent, false);

        // Each holder gets one watcher, attached once in the ViewHolder constructor; on rebind
        // only its position changes.
        return new ViewHolder(v, new CustomEditTextListener());
    }

    @Override
    public void onBindViewHolder(final ItemAdapterAdminInvFisicoProd.ViewHolder holder, int position) {
        // This must run before the setText calls below, because they fire onTextChanged. That call
        // parses the displayed value back into this row and rewrites the row's tab_inventario_tmp
        // entry, or deletes the entry when the field is blank.
        holder.textWatcher.updatePosition(position);


        if(position % 2 == 0){
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        }else{
            holder.linear.setBackgroundResource(android.R.color.white);
        }


        holder.txtClave.setText(items.get(position).cve_prod);
        holder.txtProducto.setText(items.get(position).nom_prod);
        holder.txtUnidadMedida.setText(items.get(position).cve_unidad);

        if(items.get(position).id_unidad == Constants.PZ || items.get(position).id_unidad == Constants.PAR){
            holder.txtInvActual.setText(df2.format(items.get(position).saldo_actual));

            // A count of zero or less is shown as an empty field rather than as a number, and the
            // watcher then reads that empty text as 0.
            if(items.get(position).inv_fisico > 0){
                holder.txtCantidad.setText(df2.format(items.get(position).inv_fisico));
            }else{
                holder.txtCantidad.setText("");
            }

            // TYPE_CLASS_NUMBER alone requests digits without a decimal point for whole-unit
            // items.
            holder.txtCantidad.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else{
            holder.txtInvActual.setText(df.format(items.get(position).saldo_actual));

            if(items.get(position).inv_fisico > 0){
                holder.txtCantidad.setText(df.format(items.get(position).inv_fisico));
            }else{
                holder.txtCantidad.setText("");
            }

            holder.txtCantidad.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout linear;

        TextView txtClave;
        TextView txtProducto;
        TextView txtUnidadMedida;
        TextView txtInvActual;
        EditText txtCantidad;

        CustomEditTextListener textWatcher;

        ViewHolder (View itemView, CustomEditTextListener textWatcher) {
            super(itemView);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);

            txtClave = (TextView) itemView.findViewById(R.id.txtClave);
            txtProducto = (TextView) itemView.findViewById(R.id.txtProducto);
            txtUnidadMedida = (TextView) itemView.findViewById(R.id.txtUnidadMedida);
            txtInvActual = (TextView) itemView.findViewById(R.id.txtInvActual);
            txtCantidad = (EditText) itemView.findViewById(R.id.txtCantidad);

            this.textWatcher = textWatcher;
            txtCantidad.addTextChangedListener(this.textWatcher);
        }
    }


    private class CustomEditTextListener implements TextWatcher {
        private int position;

        void updatePosition(int position){
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A leading dot gets a zero prepended, so ".5" is parsed as "0.5" and gives 0.5. Empty
            // or unparsable text such as "" or "-" lands in the catch block and stores 0.
            try{
                if(s.toString().startsWith(".")){
                    items.get(position).inv_fisico = Double.parseDouble("0" + s.toString());
                }else{
                    items.get(position).inv_fisico = Double.parseDouble(s.toString());
                }

            }catch (Exception e){
                items.get(position).inv_fisico = 0;
            }

            // The shared database from DatabaseManager is opened on every text change and closed
            // again after both statements.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // The values are concatenated directly into the SQL, with saldo_actual stored as
            // costo.
            db.execSQL("INSERT OR REPLACE INTO tab_inventario_tmp(id_prod, cantidad, costo) VALUES("+items.get(position).id_prod+", "+items.get(position).inv_fisico+", "+items.get(position).saldo_actual+")");
            // Zero counts are removed straight after the upsert, so clearing the field drops the
            // product's entry. The statement deletes every zero row in the table, not only this
            // product's row.
            db.execSQL("DELETE FROM tab_inventario_tmp WHERE cantidad = 0.0");
            DatabaseManager.getInstance().closeDatabase();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
