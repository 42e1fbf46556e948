/*
 * Builds a delivery receipt for one order, found by its folio, from the local SQLite database. It
 * produces two plain-text renderings: ticket2 at 32 columns and ticket3 at 42 columns. It also
 * fills a list of BeanTicketVta rows that is handed to an ItemAdapterTicket. The constructor calls
 * getCabecero, getPedido and getPieTicket in that order, and all three append to the same two
 * strings and the same list, so the call order fixes the section order: store header, order data,
 * item lines, totals, payments, then the configured footer. cab is filled by getCabecero and
 * getPedido but is added to the list only inside getPedido, and each method opens and closes the
 * database through DatabaseManager.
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
import tablet.sp.print.PrintUtils;
import tablet.sp.utils.BitmapUtils;
import tablet.sp.utils.NumberToLetterConverter;

public class TicketRepartidorPrint {

    /**
     * Internal order id, resolved in getPedido from folio; it stays 0 when no tab_pedidos row
     * matches, and every later query keyed on id_ped then returns no rows.
     */
    public int id_ped;
    /**
     * Header bean shared by getCabecero and getPedido; getPedido sets its type to 1 and adds it as
     * the first row of item, after both methods have filled it.
     */
    public BeanTicketVta cab;
    private Context context;
    public String folio;
    private String tabla;
    private String tabla_detalle;
    /**
     * Rows for the adapter in print order, each tagged here with a short type code (1, 10, 27, 12,
     * 14, 15 or 16).
     */
    private List<BeanTicketVta> item;
    /**
     * The same receipt at two widths; item lines use 8+14+10 columns in ticket2 and 8+24+10 in
     * ticket3, and every section appends to both so the two stay line-for-line parallel.
     */
    public String ticket2, ticket3;
    public ItemAdapterTicket adapter;
    private DecimalFormat df;
    /**
     * Currency symbol printed between the 14-column label and the 12-column amount on totals,
     * payment and change lines.
     */
    private String signo;
    /**
     * Passed only to the adapter; getPedido reads its own id_pais from tab_config and uses that
     * local value for all of its branching.
     */
    private int id_pais;

    /**
     * df formats every amount printed here, while df_cantidad and df_litros only reach the
     * adapter.
     */
    public TicketRepartidorPrint(Context context, String folio, DecimalFormat df, DecimalFormat df_cantidad, DecimalFormat df_litros, String signo, int id_pais){
        this.cab = new BeanTicketVta();
        this.context = context;
        this.folio = folio;
        this.df = df;
        this.id_pais = id_pais;

        // Both strings must start empty because every build step appends with +=; appending to a
        // null String would put the text "null" at the top of the receipt.
        ticket2 = "";
        ticket3 = "";

        // Table names used by getPedido for the order header and detail queries; the modifier
        // lookup also runs only when tabla_detalle is tab_detPedidos.
        tabla = "tab_pedidos";
        tabla_detalle = "tab_detPedidos";
        this.signo = signo;

        item = new ArrayList<>();

        // The order of these calls is the order of the printed sections and of the rows in item:
        // header text, then order body and item rows, then the footer row last.
        getCabecero();
        getPedido();
        getPieTicket();

        System.gc();

        // Created after all three build steps so the adapter receives the finished list.
        adapter = new ItemAdapterTicket(context, item, df, df_cantidad, df_litros, signo, id_pais);

        Log.w("Ticket2", ticket2);
        Log.w("Ticket3", ticket3);
    }

    /**
     * Reads the single tab_config row for the header template, company, address, phone and logo,
     * plus the branch name. Each VIEW.* token found in the template switches on its block and is
     * then stripped out, and any text left over prints as extra centered lines.
     */
    private void getCabecero(){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        String ticket_cabecero = "", empresa="", direccion="", tel="";
        // Only the first tab_config row is read; with no row, the strings stay empty and no header
        // blocks print, because the template is empty too.
        Cursor cur = db.rawQuery("SELECT ticket_cabecero, empresa_config, direccion_config, tel_config, logo_config, id_lic FROM tab_config", null);
        if(cur.moveToFirst()) {
            ticket_cabecero = cur.getString(cur.getColumnIndexOrThrow("ticket_cabecero"));
            empresa = cur.getString(cur.getColumnIndexOrThrow("empresa_config"));
            direccion = cur.getString(cur.getColumnIndexOrThrow("direccion_config"));
            tel = cur.getString(cur.getColumnIndexOrThrow("tel_config"));
            String logo = cur.getString(cur.getColumnIndexOrThrow("logo_config"));

            Bitmap bitmap_logo;
            // Logo fallback: an empty logo_config and a null result from
            // BitmapUtils.getImageBitmap both use the bundled tsp_login drawable, so cab.logo is
            // set to a bitmap whenever a config row exists.
            if(logo.isEmpty()) {
                bitmap_logo = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.tsp_login)).getBitmap();
            } else {
                bitmap_logo = BitmapUtils.getImageBitmap(logo);
                if (bitmap_logo == null) {
                    bitmap_logo = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.tsp_login)).getBitmap();
                }
            }
            cab.logo = bitmap_logo;
            cab.id_lic = "";

            cab.nom_sucursal = "";
            cur.close();
            // The branch name is matched through tab_config's id_sucursal; with no match,
            // nom_sucursal stays empty and the branch block at the end is skipped.
            cur = db.rawQuery("SELECT nom_sucursal FROM tab_sucursales WHERE id_sucursal IN(SELECT id_sucursal FROM tab_config)", null);
            if(cur.moveToFirst()) {
                cab.nom_sucursal = cur.getString(cur.getColumnIndexOrThrow("nom_sucursal"));
            }
            cur.close();

        }
        cur.close();
        DatabaseManager.getInstance().closeDatabase();
        // Guards the replace and contains calls below when the column holds null.
        if (ticket_cabecero == null) ticket_cabecero = "";
        // VIEW.LOGO prints no text; the logo travels only through cab.logo.
        ticket_cabecero = ticket_cabecero.replace("VIEW.LOGO", "");
        // Example: the template "VIEW.COMPANY\nVIEW.PHONE\nThanks" prints the company, then the
        // phone, and after the tokens are stripped and trimmed the leftover "Thanks" prints as one
        // extra line.
        if(ticket_cabecero.contains("VIEW.COMPANY")) {
            ticket2 += PrintUtils.centerText(empresa, 32) + "\r\n";
            ticket3 += PrintUtils.centerText(empresa, 42) + "\r\n";
            cab.empresa_config = empresa;
        }
        ticket_cabecero = ticket_cabecero.replace("VIEW.COMPANY", "");
        if(ticket_cabecero.contains("VIEW.ADDRESS")) {
            // Multi-line addresses are split on newline so that each line is centered on its own.
            for(String d : direccion.split("\n")) {
                ticket2 += PrintUtils.centerText(d, 32) + "\r\n";
                ticket3 += PrintUtils.centerText(d, 42) + "\r\n";
            }
            cab.direccion_config = direccion;
        }
        ticket_cabecero = ticket_cabecero.replace("VIEW.ADDRESS", "");
        if(ticket_cabecero.contains("VIEW.PHONE")) {
            ticket2 += PrintUtils.centerText(tel, 32) + "\r\n";
            ticket3 += PrintUtils.centerText(tel, 42) + "\r\n";
            cab.tel_config = tel;
        }
        // trim removes the blank lines left behind by the stripped tokens, so a template made only
        // of tokens leaves an empty string and prints no extra block.
        ticket_cabecero = ticket_cabecero.replace("VIEW.PHONE", "").trim();
        if(!ticket_cabecero.isEmpty()) {
            for(String c : ticket_cabecero.split("\n")) {
                ticket2 += PrintUtils.centerText(c, 32) + "\r\n";
                ticket3 += PrintUtils.centerText(c, 42) + "\r\n";
            }
            ticket2 += "\r\n";
            ticket3 += "\r\n";
            // Leftover custom text replaces empresa_config in the bean, even when VIEW.COMPANY set
            // it above.
            cab.empresa_config = ticket_cabecero;
        }
        // The branch block is a centered label and name, followed by an extra blank line.
        if(cab.nom_sucursal.length() > 0) {
            ticket2 += PrintUtils.centerText(context.getString(R.string.SUCURSAL), 32) + "\r\n";
            ticket3 += PrintUtils.centerText(context.getString(R.string.SUCURSAL), 42) + "\r\n";
            ticket2 += PrintUtils.centerText(cab.nom_sucursal, 32) + "\r\n\n";
            ticket3 += PrintUtils.centerText(cab.nom_sucursal, 42) + "\r\n\n";
        }
    }

    /**
     * Reads ticket_pie_pagina, removes the TICKET_CODE_BAR token, adds the text as a single type
     * 16 row and prints each line centered; with no config row, nothing is added or printed.
     */
    private void getPieTicket() {
        String leyenda;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor cur = db.rawQuery("SELECT ticket_pie_pagina FROM tab_config", null);
        if(cur.moveToFirst()) {
            leyenda = cur.getString(cur.getColumnIndexOrThrow("ticket_pie_pagina")).replace("TICKET_CODE_BAR", "");
            // Because this runs after getPedido, the footer row is always the last entry in item.
            item.add(new BeanTicketVta((short)16, leyenda));
            for(String l : leyenda.split("\n")) {
                ticket2 += PrintUtils.centerText(l, 32) + "\r\n";
                ticket3 += PrintUtils.centerText(l, 42) + "\r\n";
            }
            // Trailing blank lines after the footer in both renderings.
            ticket2 += "\r\n\n";
            ticket3 += "\r\n\n";
        }
        cur.close();

        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Builds the body of the receipt in fixed stages: company flags, folio-to-id lookup, order
     * header and invoice data, item lines, totals, then payments and change. Each stage appends to
     * ticket2, ticket3 and item in that order. The local id_pais read here decides all
     * country-specific branches.
     */
    private void getPedido() {
        int id_tpoPed, id_pais;
        double subtotal_ped, iva_ped, ieps_ped, total_ped, desc_ped, comision_ped, cant_total, cambio_pago = 0;
        String fecha_ped, hora_ped, comentario_ped, moneda, facturado, rfc_empresa, folio_ped, rfc_empv;
        boolean prod_completo = false, print_codigos = false;

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        //***************************************DATOS DE LA EMPRESA******************************
        String sql = "select id_pais, band_print_codigos, band_print_prod_complete, facturacion_rfc from tab_config";
        // Defaults used when tab_config has no row: id_pais 0 skips every id_pais 3 branch and
        // both print flags stay false.
        id_pais = 0;
        rfc_empresa = "";
        Cursor cur = db.rawQuery(sql, null);
        if(cur.moveToFirst()) {
            id_pais = cur.getInt(cur.getColumnIndexOrThrow("id_pais"));
            String print_codigos_str = cur.getString(cur.getColumnIndexOrThrow("band_print_codigos"));
            // The flags are true only for "s" or "S". print_codigos puts the product code on the
            // first item line and the name on the next; prod_completo wraps the full name in
            // chunks instead of passing it whole to one leftText call.
            print_codigos = print_codigos_str.equalsIgnoreCase("s");
            String prod_completo_str = cur.getString(cur.getColumnIndexOrThrow("band_print_prod_complete"));
            prod_completo = prod_completo_str.equalsIgnoreCase("s");
            rfc_empresa = cur.getString(cur.getColumnIndexOrThrow("facturacion_rfc"));
        }
        cur.close();
        //***************************************FIN DATOS DE LA EMPRESA**************************


        sql = "SELECT id_ped FROM " + tabla + " WHERE folio_ped = ?";
        // The folio goes in as a bound argument; the later queries use the numeric id_ped.
        cur = db.rawQuery(sql, new String[]{folio});
        if(cur.moveToFirst()) {
            id_ped = cur.getInt(0);
        }
        cur.close();

        //***************************************DATOS DEL PEDIDO*********************************
        facturado = "n"; subtotal_ped = 0; iva_ped = 0; ieps_ped = 0; total_ped = 0; desc_ped = 0; id_tpoPed = 1;
        comision_ped = 0; cant_total = 0; comentario_ped = ""; moneda = "";
        // SQLite strftime formats the date as dd/mm/yyyy and the time as HH:MM, and the employee's
        // full name is joined in SQL. Because of the INNER JOIN, an order whose id_empv has no
        // tab_empv row returns no row at all.
        sql = "SELECT STRFTIME('%d/%m/%Y',fecha_ped) as fecha_ped, STRFTIME('%H:%M',fecha_ped) as hora_ped, folio_ped, " +
                "    (nom_empv || ' ' || apat_empv || ' ' || amat_empv) as nom_empv, cant_ped, subtotal_ped, iva_ped, ieps_ped, comision_ped, total_ped, desc_ped, " +
                "   band_facturado, p.id_tpoPed, e.rfc_empv, p.estatus_ped, p.id_lic, p.comentario_ped FROM " + tabla + " p " +
                "   INNER JOIN tab_empv e ON p.id_empv = e.id_empv WHERE id_ped = " + id_ped;
        cur = db.rawQuery(sql, null);
        if (cur.moveToFirst()) {
            fecha_ped = cur.getString(cur.getColumnIndexOrThrow("fecha_ped"));
            hora_ped = cur.getString(cur.getColumnIndexOrThrow("hora_ped"));
            folio_ped = cur.getString(cur.getColumnIndexOrThrow("folio_ped"));
            String empv = cur.getString(cur.getColumnIndexOrThrow("nom_empv"));
            cant_total = cur.getDouble(cur.getColumnIndexOrThrow("cant_ped"));
            subtotal_ped = cur.getDouble(cur.getColumnIndexOrThrow("subtotal_ped"));
            iva_ped = cur.getDouble(cur.getColumnIndexOrThrow("iva_ped"));
            ieps_ped = cur.getDouble(cur.getColumnIndexOrThrow("ieps_ped"));
            comision_ped = cur.getDouble(cur.getColumnIndexOrThrow("comision_ped"));
            total_ped = cur.getDouble(cur.getColumnIndexOrThrow("total_ped"));
            desc_ped = cur.getDouble(cur.getColumnIndexOrThrow("desc_ped"));
            // nom_usu is always the localized repartidor label, not a value stored with the order.
            String usu = context.getString(R.string.repartidor);
            facturado = cur.getString(cur.getColumnIndexOrThrow("band_facturado"));
            id_tpoPed = cur.getInt(cur.getColumnIndexOrThrow("id_tpoPed"));
            rfc_empv = cur.getString(cur.getColumnIndexOrThrow("rfc_empv"));
            comentario_ped = cur.getString(cur.getColumnIndexOrThrow("comentario_ped"));

            //BEAN
            cab.fecha_ped = fecha_ped;
            cab.hora_ped = hora_ped;
            cab.folio_ped = folio_ped;
            cab.nom_usu = usu;
            cab.nom_empv = empv;
            cab.rfc_empv = rfc_empv;
            cab.rfc_empresa = rfc_empresa;
            cab.id_pais = id_pais;
            cab.id_tpoPed = id_tpoPed;
            // Status defaults to 1; only order types 4, 5 and 6 read estatus_ped from tab_pedidos.
            cab.estatus_ped = 1;
            cab.id_lic = String.valueOf(cur.getInt(cur.getColumnIndexOrThrow("id_lic")));

            //SACAMOS EL ESTATUS
            if(id_tpoPed == 4 || id_tpoPed == 5 || id_tpoPed == 6) {
                Cursor cur1 = db.rawQuery("SELECT estatus_ped FROM tab_pedidos WHERE id_ped = " + id_ped, null);
                if(cur1.moveToFirst()) {
                    cab.estatus_ped = cur1.getInt(cur1.getColumnIndexOrThrow("estatus_ped"));
                }
                cur1.close();
            }

            // moneda always comes from the dolares string resource; it feeds cab.moneda and the
            // amount in words.
            moneda = context.getString(R.string.dolares);
            cab.moneda = moneda;

            String serie = "";
            // For band_facturado "s" or "S", cab.facturado is set whatever id_pais is, but invoice
            // details are read only when id_pais is 3.
            if(facturado.equalsIgnoreCase("s")) {
                cab.etiqueta_facturado = context.getString(R.string.ticket_facturado);
                //DATOS DE LA FACTURA
                if (id_pais == 3) {
                    // serie_factura joins serie and folio_factura with a hyphen, so "A" and "12"
                    // become "A-12"; both date fields are read from fecha_emision.
                    sql = "SELECT tipo, serie, serie || '-' || folio_factura as serie_factura, STRFTIME('%d/%m/%Y',fecha_emision) as fecha_emision, band_cancelacion, ruc_dni " +
                            "FROM tab_facturas_peru WHERE id_ped = " + id_ped;
                    Cursor cur1 = db.rawQuery(sql, null);
                    if (cur1.moveToFirst()) {
                        cab.documento = cur1.getString(cur1.getColumnIndexOrThrow("tipo"));

                        serie = cur1.getString(cur1.getColumnIndexOrThrow("serie"));
                        cab.serie = cur1.getString(cur1.getColumnIndexOrThrow("serie_factura"));
                        cab.fecha_emision = cur1.getString(cur1.getColumnIndexOrThrow("fecha_emision"));
                        cab.fecha_venc = cur1.getString(cur1.getColumnIndexOrThrow("fecha_emision"));
                        cab.ruc_dni = cur1.getString(cur1.getColumnIndexOrThrow("ruc_dni"));
                        String cancelado = cur1.getString(cur1.getColumnIndexOrThrow("band_cancelacion"));
                        // A cancelled invoice replaces the plain invoiced label with the
                        // invoiced-and-cancelled one.
                        if(cancelado.equalsIgnoreCase("s"))
                            cab.etiqueta_facturado = context.getString(R.string.ticket_facturado_y_cancelado);
                    }
                    cur1.close();

                    // GROUP BY returns one row per distinct porc_iva, and only the first is read.
                    // A rate of 0.18 becomes 18 and prints as "18 %"; the int cast truncates, so
                    // 0.185 prints as "18 %".
                    sql = "SELECT porc_iva FROM tab_detPedidos WHERE folio_ped = ? GROUP BY porc_iva";
                    // The order-row cursor is no longer read after this point, so it is closed and
                    // the variable reused; the close after the block then closes this rate cursor.
                    cur.close();
                    cur = db.rawQuery(sql, new String[]{folio});
                    if (cur.moveToFirst()) {
                        double igv = cur.getDouble(cur.getColumnIndexOrThrow("porc_iva"));
                        int igv_int = (int) (igv * 100);
                        cab.igv = igv_int + " %";
                    }
                }
                cab.facturado = true;
            }

            // Document type and series print above the date only for invoiced orders with id_pais
            // 3.
            if(facturado.equalsIgnoreCase("s") && id_pais == 3) {
                ticket2 += PrintUtils.centerText(cab.documento, 32) + "\r\n";
                ticket3 += PrintUtils.centerText(cab.documento, 42) + "\r\n";
                ticket2 += PrintUtils.centerText(cab.serie, 32) + "\r\n";
                ticket3 += PrintUtils.centerText(cab.serie, 42) + "\r\n";
            }

            ticket2 += context.getString(R.string.fecha_) + " " + fecha_ped + "    " + context.getString(R.string.hora_) + " " + hora_ped + "\r\n";
            ticket3 += context.getString(R.string.fecha_) + " " + fecha_ped + "    " + context.getString(R.string.hora_) + " " + hora_ped + "\r\n";
            // The ticket number and user lines are left out when id_pais is 3.
            if(id_pais != 3) {
                ticket2 += context.getString(R.string.ticket_num_) + " " + folio_ped + "\r\n";
                ticket3 += context.getString(R.string.ticket_num_) + " " + folio_ped + "\r\n";
                ticket2 += context.getString(R.string.usuario_) + " " + usu + "\r\n";
                ticket3 += context.getString(R.string.usuario_) + " " + usu + "\r\n";
            }
            ticket2 += context.getString(R.string.cliente_) + " " + empv + "\r\n";
            ticket3 += context.getString(R.string.cliente_) + " " + empv + "\r\n";

            // Every invoiced order prints its invoiced label. id_pais 3 adds the RUC line before
            // that label, and the emission date, due date, currency and IGV lines after it.
            if(facturado.equalsIgnoreCase("s")) {
                if (id_pais == 3) {
                    ticket2 += PrintUtils.centerText(context.getString(R.string.ruc_) + " " + cab.ruc_dni, 32) + "\r\n";
                    ticket3 += PrintUtils.centerText(context.getString(R.string.ruc_) + " " + cab.ruc_dni, 42) + "\r\n";
                }

                ticket2 += PrintUtils.centerText(cab.etiqueta_facturado, 32) + "\r\n";
                ticket3 += PrintUtils.centerText(cab.etiqueta_facturado, 42) + "\r\n";

                if (id_pais == 3) {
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
        cur.close();
        //************************************FIN DATOS DEL PEDIDO********************************

        //****************************************ENCABEZADO DETALLE******************************
        cab.type = 1;
        item.add(cab);

        ticket2 += PrintUtils.addLine(32) + "\r\n";
        ticket3 += PrintUtils.addLine(42) + "\r\n";

        // The column header uses the same 8/14/10 and 8/24/10 widths as the item lines below.
        ticket2 += PrintUtils.leftText(context.getString(R.string.CANT), 8);
        ticket2 += PrintUtils.leftText(context.getString(R.string.PRODUCTO), 14);
        ticket2 += PrintUtils.leftText(context.getString(R.string.PRECIO), 10);
        ticket2 += "\r\n";
        ticket3 += PrintUtils.leftText(context.getString(R.string.CANT), 8);
        ticket3 += PrintUtils.leftText(context.getString(R.string.PRODUCTO), 24);
        ticket3 += PrintUtils.leftText(context.getString(R.string.PRECIO), 10);
        ticket3 += "\r\n";

        ticket2 += PrintUtils.addLine(32) + "\r\n";
        ticket3 += PrintUtils.addLine(42) + "\r\n";
        //*********************************FIN ENCABEZADO DETALLE*********************************

        //********************************DETALLE DEL PEDIDO**************************************
        String cve_prod = "", nom_prod="", cve_unidad, descr_desc, comentario_linea, modificadores, concepto_comentario;
        int id_detPed, id_unidad, num_modificadores;
        double cant_prod, total_prod, total_unit_real;
        boolean solo_pzs = true;

        // Detail rows are joined to tab_productos and tab_unidadMedida with INNER JOINs, so a line
        // whose product or unit is missing does not appear.
        sql = "SELECT d.id_detPed, d.cant_prod, u.cve_unidad, p.cve_prod, p.nom_prod, (d.precio_unit + d.iva_unit) as precio_unit, " +
                "       d.total_prod, d.descr_desc, total_unit_real, comentario_linea, d.num_modificadores, p.concepto_comentario, " +
                "       p.id_unidad FROM " + tabla_detalle + " d " +
                "   INNER JOIN tab_productos p ON d.id_prod = p.id_prod " +
                "   INNER JOIN tab_unidadMedida u ON p.id_unidad = u.id_unidad WHERE id_ped = " + id_ped;
        cur = db.rawQuery(sql, null);
        while (cur.moveToNext()) {
            id_detPed = cur.getInt(cur.getColumnIndexOrThrow("id_detPed"));
            cant_prod = cur.getDouble(cur.getColumnIndexOrThrow("cant_prod"));
            id_unidad = cur.getInt(cur.getColumnIndexOrThrow("id_unidad"));
            cve_unidad = cur.getString(cur.getColumnIndexOrThrow("cve_unidad"));
            cve_prod = cur.getString(cur.getColumnIndexOrThrow("cve_prod"));
            nom_prod = cur.getString(cur.getColumnIndexOrThrow("nom_prod"));
            total_unit_real = cur.getDouble(cur.getColumnIndexOrThrow("total_unit_real"));
            total_prod = cur.getDouble(cur.getColumnIndexOrThrow("total_prod"));
            descr_desc = cur.getString(cur.getColumnIndexOrThrow("descr_desc"));
            comentario_linea = cur.getString(cur.getColumnIndexOrThrow("comentario_linea"));
            num_modificadores = cur.getInt(cur.getColumnIndexOrThrow("num_modificadores"));
            concepto_comentario = cur.getString(cur.getColumnIndexOrThrow("concepto_comentario"));

            modificadores = "";
            // Modifiers are fetched only when the detail line records a positive count.
            if(num_modificadores > 0 && tabla_detalle.equalsIgnoreCase("tab_detPedidos")) {
                Cursor cur1 = db.rawQuery("SELECT nom_mod FROM tab_modificadores m " +
                        "     INNER JOIN tab_detPedidosMods d ON m.id_mod = d.id_mod WHERE id_ped = " + id_ped + " AND id_detPed = " + id_detPed, null);
                while(cur1.moveToNext()) {
                    if(modificadores.length() == 0) {
                        // The first name gets a leading space and each later one a newline plus
                        // two spaces, so modifiers A and B become " A\n  B".
                        modificadores = String.format("%s %s", modificadores, cur1.getString(cur1.getColumnIndexOrThrow("nom_mod")));
                    } else {
                        modificadores = String.format("%s\n  %s", modificadores, cur1.getString(cur1.getColumnIndexOrThrow("nom_mod")));
                    }
                }
                cur1.close();
            }

            // Units 1 and 5 take this branch. For order type 2, the line is split into a type 10
            // row with no comment and a type 27 row carrying comentario_linea; any other order
            // type gets one type 10 row whose comment is concepto_comentario followed by
            // comentario_linea.
            if(id_unidad == 1 || id_unidad == 5) {
                if(id_tpoPed == 2) {
                    // El comentario de la línea va en un renglón aparte
                    item.add(new BeanTicketVta((short)10, cant_prod, id_unidad, cve_unidad, nom_prod, total_prod, total_unit_real, descr_desc, "", modificadores));
                    item.add(new BeanTicketVta((short)27, cant_prod, id_unidad, cve_unidad, nom_prod, total_prod, total_unit_real, descr_desc, comentario_linea, modificadores));
                } else
                    item.add(new BeanTicketVta((short)10, cant_prod, id_unidad, cve_unidad, nom_prod, total_prod, total_unit_real, descr_desc, concepto_comentario + comentario_linea, modificadores));
            } else {
                // A line with any other unit clears solo_pzs, which changes how the article total
                // prints; with no detail rows, solo_pzs stays true.
                solo_pzs = false;
                item.add(new BeanTicketVta((short)10, cant_prod, id_unidad, cve_unidad, nom_prod, total_prod, total_unit_real, descr_desc, comentario_linea, modificadores));
            }

            String cant_cad;
            // For units 1 and 5 the quantity is cast to int, so 2.0 prints as 2 followed by the
            // unit code and 2.7 truncates to 2; other units keep the double text, such as 1.5.
            if(id_unidad == 1 || id_unidad == 5){
                cant_cad = (int) cant_prod + " " + cve_unidad;
            } else {
                cant_cad = cant_prod + " " + cve_unidad;
            }

            // With codes on, the first line holds the quantity, product code and amount, and the
            // name follows on lines with blank quantity and amount columns.
            if(print_codigos) {
                ticket2 += PrintUtils.leftText(cant_cad, 8);
                ticket2 += PrintUtils.leftText(cve_prod, 14);
                ticket2 += PrintUtils.rightText(df.format(total_prod), 10);
                ticket2 += "\r\n";
                ticket3 += PrintUtils.leftText(cant_cad, 8);
                ticket3 += PrintUtils.leftText(cve_prod, 24);
                ticket3 += PrintUtils.rightText(df.format(total_prod), 10);
                ticket3 += "\r\n";
                // Wrap trace for a 30-character name at width 14: the first pass prints characters
                // 0 to 13; the second drops 14, leaving 16, and prints 14 more; the third drops 14
                // again, leaving 2, prints them and stops because 2 is not over 14. A name of
                // exactly 14 prints in one pass.
                if(prod_completo) {
                    String prod = nom_prod, prod_cad;
                    int i = 0;
                    do {
                        if(i > 0)
                            prod = prod.substring(14);
                        prod_cad = prod.length() > 14 ? prod.substring(0, 14) : prod;
                        ticket2 += PrintUtils.leftText("", 8);
                        ticket2 += PrintUtils.leftText(prod_cad, 14);
                        ticket2 += PrintUtils.rightText("", 10);
                        ticket2 += "\r\n";
                        i++;
                    } while (prod.length() > 14);
                    i = 0;
                    do {
                        // This loop shortens nom_prod itself. That affects only ticket3, because
                        // this line's bean was added above with the full name and nom_prod is read
                        // fresh for the next row.
                        if(i > 0)
                            nom_prod = nom_prod.substring(24);
                        prod_cad = nom_prod.length() > 24 ? nom_prod.substring(0, 24) : nom_prod;
                        ticket3 += PrintUtils.leftText("", 8);
                        ticket3 += PrintUtils.leftText(prod_cad, 24);
                        ticket3 += PrintUtils.rightText("", 10);
                        ticket3 += "\r\n";
                        i++;
                    } while (nom_prod.length() > 24);
                } else {
                    ticket2 += PrintUtils.leftText("", 8);
                    ticket2 += PrintUtils.leftText(nom_prod, 14);
                    ticket2 += PrintUtils.rightText("", 10);
                    ticket2 += "\r\n";
                    ticket3 += PrintUtils.leftText("", 8);
                    ticket3 += PrintUtils.leftText(nom_prod, 24);
                    ticket3 += PrintUtils.rightText("", 10);
                    ticket3 += "\r\n";
                }
            } else {
                // Without codes, the first wrapped chunk carries the quantity and amount, and the
                // continuation chunks leave those columns blank.
                if(prod_completo) {
                    String prod = nom_prod, prod_cad;
                    int i = 0;
                    do {
                        if(i > 0)
                            prod = prod.substring(14);
                        prod_cad = prod.length() > 14 ? prod.substring(0, 14) : prod;
                        if(i == 0) {
                            ticket2 += PrintUtils.leftText(cant_cad, 8);
                            ticket2 += PrintUtils.leftText(prod_cad, 14);
                            ticket2 += PrintUtils.rightText(df.format(total_prod), 10);
                            ticket2 += "\r\n";
                        } else {
                            ticket2 += PrintUtils.leftText("", 8);
                            ticket2 += PrintUtils.leftText(prod_cad, 14);
                            ticket2 += PrintUtils.rightText("", 10);
                            ticket2 += "\r\n";
                        }
                        i++;
                    } while (prod.length() > 14);
                    i = 0;
                    do {
                        if(i > 0)
                            nom_prod = nom_prod.substring(24);
                        prod_cad = nom_prod.length() > 24 ? nom_prod.substring(0, 24) : nom_prod;
                        if(i == 0) {
                            ticket3 += PrintUtils.leftText(cant_cad, 8);
                            ticket3 += PrintUtils.leftText(prod_cad, 24);
                            ticket3 += PrintUtils.rightText(df.format(total_prod), 10);
                            ticket3 += "\r\n";
                        } else {
                            ticket3 += PrintUtils.leftText("", 8);
                            ticket3 += PrintUtils.leftText(prod_cad, 24);
                            ticket3 += PrintUtils.rightText("", 10);
                            ticket3 += "\r\n";
                        }
                        i++;
                    } while (nom_prod.length() > 24);
                } else {
                    // Without wrapping, the whole name is passed to leftText at the column width.
                    ticket2 += PrintUtils.leftText(cant_cad, 8);
                    ticket2 += PrintUtils.leftText(nom_prod, 14);
                    ticket2 += PrintUtils.rightText(df.format(total_prod), 10);
                    ticket2 += "\r\n";
                    ticket3 += PrintUtils.leftText(cant_cad, 8);
                    ticket3 += PrintUtils.leftText(nom_prod, 24);
                    ticket3 += PrintUtils.rightText(df.format(total_prod), 10);
                    ticket3 += "\r\n";
                }
            }

            // Modifier and comment lines are indented 8 and given 24 or 34 columns, spanning the
            // name and price columns.
            if(modificadores.length() > 0) {
                ticket2 += PrintUtils.leftText("", 8);
                ticket2 += PrintUtils.leftText(modificadores, 24);
                ticket2 += "\r\n";
                ticket3 += PrintUtils.leftText("", 8);
                ticket3 += PrintUtils.leftText(modificadores, 34);
                ticket3 += "\r\n";
            }

            // concepto_comentario is printed as a prefix, but the line appears only when
            // comentario_linea is non-empty.
            if(comentario_linea.length() > 0) {
                ticket2 += PrintUtils.leftText("", 8);
                ticket2 += PrintUtils.leftText(concepto_comentario + comentario_linea, 24);
                ticket2 += "\r\n";
                ticket3 += PrintUtils.leftText("", 8);
                ticket3 += PrintUtils.leftText(concepto_comentario + comentario_linea, 34);
                ticket3 += "\r\n";
            }

            String cant, desc;
            // Splitting an empty descr_desc yields one empty element, so a price row still prints.
            // A value like "10% off\nPromo" prints "10% off" with the price, then "Promo" alone;
            // the "x1 $" prefix is literal and does not use signo.
            String[] desc_desc = descr_desc.split("\n");
            if(desc_desc.length <= 1) {
                ticket2 += PrintUtils.leftText("", 8);
                ticket2 += PrintUtils.leftText(descr_desc, 14);
                ticket2 += PrintUtils.rightText("x1 $" + df.format(total_unit_real), 10);
                ticket2 += "\r\n";
                ticket3 += PrintUtils.leftText("", 8);
                ticket3 += PrintUtils.leftText(descr_desc, 24);
                ticket3 += PrintUtils.rightText("x1 $" + df.format(total_unit_real), 10);
                ticket3 += "\r\n";
            } else {
                cant = "x1 $" + df.format(total_unit_real);
                desc = desc_desc[0];

                ticket2 += PrintUtils.leftText("", 8);
                ticket2 += PrintUtils.leftText(desc, 14);
                ticket2 += PrintUtils.rightText(cant, 10);
                ticket2 += "\r\n";
                ticket3 += PrintUtils.leftText("", 8);
                ticket3 += PrintUtils.leftText(desc, 24);
                ticket3 += PrintUtils.rightText(cant, 10);
                ticket3 += "\r\n";
                for(int i=1; i<desc_desc.length; i++) {
                    ticket2 += PrintUtils.leftText("", 8);
                    ticket2 += PrintUtils.leftText(desc_desc[i], 14);
                    ticket2 += PrintUtils.rightText("", 10);
                    ticket2 += "\r\n";
                    ticket3 += PrintUtils.leftText("", 8);
                    ticket3 += PrintUtils.leftText(desc_desc[i], 24);
                    ticket3 += PrintUtils.rightText("", 10);
                    ticket3 += "\r\n";
                }
            }
        }
        cur.close();
        //****************************FIN DEL DETALLE DEL PEDIDO**************************************

        ticket2 += PrintUtils.addLine(32) + "\r\n";
        ticket3 += PrintUtils.addLine(42) + "\r\n";

        // Totals row, type 12, carrying the order sums and solo_pzs for the adapter.
        BeanTicketVta ticketVta = new BeanTicketVta();
        ticketVta.type = 12;
        ticketVta.id_pais = id_pais;
        ticketVta.cant_total = cant_total;
        ticketVta.solo_pzs = solo_pzs;
        ticketVta.subtotal_ped = subtotal_ped;
        ticketVta.iva_ped = iva_ped;
        ticketVta.ieps_ped = ieps_ped;
        ticketVta.comision_ped = comision_ped;
        // The total shown and stored includes the shipping commission: total_ped 100 plus
        // comision_ped 15 shows 115. importe_letras below is built from the same sum.
        ticketVta.total_ped = total_ped + comision_ped;
        ticketVta.desc_ped = desc_ped;
        ticketVta.comentario_ped = comentario_ped;

        if(id_pais == 3) {
            // The amount is formatted with df and its commas are removed before conversion, so a
            // grouped value such as 1,234.50 is passed as 1234.50.
            ticketVta.importe_letras = new NumberToLetterConverter(context).convertNumberToLetter(df.format(ticketVta.total_ped).replace(",", ""), moneda);
            if(facturado.equalsIgnoreCase("s")) {
                ticketVta.facturado = true;
                ticketVta.leyendaFacturado = context.getString(R.string.pie_pagino_facturacion_peru, cab.documento);
                // The QR content uses the raw double text, not df: series "S-1", total 115.0 and
                // iva 17.5 give "S-1-115.0-17.5".
                ticketVta.content_qr = cab.serie + "-" + ticketVta.total_ped + "-" + ticketVta.iva_ped;
            }
        }
        item.add(ticketVta);

        // When every line used unit 1 or 5, the article total prints as an int, so 3.0 shows as 3;
        // otherwise it prints as 3.0.
        if(solo_pzs) {
            ticket2 += context.getString(R.string.total_de_articulos_) + " " + (int)cant_total + "\r\n";
            ticket3 += context.getString(R.string.total_de_articulos_) + " " + (int)cant_total + "\r\n";
        } else {
            ticket2 += context.getString(R.string.total_de_articulos_) + " " + cant_total + "\r\n";
            ticket3 += context.getString(R.string.total_de_articulos_) + " " + cant_total + "\r\n";
        }

        // id_pais 3 shows only the taxed-base and IGV lines. Other countries show subtotal, tax
        // and IEPS, plus a shipping line only when comision_ped is positive, then a blank line.
        if(id_pais == 3) {
            ticket2 += PrintUtils.leftText(context.getString(R.string.gravada_), 14) + signo + PrintUtils.rightText(df.format(subtotal_ped), 12) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.gravada_), 14) + signo + PrintUtils.rightText(df.format(subtotal_ped), 12) + "\r\n";
            ticket2 += PrintUtils.leftText(context.getString(R.string.igv_), 14) + signo + PrintUtils.rightText(df.format(iva_ped), 12) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.igv_), 14) + signo + PrintUtils.rightText(df.format(iva_ped), 12) + "\r\n";
        } else {
            ticket2 += PrintUtils.leftText(context.getString(R.string.subtotal_), 14) + signo + PrintUtils.rightText(df.format(subtotal_ped), 12) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.subtotal_), 14) + signo + PrintUtils.rightText(df.format(subtotal_ped), 12) + "\r\n";
            ticket2 += PrintUtils.leftText(context.getString(R.string.impuesto_), 14) + signo + PrintUtils.rightText(df.format(iva_ped), 12) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.impuesto_), 14) + signo + PrintUtils.rightText(df.format(iva_ped), 12) + "\r\n";
            ticket2 += PrintUtils.leftText(context.getString(R.string.ieps_), 14) + signo + PrintUtils.rightText(df.format(ieps_ped), 12) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.ieps_), 14) + signo + PrintUtils.rightText(df.format(ieps_ped), 12) + "\r\n";
            if(comision_ped > 0) {
                ticket2 += PrintUtils.leftText(context.getString(R.string.costo_por_envio_), 14) + signo + PrintUtils.rightText(df.format(comision_ped), 12) + "\r\n";
                ticket3 += PrintUtils.leftText(context.getString(R.string.costo_por_envio_), 14) + signo + PrintUtils.rightText(df.format(comision_ped), 12) + "\r\n";
            }
            ticket2 += "\r\n";
            ticket3 += "\r\n";
        }

        // The discount line prints only for a positive desc_ped.
        if(desc_ped > 0) {
            ticket2 += PrintUtils.leftText(context.getString(R.string.descuento_), 14) + signo + PrintUtils.rightText(df.format(desc_ped), 12) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.descuento_), 14) + signo + PrintUtils.rightText(df.format(desc_ped), 12) + "\r\n";
        }

        // The printed total is ticketVta.total_ped, so it matches the value stored in the totals
        // row.
        ticket2 += PrintUtils.leftText(context.getString(R.string.total_), 14) + signo + PrintUtils.rightText(df.format(ticketVta.total_ped), 12) + "\r\n";
        ticket3 += PrintUtils.leftText(context.getString(R.string.total_), 14) + signo + PrintUtils.rightText(df.format(ticketVta.total_ped), 12) + "\r\n";

        // For id_pais 3 the amount in words always prints; invoiced orders also get the invoice
        // legend and the telephone footer.
        if(id_pais == 3) {
            ticket2 += PrintUtils.addLine(32) + "\r\n";
            ticket3 += PrintUtils.addLine(42) + "\r\n";
            ticket2 += PrintUtils.centerText(ticketVta.importe_letras, 32) + "\r\n";
            ticket3 += PrintUtils.centerText(ticketVta.importe_letras, 42) + "\r\n";
            if(facturado.equalsIgnoreCase("s")) {
                ticket2 += PrintUtils.addLine(32) + "\r\n";
                ticket3 += PrintUtils.addLine(42) + "\r\n";
                ticket2 += ticketVta.leyendaFacturado + "\r\n" + "\n";
                ticket3 += ticketVta.leyendaFacturado + "\r\n" + "\n";
                ticket2 += PrintUtils.centerText(context.getString(R.string.pie_pagina_facturacion_peru_telefono), 32) + "\r\n";
                ticket3 += PrintUtils.centerText(context.getString(R.string.pie_pagina_facturacion_peru_telefono), 42) + "\r\n";
            }
        }

        // A folio equal to the localized cotizacion string skips the whole payment section, so
        // neither type 14 nor type 15 rows are added.
        if(!folio.equals(context.getString(R.string.cotizacion))) {
            ticket2 += PrintUtils.addLine(32) + "\r\n";
            ticket3 += PrintUtils.addLine(42) + "\r\n";
            ticket2 += context.getString(R.string.formas_de_pago_) + "\r\n";
            ticket3 += context.getString(R.string.formas_de_pago_) + "\r\n";

            sql = "SELECT p.id_tpoPago, nom_tpoPago, total_pago, ref_pago, cambio_pago, p.comision_tarjeta FROM tab_detPedidosPagos p " +
                    "   INNER JOIN tab_tpoPagos t ON p.id_tpoPago = t.id_tpoPago WHERE id_ped = " + id_ped;
            Cursor cur1 = db.rawQuery(sql, null);
            while (cur1.moveToNext()) {
                int id_tpoPago = cur1.getInt(cur1.getColumnIndexOrThrow("id_tpoPago"));
                String nom_tpoPago = cur1.getString(cur1.getColumnIndexOrThrow("nom_tpoPago"));
                double monto_pagado = cur1.getDouble(cur1.getColumnIndexOrThrow("total_pago"));
                String ref_pago = cur1.getString(cur1.getColumnIndexOrThrow("ref_pago"));
                double comision_tarjeta = cur1.getDouble(cur1.getColumnIndexOrThrow("comision_tarjeta"));

                // For payment type 1, the change is added back to the amount: total_pago 100 with
                // cambio_pago 20 prints and stores 120.
                if(id_tpoPago == 1) {
                    cambio_pago = cur1.getDouble(cur1.getColumnIndexOrThrow("cambio_pago"));
                    monto_pagado = monto_pagado + cambio_pago;
                }

                item.add(new BeanTicketVta((short)14, id_tpoPago, nom_tpoPago + " " + ref_pago, monto_pagado, comision_tarjeta));

                ticket2 += PrintUtils.leftText(nom_tpoPago + " " + ref_pago, 14) + signo + PrintUtils.rightText(df.format(monto_pagado), 12) + "\r\n";
                ticket3 += PrintUtils.leftText(nom_tpoPago + " " + ref_pago, 14) + signo + PrintUtils.rightText(df.format(monto_pagado), 12) + "\r\n";
            }
            cur1.close();

            //PRESENTAR EL CAMBIO
            sql = "SELECT cambio_pago FROM tab_detPedidosPagos WHERE id_ped = " + id_ped + " AND cambio_pago > 0.0";
            cur1 = db.rawQuery(sql, null);
            if(cur1.moveToFirst()) {
                cambio_pago = cur1.getDouble(cur1.getColumnIndexOrThrow("cambio_pago"));

                ticket2 += PrintUtils.leftText(context.getString(R.string.cambio_), 14) + signo + PrintUtils.rightText(df.format(cambio_pago), 12) + "\r\n";
                ticket3 += PrintUtils.leftText(context.getString(R.string.cambio_), 14) + signo + PrintUtils.rightText(df.format(cambio_pago), 12) + "\r\n";
            }
            cur1.close();

            item.add(new BeanTicketVta((short)15, cambio_pago));
        }
        ticket2 += PrintUtils.addLine(32) + "\r\n";
        ticket3 += PrintUtils.addLine(42) + "\r\n";

        // Matches the single openDatabase at the start of the method; the inner cursors were each
        // closed where they were used.
        DatabaseManager.getInstance().closeDatabase();
    }
}
