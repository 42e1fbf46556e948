package tablet.sp.venta;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.billpocket.libs.integration.BPPaymentResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import tablet.sp.Flow;
import tablet.sp.R;

/** A card charged on the Billpocket app (stand-in: declined unless approved here). */
@RunWith(RobolectricTestRunner.class)
public class TarjetaTest extends Caja {

    /** Answers the charge the Cobrar screen asked the Billpocket app for. */
    private void respuesta() {
        Intent pedido = shadowOf(af).getNextStartedActivityForResult().intent;
        assertEquals("com.billpocket.payments.START", pedido.getAction());
        shadowOf(af).receiveResult(pedido, Activity.RESULT_OK, new Intent());
        Flow.idle();
    }

    @Test
    public void billpocket() {
        catalogo();
        Flow.menu(af, 35);
        clic(b(R.id.rdTarjetaPresencial));
        escribir(b(R.id.txtBillpocketUser), "tienda");
        escribir(b(R.id.txtBillpocketToken), "token");
        guardarAjustes();
        vender();
        tocar("Refresco");
        pagar();

        // Without the Billpocket app the cashier is offered the store.
        forma(R.string.tarjeta_de_credito);
        clic(b(R.id.btnGuardar));
        assertEquals(s(R.string.se_requiere_instalar_billpocket_para_efectuar_el_pago_con_tarjeta), aviso());
        PackageInfo bp = new PackageInfo();
        bp.packageName = "com.billpocket.billpocket";
        shadowOf(af.getPackageManager()).installPackage(bp);

        // Declined.
        forma(R.string.tarjeta_de_credito);
        clic(b(R.id.btnGuardar));
        respuesta();
        assertEquals("Pago no realizado", aviso());
        assertEquals(0, venta().app.vta.pagos.size());

        // Approved.
        forma(R.string.tarjeta_de_credito);
        clic(b(R.id.btnGuardar));
        BPPaymentResponse.setApproval(new BigDecimal("11.60"), "AUT123", "A0001", "TX9", "15/12/2026 10:00", "****4242", "Banco", "VISA");
        respuesta();
        assertEquals(s(R.string.PAGAR), texto(b(R.id.btnGuardar)));
        clic(b(R.id.btnGuardar));
        si();
        assertEquals("AUT123", uno("SELECT autorizacion_mit FROM tab_detPedidosPagos WHERE id_tpoPago = 3"));
        assertEquals(11.60, num("SELECT total_pago FROM tab_detPedidosPagos WHERE id_tpoPago = 3"), 0.001);
    }
}
