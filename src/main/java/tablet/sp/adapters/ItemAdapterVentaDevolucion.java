/*
 * Lets the user enter, for each product row, a quantity and, once that quantity is above zero, a
 * reason from a spinner and a free-text description. Each holder owns three listeners (quantity
 * watcher, reason listener, description watcher). They are created with the holder in
 * onCreateViewHolder and pointed at the bound position in onBindViewHolder, and they write
 * cantidad, pos and id_tpodev, and descripcion into that BeanItemDevolucion. Every quantity change
 * also calls Devolucion.setUpdateCantidad. The quantity field is hidden when dias_vigencia is 0 or
 * permitir_dev is false. Units PZ and PAR are shown and entered as whole numbers, and any other
 * unit allows decimals.
 */
package tablet.sp.adapters;

import android.text.Editable;
import android.text.InputType;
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
import tablet.sp.bean.BeanItemDevolucion;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.Constants;
import tablet.sp.frag.venta.Devolucion;
import tablet.sp.widgets.WidgetSpinner;

public class ItemAdapterVentaDevolucion extends RecyclerView.Adapter<ItemAdapterVentaDevolucion.ViewHolder> {

    private LayoutInflater inflater;
    private List<BeanItemDevolucion> items;
    private List<BeanItemGeneral> itemsTpodev;
    private Devolucion context;
    private DecimalFormat df;

    /**
     * df formats the unit price. itemsTpodev supplies both the spinner entries and the id stored
     * for a chosen reason, so its order must match the spinner's positions.
     */
    public ItemAdapterVentaDevolucion(Devolucion context, List<BeanItemDevolucion> items, DecimalFormat df, List<BeanItemGeneral> itemsTpodev) {
        this.context = context;
        this.inflater = LayoutInflater.from(context.getContext());
        this.items = items;
        this.df = df;
        this.itemsTpodev = itemsTpodev;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_venta_devolucion, parent, false);
        return new ViewHolder(view, new CustomEditTextListener(), new CustomSelectedListener(), new CustomEditTextListener2());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // All three listeners are repointed before the setText and setSelection calls below,
        // because those calls can fire the listeners; with a stale position this row's values
        // would be written into another item.
        holder.textWatcher.updatePosition(position, holder);
        holder.selectedListener.updatePosition(position);
        holder.textWatcher2.updatePosition(position);

        if (position % 2 == 0) {
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        } else {
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        holder.txtProducto.setText(items.get(position).nom_prod);

        // A dias_vigencia of 0 shows "---" for both dates and hides the quantity field whatever
        // permitir_dev says; otherwise the field is shown only when permitir_dev is true.
        if(items.get(position).dias_vigencia == 0){
            holder.txtDiasVigencia.setText("---");
            holder.txtVigencia.setText("---");
            holder.lblCantidad.setVisibility(EditText.GONE);

        }else{
            holder.txtDiasVigencia.setText(String.valueOf(items.get(position).dias_vigencia));
            holder.txtVigencia.setText(items.get(position).fecha_vigencia);

            if (items.get(position).permitir_dev) {
                holder.lblCantidad.setVisibility(EditText.VISIBLE);
            }else{
                holder.lblCantidad.setVisibility(EditText.GONE);
            }
        }
        holder.txtPrecioVenta.setText(df.format(items.get(position).total_unit));

        // For PZ or PAR the values are cast to int, so restante 3.0 shows as "3" plus cve_unidad
        // and only digits can be typed. Other units keep the decimal form, such as "2.5". In both
        // branches a cantidad of 0 or less leaves the field empty rather than showing "0".
        if (items.get(position).id_unidad == Constants.PZ || items.get(position).id_unidad == Constants.PAR) {
            holder.txtRestante.setText((int) items.get(position).restante + " " + items.get(position).cve_unidad);
            holder.txtCantidad.setInputType(InputType.TYPE_CLASS_NUMBER);
            holder.txtCantidad.setText(items.get(position).cantidad > 0 ? String.valueOf((int) items.get(position).cantidad) : "");
        } else {
            holder.txtRestante.setText(items.get(position).restante + " " + items.get(position).cve_unidad);
            holder.txtCantidad.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.txtCantidad.setText(items.get(position).cantidad > 0 ? String.valueOf(items.get(position).cantidad) : "");
        }

        // setText fires the description watcher, which stores the field's text; writing the
        // original value back afterwards means a null description stays null instead of becoming
        // the empty string the field reports.
        String descripcion = items.get(position).descripcion;
        holder.txtDescripcion.setText(descripcion);
        items.get(position).descripcion = descripcion;

        // The spinner adapter is created only the first time a holder is bound; all rows use the
        // same itemsTpodev list, so a reused holder keeps its adapter.
        if(holder.spinnerMotivo.getSpinner().getAdapter()==null) {
            holder.spinnerMotivo.setAdapter(new ItemAdapterGeneral(context.getContext(), itemsTpodev, R.layout.item_general));
        }
        // Restores the reason saved for this item. If the spinner reports the selection,
        // onItemSelected writes the same pos and id_tpodev back.
        holder.spinnerMotivo.setSelection(items.get(position).pos);

        // Reason and description stay INVISIBLE, keeping their space, until the item's quantity is
        // above zero; the quantity watcher applies the same rule while typing.
        if(items.get(position).cantidad>0){
            holder.lblDescripcion.setVisibility(TextInputLayout.VISIBLE);
            holder.spinnerMotivo.setVisibility(WidgetSpinner.VISIBLE);
        }else{
            holder.lblDescripcion.setVisibility(TextInputLayout.INVISIBLE);
            holder.spinnerMotivo.setVisibility(WidgetSpinner.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linear;
        TextView txtProducto;
        TextView txtDiasVigencia;
        TextView txtVigencia;
        TextView txtPrecioVenta;
        TextView txtRestante;

        EditText txtCantidad;
        EditText txtDescripcion;
        WidgetSpinner spinnerMotivo;

        TextInputLayout lblCantidad;
        TextInputLayout lblDescripcion;

        CustomEditTextListener textWatcher;
        CustomEditTextListener2 textWatcher2;
        CustomSelectedListener selectedListener;

        ViewHolder(View itemView, CustomEditTextListener textWatcher, CustomSelectedListener selectedListener, CustomEditTextListener2 textWatcher2) {
            super(itemView);

            linear = itemView.findViewById(R.id.linear);
            txtProducto = itemView.findViewById(R.id.txtProducto);
            txtDiasVigencia = itemView.findViewById(R.id.txtDiasVigencia);
            txtVigencia = itemView.findViewById(R.id.txtVigencia);
            txtPrecioVenta = itemView.findViewById(R.id.txtPrecioVenta);
            txtRestante = itemView.findViewById(R.id.txtRestante);

            lblCantidad = itemView.findViewById(R.id.lblCantidad);
            txtCantidad = itemView.findViewById(R.id.txtCantidad);

            this.textWatcher = textWatcher;
            this.textWatcher2 = textWatcher2;
            this.selectedListener = selectedListener;

            txtCantidad.addTextChangedListener(this.textWatcher);

            spinnerMotivo = itemView.findViewById(R.id.spinnerMotivo);
            spinnerMotivo.getSpinner().setOnItemSelectedListener(this.selectedListener);

            lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
            txtDescripcion = itemView.findViewById(R.id.txtDescripcion);
            txtDescripcion.addTextChangedListener(this.textWatcher2);

        }
    }

    /**
     * Keeps the holder as well as the position so it can show or hide the reason and description
     * views of its own row.
     */
    private class CustomEditTextListener implements TextWatcher {

        private int position;
        private ViewHolder holder;

        CustomEditTextListener() {
        }

        void updatePosition(int position, ViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            try {

                // A leading dot gets a zero in front, so ".5" is parsed as "0.5" and gives 0.5.
                if (charSequence.toString().startsWith(".")) {
                    items.get(position).cantidad = Double.parseDouble("0" + charSequence.toString());
                } else {
                    items.get(position).cantidad = Double.parseDouble(charSequence.toString());
                }

            } catch (Exception ignored) {
                items.get(position).cantidad = 0;
            }

            if(items.get(position).cantidad>0){
                holder.lblDescripcion.setVisibility(TextInputLayout.VISIBLE);
                holder.spinnerMotivo.setVisibility(WidgetSpinner.VISIBLE);
            }else{
                holder.lblDescripcion.setVisibility(TextInputLayout.INVISIBLE);
                holder.spinnerMotivo.setVisibility(WidgetSpinner.INVISIBLE);
            }

            // Runs on every change, including the ones fired by setText while a row is being
            // bound.
            context.setUpdateCantidad();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    private class CustomSelectedListener implements AdapterView.OnItemSelectedListener {

        private int position;

        CustomSelectedListener() {
        }

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The parameter position is the spinner index, while this.position is the row.
            // Choosing the third reason stores pos 2 and the id of itemsTpodev.get(2).
            items.get(this.position).pos = position;
            items.get(this.position).id_tpodev = itemsTpodev.get(position).id;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    private class CustomEditTextListener2 implements TextWatcher {

        private int position;

        CustomEditTextListener2() {
        }

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every change replaces the stored description with the field's full current text.
            items.get(position).descripcion = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
