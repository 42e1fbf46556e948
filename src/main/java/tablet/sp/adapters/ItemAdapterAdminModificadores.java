/*
 * Shows a list of Mod records as RecyclerView rows with code, name, unit, portion and stock
 * limits, tax keys and prices, plus a status checkbox and two icons. Each row holder owns one
 * checkbox listener and one click listener. onBindViewHolder points both listeners at the row's
 * current position before it fills the views. Changing the checkbox writes an id_sinc value for
 * that modifier to tab_modificadores through the shared DatabaseManager and copies the new state
 * into the in-memory item. Tapping an icon opens an image dialog or an items dialog for that
 * modifier.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.dialogs.Dialog_Imagen;
import tablet.sp.dialogs.Dialog_Items;
import tablet.sp.model.Mod;

public class ItemAdapterAdminModificadores extends RecyclerView.Adapter<ItemAdapterAdminModificadores.ViewHolder> {

    private LayoutInflater inflater;
    private List<Mod> items;
    private Context context;

    /**
     * Formats are chosen per field: df2 for quantities in PZ or PAR units, df for quantities in
     * any other unit, and df4 for both prices.
     */
    private DecimalFormat df;
    private DecimalFormat df2;
    private DecimalFormat df4;

    public ItemAdapterAdminModificadores(Context context, List<Mod> items, DecimalFormat df4, DecimalFormat df2, DecimalFormat df) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;

        this.df4 = df4;
        this.df2 = df2;
        this.df = df;
    }

    /**
     * Sets selected on the item at position and clears it on every other item, so at most one row
     * is highlighted; a position outside the list leaves none selected. Nothing is notified here,
     * so the caller must refresh the adapter before the highlight appears.
     */
    public void selectedItem(int position) {
        int cont = 0;
        for (Mod item : items) {
            if (cont == position) item.selected = true;
            else item.selected = false;

            cont++;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_modificador, parent, false);
        // Each holder gets its own listener instances, so a recycled row can be pointed at a new
        // position without affecting other rows.
        return new ViewHolder(view, new MyCheckOnChange(), new MyClickListener());
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        // Positions are updated before the checkbox is set below, so any change event fired during
        // binding is compared against this row's item and not a previous one.
        viewHolder.onChange.updatePosition(i);
        viewHolder.clickListener.updatePosition(i);

        // The selection colour takes priority over the stripes; an unselected row 2 gets
        // gris_fondo and an unselected row 3 gets white.
        if (items.get(i).selected) {
            viewHolder.linear.setBackgroundResource(R.color.item_selected_list);
        } else {
            if (i % 2 == 0) viewHolder.linear.setBackgroundResource(R.color.gris_fondo);
            else viewHolder.linear.setBackgroundResource(android.R.color.white);
        }

        // INVISIBLE rather than GONE keeps each icon's space in the row layout whether or not it
        // is shown.
        if (items.get(i).imagen_mod.equals(""))
            viewHolder.imgImagen.setVisibility(View.INVISIBLE);
        else viewHolder.imgImagen.setVisibility(View.VISIBLE);

        if (items.get(i).num_proveedores == 0)
            viewHolder.imgProveedor.setVisibility(View.INVISIBLE);
        else viewHolder.imgProveedor.setVisibility(View.VISIBLE);

        viewHolder.txtClave.setText(items.get(i).cve_mod);
        viewHolder.txtNombre.setText(items.get(i).nom_mod);
        viewHolder.txtUnidadMedida.setText(items.get(i).cve_unidad);

        // PZ and PAR units format portion, maximum and minimum with df2; every other unit uses df.
        if (items.get(i).id_unidad == Constants.PZ || items.get(i).id_unidad == Constants.PAR) {
            viewHolder.txtPorcion.setText(df2.format(items.get(i).cant_porcion));
            viewHolder.txtMaximos.setText(df2.format(items.get(i).maximos));
            viewHolder.txtMinimo.setText(df2.format(items.get(i).minimos));
        } else {
            viewHolder.txtPorcion.setText(df.format(items.get(i).cant_porcion));
            viewHolder.txtMaximos.setText(df.format(items.get(i).maximos));
            viewHolder.txtMinimo.setText(df.format(items.get(i).minimos));
        }

        viewHolder.txtObservaciones.setText(items.get(i).observaciones_mod);
        viewHolder.txtClaveIVA.setText(items.get(i).cve_iva);
        viewHolder.txtIVA.setText(items.get(i).nom_iva);
        viewHolder.txtClaveIEPS.setText(items.get(i).cve_ieps);
        viewHolder.txtIEPS.setText(items.get(i).nom_ieps);
        viewHolder.txtClaveISR.setText(items.get(i).cve_isr);
        viewHolder.txtISR.setText(items.get(i).nom_isr);

        // A zero price shows "-" instead of a formatted zero. The price type also shows "-"
        // whenever the unit price is zero, even if the sale price is not zero.
        viewHolder.txtPrecioUnit.setText(items.get(i).precio_unit == 0 ? "-" : df4.format(items.get(i).precio_unit));
        viewHolder.txtPrecioVentaIVA.setText(items.get(i).precio_venta == 0 ? "-" : df4.format(items.get(i).precio_venta));
        viewHolder.txtTipoPrecio.setText(items.get(i).precio_unit == 0 ? "-" : items.get(i).band_precio_con_iva);
        // setChecked can fire MyCheckOnChange here, but the new state equals item.isChecked, so
        // the listener skips the database write.
        viewHolder.switchEstatus.setChecked(items.get(i).isChecked);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Checkbox listener for one row holder. Its position is whatever onBindViewHolder last set for
     * that row.
     */
    private class MyCheckOnChange implements CompoundButton.OnCheckedChangeListener {
        private int position;

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            //Si el valor cambio
            if(items.get(position).isChecked != isChecked) {
                // The database is opened only when the state really changed, and each open is
                // paired with the closeDatabase call below.
                SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

                // Checked and unchecked store two different id_sinc values for the row whose
                // id_mod matches. The item's isChecked is updated afterward, so a repeated event
                // with the same state does nothing.
                if(isChecked) db.execSQL("UPDATE tab_modificadores SET id_sinc = 1 WHERE id_mod = " + items.get(position).id_mod);
                else db.execSQL("UPDATE tab_modificadores SET id_sinc = 5 WHERE id_mod = " + items.get(position).id_mod);

                //Se actualiza el valor
                items.get(position).isChecked = isChecked;

                DatabaseManager.getInstance().closeDatabase();
            }
        }
    }

    /**
     * Finds every child view once per inflated row and attaches the holder's listeners; later
     * binds only change text, visibility, background and position.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linear;
        TextView txtClave;
        TextView txtNombre;
        TextView txtUnidadMedida;
        TextView txtPorcion;
        TextView txtMaximos;
        TextView txtMinimo;
        TextView txtObservaciones;
        TextView txtClaveIVA;
        TextView txtIVA;
        TextView txtClaveIEPS;
        TextView txtIEPS;
        TextView txtClaveISR;
        TextView txtISR;
        TextView txtPrecioUnit;
        TextView txtPrecioVentaIVA;
        TextView txtTipoPrecio;
        AppCompatImageView imgImagen;
        AppCompatImageView imgProveedor;
        MyCheckOnChange onChange;
        MyClickListener clickListener;
        AppCompatCheckBox switchEstatus;

        ViewHolder(View itemView, MyCheckOnChange onChange, MyClickListener clickListener) {
            super(itemView);

            this.onChange = onChange;
            this.clickListener = clickListener;

            linear = (LinearLayout)itemView.findViewById(R.id.linear);
            txtClave = (TextView)itemView.findViewById(R.id.txtClave);
            txtNombre = (TextView)itemView.findViewById(R.id.txtNombre);
            txtUnidadMedida= (TextView)itemView.findViewById(R.id.txtUnidadMedida);
            txtPorcion = (TextView)itemView.findViewById(R.id.txtPorcion);
            txtMaximos = (TextView)itemView.findViewById(R.id.txtMaximos);
            txtMinimo = (TextView)itemView.findViewById(R.id.txtMinimo);
            txtObservaciones = (TextView)itemView.findViewById(R.id.txtObservaciones);
            txtClaveIVA = (TextView)itemView.findViewById(R.id.txtClaveIVA);
            txtIVA = (TextView)itemView.findViewById(R.id.txtIVA);
            txtClaveIEPS = (TextView)itemView.findViewById(R.id.txtClaveIEPS);
            txtIEPS = (TextView)itemView.findViewById(R.id.txtIEPS);
            txtClaveISR = (TextView)itemView.findViewById(R.id.txtClaveISR);
            txtISR = (TextView)itemView.findViewById(R.id.txtISR);
            txtPrecioUnit = (TextView)itemView.findViewById(R.id.txtPrecioUnit);
            txtPrecioVentaIVA = (TextView)itemView.findViewById(R.id.txtPrecioVentaIVA);
            txtTipoPrecio = (TextView)itemView.findViewById(R.id.txtTipoPrecio);

            imgImagen = (AppCompatImageView)itemView.findViewById(R.id.imgImagen);
            imgProveedor = (AppCompatImageView)itemView.findViewById(R.id.imgProveedor);

            // Both icons share one listener, which tells them apart by view id.
            imgImagen.setOnClickListener(clickListener);
            imgProveedor.setOnClickListener(clickListener);

            switchEstatus = (AppCompatCheckBox)itemView.findViewById(R.id.switchEstatus);
            switchEstatus.setOnCheckedChangeListener(onChange);
        }
    }

    /**
     * Opens a dialog for the row's modifier: the image icon passes imagen_mod, and the supplier
     * icon passes id_mod with the constant 1. Clicks on any other view are ignored.
     */
    private class MyClickListener implements View.OnClickListener {
        private int position;

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.imgImagen) {
                Dialog_Imagen di = new Dialog_Imagen(context, items.get(position).imagen_mod);
                di.onCreate();
            } else if (id == R.id.imgProveedor) {
                Dialog_Items pr = new Dialog_Items(context, items.get(position).id_mod, 1);
                pr.onCreate();
            }
        }
    }
}
