package com.starmicronics.starmgsio;

/**
 * Result of one asynchronous operation of a scale; result is 0 on success or an error code.
 */
abstract class ResultCallback {
    abstract void onResult(int result);
}
