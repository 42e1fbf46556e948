package tablet.sp.venta;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

/** A product that needs one modifier; payment waits until it is picked. */
@RunWith(RobolectricTestRunner.class)
public class ModificadorTest extends Caja {

    private static ListView lista(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = lista(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }

    @Test
    public void modificadorRequerido() {
        categoria("Comida");
        Flow.menu(af, 10);
        clic(b(R.id.btnClave));
        escribir(b(R.id.txtNombre), "Queso extra");
        elegir((WidgetSpinner) b(R.id.spinnerUnidadMedida), 1);
        clic(b(R.id.rdSi));
        clic(b(R.id.rdPrecioSinIva));
        escribir(b(R.id.txtPrecioUnit), "5");
        escribir(b(R.id.txtPorcion), "1");
        escribir(b(R.id.txtMaximos), "100");
        escribir(b(R.id.txtMinimos), "1");
        clic(b(R.id.btnGuardar));

        Flow.menu(af, 13);
        clic(b(R.id.btnClave));
        escribir(b(R.id.txtNombre), "Hamburguesa");
        elegir((WidgetSpinner) b(R.id.spinnerCateg), 1);
        elegir((WidgetSpinner) b(R.id.spinnerUnidadMedida), 1);
        escribir(b(R.id.txtPrecioUnit1), "50");
        escribir(b(R.id.txtNumModificadores), "1");
        escribir(b(R.id.txtMaximos), "100");
        escribir(b(R.id.txtMinimos), "1");
        clic(b(R.id.spinnerMods));
        Dialog mods = Flow.lastDialog();
        ListView l = lista(mods.getWindow().getDecorView());
        l.performItemClick(null, 0, l.getItemIdAtPosition(0));
        clic(((AlertDialog) mods).getButton(AlertDialog.BUTTON_POSITIVE));
        clic(b(R.id.btnGuardar));
        assertEquals(1.0, num("SELECT COUNT(*) FROM tab_productosXMod"), 0);

        // Sold without stock control, so no stock entry is needed.
        ajustes(R.id.switchInventario);
        si();
        vender();
        tocar("Hamburguesa");
        pagar();
        assertEquals(s(R.string.agregue_los_modificadores_para_el_producto_).replace("{0}", "Hamburguesa"), aviso());

        linea("Hamburguesa", R.id.txtModificadores);
        Dialog d = dialogo(R.id.recyclerMods);
        clic(fila((RecyclerView) d.findViewById(R.id.recyclerMods), "Queso extra"));
        clic(d.findViewById(R.id.btnCerrar));
        assertEquals(55.0, total(), 0.001);
        pagar();
        efectivo("60");
        assertEquals(5.0, num("SELECT precio_unit FROM tab_detPedidosMods"), 0.001);
        assertEquals(55.0, num("SELECT total_ped FROM tab_pedidos"), 0.001);
    }
}
