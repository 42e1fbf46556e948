package tablet.sp.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.CloudServer;
import tablet.sp.Activity_Frame;
import tablet.sp.Activity_Login;
import tablet.sp.App;
import tablet.sp.Flow;
import tablet.sp.LauncherActivity;
import tablet.sp.R;
import tablet.sp.Start;
import tablet.sp.frag.admin.config.Acerca_De;
import tablet.sp.frag.admin.config.Config_Lite;
import tablet.sp.print.PrintUtils;
import tablet.sp.salida.Salida;

/** Lite edition: the settings screen Config_Lite (idx 35), what each setting writes and what reads it. */
@RunWith(RobolectricTestRunner.class)
public class ConfigLiteTest {

    private Activity_Frame af;
    private View v;

    @Before
    public void open() {
        af = Flow.liteAdmin();
        Config_Lite cfg = Cfg.open(af, 35);
        v = cfg.getView();
    }

    private void type(int id, String text) {
        ((TextView) v.findViewById(id)).setText(text);
    }

    /** A tap on the switch or radio, which must be on screen, when it does not read `on` yet. */
    private void check(int id, boolean on) {
        CompoundButton b = v.findViewById(id);
        assertTrue(b.isShown());
        if (b.isChecked() != on) b.performClick();
        Flow.idle();
    }

    private void save() {
        Cfg.click(v, R.id.btnGuardar);
    }

    private String cfg(String column) {
        return Cfg.sql("SELECT " + column + " FROM tab_config");
    }

    private void mailAccount() {
        type(R.id.txtDireccionSMTP, "127.0.0.1");
        type(R.id.txtPuertoSMTP, "465");
        type(R.id.txtUsuarioCorreo, "demo@example.com");
        type(R.id.txtContraseniaCorreo, "demo");
        type(R.id.txtCorreoReportes, "demo@example.com");
    }

    @Test
    public void companyDataIsSavedAndShownInAbout() {
        type(R.id.txtEmpresa, "Abarrotes Lupita");
        type(R.id.txtDireccion, "Av. Juarez 10");
        type(R.id.txtTelefono, "5512345678");
        save();
        assertEquals(af.getString(R.string.configuracion_actualizada), Cfg.alert().getTitleText());
        assertEquals("Abarrotes Lupita", cfg("empresa_config"));
        assertEquals("Av. Juarez 10", cfg("direccion_config"));
        assertEquals("5512345678", cfg("tel_config"));
        Acerca_De about = Cfg.open(af, 33);
        assertEquals("Abarrotes Lupita", ((TextView) about.getView().findViewById(R.id.txtEmpresa)).getText().toString());
    }

    @Test
    public void currencyChangeRestartsWithItsSign() {
        Cfg.select(v, R.id.spinnerMoneda, "Euro");
        save();
        assertEquals(af.getString(R.string.configuracion_actualizada_la_aplicacion_procedera_a_reiniciar_para_actualizar_la_moneda), Cfg.alert().getTitleText());
        assertEquals("3", cfg("id_moneda"));
        assertEquals("€", ((App) af.getApplication()).SIGNO);
        Cfg.confirm();
        assertTrue(af.isFinishing());
        Intent next = shadowOf(af).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void languageChangeRestartsInTheNewLanguage() {
        Cfg.select(v, R.id.spinnerIdioma, "English (United States)");
        save();
        assertEquals(af.getString(R.string.configuracion_actualizada_la_aplicacion_procedera_a_reiniciar_para_actualizar_el_idioma), Cfg.alert().getTitleText());
        assertEquals("2", cfg("id_idioma"));
        Cfg.confirm();
        assertEquals(Activity_Login.class, Start.launch().getClass());
        assertEquals("en", java.util.Locale.getDefault().getLanguage());
    }

    @Test
    public void countryPicksTheInvoicingPanel() {
        check(R.id.switchFacturacion, true);
        Cfg.select(v, R.id.spinnerPais, af.getString(R.string.peru));
        assertEquals(View.VISIBLE, v.findViewById(R.id.linearFacturacionPeru).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.linearFacturacionMexico).getVisibility());
        Cfg.select(v, R.id.spinnerPais, af.getString(R.string.rep_dominicana));
        assertEquals(View.VISIBLE, v.findViewById(R.id.linearFacturacionDominicana).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.linearFacturacionPeru).getVisibility());
    }

    @Test
    public void usbPrinterPrintsTheTestPageAndIsSaved() throws Exception {
        Cfg.select(v, R.id.spinnerTpoImpresora, af.getString(R.string.ec_line));
        Cfg.select(v, R.id.spinnerUSBRollo, af.getString(R.string.dos_pulgadas));
        Cfg.click(v, R.id.btnPruebaUSB);
        File out = new File(af.getFilesDir(), "printer-out/ec_line.bin");
        String printed = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(printed, printed.contains(PrintUtils.centerText(af.getString(R.string.prueba_de_impresion).replace("ó", "o"), 32)));

        check(R.id.rdImpresora, true);
        check(R.id.rdUSB, true);
        save();
        assertEquals(af.getString(R.string.ec_line), cfg("usb_config"));
        assertEquals("2", cfg("usb_rollo"));
        assertEquals(af.getString(R.string.usb), cfg("impresora_default"));
        // the printer now counts among the ticket outputs
        assertTrue(((App) af.getApplication()).getConfigs().contains(2));
    }

    @Test
    public void ticketLayoutIsSavedOnceAndUpdatedAfter() {
        type(R.id.txtCabecero, "Bienvenido");
        type(R.id.txtPie, "Gracias por su compra");
        check(R.id.switchTicketPieQR, true);
        type(R.id.txtTicketPieQR, "https://tienda.example");
        check(R.id.switchImprimirCodigos, true);
        save();
        assertEquals("Bienvenido", cfg("ticket_cabecero"));
        assertEquals("Gracias por su compra", cfg("ticket_pie_pagina"));
        assertEquals("s", cfg("band_print_codigos"));
        assertEquals("s", Cfg.sql("SELECT valor FROM tab_params WHERE cve_param = 'TICKET_QR'"));
        assertEquals("https://tienda.example", Cfg.sql("SELECT valor FROM tab_params WHERE cve_param = 'TICKET_QR_VALUE'"));
        // a second save updates the same six keys
        Cfg.confirm();
        check(R.id.switchTicketPieQR, false);
        save();
        assertEquals("n", Cfg.sql("SELECT valor FROM tab_params WHERE cve_param = 'TICKET_QR'"));
        assertEquals("1", Cfg.sql("SELECT COUNT(*) FROM tab_params WHERE cve_param = 'TICKET_QR'"));
    }

    @Test
    public void paperlessOutputIsSavedWithTheMailAccountAndCounts() {
        check(R.id.rdPaperless, true);
        mailAccount();
        check(R.id.switchImprimirCobro, false);
        save();
        assertEquals(af.getString(R.string.paperless), cfg("opcion_paperless"));
        assertTrue(((App) af.getApplication()).getConfigs().contains(5));
        assertEquals("demo@example.com", cfg("correo_destino_reportes"));
    }

    @Test
    public void saleBehaviourReachesTheOpenSale() {
        check(R.id.switchCobroRapido, true);
        check(R.id.switchDescuento, true);
        type(R.id.txtCierreParcial, "1,250.00");
        save();
        assertEquals("s", cfg("cobro_rapido"));
        assertEquals("s", cfg("band_descuento"));
        assertEquals(1250.0, Double.parseDouble(cfg("cierre_parcial")), 0.001);
        App app = (App) af.getApplication();
        assertTrue(app.vta.cobro_rapido);
        assertTrue(app.vta.habilitar_descuento);
    }

    @Test
    public void paymentTypesAreSwitchedAndOneMustStay() {
        RecyclerView list = v.findViewById(R.id.recyclerTposPagos);
        int n = list.getAdapter().getItemCount();
        // every row on screen at once
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 4000);
        for (int i = 0; i < n; i++) {
            ((CompoundButton) list.getLayoutManager().findViewByPosition(i).findViewById(R.id.switchEstatus)).setChecked(false);
        }
        save();
        assertEquals(af.getString(R.string.debe_seleccionar_minimo_una_forma_de_pago), Cfg.alert().getTitleText());
        ((CompoundButton) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.switchEstatus)).setChecked(true);
        save();
        assertEquals("1", Cfg.sql("SELECT COUNT(*) FROM tab_tpoPagos WHERE id_tpoPago <> 6 AND id_sinc = 1"));
        assertEquals(String.valueOf(n - 1), Cfg.sql("SELECT COUNT(*) FROM tab_tpoPagos WHERE id_tpoPago <> 6 AND id_sinc = 5"));
    }

    @Test
    public void mexicanInvoicingNeedsAFiveDigitPlaceOfIssue() {
        check(R.id.switchFacturacion, true);
        type(R.id.txtFacturacionNombre, "Abarrotes Lupita SA");
        type(R.id.txtFacturacionRFCMexico2, "XAXX010101000");
        ((tablet.sp.widgets.WidgetSpinner) v.findViewById(R.id.spinnerFacturacionRegimen2)).getSpinner().setSelection(1);
        type(R.id.txtFacturacionLugarExp2, "0600");
        type(R.id.txtFacturacionMexicoAPIKey, "clave-api");
        save();
        assertEquals(af.getString(R.string.codigo_postal_incorrecto), ((TextView) v.findViewById(R.id.txtFacturacionLugarExp2)).getError().toString());
        type(R.id.txtFacturacionLugarExp2, "06000");
        save();
        assertEquals("s", cfg("band_facturacion"));
        assertEquals("XAXX010101000", cfg("facturacion_rfc"));
        assertEquals("06000", cfg("facturacion_lugar_exp"));
        assertEquals(af.getString(R.string.facturandote), cfg("facturacion_proveedor"));
        assertTrue(((App) af.getApplication()).getConfigs().contains(4));
    }

    @Test
    public void testMailReachesTheSmtpServerButNotWithoutAHost() throws Exception {
        int before = CloudServer.receivedMail().length;
        mailAccount();
        type(R.id.txtDireccionSMTP, "");
        Cfg.click(v, R.id.btnPruebaCorreo);
        assertEquals(af.getString(R.string.campo_obligatorio), ((TextView) v.findViewById(R.id.txtDireccionSMTP)).getError().toString());
        assertEquals(before, CloudServer.receivedMail().length);

        type(R.id.txtDireccionSMTP, "127.0.0.1");
        Cfg.click(v, R.id.btnPruebaCorreo);
        assertEquals(af.getString(R.string.correo_enviado_satisfactoriamente), Cfg.alert().getTitleText());
        javax.mail.internet.MimeMessage m = CloudServer.receivedMail()[before];
        assertEquals(af.getString(R.string.app_name), m.getSubject());
        assertEquals("demo@example.com", m.getAllRecipients()[0].toString());
    }

    @Test
    public void customerDisplayNeedsADeviceAndAeviAndATorreyScaleAreSaved() {
        // a display paired with the tablet; the screen opened anew lists it
        Salida.emparejar("Display");
        v = Cfg.open(af, 35).getView();
        assertEquals("Pantalla del Cliente", ((TextView) v.findViewById(R.id.switchDisplay)).getText().toString());
        check(R.id.switchDisplay, true);
        save();
        assertEquals(af.getString(R.string.selecciona_un_dispositivo_para_el_customer_display), Cfg.alert().getTitleText());
        Cfg.confirm();
        Cfg.select(v, R.id.spinnerDisplay, "Display");
        check(R.id.switchAEVI, true);
        assertTrue(v.findViewById(R.id.switchAEVIFlow).isShown() && v.findViewById(R.id.switchAEVIPrint).isShown());
        check(R.id.switchBascula, true);
        Cfg.select(v, R.id.spinnerTypeBascula, af.getString(R.string.torrey));
        save();
        assertEquals("s", cfg("band_bascula"));
        assertEquals(af.getString(R.string.torrey), cfg("bascula_marca"));
        assertEquals("s", cfg("band_display"));
        assertEquals(Salida.MAC, cfg("mac_display"));
        assertEquals("s", cfg("band_aevi_pays"));
        assertEquals("s", cfg("band_aevi_print"));
    }

    @Test
    public void airtimeSalesShowTheAirtimeButton() {
        assertEquals(View.GONE, af.drawerFragment.btnTA.getVisibility());
        check(R.id.switchTAEmida, true);
        save();
        assertEquals("s", cfg("band_emida"));
        assertEquals(View.VISIBLE, af.drawerFragment.btnTA.getVisibility());
    }
}
