/*
 * Lets the user pick products for a package from a list. Each row has a checkbox that selects the
 * product and a quantity field that is enabled only while the row is selected. Checking a row
 * stores it in tab_selected_tmp with its quantity, using 1 when it had none; unchecking deletes
 * that row and zeroes the quantity. Typing in the field parses the text into cantidad and writes
 * it to the same table. Each holder gets its own checkbox listener and TextWatcher, and every bind
 * points them at the row's position, and the checkbox listener also at its holder. Unlike the
 * package-building list, nothing here reports back to a parent to recompute totals.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemPaqueteAdd;
import tablet.sp.bean.Constants;
import tablet.sp.db.DBUtils;

public class ItemAdapterAdminPaqueteProd extends RecyclerView.Adapter<ItemAdapterAdminPaqueteProd.ViewHolder>{

    private LayoutInflater inflater;
    /**
     * df formats prices and non-PZ/PAR quantities; df2 formats PZ/PAR quantities.
     */
    private DecimalFormat df, df2;
    private String signo;

    /**
     * Shared with the caller; selected and cantidad are changed in place and are what the caller
     * reads back.
     */
    private List<BeanItemPaqueteAdd> items;

    public ItemAdapterAdminPaqueteProd(Context context, List<BeanItemPaqueteAdd> items, String signo, DecimalFormat df, DecimalFormat df2)
    {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.signo = signo;
        this.df = df;
        this.df2 = df2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_dialog_paquete_prod, viewGroup, false);
        // One checkbox listener and one watcher per holder, each with its own position.
        return new ViewHolder(view, new MyCheckOnChange(), new CustomEditTextListener());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position%2 == 0){
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        }else{
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        // Both listeners are retargeted before setChecked, so a checkbox flipped by rebinding a
        // reused view is checked against this row's element, whose selected already equals the new
        // state, and nothing is written. The holder is passed so the listener can enable and fill
        // this row's field.
        holder.onChange.updatePosition(position, holder);
        holder.textListener.updatePosition(position);
        holder.switchEstatus.setChecked(items.get(position).selected);

        holder.txtClave.setText(items.get(position).cve_prod);
        holder.txtNombre.setText(items.get(position).nom_prod);
        holder.txtCategoria.setText(items.get(position).nom_cat);
        // Shows the unit price only; quantity is not applied.
        holder.txtPrecioVenta.setText(signo + " " + df.format(items.get(position).precio_venta));

        // A selected row gets an enabled field formatted by unit, with an empty field for a
        // quantity of zero or less; an unselected row gets a disabled, empty field.
        if(items.get(position).selected){
            holder.txtCantidad.setEnabled(true);

            if(items.get(position).id_unidad == Constants.PZ || items.get(position).id_unidad == Constants.PAR){
                if(items.get(position).cantidad > 0)
                    holder.txtCantidad.setText(df2.format(items.get(position).cantidad));
                else
                    holder.txtCantidad.setText("");
                holder.txtCantidad.setInputType(InputType.TYPE_CLASS_NUMBER);
            }else{
                if(items.get(position).cantidad > 0)
                    holder.txtCantidad.setText(df.format(items.get(position).cantidad));
                else
                    holder.txtCantidad.setText("");
                holder.txtCantidad.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }

        }else{
            holder.txtCantidad.setEnabled(false);
            holder.txtCantidad.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView txtClave, txtNombre, txtCategoria, txtPrecioVenta;
        AppCompatCheckBox switchEstatus;
        EditText txtCantidad;
        LinearLayout linear;
        MyCheckOnChange onChange;
        CustomEditTextListener textListener;

        public ViewHolder(View itemView, MyCheckOnChange myCheckerOnChange, CustomEditTextListener customTextListener) {
            super(itemView);

            this.onChange = myCheckerOnChange;
            this.textListener = customTextListener;

            linear = itemView.findViewById(R.id.linear);
            switchEstatus = itemView.findViewById(R.id.switchEstatus);
            txtCantidad = itemView.findViewById(R.id.txtCantidad);

            txtClave = itemView.findViewById(R.id.txtClave);
            txtNombre = itemView.findViewById(R.id.txtNombre);
            txtCategoria = itemView.findViewById(R.id.txtCategoria);
            txtPrecioVenta = itemView.findViewById(R.id.txtPrecioVenta);

            switchEstatus.setOnCheckedChangeListener(myCheckerOnChange);
            txtCantidad.addTextChangedListener(customTextListener);
        }
    }

    /**
     * Keeps the holder as well as the position because checking or unchecking changes that row's
     * quantity field directly.
     */
    private class MyCheckOnChange implements CompoundButton.OnCheckedChangeListener {
        private int position;
        private ViewHolder holder;

        void updatePosition(int position, ViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only a real state change is handled, so a programmatic setChecked with the current
            // value does nothing.
            if (items.get(position).selected != isChecked) {
                items.get(position).selected = isChecked;
                if(isChecked){
                    holder.txtCantidad.setEnabled(true);

                    // A newly checked product with no quantity starts at 1; an earlier positive
                    // quantity is kept.
                    if(items.get(position).cantidad == 0){
                        items.get(position).cantidad = 1;
                    }

                    // INSERT OR REPLACE overwrites any conflicting row; the quantity goes into the
                    // id_prod_regalo column.
                    DBUtils.ExecQuery("INSERT OR REPLACE INTO tab_selected_tmp(id_prod, id_prod_regalo) VALUES("+items.get(position).id_prod+", "+ items.get(position).cantidad+")");

                    // Shows the quantity with the same unit rule as onBindViewHolder: df2 for
                    // PZ/PAR, df otherwise.
                    if(items.get(position).id_unidad == Constants.PZ || items.get(position).id_unidad == Constants.PAR){
                        if(items.get(position).cantidad > 0)
                            holder.txtCantidad.setText(df2.format(items.get(position).cantidad));
                        else
                            holder.txtCantidad.setText("");
                    }else{
                        if(items.get(position).cantidad > 0)
                            holder.txtCantidad.setText(df.format(items.get(position).cantidad));
                        else
                            holder.txtCantidad.setText("");
                    }
                }else{
                    // Unchecking disables the field, deletes this product's row from
                    // tab_selected_tmp, zeroes cantidad and clears the text.
                    holder.txtCantidad.setEnabled(false);
                    DBUtils.ExecQuery("DELETE FROM tab_selected_tmp WHERE id_prod = " + items.get(position).id_prod);
                    items.get(position).cantidad = 0;
                    holder.txtCantidad.setText("");
                }
            }
        }
    }

    private class CustomEditTextListener implements TextWatcher {
        private int position;

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // ".25" is parsed as "0.25" → 0.25; any failure, including empty text, sets cantidad
            // to 0 in the catch.
            try{
                if(s.toString().startsWith(".")){
                    items.get(position).cantidad = Double.parseDouble("0" + s.toString());
                }else{
                    items.get(position).cantidad = Double.parseDouble(s.toString());
                }
            }catch (Exception e){
                items.get(position).cantidad = 0;
            }

            // The parsed quantity is written on every text change, including changes made by
            // setText during bind.
            DBUtils.ExecQuery("INSERT OR REPLACE INTO tab_selected_tmp(id_prod, id_prod_regalo) VALUES("+items.get(position).id_prod+", "+ items.get(position).cantidad+")");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void afterTextChanged(Editable s) { }
    }
}
