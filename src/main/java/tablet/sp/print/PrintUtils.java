/*
 * Sends a sale ticket to the receipt printer chosen in the configuration, over USB or Bluetooth.
 * Callers first fill ticket2, ticket3 and strFolio, and also cashBoxOpen for manual printing. They
 * then call verificarImpresionAlCobrar after a charge or setImprimirClick on demand; both read
 * printer settings from the first tab_config row, pick the ticket that matches the roll setting
 * and call imprimir with explicit arguments. That method stores everything in fields, imprimir()
 * strips accented vowels, loads the logo and appends a version footer, and setImprimir picks the
 * vendor driver by transport and printer name. The static helpers pad and align text columns, and
 * getParamsPrint reads which ticket sections are enabled.
 */
package tablet.sp.print;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import tablet.sp.Activity_Frame;
import tablet.sp.R;
import tablet.sp.db.DatabaseManager;
import tablet.sp.print.Threenstar.ThreeNStar;
import tablet.sp.print.bematech.Bematech;
import tablet.sp.print.bixolon.BixolonPrint;
import tablet.sp.print.black_pos.BlackPrint;
import tablet.sp.print.china.USBPrinter;
import tablet.sp.print.custom.CustomPrint;
import tablet.sp.print.ec_line.EC_LinePrint;
import tablet.sp.print.elopaypoint.EloPayPointPrint;
import tablet.sp.print.epson.EpsonPrint;
import tablet.sp.print.generic.GenericPrint;
import tablet.sp.print.hp.HPPrinter;
import tablet.sp.print.sewoo.SewooPrint;
import tablet.sp.print.starmicronics.StartPrint;
import tablet.sp.print.sunmi.SunmiPrint;
import tablet.sp.print.zebra.ZebraPrint;
import tablet.sp.utils.BitmapUtils;
import tablet.sp.utils.LocaleManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Per-print state lives in mutable fields, so each imprimir call overwrites what the previous
 * print left behind.
 */
public class PrintUtils {

    public static final String VIEW_LOGO = "TICKET_LOGO";
    public static final String VIEW_COMPANY = "TICKET_COMPANY";
    public static final String VIEW_ADDRESS = "TICKET_ADDRESS";
    public static final String VIEW_PHONE = "TICKET_PHONE";
    public static final String VIEW_QR = "TICKET_QR";
    public static final String VIEW_QR_VALUE = "TICKET_QR_VALUE";
    public static final String VIEW_CODE_BAR = "TICKET_CODE_BAR";

    /**
     * Used for resource strings, the loading dialog and as the driver context; the Elo branch
     * casts it to Activity_Frame.
     */
    private final AppCompatActivity context;
    private final LoadingDialog mLoadingDialog;
    /**
     * Logo handed to drivers that print images; reset to null at the start of every imprimir()
     * call.
     */
    private Bitmap bm;
    /**
     * Transport of the current print, USB or BT; any other value makes setImprimir send nothing.
     */
    public int type;

    public String impresora, mac_address;
    /**
     * Copy of the ticket without the three-byte prefix added in imprimir(...); only the HP driver
     * receives it.
     */
    private String strTicketAux;
    public String strTicket, strFolio, modeloImpresora;
    /**
     * Ticket text prepared by the caller in two layouts; a roll setting of 2 selects ticket2 and
     * any other value selects ticket3.
     */
    public String ticket2, ticket3;
    public static final int lines2 = 32;
    public static final int lines3 = 42;
    /**
     * Transport codes stored in type and passed to drivers that support both connections.
     */
    public static final int BT = 2;
    public static final int USB = 1;

    /**
     * Drawer flag forwarded to drivers; setImprimirClick passes the caller's value, while
     * verificarImpresionAlCobrar passes its own computed flag, which imprimir then stores here.
     */
    public boolean cashBoxOpen;

    public PrintUtils(AppCompatActivity context) {
        this.context = context;
        this.mLoadingDialog = new LoadingDialog(context);
    }

    //Imprime solo cuando el valor del parametro imprimir_al_cobrar en tab_config es S
    public void verificarImpresionAlCobrar(boolean isRevision) {
        SQLiteDatabase myDB = DatabaseManager.getInstance().openDatabase();
        Cursor c = myDB.rawQuery("SELECT opcion_paperless, imprimir_al_cobrar, impresora_default, usb_rollo, usb_config, usb_modelo, bt1_modelo, bt2_modelo, abrir_cajon, bt1_config, bt1_mac, bt1_rollo, bt2_config, bt2_mac, bt2_rollo FROM tab_config", null);

        // Only the first configuration row is read; with no rows nothing prints, but the cursor
        // and database are still closed below.
        if (c.moveToFirst()) {
            String opcion_paperless = c.getString(c.getColumnIndexOrThrow("opcion_paperless"));
            String imprimir_al_cobrar = c.getString(c.getColumnIndexOrThrow("imprimir_al_cobrar"));
            String impresoras_default = c.getString(c.getColumnIndexOrThrow("impresora_default"));
            int usb_rollo = c.getInt(c.getColumnIndexOrThrow("usb_rollo"));
            String config_usb = c.getString(c.getColumnIndexOrThrow("usb_config"));
            String modelo_usb = c.getString(c.getColumnIndexOrThrow("usb_modelo"));
            String modelo_bt1 = c.getString(c.getColumnIndexOrThrow("bt1_modelo"));
            String modelo_bt2 = c.getString(c.getColumnIndexOrThrow("bt2_modelo"));
            String abrir_cajon = c.getString(c.getColumnIndexOrThrow("abrir_cajon"));
            String config_bt1 = c.getString(c.getColumnIndexOrThrow("bt1_config"));
            String mac_address_bt1 = c.getString(c.getColumnIndexOrThrow("bt1_mac"));
            int bt1_rollo = c.getInt(c.getColumnIndexOrThrow("bt1_rollo"));
            String config_bt2 = c.getString(c.getColumnIndexOrThrow("bt2_config"));
            String mac_address_bt2 = c.getString(c.getColumnIndexOrThrow("bt2_mac"));
            int bt2_rollo = c.getInt(c.getColumnIndexOrThrow("bt2_rollo"));

            // Printing happens only when the paperless option equals the printer or both resource
            // text, ignoring case; any other value skips printing.
            if (opcion_paperless.equalsIgnoreCase(context.getString(R.string.impresora))
                    || opcion_paperless.equalsIgnoreCase(context.getString(R.string.ambas))) {
                if (imprimir_al_cobrar.equalsIgnoreCase("s")) {
                    boolean success = false;
                    if (isRevision) {
                        // The drawer opens only for a revision whose abrir_cajon is "s"; every
                        // other case sends false.
                        success = abrir_cajon.equalsIgnoreCase("s");
                    }
                    //En caso de que sea revision se manda el dato que viene en abrir cajon, de lo contrario se manda false
                    String[] split = impresoras_default.split(",");
                    // impresora_default is comma-separated and entries are compared without
                    // trimming; each matching entry prints once, in list order, so a list naming
                    // both Bluetooth 1 and USB prints two tickets.
                    for (String s : split) {
                        if (s.equalsIgnoreCase(context.getString(R.string.bluetooth_1))) {
                            // strTicket is set before the call because imprimir(...) leaves the
                            // field untouched for Sunmi printers.
                            strTicket = bt1_rollo == 2 ? ticket2 : ticket3;
                            imprimir(BT, config_bt1, mac_address_bt1, strTicket, strFolio, success, modelo_bt1);
                        } else if (s.equalsIgnoreCase(context.getString(R.string.bluetooth_2))) {
                            strTicket = bt2_rollo == 2 ? ticket2 : ticket3;
                            imprimir(BT, config_bt2, mac_address_bt2, strTicket, strFolio, success, modelo_bt2);
                        } else if (s.equalsIgnoreCase(context.getString(R.string.usb))) {
                            strTicket = usb_rollo == 2 ? ticket2 : ticket3;
                            imprimir(USB, config_usb, modelo_usb, strTicket, strFolio, success, modelo_usb);
                        }
                    }
                }
            }
        }

        c.close();
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Prints on demand to the transport given by tipo, using cashBoxOpen as already set; a tipo
     * other than USB or BT prints nothing. The context parameter shadows the field and is used
     * only for the selection dialog.
     */
    public void setImprimirClick(Context context, int tipo) {
        SQLiteDatabase myDB = DatabaseManager.getInstance().openDatabase();
        Cursor c = myDB.rawQuery("SELECT usb_rollo, usb_config, usb_modelo, bt1_config, bt1_mac, bt1_rollo, bt2_config, bt2_mac, bt2_rollo, bt1_modelo, bt2_modelo FROM tab_config", null);

        if (c.moveToFirst()) {
            if (tipo == USB) {
                int usb_rollo = c.getInt(c.getColumnIndexOrThrow("usb_rollo"));
                String config_usb = c.getString(c.getColumnIndexOrThrow("usb_config"));
                String modelo_usb = c.getString(c.getColumnIndexOrThrow("usb_modelo"));
                strTicket = usb_rollo == 2 ? ticket2 : ticket3;
                imprimir(USB, config_usb, modelo_usb, strTicket, strFolio, cashBoxOpen, modelo_usb);
            } else if (tipo == BT) {
                String config_bt1 = c.getString(c.getColumnIndexOrThrow("bt1_config"));
                String mac_address_bt1 = c.getString(c.getColumnIndexOrThrow("bt1_mac"));
                int bt1_rollo = c.getInt(c.getColumnIndexOrThrow("bt1_rollo"));
                String config_bt2 = c.getString(c.getColumnIndexOrThrow("bt2_config"));
                String mac_address_bt2 = c.getString(c.getColumnIndexOrThrow("bt2_mac"));
                int bt2_rollo = c.getInt(c.getColumnIndexOrThrow("bt2_rollo"));
                String modelo_bt1 = c.getString(c.getColumnIndexOrThrow("bt1_modelo"));
                String modelo_bt2 = c.getString(c.getColumnIndexOrThrow("bt2_modelo"));

                // Null columns become empty strings so the length checks below treat missing
                // settings as an unconfigured printer.
                if (config_bt1 == null) config_bt1 = "";
                if (mac_address_bt1 == null) mac_address_bt1 = "";
                if (config_bt2 == null) config_bt2 = "";
                if (mac_address_bt2 == null) mac_address_bt2 = "";
                if (modelo_bt1 == null) modelo_bt1 = "";
                if (modelo_bt2 == null) modelo_bt2 = "";

                // With both Bluetooth printers configured the user chooses: confirm prints to
                // printer 1, neutral to printer 2, cancel just closes. Printing then runs from the
                // click after this method has closed the database, so imprimir opens it again
                // itself.
                if (config_bt1.length() > 0 && config_bt2.length() > 0) {
                    // Copies are needed because the listeners can capture only effectively final
                    // locals, and these variables were reassigned by the null checks; the roll
                    // integers were not, so they are captured directly.
                    String finalMac_address_bt = mac_address_bt1;
                    String finalConfig_bt = config_bt1;
                    String finalConfig_bt2 = config_bt2;
                    String finalMac_address_bt2 = mac_address_bt2;
                    String finalModelo_bt = modelo_bt1;
                    String finalModelo_bt2 = modelo_bt2;
                    new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(context.getString(R.string.seleccione_una_impresora_para_poder_continuar))
                            .setConfirmText(config_bt1)
                            .setCancelText(context.getString(R.string.cancelar))
                            .setNeutralText(config_bt2)
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .setNeutralClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    strTicket = bt2_rollo == 2 ? ticket2 : ticket3;
                                    imprimir(BT, finalConfig_bt2, finalMac_address_bt2, strTicket, strFolio, cashBoxOpen, finalModelo_bt2);
                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    strTicket = bt1_rollo == 2 ? ticket2 : ticket3;
                                    imprimir(BT, finalConfig_bt, finalMac_address_bt, strTicket, strFolio, cashBoxOpen, finalModelo_bt);
                                }
                            })
                            .show();
                } else {
                    // With only one printer configured it prints at once, printer 1 taking
                    // precedence; with neither, nothing happens.
                    if (config_bt1.length() > 0) {
                        strTicket = bt1_rollo == 2 ? ticket2 : ticket3;
                        imprimir(BT, config_bt1, mac_address_bt1, strTicket, strFolio, cashBoxOpen, modelo_bt1);
                    } else if (config_bt2.length() > 0) {
                        strTicket = bt2_rollo == 2 ? ticket2 : ticket3;
                        imprimir(BT, config_bt2, mac_address_bt2, strTicket, strFolio, cashBoxOpen, modelo_bt2);
                    }
                }

            }


        }

        c.close();
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Stores the print parameters in fields and runs the shared pipeline in imprimir(); impresora
     * must not be null because it is compared first.
     */
    public void imprimir(int type, String impresora, String mac_address, String strTicket,
                         String strFolio, boolean cashBoxOpen, String modeloImpresora) {
        this.type = type;
        this.impresora = impresora;
        this.mac_address = mac_address;
        this.strTicketAux = strTicket;
        // Every printer not named "sunmi" (ignoring case) gets a fixed three-byte prefix; for
        // Sunmi the field keeps what the caller already assigned, which is why both callers set
        // strTicket first.
        if (!impresora.equalsIgnoreCase("sunmi")) {
            this.strTicket = new String(new byte[]{0x1B, 0x21, 0x00}) + strTicket;
        }
        this.strFolio = strFolio;
        this.cashBoxOpen = cashBoxOpen;
        this.modeloImpresora = modeloImpresora;
        imprimir();
    }

    /**
     * Left-pads fld so it sits centered in a width of lines characters; nothing is added on the
     * right. Example: "TOTAL" in 32 gives (32-5)/2 = 13 spaces, the odd remainder dropped. Text as
     * long as the width or longer comes back unchanged, not truncated.
     */
    public static String centerText(String fld, int lines) {
        int spaces = (lines - fld.length()) / 2;
        StringBuilder sb = new StringBuilder();
        for (short i = 0; i < spaces; i++)
            sb.append(" ");
        return sb + fld;
    }

    /**
     * Builds a dashed rule of siz characters, e.g. 4 gives "----"; zero or a negative size gives
     * an empty string.
     */
    public static String addLine(int siz) {
        String line = "";
        for (int f = 0; f < siz; f++) {
            line = String.format("%s%s", line, "-");
        }
        return line;
    }

    /**
     * Pads fld with trailing spaces to exactly size characters, or cuts it to its first size
     * characters. Example: ("Cafe", 6) gives "Cafe  " and ("Cappuccino", 6) gives "Cappuc".
     */
    public static String leftText(String fld, int size) {
        if (fld.length() >= size)
            return fld.substring(0, size);
        int d = fld.length();
        for (int f = d; f < size; f++) {
            fld = String.format("%s ", fld);
        }
        return fld;
    }

    /**
     * Right-aligns fld by prefixing spaces, e.g. ("42", 5) gives "   42"; longer text keeps its
     * first size characters, so a long number loses its rightmost digits.
     */
    public static String rightText(String fld, int size) {
        if (fld.length() >= size)
            return fld.substring(0, size);
        int dif = size - fld.length();
        String espacios = "";
        for (int f = 0; f < dif; f++) {
            espacios = String.format("%s ", espacios);
        }
        return String.format("%s%s", espacios, fld);
    }


    /**
     * Finishes the ticket already held in the fields, so type, impresora and strTicket must be set
     * first, normally by imprimir(...).
     */
    public void imprimir() {
        if (mac_address == null) mac_address = "";
        // When no unprefixed copy was ever stored, it falls back to the current ticket.
        if (strTicketAux == null) strTicketAux = strTicket;

        // Only lowercase acute vowels become plain letters; capital accented vowels and other
        // non-ASCII characters pass through unchanged.
        strTicketAux = strTicketAux.replace("á", "a");
        strTicketAux = strTicketAux.replace("é", "e");
        strTicketAux = strTicketAux.replace("í", "i");
        strTicketAux = strTicketAux.replace("ó", "o");
        strTicketAux = strTicketAux.replace("ú", "u");

        strTicket = strTicket.replace("á", "a");
        strTicket = strTicket.replace("é", "e");
        strTicket = strTicket.replace("í", "i");
        strTicket = strTicket.replace("ó", "o");
        strTicket = strTicket.replace("ú", "u");

        // Footer template with placeholders {0}, {1} and {2}; it is filled only when tab_config
        // has a row, otherwise it is appended as is.
        String versionPrint = context.getString(R.string.app_tablet_sp_version_print);

        SQLiteDatabase myDB = DatabaseManager.getInstance().openDatabase();

        bm = null;

        Cursor c = myDB.rawQuery("SELECT logo_config FROM tab_config", null);
        if (c.moveToFirst()) {
            String logo_config = c.getString(c.getColumnIndexOrThrow("logo_config"));
            // An empty logo_config uses the bundled default image, otherwise the stored value is
            // loaded through BitmapUtils; column 0 is logo_config, the only column selected.
            if (!logo_config.equals("")) bm = BitmapUtils.getImageBitmap(c.getString(0));
            else
                bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.icono_print_2);
            SessionManager smi = SessionManager.getInstance();
            // {0} becomes the lite or cloud label depending on the session's configuration
            // version.
            String version = smi.getVersion_config().equalsIgnoreCase("lite")
                    ? versionPrint.replace("{0}", context.getString(R.string.lite))
                    : versionPrint.replace("{0}", context.getString(R.string.cloud));
            int language = smi.getIdIdioma();
            // {1} becomes the first three characters of the language resource name for the session
            // language id, so that name needs at least three characters; {2} is then filled with a
            // fixed literal.
            versionPrint = version.replace("{1}", LocaleManager.getInstance().getResourceLanguage(context, language).substring(0, 3));
            versionPrint = versionPrint.replace("{2}", "1.3.230");
        }

        c.close();
        DatabaseManager.getInstance().closeDatabase();

        // Both copies get the same framing: a leading newline, then CRLF, the footer and CRLF
        // after the body.
        strTicket = "\n" + strTicket + "\r\n" + versionPrint + "\r\n";
        strTicketAux = "\n" + strTicketAux + "\r\n" + versionPrint + "\r\n";
        setImprimir();
    }

    /**
     * Parses the Epson model setting; null, blank or non-numeric text yields 0 instead of an
     * exception.
     */
    private int toInt(String n) {
        int tipo;
        try {
            tipo = Integer.parseInt(n);
        } catch (Exception e) {
            tipo = 0;
        }
        return tipo;
    }

    /**
     * Reads each ticket-section switch from tab_params with one query per key; a switch is on only
     * when valor is "s" ignoring case, and a missing key leaves the ParamsPrint default. The QR
     * value key is copied as raw text. The database is opened once and closed after all seven
     * queries.
     */
    public static ParamsPrint getParamsPrint() {
        ParamsPrint paramsPrint = new ParamsPrint();
        SQLiteDatabase myDB = DatabaseManager.getInstance().openDatabase();
        Cursor c = myDB.rawQuery("select valor from tab_params where cve_param = '"+VIEW_LOGO+"'", null);
        if (c.moveToFirst()) paramsPrint.isPrintLogo = c.getString(0).equalsIgnoreCase("s");
        c.close();
        c = myDB.rawQuery("select valor from tab_params where cve_param = '"+VIEW_COMPANY+"'", null);
        if (c.moveToFirst()) paramsPrint.isPrintCompany = c.getString(0).equalsIgnoreCase("s");
        c.close();
        c = myDB.rawQuery("select valor from tab_params where cve_param = '"+VIEW_ADDRESS+"'", null);
        if (c.moveToFirst()) paramsPrint.isPrintAddress = c.getString(0).equalsIgnoreCase("s");
        c.close();
        c = myDB.rawQuery("select valor from tab_params where cve_param = '"+VIEW_PHONE+"'", null);
        if (c.moveToFirst()) paramsPrint.isPrintPhone = c.getString(0).equalsIgnoreCase("s");
        c.close();
        c = myDB.rawQuery("select valor from tab_params where cve_param = '"+VIEW_QR+"'", null);
        if (c.moveToFirst()) paramsPrint.isPrintQR = c.getString(0).equalsIgnoreCase("s");
        c.close();
        c = myDB.rawQuery("select valor from tab_params where cve_param = '"+VIEW_QR_VALUE+"'", null);
        if (c.moveToFirst()) paramsPrint.strQR_URL = c.getString(0);
        c.close();
        c = myDB.rawQuery("select valor from tab_params where cve_param = '"+VIEW_CODE_BAR+"'", null);
        if (c.moveToFirst()) paramsPrint.isPrintCodeBar = c.getString(0).equalsIgnoreCase("s");
        c.close();
        DatabaseManager.getInstance().closeDatabase();
        return paramsPrint;
    }


    /**
     * Picks the driver by transport and printer name; most drivers get strTicket, HP gets
     * strTicketAux. Some drivers start with an explicit call such as send or open, others only by
     * being constructed.
     */
    public void setImprimir() {
        // Covers the case where no logo was loaded in imprimir().
        if (bm == null)
            bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.icono_print_2);

        // Repeated so that a ticket assigned directly before calling this public method is
        // stripped too.
        strTicket = strTicket.replace("á", "a");
        strTicket = strTicket.replace("é", "e");
        strTicket = strTicket.replace("í", "i");
        strTicket = strTicket.replace("ó", "o");
        strTicket = strTicket.replace("ú", "u");

        Log.w("Ticket", strTicket);

        // In the USB branch a name matching none of these prints nothing; nstar and bematech are
        // compared case-sensitively, the rest ignore case.
        if (type == USB) { // USB
            if (impresora.equals(context.getString(R.string.nstar)))
                new ThreeNStar(context, USB, strTicket, cashBoxOpen, bm);
            else if (impresora.equals(context.getString(R.string.bematech)))
                new Bematech(context, USB, strTicket, cashBoxOpen, mLoadingDialog).send();
            else if (impresora.equalsIgnoreCase(context.getString(R.string.bixolon)))
                new BixolonPrint(context, USB, mac_address, strTicket, strFolio, cashBoxOpen, mLoadingDialog, bm).open();
            else if (impresora.equalsIgnoreCase(context.getString(R.string.china)))
                new USBPrinter(context, strTicket, cashBoxOpen, mLoadingDialog).send();
            else if (impresora.equalsIgnoreCase(context.getString(R.string.custom)))
                new CustomPrint(context, strTicket, strFolio, cashBoxOpen, mLoadingDialog, bm).send();
            else if (impresora.equalsIgnoreCase(context.getString(R.string.ec_line)))
                new EC_LinePrint(context, strTicket, strFolio, cashBoxOpen, mLoadingDialog, bm).send();
            else if (impresora.equalsIgnoreCase(context.getString(R.string.elo_paypoint))) {
                // Elo tickets get four extra newlines appended before printing.
                strTicket = strTicket + "\n\n\n\n";
                new EloPayPointPrint((Activity_Frame) context, strTicket, strFolio, cashBoxOpen, bm);

            } else if (impresora.equalsIgnoreCase(context.getString(R.string.epson)))
                new EpsonPrint(context, USB, toInt(modeloImpresora), mac_address, strTicket, strFolio, cashBoxOpen, mLoadingDialog);
            else if (impresora.equalsIgnoreCase(context.getString(R.string.hp)))
                new HPPrinter(context, strTicketAux, mLoadingDialog, cashBoxOpen).send();
            else if (impresora.equalsIgnoreCase(context.getString(R.string.sewoo)))
                new SewooPrint(context, USB, mac_address, strTicket, strFolio, cashBoxOpen, mLoadingDialog, bm).send();
            else if (impresora.equalsIgnoreCase(context.getString(R.string.starmicronics)))
                new StartPrint(context, USB, mac_address, strTicket, strFolio, cashBoxOpen, mLoadingDialog, bm).send();
        } else if (type == BT) {
            // Bluetooth names that match no listed brand, including custom and generic, fall
            // through to GenericPrint.
            if (impresora.equals(context.getString(R.string.nstar)))
                new ThreeNStar(context, BT, strTicket, cashBoxOpen, bm);
            else if (impresora.equalsIgnoreCase(context.getString(R.string.bixolon)))
                new BixolonPrint(context, BT, mac_address, strTicket, strFolio, cashBoxOpen, mLoadingDialog, bm).open();
            else if (impresora.equalsIgnoreCase(context.getString(R.string.black_pos)))
                new BlackPrint(context, BT, mac_address, strTicket, strFolio, mLoadingDialog, bm);
            else if (impresora.equalsIgnoreCase(context.getString(R.string.epson)))
                new EpsonPrint(context, BT, toInt(modeloImpresora), mac_address, strTicket, strFolio, cashBoxOpen, mLoadingDialog);
            else if (impresora.equalsIgnoreCase(context.getString(R.string.sewoo)))
                new SewooPrint(context, BT, mac_address, strTicket, strFolio, cashBoxOpen, mLoadingDialog, bm).send();
            else if (impresora.equalsIgnoreCase(context.getString(R.string.starmicronics)))
                new StartPrint(context, BT, mac_address, strTicket, strFolio, cashBoxOpen, mLoadingDialog, bm).send();
            else if (impresora.equalsIgnoreCase(context.getString(R.string.sunmi)))
                new SunmiPrint(strTicket, strFolio, cashBoxOpen, bm).send();
            else if (impresora.equalsIgnoreCase(context.getString(R.string.zebra)))
                new ZebraPrint(context, mac_address, strTicket, mLoadingDialog).send();
            else {
                // generico universal
                strTicket = strTicket + "\n\n\n\n";
                // Custom or generic names get four more newlines, eight in total; other unmatched
                // names get four.
                if (impresora.equalsIgnoreCase(context.getString(R.string.custom)) || impresora.equalsIgnoreCase(context.getString(R.string.generica)))
                    strTicket = strTicket + "\n\n\n\n";
                // Runs on AsyncTask's shared thread pool, so several prints can run in parallel
                // rather than queueing on the serial executor.
                new GenericPrint(context, mac_address, strTicket, mLoadingDialog).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }
}
