/*
 * Builds two plain-text cash-movement tickets for one cash folio: ticket2 laid out for 32 columns
 * and ticket3 for 42 columns. The constructor calls getCabecero and then getMovimientoCaja, and
 * both append to the same two public strings, so the header must be built first. getCabecero
 * starts each string from empty text. Each step opens the shared database through DatabaseManager
 * and closes it when done, reading from tab_config, tab_usuarios and tab_mov_caja.
 */
package tablet.sp.print.tickets;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.DecimalFormat;

import tablet.sp.R;
import tablet.sp.db.DatabaseManager;
import tablet.sp.print.PrintUtils;
import tablet.sp.utils.FechaManager;

public class CajaPrint {
    private Context context;
    private String signo;
    private DecimalFormat df;
    private String folio_caja;

    /**
     * ticket2 and ticket3 hold the finished ticket text once the constructor returns, with every
     * line ending in "\r\n".
     */
    public String ticket2;
    public String ticket3;

    public CajaPrint(Context context, DecimalFormat df, String signo, String folio_caja){
        this.context = context;
        this.signo = signo;
        this.df = df;
        this.folio_caja = folio_caja;
        // The order matters because getCabecero sets both tickets to empty text, so calling it
        // second would erase the movement section.
        getCabecero();
        getMovimientoCaja();
    }

    private void getCabecero(){
        //--------------------------------------------------/////GET CABECERO//////--------------------------------------------------
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor c = db.rawQuery("SELECT ticket_cabecero, empresa_config, direccion_config, tel_config FROM tab_config", null);
        String enca = "";
        String tit = "";
        String dir = "";
        String tel = "";

        // Only the first tab_config row is read; with no row, all four values stay empty and the
        // header shows only the date, the user and the separator.
        if (c.moveToFirst()) {
            enca = c.getString(c.getColumnIndexOrThrow("ticket_cabecero"));
            tit = c.getString(c.getColumnIndexOrThrow("empresa_config"));
            dir = c.getString(c.getColumnIndexOrThrow("direccion_config"));
            tel = c.getString(c.getColumnIndexOrThrow("tel_config"));
        }
        c.close();
        // enca has methods called on it directly below, so a NULL template is turned into empty
        // text first.
        if (enca == null) enca = "";

        ticket2 = "";
        ticket3 = "";

        // The header template holds VIEW.* placeholders; any text left after removing them is printed as-is
        enca = enca.replace("VIEW.LOGO", "");
        // Each placeholder is tested before it is removed, so company, address and phone always
        // print in that fixed order whatever their order in the template; for example "VIEW.PHONE
        // Gracias" prints the phone line, then "Gracias" centred.
        if (enca.contains("VIEW.COMPANY")) {
            ticket2 += PrintUtils.centerText(tit, 32) + "\r\n";
            ticket3 += PrintUtils.centerText(tit, 42) + "\r\n";
        }
        enca = enca.replace("VIEW.COMPANY", "");
        if (enca.contains("VIEW.ADDRESS")) {
            // A multi-line address is split on "\n" and each piece is centred on its own line.
            String[] direcciones = dir.split("\n");
            for (String d : direcciones) {
                ticket2 += PrintUtils.centerText(d, 32) + "\r\n";
                ticket3 += PrintUtils.centerText(d, 42) + "\r\n";
            }
        }
        enca = enca.replace("VIEW.ADDRESS", "");
        if (enca.contains("VIEW.PHONE")) {
            ticket2 += PrintUtils.centerText(tel, 32) + "\r\n";
            ticket3 += PrintUtils.centerText(tel, 42) + "\r\n";
        }
        // Trimming means a template holding only placeholders and spaces leaves nothing behind and
        // adds no blank line.
        enca = enca.replace("VIEW.PHONE", "").trim();
        if (!enca.isEmpty()) {
            ticket2 += PrintUtils.centerText(enca, 32) + "\r\n";
            ticket3 += PrintUtils.centerText(enca, 42) + "\r\n";
        }

        ticket2 += context.getString(R.string.fecha_) + " " + FechaManager.getdateOnly() + "    " + context.getString(R.string.hora_) + " " + FechaManager.getHourOnly() + "\r\n";
        ticket3 += context.getString(R.string.fecha_) + " " + FechaManager.getdateOnly() + "    " + context.getString(R.string.hora_) + " " + FechaManager.getHourOnly() + "\r\n";

        c.close();

        // The user is found through the movement rows of this folio; only the first matching name
        // is printed, and with no match the line shows an empty name.
        c = db.rawQuery("SELECT (nom_usu || ' ' || apat_usu || ' ' || amat_usu) as nom_usu FROM tab_usuarios u WHERE id_usu IN(SELECT id_usu FROM tab_mov_caja WHERE folio_caja = ?)", new String[]{String.valueOf(folio_caja)});
        String usuario = "";
        if (c.moveToFirst()) {
            usuario = c.getString(c.getColumnIndexOrThrow("nom_usu"));
        }
        c.close();

        ticket2 += context.getString(R.string.usuario_) + " " + usuario + "\r\n";
        ticket3 += context.getString(R.string.usuario_) + " " + usuario + "\r\n";

        ticket2 += PrintUtils.addLine(32)+"\r\n";
        ticket3 += PrintUtils.addLine(42)+"\r\n";

        // Pairs with the openDatabase call at the start of this method.
        DatabaseManager.getInstance().closeDatabase();
    }

    private void getMovimientoCaja() {

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        ticket2 += PrintUtils.centerText(context.getString(R.string.movimientos_de_caja), 32) + "\r\n";
        ticket3 += PrintUtils.centerText(context.getString(R.string.movimientos_de_caja), 42) + "\r\n";

        ticket2 += PrintUtils.addLine(32)+"\r\n";
        ticket3 += PrintUtils.addLine(42)+"\r\n";

        // Only the first movement row of the folio is printed.
        Cursor c = db.rawQuery("SELECT cant_mov, tipo_mov, descripcion_mov FROM tab_mov_caja WHERE folio_caja = ?", new String[]{String.valueOf(folio_caja)});

        if (c.moveToFirst()) {
            // Each label is placed in a 20-character field in both widths, followed by the
            // currency sign and the amount formatted with df; with sign "$" and a pattern such as
            // "#,##0.00", 1250.5 prints as "$ 1,250.50".
            ticket2 += PrintUtils.leftText(context.getString(R.string.monto_), 20) +
                    signo + " " + df.format(c.getDouble(c.getColumnIndexOrThrow("cant_mov"))) + "\r\n";
            ticket2 += PrintUtils.leftText(context.getString(R.string.tipo_de_movimiento_), 20) +
                    c.getString(c.getColumnIndexOrThrow("tipo_mov")) + "\r\n";
            // The description goes on its own line under the label, so long text isn't squeezed
            // beside it.
            ticket2 += PrintUtils.leftText(context.getString(R.string.descripcion_), 20) + "\r\n" +
                    c.getString(c.getColumnIndexOrThrow("descripcion_mov")) + "\r\n";

            ticket3 += PrintUtils.leftText(context.getString(R.string.monto_), 20) +
                    signo + " " + df.format(c.getDouble(c.getColumnIndexOrThrow("cant_mov"))) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.tipo_de_movimiento_), 20) +
                    c.getString(c.getColumnIndexOrThrow("tipo_mov")) + "\r\n";
            ticket3 += PrintUtils.leftText(context.getString(R.string.descripcion_), 20) + "\r\n" +
                    c.getString(c.getColumnIndexOrThrow("descripcion_mov")) + "\r\n";
        }
        c.close();

        // The closing separator is printed even when the folio has no movement row.
        ticket2 += PrintUtils.addLine(32)+"\r\n";
        ticket3 += PrintUtils.addLine(42)+"\r\n";

        DatabaseManager.getInstance().closeDatabase();
    }
}
