/*
 * Binds inventory items to list rows where the user enters quantities, a cost price and, in some
 * cases, a supplier, and writes each edit straight back into the shared item list. Each ViewHolder
 * owns its own selection and text listeners. onBindViewHolder first points those listeners at the
 * row's position and then fills the views, so text set during binding is parsed back into the same
 * item. The cost-price watcher also recomputes the profit field live from the item's unit price.
 * Which fields show depends on tipo_razon, id_tpoMov and the item's unit.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemInventario;
import tablet.sp.bean.Constants;
import tablet.sp.widgets.WidgetSpinner;

public class ItemAdapterAdminInventario extends RecyclerView.Adapter<ItemAdapterAdminInventario.ViewHolder>{

    /**
     * df formats decimal values such as costs, prices, fractional quantities and stock; df2
     * formats the quantity and stock of whole-unit items.
     */
    private DecimalFormat df, df2;
    private Context context;
    private LayoutInflater inflater;
    private List<BeanItemInventario> items;
    /**
     * Both stay fixed for the adapter's life. A tipo_razon of 0 hides the supplier and pricing
     * views; with 1, the supplier spinner appears only when id_tpoMov is 7.
     */
    private int id_tpoMov, tipo_razon;

    public ItemAdapterAdminInventario(Context context, List<BeanItemInventario> items,
                                      DecimalFormat df, DecimalFormat df2, int id_tpoMov, int tipo_razon) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.df = df;
        this.df2 = df2;
        this.id_tpoMov = id_tpoMov;
        this.tipo_razon = tipo_razon;
    }

    @Override
    public ItemAdapterAdminInventario.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_inventario_prod, parent, false);
        // Each holder gets fresh listener instances so every recycled row carries its own position
        // instead of sharing one.
        return new ViewHolder(view, new CustomSelectedListener(), new CustomEditTextListener(), new CustomEditTextListener2());
    }

    @Override
    public void onBindViewHolder(ItemAdapterAdminInventario.ViewHolder holder, int position) {
        // These position updates must run before any setText below, because setting text fires the
        // watchers, which write into items.get(position); a stale position would write this row's
        // values into another row's item.
        holder.selectedListener.updatePosition(position);
        holder.textWatcher.updatePosition(position);
        holder.textWatcher2.updatePosition(position, holder);

        // Rows alternate in colour: position 0 is grey, position 1 is white, and so on.
        if (position % 2 == 0)
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        else
            holder.linear.setBackgroundResource(android.R.color.white);

        holder.txtClave.setText(items.get(position).cve_prod);
        holder.txtProducto.setText(items.get(position).nom_prod);
        holder.txtUnidadMedida.setText(items.get(position).cve_unidad);

        // A zero cost shows as an empty field. That setText still fires the cost watcher, which
        // parses "" as 0 and clears utilidad.
        if (items.get(position).precio_costo == 0)
            holder.txtPrecioCosto.setText("");
        else
            holder.txtPrecioCosto.setText(df.format(items.get(position).precio_costo));

        switch (tipo_razon) {
            case 0:
                holder.spinnerProveedor.setVisibility(View.GONE);
                holder.txtPrecioUnitario.setVisibility(View.GONE);
                holder.txtUtilidad.setVisibility(View.GONE);
                holder.lblPrecioCosto.setVisibility(View.GONE);
                holder.txtPrecioCosto.setVisibility(View.GONE);
                break;
            case 1:
                if (id_tpoMov == 7) {
                    holder.spinnerProveedor.setVisibility(View.VISIBLE);
                    //asignar el adaptador con los proveedores de este item
                    holder.spinnerProveedor.setAdapter(new ItemAdapterGeneral(context,
                            items.get(position).itemsProveedor, R.layout.item_general));
                    // With exactly two entries, index 1 is forced into pos and the spinner is
                    // locked. Otherwise the user can choose, and the index stored from an earlier
                    // choice is restored below.
                    if (items.get(position).itemsProveedor.size() == 2) {//si tiene solo una opcion, seleccionar y deshabilitar
                        items.get(position).pos = 1;//se selecciona la primera opcion
                        holder.spinnerProveedor.getSpinner().setEnabled(false);
                    } else {
                        holder.spinnerProveedor.getSpinner().setEnabled(true);
                    }
                    // Restoring pos on every bind keeps the shown supplier in step with the item
                    // after the holder is recycled.
                    holder.spinnerProveedor.setSelection(items.get(position).pos);
                } else {
                    holder.spinnerProveedor.setVisibility(View.GONE);//remover proveedor
                }
                break;
        }

        //mostrar cantidad segun maneje decimales o no
        if (items.get(position).id_unidad == Constants.PZ || items.get(position).id_unidad == Constants.PAR) {//mostrar entero
            holder.lblCantidad.setVisibility(View.VISIBLE);
            holder.txtCantidad.setVisibility(View.VISIBLE);
            holder.lblCantidad2.setVisibility(View.GONE);
            holder.txtCantidad2.setVisibility(View.GONE);
            holder.txtInvActual.setText(df2.format(items.get(position).saldo_actual));
            // Grouping commas are stripped so the watcher can parse the text back. If df2 renders
            // 1500 as 1,500, the field gets 1500 and cantidad stays 1500 rather than dropping to 0
            // on a parse error.
            if (items.get(position).cantidad > 0)
                holder.txtCantidad.setText(df2.format(items.get(position).cantidad).replace(",", ""));
            else
                holder.txtCantidad.setText("");
        } else {//mostrar decimal
            holder.lblCantidad.setVisibility(View.GONE);
            holder.txtCantidad.setVisibility(View.GONE);
            holder.lblCantidad2.setVisibility(View.VISIBLE);
            holder.txtCantidad2.setVisibility(View.VISIBLE);
            holder.txtInvActual.setText(df.format(items.get(position).saldo_actual));
            if (items.get(position).cantidad > 0)
                holder.txtCantidad2.setText(df.format(items.get(position).cantidad).replace(",", ""));
            else
                holder.txtCantidad2.setText("");
        }

        // This runs after the cost text was set, so it overwrites whatever the cost watcher wrote
        // into txtUtilidad during binding. Without a positive unit price, both fields show the
        // R.string.linea text.
        if (items.get(position).precio_unit > 0) {
            holder.txtPrecioUnitario.setText(df.format(items.get(position).precio_unit));
            holder.txtUtilidad.setText(df.format(items.get(position).utilidad));
        } else {
            holder.txtPrecioUnitario.setText(context.getText(R.string.linea));
            holder.txtUtilidad.setText(context.getText(R.string.linea));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row views and the listeners attached once in the constructor; the listeners
     * outlive individual bindings and are retargeted by position.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        CustomSelectedListener selectedListener;
        CustomEditTextListener textWatcher;
        CustomEditTextListener2 textWatcher2;
        LinearLayout linear;
        TextView txtClave, txtProducto,txtUnidadMedida,
                txtPrecioUnitario,txtUtilidad,txtInvActual;
        EditText txtPrecioCosto, txtCantidad, txtCantidad2;
        TextInputLayout lblPrecioCosto,lblCantidad,lblCantidad2;
        WidgetSpinner spinnerProveedor;

        ViewHolder(View itemView, CustomSelectedListener selectedListener,
                   CustomEditTextListener textWatcher, CustomEditTextListener2 textWatcher2) {
            super(itemView);
            linear = itemView.findViewById(R.id.linear);
            txtClave = itemView.findViewById(R.id.txtClave);
            txtProducto = itemView.findViewById(R.id.txtProducto);
            txtUnidadMedida = itemView.findViewById(R.id.txtUnidadMedida);
            txtInvActual = itemView.findViewById(R.id.txtInvActual);
            spinnerProveedor = itemView.findViewById(R.id.spinnerProveedor);

            lblPrecioCosto = itemView.findViewById(R.id.lblPrecioCosto);
            txtPrecioCosto = itemView.findViewById(R.id.txtPrecioCosto);
            lblCantidad = itemView.findViewById(R.id.lblCantidad);
            txtCantidad = itemView.findViewById(R.id.txtCantidad);
            lblCantidad2 = itemView.findViewById(R.id.lblCantidad2);
            txtCantidad2 = itemView.findViewById(R.id.txtCantidad2);
            txtPrecioUnitario = itemView.findViewById(R.id.txtPrecioUnitario);
            txtUtilidad = itemView.findViewById(R.id.txtUtilidad);

            this.selectedListener = selectedListener;
            this.textWatcher = textWatcher;
            this.textWatcher2 = textWatcher2;

            spinnerProveedor.getSpinner().setOnItemSelectedListener(selectedListener);
            txtPrecioCosto.addTextChangedListener(textWatcher2);
            txtCantidad.addTextChangedListener(textWatcher);
            // Both quantity fields feed the same watcher; binding sets text on only the one made
            // visible for the item's unit.
            txtCantidad2.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Records the spinner choice in the item at the current position: pos keeps the index for
     * later binds, and id_prov keeps the id of the chosen provider entry.
     */
    private class CustomSelectedListener implements AdapterView.OnItemSelectedListener {

        private int position;

        public CustomSelectedListener() {
        }

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
            items.get(position).pos = pos;
            items.get(position).id_prov = items.get(position).itemsProveedor.get(pos).id;
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    private class CustomEditTextListener implements TextWatcher {
        private int position;

        public CustomEditTextListener() {
        }

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Parses the whole field text into cantidad on every change. A leading dot gets a 0
            // prepended, so ".5" becomes 0.5. Empty or unparsable text, such as "" after clearing
            // the field, sets cantidad to 0.
            try {
                if (s.toString().startsWith("."))
                    items.get(position).cantidad = Double.parseDouble("0" + s.toString());
                else
                    items.get(position).cantidad = Double.parseDouble(s.toString());
            } catch (Exception ex) {
                items.get(position).cantidad = 0;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Also keeps the holder so txtUtilidad can change as the cost is typed, not only on the next
     * bind.
     */
    private class CustomEditTextListener2 implements TextWatcher {
        private int position;
        ViewHolder holder;

        public CustomEditTextListener2() {
        }

        public void updatePosition(int position, ViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //calcular precio costo
            try {
                // Commas are removed before parsing to match the grouped output of df, so
                // "1,234.50" becomes 1234.5. A leading dot is handled as in the quantity watcher.
                if (s.toString().startsWith("."))
                    items.get(position).precio_costo = Double.parseDouble("0" + s.toString().replace(",", ""));
                else
                    items.get(position).precio_costo = Double.parseDouble(s.toString().replace(",", ""));
            } catch (Exception ex) {
                items.get(position).precio_costo = 0;
            }
            //calcular utilidad
            if (items.get(position).precio_costo > 0){
                items.get(position).utilidad = items.get(position).precio_unit - items.get(position).precio_costo;
                if (items.get(position).precio_unit > 0)
                    holder.txtUtilidad.setText(df.format(items.get(position).utilidad));
                else {
                    items.get(position).utilidad = 0;
                    holder.txtUtilidad.setText(context.getText(R.string.linea));
                }
            } else {
                items.get(position).utilidad = 0;
                holder.txtUtilidad.setText(context.getText(R.string.linea));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
