package tablet.sp.hardware.customer_display;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.UUID;

import timber.log.Timber;

/**
 * Sends images to the customer display over its own RFCOMM link. Each message given to
 * {@link #incomingHandler} carries one encoded image in obj; it is sent as a 4-byte big-endian
 * length followed by the bytes. The caller's handler gets 4 when a send starts, 0 when it is done,
 * 80 when it failed and 81 when the display could not be reached.
 */
public class ClientThread extends Thread {
    private static final String TAG = "ClientThread";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static final int MSG_ENVIO_TERMINADO = 0;
    public static final int MSG_ENVIANDO = 4;
    public static final int MSG_ENVIO_FALLIDO = 80;
    public static final int MSG_SIN_CONEXION = 81;

    private final BluetoothDevice dispositivo;
    private final Handler handler;
    private volatile BluetoothSocket socket;
    private Looper looper;
    private boolean cancelado;

    /**
     * Takes the images to send; set as soon as the thread runs. Images sent before the link is up
     * wait in its queue.
     */
    public volatile Handler incomingHandler;

    public ClientThread(BluetoothDevice dispositivo, Handler handler) {
        this.dispositivo = dispositivo;
        this.handler = handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        synchronized (this) {
            looper = Looper.myLooper();
            if (cancelado) {
                looper.quitSafely();
            }
        }
        incomingHandler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.obj instanceof byte[]) {
                    enviarImagen((byte[]) msg.obj);
                }
            }
        };
        // Connecting is the first task of the queue, so images queued meanwhile go after it.
        incomingHandler.post(new Runnable() {
            @Override
            public void run() {
                conectar();
            }
        });
        Looper.loop();
        cerrarSocket();
    }

    private void conectar() {
        try {
            if (dispositivo == null) {
                throw new IOException("Sin dispositivo");
            }
            socket = dispositivo.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
        } catch (IOException | SecurityException e) {
            Timber.tag(TAG).w("No se pudo conectar: %s", e.getMessage());
            cerrarSocket();
            handler.sendEmptyMessage(MSG_SIN_CONEXION);
        }
    }

    private void enviarImagen(byte[] imagen) {
        handler.sendEmptyMessage(MSG_ENVIANDO);
        if (socket == null) {
            handler.sendEmptyMessage(MSG_ENVIO_FALLIDO);
            return;
        }
        try {
            DataOutputStream salida = new DataOutputStream(socket.getOutputStream());
            salida.writeInt(imagen.length);
            salida.write(imagen);
            salida.flush();
            handler.sendEmptyMessage(MSG_ENVIO_TERMINADO);
        } catch (IOException e) {
            Timber.tag(TAG).w("No se pudo enviar: %s", e.getMessage());
            handler.sendEmptyMessage(MSG_ENVIO_FALLIDO);
        }
    }

    private void cerrarSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Timber.tag(TAG).w("close: %s", e.getMessage());
            }
            socket = null;
        }
    }

    /**
     * Closes the link and ends the thread.
     */
    public void cancel() {
        BluetoothSocket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                Timber.tag(TAG).w("close: %s", e.getMessage());
            }
        }
        synchronized (this) {
            cancelado = true;
            if (looper != null) {
                looper.quitSafely();
            }
        }
    }
}
