package tablet.sp.ediciones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.CloudServer;
import tablet.sp.Activity_Login_Rep;
import tablet.sp.Activity_Repartidor;
import tablet.sp.App;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.repartidor.Rep_Detalle;
import tablet.sp.frag.repartidor.Rep_Pedidos;
import tablet.sp.gps.LocationService;

/** Courier edition: licence 3 of the stand-in's second account (solution 9, PIN 123456). */
@RunWith(RobolectricTestRunner.class)
public class RepartidorTest {

    private static LocationService servicio;

    /** Stops the location service's minute timer, which would otherwise report into the next test. */
    @After
    public void pararGps() {
        if (servicio != null) servicio.onDestroy();
        servicio = null;
        Edicion.terminar();
    }

    static String uno(String sql) {
        Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery(sql, null);
        String v = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        DatabaseManager.getInstance().closeDatabase();
        return v;
    }

    static Map<String, Object> servidor(String sql) throws Exception {
        return CloudServer.store().first("tsp_reparto", sql);
    }

    static void pin(Activity a, String pin) {
        int[] d = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
        for (char c : pin.toCharArray()) a.findViewById(d[c - '0']).performClick();
        Flow.idle();
    }

    /** The message dialog shown last (a loading dialog may have come after it). */
    static SweetAlertDialog alerta() {
        java.util.List<android.app.Dialog> all = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--)
            if (all.get(i) instanceof SweetAlertDialog) return (SweetAlertDialog) all.get(i);
        return null;
    }

    static String titulo() {
        return alerta().getTitleText();
    }

    static void confirmar() {
        alerta().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Flow.idle();
    }

    static Fragment cuerpo(Activity_Repartidor r) {
        return r.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /** Installed courier device, PIN typed, location granted and on. */
    static Activity_Repartidor entrar() throws Exception {
        return entrar("REPA-0000-0000-0003");
    }

    /** The same with the given courier licence (PIN 123456). */
    static Activity_Repartidor entrar(String licencia) throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity login = Edicion.instalar(licencia);
        assertTrue(login instanceof Activity_Login_Rep);
        pin(login, "123456");
        Activity_Repartidor r = Flow.next(login, Activity_Repartidor.class);
        assertNotNull(r);
        return r;
    }

    /** The location service Android starts for the courier screen, with a fix from the run. */
    static LocationService gps(double lat, double lon) {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent i = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), i.getComponent().getClassName());
        LocationService s = Robolectric.buildService(LocationService.class, i).create().startCommand(0, 1).get();
        servicio = s;
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        Flow.idle();
        return s;
    }

    /** The courier login (wrong PIN first), then the drawer: about, printer set-up, log out. */
    @Test
    public void entraConPinYMenu() throws Exception {
        Activity login = Edicion.instalar("REPA-0000-0000-0003");
        // the installation registered this device on its licence and chose the courier edition
        assertEquals("E1D2C3B4A5F60718", CloudServer.store().first("PUBLIC", "SELECT seriepda FROM licencias WHERE id_lic = 3").get("seriepda"));
        assertEquals(login.getString(R.string.repartidor), uno("SELECT version_config FROM tab_config"));
        pin(login, "111111");
        assertEquals(login.getString(R.string.contrasenia_incorrecta), titulo());
        assertTrue(login.findViewById(R.id.pass6).isEnabled());
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
        pin(login, "123456");
        Activity_Repartidor r = Flow.next(login, Activity_Repartidor.class);
        assertNotNull(r);
        // rep_login brought the account's settings
        assertEquals("Gracias por su compra", uno("SELECT ticket_cabecero FROM tab_config"));
        assertEquals("Reparto de prueba", uno("SELECT empresa_config FROM tab_config"));
        assertTrue(cuerpo(r) instanceof Rep_Pedidos);
        // a new install starts busy
        assertEquals(View.VISIBLE, r.btnOcupado.getVisibility());
        assertEquals("Reparto de prueba", ((TextView) r.findViewById(R.id.lblNombre)).getText().toString());
        r.findViewById(R.id.nav_acercade).performClick();
        Flow.idle();
        assertEquals("AcercaDe", cuerpo(r).getClass().getSimpleName());
        pruebaImpresion(r);
        r.findViewById(R.id.nav_session).performClick();
        Flow.idle();
        assertTrue(r.isFinishing());
        assertEquals(Activity_Login_Rep.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
    }

    /** A setting the account never filled in (NULL on the server) does not stop the courier's login. */
    @Test
    public void entraConAjusteSinLlenar() throws Exception {
        Activity login = Edicion.instalar("REPA-0000-0000-0003");
        CloudServer.store().update("tsp_reparto", "UPDATE tab_config SET mit_device = NULL");
        try {
            pin(login, "123456");
        } finally {
            CloudServer.store().update("tsp_reparto", "UPDATE tab_config SET mit_device = ''");
        }
        assertNotNull(Flow.next(login, Activity_Repartidor.class));
    }

    /** Printer set-up from the drawer: a paired Zebra, test print. */
    static void pruebaImpresion(androidx.fragment.app.FragmentActivity a) throws Exception {
        android.bluetooth.BluetoothAdapter bt = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        android.bluetooth.BluetoothDevice zebra = bt.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(zebra).setName("Zebra ZQ110");
        shadowOf(bt).setBondedDevices(java.util.Collections.singleton(zebra));
        a.findViewById(R.id.nav_config).performClick();
        Flow.idle();
        View c = a.getSupportFragmentManager().findFragmentById(R.id.container_body).getView();
        ((tablet.sp.widgets.WidgetSpinner) c.findViewById(R.id.spinnerTpoImpresoraBT1)).getSpinner().setSelection(9);
        ((tablet.sp.widgets.WidgetSpinner) c.findViewById(R.id.spinnerBluetooth1)).getSpinner().setSelection(1);
        Flow.idle();
        c.findViewById(R.id.btnPruebaBT1).performClick();
        Flow.idle();
        java.io.File out = printerout.PrinterOut.file("zebra");
        assertTrue(out.exists());
        String impreso = new String(java.nio.file.Files.readAllBytes(out.toPath()), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(impreso, impreso.contains("Prueba de impresion"));
    }

    /** Marks the courier available (btnOcupado) and lists the orders the server assigned. */
    static RecyclerView disponible(Activity_Repartidor r) {
        r.btnOcupado.performClick();
        Flow.idle();
        assertEquals(r.getString(R.string.cambio_de_estatus_a_disponible), titulo());
        confirmar();
        return cuerpo(r).getView().findViewById(R.id.recycler);
    }

    /** The courier goes available, his orders come down, and his position is reported. */
    @Test
    public void disponibleConUbicacionDescargaPedidos() throws Exception {
        Activity_Repartidor r = entrar();
        gps(19.4326, -99.1332);
        RecyclerView rv = disponible(r);
        assertEquals("1", uno("SELECT id_sinc FROM tab_config"));
        assertEquals(View.VISIBLE, r.btnDisponible.getVisibility());
        Map<String, Object> lic = CloudServer.store().first("PUBLIC", "SELECT latitud, longitud, band_activo FROM licencias WHERE id_lic = 3");
        assertEquals("19.4326", lic.get("latitud"));
        // the two orders assigned to this courier, total with the delivery fee
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("2", uno("SELECT COUNT(*) FROM tab_pedidos"));
        assertEquals("38.20", ((TextView) rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.txtCantidad)).getText().toString());
        // the service's minute report (first one 30 s after start) sends the latest fix, active
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(19.5);
        l.setLongitude(-99.2);
        l.setAccuracy(3);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) r.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        assertTrue(Edicion.esperar(40000, () -> {
            try {
                return "19.5".equals(CloudServer.store().first("PUBLIC", "SELECT latitud FROM licencias WHERE id_lic = 3").get("latitud"));
            } catch (Exception e) {
                return false;
            }
        }));
        lic = CloudServer.store().first("PUBLIC", "SELECT longitud, band_activo FROM licencias WHERE id_lic = 3");
        assertEquals("-99.2", lic.get("longitud"));
        assertEquals(1, ((Number) lic.get("band_activo")).intValue());
        assertNotNull(uno("SELECT hora_gps FROM tab_fechas"));
    }

    /** The route started, the address and its map, the arrival, and a call to the customer. */
    @Test
    public void iniciaRecorridoLlegaYLlama() throws Exception {
        Activity_Repartidor r = entrar();
        gps(19.4326, -99.1332);
        RecyclerView rv = disponible(r);
        rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.btnDetail).performClick();
        Flow.idle();
        assertTrue(cuerpo(r) instanceof Rep_Detalle);
        View v = cuerpo(r).getView();
        v.findViewById(R.id.btnIniciar).performClick();
        Flow.idle();
        confirmar();
        assertEquals(r.getString(R.string.recorrido_iniciado), titulo());
        confirmar();
        assertEquals("2", uno("SELECT id_estatus FROM tab_cabecero WHERE id_ped = 1"));
        assertEquals("3", uno("SELECT id_sinc FROM tab_config"));
        assertEquals(2, ((Number) servidor("SELECT id_estatus FROM tab_repartidores_pedidos WHERE id_ped = 1").get("id_estatus")).intValue());
        assertEquals(View.GONE, v.findViewById(R.id.btnCobrar).getVisibility());
        // the address tab
        com.google.android.material.tabs.TabLayout tabs = v.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        Flow.idle();
        assertEquals("Calle 5 num 10", ((TextView) r.findViewById(R.id.txtDireccion)).getText().toString());
        // the map: the destination pin, my-location layer on, the camera framing both
        Fragment u = r.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        com.google.android.gms.maps.GoogleMap[] mapa = new com.google.android.gms.maps.GoogleMap[1];
        ((com.google.android.gms.maps.SupportMapFragment) u.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> mapa[0] = m);
        Flow.idle();
        assertEquals(1, mapa[0].getMarkers().size());
        com.google.android.gms.maps.model.Marker pin = mapa[0].getMarkers().get(0);
        assertEquals("R-1|Calle 5 num 10|19.44|-99.14", pin.getTitle() + "|" + pin.getSnippet() + "|" + pin.getPosition().latitude + "|" + pin.getPosition().longitude);
        assertTrue(mapa[0].isMyLocationEnabled());
        com.google.android.gms.maps.model.LatLngBounds b = mapa[0].getCamera().bounds;
        assertEquals("19.4326|-99.14|19.44|-99.1332", b.southwest.latitude + "|" + b.southwest.longitude + "|" + b.northeast.latitude + "|" + b.northeast.longitude);
        // the arrival
        v.findViewById(R.id.btnLlegada).performClick();
        Flow.idle();
        confirmar();
        confirmar();
        assertEquals("3", uno("SELECT id_estatus FROM tab_cabecero WHERE id_ped = 1"));
        assertEquals(3, ((Number) servidor("SELECT id_estatus FROM tab_repartidores_pedidos WHERE id_ped = 1").get("id_estatus")).intValue());
        assertEquals(View.VISIBLE, v.findViewById(R.id.btnCobrar).getVisibility());
        // the call to the customer
        v.findViewById(R.id.btnLlamar).performClick();
        Flow.idle();
        confirmar();
        Intent call = shadowOf(r).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5551234567", call.getDataString());
    }

    /** Takes the first order, starts the route and reports arrival; returns the charge screen. */
    static View alCobro(Activity_Repartidor r) {
        RecyclerView rv = disponible(r);
        rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.btnDetail).performClick();
        Flow.idle();
        View v = cuerpo(r).getView();
        for (int b : new int[]{R.id.btnIniciar, R.id.btnLlegada}) {
            v.findViewById(b).performClick();
            Flow.idle();
            confirmar();
            confirmar();
        }
        v.findViewById(R.id.btnCobrar).performClick();
        Flow.idle();
        confirmar();
        return cuerpo(r).getView();
    }

    static void teclas(View v, String s) {
        int[] d = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
        for (char c : s.toCharArray()) v.findViewById(c == '.' ? R.id.btnPunto : d[c - '0']).performClick();
        Flow.idle();
    }

    /**
     * The charge with card and cash: the cash row keeps only what stays in the drawer (total less
     * the other payments) and the change; then handing the money in sends the unsent payments.
     */
    @Test
    public void cobraConTarjetaYEfectivoYEntregaElDinero() throws Exception {
        Activity_Repartidor r = entrar();
        gps(19.4326, -99.1332);
        View c = alCobro(r);
        assertEquals("38.20", ((TextView) c.findViewById(R.id.txtSaldoRestante)).getText().toString());
        // card: 20.00 with the last four digits typed on the keypad
        RecyclerView tipos = c.findViewById(R.id.recyclerTposPagos);
        tipos.scrollToPosition(1);
        Flow.idle();
        tipos.getLayoutManager().findViewByPosition(1).findViewById(R.id.btnTpoPago).performClick();
        Flow.idle();
        ((TextView) c.findViewById(R.id.txtRecibido)).setText("20");
        teclas(c, "4321");
        c.findViewById(R.id.btnGuardar).performClick();
        Flow.idle();
        assertEquals("18.20", ((TextView) c.findViewById(R.id.txtSaldoRestante)).getText().toString());
        // cash: 20, 1.80 back
        tipos.scrollToPosition(0);
        Flow.idle();
        tipos.getLayoutManager().findViewByPosition(0).findViewById(R.id.btnTpoPago).performClick();
        teclas(c, "20");
        c.findViewById(R.id.btnGuardar).performClick();
        Flow.idle();
        assertEquals("1.80", ((TextView) c.findViewById(R.id.txtCambio)).getText().toString());
        c.findViewById(R.id.btnGuardar).performClick();
        Flow.idle();
        confirmar();
        assertEquals(r.getString(R.string.venta_guardada_con_exito), titulo());
        assertEquals("20.00|0.00|4321", uno("SELECT printf('%.2f|%.2f|', total_pago, cambio_pago) || ref_pago FROM tab_detPedidosPagos WHERE id_tpoPago = 3"));
        assertEquals("18.20|1.80", uno("SELECT printf('%.2f|%.2f', total_pago, cambio_pago) FROM tab_detPedidosPagos WHERE id_tpoPago = 1"));
        assertEquals("1", uno("SELECT estatus_ped FROM tab_pedidos WHERE id_ped = 1"));
        assertEquals("0", uno("SELECT COUNT(*) FROM tab_cabecero"));
        assertEquals(4, ((Number) servidor("SELECT id_estatus FROM tab_repartidores_pedidos WHERE id_ped = 1").get("id_estatus")).intValue());
        // back on duty before handing the money in: the list is downloaded again, R-2 still to deliver
        assertEquals(1, disponible(r).getAdapter().getItemCount());
        // handing the money in: the delivered order with its unsent cash
        r.findViewById(R.id.nav_pedidos_entregados).performClick();
        Flow.idle();
        View e = cuerpo(r).getView();
        assertEquals(1, ((RecyclerView) e.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertTrue(((TextView) e.findViewById(R.id.txtEfectivo)).getText().toString().contains("18.20"));
        e.findViewById(R.id.btnEntregar).performClick();
        Flow.idle();
        confirmar();
        confirmar();
        assertEquals("0", uno("SELECT COUNT(*) FROM tab_detPedidosPagos WHERE id_sinc <> 6"));
        assertEquals(2, ((Number) servidor("SELECT COUNT(*) AS n FROM tab_detPedidosPagos WHERE folio_ped = 'R-1'").get("n")).intValue());
    }

    /** Going busy with an order under way asks to hand it back, then wipes the order tables. */
    @Test
    public void ocupadoConPedidoBorraLoDescargado() throws Exception {
        Activity_Repartidor r = entrar();
        gps(19.4326, -99.1332);
        RecyclerView rv = disponible(r);
        rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.btnDetail).performClick();
        Flow.idle();
        cuerpo(r).getView().findViewById(R.id.btnIniciar).performClick();
        Flow.idle();
        confirmar();
        confirmar();
        assertEquals(View.VISIBLE, r.btnOcupado.getVisibility());
        r.btnOcupado.performClick();
        Flow.idle();
        assertEquals(r.getString(R.string.mensaje_cancelar_y_reasignar), titulo());
        confirmar();
        assertEquals(r.getString(R.string.cambio_de_estatus_a_ocupado), titulo());
        confirmar();
        for (String t : new String[]{"tab_cabecero", "tab_pedidos", "tab_detpedidos", "tab_empv", "tab_productos", "tab_tpopagos"})
            assertEquals(t, "0", uno("SELECT COUNT(*) FROM " + t));
        assertEquals("3", uno("SELECT id_sinc FROM tab_config"));
        assertTrue(cuerpo(r) instanceof Rep_Pedidos);
        assertEquals(View.VISIBLE, cuerpo(r).getView().findViewById(R.id.txtMessage).getVisibility());
    }

    /** With location off the courier screen sends the user to the location settings. */
    @Test
    public void sinUbicacionPideActivarla() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(false);
        Activity login = Edicion.instalar("REPA-0000-0000-0003");
        pin(login, "123456");
        Activity_Repartidor r = Flow.next(login, Activity_Repartidor.class);
        assertEquals(r.getString(R.string.tu_configuracion_de_localizacion_esta_deshabilitada), titulo());
        confirmar();
        org.robolectric.shadows.ShadowActivity.IntentForResult i = shadowOf(r).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, i.intent.getAction());
        assertEquals(102, i.requestCode);
        assertEquals(null, shadowOf(app).getNextStartedService());
    }
}
