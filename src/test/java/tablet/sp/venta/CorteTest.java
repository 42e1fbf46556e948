package tablet.sp.venta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.db.DatabaseManager;
import tablet.sp.widgets.WidgetSpinner;

/** Cash movements and the till close, with the sale's partial-close limit. */
@RunWith(RobolectricTestRunner.class)
public class CorteTest extends Caja {

    private Dialog movimiento(int tipo, String monto) {
        Flow.boton(af, R.id.btnMovCaja);
        Dialog d = dialogo(R.id.txtMonto);
        elegir((WidgetSpinner) d.findViewById(R.id.spinnerTpoMovimiento), tipo);
        escribir(d.findViewById(R.id.txtMonto), monto);
        escribir(d.findViewById(R.id.txtDescripcion), "cambio");
        clic(d.findViewById(R.id.btnGuardar));
        return d;
    }

    @Test
    public void movimientosYCierre() {
        catalogo();
        Flow.boton(af, R.id.btnCierre);
        assertEquals(s(R.string.no_hay_ventas_para_realizar_un_cierre_de_caja), aviso());

        tocar("Refresco");
        tocar("Refresco");
        pagar();
        efectivo("23.20");
        clic(b(R.id.btnCerrar));

        // cash movements: out more than the drawer holds is refused; in 100, out 50.
        Dialog d = movimiento(2, "500");
        assertEquals(s(R.string.el_monto_supera_el_efectivo_de_lo_que_se_encuetra_en_caja), aviso());
        clic(d.findViewById(R.id.btnCerrar));
        movimiento(1, "100");
        si();
        assertEquals(s(R.string.movimiento_de_caja_guardado_con_exito), aviso());
        movimiento(2, "50");
        si();
        assertEquals(2.0, num("SELECT COUNT(*) FROM tab_mov_caja"), 0);
        assertEquals(50.0, num("SELECT cant_mov FROM tab_mov_caja WHERE tipo_mov = ?", s(R.string.salida)), 0.001);

        // the till close
        cierre();
        assertEquals(73.20, num("SELECT efectivo_caja FROM tab_cierres"), 0.001);

        // Nothing sold since the close: no second close.
        vender();
        Flow.boton(af, R.id.btnCierre);
        assertEquals(s(R.string.no_hay_ventas_para_realizar_un_cierre_de_caja), aviso());
    }

    /** A partial-close limit stops the next sale once the cash on hand reaches it. */
    @Test
    public void limiteDeEfectivo() {
        catalogo();
        Flow.menu(af, 35);
        escribir(b(R.id.txtCierreParcial), "20");
        guardarAjustes();
        vender();
        tocar("Refresco");
        tocar("Refresco");
        pagar();
        efectivo("23.20");
        clic(b(R.id.btnCerrar));
        tocar("Refresco");
        assertEquals(s(R.string.ha_llegado_a_la_cantidad_en_efectivo_permitido_en_caja_favor_de_realizar_un_cierre_de_caja), aviso());
        assertEquals(0, venta().app.vta.prods.size());
        assertNull(uno("SELECT id_cierre FROM tab_cierres"));
    }

    /** The till close when no ticket header was ever saved: the close is made all the same. */
    @Test
    public void cierreSinEncabezado() {
        catalogo();
        tocar("Refresco");
        pagar();
        efectivo("11.60");
        clic(b(R.id.btnCerrar));
        DatabaseManager.getInstance().openDatabase().execSQL("UPDATE tab_config SET ticket_cabecero = NULL");
        DatabaseManager.getInstance().closeDatabase();

        cierre();
    }

    /** Saves a till close from the sale screen and checks that it covers ticket 1. */
    private void cierre() {
        vender();
        Flow.boton(af, R.id.btnCierre);
        clic(b(R.id.btnGuardar));
        si();
        assertEquals(s(R.string.cierre_de_caja_generado_con_exito), aviso());
        assertEquals("000000001", uno("SELECT folio_fin_vta FROM tab_cierres"));
    }
}
