package tablet.sp.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.CloudServer;
import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.excel.ThreadExportExcel;

/**
 * Catalogue spreadsheets: the .xls handed to the companion app (com.msp.files), the .xls it hands
 * back for an import (Activity_Frame.onActivityResult, request 1212), and the one e-mailed.
 */
@RunWith(RobolectricTestRunner.class)
public class ExcelTest {
    private Activity_Frame af;

    @Before
    public void start() {
        af = Flow.liteAdmin();
        Ui.realSpinners(true);
    }

    @After
    public void end() {
        Flow.idle();                                           // nothing of this test runs on into the next
        Ui.realSpinners(false);
    }

    private String s(int id) {
        return af.getString(id);
    }

    private void categoria(String cve, String nombre) {
        Fragment host = Ui.open(af, 5);
        View f = Ui.tab(af).getView();
        Ui.type(f, R.id.txtClave, cve);
        Ui.type(f, R.id.txtNombre, nombre);
        Ui.press(host, R.id.btnGuardar);
    }

    /** The sheet behind the shared uri: the app's FileProvider hands out the file just written. */
    private HSSFSheet hoja(Uri uri) throws Exception {
        assertEquals(FileProvider.getUriForFile(af, "tablet.sp.fileprovider", ThreadExportExcel.mFILE), uri);
        try (InputStream in = new FileInputStream(ThreadExportExcel.mFILE)) {
            return new HSSFWorkbook(in).getSheetAt(0);
        }
    }

    private static String celdas(HSSFRow row) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < row.getLastCellNum(); i++) sb.append(i > 0 ? "|" : "").append(row.getCell(i));
        return sb.toString();
    }

    @Test
    public void exportarCatalogoParaLaAppCompanera() throws Exception {
        // Nothing to export yet: the empty layout is offered, and it carries the import columns.
        Fragment host = Ui.open(af, 5);
        Ui.tab(af, host, 1);
        Ui.press(host, R.id.btnExportar);
        assertEquals(s(R.string.desea_descargar_el_layout_vacio), Ui.alert());
        Ui.confirm();
        Intent out = shadowOf(af).getNextStartedActivity();
        assertEquals("com.msp.files.ui.createexcel.CreateExcelActivity", out.getComponent().getClassName());
        assertEquals("Catalogs", out.getStringExtra("folder"));
        HSSFSheet vacia = hoja(out.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("cve_cat|nom_cat|cve_sat|id_sinc", celdas(vacia.getRow(0)));
        assertEquals(0, vacia.getLastRowNum());

        categoria("CAT1", "Bebidas");
        categoria("CAT2", "Botanas");
        host = Ui.open(af, 5);
        Ui.tab(af, host, 1);
        Ui.press(host, R.id.btnExportar);
        assertEquals(s(R.string.exportacion_finalizada), Ui.alert());
        out = shadowOf(af).getNextStartedActivity();
        assertEquals(ThreadExportExcel.FILE_NAME, out.getStringExtra("filename"));
        HSSFSheet hoja = hoja(out.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(2, hoja.getLastRowNum());
        assertEquals("CAT1|Bebidas||1.0", celdas(hoja.getRow(1)));

        // The same file, edited in the companion app and brought back, updates both rows.
        hoja.getRow(1).getCell(1).setCellValue("Bebidas frias");
        File editado = new File(af.getCacheDir(), "editado.xls");
        try (FileOutputStream fo = new FileOutputStream(editado)) {
            hoja.getWorkbook().write(fo);
        }
        Ui.press(host, R.id.btnImportar);
        Ui.devolver(af, editado);
        assertEquals(s(R.string.importacion_finalizada).replace("{0}", "0").replace("{1}", "2").replace("{2}", "0"), Ui.alert());
        assertEquals("Bebidas frias", Ui.one("SELECT nom_cat FROM tab_categorias WHERE cve_cat = 'CAT1'"));
    }

    @Test
    public void importarCategoriasConErroresPorRenglon() throws Exception {
        categoria("CAT1", "Bebidas");
        File xls = Ui.xls(af, "categorias.xls", new Object[][]{{"cve_cat", "nom_cat", "cve_sat", "id_sinc"},
                {"CAT1", "Refrescos", "", 1},           // existing key: updated
                {"CAT7", "Dulces", "501", 1},           // new
                {"CAT8", "", "", 1},                    // no name
                {"CAT9", "Pan", "AB", 1},               // SAT key too short
                {"CAT10", "Vinos", "", 3}});            // status other than 1 or 5

        Fragment host = Ui.open(af, 5);
        Fragment consulta = Ui.tab(af, host, 1);
        Ui.press(host, R.id.btnImportar);
        Ui.devolver(af, xls);
        SweetAlertDialog fin = Ui.sweet();
        assertEquals(s(R.string.importacion_finalizada).replace("{0}", "1").replace("{1}", "1").replace("{2}", "3"), fin.getTitleText());
        assertEquals(SweetAlertDialog.WARNING_TYPE, fin.getAlertType());
        assertEquals("Refrescos", Ui.one("SELECT nom_cat FROM tab_categorias WHERE cve_cat = 'CAT1'"));
        assertEquals("501", Ui.one("SELECT cve_sat FROM tab_categorias WHERE cve_cat = 'CAT7'"));
        assertEquals(0, Ui.count("SELECT 1 FROM tab_categorias WHERE cve_cat IN ('CAT8', 'CAT9', 'CAT10')"));
        // Continuar refreshes the list with the new row.
        fin.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        Flow.idle();
        RecyclerView rv = consulta.getView().findViewById(R.id.recycler);
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void importarClientesRevisaRfcYListaDePrecios() throws Exception {
        Object[] c = new Object[23];
        java.util.Arrays.fill(c, "");
        Object[][] filas = {c.clone(), c.clone(), c.clone(), c.clone(), c.clone()};
        Object[][] datos = {{"CLI000001", "Publico", "ABCD800101AB1", 1}, // the reserved key is skipped
                {"CLI500", "Ana", "ABCD800101AB1", 1}, {"CLI501", "Luis", "ABC12345678", 1}, {"CLI502", "Eva", "", 4}};
        for (int r = 0; r < datos.length; r++) {
            filas[r + 1][0] = datos[r][0];
            filas[r + 1][1] = datos[r][1];
            filas[r + 1][5] = datos[r][2];              // RFC: 12 or 13 in Mexico
            filas[r + 1][12] = datos[r][3];             // price list 1 to 3
            filas[r + 1][22] = 1;
        }
        filas[2][9] = 100;                              // Ana's granted credit
        Fragment host = Ui.open(af, 6);
        Ui.tab(af, host, 1);
        Ui.press(host, R.id.btnImportar);
        Ui.devolver(af, Ui.xls(af, "clientes.xls", filas));
        assertEquals(s(R.string.importacion_finalizada).replace("{0}", "1").replace("{1}", "0").replace("{2}", "2"), Ui.alert());
        assertEquals("Ana", Ui.one("SELECT nom_empv FROM tab_empv WHERE cve_empv = 'CLI500'"));
        assertEquals(0, Ui.count("SELECT 1 FROM tab_empv WHERE cve_empv IN ('CLI501', 'CLI502')"));

        // A re-import that raises the granted credit moves the available credit by the difference.
        Ui.confirm();
        filas[2][9] = 150;
        Ui.press(host, R.id.btnImportar);
        Ui.devolver(af, Ui.xls(af, "clientes.xls", new Object[][]{filas[0], filas[2]}));
        assertEquals(s(R.string.importacion_finalizada).replace("{0}", "0").replace("{1}", "1").replace("{2}", "0"), Ui.alert());
        assertEquals(150, Ui.num("SELECT credito_disponible_empv FROM tab_empv WHERE cve_empv = 'CLI500'"), 0.001);
    }

    @Test
    public void enviarCatalogoPorCorreo() throws Exception {
        View c = Ui.open(af, 35).getView();
        ((CompoundButton) c.findViewById(R.id.rdPaperless)).setChecked(true);
        Ui.type(c, R.id.txtDireccionSMTP, "127.0.0.1");
        Ui.type(c, R.id.txtPuertoSMTP, "465");
        Ui.type(c, R.id.txtUsuarioCorreo, "demo@example.com");
        Ui.type(c, R.id.txtContraseniaCorreo, "demo");
        Ui.type(c, R.id.txtCorreoReportes, "demo@example.com");
        Ui.tap(c.findViewById(R.id.btnGuardar));
        categoria("CAT1", "Bebidas");

        int antes = CloudServer.receivedMail().length;
        Fragment host = Ui.open(af, 5);
        Ui.tab(af, host, 1);
        View email = host.getView().findViewById(R.id.btnEmail);
        assertEquals(View.VISIBLE, email.getVisibility());        // shown on the paperless option
        Ui.tap(email);
        assertEquals(s(R.string.correo_enviado_satisfactoriamente), Ui.alert());
        MimeMessage[] recibidos = CloudServer.receivedMail();
        assertEquals(antes + 1, recibidos.length);
        MimeMessage m = recibidos[recibidos.length - 1];
        assertEquals(s(R.string.app_name) + " " + ThreadExportExcel.FILE_NAME, m.getSubject());
        MimeMultipart partes = (MimeMultipart) m.getContent();
        assertEquals(ThreadExportExcel.FILE_NAME, partes.getBodyPart(0).getFileName());
        HSSFSheet hoja = new HSSFWorkbook(partes.getBodyPart(0).getInputStream()).getSheetAt(0);
        assertEquals("CAT1", hoja.getRow(1).getCell(0).toString());
        assertTrue(m.getAllRecipients()[0].toString().contains("demo@example.com"));
    }
}
