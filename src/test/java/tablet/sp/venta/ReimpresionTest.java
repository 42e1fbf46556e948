package tablet.sp.venta;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import printerout.PrinterOut;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

/** A ticket found and reprinted on the built-in (EC Line) printer stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReimpresionTest extends Caja {

    @Test
    public void reimprimirTicket() throws Exception {
        catalogo();
        Flow.menu(af, 35);
        clic(b(R.id.rdImpresora));
        elegir((WidgetSpinner) b(R.id.spinnerTpoImpresora), 6);
        elegir((WidgetSpinner) b(R.id.spinnerUSBRollo), 1);
        guardarAjustes();
        vender();
        tocar("Refresco");
        pagar();
        efectivo("20");
        clic(b(R.id.btnCerrar));

        File out = PrinterOut.file("ec_line");
        out.delete();
        Flow.boton(af, R.id.btnTickets);
        escribir(b(R.id.txtTicket), "1");
        clic(b(R.id.btnBuscar));
        tap((RecyclerView) b(R.id.recycler), "000000001");
        assertNotEquals(View.VISIBLE, b(R.id.btnFacturacionCancelacion).getVisibility());
        clic(b(R.id.btnImprimir));
        String impreso = new String(Files.readAllBytes(out.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(impreso, impreso.contains("000000001"));
        assertTrue(impreso, impreso.contains("Refresco"));
    }
}
