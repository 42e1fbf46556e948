/*
 * Drives one Bluetooth LE scale over a GATT link: connecting, optional protocol initialization,
 * setting writes and delivery of weight data to a ScaleCallback. connect, updateSetting and
 * updateOutputConditionSetting each start a worker thread. That thread takes the object's lock,
 * issues a GATT operation, then waits on the shared responseSignal semaphore until a gattCallback
 * method releases it or the 10000 ms budget runs out. The callbacks move the state field through
 * CONNECTING, DISCOVERING and READY, parse incoming notifications and set writeStatus before
 * releasing the semaphore. Results and scale data reach the client through notify methods that
 * post to the main looper.
 */
package com.starmicronics.starmgsio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

class BleScale extends Scale {
    /**
     * Connection progress. ConnectThread treats only STATE_READY as a successful connection, and
     * the write threads refuse to start in any other state.
     */
    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_DISCONNECTING = 1;
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_DISCOVERING = 3;
    private static final int STATE_MTU_REQUESTED = 4;
    private static final int STATE_READY = 5;

    /**
     * Outcome of the last command write. A thread sets WRITE_PENDING before writing, and only
     * processNotification sets WRITE_DONE, once it has recognized a response.
     */
    private static final int WRITE_DONE = 0;
    private static final int WRITE_PENDING = 1;
    private static final int WRITE_FAILED = 2;

    private static final int MAX_BUFFER_SIZE = 512;

    // Scale Information
    private String address;
    private ScaleType scaleType;
    /**
     * Built in onServicesDiscovered from the scale type matched by service UUID, so it is null
     * until a connection reaches service discovery; the write threads use it only in STATE_READY.
     */
    private ScaleComponentFactory protocol;

    private Context context;
    /**
     * Bound to the main looper, so connectGatt and every client callback run on that thread.
     */
    private Handler handler;

    private BluetoothAdapter bluetoothAdapter;
    private ScaleCallback callback;

    /**
     * Assigned on the main thread by the runnable that ConnectThread posts, and cleared by
     * closeGatt. onConnectionStateChange compares it with its argument to ignore links from
     * earlier attempts.
     */
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;

    private int state;
    private int writeStatus;
    /**
     * While false, incoming bytes are treated only as command responses; once true,
     * processNotification first parses them as scale data.
     */
    private boolean protocolModeSet;

    /**
     * Replaced with a fresh zero-permit semaphore before each operation. gattCallback methods
     * release it whether the step succeeded or failed, so the woken thread must check state or
     * writeStatus afterwards.
     */
    private Semaphore responseSignal;
    /**
     * Set only after an output-condition write request is accepted, so processNotification can
     * report the response against it; cleared when that response or a failure is reported.
     */
    private ScaleOutputConditionSetting pendingOutputCondition;
    /**
     * Received bytes not yet consumed by a parser, carried over to the next notification.
     */
    private byte[] receiveBuffer;
    /**
     * Copy of the bytes left over after the previous notification, compared against the next
     * leftover in processNotification.
     */
    private byte[] echoBuffer;

    BleScale(String addr, Context context, ScaleType type) {
        address = addr;
        this.context = context;
        scaleType = type;
        handler = new Handler(Looper.getMainLooper());
        // Below API level 31 the static default adapter is used; later levels take it from
        // BluetoothManager.
        bluetoothAdapter = Build.VERSION.SDK_INT < 31 ? BluetoothAdapter.getDefaultAdapter()
                : ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        callback = null;
        state = STATE_DISCONNECTED;
        writeStatus = WRITE_FAILED;
        protocolModeSet = false;
        pendingOutputCondition = null;
    }

    /**
     * Releases the GATT client and returns to STATE_DISCONNECTED with writeStatus failed, so the
     * write threads refuse new work until the next connect. close is called on gatt directly, so
     * gatt must be non-null here.
     */
    private void closeGatt() {
        gatt.close();
        gatt = null;
        writeCharacteristic = null;
        state = STATE_DISCONNECTED;
        writeStatus = WRITE_FAILED;
    }

    /**
     * Posts the result to the main looper so the ScaleCallback runs there rather than on a worker
     * or GATT callback thread; nothing is sent while no callback is set. The other notify methods
     * follow the same pattern.
     */
    private void notifyConnect(final int result) {
        synchronized (this) {
            if (callback != null) {
                final BleScale self = this;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onConnect(self, result);
                    }
                });
            }
        }
    }

    private void notifyScaleData(final ScaleData data) {
        synchronized (this) {
            if (callback != null) {
                final BleScale self = this;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onReadScaleData(self, data);
                    }
                });
            }
        }
    }

    private void notifyOutputConditionSetting(final ScaleOutputConditionSetting type, final int result) {
        synchronized (this) {
            if (callback != null) {
                final BleScale self = this;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUpdateOutputConditionSetting(self, type, result);
                    }
                });
            }
        }
    }

    private void notifySetting(final ScaleSetting type, final int result) {
        synchronized (this) {
            if (callback != null) {
                final BleScale self = this;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUpdateSetting(self, type, result);
                    }
                });
            }
        }
    }

    /**
     * Calls the hidden refresh method through reflection and returns its Boolean result; any
     * exception, including a method that does not exist, yields false.
     */
    private boolean refreshGatt(BluetoothGatt gatt) {
        try {
            Method refresh = gatt.getClass().getMethod("refresh");
            if (refresh != null) {
                refresh.invoke(gatt);
                return (Boolean) refresh.invoke(gatt);
            }
        } catch (Exception e) {
            // The undocumented refresh method may not exist.
        }

        return false;
    }

    /**
     * Sends the command from buildEmpty through CommandWriteThread. A nonzero result is reported
     * as the connect result and tears the link down, while success is reported from
     * processNotification when the response arrives.
     */
    private void initializeProtocol() {
        ResultCallback initializeCallback = new ResultCallback() {
            @Override
            void onResult(int result) {
                notifyConnect(result);
                if (result != 0) {
                    disconnect();
                }
            }
        };

        (new CommandWriteThread(10000, initializeCallback)).start();
    }

    private void notifyDisconnect(final int result) {
        synchronized (this) {
            if (callback != null) {
                final BleScale self = this;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDisconnect(self, result);
                    }
                });
            }
        }
    }

    /**
     * The state is read before closeGatt resets it. STATE_DISCONNECTING means disconnect() asked
     * for the drop and gives 0; any other state, such as a drop while READY, gives 104.
     */
    private void handleDisconnect() {
        synchronized (this) {
            int tempState = state;
            closeGatt();
            if (tempState == STATE_DISCONNECTING) {
                notifyDisconnect(0);
            } else {
                notifyDisconnect(104);
            }
        }
    }

    @Override
    public void connect(ScaleCallback cb) {
        // Stores the callback and runs ConnectThread. The scaleType checked on success is the one
        // matched in onServicesDiscovered, which may differ from the constructor's. Types that
        // need initialization defer the connect result to initializeProtocol; others enable data
        // parsing and report at once.
        callback = cb;
        ResultCallback connectCallback = new ResultCallback() {
            @Override
            void onResult(int result) {
                if (result == 0) {
                    if (scaleType.isNeedInitialization()) {
                        initializeProtocol();
                    } else {
                        protocolModeSet = true;
                        notifyConnect(result);
                    }
                }
                else {
                    notifyConnect(result);
                }
            }
        };

        (new ConnectThread(10000, connectCallback)).start();
    }

    @Override
    public void disconnect() {
        // Without a link, 102 is reported at once. Otherwise the state is marked DISCONNECTING
        // first, so handleDisconnect reports 0 when onConnectionStateChange later sees the drop;
        // the result is asynchronous.
        if (gatt == null) {
            notifyDisconnect(102);
        } else {
            state = STATE_DISCONNECTING;
            gatt.disconnect();
        }
    }

    @Override
    public void updateOutputConditionSetting(final ScaleOutputConditionSetting outputCondition) {
        // The worker thread only ever passes failure codes to this callback; a success comes from
        // processNotification when the scale answers.
        ResultCallback updateCallback = new ResultCallback() {
            @Override
            void onResult(int result) {
                notifyOutputConditionSetting(outputCondition, result);
            }
        };

        (new OutputConditionWriteThread(outputCondition, 10000, updateCallback)).start();
    }

    @Override
    public void updateSetting(final ScaleSetting setting) {
        // Same pattern as updateOutputConditionSetting: failures come from SettingWriteThread, and
        // the answer comes from the setting response.
        ResultCallback updateCallback = new ResultCallback() {
            @Override
            void onResult(int result) {
                notifySetting(setting, result);
            }
        };

        (new SettingWriteThread(setting, 10000, updateCallback)).start();
    }

    /**
     * Retries connectGatt until STATE_READY is reached or timeoutMS has passed since run began. It
     * holds the BleScale lock throughout, so writes and lock-taking callbacks wait until it
     * finishes.
     */
    private class ConnectThread extends Thread {
        private ResultCallback callback;
        private int timeoutMS;

        ConnectThread(int timeout, ResultCallback cb) {
            timeoutMS = timeout;
            callback = cb;
        }

        @Override
        public void run() {
            long current = System.currentTimeMillis();

            synchronized (BleScale.this) {
                BluetoothDevice device;

                // Reports 100 without trying when isBluetoothReady refuses, and 101 when a link is
                // already ready.
                if (!BluetoothSupport.isBluetoothReady(context, bluetoothAdapter)) {
                    callback.onResult(100);
                    return;
                }

                if (state == STATE_READY) {
                    callback.onResult(101);
                    return;
                }

                device = bluetoothAdapter.getRemoteDevice(address);
                // Leftover bytes from an earlier session are discarded so they are not parsed with
                // new data.
                receiveBuffer = new byte[0];
                echoBuffer = new byte[0];

                do {
                    state = STATE_DISCONNECTED;
                    // Each attempt gets a new semaphore, so a release from a previous attempt
                    // cannot end this wait.
                    responseSignal = new Semaphore(0);

                    // connectGatt runs on the main looper. gatt is assigned there, so it stays
                    // null until that runnable has run.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
                        }
                    });

                    try {
                        // Waits only for what is left of the budget. With timeoutMS 10000 and 2500
                        // ms already spent on an earlier attempt, this waits at most 7500 ms; a
                        // negative remainder returns at once.
                        responseSignal.tryAcquire(timeoutMS - (System.currentTimeMillis() - current), TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        closeGatt();
                        callback.onResult(105);
                        return;
                    }

                    // Any wake-up without STATE_READY closes this attempt and retries while time
                    // remains, whether it came from a failed discovery, a refused descriptor write
                    // or a timeout.
                    if (state == STATE_READY) {
                        callback.onResult(0);
                        return;
                    } else {
                        closeGatt();
                    }
                } while ((System.currentTimeMillis() - current) <= timeoutMS);

                // The budget ran out before any attempt produced a ready link.
                callback.onResult(105);
            }
        }
    }

    /**
     * Sends the initialization command and waits for its answer. Unlike the other write threads,
     * it reports 200 when the link is not ready.
     */
    private class CommandWriteThread extends Thread {
        private ResultCallback callback;
        private int timeoutMS;

        CommandWriteThread(int timeout, ResultCallback cb) {
            timeoutMS = timeout;
            callback = cb;
        }

        @Override
        public void run() {
            boolean writeRequested = false;
            long current = System.currentTimeMillis();

            synchronized (BleScale.this) {
                if (state != STATE_READY) {
                    callback.onResult(200);
                }
                else {
                    ScaleCommand command = protocol.createCommand().buildEmpty();
                    // When the protocol yields no complete empty command, data parsing is enabled
                    // anyway, but the result is still 200, which initializeProtocol turns into a
                    // failed connect and a disconnect.
                    if (!command.isComplete()) {
                        protocolModeSet = true;
                        callback.onResult(200);
                    }
                    else {
                        byte[] bytes = command.toBytes();

                        // Both are set under the lock before the write, so the callbacks, which
                        // take the same lock, see the pending status and release the semaphore
                        // this thread will wait on.
                        writeStatus = WRITE_PENDING;
                        responseSignal = new Semaphore(0);
                        // From API level 33 the bytes travel with the write call and its status
                        // code is checked; earlier levels stage them with setValue and send them
                        // below with writeCharacteristic.
                        if (Build.VERSION.SDK_INT >= 33) {
                            if (gatt.writeCharacteristic(writeCharacteristic, bytes, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) == BluetoothStatusCodes.SUCCESS) {
                                writeRequested = true;
                            } else {
                                writeStatus = WRITE_FAILED;
                                callback.onResult(200);
                            }
                        } else {
                            @SuppressWarnings("deprecation")
                            boolean result = writeCharacteristic.setValue(bytes);
                            if (result) {
                                writeRequested = true;
                            } else {
                                writeStatus = WRITE_FAILED;
                                callback.onResult(200);
                            }
                        }

                        if (writeRequested) {
                            if (Build.VERSION.SDK_INT >= 33) {
                                gatt.writeCharacteristic(writeCharacteristic, new byte[0], BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                            } else {
                                gatt.writeCharacteristic(writeCharacteristic);
                            }
                        }
                    }
                }
            }

            // Every failure before the write has already been reported.
            if (!writeRequested) {
                return;
            }

            // The wait runs outside the lock so processNotification and onCharacteristicWrite,
            // which need it, can record the outcome.
            try {
                responseSignal.tryAcquire(timeoutMS - (System.currentTimeMillis() - current), TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // Handled as a missing response below.
            }

            synchronized (BleScale.this) {
                // Success needs a recognized response (WRITE_DONE). A timeout, a failed write
                // status or a dropped link all end as 105. On success nothing is reported here,
                // because processNotification already did, also when it rejected the protocol
                // mode and started the disconnect itself.
                if (((state != STATE_READY) && (state != STATE_DISCONNECTING)) || (writeStatus != WRITE_DONE)) {
                    writeStatus = WRITE_FAILED;
                    callback.onResult(105);
                }
            }
        }
    }

    /**
     * Same sequence as CommandWriteThread, but it reports 102 when the link is not ready and 106
     * when the condition cannot be built into a complete command. It also clears
     * pendingOutputCondition on a late failure.
     */
    private class OutputConditionWriteThread extends Thread {
        private ResultCallback callback;
        private int timeoutMS;
        private ScaleOutputConditionSetting outputCondition;

        OutputConditionWriteThread(ScaleOutputConditionSetting condition, int timeout, ResultCallback cb) {
            outputCondition = condition;
            timeoutMS = timeout;
            callback = cb;
        }

        @Override
        public void run() {
            boolean writeRequested = false;
            long current = System.currentTimeMillis();

            synchronized (BleScale.this) {
                if (state != STATE_READY) {
                    callback.onResult(102);
                }
                else {
                    ScaleCommand command = protocol.createCommand().buildOutputCondition(outputCondition);
                    if (!command.isComplete()) {
                        writeStatus = WRITE_FAILED;
                        callback.onResult(106);
                    }
                    else {
                        byte[] bytes = command.toBytes();

                        writeStatus = WRITE_PENDING;
                        responseSignal = new Semaphore(0);
                        if (Build.VERSION.SDK_INT >= 33) {
                            if (gatt.writeCharacteristic(writeCharacteristic, bytes, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) == BluetoothStatusCodes.SUCCESS) {
                                // Recorded only once the request is accepted, so a rejected write
                                // never leaves a condition behind for processNotification to
                                // report.
                                pendingOutputCondition = outputCondition;
                                writeRequested = true;
                            } else {
                                writeStatus = WRITE_FAILED;
                                callback.onResult(200);
                            }
                        } else {
                            @SuppressWarnings("deprecation")
                            boolean result = writeCharacteristic.setValue(bytes);
                            if (result) {
                                pendingOutputCondition = outputCondition;
                                writeRequested = true;
                            } else {
                                writeStatus = WRITE_FAILED;
                                callback.onResult(200);
                            }
                        }

                        if (writeRequested) {
                            if (Build.VERSION.SDK_INT >= 33) {
                                gatt.writeCharacteristic(writeCharacteristic, new byte[0], BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                            } else {
                                gatt.writeCharacteristic(writeCharacteristic);
                            }
                        }
                    }
                }
            }

            if (!writeRequested) {
                return;
            }

            try {
                responseSignal.tryAcquire(timeoutMS - (System.currentTimeMillis() - current), TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // Handled as a missing response below.
            }

            synchronized (BleScale.this) {
                // Unlike the initialization wait, a change to STATE_DISCONNECTING here counts as a
                // failure.
                if ((state != STATE_READY) || (writeStatus != WRITE_DONE)) {
                    pendingOutputCondition = null;
                    writeStatus = WRITE_FAILED;
                    callback.onResult(105);
                }
            }
        }
    }

    /**
     * Same sequence for a ScaleSetting. The built command is sent without a completeness check,
     * and a 0 result comes only from processNotification.
     */
    private class SettingWriteThread extends Thread {
        private ResultCallback callback;
        private int timeoutMS;
        private ScaleSetting setting;

        SettingWriteThread(ScaleSetting newSetting, int timeout, ResultCallback cb) {
            setting = newSetting;
            timeoutMS = timeout;
            callback = cb;
        }

        @Override
        public void run() {
            boolean writeRequested = false;
            long current = System.currentTimeMillis();

            synchronized (BleScale.this) {
                if (state != STATE_READY) {
                    callback.onResult(102);
                }
                else {
                    ScaleCommand command = protocol.createCommand().buildSetting(setting);

                    byte[] bytes = command.toBytes();

                    writeStatus = WRITE_PENDING;
                    responseSignal = new Semaphore(0);
                    if (Build.VERSION.SDK_INT >= 33) {
                        if (gatt.writeCharacteristic(writeCharacteristic, bytes, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) == BluetoothStatusCodes.SUCCESS) {
                            writeRequested = true;
                        } else {
                            writeStatus = WRITE_FAILED;
                            callback.onResult(200);
                        }
                    } else {
                        @SuppressWarnings("deprecation")
                        boolean result = writeCharacteristic.setValue(bytes);
                        if (result) {
                            writeRequested = true;
                        } else {
                            writeStatus = WRITE_FAILED;
                            callback.onResult(200);
                        }
                    }

                    if (writeRequested) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            gatt.writeCharacteristic(writeCharacteristic, new byte[0], BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                        } else {
                            gatt.writeCharacteristic(writeCharacteristic);
                        }
                    }
                }
            }

            if (!writeRequested) {
                return;
            }

            try {
                responseSignal.tryAcquire(timeoutMS - (System.currentTimeMillis() - current), TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // Handled as a missing response below.
            }

            synchronized (BleScale.this) {
                if ((state != STATE_READY) || (writeStatus != WRITE_DONE)) {
                    writeStatus = WRITE_FAILED;
                    callback.onResult(105);
                }
            }
        }
    }

    /**
     * Notification, write and disconnect handling take the BleScale lock. The connection-setup
     * callbacks do not, which lets them run while ConnectThread holds that lock during its wait.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            // The SDK checks split the work: this overload handles API level 33 and up, and the
            // one below handles lower levels.
            if (Build.VERSION.SDK_INT >= 33) {
                synchronized (BleScale.this) {
                    if (state == STATE_READY) {
                        // Null or empty payloads are dropped, and nothing is parsed before the
                        // link is ready.
                        if ((value != null) && (value.length != 0)) {
                            processNotification(gatt, characteristic, value);
                        }
                    }
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (Build.VERSION.SDK_INT < 33) {
                synchronized (BleScale.this) {
                    if (state == STATE_READY) {
                        // Below API level 33 the payload is read from the characteristic itself.
                        byte[] bytes = characteristic.getValue();
                        if ((bytes != null) && (bytes.length != 0)) {
                            processNotification(gatt, characteristic, bytes);
                        }
                    }
                }
            }
        }

        // Runs with the lock held. It appends the payload to receiveBuffer and lets the data
        // parser take scale readings when protocol mode is set. The response parser then looks for
        // command answers in what remains.
        private void processNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] receivedBytes) {
            // Only notifications from the write characteristic, on which discovery enabled
            // notifications, are parsed.
            if (scaleType.getWriteUUID().equalsIgnoreCase(characteristic.getUuid().toString())) {
                byte[] mergedBuffer = Arrays.copyOf(receiveBuffer, receiveBuffer.length + receivedBytes.length);
                System.arraycopy(receivedBytes, 0, mergedBuffer, receiveBuffer.length, receivedBytes.length);

                if (protocolModeSet) {
                    ScaleDataParser dataParser = protocol.createDataParser();
                    dataParser.parse(mergedBuffer);

                    ScaleData scaleData = dataParser.getScaleData();
                    if (scaleData != null) {
                        notifyScaleData(scaleData);
                    }

                    // Keeps what the data parser did not consume, for the response parser and the
                    // next notification.
                    mergedBuffer = dataParser.getBytes();
                }

                boolean notificationRequested = false;
                ResponseParser responseParser = protocol.createResponseParser();
                responseParser.feed(mergedBuffer);

                if (!protocolModeSet) {
                    // Only MGTS answers the initialization command here. A false answer reports
                    // 200 as the connect result and starts a disconnect.
                    if (scaleType == ScaleType.MGTS) {
                        Boolean isSuccess = responseParser.getValueByKey("SetProtocolMode");
                        if (isSuccess != null) {
                            if (isSuccess.booleanValue()) {
                                protocolModeSet = true;
                                notifyConnect(0);
                            } else {
                                notifyConnect(200);
                                disconnect();
                            }
                            notificationRequested = true;
                        }
                    }
                }

                // At most one setting response is reported per notification, since the loop stops
                // at the first setting the parser has a value for; success maps to 0 and rejection
                // to 103.
                for (ScaleSetting setting : ScaleSetting.values()) {
                    Boolean isSuccess = responseParser.getSettingValue(setting);
                    if (isSuccess != null) {
                        if (isSuccess.booleanValue()) {
                            notifySetting(setting, 0);
                        } else {
                            notifySetting(setting, 103);
                        }
                        notificationRequested = true;
                        break;
                    }
                }

                // Reported against the condition the last accepted write recorded, which is null
                // if none is pending.
                Boolean isSuccess = responseParser.getValueByKey("OutputConditionSetting");
                if (isSuccess != null) {
                    if (isSuccess.booleanValue()) {
                        notifyOutputConditionSetting(pendingOutputCondition, 0);
                    } else {
                        notifyOutputConditionSetting(pendingOutputCondition, 103);
                    }
                    pendingOutputCondition = null;
                    notificationRequested = true;
                }

                // What the response parser leaves becomes the carry-over.
                receiveBuffer = responseParser.getResult();
                // When matchesAt accepts the previous carry-over at offset 0, that prefix is
                // dropped. With 2 bytes left from the last notification and 5 now, only the last 3
                // are kept. The kept bytes are then copied into echoBuffer for the next
                // comparison.
                if ((receiveBuffer.length > 0) && (echoBuffer.length <= receiveBuffer.length) && ByteArrayUtils.matchesAt(receiveBuffer, 0, echoBuffer)) {
                    byte[] tempBuffer = new byte[receiveBuffer.length - echoBuffer.length];
                    if (tempBuffer.length > 0) {
                        System.arraycopy(receiveBuffer, echoBuffer.length, tempBuffer, 0, tempBuffer.length);
                    }
                    receiveBuffer = new byte[tempBuffer.length];
                    System.arraycopy(tempBuffer, 0, receiveBuffer, 0, receiveBuffer.length);
                }
                echoBuffer = new byte[receiveBuffer.length];
                System.arraycopy(receiveBuffer, 0, echoBuffer, 0, receiveBuffer.length);

                // Only a recognized response wakes the waiting write thread with WRITE_DONE; plain
                // scale data leaves it waiting.
                if (notificationRequested) {
                    writeStatus = WRITE_DONE;
                    responseSignal.release();
                }
            }
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final int status) {
            synchronized (BleScale.this) {
                if (scaleType.getWriteUUID().equalsIgnoreCase(characteristic.getUuid().toString())) {
                    if (state == STATE_READY) {
                        if (status != BluetoothGatt.GATT_SUCCESS) {
                            writeStatus = WRITE_FAILED;
                            responseSignal.release();
                        }
                    }
                }
            }
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            // A successful connect moves to STATE_CONNECTING and starts discovery on the stored
            // gatt, which onServicesDiscovered continues.
            if ((status == BluetoothGatt.GATT_SUCCESS) && (newState == BluetoothProfile.STATE_CONNECTED)) {
                state = STATE_CONNECTING;
                BleScale.this.gatt.discoverServices();
            } else {
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // The semaphore is released before the lock is taken, so a thread waiting
                    // while it holds the lock can wake. Only the current gatt triggers
                    // handleDisconnect, so drops from closed earlier attempts are ignored.
                    responseSignal.release();
                    synchronized (BleScale.this) {
                        if (BleScale.this.gatt == gatt) {
                            handleDisconnect();
                        }
                    }
                } else if ((newState == BluetoothProfile.STATE_CONNECTING) || (newState == BluetoothProfile.STATE_DISCONNECTING)) {
                    // Required progress so ignored.
                } else {
                    // Any other change ends the wait, and the waiter finds a state other than
                    // READY.
                    responseSignal.release();
                }
            }
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (scaleType.getCharacteristicUUID().equalsIgnoreCase(descriptor.getUuid().toString())) {
                if (state != STATE_DISCOVERING) {
                    return;
                }

                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // No MTU request is made, so the connection is ready at once.
                    state = STATE_MTU_REQUESTED;
                    state = STATE_READY;
                }

                responseSignal.release();
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int MTU, int status) {
            if (state != STATE_MTU_REQUESTED) {
                return;
            }

            state = STATE_READY;
            responseSignal.release();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (state != STATE_CONNECTING) {
                return;
            } else if (status != BluetoothGatt.GATT_SUCCESS){
                // A failed discovery wakes ConnectThread at once so it can retry.
                responseSignal.release();
                return;
            }

            for (BluetoothGattService service : gatt.getServices()) {
                if (service == null) {
                    continue;
                }

                UUID serviceUUID = service.getUuid();
                if (serviceUUID == null) {
                    continue;
                }

                ScaleType type = ScaleType.getScaleTypeFromServiceUUID(serviceUUID.toString());
                if (type == null || type == ScaleType.INVALID) {
                    continue;
                }

                // From here on the matched type replaces the one given to the constructor.
                scaleType = type;
                protocol = new ScaleComponentFactory(scaleType);

                BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(scaleType.getWriteUUID()));
                if ((characteristic == null) || ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) == 0)) {
                    continue;
                }
                writeCharacteristic = characteristic;

                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
                    continue;
                } else if (!BleScale.this.gatt.setCharacteristicNotification(writeCharacteristic, true)) {
                    continue;
                }

                UUID uuid = UUID.fromString(scaleType.getCharacteristicUUID());
                characteristic = writeCharacteristic;
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(uuid);
                if (descriptor == null) {
                    continue;
                }

                boolean writeRequested = true;
                // Command writes use acknowledged writes, which produce onCharacteristicWrite
                // callbacks.
                writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                if (Build.VERSION.SDK_INT >= 33) {
                    if (BleScale.this.gatt.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) != BluetoothStatusCodes.SUCCESS) {
                        writeRequested = false;
                    }
                } else {
                    if (!descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                        writeRequested = false;
                    }
                }
                if (!writeRequested) {
                    continue;
                }

                if (Build.VERSION.SDK_INT >= 33) {
                    int result = BleScale.this.gatt.writeDescriptor(descriptor, new byte[0]);
                    if (result == BluetoothStatusCodes.SUCCESS || result == BluetoothStatusCodes.ERROR_GATT_WRITE_REQUEST_BUSY) {
                        writeRequested = true;
                    } else {
                        writeRequested = false;
                    }
                } else {
                    writeRequested = BleScale.this.gatt.writeDescriptor(descriptor);
                }
                if (!writeRequested) {
                    continue;
                }

                // Any failure above moves on to the next service; reaching here means the
                // descriptor write is in flight.
                state = STATE_DISCOVERING;
                return;
            }

            responseSignal.release();
        }
    };
}
