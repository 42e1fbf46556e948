/*
 * Shows order lines for modifiers in a RecyclerView and lets the user type the received quantity
 * of each one. Each row holder owns one CustomEditTextListener, which onBindViewHolder points at
 * the row's position before it fills the labels and the editable quantity. Each text change is
 * parsed into that item's cantidad_entregada, and then the hosting Orden_Compra_Modificadores
 * fragment recomputes its received totals through setTotalesRecibido. Unlike the product variant,
 * rows show no cost column.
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
import tablet.sp.bean.BeanItemOrdenCompraDetalleMod;
import tablet.sp.bean.Constants;
import tablet.sp.frag.admin.admin.orden_compra.Orden_Compra_Modificadores;

public class ItemAdapterAdminOrdenCompraDetalleMod extends RecyclerView.Adapter<ItemAdapterAdminOrdenCompraDetalleMod.ViewHolder> {

    private LayoutInflater inflater;
    private List<BeanItemOrdenCompraDetalleMod> items;
    /**
     * Hosting fragment. It supplies the Context for inflating and is told through
     * setTotalesRecibido after each quantity edit.
     */
    private Orden_Compra_Modificadores context;

    private DecimalFormat df;
    private DecimalFormat df2;

    public ItemAdapterAdminOrdenCompraDetalleMod(Orden_Compra_Modificadores context, List<BeanItemOrdenCompraDetalleMod> items, DecimalFormat df, DecimalFormat df2) {
        this.context = context;
        // The fragment must be attached when the adapter is built, so that getContext() yields a
        // Context to inflate with.
        this.inflater = LayoutInflater.from(context.getContext());
        this.items = items;

        this.df = df;
        this.df2 = df2;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_orden_compra_mod_recibido, parent, false);
        return new ViewHolder(view, new CustomEditTextListener());
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        // The watcher is retargeted before any setText, because filling txtCantidad below fires
        // onTextChanged, which writes into the item at the watcher's position.
        viewHolder.textWatcher.updatePosition(i);

        //Colores de renglón
        if (i % 2 == 0) viewHolder.linear.setBackgroundResource(R.color.gris_fondo);
        else viewHolder.linear.setBackgroundResource(android.R.color.white);
        //Se cargan los valores
        viewHolder.txtClave.setText(items.get(i).cve_mod);
        viewHolder.txtModificador.setText(items.get(i).nom_mod);
        viewHolder.txtUnidadMedida.setText(items.get(i).cve_unidad);

        //Para las unidades 1 y 5 los valores son enteros
        if (items.get(i).id_unidad == Constants.PZ || items.get(i).id_unidad == Constants.PAR) {
            viewHolder.txtCantPrev.setText(df2.format(items.get(i).cantidad_orden));
            // A zero or negative received quantity leaves the field empty. The empty text then
            // parses as an error and stores 0 in the item.
            if (items.get(i).cantidad_entregada > 0)
                viewHolder.txtCantidad.setText(df2.format(items.get(i).cantidad_entregada));
            else viewHolder.txtCantidad.setText("");

            // These units accept only whole numbers from the keypad; any other unit also allows a
            // decimal point.
            viewHolder.txtCantidad.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else { //De lo contrario se colocan con sus decimales
            viewHolder.txtCantPrev.setText(df.format(items.get(i).cantidad_orden));
            if (items.get(i).cantidad_entregada > 0)
                viewHolder.txtCantidad.setText(df.format(items.get(i).cantidad_entregada));
            else viewHolder.txtCantidad.setText("");
            viewHolder.txtCantidad.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The watcher is added once per inflated row and kept for the row's lifetime; binding only
     * moves its position.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear;
        TextView txtClave;
        TextView txtModificador;
        TextView txtUnidadMedida;
        TextView txtCantPrev;

        EditText txtCantidad;
        CustomEditTextListener textWatcher;

        ViewHolder(View itemView, CustomEditTextListener textWatcher) {
            super(itemView);
            linear = itemView.findViewById(R.id.linear);

            txtClave = itemView.findViewById(R.id.txtClave);
            txtModificador = itemView.findViewById(R.id.txtModificador);
            txtUnidadMedida = itemView.findViewById(R.id.txtUnidadMedida);
            txtCantPrev = itemView.findViewById(R.id.txtCantPrev);
            txtCantidad = itemView.findViewById(R.id.txtCantidad);

            this.textWatcher = textWatcher;
            txtCantidad.addTextChangedListener(textWatcher);
        }
    }

    /**
     * ID's del control
     * txtCantidad: Obtener la cantidad de cada modificador recibido
     */
    private class CustomEditTextListener implements TextWatcher {
        /**
         * Index of the item this watcher updates, set by onBindViewHolder.
         */
        private int position;

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: "3" stores 3.0, ".25" becomes "0.25" and stores 0.25, and "" or "-" throws
            // and stores 0.
            try {
                if (s.toString().startsWith("."))
                    items.get(position).cantidad_entregada = Double.parseDouble("0" + s.toString());
                else items.get(position).cantidad_entregada = Double.parseDouble(s.toString());
            } catch (Exception ex) {
                items.get(position).cantidad_entregada = 0;
            }

            // Totals are recomputed after every change, once the item already holds the new
            // quantity.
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
