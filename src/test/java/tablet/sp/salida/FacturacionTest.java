package tablet.sp.salida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static tablet.sp.salida.Salida.click;
import static tablet.sp.salida.Salida.elegir;
import static tablet.sp.salida.Salida.texto;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubs.server.CloudServer;
import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.venta.venta.Cobrar;

/** E-invoicing from the payment screen, sent to the PAC stand-in named in the settings. */
@RunWith(RobolectricTestRunner.class)
public class FacturacionTest {

    @After
    public void fin() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * A CFDI 4.0 invoice (Facturandote) in the test environment: a wrong-length RFC is refused before
     * anything is sent; the invoice, stamped by the test environment's service, carries the issuer's
     * name and the sale's subtotal, 16 % IVA and total; the sale is then marked invoiced and a second
     * invoice is refused.
     */
    @Test
    public void cfdi40DeUnaVenta() throws Exception {
        Activity_Frame af = Flow.liteAdmin();
        Salida.catalogo(af);
        Salida.cliente(af, "Cliente Factura", "EKU9003173C9");
        View config = Salida.configuracion(af);
        ((CompoundButton) config.findViewById(R.id.switchFacturacion)).setChecked(true);
        Flow.idle();
        texto(config, R.id.txtFacturacionNombre, "Comercializadora del Valle SA de CV");
        texto(config, R.id.txtFacturacionRFCMexico2, "XIA190128J61");
        elegir(config, R.id.spinnerFacturacionRegimen2, 1);
        texto(config, R.id.txtFacturacionLugarExp2, "01000");
        texto(config, R.id.txtFacturacionMexicoAPIKey, "clave-api");
        Salida.guardar(config);
        // the test environment, picked in About's hidden dialog (five taps on the version)
        Flow.menu(af, 33);
        for (int i = 0; i < 5; i++) Salida.cuerpo(af).getView().findViewById(R.id.imagenConfig).performClick();
        View env = Salida.dialogo(R.id.spinnerFacturacion).findViewById(android.R.id.content);
        elegir(env, R.id.spinnerFacturacion, 1);
        click(env, R.id.btnGuardar);
        Salida.confirmar();

        Salida.asignar(af, "Cliente Factura");
        Cobrar cobrar = Salida.vender(af);
        String folio = cobrar.ticket.folio;
        click(cobrar.getView(), R.id.btnFacturacion);
        Dialog d = Salida.dialogo(R.id.btnFacturar);
        View v = d.findViewById(android.R.id.content);
        elegir(v, R.id.spinnerMtdPago, 1);
        elegir(v, R.id.spinnerCFDI, 1);
        EditText rfc = d.findViewById(R.id.txtRFC);
        assertEquals("EKU9003173C9", rfc.getText().toString());
        rfc.setText("EKU9003173");
        click(v, R.id.btnFacturar);
        assertEquals("El RFC solo permite caracteres alfanuméricos", rfc.getError().toString());
        rfc.setText("EKU9003173C9");
        click(v, R.id.btnFacturar);
        assertEquals("El documento se timbró exitosamente", Salida.titulo());
        String uuid = ((cn.pedant.SweetAlert.SweetAlertDialog) Flow.lastDialog()).getContentText();
        List<Map<String, Object>> f = CloudServer.store().query("PUBLIC", "SELECT documento, nombre, tipo FROM facturas_emitidas WHERE uuid = ?", uuid);
        String xml = String.valueOf(f.get(0).get("documento"));
        assertEquals("cfdi-qa", f.get(0).get("tipo"));
        assertTrue(xml, xml.contains("Version=\"4.0\""));
        assertTrue(xml, xml.contains("<cfdi:Emisor Rfc=\"XIA190128J61\" Nombre=\"Comercializadora del Valle SA de CV\""));
        assertTrue(String.valueOf(f.get(0).get("nombre")).contains("_" + folio + "_"));
        assertTrue(xml, xml.contains("<cfdi:Receptor Rfc=\"EKU9003173C9\""));
        assertTrue(xml, xml.contains("SubTotal=\"10.00\""));
        assertTrue(xml, xml.contains("TotalImpuestosTrasladados=\"1.60\""));
        assertTrue(xml, xml.contains("Total=\"11.60\""));
        Salida.confirmar();

        Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT band_facturado FROM tab_pedidos WHERE folio_ped = ?", new String[]{folio});
        assertTrue(c.moveToFirst());
        assertEquals("s", c.getString(0));
        c.close();
        DatabaseManager.getInstance().closeDatabase();
        click(cobrar.getView(), R.id.btnFacturacion);
        assertEquals("La venta ya fue facturada previamente", Salida.titulo());
        Salida.confirmar();

        // two more sales invoiced together from the Facturación report (idx 41) leave its list
        String f2 = Salida.vender(af).ticket.folio, f3 = Salida.vender(af).ticket.folio;
        Flow.menu(af, 41);
        View rep = Salida.cuerpo(af).getView();
        click(rep, R.id.btnBuscar);
        assertEquals(2, ((RecyclerView) rep.findViewById(R.id.recycler)).getAdapter().getItemCount());
        click(rep, R.id.lblCheck);
        click(rep, R.id.btnFacturar);
        v = Salida.dialogo(R.id.btnFacturar).findViewById(android.R.id.content);
        click(v, R.id.txtCliente);
        Salida.buscado("Cliente Factura");
        elegir(v, R.id.spinnerMtdPago, 1);
        int docs = CloudServer.store().query("PUBLIC", "SELECT uuid FROM facturas_emitidas").size();
        click(v, R.id.btnFacturar);
        assertEquals("El documento se timbró exitosamente", Salida.titulo());
        Salida.confirmar();
        assertEquals(0, ((RecyclerView) rep.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertTrue(rep.findViewById(R.id.btnFacturar).getVisibility() != View.VISIBLE);
        assertEquals(docs + 1, CloudServer.store().query("PUBLIC", "SELECT uuid FROM facturas_emitidas").size());
        c = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT GROUP_CONCAT(band_facturado) FROM tab_pedidos WHERE folio_ped IN (?, ?)", new String[]{f2, f3});
        assertTrue(c.moveToFirst());
        assertEquals("s,s", c.getString(0));
        c.close();
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * A CFDI 3.3 invoice (B1soft) on a cloud device whose account names the B1soft provider, brought
     * down by the installation's sync: the PAC gets a 3.3 document with the B1soft e-mail addenda and
     * the sale's totals; the customer's tax data and the invoiced mark are kept on the device.
     */
    @Test
    public void cfdi33B1softEnLaNube() throws Exception {
        Flow.servers();
        CloudServer.store().update("tsp_demo", "UPDATE tab_config SET band_facturacion = 's', facturacion_proveedor = 'B1Soft', "
                + "facturacion_codigo = 'B1-0001', facturacion_rfc = 'XIA190128J61', facturacion_cve_regimen = '601', facturacion_lugar_exp = '01000'");
        try {
            Activity_Frame af = Flow.cloudAdmin();
            Salida.catalogo(af);
            Salida.cliente(af, "Cliente Nube", "EKU9003173C9");
            Salida.asignar(af, "Cliente Nube");
            Cobrar cobrar = Salida.vender(af);
            String folio = cobrar.ticket.folio;
            click(cobrar.getView(), R.id.btnFacturacion);
            View v = Salida.dialogo(R.id.btnFacturar).findViewById(android.R.id.content);
            elegir(v, R.id.spinnerMtdPago, 1);
            elegir(v, R.id.spinnerCFDI, 1);
            click(v, R.id.btnFacturar);
            assertEquals("El documento se timbró exitosamente", Salida.titulo());
            String uuid = ((cn.pedant.SweetAlert.SweetAlertDialog) Flow.lastDialog()).getContentText();
            Map<String, Object> f = CloudServer.store().first("PUBLIC", "SELECT documento, tipo FROM facturas_emitidas WHERE uuid = ?", uuid);
            String xml = String.valueOf(f.get("documento"));
            assertEquals("cfdi", f.get("tipo"));
            assertTrue(xml, xml.contains("Version=\"3.3\"") && xml.contains("xmlns:bisoft=\"http://b1-soft.com/addenda/estandar\""));
            assertTrue(xml, xml.contains("<cfdi:ENOTIF emailEnvio=\"cliente@example.com\"/>"));
            assertTrue(xml, xml.contains("<cfdi:Emisor Rfc=\"XIA190128J61\"") && xml.contains("RegimenFiscal=\"601\""));
            assertTrue(xml, xml.contains("SubTotal=\"10.00\"") && xml.contains("Total=\"11.60\"") && xml.contains("FormaPago=\"01\""));
            assertTrue(xml, xml.contains("TotalImpuestosTrasladados=\"1.60\""));
            Salida.confirmar();
            Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT p.band_facturado, e.rfc_empv, e.id_sinc FROM tab_pedidos p "
                    + "JOIN tab_empv e ON e.id_empv = p.id_empv WHERE folio_ped = ?", new String[]{folio});
            assertTrue(c.moveToFirst());
            assertEquals("s|EKU9003173C9|1", c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2));
            c.close();
            DatabaseManager.getInstance().closeDatabase();
        } finally {
            CloudServer.store().update("tsp_demo", "UPDATE tab_config SET band_facturacion = 'n', facturacion_proveedor = '', facturacion_codigo = '', "
                    + "facturacion_rfc = '', facturacion_cve_regimen = '', facturacion_lugar_exp = ''");
        }
    }

    /**
     * On a cloud device, a sale the portal invoiced on the server is refused at the tickets
     * screen (the app sends the folio quoted) and marked invoiced on the device.
     */
    @Test
    public void facturadaEnElPortal() throws Exception {
        Flow.servers();
        CloudServer.store().update("tsp_demo", "UPDATE tab_config SET band_facturacion = 's'");
        try {
            Activity_Frame af = Flow.cloudAdmin();
            Salida.catalogo(af);
            Cobrar cobrar = Salida.vender(af);
            String folio = cobrar.ticket.folio;
            click(cobrar.getView(), R.id.btnCerrar);
            assertEquals(1, CloudServer.store().update("tsp_demo", "UPDATE tab_pedidos SET band_facturado = 's' WHERE folio_ped = ?", folio));
            Flow.click(af, R.id.btnTickets);                          // the drawer's Tickets
            View b = af.findViewById(R.id.container_body);
            texto(b, R.id.txtTicket, folio);
            click(b, R.id.btnBuscar);
            FacturacionPeruTest.tocar(b.findViewById(R.id.recycler), folio);
            assertEquals(View.VISIBLE, b.findViewById(R.id.btnFacturacion).getVisibility());
            click(b, R.id.btnFacturacion);
            assertEquals(af.getString(R.string.los_siguientes_folios_ya_fueron_facturados_desde_el_portal, "\r\n" + folio), Salida.titulo());
            assertEquals("s", FacturacionPeruTest.uno("SELECT band_facturado FROM tab_pedidos WHERE folio_ped = ?", folio));
        } finally {
            Flow.idle();
            CloudServer.store().update("tsp_demo", "UPDATE tab_config SET band_facturacion = 'n'");
        }
    }
}
