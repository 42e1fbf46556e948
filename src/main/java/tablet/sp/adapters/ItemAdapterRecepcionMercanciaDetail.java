/*
 * Shows the product lines of a goods receipt for the Recepcion_Mercancia fragment, with two
 * editable fields per row: quantity and cost price. Each holder has two TextWatchers that parse
 * whatever is typed and write it straight back into the bean at the bound position. The cost
 * watcher also updates the margin, shown as unit price minus cost. df formats prices and
 * fractional amounts, and df2 formats amounts for PZ and PAR units. Because onBindViewHolder calls
 * setText on the watched fields, binding itself fires the watchers, so their positions must be set
 * first.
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
import tablet.sp.bean.BeanItemRecepcionMercanciaDetail;
import tablet.sp.bean.Constants;
import tablet.sp.frag.admin.admin.recepcion_mercancia.Recepcion_Mercancia;

public class ItemAdapterRecepcionMercanciaDetail extends RecyclerView.Adapter<ItemAdapterRecepcionMercanciaDetail.ViewHolder>
{
    private final LayoutInflater inflater;
    private final List<BeanItemRecepcionMercanciaDetail> items;
    private final Recepcion_Mercancia mFragment;
    /**
     * df formats prices and fractional amounts; df2 formats amounts for PZ and PAR units.
     */
    private final DecimalFormat df, df2;

    public ItemAdapterRecepcionMercanciaDetail(Recepcion_Mercancia mFragment, List<BeanItemRecepcionMercanciaDetail> data, DecimalFormat df, DecimalFormat df2)
    {
        this.mFragment = mFragment;
        this.inflater = LayoutInflater.from(mFragment.getContext());
        this.items = data;
        this.df = df;
        this.df2 = df2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(R.layout.item_recepcion_mercancia_detail, parent, false);
        // Each holder gets its own pair of watchers, which stay attached for the holder's life.
        return new ViewHolder(view, new CustomEditTextListener(), new CustomEditTextListener2());
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)
    {
        final BeanItemRecepcionMercanciaDetail beanItemRecepcionMercanciaDetail = items.get(position);
        // The setText calls below fire these watchers, so their positions must already point at
        // this item, or the previous item would be overwritten.
        holder.textWatcher.updatePosition(position);
        holder.textWatcher2.updatePosition(position, holder);

        // Rows alternate in colour: even positions such as 0 and 2 are grey, odd ones are white.
        if(position%2 == 0)
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        else
            holder.linear.setBackgroundResource(android.R.color.white);
        holder.txtClave				.setText(beanItemRecepcionMercanciaDetail.cve_prod);
        holder.txtProducto			.setText(beanItemRecepcionMercanciaDetail.nom_prod);
        holder.txtUnidadMedida		.setText(beanItemRecepcionMercanciaDetail.cve_unidad);
        holder.txtPrecioUnitario	.setText(df.format(beanItemRecepcionMercanciaDetail.precio_unit));
        // A zero cost means no cost has been entered: the field is left blank and the margin shows
        // the R.string.linea text.
        if(beanItemRecepcionMercanciaDetail.precio_costo == 0)
        {
            // This fires the cost watcher: the empty text fails to parse, so precio_costo stays 0.
            holder.txtPrecioCosto.setText("");
            holder.txtUtilidad.setText(mFragment.getText(R.string.linea));
        }
        else
        {
            holder.txtPrecioCosto.setText(df.format(beanItemRecepcionMercanciaDetail.precio_costo));
            // Margin example: unit price 120 and cost 95 show 25, formatted with df.
            holder.txtUtilidad.setText(df.format(beanItemRecepcionMercanciaDetail.precio_unit - beanItemRecepcionMercanciaDetail.precio_costo));
        }
        // Units 1 and 5 take whole quantities only
        if(beanItemRecepcionMercanciaDetail.id_unidad == Constants.PZ || beanItemRecepcionMercanciaDetail.id_unidad == Constants.PAR)
        {
            // Whole-number units use df2, and the number-only input type gives no decimal key.
            holder.txtMinimo.setText(df2.format(beanItemRecepcionMercanciaDetail.minimos));
            holder.txtInvActual.setText(df2.format(beanItemRecepcionMercanciaDetail.saldo_actual));
            holder.txtCantidad.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Zero or negative quantities show an empty field; its watcher then fails to parse ""
            // and stores 0, so a negative quantity becomes 0 on bind.
            if(beanItemRecepcionMercanciaDetail.cantidad > 0)
            {
                // The watcher parses this formatted text back, so the stored quantity becomes the
                // formatted value.
                holder.txtCantidad.setText(df2.format(beanItemRecepcionMercanciaDetail.cantidad));
            }
            else
            {
                holder.txtCantidad.setText("");
            }
        }
        else
        {
            holder.txtMinimo.setText(df.format(beanItemRecepcionMercanciaDetail.minimos));
            holder.txtInvActual.setText(df.format(beanItemRecepcionMercanciaDetail.saldo_actual));
            // The decimal flag lets fractional quantities be typed for other units.
            holder.txtCantidad.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            if(beanItemRecepcionMercanciaDetail.cantidad > 0)
            {
                holder.txtCantidad.setText(df.format(beanItemRecepcionMercanciaDetail.cantidad));
            }
            else
            {
                holder.txtCantidad.setText("");
            }
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    /**
     * Quantity watcher: keeps the bound item's cantidad in step with the field as the user types.
     */
    private class CustomEditTextListener implements TextWatcher
    {
        private int position;

        void updatePosition(int pos)
        {
            position = pos;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // Empty or unparsable text, such as a lone "-", throws NumberFormatException, and the
            // catch below stores 0.
            try
            {
                // Accept input like ".5" by prefixing a zero
                if(s.toString().startsWith("."))
                {
                    items.get(position).cantidad = Double.parseDouble("0" + s);
                }
                else
                {
                    items.get(position).cantidad = Double.parseDouble(s.toString());
                }
            }
            catch (Exception er) {items.get(position).cantidad = 0;}
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {}
    }

    /**
     * Cost watcher: it also holds the holder, because it must update that row's margin text on
     * each keystroke.
     */
    private class CustomEditTextListener2 implements TextWatcher
    {
        private int position;
        private ViewHolder holder;

        void updatePosition(int pos, ViewHolder holder)
        {
            position = pos;
            this.holder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // A failed parse, including empty text, stores 0, which the check below then shows as
            // the placeholder margin.
            try
            {
                if(s.toString().startsWith("."))
                {
                    items.get(position).precio_costo = Double.parseDouble("0" + s);
                }
                else
                {
                    items.get(position).precio_costo = Double.parseDouble(s.toString());
                }
            }
            catch (Exception er) {items.get(position).precio_costo = 0;}

            // Same rule as in binding: a zero cost shows the placeholder, any other cost shows
            // unit price minus cost.
            if(items.get(position).precio_costo == 0)
            {
                holder.txtUtilidad.setText(mFragment.getText(R.string.linea));
            }
            else
            {
                holder.txtUtilidad.setText(df.format(items.get(position).precio_unit - items.get(position).precio_costo));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {}
    }

    /**
     * findViewById and the watcher wiring run once per holder; later binds only move the watchers'
     * positions.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView    txtClave,
                    txtProducto,
                    txtUnidadMedida,
                    txtPrecioUnitario,
                    txtMinimo,
                    txtInvActual,
                    txtUtilidad;
        EditText    txtPrecioCosto,
                    txtCantidad;
        CustomEditTextListener textWatcher;
        CustomEditTextListener2 textWatcher2;
        LinearLayout linear;

        ViewHolder(View itemView, CustomEditTextListener textWatcher, CustomEditTextListener2 textWatcher2)
        {
            super(itemView);
            linear              = (LinearLayout)    itemView.findViewById(R.id.linear);
            txtClave			= (TextView)        itemView.findViewById(R.id.txtClave);
            txtProducto			= (TextView)        itemView.findViewById(R.id.txtProducto);
            txtUnidadMedida		= (TextView)        itemView.findViewById(R.id.txtUnidadMedida);
            txtMinimo			= (TextView)        itemView.findViewById(R.id.txtMinimo);
            txtInvActual		= (TextView)        itemView.findViewById(R.id.txtInvActual);
            txtPrecioCosto		= (EditText)        itemView.findViewById(R.id.txtPrecioCosto);
            txtCantidad			= (EditText)        itemView.findViewById(R.id.txtCantidad);
            txtPrecioUnitario	= (TextView)        itemView.findViewById(R.id.txtPrecioUnitario);
            txtUtilidad			= (TextView)        itemView.findViewById(R.id.txtUtilidad);
            this.textWatcher    =                   textWatcher;
            this.textWatcher2   =                   textWatcher2;
            // Each field has exactly one watcher, added here, so rebinding never adds another.
            txtPrecioCosto      .addTextChangedListener(textWatcher2);
            txtCantidad			.addTextChangedListener(textWatcher);
        }
    }
}
