/*
 * Builds a sale, quotation or return ticket from the local SQLite database. The ticket comes as
 * two plain-text renderings, ticket2 at 32 columns and ticket3 at 42 columns, plus a list of
 * type-coded BeanTicketVta objects that is handed to ItemAdapterTicket. The constructor picks the
 * order or quotation tables from the folio, then calls getCabecero, getPedido and, for ALL only,
 * getPieTicket in that order. Each call appends to the same two strings and the same list, so the
 * output follows the call order. getCabecero loads paramsPrint, which getPieTicket later reads, so
 * it must run first.
 */
package tablet.sp.print.tickets;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterTicket;
import tablet.sp.bean.BeanTicketVta;
import tablet.sp.db.DatabaseManager;
import tablet.sp.print.ParamsPrint;
import tablet.sp.print.PrintUtils;
import tablet.sp.utils.BitmapUtils;
import tablet.sp.utils.NumberToLetterConverter;
import tablet.sp.utils.ZXingUtil;

public class TicketPrint {
    /**
     * Values for type. ALL builds the header, the order, its returns and the footer.
     * ONLY_DEVOLUCIONES builds the header and only the returns whose return folio matches.
     */
    public static final int ALL=1,ONLY_DEVOLUCIONES=2;
    private final Context context;
    private final int id_lic,type;
    /**
     * Filled by getPedido from the row whose folio matches. If no row matches, it keeps its
     * initial 0, and every later query keyed on id_ped runs with 0.
     */
    public int id_ped;
    /**
     * ticket2 and ticket3 start empty in the constructor and only grow by concatenation. Each
     * printed row is added to both, padded or centred to 32 and to 42 columns, and ends in "\r\n".
     */
    public String folio,ticket2,ticket3;
    /**
     * Main and detail table names. They default to the order tables, and the constructor switches
     * them to the quotation tables when the folio equals the cotizacion string.
     */
    private String tabla, tabla_detalle;
    private final String signo;
    private final DecimalFormat df,df2;
    /**
     * Beans in print order. Each bean carries a short type code that ItemAdapterTicket receives
     * with it. The codes used here are 1, 10, 12, 14 to 18, 20 to 25 and 27.
     */
    private final List<BeanTicketVta> item;
    /**
     * Shared header bean. getCabecero fills the logo, company, address, phone and branch, and
     * getPedido adds the order and invoice data. It is added to item only in the ALL branch of
     * getPedido, so with ONLY_DEVOLUCIONES it is filled but not listed.
     */
    public BeanTicketVta cab = new BeanTicketVta();
    public ItemAdapterTicket adapter;

    /**
     * Set in getCabecero from PrintUtils.getParamsPrint() and read again in getPieTicket. It stays
     * null until getCabecero has run.
     */
    private ParamsPrint paramsPrint;

    /**
     * type selects which sections are built. id_pais and df_int are only handed to the adapter. A
     * type other than ALL or ONLY_DEVOLUCIONES builds nothing, and the adapter receives an empty
     * list.
     */
    public TicketPrint(Context context, int id_lic, String folio, DecimalFormat df, DecimalFormat df2, DecimalFormat df_int, String signo, int type, int id_pais) {
        this.context = context;
        this.id_lic = id_lic;
        this.folio = folio;
        this.df = df;
        this.df2 = df2;
        this.type = type;
        ticket2 = "";
        ticket3 = "";
        tabla = "tab_pedidos";
        tabla_detalle = "tab_detPedidos";
        this.signo = signo;
        this.item = new ArrayList<>();

        // Quotations are recognised only by an exact match between the folio and the localised
        // cotizacion string. The same test later skips the payment section and, through
        // tabla_detalle, the modifier lookup.
        if(folio.equals(context.getString(R.string.cotizacion))){
            tabla = "tab_cotizacion";
            tabla_detalle = "tab_detCotizacion";
        }

        // Both branches run getCabecero before getPedido, so the header rows come first in both
        // strings and in item. Only ALL adds the footer. Any other type value skips every builder.
        switch (type) {
            case ALL: {
                getCabecero();
                getPedido();
                getPieTicket();
                break;
            }
            case ONLY_DEVOLUCIONES: {
                getCabecero();
                getPedido();
                break;
            }
        }
        System.gc();
        // The adapter gets the finished list, so it must be built after every builder has appended
        // its beans.
        adapter = new ItemAdapterTicket(context, item, df, df2, df_int, signo, id_pais);
        Log.w("Ticket2",ticket2);
        Log.w("Ticket3",ticket3);
    }

    private void getCabecero(){
        String titulo = "", nameEmpresa = "", tel = "", direccion = "";
        Bitmap logo;
        Cursor cursor;

        // Opens the shared database through DatabaseManager. The matching closeDatabase call at
        // the end of this method must stay paired with it, as in the other builders.
        final SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        cursor = db.rawQuery("SELECT ticket_cabecero, empresa_config, direccion_config, tel_config, logo_config, version_config, id_lic FROM tab_config", null);
        // tab_config is read as a single-row table, and only its first row is used. If it is
        // empty, the header fields stay as empty strings and the logo is never set.
        if( cursor.moveToFirst() ){
            titulo = 					           cursor.getString(cursor.getColumnIndexOrThrow("ticket_cabecero"));

            nameEmpresa = 		                   cursor.getString(cursor.getColumnIndexOrThrow("empresa_config"));
            direccion = 		                   cursor.getString(cursor.getColumnIndexOrThrow("direccion_config"));
            tel = 				    	           cursor.getString(cursor.getColumnIndexOrThrow("tel_config"));

            // An empty logo_config falls back to the bundled tsp_login drawable. Any other value
            // is passed to BitmapUtils.getImageBitmap to produce the logo.
            if ( cursor.getString(cursor.getColumnIndexOrThrow("logo_config")).isEmpty() ){
                logo = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.tsp_login)).getBitmap();
            }else{
                logo = BitmapUtils.getImageBitmap(cursor.getString(cursor.getColumnIndexOrThrow("logo_config")));
            }
            cab.logo = logo;

            // Cleared here and filled with the order's id_lic by getPedido when the ALL branch
            // finds the order row.
            cab.id_lic = "";

            //Nombre de la sucursal
            String version = cursor.getString(cursor.getColumnIndexOrThrow("version_config"));
            // The branch name is looked up only when version_config matches the cloud string,
            // ignoring case. The branch comes from the tab_sucursales row whose id matches the one
            // stored in tab_config.
            if (version.equalsIgnoreCase(context.getString(R.string.cloud))) {
                Cursor c = db.rawQuery("SELECT nom_sucursal FROM tab_sucursales WHERE id_sucursal IN(SELECT id_sucursal FROM tab_config)", null);
                if (c.moveToFirst())
                    cab.nom_sucursal = c.getString(c.getColumnIndexOrThrow("nom_sucursal"));
                c.close();
            }
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        // Android's Cursor.getString returns null for a NULL column, so this guard keeps the
        // replace and contains calls below from failing on a missing header template.
        if (titulo == null) titulo = "";

        paramsPrint = PrintUtils.getParamsPrint();

        // The header template can hold the tokens VIEW.LOGO, VIEW.COMPANY, VIEW.ADDRESS and
        // VIEW.PHONE. VIEW.LOGO is simply removed. Each of the other tokens prints its field if
        // the token is present or the matching paramsPrint flag is set, and is then removed.
        // Whatever text is left is printed afterwards.
        String ticket_cabecero = titulo.replace("VIEW.LOGO","");

        if( ticket_cabecero.contains("VIEW.COMPANY") || paramsPrint.isPrintCompany) {
            ticket2 += PrintUtils.centerText(nameEmpresa, 32) + "\r\n";
            ticket3 += PrintUtils.centerText(nameEmpresa, 42) + "\r\n";
            cab.empresa_config = nameEmpresa;
        }
        ticket_cabecero = ticket_cabecero.replace("VIEW.COMPANY", "");

        if( ticket_cabecero.contains("VIEW.ADDRESS") || paramsPrint.isPrintAddress) {
            // A multi-line address is split on "\n" and each piece is centred on its own row. For
            // example, "Street 1\nCity" becomes two centred rows in each width.
            String[] dir=direccion.split("\n");
            for (String aDir : dir) {
                ticket2 += PrintUtils.centerText(aDir, 32) + "\r\n";
                ticket3 += PrintUtils.centerText(aDir, 42) + "\r\n";
            }
            cab.direccion_config = direccion;
        }
        ticket_cabecero = ticket_cabecero.replace("VIEW.ADDRESS", "");

        if( ticket_cabecero.contains("VIEW.PHONE") || paramsPrint.isPrintPhone) {
            ticket2 += PrintUtils.centerText(tel, 32) + "\r\n";
            ticket3 += PrintUtils.centerText(tel, 42) + "\r\n";
            cab.tel_config = tel;
        }
        ticket_cabecero = ticket_cabecero.replace("VIEW.PHONE", "");
        // The trim matters. For the template "VIEW.COMPANY\nThanks", the company row prints first
        // and the remainder "\nThanks" trims to "Thanks", which is the only extra row. A template
        // made only of tokens leaves an empty string, and the block below is skipped.
        ticket_cabecero = ticket_cabecero.trim();

        if(!ticket_cabecero.isEmpty()) {
            String[] templateHea = ticket_cabecero.split("\n");
            for (String aTemplateHea : templateHea) {
                ticket2 += PrintUtils.centerText(aTemplateHea, 32) + "\r\n";
                ticket3 += PrintUtils.centerText(aTemplateHea, 42) + "\r\n";
            }
            ticket2 += "\r\n";
            ticket3 += "\r\n";
            // When free template text remains, it replaces the company name stored in the bean.
            cab.empresa_config = ticket_cabecero; //For Printer

        }
        // Prints the SUCURSAL label and the branch name as two centred rows, with an extra blank
        // line after the name.
        if( !cab.nom_sucursal.isEmpty()) {
            ticket2 += PrintUtils.centerText(context.getString(R.string.SUCURSAL), 32) + "\r\n";
            ticket3 += PrintUtils.centerText(context.getString(R.string.SUCURSAL), 42) + "\r\n";
            ticket2 += PrintUtils.centerText(cab.nom_sucursal, 32) + "\r\n\n";
            ticket3 += PrintUtils.centerText(cab.nom_sucursal, 42) + "\r\n\n";
        }
    }

    private void getPieTicket(){
        // Runs only for ALL, after getPedido, so the footer rows and the type-16 bean come after
        // the totals, payments and returns.
        final SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        byte[] qr = null;

        Cursor cursor = db.rawQuery("SELECT ticket_pie_pagina FROM tab_config", null);
        if(cursor.moveToFirst()) {
            String pie = cursor.getString(cursor.getColumnIndexOrThrow("ticket_pie_pagina"));
            // The TICKET_CODE_BAR token is removed from the footer text. The QR bytes are
            // generated from the paramsPrint URL at 200 by 200, and only when the QR flag is set
            // and the URL is non-null. Otherwise the bean carries a null qr.
            pie= pie.replace("TICKET_CODE_BAR","");
            if(paramsPrint.isPrintQR && paramsPrint.strQR_URL != null)
                qr = ZXingUtil.generateQRCodeBytes(paramsPrint.strQR_URL, 200, 200);

            item.add(new BeanTicketVta((short) 16, pie,qr));

            // Each footer line is centred on its own row, and two line breaks close the ticket.
            String[] templateFoot = pie.split("\n");
            for (String aTemplateFoot : templateFoot) {
                ticket2 += PrintUtils.centerText(aTemplateFoot, 32) + "\r\n";
                ticket3 += PrintUtils.centerText(aTemplateFoot, 42) + "\r\n";
            }
            ticket2 += "\r\n\n";
            ticket3 += "\r\n\n";

        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
    }

    private void getPedido(){
        Cursor cursor, det, mod;
        // Locals that hold the order header and totals. Some of them, such as cant_prod_dev and
        // total_dev, are reused by the returns loop at the end.
        String fecha="",nom_empv="",nom_usu="",rfc_config="",rfc_empv="",serie_factura="",rfc_fact="", moneda = "";
        int id_pais = 0, id_tpoPed=1,id_moneda = 0, id_detPed,num_modificadores, numeroLineas, id_tpoPago;
        String cadena;
        String[] lineasTexto;
        double cant_art=0,sub=0,iva=0,ieps=0,comision=0,total=0, total_dev=0,cant_prod_dev=0, desc_ped=0, total_vale_dev=0,efectivo_vale_dev=0,tarjeta_vale_dev=0;
        double comisionTarjeta = 0;
        double cantidad, total_producto, total_producto_real;
        String mods, clave, producto, descr_desc, comentario, conceptoComentario, observ_ped = "",nom_tpoPago,ref_pago,porcentaje_comision;
        double total_pagos=0,cambio_pago = 0;
        boolean solo_pzs = true;
        boolean band_facturado = false;
        boolean band_print_codigos = false;
        boolean print_full_prod = false;
        boolean band_cancelacion = false;
        String fecha_emision = "", fecha_venc = "",igv="";


        final SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        // The 's' flags are compared ignoring case, so "S" and "s" both enable code printing or
        // full product names. The currency id and country id chosen here steer the labels, tax
        // lines and invoice blocks below.
        cursor = db.rawQuery("select id_pais, id_moneda, band_print_codigos, band_print_prod_complete, facturacion_rfc from tab_config", null);
        if(cursor.moveToFirst()) {
            id_pais = cursor.getInt(cursor.getColumnIndexOrThrow("id_pais"));
            id_moneda = cursor.getInt(cursor.getColumnIndexOrThrow("id_moneda"));
            band_print_codigos = cursor.getString(cursor.getColumnIndexOrThrow("band_print_codigos")).equalsIgnoreCase("s");
            print_full_prod = cursor.getString(cursor.getColumnIndexOrThrow("band_print_prod_complete")).equalsIgnoreCase("s");
            rfc_config = cursor.getString(cursor.getColumnIndexOrThrow("facturacion_rfc"));
        }
        cursor.close();

        // The folio is bound as a parameter, while id_lic is concatenated. For ONLY_DEVOLUCIONES
        // this lookup still runs on the return folio against the order or quotation table.
        cursor = db.rawQuery("SELECT id_ped FROM " + tabla + " WHERE folio_ped = ? AND id_lic = " + id_lic, new String[]{folio});
        if (cursor.moveToFirst())
            id_ped = cursor.getInt(0);
        cursor.close();

        switch (type) {
            case ALL:

                // In SQLite, concatenating with NULL gives NULL, so IFNULL turns a missing
                // salesperson into an empty name. The user join is INNER, so an order whose user
                // row is missing returns no row, and the header values below keep their defaults.
                cursor = db.rawQuery("SELECT STRFTIME('%d/%m/%Y',fecha_ped) as fecha_ped, STRFTIME('%H:%M',fecha_ped) as hora_ped, folio_ped," +
                                "     IFNULL((nom_empv || ' ' || apat_empv || ' ' || amat_empv), '') as nom_empv, cant_ped, subtotal_ped, iva_ped, ieps_ped, comision_ped, total_ped, desc_ped," +
                                "    (nom_usu || ' ' || apat_usu || ' ' || amat_usu) as nom_usu, band_facturado, p.id_tpoPed, e.rfc_empv, p.estatus_ped, p.id_lic, p.comentario_ped, p.comision_tarjetas"  +
                                " FROM " + tabla + " p" +
                                "    LEFT JOIN tab_empv e ON p.id_empv = e.id_empv" +
                                "    INNER JOIN tab_usuarios u ON p.id_usu = u.id_usu WHERE id_ped = " + id_ped
                        , null);
                if (cursor.moveToFirst()) {
                    fecha = cursor.getString(cursor.getColumnIndexOrThrow("fecha_ped"));
                    String hora = cursor.getString(cursor.getColumnIndexOrThrow("hora_ped"));
                    String folio_enviar = cursor.getString(cursor.getColumnIndexOrThrow("folio_ped"));
                    nom_empv = cursor.getString(cursor.getColumnIndexOrThrow("nom_empv"));
                    cant_art = cursor.getDouble(cursor.getColumnIndexOrThrow("cant_ped"));
                    sub = cursor.getDouble(cursor.getColumnIndexOrThrow("subtotal_ped"));
                    iva = cursor.getDouble(cursor.getColumnIndexOrThrow("iva_ped"));
                    ieps = cursor.getDouble(cursor.getColumnIndexOrThrow("ieps_ped"));
                    comisionTarjeta = cursor.getDouble(cursor.getColumnIndexOrThrow("comision_tarjetas"));
                    comision = cursor.getDouble(cursor.getColumnIndexOrThrow("comision_ped"));
                    total = cursor.getDouble(cursor.getColumnIndexOrThrow("total_ped"));
                    desc_ped = cursor.getDouble(cursor.getColumnIndexOrThrow("desc_ped"));
                    nom_usu = cursor.getString(cursor.getColumnIndexOrThrow("nom_usu"));
                    band_facturado = cursor.getString(cursor.getColumnIndexOrThrow("band_facturado")).equalsIgnoreCase("s");
                    id_tpoPed = cursor.getInt(cursor.getColumnIndexOrThrow("id_tpoPed"));
                    rfc_empv = cursor.getString(cursor.getColumnIndexOrThrow("rfc_empv"));
                    observ_ped = cursor.getString(cursor.getColumnIndexOrThrow("comentario_ped"));

                    cab.fecha_ped = fecha;
                    cab.hora_ped = hora;
                    cab.folio_ped = folio_enviar;
                    cab.nom_usu = nom_usu;
                    cab.nom_empv = nom_empv;
                    cab.rfc_empv = rfc_empv;
                    cab.rfc_empresa = rfc_config;
                    cab.id_pais = id_pais;
                    cab.id_tpoPed = id_tpoPed;
                    // Defaults to 1. Only order types 4, 5 and 6 read the real status, and that
                    // read always uses tab_pedidos, even when tabla is the quotation table.
                    cab.estatus_ped = 1;
                    cab.id_lic = String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("id_lic")));

                    if (id_tpoPed == 4 || id_tpoPed == 5  || id_tpoPed == 6) {
                        Cursor c = db.rawQuery("SELECT estatus_ped FROM tab_pedidos"
                                + " WHERE id_ped = " + id_ped , null);
                        if (c.moveToFirst())
                            cab.estatus_ped = c.getInt(c.getColumnIndexOrThrow("estatus_ped"));
                        c.close();
                    }

                    // Only currency ids 2, 3 and 5 set a name. For any other id, cab.moneda keeps
                    // whatever the bean already held, and that value is what the amount-in-words
                    // conversion receives.
                    switch (id_moneda) {
                        case 2:
                            cab.moneda = context.getString(R.string.dolares);
                            break;
                        case 3:
                            cab.moneda = context.getString(R.string.euros);
                            break;
                        case 5:
                            cab.moneda = context.getString(R.string.soles);
                            break;
                    }
                    moneda = cab.moneda;

                    if (band_facturado) {
                        cab.etiqueta_facturado = context.getString(R.string.ticket_facturado);
                        // Invoice details exist only for country 3, read from tab_facturas_peru,
                        // and country 5, read from tab_facturas_repdom. Other countries get only
                        // the invoiced label and the facturado flag.
                        if(id_pais == 3) {
                            Cursor c = db.rawQuery("SELECT tipo, serie, serie || '-' || folio_factura as serie_factura, STRFTIME('%d/%m/%Y',fecha_emision) as fecha_emision, band_cancelacion, ruc_dni FROM tab_facturas_peru WHERE id_ped = " + id_ped, null);
                            if(c.moveToFirst()) {

                                cab.documento = c.getString(c.getColumnIndexOrThrow("tipo"));
                                serie_factura = c.getString(c.getColumnIndexOrThrow("serie"));
                                cab.serie = c.getString(c.getColumnIndexOrThrow("serie_factura"));
                                fecha_emision = c.getString(c.getColumnIndexOrThrow("fecha_emision"));
                                cab.fecha_emision = fecha_emision;
                                fecha_venc = c.getString(c.getColumnIndexOrThrow("fecha_emision"));
                                cab.fecha_venc = fecha_venc;
                                rfc_fact = c.getString(c.getColumnIndexOrThrow("ruc_dni"));
                                cab.ruc_dni = rfc_fact;

                                band_cancelacion = c.getString(c.getColumnIndexOrThrow("band_cancelacion")).equalsIgnoreCase("s");
                                // A cancelled invoice replaces the plain invoiced label with the
                                // invoiced-and-cancelled string.
                                if(band_cancelacion)
                                    cab.etiqueta_facturado = context.getString(R.string.ticket_facturado_y_cancelado);
                            }
                            c.close();

                            // Takes the first distinct porc_iva of the folio's lines and truncates
                            // it to a whole percentage. For example, a stored 0.25 prints as "25
                            // %", and any fractional part of the percentage is dropped by the int
                            // cast.
                            cursor = db.rawQuery("SELECT porc_iva FROM tab_detPedidos WHERE folio_ped = ? AND id_lic = " + id_lic + " GROUP BY porc_iva", new String[]{folio});

                            if(cursor.moveToFirst()) {
                                igv = (int) (cursor.getDouble(cursor.getColumnIndexOrThrow("porc_iva")) * 100) + " %";
                                cab.igv = igv;
                            }
                            cursor.close();
                        } else if(id_pais == 5) {
                            Cursor c = db.rawQuery("SELECT nom_factura, nom_tipocomprobante FROM tab_facturas_repdom WHERE id_ped = " + id_ped, null);
                            if(c.moveToFirst()) {

                                cab.documento = c.getString(c.getColumnIndexOrThrow("nom_tipocomprobante"));
                                serie_factura = c.getString(c.getColumnIndexOrThrow("nom_factura"));
                                cab.serie = c.getString(c.getColumnIndexOrThrow("nom_factura"));
                            }
                            c.close();
                        }
                        cab.facturado = true;
                    }

                    // Document type and series are printed as two centred rows above the date,
                    // only for invoiced tickets in countries 3 and 5.
                    if (band_facturado && (id_pais == 3 || id_pais == 5))
                    {
                        ticket2 += PrintUtils.centerText(cab.documento, 32) + "\r\n";
                        ticket3 += PrintUtils.centerText(cab.documento, 42) + "\r\n";
                        ticket2 += PrintUtils.centerText(cab.serie, 32) + "\r\n";
                        ticket3 += PrintUtils.centerText(cab.serie, 42) + "\r\n";
                    }
                    ticket2 += context.getString(R.string.fecha_) + " " + fecha + "    " + context.getString(R.string.hora_) + " " + hora + "\r\n";
                    ticket3 += context.getString(R.string.fecha_) + " " + fecha + "    " + context.getString(R.string.hora_) + " " + hora + "\r\n";

                    // For country 3, the ticket number and user rows are omitted, because the
                    // document and series rows take their place.
                    if(id_pais != 3) {
                        ticket2 += context.getString(R.string.ticket_num_) + " " + folio_enviar + "   ID:" + id_lic + "\r\n";
                        ticket3 += context.getString(R.string.ticket_num_) + " " + folio_enviar + "   ID:" + id_lic + "\r\n";
                        ticket2 += context.getString(R.string.usuario_) + " " + nom_usu + "\r\n";
                        ticket3 += context.getString(R.string.usuario_) + " " + nom_usu + "\r\n";
                    }
                    ticket2 += context.getString(R.string.cliente_) + " " + nom_empv + "\r\n";
                    ticket3 += context.getString(R.string.cliente_) + " " + nom_empv + "\r\n";

                    if (band_facturado) {
                        if(id_pais == 3 || id_pais == 5) {
                            // The RUC row shows the customer's ruc_dni for country 3, and the
                            // invoice name stored as serie_factura for country 5.
                            ticket2 += PrintUtils.centerText(context.getString(R.string.ruc_) + " " + (id_pais == 3 ? cab.ruc_dni : serie_factura), 32) + "\r\n";
                            ticket3 += PrintUtils.centerText(context.getString(R.string.ruc_) + " " + (id_pais == 3 ? cab.ruc_dni : serie_factura), 42) + "\r\n";
                        }
                        ticket2 += PrintUtils.centerText(cab.etiqueta_facturado, 32) + "\r\n";
                        ticket3 += PrintUtils.centerText(cab.etiqueta_facturado, 42) + "\r\n";
                        if(id_pais == 3) {
                            ticket2 += context.getString(R.string.fecha_emision_) + " " + cab.fecha_emision + "\r\n";
                            ticket3 += context.getString(R.string.fecha_emision_) + " " + cab.fecha_emision + "\r\n";
                            ticket2 += context.getString(R.string.fecha_de_venc_) + " " + cab.fecha_venc + "\r\n";
                            ticket3 += context.getString(R.string.fecha_de_venc_) + " " + cab.fecha_venc + "\r\n";
                            ticket2 += context.getString(R.string.moneda_) + " " + cab.moneda + "\r\n";
                            ticket3 += context.getString(R.string.moneda_) + " " + cab.moneda + "\r\n";
                            ticket2 += context.getString(R.string.igv_) + " " + cab.igv + "\r\n";
                            ticket3 += context.getString(R.string.igv_) + " " + cab.igv + "\r\n";
                        }
                    }
                }
                cursor.close();

                // The header bean is added even when the order query returned no row, so the
                // adapter always receives it in the ALL path.
                cab.type = 1;
                item.add(cab);

                ticket2 += PrintUtils.addLine(32) + "\r\n";
                ticket3 += PrintUtils.addLine(42) + "\r\n";

                // Column layout is quantity 8, product 14 and price 10, which makes 32. The wide
                // form uses quantity 8, product 24 and price 10, which makes 42. The product rows
                // below keep these widths.
                ticket2 += PrintUtils.leftText(context.getString(R.string.CANT), 8) + PrintUtils.leftText(context.getString(R.string.PRODUCTO), 14) + PrintUtils.leftText(context.getString(R.string.PRECIO), 10) + "\r\n";
                ticket3 += PrintUtils.leftText(context.getString(R.string.CANT), 8) + PrintUtils.leftText(context.getString(R.string.PRODUCTO), 24) + PrintUtils.leftText(context.getString(R.string.PRECIO), 10) + "\r\n";

                ticket2 += PrintUtils.addLine(32) + "\r\n";
                ticket3 += PrintUtils.addLine(42) + "\r\n";

                det = db.rawQuery("SELECT d.id_detPed, d.cant_prod, u.cve_unidad, p.cve_prod, p.nom_prod, (d.precio_unit + d.iva_unit) as precio_unit, d.total_prod, d.descr_desc, total_unit_real, comentario_linea, d.num_modificadores, p.concepto_comentario, p.id_unidad FROM " + tabla_detalle + " d" +
                                "   INNER JOIN tab_productos p ON d.id_prod = p.id_prod" +
                                "    INNER JOIN tab_unidadMedida u ON p.id_unidad = u.id_unidad WHERE id_ped = " + id_ped,
                        null);
                while (det.moveToNext()) {
                    id_detPed = det.getInt(det.getColumnIndexOrThrow("id_detPed"));
                    cantidad = det.getDouble(det.getColumnIndexOrThrow("cant_prod"));
                    int id_unidad = det.getInt(det.getColumnIndexOrThrow("id_unidad"));
                    cadena = det.getString(det.getColumnIndexOrThrow("cve_unidad"));
                    clave = det.getString(det.getColumnIndexOrThrow("cve_prod"));
                    producto = det.getString(det.getColumnIndexOrThrow("nom_prod"));
                    total_producto_real = det.getDouble(det.getColumnIndexOrThrow("total_unit_real"));
                    total_producto = det.getDouble(det.getColumnIndexOrThrow("total_prod"));
                    descr_desc = det.getString(det.getColumnIndexOrThrow("descr_desc"));
                    comentario = det.getString(det.getColumnIndexOrThrow("comentario_linea"));
                    num_modificadores = det.getInt(det.getColumnIndexOrThrow("num_modificadores"));
                    conceptoComentario = det.getString(det.getColumnIndexOrThrow("concepto_comentario"));
                    mods = "";
                    if (num_modificadores > 0) {
                        // Modifiers exist only for order lines. Quotation lines never list them,
                        // even when num_modificadores is positive.
                        if (tabla_detalle.equalsIgnoreCase("tab_detPedidos")) {
                            mod = db.rawQuery("SELECT nom_mod" +
                                    " FROM tab_modificadores m " +
                                    "     INNER JOIN tab_detPedidosMods d ON m.id_mod = d.id_mod" +
                                    " WHERE id_ped = " + id_ped + " AND id_detPed = " + id_detPed, null);
                            while (mod.moveToNext()) {
                                // The first modifier gets a leading space and each later one
                                // starts a new line indented by two spaces. For example, "Ice"
                                // then "Lemon" becomes " Ice\n  Lemon".
                                mods = (mods.length() == 0) ? String.format("%s %s", mods, mod.getString(mod.getColumnIndexOrThrow("nom_mod")) ) : String.format("%s\n  %s", mods, mod.getString(mod.getColumnIndexOrThrow("nom_mod")) );
                            }
                            mod.close();
                        }
                    }

                    // Units 1 and 5 are treated as whole-number units. Any other unit clears
                    // solo_pzs, which makes the article total print with decimals, and keeps the
                    // line comment in the type-10 bean.
                    if (id_unidad != 1 && id_unidad != 5) {
                        if (solo_pzs)
                            solo_pzs = false;

                        item.add(new BeanTicketVta((short) 10, cantidad, id_unidad, cadena, producto, total_producto, total_producto_real, descr_desc, comentario,mods));
                    } else {
                        // For order type 2, the comment moves to a separate type-27 bean and the
                        // type-10 bean gets an empty comment. Other order types store the concept
                        // and comment joined in the one bean.
                        if (id_tpoPed == 2) {
                            item.add(new BeanTicketVta((short) 10, cantidad, id_unidad, cadena, producto, total_producto, total_producto_real, descr_desc, "", mods));
                            item.add(new BeanTicketVta((short) 27, cantidad, id_unidad, cadena, producto, total_producto, total_producto_real, descr_desc, comentario, mods));
                        } else {
                            item.add(new BeanTicketVta((short) 10, cantidad, id_unidad, cadena, producto, total_producto, total_producto_real, descr_desc, conceptoComentario + comentario, mods));
                        }

                    }

                    // Whole units print the quantity cast to int, and others print the double. For
                    // example, 3.0 of unit 1 prints "3 " plus the unit code, while 2.5 of another
                    // unit prints "2.5 " plus the code.
                    if(id_unidad != 1 && id_unidad != 5)
                        cadena = cantidad + " " + cadena;
                    else
                        cadena = (int)cantidad + " " + cadena;

                    // With codes enabled, the first row shows the product code and the price. The
                    // product name follows on rows with empty quantity and price columns, either
                    // wrapped or on a single row.
                    if(band_print_codigos) {
                        ticket2 += PrintUtils.leftText(cadena, 8) + PrintUtils.leftText(clave, 14) + PrintUtils.rightText(df.format(total_producto), 10) + "\r\n";
                        ticket3 += PrintUtils.leftText(cadena, 8) + PrintUtils.leftText(clave, 24) + PrintUtils.rightText(df.format(total_producto), 10) + "\r\n";
                        if(print_full_prod) {
                            int limite = 0;
                            String subcadena = producto;
                            // Splits the name into 14-character chunks, one per row. For a
                            // 30-character name, the loop prints chars 0 to 13, then drops 14 and
                            // prints chars 14 to 27, then drops 14 again and prints the last 2
                            // characters. It stops because 2 is not over 14.
                            do {
                                if(limite > 0)
                                    subcadena = subcadena.substring(14);

                                if(subcadena.length() > 14) {
                                    cadena = subcadena.substring(0,14);
                                } else {
                                    cadena = subcadena;
                                }
                                ticket2 += PrintUtils.leftText("", 8) + PrintUtils.leftText(cadena, 14) + PrintUtils.rightText("", 10) + "\r\n";
                                limite += 1;
                            } while(subcadena.length() > 14);

                            limite = 0;
                            // Same chunking at 24 characters for the wide form. It cuts producto
                            // itself, so producto holds only its last chunk once this loop ends.
                            do {
                                if(limite > 0)
                                    producto = producto.substring(24);

                                if(producto.length() > 24) {
                                    cadena = producto.substring(0,24);
                                } else {
                                    cadena = producto;
                                }
                                ticket3 += PrintUtils.leftText("", 8) + PrintUtils.leftText(cadena, 24) + PrintUtils.rightText("", 10) + "\r\n";
                                limite += 1;
                            } while(producto.length() > 24);
                        } else {
                            ticket2 += PrintUtils.leftText("", 8) + PrintUtils.leftText(producto, 14) + PrintUtils.rightText("", 10) + "\r\n";
                            ticket3 += PrintUtils.leftText("", 8) + PrintUtils.leftText(producto, 24) + PrintUtils.rightText("", 10) + "\r\n";
                        }
                    }else {
                        // Without codes, the first chunk shares its row with the quantity and the
                        // price, and later chunks sit under the product column.
                        if(print_full_prod) {
                            int limite = 0;
                            String subcadena = producto;
                            String trozo;
                            do {
                                if(limite > 0)
                                    subcadena = subcadena.substring(14);

                                if(subcadena.length() > 14) {
                                    trozo = subcadena.substring(0,14);
                                } else {
                                    trozo = subcadena;
                                }
                                if(limite == 0)
                                    ticket2 += PrintUtils.leftText(cadena, 8) + PrintUtils.leftText(trozo, 14) + PrintUtils.rightText(df.format(total_producto), 10) + "\r\n";
                                else
                                    ticket2 += PrintUtils.leftText("", 8) + PrintUtils.leftText(trozo, 14) + PrintUtils.rightText("", 10) + "\r\n";
                                limite += 1;
                            } while(subcadena.length() > 14);

                            limite = 0;
                            // The wide-form loop shortens producto itself, so the 32-column loop
                            // above must run first, while it still reads the full name.
                            do {
                                if(limite > 0)
                                    producto = producto.substring(24);

                                if(producto.length() > 24) {
                                    trozo = producto.substring(0,24);
                                } else {
                                    trozo = producto;
                                }
                                if(limite == 0)
                                    ticket3 += PrintUtils.leftText(cadena, 8) + PrintUtils.leftText(trozo, 24) + PrintUtils.rightText(df.format(total_producto), 10) + "\r\n";
                                else
                                    ticket3 += PrintUtils.leftText("", 8) + PrintUtils.leftText(trozo, 24) + PrintUtils.rightText("", 10) + "\r\n";
                                limite += 1;
                            } while(producto.length() > 24);
                        } else {
                            ticket2 += PrintUtils.leftText(cadena, 8) + PrintUtils.leftText(producto, 14) + PrintUtils.rightText(df.format(total_producto), 10) + "\r\n";
                            ticket3 += PrintUtils.leftText(cadena, 8) + PrintUtils.leftText(producto, 24) + PrintUtils.rightText(df.format(total_producto), 10) + "\r\n";
                        }
                    }

                    // Modifiers are indented by the 8-column quantity field and use the rest of
                    // the width: 24 in the 32-column form and 34 in the 42-column form.
                    if(!mods.isEmpty()){
                        ticket2 += PrintUtils.leftText("", 8) + PrintUtils.leftText(mods, 24) + "\r\n";
                        ticket3 += PrintUtils.leftText("", 8) + PrintUtils.leftText(mods, 34) + "\r\n";
                    }

                    // Order type 1 prints the concept and comment together only when there is a
                    // comment. Type 2 always prints the concept on its own row, then the comment
                    // centred, with its newlines turned into "\r\n".
                    if (id_tpoPed == 1) {
                        if(comentario.length() > 0) {
                            ticket2 += PrintUtils.leftText("", 8) + PrintUtils.leftText(conceptoComentario + comentario, 24) + "\r\n";
                            ticket3 += PrintUtils.leftText("", 8) + PrintUtils.leftText(conceptoComentario + comentario, 34) + "\r\n";
                        }
                    } else if (id_tpoPed == 2) {
                        ticket2 += PrintUtils.leftText(conceptoComentario, 32) + "\r\n";
                        ticket3 += PrintUtils.leftText(conceptoComentario, 42) + "\r\n";
                        comentario = comentario.replace("\n", "\r\n");
                        ticket2 += PrintUtils.centerText(comentario, 32) + "\r\n";
                        ticket3 += PrintUtils.centerText(comentario, 42) + "\r\n";
                    }

                    // An empty descr_desc still splits into one empty element, so every line gets
                    // at least one row with "x1 ", the sign and total_unit_real in the price
                    // column. Extra description lines follow with an empty price column.
                    lineasTexto = descr_desc.split("\n");
                    numeroLineas = lineasTexto.length;
                    if (numeroLineas <= 1) {
                        ticket2 += PrintUtils.leftText("", 8) + PrintUtils.leftText(descr_desc, 14) + PrintUtils.rightText("x1 " + signo + df.format(total_producto_real), 10) + "\r\n";
                        ticket3 += PrintUtils.leftText("", 8) + PrintUtils.leftText(descr_desc, 24) + PrintUtils.rightText("x1 " + signo + df.format(total_producto_real), 10) + "\r\n";
                    } else {
                        ticket2 += PrintUtils.leftText("", 8) + PrintUtils.leftText(lineasTexto[0], 14) + PrintUtils.rightText("x1 " + signo + df.format(total_producto_real), 10) + "\r\n";
                        ticket3 += PrintUtils.leftText("", 8) + PrintUtils.leftText(lineasTexto[0], 24) + PrintUtils.rightText("x1 " + signo + df.format(total_producto_real), 10) + "\r\n";
                        for (int i = 1; i < numeroLineas; i++) {
                            ticket2 += PrintUtils.leftText("", 8) + PrintUtils.leftText(lineasTexto[i], 14) + PrintUtils.rightText("", 10) + "\r\n";
                            ticket3 += PrintUtils.leftText("", 8) + PrintUtils.leftText(lineasTexto[i], 24) + PrintUtils.rightText("", 10) + "\r\n";
                        }
                    }
                }
                det.close();

                ticket2 += PrintUtils.addLine(32) + "\r\n";
                ticket3 += PrintUtils.addLine(42) + "\r\n";

                // The totals bean, type 12, is added to item after every product line, so it
                // follows them in print order.
                BeanTicketVta obj = new BeanTicketVta();
                obj.type = 12;
                obj.id_pais = id_pais;
                obj.cant_total = cant_art;
                obj.solo_pzs = solo_pzs;
                obj.subtotal_ped = sub;
                obj.iva_ped = iva;
                obj.ieps_ped = ieps;
                obj.comision_ped = comision;
                // The printed total adds the shipping charge and the card commission to total_ped.
                // For example, total 100 plus shipping 10 plus commission 3 prints 113. The same
                // sum goes into the amount in words and, for invoiced tickets, the QR content of
                // country 3.
                obj.total_ped = total + comision + comisionTarjeta;
                obj.desc_ped = desc_ped;
                obj.comentario_ped = observ_ped;
                obj.comision_tarjeta = comisionTarjeta;
                if(id_pais == 3) {
                    // Only country 3 fills the amount in words. The formatted total has any commas
                    // stripped before conversion, and the currency name set earlier is passed
                    // along with it.
                    obj.importe_letras = new NumberToLetterConverter(context).convertNumberToLetter(df.format(obj.total_ped).replace(",", ""), moneda);

                    if(band_facturado) {
                        obj.facturado = true;
                        obj.leyendaFacturado = context.getString(R.string.pie_pagino_facturacion_peru, cab.documento);
                        // The QR content for an invoiced country-3 ticket joins the series, the
                        // total including charges and the tax amount, separated by hyphens.
                        obj.content_qr = cab.serie + "-" + obj.total_ped + "-" + obj.iva_ped;
                    }
                }

                // With only whole units, the article count prints as an int. For example, 4.0
                // prints "4". Otherwise the double prints, such as 3.5.
                if (solo_pzs) {
                    ticket2 += context.getString(R.string.total_de_articulos_) + " " + (int) cant_art + "\r\n\n";
                    ticket3 += context.getString(R.string.total_de_articulos_) + " " + (int) cant_art + "\r\n\n";
                } else {
                    ticket2 += context.getString(R.string.total_de_articulos_) + " " + cant_art + "\r\n\n";
                    ticket3 += context.getString(R.string.total_de_articulos_) + " " + cant_art + "\r\n\n";
                }

                // Country 3 prints the taxable base, the optional discount and the IGV. Other
                // countries print the subtotal, the optional discount, the tax, the IEPS, the
                // optional card commission and the optional shipping row.
                if(id_pais == 3) {
                    ticket2 += PrintUtils.leftText(context.getString(R.string.gravada_), 14) + signo + PrintUtils.rightText(df.format(sub), 12) + "\r\n";
                    ticket3 += PrintUtils.leftText(context.getString(R.string.gravada_), 19) + signo + PrintUtils.rightText(df.format(sub), 12) + "\r\n";

                    if(desc_ped > 0) {
                        ticket2 += PrintUtils.leftText(context.getString(R.string.descuento_), 14) + signo + PrintUtils.rightText(df.format(desc_ped), 12) + "\r\n";
                        ticket3 += PrintUtils.leftText(context.getString(R.string.descuento_), 19) + signo + PrintUtils.rightText(df.format(desc_ped), 12) + "\r\n";
                    }
                    ticket2 += PrintUtils.leftText(context.getString(R.string.igv_), 14) + signo + PrintUtils.rightText(df.format(iva), 12) + "\r\n";
                    ticket3 += PrintUtils.leftText(context.getString(R.string.igv_), 19) + signo + PrintUtils.rightText(df.format(iva), 12) + "\r\n";
                } else {
                    // The printed subtotal adds the discount back onto subtotal_ped. For example,
                    // sub 90 and desc_ped 10 print a subtotal of 100 and a discount of 10.
                    ticket2 += PrintUtils.leftText(context.getString(R.string.subtotal_), 14) + signo + PrintUtils.rightText(df.format(sub + desc_ped), 12) + "\r\n";
                    ticket3 += PrintUtils.leftText(context.getString(R.string.subtotal_), 19) + signo + PrintUtils.rightText(df.format(sub + desc_ped), 12) + "\r\n";

                    if(desc_ped > 0) {
                        ticket2 += PrintUtils.leftText(context.getString(R.string.descuento_), 14) + signo + PrintUtils.rightText(df.format(desc_ped), 12) + "\r\n";
                        ticket3 += PrintUtils.leftText(context.getString(R.string.descuento_), 19) + signo + PrintUtils.rightText(df.format(desc_ped), 12) + "\r\n";
                    }
                    ticket2 += PrintUtils.leftText(context.getString(R.string.impuesto_), 14) + signo + PrintUtils.rightText(df.format(iva), 12) + "\r\n";
                    ticket3 += PrintUtils.leftText(context.getString(R.string.impuesto_), 19) + signo + PrintUtils.rightText(df.format(iva), 12) + "\r\n";
                    ticket2 += PrintUtils.leftText(context.getString(R.string.ieps_), 14) + signo + PrintUtils.rightText(df.format(ieps), 12) + "\r\n";
                    ticket3 += PrintUtils.leftText(context.getString(R.string.ieps_), 19) + signo + PrintUtils.rightText(df.format(ieps), 12) + "\r\n";

                    //COMISIÓN TARJETAS
                    if(comisionTarjeta > 0) {
                        String descComisionTarjeta;

                        // Only the first payment row with a commission labels the line and
                        // supplies its printed amount. The bean keeps the order-level
                        // comisionTarjeta.
                        cursor = db.rawQuery("SELECT id_tpoPago, porc_comision, comision_tarjeta FROM tab_detPedidosPagos WHERE id_ped = " + id_ped + " AND comision_tarjeta > 0.0", null);
                        if(cursor.moveToFirst()) {
                            double porcComision = cursor.getDouble(cursor.getColumnIndexOrThrow("porc_comision"));
                            double comisionPago = cursor.getDouble(cursor.getColumnIndexOrThrow("comision_tarjeta"));
                            id_tpoPago = cursor.getInt(cursor.getColumnIndexOrThrow("id_tpoPago"));
                            // The percentage format depends on the commission amount, not on the
                            // percentage. An amount of 3.00 uses df2 and an amount of 3.45 uses
                            // df.
                            double decimales = comisionPago % 1;
                            if(decimales == 0)
                                porcentaje_comision = df2.format(porcComision);
                            else
                                porcentaje_comision = df.format(porcComision);

                            // Payment type 3 uses the credit-commission label and type 9 the debit
                            // one. Any other type prints an empty label before the amount.
                            if (id_tpoPago == 3) {
                                descComisionTarjeta = context.getString(R.string.desc_ticket_comision_credito) + "(" + porcentaje_comision + " %)";
                            } else {
                                if (id_tpoPago == 9)
                                    descComisionTarjeta = context.getString(R.string.desc_ticket_comision_debito) + "(" + porcentaje_comision + " %)";
                                else
                                    descComisionTarjeta = "";
                            }

                            obj.comision_tarjeta = comisionTarjeta;
                            obj.descComisionTarjeta = descComisionTarjeta;

                            ticket2 += PrintUtils.leftText(descComisionTarjeta, 14) + signo + PrintUtils.rightText(df.format(comisionPago), 12) + "\r\n";
                            ticket3 += PrintUtils.leftText(descComisionTarjeta, 19) + signo + PrintUtils.rightText(df.format(comisionPago), 12) + "\r\n";

                        }
                        cursor.close();
                    }

                    if(comision > 0) {
                        ticket2 += PrintUtils.leftText(context.getString(R.string.costo_por_envio_), 14) + signo + PrintUtils.rightText(df.format(comision), 12) + "\r\n";
                        ticket3 += PrintUtils.leftText(context.getString(R.string.costo_por_envio_), 19) + signo + PrintUtils.rightText(df.format(comision), 12) + "\r\n";

                    }
                    ticket2 += "\r\n";
                    ticket3 += "\r\n";
                }
                // Every country prints obj.total_ped here, the total with the extra charges
                // already added, so the printed total and the bean agree.
                ticket2 += PrintUtils.leftText(context.getString(R.string.total_), 14) + signo + PrintUtils.rightText(df.format(obj.total_ped), 12) + "\r\n";
                ticket3 += PrintUtils.leftText(context.getString(R.string.total_), 19) + signo + PrintUtils.rightText(df.format(obj.total_ped), 12) + "\r\n";
                // observ_ped is checked for null because getString returns null for a NULL
                // comentario_ped.
                if(observ_ped != null && !observ_ped.isEmpty()) {
                    ticket2 += PrintUtils.addLine(32) + "\r\n";
                    ticket3 += PrintUtils.addLine(42) + "\r\n";
                    ticket2 += context.getString(R.string.comentario_extra_en_venta) + "\r\n" + observ_ped + "\r\n";
                    ticket3 += context.getString(R.string.comentario_extra_en_venta) + "\r\n" + observ_ped + "\r\n";
                }

                // The amount in words and, for invoiced tickets, the legend and phone footer print
                // only for country 3, each section after a rule.
                if(id_pais == 3) {
                    ticket2 += PrintUtils.addLine(32) + "\r\n";
                    ticket3 += PrintUtils.addLine(42) + "\r\n";
                    ticket2 += PrintUtils.centerText(obj.importe_letras, 32) + "\r\n";
                    ticket3 += PrintUtils.centerText(obj.importe_letras, 42) + "\r\n";

                    if(band_facturado) {
                        ticket2 += PrintUtils.addLine(32) + "\r\n";
                        ticket3 += PrintUtils.addLine(42) + "\r\n";
                        ticket2 += obj.leyendaFacturado + "\r\n\n";
                        ticket3 += obj.leyendaFacturado + "\r\n\n";
                        ticket2 += PrintUtils.centerText(context.getString(R.string.pie_pagina_facturacion_peru_telefono), 32) + "\r\n";
                        ticket3 += PrintUtils.centerText(context.getString(R.string.pie_pagina_facturacion_peru_telefono), 42) + "\r\n";
                    }
                }

                item.add(obj);

                // Quotations skip the payments and change block entirely, so no type-14 or type-15
                // beans are added for them.
                if(!folio.equals(context.getString(R.string.cotizacion))){
                    ticket2 += PrintUtils.addLine(32) + "\r\n";
                    ticket3 += PrintUtils.addLine(42) + "\r\n";

                    ticket2 += context.getString(R.string.formas_de_pago_) + "\r\n";
                    ticket3 += context.getString(R.string.formas_de_pago_) + "\r\n";
                    cursor = db.rawQuery("SELECT p.id_tpoPago, nom_tpoPago, total_pago, ref_pago, cambio_pago, p.comision_tarjeta FROM tab_detPedidosPagos p" +
                            "   INNER JOIN tab_tpoPagos t ON p.id_tpoPago = t.id_tpoPago WHERE id_ped = " + id_ped, null);
                    while (cursor.moveToNext()) {
                        id_tpoPago = cursor.getInt(cursor.getColumnIndexOrThrow("id_tpoPago"));
                        nom_tpoPago = cursor.getString(cursor.getColumnIndexOrThrow("nom_tpoPago"));
                        total_pagos = cursor.getDouble(cursor.getColumnIndexOrThrow("total_pago"));
                        ref_pago = cursor.getString(cursor.getColumnIndexOrThrow("ref_pago"));
                        // comisionTarjeta is reused per payment row. obj.total_ped was computed
                        // before this loop, so these values affect only the payment rows and their
                        // beans.
                        comisionTarjeta = cursor.getDouble(cursor.getColumnIndexOrThrow("comision_tarjeta"));

                        // A cash payment (type 1) prints with its change added back. For example,
                        // total_pago 85 and cambio_pago 15 print 100, the amount handed over.
                        if (id_tpoPago == 1) {
                            cambio_pago = cursor.getDouble(cursor.getColumnIndexOrThrow("cambio_pago"));
                            total_pagos += cambio_pago;
                        }

                        item.add(new BeanTicketVta((short) 14, id_tpoPago, nom_tpoPago + " " + ref_pago, total_pagos, comisionTarjeta));

                        // Each payment row prints its amount plus that payment's card commission.
                        // The reference goes on a second row only when it is not blank.
                        ticket2 += PrintUtils.leftText(nom_tpoPago, 14) + signo + PrintUtils.rightText(df.format(total_pagos + comisionTarjeta), 12) + "\r\n";
                        ticket3 += PrintUtils.leftText(nom_tpoPago, 19) + signo + PrintUtils.rightText(df.format(total_pagos + comisionTarjeta), 12) + "\r\n";
                        if (!ref_pago.trim().isEmpty()) {
                            ticket2 += PrintUtils.leftText(ref_pago.trim(), 14) + "\r\n";
                            ticket3 += PrintUtils.leftText(ref_pago.trim(), 19) + "\r\n";
                        }
                    }
                    cursor.close();

                    // Only the first payment row with positive change is used. With no such row,
                    // cambio_pago keeps its last value from the loop above, or its initial 0 when
                    // no cash row was read.
                    cursor = db.rawQuery("SELECT cambio_pago FROM tab_detPedidosPagos WHERE id_ped = " + id_ped + " AND cambio_pago > 0.0", null);
                    if (cursor.moveToFirst()) {
                        cambio_pago = cursor.getDouble(cursor.getColumnIndexOrThrow("cambio_pago"));
                        ticket2 += PrintUtils.leftText(context.getString(R.string.cambio_), 14) + signo + PrintUtils.rightText(df.format(cambio_pago), 12) + "\r\n";
                        ticket3 += PrintUtils.leftText(context.getString(R.string.cambio_), 19) + signo + PrintUtils.rightText(df.format(cambio_pago), 12) + "\r\n";
                    }
                    cursor.close();

                    // The type-15 bean is added for every non-quotation ticket, even when no
                    // change row was found.
                    item.add(new BeanTicketVta((short) 15, cambio_pago));
                }

                ticket2 += PrintUtils.addLine(32) + "\r\n";
                ticket3 += PrintUtils.addLine(42) + "\r\n";

                // Receivable payments on credit come from tab_detCtasXCobrar. getCount is checked
                // before the loop so the type-17 bean and the heading appear once, and only when
                // there is at least one row.
                cursor = db.rawQuery("SELECT p.id_tpoPago, nom_tpoPago, total_abono, ref_pago, p.comision_tarjeta FROM tab_detCtasXCobrar p" +
                        "    INNER JOIN tab_tpoPagos t ON p.id_tpoPago = t.id_tpoPago WHERE id_ped = " + id_ped, null);
                String monto_deuda;
                boolean es_credito = false;
                if (cursor.getCount() > 0) {
                    item.add(new BeanTicketVta((short) 17));
                    es_credito = true;
                    ticket2 += context.getString(R.string.abonos_) + "\r\n";
                    ticket3 += context.getString(R.string.abonos_) + "\r\n";
                }
                while (cursor.moveToNext()) {
                    id_tpoPago = cursor.getInt(cursor.getColumnIndexOrThrow("id_tpoPago"));
                    nom_tpoPago = cursor.getString(cursor.getColumnIndexOrThrow("nom_tpoPago"));
                    total_pagos = cursor.getDouble(cursor.getColumnIndexOrThrow("total_abono"));
                    ref_pago = cursor.getString(cursor.getColumnIndexOrThrow("ref_pago"));

                    comisionTarjeta = cursor.getDouble(cursor.getColumnIndexOrThrow("comision_tarjeta"));

                    item.add(new BeanTicketVta((short) 18, id_tpoPago, nom_tpoPago + " " + ref_pago, total_pagos, comisionTarjeta));
                    // Unlike the payment rows, the name and reference share the 14- or 19-column
                    // label, and the amount again includes the row's card commission.
                    ticket2 += PrintUtils.leftText(nom_tpoPago + " " + ref_pago, 14) + signo + PrintUtils.rightText(df.format(total_pagos + comisionTarjeta), 12) + "\r\n";
                    ticket3 += PrintUtils.leftText(nom_tpoPago + " " + ref_pago, 19) + signo + PrintUtils.rightText(df.format(total_pagos + comisionTarjeta), 12) + "\r\n";
                }
                cursor.close();

                // The current balance is printed only for orders that had receivable payments.
                // With no tab_ctasxcobrar row, an empty amount is printed and stored in the
                // type-20 bean.
                if (es_credito) {
                    cursor = db.rawQuery("SELECT monto_deuda FROM tab_ctasxcobrar WHERE id_ped = " + id_ped, null);
                    if (cursor.moveToFirst())
                        monto_deuda = df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("monto_deuda")));
                    else
                        monto_deuda = "";
                    cursor.close();
                    item.add(new BeanTicketVta((short) 20, monto_deuda));

                    ticket2 += PrintUtils.leftText(context.getString(R.string.saldo_actual_), 14) + signo + PrintUtils.rightText(monto_deuda, 12) + "\r\n";
                    ticket3 += PrintUtils.leftText(context.getString(R.string.saldo_actual_), 19) + signo + PrintUtils.rightText(monto_deuda, 12) + "\r\n";
                    ticket2 += PrintUtils.addLine(32) + "\r\n";
                    ticket3 += PrintUtils.addLine(42) + "\r\n";
                }
                break;
        }

        // For ALL, the returns are matched by the order folio. For ONLY_DEVOLUCIONES, the folio
        // passed in is a return folio and only that return is listed.
        String where = "WHERE d.folio_ped = ? AND d.id_lic = " + id_lic;
        if (type == ONLY_DEVOLUCIONES)
            where = "WHERE d.folio_dev = ? AND d.id_lic = " + id_lic;

        // SQLite's strftime assumes 'now' when no time value is given, so the year column is the
        // current year, not the year of the return. It feeds the validity date below.
        cursor = db.rawQuery("SELECT STRFTIME('%d/%m/%Y',fecha_dev) as fecha_dev, STRFTIME('%H:%M',fecha_dev) as hora_dev," +
                "    STRFTIME('%Y') AS anio, ref_vale, importe_vale, importe_efectivo, importe_tarjeta, folio_dev FROM tab_devoluciones d " + where, new String[]{folio});
        // The type-21 bean and the centred heading appear once, and only when at least one return
        // matched.
        if(cursor.getCount() > 0) {
            item.add(new BeanTicketVta((short) 21));
            ticket2 += "\r\n" + PrintUtils.centerText(context.getString(R.string.devoluciones), 32) + "\r\n\n";
            ticket3 += "\r\n" + PrintUtils.centerText(context.getString(R.string.devoluciones), 42) + "\r\n\n";
        }

        while(cursor.moveToNext()) {
            fecha = cursor.getString(cursor.getColumnIndexOrThrow("fecha_dev"));
            String hora = cursor.getString(cursor.getColumnIndexOrThrow("hora_dev"));
            // Validity is a fixed day and month prefix followed by that current year, whatever day
            // the return was made.
            String vigencia = "31/12/" + cursor.getString(cursor.getColumnIndexOrThrow("anio"));
            String folio_dev = cursor.getString(cursor.getColumnIndexOrThrow("folio_dev"));

            item.add(new BeanTicketVta((short) 22,fecha,hora,vigencia));
            ticket2 += context.getString(R.string.fecha_)+" "+fecha+"    "+context.getString(R.string.hora_)+" "+hora+"\r\n";
            ticket3 += context.getString(R.string.fecha_)+" "+fecha+"    "+context.getString(R.string.hora_)+" "+hora+"\r\n";
            ticket2 += context.getString(R.string.vigencia_)+" "+vigencia+"\r\n";
            ticket3 += context.getString(R.string.vigencia_)+" "+vigencia+"\r\n";
            item.add(new BeanTicketVta((short) 23));

            ticket2 += PrintUtils.addLine(32) + "\r\n";
            ticket3 += PrintUtils.addLine(42) + "\r\n";

            ticket2 += PrintUtils.leftText(context.getString(R.string.CANT), 8) + PrintUtils.leftText(context.getString(R.string.PRODUCTO), 14) + PrintUtils.leftText(context.getString(R.string.PRECIO), 10) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.CANT), 8) + PrintUtils.leftText(context.getString(R.string.PRODUCTO), 24) + PrintUtils.leftText(context.getString(R.string.PRECIO), 10) + "\r\n";

            ticket2 += PrintUtils.addLine(32) + "\r\n";
            ticket3 += PrintUtils.addLine(42) + "\r\n";

            // Return lines are fetched per return folio inside the loop, so a ticket with several
            // returns prints a full block, with date, column header, lines and voucher, for each
            // one.
            det = db.rawQuery("SELECT cant_dev, cve_unidad, nom_prod, total_dev, p.id_unidad FROM tab_detDevoluciones d" +
                            "    INNER JOIN tab_productos p ON d.id_prod = p.id_prod" +
                            "    INNER JOIN tab_unidadMedida u ON p.id_unidad = u.id_unidad " +
                            "WHERE d.folio_dev = ?",
                    new String[]{String.valueOf(folio_dev)});

            while(det.moveToNext()) {
                cant_prod_dev = det.getDouble(det.getColumnIndexOrThrow("cant_dev"));
                int id_unidad = det.getInt(det.getColumnIndexOrThrow("id_unidad"));
                cadena = det.getString(det.getColumnIndexOrThrow("cve_unidad"));
                producto = det.getString(det.getColumnIndexOrThrow("nom_prod"));
                total_dev = det.getDouble(det.getColumnIndexOrThrow("total_dev"));

                item.add(new BeanTicketVta((short) 24,cant_prod_dev, id_unidad, cadena,producto,total_dev));
                // Quantity formatting follows the same rule as the sale lines. Units 1 and 5 print
                // as an int, and others print the double.
                if(id_unidad != 1 && id_unidad != 5) {
                    ticket2 += PrintUtils.leftText(cant_prod_dev + " " + cadena, 8) + PrintUtils.leftText(producto, 14) + PrintUtils.rightText(df.format(total_dev), 10) + "\r\n";
                    ticket3 += PrintUtils.leftText(cant_prod_dev + " " + cadena, 8) + PrintUtils.leftText(producto, 24) + PrintUtils.rightText(df.format(total_dev), 10) + "\r\n";
                } else {
                    ticket2 += PrintUtils.leftText((int) cant_prod_dev + " " + cadena, 8) + PrintUtils.leftText(producto, 14) + PrintUtils.rightText(df.format(total_dev), 10) + "\r\n";
                    ticket3 += PrintUtils.leftText((int) cant_prod_dev + " " + cadena, 8) + PrintUtils.leftText(producto, 24) + PrintUtils.rightText(df.format(total_dev), 10) + "\r\n";
                }
            }
            det.close();

            // The voucher fields are read from the outer cursor's current row, which still points
            // at this return after the inner detail cursor is closed.
            String ref_vale = cursor.getString(cursor.getColumnIndexOrThrow("ref_vale"));
            total_vale_dev = cursor.getDouble(cursor.getColumnIndexOrThrow("importe_vale"));
            efectivo_vale_dev = cursor.getDouble(cursor.getColumnIndexOrThrow("importe_efectivo"));
            tarjeta_vale_dev = cursor.getDouble(cursor.getColumnIndexOrThrow("importe_tarjeta"));

            ticket2 += "\r\n" + context.getString(R.string.vale_de_devolucion_) + " " + ref_vale + "\r\n";
            ticket3 += "\r\n" + context.getString(R.string.vale_de_devolucion_) + " " + ref_vale + "\r\n";

            ticket2 += context.getString(R.string.valido_por_) + " "+df.format(total_vale_dev)+"\r\n";
            ticket3 += context.getString(R.string.valido_por_) + " "+df.format(total_vale_dev)+"\r\n";

            // Cash and card refund rows print only when their amounts are positive. The type-25
            // bean carries all three amounts either way.
            if (efectivo_vale_dev > 0) {
                ticket2 += context.getString(R.string.dev_efectivo)+" "+df.format(efectivo_vale_dev)+"\r\n";
                ticket3 += context.getString(R.string.dev_efectivo)+" "+df.format(efectivo_vale_dev)+"\r\n";
            }

            if (tarjeta_vale_dev > 0) {
                ticket2 += context.getString(R.string.dev_tarjeta)+" "+df.format(tarjeta_vale_dev)+"\r\n";
                ticket3 += context.getString(R.string.dev_tarjeta)+" "+df.format(tarjeta_vale_dev)+"\r\n";
            }
            item.add(new BeanTicketVta((short) 25, ref_vale,total_vale_dev,efectivo_vale_dev,tarjeta_vale_dev));

            ticket2 += PrintUtils.addLine(32) + "\r\n";
            ticket3 += PrintUtils.addLine(42) + "\r\n";

            Log.w("TSP+",ticket2);
            Log.w("TSP+",ticket3);
        }
        cursor.close();

        // A single close for the single open at the top of getPedido covers every query above,
        // including the returns section shared by both types.
        DatabaseManager.getInstance().closeDatabase();
    }

}
