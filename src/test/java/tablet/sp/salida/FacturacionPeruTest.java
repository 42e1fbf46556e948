package tablet.sp.salida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tablet.sp.salida.Salida.click;
import static tablet.sp.salida.Salida.elegir;
import static tablet.sp.salida.Salida.texto;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.server.CloudServer;
import tablet.sp.Activity_Frame;
import tablet.sp.Activity_Instalacion;
import tablet.sp.Flow;
import tablet.sp.LauncherActivity;
import tablet.sp.R;
import tablet.sp.Start;
import tablet.sp.Activity_Login;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.venta.venta.Cobrar;
import tablet.sp.widgets.WidgetSpinner;

/** Peruvian e-invoicing on a lite installation for Peru, sent to the SUNAT stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FacturacionPeruTest {

    @After
    public void fin() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** The lite installation of Flow.installLite, with the given currency and country picked on AccountLite; logged in as the administrator. */
    static Activity_Frame instalar(String moneda, int pais) {
        Activity_Instalacion w = Flow.wizard(true);
        Flow.type(w, R.id.txtEmail, "demo@example.com");
        Flow.type(w, R.id.txtPassword, "demo");
        Flow.click(w, R.id.btnContinue);
        escoger(w, R.id.spinnerCoin, moneda);
        escoger(w, R.id.spinnerCountry, w.getString(pais));
        Flow.click(w, R.id.btnNext);
        RecyclerView est = w.findViewById(R.id.recyclerEstablishment);
        est.getLayoutManager().findViewByPosition(0).findViewById(R.id.image).performClick();
        Flow.idle();
        Flow.click(w, R.id.btnNext);
        Flow.click(w, R.id.btnAceptar);
        w.findViewById(R.id.imgOk).performClick();
        assertEquals(LauncherActivity.class.getName(), org.robolectric.Shadows.shadowOf(w).getNextStartedActivity().getComponent().getClassName());
        Activity a = Start.launch();
        Flow.idle();
        return Flow.login((Activity_Login) a, "567890");
    }

    static void escoger(Activity a, int id, String nombre) {
        Spinner s = ((WidgetSpinner) a.findViewById(id)).getSpinner();
        for (int i = 0; i < s.getCount(); i++)
            if (((BeanItemGeneral) s.getItemAtPosition(i)).name.equalsIgnoreCase(nombre)) s.setSelection(i);
        Flow.idle();
    }

    static String uno(String sql, String... args) {
        Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery(sql, args);
        String s = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        DatabaseManager.getInstance().closeDatabase();
        return s;
    }

    /** A finger tap on the row of rv that shows t. */
    static void tocar(RecyclerView rv, String t) {
        Salida.pantalla(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (!Salida.muestra(row, t)) continue;
            Flow.tap(rv, row);
            return;
        }
        throw new AssertionError("no row shows " + t);
    }

    /** Lite for Peru in soles, the starter catalogue of Salida, and the SUNAT settings with the given DNI amount limit. */
    private static Activity_Frame peru(String limiteDni) {
        Activity_Frame af = instalar("Nuevo Sol", R.string.peru);
        Salida.catalogo(af);
        String base = System.getProperty("tsp.api.url").replaceAll("/TabletSPoint/api/$", "/facturacion/");
        View config = Salida.configuracion(af);
        ((CompoundButton) config.findViewById(R.id.switchFacturacion)).setChecked(true);
        Flow.idle();
        texto(config, R.id.txtFacturacionRuta, base + "peru");
        texto(config, R.id.txtFacturacionToken, "token-pe");
        texto(config, R.id.txtFacturacionSerieBoleta, "B001");
        texto(config, R.id.txtFacturacionNumBoleta, "3");
        texto(config, R.id.txtFacturacionSerieFactura, "F001");
        texto(config, R.id.txtFacturacionNumFactura, "7");
        texto(config, R.id.txtFacturacionURLConsulta, base + "ruc");
        texto(config, R.id.txtFacturacionCantDNI, limiteDni);
        texto(config, R.id.txtFacturacionRFCPeru, "20100070970");
        Salida.guardar(config);
        return af;
    }

    private static String enviado(String nombre) throws Exception {
        return String.valueOf(CloudServer.store().first("PUBLIC", "SELECT documento FROM facturas_emitidas WHERE tipo = 'peru' AND nombre = ?", nombre).get("documento"));
    }

    /** The ticket shown after a Peruvian sale writes its total (10.00 + 16% = 11.60) in words, cents as NN/100. */
    @Test
    public void ticketConImporteEnLetras() {
        Activity_Frame af = peru("700");
        Cobrar cobrar = Salida.vender(af);
        RecyclerView ticket = cobrar.getView().findViewById(R.id.recycletTicket);
        Salida.pantalla(ticket);
        assertTrue(Salida.muestra(ticket, af.getString(R.string.once_) + " " + af.getString(R.string.con) + " 60/100 "));
    }

    /**
     * Above the DNI limit a counter sale is refused until a customer is chosen; the
     * customer found by RUC lookup is saved and handed back; the factura goes out with the factura
     * series and correlative and the customer's RUC (document type 6), and the correlative moves on.
     */
    @Test
    public void facturaConClientePorRuc() throws Exception {
        Activity_Frame af = peru("5");
        CloudServer.store().upsert("PUBLIC", "contribuyentes_peru", Map.of("ruc", "20601234567",
                "razonSocial", "Bodega Lima SAC", "direccion", "Av. Arequipa 100"));
        Cobrar cobrar = Salida.vender(af);
        String folio = cobrar.ticket.folio;
        click(cobrar.getView(), R.id.btnFacturacion);
        Dialog d = Salida.dialogo(R.id.btnAddClient);
        View v = d.findViewById(android.R.id.content);
        click(v, R.id.btnFacturar);
        EditText cliente = d.findViewById(R.id.txtCliente);
        assertEquals(af.getString(R.string.seleccione_el_cliente), String.valueOf(cliente.getError()));

        click(v, R.id.btnAddClient);
        View alta = Salida.dialogo(R.id.btnBuscar).findViewById(android.R.id.content);
        texto(alta, R.id.txtRUC, "20601234567");
        click(alta, R.id.btnBuscar);
        click(alta, R.id.btnGuardar);
        assertEquals("Av. Arequipa 100", uno("SELECT calle_empv FROM tab_empv WHERE cve_empv = '20601234567' AND rfc_empv = '20601234567' AND nom_empv = 'Bodega Lima SAC'"));
        assertEquals("Bodega Lima SAC", cliente.getText().toString());

        elegir(v, R.id.spinnerTpoComprobante, 1);
        click(v, R.id.btnFacturar);
        assertEquals("El documento se timbró exitosamente", Salida.titulo());
        String doc = enviado("1-F001-7");
        assertTrue(doc, doc.contains("cliente_tipo_de_documento|6|\r\ncliente_numero_de_documento|20601234567|\r\ncliente_denominacion|Bodega Lima SAC|"));
        Salida.confirmar();
        assertEquals("F001|7|20601234567", uno("SELECT serie || '|' || folio_factura || '|' || ruc_dni FROM tab_facturas_peru WHERE folio_ped = ?", folio));
        assertEquals("8|3", uno("SELECT facturacion_correlativo_factura || '|' || facturacion_correlativo_boleta FROM tab_config"));
    }

    /**
     * Below the DNI limit a counter sale gets a boleta with the boleta series
     * and correlative and the sale's totals, stored in tab_facturas_peru; the ticket screen then voids
     * it, refusing a blank reason first.
     */
    @Test
    public void boletaDeMostradorYAnulacion() throws Exception {
        Activity_Frame af = peru("700");
        Cobrar cobrar = Salida.vender(af);
        String folio = cobrar.ticket.folio;
        click(cobrar.getView(), R.id.btnFacturacion);
        Dialog d = Salida.dialogo(R.id.btnAddClient);
        View v = d.findViewById(android.R.id.content);
        assertEquals(af.getString(R.string.venta_mostrador), ((EditText) d.findViewById(R.id.txtCliente)).getText().toString());
        elegir(v, R.id.spinnerTpoComprobante, 2);
        click(v, R.id.btnFacturar);
        assertEquals("El documento se timbró exitosamente", Salida.titulo());
        String doc = enviado("2-B001-3");
        assertTrue(doc, doc.contains("cliente_tipo_de_documento|1|\r\ncliente_numero_de_documento|11111111|"));
        assertTrue(doc, doc.contains("total_gravada|10.00|") && doc.contains("total_igv|1.60|") && doc.contains("total|11.60|"));
        assertTrue(doc, doc.contains("item|NIU|001|Refresco|1.0|10.0|"));
        Salida.confirmar();
        assertEquals("B001|3|11111111|11.6|n", uno("SELECT serie || '|' || folio_factura || '|' || ruc_dni || '|' || total_factura || '|' || band_cancelacion "
                + "FROM tab_facturas_peru WHERE folio_ped = ?", folio));
        assertEquals("7|4", uno("SELECT facturacion_correlativo_factura || '|' || facturacion_correlativo_boleta FROM tab_config"));
        assertEquals("s", uno("SELECT band_facturado FROM tab_pedidos WHERE folio_ped = ?", folio));

        click(cobrar.getView(), R.id.btnCerrar);
        View b = af.findViewById(R.id.container_body);
        Flow.boton(af, R.id.btnTickets);
        texto(b, R.id.txtTicket, folio);
        click(b, R.id.btnBuscar);
        tocar(b.findViewById(R.id.recycler), folio);
        assertEquals(View.VISIBLE, b.findViewById(R.id.btnFacturacionCancelacion).getVisibility());
        click(b, R.id.btnFacturacionCancelacion);
        Salida.confirmar();
        Dialog anul = Salida.dialogo(R.id.txtMotivo);
        click(anul.findViewById(android.R.id.content), R.id.btnFacturar);
        assertEquals(af.getString(R.string.ingrese_el_motivo_de_cancelacion), String.valueOf(((EditText) anul.findViewById(R.id.txtMotivo)).getError()));
        texto(anul.findViewById(android.R.id.content), R.id.txtMotivo, "Monto equivocado");
        click(anul.findViewById(android.R.id.content), R.id.btnFacturar);
        assertEquals("El documento se timbró exitosamente", Salida.titulo());
        assertEquals(1L, ((Number) CloudServer.store().first("PUBLIC", "SELECT anulada FROM facturas_emitidas WHERE nombre = '2-B001-3'").get("anulada")).longValue());
        assertEquals("s|Monto equivocado", uno("SELECT band_cancelacion || '|' || motivo_cancelacion FROM tab_facturas_peru WHERE folio_ped = ?", folio));
        assertEquals("n", uno("SELECT band_facturado FROM tab_pedidos WHERE folio_ped = ?", folio));

        // the voided sale and a new one, ticked on the Facturación report (idx 41), go out on one boleta
        String f2 = Salida.vender(af).ticket.folio;
        View rep = Flow.menu(af, 41).getView();
        click(rep, R.id.btnBuscar);
        RecyclerView rv = rep.findViewById(R.id.recycler);
        Salida.pantalla(rv);
        assertEquals(2, rv.getChildCount());
        for (int i = 0; i < 2; i++) rv.getChildAt(i).findViewById(R.id.ckSelected).performClick();
        click(rep, R.id.btnFacturar);
        v = Salida.dialogo(R.id.btnAddClient).findViewById(android.R.id.content);
        elegir(v, R.id.spinnerTpoComprobante, 2);
        click(v, R.id.btnFacturar);
        Salida.confirmar();
        doc = enviado("2-B001-4");
        assertTrue(doc, doc.contains("total_gravada|20.00|") && doc.contains("total|23.20|") && doc.split("item\\|NIU\\|001\\|Refresco\\|1.0\\|10.0\\|").length == 3);
        assertEquals("s,s", uno("SELECT GROUP_CONCAT(band_facturado) FROM tab_pedidos WHERE folio_ped IN (?, ?)", folio, f2));
        assertEquals("23.2", uno("SELECT f.total_factura FROM tab_facturas_peru f JOIN tab_pedidos p ON p.id_ped = f.id_ped WHERE p.folio_ped = ? AND f.folio_factura = '4'", folio));
        assertEquals(0, rv.getAdapter().getItemCount());
    }
}
