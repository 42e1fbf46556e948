package tablet.sp.salida;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import printerout.PrinterOut;
import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.frag.venta.venta.Cobrar;
import tablet.sp.widgets.WidgetSpinner;

/** Steps the output tests share: what a user taps on the sale, payment and settings screens. */
public final class Salida {
    public static final String MAC = "00:11:22:33:44:55";

    private Salida() {
    }

    /** A Bluetooth device (printer, display) paired with the tablet (Android's own list of bonded devices). */
    public static void emparejar(String nombre) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice d = ShadowBluetoothDevice.newInstance(MAC);
        shadowOf(d).setName(nombre);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(d));
    }

    static Fragment cuerpo(Activity_Frame af) {
        return af.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    static void click(View root, int id) {
        View v = root.findViewById(id);
        v.performClick();
        Flow.idle();
    }

    static void texto(View root, int id, String s) {
        ((EditText) root.findViewById(id)).setText(s);
    }

    static void elegir(View root, int id, int pos) {
        ((WidgetSpinner) root.findViewById(id)).getSpinner().setSelection(pos);
        Flow.idle();
    }

    /** Saves the settings screen, selling without stock (confirmed when the switch was on). */
    static void guardar(View config) {
        android.widget.CompoundButton inv = config.findViewById(R.id.switchInventario);
        boolean antes = inv.isChecked();
        inv.setChecked(false);
        click(config, R.id.btnGuardar);
        if (antes) confirmar();
    }

    /** Taps the confirm button of the dialog shown last and returns its title. */
    static String confirmar() {
        Dialog d = Flow.lastDialog();
        String t = d instanceof cn.pedant.SweetAlert.SweetAlertDialog ? ((cn.pedant.SweetAlert.SweetAlertDialog) d).getTitleText() : null;
        d.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Flow.idle();
        return t;
    }

    /** The dialog on screen that holds the view id. */
    static Dialog dialogo(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(id) != null) return d;
        throw new AssertionError("no dialog holds " + id);
    }

    static String titulo() {
        return ((cn.pedant.SweetAlert.SweetAlertDialog) Flow.lastDialog()).getTitleText();
    }

    /** The settings screen (admin idx 35). */
    static View configuracion(Activity_Frame af) {
        Flow.menu(af, 35);
        return cuerpo(af).getView();
    }

    /** Through the admin screens: a 16 % IVA (idx 7), a category (idx 5) and "Refresco", 10.00 + IVA (idx 13). */
    static void catalogo(Activity_Frame af) {
        // Spinners report a selection when they lay it out, as on a device (the test classes clear it after).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        View b = af.findViewById(R.id.container_body);
        Flow.menu(af, 7);
        click(b, R.id.btnClave);
        texto(b, R.id.txtNombre, "IVA 16");
        texto(b, R.id.txtPorcentaje, "0.16");
        elegir(b, R.id.spinnerTpoImpuesto, 1);
        click(b, R.id.btnGuardar);
        Flow.menu(af, 5);
        click(b, R.id.btnClave);
        texto(b, R.id.txtNombre, "Bebidas");
        texto(b, R.id.txtClaveSat, "50202306");
        click(b, R.id.btnGuardar);
        producto(af, "Refresco", "7501");
    }

    /** Admin idx 13: a product of the first category, 10.00 + the first IVA. */
    static void producto(Activity_Frame af, String nombre, String codigo) {
        View b = af.findViewById(R.id.container_body);
        Flow.menu(af, 13);
        click(b, R.id.btnClave);
        texto(b, R.id.txtNombre, nombre);
        texto(b, R.id.txtCodigoBarras, codigo);
        elegir(b, R.id.spinnerCateg, 1);
        elegir(b, R.id.spinnerUnidadMedida, 1);
        elegir(b, R.id.spinnerTpoImpuesto, 1);
        elegir(b, R.id.spinnerIVA, 1);
        click(b, R.id.btnAddIVA);
        texto(b, R.id.txtPrecioUnit1, "10");
        if (b.findViewById(R.id.layout_maximos_minimos).getVisibility() == View.VISIBLE) {
            texto(b, R.id.txtMaximos, "100");
            texto(b, R.id.txtMinimos, "1");
        }
        click(b, R.id.btnGuardar);
    }

    /** Admin idx 6: a customer with the tax data an invoice needs (RFC, e-mail, postal code, regime). */
    static void cliente(Activity_Frame af, String nombre, String rfc) {
        View b = af.findViewById(R.id.container_body);
        Flow.menu(af, 6);
        click(b, R.id.btnClave);
        texto(b, R.id.txtNombre, nombre);
        texto(b, R.id.txtRFC, rfc);
        texto(b, R.id.txtEmail, "cliente@example.com");
        texto(b, R.id.txtCP, "01000");
        elegir(b, R.id.spinnerFacturacionRegimen, 1);
        click(b, R.id.btnGuardar);
    }

    /** On the sale screen: the customer picked in the search dialog (a finger tap on its row). */
    static void asignar(Activity_Frame af, String nombre) {
        Flow.panel(af, R.id.linearVentas);
        click(af.findViewById(R.id.container_vta), R.id.lblCliente);
        buscado(nombre);
    }

    /** v measured and laid out as on a 1280 × 2000 tablet screen, so its rows stand where a finger finds them. */
    static void pantalla(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1280, 2000);
    }

    /** In the customer search dialog: the customer's row tapped, then Aceptar. */
    static void buscado(String nombre) {
        Dialog d = dialogo(R.id.btnAceptar);
        RecyclerView rv = d.findViewById(R.id.recycler);
        pantalla(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (muestra(row, nombre)) Flow.tap(rv, row);
        }
        click(d.findViewById(android.R.id.content), R.id.btnAceptar);
    }

    static boolean muestra(View v, String t) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(t)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (muestra(((ViewGroup) v).getChildAt(i), t)) return true;
        return false;
    }

    /** A sale of the first product of the catalogue, paid in cash on the keypad; returns the payment screen. */
    static Cobrar vender(Activity_Frame af) {
        return vender(af, 1);
    }

    /** A sale of the first n products of the catalogue, one of each, paid in cash on the keypad. */
    static Cobrar vender(Activity_Frame af, int n) {
        Flow.panel(af, R.id.linearVentas);
        View venta = af.findViewById(R.id.container_vta);
        RecyclerView prods = venta.findViewById(R.id.recyclerProds);
        for (int i = 0; i < n; i++) {
            pantalla(prods);
            prods.getChildAt(i).performClick();
            Flow.idle();
        }
        click(venta, R.id.txtCobrar);
        Cobrar cobrar = (Cobrar) cuerpo(af);
        View v = cobrar.getView();
        for (int id : new int[]{R.id.btn9, R.id.btn9, R.id.btn9, R.id.btn9}) click(v, id);
        click(v, R.id.btnGuardar);
        click(v, R.id.btnGuardar);
        confirmar();
        return cobrar;
    }

    static File salida(String marca) {
        return PrinterOut.file(marca);
    }

    static String leer(String marca) throws Exception {
        File f = salida(marca);
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1) : "";
    }

    /**
     * Taps the button and lets the main thread run turn by turn, as the screen does between frames, until listo holds
     * (60 s at most); returns the longest turn in ms, the time the screen stayed frozen.
     */
    static long congelado(View root, int id, BooleanSupplier listo) throws InterruptedException {
        root.findViewById(id).performClick();
        long peor = 0, fin = System.currentTimeMillis() + 60_000;
        while (!listo.getAsBoolean() && System.currentTimeMillis() < fin) {
            long t = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            peor = Math.max(peor, (System.nanoTime() - t) / 1_000_000);
            Thread.sleep(10);
        }
        Flow.idle();
        return peor;
    }
}
