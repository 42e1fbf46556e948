package tablet.sp.salida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static tablet.sp.salida.Salida.click;
import static tablet.sp.salida.Salida.texto;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

import javax.mail.BodyPart;
import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import stubs.server.CloudServer;
import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.frag.venta.venta.Cobrar;

/** E-mail through the SMTP stand-in: the paperless option set up on the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class CorreoTest {
    private Activity_Frame af;
    private View config;

    @After
    public void fin() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Before
    public void sinPapel() {
        af = Flow.liteAdmin();
        Salida.catalogo(af);
        config = Salida.configuracion(af);
        ((CompoundButton) config.findViewById(R.id.rdPaperless)).setChecked(true);
        texto(config, R.id.txtDireccionSMTP, "127.0.0.1");
        texto(config, R.id.txtPuertoSMTP, "465");
        texto(config, R.id.txtUsuarioCorreo, "demo@example.com");
        texto(config, R.id.txtContraseniaCorreo, "demo");
        texto(config, R.id.txtCorreoReportes, "reportes@example.com");
        Salida.guardar(config);
    }

    private static MimeMessage ultimo(int antes) {
        MimeMessage[] m = CloudServer.receivedMail();
        assertEquals(antes + 1, m.length);
        return m[m.length - 1];
    }

    /** The test message from the settings screen reaches the reports address. */
    @Test
    public void correoDePrueba() throws Exception {
        int antes = CloudServer.receivedMail().length;
        click(config, R.id.btnPruebaCorreo);
        MimeMessage m = ultimo(antes);
        assertEquals("reportes@example.com", m.getAllRecipients()[0].toString());
        assertEquals("demo@example.com", m.getFrom()[0].toString());
        assertEquals("Correo enviado satisfactoriamente", Salida.titulo());
    }

    /**
     * The ticket by e-mail: after a paperless sale only the e-mail button shows; a blank
     * address is refused, then the whole ticket of five products goes as a PDF and the address is kept for the customer.
     */
    @Test
    public void ticketEnPdf() throws Exception {
        for (String p : new String[]{"Agua", "Jugo", "Leche", "Cafe"}) Salida.producto(af, p, p);
        Cobrar cobrar = Salida.vender(af, 5);
        View v = cobrar.getView();
        // each row of the ticket on screen carries only its own section: a product row is a line or two
        RecyclerView rv = v.findViewById(R.id.recycletTicket);
        Salida.pantalla(rv);
        assertTrue(rv.getChildCount() > 1 && rv.getChildAt(1).getHeight() < 200);
        // and shows the quantity apart from the product's name
        assertTrue(rv.getChildAt(1).findViewById(R.id.txtProd).getLeft() > rv.getChildAt(1).findViewById(R.id.txtCant).getRight());
        assertEquals(View.VISIBLE, v.findViewById(R.id.btnEmail).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.btnImprimir).getVisibility());
        int antes = CloudServer.receivedMail().length;
        click(v, R.id.btnEmail);
        Dialog d = Flow.lastDialog();
        click(d.findViewById(android.R.id.content), R.id.btnEnviar);
        assertNotNull(((EditText) d.findViewById(R.id.txtEmail)).getError());
        assertEquals(antes, CloudServer.receivedMail().length);

        ((EditText) d.findViewById(R.id.txtEmail)).setText("cliente@example.com");
        click(d.findViewById(android.R.id.content), R.id.btnEnviar);
        MimeMessage m = ultimo(antes);
        String folio = cobrar.ticket.folio;
        assertEquals("Ticket_" + folio, m.getSubject());
        assertEquals("cliente@example.com", m.getAllRecipients()[0].toString());
        BodyPart pdf = ((Multipart) m.getContent()).getBodyPart(0);
        assertEquals("Ticket_" + folio + ".pdf", pdf.getFileName());
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        pdf.getDataHandler().writeTo(b);
        String texto = new String(b.toByteArray(), "ISO-8859-1");
        assertEquals("%PDF", texto.substring(0, 4));
        // the whole ticket, not only its rows on screen: the products, the total, the payment and the change;
        // each row only its own section, so ten rows make a page well under 2,000 pt high
        for (String t : new String[]{"(Refresco) Tj", "(Cafe) Tj", "(11.60) Tj", "(58.00) Tj", "(Efectivo", "($ 9,941.00) Tj"}) assertTrue(t, texto.contains(t));
        java.util.regex.Matcher mb = java.util.regex.Pattern.compile("/MediaBox \\[0 0 (\\d+) (\\d+)\\]").matcher(texto);
        assertTrue(mb.find());
        assertTrue(mb.group(2), Integer.parseInt(mb.group(2)) < 2000);
    }
}
