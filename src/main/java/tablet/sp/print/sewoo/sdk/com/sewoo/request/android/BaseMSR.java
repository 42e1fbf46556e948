/*
 * Shared base for card readers that send commands through the RequestQueue singleton and receive
 * replies on a background MSRReaderTask. The task reads from the PortMediator input stream again
 * and again; a TimeChecker closes each read 2000 ms after its first byte, and the collected bytes
 * go to the subclass through sendRecvMSRData. Replies to one-off commands are read with
 * readByteData through BlockingReadStatus.
 */
package tablet.sp.print.sewoo.sdk.com.sewoo.request.android;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.command.ESCPOS;
import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request.BlockingReadStatus;
import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request.RequestQueue;
import tablet.sp.print.sewoo.sdk.com.sewoo.port.PortMediator;

public abstract class BaseMSR {
    protected ESCPOS escpos = new ESCPOS();
    protected RequestQueue requestQueue;
    protected Handler handler;

    public BaseMSR () {
        requestQueue = RequestQueue.getInstance();
    }

    /**
     * Returns the count from BlockingReadStatus.readData for a single reply.
     */
    public int readByteData(byte[] BytReadArr) throws IOException, InterruptedException {
        BlockingReadStatus brs = new BlockingReadStatus();
        return brs.readData(BytReadArr);
    }

    public void setHandler(Handler dukptHandler) {
        handler = dukptHandler;
    }

    public Handler getHandler() {
        return handler;
    }

    public void sendMSRInit() {
        byte [] command = escpos.msrdataRequest();
        requestQueue.addRequest(command, false);
    }

    public void sendMSRMode(int mode) {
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

    public void sendPrinterStatus() {
        byte[] printStatus = escpos.DLE_EOT(1);
        requestQueue.addRequest(printStatus, false);
    }

    /**
     * Called on the task's background thread with the bytes of one completed read and their count.
     */
    public abstract void sendRecvMSRData(byte[] buf, int size);

    /**
     * Runs one read after another until exitForce is seen at the end of a pass or an IOException
     * stops it. An AsyncTask instance can be executed only once, so a stopped reader needs a new
     * instance.
     */
    class MSRReaderTask extends AsyncTask<Void, Void, Void> {
        public boolean exitRead;
        private boolean exitForce;
        private Thread tThread;
        private String TAG = "MSRReadBack";
        private int bufSize;

        /**
         * Defaults the read buffer to 384 bytes.
         */
        public MSRReaderTask(){
            this(384);
        }
        public MSRReaderTask(int bufSize){
            super();
            this.bufSize = bufSize;
        }

        public void setExitForce(boolean exit){
            this.exitForce = exit;
        }

        @SuppressWarnings("null")
        @Override
        public Void doInBackground(Void... params) {
            do {
                try {
                    exitRead = false;
                    byte [] rBuf = new byte[bufSize];
                    int res = 0;

                    res = readWaitBlock(rBuf);

                    // Only reads ended by the TimeChecker are passed on; a pass stopped by
                    // exitForce alone delivers nothing.
                    if(exitRead){
                        sendRecvMSRData(rBuf, res);
                        Log.d(TAG,"exitRead");
                    }
                }catch (IOException ioe){
                    Log.e(TAG,"doInBackground() " + ioe.getMessage());
                    break;
                }finally {

                }
            } while(!exitForce);
            return null;
        }


        /**
         * Appends chunks until a read returns after exitRead or exitForce is set, then returns the
         * stored byte count; the chunk read after the flag is dropped.
         */
        protected int readWaitBlock(byte [] buffer)throws IOException {
            int bytes = 0;
            int index = 0;
            boolean firstByte= true;
            byte [] byteBuf;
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
                        // If a TimeChecker from an earlier read is still alive, no second one is
                        // started.
                        if(tThread==null || !tThread.isAlive()){
                            tThread = new Thread(new TimeChecker());
                            tThread.start();
                        }
                        firstByte = false;
                    }

                    // The strict < keeps at most length-1 bytes and drops a whole chunk that would
                    // reach the end. With 384 bytes, index 300 and an 84-byte chunk, 384 is not
                    // below 384, so the chunk is skipped.
                    if(index+bytes<buffer.length) {
                        System.arraycopy(byteBuf, 0, buffer, index, bytes);
                        index = index + bytes;
                    }
                }
                Log.d(TAG,"readWaitBlock() reads " + bytes);
            }while(true);
            Log.d(TAG,"readWaitBlock() All reads " + index);
            return index;
        }


        /**
         * Started at the first byte of a read. Every 25 ms it checks whether 2000 ms have passed,
         * then sets exitRead and queues a status check so the waiting read can return.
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
                        if(now-last> 2000){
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
}
