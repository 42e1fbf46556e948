/*
 * Feeds a RecyclerView with one of four sales reports (by day, by ticket, by product line, or by
 * category), all drawn from the same row layout. The public type field picks which list
 * getItemCount sizes from and which section onBindViewHolder fills, and the other three sections
 * of each row are hidden. Every holder is built with views for all four sections. The country id
 * given to the constructor decides, once per holder, whether the IEPS and ISR views of the day,
 * ticket and product sections are hidden. Only the list that matches type is ever read.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemRepVentaXCateg;
import tablet.sp.bean.BeanItemRepVentaXDia;
import tablet.sp.bean.BeanItemRepVentaXProducto;
import tablet.sp.bean.BeanItemRepVentaXTicket;

public class ItemAdapterRepVta extends RecyclerView.Adapter<ItemAdapterRepVta.ViewHolder> {

    /**
     * These four values are the only ones type is meant to hold; getItemCount and onBindViewHolder
     * both switch on them, so a new report needs a case in both places and a section in the
     * layout.
     */
    private static final int VENTAS_X_DIA = 0;
    private static final int VENTAS_X_TICKET = 1;
    private static final int VENTAS_X_PRODS = 2;
    private static final int VENTAS_X_CATEGS = 3;
    private LayoutInflater inflater;

    /**
     * Type is public and starts at 0, which is VENTAS_X_DIA, so the day report shows until a
     * caller changes it. Changing it alters both the count and the bound section, so the
     * RecyclerView has to be told the data set changed before it asks again.
     */
    public int type;
    /**
     * One list per report type, each kept as passed in; the three lists not selected by type are
     * never touched.
     */
    private final List<BeanItemRepVentaXDia> itemsDia;
    private List<BeanItemRepVentaXTicket> itemsTickets;
    private List<BeanItemRepVentaXProducto> itemsProds;
    private List<BeanItemRepVentaXCateg> itemsCats;

    // Id del pais
    private int id_pais;

    /**
     * The arguments run in the same order as the constants (day, ticket, product, category),
     * followed by the country id that the holders read.
     */
    public ItemAdapterRepVta(Context context, List<BeanItemRepVentaXDia> si, List<BeanItemRepVentaXTicket> st, List<BeanItemRepVentaXProducto> sp, List<BeanItemRepVentaXCateg> sc, int pais){
        inflater = LayoutInflater.from(context);
        itemsDia = si;
        itemsTickets = st;
        itemsProds = sp;
        itemsCats = sc;
        id_pais = pais;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All four report types share one layout, and each row carries the views for every
        // section, so viewType is ignored and any holder can show any report.
        View view = inflater.inflate(R.layout.item_rep_venta, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The background is set on every bind because holders are recycled: even positions (0, 2,
        // 4) get gris_fondo and odd ones white, and skipping a branch would leave a reused row
        // with its old color.
        if (position % 2 == 0)
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        else
            holder.linear.setBackgroundResource(android.R.color.white);

        // All four sections are hidden before the switch so that a holder recycled after type
        // changed does not keep its old section visible next to the new one. Only the selected
        // case makes one visible again.
        holder.linearDia.setVisibility(View.GONE);
        holder.linearTicket.setVisibility(View.GONE);
        holder.linearDet.setVisibility(View.GONE);
        holder.linearCateg.setVisibility(View.GONE);

        // The type value selects the list to read at this position; getItemCount sized the adapter
        // from the same list, so the position stays within its range.
        switch (type){
            case VENTAS_X_DIA:
                holder.linearDia.setVisibility(View.VISIBLE);
                holder.txtDiaFecha.setText(itemsDia.get(position).fecha_vta);
                // The number of sales is the only day field passed through String.valueOf; every
                // other field is set as-is, so the beans hold ready-to-show text.
                holder.txtDiaNumVentas.setText(String.valueOf(itemsDia.get(position).num_ventas));
                holder.txtDiaSubtotal.setText(itemsDia.get(position).subtotal);
                holder.txtDiaIVA.setText(itemsDia.get(position).iva);
                holder.txtDiaIEPS.setText(itemsDia.get(position).ieps);
                holder.txtDiaISR.setText(itemsDia.get(position).isr);
                holder.txtDiaTotal.setText(itemsDia.get(position).total);
                holder.txtDiaCostos.setText(itemsDia.get(position).costos);
                holder.txtDiaUtilidad.setText(itemsDia.get(position).utilidad);
                // The payment fields use the 0-suffixed views of the day section, which are
                // separate from the same-named views in the ticket section below.
                holder.txtEfectivo0.setText(itemsDia.get(position).efectivo);
                holder.txtCheque0.setText(itemsDia.get(position).cheque);
                holder.txtTarjetaDebito0.setText(itemsDia.get(position).tarjeta_debito);
                holder.txtTarjetaDebitoComision0.setText(itemsDia.get(position).tarjeta_debito_comision);
                holder.txtTarjetaCredito0.setText(itemsDia.get(position).tarjeta_credito);
                holder.txtTarjetaCreditoComision0.setText(itemsDia.get(position).tarjeta_credito_comision);
                holder.txtCredito0.setText(itemsDia.get(position).credito);
                holder.txtVales0.setText(itemsDia.get(position).vale);
                break;
            case VENTAS_X_TICKET:
                holder.linearTicket.setVisibility(View.VISIBLE);
                // The ticket case fills twenty-two views, one per field of the ticket bean, in the
                // order the holder looks them up.
                holder.txtTicket.setText(itemsTickets.get(position).folio_ped);
                holder.txtFechaPed.setText(itemsTickets.get(position).fecha_ped);
                holder.txtUsuario.setText(itemsTickets.get(position).nom_usu);
                holder.txtCliente.setText(itemsTickets.get(position).nom_empv);
                holder.txtCantPed.setText(itemsTickets.get(position).cant_ped);
                holder.txtSubtotal.setText(itemsTickets.get(position).subtotal_ped);
                holder.txtIVA.setText(itemsTickets.get(position).iva_ped);
                holder.txtIEPS.setText(itemsTickets.get(position).ieps_ped);
                holder.txtISR.setText(itemsTickets.get(position).isr_ped);
                holder.txtDesc.setText(itemsTickets.get(position).desc_ped);
                holder.txtTotal.setText(itemsTickets.get(position).total_ped);
                holder.txtCostos.setText(itemsTickets.get(position).costo_ped);
                holder.txtUtilidad.setText(itemsTickets.get(position).utilidad_ped);
                holder.txtEfectivo.setText(itemsTickets.get(position).efectivo);
                holder.txtCheque.setText(itemsTickets.get(position).cheque);
                holder.txtTarjetaDebito.setText(itemsTickets.get(position).tarjeta_debito);
                holder.txtTarjetaDebitoComision.setText(itemsTickets.get(position).tarjeta_debito_comision);
                holder.txtTarjetaCredito.setText(itemsTickets.get(position).tarjeta_credito);
                holder.txtTarjetaCreditoComision.setText(itemsTickets.get(position).tarjeta_credito_comision);
                holder.txtCredito.setText(itemsTickets.get(position).credito);
                holder.txtVales.setText(itemsTickets.get(position).vale);
                holder.txtReferencia.setText(itemsTickets.get(position).referencia);
                break;
            case VENTAS_X_PRODS:
                // Product rows repeat the ticket's folio, date, user and client, then add the line
                // number, package, product, comment, unit amounts with their percentages, line
                // totals and returns.
                holder.linearDet.setVisibility(View.VISIBLE);
                holder.txtDetTicket.setText(itemsProds.get(position).folio_ped);
                holder.txtDetFechaPed.setText(itemsProds.get(position).fecha_ped);
                holder.txtDetUsuario.setText(itemsProds.get(position).nom_usu);
                holder.txtDetCliente.setText(itemsProds.get(position).nom_empv);
                holder.txtDetLinea.setText(itemsProds.get(position).linea_ped);
                holder.txtDetPaquete.setText(itemsProds.get(position).nom_paquete);
                holder.txtDetProducto.setText(itemsProds.get(position).nom_prod);
                holder.txtDetProductoComentario.setText(itemsProds.get(position).comentario_linea);
                holder.txtDetBandRegalo.setText(itemsProds.get(position).band_regalo);
                holder.txtDetCantProd.setText(itemsProds.get(position).cant_prod);
                holder.txtDetNumModificadores.setText(itemsProds.get(position).num_modificadores);
                holder.txtDetPrecioUnit.setText(itemsProds.get(position).precio_unit);
                holder.txtDetPorcDesc.setText(itemsProds.get(position).porc_desc);
                holder.txtDetDescUnit.setText(itemsProds.get(position).desc_unit);
                holder.txtDetPorcIVA.setText(itemsProds.get(position).porc_iva);
                holder.txtDetIvaUnit.setText(itemsProds.get(position).iva_unit);
                holder.txtDetPorcIEPS.setText(itemsProds.get(position).porc_ieps);
                holder.txtDetIESPUnit.setText(itemsProds.get(position).ieps_unit);
                holder.txtDetPorcISR.setText(itemsProds.get(position).porc_isr);
                holder.txtDetISRUnit.setText(itemsProds.get(position).isr_unit);
                // The total per unit goes into txtTotalUnit, the one view in this section without
                // the Det prefix.
                holder.txtTotalUnit.setText(itemsProds.get(position).total_unit);
                holder.txtDetSubtotal.setText(itemsProds.get(position).subtotal_prod);
                holder.txtDetDesc.setText(itemsProds.get(position).desc_prod);
                holder.txtDetIVA.setText(itemsProds.get(position).iva_prod);
                holder.txtDetIESP.setText(itemsProds.get(position).ieps_prod);
                holder.txtDetISR.setText(itemsProds.get(position).isr_prod);
                holder.txtDetTotal.setText(itemsProds.get(position).total_prod);
                holder.txtDetCosto.setText(itemsProds.get(position).costo_prod);
                holder.txtDetUtilidad.setText(itemsProds.get(position).utilidad_prod);
                holder.txtDetDevoluciones.setText(itemsProds.get(position).num_devoluciones);
                break;
            case VENTAS_X_CATEGS:
                // The category section has no IEPS or ISR hiding rule, so those category views
                // stay visible for every country.
                holder.linearCateg.setVisibility(View.VISIBLE);
                holder.txtCateg.setText(itemsCats.get(position).nom_categ);
                holder.txtCategCantidad.setText(itemsCats.get(position).cantidad);
                holder.txtCategSubtotal.setText(itemsCats.get(position).subtotal);
                holder.txtCategIVA.setText(itemsCats.get(position).iva);
                holder.txtCategIEPS.setText(itemsCats.get(position).ieps);
                holder.txtCategTotal.setText(itemsCats.get(position).total);
                break;
        }

    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so an id names a row slot, not a record, and repeats
        // across report types.
        return position;
    }

    @Override
    public int getItemCount()
    {
        // The count comes from the list that type selects, which matches the list onBindViewHolder
        // reads. For example, with type 2 the count is itemsProds.size(), and positions 0 to
        // size-1 each bind one product line.
        switch (type){
            case VENTAS_X_DIA:
                return itemsDia.size();
            case VENTAS_X_TICKET:
                return itemsTickets.size();
            case VENTAS_X_PRODS:
                return itemsProds.size();
            case VENTAS_X_CATEGS:
                return itemsCats.size();
        }
        // Any type outside 0 to 3 yields zero rows, so onBindViewHolder is never called with a
        // value its switch does not handle.
        return 0;
    }

    /**
     * An inner class, not static, so its constructor can read the adapter's id_pais when it hides
     * columns.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linear;

        /////////*VARIABLES ROW ITEM*/////////
        LinearLayout linearDia;
        /**
         * The day section's views; the 0-suffixed payment views stand apart from the ticket
         * section's views of the same names.
         */
        TextView txtDiaFecha, txtDiaNumVentas, txtDiaSubtotal, txtDiaIVA, txtDiaIEPS,
                txtDiaISR, txtDiaTotal, txtDiaCostos, txtDiaUtilidad, txtEfectivo0,
                txtCheque0, txtTarjetaDebito0, txtTarjetaDebitoComision0, txtTarjetaCredito0,
                txtTarjetaCreditoComision0, txtCredito0, txtVales0;

        /////////*VARIABLES ROW ITEM*/////////
        LinearLayout linearTicket;
        TextView txtTicket, txtFechaPed, txtUsuario, txtCliente, txtCantPed,
                txtSubtotal, txtIVA, txtIEPS, txtISR,
                txtDesc, txtTotal, txtCostos, txtUtilidad, txtEfectivo,
                txtCheque, txtTarjetaDebito, txtTarjetaDebitoComision, txtTarjetaCredito,
                txtTarjetaCreditoComision, txtCredito, txtVales, txtReferencia;

        /////////*VARIABLES ROW ITEM*/////////
        LinearLayout linearDet;
        TextView txtDetTicket, txtDetFechaPed, txtDetUsuario, txtDetCliente, txtDetLinea,
                txtDetPaquete, txtDetProducto, txtDetBandRegalo, txtDetCantProd,
                txtDetNumModificadores, txtDetPrecioUnit, txtDetPorcDesc, txtDetDescUnit,
                txtDetPorcIVA, txtDetIvaUnit, txtDetPorcIEPS, txtDetIESPUnit,
                txtDetPorcISR, txtDetISRUnit, txtTotalUnit, txtDetSubtotal, txtDetDesc,
                txtDetIVA, txtDetIESP, txtDetISR, txtDetTotal,
                txtDetCosto, txtDetUtilidad, txtDetProductoComentario, txtDetDevoluciones;

        /////////*VARIABLES ROW ITEM*/////////
        LinearLayout linearCateg;
        TextView txtCateg, txtCategCantidad, txtCategSubtotal, txtCategIVA, txtCategIEPS, txtCategTotal;

        public ViewHolder(View view){
            super(view);

            // All views of every section are looked up once, at creation, so binding only sets
            // text and visibility.
            linear = (LinearLayout) view.findViewById(R.id.linear);

            /////////*ITEMS ROW ITEM*/////////
            linearDia = (LinearLayout)view.findViewById(R.id.linearDia);
            txtDiaFecha = (TextView)view.findViewById(R.id.txtDiaFecha);
            txtDiaNumVentas = (TextView)view.findViewById(R.id.txtDiaNumVentas);
            txtDiaSubtotal = (TextView)view.findViewById(R.id.txtDiaSubtotal);
            txtDiaIVA = (TextView)view.findViewById(R.id.txtDiaIVA);
            txtDiaIEPS = (TextView)view.findViewById(R.id.txtDiaIEPS);
            txtDiaISR = (TextView)view.findViewById(R.id.txtDiaISR);
            txtDiaTotal = (TextView)view.findViewById(R.id.txtDiaTotal);
            txtDiaCostos = (TextView)view.findViewById(R.id.txtDiaCostos);
            txtDiaUtilidad = (TextView)view.findViewById(R.id.txtDiaUtilidad);
            txtEfectivo0 = (TextView)view.findViewById(R.id.txtEfectivo0);
            txtCheque0 = (TextView)view.findViewById(R.id.txtCheque0);
            txtTarjetaDebito0 = (TextView)view.findViewById(R.id.txtTarjetaDebito0);
            txtTarjetaDebitoComision0 = (TextView)view.findViewById(R.id.txtTarjetaDebitoComision0);
            txtTarjetaCredito0 = (TextView)view.findViewById(R.id.txtTarjetaCredito0);
            txtTarjetaCreditoComision0 = (TextView)view.findViewById(R.id.txtTarjetaCreditoComision0);
            txtCredito0 = (TextView)view.findViewById(R.id.txtCredito0);
            txtVales0 = (TextView)view.findViewById(R.id.txtVales0);

            /////////*ITEMS ROW ITEM*/////////
            linearTicket = (LinearLayout)view.findViewById(R.id.linearTicket);
            txtTicket = (TextView)view.findViewById(R.id.txtTicket);
            txtFechaPed = (TextView)view.findViewById(R.id.txtFechaPed);
            txtUsuario = (TextView)view.findViewById(R.id.txtUsuario);
            txtCliente = (TextView)view.findViewById(R.id.txtCliente);
            txtCantPed = (TextView)view.findViewById(R.id.txtCantPed);
            txtSubtotal = (TextView)view.findViewById(R.id.txtSubtotal);
            txtIVA = (TextView)view.findViewById(R.id.txtIVA);
            txtIEPS = (TextView)view.findViewById(R.id.txtIEPS);
            txtISR = (TextView)view.findViewById(R.id.txtISR);
            txtDesc = (TextView)view.findViewById(R.id.txtDesc);
            txtTotal = (TextView)view.findViewById(R.id.txtTotal);
            txtCostos = (TextView)view.findViewById(R.id.txtCostos);
            txtUtilidad = (TextView)view.findViewById(R.id.txtUtilidad);
            txtEfectivo = (TextView)view.findViewById(R.id.txtEfectivo);
            txtCheque = (TextView)view.findViewById(R.id.txtCheque);
            txtTarjetaDebito = (TextView)view.findViewById(R.id.txtTarjetaDebito);
            txtTarjetaDebitoComision = (TextView)view.findViewById(R.id.txtTarjetaDebitoComision);
            txtTarjetaCredito = (TextView)view.findViewById(R.id.txtTarjetaCredito);
            txtTarjetaCreditoComision = (TextView)view.findViewById(R.id.txtTarjetaCreditoComision);
            txtCredito = (TextView)view.findViewById(R.id.txtCredito);
            txtVales = (TextView)view.findViewById(R.id.txtVales);
            txtReferencia = (TextView)view.findViewById(R.id.txtReferencia);

            /////////*ITEMS ROW ITEM*/////////
            linearDet = (LinearLayout)view.findViewById(R.id.linearDet);
            txtDetTicket = (TextView)view.findViewById(R.id.txtDetTicket);
            txtDetFechaPed = (TextView)view.findViewById(R.id.txtDetFechaPed);
            txtDetUsuario = (TextView)view.findViewById(R.id.txtDetUsuario);
            txtDetCliente = (TextView)view.findViewById(R.id.txtDetCliente);
            txtDetLinea = (TextView)view.findViewById(R.id.txtDetLinea);
            txtDetPaquete = (TextView)view.findViewById(R.id.txtDetPaquete);
            txtDetProducto = (TextView)view.findViewById(R.id.txtDetProducto);
            txtDetBandRegalo = (TextView)view.findViewById(R.id.txtDetBandRegalo);
            txtDetCantProd = (TextView)view.findViewById(R.id.txtDetCantProd);
            txtDetNumModificadores = (TextView)view.findViewById(R.id.txtDetNumModificadores);
            txtDetPrecioUnit = (TextView)view.findViewById(R.id.txtDetPrecioUnit);
            txtDetPorcDesc = (TextView)view.findViewById(R.id.txtDetPorcDesc);
            txtDetDescUnit = (TextView)view.findViewById(R.id.txtDetDescUnit);
            txtDetPorcIVA = (TextView)view.findViewById(R.id.txtDetPorcIVA);
            txtDetIvaUnit = (TextView)view.findViewById(R.id.txtDetIvaUnit);
            txtDetPorcIEPS = (TextView)view.findViewById(R.id.txtDetPorcIEPS);
            txtDetIESPUnit = (TextView)view.findViewById(R.id.txtDetIESPUnit);
            txtDetPorcISR = (TextView)view.findViewById(R.id.txtDetPorcISR);
            txtDetISRUnit = (TextView)view.findViewById(R.id.txtDetISRUnit);
            txtTotalUnit = (TextView)view.findViewById(R.id.txtTotalUnit);
            txtDetSubtotal = (TextView)view.findViewById(R.id.txtDetSubtotal);
            txtDetDesc = (TextView)view.findViewById(R.id.txtDetDesc);
            txtDetIVA = (TextView)view.findViewById(R.id.txtDetIVA);
            txtDetIESP = (TextView)view.findViewById(R.id.txtDetIESP);
            txtDetISR = (TextView)view.findViewById(R.id.txtDetISR);
            txtDetTotal = (TextView)view.findViewById(R.id.txtDetTotal);
            txtDetCosto = (TextView)view.findViewById(R.id.txtDetCosto);
            txtDetUtilidad = (TextView)view.findViewById(R.id.txtDetUtilidad);
            txtDetProductoComentario = (TextView) view.findViewById(R.id.txtDetProductoComentario);
            txtDetDevoluciones = (TextView)view.findViewById(R.id.txtDetDevoluciones);

            /////////*ITEMS ROW ITEM*/////////
            linearCateg = (LinearLayout) view.findViewById(R.id.linearCateg);
            txtCateg = (TextView) view.findViewById(R.id.txtCateg);
            txtCategCantidad = (TextView) view.findViewById(R.id.txtCategCantidad);
            txtCategSubtotal = (TextView) view.findViewById(R.id.txtCategSubtotal);
            txtCategIVA = (TextView) view.findViewById(R.id.txtCategIVA);
            txtCategIEPS = (TextView) view.findViewById(R.id.txtCategIEPS);
            txtCategTotal = (TextView) view.findViewById(R.id.txtCategTotal);

            // This check runs once, when a holder is created, and id_pais is set only in the
            // constructor, so the choice stays fixed for the adapter's life. It lasts through
            // recycling because onBindViewHolder only changes the visibility of the four section
            // containers and never of these inner views.
            if (id_pais == 5) {
                // Reporte ventas por dia
                txtDiaIEPS.setVisibility(View.GONE);
                // The day and ticket sections each lose their IEPS and ISR views here, while their
                // subtotal, IVA and total views stay shown.
                txtDiaISR.setVisibility(View.GONE);

                // Reporte ventas por tickets
                txtIEPS.setVisibility(View.GONE);
                txtISR.setVisibility(View.GONE);

                // Reporte ventas por productos
                txtDetPorcIEPS.setVisibility(View.GONE);
                // The product section hides six views: the IEPS and ISR percentage, the per-unit
                // amount and the line amount of each.
                txtDetIESPUnit.setVisibility(View.GONE);
                txtDetPorcISR.setVisibility(View.GONE);
                txtDetISRUnit.setVisibility(View.GONE);
                txtDetIESP.setVisibility(View.GONE);
                txtDetISR.setVisibility(View.GONE);
            }
        }
    }
}
