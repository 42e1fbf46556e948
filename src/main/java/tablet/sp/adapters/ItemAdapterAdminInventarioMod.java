/*
 * Binds inventory items to list rows for entering quantities and, when tipo_razon is 1 and
 * id_tpoMov is 7, choosing a supplier, writing each edit back into the shared item list. Each
 * ViewHolder owns a selection listener and a quantity watcher. onBindViewHolder points both at the
 * row's position before filling the views, so text set during binding is parsed into the same
 * item. The supplier spinner keeps its adapter across binds while the item's provider list is the
 * same object, tracked through the row view's tag.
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

public class ItemAdapterAdminInventarioMod extends RecyclerView.Adapter<ItemAdapterAdminInventarioMod.ViewHolder>{

    /**
     * df formats decimal quantities and stock; df2 formats those of whole-unit items.
     */
    private DecimalFormat df, df2;
    private Context context;
    private LayoutInflater inflater;
    private List<BeanItemInventario> items;
    /**
     * A tipo_razon of 0 hides the supplier spinner; with 1, it shows only when id_tpoMov is 7.
     */
    private int id_tpoMov, tipo_razon;

    public ItemAdapterAdminInventarioMod(Context context, List<BeanItemInventario> items,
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
    public ItemAdapterAdminInventarioMod.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_inventario_mod, parent, false);
        // One listener pair per holder, so positions are never shared between rows.
        return new ViewHolder(view, new CustomSelectedListener(), new CustomEditTextListener());
    }

    @Override
    public void onBindViewHolder(ItemAdapterAdminInventarioMod.ViewHolder holder, int position) {
        // Must precede the setText calls below: they fire the watcher, which writes into
        // items.get(position).
        holder.selectedListener.updatePosition(position);
        holder.textWatcher.updatePosition(position);

        if (position % 2 == 0)
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        else
            holder.linear.setBackgroundResource(android.R.color.white);

        holder.txtClave.setText(items.get(position).cve_prod);
        holder.txtProducto.setText(items.get(position).nom_prod);
        holder.txtUnidadMedida.setText(items.get(position).cve_unidad);

        switch (tipo_razon) {
            case 0:
                holder.spinnerProveedor.setVisibility(View.GONE);
                break;
            case 1:
                if (id_tpoMov == 7) {
                    holder.spinnerProveedor.setVisibility(View.VISIBLE);
                    // The row's tag holds the provider list last given to this spinner. The
                    // reference comparison rebuilds the adapter only for a different list object,
                    // so rebinding the same item keeps the existing adapter.
                    if (holder.spinnerProveedor.getSpinner().getAdapter() == null
                            || holder.itemView.getTag() != items.get(position).itemsProveedor) {//si no tiene asignado un adaptador o es de otra lista
                        holder.spinnerProveedor.setAdapter(new ItemAdapterGeneral(context,
                                items.get(position).itemsProveedor, R.layout.item_general));
                        holder.itemView.setTag(items.get(position).itemsProveedor);
                    }
                    // With exactly two entries, index 1 is forced into pos and the spinner is
                    // locked; otherwise the user may choose.
                    if (items.get(position).itemsProveedor.size() == 2) {//si tiene solo una opcion, seleccionar y deshabilitar
                        items.get(position).pos = 1;//se selecciona la primera opcion
                        holder.spinnerProveedor.getSpinner().setEnabled(false);
                    } else {
                        holder.spinnerProveedor.getSpinner().setEnabled(true);
                    }
                } else {
                    holder.spinnerProveedor.setVisibility(View.GONE);//remover proveedor
                }
                // Runs in both branches of case 1, so the stored index is restored even while the
                // spinner is hidden.
                holder.spinnerProveedor.setSelection(items.get(position).pos);
                break;
        }

        //mostrar cantidad segun maneje decimales o no
        if (items.get(position).id_unidad == Constants.PZ || items.get(position).id_unidad == Constants.PAR) {//mostrar entero
            holder.lblCantidad.setVisibility(View.VISIBLE);
            holder.txtCantidad.setVisibility(View.VISIBLE);
            holder.lblCantidad2.setVisibility(View.GONE);
            holder.txtCantidad2.setVisibility(View.GONE);
            holder.txtInvActual.setText(df2.format(items.get(position).saldo_actual));
            // A zero or negative quantity shows as empty. The watcher then parses "" and sets
            // cantidad to 0.
            if (items.get(position).cantidad > 0)
                holder.txtCantidad.setText(df2.format(items.get(position).cantidad));
            else
                holder.txtCantidad.setText("");
        } else {//mostrar decimal
            holder.lblCantidad.setVisibility(View.GONE);
            holder.txtCantidad.setVisibility(View.GONE);
            holder.lblCantidad2.setVisibility(View.VISIBLE);
            holder.txtCantidad2.setVisibility(View.VISIBLE);
            holder.txtInvActual.setText(df.format(items.get(position).saldo_actual));
            if (items.get(position).cantidad > 0)
                holder.txtCantidad2.setText(df.format(items.get(position).cantidad));
            else
                holder.txtCantidad2.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row views; the listeners are attached once here and retargeted on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        CustomSelectedListener selectedListener;
        CustomEditTextListener textWatcher;
        LinearLayout linear;
        TextView txtClave, txtProducto,txtUnidadMedida,txtInvActual;
        EditText txtCantidad, txtCantidad2;
        TextInputLayout lblCantidad,lblCantidad2;
        WidgetSpinner spinnerProveedor;

        ViewHolder(View itemView, CustomSelectedListener selectedListener, CustomEditTextListener textWatcher) {
            super(itemView);
            linear = itemView.findViewById(R.id.linear);
            txtClave = itemView.findViewById(R.id.txtClave);
            txtProducto = itemView.findViewById(R.id.txtProducto);
            txtUnidadMedida = itemView.findViewById(R.id.txtUnidadMedida);
            txtInvActual = itemView.findViewById(R.id.txtInvActual);
            spinnerProveedor = itemView.findViewById(R.id.spinnerProveedor);
            txtCantidad = itemView.findViewById(R.id.txtCantidad);
            txtCantidad2 = itemView.findViewById(R.id.txtCantidad2);
            lblCantidad = itemView.findViewById(R.id.lblCantidad);
            lblCantidad2 = itemView.findViewById(R.id.lblCantidad2);

            this.selectedListener = selectedListener;
            this.textWatcher = textWatcher;

            spinnerProveedor.getSpinner().setOnItemSelectedListener(selectedListener);
            txtCantidad.addTextChangedListener(textWatcher);
            // Both quantity fields share one watcher, and only the visible one gets text during
            // binding.
            txtCantidad2.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Stores the chosen index in pos for later binds, and the id of that provider entry in
     * id_prov.
     */
    private class CustomSelectedListener implements AdapterView.OnItemSelectedListener {

        private int position;

        CustomSelectedListener() {
        }

        void updatePosition(int position) {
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

        CustomEditTextListener() {
        }

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Parses the whole field text on every change. ".5" gets a 0 prefix and becomes 0.5.
            // Empty or unparsable text sets cantidad to 0.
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
}
