package tablet.sp.ediciones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import printerout.PrinterOut;
import stubs.server.CloudServer;
import tablet.sp.Activity_Repartidor;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

/** The courier's order ticket, printed on the paired Bluetooth printer after the charge. */
@RunWith(RobolectricTestRunner.class)
public class TicketRepartidorTest {

    @After
    public void fin() throws Exception {
        new RepartidorTest().pararGps();
        CloudServer.store().update("tsp_reparto", "UPDATE tab_config SET opcion_paperless = ''");
    }

    @Test
    public void ticketDelPedidoCobrado() throws Exception {
        // the account prints on paper (a setting the courier gets at login)
        Flow.servers();
        CloudServer.store().update("tsp_reparto", "UPDATE tab_config SET opcion_paperless = 'Impresora'");
        Activity_Repartidor r = RepartidorTest.entrar();
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice zebra = bt.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(zebra).setName("Zebra ZQ110");
        shadowOf(bt).setBondedDevices(java.util.Collections.singleton(zebra));
        r.findViewById(R.id.nav_config).performClick();
        Flow.idle();
        View c = RepartidorTest.cuerpo(r).getView();
        ((WidgetSpinner) c.findViewById(R.id.spinnerTpoImpresoraBT1)).getSpinner().setSelection(9);   // Zebra
        ((WidgetSpinner) c.findViewById(R.id.spinnerBluetooth1)).getSpinner().setSelection(1);
        Flow.idle();
        c.findViewById(R.id.btnGuardar).performClick();
        Flow.idle();
        r.findViewById(R.id.nav_pedidos).performClick();
        Flow.idle();

        RepartidorTest.gps(19.4326, -99.1332);
        View v = RepartidorTest.alCobro(r);
        RecyclerView tipos = v.findViewById(R.id.recyclerTposPagos);
        tipos.getLayoutManager().findViewByPosition(0).findViewById(R.id.btnTpoPago).performClick();
        RepartidorTest.teclas(v, "40");
        v.findViewById(R.id.btnGuardar).performClick();
        Flow.idle();
        v.findViewById(R.id.btnGuardar).performClick();
        Flow.idle();
        RepartidorTest.confirmar();
        RepartidorTest.confirmar();
        java.io.File out = PrinterOut.file("zebra");
        out.delete();
        assertEquals(View.VISIBLE, v.findViewById(R.id.btnImprimirBT).getVisibility());
        v.findViewById(R.id.btnImprimirBT).performClick();
        Flow.idle();
        String t = out.exists() ? new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8) : "";
        // order R-1 as the server assigned it: 2 x "Agua 1 L" at 11.60, 15.00 delivery, paid 40.00 in cash
        assertTrue(t, t.contains("Ticket num.: R-1\r\n"));
        assertTrue(t, t.contains("2 PZ    Agua 1 L           23.20\r\n                       x1 $11.60\r\n"));
        assertTrue(t, t.contains("Subtotal:     $       20.00\r\nImpuesto:     $        3.20\r\n"));
        assertTrue(t, t.contains("Total:        $       38.20\r\n"));
        assertTrue(t, t.contains("Efectivo      $       40.00\r\nCambio:       $        1.80\r\n"));
    }
}
