/*
 * Builds an accounts-receivable ticket for one client in two plain-text forms, plus an ordered
 * list of typed row beans for the adapter. The constructor drives everything in a fixed order: a
 * header from the configuration table and the client and user lookups, then one body chosen by the
 * kind code (account statement, single payment, or payment history), then a footer. Every step
 * appends to ticket2 and ticket3, which are laid out with width arguments 32 and 42, and most
 * steps also append beans to the shared item list. Each step opens the database through the shared
 * manager and closes it before returning, and the caller's where text is appended to queries in
 * every step.
 */
package tablet.sp.print.tickets;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterTicketCtasXCobrar;
import tablet.sp.bean.BeanTicketCtasXCobrar;
import tablet.sp.db.DatabaseManager;
import tablet.sp.print.PrintUtils;
import tablet.sp.utils.BitmapUtils;
import tablet.sp.utils.FechaManager;

public class CtasXCobrarPrint {
    /**
     * Kind codes accepted as tipo by the constructor; any other value skips the body entirely, so
     * the ticket holds only the header and the footer.
     */
    public static final int ESTADO_CUENTA = 1, ABONO = 2, HISTORIAL_ABONOS = 3;

    private Context context;
    private DecimalFormat df;
    /**
     * signo is the currency sign written before amounts, and where is raw SQL text concatenated
     * into the queries, so its leading keyword must fit each query it is appended to.
     */
    public String signo, where;
    /**
     * Zero means the client is unknown; getCabecero then replaces it with the client of the first
     * matching detail row, and every later query filters on the resulting value.
     */
    private int id_empv;

    /**
     * Rows of the on-screen ticket, each tagged with a short code; they are appended in the order
     * 1–4 and 6–9 (header), then the body rows, then 5 (footer).
     */
    private List<BeanTicketCtasXCobrar> item;
    public ItemAdapterTicketCtasXCobrar adapter;
    /**
     * The same ticket text laid out for widths 32 and 42; every line ends with "\r\n".
     */
    public String ticket2, ticket3;
    /**
     * Only read by getAbono, where it is parsed with Integer.parseInt, so for the ABONO kind it
     * must be decimal integer text or a NumberFormatException ends construction.
     */
    private String folio_abono;

    /**
     * The header must run before the body because it may resolve id_empv, which the body queries
     * depend on; the footer runs last so its text and bean close the ticket.
     */
    public CtasXCobrarPrint(Context context, DecimalFormat df, String signo, int id_empv, int tipo, String where, String folio_abono) {
        this.context = context;
        this.df = df;
        this.signo = signo;
        this.id_empv = id_empv;
        this.where = where;
        this.folio_abono = folio_abono;

        // Both strings start empty so the first += does not produce the text "null".
        ticket2 = "";
        ticket3 = "";

        item = new ArrayList<>();
        // The adapter receives the list before any row is added; all rows are appended to this
        // same list object afterwards.
        adapter = new ItemAdapterTicketCtasXCobrar(context, item, df, signo);

        getCabecero();
        switch (tipo) {
            case ESTADO_CUENTA:
                getEstadoCuenta();
                break;
            case ABONO:
                getAbono();
                break;
            case HISTORIAL_ABONOS:
                getHistorial();
                break;
        }
        getPieTicket();
    }

    /**
     * Reads the first configuration row for company data and the header template, then prints
     * date, time, user and client name, and adds the matching beans.
     */
    private void getCabecero() {
        String ticket_cabecero, empresa, direcc, tel;
        Bitmap logo = null;

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor c = db.rawQuery("SELECT ticket_cabecero, empresa_config, direccion_config, tel_config, logo_config FROM tab_config", null);
        // Beans 1–4 (logo, company, address, phone) are only added when a configuration row
        // exists; without one, all header texts become empty.
        if (c.moveToFirst()) {
            ticket_cabecero = c.getString(c.getColumnIndexOrThrow("ticket_cabecero"));
            empresa = c.getString(c.getColumnIndexOrThrow("empresa_config"));
            direcc = c.getString(c.getColumnIndexOrThrow("direccion_config"));
            tel = c.getString(c.getColumnIndexOrThrow("tel_config"));

            String path_logo = c.getString(c.getColumnIndexOrThrow("logo_config"));
            // An empty logo path falls back to the bundled drawable; any other value is handed to
            // BitmapUtils to load the image.
            if (path_logo.isEmpty()) {
                logo = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.tsp_login)).getBitmap();
            } else {
                logo = BitmapUtils.getImageBitmap(c.getString(c.getColumnIndexOrThrow("logo_config")));
            }

            item.add(new BeanTicketCtasXCobrar((short) 1, logo));
            item.add(new BeanTicketCtasXCobrar((short) 2, empresa));
            item.add(new BeanTicketCtasXCobrar((short) 3, direcc));
            item.add(new BeanTicketCtasXCobrar((short) 4, tel));
        } else {
            ticket_cabecero = empresa = direcc = tel = "";
        }
        c.close();
        // The template column may be NULL, and the replace and contains calls below need a string.
        if (ticket_cabecero == null) ticket_cabecero = "";

        // The template works by placeholders: each VIEW.* token, if present, adds its line and is
        // then removed, and whatever text is left after the removals and trim is printed as one
        // more centered line. For example, "VIEW.COMPANY VIEW.PHONE Gracias" gives a company line,
        // a phone line, then "Gracias". VIEW.LOGO is only stripped, because the logo goes into the
        // bean list and not into the text.
        ticket_cabecero = ticket_cabecero.replace("VIEW.LOGO", "");
        if (ticket_cabecero.contains("VIEW.COMPANY")) {
            ticket2 += PrintUtils.centerText(empresa, 32) + "\r\n";
            ticket3 += PrintUtils.centerText(empresa, 42) + "\r\n";
        }
        ticket_cabecero = ticket_cabecero.replace("VIEW.COMPANY", "");
        if (ticket_cabecero.contains("VIEW.ADDRESS")) {
            // A multi-line address is centered one line at a time, so each part is padded on its
            // own.
            for (String s : direcc.split("\n")) {
                ticket2 += PrintUtils.centerText(s, 32) + "\r\n";
                ticket3 += PrintUtils.centerText(s, 42) + "\r\n";
            }
        }
        ticket_cabecero = ticket_cabecero.replace("VIEW.ADDRESS", "");
        if (ticket_cabecero.contains("VIEW.PHONE")) {
            ticket2 += PrintUtils.centerText(tel, 32) + "\r\n";
            ticket3 += PrintUtils.centerText(tel, 42) + "\r\n";
        }
        ticket_cabecero = ticket_cabecero.replace("VIEW.PHONE", "");
        ticket_cabecero = ticket_cabecero.trim();
        if (!ticket_cabecero.isEmpty()) {
            ticket2 += PrintUtils.centerText(ticket_cabecero, 32) + "\r\n";
            ticket3 += PrintUtils.centerText(ticket_cabecero, 42) + "\r\n";
        }
        String fecha = context.getString(R.string.fecha_) + " " + FechaManager.getdateOnly();
        String hora = context.getString(R.string.hora_) + " " + FechaManager.getHourOnly();
        ticket2 += fecha + "    " + hora + "\r\n";
        ticket3 += fecha + "    " + hora + "\r\n";

        String sn_empresa, folio = "", nom_usuario = "";
        // With no client given, the id is taken from the first detail row matched by where; if no
        // row matches, it stays 0.
        if (id_empv == 0) {
            c = db.rawQuery("SELECT id_empv FROM tab_detCtasXCobrar " + where, null);
            if (c.moveToFirst()) {
                id_empv = c.getInt(c.getColumnIndexOrThrow("id_empv"));
            }
            c.close();
        }

        c = db.rawQuery("SELECT (nom_empv || ' ' || apat_empv || ' ' || amat_empv) as nom_empv FROM tab_empv WHERE id_empv = " + id_empv, null);
        sn_empresa = c.moveToFirst() ? c.getString(0) : "";
        c.close();

        // Rows are grouped by order folio, but only the first group is read, so with several
        // orders only one folio and one user appear. The folio is stored with a leading space.
        c = db.rawQuery("SELECT folio_ped, (nom_usu || ' ' || apat_usu || ' ' || amat_usu) as nom_usu FROM tab_detCtasXCobrar d INNER JOIN tab_usuarios u ON d.id_usu = u.id_usu " + where + " AND id_empv = " + id_empv + " GROUP BY folio_ped", null);
        if (c.moveToFirst()) {
            folio = " " + c.getString(c.getColumnIndexOrThrow("folio_ped"));
            nom_usuario = c.getString(c.getColumnIndexOrThrow("nom_usu"));
        }
        c.close();

        ticket2 += context.getString(R.string.usuario_) + " " + nom_usuario + "\r\n";
        ticket3 += context.getString(R.string.usuario_) + " " + nom_usuario + "\r\n";
        ticket2 += context.getString(R.string.cliente_) + " " + sn_empresa + "\r\n";
        ticket3 += context.getString(R.string.cliente_) + " " + sn_empresa + "\r\n";

        ticket2 += PrintUtils.addLine(32) + "\r\n";
        ticket3 += PrintUtils.addLine(42) + "\r\n";

        // Beans 6–9 carry date and time, folio, user and client; they follow the beans 1–4 added
        // above.
        item.add(new BeanTicketCtasXCobrar((short) 6, FechaManager.getdateOnly(), FechaManager.getHourOnly()));
        item.add(new BeanTicketCtasXCobrar((short) 7, folio));
        item.add(new BeanTicketCtasXCobrar((short) 8, nom_usuario));
        item.add(new BeanTicketCtasXCobrar((short) 9, sn_empresa));
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Prints each order's original amount and remaining debt, sorted numerically by folio (the
     * CAST puts "10" after "9"), then the summed debt and the client's available credit. Adds no
     * beans.
     */
    private void getEstadoCuenta() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        ticket2 += PrintUtils.centerText(context.getString(R.string.estado_de_cuenta), 32) + "\r\n";
        ticket3 += PrintUtils.centerText(context.getString(R.string.estado_de_cuenta), 42) + "\r\n";
        ticket2 += PrintUtils.addLine(32) + "\r\n";
        ticket3 += PrintUtils.addLine(42) + "\r\n";
        // The narrow heading uses 8+12+12 = 32 columns; the wide one centers the same 32-column
        // text inside 42.
        ticket2 += PrintUtils.leftText(context.getString(R.string.ticket), 8) + PrintUtils.rightText(context.getString(R.string.importe), 12) + PrintUtils.rightText(context.getString(R.string.saldo), 12) + "\r\n";
        ticket3 += PrintUtils.centerText(PrintUtils.leftText(context.getString(R.string.ticket), 8) + PrintUtils.rightText(context.getString(R.string.importe), 12) + PrintUtils.rightText(context.getString(R.string.saldo), 12), 42) + "\r\n";
        ticket2 += PrintUtils.addLine(32) + "\r\n";
        ticket3 += PrintUtils.addLine(42) + "\r\n";

        Cursor c = db.rawQuery("SELECT folio_ped, monto_original, monto_deuda FROM tab_ctasxcobrar WHERE id_empv = " + id_empv + where + " ORDER BY CAST(folio_ped AS INT)", null);
        double total_deuda = 0;
        while (c.moveToNext()) {
            String folio = c.getString(c.getColumnIndexOrThrow("folio_ped"));
            String montoOriginal = df.format(c.getDouble(c.getColumnIndexOrThrow("monto_original")));
            String montoDeuda = df.format(c.getDouble(c.getColumnIndexOrThrow("monto_deuda")));
            // The total adds the raw doubles, not the formatted strings, so the rounding done by
            // df is applied once at the end and does not build up over rows.
            total_deuda += c.getDouble(c.getColumnIndexOrThrow("monto_deuda"));

            // Narrow rows use 9+12+11 = 32 columns, one wider for the folio and one narrower for
            // the debt than the heading; the wide rows use 9+12+12 = 33 columns centered in 42.
            ticket2 += PrintUtils.leftText(folio, 9) + PrintUtils.rightText(montoOriginal, 12) + PrintUtils.rightText(montoDeuda, 11) + "\r\n";
            ticket3 += PrintUtils.centerText(PrintUtils.leftText(folio, 9) + PrintUtils.rightText(montoOriginal, 12) + PrintUtils.rightText(montoDeuda, 12), 42) + "\r\n";
        }
        c.close();

        // 19+13 = 32 columns, so the total's right edge lines up with the narrow rows.
        ticket2 += "\r\n" +  PrintUtils.rightText(context.getString(R.string.total_), 19) + PrintUtils.rightText(df.format(total_deuda), 13) + "\r\n";
        ticket3 += "\r\n" +  PrintUtils.centerText(PrintUtils.rightText(context.getString(R.string.total_), 19) + PrintUtils.rightText(df.format(total_deuda), 13), 42) + "\r\n";

        ticket2 += PrintUtils.addLine(32) + "\r\n";
        ticket3 += PrintUtils.addLine(42) + "\r\n";
        ticket2 += PrintUtils.centerText(context.getString(R.string.credito_disponible), 32) + "\r\n";
        ticket3 += PrintUtils.centerText(context.getString(R.string.credito_disponible), 42) + "\r\n";
        ticket2 += PrintUtils.addLine(32) + "\r\n";
        ticket3 += PrintUtils.addLine(42) + "\r\n";
        // If the client has no record, the credit amount line is skipped while the separators
        // around it are still printed.
        c = db.rawQuery("SELECT credito_disponible_empv FROM tab_empv WHERE id_empv = " + id_empv,  null);
        if (c.moveToFirst()) {
            ticket2 += PrintUtils.centerText(signo + " " + df.format(c.getDouble(0)), 32) + "\r\n";
            ticket3 += PrintUtils.centerText(signo + " " + df.format(c.getDouble(0)), 42) + "\r\n";
        }
        c.close();

        ticket2 += PrintUtils.addLine(32) + "\r\n";
        ticket3 += PrintUtils.addLine(42) + "\r\n";

        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Prints a receipt for one payment: the order folio, one line per payment method, the previous
     * and current balance, and any change given.
     */
    private void getAbono() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Only the first folio group is used; if none matches, folio_pedido stays "" and the title
        // line is skipped, and that empty string is later bound into the previous-balance query.
        Cursor c = db.rawQuery("SELECT folio_ped FROM tab_detCtasXCobrar " + where + " AND id_empv = " + id_empv + " GROUP BY folio_ped", null);

        String folio_pedido;
        if (c.moveToFirst()) {
            folio_pedido = c.getString(c.getColumnIndexOrThrow("folio_ped"));
            ticket2 += PrintUtils.centerText(context.getString(R.string.abono) + " " +context.getString(R.string.ticket_num_) + " " + folio_pedido, 32) + "\r\n";
            ticket3 += PrintUtils.centerText(context.getString(R.string.abono) + " " +context.getString(R.string.ticket_num_) + " " + folio_pedido, 42) + "\r\n";
        } else {
            folio_pedido = "";
        }
        c.close();

        ticket2 += PrintUtils.addLine(32) + "\r\n";
        ticket3 += PrintUtils.addLine(42) + "\r\n";

        ticket2 += PrintUtils.leftText(context.getString(R.string.forma_de_pago), 14) + PrintUtils.rightText(context.getString(R.string.importe), 12) + "\r\n";
        ticket3 += PrintUtils.centerText(PrintUtils.leftText(context.getString(R.string.forma_de_pago), 16) + PrintUtils.rightText(context.getString(R.string.importe), 16), 42) + "\r\n";
        ticket2 += PrintUtils.addLine(32) + "\r\n";
        ticket3 += PrintUtils.addLine(42) + "\r\n";

        // Bean 10 marks the start of the payment-method rows; one bean 11 follows for each row
        // read below.
        item.add(new BeanTicketCtasXCobrar((short) 10));
        c = db.rawQuery("SELECT nom_tpoPago, total_abono, ref_pago, cambio_pago FROM tab_detCtasXCobrar p    INNER JOIN tab_tpoPagos t ON p.id_tpoPago = t.id_tpoPago " + where + " AND id_empv = " + id_empv, null);
        double cambio_pago = 0d;
        while (c.moveToNext()) {
            String nom_tpoPago = c.getString(c.getColumnIndexOrThrow("nom_tpoPago"));
            double total_abono = c.getDouble(c.getColumnIndexOrThrow("total_abono"));
            // Keeps the last positive change among the rows; rows with zero or negative change do
            // not overwrite it. With change values 0, 5.5, 0 the result is 5.5.
            if (c.getDouble(c.getColumnIndexOrThrow("cambio_pago")) > 0) {
                cambio_pago = c.getDouble(c.getColumnIndexOrThrow("cambio_pago"));
            }

            String ref_pago = c.getString(c.getColumnIndexOrThrow("ref_pago"));
            item.add(new BeanTicketCtasXCobrar((short) 11, nom_tpoPago+" "+ref_pago, total_abono));
            // The sign sits between the 14-wide label and the 12-wide amount, so a narrow line is
            // 26 columns plus the length of signo.
            ticket2 += PrintUtils.leftText(nom_tpoPago+" "+ref_pago, 14) +signo +PrintUtils.rightText(df.format(total_abono), 12) +"\r\n";
            ticket3 += PrintUtils.centerText(PrintUtils.leftText(nom_tpoPago+" "+ref_pago, 16) +signo +PrintUtils.rightText(df.format(total_abono), 16), 42) +"\r\n";

        }
        c.close();

        ticket2 += PrintUtils.addLine(32) + "\r\n";
        ticket3 += PrintUtils.addLine(42) + "\r\n";

        // The previous balance is taken from the detail row with the highest id among this order's
        // rows whose payment folio is numerically below the current one. With folio_abono "7",
        // rows with payment folios up to 6 qualify and the most recent one wins. If none
        // qualifies, bean 13 and the line are left out.
        c = db.rawQuery("select saldo_actual from tab_detCtasXCobrar where CAST(folio_abono AS INT) < " + Integer.parseInt(folio_abono) + " AND folio_ped = ? ORDER BY id_detctasxcob DESC LIMIT 1", new String[]{folio_pedido});
        if (c.moveToFirst()) {
            item.add(new BeanTicketCtasXCobrar((short) 13, df.format(c.getDouble(c.getColumnIndexOrThrow("saldo_actual")))));
            ticket2 += PrintUtils.leftText(context.getString(R.string.saldo_anterior_), 14) +signo +PrintUtils.rightText(df.format(c.getDouble(c.getColumnIndexOrThrow("saldo_actual"))), 12) +"\r\n";
            ticket3 += PrintUtils.centerText(PrintUtils.leftText(context.getString(R.string.saldo_anterior_), 16) +signo +PrintUtils.rightText(df.format(c.getDouble(c.getColumnIndexOrThrow("saldo_actual"))), 16), 42) +"\r\n";
        }
        c.close();

        // The current balance is taken from the newest row with exactly this payment folio; the
        // query filters only on the payment folio. Bean 14 is added only if such a row exists.
        c = db.rawQuery("select saldo_actual from tab_detCtasXCobrar where CAST(folio_abono AS INT) = " + Integer.parseInt(folio_abono) + " ORDER BY id_detctasxcob DESC LIMIT 1", null);
        if (c.moveToFirst()) {
            item.add(new BeanTicketCtasXCobrar((short) 14, df.format(c.getDouble(c.getColumnIndexOrThrow("saldo_actual")))));
            ticket2 += PrintUtils.leftText(context.getString(R.string.saldo_actual_), 14) +signo +PrintUtils.rightText(df.format(c.getDouble(c.getColumnIndexOrThrow("saldo_actual"))), 12) +"\r\n";
            ticket3 += PrintUtils.centerText(PrintUtils.leftText(context.getString(R.string.saldo_actual_), 16) +signo +PrintUtils.rightText(df.format(c.getDouble(c.getColumnIndexOrThrow("saldo_actual"))), 16), 42) +"\r\n";
        }
        c.close();

        // The change block is printed only for a positive amount, but bean 12 is always added,
        // holding 0 when no change was given.
        if (cambio_pago > 0) {
            ticket2 += PrintUtils.addLine(32) + "\r\n";
            ticket3 += PrintUtils.addLine(42) + "\r\n";
            ticket2 += PrintUtils.leftText(context.getString(R.string.cambio_), 14) +signo +PrintUtils.rightText(df.format(cambio_pago), 12) +"\r\n";
            ticket3 += PrintUtils.centerText(PrintUtils.leftText(context.getString(R.string.cambio_), 16) +signo +PrintUtils.rightText(df.format(cambio_pago), 16), 42) +"\r\n";
        }

        item.add(new BeanTicketCtasXCobrar((short) 12, cambio_pago));

        ticket2 += PrintUtils.addLine(32) + "\r\n";
        ticket3 += PrintUtils.addLine(42) + "\r\n";

        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Prints the order's folio, date and original amount from the first tab_ctasxcobrar row
     * matched by where, then every payment with its date and amount, then the final balance. Adds
     * no beans.
     */
    private void getHistorial() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        String folio_pedido, fecha_pedido;
        double monto_original;
        // STRFTIME turns the stored timestamp into day/month/year hour:minute text; if no row
        // matches, the folio and date are blank and the amount is 0.
        Cursor c = db.rawQuery("select folio_ped, STRFTIME('%d/%m/%Y %H:%M', fecha_ctaxcob) as fecha_ctaxcob, monto_original from tab_ctasxcobrar " + where, null);
        if (c.moveToFirst()) {
            folio_pedido = c.getString(c.getColumnIndexOrThrow("folio_ped"));
            fecha_pedido = c.getString(c.getColumnIndexOrThrow("fecha_ctaxcob"));
            monto_original = c.getDouble(c.getColumnIndexOrThrow("monto_original"));
        } else {
            folio_pedido = fecha_pedido = "";
            monto_original = 0;
        }
        c.close();

        ticket2 += PrintUtils.centerText(context.getString(R.string.historial_abonos), 32) + "\r\n";
        ticket3 += PrintUtils.centerText(context.getString(R.string.historial_abonos), 42) + "\r\n";

        ticket2 += PrintUtils.addLine(32) + "\r\n";
        ticket3 += PrintUtils.addLine(42) + "\r\n";

        ticket2 += PrintUtils.leftText(context.getString(R.string.ticket_num_) + " " + folio_pedido, 32) + "\r\n";
        ticket3 += PrintUtils.leftText(context.getString(R.string.ticket_num_) + " " + folio_pedido, 42) + "\r\n";
        ticket2 += PrintUtils.leftText(context.getString(R.string.fecha_) + " " + fecha_pedido, 32) + "\r\n";
        ticket3 += PrintUtils.leftText(context.getString(R.string.fecha_) + " " + fecha_pedido, 42) + "\r\n";
        ticket2 += PrintUtils.leftText(context.getString(R.string.monto_original_) + " " + signo + df.format(monto_original), 32) + "\r\n";
        ticket3 += PrintUtils.leftText(context.getString(R.string.monto_original_) + " " + signo + df.format(monto_original), 42) + "\r\n";

        ticket2 += PrintUtils.addLine(32) + "\r\n";
        ticket3 += PrintUtils.addLine(42) + "\r\n";

        // 16+16 and 21+21 fill the 32 and 42 widths exactly, so the payment amounts end at the
        // right margin.
        ticket2 += PrintUtils.leftText(context.getString(R.string.fecha), 16) + PrintUtils.rightText(context.getString(R.string.abono), 16) + "\r\n";
        ticket3 += PrintUtils.leftText(context.getString(R.string.fecha), 21) + PrintUtils.rightText(context.getString(R.string.abono), 21) + "\r\n";
        ticket2 += PrintUtils.addLine(32) + "\r\n";
        ticket3 += PrintUtils.addLine(42) + "\r\n";

        // Ends up holding the balance of the last row in payment-folio order, which is the balance
        // after the latest payment; it stays 0 when there are no payments.
        double saldo_actual = 0d;
        c = db.rawQuery("select STRFTIME('%d/%m/%Y %H:%M', fecha_abono) as fecha, total_abono, saldo_actual from tab_detCtasXCobrar " + where + " order by CAST(folio_abono AS INT)", null);
        while (c.moveToNext()) {
            String fecha = c.getString(c.getColumnIndexOrThrow("fecha"));
            double total_abono = c.getDouble(c.getColumnIndexOrThrow("total_abono"));
            saldo_actual = c.getDouble(c.getColumnIndexOrThrow("saldo_actual"));

            ticket2 += PrintUtils.leftText(fecha, 16) + PrintUtils.rightText(signo + df.format(total_abono), 16) + "\r\n";
            ticket3 += PrintUtils.leftText(fecha, 21) + PrintUtils.rightText(signo + df.format(total_abono), 21) + "\r\n";
        }
        c.close();

        ticket2 += PrintUtils.addLine(32) + "\r\n";
        ticket3 += PrintUtils.addLine(42) + "\r\n";
        ticket2 += PrintUtils.rightText(context.getString(R.string.saldo_actual_) + " " + signo + df.format(saldo_actual), 32) + "\r\n";
        ticket3 += PrintUtils.rightText(context.getString(R.string.saldo_actual_) + " " + signo + df.format(saldo_actual), 42) + "\r\n";
        ticket2 += PrintUtils.addLine(32) + "\r\n";
        ticket3 += PrintUtils.addLine(42)  + "\r\n";

        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Reads the footer text from the configuration table, removes the TICKET_CODE_BAR token, and
     * adds it both as bean 5 and as a centered line. The text line is followed by extra line
     * feeds.
     */
    private void getPieTicket() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor c = db.rawQuery("SELECT ticket_pie_pagina FROM tab_config", null);
        if (c.moveToFirst()) {
            String ticket_pie_pagina = c.getString(c.getColumnIndexOrThrow("ticket_pie_pagina")).replace("TICKET_CODE_BAR", "");
            item.add(new BeanTicketCtasXCobrar((short) 5, ticket_pie_pagina));
            ticket2 += "\r\n" + PrintUtils.centerText(ticket_pie_pagina, 32) + "\r\n\n\n";
            ticket3 += "\r\n" + PrintUtils.centerText(ticket_pie_pagina, 42) + "\r\n\n\n";
        }
        c.close();
        DatabaseManager.getInstance().closeDatabase();
    }
}
