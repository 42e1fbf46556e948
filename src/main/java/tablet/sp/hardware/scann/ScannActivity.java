/*
 * Shows scans from a barcode reader that types like a keyboard: the activity intercepts key
 * events, turns them into characters in a buffer, and treats Enter as the end of a code. A key
 * arriving more than SCAN_TIMEOUT ms after the previous event discards the buffer, which separates
 * fast scanner bursts from slow typing. A completed code updates the last-scan label, a
 * newest-first history capped at 15 entries, a toast and a short vibration, all posted to the main
 * thread through mainHandler. A receiver for input-method changes only refreshes the status label;
 * onCreate registers it and onDestroy unregisters it.
 */
package tablet.sp.hardware.scann;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tablet.sp.R;

public class ScannActivity extends AppCompatActivity {

    private TextView tvLastBarcode, tvScanHistory, tvConnectionStatus;
    /**
     * Holds the characters of the code in progress; it is cleared on a timeout and after each
     * Enter.
     */
    private StringBuilder barcodeBuffer = new StringBuilder();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<String> scanHistory = new ArrayList<>();
    /**
     * Wall-clock time of the last handled key event, down or up; starting at 0 makes the first key
     * always begin with an empty buffer.
     */
    private long lastKeyTime = 0;
    private static final long SCAN_TIMEOUT = 100; // 100ms entre teclas para comenzar un nuevo código

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scann);

        initViews();
        setupBroadcastReceiver();
        checkScannerConnection();
    }

    private void initViews() {
        tvLastBarcode = findViewById(R.id.tvLastBarcode);
        tvScanHistory = findViewById(R.id.tvScanHistory);
        tvConnectionStatus = findViewById(R.id.tvConnectionStatus);

        tvLastBarcode.setText("Esperando escaneo...");
        updateConnectionStatus("Monitoreando escáner...");
    }

    private void setupBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_INPUT_METHOD_CHANGED);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(scannerReceiver, filter);
    }

    private final BroadcastReceiver scannerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkScannerConnection();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Down events are consumed without appending anything; only the matching up event adds the
        // character, so each key press counts once.
        return handleScannerInput(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return handleScannerInput(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    private boolean handleScannerInput(int keyCode, KeyEvent event) {
        // Ignorar teclas desconocidas
        if (event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN || event.isSystem()) {
            // Returning false lets onKeyDown and onKeyUp pass these keys to super, so Back and
            // volume keep their normal behaviour.
            return false;
        }

        long currentTime = System.currentTimeMillis();

        // Si ha pasado mucho tiempo desde la última tecla, comenzar nuevo código
        if (currentTime - lastKeyTime > SCAN_TIMEOUT) {
            // Both down and up events refresh the timer. Example: an up event at t=1000 followed
            // by a down event at t=1150 gives a gap of 150 > 100, so the buffer is emptied before
            // that key's character arrives.
            barcodeBuffer.setLength(0);
        }

        lastKeyTime = currentTime;

        if (event.getAction() == KeyEvent.ACTION_UP) {
            // Si es Enter (final del código de barras)
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Enter ends the code on key up; its down event only refreshed the timer.
                processCompleteBarcode();
                return true;
            } else {
                // Agregar carácter al buffer
                char character = getCharacterFromKeyEvent(event);
                // Keys that map to no character are still consumed but add nothing.
                if (character != '\0') {
                    barcodeBuffer.append(character);
                }
            }
        }

        // Every key except KEYCODE_UNKNOWN and system keys (Back, volume) is consumed, so super
        // never receives them.
        return true;
    }

    private char getCharacterFromKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int unicodeChar = event.getUnicodeChar();

        // getUnicodeChar gives 0 when the key map has no printable character, and only then are
        // the manual fallbacks below tried.
        if (unicodeChar != 0) {
            return (char) unicodeChar;
        }

        // Manejar números
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // Digit keycodes are consecutive in KeyEvent; for example KEYCODE_7 minus KEYCODE_0 is
            // 7, and '0' + 7 gives '7'.
            return (char) ('0' + (keyCode - KeyEvent.KEYCODE_0));
        }

        // Manejar letras
        if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            boolean isShiftPressed = event.isShiftPressed();
            // Example: KEYCODE_C is 2 past KEYCODE_A, so with Shift 'A' + 2 gives 'C', and without
            // it gives 'c'.
            return (char) ((isShiftPressed ? 'A' : 'a') + (keyCode - KeyEvent.KEYCODE_A));
        }

        // Manejar símbolos comunes
        switch (keyCode) {
            case KeyEvent.KEYCODE_MINUS:
                // Shifted symbols follow a US keyboard layout.
                return event.isShiftPressed() ? '_' : '-';
            case KeyEvent.KEYCODE_PERIOD:
                return event.isShiftPressed() ? '>' : '.';
            case KeyEvent.KEYCODE_COMMA:
                return event.isShiftPressed() ? '<' : ',';
            case KeyEvent.KEYCODE_SLASH:
                return event.isShiftPressed() ? '?' : '/';
            case KeyEvent.KEYCODE_SPACE:
                return ' ';
            default:
                return '\0';
        }
    }

    private void processCompleteBarcode() {
        if (barcodeBuffer.length() > 0) {
            // trim drops leading and trailing spaces, such as those added from KEYCODE_SPACE.
            String barcode = barcodeBuffer.toString().trim();

            // The barcode string is captured before the buffer is reset below, so clearing it does
            // not change what the posted task shows.
            mainHandler.post(() -> {
                tvLastBarcode.setText(barcode);

                // Guardar en historial
                String time = DateFormat.getTimeInstance().format(new Date());
                String historyEntry = barcode + " - " + time;
                // Inserting at index 0 keeps the newest scan first.
                scanHistory.add(0, historyEntry);

                // Limitar historial a 15 items
                if (scanHistory.size() > 15) {
                    // Only one entry is added per scan, so removing the last one drops the oldest
                    // and keeps the size at most 15.
                    scanHistory.remove(scanHistory.size() - 1);
                }

                updateScanHistory();

                Toast.makeText(this, "Código escaneado: " + barcode, Toast.LENGTH_SHORT).show();
                vibrate();

                searchProductInfo(barcode);
            });

            barcodeBuffer.setLength(0);
        }
    }

    private void updateScanHistory() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < scanHistory.size(); i++) {
            // Entries are numbered from 1 and separated by a blank line.
            sb.append((i + 1)).append(". ").append(scanHistory.get(i)).append("\n\n");
        }
        tvScanHistory.setText(sb.toString());
    }

    private void checkScannerConnection() {
        // No se verifica la conexión; solo se actualiza el estado mostrado
        updateConnectionStatus("Escáner listo - Escaneando...");
    }

    private void updateConnectionStatus(String status) {
        tvConnectionStatus.setText(status);
    }

    private void vibrate() {
        try {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void searchProductInfo(String barcode) {
        new Thread(() -> {
            try {
                // Simular búsqueda en base de datos
                Thread.sleep(500);

                mainHandler.post(() -> {
                });

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; the catch keeps destruction from failing.
            unregisterReceiver(scannerReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
