package tablet.sp.venta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.server.CloudServer;
import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;

/**
 * The electronic wallet on a cloud device. Lite keeps payment type 6 off (its settings list leaves it out); the
 * account's server-side payment types switch it on, and the device takes them in its first sync.
 */
@RunWith(RobolectricTestRunner.class)
public class MonederoTest extends Caja {

    private static final String TARJETA = "5000000000000000001";
    private static final String NUEVA = "5000000000000000002";

    @Override
    protected Activity_Frame instalar() {
        try {
            Flow.servers();
            CloudServer.store().update("tsp_demo", "DELETE FROM tab_tpoPagos WHERE id_tpoPago IN (1, 6)");
            CloudServer.store().update("tsp_demo", "INSERT INTO tab_tpoPagos VALUES(1, 'Efectivo', 0, 1, CURRENT_TIMESTAMP)");
            CloudServer.store().update("tsp_demo", "INSERT INTO tab_tpoPagos VALUES(6, 'Monedero electrónico', 0, 1, CURRENT_TIMESTAMP)");
            // the account's wallet-card product, which a new card is sold as
            CloudServer.store().update("tsp_demo", "INSERT INTO tab_productos(id_prod, id_tpoProd, cve_prod, nom_prod, id_unidad, id_sinc) VALUES(903, 4, 'ME', 'Monedero electrónico', 1, 6)");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("num_fidelizacion", TARJETA);
            m.put("id_empv", 0);
            m.put("email_empv", "cliente@example.com");
            m.put("tipo_tarjeta", "Monedero electronico");
            m.put("saldo", 50.0);
            m.put("fecha_alta", "2026-12-01 10:00:00");
            CloudServer.store().upsert("tsp_demo", "monederos", m);
            CloudServer.store().update("tsp_demo", "UPDATE monederos SET saldo = 50 WHERE num_fidelizacion = ?", TARJETA);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return Flow.cloudAdmin();
    }

    @After
    public void monederoFuera() throws Exception {
        CloudServer.store().update("tsp_demo", "DELETE FROM tab_tpoPagos WHERE id_tpoPago IN (1, 6)");
        CloudServer.store().update("tsp_demo", "DELETE FROM monederos WHERE num_fidelizacion IN (?, ?)", TARJETA, NUEVA);
        CloudServer.store().update("tsp_demo", "DELETE FROM tab_empv WHERE email_empv = 'ana@example.com'");
        CloudServer.store().update("tsp_demo", "DELETE FROM tab_productos WHERE id_prod = 903");
    }

    private static double saldo() throws Exception {
        return ((Number) CloudServer.store().first("tsp_demo", "SELECT saldo FROM monederos WHERE num_fidelizacion = ?", TARJETA).get("saldo")).doubleValue();
    }

    @Test
    public void aCardIsLookedUpAndRecharged() throws Exception {
        View boton = af.findViewById(R.id.btnFidelizacion);
        assertEquals(View.VISIBLE, boton.getVisibility());
        clic(boton);
        Dialog d = dialogo(R.id.btnRecargar);
        EditText t = d.findViewById(R.id.txtTarjeta);
        t.setText(TARJETA);
        t.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Flow.idle();
        assertEquals(View.VISIBLE, d.findViewById(R.id.linearInfo).getVisibility());
        teclear(d, "20");
        clic(d.findViewById(R.id.btnRecargar));
        assertEquals(70.0, saldo(), 0.001);
        assertEquals(20.0, num("SELECT cant_mov FROM tab_mov_caja"), 0.001);
    }

    /** A wallet card sold to a client added on the spot: the client the server registers is kept on the device and the sale is theirs. */
    @Test
    public void aNewCardIsSoldToANewClient() throws Exception {
        tarjetaNueva(NUEVA);
        esperarCobro();
        efectivo("100");
        String id = uno("SELECT id_empv FROM tab_empv WHERE email_empv = 'ana@example.com'");
        assertNotNull(id);
        assertEquals(id, uno("SELECT id_empv FROM tab_pedidos"));
    }

    /** A card number already registered is refused by the server: no card is sold. */
    @Test
    public void aCardNumberInUseIsNotSold() throws Exception {
        tarjetaNueva(TARJETA);
        assertEquals(s(R.string.tarjeta_invalida), aviso());
        assertEquals(0, af.app.vta.prods.size());
    }

    /** Fidelización, new card: a client added on the spot, a 100 wallet card with the given number, GENERAR. */
    private void tarjetaNueva(String numero) {
        clic(af.findViewById(R.id.btnFidelizacion));
        Dialog d = dialogo(R.id.btnRecargar);
        clic(d.findViewById(R.id.btnAlta));
        clic(dialogo(R.id.btnAdd).findViewById(R.id.btnAdd));
        Dialog c = dialogo(R.id.btnAgregar);
        escribir(c.findViewById(R.id.txtNombre), "Ana");
        escribir(c.findViewById(R.id.txtEmail), "ana@example.com");
        clic(c.findViewById(R.id.btnAgregar));
        clic(d.findViewById(R.id.radioTMonedero));
        escribir(d.findViewById(R.id.txtTarjetaCodigo), numero);
        teclear(d, "100");
        clic(d.findViewById(R.id.btnRecargar));
    }

    @Test
    public void aSaleIsPaidFromTheWallet() throws Exception {
        catalogo();
        tocar("Refresco");
        pagar();
        clic(fila((RecyclerView) b(R.id.recyclerTposPagos), "Monedero electrónico").findViewById(R.id.btnTpoPago));
        Dialog d = dialogo(R.id.btnCobrar);
        EditText email = d.findViewById(R.id.txtEmail);
        email.setText("cliente@example.com");
        email.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Flow.idle();
        escribir(d.findViewById(R.id.txtCodigo), "1234");
        clic(d.findViewById(R.id.btnCobrar));
        si();
        clic(b(R.id.btnGuardar));
        si();
        assertEquals(50 - 11.6, saldo(), 0.001);
        assertEquals(11.6, num("SELECT total_pago FROM tab_detPedidosPagos WHERE id_tpoPago = 6 AND ref_pago = ?", TARJETA), 0.001);
    }
}
