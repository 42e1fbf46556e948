package tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request;

/**
 * Runs beside a blocking status read. If it is not interrupted within the timeout, it queues the
 * status command again so the printer answers and the waiting read returns.
 */
public class TimeOutChecker implements Runnable {
    private final byte[] statusCommand;
    private final long timeout;

    /** Uses the default read timeout of 3 seconds. */
    public TimeOutChecker(byte[] statusCommand) {
        this(statusCommand, 3000);
    }

    public TimeOutChecker(byte[] statusCommand, long timeout) {
        this.statusCommand = statusCommand;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(timeout);
            if (statusCommand != null)
                RequestQueue.getInstance().addRequest(statusCommand, false);
        } catch (InterruptedException e) {
            // The read finished in time.
        }
    }
}
