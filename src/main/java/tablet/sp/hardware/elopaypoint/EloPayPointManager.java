/*
 * Links the host activity's lifecycle to an Elo SDK adapter that drives a CFD text display and a
 * barcode reader. When the inventory reports SDK support, the Activity_Frame constructor gets an
 * adapter from the factory and sets up the display and scanner. Each lifecycle method forwards its
 * event name to the adapter's activity monitor and does nothing without an adapter. The reader is
 * enabled at start and resume and disabled at stop. Its callback decodes scanned bytes as ASCII
 * and hands the text to the frame's sale fragment on the UI thread.
 */
package tablet.sp.hardware.elopaypoint;

import android.os.AsyncTask;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.brivetor.device.DeviceManager;
import com.brivetor.device.inventory.Inventory;
import com.brivetor.device.peripherals.BarCodeReader;
import com.elotouch.miami.testapp.apiadapter.ApiAdapter;
import com.elotouch.miami.testapp.apiadapter.ApiAdapterFactory;

import java.io.UnsupportedEncodingException;

import tablet.sp.Activity_Frame;

public class EloPayPointManager {

    /**
     * Refreshed in onResume only when the reader supports both keyboard and VCom modes; otherwise
     * it keeps its previous value, starting at false.
     */
    public boolean isKeyBoardModeOn = false;

    /**
     * Stays null unless the Activity_Frame constructor found SDK support; every public method
     * checks it before use.
     */
    public ApiAdapter apiAdapter;
    public Inventory inventory;
    /**
     * Set only by the Activity_Frame constructor; the barcode callback uses it to reach the UI
     * thread and the sale fragment.
     */
    private Activity_Frame activity;

    /**
     * Loads only the inventory and creates no adapter, so lifecycle calls, display writes and
     * scanner toggles all return without effect.
     */
    public EloPayPointManager(AppCompatActivity activity) {
        this.inventory = DeviceManager.getInventory(activity);
    }

    public EloPayPointManager(Activity_Frame activity) {
        this.activity = activity;
        this.inventory = DeviceManager.getInventory(activity);
        if (this.inventory.isEloSdkSupported()) {
            this.apiAdapter = ApiAdapterFactory.getInstance(activity)
                    .getApiAdapter(this.inventory);
            // Called only after apiAdapter is assigned, because initCFD's background task calls
            // the adapter without a null check.
            initSDKEloPayPoint();
        }
    }

    public void onResume() {
        if (this.apiAdapter != null) {
            this.apiAdapter.getActivityMonitor().onActivityEvent("onResume");
            if(inventory.barCodeReaderSupportsKeyboardMode() && inventory.barCodeReaderSupportsVComMode()) {
                isKeyBoardModeOn = this.apiAdapter.isBarCodeReaderKbdMode();
            }
            // Running init on every resume clears the display again and re-enables the scanner;
            // turnBcrOn skips this when the reader is already enabled.
            initSDKEloPayPoint();
        }
    }

    public void onPause() {
        if (this.apiAdapter != null) {
            this.apiAdapter.getActivityMonitor().onActivityEvent("onPause");
            // Pause only turns off the display backlight; the scanner stays enabled until onStop.
            this.apiAdapter.cfdSetBacklight(false);
        }
    }

    public void onStart() {
        if (this.apiAdapter != null) {
            this.apiAdapter.getActivityMonitor().onActivityEvent("onStart");
            turnBcrOn();
        }
    }

    public void onStop() {
        if (this.apiAdapter != null) {
            this.apiAdapter.getActivityMonitor().onActivityEvent("onStop");
            this.apiAdapter.cfdSetBacklight(false);
            turnBcrOff();
        }
    }

    private void initSDKEloPayPoint() {

        /** Inicializamos EloPOS **/
        initCFD();
        initScanner();
    }

    /**
     * Si sólo queremos inicializar el CFD y limpiarlo.
     * Configuramos CFD
     * Se envían los textos por defecto para cuando la aplicación inicia (enciende pantalla)
     */
    private void initCFD() {
        if (!this.inventory.hasCfd()) return;

        // Se ejecuta en un hilo aparte
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                apiAdapter.cfdSetBacklight(true);
                apiAdapter.cfdClear();
                apiAdapter.cfdSetLine(1, "");
                apiAdapter.cfdSetLine(2, "");
            }
        });
    }

    /**
     * Configuramos el scanner de EloPayPoint
     */
    public void initScanner() {
        if (!this.inventory.hasBarCodeReader())
            return;

        // Encendemos el scanner y definimos un callback para recibir el dato del barcode
        turnBcrOn();
    }

    /**
     * Modificamos las 2 líneas de texto del Display Visor para el cliente
     *
     * @param line1 Primera linea del texto
     * @param line2 Segunda linea del texto
     */
    public void setCfdPayPoint(String line1, String line2) {
        if (this.apiAdapter != null) {
            // Clearing first makes the two lines fully replace the previous content; lines are
            // addressed as 1 and 2, as in initCFD.
            this.apiAdapter.cfdClear();
            this.apiAdapter.cfdSetLine(1, line1);
            this.apiAdapter.cfdSetLine(2, line2);
        }
    }

    /**
     * Prendemos el scanner y seteamos el callback
     */
    public void turnBcrOn() {
        // The enabled check makes repeated calls harmless: onStart followed by onResume enables
        // the reader and registers the callback once.
        if (this.apiAdapter != null && !this.apiAdapter.isBarCodeReaderEnabled()) {
            apiAdapter.setBarCodeReaderEnabled(true);
            apiAdapter.setBarCodeReaderCallback(this.callback);
        }
    }

    /**
     * Apagamos el scanner y eliminamos los callbacks
     */
    public void turnBcrOff() {
        if (this.apiAdapter != null && this.apiAdapter.isBarCodeReaderEnabled()) {
            apiAdapter.setBarCodeReaderEnabled(false);
            apiAdapter.setBarCodeReaderCallback(null);
        }
    }

    /**
     * Field initializers run before the constructor body, so this callback already exists when the
     * constructor's initSDKEloPayPoint reaches turnBcrOn.
     */
    private BarCodeReader.BarcodeReadCallback callback = new BarCodeReader.BarcodeReadCallback() {
        @Override
        public void onBarcodeRead(final byte[] data) {
            String scanned = "--UnReadable--";
            try {
                // Each byte becomes one char; bytes above 127 decode to the replacement character.
                scanned = new String(data, "US-ASCII");
            } catch (UnsupportedEncodingException e) {}

            // A final copy is needed because scanned is reassigned, and the anonymous Runnable
            // below can capture only final or effectively final locals.
            final String scann = scanned;
            // Sound and the sale fragment update run on the main thread, where fragments and views
            // must be touched.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.w("ScannElo", scann);
                    activity.frag_venta.playBeep(1);
                    activity.frag_venta.executeFill(scann, true);
                }
            });
        }
    };
}
