/*
 * Shows modifier rows for a purchase order in a RecyclerView and lets the user type a quantity on
 * each row. Each row's EditText has its own CustomEditTextListener. onBindViewHolder points that
 * listener at the row's current position before it fills the views. Every edit is parsed back into
 * that item's cantidad in the shared list, and the owning Orden_Compra_Modificadores fragment then
 * recomputes totals through setTotales. The item's unit decides which of the two DecimalFormat
 * instances formats the numbers.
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

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemOrdenCompraMods;
import tablet.sp.bean.Constants;
import tablet.sp.frag.admin.admin.orden_compra.Orden_Compra_Modificadores;

public class ItemAdapterAdminOrdenCompraMods extends RecyclerView.Adapter<ItemAdapterAdminOrdenCompraMods.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * The list is held by reference, not copied, and quantity edits are written straight into its
     * beans, so the fragment sees them without any further call.
     */
    private List<BeanItemOrdenCompraMods> items;
    /**
     * df formats units that accept decimals and df2 formats whole-number units; the caller
     * supplies both, so their patterns are set there.
     */
    private DecimalFormat df;
    private DecimalFormat df2;
    /**
     * The owning fragment supplies the Context for inflating rows and receives setTotales after
     * each edit.
     */
    private Orden_Compra_Modificadores context;

    public ItemAdapterAdminOrdenCompraMods(Orden_Compra_Modificadores context, List<BeanItemOrdenCompraMods> data, DecimalFormat df, DecimalFormat df2) {
        this.context = context;
        this.inflater = LayoutInflater.from(context.getContext());
        this.items = data;
        this.df = df;
        this.df2 = df2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_orden_compra_mod, parent, false);
        return new ViewHolder(view, new CustomEditTextListener());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This must run before any setText below, because setText fires the watcher attached in
        // the ViewHolder; otherwise a recycled holder would write this row's text into the item it
        // showed before.
        holder.textWatcher.updatePosition(position);

        // Rows alternate: even positions (0, 2, ...) get gris_fondo and odd ones get white.
        if (position % 2 == 0) {
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        } else {
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        holder.txtClave.setText( items.get(position).cve_mod );
        holder.txtModificador.setText(items.get(position).nom_mod);
        holder.txtUnidadMedida.setText( items.get(position).cve_unidad);

        // Units 1 and 5 are whole quantities; the rest accept decimals
        if( items.get(position).id_unidad == Constants.PZ || items.get(position).id_unidad == Constants.PAR) {
            holder.txtMinimo.setText(df2.format( items.get(position).minimos ));
            holder.txtInvActual.setText( df2.format( items.get(position).saldo_actual ) );
            // A zero or negative quantity leaves the field empty; that empty text fires the
            // watcher, whose parse fails and stores 0, so a negative value also ends up as 0.
            if( items.get(position).cantidad > 0 )
                holder.txtCantidad.setText( df2.format( items.get(position).cantidad ) );
            else
                holder.txtCantidad.setText("");
            // Without TYPE_NUMBER_FLAG_DECIMAL the field's input type is plain digits.
            holder.txtCantidad.setInputType( android.text.InputType.TYPE_CLASS_NUMBER);
        }else {
            holder.txtMinimo.setText( df.format( items.get(position).minimos ));
            holder.txtInvActual.setText( df.format( items.get(position).saldo_actual ) );
            if( items.get(position).cantidad > 0 )
                holder.txtCantidad.setText( df.format( items.get(position).cantidad ) );
            else
                holder.txtCantidad.setText( "" );
            holder.txtCantidad.setInputType( InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER );
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row views. The watcher is added once here and rebinding only changes its
     * position, so each EditText keeps a single listener from this adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear;
        TextView txtClave, txtModificador, txtUnidadMedida, txtInvActual, txtMinimo;
        EditText txtCantidad;
        CustomEditTextListener textWatcher;

        ViewHolder(View itemView, CustomEditTextListener textWatcher) {
            super(itemView);

            linear = itemView.findViewById( R.id.linear );
            txtClave = itemView.findViewById( R.id.txtClave );
            txtModificador = itemView.findViewById( R.id.txtModificador );
            txtUnidadMedida = itemView.findViewById( R.id.txtUnidadMedida );
            txtMinimo = itemView.findViewById( R.id.txtMinimo );
            txtInvActual = itemView.findViewById( R.id.txtInvActual );
            txtCantidad = itemView.findViewById( R.id.txtCantidad );

            this.textWatcher = textWatcher;
            txtCantidad.addTextChangedListener( textWatcher );
        }
    }


    /**
     * There is one instance per ViewHolder, and its position is whatever onBindViewHolder last
     * set, so edits go to the item the row currently shows.
     */
    private class CustomEditTextListener implements TextWatcher {

        private int position;

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {

                // A leading dot gets a zero prefix, so ".5" is parsed as "0.5", giving 0.5; "12.5"
                // is parsed as is, giving 12.5.
                if( s.toString().startsWith(".") )
                    items.get(position).cantidad = Double.parseDouble("0" + s.toString());
                else
                    items.get(position).cantidad = Double.parseDouble(s.toString());

            } catch (Exception e) {
                // Empty text, a lone "-" or any other text that fails to parse resets the quantity
                // to 0 rather than keeping the old value.
                items.get(position).cantidad = 0;
            }
            // This runs on every text change, including those caused by setText during binding, so
            // totals follow each change.
            context.setTotales();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

}
