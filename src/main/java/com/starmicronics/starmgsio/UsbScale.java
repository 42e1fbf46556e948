package com.starmicronics.starmgsio;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * USB connection to one scale over {@link UsbScaleConnection}. A read thread runs while the link
 * is open and hands what it reads to the parsers of the scale type, as {@link BleScale} does with
 * its notifications. Each write runs on its own thread and waits for the scale's reply. All
 * results reach the ScaleCallback on the main thread.
 */
class UsbScale extends Scale {
    private static final int READ_TIMEOUT_MS = 100;
    private static final int WRITE_TIMEOUT_MS = 1000;
    private static final int RESPONSE_TIMEOUT_MS = 10000;
    private static final int MAX_BUFFER_SIZE = 512;

    private final UsbScaleConnection connection;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScaleCallback callback;

    private ScaleType scaleType = ScaleType.INVALID;
    private ScaleComponentFactory protocol;
    private ReadThread readThread;

    private boolean protocolModeSet = false;
    private boolean writePending = false;
    private boolean writeDone = false;
    private Semaphore responseSignal = new Semaphore(0);
    private ScaleOutputConditionSetting pendingOutputCondition;
    private byte[] receiveBuffer = new byte[0];

    UsbScale(UsbScaleConnection connection) {
        this.connection = connection;
    }

    // region Callbacks on the main thread
    private void notifyConnect(final int result) {
        final ScaleCallback cb = callback;
        if (cb != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cb.onConnect(UsbScale.this, result);
                }
            });
        }
    }

    private void notifyDisconnect(final int result) {
        final ScaleCallback cb = callback;
        if (cb != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cb.onDisconnect(UsbScale.this, result);
                }
            });
        }
    }

    private void notifyScaleData(final ScaleData data) {
        final ScaleCallback cb = callback;
        if (cb != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cb.onReadScaleData(UsbScale.this, data);
                }
            });
        }
    }

    private void notifySetting(final ScaleSetting setting, final int result) {
        final ScaleCallback cb = callback;
        if (cb != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cb.onUpdateSetting(UsbScale.this, setting, result);
                }
            });
        }
    }

    private void notifyOutputConditionSetting(final ScaleOutputConditionSetting setting, final int result) {
        final ScaleCallback cb = callback;
        if (cb != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cb.onUpdateOutputConditionSetting(UsbScale.this, setting, result);
                }
            });
        }
    }
    // endregion

    private static int toResultCode(ScaleConnection.ConnectResult result) {
        switch (result) {
            case RESULT_SUCCESS:
                return 0;
            case RESULT_NOT_FIND_DEVICE:
                return 100;
            case RESULT_ALREADY_OPENED:
                return 101;
            case RESULT_NOW_CONNECTING:
                return 110;
            case RESULT_NOT_GRANTED_PERMISSION:
                return 107;
            case RESULT_FAILED:
                return 109;
            default:
                return 200;
        }
    }

    /**
     * Returns at once. 100 is reported when no scale with the identifier is attached.
     */
    @Override
    public void connect(ScaleCallback cb) {
        callback = cb;
        if (connection.isOpen()) {
            notifyConnect(101);
            return;
        }

        connection.connect(new ScaleConnection.ConnectCallback() {
            @Override
            public void onConnectResult(ScaleConnection scaleConnection, ScaleConnection.ConnectResult result) {
                if (result != ScaleConnection.ConnectResult.RESULT_SUCCESS) {
                    notifyConnect(toResultCode(result));
                    return;
                }

                ScaleType type = connection.detectScaleType();
                if (type == ScaleType.INVALID) {
                    connection.disconnect(new ScaleConnection.ConnectCallback() {
                        @Override
                        public void onConnectResult(ScaleConnection c, ScaleConnection.ConnectResult r) {
                            notifyConnect(106);
                        }
                    });
                    return;
                }

                synchronized (UsbScale.this) {
                    scaleType = type;
                    protocol = new ScaleComponentFactory(scaleType);
                    receiveBuffer = new byte[0];
                    protocolModeSet = !scaleType.isNeedInitialization();
                    readThread = new ReadThread();
                    readThread.start();
                }

                if (scaleType.isNeedInitialization()) {
                    // Success is reported when the SetProtocolMode reply arrives.
                    new WriteThread(null, null, new ResultCallback() {
                        @Override
                        void onResult(int result) {
                            notifyConnect(result);
                            if (result != 0) {
                                disconnect();
                            }
                        }
                    }).start();
                } else {
                    notifyConnect(0);
                }
            }
        });
    }

    /**
     * 102 when not connected, 0 once the link is closed.
     */
    @Override
    public void disconnect() {
        if (!connection.isOpen()) {
            notifyDisconnect(102);
            return;
        }
        stopReading();
        connection.disconnect(new ScaleConnection.ConnectCallback() {
            @Override
            public void onConnectResult(ScaleConnection scaleConnection, ScaleConnection.ConnectResult result) {
                notifyDisconnect(toResultCode(result));
            }
        });
    }

    @Override
    public void updateSetting(final ScaleSetting setting) {
        new WriteThread(setting, null, new ResultCallback() {
            @Override
            void onResult(int result) {
                notifySetting(setting, result);
            }
        }).start();
    }

    @Override
    public void updateOutputConditionSetting(final ScaleOutputConditionSetting setting) {
        new WriteThread(null, setting, new ResultCallback() {
            @Override
            void onResult(int result) {
                notifyOutputConditionSetting(setting, result);
            }
        }).start();
    }

    private void stopReading() {
        synchronized (this) {
            if (readThread != null) {
                readThread.requestStop();
                readThread = null;
            }
        }
    }

    /**
     * Scale data is parsed out first (once protocol mode is set); the rest goes to the response
     * parser, and whatever neither consumes is kept for the next read.
     */
    private synchronized void processReceived(byte[] receivedBytes) {
        byte[] merged = Arrays.copyOf(receiveBuffer, receiveBuffer.length + receivedBytes.length);
        System.arraycopy(receivedBytes, 0, merged, receiveBuffer.length, receivedBytes.length);

        if (protocolModeSet) {
            ScaleDataParser dataParser = protocol.createDataParser();
            dataParser.parse(merged);
            ScaleData scaleData = dataParser.getScaleData();
            if (scaleData != null) {
                notifyScaleData(scaleData);
            }
            merged = dataParser.getBytes();
        }

        boolean replied = false;
        ResponseParser responseParser = protocol.createResponseParser();
        responseParser.feed(merged);

        if (!protocolModeSet && scaleType == ScaleType.MGTS) {
            Boolean isSuccess = responseParser.getValueByKey(ProtocolResponseParser.SET_PROTOCOL_MODE_KEY);
            if (isSuccess != null) {
                if (isSuccess) {
                    protocolModeSet = true;
                    notifyConnect(0);
                } else {
                    notifyConnect(200);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            disconnect();
                        }
                    });
                }
                replied = true;
            }
        }

        for (ScaleSetting setting : ScaleSetting.values()) {
            Boolean isSuccess = responseParser.getSettingValue(setting);
            if (isSuccess != null) {
                notifySetting(setting, isSuccess ? 0 : 103);
                replied = true;
                break;
            }
        }

        Boolean isSuccess = responseParser.getValueByKey(SettingsStore.OUTPUT_CONDITION_KEY);
        if (isSuccess != null) {
            notifyOutputConditionSetting(pendingOutputCondition, isSuccess ? 0 : 103);
            pendingOutputCondition = null;
            replied = true;
        }

        receiveBuffer = responseParser.getResult();
        if (receiveBuffer.length > MAX_BUFFER_SIZE) {
            receiveBuffer = Arrays.copyOfRange(receiveBuffer, receiveBuffer.length - MAX_BUFFER_SIZE, receiveBuffer.length);
        }

        if (replied && writePending) {
            writeDone = true;
            responseSignal.release();
        }
    }

    /**
     * Reads while the link is open. A scale that is unplugged ends the link with 104.
     */
    private class ReadThread extends ScaleTask {
        @Override
        public void run() {
            byte[] buffer = new byte[MAX_BUFFER_SIZE];
            while (!stopRequested) {
                int size = connection.read(buffer, 0, buffer.length, READ_TIMEOUT_MS);
                if (stopRequested) {
                    break;
                }
                if (size > 0) {
                    processReceived(Arrays.copyOf(buffer, size));
                } else if (!connection.isOpen()) {
                    break;
                } else if (!connection.isAttached()) {
                    connection.disconnect(new ScaleConnection.ConnectCallback() {
                        @Override
                        public void onConnectResult(ScaleConnection scaleConnection, ScaleConnection.ConnectResult result) {
                            notifyDisconnect(104);
                        }
                    });
                    break;
                }
            }
        }
    }

    /**
     * Writes one command (a setting, an output condition, or with neither the initialization
     * command) and waits for the reply. Only failures are reported here, the reply itself is
     * reported by processReceived: 102 not connected, 110 another write waiting, 106 nothing to
     * send, 109 write failed, 105 no reply in time.
     */
    private class WriteThread extends Thread {
        private final ScaleSetting setting;
        private final ScaleOutputConditionSetting outputCondition;
        private final ResultCallback resultCallback;

        WriteThread(ScaleSetting setting, ScaleOutputConditionSetting outputCondition, ResultCallback resultCallback) {
            this.setting = setting;
            this.outputCondition = outputCondition;
            this.resultCallback = resultCallback;
        }

        @Override
        public void run() {
            // The connection's own lock is never taken while this object's lock is held, since
            // the connection calls back into this object with its lock held.
            if (!connection.isOpen()) {
                resultCallback.onResult(102);
                return;
            }

            Semaphore signal;
            byte[] bytes;
            synchronized (UsbScale.this) {
                if (protocol == null) {
                    resultCallback.onResult(102);
                    return;
                }
                if (writePending) {
                    resultCallback.onResult(110);
                    return;
                }

                CommandBuilder command = protocol.createCommand();
                if (setting != null) {
                    command = command.buildSetting(setting);
                } else if (outputCondition != null) {
                    command = command.buildOutputCondition(outputCondition);
                } else {
                    command = command.buildEmpty();
                }
                if (!command.isComplete()) {
                    if (setting == null && outputCondition == null) {
                        protocolModeSet = true;
                    }
                    resultCallback.onResult(106);
                    return;
                }

                bytes = command.toBytes();
                writePending = true;
                writeDone = false;
                responseSignal = new Semaphore(0);
                signal = responseSignal;
                if (outputCondition != null) {
                    pendingOutputCondition = outputCondition;
                }
            }

            if (connection.write(bytes, 0, bytes.length, WRITE_TIMEOUT_MS) < 0) {
                synchronized (UsbScale.this) {
                    writePending = false;
                    pendingOutputCondition = null;
                }
                resultCallback.onResult(109);
                return;
            }

            try {
                signal.tryAcquire(RESPONSE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // Handled as a missing reply below.
            }

            boolean timedOut;
            synchronized (UsbScale.this) {
                writePending = false;
                timedOut = !writeDone;
                if (timedOut) {
                    pendingOutputCondition = null;
                }
            }
            if (timedOut) {
                resultCallback.onResult(105);
            }
        }
    }
}
