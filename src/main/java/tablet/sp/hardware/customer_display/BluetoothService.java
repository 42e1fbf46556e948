package tablet.sp.hardware.customer_display;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import timber.log.Timber;

/**
 * Bluetooth SPP (RFCOMM) link to the customer display. It reports to the handler it is given:
 * 10 a state change in arg1 ({@link #ESTADO_NINGUNO}, {@link #ESTADO_CONECTADO},
 * {@link #ESTADO_CONECTANDO}), 11 the bytes read (obj, arg1 their count), 12 the bytes written
 * (obj), 14 an alert text under "alerta" in the message bundle.
 */
public class BluetoothService {
    private static final String TAG = "BluetoothService";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static final int MSG_CAMBIO_ESTADO = 10;
    public static final int MSG_LEER = 11;
    public static final int MSG_ESCRIBIR = 12;
    public static final int MSG_ALERTA = 14;

    public static final int ESTADO_NINGUNO = 0;
    public static final int ESTADO_CONECTADO = 1;
    public static final int ESTADO_CONECTANDO = 2;

    private final Handler handler;
    private final BluetoothAdapter adapter;
    private HiloConexion hiloConexion;
    private HiloConectado hiloConectado;
    private BluetoothDevice dispositivo;
    private int estado = ESTADO_NINGUNO;

    public BluetoothService(Handler handler, BluetoothAdapter adapter) {
        this.handler = handler;
        this.adapter = adapter;
    }

    private synchronized void setEstado(int estado) {
        this.estado = estado;
        handler.obtainMessage(MSG_CAMBIO_ESTADO, estado, -1).sendToTarget();
    }

    private void alerta(String texto) {
        Message msg = handler.obtainMessage(MSG_ALERTA);
        Bundle bundle = new Bundle();
        bundle.putString("alerta", texto);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Drops any link in progress and leaves the service ready for {@link #solicitarConexion}.
     */
    public synchronized void iniciarServicio() {
        cancelarHilos();
        setEstado(ESTADO_NINGUNO);
    }

    public synchronized void solicitarConexion(BluetoothDevice dispositivo) {
        cancelarHilos();
        if (adapter == null || dispositivo == null) {
            alerta("Bluetooth no disponible");
            setEstado(ESTADO_NINGUNO);
            return;
        }
        this.dispositivo = dispositivo;
        hiloConexion = new HiloConexion(dispositivo);
        hiloConexion.start();
        setEstado(ESTADO_CONECTANDO);
    }

    /**
     * Sends data over the link; nothing is sent while not connected.
     */
    public void enviar(byte[] datos) {
        HiloConectado hilo;
        synchronized (this) {
            if (estado != ESTADO_CONECTADO) {
                return;
            }
            hilo = hiloConectado;
        }
        hilo.escribir(datos);
    }

    public synchronized void finalizarServicio() {
        cancelarHilos();
        dispositivo = null;
        setEstado(ESTADO_NINGUNO);
    }

    /**
     * @return the name of the connected display, or null when not connected
     */
    public synchronized String getNombreDispositivo() {
        if (estado != ESTADO_CONECTADO || dispositivo == null) {
            return null;
        }
        try {
            return dispositivo.getName();
        } catch (SecurityException e) {
            return dispositivo.getAddress();
        }
    }

    private void cancelarHilos() {
        if (hiloConexion != null) {
            hiloConexion.cancelar();
            hiloConexion = null;
        }
        if (hiloConectado != null) {
            hiloConectado.cancelar();
            hiloConectado = null;
        }
    }

    private synchronized void conectado(BluetoothSocket socket) {
        hiloConexion = null;
        hiloConectado = new HiloConectado(socket);
        hiloConectado.start();
        setEstado(ESTADO_CONECTADO);
    }

    private synchronized void conexionFallida(String texto, HiloConexion hilo) {
        if (hiloConexion != hilo) {
            return;
        }
        hiloConexion = null;
        alerta(texto);
        setEstado(ESTADO_NINGUNO);
    }

    private synchronized void conexionPerdida(HiloConectado hilo) {
        if (hiloConectado != hilo) {
            return;
        }
        hiloConectado = null;
        alerta("Conexion perdida");
        setEstado(ESTADO_NINGUNO);
    }

    private class HiloConexion extends Thread {
        private final BluetoothDevice device;
        private BluetoothSocket socket;

        HiloConexion(BluetoothDevice device) {
            this.device = device;
        }

        @Override
        public void run() {
            try {
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                adapter.cancelDiscovery();
                socket.connect();
            } catch (IOException | SecurityException e) {
                Timber.tag(TAG).w("No se pudo conectar: %s", e.getMessage());
                cerrar();
                conexionFallida("No se pudo conectar con el display", this);
                return;
            }
            synchronized (BluetoothService.this) {
                if (hiloConexion != this) {
                    cerrar();
                    return;
                }
                conectado(socket);
            }
        }

        private void cerrar() {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    Timber.tag(TAG).w("close: %s", e.getMessage());
                }
            }
        }

        void cancelar() {
            cerrar();
        }
    }

    private class HiloConectado extends Thread {
        private final BluetoothSocket socket;
        private InputStream entrada;
        private OutputStream salida;

        HiloConectado(BluetoothSocket socket) {
            this.socket = socket;
            try {
                entrada = socket.getInputStream();
                salida = socket.getOutputStream();
            } catch (IOException e) {
                Timber.tag(TAG).w("streams: %s", e.getMessage());
            }
        }

        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            while (entrada != null) {
                try {
                    int leidos = entrada.read(buffer);
                    if (leidos < 0) {
                        break;
                    }
                    byte[] copia = new byte[leidos];
                    System.arraycopy(buffer, 0, copia, 0, leidos);
                    handler.obtainMessage(MSG_LEER, leidos, -1, copia).sendToTarget();
                } catch (IOException e) {
                    break;
                }
            }
            cancelar();
            conexionPerdida(this);
        }

        void escribir(byte[] datos) {
            try {
                salida.write(datos);
                salida.flush();
                handler.obtainMessage(MSG_ESCRIBIR, -1, -1, datos).sendToTarget();
            } catch (IOException | NullPointerException e) {
                Timber.tag(TAG).w("write: %s", e.getMessage());
                alerta("No se pudo enviar al display");
            }
        }

        void cancelar() {
            try {
                socket.close();
            } catch (IOException e) {
                Timber.tag(TAG).w("close: %s", e.getMessage());
            }
        }
    }
}
