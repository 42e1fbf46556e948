package tablet.sp.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

/** Packages (idx 12) and promotions (idx 14) made of the bundled starter products. */
@RunWith(RobolectricTestRunner.class)
public class PaquetesPromocionesTest {
    private Activity_Frame af;

    @Before
    public void start() {
        af = Flow.liteAdmin();
        Ui.realSpinners(true);
        View v = Ui.open(af, 35).getView();
        ((CompoundButton) v.findViewById(R.id.switchProds)).setChecked(true);
        Ui.tap(v.findViewById(R.id.btnGuardar));
    }

    @After
    public void end() {
        Flow.idle();                                           // nothing of this test runs on into the next
        Ui.realSpinners(false);
    }

    private String s(int id) {
        return af.getString(id);
    }

    @Test
    public void paqueteDeVariosProductos() {
        Fragment host = Ui.open(af, 12);
        View f = Ui.tab(af).getView();
        Ui.type(f, R.id.txtClave, "PAQ1");
        Ui.type(f, R.id.txtNombre, "Desayuno");
        Ui.tap(f.findViewById(R.id.btnAddProd));                // product picker
        Dialog d = Ui.dialogWith(R.id.btnAceptar);
        RecyclerView rv = d.findViewById(R.id.recycler);
        ((CompoundButton) Ui.fila(rv, "Leche entera 1 l").findViewById(R.id.switchEstatus)).setChecked(true);
        Ui.tap(d.findViewById(R.id.btnAceptar));
        Ui.type(f, R.id.txtTotalPaquete, "0");
        Ui.press(host, R.id.btnGuardar);                          // one unit is no package
        assertEquals(s(R.string.para_agregar_un_paquete_debe_contener_mas_de_una_cantidad), Ui.alert());

        Ui.tap(f.findViewById(R.id.btnAddProd));
        d = Ui.dialogWith(R.id.btnAceptar);
        rv = d.findViewById(R.id.recycler);
        ((CompoundButton) Ui.fila(rv, "Azúcar 1 kg").findViewById(R.id.switchEstatus)).setChecked(true);
        Ui.type(Ui.fila(rv, "Azúcar 1 kg"), R.id.txtCantidad, "2");
        Ui.tap(d.findViewById(R.id.btnAceptar));
        Ui.type(f, R.id.txtTotalPaquete, "10");                   // the starter products cost 0
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.el_precio_del_paquete_debe_ser_menor_o_igual_al_precio_total), String.valueOf(Ui.error(f, R.id.txtTotalPaquete)));
        Ui.type(f, R.id.txtTotalPaquete, "0");
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.paquete_agregado), Ui.alert());
        String det = "SELECT cantidad FROM tab_detPaquetes d JOIN tab_paquetes q ON q.id_paquete = d.id_paquete "
                + "JOIN tab_productos p ON p.id_prod = d.id_prod WHERE cve_paquete = 'PAQ1' AND nom_prod = ?";
        assertEquals(1, Ui.num(det, "Leche entera 1 l"), 0.001);
        assertEquals(2, Ui.num(det, "Azúcar 1 kg"), 0.001);
        assertEquals("Desayuno", Ui.one("SELECT nom_paquete FROM tab_paquetes WHERE cve_paquete = 'PAQ1'"));
    }

    /** Agregar: clave, name and two units of prod, priced 0 (the starter products cost 0); not saved yet. */
    private void llenar(Fragment host, String clave, String prod) {
        View f = Ui.tab(af, host, 0).getView();
        Ui.type(f, R.id.txtClave, clave);
        Ui.type(f, R.id.txtNombre, clave);
        Ui.tap(f.findViewById(R.id.btnAddProd));
        Dialog d = Ui.dialogWith(R.id.btnAceptar);
        RecyclerView rv = d.findViewById(R.id.recycler);
        ((CompoundButton) Ui.fila(rv, prod).findViewById(R.id.switchEstatus)).setChecked(true);
        Ui.type(Ui.fila(rv, prod), R.id.txtCantidad, "2");
        Ui.tap(d.findViewById(R.id.btnAceptar));
        Ui.type(f, R.id.txtTotalPaquete, "0");
    }

    @Test
    public void editarOtroPaqueteSinGuardarElPrimero() {
        Fragment host = Ui.open(af, 12);
        llenar(host, "PAQ1", "Leche entera 1 l");
        Ui.press(host, R.id.btnGuardar);
        llenar(host, "PAQ2", "Azúcar 1 kg");
        Ui.press(host, R.id.btnGuardar);
        for (String cve : new String[]{"PAQ1", "PAQ2"}) {        // PAQ1 opened and left unsaved, then PAQ2
            Ui.tapRow(Ui.tab(af, host, 1).getView().findViewById(R.id.recycler), cve);
            Ui.press(host, R.id.btnEditar);
        }
        View f = Ui.tab(af).getView();
        Ui.tap(f.findViewById(R.id.btnAddProd));                  // the picker, accepted as it opens
        Ui.tap(Ui.dialogWith(R.id.btnAceptar).findViewById(R.id.btnAceptar));
        // PAQ2's sugar alone; PAQ1's milk is not brought in
        assertEquals(1, ((RecyclerView) f.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void girarLaTabletaMientrasSeGuardaUnPaquete() {
        Fragment host = Ui.open(af, 12);
        llenar(host, "PAQ1", "Leche entera 1 l");
        host.getView().findViewById(R.id.btnGuardar).performClick();
        af.recreate();                                            // turned while saving
        Flow.idle();
        assertEquals(1, Ui.count("SELECT 1 FROM tab_paquetes WHERE cve_paquete = 'PAQ1'"));
    }

    @Test
    public void promocionPorProductosConDescuento() {
        Fragment host = Ui.open(af, 14);
        View f = Ui.tab(af).getView(), sw = f.findViewById(R.id.switchHoras);
        Ui.type(f, R.id.txtClave, "PRM1");
        Ui.type(f, R.id.txtNombre, "Agua 3x");
        ((WidgetSpinner) f.findViewById(R.id.spinnerTpoPromocion)).setSelection(1);   // discount
        Flow.idle();
        Ui.type(f, R.id.txtCompraDe, "3");
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.ingrese_el_porcentaje_de_descuento), String.valueOf(Ui.error(f, R.id.txtPorcentaje)));
        Ui.type(f, R.id.txtPorcentaje, "10");
        Ui.press(host, R.id.btnGuardar);                          // no product chosen
        assertEquals(s(R.string.agregue_minimo_un_producto_a_la_promocion), Ui.alert());
        ((CompoundButton) f.findViewById(R.id.rdDias)).setChecked(true);
        Ui.press(host, R.id.btnGuardar);                          // weekdays, none ticked
        assertEquals(s(R.string.seleccione_minimo_un_dia_de_la_semana), Ui.alert());
        ((CompoundButton) f.findViewById(R.id.ckSabado)).setChecked(true);
        ((CompoundButton) Ui.fila(f.findViewById(R.id.recyclerProductos), "Agua natural 600 ml").findViewById(R.id.selected)).setChecked(true);
        assertFalse(f.findViewById(R.id.txtHoraIni).isShown() || f.findViewById(R.id.txtHoraFin).isShown());
        assertTrue(sw.isShown());
        Ui.tap(sw);                                               // limited to hours
        hora(f, R.id.txtHoraIni, 9, 15);
        hora(f, R.id.txtHoraFin, 18, 30);
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.promocion_agregada), Ui.alert());
        String p = " FROM tab_promociones WHERE cve_prom = 'PRM1'";
        assertEquals("1900-01-01 09:15:00 1900-01-01 18:30:59", Ui.one("SELECT fecha_ini || ' ' || fecha_fin" + p));
        assertEquals("1", Ui.one("SELECT id_tpoProm" + p));
        assertEquals(3, Ui.num("SELECT cant_minima" + p), 0.001);
        assertEquals(10, Ui.num("SELECT descuento_piezas" + p), 0.001);
        assertEquals("7", Ui.one("SELECT dias_prom" + p));
        assertEquals("Agua natural 600 ml", Ui.one("SELECT nom_prod FROM tab_detPromociones d JOIN tab_productos x ON x.id_prod = d.id_valor "
                + "WHERE d.tabla_relacion = 'tab_productos' AND d.id_prom = (SELECT id_prom" + p + ")"));

        // Consulta: tap PRM1, Editar; the hours come up on and an unchanged save keeps them
        Ui.tapRow(Ui.tab(af, host, 1).getView().findViewById(R.id.recycler), "PRM1");
        assertTrue(host.getView().findViewById(R.id.btnEditar).isShown());
        Ui.press(host, R.id.btnEditar);
        f = Ui.tab(af).getView();
        sw = f.findViewById(R.id.switchHoras);
        assertTrue(sw.isShown() && ((CompoundButton) sw).isChecked());
        TextView ini = f.findViewById(R.id.txtHoraIni), fin = f.findViewById(R.id.txtHoraFin);
        assertTrue(ini.isShown() && fin.isShown());
        assertEquals("09:15 18:30", ini.getText() + " " + fin.getText());
        Ui.press(host, R.id.btnGuardar);
        assertEquals(s(R.string.promocion_actualizada), Ui.alert());
        assertEquals("1900-01-01 09:15:00 1900-01-01 18:30:59", Ui.one("SELECT fecha_ini || ' ' || fecha_fin" + p));
    }

    /** Taps the hour field, shown, and picks the time in its time picker. */
    private void hora(View f, int id, int h, int m) {
        assertTrue(f.findViewById(id).isShown());
        Ui.tap(f.findViewById(id));
        TimePickerDialog d = (TimePickerDialog) af.getSupportFragmentManager().findFragmentByTag("");
        d.getOnTimeSetListener().onTimeSet(d, h, m, 0);
        d.dismiss();
        Flow.idle();
    }
}
