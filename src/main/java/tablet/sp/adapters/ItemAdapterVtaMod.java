/*
 * Displays product modifiers with name, price and image inside the modifier dialog. Mode tipo
 * picks one of two roles: LISTA for the modifiers that can be chosen and SELECCIONADO for those
 * already picked. A tap on a row goes to Dialog_Modificador with the bean: selectedMod in LISTA
 * mode, deselected in SELECCIONADO mode. The Venta fragment supplies the inflater context, strings
 * and fallback drawable, while prices are formatted with the DecimalFormat and sign handed in.
 */
package tablet.sp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanVtaTicketMod;
import tablet.sp.frag.venta.venta.Venta;
import tablet.sp.frag.venta.venta.dialogs.Dialog_Modificador;
import tablet.sp.utils.BitmapUtils;

public class ItemAdapterVtaMod extends RecyclerView.Adapter<ItemAdapterVtaMod.ViewHolder> {

    private LayoutInflater inflater;
    private List<BeanVtaTicketMod> items;

    private DecimalFormat df;
    private String signo;
    /**
     * Mode flag, expected to be SELECCIONADO or LISTA. Any other value shows the remove icon and
     * makes taps do nothing.
     */
    private int tipo;

    private Dialog_Modificador dialog;
    private Venta context;

    public static final int SELECCIONADO = 1;
    public static final int LISTA = 2;

    public ItemAdapterVtaMod(Venta c, Dialog_Modificador d, List<BeanVtaTicketMod> items, DecimalFormat df, String signo, int tipo) {
        inflater = LayoutInflater.from(c.getContext());
        context = c;
        dialog = d;
        this.items = items;
        this.df = df;
        this.signo = signo;
        this.tipo = tipo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_modificador_venta, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.txtModificador.setText(items.get(position).nom_mod);

        // The free check tests precio_unit, but the amount shown is precio_venta. A zero unit
        // price shows the sin_precio string whatever precio_venta holds. With sign "$" and a df of
        // pattern 0.00, a precio_venta of 12.5 shows "$ 12.50".
        if (items.get(position).precio_unit == 0)
            viewHolder.txtPrecio.setText(context.getString(R.string.sin_precio));
        else
            viewHolder.txtPrecio.setText(signo + " " + df.format(items.get(position).precio_venta));

        // imagen_mod must not be null, since isEmpty is called on it. A non-empty value is decoded
        // into a bitmap by BitmapUtils, and an empty one falls back to categ256.
        if (!items.get(position).imagen_mod.isEmpty()) {
            viewHolder.image.setImageBitmap(BitmapUtils.getImageBitmap(items.get(position).imagen_mod));
        } else {
            viewHolder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.categ256));
        }

        // btnQuitar gets no listener of its own here; it only marks rows of the selected list, and
        // taps are handled by the row.
        if (tipo == LISTA) {
            viewHolder.btnQuitar.setVisibility(View.GONE);
        } else {
            viewHolder.btnQuitar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AppCompatImageView btnQuitar;
        AppCompatImageView image;
        TextView txtModificador, txtPrecio;


        public ViewHolder(View v) {
            super(v);
            // The listener goes on the row root, so the whole row acts as the tap target for
            // selecting or deselecting.
            v.setOnClickListener(this);

            image = v.findViewById(R.id.image);
            btnQuitar = v.findViewById(R.id.btnQuitar);
            txtModificador = v.findViewById(R.id.txtModificador);
            txtPrecio = v.findViewById(R.id.txtPrecio);
        }

        @Override
        public void onClick(View v) {
            // Reads the position at click time, so the bean sent matches the row currently shown.
            if (tipo == SELECCIONADO)
                dialog.deselected(items.get(getPosition()));
            else if (tipo == LISTA)
                dialog.selectedMod(items.get(getPosition()));
        }
    }
}
