/*
 * Shows product rows for a purchase order and lets the user enter a quantity and a cost price on
 * each row. Each ViewHolder owns two watchers. The first parses the quantity field into cantidad.
 * The second parses the cost field into precio_costo, computes utilidad as precio_unit minus
 * precio_costo and writes it to the row's profit label. onBindViewHolder repositions both watchers
 * before setting any text, and both call setTotales on the owning Orden_Compra_Productos fragment
 * after every change; the unit picks the DecimalFormat and keyboard type for quantities.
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

import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemOrdenCompra;
import tablet.sp.bean.Constants;
import tablet.sp.frag.admin.admin.orden_compra.Orden_Compra_Productos;

public class ItemAdapterAdminOrdenCompraProds extends RecyclerView.Adapter<ItemAdapterAdminOrdenCompraProds.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * The list is shared with the fragment by reference, and both watchers change its beans in
     * place.
     */
    private List<BeanItemOrdenCompra> items;
    /**
     * df serves decimal quantities and all prices; df2 serves whole-unit quantities and stock
     * figures.
     */
    private DecimalFormat df, df2;
    private Orden_Compra_Productos context;

    public ItemAdapterAdminOrdenCompraProds(Orden_Compra_Productos context, List<BeanItemOrdenCompra> data, DecimalFormat df, DecimalFormat df2) {
        this.context = context;
        this.inflater = LayoutInflater.from(context.getContext());
        this.items = data;
        this.df = df;
        this.df2 = df2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_orden_compra_prod, parent, false);
        return new ViewHolder(view, new CustomEditTextListener(), new CustomEditTextListener2());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both watchers must point at this row before the setText calls below, since each setText
        // fires them; textWatcher2 also needs the holder so it can reach txtUtilidad.
        holder.textWatcher.updatePosition(position);
        holder.textWatcher2.updatePosition(position, holder);

        if (position % 2 == 0) {
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        } else {
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        holder.txtClave.setText( items.get(position).cve_prod );
        holder.txtProducto.setText(items.get(position).nom_prod);
        holder.txtUnidadMedida.setText( items.get(position).cve_unidad);

        // Units 1 and 5 are whole quantities; the rest accept decimals
        if( items.get(position).id_unidad == Constants.PZ || items.get(position).id_unidad == Constants.PAR) {
            holder.txtMinimo.setText(df2.format( items.get(position).minimos ));
            holder.txtInvActual.setText( df2.format( items.get(position).saldo_actual ) );
            // Zero or negative quantities show as an empty field; the empty text fires the
            // watcher, which stores 0.
            if( items.get(position).cantidad > 0 )
                holder.txtCantidad.setText( df2.format( items.get(position).cantidad ) );
            else
                holder.txtCantidad.setText("");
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


        // Rows with a sale price show a profit; rows without one show the linea string in both the
        // unit price and profit columns.
        if( items.get(position).precio_unit > 0 ) {
            holder.txtPrecioUnitario.setText( df.format( items.get(position).precio_unit ));
            // Order matters: setText on txtPrecioCosto fires textWatcher2, which rewrites utilidad
            // and txtUtilidad, and the next line then sets the final profit text. With no cost,
            // the watcher's linea is replaced by a formatted 0.
            if (items.get(position).precio_costo == 0) {
                holder.txtPrecioCosto.setText("");
                holder.txtUtilidad.setText( df.format(0) );
            }else {
                holder.txtPrecioCosto.setText(df.format(items.get(position).precio_costo));
                holder.txtUtilidad.setText(df.format(items.get(position).utilidad));
            }
        }
        else {
            // Fragment.getText resolves the string resource through the fragment's resources.
            holder.txtPrecioUnitario.setText( context.getText(R.string.linea) );
            holder.txtUtilidad.setText( context.getText(R.string.linea) );
            // With no cost the field is left empty; that setText fires textWatcher2, which keeps
            // utilidad at 0 and the linea label.
            if ( items.get(position).precio_costo == 0) {
                holder.txtPrecioCosto.setText("");
            }else
                holder.txtPrecioCosto.setText( df.format(items.get(position).precio_costo) );
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row views and both watchers. Each watcher is attached once in the constructor, so
     * rebinding never adds more of this adapter's listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear;
        TextView txtClave, txtProducto, txtUnidadMedida, txtInvActual, txtMinimo, txtPrecioUnitario, txtUtilidad;
        EditText txtCantidad, txtPrecioCosto;
        TextInputLayout lblPrecioCosto;
        CustomEditTextListener textWatcher;
        CustomEditTextListener2 textWatcher2;

        ViewHolder(View itemView, CustomEditTextListener textWatcher,CustomEditTextListener2 textWatcher2) {
            super(itemView);

            linear = itemView.findViewById( R.id.linear );
            txtClave = itemView.findViewById( R.id.txtClave );
            txtProducto = itemView.findViewById( R.id.txtProducto );
            txtUnidadMedida = itemView.findViewById( R.id.txtUnidadMedida );
            txtMinimo = itemView.findViewById( R.id.txtMinimo );
            txtInvActual = itemView.findViewById( R.id.txtInvActual );
            lblPrecioCosto =  itemView.findViewById( R.id.lblPrecioCosto );
            txtPrecioCosto = itemView.findViewById( R.id.txtPrecioCosto );
            txtCantidad = itemView.findViewById( R.id.txtCantidad );
            txtPrecioUnitario = itemView.findViewById( R.id.txtPrecioUnitario );
            txtUtilidad = itemView.findViewById( R.id.txtUtilidad );

            this.textWatcher = textWatcher;
            this.textWatcher2 = textWatcher2;
            txtPrecioCosto.addTextChangedListener(textWatcher2);
            txtCantidad.addTextChangedListener( textWatcher );
        }
    }


    /**
     * This quantity watcher parses the same way as the cost watcher: ".5" becomes "0.5", and text
     * that fails to parse becomes 0.
     */
    private class CustomEditTextListener implements TextWatcher {

        private int position;

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {

                if( s.toString().startsWith(".") )
                    items.get(position).cantidad = Double.parseDouble("0" + s.toString());
                else
                    items.get(position).cantidad = Double.parseDouble(s.toString());

            } catch (Exception e) {
                items.get(position).cantidad = 0;
            }
            // Totals are refreshed on every text change, including each setText made during
            // binding.
            context.setTotales();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }


    /**
     * The cost watcher keeps the holder it was attached to as well as the position, because
     * utilidad is shown in a TextView other than the field being edited.
     */
    private class CustomEditTextListener2 implements TextWatcher {

        private int position;

        private ViewHolder holder;

        /**
         * This is always called with the holder the watcher was created for, so holder refers to
         * this watcher's own row.
         */
        void updatePosition(int position, ViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {

                if( s.toString().startsWith(".") )
                    items.get(position).precio_costo = Double.parseDouble("0" + s.toString());
                else
                    items.get(position).precio_costo = Double.parseDouble(s.toString());

            } catch (Exception e) {
                // Empty text or text that fails to parse counts as no cost.
                items.get(position).precio_costo = 0;
            }

            // Worked example: a precio_unit of 120 with a cost of 90 gives a utilidad of 30, shown
            // through df. With a cost of 90 but a precio_unit of 0, the subtraction gives -90, so
            // it is reset to 0 and linea is shown instead.
            if( items.get(position).precio_costo > 0 ) {
                items.get(position).utilidad = items.get(position).precio_unit - items.get(position).precio_costo;
                if (items.get(position).precio_unit > 0)
                    holder.txtUtilidad.setText(df.format(items.get(position).utilidad));
                else {
                    items.get(position).utilidad = 0;
                    holder.txtUtilidad.setText(context.getText(R.string.linea));
                }
            }else{
                // With no positive cost, utilidad is 0 and linea is shown, whatever precio_unit
                // holds.
                items.get(position).utilidad = 0;
                holder.txtUtilidad.setText( context.getText(R.string.linea) );
            }
            // This runs after utilidad is updated, so the fragment's totals see the new cost and
            // profit together.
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
