/*
 * Builds the text of a closing ticket for the cash register in two widths at once: 32 columns in
 * ticket2 and 42 columns in ticket3. The data comes from the local SQLite database through
 * DatabaseManager. The constructor does all the work: getCabecero first resets both strings and
 * writes the store header, then getCierre appends the body for one row of tab_cierres. The order
 * matters because getCierre only appends with +=. Each method opens the database and releases it
 * before it returns, so callers just read the two public fields after construction.
 */
package tablet.sp.print.tickets;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.DecimalFormat;

import tablet.sp.R;
import tablet.sp.db.DatabaseManager;
import tablet.sp.print.PrintUtils;

/**
 * Both tickets are finished once the constructor returns. There is no method to rebuild them, so a
 * new instance is needed for every closing id or for changed settings.
 */
public class CierrePrint {

    /**
     * Ticket text for a 32-column printer, lines separated by "\r\n". If no closing row matches
     * id_cierre, it holds only the header.
     */
    public String ticket2;
    /**
     * Same content as ticket2, laid out for 42 columns. The two strings are always appended
     * together, section by section, so they stay parallel.
     */
    public String ticket3;

    /**
     * Used only to resolve R.string labels, so the ticket text follows the app's current locale
     * resources.
     */
    private final Context context;
    /**
     * Concatenated straight into the WHERE clause of the closing query in getCierre. It selects
     * the single tab_cierres row to print.
     */
    private final int id_cierre;
    /**
     * Printed as-is between each label and its formatted amount. The money-row widths below assume
     * it is one character long.
     */
    private final String signo;
    /**
     * Formats every monetary double before padding. The length of its output decides how much
     * padding the fixed-width columns add.
     */
    private final DecimalFormat df;
    /**
     * When this equals 5, the IEPS and ISR lines are left out of the sales section. Any other
     * value prints them.
     */
    private final int id_pais;

    public CierrePrint(Context context, int id_cierre, String signo, DecimalFormat df, int id_pais) {
        this.context = context;
        this.id_cierre = id_cierre;
        this.signo = signo;
        this.df = df;
        this.id_pais = id_pais;
        // getCabecero must run before getCierre. It is the only place that sets ticket2 and
        // ticket3 to "", and += on a still-null String field would start each ticket with the
        // literal text "null".
        getCabecero();
        getCierre();
    }

    /**
     * Turns the ticket_cabecero template from the first tab_config row into centered header lines.
     * Each token that is present adds its lines in a fixed order, company then address then phone,
     * whatever their order in the template. All tokens are then stripped, and any leftover text
     * becomes one more centered line. Example: the template "VIEW.PHONE  Gracias" prints the phone
     * line, then "Gracias" on its own line.
     */
    private void getCabecero() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        String ticket_cabecero, empresa, direccion, telefono;
        Cursor cursor = db.rawQuery("SELECT ticket_cabecero, empresa_config, direccion_config, tel_config FROM tab_config", null);
        // With no tab_config row, every value becomes "". The template then has no tokens and no
        // leftover text, so the header is empty.
        if (cursor.moveToFirst()) {
            ticket_cabecero = cursor.getString(cursor.getColumnIndexOrThrow("ticket_cabecero"));
            empresa = cursor.getString(cursor.getColumnIndexOrThrow("empresa_config"));
            direccion = cursor.getString(cursor.getColumnIndexOrThrow("direccion_config"));
            telefono = cursor.getString(cursor.getColumnIndexOrThrow("tel_config"));
        } else {
            ticket_cabecero = "";
            empresa = "";
            direccion = "";
            telefono = "";
        }
        // The cursor is closed and the database released before any string work. This keeps the
        // openDatabase/closeDatabase calls paired even though the code after this uses only local
        // variables.
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        // getString returns null for a NULL column. The template needs this guard because replace,
        // contains and trim are all called on it below.
        if (ticket_cabecero == null) ticket_cabecero = "";
        // Both tickets are reset here, and this is their first assignment. Everything from this
        // point on appends.
        ticket2 = "";
        ticket3 = "";
        // VIEW.LOGO is removed without producing output. Without this step the token would count
        // as leftover text and print literally.
        ticket_cabecero = ticket_cabecero.replace("VIEW.LOGO", "");
        // Presence is tested before the token is removed. Removing it afterwards keeps it out of
        // the final leftover check.
        if (ticket_cabecero.contains("VIEW.COMPANY")) {
            ticket2 += PrintUtils.centerText(empresa, 32) + "\r\n";
            ticket3 += PrintUtils.centerText(empresa, 42) + "\r\n";
        }
        ticket_cabecero = ticket_cabecero.replace("VIEW.COMPANY", "");
        if (ticket_cabecero.contains("VIEW.ADDRESS")) {
            // A multi-line address becomes one centered line per newline-separated part. Example:
            // "Calle 1\nCentro" prints two lines in each ticket.
            String[] lineas = direccion.split("\n");
            for (String linea : lineas) {
                ticket2 += PrintUtils.centerText(linea, 32) + "\r\n";
                ticket3 += PrintUtils.centerText(linea, 42) + "\r\n";
            }
        }
        ticket_cabecero = ticket_cabecero.replace("VIEW.ADDRESS", "");
        if (ticket_cabecero.contains("VIEW.PHONE")) {
            ticket2 += PrintUtils.centerText(telefono, 32) + "\r\n";
            ticket3 += PrintUtils.centerText(telefono, 42) + "\r\n";
        }
        ticket_cabecero = ticket_cabecero.replace("VIEW.PHONE", "");
        // Leftover text made only of spaces or line breaks prints nothing. Otherwise it is trimmed
        // and centered as a single line, even if it contained several lines.
        if (!ticket_cabecero.trim().isEmpty()) {
            ticket2 += PrintUtils.centerText(ticket_cabecero.trim(), 32) + "\r\n";
            ticket3 += PrintUtils.centerText(ticket_cabecero.trim(), 42) + "\r\n";
        }
    }

    /**
     * Appends the closing body to the header already in ticket2/ticket3. It reads three display
     * flags from tab_config, then the one closing row joined with its user, and emits fixed
     * sections: header data, sales, optional e-commerce, optional deliveries, payments, returns,
     * and cash movements. If no closing row matches, nothing is appended and the tickets keep only
     * the header.
     */
    private void getCierre() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        String band_app_cliente, band_dev_con_vale, band_app_cliente_deliveries;
        // Flag values are compared case-insensitively below. "s" turns the monedero and deliveries
        // sections on, and "n" on band_dev_con_vale shows cash returns.
        Cursor cursor = db.rawQuery("select band_app_cliente, band_dev_con_vale, band_app_cliente_deliveries from tab_config", null);
        if (cursor.moveToFirst()) {
            band_app_cliente = cursor.getString(cursor.getColumnIndexOrThrow("band_app_cliente"));
            band_dev_con_vale = cursor.getString(cursor.getColumnIndexOrThrow("band_dev_con_vale"));
            band_app_cliente_deliveries = cursor.getString(cursor.getColumnIndexOrThrow("band_app_cliente_deliveries"));
        } else {
            // Defaults when no config row exists: the monedero line and deliveries section are
            // hidden, the e-commerce section is hidden, and returns show only the vale line,
            // because "s" is not "n".
            band_app_cliente = "n";
            band_dev_con_vale = "s";
            band_app_cliente_deliveries = "n";
        }
        // Only the cursor is closed here. The database stays open for the second query and is
        // released at the end of the method.
        cursor.close();
        // nom_usu joins three name parts with ||, each passed through IFNULL, since in SQLite a NULL
        // in any part would make the whole expression NULL. Dates come out as dd/mm/YYYY HH:MM, which
        // is 16 characters and fits the 19- and 22-wide right columns.
        cursor = db.rawQuery("SELECT folio_cierre, (IFNULL(nom_usu, '') || ' ' || IFNULL(apat_usu, '') || ' ' || IFNULL(amat_usu, '')) AS nom_usu, \r\n" +
                "   STRFTIME('%d/%m/%Y %H:%M', fecha_ini_cierre) AS fecha_ini_cierre, STRFTIME('%d/%m/%Y %H:%M', fecha_fin_cierre) AS fecha_fin_cierre,    total_ventas, folio_ini_vta, folio_fin_vta, efectivo_vta, cheque_vta, tarjeta_vta_debito, tarjeta_vta_credito, credito_vta, vales_vta, monedero_vta, \r\n" +
                "   subtotal_cierre, iva_cierre, ieps_cierre, isr_cierre, total_cierre, utilidad_cierre,  \r\n" +
                "   total_abonos, folio_ini_abono, folio_fin_abono, efectivo_abono, cheque_abono, tarjeta_abono_debito, tarjeta_abono_credito, vale_abono, \r\n" +
                "   total_devoluciones, folio_ini_dev, folio_fin_dev, total_efectivo_dev, total_tarjeta_dev, total_vales_dev, \r\n" +
                "   total_mov_cajas, folio_ini_caja, folio_fin_caja, entradas_caja, salidas_caja, efectivo_caja, \r\n" +
                "   total_ent, folio_ini_ent, folio_fin_ent, monedero_ent, total_ecommerce, efectivo_ecommerce, cheque_ecommerce, tarjeta_ecommerce_debito, tarjeta_ecommerce_credito, credito_ecommerce, vales_ecommerce, monedero_ecommerce,  \r\n" +
                "   total_comision_tarjeta_debito, total_comision_tarjeta_credito              \r\n" +
                "FROM tab_cierres c \r\n" +
                "   INNER JOIN tab_usuarios u ON c.id_usu = u.id_usu \r\n" +
                "WHERE id_cierre = " + id_cierre, null);
        // Only the first row is used. The INNER JOIN also means a closing whose id_usu has no
        // match in tab_usuarios returns no row, so no body is printed.
        if (cursor.moveToFirst()) {
            // A blank line separates the store header from the first rule.
            ticket2 += "\r\n";
            ticket3 += "\r\n";
            ticket2 += PrintUtils.addLine(32) + "\r\n";
            ticket3 += PrintUtils.addLine(42) + "\r\n";
            // The folio label and value are joined with a space and centered as one line between
            // two rules.
            ticket2 += PrintUtils.centerText(context.getString(R.string.folio_del_cierre) + " " + cursor.getString(cursor.getColumnIndexOrThrow("folio_cierre")), 32) + "\r\n";
            ticket3 += PrintUtils.centerText(context.getString(R.string.folio_del_cierre) + " " + cursor.getString(cursor.getColumnIndexOrThrow("folio_cierre")), 42) + "\r\n";
            ticket2 += PrintUtils.addLine(32) + "\r\n";
            ticket3 += PrintUtils.addLine(42) + "\r\n";
            // Two-column rows fill the full width: 13 + 19 = 32 on the narrow ticket and 20 + 22 =
            // 42 on the wide one. The 16-character date strings fit the right column.
            ticket2 += PrintUtils.leftText(context.getString(R.string.fecha_inicial), 13) + PrintUtils.rightText(cursor.getString(cursor.getColumnIndexOrThrow("fecha_ini_cierre")), 19) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.fecha_inicial), 20) + PrintUtils.rightText(cursor.getString(cursor.getColumnIndexOrThrow("fecha_ini_cierre")), 22) + "\r\n";
            ticket2 += PrintUtils.leftText(context.getString(R.string.fecha_final), 13) + PrintUtils.rightText(cursor.getString(cursor.getColumnIndexOrThrow("fecha_fin_cierre")), 19) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.fecha_final), 20) + PrintUtils.rightText(cursor.getString(cursor.getColumnIndexOrThrow("fecha_fin_cierre")), 22) + "\r\n";
            // The user's full name shares one left-aligned line with its label. The trailing
            // "\r\n\n" adds a blank line before the sales block.
            ticket2 += PrintUtils.leftText(context.getString(R.string.usuario_) + " " + cursor.getString(cursor.getColumnIndexOrThrow("nom_usu")), 32) + "\r\n\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.usuario_) + " " + cursor.getString(cursor.getColumnIndexOrThrow("nom_usu")), 42) + "\r\n\n";
            //ventas
            ticket2 += PrintUtils.addLine(32) + "\r\n";
            ticket3 += PrintUtils.addLine(42) + "\r\n";
            ticket2 += PrintUtils.centerText(context.getString(R.string.ventas), 32) + "\r\n";
            ticket3 += PrintUtils.centerText(context.getString(R.string.ventas), 42) + "\r\n";
            ticket2 += PrintUtils.addLine(32) + "\r\n";
            ticket3 += PrintUtils.addLine(42) + "\r\n";
            // Count rows do not pad the number. The narrow ticket adds one space after the 13-wide
            // label, while the wide ticket's 20-wide label is followed directly by the integer.
            ticket2 += PrintUtils.leftText(context.getString(R.string.movimientos), 13) + " " + cursor.getInt(cursor.getColumnIndexOrThrow("total_ventas")) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.movimientos), 20) + cursor.getInt(cursor.getColumnIndexOrThrow("total_ventas")) + "\r\n";
            ticket2 += PrintUtils.leftText(context.getString(R.string.folio_inicial), 13) + PrintUtils.rightText(cursor.getString(cursor.getColumnIndexOrThrow("folio_ini_vta")), 19) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.folio_inicial), 20) + PrintUtils.rightText(cursor.getString(cursor.getColumnIndexOrThrow("folio_ini_vta")), 22) + "\r\n";
            ticket2 += PrintUtils.leftText(context.getString(R.string.folio_final), 13) + PrintUtils.rightText(cursor.getString(cursor.getColumnIndexOrThrow("folio_fin_vta")), 19) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.folio_final), 20) + PrintUtils.rightText(cursor.getString(cursor.getColumnIndexOrThrow("folio_fin_vta")), 22) + "\r\n";
            // Money rows on the narrow ticket take 14 + the length of signo + 17 columns, which is
            // exactly 32 with a one-character signo. The wide ticket takes 20 + 1 + 21 = 42.
            ticket2 += PrintUtils.leftText(context.getString(R.string.efectivo), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("efectivo_vta"))), 17) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.efectivo), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("efectivo_vta"))), 21) + "\r\n";
            ticket2 += PrintUtils.leftText(context.getString(R.string.cheque), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("cheque_vta"))), 17) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.cheque), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("cheque_vta"))), 21) + "\r\n";
            ticket2 += PrintUtils.leftText(context.getString(R.string.tarjeta_de_debito), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("tarjeta_vta_debito"))), 17) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.tarjeta_de_debito), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("tarjeta_vta_debito"))), 21) + "\r\n";
            ticket2 += PrintUtils.leftText(context.getString(R.string.tarjeta_de_credito), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("tarjeta_vta_credito"))), 17) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.tarjeta_de_credito), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("tarjeta_vta_credito"))), 21) + "\r\n";
            ticket2 += PrintUtils.leftText(context.getString(R.string.credito), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("credito_vta"))), 17) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.credito), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("credito_vta"))), 21) + "\r\n";
            // The vale line ends with an extra "\n", leaving a blank line before the optional
            // monedero line or the tax totals.
            ticket2 += PrintUtils.leftText(context.getString(R.string.vale), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("vales_vta"))), 17) + "\r\n\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.vale), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("vales_vta"))), 21) + "\r\n\n";
            // The monedero amount for sales appears only when band_app_cliente is "s". The same
            // flag controls the deliveries section further down.
            if (band_app_cliente.equalsIgnoreCase("s")) {
                ticket2 += PrintUtils.leftText(context.getString(R.string.monedero_electronico), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("monedero_vta"))), 17) + "\r\n\n";
                ticket3 += PrintUtils.leftText(context.getString(R.string.monedero_electronico), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("monedero_vta"))), 21) + "\r\n\n";
            }
            // Subtotal and IVA are printed for every country. Only the two taxes below depend on
            // id_pais.
            ticket2 += PrintUtils.leftText(context.getString(R.string.subtotal), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("subtotal_cierre"))), 17) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.subtotal), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("subtotal_cierre"))), 21) + "\r\n";
            ticket2 += PrintUtils.leftText(context.getString(R.string.iva), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("iva_cierre"))), 17) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.iva), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("iva_cierre"))), 21) + "\r\n";
            // With id_pais equal to 5, both IEPS and ISR rows are skipped, and the total follows
            // IVA directly.
            if (id_pais != 5) {
                ticket2 += PrintUtils.leftText(context.getString(R.string.ieps), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("ieps_cierre"))), 17) + "\r\n";
                ticket3 += PrintUtils.leftText(context.getString(R.string.ieps), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("ieps_cierre"))), 21) + "\r\n";
                ticket2 += PrintUtils.leftText(context.getString(R.string.isr), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("isr_cierre"))), 17) + "\r\n";
                ticket3 += PrintUtils.leftText(context.getString(R.string.isr), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("isr_cierre"))), 21) + "\r\n";
            }
            // The sales total comes from total_cierre and is printed under the total_venta label.
            ticket2 += PrintUtils.leftText(context.getString(R.string.total_venta), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("total_cierre"))), 17) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.total_venta), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("total_cierre"))), 21) + "\r\n";
            //fin ventas
            //INICIO E-COMMERCE
            if (band_app_cliente_deliveries.equalsIgnoreCase("s")) {
                // Runs only when band_app_cliente_deliveries is "s". Unlike the other sections,
                // its title has a rule above it but none below.
                ticket2 += PrintUtils.addLine(32) + "\r\n";
                ticket3 += PrintUtils.addLine(42) + "\r\n";
                ticket2 += PrintUtils.centerText(context.getString(R.string.digital_buy), 32) + "\r\n";
                ticket3 += PrintUtils.centerText(context.getString(R.string.digital_buy), 42) + "\r\n";
                // The e-commerce block repeats the payment-method rows of the sales block with the
                // *_ecommerce columns, but it has no folio range.
                ticket2 += PrintUtils.leftText(context.getString(R.string.movimientos), 13) + " " + cursor.getInt(cursor.getColumnIndexOrThrow("total_ecommerce")) + "\r\n";
                ticket3 += PrintUtils.leftText(context.getString(R.string.movimientos), 20) + cursor.getInt(cursor.getColumnIndexOrThrow("total_ecommerce")) + "\r\n";
                ticket2 += PrintUtils.leftText(context.getString(R.string.efectivo), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("efectivo_ecommerce"))), 17) + "\r\n";
                ticket3 += PrintUtils.leftText(context.getString(R.string.efectivo), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("efectivo_ecommerce"))), 21) + "\r\n";
                ticket2 += PrintUtils.leftText(context.getString(R.string.cheque), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("cheque_ecommerce"))), 17) + "\r\n";
                ticket3 += PrintUtils.leftText(context.getString(R.string.cheque), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("cheque_ecommerce"))), 21) + "\r\n";
                ticket2 += PrintUtils.leftText(context.getString(R.string.tarjeta_de_debito), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("tarjeta_ecommerce_debito"))), 17) + "\r\n";
                ticket3 += PrintUtils.leftText(context.getString(R.string.tarjeta_de_debito), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("tarjeta_ecommerce_debito"))), 21) + "\r\n";
                ticket2 += PrintUtils.leftText(context.getString(R.string.tarjeta_de_credito), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("tarjeta_ecommerce_credito"))), 17) + "\r\n";
                ticket3 += PrintUtils.leftText(context.getString(R.string.tarjeta_de_credito), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("tarjeta_ecommerce_credito"))), 21) + "\r\n";
                ticket2 += PrintUtils.leftText(context.getString(R.string.credito), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("credito_ecommerce"))), 17) + "\r\n";
                ticket3 += PrintUtils.leftText(context.getString(R.string.credito), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("credito_ecommerce"))), 21) + "\r\n";
                ticket2 += PrintUtils.leftText(context.getString(R.string.vale), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("vales_ecommerce"))), 17) + "\r\n\n";
                ticket3 += PrintUtils.leftText(context.getString(R.string.vale), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("vales_ecommerce"))), 21) + "\r\n\n";
                // The e-commerce monedero line does not check band_app_cliente. It prints whenever
                // this section prints.
                ticket2 += PrintUtils.leftText(context.getString(R.string.monedero_electronico), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("monedero_ecommerce"))), 17) + "\r\n\n";
                ticket3 += PrintUtils.leftText(context.getString(R.string.monedero_electronico), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("monedero_ecommerce"))), 21) + "\r\n\n";
            }
            //FIN E-COMMERCE
            if (band_app_cliente.equalsIgnoreCase("s")) {
                //INICIO entregas
                ticket2 += PrintUtils.addLine(32) + "\r\n";
                // The deliveries section is shown only when band_app_cliente is "s". It has a
                // single rule above its title and ends with the delivered monedero amount.
                ticket3 += PrintUtils.addLine(42) + "\r\n";
                ticket2 += PrintUtils.centerText(context.getString(R.string.entregas), 32) + "\r\n";
                ticket3 += PrintUtils.centerText(context.getString(R.string.entregas), 42) + "\r\n";
                // total_ent is read as an int, so a NULL value in the row prints as 0.
                ticket2 += PrintUtils.leftText(context.getString(R.string.movimientos), 13) + " " + cursor.getInt(cursor.getColumnIndexOrThrow("total_ent")) + "\r\n";
                ticket3 += PrintUtils.leftText(context.getString(R.string.movimientos), 20) + cursor.getInt(cursor.getColumnIndexOrThrow("total_ent")) + "\r\n";
                ticket2 += PrintUtils.leftText(context.getString(R.string.folio_inicial), 13) + PrintUtils.rightText(cursor.getString(cursor.getColumnIndexOrThrow("folio_ini_ent")), 19) + "\r\n";
                ticket3 += PrintUtils.leftText(context.getString(R.string.folio_inicial), 20) + PrintUtils.rightText(cursor.getString(cursor.getColumnIndexOrThrow("folio_ini_ent")), 22) + "\r\n";
                ticket2 += PrintUtils.leftText(context.getString(R.string.folio_final), 13) + PrintUtils.rightText(cursor.getString(cursor.getColumnIndexOrThrow("folio_fin_ent")), 19) + "\r\n";
                ticket3 += PrintUtils.leftText(context.getString(R.string.folio_final), 20) + PrintUtils.rightText(cursor.getString(cursor.getColumnIndexOrThrow("folio_fin_ent")), 22) + "\r\n";
                // This row ends with a single "\r\n", so the payments rule follows immediately
                // with no blank line.
                ticket2 += PrintUtils.leftText(context.getString(R.string.monedero_electronico), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("monedero_ent"))), 17) + "\r\n";
                ticket3 += PrintUtils.leftText(context.getString(R.string.monedero_electronico), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("monedero_ent"))), 21) + "\r\n";
                //fin entregas
            }
            //inicio abonos
            ticket2 += PrintUtils.addLine(32) + "\r\n";
            // The payments section is always printed, framed by rules above and below its title
            // like the sales section.
            ticket3 += PrintUtils.addLine(42) + "\r\n";
            ticket2 += PrintUtils.centerText(context.getString(R.string.abonos), 32) + "\r\n";
            ticket3 += PrintUtils.centerText(context.getString(R.string.abonos), 42) + "\r\n";
            ticket2 += PrintUtils.addLine(32) + "\r\n";
            ticket3 += PrintUtils.addLine(42) + "\r\n";
            // The payments section uses the same count, folio range and payment-method layout as
            // sales, without the credit row.
            ticket2 += PrintUtils.leftText(context.getString(R.string.movimientos), 13) + " " + cursor.getInt(cursor.getColumnIndexOrThrow("total_abonos")) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.movimientos), 20) + cursor.getInt(cursor.getColumnIndexOrThrow("total_abonos")) + "\r\n";
            ticket2 += PrintUtils.leftText(context.getString(R.string.folio_inicial), 13) + PrintUtils.rightText(cursor.getString(cursor.getColumnIndexOrThrow("folio_ini_abono")), 19) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.folio_inicial), 20) + PrintUtils.rightText(cursor.getString(cursor.getColumnIndexOrThrow("folio_ini_abono")), 22) + "\r\n";
            ticket2 += PrintUtils.leftText(context.getString(R.string.folio_final), 13) + PrintUtils.rightText(cursor.getString(cursor.getColumnIndexOrThrow("folio_fin_abono")), 19) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.folio_final), 20) + PrintUtils.rightText(cursor.getString(cursor.getColumnIndexOrThrow("folio_fin_abono")), 22) + "\r\n";
            ticket2 += PrintUtils.leftText(context.getString(R.string.efectivo), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("efectivo_abono"))), 17) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.efectivo), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("efectivo_abono"))), 21) + "\r\n";
            ticket2 += PrintUtils.leftText(context.getString(R.string.cheque), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("cheque_abono"))), 17) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.cheque), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("cheque_abono"))), 21) + "\r\n";
            ticket2 += PrintUtils.leftText(context.getString(R.string.tarjeta_de_debito), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("tarjeta_abono_debito"))), 17) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.tarjeta_de_debito), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("tarjeta_abono_debito"))), 21) + "\r\n";
            ticket2 += PrintUtils.leftText(context.getString(R.string.tarjeta_de_credito), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("tarjeta_abono_credito"))), 17) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.tarjeta_de_credito), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("tarjeta_abono_credito"))), 21) + "\r\n";
            // The trailing "\r\n\n" leaves a blank line before the returns rule.
            ticket2 += PrintUtils.leftText(context.getString(R.string.vale), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("vale_abono"))), 17) + "\r\n\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.vale), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("vale_abono"))), 21) + "\r\n\n";
            //fin abonos
            //inicio devoluciones
            ticket2 += PrintUtils.addLine(32) + "\r\n";
            // The returns section is always printed. Its amount rows depend on band_dev_con_vale.
            ticket3 += PrintUtils.addLine(42) + "\r\n";
            ticket2 += PrintUtils.centerText(context.getString(R.string.devoluciones), 32) + "\r\n";
            ticket3 += PrintUtils.centerText(context.getString(R.string.devoluciones), 42) + "\r\n";
            ticket2 += PrintUtils.addLine(32) + "\r\n";
            ticket3 += PrintUtils.addLine(42) + "\r\n";
            // The returns count comes from total_devoluciones, and the folio range comes from
            // folio_ini_dev and folio_fin_dev.
            ticket2 += PrintUtils.leftText(context.getString(R.string.movimientos), 13) + " " + cursor.getInt(cursor.getColumnIndexOrThrow("total_devoluciones")) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.movimientos), 20) + cursor.getInt(cursor.getColumnIndexOrThrow("total_devoluciones")) + "\r\n";
            ticket2 += PrintUtils.leftText(context.getString(R.string.folio_inicial), 13) + PrintUtils.rightText(cursor.getString(cursor.getColumnIndexOrThrow("folio_ini_dev")), 19) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.folio_inicial), 20) + PrintUtils.rightText(cursor.getString(cursor.getColumnIndexOrThrow("folio_ini_dev")), 22) + "\r\n";
            ticket2 += PrintUtils.leftText(context.getString(R.string.folio_final), 13) + PrintUtils.rightText(cursor.getString(cursor.getColumnIndexOrThrow("folio_fin_dev")), 19) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.folio_final), 20) + PrintUtils.rightText(cursor.getString(cursor.getColumnIndexOrThrow("folio_fin_dev")), 22) + "\r\n";
            // The cash-refund row appears only when band_dev_con_vale is exactly "n", ignoring
            // case. Any other value, including the "s" default, hides it.
            if (band_dev_con_vale.equalsIgnoreCase("n")) {
                ticket2 += PrintUtils.leftText(context.getString(R.string.efectivo), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("total_efectivo_dev"))), 17) + "\r\n";
                ticket3 += PrintUtils.leftText(context.getString(R.string.efectivo), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("total_efectivo_dev"))), 21) + "\r\n";
            }
            // The vale refund total is printed whether or not the cash row was shown.
            ticket2 += PrintUtils.leftText(context.getString(R.string.vale), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("total_vales_dev"))), 17) + "\r\n\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.vale), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("total_vales_dev"))), 21) + "\r\n\n";
            //fin devoluciones
            //inicio movimientos
            ticket2 += PrintUtils.addLine(32) + "\r\n";
            // The cash movements section is always printed, with the same framing rules around its
            // title.
            ticket3 += PrintUtils.addLine(42) + "\r\n";
            ticket2 += PrintUtils.centerText(context.getString(R.string.movimientos_de_caja), 32) + "\r\n";
            ticket3 += PrintUtils.centerText(context.getString(R.string.movimientos_de_caja), 42) + "\r\n";
            ticket2 += PrintUtils.addLine(32) + "\r\n";
            ticket3 += PrintUtils.addLine(42) + "\r\n";
            // The movement count and folio range use the *_caja columns, in the same layout as the
            // other sections.
            ticket2 += PrintUtils.leftText(context.getString(R.string.movimientos), 13) + " " + cursor.getInt(cursor.getColumnIndexOrThrow("total_mov_cajas")) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.movimientos), 20) + cursor.getInt(cursor.getColumnIndexOrThrow("total_mov_cajas")) + "\r\n";
            ticket2 += PrintUtils.leftText(context.getString(R.string.folio_inicial), 13) + PrintUtils.rightText(cursor.getString(cursor.getColumnIndexOrThrow("folio_ini_caja")), 19) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.folio_inicial), 20) + PrintUtils.rightText(cursor.getString(cursor.getColumnIndexOrThrow("folio_ini_caja")), 22) + "\r\n";
            ticket2 += PrintUtils.leftText(context.getString(R.string.folio_final), 13) + PrintUtils.rightText(cursor.getString(cursor.getColumnIndexOrThrow("folio_fin_caja")), 19) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.folio_final), 20) + PrintUtils.rightText(cursor.getString(cursor.getColumnIndexOrThrow("folio_fin_caja")), 22) + "\r\n";
            // Cash entries and withdrawals each get one money row, in the standard 14/17 narrow
            // and 20/21 wide layout.
            ticket2 += PrintUtils.leftText(context.getString(R.string.entradas), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("entradas_caja"))), 17) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.entradas), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("entradas_caja"))), 21) + "\r\n";
            ticket2 += PrintUtils.leftText(context.getString(R.string.salidas), 14) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("salidas_caja"))), 17) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.salidas), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("salidas_caja"))), 21) + "\r\n";
            // A rule separates the entry and withdrawal lines from the closing cash totals.
            ticket2 += PrintUtils.addLine(32) + "\r\n";
            ticket3 += PrintUtils.addLine(42) + "\r\n";
            // For these last three rows the narrow layout changes to a 16-wide label and a 15-wide
            // amount, which is still 32 columns with a one-character signo. This gives the longer
            // labels more room. The wide layout stays 20/21.
            ticket2 += PrintUtils.leftText(context.getString(R.string.efectivo_en_caja), 16) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("efectivo_caja"))), 15) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.efectivo_en_caja), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("efectivo_caja"))), 21) + "\r\n";
            // The card commission totals for debit and credit follow the cash total in the same
            // widened narrow layout.
            ticket2 += PrintUtils.leftText(context.getString(R.string.comision_por_tarjeta_de_debito_), 16) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("total_comision_tarjeta_debito"))), 15) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.comision_por_tarjeta_de_debito_), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("total_comision_tarjeta_debito"))), 21) + "\r\n";
            ticket2 += PrintUtils.leftText(context.getString(R.string.comision_por_tarjeta_credito_), 16) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("total_comision_tarjeta_credito"))), 15) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.comision_por_tarjeta_credito_), 20) + signo + PrintUtils.rightText(df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("total_comision_tarjeta_credito"))), 21) + "\r\n";
            //fin movimientos
            ticket2 += PrintUtils.addLine(32) + "\r\n";
            // A final rule closes both tickets. It is added only when a closing row was found.
            ticket3 += PrintUtils.addLine(42) + "\r\n";
            // Both finished tickets are written to the Android log under the tag "TSP+" at warning
            // level. Logging does not change the fields.
            Log.w("TSP+", ticket2);
            Log.w("TSP+", ticket3);
        }
        // This runs whether or not a row was found. It closes the closing-query cursor and
        // releases the database that was opened at the start of getCierre.
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
    }

}
