package tablet.sp.admin;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;

/**
 * The Excel import of the catalogue types 3-11: each screen's Importar, the file handed back by the
 * companion app (Activity_Frame.onActivityResult), ThreadImportExcel's counts and the rows saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportarCatalogosTest {
    private static final int NEUTRO = cn.pedant.SweetAlert.R.id.neutral_button, SI = cn.pedant.SweetAlert.R.id.confirm_button;
    private Activity_Frame af;

    @Before
    public void start() {
        af = Flow.liteAdmin();
        Ui.realSpinners(true);
    }

    @After
    public void end() {
        Flow.idle();
        Ui.realSpinners(false);
    }

    /** A row of n cells, the given ones set at their columns (column, value, column, value...). */
    private static Object[] fila(int n, Object... pares) {
        Object[] r = new Object[n];
        Arrays.fill(r, "");
        for (int i = 0; i < pares.length; i += 2) r[(Integer) pares[i]] = pares[i + 1];
        return r;
    }

    /** Importar on the screen idx (then the buttons of its "what to import?" questions); returns the closing message. */
    private String importar(int idx, String archivo, Object[][] filas, int... botones) throws Exception {
        return importar(idx, 1, archivo, filas, botones);
    }

    private String importar(int idx, int pestana, String archivo, Object[][] filas, int... botones) throws Exception {
        Fragment host = Ui.open(af, idx);
        Ui.tab(af, host, pestana);
        Ui.press(host, R.id.btnImportar);
        for (int b : botones) Ui.tap(Ui.sweet().findViewById(b));
        Ui.devolver(af, Ui.xls(af, archivo, filas));
        String t = Ui.alert();
        Ui.confirm();
        return t;
    }

    private String cuenta(int insert, int update, int errores) {
        return af.getString(R.string.importacion_finalizada).replace("{0}", String.valueOf(insert))
                .replace("{1}", String.valueOf(update)).replace("{2}", String.valueOf(errores));
    }

    @Test
    public void impuestosProveedoresProductosYModificadores() throws Exception {
        Object[] t = {"cve_iva", "nom_iva", "tipo", "porcentaje", "id_sinc"};
        assertEquals(cuenta(2, 0, 2), importar(7, "impuestos.xls", new Object[][]{t,
                {"IVA16", "IVA 16", 1, 0.16, 1}, {"IEPS8", "IEPS 8", 2, 0.08, 1},
                {"IV", "Corta", 1, 0.1, 1},                     // key under 3 characters
                {"ISR9", "ISR", 4, 0.1, 1}}));                  // no tax type 4
        assertEquals("0.16", Ui.one("SELECT porcentaje_iva FROM tab_ivas WHERE cve_iva = 'IVA16'"));
        assertEquals("2", Ui.one("SELECT id_tpoImpuesto FROM tab_ivas WHERE cve_iva = 'IEPS8'"));

        assertEquals(cuenta(1, 0, 1), importar(15, "proveedores.xls", new Object[][]{fila(23, 0, "cve_prov"),
                fila(23, 0, "PRV1", 1, "Distribuidora", 2, "Juan", 4, "5551234567", 8, "s", 10, "s", 15, "s", 22, 1),
                fila(23, 0, "PRV2", 1, "Sin dias", 2, "Ana", 4, "5550000000", 15, "s", 22, 1)}));   // no delivery day
        assertEquals("24", Ui.one("SELECT dias_entrega_prov FROM tab_proveedores WHERE cve_prov = 'PRV1'"));

        Fragment cat = Ui.open(af, 5);
        View f = Ui.tab(af).getView();
        Ui.type(f, R.id.txtClave, "CAT1");
        Ui.type(f, R.id.txtNombre, "Bebidas");
        Ui.press(cat, R.id.btnGuardar);
        // products: net price, price with IVA (net worked out), cost not under the price
        assertEquals(cuenta(2, 0, 1), importar(13, "productos.xls", new Object[][]{fila(30, 0, "cve_prod"),
                fila(30, 0, "P001", 1, "Refresco", 2, "7501", 3, "CAT1", 5, "IVA16", 11, 5, 12, 10, 18, "n", 19, 1, 20, 100, 21, 1, 26, "n", 28, "n", 29, 1),
                fila(30, 0, "P002", 1, "Galletas", 2, "7502", 3, "CAT1", 5, "IVA16", 11, 5, 13, 23.2, 18, "s", 19, 1, 20, 100, 21, 1, 26, "n", 28, "n", 29, 1),
                fila(30, 0, "P003", 1, "Caro", 2, "7503", 3, "CAT1", 11, 30, 12, 10, 18, "n", 19, 1, 26, "n", 28, "n", 29, 1)}, NEUTRO));
        assertEquals(10, Ui.num("SELECT precio_unit1 FROM tab_productos WHERE cve_prod = 'P001'"), 0.001);
        assertEquals(20, Ui.num("SELECT precio_unit1 FROM tab_productos WHERE cve_prod = 'P002'"), 0.001);
        assertEquals("IVA16", Ui.one("SELECT cve_iva FROM tab_productos p JOIN tab_ivas i ON i.id_iva = p.id_iva WHERE cve_prod = 'P002'"));
        assertEquals(0, Ui.count("SELECT 1 FROM tab_productos WHERE cve_prod = 'P003'"));
        assertEquals(2, Ui.count("SELECT 1 FROM tab_inventarios_prod i JOIN tab_productos p ON p.id_prod = i.id_prod WHERE cve_prod IN ('P001', 'P002') AND saldo_actual = 0"));

        // products' suppliers ("more", then "suppliers")
        assertEquals(cuenta(1, 0, 1), importar(13, "prods_prov.xls", new Object[][]{fila(5, 0, "cve_prod"),
                fila(5, 0, "P001", 2, "PRV1", 4, 1), fila(5, 0, "P002", 2, "PRV9", 4, 1)}, SI, SI));
        assertEquals(1, Ui.count("SELECT 1 FROM tab_productosXProv x JOIN tab_productos p ON p.id_prod = x.id_prod WHERE cve_prod = 'P001'"));

        Object[] m = fila(17, 0, "cve_mod");
        assertEquals(cuenta(1, 0, 1), importar(10, "mods.xls", new Object[][]{m,
                fila(17, 0, "MOD1", 1, "Queso extra", 2, 1, 3, 1, 4, 10, 5, 1, 7, "IVA16", 13, 5, 15, "n", 16, 1),
                fila(17, 0, "MD", 1, "Corto", 2, 1, 3, 1, 4, 10, 5, 1, 16, 1)}, NEUTRO));
        assertEquals(5, Ui.num("SELECT precio_unit FROM tab_modificadores WHERE cve_mod = 'MOD1'"), 0.001);
        assertEquals("IVA16", Ui.one("SELECT cve_iva FROM tab_modificadores m JOIN tab_ivas i ON i.id_iva = m.id_iva WHERE cve_mod = 'MOD1'"));

        // products' modifiers ("more", then "modifiers"): the product now asks for one
        assertEquals(cuenta(1, 0, 1), importar(13, "prods_mods.xls", new Object[][]{fila(5, 0, "cve_prod"),
                fila(5, 0, "P001", 2, "MOD1", 4, 1), fila(5, 0, "P009", 2, "MOD1", 4, 1)}, SI, NEUTRO));
        assertEquals("1", Ui.one("SELECT num_modificadores FROM tab_productos WHERE cve_prod = 'P001'"));

        // modifiers' suppliers; the same row again is an update
        assertEquals(cuenta(1, 0, 1), importar(10, "mods_prov.xls", new Object[][]{fila(5, 0, "cve_mod"),
                fila(5, 0, "MOD1", 2, "PRV1", 4, 1), fila(5, 0, "MOD9", 2, "PRV1", 4, 1)}, SI));
        assertEquals(cuenta(0, 1, 0), importar(10, "mods_prov.xls", new Object[][]{fila(5, 0, "cve_mod"),
                fila(5, 0, "MOD1", 2, "PRV1", 4, 1)}, SI));
    }

    @Test
    public void usuariosYPermisos() throws Exception {
        assertEquals(cuenta(1, 0, 2), importar(17, "usuarios.xls", new Object[][]{fila(7, 0, "cve_usu"),
                fila(7, 0, "U100", 1, "cajero", 2, "Carla", 5, "246810", 6, 1),
                fila(7, 0, "U101", 1, "corto", 2, "Beto", 5, "123", 6, 1),         // password under 6 characters
                fila(7, 0, "U102", 1, "", 2, "Sin nick", 5, "246810", 6, 1)}, NEUTRO));
        assertEquals("Carla", Ui.one("SELECT nom_usu FROM tab_usuarios WHERE cve_usu = 'U100'"));
        assertEquals("246810", Ui.one("SELECT pass_usu FROM tab_usuarios WHERE cve_usu = 'U100'"));

        assertEquals(cuenta(2, 0, 1), importar(17, "permisos.xls", new Object[][]{fila(5, 0, "cve_usu"),
                fila(5, 0, "U100", 2, 5, 4, 1), fila(5, 0, "U100", 2, 13, 4, 1),
                fila(5, 0, "U999", 2, 5, 4, 1)}, SI));                            // no such user
        assertEquals(2, Ui.count("SELECT 1 FROM tab_usuariosPermisos x JOIN tab_usuarios u ON u.id_usu = x.id_usu WHERE cve_usu = 'U100' AND x.id_sinc = 1"));
    }

    /** Types 13-17: stock of modifiers, physical counts of products and modifiers, a promotion and a package. */
    @Test
    public void inventariosPromocionYPaquete() throws Exception {
        Fragment cat = Ui.open(af, 5);
        View f = Ui.tab(af).getView();
        Ui.type(f, R.id.txtClave, "CAT1");
        Ui.type(f, R.id.txtNombre, "Bebidas");
        Ui.press(cat, R.id.btnGuardar);
        assertEquals(cuenta(1, 0, 0), importar(13, "productos.xls", new Object[][]{fila(30, 0, "cve_prod"),
                fila(30, 0, "P001", 1, "Refresco", 2, "7501", 3, "CAT1", 11, 5, 12, 10, 18, "n", 19, 1, 20, 100, 21, 1, 26, "n", 28, "n", 29, 1)}, NEUTRO));
        assertEquals(cuenta(1, 0, 0), importar(10, "mods.xls", new Object[][]{fila(17, 0, "cve_mod"),
                fila(17, 0, "MOD1", 1, "Queso extra", 2, 1, 3, 1, 4, 10, 5, 1, 13, 5, 15, "n", 16, 1)}, NEUTRO));

        // 13: an entry (movement 2) of modifiers; an exit above the stock leaves every row out
        Ui.nextSecond();
        assertEquals(cuenta(1, 0, 0), importar(8, 1, "inv_mods.xls", new Object[][]{{"tipo", 2}, {"cve_mod"},
                fila(7, 0, "MOD1", 6, 4)}));
        String saldo = "SELECT saldo_actual FROM tab_inventarios_mod i JOIN tab_modificadores m ON m.id_mod = i.id_mod WHERE cve_mod = 'MOD1' ORDER BY fecha_inv DESC, id_inv DESC";
        assertEquals(4, Ui.num(saldo), 0.001);
        Ui.nextSecond();
        assertEquals(cuenta(0, 0, 1), importar(8, 1, "inv_mods.xls", new Object[][]{{"tipo", 3}, {"cve_mod"},
                fila(7, 0, "MOD1", 6, 9)}));
        assertEquals(4, Ui.num(saldo), 0.001);

        // 14 and 15: the counted quantities go into the open physical count
        assertEquals(cuenta(0, 1, 1), importar(9, 0, "fis_prods.xls", new Object[][]{fila(6, 0, "cve_prod"),
                fila(6, 0, "P001", 5, 7), fila(6, 0, "P404", 5, 1)}));
        assertEquals(7, Ui.num("SELECT i.saldo_actual FROM tab_inventarios_fisico_prod i JOIN tab_productos p ON p.id_prod = i.id_prod WHERE cve_prod = 'P001'"), 0.001);
        assertEquals(cuenta(0, 1, 0), importar(9, 1, "fis_mods.xls", new Object[][]{fila(6, 0, "cve_mod"),
                fila(6, 0, "MOD1", 5, 3)}));
        assertEquals("4|3", Ui.one("SELECT i.inv_actual || '|' || i.saldo_actual FROM tab_inventarios_fisico_mod i JOIN tab_modificadores m ON m.id_mod = i.id_mod WHERE cve_mod = 'MOD1'"));

        // 16: a 2x1 on every day of the week
        assertEquals(cuenta(1, 0, 0), importar(14, "promo.xls", new Object[][]{{"clave", "PROMO1", "fecha_ini", ""},
                {"nombre", "2x1 refresco", "fecha_fin", ""}, {"tipo", 2, "hora_ini", ""}, {"minima", 2, "hora_fin", ""},
                {"piezas", 1, "dias", "1234567"}, {"recurrente", "s"}, {}, {"cve_prod"}, {"P001", "", "P001"}}));
        assertEquals("2|1900-01-01 00:00:00|1", Ui.one("SELECT id_tpoProm || '|' || fecha_ini || '|' || (SELECT COUNT(*) FROM tab_detPromociones d WHERE d.id_prom = p.id_prom) FROM tab_promociones p WHERE cve_prom = 'PROMO1'"));

        // 17: two Refrescos (20.00) for 15.00: each line carries the package's discount
        assertEquals(cuenta(1, 0, 0), importar(12, "paquete.xls", new Object[][]{{"clave", "PAQ1"}, {"nombre", "Combo", "precio", 15},
                {"codigo", "7599", "estatus", 1}, {}, {"cve_prod"}, {"P001", "", 2}}));
        assertEquals(7.5, Ui.num("SELECT d.precio_unit FROM tab_detPaquetes d JOIN tab_paquetes p ON p.id_paquete = d.id_paquete WHERE cve_paquete = 'PAQ1'"), 0.001);
    }
}
