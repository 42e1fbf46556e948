/*
 * Runs as the process-wide application object and holds state that screens share through
 * getInstance(): the user, the current sale, payment screens, badge views and number formats.
 * onCreate registers the instance, makes sure DatabaseManager exists, hooks lifecycle tracking and
 * logging, builds the formats, loads the currency sign and sets up the Sunmi printer, in that
 * order. Each database helper opens the shared connection, queries, closes its cursor and then
 * calls closeDatabase, so every open has one matching close.
 */
package tablet.sp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tablet.sp.bean.BeanUser;
import tablet.sp.bean.BeanVenta;
import tablet.sp.db.DBConn;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.venta.Devolucion;
import tablet.sp.frag.venta.ctas_x_cobrar.Cobrar;
import tablet.sp.gps.LocationService;
import tablet.sp.lifecycle.LifecycleObserver;
import tablet.sp.logs.logtree.DebugLogTree;
import tablet.sp.logs.logtree.FirebaseTree;
import tablet.sp.notificacion.PushNotification;
import tablet.sp.print.sunmi.utils.SunmiPrintHelper;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.LocaleManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.utils.Util;
import cn.pedant.SweetAlert.SweetAlertDialog;

import timber.log.Timber;

@SuppressWarnings("All")
public class App extends MultiDexApplication {

    public static final String TAG = "TSP";
    /**
     * Push token shared statically; getToken treats null or blank as not yet available.
     */
    public static String TOKEN = "";
    /**
     * Assigned in onCreate, so once the platform has created the application, getInstance returns
     * this running object.
     */
    private static App mInstance = null;
    /**
     * Two decimals with grouping, so 1234.5 becomes "1,234.50"; all formats use fixed '.' and ','
     * separators whatever the device locale.
     */
    public DecimalFormat df;
    public DecimalFormat df2;
    public DecimalFormat df3;
    public DecimalFormat df6;
    public DecimalFormat df5;
    public DecimalFormatSymbols symbols;
    public boolean band_download;

    public LocationManager locationManager;
    public LocationListener locationListener;
    public Location current;

    //Variables de uso compartido
    public String SIGNO;
    public BeanUser beanUser;
    public BeanVenta vta;
    public int id_pais;
    public String language;
    public boolean band_cobrando = false;
    public boolean isMenuOpen;

    public Cobrar fragment_cobro_cta;
    public tablet.sp.frag.digitalbuy.Cobrar fragment_cobro_entregas;
    public Devolucion fragment_devolucion;

    public tablet.sp.frag.repartidor.detalle.Cobrar fragment_cobro_repartidor;
    public tablet.sp.frag.venta.venta.Cobrar fragment_cobro_venta;

    /**
     * Badges and frames that setDeliveries updates; a badge must be assigned whenever its frame
     * can be visible.
     */
    public TextView txtCart_badge, txtCart_deliveries;
    public FrameLayout linearDigitalBuy;
    public FrameLayout linearDeliveries;

    public static App getInstance() {
        if (mInstance == null)
            mInstance = new App();

        return mInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate, so classes outside the main dex can
        // load during startup.
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that anything later in onCreate that calls getInstance receives this
        // object.
        mInstance = this;

        // Create the datasource.
        if (!DatabaseManager.isInitialized()) {
            DatabaseManager.init(new DBConn(this));
        }

        //Lifecycle
        registerActivityLifecycleCallbacks(LifecycleObserver.getInstance());
        startLogConfiguration();
        // The return value is ignored; the call matters only because it constructs a
        // PushNotification while TOKEN is empty.
        App.getToken();


        if (df == null) {
            symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            symbols.setGroupingSeparator(',');


            df = new DecimalFormat("#,##0.00", symbols);
            // Whole numbers with grouping, so 12345 becomes "12,345"; df3 pads to two digits, so 7
            // becomes "07".
            df2 = new DecimalFormat("#,##0", symbols);
            df3 = new DecimalFormat("00", symbols);

            // Fixed five and six decimals: 1.5 becomes "1.50000" with df5 and "1.500000" with df6.
            df5 = new DecimalFormat("#,##0.00000", symbols);
            df6 = new DecimalFormat("#,##0.000000", symbols);
        }

        // Takes the sign of the currency whose id appears in tab_config, using the first row only;
        // with no match, SIGNO keeps its value.
        if (SIGNO == null || SIGNO.equals("")) {
            String sql = "SELECT signo_moneda FROM tab_monedas WHERE id_moneda IN(SELECT id_moneda FROM tab_config)";
            Cursor cursor = DatabaseManager.getInstance().openDatabase().rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                SIGNO = cursor.getString(0);
            }
            cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }

        SunmiPrintHelper.getInstance().initSunmiPrinterService(App.this);
    }

    /**
     * Repeats the onCreate lookup on demand. It does nothing once SIGNO is non-empty, so it only
     * matters when the first lookup found no row.
     */
    public void setConfigSigno() {
        if (SIGNO == null || SIGNO.equals("")) {
            String sql = "SELECT signo_moneda FROM tab_monedas WHERE id_moneda IN(SELECT id_moneda FROM tab_config)";
            Cursor cursor = DatabaseManager.getInstance().openDatabase().rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                SIGNO = cursor.getString(0);
            }
            cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Both trees are planted in every build type, so each Timber call, writeLog included, reaches
     * both of them.
     */
    private void startLogConfiguration() {
        // COnfigura los logs para debug y release
        Timber.plant(new DebugLogTree());
        Timber.plant(new FirebaseTree());
    }

    /**
     * When TOKEN is null or blank, this first constructs a PushNotification; the value returned
     * can still be empty.
     */
    public static String getToken() {
        if (TOKEN == null || TOKEN.trim().equals("")) {
            PushNotification myPush = new PushNotification();
        }
        return TOKEN;
    }

    /**
     * Reads the device's Settings.Secure ANDROID_ID and upper-cases it, so comparisons see a
     * single case.
     */
    public static String GetAndroidId(Context context) {
        String andRid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return andRid.toUpperCase();
    }

    /**
     * Rounds to two decimals by formatting through df and parsing back. For example, 1234.567
     * formats as "1,234.57"; the commas are stripped because Double.parseDouble rejects them, and
     * 1234.57 is returned. Rounding uses DecimalFormat's default half-even mode.
     */
    public double setFormatNumber(double num) {
        double cantidad = Double.parseDouble(df.format(num).replace(",", ""));
        return cantidad;
    }

    /**
     * Clears only the sale, the user and the menu flag; SIGNO, the formats, country, language and
     * the screen references are kept.
     */
    public void resetAll() {
        this.vta = null;
        this.isMenuOpen = false;
        this.beanUser = null;
    }

    /**
     * Stamps the current date as fecha_salida on the row whose id is one less than ObtenerMaxID's
     * result: a result of 8 updates row 7. If that id does not exist, no row changes.
     */
    public void updateFechaAsistencia() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        int id_asistencia = DBUtils.ObtenerMaxID(db, "tab_asistencias", "id_asistencia");
        String sql = "UPDATE tab_asistencias SET fecha_salida = '" + FechaManager.getdate() + "' WHERE id_asistencia = " + (id_asistencia - 1);
        db.execSQL(sql);
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Reads licenciapos.txt from app-private storage one byte at a time, turns each byte into a
     * char and splits on '#'. "A#B#" gives two fields, because trailing empty fields are dropped.
     * Any exception, such as a missing file, returns null.
     */
    public String[] getLicenciaTxt() {
        String[] data = null;
        FileInputStream fis;
        try {
            fis = openFileInput("licenciapos.txt");
            StringBuilder builder = new StringBuilder();
            int ch;
            while ((ch = fis.read()) != -1) {
                builder.append((char) ch);
            }
            fis.close();
            data = new String(builder).split("#");
        } catch (Exception ex) {
            data = null;
        }
        return data;
    }

    /**
     * Builds output codes from the first tab_config row, in the order 3 (Bluetooth), 2
     * (usb_config), 5 (paperless) and 4 (band_facturacion 's'). For example, ambas with only bt1
     * set and band_facturacion 's' gives [3, 5, 4]. An empty table gives an empty list.
     */
    public List<Integer> getConfigs() {
        List<Integer> lista = new ArrayList<>();

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        String sql = "SELECT opcion_paperless, bt1_config, bt2_config, usb_config, band_facturacion FROM tab_config";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            String paperless = cursor.getString(cursor.getColumnIndexOrThrow("opcion_paperless"));
            String bt1_config, bt2_config, cashGuard;

            // The mode is matched case-insensitively against string resources, so the stored text
            // must match the current locale's resources; in this branch the columns are compared
            // without null checks and must be non-null.
            if (paperless.equalsIgnoreCase(getString(R.string.impresora)) || paperless.equalsIgnoreCase(getString(R.string.ambas))) {
                bt1_config = cursor.getString(cursor.getColumnIndexOrThrow("bt1_config"));
                bt2_config = cursor.getString(cursor.getColumnIndexOrThrow("bt2_config"));
                cashGuard = cursor.getString(cursor.getColumnIndexOrThrow("usb_config"));

                if (!bt1_config.equals("") || !bt2_config.equals(""))
                    lista.add(3); // Bluetooth

                if (!cashGuard.equals("")) lista.add(2); // CashGuard
            }

            if (paperless.equalsIgnoreCase(getString(R.string.paperless)) || paperless.equalsIgnoreCase(getString(R.string.ambas)))
                lista.add(5); // Paperless

            String band_terminal = cursor.getString(cursor.getColumnIndexOrThrow("band_facturacion"));
            if (band_terminal.equalsIgnoreCase("s")) {
                lista.add(4); // Sistema de facturacion
            }
        }
        cursor.close();

        DatabaseManager.getInstance().closeDatabase();

        return lista;
    }

    /**
     * Same scheme as getConfigs, but Bluetooth depends only on bt1_config, which is null-checked
     * here, and no code 2 is produced.
     */
    public List<Integer> getConfigsRepartidor() {
        List<Integer> lista = new ArrayList<>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        String sql = "SELECT opcion_paperless, bt1_config, band_facturacion FROM tab_config";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            String paperless = cursor.getString(cursor.getColumnIndexOrThrow("opcion_paperless"));
            String bt1_config;

            if (paperless.equalsIgnoreCase(getString(R.string.impresora)) || paperless.equalsIgnoreCase(getString(R.string.ambas))) {
                bt1_config = cursor.getString(cursor.getColumnIndexOrThrow("bt1_config"));

                if (bt1_config != null && !bt1_config.equals("")) lista.add(3); // Bluetooth
            }

            if (paperless.equalsIgnoreCase(getString(R.string.paperless)) || paperless.equalsIgnoreCase(getString(R.string.ambas)))
                lista.add(5); // Paperless

            String band_terminal = cursor.getString(cursor.getColumnIndexOrThrow("band_facturacion"));
            if (band_terminal.equalsIgnoreCase("s")) {
                lista.add(4); // Sistema de facturacion
            }
        }
        cursor.close();

        DatabaseManager.getInstance().closeDatabase();

        return lista;
    }

    /**
     * Returns [5] for paperless or ambas and an empty list otherwise; the other selected columns
     * are not read.
     */
    public List<Integer> getConfigsReports() {
        List<Integer> lista = new ArrayList<>();

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        String sql = "SELECT opcion_paperless, bt1_config, bt2_config, usb_config, band_facturacion FROM tab_config";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            String paperless = cursor.getString(cursor.getColumnIndexOrThrow("opcion_paperless"));
            if (paperless.equalsIgnoreCase(getString(R.string.paperless)) || paperless.equalsIgnoreCase(getString(R.string.ambas)))
                lista.add(5); // Paperless
        }
        cursor.close();

        DatabaseManager.getInstance().closeDatabase();

        return lista;
    }

    /**
     * Returns num_licencias_en_sucursal from the first tab_sincro row, or 1 when the table is
     * empty.
     */
    public int getLicenciasSucursal() {
        int numLicencias = 1;
        String sql = "select num_licencias_en_sucursal FROM tab_sincro";
        Cursor cursor = DatabaseManager.getInstance().openDatabase().rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            numLicencias = cursor.getInt(cursor.getColumnIndexOrThrow("num_licencias_en_sucursal"));
        }
        cursor.close();

        DatabaseManager.getInstance().closeDatabase();

        return numLicencias;
    }

    /**
     * Same lookup for total_licencias, also 1 when the table is empty.
     */
    public int getTotalLicencias() {
        int total = 1;
        String sql = "select total_licencias FROM tab_sincro";
        Cursor cursor = DatabaseManager.getInstance().openDatabase().rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            total = cursor.getInt(cursor.getColumnIndexOrThrow("total_licencias"));
        }
        cursor.close();

        DatabaseManager.getInstance().closeDatabase();

        return total;
    }

    /**
     * Stores the language code even when no locale resolves. Only a non-null locale becomes the
     * JVM default and updates the application resources that later getString calls read.
     */
    public void setLenguaje(final AppCompatActivity pActivity) {
        Locale locale = LocaleManager.getInstance().getLocale(SessionManager.getInstance().getIdIdioma(), pActivity, null);
        this.language = LocaleManager.getInstance().getLocaleCode(SessionManager.getInstance().getIdIdioma());
        if (locale != null) {
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            onConfigurationChanged(config);
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }
    }

    /**
     * @param pActivity The activity.
     * @param type      The kind of toast that you want.
     * @param text      The text.
     */
    public void setToast(final AppCompatActivity pActivity, int type, String text) {
        // Type 1 shows the warning frame and type 2 the error frame of the same toast_warning
        // layout; 0 and any other value return without showing anything.
        Toast toast = new Toast(pActivity);

        View layout = null;
        FrameLayout background = null;
        switch (type) {
            case 0:
                return;

            case 1:
                LayoutInflater inflater1 = pActivity.getLayoutInflater();
                layout = inflater1.inflate(R.layout.toast_warning, (ViewGroup) pActivity.findViewById(R.id.lytLayout));
                background = layout.findViewById(R.id.warning_frame);
                break;

            case 2:
                LayoutInflater inflater2 = pActivity.getLayoutInflater();
                layout = inflater2.inflate(R.layout.toast_warning, (ViewGroup) pActivity.findViewById(R.id.lytLayout));
                background = layout.findViewById(R.id.error_frame);
                break;

            default:
                return;
        }

        toast.setView(layout);
        background.setVisibility(View.VISIBLE);
        TextView toastMessage = (TextView) layout.findViewById(R.id.toastMessage);
        toastMessage.setText(text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * True when either the GPS or the network provider is enabled; the manager is looked up on
     * first use and then cached.
     */
    public boolean isLocationEnabled() {
        if (locationManager == null)
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * When location is off, a dialog opens the system settings with request code 102, and the
     * result reaches the activity's onActivityResult. Otherwise LocationService starts only if a
     * current activity is tracked and the service is not running; from API 26 it starts as a
     * foreground service.
     */
    public void running_services_gps(final AppCompatActivity activity) {
        if (!isLocationEnabled()) {
            new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.tu_configuracion_de_localizacion_esta_deshabilitada))
                    .setConfirmText(getString(R.string.habilitar)).setConfirmClickListener(sDialog -> {
                sDialog.dismissWithAnimation();
                activity.startActivityForResult(new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        102);
            }).show();
        } else {
            Class<?> clsLocation = LocationService.class;
            Activity currentActivity = LifecycleObserver.getInstance().currentActivity.get();
            if (currentActivity != null && !Util.isMyServiceRunning(this, clsLocation)) {
                Intent serviceLocation = new Intent(currentActivity, clsLocation);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ApiModelHelper.startForegroundService(this, serviceLocation);
                } else {
                    startService(serviceLocation);
                }
            }
        }
    }

    /**
     * Shows or hides the two frames from the tab_config flags, where 's' means visible. Each
     * visible frame's badge is then filled with its pending order count; a hidden or unassigned
     * frame skips its query.
     */
    public void setDeliveries() {

        // Create the datasource.
        if (!DatabaseManager.isInitialized()) {
            DatabaseManager.init(new DBConn(this));
        }

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        Cursor cursor = db.rawQuery("SELECT band_app_cliente_sucursal, " +
                "band_app_cliente_deliveries FROM tab_config", null);
        if (cursor.moveToFirst()) {

            String band_app_cliente_sucursal;
            String band_app_cliente_deliveries;

            if (linearDigitalBuy != null) {
                band_app_cliente_sucursal = cursor.getString(cursor.getColumnIndexOrThrow("band_app_cliente_sucursal"));
                if (band_app_cliente_sucursal.equalsIgnoreCase("s"))
                    linearDigitalBuy.setVisibility(View.VISIBLE);
                else
                    linearDigitalBuy.setVisibility(View.GONE);
            }
            if (linearDeliveries != null) {
                band_app_cliente_deliveries = cursor.getString(cursor.getColumnIndexOrThrow("band_app_cliente_deliveries"));
                if (band_app_cliente_deliveries.equalsIgnoreCase("s"))
                    linearDeliveries.setVisibility(View.VISIBLE);
                else
                    linearDeliveries.setVisibility(View.GONE);
            }
        }
        cursor.close();

        if (linearDigitalBuy != null && linearDigitalBuy.getVisibility() == View.VISIBLE) {
            // Counts pending orders of type 4 or 5; the deliveries badge counts type 7. A count of
            // 1250 shows as "1,250", and zero makes the badge INVISIBLE, which keeps its space.
            Cursor c = db.rawQuery("SELECT COUNT(*) FROM tab_pedidos WHERE estatus_ped = 0 AND id_tpoPed IN(4,5)", null);
            if (c.moveToFirst()) {
                txtCart_badge.setText(df2.format(c.getInt(0)));
                if (c.getInt(0) == 0) txtCart_badge.setVisibility(View.INVISIBLE);
                else txtCart_badge.setVisibility(View.VISIBLE);
            }
            c.close();
        }
        if (linearDeliveries != null && linearDeliveries.getVisibility() == View.VISIBLE) {
            Cursor c = db.rawQuery("SELECT COUNT(*) FROM tab_pedidos WHERE estatus_ped = 0 AND id_tpoPed = 7", null);
            if (c.moveToFirst()) {
                txtCart_deliveries.setText(df2.format(c.getInt(0)));
                if (c.getInt(0) == 0) txtCart_deliveries.setVisibility(View.INVISIBLE);
                else txtCart_deliveries.setVisibility(View.VISIBLE);
            }
            c.close();
        }
        DatabaseManager.getInstance().closeDatabase();
    }

    public void writeLog(String pTag, String pMessage) {
        Timber.tag(pTag).d(pMessage);
    }

    /**
     * Collects missing permissions: CAMERA from API 22, READ_EXTERNAL_STORAGE on API 22 to 32, and
     * both Bluetooth permissions from API 31. They are requested together with code 12, and
     * BaseActivity answers by calling this again; once all are granted, nothing is requested.
     */
    public void checkPermissions(final AppCompatActivity activity) {
        ArrayList<String> perms = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            int permissionCamera = ContextCompat.checkSelfPermission(App.this, Manifest.permission.CAMERA);
            if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
                perms.add(Manifest.permission.CAMERA);
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                int permissionExternalMemory = ContextCompat.checkSelfPermission(App.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permissionExternalMemory != PackageManager.PERMISSION_GRANTED) {
                    perms.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            int permissionConnectBluetooth = ContextCompat.checkSelfPermission(App.this, Manifest.permission.BLUETOOTH_CONNECT);
            if (permissionConnectBluetooth != PackageManager.PERMISSION_GRANTED) {
                perms.add(Manifest.permission.BLUETOOTH_CONNECT);
            }
            int permissionScanBluetooth = ContextCompat.checkSelfPermission(App.this, Manifest.permission.BLUETOOTH_SCAN);
            if (permissionScanBluetooth != PackageManager.PERMISSION_GRANTED) {
                perms.add(Manifest.permission.BLUETOOTH_SCAN);
            }
        }

        if (Boolean.FALSE.equals(perms.isEmpty())) {
            ActivityCompat.requestPermissions(activity, perms.toArray(new String[perms.size()]), 12);
        }
    }
}
