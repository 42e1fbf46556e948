package tablet.sp.ediciones;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import tablet.sp.App;
import tablet.sp.Flow;
import tablet.sp.Start;
import tablet.sp.db.DatabaseManager;
import tablet.sp.utils.SessionManager;

/** The price checker, courier and e-commerce editions from the program's start: their installation. */
final class Edicion {

    private Edicion() {
    }

    /** The stand-in's data as seeded, the device's own settings, and no database open from an earlier test. */
    static void preparar(int idCuenta) throws Exception {
        Flow.servers();
        Flow.reset();
        if (idCuenta == 2) {
            // the second account's orders as seeded, whatever an earlier test in this JVM did with them
            stubs.server.Store st0 = stubs.server.CloudServer.store();
            st0.update("tsp_reparto", "UPDATE tab_repartidores_pedidos SET id_estatus = 1, desc_estatus = 'Asignado'");
            st0.update("tsp_reparto", "UPDATE tab_pedidos SET estatus_ped = 0");
            if (!st0.columns("tsp_reparto", "tab_detPedidosPagos").isEmpty()) st0.update("tsp_reparto", "DELETE FROM tab_detPedidosPagos");
        }
        App app = (App) RuntimeEnvironment.getApplication();
        // a device has an ANDROID_ID; Robolectric's has none
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "e1d2c3b4a5f60718");
        // the user grants what the app asks for at start (App.checkPermissions asks again until granted)
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.BLUETOOTH_SCAN);
    }

    /**
     * Ends the price checker's lookup loop (ThreadLive runs for as long as the process lives) so it
     * does not keep the shared AsyncTask pool busy for the tests that follow in this JVM.
     */
    @SuppressWarnings("deprecation")
    static void pararVerificador() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet())
            for (StackTraceElement f : e.getValue())
                if (f.getClassName().endsWith("Activity_Verificador$ThreadLive")) {
                    e.getKey().stop();
                    break;
                }
    }

    /**
     * Lets the background work a test started (a sync, a request) end inside that test: its
     * result would otherwise reach the next test's main looper, on a database already closed.
     */
    static void terminar() {
        for (int i = 0; i < 3; i++) {
            esperar(30000, () -> {
                for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                    String n = e.getKey().getName();
                    if (n.startsWith("OkHttp http")) return false;
                    if (n.startsWith("AsyncTask #")) {
                        boolean libre = false;
                        for (StackTraceElement f : e.getValue()) libre |= f.getMethodName().equals("getTask");
                        if (!libre) return false;
                    }
                }
                return true;
            });
            Flow.idle();
        }
    }

    /**
     * From LauncherActivity through the installation wizard: a cloud installation with a licence of
     * the stand-in's second account (reparto@example.com, team "reparto"; a DEMO-… licence: of the
     * test account), accepting the edition the licence is for; returns the screen the launcher opens
     * afterwards.
     */
    static Activity instalar(String licencia) throws Exception {
        String cuenta = licencia.startsWith("DEMO") ? "demo" : "reparto";
        preparar(cuenta.equals("demo") ? 1 : 2);
        Activity w = Flow.firstSteps(false);
        Flow.type(w, tablet.sp.R.id.txtEmail, cuenta + "@example.com");
        Flow.type(w, tablet.sp.R.id.txtNombreEquipo, cuenta);
        String[] p = licencia.split("-");
        int[] ids = {tablet.sp.R.id.txtLicense1, tablet.sp.R.id.txtLicense2, tablet.sp.R.id.txtLicense3, tablet.sp.R.id.txtLicense4};
        for (int i = 0; i < 4; i++) Flow.type(w, ids[i], p[i]);
        Flow.click(w, tablet.sp.R.id.btnContinue);
        // "the licence is a price checker / courier / e-commerce edition": yes
        Flow.press(cn.pedant.SweetAlert.R.id.confirm_button);
        Flow.click(w, tablet.sp.R.id.btnAceptar);
        Flow.press(cn.pedant.SweetAlert.R.id.confirm_button);
        android.content.Intent i = org.robolectric.Shadows.shadowOf(w).getNextStartedActivity();
        if (i == null || !tablet.sp.LauncherActivity.class.getName().equals(i.getComponent().getClassName()))
            throw new AssertionError("installation did not restart: " + RepartidorTest.titulo());
        return Start.launch();
    }

    /** Runs the main looper while background work goes on, until done() holds or ms pass. */
    static boolean esperar(long ms, BooleanSupplier done) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return done.getAsBoolean();
    }
}
