package tablet.sp.salida;

import static org.junit.Assert.assertEquals;
import static tablet.sp.salida.FacturacionPeruTest.uno;
import static tablet.sp.salida.Salida.click;
import static tablet.sp.salida.Salida.elegir;
import static tablet.sp.salida.Salida.texto;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.server.CloudServer;
import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.frag.venta.venta.Cobrar;

/** Dominican NCF invoicing on a lite installation for the Dominican Republic. */
@RunWith(RobolectricTestRunner.class)
public class FacturacionDominicanaTest {

    @After
    public void fin() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * The invoice is refused until a customer is chosen; the customer found
     * by RNC lookup is saved and picked; the NCF is the next number of the B01 range entered in
     * Comprobantes fiscales (secuencia + usados), and the range counts it as used.
     */
    @Test
    public void ncfDeLaSecuenciaLocalConClientePorRnc() throws Exception {
        Activity_Frame af = FacturacionPeruTest.instalar("Peso Dominicano", R.string.rep_dominicana);
        Salida.catalogo(af);
        View config = Salida.configuracion(af);
        ((CompoundButton) config.findViewById(R.id.switchFacturacion)).setChecked(true);
        Flow.idle();
        texto(config, R.id.txtFacturacionRNC, "101-12345-67");
        Salida.guardar(config);

        Flow.menu(af, 43);
        View host = Salida.cuerpo(af).getView();
        View f = Salida.cuerpo(af).getChildFragmentManager().findFragmentById(R.id.frame_container).getView();
        elegir(f, R.id.spinnerComprobante, 1);
        texto(f, R.id.txtSecuencia, "15");
        texto(f, R.id.txtCantidad, "100");
        click(host, R.id.btnGuardar);
        assertEquals("B01|00000015|0", uno("SELECT cve_tipo_comprobante || '|' || secuencia || '|' || usados FROM tab_comprobantes_fiscales"));

        String esquema = String.valueOf(CloudServer.store().first("PUBLIC", "SELECT name_database FROM cuentas WHERE id_cuenta = ?",
                Integer.parseInt(uno("SELECT id_cuenta FROM tab_config"))).get("name_database"));
        Map<String, Object> rnc = new LinkedHashMap<>();
        rnc.put("cve_empv", "130456789");
        rnc.put("cedula_rnc", "130456789");
        rnc.put("nombre_razon_social", "Colmado Santo Domingo SRL");
        rnc.put("actividad_economica", "Comercio");
        rnc.put("estatus", "ACTIVO");
        CloudServer.store().upsert(esquema, "rnc_contribuyentes", rnc);

        Cobrar cobrar = Salida.vender(af);
        String folio = cobrar.ticket.folio;
        click(cobrar.getView(), R.id.btnFacturacion);
        Dialog d = Salida.dialogo(R.id.spinnerComprobante);
        View v = d.findViewById(android.R.id.content);
        click(v, R.id.btnFacturar);
        EditText cliente = d.findViewById(R.id.txtCliente);
        assertEquals(af.getString(R.string.seleccione_el_cliente), String.valueOf(cliente.getError()));

        click(v, R.id.btnAddClient);
        View alta = Salida.dialogo(R.id.btnBuscar).findViewById(android.R.id.content);
        texto(alta, R.id.txtRUC, "130456789");
        click(alta, R.id.btnBuscar);
        click(alta, R.id.btnGuardar);
        String id = uno("SELECT id_empv FROM tab_empv WHERE cve_empv = '130456789' AND nom_empv = 'Colmado Santo Domingo SRL'");

        click(v, R.id.txtCliente);
        Dialog buscar = Salida.dialogo(R.id.btnAceptar);
        FacturacionPeruTest.tocar(buscar.findViewById(R.id.recycler), "Colmado Santo Domingo SRL");
        click(buscar.findViewById(android.R.id.content), R.id.btnAceptar);
        assertEquals("Colmado Santo Domingo SRL", cliente.getText().toString().trim());
        texto(v, R.id.txtRFC, "130-45678-90");
        elegir(v, R.id.spinnerComprobante, 1);
        click(v, R.id.btnFacturar);
        assertEquals("El documento se timbró exitosamente", Salida.titulo());
        Salida.confirmar();

        assertEquals("B0100000015", uno("SELECT nom_factura FROM tab_facturas_repdom WHERE folio_ped = ?", folio));
        assertEquals("1", uno("SELECT usados FROM tab_comprobantes_fiscales"));
        assertEquals(id + "|s", uno("SELECT id_empv || '|' || band_facturado FROM tab_pedidos WHERE folio_ped = ?", folio));
        assertEquals("130-45678-90|1", uno("SELECT rfc_empv || '|' || id_cfdi FROM tab_empv WHERE id_empv = ?", id));
    }
    /**
     * The NCF invoice on a cloud install: the account is Dominican on the stand-in (brought down by the
     * first sync); the NCF is the next number of the account's B01 range there (secuencia + usados,
     * set_facturar_dominicana), which the server counts as used.
     */
    @Test
    public void ncfDelServidorEnLaNube() throws Exception {
        Flow.servers();
        CloudServer.store().update("tsp_demo", "UPDATE tab_config SET id_pais = 5, band_facturacion = 's'");
        CloudServer.store().update("tsp_demo", "INSERT INTO tab_comprobantes_fiscales VALUES(1, 'Factura', 'B01', '40', 100, 2, '', 6, CURRENT_TIMESTAMP)");
        // a company among the account's customers
        CloudServer.store().update("tsp_demo", "INSERT INTO tab_empv(id_empv, cve_empv, nom_empv, apat_empv, amat_empv, rfc_empv, lista_precio, "
                + "credito_disponible_empv, id_sinc) VALUES(2, '130456789', 'Colmado Santo Domingo SRL', '', '', '130-45678-90', 1, 0, 6)");
        try {
            Activity_Frame af = Flow.cloudAdmin();
            Salida.catalogo(af);
            Cobrar cobrar = Salida.vender(af);
            String folio = cobrar.ticket.folio;
            click(cobrar.getView(), R.id.btnFacturacion);
            View v = Salida.dialogo(R.id.spinnerComprobante).findViewById(android.R.id.content);
            click(v, R.id.txtCliente);
            Dialog buscar = Salida.dialogo(R.id.btnAceptar);
            FacturacionPeruTest.tocar(buscar.findViewById(R.id.recycler), "Colmado Santo Domingo SRL");
            click(buscar.findViewById(android.R.id.content), R.id.btnAceptar);
            elegir(v, R.id.spinnerComprobante, 1);
            click(v, R.id.btnFacturar);
            assertEquals("El documento se timbró exitosamente", Salida.titulo());
            Salida.confirmar();

            assertEquals("B0100000042", uno("SELECT nom_factura FROM tab_facturas_repdom WHERE folio_ped = ?", folio));
            assertEquals("s", uno("SELECT band_facturado FROM tab_pedidos WHERE folio_ped = ? AND id_empv = 2", folio));
            assertEquals("3", String.valueOf(CloudServer.store().first("tsp_demo", "SELECT usados FROM tab_comprobantes_fiscales").get("usados")));
        } finally {
            Flow.idle();
            CloudServer.store().update("tsp_demo", "UPDATE tab_config SET id_pais = 1, band_facturacion = 'n'");
            CloudServer.store().update("tsp_demo", "DELETE FROM tab_comprobantes_fiscales");
            CloudServer.store().update("tsp_demo", "DELETE FROM tab_empv WHERE id_empv = 2");
        }
    }
}
