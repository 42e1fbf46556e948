package tablet.sp.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.bean.BeanItemMenuChild;
import tablet.sp.bean.BeanItemMenuGroup;
import tablet.sp.widgets.WidgetSpinner;
import tablet.sp.widgets.multispinner.MultiSpinnerSearch;

/** The admin catalogues (drawer idx 5, 6, 7, 15, 17, 43) on a lite device, as the administrator. */
@RunWith(RobolectricTestRunner.class)
public class CatalogosTest {
    private Activity_Frame af;

    @Before
    public void start() {
        af = Flow.liteAdmin();
        Ui.realSpinners(true);
    }

    @After
    public void end() {
        Flow.idle();                                           // nothing of this test runs on into the next
        Ui.realSpinners(false);
    }

    private String s(int id) {
        return af.getString(id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void categoriaSeAgregaYSeEdita() {
        Fragment host = Ui.open(af, 5);
        View f = Ui.tab(af).getView();
        Ui.tap(f.findViewById(R.id.btnClave));
        String cve = text(f, R.id.txtClave);
        assertTrue(cve, cve.startsWith("CAT"));
        Ui.type(f, R.id.txtNombre, "Bebidas");
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.categoria_agregada), Ui.alert());
        assertEquals("Bebidas", Ui.one("SELECT nom_cat FROM tab_categorias WHERE cve_cat = ?", cve));

        // Consulta: the row is listed; tap, Editar, rename, save.
        RecyclerView rv = Ui.tab(af, host, 1).getView().findViewById(R.id.recycler);
        Ui.tapRow(rv, "Bebidas");
        Ui.press(host, R.id.btnEditar);
        f = Ui.tab(af).getView();
        assertEquals(cve, text(f, R.id.txtClave));
        Ui.type(f, R.id.txtNombre, "Refrescos");
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.categoria_actualizada), Ui.alert());
        assertEquals(1, Ui.count("SELECT 1 FROM tab_categorias WHERE cve_cat = ?", cve));
        assertEquals("Refrescos", Ui.one("SELECT nom_cat FROM tab_categorias WHERE cve_cat = ?", cve));
    }

    @Test
    public void categoriaPideNombreClaveSatYClaveUnica() {
        Fragment host = Ui.open(af, 5);
        View f = Ui.tab(af).getView();
        int antes = Ui.count("SELECT 1 FROM tab_categorias");
        Ui.type(f, R.id.txtClave, "C01");
        Ui.press(host, R.id.btnGuardar);                        // the harmless mistake: no name
        assertEquals(s(R.string.ingrese_un_nombre), String.valueOf(Ui.error(f, R.id.txtNombre)));
        Ui.type(f, R.id.txtNombre, "Lacteos");
        Ui.type(f, R.id.txtClaveSat, "AB");
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.longitud_minima_de_tres_caracteres), String.valueOf(Ui.error(f, R.id.txtClaveSat)));
        assertEquals(antes, Ui.count("SELECT 1 FROM tab_categorias"));
        Ui.type(f, R.id.txtClaveSat, "");
        Ui.press(host, R.id.btnGuardar);
        assertEquals(antes + 1, Ui.count("SELECT 1 FROM tab_categorias"));
        Ui.type(f, R.id.txtClave, "C01");
        Ui.type(f, R.id.txtNombre, "Otra");
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.ya_existe_una_clave_identica), String.valueOf(Ui.error(f, R.id.txtClave)));
        assertEquals(antes + 1, Ui.count("SELECT 1 FROM tab_categorias"));
    }

    @Test
    public void clienteConRfcDeLongitudValida() {
        Fragment host = Ui.open(af, 6);
        View f = Ui.tab(af).getView();
        Ui.type(f, R.id.txtClave, "CLI900");
        Ui.type(f, R.id.txtNombre, "Ana");
        Ui.type(f, R.id.txtRFC, "ABC12345678");                 // 11: only Peru takes it
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.el_rfc_solo_permite_caracteres), String.valueOf(Ui.error(f, R.id.txtRFC)));
        Ui.type(f, R.id.txtRFC, "ABCD800101AB1");               // 13
        Ui.type(f, R.id.txtEmail, "ana@");
        Ui.press(host, R.id.btnGuardar);
        assertNotNull(Ui.error(f, R.id.txtEmail));
        assertEquals(0, Ui.count("SELECT 1 FROM tab_empv WHERE cve_empv = 'CLI900'"));
        Ui.type(f, R.id.txtEmail, "ana@example.com");
        Ui.type(f, R.id.txtCreditoOtorgado, "500");
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.cliente_agregado), Ui.alert());
        assertEquals("ABCD800101AB1", Ui.one("SELECT rfc_empv FROM tab_empv WHERE cve_empv = 'CLI900'"));
        assertEquals(500, Ui.num("SELECT credito_otorgado_empv FROM tab_empv WHERE cve_empv = 'CLI900'"), 0.001);
        // the same key again is refused
        Ui.type(f, R.id.txtClave, "CLI900");
        Ui.type(f, R.id.txtNombre, "Otra");
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.ya_existe_una_clave_identica), String.valueOf(Ui.error(f, R.id.txtClave)));
        // edited from Consulta, 500 -> 800 granted: 300 more available
        Ui.tapRow(Ui.tab(af, host, 1).getView().findViewById(R.id.recycler), "CLI900");
        Ui.press(host, R.id.btnEditar);
        Ui.type(Ui.tab(af).getView(), R.id.txtCreditoOtorgado, "800");
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.cliente_actualizado), Ui.alert());
        assertEquals(800, Ui.num("SELECT credito_disponible_empv FROM tab_empv WHERE cve_empv = 'CLI900'"), 0.001);
    }

    @Test
    public void impuestoConPorcentajeSegunTipo() {
        Fragment host = Ui.open(af, 7);
        View f = Ui.tab(af).getView();
        Ui.type(f, R.id.txtClave, "IV");
        Ui.type(f, R.id.txtNombre, "IVA frontera");
        Ui.type(f, R.id.txtPorcentaje, "8");
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.longitud_minima_de_tres_caracteres), String.valueOf(Ui.error(f, R.id.txtClave)));
        Ui.type(f, R.id.txtClave, "IVF");
        ((WidgetSpinner) f.findViewById(R.id.spinnerTpoImpuesto)).setSelection(1);   // tipo 1, IVA: a fraction
        Flow.idle();
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.el_porcentaje_del_iva_no_puede_ser_mayor_o_igual_a_1), String.valueOf(Ui.error(f, R.id.txtPorcentaje)));
        Ui.type(f, R.id.txtPorcentaje, "100");
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.el_porcentaje_no_puede_ser_mayor_o_igual_a_100), String.valueOf(Ui.error(f, R.id.txtPorcentaje)));
        Ui.type(f, R.id.txtPorcentaje, "0.08");
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.impuesto_agregado), Ui.alert());
        assertEquals(0.08, Ui.num("SELECT porcentaje_iva FROM tab_ivas WHERE cve_iva = 'IVF'"), 1e-9);
        assertEquals("1", Ui.one("SELECT id_tpoImpuesto FROM tab_ivas WHERE cve_iva = 'IVF'"));
    }

    @Test
    public void proveedorConDiasDeEntregaYPago() {
        Fragment host = Ui.open(af, 15);
        View f = Ui.tab(af).getView();
        Ui.type(f, R.id.txtClave, "PRV1");
        Ui.type(f, R.id.txtNombre, "Lacteos del Norte");
        Ui.type(f, R.id.txtContacto, "Luis");
        Ui.type(f, R.id.txtTelefono, "5550001111");
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.selecciona_minimo_un_dia_de_entrega), Ui.alert());
        ((CheckBox) f.findViewById(R.id.ckEntregaLunes)).setChecked(true);
        ((CheckBox) f.findViewById(R.id.ckPagoViernes)).setChecked(true);
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.proveedor_agregado), Ui.alert());
        assertEquals("Lacteos del Norte", Ui.one("SELECT nom_prov FROM tab_proveedores WHERE cve_prov = 'PRV1'"));
    }

    @Test
    public void usuarioConPermisosQueGobiernanElMenu() {
        Fragment host = Ui.open(af, 17);
        View f = Ui.tab(af).getView();
        Ui.type(f, R.id.txtClave, "USR9");
        Ui.type(f, R.id.txtNombre, "Rosa");
        Ui.type(f, R.id.txtUsuario, "rosa");
        Ui.type(f, R.id.txtContrasenia1, "24680");
        Ui.type(f, R.id.txtContrasenia2, "24680");
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.longitud_de_seis_caracteres), String.valueOf(Ui.error(f, R.id.txtContrasenia1)));
        Ui.type(f, R.id.txtContrasenia1, "2468024");                // seven: the login's PIN pad takes six
        Ui.type(f, R.id.txtContrasenia2, "2468024");
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.longitud_de_seis_caracteres), String.valueOf(Ui.error(f, R.id.txtContrasenia1)));
        Ui.type(f, R.id.txtContrasenia1, "246802");
        Ui.type(f, R.id.txtContrasenia2, "246801");
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.las_contrasenias_no_coinciden), String.valueOf(Ui.error(f, R.id.txtContrasenia2)));
        Ui.type(f, R.id.txtContrasenia2, "246802");
        Ui.pick((MultiSpinnerSearch) f.findViewById(R.id.spinnerPermisos), s(R.string.categorias));
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.usuario_agregado), Ui.alert());
        assertEquals("5", Ui.one("SELECT p.id_menu FROM tab_usuariosPermisos p JOIN tab_usuarios u ON u.id_usu = p.id_usu WHERE u.cve_usu = 'USR9'"));

        // The administrator drops Categorías from his own permissions: the drawer loses it.
        assertTrue(drawerHas(5));
        App app = (App) af.getApplication();
        RecyclerView rv = Ui.tab(af, host, 1).getView().findViewById(R.id.recycler);
        Ui.tapRow(rv, Ui.one("SELECT cve_usu FROM tab_usuarios WHERE id_usu = " + app.beanUser.id_usu));
        Ui.press(host, R.id.btnEditar);
        f = Ui.tab(af).getView();
        Ui.pick((MultiSpinnerSearch) f.findViewById(R.id.spinnerPermisos), s(R.string.categorias));
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.usuario_actualizado), Ui.alert());
        assertFalse(drawerHas(5));
    }

    private boolean drawerHas(int idMenu) {
        for (BeanItemMenuGroup g : af.drawerFragment.menus)
            for (BeanItemMenuChild c : g.child)
                if (c.id_child == idMenu) return true;
        return false;
    }

    @Test
    public void comprobanteFiscalConSecuenciaDeOchoDigitos() {
        Fragment host = Ui.open(af, 43);
        View f = Ui.tab(af).getView();
        Ui.type(f, R.id.txtSecuencia, "15");
        Ui.press(host, R.id.btnGuardar);                            // no voucher type chosen
        assertEquals(0, Ui.count("SELECT 1 FROM tab_comprobantes_fiscales"));
        ((WidgetSpinner) f.findViewById(R.id.spinnerComprobante)).setSelection(1);
        Flow.idle();
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.ingrese_una_cantidad), String.valueOf(Ui.error(f, R.id.txtCantidad)));
        Ui.type(f, R.id.txtCantidad, "100");
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.comprobante_fiscal_agregado), Ui.alert());
        assertEquals("00000015", Ui.one("SELECT secuencia FROM tab_comprobantes_fiscales"));
        assertEquals("100", Ui.one("SELECT cantidad FROM tab_comprobantes_fiscales"));
    }

    @Test
    public void productoConCategoriaCreadaEnLineaYExistenciaInicial() {
        Fragment host = Ui.open(af, 13);
        View f = Ui.tab(af).getView();
        Ui.tap(f.findViewById(R.id.btnAddCateg));                // category made from the product form
        android.app.Dialog d = Ui.dialogWith(android.R.id.button1);
        Ui.find(d.getWindow().getDecorView(), EditText.class).setText("Lacteos");
        d.findViewById(android.R.id.button1).performClick();
        Flow.idle();
        assertEquals(s(R.string.categoria_agregada), Ui.alert());

        Ui.tap(f.findViewById(R.id.btnClave));
        String cve = text(f, R.id.txtClave);
        Ui.type(f, R.id.txtNombre, "Leche 1 l");
        Ui.choose(f, R.id.spinnerCateg, "Lacteos");
        Ui.choose(f, R.id.spinnerUnidadMedida, "PZ");
        Ui.type(f, R.id.txtMaximos, "5");
        Ui.type(f, R.id.txtMinimos, "5");
        Ui.type(f, R.id.txtPrecioUnit1, "25");
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.el_minimo_no_puede_ser_mayor_que_el_maximo), String.valueOf(Ui.error(f, R.id.txtMinimos)));
        Ui.type(f, R.id.txtMaximos, "20");
        Ui.type(f, R.id.txtPrecioCosto, "18");
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.producto_agregado), Ui.alert());
        String where = " FROM tab_productos p JOIN tab_categorias c ON c.id_cat = p.id_cat WHERE cve_prod = ?";
        assertEquals("Leche 1 l|Lacteos", Ui.one("SELECT nom_prod || '|' || nom_cat" + where, cve));
        assertEquals(25, Ui.num("SELECT precio_unit1" + where, cve), 0.001);
        assertEquals(18, Ui.num("SELECT precio_costo" + where, cve), 0.001);
        assertEquals(5, Ui.num("SELECT minimos" + where, cve), 0.001);
        // its opening stock: one zero movement and one zero count row
        assertEquals(0, Ui.num("SELECT saldo_actual FROM tab_inventarios_prod WHERE id_prod = (SELECT id_prod FROM tab_productos WHERE cve_prod = ?)", cve), 0.001);
        assertEquals(1, Ui.count("SELECT 1 FROM tab_inventarios_fisico_prod WHERE id_prod = (SELECT id_prod FROM tab_productos WHERE cve_prod = ?)", cve));
    }

    @Test
    public void modificadorConPrecioYProveedor() {
        Fragment host = Ui.open(af, 15);
        View f = Ui.tab(af).getView();
        Ui.type(f, R.id.txtClave, "PRV1");
        Ui.type(f, R.id.txtNombre, "Quesos SA");
        Ui.type(f, R.id.txtContacto, "Eva");
        Ui.type(f, R.id.txtTelefono, "5551234567");
        ((CheckBox) f.findViewById(R.id.ckEntregaMartes)).setChecked(true);
        ((CheckBox) f.findViewById(R.id.ckPagoMartes)).setChecked(true);
        Ui.press(host, R.id.btnGuardar);

        host = Ui.open(af, 10);
        f = Ui.tab(af).getView();
        Ui.type(f, R.id.txtClave, "MQ");
        Ui.type(f, R.id.txtNombre, "Queso extra");
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.longitud_minima_de_tres_caracteres), String.valueOf(Ui.error(f, R.id.txtClave)));
        Ui.type(f, R.id.txtClave, "MQX");
        Ui.choose(f, R.id.spinnerUnidadMedida, "PZ");
        if (f.findViewById(R.id.layout_maximos_minimos).getVisibility() == View.VISIBLE) {
            Ui.type(f, R.id.txtPorcion, "1");
            Ui.type(f, R.id.txtMaximos, "10");
            Ui.type(f, R.id.txtMinimos, "2");
        }
        ((CompoundButton) f.findViewById(R.id.rdSi)).setChecked(true);
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.ingrese_el_precio_de_venta), String.valueOf(Ui.error(f, R.id.txtPrecioUnit)));
        Ui.type(f, R.id.txtPrecioUnit, "7.5");
        Ui.pick((MultiSpinnerSearch) f.findViewById(R.id.spinnerProveedores), "Quesos SA");
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.modificador_agregado), Ui.alert());
        assertEquals(7.5, Ui.num("SELECT precio_unit FROM tab_modificadores WHERE cve_mod = 'MQX'"), 0.001);
        assertEquals("PRV1", Ui.one("SELECT cve_prov FROM tab_modificadoresXProv x JOIN tab_proveedores p ON p.id_prov = x.id_prov "
                + "JOIN tab_modificadores m ON m.id_mod = x.id_mod WHERE cve_mod = 'MQX'"));
        assertEquals(0, Ui.num("SELECT saldo_actual FROM tab_inventarios_mod WHERE id_mod = (SELECT id_mod FROM tab_modificadores WHERE cve_mod = 'MQX')"), 0.001);
    }

    @Test
    public void panelDeAdministracionDesdeElMenu() {
        View drawer = af.drawerFragment.getView();
        Ui.tap(drawer.findViewById(R.id.linearConfig));          // "administración" at the drawer's foot
        Fragment home = af.getSupportFragmentManager().findFragmentById(R.id.container_body);
        assertTrue(home instanceof tablet.sp.frag.admin.Welcome);
        assertEquals(s(R.string.bienvenido_que_deseas_hacer_hoy).replace("{0}", ((App) af.getApplication()).beanUser.nom_usu),
                text(home.getView(), R.id.txtMessage));
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.linearAdmin).getVisibility());
        // The Administración group opens and its Categorías entry shows the catalogue.
        RecyclerView menu = drawer.findViewById(R.id.drawerList);
        Ui.tap(Ui.row(menu, 0).findViewById(R.id.linear));
        RecyclerView hijos = Ui.row(menu, 0).findViewById(R.id.lista);
        for (int i = 0; i < hijos.getAdapter().getItemCount(); i++)
            if (Ui.shows(Ui.row(hijos, i), s(R.string.categorias))) Ui.tap(Ui.row(hijos, i).findViewById(R.id.rowText));
        assertTrue(af.getSupportFragmentManager().findFragmentById(R.id.container_body)
                instanceof tablet.sp.frag.admin.admin.categorias.Categorias);
        Ui.tap(drawer.findViewById(R.id.linearConfig));          // back to the counter
        assertEquals(View.VISIBLE, af.findViewById(R.id.container_vta).getVisibility());
    }
}
