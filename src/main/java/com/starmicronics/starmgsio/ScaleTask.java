package com.starmicronics.starmgsio;

/**
 * A worker thread that runs until it is asked to stop.
 */
abstract class ScaleTask extends Thread {
    protected volatile boolean stopRequested = false;

    void requestStop() {
        stopRequested = true;
    }

    @Override
    public abstract void run();
}
