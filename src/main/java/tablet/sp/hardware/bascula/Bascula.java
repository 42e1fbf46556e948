/*
 * Polls a USB scale through UsbService, writes each reply into the units field of a Dialog_Editar,
 * and then has the dialog recalculate. The constructor registers a broadcast receiver for the
 * service's USB actions, starts and binds the service, and schedules a timer that sends "P" once a
 * second. When the binding connects, usbConnection hands the service the MyHandlerBascula
 * instance, and readings come back through it as messages with what 0. The handler filters status
 * characters and builds the weight text one character at a time. stopTimer ends the polling.
 */
package tablet.sp.hardware.bascula;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

import tablet.sp.Activity_Frame;
import tablet.sp.R;
import tablet.sp.frag.venta.venta.dialogs.Dialog_Editar;

public class Bascula {
    //=================================================== HARDWARE: BASCULA
    private UsbService usbServiceBascula;
    private MyHandlerBascula mHandleBascula;
    private Dialog_Editar dialog_editar;
    private Activity_Frame activity;
    //=================================================== sistema
    private Timer myTimer = new Timer();
    public boolean activeBascula;

    public Bascula(Activity_Frame activity, Dialog_Editar dialog_editar) {
        this.activity = activity;
        this.dialog_editar = dialog_editar;

        activeBascula = true;

        // Built before the service is bound, so onServiceConnected always has a handler to pass.
        // Handler() attaches to the Looper of the thread running this constructor, and messages
        // are handled on that thread.
        mHandleBascula = new MyHandlerBascula();
        setFilters();
        // usbConnection is a field initializer, so it is already set when the constructor body
        // passes it here.
        startService(usbConnection);

        initBasculaUSB();
    }

    private void setFilters() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.felhr.usbservice.USB_PERMISSION_GRANTED");
        filter.addAction("com.felhr.usbservice.NO_USB");
        filter.addAction("com.felhr.usbservice.USB_DISCONNECTED");
        filter.addAction("com.felhr.usbservice.USB_NOT_SUPPORTED");
        filter.addAction("com.felhr.usbservice.USB_PERMISSION_NOT_GRANTED");
        activity.registerReceiver(mUsbReceiver, filter);
    }

    public final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.felhr.usbservice.USB_PERMISSION_GRANTED":
                    break;
                case "com.felhr.usbservice.USB_PERMISSION_NOT_GRANTED":
                    break;
                case "com.felhr.usbservice.NO_USB":
                    break;
                case "com.felhr.usbservice.USB_DISCONNECTED":
                    break;
            }
        }
    };

    //=================================================== SERVICE

    private void startService(ServiceConnection usbConnection) {
        // The service is started only when UsbService.SERVICE_CONNECTED is false, but it is bound
        // every time; BIND_AUTO_CREATE creates it for the binding if needed.
        if (!UsbService.SERVICE_CONNECTED) {
            Intent iBascula = new Intent(activity, UsbService.class);
            activity.startService(iBascula);
        }

        Intent iBascula = new Intent(activity, UsbService.class);
        activity.bindService(iBascula, usbConnection, Context.BIND_AUTO_CREATE);
    }

    public void stopTimer() {
        // A cancelled Timer cannot take new tasks, so polling cannot be restarted on this object
        // once this runs.
        myTimer.cancel();
        myTimer = null;
    }

    //=================================================== BASCULA: UTILS
    private void initBasculaUSB() {
        // The first request goes out after 1000 ms, then every 1000 ms. The write is moved to the
        // UI thread and is skipped while usbServiceBascula is null, that is, before the binding
        // connects or after it drops.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.w("BASCULA", "Peticion del Peso");
                        if (usbServiceBascula != null) usbServiceBascula.write("P".getBytes());
                    }
                });
            }
        }, 1000, 1000);
    }

    //=================================================== SERVICE
    public final ServiceConnection usbConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The binder must be a UsbService.UsbBinder; from here on, replies from the service go
            // to mHandleBascula.
            usbServiceBascula = ((UsbService.UsbBinder) binder).getService();
            usbServiceBascula.setHandler(mHandleBascula);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            usbServiceBascula = null;
        }
    };

    //=================================================== BASCULA: HANDLER
    private class MyHandlerBascula extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Any exception (such as a failed cast) drops just this
                // message. The field is not recalculated, and polling continues.
                try {
                    String data = (String) msg.obj;
                    // These four single-character replies never touch the field or trigger a
                    // recalculation; they only show the cambia_tu_configuracion_a_kg message.
                    if (data.equals("l") || data.equals("b") || data.equals("o") || data.equals("z")) {
                        Toast.makeText(activity, activity.getString(R.string.cambia_tu_configuracion_a_kg), Toast.LENGTH_SHORT).show();
                    } else {
                        // N, E and G are treated as the digit 0 in everything that follows.
                        if (data.equals("N") || data.equals("E") || data.equals("G"))
                            data = "0";
                        // k, g, space and carriage return leave the text as it is, but the code
                        // below still logs the text and recalculates.
                        if (data.equals("k") || data.equals("g") || data.equals(" ") || data.equals("\r")) {

                        } else {
                            String txtUnidades = dialog_editar.getBinding().txtVtaUnidades.getText().toString();
                            // If there are exactly three digits after the first dot, the incoming
                            // character replaces the text and starts a new value. Otherwise it is
                            // appended while the field is empty or its value is below 5.00, and
                            // the field is cleared at 5.00 or more. Example: "1.25" plus "0" gives
                            // "1.250", then "3" gives "3". For "12", the value is 12, so the field
                            // is cleared and that character is dropped.
                            if (txtUnidades.contains(".")) {
                                int ind = txtUnidades.indexOf(".") + 1;
                                String decimales = txtUnidades.substring(ind);
                                int lngDec = decimales.length();
                                if (lngDec == 3) {
                                    dialog_editar.getBinding().txtVtaUnidades.setText(data);
                                } else {
                                    if (dialog_editar.getBinding().txtVtaUnidades.getText().toString().length() > 0) {
                                        // The leading "0" lets text such as ".5" parse as 0.5.
                                        if (Double.parseDouble("0" + dialog_editar.getBinding().txtVtaUnidades.getText().toString()) < 5.00) {
                                            dialog_editar.getBinding().txtVtaUnidades.append(data);
                                        } else {
                                            dialog_editar.getBinding().txtVtaUnidades.setText("");
                                        }
                                    } else {
                                        dialog_editar.getBinding().txtVtaUnidades.append(data);
                                    }
                                }
                            } else {
                                if (dialog_editar.getBinding().txtVtaUnidades.getText().toString().length() > 0) {
                                    if (Double.parseDouble(dialog_editar.getBinding().txtVtaUnidades.getText().toString()) < 5.00) {
                                        dialog_editar.getBinding().txtVtaUnidades.append(data);
                                    } else {
                                        dialog_editar.getBinding().txtVtaUnidades.setText("");
                                    }
                                } else {
                                    dialog_editar.getBinding().txtVtaUnidades.append(data);
                                }
                            }
                        }
                        Log.w("PESO", dialog_editar.getBinding().txtVtaUnidades.getText().toString());
                        dialog_editar.TYPE = 1;
                        dialog_editar.onCalcularVta();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
