/*
 * Manages one weighing scale through the scale SDK for a sales edit dialog: finding devices,
 * connecting, and feeding weight readings into that dialog. A single shared instance comes from
 * getInstance, and setActivity must be called first because scanning, connecting, toasts and the
 * adapter all use that activity. In the picker flow, setupAdapter runs first, then startScann,
 * whose discovery callback appends rows to the adapter's list, then setBluetoothPosition and
 * connected. In the dialog flow, setup reloads the saved scale from tab_config and connects
 * straight away. Results arrive in mScaleCallback, which shows toasts only while no dialog is
 * attached and otherwise recolors the dialog's scale icon or writes the weight into it.
 */
package tablet.sp.hardware.bascula;

import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.starmicronics.starmgsio.ConnectionInfo;
import com.starmicronics.starmgsio.Scale;
import com.starmicronics.starmgsio.ScaleCallback;
import com.starmicronics.starmgsio.ScaleData;
import com.starmicronics.starmgsio.ScaleOutputConditionSetting;
import com.starmicronics.starmgsio.ScaleSetting;
import com.starmicronics.starmgsio.ScaleType;
import com.starmicronics.starmgsio.StarDeviceManager;
import com.starmicronics.starmgsio.StarDeviceManagerCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tablet.sp.Activity_Frame;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterBasculaBluetooth;
import tablet.sp.bean.BeanItemBasculaBluetooth;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.venta.venta.dialogs.Dialog_Editar;

import timber.log.Timber;

public class BasculaStarMicronics {
    private static final String TAG = "BasculaStarMicronics";

    /**
     * Created lazily by getInstance and cleared by disconnect. A reference kept across a
     * disconnect therefore points to a detached object, while getInstance builds a new one whose
     * fields all start empty.
     */
    private static BasculaStarMicronics mInstance = null;

    // region DECLARACION DE VARIABLES
    private Activity_Frame mActivity;
    /**
     * Set by setup. While it is non-null, the callbacks update this dialog instead of showing
     * toasts. disconnect clears it only when a scale object exists.
     */
    private Dialog_Editar mDialogEdit;
    /**
     * Becomes true only on an onConnect with code 0. onDisconnect and disconnect reset it.
     */
    private boolean isConnected;
    /**
     * Decides whether valid readings are written into the dialog. When it is false, readings are
     * only logged.
     */
    private boolean useScale;

    private StarDeviceManager mStarDeviceManager;
    /**
     * Mirrors items without the placeholder row. Each device is kept as a four-key map so that a
     * repeated discovery event for the same device is recognised by map equality and skipped.
     */
    private List<Map<String, String>> mDataMapList;
    private Scale mScale;

    /**
     * The device that connecting() opens. Its interfaceType must be the exact name of a
     * ConnectionInfo.InterfaceType constant.
     */
    private BeanItemBasculaBluetooth itemSelected;

    private static final String INTERFACE_TYPE_KEY = "INTERFACE_TYPE_KEY";
    private static final String DEVICE_NAME_KEY = "DEVICE_NAME_KEY";
    private static final String IDENTIFIER_KEY = "IDENTIFIER_KEY";
    private static final String SCALE_TYPE_KEY = "SCALE_TYPE_KEY";

    /**
     * Compared with ScaleType.MGS to decide whether the comparator result is added to the logged
     * messages.
     */
    private ScaleType mScaleType;

    /**
     * Index into items chosen in the picker. Index 0 is the placeholder row from setupAdapter, and
     * all its device fields are empty.
     */
    private int mPositionSelected;

    private ItemAdapterBasculaBluetooth mAdapter;
    private List<BeanItemBasculaBluetooth> items;

    /**
     * The saved scale read from tab_config. Empty strings mean no scale is configured, and setup
     * stops early if any of the four is empty.
     */
    private String bascula_name = "";
    private String bascula_identifier = "";
    private String bascula_interfaceType = "";
    private String bascula_type = "";

    // endregion ########################################################################################################################

    // region REGION STAR MICRONICS
    private final StarDeviceManagerCallback mStarDeviceManagerCallback = new StarDeviceManagerCallback() {
        @Override
        public void onDiscoverScale(ConnectionInfo connectionInfo) {
            // Uses the same four-key form as setupAdapter, so a device restored from config and
            // later rediscovered compares equal and is not listed twice, as long as the stored
            // strings match the enum names.
            Map<String, String> data = new HashMap<>();
            data.put(INTERFACE_TYPE_KEY, connectionInfo.getInterfaceType().name());
            data.put(DEVICE_NAME_KEY, connectionInfo.getDeviceName());
            data.put(IDENTIFIER_KEY, connectionInfo.getIdentifier());
            data.put(SCALE_TYPE_KEY, connectionInfo.getScaleType().name());

            // HashMap equality compares all four entries, so a device that differs in any field,
            // such as its scale type, is added as a new row.
            if (!mDataMapList.contains(data)) {
                mDataMapList.add(data);
                items.add(new BeanItemBasculaBluetooth(
                        connectionInfo.getInterfaceType().name(),
                        connectionInfo.getDeviceName(),
                        connectionInfo.getIdentifier(),
                        connectionInfo.getScaleType().name()
                ));

                // Redraws the picker list so the appended row shows up.
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    // Result codes below are the numeric codes reported by the scale SDK callbacks
    private final ScaleCallback mScaleCallback = new ScaleCallback() {
        @Override
        public void onConnect(final Scale scale, final int coffeeErrorCode) {
            // Code 0 is the only branch that marks the connection as up. In the dialog flow it
            // turns the scale icon to the connected color; otherwise it shows a toast.
            switch (coffeeErrorCode) {
                case 0:
                    isConnected = true;
                    if (mDialogEdit != null) {
                        mDialogEdit.getBinding().imageBascula.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(mDialogEdit.context.context, R.color.connected), PorterDuff.Mode.SRC_IN));
                    } else {
                        Toast.makeText(mActivity, "Connect success.", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 100:
                    if (mDialogEdit == null) {
                        Toast.makeText(mActivity, "Failed to connect. (Not available)", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 101:
                    if (mDialogEdit == null) {
                        Toast.makeText(mActivity, "Failed to connect. (Already connected)", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 105:
                    if (mDialogEdit == null) {
                        Toast.makeText(mActivity, "Failed to connect. (Timeout)", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 109:
                    if (mDialogEdit == null) {
                        Toast.makeText(mActivity, "Failed to connect. (Read Write error)", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 107:
                    if (mDialogEdit == null) {
                        Toast.makeText(mActivity, "Failed to connect. (Not granted permission)", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 106:
                    if (mDialogEdit == null) {
                        Toast.makeText(mActivity, "Failed to connect. (Not supported device)", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    if (mDialogEdit == null) {
                        Toast.makeText(mActivity, "Failed to connect. (Unexpected error)", Toast.LENGTH_SHORT).show();
                    }
            }

            // A failed attempt discards the scale object so getScale returns null. The exception
            // is when an earlier success left isConnected true, as with an already-connected
            // report; then mScale is kept.
            if (!isConnected) {
                mScale = null;
            }
        }

        @Override
        public void onDisconnect(Scale scale, int coffeeErrorCode) {
            // mScale is dropped on every disconnect callback, whatever the code. isConnected is
            // reset with it.
            mScale = null;
            isConnected = false;

            // This switch only picks the toast text, because the state was already reset above.
            switch (coffeeErrorCode) {
                case 0:
                    isConnected = false;
                    if (mDialogEdit == null) {
                        Toast.makeText(mActivity, "Disconnect success.", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 105:
                    if (mDialogEdit == null) {
                        Toast.makeText(mActivity, "Failed to disconnect. (Timeout)", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 109:
                    if (mDialogEdit == null) {
                        Toast.makeText(mActivity, "Failed to disconnect. (Read Write error)", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 102:
                    if (mDialogEdit == null) {
                        Toast.makeText(mActivity, "Failed to disconnect. (Not connected)", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 200:
                    if (mDialogEdit == null) {
                        Toast.makeText(mActivity, "Failed to disconnect. (Unexpected error)", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    if (mDialogEdit == null) {
                        Toast.makeText(mActivity, "Unexpected disconnection.", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

        @Override
        public void onReadScaleData(Scale scale, ScaleData scaleData) {

            // Error readings are logged and dropped before the dialog is touched, so the icon and
            // the quantity field keep their last values.
            if (scaleData.getStatus() == ScaleData.Status.ERROR) {
                String errorMessage = "Status: ERROR\nData Type: INVALID\n";
                if (mScaleType == ScaleType.MGS) {
                    errorMessage += "Comparator Result: INVALID\n";
                }

                Timber.tag(TAG).e("Error: %s", errorMessage);
                return;
            }

            if (mDialogEdit != null) {
                mDialogEdit.getBinding().imageBascula.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(mDialogEdit.context.context, R.color.connected), PorterDuff.Mode.SRC_IN));
            }
            // Formats the weight with the decimal count the scale reports. For example, 3 places
            // and a weight of 1.5 give "1.500". Locale.US keeps a dot as the decimal separator
            // whatever the device locale is.
            String weight = String.format(Locale.US, "%." + scaleData.getNumberOfDecimalPlaces() + "f", scaleData.getWeight());
            String unit = scaleData.getUnit().toString();

            String infoMessage = "Status: " + scaleData.getStatus() + "\n";
            infoMessage += "Data Type: " + scaleData.getDataType() + "\n";
            if (mScaleType == ScaleType.MGS) {
                infoMessage += "Comparator Result: " + scaleData.getComparatorResult() + "\n";
            }

            Timber.tag(TAG).d("%s [%s]", weight, unit);
            Timber.tag(TAG).d(infoMessage);


            if (mDialogEdit != null) {

                // Each valid reading overwrites the units field, sets the dialog's TYPE to 1 and
                // reruns its sale calculation. The total therefore follows every reading while
                // useScale is on.
                if (useScale) {
                    mDialogEdit.getBinding().txtVtaUnidades.setText(weight);
                    mDialogEdit.TYPE = 1;
                    mDialogEdit.onCalcularVta();
                }
            }
        }

        @Override
        public void onUpdateSetting(Scale scale, ScaleSetting setting, final int coffeeErrorCode) {
            // Only results of zero-point adjustment are reported; results for other settings are
            // ignored.
            if (setting == ScaleSetting.ZeroPointAdjustment) {

                switch (coffeeErrorCode) {
                    case 0:
                        if (mDialogEdit == null) {
                            Toast.makeText(mActivity, "Succeeded.", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 102:
                        if (mDialogEdit == null) {
                            Toast.makeText(mActivity, "Failed. (Not connected)", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 105:
                        if (mDialogEdit == null) {
                            Toast.makeText(mActivity, "Failed. (Timeout)", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 110:
                        if (mDialogEdit == null) {
                            Toast.makeText(mActivity, "Failed. (Already executing)", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 103:
                        if (mDialogEdit == null) {
                            Toast.makeText(mActivity, "Failed. (Request rejected)", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        if (mDialogEdit == null) {
                            Toast.makeText(mActivity, "Failed. (Unexpected error)", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        }

        @Override
        public void onUpdateOutputConditionSetting(Scale scale, ScaleOutputConditionSetting setting, final int coffeeErrorCode) {
            // Reports every output-condition update, whichever condition was set.
            switch (coffeeErrorCode) {
                case 0:
                    if (mDialogEdit == null) {
                        Toast.makeText(mActivity, "Succeeded.", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 102:
                    if (mDialogEdit == null) {
                        Toast.makeText(mActivity, "Failed. (Not connected)", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 105:
                    if (mDialogEdit == null) {
                        Toast.makeText(mActivity, "Failed. (Timeout)", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 110:
                    if (mDialogEdit == null) {
                        Toast.makeText(mActivity, "Failed. (Already executing)", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 103:
                    if (mDialogEdit == null) {
                        Toast.makeText(mActivity, "Failed. (Request rejected)", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 106:
                    if (mDialogEdit == null) {
                        Toast.makeText(mActivity, "Failed. (Not supported)", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    if (mDialogEdit == null) {
                        Toast.makeText(mActivity, "Failed. (Unexpected error)", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    // endregion

    // region SINGLETON
    public static BasculaStarMicronics getInstance() {
        // Creation is not synchronized. A call after disconnect returns a new instance, so its
        // activity, adapter and lists must be set up again.
        if (mInstance == null) {
            mInstance = new BasculaStarMicronics();
        }
        return mInstance;
    }

    /**
     * Null until setupAdapter has run.
     */
    public ItemAdapterBasculaBluetooth getAdapter() {
        return mAdapter;
    }

    public boolean isScannerConnected() {
        return isConnected;
    }

    /**
     * Null before connecting, after a failed connect and after any disconnect callback.
     */
    public Scale getScale() {
        return mScale;
    }

    public BeanItemBasculaBluetooth getItemSelected() {
        return itemSelected;
    }

    /**
     * Not range-checked here; connected() indexes items with this value.
     */
    public void setBluetoothPosition(int mPositionSelected) {
        this.mPositionSelected = mPositionSelected;
    }

    public void setUseScale(boolean useScale) {
        this.useScale = useScale;
    }

    public String getBasculaName() {
        return bascula_name;
    }

    // endregion ########################################################################################################################

    // region SETUP
    public void setActivity(Activity_Frame activity) {
        this.mActivity = activity;
    }

    /**
     * Rebuilds the picker from scratch on each call. Row 0 is a placeholder labelled with the
     * seleccione string. The saved scale, if there is one, becomes row 1 and the preselected item,
     * and its map also goes into mDataMapList so discovery does not add it again.
     */
    public void setupAdapter() {
        getConfigUser();
        mDataMapList = new ArrayList<>();
        items = new ArrayList<>();
        // The placeholder's empty interface type means it must never reach connecting().
        items.add(new BeanItemBasculaBluetooth("", mActivity.getString(R.string.seleccione), "", ""));
        mAdapter = new ItemAdapterBasculaBluetooth(mActivity, items, R.layout.item_general);


        if (!bascula_name.isEmpty()) {
            Map<String, String> data = new HashMap<>();
            data.put(INTERFACE_TYPE_KEY, bascula_interfaceType);
            data.put(DEVICE_NAME_KEY, bascula_name);
            data.put(IDENTIFIER_KEY, bascula_identifier);
            data.put(SCALE_TYPE_KEY, bascula_type);

            mDataMapList.add(data);
            items.add(new BeanItemBasculaBluetooth(bascula_interfaceType, bascula_name, bascula_identifier, bascula_type));

            mAdapter.notifyDataSetChanged();
            itemSelected = new BeanItemBasculaBluetooth(bascula_interfaceType, bascula_name, bascula_identifier, bascula_type);
        }
    }

    public void startScann() {
        // Scans every interface type, and each device found arrives through onDiscoverScale.
        // setupAdapter must have run first, because that callback uses mDataMapList, items and
        // mAdapter.
        mStarDeviceManager = new StarDeviceManager(mActivity, StarDeviceManager.InterfaceType.All);
        mStarDeviceManager.scanForScales(mStarDeviceManagerCallback);
    }

    /**
     * Stops discovery if it is running, then always calls disconnect, which also drops the shared
     * instance.
     */
    public void stopScann() {
        if (mStarDeviceManager != null) {
            mStarDeviceManager.stopScan();
            mStarDeviceManager = null;
        }
        disconnect();
    }

    /**
     * The dialog is attached before getConfigUser so that reading the config can show the dialog's
     * scale icon in the disconnected color.
     */
    public void setup(Dialog_Editar dialogEdit) {
        this.mDialogEdit = dialogEdit;

        getConfigUser();

        // An incomplete config skips connecting, but the dialog stays attached, so later callbacks
        // still target it.
        if (bascula_name.isEmpty() || bascula_identifier.isEmpty() || bascula_interfaceType.isEmpty() || bascula_type.isEmpty()) {
            return;
        }

        Timber.tag(TAG).d("Setup Bascula: " + bascula_name + " " + bascula_identifier + " " + bascula_interfaceType + " " + bascula_type);

        itemSelected = new BeanItemBasculaBluetooth(bascula_interfaceType, bascula_name, bascula_identifier, bascula_type);
        connecting();
    }

    /**
     * Reads only the first row of tab_config. The saved fields are overwritten when
     * band_bascula is "s" (any case) and cleared otherwise. With no row they keep their previous
     * values, empty at start.
     */
    private void getConfigUser() {
        // region GET DATA FROM DATABASE
        Cursor cursor1 = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT band_bascula, bascula_name, bascula_identifier, bascula_interfaceType, bascula_type FROM tab_config", null);
        if (cursor1.moveToFirst()) {
            if (cursor1.getString(cursor1.getColumnIndexOrThrow("band_bascula")).equalsIgnoreCase("s")) {
                // In the dialog flow the icon is made visible in the disconnected color; onConnect
                // recolors it on success.
                if (mDialogEdit != null) {
                    mDialogEdit.getBinding().imageBascula.setVisibility(View.VISIBLE);
                    mDialogEdit.getBinding().imageBascula.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(mDialogEdit.context.context, R.color.disconnected), PorterDuff.Mode.SRC_IN));
                }

                bascula_name = cursor1.getString(cursor1.getColumnIndexOrThrow("bascula_name"));
                bascula_identifier = cursor1.getString(cursor1.getColumnIndexOrThrow("bascula_identifier"));
                bascula_interfaceType = cursor1.getString(cursor1.getColumnIndexOrThrow("bascula_interfaceType"));
                bascula_type = cursor1.getString(cursor1.getColumnIndexOrThrow("bascula_type"));

            } else {
                bascula_name = "";
                bascula_identifier = "";
                bascula_interfaceType = "";
                bascula_type = "";
            }
        }
        // The cursor is closed before the shared database handle is released.
        cursor1.close();
        DatabaseManager.getInstance().closeDatabase();
        // endregion ########################################################################################################################
    }
    // endregion ########################################################################################################################

    // region CONNECTION
    public void disconnect() {
        // Asks the scale to disconnect; when the SDK reports it through onDisconnect, mScale is
        // cleared. The dialog is detached only in this branch.
        if (mScale != null) {
            mScale.disconnect();
            mDialogEdit = null;
        }
        // isConnected is cleared at once, before any callback arrives. mInstance is dropped so the
        // next getInstance builds a fresh object.
        isConnected = false;
        mInstance = null;
    }

    public void connected() {
        // Takes the chosen picker row. Position 0 is the placeholder, whose empty interface type
        // would make valueOf throw.
        itemSelected = items.get(mPositionSelected);
        connecting();
    }

    public void connecting() {
        // Enum valueOf throws IllegalArgumentException for any string that is not an exact
        // constant name, such as the names onDiscoverScale stores.
        ConnectionInfo.InterfaceType interfaceType = ConnectionInfo.InterfaceType.valueOf(itemSelected.interfaceType);
        StarDeviceManager starDeviceManager = new StarDeviceManager(mActivity);
        ConnectionInfo.Builder builder = new ConnectionInfo.Builder();
        ConnectionInfo info;

        // USB identifiers are opened with a fixed baud rate; every other interface type is treated
        // as BLE.
        switch (interfaceType) {
            case USB:
                info = builder.setUsbInfo(itemSelected.identifier).setBaudRate(1200).build();
                break;
            default:
                info = builder.setBleInfo(itemSelected.identifier).build();
                break;
        }
        // mScale is assigned before the connect result arrives, so getScale returns it while the
        // connection is pending. onConnect clears it again on failure.
        mScale = starDeviceManager.createScale(info);
        mScale.connect(mScaleCallback);
    }
    // endregion ########################################################################################################################
}
