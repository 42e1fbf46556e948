/*
 * Shows order lines in a RecyclerView and lets the user type the received quantity of each
 * product. Each row holder owns one CustomEditTextListener, which onBindViewHolder points at the
 * row's position before it fills the labels and the quantity field. Every text change is parsed
 * into that item's cantidad_entregada, and then the hosting Orden_Compra_Productos fragment
 * recomputes its received totals through setTotalesRecibido. The item list is therefore live state
 * shared by the adapter and the fragment.
 */
package tablet.sp.adapters;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemOrdenCompraDetalle;
import tablet.sp.bean.Constants;
import tablet.sp.frag.admin.admin.orden_compra.Orden_Compra_Productos;

public class ItemAdapterAdminOrdenCompraDetalle extends RecyclerView.Adapter<ItemAdapterAdminOrdenCompraDetalle.ViewHolder> {

    private LayoutInflater inflater;
    private List<BeanItemOrdenCompraDetalle> items;
    /**
     * Hosting fragment. It supplies the Context used for inflating and receives a
     * setTotalesRecibido call on every quantity edit.
     */
    private Orden_Compra_Productos context;

    private DecimalFormat df;
    private DecimalFormat df2;

    public ItemAdapterAdminOrdenCompraDetalle(Orden_Compra_Productos context, List<BeanItemOrdenCompraDetalle> items, DecimalFormat df, DecimalFormat df2) {
        this.context = context;
        // The fragment must be attached when the adapter is built so that getContext() returns a
        // usable Context.
        this.inflater = LayoutInflater.from(context.getContext());
        this.items = items;

        this.df = df;
        this.df2 = df2;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_orden_compra_prod_recibido, parent, false);
        return new ViewHolder(view, new CustomEditTextListener());
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        // The watcher must be pointed at this row first, because the setText calls below fire
        // onTextChanged, which writes into items.get(position). A stale position would overwrite
        // another row's quantity.
        viewHolder.textWatcher.updatePosition(i);

        //Colores de renglón
        if (i % 2 == 0) viewHolder.linear.setBackgroundResource(R.color.gris_fondo);
        else viewHolder.linear.setBackgroundResource(android.R.color.white);
        //Se cargan los valores
        viewHolder.txtClave.setText(items.get(i).cve_prod);
        viewHolder.txtProducto.setText(items.get(i).nom_prod);
        viewHolder.txtUnidadMedida.setText(items.get(i).cve_unidad);

        //Para las unidades 1 y 5 los valores son enteros
        if (items.get(i).id_unidad == Constants.PZ || items.get(i).id_unidad == Constants.PAR) {
            viewHolder.txtCantPrev.setText(df2.format(items.get(i).cantidad_orden));
            // A zero or negative received quantity shows an empty field. The onTextChanged it
            // triggers fails to parse "", stores 0 and recomputes the totals.
            if (items.get(i).cantidad_entregada > 0)
                viewHolder.txtCantidad.setText(df2.format(items.get(i).cantidad_entregada));
            else viewHolder.txtCantidad.setText("");

            // These units get an integer-only keypad; every other unit also accepts a decimal
            // point.
            viewHolder.txtCantidad.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else { //De lo contrario se colocan con sus decimales
            viewHolder.txtCantPrev.setText(df.format(items.get(i).cantidad_orden));
            if (items.get(i).cantidad_entregada > 0)
                viewHolder.txtCantidad.setText(df.format(items.get(i).cantidad_entregada));
            else viewHolder.txtCantidad.setText("");
            viewHolder.txtCantidad.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        // A zero cost is left blank instead of being shown as 0.
        if (items.get(i).costo_orden == 0) viewHolder.txtPrecioCosto.setText("");
        else viewHolder.txtPrecioCosto.setText(df.format(items.get(i).costo_orden));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The watcher is attached once, when the row is inflated, and never removed; recycling only
     * changes the position it writes to.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear;
        TextView txtClave;
        TextView txtProducto;
        TextView txtUnidadMedida;
        TextView txtCantPrev;
        TextView txtPrecioCosto;

        EditText txtCantidad;
        CustomEditTextListener textWatcher;

        ViewHolder(View itemView, CustomEditTextListener textWatcher) {
            super(itemView);
            linear = itemView.findViewById(R.id.linear);

            txtClave = itemView.findViewById(R.id.txtClave);
            txtProducto = itemView.findViewById(R.id.txtProducto);
            txtUnidadMedida = itemView.findViewById(R.id.txtUnidadMedida);
            txtPrecioCosto = itemView.findViewById(R.id.txtPrecioCosto);
            txtCantPrev = itemView.findViewById(R.id.txtCantPrev);
            txtPrecioCosto = itemView.findViewById(R.id.txtPrecioCosto);
            txtCantidad = itemView.findViewById(R.id.txtCantidad);

            this.textWatcher = textWatcher;
            txtCantidad.addTextChangedListener(textWatcher);
        }
    }

    /**
     * ID's del control
     * txtCantidad: Obtener la cantidad de cada producto recibido
     */
    private class CustomEditTextListener implements TextWatcher {
        /**
         * Index of the item this watcher writes into, set by onBindViewHolder.
         */
        private int position;

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: "2.5" stores 2.5, ".5" is prefixed to "0.5" and stores 0.5, and "" or "abc"
            // throws and stores 0.
            try {
                if (s.toString().startsWith("."))
                    items.get(position).cantidad_entregada = Double.parseDouble("0" + s.toString());
                else items.get(position).cantidad_entregada = Double.parseDouble(s.toString());
            } catch (Exception ex) {
                items.get(position).cantidad_entregada = 0;
            }

            // Runs on every keystroke, after the item is updated, so the fragment's totals read
            // the new value.
            context.setTotalesRecibido();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
