package tablet.sp.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;
import tablet.sp.widgets.multispinner.MultiSpinnerSearch;

/**
 * Stock on a lite device: the bundled starter catalogue (Config_Lite), movements (idx 8), the
 * physical count (idx 9), purchase orders (idx 11) and switching stock control off.
 */
@RunWith(RobolectricTestRunner.class)
public class InventarioTest {
    private static final String ARROZ = "Arroz 1 kg";
    private Activity_Frame af;

    @Before
    public void start() {
        af = Flow.liteAdmin();
        Ui.realSpinners(true);
        switchConfig(R.id.switchProds, true);          // preload the bundled catalogue
    }

    @After
    public void end() {
        Flow.idle();                                           // nothing of this test runs on into the next
        Ui.realSpinners(false);
    }

    private String s(int id) {
        return af.getString(id);
    }

    /** Config_Lite (idx 35): sets a switch and saves. */
    private void switchConfig(int id, boolean on) {
        View v = Ui.open(af, 35).getView();
        ((CompoundButton) v.findViewById(id)).setChecked(on);
        Ui.tap(v.findViewById(R.id.btnGuardar));
    }

    private static double saldo(String nombre) {
        return Double.parseDouble(Ui.one("SELECT saldo_actual FROM tab_inventarios_prod WHERE id_prod = "
                + "(SELECT id_prod FROM tab_productos WHERE nom_prod = ?) ORDER BY id_inv DESC LIMIT 1", nombre));
    }

    /** Types a quantity in the visible quantity box of a stock row. */
    private static void cantidad(View row, String q) {
        View v = row.findViewById(R.id.txtCantidad);
        if (v.getVisibility() != View.VISIBLE && row.findViewById(R.id.txtCantidad2) != null)
            v = row.findViewById(R.id.txtCantidad2);
        ((android.widget.TextView) v).setText(q);
    }

    @Test
    public void precargaCargaElCatalogoUnaSolaVez() {
        assertEquals(10, Ui.count("SELECT 1 FROM tab_productos"));
        assertEquals(5, Ui.count("SELECT 1 FROM tab_categorias WHERE nom_cat IN('Bebidas','Abarrotes','Lácteos','Botanas','Limpieza')"));
        assertEquals("Abarrotes", Ui.one("SELECT c.nom_cat FROM tab_productos p JOIN tab_categorias c ON c.id_cat = p.id_cat WHERE p.nom_prod = ?", ARROZ));
        assertEquals(10, Ui.count("SELECT DISTINCT id_prod FROM tab_inventarios_prod WHERE saldo_actual = 0"));
        // Off and on again: every barcode already exists, nothing is added twice.
        switchConfig(R.id.switchProds, false);
        switchConfig(R.id.switchProds, true);
        assertEquals(10, Ui.count("SELECT 1 FROM tab_productos"));
    }

    /** Movement screen: type (spinner position), one product, quantity and cost, Guardar. */
    private void movimiento(int tipo, String prod, String cant, String costo) {
        Ui.nextSecond();
        Fragment host = Ui.open(af, 8);
        View f = Ui.tab(af).getView();
        ((WidgetSpinner) f.findViewById(R.id.spinnerMov)).setSelection(tipo);
        Flow.idle();
        Ui.pick((MultiSpinnerSearch) f.findViewById(R.id.spinnerProducto), prod);
        Ui.press(host, R.id.btnBuscar);
        View row = Ui.row(f.findViewById(R.id.recycler), 0);
        cantidad(row, cant);
        if (costo != null) Ui.type(row, R.id.txtPrecioCosto, costo);
        Ui.press(host, R.id.btnGuardar);
    }

    @Test
    public void entradasYSalidasMuevenElSaldo() {
        movimiento(1, ARROZ, "10", "12.5");                     // Entrada
        assertEquals(s(R.string.inventario_actualizado_con_exito), Ui.alert());
        assertEquals(10, saldo(ARROZ), 0.001);
        assertEquals(12.5, Ui.num("SELECT precio_costo FROM tab_productos WHERE nom_prod = ?", ARROZ), 0.001);

        movimiento(2, ARROZ, "12", null);                       // Salida above stock: refused
        assertEquals(af.getString(R.string.el_inventario_no_puede_ser_negativo_para_el_producto,
                Ui.one("SELECT cve_prod FROM tab_productos WHERE nom_prod = ?", ARROZ), ARROZ), Ui.alert());
        assertEquals(10, saldo(ARROZ), 0.001);

        movimiento(6, ARROZ, "3", null);                        // Salida por merma
        assertEquals(7, saldo(ARROZ), 0.001);
        assertEquals("10", Ui.one("SELECT id_tpoMov FROM tab_inventarios_prod ORDER BY id_inv DESC LIMIT 1"));

        movimiento(1, ARROZ, "5", "0");                         // an entry needs its cost
        String msg = Ui.alert();
        assertTrue(msg, msg.contains(ARROZ));
        assertEquals(7, saldo(ARROZ), 0.001);
    }

    @Test
    public void conteoFisicoPorFolioYNuevoFolio() {
        movimiento(1, ARROZ, "10", "12");
        Fragment host = Ui.open(af, 9);
        View f = Ui.tab(af).getView();
        String folio = Ui.one("SELECT MAX(folio_fisico) FROM tab_inventarios_fisico_prod");
        Ui.press(host, R.id.btnReiniciar);                        // nothing counted yet
        assertEquals(s(R.string.no_existe_un_inventario_fisico_con_el_folio_indicado), Ui.alert());
        Ui.press(host, R.id.btnBuscar);
        Ui.press(host, R.id.btnGuardar);                          // no quantity typed
        assertEquals(s(R.string.ingresa_minimo_el_inventario_a_un_producto), Ui.alert());

        RecyclerView rv = f.findViewById(R.id.recycler);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = Ui.row(rv, i);
            if (Ui.shows(row, ARROZ)) Ui.type(row, R.id.txtCantidad, "8");
        }
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.inventario_actualizado_con_exito), Ui.alert());
        String where = " FROM tab_inventarios_fisico_prod WHERE folio_fisico = ? AND id_prod = (SELECT id_prod FROM tab_productos WHERE nom_prod = ?)";
        assertEquals(8, Double.parseDouble(Ui.one("SELECT saldo_actual" + where, folio, ARROZ)), 0.001);
        assertEquals(10, Double.parseDouble(Ui.one("SELECT inv_actual" + where, folio, ARROZ)), 0.001);

        Ui.press(host, R.id.btnReiniciar);
        Ui.confirm();
        String nuevo = Ui.one("SELECT MAX(folio_fisico) FROM tab_inventarios_fisico_prod");
        assertEquals(Integer.parseInt(folio) + 1, Integer.parseInt(nuevo));
        assertEquals(10, Ui.count("SELECT 1 FROM tab_inventarios_fisico_prod WHERE folio_fisico = ?", nuevo));
        assertEquals(10, Double.parseDouble(Ui.one("SELECT inv_actual" + where, nuevo, ARROZ)), 0.001);
    }

    @Test
    public void ordenDeCompraSeGeneraYSeRecibe() {
        Fragment host = Ui.open(af, 11);
        View f = Ui.tab(af).getView();
        Ui.tap(f.findViewById(R.id.btnClave));
        String cve = ((android.widget.TextView) f.findViewById(R.id.txtClave)).getText().toString();
        ((WidgetSpinner) f.findViewById(R.id.spinnerType)).setSelection(1);      // all products
        Flow.idle();
        Ui.press(host, R.id.btnGenerar);
        RecyclerView rv = f.findViewById(R.id.recycler);
        assertEquals(10, rv.getAdapter().getItemCount());
        View row = Ui.fila(rv, ARROZ);
        Ui.type(row, R.id.txtPrecioCosto, "11");
        Ui.type(row, R.id.txtCantidad, "6");
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.orden_de_compra_generada_con_exito), Ui.alert());
        String orden = " FROM tab_ordenes_compra_prods WHERE cve_orden = ?";
        assertEquals(6, Ui.num("SELECT cantidad_orden" + orden, cve), 0.001);
        assertEquals(66, Ui.num("SELECT costo_orden" + orden, cve), 0.001);
        assertEquals("n", Ui.one("SELECT orden_entrega" + orden, cve));
        assertEquals(1, Ui.count("SELECT 1 FROM tab_detOrdenes_compra_prods WHERE cve_orden = ?", cve));

        // receiving the order: consult the pending orders, pick it, receive 4 of the 6
        Ui.press(host, R.id.btnConsultar);
        Ui.tapRow(f.findViewById(R.id.recyclerConsulta), cve);
        Ui.press(host, R.id.btnRecibir);
        Ui.type(Ui.fila(f.findViewById(R.id.recyclerDetalle), ARROZ), R.id.txtCantidad, "4");
        Ui.press(host, R.id.btnRecibido);
        assertEquals(s(R.string.orden_de_compra_recibida_con_exito), Ui.alert());
        assertEquals(4, saldo(ARROZ), 0.001);
        assertEquals("9", Ui.one("SELECT id_tpoMov FROM tab_inventarios_prod ORDER BY id_inv DESC LIMIT 1"));
        assertEquals("s", Ui.one("SELECT orden_entrega" + orden, cve));
        assertEquals(4, Ui.num("SELECT cantidad_entrega" + orden, cve), 0.001);
    }

    @Test
    public void atrasTrasCambiarDePestanaSaleDeLaOrden() {
        Ui.open(af, 5);                                           // categories, the screen Back returns to
        Fragment host = Ui.open(af, 11);
        Ui.tab(af, host, 1);                                      // modificadores
        af.onBackPressed();                                        // the user's Back
        Flow.idle();
        // Back leaves the purchase orders, as on the other admin screens; it does not bring the
        // productos form back under the modificadores tab
        assertNotSame(host, af.getSupportFragmentManager().findFragmentById(R.id.container_body));
    }

    @Test
    public void ordenPorDebajoDelMinimo() {
        // none of the starter products has a minimum: nothing to order
        Fragment host = Ui.open(af, 11);
        View f = Ui.tab(af).getView();
        Ui.type(f, R.id.txtClave, "ORD9");
        Ui.press(host, R.id.btnGenerar);
        assertEquals(s(R.string.no_existen_productos_con_riesgo_de_estar_agotados), Ui.alert());

        // the product catalogue gives Arroz a minimum of 5 (stock 0)
        host = Ui.open(af, 13);
        RecyclerView rv = Ui.tab(af, host, 1).getView().findViewById(R.id.recycler);
        Ui.tapRow(rv, ARROZ);
        Ui.press(host, R.id.btnEditar);
        View p = Ui.tab(af).getView();
        Ui.type(p, R.id.txtMaximos, "20");
        Ui.type(p, R.id.txtMinimos, "5");
        Ui.type(p, R.id.txtPrecioUnit1, "30");
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.producto_actualizado), Ui.alert());

        host = Ui.open(af, 11);
        f = Ui.tab(af).getView();
        Ui.type(f, R.id.txtClave, "ORD9");
        Ui.press(host, R.id.btnGenerar);
        rv = f.findViewById(R.id.recycler);
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = Ui.fila(rv, ARROZ);
        Ui.type(row, R.id.txtCantidad, "15");                    // no cost: refused
        Ui.press(host, R.id.btnGuardar);
        String msg = Ui.alert();
        assertTrue(msg, msg.contains(ARROZ));
        assertEquals(0, Ui.count("SELECT 1 FROM tab_ordenes_compra_prods"));
    }

    @Test
    public void apagarElInventarioBorraExistenciasYOrdenes() {
        movimiento(1, ARROZ, "10", "12");
        Fragment host = Ui.open(af, 11);
        View f = Ui.tab(af).getView();
        Ui.type(f, R.id.txtClave, "ORD1");
        ((WidgetSpinner) f.findViewById(R.id.spinnerType)).setSelection(1);
        Flow.idle();
        Ui.press(host, R.id.btnGenerar);
        View row = Ui.fila(f.findViewById(R.id.recycler), ARROZ);
        Ui.type(row, R.id.txtPrecioCosto, "11");
        Ui.type(row, R.id.txtCantidad, "2");
        Ui.press(host, R.id.btnGuardar);
        assertEquals(1, Ui.count("SELECT 1 FROM tab_ordenes_compra_prods"));

        View v = Ui.open(af, 35).getView();
        ((CompoundButton) v.findViewById(R.id.switchInventario)).setChecked(false);
        Ui.tap(v.findViewById(R.id.btnGuardar));
        assertEquals(s(R.string.si_guardar_la_configuracion_actual_el_inventario_actual_se_ajustara_a_cero_desea_continuar), Ui.alert());
        Ui.confirm();
        assertEquals("n", Ui.one("SELECT vender_con_inventario FROM tab_config"));
        assertEquals(0, Ui.count("SELECT 1 FROM tab_ordenes_compra_prods"));
        assertEquals(0, Ui.count("SELECT 1 FROM tab_detOrdenes_compra_prods"));
        assertEquals(10, Ui.count("SELECT 1 FROM tab_inventarios_prod WHERE saldo_actual = 0"));
        assertEquals(10, Ui.count("SELECT 1 FROM tab_inventarios_prod"));
        // the stock screens are closed now
        Ui.open(af, 8);
        assertEquals(s(R.string.inventario_deshabilitado), Ui.alert());
    }

    @Test
    public void importarMovimientoDeInventarioTodoONada() throws Exception {
        String cve = Ui.one("SELECT cve_prod FROM tab_productos WHERE nom_prod = ?", ARROZ);
        String jabon = Ui.one("SELECT cve_prod FROM tab_productos WHERE nom_prod = 'Jabón de barra 200 g'");
        Object[] titulos = {"cve_prod", "nom_prod", "cve_prov", "nom_prov", "saldo", "costo", "precio", "utilidad", "cantidad"};
        // An exit (type 3) larger than the stock on one line refuses the whole sheet.
        Fragment host = Ui.open(af, 8);
        Ui.press(host, R.id.btnImportar);
        Ui.devolver(af, Ui.xls(af, "salida.xls", new Object[][]{{"tpoMov", 3}, titulos,
                {cve, ARROZ, "", "", 0, 0, 0, 0, 2}}));
        assertEquals(s(R.string.la_importacion_no_pudo_ser_procesada_por_los_siguientes_errores), Ui.alert());
        assertEquals(0, saldo(ARROZ), 0.001);
        // An entry (type 2) with cost and quantity per product.
        Ui.nextSecond();
        host = Ui.open(af, 8);
        Ui.press(host, R.id.btnImportar);
        Ui.devolver(af, Ui.xls(af, "entrada.xls", new Object[][]{{"tpoMov", 2}, titulos,
                {cve, ARROZ, "", "", 0, 14, 0, 0, 25}, {jabon, "Jabon", "", "", 0, 8, 0, 0, 6}}));
        assertEquals(s(R.string.importacion_finalizada).replace("{0}", "2").replace("{1}", "0").replace("{2}", "0"), Ui.alert());
        assertEquals(25, saldo(ARROZ), 0.001);
        assertEquals(6, saldo("Jabón de barra 200 g"), 0.001);
        assertEquals(14, Ui.num("SELECT precio_costo FROM tab_productos WHERE nom_prod = ?", ARROZ), 0.001);
    }
}
