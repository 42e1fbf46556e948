/*
 * Connects to a Bluetooth customer display by MAC address and pushes images and text to it. The
 * constructor finds three status views, builds a BluetoothService bound to the `handler` field,
 * starts it and requests a connection; it then creates clientHandler and starts a ClientThread for
 * the same device. Service messages (what 10, 11, 12, 14) update the on/off views, log or toast,
 * and client-thread messages (0, 4, 80, 81) drive a sending round. On what 0 a background task
 * marks the previously sent row done (id_sinc 2), then either sends the next pending row's image
 * (id_sinc 1) to the client thread or, if none is pending, sends all done rows' comments as one
 * text frame and reports success.
 */
package tablet.sp.hardware.customer_display;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.ByteArrayOutputStream;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.db.DatabaseManager;
import tablet.sp.utils.BitmapUtils;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class CustomerDisplay {
    private Activity_Frame context;
    private AppCompatImageView statusDisplay;
    private TextView txtStatusDisplay;
    private Button btnDisplayConnect;
    private String mac_address;
    private BluetoothAdapter bAdapter;
    public BluetoothService servicio;
    private BluetoothDevice ultimoDispositivo;
    private LoadingDialog mLoading;
    /**
     * Static, so a second instance replaces the handler the first one's client threads were
     * created with.
     */
    private static Handler clientHandler;
    public ClientThread clientThread;
    /**
     * Row id of the image sent in the latest round; the next round marks that row done before
     * picking another, so the value carries over between rounds.
     */
    public static int id_custom;

    public CustomerDisplay(Activity_Frame context, String mac_address) {
        this.context = context;
        this.mac_address = mac_address;
        statusDisplay = context.findViewById(R.id.statusDisplay);
        txtStatusDisplay = context.findViewById(R.id.txtStatusDisplay);
        btnDisplayConnect = context.findViewById(R.id.btnDisplayConnect);

        configurarAdaptadorBluetooth();
    }

    private void configurarAdaptadorBluetooth() {
        bAdapter = BluetoothAdapter.getDefaultAdapter();
        // The `handler` field is assigned during field initialisation, before the constructor body
        // runs, so it is already set when passed here.
        servicio = new BluetoothService(handler, bAdapter);
        servicio.iniciarServicio();
        conectarDispositivo();
    }

    private void conectarDispositivo() {
        // With an empty MAC the service is still started but no connection is requested and no
        // client thread is created.
        if (servicio != null &&
                mac_address.length() > 0) {
            BluetoothDevice dispositivo = bAdapter.getRemoteDevice(mac_address);
            servicio.solicitarConexion(dispositivo);
            // Must be set before connectBluetoothImages, because initHandle builds every
            // ClientThread from this device and the status handler logs its name and address.
            ultimoDispositivo = dispositivo;
            connectBluetoothImages();
        }
    }

    private void connectBluetoothImages() {
        initThread();
        initHandle();
    }

    private void initHandle() {
        // The no-argument Handler binds to the looper of the thread that builds this object, so
        // the cases below run on that thread.
        clientHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Ends the sending state shown by case 4 and starts a new round with a fresh
                    // client thread.
                    case 0:
                        if (mLoading != null) {
                            mLoading.dismiss();
                            mLoading = null;
                        }

                        Log.v("TSP+", "Starting client thread");
                        // Any existing client thread is cancelled first, so at most one thread
                        // created here is running.
                        if (clientThread != null)
                            clientThread.cancel();
                        clientThread = new ClientThread(ultimoDispositivo, clientHandler);
                        clientThread.start();

                        // The pauses, the database and the Bluetooth writes of a round run on a
                        // background task; only the closing message comes back to the UI thread.
                        new AsyncTask<Void, Void, Boolean>() {
                            @Override
                            protected Boolean doInBackground(Void... nada) {
                                boolean terminado = false;
                                //Aqui empieza todo
                                sleep(2000);
                                SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                                // id_custom is an int, so the concatenation only ever produces a
                                // numeric id; on the first round it is whatever the static field
                                // holds at that moment.
                                db.execSQL("UPDATE tab_customer_display SET id_sinc = 2 WHERE id_custom = " + id_custom);

                                // Only the first pending row is handled per round; further pending
                                // rows wait for a later what 0.
                                Cursor c = db.rawQuery("SELECT id_custom, nom_imagen FROM tab_customer_display WHERE id_sinc = 1", null);
                                if (c.getCount() > 0) {
                                    if (c.moveToFirst()) {
                                        // Remembered so the next round's UPDATE marks this row as
                                        // done.
                                        id_custom = c.getInt(c.getColumnIndexOrThrow("id_custom"));
                                        String nom_imagen = c.getString(c.getColumnIndexOrThrow("nom_imagen"));

                                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                        Bitmap bitmap = BitmapUtils.getImageBitmap(nom_imagen);
                                        // The JPEG bytes are copied into the stream, so the bitmap
                                        // can be recycled straight after compressing.
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                        byte[] byte_arr = stream.toByteArray();
                                        bitmap.recycle();

                                        // A new Message has what 0 by default, and the image
                                        // travels as obj.
                                        Message message = new Message();
                                        message.obj = byte_arr;
                                        clientThread.incomingHandler.sendMessage(message);
                                    }
                                    c.close();
                                } else {
                                    c.close();
                                    // Builds the text frame: "I" plus one [RW][comment][/RW] block
                                    // per done row, e.g. comments "A" and "B" give
                                    // I[RW][A][/RW][RW][B][/RW]; it goes through the service, not
                                    // the client thread, and getBytes uses the platform default
                                    // charset.
                                    StringBuilder s = new StringBuilder("I");
                                    Cursor c2 = db.rawQuery("SELECT comentario_imagen FROM tab_customer_display WHERE id_sinc = 2", null);
                                    while (c2.moveToNext()) {
                                        s.append("[RW][").append(c2.getString(0)).append("][/RW]");
                                    }
                                    c2.close();
                                    servicio.enviar(s.toString().getBytes());
                                    // Holds the background task for five seconds before closing
                                    // the database and reporting completion.
                                    sleep(5000);
                                    terminado = true;
                                }

                                // Paired with the openDatabase above; both branches reach it, so
                                // the database is closed whichever path the round took.
                                DatabaseManager.getInstance().closeDatabase();
                                return terminado;
                            }

                            @Override
                            protected void onPostExecute(Boolean terminado) {
                                // Only the text-frame branch returns true, so the success dialog
                                // appears once, after the comments are sent, never after a single
                                // image.
                                if (terminado)
                                    new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                                            .setTitleText(context.getString(R.string.imagenes_enviadas_con_exito))
                                            .show();
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        break;
                    case 81:
                        Log.w("TSP+", "Could not connect to the paired device");
                        break;
                    case 80:
                        Log.w("TSP+", "Photo was sent, but didn't go through correctly");
                        break;
                    // Shows the loading dialog that case 0 dismisses before its next round.
                    case 4:
                        mLoading = new LoadingDialog(context);
                        mLoading.setText(context.getString(R.string.enviando_imagen));
                        mLoading.show();
                        break;
                }
            }
        };

        // Starts the first client thread right after clientHandler is assigned, so its messages
        // reach the handler built above.
        if (clientThread != null)
            clientThread.cancel();
        clientThread = new ClientThread(ultimoDispositivo, clientHandler);
        clientThread.start();
    }

    private static void initThread() {
    }

    /**
     * An interrupt is caught and printed, so the pause simply ends early and the caller carries
     * on.
     */
    private void sleep(int time) {
        try {
            Thread.sleep(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives connection-state and I/O events from the BluetoothService; case 10 switches on
     * msg.arg1 as the connection state.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    switch (msg.arg1) {
                        // Connected: shows the on icon and text and hides the connect button.
                        case 1:
                            statusDisplay.setImageDrawable(context.getResources().getDrawable(R.drawable.on));
                            txtStatusDisplay.setText(context.getString(R.string.conectado));
                            txtStatusDisplay.setVisibility(View.VISIBLE);
                            statusDisplay.setVisibility(View.VISIBLE);
                            btnDisplayConnect.setVisibility(View.GONE);
                            App app = (App) context.getApplication();
                            // A sale with products only produces a log line here.
                            if (app.vta != null && app.vta.prods != null && app.vta.prods.size() > 0) {
                                Log.w("TSP+", "Enviando lineas al Customer Display");
                            }
                            Log.w("TSP+", "Conexion Display Actual: " + servicio.getNombreDispositivo());
                            break;
                        case 2:
                            btnDisplayConnect.setVisibility(View.GONE);
                            Log.w("TSP+", "Conectando a: " + ultimoDispositivo.getName() + " [" + ultimoDispositivo.getAddress() + "]");
                            break;
                        case 3:
                            btnDisplayConnect.setVisibility(View.GONE);
                            break;
                        // Disconnected: hides the status views and shows the connect button again.
                        case 0:
                            statusDisplay.setImageDrawable(context.getResources().getDrawable(R.drawable.off));
                            txtStatusDisplay.setText(context.getString(R.string.sin_conexion));
                            txtStatusDisplay.setVisibility(View.GONE);
                            statusDisplay.setVisibility(View.GONE);
                            btnDisplayConnect.setVisibility(View.VISIBLE);
                            Log.w("TSP+", "Sin Conexion");
                            break;
                        // Any other state hides the connect button, as in the connecting states.
                        default:
                            btnDisplayConnect.setVisibility(View.GONE);
                            break;
                    }
                    break;

                case 12:
                    byte[] buffer = (byte[]) msg.obj;
                    // Decodes the written bytes with the default charset only to log them.
                    String writeMessage = new String(buffer);
                    Log.w("TSP+", "Enviando mensaje: " + writeMessage);
                    break;

                case 11:
                    buffer = (byte[]) msg.obj;
                    // Only the first arg1 bytes of the buffer form the toast text.
                    String toastString = new String(buffer, 0, msg.arg1);
                    Toast.makeText(context, toastString, Toast.LENGTH_SHORT).show();
                    break;
                case 14:
                    Bundle data = msg.getData();
                    // The alert text travels in the message Bundle under the key "alerta".
                    Log.w("TSP+", data.getString("alerta"));
                    break;
            }
        }
    };
}
