/*
 * Runs the main screen after login: it loads the signed-in user, builds the toolbar and navigation
 * drawer, and keeps one sale fragment in container_vta while admin, report and config fragments
 * are swapped into container_body. onCreate resolves the user through setUser before any view that
 * reads the user's colour or name is built. Menu buttons and drawer items all go through
 * displayView, which toggles the two containers and blocks most screens while a sale holds
 * products (validateSale) or while the database checks in validarConsulta and validarCierreVenta
 * fail. The sale state (app.vta) and the user (app.beanUser) live on the shared App object. Each
 * database helper pairs DatabaseManager.openDatabase with closeDatabase. onActivityResult sends
 * Excel-import results to the current fragment and barcode results to whichever dialog or
 * sale-fragment field is set.
 */
package tablet.sp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tablet.sp.bean.BeanUser;
import tablet.sp.bean.Constants;
import tablet.sp.bean.BeanVtaCliente;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadImportExcel;
import tablet.sp.frag.admin.Welcome;
import tablet.sp.frag.admin.admin.categorias.Categorias;
import tablet.sp.frag.admin.admin.clientes.Clientes;
import tablet.sp.frag.admin.admin.impuestos.Impuestos;
import tablet.sp.frag.admin.admin.inventario.Inventario;
import tablet.sp.frag.admin.admin.inventario_cloud.Inventario_Cloud;
import tablet.sp.frag.admin.admin.inventario_fisico.Inventario_Fisico;
import tablet.sp.frag.admin.admin.modificadores.Modificadores;
import tablet.sp.frag.admin.admin.orden_compra.Orden_Compra;
import tablet.sp.frag.admin.admin.paquetes.Paquetes;
import tablet.sp.frag.admin.admin.productos.Productos;
import tablet.sp.frag.admin.admin.promociones.Promociones;
import tablet.sp.frag.admin.admin.proveedores.Proveedor;
import tablet.sp.frag.admin.admin.recepcion_mercancia.Recepcion_Mercancia;
import tablet.sp.frag.admin.admin.rep_dominicana.ComprobantesFiscales;
import tablet.sp.frag.admin.admin.usuarios.Usuarios;
import tablet.sp.frag.admin.admin.usuarios.Usuarios_Agregar;
import tablet.sp.frag.admin.config.Acerca_De;
import tablet.sp.frag.admin.config.Config_Cloud;
import tablet.sp.frag.admin.config.Config_Lite;
import tablet.sp.frag.admin.config.Respaldo;
import tablet.sp.frag.admin.config.Sincronizacion;
import tablet.sp.frag.admin.reportes.Asistencia;
import tablet.sp.frag.admin.reportes.Cierres;
import tablet.sp.frag.admin.reportes.Compras_Totalizadas;
import tablet.sp.frag.admin.reportes.Credito;
import tablet.sp.frag.admin.reportes.CtasXCobrar;
import tablet.sp.frag.admin.reportes.Dashboard;
import tablet.sp.frag.admin.reportes.Devoluciones;
import tablet.sp.frag.admin.reportes.Facturacion;
import tablet.sp.frag.admin.reportes.Mov_Caja;
import tablet.sp.frag.admin.reportes.Mov_Inv;
import tablet.sp.frag.admin.reportes.Objetivos;
import tablet.sp.frag.admin.reportes.PagosCtasXCobrar;
import tablet.sp.frag.admin.reportes.Ventas;
import tablet.sp.frag.admin.reportes.Ventas_Totalizadas;
import tablet.sp.frag.admin.reportes.maxmin.MaxMin;
import tablet.sp.frag.admin.reportes.orden_compra.OrdenesCompra;
import tablet.sp.frag.admin.ta.Tiempo_Aire;
import tablet.sp.frag.admin.ta.Transacciones;
import tablet.sp.frag.digitalbuy.Deliveries;
import tablet.sp.frag.digitalbuy.Entregas;
import tablet.sp.frag.venta.Cierre_Caja;
import tablet.sp.frag.venta.Consulta_Ticket;
import tablet.sp.frag.venta.Dialog_Fidelizacion;
import tablet.sp.frag.venta.Dialog_Movimiento_Caja;
import tablet.sp.frag.venta.ctas_x_cobrar.Cuentas_X_Cobrar;
import tablet.sp.frag.venta.venta.Venta;
import tablet.sp.frag.venta.venta.dialogs.Dialog_Monedero_Cobro;
import tablet.sp.frag.venta.venta.dialogs.Dialog_TA_Categ;
import tablet.sp.hardware.customer_display.CustomerDisplay;
import tablet.sp.hardware.customer_display.DisplayHP;
import tablet.sp.hardware.elopaypoint.EloPayPointManager;
import tablet.sp.net.Net;
import tablet.sp.net.ThreadDownloadVersion;
import tablet.sp.net.ThreadSincro;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.restmodel.ResponseGetCarriersEmida;
import tablet.sp.net.retrofit.restmodel.model.GetCarriersEmida;
import tablet.sp.notificacion.Activity_Push_Message;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.FragmentDrawer;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

import timber.log.Timber;

/**
 * Listens for its own toolbar and menu clicks, drawer selections and colour-picker results, and
 * sends each of them to displayView or to a small handler below.
 */
public class Activity_Frame extends AppCompatActivity implements View.OnClickListener, FragmentDrawer.FragmentDrawerListener, ColorPickerDialogListener
{
    private static final String TAG = Activity_Frame.class.getSimpleName();
    /**
     * Selector values for validarConsulta: 1 counts products, 2 counts config rows that allow
     * selling with inventory, and any other value, such as 3, counts rows in tab_ctasxcobrar.
     */
    private static final int EXISTENCIA_PRODUCTO = 1, VENTA_CON_INVENTARIO = 2, CUENTAS_X_COBRAR = 3;
    /**
     * onActivityResult matches this request code, together with RESULT_OK and a non-null intent,
     * to start an Excel import into mCurrentFragment.
     */
    public static final int IMPORT_EXCEL_REQUEST = 1212;

    /**
     * Read from the "id_usu" intent extra. If the extra is missing it stays 0, and setUser then
     * falls back to the user of the latest attendance row.
     */
    public int id_usu;

    public App app;
    public FragmentDrawer drawerFragment;
    public TextView txtNuevaVersion;
    public LinearLayout linearDisplay;
    /**
     * The single sale fragment for this activity. displayView shows it again instead of recreating
     * it while it is non-null, and scan results, the loyalty dialog and the top-up category dialog
     * all act on it.
     */
    public Venta frag_venta;
    public Deliveries.ThreadRepartidores hiloRepartidores;
    public CustomerDisplay customerDisplay;
    public DisplayHP displayHP;
    public EloPayPointManager eloPayPointManger;

    /**
     * Non-null only while the loyalty dialog is open; scan results go to it before anything else,
     * and setCloseRecargas clears it.
     */
    private Dialog_Fidelizacion dialog_fidelizacion;
    /**
     * Second in line for scan results after the loyalty dialog; setCloseDialogMonederoCobro sets
     * it back to null.
     */
    public Dialog_Monedero_Cobro dialog_monedero_cobro;
    /**
     * Set from outside through setCurrentFragment, and handed to ThreadImportExcel as the target
     * of an Excel import.
     */
    private Fragment mCurrentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        app = (App) getApplication();
        // The language is applied before any layout is inflated below.
        app.setLenguaje(this);

        /* RECUPERAR EL USUARIO DEL INTENT*/
        Bundle extras = getIntent().getExtras();

        // Without extras id_usu keeps its default of 0, and setUser treats 0 as "no user given".
        if(extras != null)
            id_usu = extras.getInt("id_usu");

        // Must run before the toolbar is built, because the toolbar colour and the user label both
        // read app.beanUser, which setUser fills.
        setUser();

        eloPayPointManger = new EloPayPointManager(this);

        // The reverse-landscape orientation is requested only when the manager's apiAdapter is
        // available.
        if (eloPayPointManger.apiAdapter != null) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }

        // setUser found no user and has already ended this activity for the login screen.
        if (isFinishing()) return;

        setContentView(R.layout.activity_frame);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Color.parseColor throws IllegalArgumentException if the stored skin colour is not a
        // valid colour string, so the user row must hold a value such as "#RRGGBB".
        toolbar.setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        setActionBar();

        drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        // The drawer needs the DrawerLayout and the toolbar to wire its toggle; setDrawerEnabled
        // relies on the mDrawerLayout and mDrawerToggle that this sets up.
        drawerFragment.setUp(R.id.fragment_navigation_drawer, findViewById(R.id.drawer_layout), toolbar);
        drawerFragment.setDrawerListener(this);

        // mostrar vista de la venta
        frag_venta = Venta.newInstance();
        // The sale fragment goes on the back stack in container_vta; displayView later shows or
        // replaces it there instead of building a new one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_vta, frag_venta)
                .addToBackStack("")
                .commit();

        txtNuevaVersion = findViewById(R.id.txtNuevaVersion);
        txtNuevaVersion.setOnClickListener(this);

        // container_body starts hidden, so only the sale view is visible until displayView opens
        // another screen.
        findViewById(R.id.container_body).setVisibility(View.GONE);
        new Net().ConnectedServer(this, 7);

        // If a pending push message with a title is stored, this opens the message activity on top
        // of this one.
        setViewNotifications();
        // Built last, after the layout exists; onResume, onPause, onStop and
        // setCheckCustomerDisplay all use it, so it must not be null by then.
        displayHP = new DisplayHP(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back key events never reach super.onKeyDown, so a back press delivered as a key event
        // does not close the activity or pop fragments; leaving goes through the exit buttons and
        // setSalir.
        if(keyCode == KeyEvent.KEYCODE_BACK)
            return false;

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle calls are forwarded to the customer display and to the device manager so they
        // can pause and resume with the activity.
        displayHP.onResume();
        eloPayPointManger.onResume();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Timber.tag(TAG).d("onDestroy");
        eloPayPointManger.onStart();
        eloPayPointManger.turnBcrOff();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Timber.tag(TAG).d("OnPause");
        displayHP.onPause();
        eloPayPointManger.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Timber.tag(TAG).d("onStart");
        eloPayPointManger.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.tag(TAG).d("onStop");
        displayHP.onStop();
        eloPayPointManger.onStop();
    }

    @Override
    public void onClick(View v)
    {
        // Every button that opens a screen calls displayView, so the same open-sale and database
        // checks apply as for drawer items.
        int i = v.getId();

        if (i == R.id.btnTickets) {
            displayView(Constants.VTA_CONSULTA_TICKET);

        } else if (i == R.id.btnCierre) {
            displayView(Constants.VTA_CIERRE_CAJA);

        } else if (i == R.id.btnCotizacion) {
            displayView(Constants.VTA_COTIZACION);

        } else if (i == R.id.btnMovCaja) {
            displayView(Constants.VTA_MOVIMIENTO_CAJA);

        } else if (i == R.id.btnCtasXCobrar) {
            displayView(Constants.VTA_CUENTAS_X_COBRAR);

        } else if (i == R.id.btnTA) {
            displayView(Constants.VTA_TA);

        } else if (i == R.id.btnFidelizacion) {
            displayView(Constants.VTA_FIDELIZACION);

        } else if (i == R.id.imgSalir1 || i == R.id.imgSalir2) {
            setSalir();

        } else if (i == R.id.btnDisplayConnect) {
            setCheckCustomerDisplay();

        } else if (i == R.id.txtNuevaVersion) {
            setNewVersion();

        } else if (i == R.id.btnSincro) {
            // Sync is started only when Net.isOnline reports a connection.
            if (Net.isOnline(this, true))
                setSincro();
        } else if(i == R.id.linearDigitalBuy) {
            // Both delivery screens refresh the delivery data through app.setDeliveries before
            // they are opened.
            app.setDeliveries();
            displayView(Constants.VTA_ENTREGAS);

        } else if (i == R.id.linearDeliveries) {{
            app.setDeliveries();
            displayView(Constants.VTA_DELIVERIES);
        }

        } else if (i == R.id.btnEntregasEcommerce) {
            displayView(Constants.VTA_ECOMMERCE);

        }
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        // The drawer position is passed straight to displayView, so drawer positions share the
        // same number space as the Constants values.
        displayView(position);
    }

    @Override
    public void onColorSelected(int dialogId, int color)
    {
        // Only the colour picker with id 0 is handled; its result goes into the static
        // Usuarios_Agregar.strColor and circle, so that screen must be set up first.
        if (dialogId == 0)
        {
            // The old colour is kept so an unparseable result can be undone in the catch block.
            String strColorHex = Usuarios_Agregar.strColor;

            try {
                // Integer.toHexString drops leading zeros. For example, 0xFF00FF00 becomes
                // "#ff00ff00", which parses as ARGB, but 0x00001234 becomes "#1234", which
                // parseColor rejects, so the catch restores the old colour.
                Usuarios_Agregar.strColor = "#" + Integer.toHexString(color);
                Usuarios_Agregar.circle.setColor(Color.parseColor(Usuarios_Agregar.strColor));
            } catch(IllegalArgumentException e) {
                Toast.makeText(this, R.string.color_no_permitido, Toast.LENGTH_LONG).show();
                Usuarios_Agregar.strColor = strColorHex;
                Usuarios_Agregar.circle.setColor(Color.parseColor(Usuarios_Agregar.strColor));
            }
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) {
        Timber.tag(TAG).d("onDialogDismissed %d", dialogId);
    }

    public void setUser()
    {
        // app is fetched again when null, so the method also works if it is called before onCreate
        // has set the field.
        if(app == null)
            app = (App) getApplication();

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        Cursor c;

        // With no user id given, the id_usu of the attendance row with the highest id_asistencia
        // is used. If the table is empty, id_usu stays 0.
        if(id_usu == 0) {
            /* OBTENER ID DEL ÚLTIMO USUARIO LOGUEADO */
            Cursor c1 = db.rawQuery("select id_usu from tab_asistencias order by id_asistencia desc limit 1", null);

            if (c1.moveToFirst()) {
                id_usu = c1.getInt(c1.getColumnIndexOrThrow("id_usu"));
            }

            c1.close();
        }

        // The full name joins three columns with spaces using SQLite ||. If any part is NULL the
        // whole nom_usu is NULL.
        c = db.rawQuery("SELECT id_usu, (nom_usu || ' ' || apat_usu || ' ' || amat_usu) AS nom_usu, imagen_usu, skincolor_usu, template_usu \r\n" +
                "FROM tab_usuarios \r\n" +
                "WHERE id_usu = " + id_usu, null);

        // app.beanUser is replaced only when a row is found. Otherwise it keeps whatever value App
        // already held, and only a null value leads to the login redirect below.
        if(c.moveToFirst())
            app.beanUser = new BeanUser(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4));

        c.close();

        if(app == null || app.beanUser == null) {
            // With no user, this activity finishes and the login screen starts. onCreate sees
            // isFinishing() and stops before inflating the layout.
            finish();
            Intent intent = new Intent(this, Activity_Login.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // Closes the connection opened at the start of this method, because the return skips
            // the closeDatabase at the end.
            DatabaseManager.getInstance().closeDatabase();
            return;
        }

        // The user may see inventory only when menu 8 exists and tab_usuariosPermisos grants it to
        // this user. The flag is only ever set to true here, never cleared.
        c = db.rawQuery("SELECT id_menu FROM tab_menus WHERE id_menu = 8 " +
                "     AND id_menu IN(SELECT id_menu " +
                "                     FROM tab_usuariosPermisos " +
                "                     WHERE id_usu = " + app.beanUser.id_usu +
                ") ORDER BY orden_menu", null);

        if(c.moveToFirst())
            app.beanUser.view_inventary = true;

        c.close();
        // Copies the country id from the session onto App so other code can read it from there.
        app.id_pais = SessionManager.getInstance().getIdPais();
        DatabaseManager.getInstance().closeDatabase();
    }

    private void setActionBar()
    {
        // A custom action bar view replaces the standard title; its child views are found below
        // through getCustomView.
        Objects.requireNonNull(getSupportActionBar()).setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_actionbar);
        View v = getSupportActionBar().getCustomView();

        // The delivery buttons and badges are stored on App, so code outside this activity can
        // update the counts and visibility.
        app.linearDigitalBuy = v.findViewById(R.id.linearDigitalBuy);
        app.linearDigitalBuy.setOnClickListener(this);

        app.linearDeliveries = v.findViewById(R.id.linearDeliveries);
        app.linearDeliveries.setOnClickListener(this);

        app.txtCart_badge = v.findViewById(R.id.txtCart_badge);
        app.txtCart_deliveries = v.findViewById(R.id.txtCart_deliveries);

        // Spanish shows the app name, the configured edition and the build label; any other
        // language adds its language code at the end.
        if(app.language.equalsIgnoreCase("es"))
            ((TextView) v.findViewById(R.id.txtVersionName)).setText(getString(R.string.app_name) + " " + SessionManager.getInstance().getVersion_config() + " v 1.3.230");
        else
            ((TextView) v.findViewById(R.id.txtVersionName)).setText(getString(R.string.app_name) + " " + SessionManager.getInstance().getVersion_config() + " v 1.3.230 " + app.language);

        // openDatabase is called inline here, and the closeDatabase at the end of the method pairs
        // with it.
        Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT band_app_cliente_sucursal, band_app_cliente_deliveries FROM tab_config", null);

        if (c.moveToFirst())
        {
            // A flag of "s" in either case shows the matching delivery button; any other value
            // hides it.
            if (c.getString(c.getColumnIndexOrThrow("band_app_cliente_sucursal")).equalsIgnoreCase("s"))
                app.linearDigitalBuy.setVisibility(View.VISIBLE);
            else
                app.linearDigitalBuy.setVisibility(View.GONE);

            if (c.getString(c.getColumnIndexOrThrow("band_app_cliente_deliveries")).equalsIgnoreCase("s"))
                app.linearDeliveries.setVisibility(View.VISIBLE);
            else
                app.linearDeliveries.setVisibility(View.GONE);

            // The delivery data is refreshed only when at least one of the two buttons is visible.
            if (app.linearDigitalBuy.getVisibility() == View.VISIBLE || app.linearDeliveries.getVisibility() == View.VISIBLE)
                app.setDeliveries();
        }

        c.close();

        // title_width is stretched to the toolbar's full size and given the user's skin colour, so
        // the custom bar fills the toolbar.
        v.findViewById(R.id.title_width).setLayoutParams(new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT));
        ((TextView) v.findViewById(R.id.lblFecha)).setText(FechaManager.getDateHeader(this));
        ((TextView) v.findViewById(R.id.lblUsuario)).setText(app.beanUser.nom_usu);
        v.findViewById(R.id.title_width).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        // The customer-display indicator stays hidden until setCheckCustomerDisplay finds it
        // enabled with a device address.
        linearDisplay = v.findViewById(R.id.linearDisplay);
        linearDisplay.setVisibility(View.GONE);
        v.findViewById(R.id.btnDisplayConnect).setOnClickListener(this);

        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Opens the screen for idx, which is either a drawer position or a Constants value. The sale
     * view lives in container_vta and every other fragment in container_body, and only one of the
     * two containers is visible at a time.
     */
    public void displayView(int idx)
    {
        Fragment fragment = null;

        // Indexes of 100 or more close the navigation drawer first; lower values leave the drawer
        // as it is.
        if(idx >= 100)
            drawerFragment.mDrawerLayout.closeDrawer(drawerFragment.containerView);

        if(idx == Constants.VTA)
        {
            if (findViewById(R.id.container_vta).getVisibility() != View.VISIBLE)
                findViewById(R.id.container_vta).setVisibility(View.VISIBLE);

            if (findViewById(R.id.container_body).getVisibility() != View.GONE)
                findViewById(R.id.container_body).setVisibility(View.GONE);

            // The sale fragment is recreated only if it was never made. Otherwise it is shown
            // again, which keeps the sale in progress.
            if (frag_venta == null)
            {
                frag_venta = Venta.newInstance();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container_vta, frag_venta)
                        .addToBackStack("")
                        .commit();
            }
            else
            {
                findViewById(R.id.container_vta).setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction()
                        .show(frag_venta)
                        .commit();
            }
        }
        else
        {
            // Most branches call validateSale first. When a sale holds products it shows a warning
            // and returns false, so fragment stays null and nothing changes below.
            if(idx == Constants.VTA_ENTREGAS) {
                if(validateSale(idx))
                    fragment = Entregas.newInstance();

            } else if(idx == Constants.VTA_DELIVERIES) {
                if(validateSale(idx))
                    fragment = Deliveries.newInstance();

            } else if(idx == Constants.VTA_ECOMMERCE) {
                if(validateSale(idx))
                    fragment = tablet.sp.frag.ecommerce.Entregas.newInstance();

            } else if(idx == Constants.VTA_CONSULTA_TICKET) {
                if(validateSale(idx))
                    fragment = Consulta_Ticket.newInstance();

            } else if(idx == Constants.VTA_CIERRE_CAJA) {
                // A cash closing also needs at least one sale or eligible order since the last
                // closing; without one a warning is shown and the method returns early.
                if(validateSale(idx))
                {
                    //VALIDAR PRIMERO QUE SI TENGA VENTAS PARA PODER REALIZAR UN CIERRE
                    if(!validarCierreVenta())
                    {
                        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.no_hay_ventas_para_realizar_un_cierre_de_caja))
                                .show();

                        return;
                    }

                    fragment = Cierre_Caja.newInstance();
                }

            } else if(idx == Constants.VTA_COTIZACION) {
                if(validateSale(idx))
                {
                    // Starting a quote empties both quote tables and the shared sale state, then
                    // sets band_cotizacion so the sale fragment works in quote mode.
                    SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                    db.execSQL("DELETE FROM tab_cotizacion");
                    db.execSQL("DELETE FROM tab_detCotizacion");
                    DatabaseManager.getInstance().closeDatabase();

                    app.vta.clearData();
                    app.vta.band_cotizacion = true;

                    if (findViewById(R.id.container_vta).getVisibility() != View.VISIBLE)
                        findViewById(R.id.container_vta).setVisibility(View.VISIBLE);

                    if (findViewById(R.id.container_body).getVisibility() != View.GONE)
                        findViewById(R.id.container_body).setVisibility(View.GONE);

                    if (frag_venta == null)
                    {
                        frag_venta = Venta.newInstance();
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.container_vta, frag_venta)
                                .addToBackStack("")
                                .commit();
                    }
                    else
                    {
                        // When the fragment already exists it is shown and told to refresh for the
                        // quote through updateVtaCot; a new fragment is only attached.
                        getSupportFragmentManager().beginTransaction()
                                .show(frag_venta)
                                .commit();
                        frag_venta.updateVtaCot();
                    }

                }
            } else if(idx == Constants.VTA_MOVIMIENTO_CAJA) {
                if(validateSale(idx))
                {
                    // The sale view is brought forward first, so the cash-movement dialog opens
                    // over it.
                    displayView(Constants.VTA);
                    new Dialog_Movimiento_Caja(this, app.df, app.SIGNO, app.beanUser.id_usu).onCreate();
                }

            } else if(idx == Constants.VTA_CUENTAS_X_COBRAR) {
                if(validateSale(idx))
                    fragment = Cuentas_X_Cobrar.newInstance();

            } else if(idx == Constants.VTA_TA) {

                // The online check comes before validateSale, so without a connection the
                // open-sale warning is not shown.
                if(Net.isOnline(this, true))
                    if(validateSale(idx))
                        setVentaTiempoAire();

            } else if(idx == Constants.VTA_FIDELIZACION) {
                if(Net.isOnline(this, true))
                    if(validateSale(idx))
                    {
                        // The dialog is kept in dialog_fidelizacion so onActivityResult can pass
                        // scanned card codes to it.
                        dialog_fidelizacion = new Dialog_Fidelizacion(this, frag_venta, app.df, app.SIGNO, app.beanUser.id_usu, app.beanUser.skincolor_usu);
                        dialog_fidelizacion.onCreate();
                    }

            } else if(idx == Constants.WELCOME_ADMIN) {
                // The welcome screen and the report screens below skip validateSale, so they open
                // even while a sale holds products.
                fragment = Welcome.newInstance();

            } else if(idx == Constants.ADMIN_CATEG) {
                if(validateSale(idx))
                    fragment = Categorias.newInstance();

            } else if(idx == Constants.ADMIN_CLIENTES) {
                if (validateSale(idx))
                    fragment = Clientes.newInstance();

            } else if (idx == Constants.ADMIN_IMPUESTOS) {
                if(validateSale(idx))
                    fragment = Impuestos.newInstance();

            } else if (idx == Constants.ADMIN_INVENTARIO) {
                if(validateSale(idx))
                {
                    // Inventory screens need at least one product whose id_sinc is not 5, and
                    // selling with inventory switched on; each failing check shows its own warning
                    // and returns.
                    if(!validarConsulta(EXISTENCIA_PRODUCTO))
                    {
                        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.no_existe_ningun_producto))
                                .show();

                        return;
                    }

                    if(!validarConsulta(VENTA_CON_INVENTARIO))
                    {
                        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.inventario_deshabilitado))
                                .show();

                        return;
                    }

                    // The lite edition gets the local inventory screen and any other edition gets
                    // the cloud screen.
                    if (is_version_lite())
                        fragment = Inventario.newInstance();
                    else
                        fragment = Inventario_Cloud.newInstance();
                }

            } else if(idx == Constants.ADMIN_INVENTARIO_FISICO) {
                if(validateSale(idx))
                {
                    // VALIDAR QUE SI CUENTE CON PRODUCTOS
                    if(!validarConsulta(EXISTENCIA_PRODUCTO))
                    {
                        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.no_existe_ningun_producto))
                                .show();

                        return;
                    }

                    if(!validarConsulta(VENTA_CON_INVENTARIO))
                    {
                        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.inventario_deshabilitado))
                                .show();

                        return;
                    }

                    fragment = Inventario_Fisico.newInstance();
                }

            } else if(idx == Constants.ADMIN_MODIFICADORES) {
                if(validateSale(idx))
                    fragment = Modificadores.newInstance();

            } else if(idx == Constants.ADMIN_ORDEN_COMPRA) {
                if(validateSale(idx))
                {
                    if(!validarConsulta(EXISTENCIA_PRODUCTO))
                    {
                        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.no_existe_ningun_producto))
                                .show();

                        return;
                    }

                    if(!validarConsulta(VENTA_CON_INVENTARIO))
                    {
                        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.inventario_deshabilitado))
                                .show();

                        return;
                    }

                    fragment = Orden_Compra.newInstance();
                }

            } else if(idx == Constants.ADMIN_PAQUETES) {
                if(validateSale(idx))
                    fragment = Paquetes.newInstance();

            } else if(idx == Constants.ADMIN_PRODUCTOS) {
                if(validateSale(idx))
                    fragment = Productos.newInstance();

            } else if(idx == Constants.ADMIN_PROMOCIONES) {
                if(validateSale(idx))
                {
                    // Promotions check only that products exist; the inventory setting is not
                    // required.
                    if(!validarConsulta(EXISTENCIA_PRODUCTO))
                    {
                        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.no_existe_ningun_producto))
                                .show();

                        return;
                    }

                    fragment = Promociones.newInstance();
                }

            }
            else if(idx == Constants.ADMIN_PROVEEDORES) {
                if(validateSale(idx))
                    fragment = Proveedor.newInstance();

            } else if(idx == Constants.ADMIN_USUARIOS) {
                if(validateSale(idx))
                    fragment = Usuarios.newInstance();

            } else if(idx == Constants.ADMIN_RECEPCION_MERCANCIA) {
                if(validateSale(idx))
                    fragment = Recepcion_Mercancia.newInstance();

            } else if(idx == Constants.ADMIN_COMPROBANTES_FISCALES) {
                if(validateSale(idx))
                    fragment = ComprobantesFiscales.newInstance();

            } else if(idx == Constants.REPORT_DASHBOARD) {
                fragment = Dashboard.newInstance();

            } else if(idx == Constants.REPORT_ASISTENCIA) {
                fragment = Asistencia.newInstance();

            } else if(idx == Constants.REPORT_CIERRES_CAJA) {
                fragment = Cierres.newInstance();

            } else if(idx == Constants.REPORT_CTAS_X_COBRAR) {
                fragment = CtasXCobrar.newInstance();

            } else if(idx == Constants.REPORT_CREDITO) {
                fragment = Credito.newInstance();

            } else if(idx == Constants.REPORT_INV_FISICO) {
                // The physical-inventory report runs both database checks even though it skips
                // validateSale.
                if(!validarConsulta(EXISTENCIA_PRODUCTO))
                {
                    new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.no_existe_ningun_producto))
                            .show();

                    return;
                }

                if(!validarConsulta(VENTA_CON_INVENTARIO))
                {
                    new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.inventario_deshabilitado))
                            .show();

                    return;
                }

                fragment = tablet.sp.frag.admin.reportes.inventario_fisico.Inventario_Fisico.newInstance();

            } else if(idx == Constants.REPORT_MAX_MIN) {
                if(!validarConsulta(VENTA_CON_INVENTARIO))
                {
                    new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.inventario_deshabilitado))
                            .show();

                    return;
                }

                fragment = MaxMin.newInstance();

            } else if(idx == Constants.REPORT_MOV_CAJA) {
                fragment = Mov_Caja.newInstance();

            } else if(idx == Constants.REPORT_MOV_INV) {
                if(!validarConsulta(VENTA_CON_INVENTARIO))
                {
                    new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.inventario_deshabilitado))
                            .show();

                    return;
                }

                fragment = Mov_Inv.newInstance();

            } else if(idx == Constants.REPORT_OBJETIVOS) {
                fragment = Objetivos.newInstance();

            } else if(idx == Constants.REPORT_ORDEN_COMPRA) {
                if(!validarConsulta(VENTA_CON_INVENTARIO))
                {
                    new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.inventario_deshabilitado))
                            .show();

                    return;
                }

                fragment = OrdenesCompra.newInstance();

            } else if(idx == Constants.REPORT_PAGOS) {
                fragment = PagosCtasXCobrar.newInstance();

            } else if(idx == Constants.REPORT_VENTAS) {
                fragment = Ventas.newInstance();

            } else if(idx == Constants.REPORT_VENTA_TOTALIZADA_X_UNIDAD) {
                fragment = Ventas_Totalizadas.newInstance();

            } else if(idx == Constants.REPORT_COMPRA_TOTALIZADA_X_UNIDAD) {
                if(!validarConsulta(VENTA_CON_INVENTARIO))
                {
                    new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.inventario_deshabilitado))
                            .show();

                    return;
                }

                fragment = Compras_Totalizadas.newInstance();

            } else if(idx == Constants.REPORT_FACTURACION) {
                fragment = Facturacion.newInstance();

            } else if(idx == Constants.REPORT_DEVOLUCIONES) {
                fragment = Devoluciones.newInstance();

            } else if(idx == Constants.CONFIG_ACERCA_DE) {
                fragment = Acerca_De.newInstance();

            } else if(idx == Constants.CONFIG_CONFIG) {
                // As with inventory, the edition string picks between the lite and cloud
                // configuration screens.
                if(is_version_lite())
                    fragment = Config_Lite.newInstance();
                else
                    fragment = Config_Cloud.newInstance();
            }
            else if(idx == Constants.CONFIG_REPALDO) {
                fragment = Respaldo.newInstance();

            } else if(idx == Constants.ASISTENCIA_TECNICA) {
                fragment = tablet.sp.frag.admin.asistencia.Asistencia.newInstance();

            } else if(idx == Constants.REPORT_SINCRONIZACION) {
                fragment = Sincronizacion.newInstance();

            } else if(idx == Constants.CONFIG_TA_SALDO) {
                fragment = Tiempo_Aire.newInstance();

            } else if(idx == Constants.CONFIG_TA_TRANSACCIONES) {
                fragment = Transacciones.newInstance();
            }

            // mostrar vista del fragment
            if(fragment != null)
            {
                if(findViewById(R.id.container_vta).getVisibility() == View.VISIBLE)
                    findViewById(R.id.container_vta).setVisibility(View.GONE);

                if(findViewById(R.id.container_body).getVisibility() != View.VISIBLE)
                    findViewById(R.id.container_body).setVisibility(View.VISIBLE);

                // The in-store delivery screen is replaced without the slide animations that every
                // other fragment gets.
                if(idx == Constants.VTA_ENTREGAS)
                {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container_body, fragment)
                            .addToBackStack(null)
                            .commit();
                }
                else
                {
                    // Each screen is added to an unnamed back-stack entry in container_body,
                    // replacing the one shown before.
                    getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                            .replace(R.id.container_body, fragment)
                            .addToBackStack(null)
                            .commit();
                }
            }
        }
    }

    private void setViewNotifications()
    {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Only the first row of tab_app is read. A blank title means there is no message to show.
        Cursor c = db.rawQuery("SELECT * FROM tab_app", null);

        if(c.moveToFirst())
        {
            String title = c.getString(c.getColumnIndexOrThrow("titulo")).trim();

            if(!title.equals(""))
            {
                // The title sent in the extra is the raw column value, not the trimmed one used in
                // the check.
                Intent intent = new Intent(this, Activity_Push_Message.class);
                intent.putExtra("code", c.getInt(c.getColumnIndexOrThrow("code")));
                intent.putExtra("title", c.getString(c.getColumnIndexOrThrow("titulo")));
                intent.putExtra("message", c.getString(c.getColumnIndexOrThrow("mensaje")));
                intent.putExtra("id_contactanos", c.getInt(c.getColumnIndexOrThrow("id_contactanos")));
                startActivity(intent);
            }
            else
            {
                // A row with a blank title is cleared by deleting every row in tab_app. A row with
                // a title is left in the table after the message activity starts.
                db.execSQL("DELETE FROM tab_app");
            }
        }

        c.close();
        DatabaseManager.getInstance().closeDatabase();
    }

    public void setCheckCustomerDisplay()
    {
        // Nothing happens while the display already has a presentation; the configuration is read
        // only when mPresentation is null.
        if (displayHP.mPresentation == null) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            Cursor c = db.rawQuery("SELECT band_display, mac_display FROM tab_config", null);

            if (c.moveToFirst())
            {
                // The display is set up only when band_display is "s" and mac_display is not blank
                // after trimming; that address is used to build the CustomerDisplay.
                if (c.getString(c.getColumnIndexOrThrow("band_display")).equalsIgnoreCase("s") && !c.getString(c.getColumnIndexOrThrow("mac_display")).trim().equals(""))
                {
                    linearDisplay.setVisibility(View.VISIBLE);
                    String mac_display = c.getString(c.getColumnIndexOrThrow("mac_display"));
                    customerDisplay = new CustomerDisplay(this, mac_display);
                }
                else
                {
                    // When the display is switched off, any running client thread is cancelled and
                    // the object is dropped, so later calls see it as disconnected.
                    if (customerDisplay != null)
                    {
                        if (customerDisplay.clientThread != null)
                            customerDisplay.clientThread.cancel();

                        customerDisplay = null;
                    }

                    linearDisplay.setVisibility(View.GONE);
                }
            }

            c.close();
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Called when the loyalty dialog closes, so that later scan results go on to the next target
     * in onActivityResult.
     */
    public void setCloseRecargas() {
        dialog_fidelizacion = null;
    }
    public void setCloseDialogMonederoCobro() {
        dialog_monedero_cobro = null;
    }

    /**
     * Asks for confirmation; only "yes" leaves. Leaving stops the customer display, resets App
     * state, updates the attendance date, finishes this activity and starts the login screen.
     */
    public void setSalir()
    {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);

        sweetAlertDialog.setTitleText(getString(R.string.desea_salir_de_la_aplicacion))
                .setCancelText(getString(R.string.no))
                .setConfirmText(getString(R.string.si))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();

                        // The customer display's thread and service are stopped before the
                        // reference is dropped.
                        if (customerDisplay != null) {
                            if (customerDisplay.clientThread != null) {
                                customerDisplay.clientThread.cancel();
                            }
                            if (customerDisplay.servicio != null) {
                                customerDisplay.servicio.finalizarServicio();
                            }
                            customerDisplay = null;
                        }

                        app.resetAll();
                        app.updateFechaAsistencia();

                        finish();
                        Intent intent = new Intent(Activity_Frame.this, Activity_Login.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                })
                .show();
    }

    private boolean validateSale(final int idx)
    {
        // A local variable fetches the same Application object again, so the check works even if
        // the field has not been set.
        App app = (App) getApplication();

        // A sale counts as open when app.vta exists and its product list is not empty; with no
        // sale object or no products the action goes ahead.
        if(app.vta != null && app.vta.prods.size() > 0)
        {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.debe_finalizar_la_venta_para_poder_realizar_esta_accion))
                    .setConfirmText(getString(R.string.si))
                    .setCancelText(getString(R.string.no))
                    .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismissWithAnimation();
                        frag_venta.setCancelarVtaMenu();
                        displayView(idx);
                    })
                    .show();

            return false;
        }
        else
            return true;
    }

    /**
     * Compares the configured edition with the "lite" string resource, ignoring case.
     */
    public boolean is_version_lite() {
        return SessionManager.getInstance().getVersion_config().equalsIgnoreCase(getString(R.string.lite));
    }

    private boolean validarConsulta(int tipo)
    {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        String sql;

        // COUNT(*) always returns one row, so moveToFirst and getInt(0) below are safe to read.
        // For example, one config row with vender_con_inventario 's' gives 1, which means true.
        if(tipo == EXISTENCIA_PRODUCTO)
            sql = "SELECT COUNT(*) FROM tab_productos WHERE id_sinc <> 5";
        else if(tipo == VENTA_CON_INVENTARIO)
            sql = "SELECT COUNT(*) FROM tab_config WHERE vender_con_inventario = 's'";
        else
            sql = "SELECT COUNT(*) FROM tab_ctasxcobrar";

        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();

        boolean band = c.getInt(0) > 0;

        c.close();
        DatabaseManager.getInstance().closeDatabase();

        return band;
    }

    /**
     * Decides whether a cash closing has anything to close. It returns true when, since the last
     * closing, there is a sale (order type 1) or an order of type 4, 5 or 6.
     */
    private boolean validarCierreVenta()
    {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        String folioFinVta = "", fechaFinVta;
        boolean band = false;

        // último cierre con folio de venta final
        Cursor c = db.rawQuery("SELECT folio_fin_vta, fecha_fin_cierre FROM tab_cierres WHERE folio_fin_vta <> '---' ORDER BY CAST(folio_fin_vta AS INT) DESC LIMIT 1", null);

        if(c.moveToFirst())
        {
            folioFinVta = c.getString(c.getColumnIndexOrThrow("folio_fin_vta"));
            fechaFinVta = c.getString(c.getColumnIndexOrThrow("fecha_fin_cierre"));

            c.close();

            // Integer.parseInt throws NumberFormatException if the stored folio is not a whole
            // number. For example, with a last folio of "120", a type-1 order with folio "121"
            // makes the result true.
            Cursor c1 = db.rawQuery("SELECT fecha_ped FROM tab_pedidos WHERE CAST(folio_ped AS INT) > " + Integer.parseInt(folioFinVta) + " AND id_tpoPed = 1 ORDER BY CAST(folio_ped AS INT) LIMIT 1",null);
            band = c1.moveToFirst();
            c1.close();

            if (!band)
            {
                // With no newer sale, orders of type 4, 5 or 6 count when fecha_ped compares later
                // than the closing's end date; this is a text comparison of the stored values.
                Cursor c2 = db.rawQuery("SELECT fecha_ped FROM tab_pedidos WHERE id_tpoPed IN(4,5,6) AND fecha_ped > '" + fechaFinVta + "' LIMIT 1", null);
                band = c2.moveToFirst();
                c2.close();
            }
        }
        else
        {
            // With no earlier closing, any type-1 order, or else any order of type 4, 5 or 6, is
            // enough.
            Cursor c1 = db.rawQuery("SELECT id_ped FROM tab_pedidos WHERE id_tpoPed = 1 LIMIT 1", null);
            band = c1.moveToFirst();
            c1.close();

            if(!band)
            {
                Cursor c2 = db.rawQuery("SELECT id_ped FROM tab_pedidos WHERE id_tpoPed IN(4,5,6) LIMIT 1", null);
                band = c2.moveToFirst();
                c2.close();
            }
        }

        c.close();
        DatabaseManager.getInstance().closeDatabase();
        return band;
    }

    public void setDrawerEnabled(boolean enabled)
    {
        // Turning the drawer off locks it closed and hides the toolbar's drawer indicator; turning
        // it on unlocks it and shows the indicator again.
        drawerFragment.mDrawerLayout.setDrawerLockMode((!enabled ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED :  DrawerLayout.LOCK_MODE_UNLOCKED));
        drawerFragment.mDrawerToggle.setDrawerIndicatorEnabled(enabled);
    }

    private void setNewVersion()
    {
        final String appName = getPackageName();
        try {
            // Opens the app-store page for this package. If no app handles the market URI, the
            // fallback below is used.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
        } catch (ActivityNotFoundException anfe) {
            // Below API 26 the new version is downloaded in the background; from API 26 on the
            // user is shown a link to open in a browser.
            if(Build.VERSION.SDK_INT < 26)
                new ThreadDownloadVersion(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.copia_y_pega_el_siguiente_link_en_un_navegador_para_descargar_la_version, "http://updates.example/app/files/app.apk")).show();
        }
    }

    public void setVentaTiempoAire()
    {
        // The loading dialog stays up until either Retrofit callback dismisses it.
        final LoadingDialog mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText(getString(R.string.actualizando_datos));
        mLoadingDialog.show();

        GetCarriersEmida emida = new GetCarriersEmida();
        emida.id_cuenta = SessionManager.getInstance().getIdCuenta();
        // band_carriers 0 asks the server not to send the carrier list. Only the lite edition
        // below can set it to 1; any other edition always sends 0.
        emida.band_carriers = 0;

        if(SessionManager.getInstance().getVersion_config().equalsIgnoreCase(getString(R.string.lite)))
        {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // The last update date is formatted as day/month/year. It matches today only if
            // FechaManager.getdateOnly uses the same form, and a mismatch or a missing row
            // requests the carriers.
            Cursor c = db.rawQuery("SELECT STRFTIME('%d/%m/%Y', fecha_update_emida) AS fecha_update_emida FROM tab_sincro", null);

            if(c.moveToFirst()) {
                String fecha_update_emida = c.getString(c.getColumnIndexOrThrow("fecha_update_emida"));

                if(!FechaManager.getdateOnly().equalsIgnoreCase(fecha_update_emida))
                    emida.band_carriers = 1; // si es diferente consultar los datos de emida
            }
            else
                emida.band_carriers = 1;

            c.close();
            DatabaseManager.getInstance().closeDatabase();
        }

        // The request sends the account id and the carrier flag; the response is handled on the
        // Retrofit callback below.
        Call<ResponseGetCarriersEmida> callEmida = BaseClient.getApiService().get_carriers_emida(emida.id_cuenta, emida.band_carriers);

        callEmida.enqueue(new Callback<ResponseGetCarriersEmida>() {
            @Override
            public void onResponse(Call<ResponseGetCarriersEmida> call, Response<ResponseGetCarriersEmida> response)
            {
                mLoadingDialog.dismiss();

                if (response.isSuccessful())
                {
                    assert response.body() != null;
                    // On success the available balance is stored, the carriers are saved, and the
                    // sale is marked as order type 2 before the top-up category dialog opens over
                    // the sale fragment.
                    app.vta.saldo_disponible = response.body().saldo_disponible;
                    guardarCarriersEmida(response.body());
                    app.vta.id_tpoPed = 2;
                    new Dialog_TA_Categ(frag_venta, app.beanUser.skincolor_usu).onCreate();
                }
                else
                    new SweetAlertDialog(Activity_Frame.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.la_aplicacion_requiere_conexion_a_internet)).show();
            }

            @Override
            public void onFailure(Call<ResponseGetCarriersEmida> call, Throwable t) {
                mLoadingDialog.dismiss();
                new SweetAlertDialog(Activity_Frame.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.la_aplicacion_requiere_conexion_a_internet)).show();
            }
        });
    }

    /** Keeps the carriers (categories) and top-up products (id_tpoProd 2, barcode "TAE") the server sends when asked with band_carriers 1. */
    private void guardarCarriersEmida(ResponseGetCarriersEmida r) {
        // When either list is missing nothing is written and fecha_update_emida is not changed, so
        // the lite edition asks for the carriers again on its next check.
        if (r.carriers == null || r.products == null) return;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Each element must be a Map with the listed keys, or the cast throws ClassCastException;
        // each row is written by a separate execSQL.
        for (Object o : r.carriers) {
            java.util.Map<?, ?> m = (java.util.Map<?, ?>) o;
            // An existing top-up category with the same code keeps its id_cat; a new one gets the
            // highest id plus 1. For example, with ids 1 to 7 a new carrier gets 8, and the id_cat
            // match makes INSERT OR REPLACE overwrite the old row.
            db.execSQL("INSERT OR REPLACE INTO tab_categorias(id_cat, id_tpoProd, cve_cat, nom_cat, cve_sat, id_sinc, fecha_sinc) VALUES(IFNULL((SELECT id_cat FROM tab_categorias WHERE id_tpoProd = 2 AND cve_cat = ?), (SELECT IFNULL(MAX(id_cat), 0) + 1 FROM tab_categorias)), 2, ?, ?, '', 1, ?)",
                    new Object[]{m.get("CarrierId"), m.get("CarrierId"), m.get("Description"), FechaManager.getdate()});
        }
        // Products run after carriers because each product looks up its id_cat by CarrierId among
        // the type-2 categories written above.
        for (Object o : r.products) {
            java.util.Map<?, ?> m = (java.util.Map<?, ?>) o;
            // The amount fills all three unit prices. An existing product with the same code keeps
            // its id_prod, and a new one takes the highest id plus 1.
            db.execSQL("INSERT OR REPLACE INTO tab_productos(id_prod, id_tpoProd, cve_prod, nom_prod, cod_barras_prod, imagen_prod, precio_costo, precio_unit1, precio_unit2, precio_unit3, band_precio_con_iva, id_iva, id_ieps, id_isr, id_cat, id_unidad, num_modificadores, band_comentario_venta, concepto_comentario, band_precio_manual, id_sinc, fecha_sinc) "
                    + "VALUES(IFNULL((SELECT id_prod FROM tab_productos WHERE id_tpoProd = 2 AND cve_prod = ?), (SELECT IFNULL(MAX(id_prod), 0) + 1 FROM tab_productos)), 2, ?, ?, 'TAE', '', 0, ?, ?, ?, 'n', 0, 0, 0, (SELECT id_cat FROM tab_categorias WHERE id_tpoProd = 2 AND cve_cat = ?), 1, 0, 'n', '', 'n', 1, ?)",
                    new Object[]{m.get("ProductId"), m.get("ProductId"), m.get("Description"), m.get("Amount"), m.get("Amount"), m.get("Amount"), m.get("CarrierId"), FechaManager.getdate()});
        }
        // Stores today's date in every tab_sincro row, so the lite check sends band_carriers 0 for
        // the rest of the day.
        db.execSQL("UPDATE tab_sincro SET fecha_update_emida = ?", new Object[]{FechaManager.getdate()});
        DatabaseManager.getInstance().closeDatabase();
    }

    private void setSincro() {
        // Runs a full sync for the session's account and license on the thread pool, passing the
        // menu screen as the caller.
        new ThreadSincro(this, SessionManager.getInstance().getIdCuenta(), SessionManager.getInstance().getIdLic(), ThreadSincro.SINCRO_COMPLETA, true, ThreadSincro.PANTALLA_MENU).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void setValidateMenus() {
        // drawerFragment is null until onCreate sets it up, so calls made earlier do nothing.
        if (drawerFragment != null)
            drawerFragment.setEnabledButtonCotizacion();
    }

    public void setCurrentFragment(Fragment fragment) {
        // Fragments that start an Excel import register themselves here so the result can be sent
        // back to them.
        mCurrentFragment = fragment;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // An import needs the import request code, RESULT_OK and a non-null intent; the "type"
        // extra defaults to -1 when it is absent.
        if(requestCode == IMPORT_EXCEL_REQUEST && resultCode == RESULT_OK && intent != null)
        {
            Uri uri = intent.getData();

            if (uri != null)
            {
                int type = intent.getIntExtra("type", -1);
                new ThreadImportExcel(mCurrentFragment, type, uri.toString(), app.beanUser.skincolor_usu).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

        }
        else if(resultCode != RESULT_OK)
            super.onActivityResult(requestCode, resultCode, intent);
        else
        {
            // parseActivityResult returns null for request codes that are not its own, and those
            // results are passed on to super.
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

            if(scanResult == null)
                super.onActivityResult(requestCode, resultCode, intent);
            else
            {
                // setResultado escaneo
                if(dialog_fidelizacion != null)
                {
                    if (scanResult.getContents() != null) {
                        String codigo = scanResult.getContents().replace("http://", "");
                        dialog_fidelizacion.setTarjeta(codigo);
                    }
                }
                else if(dialog_monedero_cobro!= null)
                {
                    if (scanResult.getContents() != null) {
                        String codigo = scanResult.getContents().replace("http://", "");
                        dialog_monedero_cobro.setTarjeta(codigo);
                    }
                }
                else
                {
                    if (scanResult.getContents() == null) {
                        app.setToast(this, 1, getString(R.string.error_durante_el_escaneo));
                    }
                    else
                    {
                        String codigo = scanResult.getContents().replace("http://", "");

                        // 1: código de cliente, 2: código de producto
                        if(frag_venta.SCAN_TYPE == 1)
                        {
                            String sql = "SELECT id_empv, cve_empv, (nom_empv || ' ' || apat_empv || ' ' || amat_empv ) AS nom_empv, rfc_empv,        credito_disponible_empv, id_cfdi, email_empv, limite_venta_dia, lista_precio, cp_empv, cve_regimen_empv  \r\n" +
                                    "FROM tab_empv WHERE cve_empv = ?";
                            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                            // The scanned code is bound as a query argument rather than joined
                            // into the SQL text.
                            Cursor c = db.rawQuery(sql, new String[]{codigo});

                            if (c.moveToFirst()) {
                                BeanVtaCliente cliente = new BeanVtaCliente(c.getInt(c.getColumnIndexOrThrow("id_empv")),
                                        c.getString(c.getColumnIndexOrThrow("cve_empv")),
                                        c.getString(c.getColumnIndexOrThrow("nom_empv")),
                                        c.getString(c.getColumnIndexOrThrow("rfc_empv")),
                                        c.getDouble(c.getColumnIndexOrThrow("credito_disponible_empv")),
                                        c.getInt(c.getColumnIndexOrThrow("id_cfdi")),
                                        c.getString(c.getColumnIndexOrThrow("email_empv")),
                                        c.getDouble(c.getColumnIndexOrThrow("limite_venta_dia")),
                                        "precio_unit" + c.getInt(c.getColumnIndexOrThrow("lista_precio")),
                                        c.getString(c.getColumnIndexOrThrow("cp_empv")),
                                        c.getString(c.getColumnIndexOrThrow("cve_regimen_empv")));

                                frag_venta.setCambioCliente(cliente);
                            } else
                                app.setToast(this, 1, getString(R.string.la_clave_del_cliente_no_existe));

                            c.close();
                            DatabaseManager.getInstance().closeDatabase();
                        }
                        else if(frag_venta.SCAN_TYPE == 2)
                            frag_venta.executeFill(codigo, true);
                    }
                }
            }
        }
    }
}
