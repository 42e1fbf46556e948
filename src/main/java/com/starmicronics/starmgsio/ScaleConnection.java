package com.starmicronics.starmgsio;

/**
 * {@code ScaleConnection} is an interface class for managing connections.
 */
interface ScaleConnection {

    /**
     * {@code ConnectResult} is an Enum class to indicate the result of {@code connect}
     * and {@code disconnect}.
     */
    enum ConnectResult {
        RESULT_SUCCESS,
        RESULT_NOW_CONNECTING,
        RESULT_ALREADY_OPENED,
        RESULT_NOT_FIND_DEVICE,
        RESULT_FAILED,
        RESULT_NOT_GRANTED_PERMISSION,
        RESULT_UNKNOWN_ERROR,
    }

    /**
     * {@code ConnectCallback} is an interface class that retrieves the result of {@code connect}
     * and {@code disconnect}.
     */
    interface ConnectCallback {
        void onConnectResult(ScaleConnection connection, ConnectResult result);
    }

    /**
     * {@code write} sends data to this scale.
     *
     * @param data      Data to send.
     * @param offset    Start position in the buffer of the data to be
     *                  sent.
     * @param count     The number of bytes in the buffer to send.
     * @param timeoutMs Specifies the maximum time, in milliseconds, to wait
     *                  to send data.
     * @return Total bytes sent
     */
    int write(byte[] data, int offset, int count, int timeoutMs);

    /**
     * {@code detectScaleType} detects the type of this scale.
     *
     * @return Detected scale type
     */
    ScaleType detectScaleType();

    /**
     * {@code connect} connects to this scale.
     *
     * @param callback The callback to notify {@code ConnectResult}.
     */
    void connect(ConnectCallback callback);

    /**
     * {@code read} receives data from this scale.
     *
     * @param data      Data to receive.
     * @param offset    Start position in the buffer of the data to be
     *                  received.
     * @param count     The number of bytes in the buffer to receive.
     * @param timeoutMs Specifies the maximum time, in milliseconds, to wait
     *                  to receive data.
     * @return Total received bytes
     */
    int read(byte[] data, int offset, int count, int timeoutMs);

    /**
     * {@code disconnect} disconnects from this scale.
     *
     * @param callback Method to retrieve {@code ConnectResult}.
     */
    void disconnect(ConnectCallback callback);

    /**
     * {@code isOpen} checks the connection status of this scale.
     *
     * @return True if this scale is connected.
     */
    boolean isOpen();

    /**
     * {@code isAttached} detects whether this scale is connected.
     *
     * @return True if the scale you want to connect is connected.
     */
    boolean isAttached();
}
