package tablet.sp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.CloudServer;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanUserLogin;
import tablet.sp.db.DatabaseManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.WidgetSpinner;

/**
 * The shared test harness: the program from its start (Start.launch) through installation and login,
 * on the stand-in servers. Each install first resets what outlives a Robolectric test in the JVM:
 * DatabaseManager.mInstance (its helper points at the previous test's database) and SessionManager's
 * cached configuration, the last activity LifecycleObserver holds and FileProvider's cached roots (both
 * point at the previous test's app), after letting the previous test's background work end; the fresh
 * application of each test brings an empty database and files dir. It
 * also gives the device the ANDROID_ID a phone has (Robolectric's settings hold none).
 */
public final class Flow {

    private static int port;
    private static Set<Thread> baseline = new HashSet<>();
    private static final int[] DIGITS = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5,
            R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};

    private Flow() {
    }

    /** Starts the stand-in servers once per JVM and points the app's settings (tsp.api.url, SOAP, SMTP, A35, CFDI stamping) at them. */
    public static synchronized void servers() {
        if (port != 0) return;
        try {
            port = CloudServer.start(0);
            String host = "http://127.0.0.1:" + port;
            System.setProperty("tsp.api.url", host + "/TabletSPoint/api/");
            System.setProperty("tsp.soap.url", host + "/WS_CreditCardFacturacion/Sincro.asmx");
            System.setProperty("tsp.a35.api.url", host);
            System.setProperty("tsp.cfdi.url.produccion", host + "/facturacion/cfdi");
            System.setProperty("tsp.cfdi.url.qa", host + "/facturacion/qa/cfdi");
            // the cloud account's seeded settings name the stand-in's default port
            CloudServer.store().update("tsp_demo", "UPDATE tab_config SET mit_id_branch = ?, "
                    + "facturacion_url_consulta = REPLACE(facturacion_url_consulta, ':8089/', ?)", String.valueOf(port), ":" + port + "/");
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server", e);
        }
        try {
            // Mail always speaks SMTPS to port 465; another JVM on this machine may hold it already.
            CloudServer.startMail(465);
        } catch (RuntimeException e) {
            System.err.println("SMTP stand-in not started: " + e);
        }
    }

    /** Runs paso with the cloud server out of reach (tsp.api.url on a closed port), then points the setting back. */
    public static void sinServidor(Runnable paso) {
        String url = System.getProperty("tsp.api.url");
        System.setProperty("tsp.api.url", "http://127.0.0.1:9/");
        try {
            paso.run();
        } finally {
            System.setProperty("tsp.api.url", url);
        }
    }

    private static boolean busy() {
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread t = e.getKey();
            String n = t.getName();
            if (t == Thread.currentThread() || !t.isAlive()) continue;
            if (n.startsWith("OkHttp http")) return true;
            if (n.matches("Thread-\\d+") && !baseline.contains(t) && t.getState() == Thread.State.RUNNABLE) return true;
            if (n.startsWith("AsyncTask #")) {
                boolean idle = false;
                for (StackTraceElement f : e.getValue()) idle |= f.getMethodName().equals("getTask");
                if (!idle) return true;
            }
        }
        return false;
    }

    /** Draws each window once, as the display would: view animations advance only when drawn. */
    private static void draw() {
        try {
            Object wmg = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = wmg.getClass().getDeclaredField("mViews");
            f.setAccessible(true);
            for (Object o : ((List<?>) f.get(wmg)).toArray()) {
                View v = (View) o;
                if (v.getWidth() > 0 && v.getHeight() > 0)
                    v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper and the app's background work (AsyncTask, Retrofit/OkHttp calls, threads) until nothing is left,
     * bounded in time (30 s). Once quiet it lets 2.5 s of app time pass, drawing the windows, so animations and delayed
     * posts (dialog dismissals, the splash) finish.
     */
    public static void idle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 30_000;
        int quiet = 0;
        while (System.currentTimeMillis() < end) {
            main.idle();
            if (busy()) {
                quiet = 0;
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ignored) {
                }
                main.idleFor(Duration.ofMillis(10));
                draw();
                continue;
            }
            if (quiet >= 25) return;
            main.idleFor(Duration.ofMillis(100));
            draw();
            quiet++;
        }
    }

    /** A finger tap on a RecyclerView's row: touch down and up in its middle. */
    public static void tapRow(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle();
        tap(rv, rv.getLayoutManager().findViewByPosition(position));
    }

    /** A finger tap on a row rv has laid out: touch down and up in its middle (lists read with a touch listener). */
    public static void tap(RecyclerView rv, View row) {
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Presses a button of the dialog shown last (cn.pedant.SweetAlert.R.id.confirm_button etc.). */
    public static void press(int buttonId) {
        // a slow machine may still show the work's progress dialog after one idle()
        long end = System.currentTimeMillis() + 120_000;
        while ((lastDialog() == null || lastDialog().findViewById(buttonId) == null) && System.currentTimeMillis() < end) idle();
        lastDialog().findViewById(buttonId).performClick();
        idle();
    }

    /** Picks the spinner row whose text is name when nothing is picked yet. */
    public static void pick(Activity a, int spinnerId, String name) {
        android.widget.Spinner s = ((WidgetSpinner) a.findViewById(spinnerId)).getSpinner();
        if (s.getSelectedItemPosition() > 0) return;
        for (int i = 0; i < s.getCount(); i++)
            if (((BeanItemGeneral) s.getItemAtPosition(i)).name.equalsIgnoreCase(name)) s.setSelection(i);
        idle();
    }

    /** What a new test must not inherit from the one before it in this JVM (see the class comment). */
    public static void reset() {
        // work the test before left running finishes first; what it posts to the main looper is its own
        long end = System.currentTimeMillis() + 30_000;
        while (busy() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
        for (int i = 0; i < 20; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
                break;
            } catch (RuntimeException leftOver) {
                // a callback of the test before, on its closed database
            }
        }
        // process-wide caches that hold the test before's app: its last activity, its files dir
        tablet.sp.lifecycle.LifecycleObserver.getInstance().currentActivity.set(null);
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        DatabaseManager.mInstance = null;
        SessionManager.closeInstance();
        baseline = Thread.getAllStackTraces().keySet();
        // a device has an ANDROID_ID; Robolectric's settings hold none
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5e1f0c2d3b4a6978");
    }

    /** A fresh start through Language (first row) and Version (lite or cloud, "yes, I have an account"): the account step. */
    public static Activity_Instalacion wizard(boolean lite) {
        servers();
        reset();
        return firstSteps(lite);
    }

    /** The same steps on a device wizard() or a caller of its own has already prepared. */
    public static Activity_Instalacion firstSteps(boolean lite) {
        Activity a = Start.launch();
        if (!(a instanceof Activity_Instalacion)) throw new AssertionError("fresh start landed on " + a);
        Activity_Instalacion w = (Activity_Instalacion) a;
        tapRow(w.findViewById(R.id.recycler), 0);
        click(w, R.id.btnContinue);
        click(w, lite ? R.id.imgLite : R.id.imgCloud);
        click(w, R.id.btnContinue);
        press(cn.pedant.SweetAlert.R.id.confirm_button);
        return w;
    }

    /** After the last step: the restart the wizard asks for (a new launch) and the screen it opens. */
    private static Activity_Login restart(Activity_Instalacion w) {
        Intent i = shadowOf(w).getNextStartedActivity();
        if (i == null || !LauncherActivity.class.getName().equals(i.getComponent().getClassName()))
            throw new AssertionError("installation did not restart: " + i + " " + lastText());
        Activity a = Start.launch();
        idle();
        if (!(a instanceof Activity_Login)) throw new AssertionError("after installing, landed on " + a);
        return (Activity_Login) a;
    }

    /** The title of the dialog shown last. */
    public static String lastText() {
        Dialog d = lastDialog();
        if (d == null) return "";
        View t = d.findViewById(cn.pedant.SweetAlert.R.id.title_text);
        return t instanceof TextView ? String.valueOf(((TextView) t).getText()) : "";
    }

    /** From LauncherActivity (Start.launch) through the installation wizard: a lite installation on a trial, on the stand-in's test account; returns the login screen the launcher opens afterwards. */
    public static Activity_Login installLite() {
        return installLite(wizard(true));
    }

    /** The rest of a lite installation from its account step. */
    public static Activity_Login installLite(Activity_Instalacion w) {
        type(w, R.id.txtEmail, "demo@example.com");
        type(w, R.id.txtPassword, "demo");
        click(w, R.id.btnContinue);
        pick(w, R.id.spinnerCoin, "Peso Mexicano");
        pick(w, R.id.spinnerCountry, w.getString(R.string.mexico));
        click(w, R.id.btnNext);
        // Establishment: the first business type
        RecyclerView est = w.findViewById(R.id.recyclerEstablishment);
        est.getLayoutManager().findViewByPosition(0).findViewById(R.id.image).performClick();
        idle();
        click(w, R.id.btnNext);
        click(w, R.id.btnAceptar);
        View ok = w.findViewById(R.id.imgOk);
        if (ok == null || ok.getVisibility() != View.VISIBLE) throw new AssertionError("lite install did not finish: " + lastText());
        ok.performClick();
        return restart(w);
    }

    /** The same for a cloud installation (licence DEMO-0000-0000-0001 of the test account), initial sync included. */
    public static Activity_Login installCloud() {
        Activity_Instalacion w = wizard(false);
        type(w, R.id.txtEmail, "demo@example.com");
        type(w, R.id.txtNombreEquipo, "demo");
        type(w, R.id.txtLicense1, "DEMO");
        type(w, R.id.txtLicense2, "0000");
        type(w, R.id.txtLicense3, "0000");
        type(w, R.id.txtLicense4, "0001");
        click(w, R.id.btnContinue);
        click(w, R.id.btnAceptar);
        press(cn.pedant.SweetAlert.R.id.confirm_button);
        return restart(w);
    }

    /** On the login screen: picks the user and types the PIN on the keypad; returns the Activity_Frame opened (sales screen, idx 0). Admin PIN "567890", supervisor "123456". */
    public static Activity_Frame login(Activity_Login login, String pin) {
        AdapterView<?> users = login.findViewById(R.id.fancyCoverFlow);
        int pos = 0;
        for (int i = 0; i < users.getCount(); i++)
            if (((BeanUserLogin) users.getItemAtPosition(i)).pass.equals(pin)) pos = i;
        users.performItemClick(null, pos, pos);
        idle();
        for (char c : pin.toCharArray()) login.findViewById(DIGITS[c - '0']).performClick();
        idle();
        return next(login, Activity_Frame.class);
    }

    /** installLite() + login as the administrator. */
    public static Activity_Frame liteAdmin() {
        return login(installLite(), "567890");
    }

    /** installCloud() + login as the administrator. */
    public static Activity_Frame cloudAdmin() {
        return login(installCloud(), "567890");
    }

    /** The activity Robolectric started last from `from` (built and resumed), or null. Takes every started intent off the queue. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i, match = null;
        while ((i = shadowOf(from).getNextStartedActivity()) != null)
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) match = i;
        if (match == null) return null;
        T a = Robolectric.buildActivity(cls, match).setup().get();
        idle();
        return a;
    }

    /** The dialog shown last (SweetAlertDialog etc.), or null. */
    public static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** A user's way to a screen: the drawer's admin panel (the button at its foot), the group, its entry; returns the screen shown. */
    public static androidx.fragment.app.Fragment menu(Activity_Frame af, int grupo, int entrada) {
        return menu(af, af.getString(grupo), entrada == 0 ? null : af.getString(entrada));
    }

    /** The same way to entry idMenu of tab_menus, by the names the device's tab_menus gives it and its group. */
    public static androidx.fragment.app.Fragment menu(Activity_Frame af, int idMenu) {
        Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT p.nom_menu, m.nom_menu FROM tab_menus m"
                + " JOIN tab_menus p ON p.id_menu = m.id_parent WHERE m.id_menu = ?", new String[]{String.valueOf(idMenu)});
        String grupo = c.moveToFirst() ? c.getString(0) : null, entrada = grupo == null ? null : c.getString(1);
        c.close();
        DatabaseManager.getInstance().closeDatabase();
        if (grupo == null) throw new AssertionError("tab_menus has no entry " + idMenu);
        return menu(af, grupo, entrada);
    }

    /** entrada null: the group's own row (a group without entries, e.g. Asistencia técnica). */
    private static androidx.fragment.app.Fragment menu(Activity_Frame af, String grupo, String entrada) {
        if (af.findViewById(R.id.linearAdmin).getVisibility() != View.VISIBLE) click(af, R.id.linearConfig);
        RecyclerView grupos = af.findViewById(R.id.drawerList);
        View g = fila(grupos, grupo);
        if (g.findViewById(R.id.lista).getVisibility() != View.VISIBLE) {
            g.findViewById(R.id.linear).performClick();
            idle();
            g = fila(grupos, grupo);
        }
        if (entrada != null) {
            fila(g.findViewById(R.id.lista), entrada).findViewById(R.id.rowText).performClick();
            idle();
        }
        return af.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /** A button of the drawer's sales panel (btnTickets, btnCierre, btnMovCaja...), the panel brought up first; returns the screen shown. */
    public static androidx.fragment.app.Fragment boton(Activity_Frame af, int id) {
        if (af.findViewById(R.id.linearVentas).getVisibility() != View.VISIBLE) click(af, R.id.linearConfig);
        click(af, id);
        return af.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /**
     * The drawer's foot button (linearConfig) until the panel asked for shows: R.id.linearVentas, the sale screen;
     * R.id.linearAdmin, the admin home. From that panel already, out and back (two taps).
     */
    public static void panel(Activity_Frame af, int panel) {
        if (af.findViewById(panel).getVisibility() == View.VISIBLE) click(af, R.id.linearConfig);
        click(af, R.id.linearConfig);
    }

    /** The texts a laid-out view shows, each followed by '|' (hidden and 0 px tall views show none). */
    public static String visto(View v) {
        if (!v.isShown() || v.getHeight() == 0) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder("|");
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(visto(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The row of a drawer list whose own name (its rowText, not its entries') is text, laid out as on a tablet. */
    private static View fila(RecyclerView rv, String text) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 600, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            android.view.ViewGroup row = (android.view.ViewGroup) rv.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++)
                if (row.getChildAt(j).getId() == R.id.rowText && ((TextView) row.getChildAt(j)).getText().toString().equals(text)) return row;
        }
        throw new AssertionError("the drawer shows no " + text);
    }
}
