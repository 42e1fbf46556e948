/*
 * Binds a list of ticket rows to a RecyclerView, drawing each row from one shared layout in which
 * every top-level section starts hidden and only the section matching the row's type code is shown
 * and filled. The constructor stores the row list, three DecimalFormat instances and a currency
 * sign that every bind shares: df formats money, while df2 and df5 format quantities, chosen by
 * unit or by a piece-only flag. onCreateViewHolder inflates the layout and the ViewHolder looks up
 * all child views once, so onBindViewHolder only toggles visibility and sets text. Rows print in
 * list order, since the adapter neither sorts nor groups them.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.text.DecimalFormat;
import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanTicketVta;
import tablet.sp.bean.Constants;

/**
 * A single view type is used for every row, so one recycled holder can be rebound to any row type;
 * this is why onBindViewHolder must reset visibility before it fills anything.
 */
public class ItemAdapterTicket extends RecyclerView.Adapter<ItemAdapterTicket.ViewHolder>{

    /**
     * Stored as the reference passed in, without copying here, so getItemCount and
     * onBindViewHolder read whatever that list holds when they run.
     */
    private List<BeanTicketVta> items;
    private LayoutInflater inflater;
    /**
     * df formats every money amount; df2 and df5 format quantities, with df2 used for piece and
     * pair units and df5 for all other units.
     */
    private DecimalFormat df, df2, df5;
    /**
     * Currency sign placed before money amounts, either joined with a space in the same string or
     * set in its own TextView next to the number.
     */
    private String signo;
    /**
     * Read only by the ViewHolder constructor, as an adapter-wide country setting; the bind code
     * checks each row's own id_pais field instead.
     */
    private int id_pais;


    /**
     * Every binding reads these values, so they have to be set before the first bind; the adapter
     * has no setters to change them later.
     */
    public ItemAdapterTicket(Context context, List<BeanTicketVta> data, DecimalFormat format, DecimalFormat format2, DecimalFormat format5, String signo, int id_pais) {
        this.inflater = LayoutInflater.from(context);
        this.items = data;
        this.df = format;
        this.df2 = format2;
        this.df5 = format5;
        this.signo = signo;
        this.id_pais = id_pais;
    }

    @Override
    public ItemAdapterTicket.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching to the RecyclerView, which needs the
        // parent only to build correct layout params.
        View view = inflater.inflate(R.layout.item_ticket_final, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemAdapterTicket.ViewHolder holder, int position) {
        // Hides every top-level section before the switch, because a recycled holder may still
        // show the sections of the row it last displayed. Without this reset, a totals row rebound
        // as a product line would show both blocks.
        holder.linearCabecero.setVisibility(View.GONE);
        holder.linearSucursal.setVisibility(View.GONE);
        holder.linearProds.setVisibility(View.GONE);
        holder.txtTA.setVisibility(View.GONE);
            holder.linearTotales.setVisibility(View.GONE);
        holder.linearPago.setVisibility(View.GONE);
        holder.linearCambio.setVisibility(View.GONE);
        holder.txtAbono.setVisibility(View.GONE);
        holder.linearAbono.setVisibility(View.GONE);
        holder.linearAbonoFaltante.setVisibility(View.GONE);
        holder.txtPiePag.setVisibility(View.GONE);
        holder.qrCodeImageView.setVisibility(View.GONE);
        holder.txtDevoluciones.setVisibility(View.GONE);
        holder.linearFechaDev.setVisibility(View.GONE);
            holder.linearCabeceroDevs.setVisibility(View.GONE);
        holder.linearDev.setVisibility(View.GONE);
        holder.linearValeValor.setVisibility(View.GONE);

        // Each element of the list becomes exactly one printed row; a ticket is a sequence of
        // these rows, not one object.
        BeanTicketVta current = items.get(position);

        // Only the listed type codes show anything; any other code leaves every section hidden
        // from the reset above, so that row takes up no visible content.
        switch (current.type){
            // cabecero del ticket
            case 1:
                holder.linearCabecero.setVisibility(View.VISIBLE);
                // The license line is hidden first and shown again only when id_lic is non-empty,
                // since the global reset does not cover this nested view.
                holder.linearLic.setVisibility(View.GONE);
                if (current.logo != null){
                    holder.logo.setImageBitmap(current.logo);
                }
                // empresa_config, direccion_config, tel_config, nom_sucursal and id_lic have
                // isEmpty called on them directly, so this row type expects them to be non-null;
                // an empty string hides the matching line.
                if (current.empresa_config.isEmpty()){
                    holder.txtEmpresa.setVisibility(View.GONE);
                }else{
                    holder.txtEmpresa.setVisibility(View.VISIBLE);
                    holder.txtEmpresa.setText(current.empresa_config);
                }
                if (current.direccion_config.isEmpty()){
                    holder.txtDireccion.setVisibility(View.GONE);
                }else{
                    holder.txtDireccion.setVisibility(View.VISIBLE);
                    holder.txtDireccion.setText(current.direccion_config);
                }
                if (current.tel_config.isEmpty()){
                    holder.txtTelefono.setVisibility(View.GONE);
                }else{
                    holder.txtTelefono.setVisibility(View.VISIBLE);
                    holder.txtTelefono.setText(current.tel_config);
                }

                // No else branch is needed here, because linearSucursal is already hidden by the
                // reset at the start of the bind.
                if (!current.nom_sucursal.isEmpty()){
                    holder.linearSucursal.setVisibility(View.VISIBLE);
                    holder.txtSucursal.setText(current.nom_sucursal);
                }

                holder.txtFecha.setText(current.fecha_ped);
                holder.txtHora.setText(current.hora_ped);
                if(!current.id_lic.isEmpty()) {
                    holder.linearLic.setVisibility(View.VISIBLE);
                    holder.txtLic.setText(current.id_lic);
                }
                holder.txtFolio.setText(current.folio_ped);
                holder.txtUsuario.setText(current.nom_usu);
                // Uses the row's own country value rather than the adapter's id_pais field.
                if(current.id_pais==Constants.PERU)
                    holder.linearTicketUser.setVisibility(View.GONE);
                holder.txtCliente.setText(current.nom_empv);

                // These invoicing blocks sit inside the header and are not part of the global
                // reset, so they are hidden here before the facturado check may show some of them.
                holder.linearPeruFacturacionRUC.setVisibility(View.GONE);
                holder.linearFacturacionPeruComplemento.setVisibility(View.GONE);
                holder.linearRUC.setVisibility(View.GONE);

                holder.txtEntregado.setVisibility(View.GONE);
                // The delivered label appears only when the order type is one of the three app
                // constants and estatus_ped equals 1; for example, an app-client order with status
                // 0 keeps the label hidden.
                if ((current.id_tpoPed==Constants.VENTA_DESDE_APP_CLIENTE || current.id_tpoPed==Constants.VENTA_DESDE_APP_PREVENTA || current.id_tpoPed==Constants.VENTA_DESDE_APP_TA_PS) && current.estatus_ped==1)
                    holder.txtEntregado.setVisibility(View.VISIBLE);

                if (!current.facturado){
                    holder.txtFacturado.setVisibility(View.GONE);
                }else{
                    holder.txtFacturado.setVisibility(View.VISIBLE);
                    holder.txtFacturado.setText(current.etiqueta_facturado);

                    // Country PERU and country value 5 both get the RUC, document and series
                    // lines; only PERU also gets the complement block below, with dates, currency
                    // and IGV.
                    if(current.id_pais==Constants.PERU || current.id_pais==5){
                        holder.linearPeruFacturacionRUC.setVisibility(View.VISIBLE);
                        holder.linearRUC.setVisibility(View.VISIBLE);
                        holder.txtRUCEmpresa.setText(current.rfc_empresa);
                        holder.txtRUC.setText(current.rfc_empv);
                        holder.txtPeruDocumento.setText(current.documento);
                        holder.txtPeruSerie.setText(current.serie);

                        // For PERU, txtRUC set just above may be overwritten: a non-empty ruc_dni
                        // wins, otherwise rfc_empv is written again.
                        if(current.id_pais==Constants.PERU){
                            holder.linearFacturacionPeruComplemento.setVisibility(View.VISIBLE);
                            if(!current.ruc_dni.isEmpty()){
                                holder.txtRUC.setText(current.ruc_dni);
                            }else{
                                holder.txtRUC.setText(current.rfc_empv);
                            }
                            holder.txtFechaEmision.setText(current.fecha_emision);
                            holder.txtFechaVenc.setText(current.fecha_venc);
                            holder.txtPeruMoneda.setText(current.moneda);
                            holder.txtPeruIGV.setText(current.igv);
                        }
                    }
                }

                break;

            // línea de producto
            case 10:
                holder.linearProds.setVisibility(View.VISIBLE);
                // Pieces and pairs use df2 and every other unit uses df5, so one quantity value
                // can print differently depending on id_unidad. The returns line below uses the
                // same rule.
                if(current.id_unidad==Constants.PZ || current.id_unidad==Constants.PAR){
                    holder.txtCant.setText(df2.format(current.cant_prod)+" "+current.cve_unidad);
                }else{
                    holder.txtCant.setText(df5.format(current.cant_prod)+" "+current.cve_unidad);
                }
                holder.txtProd.setText(current.nom_prod);

                // Only blank or whitespace-only text counts as absent here, and the text is
                // cleared as well as hidden. The comment and discount lines below use the same
                // pattern.
                if (current.modificadores.trim().isEmpty()){
                    holder.txtModificadores.setVisibility(View.GONE);
                    holder.txtModificadores.setText("");
                }else{
                    holder.txtModificadores.setVisibility(View.VISIBLE);
                    holder.txtModificadores.setText(current.modificadores);
                }

                if (current.comentario_linea.trim().isEmpty()){
                    holder.txtComentario.setVisibility(View.GONE);
                    holder.txtComentario.setText("");
                }else{
                    holder.txtComentario.setVisibility(View.VISIBLE);
                    holder.txtComentario.setText(current.comentario_linea);
                }

                if (current.descr_desc.trim().isEmpty()){
                    holder.txtDescuento.setVisibility(View.GONE);
                    holder.txtDescuento.setText("");
                }else{
                    holder.txtDescuento.setVisibility(View.VISIBLE);
                    holder.txtDescuento.setText(current.descr_desc);
                }
                holder.txtSigno.setText(signo);
                holder.txtPrecioTotal.setText(df.format(current.total_prod));
                // Builds the unit-price line, so with cve_unidad "KG" and signo "$" it reads "1 KG
                // @ $ " followed by precio_unit formatted by df.
                holder.txtPrecioUnit.setText("1 "+ current.cve_unidad +" @ "+signo+" "+df.format(current.precio_unit));
                break;

            // texto TA
            case 27:
                holder.txtTA.setVisibility(View.VISIBLE);
                holder.txtTA.setText(current.comentario_linea);
                break;

            // totales
            case 12:
                // Nested blocks of the totals section are reset here, because the global reset
                // hides only linearTotales itself. Each one is shown again below only when its
                // amount or text is present.
                holder.linearTotales.setVisibility(View.VISIBLE);
                holder.linearTotalesDefault.setVisibility(View.VISIBLE);
                holder.linearTotalesPeru.setVisibility(View.GONE);
                holder.linearComision.setVisibility(View.GONE);
                holder.linearComisionTarjeta.setVisibility(View.GONE);
                holder.linearComentarioPed.setVisibility(View.GONE);
                // solo_pzs picks the quantity format for the article count, df2 when set and df5
                // otherwise, in the same way id_unidad does for product lines.
                if(current.solo_pzs){
                    holder.txtTotalArticulos.setText(df2.format(current.cant_total));
                }else{
                    holder.txtTotalArticulos.setText(df5.format(current.cant_total));
                }
                // The subtotal line adds the order discount back, so subtotal_ped 90 with desc_ped
                // 10 shows 100 here, while the discount line shows 10 and the total comes from
                // total_ped.
                holder.txtSubtotal.setText(signo+" "+df.format(current.subtotal_ped+current.desc_ped));
                holder.txtImpuesto.setText(signo+" "+df.format(current.iva_ped));
                holder.txtSignoTotal.setText(signo);
                holder.txtTotal.setText(df.format(current.total_ped));

                // Only a positive discount shows its line, so a discount of zero or below hides
                // it.
                if (current.desc_ped>0){
                    holder.linearDesc.setVisibility(View.VISIBLE);
                    holder.txtDescuentoPed.setText(signo+" "+df.format(current.desc_ped));
                }else{
                    holder.linearDesc.setVisibility(View.GONE);
                }
                holder.txtIEPS.setText(signo+" "+df.format(current.ieps_ped));

                // Commission lines are shown only for positive amounts; the card commission also
                // shows its own description text.
                if (current.comision_ped>0){
                    holder.linearComision.setVisibility(View.VISIBLE);
                    holder.txtComision.setText(signo+" "+df.format(current.comision_ped));
                }
                if (current.comision_tarjeta>0){
                    holder.linearComisionTarjeta.setVisibility(View.VISIBLE);
                    holder.txtDescripcionComisionTarjeta.setText(current.descComisionTarjeta);
                    holder.txtComisionTarjeta.setText(signo+" "+df.format(current.comision_tarjeta));
                }
                if(!current.comentario_ped.isEmpty()){
                    holder.linearComentarioPed.setVisibility(View.VISIBLE);
                    holder.txtComentarioPed.setText(current.comentario_ped);
                }

                // For PERU the default totals block is swapped for the country block. Here
                // txtGravada shows subtotal_ped without adding the discount back, unlike the
                // default subtotal line.
                if(current.id_pais==Constants.PERU){
                    holder.linearTotalesDefault.setVisibility(View.GONE);
                    holder.linearTotalesPeru.setVisibility(View.VISIBLE);
                    holder.linearPeruPieFacturacion.setVisibility(View.GONE);
                    holder.txtSignoGravada.setText(signo);
                    holder.txtSignoIVG.setText(signo);
                    holder.txtSignoTotal2.setText(signo);
                    holder.txtGravada.setText(df.format(current.subtotal_ped));
                    holder.txtIGV.setText(df.format(current.iva_ped));
                    holder.txtPeruTotal.setText(df.format(current.total_ped));
                    holder.txtImporteLetras.setText(current.importe_letras);
                    // The invoice footer, with its legend and a QR generated from content_qr,
                    // appears only for invoiced PERU rows; otherwise it stays hidden by the step
                    // above.
                    if(current.facturado){
                        holder.linearPeruPieFacturacion.setVisibility(View.VISIBLE);
                        holder.txtPeruFacturacionLeyenda.setText(current.leyendaFacturado);

                        QRCodeWriter writer = new QRCodeWriter();
                        try {
                            // ZXing encodes content_qr into a 150x150 module matrix. The bitmap is
                            // then sized from the matrix's reported width and height, not from the
                            // requested numbers.
                            BitMatrix bitMatrix = writer.encode(current.content_qr, BarcodeFormat.QR_CODE, 150, 150);
                            int width = bitMatrix.getWidth();
                            int height = bitMatrix.getHeight();
                            // RGB_565 has no alpha channel, which is enough because every pixel is
                            // set to pure black or white. Each matrix cell maps to one pixel, so a
                            // 150x150 matrix fills 22,500 pixels one by one.
                            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                            for (int x = 0; x < width; x++) {
                                for (int y = 0; y < height; y++) {
                                    bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                                }
                            }
                            holder.imageQR.setImageBitmap(bmp);
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }
                    }
                }


                break;

            // forma de pago
            case 14:
                holder.linearPago.setVisibility(View.VISIBLE);
                holder.txtNomPago.setText(current.nom_tpoPago);
                // The amount shown adds the card commission to the payment, so total_pago 100 with
                // comision_tarjeta 3 prints 103 formatted by df, with no sign prefix.
                holder.txtCantPago.setText(df.format(current.total_pago+current.comision_tarjeta));
                break;

            // cambio
            case 15:
                holder.linearCambio.setVisibility(View.VISIBLE);
                holder.txtCambio.setText(signo+" "+df.format(current.cambio_pago));
                break;

            // pie de página
            case 16:
                holder.txtPiePag.setVisibility(View.VISIBLE);
                holder.txtPiePag.setText(current.pie_pag);
                // Unlike the totals QR, this bitmap arrives ready-made on the row; when pie_QR is
                // null the image stays hidden from the reset.
                if (current.pie_QR != null)
                {
                    holder.qrCodeImageView.setVisibility(View.VISIBLE);
                    holder.qrCodeImageView.setImageBitmap(current.pie_QR);
                }
                break;

            // abono
            case 17:
                holder.txtAbono.setVisibility(View.VISIBLE);
                break;
            // forma de pago del abono
            case 18:
                holder.linearAbono.setVisibility(View.VISIBLE);
                holder.txtNomPagoAbono.setText(current.nom_tpoPagoAbono);
                // Like the sale payment line, this adds comision_tarjeta to the amount, so
                // total_abono 50 with a commission of 2 prints 52.
                holder.txtCantPagoAbono.setText(df.format(current.total_abono+current.comision_tarjeta));
                break;

            // crédito restante
            case 20:
                holder.linearAbonoFaltante.setVisibility(View.VISIBLE);
                holder.txtCreditoRestante.setText(current.credito_restante);
                break;

            // devoluciones
            case 21:
                holder.txtDevoluciones.setVisibility(View.VISIBLE);
                break;
            // fecha de devolución
            case 22:
                holder.linearFechaDev.setVisibility(View.VISIBLE);
                holder.txtFechaDev.setText(current.fecha_dev);
                holder.txtHoraDev.setText(current.hora_dev);
                holder.txtFechaVigenciaDev.setText(current.fecha_expiracion_vale);
                break;
            // cabecero de devoluciones
            case 23:
                holder.linearCabeceroDevs.setVisibility(View.VISIBLE);
                break;
            // línea de devolución
            case 24:
                holder.linearDev.setVisibility(View.VISIBLE);
                // A returned item's quantity is formatted with the same unit rule as a product
                // line. Only quantity, name and line total are shown, with no unit price or
                // modifiers.
                if(current.id_unidad==Constants.PZ || current.id_unidad==Constants.PAR){
                    holder.txtCantDev.setText(df2.format(current.cant_prod)+" "+current.cve_unidad);
                }else{
                    holder.txtCantDev.setText(df5.format(current.cant_prod)+" "+current.cve_unidad);
                }
                holder.txtProdDev.setText(current.nom_prod);
                holder.txtSignoDev.setText(signo);
                holder.txtPrecioTotalDev.setText(df.format(current.total_prod));
                break;
            // vale
            case 25:
                holder.linearValeValor.setVisibility(View.VISIBLE);
                // Refund rows are nested in the voucher block, so they are hidden first and shown
                // only for positive cash or card amounts; a refund with both amounts shows both
                // rows.
                holder.rowDevEfectivo.setVisibility(View.GONE);
                holder.rowDevTarjeta.setVisibility(View.GONE);
                holder.txtVale.setText(current.ref_vale);
                holder.txtSignoVale.setText(signo);
                holder.txtSignoVale2.setText(signo);
                holder.txtSignoVale3.setText(signo);
                holder.txtValeValor.setText(df.format(current.valor_vale));

                if(current.importe_efectivo>0){
                    holder.rowDevEfectivo.setVisibility(View.VISIBLE);
                    holder.txtimporteEfectivoDev.setText(df.format(current.importe_efectivo));
                }
                if(current.importe_tarjeta>0){
                    holder.rowDevTarjeta.setVisibility(View.VISIBLE);
                    holder.txtimporteTarjetaDev.setText(df.format(current.importe_tarjeta));
                }
                break;
        }
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the ID, so an item's ID changes whenever rows are inserted or
        // removed before it.
        return position;
    }

    @Override
    public int getItemCount() {
        // Each list element is one row, so an empty list shows nothing.
        return items.size();
    }

    /**
     * As a non-static inner class it can read the adapter's id_pais field, which its constructor
     * does below. All child views are looked up once per holder and reused on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout linearCabecero, linearTicketUser, linearRUC, linearIEPS, linearComisionTarjeta;
        TextView txtDescripcionComisionTarjeta, txtComisionTarjeta;
        LinearLayout linearLic;
        AppCompatImageView logo;
        TextView txtEmpresa, txtDireccion, txtTelefono, txtFecha, txtHora, txtFolio, txtLic, txtUsuario,
                txtCliente, txtFacturado;
        LinearLayout linearProds;
        TextView txtCant, txtProd, txtSigno, txtPrecioTotal, txtModificadores, txtComentario, txtDescuento, txtPrecioUnit, txtTA;
        LinearLayout linearTotales;
        TextView txtTotalArticulos, txtSubtotal, txtImpuesto, txtSignoTotal, txtTotal, txtIEPS;
        LinearLayout linearDesc;
        TextView txtDescuentoPed;
        LinearLayout linearPago;
        TextView txtNomPago, txtCantPago;
        LinearLayout linearCambio;
        TextView txtCambio, txtAbono;
        LinearLayout linearAbono;
        TextView txtNomPagoAbono, txtCantPagoAbono;
        LinearLayout linearAbonoFaltante;
        TextView txtCreditoRestante;

        LinearLayout linearPeruFacturacionRUC, linearFacturacionPeruComplemento;
        TextView txtRUCEmpresa, txtRUC, txtPeruDocumento, txtPeruSerie, txtFechaEmision, txtFechaVenc, txtPeruMoneda, txtPeruIGV;

        LinearLayout linearTotalesDefault, linearTotalesPeru;
        TextView txtSignoGravada, txtSignoIVG, txtSignoTotal2, txtGravada, txtIGV, txtPeruTotal, txtImporteLetras;
        AppCompatImageView imageQR;
        TextView txtPeruFacturacionLeyenda;
        LinearLayout linearPeruPieFacturacion;

        TextView txtEntregado;
        LinearLayout linearComision;
        TextView txtComision;
        LinearLayout linearComentarioPed;
        TextView txtComentarioPed;

        TextView txtPiePag;
        AppCompatImageView qrCodeImageView;
        TextView txtDevoluciones;
        LinearLayout linearFechaDev;
        TextView txtFechaDev, txtHoraDev, txtFechaVigenciaDev;
        LinearLayout linearCabeceroDevs;
        LinearLayout linearDev;
        TextView txtCantDev, txtProdDev, txtSignoDev, txtPrecioTotalDev;
        LinearLayout linearValeValor;
        TextView txtVale, txtSignoVale, txtValeValor;
        TableRow rowDevEfectivo, rowDevTarjeta;
        TextView txtSignoVale2, txtSignoVale3, txtimporteEfectivoDev, txtimporteTarjetaDev;
        LinearLayout linearSucursal;
        TextView txtSucursal;

        /**
         * Each findViewById result is cast to the type declared for its field, so the
         * item_ticket_final layout must contain every one of these ids with a matching view type.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            linearCabecero = (LinearLayout) itemView.findViewById(R.id.linearCabecero);
            linearTicketUser = (LinearLayout) itemView.findViewById(R.id.linearTicketUser);
            linearRUC = (LinearLayout) itemView.findViewById(R.id.linearRUC);
            linearIEPS = (LinearLayout) itemView.findViewById(R.id.linearIEPS);
            linearComisionTarjeta = (LinearLayout) itemView.findViewById(R.id.linearComisionTarjeta);
            txtDescripcionComisionTarjeta = (TextView) itemView.findViewById(R.id.txtDescripcionComisionTarjeta);
            txtComisionTarjeta = (TextView) itemView.findViewById(R.id.txtComisionTarjeta);
            linearLic = (LinearLayout) itemView.findViewById(R.id.linearLic);
            logo = (AppCompatImageView) itemView.findViewById(R.id.logo);
            txtEmpresa = (TextView) itemView.findViewById(R.id.txtEmpresa);
            txtDireccion = (TextView) itemView.findViewById(R.id.txtDireccion);
            txtTelefono = (TextView) itemView.findViewById(R.id.txtTelefono);
            txtFecha = (TextView) itemView.findViewById(R.id.txtFecha);
            txtHora = (TextView) itemView.findViewById(R.id.txtHora);
            txtFolio = (TextView) itemView.findViewById(R.id.txtFolio);
            txtLic = (TextView) itemView.findViewById(R.id.txtLic);
            txtUsuario = (TextView) itemView.findViewById(R.id.txtUsuario);
            txtCliente = (TextView) itemView.findViewById(R.id.txtCliente);
            txtFacturado = (TextView) itemView.findViewById(R.id.txtFacturado);

            linearProds = (LinearLayout) itemView.findViewById(R.id.linearProds);
            txtCant = (TextView) itemView.findViewById(R.id.txtCant);
            txtProd = (TextView) itemView.findViewById(R.id.txtProd);
            txtSigno = (TextView) itemView.findViewById(R.id.txtSigno);
            txtPrecioTotal = (TextView) itemView.findViewById(R.id.txtPrecioTotal);
            txtModificadores = (TextView) itemView.findViewById(R.id.txtModificadores);
            txtComentario = (TextView) itemView.findViewById(R.id.txtComentario);
            txtDescuento = (TextView) itemView.findViewById(R.id.txtDescuento);
            txtPrecioUnit = (TextView) itemView.findViewById(R.id.txtPrecioUnit);
            txtTA = (TextView) itemView.findViewById(R.id.txtTA);

            linearTotales = (LinearLayout) itemView.findViewById(R.id.linearTotales);
            txtTotalArticulos = (TextView) itemView.findViewById(R.id.txtTotalArticulos);
            txtSubtotal = (TextView) itemView.findViewById(R.id.txtSubtotal);
            txtImpuesto = (TextView) itemView.findViewById(R.id.txtImpuesto);
            txtSignoTotal = (TextView) itemView.findViewById(R.id.txtSignoTotal);
            txtTotal = (TextView) itemView.findViewById(R.id.txtTotal);
            txtIEPS = (TextView) itemView.findViewById(R.id.txtIEPS);

            linearDesc = (LinearLayout) itemView.findViewById(R.id.linearDesc);
            txtDescuentoPed = (TextView) itemView.findViewById(R.id.txtDescuentoPed);

            linearPago = (LinearLayout) itemView.findViewById(R.id.linearPago);
            txtNomPago = (TextView) itemView.findViewById(R.id.txtNomPago);
            txtCantPago = (TextView) itemView.findViewById(R.id.txtCantPago);

            linearCambio = (LinearLayout) itemView.findViewById(R.id.linearCambio);
            txtCambio = (TextView) itemView.findViewById(R.id.txtCambio);

            txtAbono = (TextView) itemView.findViewById(R.id.txtAbono);
            linearAbono = (LinearLayout) itemView.findViewById(R.id.linearAbono);
            txtNomPagoAbono = (TextView) itemView.findViewById(R.id.txtNomPagoAbono);
            txtCantPagoAbono = (TextView) itemView.findViewById(R.id.txtCantPagoAbono);
            linearAbonoFaltante = (LinearLayout) itemView.findViewById(R.id.linearAbonoFaltante);
            txtCreditoRestante = (TextView) itemView.findViewById(R.id.txtCreditoRestante);


            linearPeruFacturacionRUC = (LinearLayout) itemView.findViewById(R.id.linearPeruFacturacionRUC);
            txtRUCEmpresa = (TextView) itemView.findViewById(R.id.txtRUCEmpresa);
            txtRUC = (TextView) itemView.findViewById(R.id.txtRUC);
            txtPeruDocumento = (TextView) itemView.findViewById(R.id.txtPeruDocumento);
            txtPeruSerie = (TextView) itemView.findViewById(R.id.txtPeruSerie);
            linearFacturacionPeruComplemento = (LinearLayout) itemView.findViewById(R.id.linearFacturacionPeruComplemento);
            txtFechaEmision = (TextView) itemView.findViewById(R.id.txtFechaEmision);
            txtFechaVenc = (TextView) itemView.findViewById(R.id.txtFechaVenc);
            txtPeruMoneda = (TextView) itemView.findViewById(R.id.txtPeruMoneda);
            txtPeruIGV = (TextView) itemView.findViewById(R.id.txtPeruIGV);

            linearTotalesDefault = (LinearLayout) itemView.findViewById(R.id.linearTotalesDefault);
            linearTotalesPeru = (LinearLayout) itemView.findViewById(R.id.linearTotalesPeru);

            txtSignoGravada = (TextView) itemView.findViewById(R.id.txtSignoGravada);
            txtSignoIVG = (TextView) itemView.findViewById(R.id.txtSignoIVG);
            txtSignoTotal2 = (TextView) itemView.findViewById(R.id.txtSignoTotal2);

            txtGravada = (TextView) itemView.findViewById(R.id.txtGravada);
            txtIGV = (TextView) itemView.findViewById(R.id.txtIGV);
            txtPeruTotal = (TextView) itemView.findViewById(R.id.txtPeruTotal);
            txtImporteLetras = (TextView) itemView.findViewById(R.id.txtImporteLetras);
            imageQR = (AppCompatImageView) itemView.findViewById(R.id.imageQR);
            txtPeruFacturacionLeyenda = (TextView) itemView.findViewById(R.id.txtPeruFacturacionLeyenda);
            linearPeruPieFacturacion = (LinearLayout) itemView.findViewById(R.id.linearPeruPieFacturacion);


            txtEntregado = (TextView) itemView.findViewById(R.id.txtEntregado);
            linearComision = (LinearLayout) itemView.findViewById(R.id.linearComision);
            txtComision = (TextView) itemView.findViewById(R.id.txtComision);
            linearComentarioPed = (LinearLayout) itemView.findViewById(R.id.linearComentarioPed);
            txtComentarioPed = (TextView) itemView.findViewById(R.id.txtComentarioPed);

            txtPiePag = (TextView) itemView.findViewById(R.id.txtPiePag);
            qrCodeImageView = (AppCompatImageView) itemView.findViewById(R.id.qrCodeImageView);
            txtDevoluciones = (TextView) itemView.findViewById(R.id.txtDevoluciones);

            linearFechaDev = (LinearLayout) itemView.findViewById(R.id.linearFechaDev);
            txtFechaDev = (TextView) itemView.findViewById(R.id.txtFechaDev);
            txtHoraDev = (TextView) itemView.findViewById(R.id.txtHoraDev);
                txtFechaVigenciaDev = (TextView) itemView.findViewById(R.id.txtFechaVigenciaDev);
            linearCabeceroDevs = (LinearLayout) itemView.findViewById(R.id.linearCabeceroDevs);
            linearDev = (LinearLayout) itemView.findViewById(R.id.linearDev);
            txtCantDev = (TextView) itemView.findViewById(R.id.txtCantDev);
            txtProdDev = (TextView) itemView.findViewById(R.id.txtProdDev);
            txtSignoDev = (TextView) itemView.findViewById(R.id.txtSignoDev);
            txtPrecioTotalDev = (TextView) itemView.findViewById(R.id.txtPrecioTotalDev);

            linearValeValor = (LinearLayout) itemView.findViewById(R.id.linearValeValor);
            txtVale = (TextView) itemView.findViewById(R.id.txtVale);
                txtSignoVale = (TextView) itemView.findViewById(R.id.txtSignoVale);
                txtValeValor = (TextView) itemView.findViewById(R.id.txtValeValor);
                rowDevEfectivo = (TableRow) itemView.findViewById(R.id.rowDevEfectivo);
                rowDevTarjeta = (TableRow) itemView.findViewById(R.id.rowDevTarjeta);
                txtSignoVale2 = (TextView) itemView.findViewById(R.id.txtSignoVale2);
                txtSignoVale3 = (TextView) itemView.findViewById(R.id.txtSignoVale3);
                txtimporteEfectivoDev = (TextView) itemView.findViewById(R.id.txtimporteEfectivoDev);
                txtimporteTarjetaDev = (TextView) itemView.findViewById(R.id.txtimporteTarjetaDev);

            linearSucursal = (LinearLayout) itemView.findViewById(R.id.linearSucursal);
            txtSucursal = (TextView) itemView.findViewById(R.id.txtSucursal);

            // linearIEPS is hidden once, when the holder is built, based on the adapter's country
            // value rather than the row's, and no bind code changes its visibility afterwards.
            if(id_pais == 5){
                linearIEPS.setVisibility(View.GONE);
            }
        }
    }
}
