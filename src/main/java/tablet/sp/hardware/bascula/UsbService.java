/*
 * The USB-serial scale service that Bascula binds. It opens the first attached USB serial device
 * (CDC-ACM, through the com.hoho.android.usbserial stand-in) at 9600 baud, hands each character
 * received to the handler as message what=0 with a String obj, and writes the polls it is given.
 * It sends the com.felhr.usbservice.* broadcasts Bascula listens for; on a machine with no USB
 * device it only sends NO_USB.
 */
package tablet.sp.hardware.bascula;

import android.app.Service;
import android.content.Intent;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.hoho.android.usbserial.driver.UsbSerialProber;
import com.hoho.android.usbserial.util.SerialInputOutputManager;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

public class UsbService extends Service {
    public static final String ACTION_USB_PERMISSION_GRANTED = "com.felhr.usbservice.USB_PERMISSION_GRANTED";
    public static final String ACTION_USB_PERMISSION_NOT_GRANTED = "com.felhr.usbservice.USB_PERMISSION_NOT_GRANTED";
    public static final String ACTION_NO_USB = "com.felhr.usbservice.NO_USB";
    public static final String ACTION_USB_DISCONNECTED = "com.felhr.usbservice.USB_DISCONNECTED";
    public static final String ACTION_USB_NOT_SUPPORTED = "com.felhr.usbservice.USB_NOT_SUPPORTED";
    public static final int MESSAGE_FROM_SERIAL_PORT = 0;
    private static final int BAUD_RATE = 9600;

    public static boolean SERVICE_CONNECTED = false;

    private final IBinder binder = new UsbBinder();
    private Handler mHandler;
    private UsbSerialPort serialPort;
    private SerialInputOutputManager ioManager;

    public class UsbBinder extends Binder {
        public UsbService getService() {
            return UsbService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SERVICE_CONNECTED = true;
        openFirstDevice();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        close();
        SERVICE_CONNECTED = false;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void write(byte[] data) {
        if (serialPort == null) {
            return;
        }
        try {
            serialPort.write(data, 1000);
        } catch (IOException e) {
            Timber.e("UsbService write: %s", e.getMessage());
        }
    }

    private void openFirstDevice() {
        UsbManager usbManager = (UsbManager) getSystemService(USB_SERVICE);
        List<UsbSerialDriver> drivers = UsbSerialProber.getDefaultProber().findAllDrivers(usbManager);
        if (drivers.isEmpty()) {
            sendBroadcast(new Intent(ACTION_NO_USB));
            return;
        }
        UsbSerialDriver driver = drivers.get(0);
        if (!usbManager.hasPermission(driver.getDevice())) {
            sendBroadcast(new Intent(ACTION_USB_PERMISSION_NOT_GRANTED));
            return;
        }
        UsbDeviceConnection connection = usbManager.openDevice(driver.getDevice());
        UsbSerialPort port = driver.getPorts().get(0);
        try {
            port.open(connection);
            port.setParameters(BAUD_RATE, 8, 1, UsbSerialPort.PARITY_NONE);
        } catch (IOException e) {
            Timber.e("UsbService open: %s", e.getMessage());
            try {
                port.close();
            } catch (IOException ignored) {
            }
            if (connection != null) {
                connection.close();
            }
            sendBroadcast(new Intent(ACTION_USB_NOT_SUPPORTED));
            return;
        }
        serialPort = port;
        ioManager = new SerialInputOutputManager(port, new SerialInputOutputManager.Listener() {
            @Override
            public void onNewData(byte[] data) {
                Handler handler = mHandler;
                if (handler == null) {
                    return;
                }
                for (char c : new String(data).toCharArray()) {
                    handler.obtainMessage(MESSAGE_FROM_SERIAL_PORT, String.valueOf(c)).sendToTarget();
                }
            }

            @Override
            public void onRunError(Exception e) {
                close();
                sendBroadcast(new Intent(ACTION_USB_DISCONNECTED));
            }
        });
        ioManager.start();
        sendBroadcast(new Intent(ACTION_USB_PERMISSION_GRANTED));
    }

    private synchronized void close() {
        if (ioManager != null) {
            ioManager.stop();
            ioManager = null;
        }
        if (serialPort != null) {
            try {
                serialPort.close();
            } catch (IOException e) {
                Timber.e("UsbService close: %s", e.getMessage());
            }
            serialPort = null;
        }
    }
}
