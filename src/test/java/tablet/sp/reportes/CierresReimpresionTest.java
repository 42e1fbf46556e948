package tablet.sp.reportes;

import static org.junit.Assert.assertTrue;
import static tablet.sp.reportes.VentasReportesTest.fmt;

import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import printerout.PrinterOut;
import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

/** A past till close (report idx 20) picked in the list and printed again on the USB printer. */
@RunWith(RobolectricTestRunner.class)
public class CierresReimpresionTest {

    @Test
    public void cierreElegidoSeReimprime() throws Exception {
        Activity_Frame af = Flow.liteAdmin();
        Rep.catalogo(af);
        // settings (idx 35): an EC Line built-in USB printer on 58 mm paper
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            Flow.menu(af, 35);
            ((CompoundButton) Rep.b(af, R.id.rdImpresora)).setChecked(true);
            Rep.elegir((WidgetSpinner) Rep.b(af, R.id.spinnerTpoImpresora), 6);
            Rep.elegir((WidgetSpinner) Rep.b(af, R.id.spinnerUSBRollo), 1);
            CompoundButton inv = (CompoundButton) Rep.b(af, R.id.switchInventario);
            boolean antes = inv.isChecked();
            inv.setChecked(false);
            Rep.tap(Rep.b(af, R.id.btnGuardar));
            if (antes) Rep.confirm();
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        double total = Rep.vender(af, 1, "Refresco", "Refresco");
        Fragment cierre = Flow.boton(af, R.id.btnCierre);
        Rep.tap(cierre, R.id.btnGuardar);
        Rep.confirm();
        if (Rep.alert() != null) Rep.confirm();
        String folio = Rep.one("SELECT folio_cierre FROM tab_cierres ORDER BY id_cierre DESC");

        File out = PrinterOut.file("ec_line");
        out.delete();
        Fragment f = Rep.open(af, 20);
        Rep.buscar(f);
        assertTrue(f.getView().findViewById(R.id.btnImprimir).getVisibility() != View.VISIBLE);
        Rep.tapRow((RecyclerView) f.getView().findViewById(R.id.recycler), 0);
        Rep.tap(f, R.id.btnImprimir);
        String usb = out.exists() ? new String(Files.readAllBytes(out.toPath()), StandardCharsets.ISO_8859_1) : "";
        assertTrue(usb, usb.contains(af.getString(R.string.folio_del_cierre) + " " + folio));
        assertTrue(usb, usb.contains(fmt(total)));
        assertTrue(usb, !usb.contains("[drawer"));
    }
}
