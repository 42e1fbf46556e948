package tablet.sp.hardware.bascula;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.hoho.android.usbserial.driver.UsbSerialProber;
import com.hoho.android.usbserial.util.SerialInputOutputManager;

import java.io.IOException;
import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.R;
import tablet.sp.frag.venta.venta.dialogs.Dialog_Editar;

import timber.log.Timber;

public class BasculaTorrey {

	private static final String TAG = "BasculaTorrey";
	/**
	 * Must match the action used in the PendingIntent and the IntentFilter.
	 */
	private static final String ACTION_USB_PERMISSION = "com.example.USB_PERMISSION";
	private static BasculaTorrey mInstance = null;

	private Activity_Frame mActivity;
	private Dialog_Editar mDialogEdit;

	// Objetos USB y puerto serial
	private UsbManager usbManager;
	private UsbSerialPort serialPort;
	private SerialInputOutputManager ioManager;

	// Para acumular datos por trozos
	private StringBuilder weightBuffer;

	// Para enviar W periódicamente
	private Handler handler;
	private Runnable weightRequestRunnable;

	// Último peso completo recibido
	private String completeWeight;
	private boolean useScale; // Para saber si se está usando la báscula


	public static BasculaTorrey getInstance() {
		if(mInstance == null) mInstance = new BasculaTorrey();
		return mInstance;
	}


	/**
	 * Requires setActivity first, because mActivity is used for the service, PendingIntent and
	 * receiver.
	 */
	public void setup(Dialog_Editar dialogEdit) {

		mDialogEdit = dialogEdit;
		mDialogEdit.getBinding().imageBascula.setVisibility(View.VISIBLE);
		mDialogEdit.getBinding().imageBascula.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(
				mDialogEdit.context.context,
				R.color.disconnected),
				PorterDuff.Mode.SRC_IN
		));

		// 1) Obtener el UsbManager
		usbManager = (UsbManager) mActivity.getSystemService(Context.USB_SERVICE);

		// Inicializar StringBuilder para ir acumulando trozos de datos
		weightBuffer = new StringBuilder();

		// 2) Crear el PendingIntent para pedir permiso
		PendingIntent permissionIntent = PendingIntent.getBroadcast(
				mActivity,
				0,
				new Intent(ACTION_USB_PERMISSION).setPackage(mActivity.getPackageName()),
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0
		);

		// 3) Registrar el BroadcastReceiver
		IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
		// Registered before connectUsbDevice requests permission, so the result broadcast is not
		// missed. Each setup call needs a matching disconnect to unregister it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) mActivity.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED); else mActivity.registerReceiver(usbReceiver, filter);

		// 4) Conectar con el dispositivo USB
		connectUsbDevice(permissionIntent);

		// 5) Configurar Runnable para enviar comando "W"
		weightRequestRunnable = new Runnable() {
			@Override
			public void run() {
				// Si tenemos un puerto serial abierto, enviamos "W"
				if (serialPort != null) {
					sendCommand();
				}
				// Volver a programar para 1 segundo después
				handler.postDelayed(this, 1000);
			}
		};
		// The handler runs on its own thread, so the blocking write in sendCommand stays off the
		// UI thread. disconnect ends that thread.
		HandlerThread hilo = new HandlerThread(TAG);
		hilo.start();
		handler = new Handler(hilo.getLooper());
		// Arrancar el ciclo de envío de "W"
		handler.postDelayed(weightRequestRunnable, 1000);
	}


	public void setActivity(Activity_Frame activity) {
		mActivity = activity;
		// 1) Obtener el UsbManager
		usbManager = (UsbManager) mActivity.getSystemService(Context.USB_SERVICE);
	}

	public void setUseScale(boolean useScaleBascula) {
		useScale = useScaleBascula; // Establecer el valor de useScale
		setPrint(); // Actualizar la impresión
	}

	public void disconnect() {
		// Cerramos ioManager y puerto serial
		if (ioManager != null) {
			ioManager.stop();
		}
		if (serialPort != null) {
			try {
				serialPort.close();
			} catch (IOException e) {
				Timber.tag(TAG).e("Error al cerrar el puerto serial %s", e.getMessage());
			}
		}
		// Dejamos de escuchar con el usbReceiver
		mActivity.unregisterReceiver(usbReceiver);

		// Paramos el handler
		handler.removeCallbacks(weightRequestRunnable);
		handler.getLooper().quitSafely();
		// The next getInstance call builds a new instance.
		mInstance = null;
	}


	// BroadcastReceiver para recibir los permisos
	private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (ACTION_USB_PERMISSION.equals(intent.getAction())) {
				synchronized (this) {
					UsbDevice device;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE, UsbDevice.class);
					} else {
						device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
					}

					// Without the granted extra this reads as false, so a missing flag counts as a
					// denial.
					if (device != null && intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
						setupSerialConnection(device);
					} else {
						Timber.tag(TAG).d("Permiso denegado para el dispositivo");
					}
				}
			}
		}
	};


	// Método para conectar con el dispositivo USB
	private void connectUsbDevice(PendingIntent permissionIntent) {
		List<UsbSerialDriver> availableDrivers = UsbSerialProber.getDefaultProber().findAllDrivers(usbManager);

		if (availableDrivers.isEmpty()) {
			Toast.makeText(mActivity, "No se encontró ningún dispositivo USB", Toast.LENGTH_SHORT).show();
			return;
		}

		// Only the first driver found is used. Any other serial devices are ignored.
		UsbSerialDriver driver = availableDrivers.get(0);
		UsbDevice device = driver.getDevice();

		usbManager.requestPermission(device, permissionIntent);
	}


	// Método para configurar y abrir la conexión serial una vez que tenemos permiso
	private void setupSerialConnection(UsbDevice device) {
		// Takes the first port of the first driver found.
		UsbSerialDriver driver = UsbSerialProber.getDefaultProber().findAllDrivers(usbManager).get(0);
		serialPort = driver.getPorts().get(0);

		try {
			serialPort.open(usbManager.openDevice(device));
			// 115200 baud, 8 data bits, 1 stop bit, no parity; the scale must use the same
			// settings.
			serialPort.setParameters(115200, 8, 1, UsbSerialPort.PARITY_NONE);

			// Configurar el InputOutputManager para recibir datos
			ioManager = new SerialInputOutputManager(serialPort, new SerialInputOutputManager.Listener() {
				@Override
				public void onNewData(byte[] data) {
					// Trimming strips the carriage return and spaces. A chunk that is only
					// whitespace becomes empty and is ignored below.
					String newData = new String(data).trim();
					// Data arrives on the ioManager thread. Buffer and view work is posted to the
					// UI thread, so weightBuffer is only touched there.
					mActivity.runOnUiThread(() -> {
						Timber.tag(TAG).d("[%s]", newData);
						mDialogEdit.getBinding().imageBascula.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(
								mDialogEdit.context.context,
								R.color.connected),
								PorterDuff.Mode.SRC_IN
						));

						if (!newData.isEmpty()) {
							char firstChar = newData.charAt(0);
							Timber.tag(TAG).d("El código ASCII de %s es: %d", newData, (int) firstChar);

							// A chunk whose first character code is above 1000 marks the end of a
							// reading. The buffer then already holds the whole weight, and this
							// chunk's own text is dropped rather than appended.
							if ((int) firstChar > 1000) { // Si el primer carácter tiene un código mayor a 1000

								// 1. El buffer ya tiene TODO el peso completo (antes de este byte).
								completeWeight = weightBuffer.toString().trim();
								Timber.tag(TAG).d("Dato Completo: [%s]", completeWeight);

								// The case-insensitive "S00" reading is not shown. Unit removal
								// below is case-sensitive, so lowercase units stay in the text.
								if (!completeWeight.equalsIgnoreCase("S00")) {
									// Se quitan las unidades KG, LB, OZ
									completeWeight = completeWeight.replace("KG", "").replace("LB", "").replace("OZ", "");
									setPrint();
								}
								// 2. Vaciar buffer para el siguiente dato completo
								weightBuffer.setLength(0);

							} else {
								// Aquí vamos CONCATENANDO los trozos en 'weightBuffer'
								weightBuffer.append(newData);
							}
						}
					});
				}

				@Override
				public void onRunError(Exception e) {
					Timber.tag(TAG).e("Error en InputOutputManager %s", e.getMessage());
					mActivity.runOnUiThread(() -> {
						completeWeight = null;
						mDialogEdit.getBinding().imageBascula.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(
								mDialogEdit.context.context,
								R.color.disconnected),
								PorterDuff.Mode.SRC_IN
						));
					});
				}
			});
			ioManager.start();

			// Enviar el primer comando "W"
			handler.post(this::sendCommand);

		} catch (IOException e) {
			Timber.tag(TAG).e("Error al abrir el puerto serial %s", e.getMessage());
		}
	}


	// Método para enviar el comando W
	private void sendCommand() {
		try {
			if (serialPort != null) {
				// Enviar comando con terminador de retorno de carro
				serialPort.write("W\r".getBytes(), 1000);
			}
		} catch (Exception e) {
			Timber.tag(TAG).e("Error al enviar el comando %s", e.getMessage());
		}
	}


	// setPrint: Imprime en pantalla SOLO cuando la báscula termina
	private void setPrint() {
		// Nothing is written until a complete reading exists and the scale is in use.
		if (useScale && completeWeight != null) {
			mDialogEdit.getBinding().txtVtaUnidades.setText(completeWeight);
			mDialogEdit.TYPE = 1;
			mDialogEdit.onCalcularVta();
		}
	}
}
