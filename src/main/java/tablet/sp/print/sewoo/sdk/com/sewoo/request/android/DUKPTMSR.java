/*
 * Singleton reader built on BaseMSR. It frames commands with STX and ETX, sends them through the
 * queue, and waits 2000 ms before reading each two-byte reply, where 0xFF followed by ACK counts
 * as success. readMSR confirms a status bit before starting a reader task with a 1024-byte buffer,
 * and sendRecvMSRData turns each read into a Bundle posted to the handler. Methods that read a
 * reply here stop the running reader task first.
 */
package tablet.sp.print.sewoo.sdk.com.sewoo.request.android;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.io.IOException;

public class DUKPTMSR extends BaseMSR{
    private static final String TAG="";
    public static DUKPTMSR dukptMSR=null;
    public static final int LK_STS_NORMAL        = 0x00;
    public static final int LK_STS_DUKPT_MSR     = 0x04;
    public static final int LK_STATUS_VALUE      = 0xf8;

    public static final byte STX = (byte)0x02;
    public static final byte ETX = (byte)0x03;
    public static final byte ACK = (byte)0x06;
    public static final byte NAK = (byte)0x15;

    public static final byte SYNTAX_ERROR = (byte)0xFF;

    private MSRReaderTask task;

    public static DUKPTMSR getInstance() {
        if(dukptMSR==null)
            dukptMSR = new DUKPTMSR();
        return dukptMSR;
    }
    private DUKPTMSR() {
        super();
    }

    public void sendByteData(byte [] cmd) {
        requestQueue.addRequest(cmd);
    }

    /**
     * Cancels the read and any running task, then clears the singleton so getInstance builds a new
     * one.
     */
    public void releaseInstance() throws InterruptedException, IOException {
        readCancel();
        if(task!=null && task.getStatus().equals(AsyncTask.Status.RUNNING)) {
            task.cancel(true);
        }
        dukptMSR = null;
    }

    /**
     * Sends STX 53 13 01 digit ETX. The int 0 to 9 and the char '0' to '9' map to the same ASCII
     * digit, so 3 and '3' both give 0x33. Returns 0 only if this reply and the reply to a
     * following empty request are both 0xFF, 0x06, and -1 otherwise. The reader task is restarted
     * only if it was running.
     */
    public int selectTrack(int track)throws IOException, InterruptedException {
        byte [] command = new byte[6];
        byte [] readByte = new byte[2];
        boolean isAlive = killMSRTask();
        int result = 0;

        command[0] = STX;
        command[1] = 0x53;
        command[2] = 0x13;
        command[3] = 0x01;
        switch(track) {
            case 1:
                command[4] = 0x31;
                break;
            case 2:
                command[4] = 0x32;
                break;
            case 3:
                command[4] = 0x33;
                break;
            case 4:
                command[4] = 0x34;
                break;
            case 5:
                command[4] = 0x35;
                break;
            case 6:
                command[4] = 0x36;
                break;
            case 7:
                command[4] = 0x37;
                break;
            case 8:
                command[4] = 0x38;
                break;
            case 9:
                command[4] = 0x39;
                break;
            case '1':
                command[4] = 0x31;
                break;
            case '2':
                command[4] = 0x32;
                break;
            case '3':
                command[4] = 0x33;
                break;
            case '4':
                command[4] = 0x34;
                break;
            case '5':
                command[4] = 0x35;
                break;
            case '6':
                command[4] = 0x36;
                break;
            case '7':
                command[4] = 0x37;
                break;
            case '8':
                command[4] = 0x38;
                break;
            case '9':
                command[4] = 0x39;
                break;
            case 0:
            case '0':
                command[4] = 0x30;
                break;
            // Any other value returns -1 here, before the restart step at the end.
            default:
                return -1;
        }
        command[5] = ETX;

        sendByteData(command);
        Thread.sleep(2000);
        readByteData(readByte);

        if(readByte[0] == (byte)0xFF && readByte[1] == 0x06) {
            // The empty request is sent only after the first reply matched, and its own reply must
            // match too.
            sendByteData(new byte[]{});
            Thread.sleep(2000);
            readByteData(readByte);
            if(readByte[0] != (byte)0xFF || readByte[1] != 0x06)
                result = -1;
        }else
            result = -1;

        if(isAlive)
            startMSRTask();

        return result;
    }
    /**
     * Stops the reader task, sends an empty request, and returns 0 if the reply after 2000 ms is
     * 0xFF, 0x06, or -1 otherwise. The task is not restarted.
     */
    public int readCancel() throws IOException, InterruptedException {
        killMSRTask();

        byte [] readByte = new byte[2];
        sendByteData(new byte[]{});
        Thread.sleep(2000);
        readByteData(readByte);

        if(readByte[0] != (byte)0xFF || readByte[1] != 0x06)
            return -1;
        return 0;

    }

    /**
     * Queues a status check, reads the reply after 2000 ms, and starts a new reader task only if
     * the last byte has the 0x04 bit. A final byte 0x0C passes; 0x08 returns -1 with no task
     * running.
     */
    public int readMSR() throws InterruptedException, IOException {
        killMSRTask();

        byte[] readBuf = new byte[2];

        sendMSRStatusCheck();
        Thread.sleep(2000);
        int read = readByteData(readBuf);

        if((readBuf[read-1] & LK_STS_DUKPT_MSR) != LK_STS_DUKPT_MSR)
            return -1;
        startMSRTask();
        return 0;

    }

    @Override
    public void sendRecvMSRData(byte[] buf, int size) {
        Log.d(TAG,"sendRecv in DUKPT");
        Bundle bundle = new Bundle();

        if(size>0) {
            Log.d(TAG, " buf0 = " + buf[0] + " size " + size);
            if (buf[0] == (byte) 0xFF) {
                int msrsize = size - 1;
                byte[] raw = new byte[msrsize];
                System.arraycopy(buf, 1, raw, 0, msrsize);

                bundle.putByteArray(AndroidMSR.rawData, raw);
                bundle.putInt(AndroidMSR.rawDataSize, msrsize);
                bundle.putString("ErrorMsg", "None");

            } else {
                Log.e(TAG,"MSR Read failed");
                bundle.putByteArray(AndroidMSR.rawData, null);
                bundle.putInt(AndroidMSR.rawDataSize, 0);
                bundle.putString("ErrorMsg", "Read Failed");
            }
        }

        if(handler!=null) {
            Message message = handler.obtainMessage();
            message.setData(bundle);
            message.obj = bundle;
            message.arg1 = size-1;
            handler.sendMessage(message);
        }else {
            Log.d(TAG,"Handler is null");
        }
    }

    /**
     * Only a RUNNING task is stopped. exitForce is set and a status check is queued, whose reply
     * lets the waiting read return; after 500 ms, cancel(true) interrupts the task. Returns
     * whether a task was stopped.
     */
    private boolean killMSRTask() throws InterruptedException {

        if(task!=null && task.getStatus().equals(AsyncTask.Status.RUNNING)) {
            task.setExitForce(true);
            sendMSRStatusCheck();
            Thread.sleep(500);
            task.cancel(true);
            return true;
        }
        return false;
    }

    private void startMSRTask() {
        // Creates a fresh task for each start, because an AsyncTask can be executed only once.
        task = new MSRReaderTask(1024);
        task.setExitForce(false);
        task.execute();
    }
}
