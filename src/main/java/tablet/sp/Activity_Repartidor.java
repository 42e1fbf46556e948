/*
 * Drives the delivery-driver screen: a drawer menu swaps fragments into the main container, and
 * two action-bar buttons show and change the driver's availability. The status lives in
 * tab_config.id_sinc; setupToolbar reads it to show one button, and setChangeEstatus writes it
 * only after the server accepts a change sent with the current location and battery level. Any row
 * in tab_cabecero counts as a pending order, which picks the first fragment on start and decides
 * whether a status change needs confirmation. Accepting a status other than 1 clears the local
 * order and product tables.
 */
package tablet.sp;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tablet.sp.adapters.ItemAdapterRepartidorPedidosDetalle;
import tablet.sp.bean.BeanItemTicketConsulta;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.repartidor.AcercaDe;
import tablet.sp.frag.repartidor.Rep_Config;
import tablet.sp.frag.repartidor.Rep_Detalle;
import tablet.sp.frag.repartidor.Rep_Pedidos;
import tablet.sp.frag.repartidor.Rep_Pedidos_Entregados;
import tablet.sp.net.Net;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.restmodel.Success;
import tablet.sp.utils.SessionManager;
import tablet.sp.utils.Util;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.flowingdrawer.FlowingDrawer;
import tablet.sp.widgets.nav.MenuListFragment;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * One click listener serves the drawer entries, the drawer close icon and both status buttons;
 * onClick dispatches on the view id.
 */
public class Activity_Repartidor extends AppCompatActivity implements View.OnClickListener {

    /**
     * Side drawer holding the menu; menu selections and the close icon close it, and the toolbar
     * navigation icon toggles it.
     */
    public FlowingDrawer mDrawer;
    public Toolbar toolbar;

    /**
     * Application object cast in onCreate; it supplies the language setup, the GPS service start
     * and the last location read in setChangeEstatus.
     */
    public App app;
    public ItemAdapterRepartidorPedidosDetalle adapter;

    /**
     * At most one of the two is visible at a time: both are hidden first, then one is shown from
     * the stored or newly accepted status.
     */
    public Button btnDisponible, btnOcupado;

    public BeanItemTicketConsulta ped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_repartidor);

        // Assigned before anything else runs, since onResume and setChangeEstatus read it.
        app = (App) getApplication();
        app.setLenguaje(this);

        mDrawer = findViewById(R.id.drawerlayout);
        mDrawer.setTouchMode(1);

        TextView txtVersion = findViewById(R.id.txtVersionName);
        txtVersion.setText(getString(R.string.app_name_, "1.3.230"));

        setupToolbar();
        setupMenu();

        // With validation on, this shows the order detail when a pending order exists, or the
        // order list otherwise.
        setVerificarPedido(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is not passed to the superclass, so its default handling is not started from this
        // screen; returning false reports the key as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the GPS services are started again each time the screen returns
        // to the foreground.
        app.running_services_gps(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the permission request with code 102 re-runs the GPS service start; other results
        // get only the superclass call above.
        if (requestCode == 102) {
            app.running_services_gps(this);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // The orders entry does not open a fixed fragment: it reopens the detail or the list
            // depending on whether an order is pending.
            case R.id.nav_pedidos:
                setVerificarPedido(true);
                break;
            case R.id.nav_pedidos_entregados:
                setMenuSelect(Rep_Pedidos_Entregados.newInstance());
                break;
            case R.id.nav_config:
                setMenuSelect(Rep_Config.newInstance());
                break;
            case R.id.nav_session:
                setCloseSession();
                break;
            case R.id.nav_acercade:
                setMenuSelect(AcercaDe.newInstance());
                break;
            case R.id.imgClose:
                mDrawer.closeMenu(true);
                break;
            // The Disponible button leads to a confirmation before sending status 3, while Ocupado
            // goes through setHabilitar.
            case R.id.btnDisponible:
                setEstatus();
                break;
            case R.id.btnOcupado:
                setHabilitar();
                break;
        }
    }

    /***************
     *  METODOS    *
     ***************/

    public void setupToolbar() {
        // Besides the toolbar, this reads the stored status to choose which status button to show.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawer.toggleMenu();
            }
        });

        // The custom action-bar layout replaces the default title; requireNonNull fails fast if
        // setSupportActionBar left no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_actionbar_repartidor);

        View v = getSupportActionBar().getCustomView();

        // Stretches the custom view's title area to the full toolbar width and height.
        v.findViewById(R.id.title_width).setLayoutParams(new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT));

        btnDisponible = v.findViewById(R.id.btnDisponible);
        btnOcupado = v.findViewById(R.id.btnOcupado);
        btnDisponible.setVisibility(View.GONE);
        btnOcupado.setVisibility(View.GONE);
        // Example: id_sinc 1 shows Disponible, any other value such as 3 shows Ocupado; with no
        // tab_config row both buttons stay hidden.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor c = db.rawQuery("SELECT id_sinc FROM tab_config", null);
        if (c.moveToFirst()) {
            if (c.getInt(c.getColumnIndexOrThrow("id_sinc")) == 1)
                btnDisponible.setVisibility(View.VISIBLE);
            else
                btnOcupado.setVisibility(View.VISIBLE);
        }
        // The cursor is closed before closeDatabase, pairing with the openDatabase call above.
        c.close();
        DatabaseManager.getInstance().closeDatabase();

        btnDisponible.setOnClickListener(this);
        btnOcupado.setOnClickListener(this);

    }

    /**
     * Adds the drawer menu fragment only when none is attached, so a recreated activity reuses the
     * fragment the manager restored instead of stacking a second one.
     */
    private void setupMenu() {

        FragmentManager fm = getSupportFragmentManager();
        MenuListFragment mMenuFragment = (MenuListFragment) fm.findFragmentById(R.id.id_container_menu);
        if (mMenuFragment == null) {
            mMenuFragment = new MenuListFragment();
            fm.beginTransaction().add(R.id.id_container_menu, mMenuFragment).commit();
        }
    }

    /**
     * Replaces the main content with the given fragment and records the change on the back stack;
     * a null fragment only closes the drawer.
     */
    public void setMenuSelect(Fragment f) {

        if (f != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_body, f)
                    .addToBackStack(null)
                    .commit();
        }
        mDrawer.closeMenu(true);
    }

    /**
     * Asks for confirmation and on yes sends status 3; no leaves the status unchanged.
     */
    private void setEstatus() {

        new SweetAlertDialog(Activity_Repartidor.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.advertencia_cambio_de_estatus))
                .setConfirmText(getString(R.string.si))
                .setCancelText(getString(R.string.no))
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
                        setChangeEstatus(3);
                    }
                })
                .show();
    }

    /**
     * setVerificarPedido(false) only checks for a pending order without switching fragments. With
     * one, a confirmation is shown and yes sends status 3; with none, status 1 is sent without
     * asking.
     */
    private void setHabilitar() {

        if (setVerificarPedido(false)) {

            new SweetAlertDialog(Activity_Repartidor.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.mensaje_cancelar_y_reasignar))
                    .setConfirmText(getString(R.string.si))
                    .setCancelText(getString(R.string.no))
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
                            setChangeEstatus(3);
                        }
                    })
                    .show();
        } else
            setChangeEstatus(1);

    }

    /**
     * Sends band_activo with the last location and battery level, then stores it and updates the
     * buttons once the server accepts it.
     */
    public void setChangeEstatus(final int band_activo) {

        // Offline or without a known location the method returns with no message and nothing
        // changes.
        if (!Net.isOnline(this))
            return;

        if (app.current == null)
            return;

        // The loading dialog is dismissed in both onResponse and onFailure, so it does not stay
        // open after the call ends.
        final LoadingDialog mLoadingDialog = new LoadingDialog(Activity_Repartidor.this);
        mLoadingDialog.setText(getString(R.string.cambiando_estatus));
        mLoadingDialog.show();

        int battery = Util.getBatteryLevel(Activity_Repartidor.this);

        // Arguments in order: license id, account id, latitude and longitude as strings, battery
        // level, the new status and a fixed 1.
        BaseClient.getApiService().rep_gps(
                SessionManager.getInstance().getIdLic(),
                SessionManager.getInstance().getIdCuenta(),
                String.valueOf(app.current.getLatitude()),
                String.valueOf(app.current.getLongitude()),
                battery, band_activo, 1).enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, final Response<Success> response) {
                mLoadingDialog.dismiss();
                // A non-2xx response shows the HTTP message and leaves the stored status and
                // buttons as they were.
                if (response.isSuccessful()) {
                    // The new status is stored locally once the server accepts it. setupToolbar
                    // reads this value on the next creation to pick the visible button.
                    DatabaseManager.getInstance().openDatabase().execSQL("UPDATE tab_config SET id_sinc = " + band_activo);
                    DatabaseManager.getInstance().closeDatabase();
                    String msg = band_activo == 1 ? getString(R.string.cambio_de_estatus_a_disponible) : getString(R.string.cambio_de_estatus_a_ocupado);
                    new SweetAlertDialog(Activity_Repartidor.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(msg)
                            .setConfirmText(getString(R.string.continuar))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    // The buttons change only after the user taps continue, not
                                    // when the response arrives.
                                    btnDisponible.setVisibility(View.GONE);
                                    btnOcupado.setVisibility(View.GONE);
                                    // Example: band_activo 1 shows Disponible; band_activo 3
                                    // empties the six order, product and payment tables and shows
                                    // Ocupado, so a later setVerificarPedido finds no pending
                                    // order.
                                    if (band_activo == 1)
                                        btnDisponible.setVisibility(View.VISIBLE);
                                    else {
                                        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                                        db.execSQL("DELETE FROM tab_cabecero");
                                        db.execSQL("DELETE FROM tab_pedidos");
                                        db.execSQL("DELETE FROM tab_detpedidos");
                                        db.execSQL("DELETE FROM tab_empv");
                                        db.execSQL("DELETE FROM tab_productos");
                                        db.execSQL("DELETE FROM tab_tpopagos");
                                        DatabaseManager.getInstance().closeDatabase();
                                        btnOcupado.setVisibility(View.VISIBLE);
                                    }
                                    // In either case the order list is shown afterwards.
                                    setMenuSelect(Rep_Pedidos.newInstance());
                                }
                            })
                            .show();

                } else
                    new SweetAlertDialog(Activity_Repartidor.this, SweetAlertDialog.ERROR_TYPE).setTitleText(response.message()).show();
            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                mLoadingDialog.dismiss();
                // Network or conversion errors show the throwable's text.
                new SweetAlertDialog(Activity_Repartidor.this, SweetAlertDialog.ERROR_TYPE).setTitleText(t.toString()).show();
            }
        });
    }

    /**
     * Returns true when tab_cabecero has at least one row, meaning an order is pending. When
     * isValidate is true it also opens Rep_Detalle for a pending order or Rep_Pedidos otherwise;
     * with false it only reports.
     */
    private boolean setVerificarPedido(boolean isValidate) {

        boolean hay = false;

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor c = db.rawQuery("SELECT * FROM tab_cabecero", null);
        if (c.moveToFirst()) {
            //pedido pendiente
            hay = true;
            if (isValidate)
                setMenuSelect(Rep_Detalle.newInstance());
        } else {
            if (isValidate)
                setMenuSelect(Rep_Pedidos.newInstance());
        }
        c.close();
        DatabaseManager.getInstance().closeDatabase();

        return hay;
    }

    /**
     * Ends this screen and opens the driver login.
     */
    private void setCloseSession() {

        finish();

        Intent mIntent = new Intent(Activity_Repartidor.this, Activity_Login_Rep.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // This second setFlags call replaces the flags set on the line before, so the intent
        // starts with SINGLE_TOP, NEW_TASK and CLEAR_TOP.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);

    }
}
