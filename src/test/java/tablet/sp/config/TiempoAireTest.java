package tablet.sp.config;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;
import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.frag.admin.ta.Tiempo_Aire;

/** The airtime account (Tiempo aire, idx 38): its balance and a top-up request. */
@RunWith(RobolectricTestRunner.class)
public class TiempoAireTest {

    @Test
    public void balanceIsReadAndATopUpIsAskedFor() throws Exception {
        Activity_Frame af = Flow.liteAdmin();
        android.view.View c = Cfg.open(af, 35).getView(); // airtime sales on: the drawer then lists Tiempo aire
        Cfg.click(c, R.id.switchTAEmida);
        Cfg.click(c, R.id.btnGuardar);
        Tiempo_Aire ta = (Tiempo_Aire) Flow.menu(af, R.string.tiempo_aire, R.string.saldo);
        Cfg.click(ta.getView(), R.id.btnConsultar);
        Object saldo = CloudServer.store().first("PUBLIC", "SELECT saldo_emida FROM cuentas WHERE id_cuenta = 1").get("saldo_emida");
        assertEquals(Double.parseDouble(saldo.toString()),
                Double.parseDouble(((TextView) ta.getView().findViewById(R.id.txtSaldoDisponible)).getText().toString()), 0.001);

        Cfg.click(ta.getView(), R.id.btnSolicitar);
        Dialog d = Flow.lastDialog();
        TextView monto = d.findViewById(R.id.txtSaldo);
        for (int k : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_PERIOD}) {
            monto.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, k));
            monto.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, k));
        }
        assertEquals("1500", monto.getText().toString());   // whole numbers only: the point isn't taken
        d.findViewById(R.id.btnEnviar).performClick();
        Flow.idle();
        assertEquals("Solicitud de saldo registrada", Cfg.alert().getTitleText());
        assertEquals("1500.00", Cfg.server("SELECT saldo_deseado FROM emida_solicitudes ORDER BY id_solicitud DESC"));
    }
}
