/*
 * Renders received-inventory lines in a RecyclerView and lets the user type a quantity for each
 * line, writing the parsed number straight into that bean's cantidad field. Each view holder has
 * one CustomEditTextListener attached to both quantity fields, and onBindViewHolder points it at
 * the current position before setting any text. The unit id decides which quantity field is shown:
 * the first for PZ or PAR units, the second for any other unit, with the other pair set to GONE.
 * Rows alternate gray and white backgrounds by position.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemInventarioRecepcion;
import tablet.sp.bean.Constants;

public class ItemAdapterInventarioRecepcion extends RecyclerView.Adapter<ItemAdapterInventarioRecepcion.ViewHolder> {
    private final LayoutInflater inflater;
    private final List<BeanItemInventarioRecepcion> items;
    private final Context context;

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear;
        TextView txtLote;
        TextView txtProducto;
        TextView txtClave;

        TextView txtInvActual;
        TextView txtUnidadMedida;
        /**
         * lblCantidad and txtCantidad serve PZ and PAR units, and lblCantidad2 and txtCantidad2
         * serve all other units; a row shows only one of the two pairs.
         */
        TextInputLayout lblCantidad;
        EditText txtCantidad;
        TextInputLayout lblCantidad2;
        EditText txtCantidad2;
        TextView txtPrecioUnitario;
        TextView txtUtilidad;
        /**
         * One watcher per holder, shared by both EditTexts; its position is reset on every bind.
         */
        CustomEditTextListener textWatcher;

        ViewHolder(View itemView, CustomEditTextListener listener) {
            super(itemView);

            linear = (LinearLayout)itemView.findViewById(R.id.linear);

            txtLote             = (TextView) itemView.findViewById(R.id.txtLote);
            txtClave            = (TextView) itemView.findViewById(R.id.txtClave);
            txtProducto         = (TextView) itemView.findViewById(R.id.txtProducto);

            txtInvActual        = (TextView) itemView.findViewById(R.id.txtInvActual);
            txtUnidadMedida     = (TextView) itemView.findViewById(R.id.txtUnidadMedida);
            lblCantidad         = (TextInputLayout) itemView.findViewById(R.id.lblCantidad);
            txtCantidad         = (EditText) itemView.findViewById(R.id.txtCantidad);
            lblCantidad2         = (TextInputLayout) itemView.findViewById(R.id.lblCantidad2);
            txtCantidad2        = (EditText) itemView.findViewById(R.id.txtCantidad2);
            txtPrecioUnitario   = (TextView) itemView.findViewById(R.id.txtPrecioUnitario);
            txtUtilidad         = (TextView) itemView.findViewById(R.id.txtUtilidad);

            this.textWatcher = listener;

            // Edits to either field go through the same watcher and so update the same bean's
            // cantidad.
            txtCantidad.addTextChangedListener(listener);
            txtCantidad2.addTextChangedListener(listener);

        }
    }

    public ItemAdapterInventarioRecepcion(Context mContext, List<BeanItemInventarioRecepcion> item) {
        context = mContext;
        inflater = LayoutInflater.from(mContext);
        items = item;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_inventario_recepcion, parent, false);
        return new ViewHolder(view, new CustomEditTextListener());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This must come before the setText calls below, because setText fires onTextChanged; with
        // a stale position the watcher would overwrite the cantidad of the row this holder showed
        // before.
        holder.textWatcher.updatePosition(position);

        if (position % 2 == 0) {
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        } else {
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        holder.txtLote.setText(items.get(position).lote);
        holder.txtClave.setText(items.get(position).cve_prod);
        holder.txtProducto.setText(items.get(position).nom_prod);

        // Example: for a unit other than PZ and PAR, txtCantidad2 is shown and txtCantidad is
        // hidden; for PZ or PAR it is the reverse. The current stock line is filled the same way
        // in both branches.
        if (items.get(position).id_unidad != Constants.PZ && items.get(position).id_unidad != Constants.PAR) {
            holder.lblCantidad.setVisibility(View.GONE);
            holder.txtCantidad.setVisibility(View.GONE);
            holder.lblCantidad2.setVisibility(View.VISIBLE);
            holder.txtCantidad2.setVisibility(View.VISIBLE);

            holder.txtInvActual.setText(String.valueOf(items.get(position).cantidad_origen));

            // A cantidad of 5 is shown as "5.0", which the watcher parses back to 5.0. A cantidad
            // of 0 or less shows an empty field, and setText("") then makes the watcher parse "",
            // which fails and stores 0, so a negative value becomes 0 on bind.
            if (items.get(position).cantidad > 0) {
                holder.txtCantidad2.setText(String.valueOf(items.get(position).cantidad));
            } else {
                holder.txtCantidad2.setText("");
            }
        } else {
            holder.lblCantidad.setVisibility(View.VISIBLE);
            holder.txtCantidad.setVisibility(View.VISIBLE);
            holder.lblCantidad2.setVisibility(View.GONE);
            holder.txtCantidad2.setVisibility(View.GONE);

            holder.txtInvActual.setText(String.valueOf(items.get(position).cantidad_origen));

            // Same rule as the other branch, applied to the first quantity field.
            if (items.get(position).cantidad > 0) {
                holder.txtCantidad.setText(String.valueOf(items.get(position).cantidad));
            } else {
                holder.txtCantidad.setText("");
            }

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Parses the text of the bound row's quantity field on every change and stores the result; it
     * holds only the position set by updatePosition.
     */
    private class CustomEditTextListener implements TextWatcher {
        private int position;

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (s.toString().startsWith(".")) {
                    items.get(position).cantidad = Double.parseDouble("0" + s.toString());
                } else {
                    items.get(position).cantidad = Double.parseDouble(s.toString());
                }
            } catch (Exception e) {
                // Any text that does not parse, such as "" after clearing the field or a lone "-",
                // stores 0.
                items.get(position).cantidad = 0;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
