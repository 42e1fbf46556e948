package tablet.sp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import cn.pedant.SweetAlert.R.id;
import stubs.server.CloudServer;
import tablet.sp.Activity_Frame;
import tablet.sp.Activity_Instalacion;
import tablet.sp.Activity_Login;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.Start;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.instalacion.AccountLite;
import tablet.sp.frag.instalacion.Establishment;
import tablet.sp.frag.instalacion.Terminos;
import tablet.sp.frag.instalacion.Version;
import tablet.sp.frag.instalacion.WebRegistro;
import tablet.sp.model.Config;

/** The installation wizard from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class InstalacionTest {

    static Fragment step(Activity_Instalacion w) {
        return w.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static Config config(Activity_Instalacion w) {
        return (Config) step(w).getArguments().getSerializable("config");
    }

    static String text(Activity_Instalacion w, int viewId) {
        return ((TextView) step(w).getView().findViewById(viewId)).getText().toString();
    }

    static Activity_Instalacion start() {
        Flow.servers();
        Flow.reset();
        return (Activity_Instalacion) Start.launch();
    }

    /** The account step signed in with the test account (data panel shown). */
    static Activity_Instalacion signedIn() {
        Activity_Instalacion w = Flow.wizard(true);
        Flow.type(w, R.id.txtEmail, "demo@example.com");
        Flow.type(w, R.id.txtPassword, "demo");
        Flow.click(w, R.id.btnContinue);
        return w;
    }

    static int count(String sql, String... args) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try (Cursor c = db.rawQuery(sql, args)) {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    @Test
    public void language() {
        Activity_Instalacion w = start();
        assertEquals("Continuar", text(w, R.id.btnContinue));   // a layout's text, in the default Spanish
        Flow.click(w, R.id.btnContinue);
        assertTrue("nothing chosen: the step stays", step(w) instanceof tablet.sp.frag.instalacion.Language);
        Flow.tapRow(w.findViewById(R.id.recycler), 1);
        Flow.click(w, R.id.btnContinue);
        assertTrue(step(w) instanceof Version);
        assertEquals(2, config(w).id_idioma);
        assertEquals("en", w.getResources().getConfiguration().locale.getLanguage());
        // an English lite installation: the wizard, the login, the sale screen and the drawer speak English
        Flow.click(w, R.id.imgLite);
        Flow.click(w, R.id.btnContinue);
        assertEquals("Do you already have an account with us?", Flow.lastText());
        Flow.press(id.confirm_button);
        Activity_Login login = Flow.installLite(w);
        Activity_Frame af = Flow.login(login, "567890");
        assertEquals("Administrator", ((TextView) login.findViewById(R.id.txtNick)).getText().toString());
        assertEquals("Delete", ((TextView) login.findViewById(R.id.btnBorrar)).getText().toString());
        assertEquals("Counter sale", ((TextView) af.findViewById(R.id.txtCliente)).getText().toString().trim());
        assertEquals("Pairs", LoginTest.one("SELECT nom_unidad FROM tab_unidadMedida WHERE id_unidad = 5"));
        RecyclerView menu = af.drawerFragment.getView().findViewById(R.id.drawerList);
        assertEquals("Administration", ((TextView) fila(menu, 0).findViewById(R.id.rowText)).getText().toString());
        fila(menu, 0).findViewById(R.id.linear).performClick();   // the group opens: its rows come from tab_menus
        Flow.idle();
        assertEquals("Customers by branch", ((TextView) fila(fila(menu, 0).findViewById(R.id.lista), 0).findViewById(R.id.rowText)).getText().toString());
    }

    /** Row i of a list, laid out as on a tablet screen. */
    static View fila(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1280, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void version() {
        Activity_Instalacion w = start();
        Flow.tapRow(w.findViewById(R.id.recycler), 0);
        Flow.click(w, R.id.btnContinue);
        Flow.click(w, R.id.btnContinue);
        assertEquals(w.getString(R.string.selecciona_la_version_que_deseas_utilizar), Flow.lastText());
        Flow.press(id.confirm_button);
        Flow.click(w, R.id.imgCloud);
        assertEquals("Cloud", config(w).version_config);
        Flow.click(w, R.id.imgLite);
        assertEquals("Lite", config(w).version_config);
        Flow.click(w, R.id.btnContinue);
        assertEquals(w.getString(R.string.ya_tiene_una_cuenta_con_nosotros), Flow.lastText());
        Flow.press(id.confirm_button);
        assertTrue(step(w) instanceof AccountLite);
    }

    @Test
    public void webRegistration() {
        Activity_Instalacion w = start();
        Flow.tapRow(w.findViewById(R.id.recycler), 0);
        Flow.click(w, R.id.btnContinue);
        Flow.click(w, R.id.imgLite);
        Flow.click(w, R.id.btnContinue);
        Flow.press(id.cancel_button);
        assertTrue(step(w) instanceof WebRegistro);
        String url = shadowOf((WebView) w.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.contains("registry_app") && url.contains("serial=5E1F0C2D3B4A6978"));
    }

    @Test
    public void liteAccount() throws Exception {
        Activity_Instalacion w = Flow.wizard(true);
        Flow.type(w, R.id.txtEmail, "demo@example.com");
        Flow.type(w, R.id.txtPassword, "otra");
        Flow.click(w, R.id.btnContinue);
        assertEquals("El correo o la contraseña no son correctos", Flow.lastText());
        Flow.press(id.confirm_button);
        Flow.type(w, R.id.txtPassword, "demo");
        Flow.click(w, R.id.btnContinue);
        View datos = step(w).getView().findViewById(R.id.linearDatos);
        assertEquals(View.VISIBLE, datos.getVisibility());
        assertEquals("Calle 1", text(w, R.id.txtAddress));
        CheckBox trial = w.findViewById(R.id.ckTrial);
        assertTrue(trial.isChecked());
        Config c = config(w);
        assertEquals(1, c.id_cuenta);
        assertEquals("activo", c.estatus);
        // the stand-in gave this device a trial licence
        assertFalse(CloudServer.store().query("PUBLIC", "SELECT * FROM licencias WHERE id_lic = ? AND seriepda = '5E1F0C2D3B4A6978' AND name_licencia = ''", c.id_lic).isEmpty());
        // a licence key instead of the trial: the stand-in refuses every key
        trial.setChecked(false);
        for (int f : new int[]{R.id.txtLicense1, R.id.txtLicense2, R.id.txtLicense3, R.id.txtLicense4}) Flow.type(w, f, "ABCD");
        Flow.click(w, R.id.btnNext);
        assertEquals("La tarjeta de prepago no es valida", Flow.lastText());
        assertTrue(step(w) instanceof AccountLite);
        Flow.press(id.confirm_button);
        trial.setChecked(true);
        Flow.click(w, R.id.btnNext);
        assertTrue(step(w) instanceof Establishment);
        assertEquals("", config(w).licencia_config);
        assertEquals(1, config(w).id_moneda);
        assertEquals(1, config(w).id_pais);
    }

    @Test
    public void litePasswordResent() throws Exception {
        Activity_Instalacion w = Flow.wizard(true);
        Flow.type(w, R.id.txtEmail, "demo@example.com");
        Flow.click(w, R.id.btnHelp);
        Flow.press(id.confirm_button);
        assertEquals("Se envio la contraseña a demo@example.com", Flow.lastText());
        assertFalse(CloudServer.store().query("PUBLIC", "SELECT * FROM contactanos WHERE title = 'resend_password'").isEmpty());
    }

    /** A trial whose days are over: the account step warns and won't go on without a key. */
    @Test
    public void trialExhausted() throws Exception {
        String serie = "5E1F0C2D3B4A6978";
        signedIn(); // the stand-in gives this device its trial licence
        CloudServer.store().update("PUBLIC", "UPDATE licencias SET fecha_fin = DATEADD(DAY, -1, CURRENT_TIMESTAMP) WHERE seriepda = ?", serie);
        try {
            Activity_Instalacion w = signedIn();
            assertEquals("agotado", config(w).estatus);
            Flow.press(id.confirm_button);
            Flow.click(w, R.id.btnNext);
            assertEquals(w.getString(R.string.lo_sentimos_los_dias_de_prueba_se_han_agotado_porfavor_adquiere_una_licencia_para_poder_continuar), Flow.lastText());
            assertTrue(step(w) instanceof AccountLite);
        } finally {
            CloudServer.store().update("PUBLIC", "UPDATE licencias SET fecha_fin = DATEADD(DAY, 30, CURRENT_TIMESTAMP) WHERE seriepda = ?", serie);
        }
    }

    @Test
    public void establishment() {
        Activity_Instalacion w = signedIn();
        Flow.click(w, R.id.btnNext);
        Flow.click(w, R.id.btnNext);
        assertEquals(w.getString(R.string.selecciona_tu_tipo_de_establecimiento_para_poder_continuar), Flow.lastText());
        Flow.press(id.confirm_button);
        RecyclerView est = w.findViewById(R.id.recyclerEstablishment);
        est.getLayoutManager().findViewByPosition(2).findViewById(R.id.image).performClick(); // Cafetería
        Flow.idle();
        assertEquals(3, config(w).id_establecimiento);
        int linked = count("SELECT COUNT(DISTINCT id_adicional) FROM tab_establecimientoXAdicional WHERE id_establecimiento = 3");
        assertEquals(linked, w.itemsFields.stream().filter(f -> f.selected).count());
        assertEquals(count("SELECT COUNT(*) FROM tab_camposAdicionales"), w.itemsFields.size());
        Flow.click(w, R.id.btnNext);
        assertTrue(step(w) instanceof Terminos);
        // declining the terms closes the wizard
        Flow.click(w, R.id.btnCancelar);
        Flow.press(id.cancel_button);
        assertTrue(w.isFinishing());
    }

    /** Lite: PreparingLite builds the installation the login then finds. */
    @Test
    public void termsLite() throws Exception {
        assertNotNull(Flow.installLite());
        assertEquals(1, count("SELECT COUNT(*) FROM tab_config WHERE version_config = 'Lite' AND id_cuenta = 1 AND empresa_config = 'Tienda de prueba' "
                + "AND id_moneda = 1 AND id_pais = 1 AND id_idioma = 1 AND id_establecimiento = 1 AND licencia_config = ''"));
        assertEquals(1, count("SELECT COUNT(*) FROM tab_usuarios WHERE id_usu = 1 AND pass_usu = '567890' AND id_tpoUsuario = 1"));
        assertEquals(1, count("SELECT COUNT(*) FROM tab_usuarios WHERE id_usu = 2 AND pass_usu = '123456'"));
        assertEquals(count("SELECT COUNT(*) FROM tab_menus"), count("SELECT COUNT(*) FROM tab_usuariosPermisos WHERE id_usu = 1"));
        assertEquals(count("SELECT COUNT(DISTINCT id_adicional) FROM tab_establecimientoXAdicional WHERE id_establecimiento = 1"),
                count("SELECT COUNT(*) FROM tab_camposSeleccionados"));
        assertEquals(1, count("SELECT COUNT(*) FROM tab_empv WHERE id_empv = 1 AND cve_empv = 'CLI000001'"));
        // update_account registered the device on the stand-in
        int idLic = count("SELECT id_lic FROM tab_config");
        assertEquals(android.os.Build.MODEL, CloudServer.store().first("PUBLIC", "SELECT modelo FROM licencias WHERE id_lic = ?", idLic).get("modelo"));
        // the trial licence file: no key, the stand-in's end of trial, today
        String[] lic = ((tablet.sp.App) org.robolectric.RuntimeEnvironment.getApplication()).getLicenciaTxt();
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, CloudServer.TRIAL_DAYS);
        assertEquals("", lic[0]);
        assertEquals(f.format(end.getTime()), lic[1]);
        assertEquals(f.format(Calendar.getInstance().getTime()), lic[2]);
    }
}
