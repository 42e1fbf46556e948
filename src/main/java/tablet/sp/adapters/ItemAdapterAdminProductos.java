/*
 * Fills the rows of a product administration table from `Prod` records, showing keys, names, tax
 * and category pairs, cost, three price tiers with margins, stock limits, counts and flags. Each
 * row has an active checkbox and three icons, and every holder owns one listener of each kind.
 * Those listeners are given the current position on each bind. A checkbox change updates the
 * record, writes its sync state through `DBUtils`, and refreshes the frame's sale fragment. The
 * icons open image or item dialogs for the product. `selectedItem` only marks records, so the
 * caller must trigger the redraw.
 */
package tablet.sp.adapters;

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

import tablet.sp.Activity_Frame;
import tablet.sp.R;
import tablet.sp.bean.Constants;
import tablet.sp.db.DBUtils;
import tablet.sp.dialogs.Dialog_Imagen;
import tablet.sp.dialogs.Dialog_Items;
import tablet.sp.model.Prod;
import tablet.sp.utils.SessionManager;

public class ItemAdapterAdminProductos extends RecyclerView.Adapter<ItemAdapterAdminProductos.ViewHolder> {
    /**
     * Records are changed in place: `selected` by `selectedItem`, and `isChecked` and `id_sinc` by
     * the checkbox listener.
     */
    private List<Prod> items;
    private LayoutInflater inflater;
    private Activity_Frame context;
    /**
     * As used below, `df4` formats unit prices, `df2` formats counts and the stock limits of piece
     * or pair units, and `df` formats cost, sale price, utility and the other stock limits.
     */
    private DecimalFormat df4,df2,df;
    /**
     * Compared to "n" ignoring case on every bind, so it must not be null. Any other value shows
     * the cost and utility columns.
     */
    private String vender_con_inventario;

    public ItemAdapterAdminProductos(Activity_Frame context, List<Prod> items, DecimalFormat df4, DecimalFormat df2, DecimalFormat df, String vender_con_inventario) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.df4 = df4;
        this.df2 = df2;
        this.df = df;
        this.vender_con_inventario = vender_con_inventario;
    }

    //Selected
    public void selectedItem(int position) {
        // Exactly one record ends up selected, the one at `position`. A position outside the
        // range, such as -1, clears every record. For example, `selectedItem(2)` on four items
        // sets false, false, true, false. Nothing is redrawn here.
        int currentItem = 0;
        for (Prod mod : items) {
            mod.selected = (currentItem == position);
            currentItem++;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_producto, parent, false);
        return new ViewHolder(view, new MyCheckOnChange(), new MyClickListener());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Defensive exit; no field is touched for a null holder.
        if (holder == null)
            return;

        // Both listeners are rebound before the checkbox state is set below. A selected record
        // gets the highlight color; otherwise rows alternate, with even positions gray and odd
        // positions white.
        holder.onChange.updatePosition(position);
        holder.clickListener.updatePosition(position);

        //Selected
        if( items.get(position).selected )
            holder.linear.setBackgroundResource(R.color.item_selected_list);
        else
            if ( (position % 2) == 0 )
                holder.linear.setBackgroundResource(R.color.gris_fondo);
            else
                holder.linear.setBackgroundResource(android.R.color.white);

        // Text fields are copied as stored; each tax and the category are shown as a key column
        // next to a name column.
        holder.txtClave.setText(items.get(position).cve_prod);
        holder.txtNombre.setText(items.get(position).nom_prod);
        holder.txtCodigoBarras.setText(items.get(position).cod_barras_prod);
        holder.txtClaveIVA.setText(items.get(position).cve_iva);
        holder.txtIVA.setText(items.get(position).nom_iva);
        holder.txtClaveIEPS.setText(items.get(position).cve_ieps);
        holder.txtIEPS.setText(items.get(position).nom_ieps);
        holder.txtClaveISR.setText(items.get(position).cve_isr);
        holder.txtISR.setText(items.get(position).nom_isr);
        holder.txtClaveCategoria.setText(items.get(position).cve_cat);
        holder.txtCategoria.setText(items.get(position).nom_cat);
        holder.txtUnidadMedida.setText(items.get(position).cve_unidad);

        //Precio Costo
        if( vender_con_inventario.equalsIgnoreCase("n") ) {
            // Both branches set visibility explicitly because a recycled holder keeps whatever
            // visibility its previous row left.
            holder.txtPrecioCosto.setVisibility(View.GONE);
            holder.txtUtilidad1.setVisibility(View.GONE);
            holder.txtUtilidad2.setVisibility(View.GONE);
            holder.txtUtilidad3.setVisibility(View.GONE);
        } else {
            holder.txtPrecioCosto.setVisibility(View.VISIBLE);
            holder.txtUtilidad1.setVisibility(View.VISIBLE);
            holder.txtUtilidad2.setVisibility(View.VISIBLE);
            holder.txtUtilidad3.setVisibility(View.VISIBLE);
        }

        // A cost of zero or less shows the `linea` string instead of a number.
        if( items.get(position).precio_costo > 0 )
            holder.txtPrecioCosto.setText(df.format(items.get(position).precio_costo));
        else
            holder.txtPrecioCosto.setText( context.getString(R.string.linea) );

        //Precio Unitario 1
        if (items.get(position).precio_unit1 > 0) {
            // A tier is shown only when its unit price is above zero. Otherwise its unit price,
            // sale price and utility all show `linea`. For example, with `precio_unit2` = 0, tier
            // 2 shows three placeholders even if `precio_venta2` is nonzero.
            holder.txtPrecioUnit1.setText(df4.format(items.get(position).precio_unit1));
            holder.txtPrecioVentaIVA1.setText(df.format(items.get(position).precio_venta1));
            holder.txtUtilidad1.setText(df.format(items.get(position).utilidad1));
        } else {
            holder.txtPrecioUnit1.setText(context.getString(R.string.linea));
            holder.txtPrecioVentaIVA1.setText(context.getString(R.string.linea));
            holder.txtUtilidad1.setText(context.getString(R.string.linea));
        }

        //Precio Unitario 2
        if (items.get(position).precio_unit2 > 0) {
            // Same rule as tier 1, applied to tier 2.
            holder.txtPrecioUnit2.setText(df4.format(items.get(position).precio_unit2));
            holder.txtPrecioVentaIVA2.setText(df.format(items.get(position).precio_venta2));
            holder.txtUtilidad2.setText(df.format(items.get(position).utilidad2));
        } else {
            holder.txtPrecioUnit2.setText(context.getString(R.string.linea));
            holder.txtPrecioVentaIVA2.setText(context.getString(R.string.linea));
            holder.txtUtilidad2.setText(context.getString(R.string.linea));
        }

        //Precio Unitario 3
        if (items.get(position).precio_unit3 > 0) {
            // Same rule as tier 1, applied to tier 3.
            holder.txtPrecioUnit3.setText(df4.format(items.get(position).precio_unit3));
            holder.txtPrecioVentaIVA3.setText(df.format(items.get(position).precio_venta3));
            holder.txtUtilidad3.setText(df.format(items.get(position).utilidad3));
        } else {
            holder.txtPrecioUnit3.setText(context.getString(R.string.linea));
            holder.txtPrecioVentaIVA3.setText(context.getString(R.string.linea));
            holder.txtUtilidad3.setText(context.getString(R.string.linea));
        }

        //Unidad Decimal
        if(items.get(position).id_unidad == Constants.PZ || items.get(position).id_unidad == Constants.PAR) {
            // Units whose id equals `Constants.PZ` or `Constants.PAR` use `df2`; every other unit
            // uses `df`.
            holder.txtMaximos.setText(df2.format(items.get(position).maximos));
            holder.txtMinimo.setText(df2.format(items.get(position).minimos));
        } else {
            holder.txtMaximos.setText(df.format(items.get(position).maximos));
            holder.txtMinimo.setText(df.format(items.get(position).minimos));
        }

        // Modifier count, validity days and pieces per box all use `df2`.
        holder.txtModificadores.setText(df2.format(items.get(position).num_modificadores));
        holder.txtDiasVigencia.setText(df2.format(items.get(position).dias_vigencia));
        holder.txtPiezasCaja.setText(df2.format(items.get(position).piezas_x_caja));
        holder.txtObservaciones.setText(items.get(position).observaciones_prod);

        // A stored "s" or "S" shows a lowercase "s"; any other value shows an empty cell. The
        // field must not be null, and the same holds for the manual price flag below.
        if( items.get(position).band_comentario_venta.equalsIgnoreCase("s") )
            holder.txtBandComentarioExtra.setText("s");
        else
            holder.txtBandComentarioExtra.setText("");

        holder.txtConceptoCommets.setText(items.get(position).concepto_comentario);

        if( items.get(position).band_precio_manual.equalsIgnoreCase("s") )
            holder.txtBandPrecioManual.setText("s");
        else
            holder.txtBandPrecioManual.setText("");

        // By this point the checkbox listener already holds this position and the record's
        // `isChecked`, so setting the stored value writes nothing. The image, provider and
        // modifier icons that follow are made INVISIBLE rather than GONE, so they keep their space
        // in the row. Each icon is hidden when the product's image is an empty string or its
        // provider or modifier count is zero.
        holder.switchEstatus.setChecked( items.get(position).isChecked );

        //Imagen del Producto
        if( items.get(position).imagen_prod.equals("") )
            holder.imgImagen.setVisibility(View.INVISIBLE);
        else
            holder.imgImagen.setVisibility(View.VISIBLE);

        //No mostrarlo si no tiene ProveedorProducto
        if( items.get(position).num_proveedores == 0 )
            holder.imgProveedor.setVisibility(View.INVISIBLE);
        else
            holder.imgProveedor.setVisibility(View.VISIBLE);

        //No mostrar si no posee Modificadores
        if( items.get(position).num_mods == 0 )
            holder.imgModificador.setVisibility(View.INVISIBLE);
        else
            holder.imgModificador.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up every view once at creation and wires the row's listeners to them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        MyCheckOnChange onChange;
        MyClickListener clickListener;
        LinearLayout linear;
        TextView txtClaveCategoria,txtCategoria,txtClaveIVA,txtIVA,txtClaveIEPS,txtIEPS,txtClaveISR,txtISR,txtClave,txtNombre,txtPrecioCosto,
                txtUtilidad1,txtPrecioUnit1,txtPrecioVentaIVA1,txtUtilidad2,txtPrecioUnit2,txtPrecioVentaIVA2,txtUtilidad3,txtPrecioUnit3,txtPrecioVentaIVA3,
                txtUnidadMedida,txtMaximos,txtMinimo,txtCodigoBarras,txtPiezasCaja,txtModificadores,txtDiasVigencia,txtObservaciones,txtBandComentarioExtra,
                txtConceptoCommets,txtBandPrecioManual;
        AppCompatImageView imgProveedor,imgImagen,imgModificador;
        AppCompatCheckBox switchEstatus;

        ViewHolder(View itemView, MyCheckOnChange onChange, MyClickListener clickListener) {
            super(itemView);

            this.onChange = onChange;
            this.clickListener = clickListener;
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
            txtClave = (TextView) itemView.findViewById(R.id.txtClave);
            txtNombre = (TextView) itemView.findViewById(R.id.txtNombre);
            txtCodigoBarras = (TextView) itemView.findViewById(R.id.txtCodigoBarras);
            txtClaveCategoria = (TextView) itemView.findViewById(R.id.txtClaveCategoria);
            txtCategoria = (TextView) itemView.findViewById(R.id.txtCategoria);
            txtClaveIVA = (TextView) itemView.findViewById(R.id.txtClaveIVA);
            txtIVA = (TextView) itemView.findViewById(R.id.txtIVA);
            txtClaveIEPS = (TextView) itemView.findViewById(R.id.txtClaveIEPS);
            txtIEPS = (TextView) itemView.findViewById(R.id.txtIEPS);
            txtClaveISR = (TextView) itemView.findViewById(R.id.txtClaveISR);
            txtISR = (TextView) itemView.findViewById(R.id.txtISR);
            txtPrecioCosto = (TextView) itemView.findViewById(R.id.txtPrecioCosto);
            txtUtilidad1 = (TextView) itemView.findViewById(R.id.txtUtilidad1);
            txtUtilidad2 = (TextView) itemView.findViewById(R.id.txtUtilidad2);
            txtUtilidad3 = (TextView) itemView.findViewById(R.id.txtUtilidad3);
            txtPrecioUnit1 = (TextView) itemView.findViewById(R.id.txtPrecioUnit1);
            txtPrecioUnit2 = (TextView) itemView.findViewById(R.id.txtPrecioUnit2);
            txtPrecioUnit3 = (TextView) itemView.findViewById(R.id.txtPrecioUnit3);
            txtPrecioVentaIVA1 = (TextView) itemView.findViewById(R.id.txtPrecioVentaIVA1);
            txtPrecioVentaIVA2 = (TextView) itemView.findViewById(R.id.txtPrecioVentaIVA2);
            txtPrecioVentaIVA3 = (TextView) itemView.findViewById(R.id.txtPrecioVentaIVA3);
            txtUnidadMedida = (TextView) itemView.findViewById(R.id.txtUnidadMedida);
            txtMaximos = (TextView) itemView.findViewById(R.id.txtMaximos);
            txtMinimo = (TextView) itemView.findViewById(R.id.txtMinimo);
            txtPiezasCaja = (TextView) itemView.findViewById(R.id.txtPiezasCaja);
            txtModificadores = (TextView) itemView.findViewById(R.id.txtModificadores);
            txtDiasVigencia = (TextView) itemView.findViewById(R.id.txtDiasVigencia);
            txtObservaciones = (TextView) itemView.findViewById(R.id.txtObservaciones);
            txtBandComentarioExtra = (TextView) itemView.findViewById(R.id.txtBandComentarioExtra);
            txtConceptoCommets = (TextView) itemView.findViewById(R.id.txtConceptoCommets);
            txtBandPrecioManual = (TextView) itemView.findViewById(R.id.txtBandPrecioManual);

            imgImagen = (AppCompatImageView) itemView.findViewById(R.id.imgImagen);
            // One click listener serves all three icons and tells them apart by view id.
            imgImagen.setOnClickListener(clickListener);

            imgProveedor = (AppCompatImageView) itemView.findViewById(R.id.imgProveedor);
            imgProveedor.setOnClickListener(clickListener);

            imgModificador = (AppCompatImageView) itemView.findViewById(R.id.imgModificador);
            imgModificador.setOnClickListener(clickListener);

            switchEstatus = (AppCompatCheckBox) itemView.findViewById(R.id.switchEstatus);
            // Any change to the checkbox, whether a user tap or `setChecked` during bind, reaches
            // this listener.
            switchEstatus.setOnCheckedChangeListener(onChange);

            // Country 5 has no IEPS/ISR taxes
            if( SessionManager.getInstance().getIdPais() == 5 ) {
                // The country is read only when a holder is created, and nothing in this adapter
                // makes these columns visible again.
                txtClaveIEPS.setVisibility(View.GONE);
                txtIEPS.setVisibility(View.GONE);
                txtClaveISR.setVisibility(View.GONE);
                txtISR.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Persists the active state of the product at the bound position.
     */
    private class MyCheckOnChange implements CompoundButton.OnCheckedChangeListener {
        private int position;
        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Acts only when the new state differs from the record, which filters out the
            // `setChecked` calls made while binding.
            if( items.get(position).isChecked != b ) {
                // Sync state: 1 = active, 5 = deactivated
                if( b )
                    items.get(position).id_sinc = 1;
                else
                    items.get(position).id_sinc = 5;

                // The record is updated before the database call, and `DBUtils` receives the
                // table, the key column, the product id and the new sync value.
                items.get(position).isChecked = b;
                DBUtils.UpdateId_Sinc("tab_productos","id_prod",items.get(position).id_prod,items.get(position).id_sinc);

                // The frame's `frag_venta` must be non-null here, because it is told to update its
                // categories and products after every change.
                context.frag_venta.updateCategsProds();
            }
        }
    }

    private class MyClickListener implements View.OnClickListener {
        private int position;
        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The image icon passes the product's image value to `Dialog_Imagen`. The provider and
            // modifier icons open `Dialog_Items` with the product id and a mode of 2 or 3.
            int id = v.getId();
            if (id == R.id.imgImagen) {
                new Dialog_Imagen(context, items.get(position).imagen_prod).onCreate();
            } else if (id == R.id.imgProveedor) { //Mostrar Proveedores de ese Prod
                new Dialog_Items(context, items.get(position).id_prod, 2).onCreate();
            } else if (id == R.id.imgModificador) {
                new Dialog_Items(context, items.get(position).id_prod, 3).onCreate();
            }
        }
    }
}
