package tablet.sp.ediciones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;
import stubs.server.Store;
import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;

/**
 * Digital-buy and deliveries screens of the cloud point of sale, on orders that the customer app
 * and the deliveries service left on the test account (this test's own, taken out at the end).
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveriesTest {

    @After
    public void terminar() {
        Edicion.terminar();
    }

    private static final String[] PEDIDOS = {
            "(901, 1, 1, 7, 'D-1', 1, 901, 1, 50, 0, 0, 50, 0, 'Calle 9', '19.40', '-99.10')",
            "(902, 1, 1, 7, 'D-2', 1, 901, 1, 30, 0, 0, 30, 0, 'Calle 9', '19.40', '-99.10')",
            "(903, 1, 1, 4, 'B-1', 1, 901, 1, 20, 0, 0, 20, 0, '', '', '')",
            "(904, 1, 1, 5, 'B-2', 1, 901, 1, 35, 0, 0, 35, 0, '', '', '')"};

    private static java.util.Map<String, Object> antes;

    static void pedidos(Store s) throws Exception {
        antes = s.first("tsp_demo", "SELECT band_app_cliente_sucursal, band_app_cliente_deliveries FROM tab_config");
        s.update("tsp_demo", "UPDATE tab_config SET band_app_cliente_sucursal = 's', band_app_cliente_deliveries = 's'");
        s.update("tsp_demo", "INSERT INTO tab_empv(id_empv, cve_empv, nom_empv, apat_empv, amat_empv, cel_empv, email_empv, id_sinc) VALUES(901, '901', 'Luis', 'Mora', 'Paz', '5550001111', 'luis@example.com', 6)");
        for (String p : PEDIDOS)
            s.update("tsp_demo", "INSERT INTO tab_pedidos(id_ped, id_lic, id_sucursal, id_tpoPed, folio_ped, id_usu, id_empv, cant_ped, subtotal_ped, iva_ped, desc_ped, total_ped, "
                    + "estatus_ped, direccion_ped, latitud_ped, longitud_ped) VALUES" + p);
        s.update("tsp_demo", "UPDATE tab_pedidos SET fecha_ped = CURRENT_TIMESTAMP, comision_ped = 0, comentario_ped = '', band_facturado = 'n', id_sinc = 6 WHERE id_ped > 900");
    }

    /**
     * D-1, assigned to the account's courier (licence 2), charged on the courier's own device in
     * cash (60 given, 10 back) and its money handed in; then that device's data is wiped, so the
     * point of sale installs as a second device.
     */
    private static void cobroDelRepartidor(Store s) throws Exception {
        s.upsert("tsp_demo", "tab_repartidores_pedidos", java.util.Map.of("id", 901, "id_lic", 1, "id_ped", 901, "id_lic_rep", 2,
                "id_estatus", 1, "desc_estatus", "Asignado", "nom_repartidor", "Repartidor 1", "id_sinc", 6));
        // the account's cash payment type, which the courier's order download brings
        s.update("tsp_demo", "DELETE FROM tab_tpoPagos WHERE id_tpoPago = 1");
        s.update("tsp_demo", "INSERT INTO tab_tpoPagos VALUES(1, 'Efectivo', 0, 6, CURRENT_TIMESTAMP)");
        tablet.sp.Activity_Repartidor r = RepartidorTest.entrar("DEMO-0000-0000-0002");
        tablet.sp.gps.LocationService gps = RepartidorTest.gps(19.40, -99.10);
        View c = RepartidorTest.alCobro(r);
        RepartidorTest.teclas(c, "60");
        for (int i = 0; i < 2; i++) {                          // APLICAR, then PAGAR
            c.findViewById(R.id.btnGuardar).performClick();
            Flow.idle();
        }
        RepartidorTest.confirmar();
        r.findViewById(R.id.nav_pedidos_entregados).performClick();
        Flow.idle();
        RepartidorTest.cuerpo(r).getView().findViewById(R.id.btnEntregar).performClick();
        Flow.idle();
        RepartidorTest.confirmar();
        RepartidorTest.confirmar();
        gps.onDestroy();
        Edicion.terminar();
        org.robolectric.RuntimeEnvironment.getApplication().deleteDatabase("TabletSP.db");
    }

    static void quitar(Store s) throws Exception {
        s.update("tsp_demo", "UPDATE tab_config SET band_app_cliente_sucursal = ?, band_app_cliente_deliveries = ?",
                antes.get("band_app_cliente_sucursal"), antes.get("band_app_cliente_deliveries"));
        s.update("tsp_demo", "DELETE FROM tab_detPedidosPagos WHERE id_ped > 900");
        s.update("tsp_demo", "DELETE FROM tab_detPedidos WHERE id_ped > 900");
        s.update("tsp_demo", "DELETE FROM tab_repartidores_pedidos WHERE id_ped > 900");
        s.update("tsp_demo", "DELETE FROM tab_pedidos WHERE id_ped > 900");
        s.update("tsp_demo", "DELETE FROM tab_empv WHERE id_empv = 901");
    }

    @Test
    public void entregasYRepartos() throws Exception {
        Flow.servers();
        Store s = CloudServer.store();
        pedidos(s);
        try {
            cobroDelRepartidor(s);
            recorrido(Flow.cloudAdmin());
        } finally {
            quitar(s);
        }
    }

    /** A paid customer-app order's ticket, mailed as a PDF and printed on the built-in printer. */
    @Test
    public void correoEImpresion() throws Exception {
        Flow.servers();
        Store s = CloudServer.store();
        pedidos(s);
        java.util.Map<String, Object> cfg = s.first("tsp_demo", "SELECT opcion_paperless, usb_config, usb_rollo FROM tab_config");
        s.update("tsp_demo", "INSERT INTO tab_detPedidosPagos(id_detPedPago, id_lic, id_sucursal, id_ped, folio_ped, id_tpoPago, total_pago, cambio_pago, ref_pago, id_sinc) VALUES(903, 1, 1, 903, 'B-1', 1, 20, 0, '', 6)");
        s.update("tsp_demo", "UPDATE tab_config SET opcion_paperless = 'Ambas', usb_config = 'EC Line', usb_rollo = 2");
        try {
            Activity_Frame af = pedidoB1();
            View e = af.getSupportFragmentManager().findFragmentById(R.id.container_body).getView();
            assertEquals(View.VISIBLE, e.findViewById(R.id.btnEmail).getVisibility());
            int antes = CloudServer.receivedMail().length;
            e.findViewById(R.id.btnEmail).performClick();
            Flow.idle();
            android.app.Dialog d = Flow.lastDialog();
            assertEquals("luis@example.com", ((android.widget.EditText) d.findViewById(R.id.txtEmail)).getText().toString());
            d.findViewById(R.id.btnEnviar).performClick();
            Flow.idle();
            javax.mail.internet.MimeMessage[] m = CloudServer.receivedMail();
            assertEquals(antes + 1, m.length);
            assertEquals("Ticket_B-1", m[antes].getSubject());
            assertEquals("luis@example.com", m[antes].getAllRecipients()[0].toString());
            javax.mail.BodyPart pdf = ((javax.mail.Multipart) m[antes].getContent()).getBodyPart(0);
            assertEquals("Ticket_B-1.pdf", pdf.getFileName());
            java.io.ByteArrayOutputStream o = new java.io.ByteArrayOutputStream();
            pdf.getDataHandler().writeTo(o);
            String texto = new String(o.toByteArray(), "ISO-8859-1"); // the whole ticket: its total and payment too
            assertTrue(texto, texto.startsWith("%PDF") && texto.contains("(20.00) Tj") && texto.contains("(Efectivo"));
            // the print button: the ticket on the built-in EC Line printer
            assertEquals(View.VISIBLE, e.findViewById(R.id.btnImprimir).getVisibility());
            e.findViewById(R.id.btnImprimir).performClick();
            Flow.idle();
            String impreso = new String(java.nio.file.Files.readAllBytes(printerout.PrinterOut.file("ec_line").toPath()), "UTF-8");
            assertTrue(impreso, impreso.contains("B-1"));
        } finally {
            s.update("tsp_demo", "UPDATE tab_config SET opcion_paperless = ?, usb_config = ?, usb_rollo = ?", cfg.get("opcion_paperless"), cfg.get("usb_config"), cfg.get("usb_rollo"));
            quitar(s);
        }
    }

    /** The admin's cloud login; the orders come down with the deliveries screen's download, then order B-1 is selected on the customer-app screen. */
    private static Activity_Frame pedidoB1() throws Exception {
        Activity_Frame af = Flow.cloudAdmin();
        af.findViewById(R.id.linearDeliveries).performClick();
        assertTrue(Edicion.esperar(20000, () -> lista(af) != null && lista(af).getAdapter().getItemCount() == 2));
        sinSondeo(af);
        Flow.idle();
        RepartidorTest.alerta().dismiss();
        af.findViewById(R.id.linearDigitalBuy).performClick();
        Flow.idle();
        Flow.tapRow(lista(af), 0);
        return af;
    }

    /** A customer-app order with a line still to return: its returns button opens the return screen on that order. */
    @Test
    public void devolucion() throws Exception {
        Flow.servers();
        Store s = CloudServer.store();
        pedidos(s);
        s.update("tsp_demo", "INSERT INTO tab_detPedidos(id_detPed, id_lic, id_sucursal, id_ped, folio_ped, linea_ped, id_prod, cant_prod, precio_unit, total_unit, total_prod, id_sinc) VALUES(903, 1, 1, 903, 'B-1', 1, 1, 1, 20, 20, 20, 6)");
        try {
            Activity_Frame af = pedidoB1();
            View e = af.getSupportFragmentManager().findFragmentById(R.id.container_body).getView();
            assertEquals(View.VISIBLE, e.findViewById(R.id.btnDevoluciones).getVisibility());
            e.findViewById(R.id.btnDevoluciones).performClick();
            Flow.idle();
            androidx.fragment.app.Fragment f = af.getSupportFragmentManager().findFragmentById(R.id.container_body);
            assertTrue(String.valueOf(f), f instanceof tablet.sp.frag.venta.Devolucion);
            assertEquals("B-1", ((android.widget.TextView) f.getView().findViewById(R.id.txtTicket)).getText().toString());
        } finally {
            quitar(s);
        }
    }

    /** B-2 paid with two card charges on the Billpocket app, then the payment closed and confirmed: each charge is refunded. */
    @Test
    public void cerrarConDosCargosReembolsaCadaUno() throws Exception {
        Flow.servers();
        Store s = CloudServer.store();
        pedidos(s);
        s.update("tsp_demo", "UPDATE tab_config SET tarjeta_presencial = 's'");
        try {
            Activity_Frame af = pedidoB1();
            android.content.pm.PackageInfo bp = new android.content.pm.PackageInfo();
            bp.packageName = "com.billpocket.billpocket";
            org.robolectric.Shadows.shadowOf(af.getPackageManager()).installPackage(bp);
            Flow.tapRow(lista(af), 1);
            af.findViewById(R.id.btnLiquidar).performClick();
            Flow.idle();
            RepartidorTest.confirmar();
            View c = af.getSupportFragmentManager().findFragmentById(R.id.container_body).getView();
            RecyclerView tipos = c.findViewById(R.id.recyclerTposPagos);
            tipos.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            tipos.layout(0, 0, 1280, 4000);
            for (int i = 0; i < tipos.getChildCount(); i++) {
                android.widget.TextView t = tipos.getChildAt(i).findViewById(R.id.btnTpoPago);
                if (t.getText().toString().equals(af.getString(R.string.tarjeta_de_credito))) t.performClick();
            }
            Flow.idle();
            for (String tx : new String[]{"7001", "7002"}) {
                ((android.widget.TextView) c.findViewById(R.id.txtRecibido)).setText("10");
                c.findViewById(R.id.btnGuardar).performClick();
                Flow.idle();
                android.content.Intent cargo = org.robolectric.Shadows.shadowOf(af).getNextStartedActivityForResult().intent;
                com.billpocket.libs.integration.BPPaymentResponse.setApproval(new java.math.BigDecimal("10.00"), "AUT" + tx, "A0001", tx, "15/12/2026 10:00", "****4242", "Banco", "VISA");
                org.robolectric.Shadows.shadowOf(af).receiveResult(cargo, android.app.Activity.RESULT_OK, new android.content.Intent());
                Flow.idle();
            }
            assertEquals("15.00", ((android.widget.TextView) c.findViewById(R.id.txtSaldoRestante)).getText().toString());
            c.findViewById(R.id.btnCerrar).performClick();
            Flow.idle();
            assertEquals(af.getString(R.string.desea_cancelar_la_venta_se_cancelara_la_transaccion_bancaria), RepartidorTest.titulo());
            RepartidorTest.confirmar();
            int reembolsos = 0;
            for (org.robolectric.shadows.ShadowActivity.IntentForResult i; (i = org.robolectric.Shadows.shadowOf(af).getNextStartedActivityForResult()) != null; )
                if (i.intent.getIntExtra("transactionType", 0) == 2) reembolsos++;
            assertEquals(2, reembolsos);
        } finally {
            s.update("tsp_demo", "UPDATE tab_config SET tarjeta_presencial = 'n'");
            quitar(s);
        }
    }

    /** The courier poll (every 20 s) ends when the screen is left, as imgCerrar does. */
    static void sinSondeo(Activity_Frame af) {
        if (af.hiloRepartidores != null) af.hiloRepartidores.cancel(true);
        af.hiloRepartidores = null;
    }

    /** Deliveries downloaded, one rejected, one's money received; then digital-buy orders listed, delivered and paid. */
    private void recorrido(Activity_Frame af) throws Exception {
        assertEquals(View.VISIBLE, af.findViewById(R.id.linearDeliveries).getVisibility());
        af.findViewById(R.id.linearDeliveries).performClick();
        assertTrue(Edicion.esperar(20000, () -> lista(af) != null && lista(af).getAdapter().getItemCount() == 2));
        View d = af.getSupportFragmentManager().findFragmentById(R.id.container_body).getView();
        RecyclerView rv = lista(af);
        sinSondeo(af);
        Flow.idle();
        assertEquals("4", RepartidorTest.uno("SELECT COUNT(*) FROM tab_pedidos WHERE estatus_ped = 0"));
        // reject D-2
        RepartidorTest.alerta().dismiss();
        rv.scrollToPosition(1);
        Flow.idle();
        rv.getLayoutManager().findViewByPosition(1).findViewById(R.id.btnRechazar).performClick();
        Flow.idle();
        RepartidorTest.confirmar();
        sinSondeo(af);
        Flow.idle();
        assertEquals("0", RepartidorTest.uno("SELECT COUNT(*) FROM tab_pedidos WHERE folio_ped = 'D-2'"));
        assertEquals(2, ((Number) s("SELECT estatus_ped FROM tab_pedidos WHERE id_ped = 902")).intValue());
        // D-1's money, the 50 kept of 60 given
        rv.scrollToPosition(0);
        Flow.idle();
        CheckBox box = rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.check);
        assertTrue(box.isShown() && box.isEnabled());          // its money handed in, the till can tick it
        box.performClick();
        d.findViewById(R.id.btnRecibirDinero).performClick();
        Flow.idle();
        RepartidorTest.confirmar();
        assertTrue(RepartidorTest.titulo(), RepartidorTest.titulo().endsWith("$ 50.00"));
        assertEquals("1", RepartidorTest.uno("SELECT estatus_ped FROM tab_pedidos WHERE folio_ped = 'D-1'"));
        assertEquals("50.00|10.00", RepartidorTest.uno("SELECT printf('%.2f|%.2f', total_pago, cambio_pago) FROM tab_detPedidosPagos WHERE folio_ped = 'D-1'"));
        RepartidorTest.confirmar();
        // opened again, D-1 does not come back: its money is received
        af.findViewById(R.id.linearDeliveries).performClick();
        assertTrue(Edicion.esperar(20000, () -> af.hiloRepartidores != null));
        sinSondeo(af);
        Flow.idle();
        assertEquals(0, lista(af).getAdapter().getItemCount());
        // the digital-buy list: the customer app's order, with its badge
        af.findViewById(R.id.linearDigitalBuy).performClick();
        Flow.idle();
        assertEquals("2", ((tablet.sp.App) af.getApplication()).txtCart_badge.getText().toString());
        RecyclerView b = lista(af);
        assertEquals(2, b.getAdapter().getItemCount());
        Flow.tapRow(b, 0);
        View e = af.getSupportFragmentManager().findFragmentById(R.id.container_body).getView();
        // deliver B-1
        e.findViewById(R.id.btnEntregar).performClick();
        Flow.idle();
        RepartidorTest.confirmar();
        assertEquals(af.getString(R.string.pedido_entregado_con_exito), RepartidorTest.titulo());
        assertEquals("1", RepartidorTest.uno("SELECT estatus_ped FROM tab_pedidos WHERE folio_ped = 'B-1'"));
        assertEquals(1, ((Number) s("SELECT estatus_ped FROM tab_pedidos WHERE id_ped = 903")).intValue());
        assertEquals(1, b.getAdapter().getItemCount());
        // pay the pre-sale order B-2, 40 in cash for 35
        Flow.tapRow(b, 0);
        e.findViewById(R.id.btnLiquidar).performClick();
        Flow.idle();
        RepartidorTest.confirmar();
        View c = af.getSupportFragmentManager().findFragmentById(R.id.container_body).getView();
        RepartidorTest.teclas(c, "40");
        c.findViewById(R.id.btnGuardar).performClick();
        Flow.idle();
        assertEquals("5.00", ((android.widget.TextView) c.findViewById(R.id.txtCambio)).getText().toString());
        c.findViewById(R.id.btnGuardar).performClick();
        Flow.idle();
        RepartidorTest.confirmar();
        assertEquals(RepartidorTest.titulo(), "1", RepartidorTest.uno("SELECT estatus_ped FROM tab_pedidos WHERE folio_ped = 'B-2'"));
        // its ticket on screen says it is delivered
        RecyclerView t = c.findViewById(R.id.recycletTicket);
        t.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        t.layout(0, 0, 800, 6000);
        android.widget.TextView entregado = t.getChildAt(0).findViewById(R.id.txtEntregado);
        assertTrue(entregado.isShown() && entregado.getText().toString().equals(af.getString(R.string.pedido_entregado)));
        // its payment under a new id (D-1's is 1), not 0, which the next such order would overwrite
        assertEquals("2|35.00|5.00", RepartidorTest.uno("SELECT id_detPedPago || printf('|%.2f|%.2f', total_pago, cambio_pago) FROM tab_detPedidosPagos WHERE folio_ped = 'B-2'"));
        assertEquals("35.00|0.00", RepartidorTest.uno("SELECT printf('%.2f|%.2f', total_pago, porc_comision) FROM tab_deliveries"));
        assertEquals(1, ((Number) s("SELECT estatus_ped FROM tab_pedidos WHERE id_ped = 904")).intValue());
        assertEquals(1, ((Number) s("SELECT COUNT(*) AS n FROM tab_detPedidosPagos WHERE folio_ped = 'B-2'")).intValue());
    }

    static RecyclerView lista(Activity_Frame af) {
        androidx.fragment.app.Fragment f = af.getSupportFragmentManager().findFragmentById(R.id.container_body);
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.recycler);
    }

    private static Object s(String sql) throws Exception {
        return CloudServer.store().first("tsp_demo", sql).values().iterator().next();
    }
}
