/*
 * Reads card track data (track1 to track3) from a printer-attached reader. Commands are queued on
 * a RequestQueue, and a background MSRReaderThread collects the reply bytes, parses them into a
 * Bundle of tracks plus raw data, and posts it to the caller's Handler. With no DeviceConnection
 * (the getInstance singleton), replies come from the PortMediator input stream and from
 * BlockingReadStatus; with a connection, they come from the connection itself. The reader thread,
 * its TimeChecker and the calling thread share iTotalReadSize, exitForce and exitRead, so
 * isMSRStatus stops the reader thread before a query and restarts it afterwards.
 */
package tablet.sp.print.sewoo.sdk.com.sewoo.request.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.command.ESCPOS;
import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request.BlockingReadStatus;
import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request.RequestQueue;
import tablet.sp.print.sewoo.sdk.com.sewoo.port.PortMediator;
import tablet.sp.print.sewoo.sdk.com.sewoo.port.android.DeviceConnection;
import tablet.sp.print.sewoo.sdk.com.sewoo.port.android.USBPortConnection;
import tablet.sp.print.sewoo.sdk.com.sewoo.port.android.WiFiPortConnection;

public class AndroidMSR {
    /**
     * Lazily created by getInstance; releaseInstance clears it so the next call builds a new
     * instance.
     */
    private static AndroidMSR androidMSR = null;
    String TAG = "AndroidMSR";


    public static final String rawData   ="RawData";
    public static final String rawDataSize   ="RawDataSize";
    public static final String errorMsg   ="ErrorMessage";
    public static final String track1 = "track1";
    public static final String track2 = "track2";
    public static final String track3 = "track3";

    private static final byte[] ETX = {(byte) 0x03};
    private static final byte [] fileSeparator = {(byte)0x1c};
    private static final byte [] DATAEND = {0x0D,0x0A,0x00};

    private RequestQueue requestQueue;
    /**
     * Byte count of the current read, written by the reader thread and read by run() once the read
     * ends; it is reset to 0 at the start of each read.
     */
    public int iTotalReadSize = 0;
    private Thread msrThread;
    public Handler handler;
    private ESCPOS escpos = new ESCPOS();
    /**
     * Set by killMSRTask to end the read loops and cleared by startMSRTask before a thread starts;
     * readWaitBlock only tests it after a read returns.
     */
    public boolean exitForce;
    /**
     * Null for the singleton, which selects the blocking PortMediator path in readByteData and
     * MSRReaderThread.
     */
    public DeviceConnection connection;

    public static AndroidMSR getInstance() {
        if(androidMSR==null)
            androidMSR = new AndroidMSR();
        return androidMSR;
    }
    /**
     * Instances built here use the connection's own queue and are not stored as the singleton.
     */
    public AndroidMSR(DeviceConnection con) {
        requestQueue = con.getQueue();
        connection = con;
    }

    public void releaseInstance() throws InterruptedException {
        cancelMSR();
        androidMSR = null;
    }
    private AndroidMSR() {
        super();
        requestQueue = RequestQueue.getInstance();
    }

    /**
     * Reads one reply into buf and returns the count: BlockingReadStatus when there is no
     * connection, the connection's readData for WiFi or USB connections, and -1 for any other
     * connection type.
     */
    private int readByteData(byte[] buf) throws IOException, InterruptedException {
        int res;
        if(connection==null) {
            BlockingReadStatus brs = new BlockingReadStatus();
            res = brs.readData(buf);
        }else if(connection instanceof WiFiPortConnection) {
            res = connection.readData(buf);
        }else if(connection instanceof USBPortConnection){
            res = connection.readData(buf);
        }else{
            res = -1;
        }
        return res;
    }

    /**
     * Queues a status check and reports whether bit 0x40 is set in the last byte of the reply; for
     * example, a final byte 0x42 gives true and 0x02 gives false. A running reader thread is
     * stopped around the query and restarted only if it had been running.
     */
    public boolean isMSRStatus() throws InterruptedException, IOException {
        byte[] buf = new byte[16];
        int res = 0;
        boolean isAlive = killMSRTask();
        Thread.sleep(200);
        sendMSRStatusCheck();
        Thread.sleep(200);

        res = readByteData(buf);
        if(isAlive)
            startMSRTask();
        // The res > 0 test guards the buf[res-1] index when nothing was read.
        if(res>0 && ((buf[res-1] & 0x40) > 0) )
            return true;

        return false;
    }
    /**
     * Stops a live reader thread and returns whether one was running. Without a connection, the
     * read loop waits in is.read, so a printer status request is queued; if the device answers,
     * the read returns and the loop sees exitForce. The thread is then interrupted after 300 ms.
     */
    private boolean killMSRTask() throws InterruptedException {
        if(msrThread!=null && msrThread.isAlive()) {
            setExitForce(true);
            if(connection==null) {
                sendPrinterStatus();
            }
            Thread.sleep(300);
            msrThread.interrupt();
            return true;
        }
        return false;
    }

    private void startMSRTask() {
        // A new Thread is created each time because a finished Thread cannot be started again.
        msrThread = new Thread(new MSRReaderThread());
        setExitForce(false);
        msrThread.start();
    }

    /**
     * Queues the init and mode commands, then returns 64 if either of two status checks reports
     * bit 0x40, restarting the reader thread; it returns 0 if neither does. The mode value is
     * passed unchanged to FS_M.
     */
    public int readMSR(int mode) throws InterruptedException, IOException {
        sendMSRInit();
        Thread.sleep(200);

        sendMSRMode(mode);
        Thread.sleep(200);
        if(isMSRStatus()==true) {
            killMSRTask();
            startMSRTask();
            return 64;
        } else {
            if(isMSRStatus()==false) {
                return 0;
            }else {
                killMSRTask();
                startMSRTask();
            }
        }
        return 64;
    }


    public void startReader()throws InterruptedException{
    }

    public void stopReader()throws InterruptedException{
    }
    /**
     * Stops the reader thread and then queues the normal-mode command, with a 200 ms pause after
     * each step.
     */
    public void cancelMSR() throws InterruptedException {
        killMSRTask();
        Thread.sleep(200);
        sendMSRtoNormalMode();
        Thread.sleep(200);
    }

    /**
     * Performs a single read: the trailing break ends the do-loop after one pass, so each card
     * read needs a new thread from startMSRTask.
     */
    class MSRReaderThread implements Runnable {
        public boolean exitRead;
        private Thread tThread;
        private final int bufSize = 512;

        @Override
        public void run() {
            do {
                try {
                    exitRead = false;
                    byte [] rBuf = new byte[bufSize];
                    int res = 0;
                    if(connection!=null) {
                        readWaitNonBlock(rBuf);
                    }else {
                        readWaitBlock(rBuf);
                    }
                    res = iTotalReadSize;
                    // exitRead is set when the read ended through the 100 ms timing; a stop
                    // through exitForce alone leaves it false and posts nothing.
                    if(exitRead){
                        if(handler!=null) {
                            Bundle bundle = parsingMSRData(rBuf, res);
                            Message message = handler.obtainMessage();
                            message.setData(bundle);
                            message.obj = bundle;
                            // arg1 carries the byte count, and obj repeats the data Bundle.
                            message.arg1 = res;

                            handler.sendMessage(message);
                        }else{
                            Log.d(TAG,"Handler is null");
                        }
                        // After each delivered read, the reader is returned to normal mode.
                        sendMSRtoNormalMode();
                    }
                }catch (Exception e){
                    Log.e(TAG,"doInBackground() " + e.getMessage());
                }finally {

                }
                break;
            } while(true);
        }

        /**
         * Blocking read from the PortMediator stream. The first chunk starts a TimeChecker, which
         * sets exitRead about 100 ms later. Chunks are appended to buffer and counted in
         * iTotalReadSize until a read returns after exitRead or exitForce is set. That last chunk
         * is discarded, because the flags are checked before copying.
         */
        public void readWaitBlock(byte [] buffer)throws IOException {
            int bytes = 0;
            int index = 0;
            boolean firstByte= true;
            byte [] byteBuf;
            iTotalReadSize = 0;
            InputStream is = PortMediator.getInstance().getIs();
            do{
                byteBuf = new byte[256];
                bytes = is.read(byteBuf);
                if(exitRead){
                    break;
                }
                if(exitForce){
                    break;
                }
                if(bytes>0){
                    if(firstByte){
                        // If a TimeChecker from an earlier read is still alive, it keeps running
                        // and no second one is started.
                        if(tThread==null || !tThread.isAlive()){
                            tThread = new Thread(new TimeChecker());
                            tThread.start();
                        }
                        firstByte = false;
                    }
                    System.arraycopy(byteBuf, 0, buffer, index, bytes);
                    index = index + bytes;
                    iTotalReadSize =index;
                }
            }while(true);
        }

        /**
         * Polls the connection until data has arrived and then 100 ms pass with no new bytes,
         * which sets exitRead. For example, bytes at 0 ms and 40 ms followed by empty reads end
         * the read just after 140 ms. Before the first byte, it loops until exitForce is set, and
         * each read asks for no more than the buffer's remaining space.
         */
        public void readWaitNonBlock(byte [] buffer)throws IOException, InterruptedException {
            int bytes = 0;
            iTotalReadSize = 0;
            long lastDataTime = 0;
            boolean timeOut=true;
            byte [] byteBuf;
            do{
                byteBuf = new byte[buffer.length - iTotalReadSize];
                bytes = connection.read(byteBuf);
                if(bytes>0) {
                    if (timeOut) {
                        timeOut = false;
                    }
                    lastDataTime = System.currentTimeMillis();
                    System.arraycopy(byteBuf, 0, buffer, iTotalReadSize, bytes);
                    iTotalReadSize +=bytes;
                }

                // timeOut stays true until the first byte arrives, so the silence timer only runs
                // once data has been seen.
                if(!timeOut) {
                    if (bytes <= 0) {
                        if (System.currentTimeMillis() - lastDataTime > 100) {
                            exitRead = true;
                            return;
                        }
                    }
                }
            }while(!exitForce);
            Log.d(TAG,"readWaitNonBlock="+iTotalReadSize);
        }
        /**
         * Started on the first received byte. It polls every 25 ms, and once more than 100 ms have
         * passed since construction it sets exitRead and queues a status check, whose reply lets
         * the waiting is.read return.
         */
        class TimeChecker implements Runnable{
            final String TAG = "TimeChecker";

            long startTime;
            public TimeChecker(){
                startTime = System.currentTimeMillis();
            }
            @Override
            public void run() {
                boolean timer = true;
                do {
                    try {
                        long last = startTime;
                        long now  = System.currentTimeMillis();
                        if(now-last> 100){
                            exitRead = true;
                            sendMSRStatusCheck();
                            timer = false;
                        }
                        Thread.sleep(25);
                    }catch(Exception e){
                        Log.e(TAG,"run() :" +e.getMessage());
                        break;
                    }
                }while(timer);
            }
        }
    }

    public void setHandler(Handler msrhandler) {
        handler = msrhandler;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Decodes the whole buffer with the platform default charset, splits it on CR LF NUL, and
     * parses the second-to-last piece as four fields separated by 0x1C, the last ending at ETX.
     * For bytes A 1C B 1C C 1C D 03 0D 0A 00 followed by zero padding, the pieces are the record
     * and the padding, giving track1 B, track2 C and track3 D; field 0 is ignored. Track keys are
     * set only when that shape matches, while raw data and size are always set.
     */
    public Bundle parsingMSRData(byte [] buffer,int size){
        Bundle bundle = null;
        bundle = new Bundle();
        byte [] tmpata = buffer;
        String data = new String(tmpata);
        String [] parsing = data.split(new String(DATAEND));

        if(parsing.length-2 >=0) {
            String [] split = parsing[parsing.length-2].split(new String(fileSeparator));
            if(split.length == 4) {
                int iETX = split[3].indexOf(new String(ETX));
                if(iETX>=0) {
                    String track3 = split[3].substring(0,iETX);
                    bundle.putString(AndroidMSR.track1, split[1]);
                    bundle.putString(AndroidMSR.track2, split[2]);
                    bundle.putString(AndroidMSR.track3, track3);
                }
            }
        }
        bundle.putByteArray(AndroidMSR.rawData, buffer);
        bundle.putInt(AndroidMSR.rawDataSize, size);
        // Receivers read this value under the literal key ErrorMsg.
        bundle.putString("ErrorMsg", "None");
        return bundle;

    }


    /**
     * Each send method only queues its command; the RequestQueue's consumer writes it to the port
     * later.
     */
    private void sendMSRInit() {
        byte [] command = escpos.msrdataRequest();
        requestQueue.addRequest(command, false);
    }

    private void sendMSRMode(int mode) {
        byte [] command = escpos.FS_M(mode);
        requestQueue.addRequest(command, false);
    }
    public void sendMSRStatusCheck() {
        byte [] command = escpos.DLE_EOT(5);
        requestQueue.addRequest(command, false);
    }
    public void sendMSRtoNormalMode(){
        byte [] command = escpos.DLE_EOT(7);
        requestQueue.addRequest(command, false);
    }

    private void sendPrinterStatus() {
        byte[] printStatus = escpos.DLE_EOT(1);
        requestQueue.addRequest(printStatus, false);
    }

    public void setExitForce(boolean exit) {
        this.exitForce = exit;
    }
}
