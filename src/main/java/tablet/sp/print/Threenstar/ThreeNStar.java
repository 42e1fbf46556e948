/*
 * Prints one receipt on a USB POS printer through the posprinter service, driven entirely by
 * callbacks. The constructor stores the job and binds to PosprinterService. When the service
 * connects, send and connetUSB open the first USB printer path. printText then builds a list of
 * byte commands and writes it: an optional logo (reduced to black and white, scaled to 576 wide,
 * and split into 200-row strips), the message encoded as GBK, feed lines, a cut command, and
 * optional drawer bytes. Each outcome ends in disconnect, which closes the port if ISCONNECT is
 * set and then unbinds the service.
 */
package tablet.sp.print.Threenstar;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.service.PosprinterService;
import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterPos80;
import net.posprinter.utils.PosPrinterDev;

import tablet.sp.R;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class ThreeNStar {
    /**
     * Assigned only in onServiceConnected. Every method that uses it is reached from that
     * callback, so it is set before it is read.
     */
    public IMyBinder binder;
    public PosPrinterDev.PortType portType;
    private final int ERROR_IMPRESION = 1;
    /**
     * Becomes true only after a successful USB connect. disconnect reads it to decide whether a
     * port must be closed before unbinding.
     */
    public boolean ISCONNECT;
    /**
     * Shows an error dialog over context for ERROR_IMPRESION and ignores any other code.
     * printText's write-failure branch passes it that code.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ERROR_IMPRESION:
                    SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Verifique su impresora");
                    dialog.show();
                    break;

                default:
                    break;
            }
        }
    };
    private AppCompatActivity context;
    private int type;
    private String msg;
    private boolean cashBoxOpen;
    private Bitmap bm;
    /**
     * Starts the print as soon as the bind completes: it stores the binder and calls send, so
     * callers never trigger printing themselves.
     */
    private final ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            binder = (IMyBinder) iBinder;
            Log.e("binder", "connected");
            send();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.e("disbinder", "disconnected");
        }
    };

    /**
     * Only captures the job and starts the bind; with BIND_AUTO_CREATE the service is created if
     * needed, and printing begins later in onServiceConnected.
     */
    public ThreeNStar(AppCompatActivity context, int type, String msg, boolean cashBoxOpen, Bitmap bm) {
        this.context = context;
        this.type = type;
        this.msg = msg;
        this.cashBoxOpen = cashBoxOpen;
        this.bm = bm;

        Intent intent = new Intent(context, PosprinterService.class);
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Only type 1 (USB) leads to a connection. Any other value sends nothing.
     */
    private void send() {
        switch (type) {
            case 1:
                connetUSB();
                break;
        }
    }


    private void connetUSB() {
        List<String> usbList = PosPrinterDev.GetUsbPathNames(context);

        // With no USB path list, it shows the connection-check dialog and unbinds. Otherwise the
        // first listed path is used.
        if (usbList == null) {
            new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(context.getString(R.string.por_favor_compruebe_la_conexion_de_la_impresora_y_el_terminal_movil))
                    .show();
            disconnect();
            return;
        }

        String usbName = usbList.get(0);
        // Connects asynchronously. On success it marks the port connected, records USB as the port
        // type and starts printing. On failure it clears the flag and unbinds.
        binder.connectUsbPort(context, usbName, new UiExecute() {
            @Override
            public void onsucess() {
                ISCONNECT = true;
                setPortType(PosPrinterDev.PortType.USB);

                printText();
            }

            @Override
            public void onfailed() {
                ISCONNECT = false;
                disconnect();
            }
        });
    }


    private void setPortType(PosPrinterDev.PortType type) {
        this.portType = type;
    }


    private void printText() {

        // The list returned by processDataBeforeSend is written in order. After a successful write
        // the port is closed and then disconnect unbinds. After a failed write the error dialog is
        // shown first.
        binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                binder.disconnectCurrentPort(new UiExecute() {
                    @Override
                    public void onsucess() {
                        disconnect();

                    }

                    @Override
                    public void onfailed() {
                        disconnect();
                    }
                });
            }

            @Override
            public void onfailed() {
                Message msg = new Message();
                msg.what = ERROR_IMPRESION;
                handler.handleMessage(msg);
                disconnect();
            }
        }, new ProcessData() {

            @Override
            public List<byte[]> processDataBeforeSend() {
                List<byte[]> list = new ArrayList<>();

                // The image block runs only when a bitmap was given. bm is reassigned, so the
                // field then holds the thresholded and scaled copy.
                if (bm != null) {
                    //灰度转换
                    bm = convertGreyImg(bm);
                    //缩放图片
                    bm = resizeImage(bm, 576, false);
                    int height = bm.getHeight();
                    //初始化
                    list.add(DataForSendToPrinterPos80.initializePrinter());
                    // Images taller than 200 rows go out as left-aligned strips. For example, a
                    // height of 450 gives strips of 200, 200 and 50. Shorter images print as one
                    // centred raster followed by a cut command.
                    if (height > 200) {
                        //分割bitmap
                        List<Bitmap> bitmaps = cutBitmap(200, bm);

                        if (bitmaps.size() != 0)
                            for (int i = 0; i < bitmaps.size(); i++) {
                                list.add(DataForSendToPrinterPos80.printRasterBmp(
                                        0, bitmaps.get(i), BitmapToByteData.BmpType.Threshold,
                                        BitmapToByteData.AlignType.Left, 576));
                            }
                    } else {
                        //打印图片
                        list.add(DataForSendToPrinterPos80.printRasterBmp(
                                0, bm,
                                BitmapToByteData.BmpType.Threshold,
                                BitmapToByteData.AlignType.Center, 576));
                        list.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(66, 1));
                    }


                    //打印并换行 走纸
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());
                    //打印并换行 走纸
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());
                }

                // The text comes after any image, followed by three feed lines and the cut
                // command.
                list.add(strTobytes(msg));
                //打印并换行 走纸
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                //打印并换行 走纸
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                //打印并换行 走纸
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                list.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(66, 1));

                // These bytes are appended last, after the cut, and only when cashBoxOpen is set.
                if (cashBoxOpen)
                    list.add(new byte[]{0x1B, 0x70, 0x00, 0x30, 0x7f, 0x7f});

                return list;
            }
        });
    }

    /**
     * Closes the port only when ISCONNECT is true, with empty callbacks. It unbinds in every case,
     * without waiting for the close to finish.
     */
    private void disconnect() {
        if (ISCONNECT)
            binder.disconnectCurrentPort(new UiExecute() {
                @Override
                public void onsucess() {

                }

                @Override
                public void onfailed() {

                }
            });

        context.unbindService(conn);
    }


    /**
     * Decodes the UTF-8 bytes back into a string, then encodes that string as GBK. If an encoding
     * is unsupported, it prints the stack trace and returns null.
     */
    private byte[] strTobytes(String str) {
        byte[] b = null;
        try {
            byte[] data = str.getBytes("utf-8");
            String temp = new String(data, "utf-8");
            b = temp.getBytes("gbk");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return b;
    }


    /***
     * 图片灰度的转化
     */
    public Bitmap convertGreyImg(Bitmap img) {
        int width = img.getWidth();         //获取位图的宽
        int height = img.getHeight();       //获取位图的高

        int[] pixels = new int[width * height]; //通过位图的大小创建像素点数组

        img.getPixels(pixels, 0, width, 0, 0, width, height);
        // Alpha bits set to full, so every output pixel is opaque.
        int alpha = 0xFF << 24;
        double sumpic = width * height;
        double allgrey = 0;
        //第一次遍历图片的像素，累加红色分量
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int red = ((pixels[width * i + j] & 0x00FF0000) >> 16);
                allgrey = allgrey + red;

            }
        }
        // The threshold is the integer mean of the red channel over all pixels. For example, red
        // values 10 and 250 give 130.
        int grey = (int) (allgrey / sumpic);//计算平均值
        //第二次遍历图片像素，按红色分量与平均值二值化
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int red = ((pixels[width * i + j] & 0x00FF0000) >> 16);
                int gray;
                // Binarises on red alone, ignoring green and blue: red at or above the mean
                // becomes white, anything else black.
                if (red >= grey) {
                    gray = 255;
                } else {
                    gray = 0;
                }
                // 新的ARGB
                int newColor = alpha | (gray << 16) | (gray << 8) | gray;
                pixels[width * i + j] = newColor;
            }
        }

        // The result is a new RGB_565 bitmap with no alpha channel. The input bitmap is left
        // unchanged.
        Bitmap newBmp = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);
        newBmp.setPixels(pixels, 0, width, 0, 0, width, height);

        return newBmp;
    }


    /**
     * 这里通过缩放后的图片宽度来确定缩放比例。
     */
    public static Bitmap resizeImage(Bitmap bitmap, int w, boolean islarge) {
        Bitmap BitmapOrg = bitmap;

        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();

        int newWidth = w;

        // Images already at most w pixels wide are returned as the same object, so nothing is ever
        // enlarged.
        if (width <= newWidth) {
            return bitmap;
        }

        if (!islarge) {
            // Keeps the aspect ratio using integer division. For example, 1152×300 with w = 576
            // gives a height of 150 and a scale of 0.5 on both axes.
            int newHeight = (height * newWidth) / width;

            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            // create a matrix for the manipulation
            Matrix matrix = new Matrix();
            // resize the Bitmap


            matrix.postScale(scaleWidth, scaleHeight);
            // recreate the new Bitmap
            Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width,
                    height, matrix, true);
            return resizedBitmap;
        } else {

            // When islarge is true, it crops the leftmost w columns at full height instead of
            // scaling.
            BitmapOrg = Bitmap.createBitmap(BitmapOrg, 0, 0, newWidth, height);

            return BitmapOrg;
        }

    }

    /***
     * 按固定的高度分割bitmap
     *
     */
    private List<Bitmap> cutBitmap(int height, Bitmap bit) {
        List<Bitmap> li = new ArrayList<>();
        Bitmap bitmap;
        int width = bit.getWidth();
        int bheight = bit.getHeight();
        int amount;
        boolean isaliquot = false;
        // amount is bheight divided by height, rounded up, and the last strip takes the remainder.
        // For example, 450 with a height of 200 is not an exact multiple, so amount is 3 and the
        // last strip is 450 − 400 = 50 rows high.
        if (bheight % height == 0)
            isaliquot = true;
        if (!isaliquot)
            amount = bheight / height + 1;
        else
            amount = bheight / height;

        for (int i = 0; i < amount; i++) {
            if (isaliquot) {
                bitmap = Bitmap.createBitmap(bit, 0, height * i, width, height);
                li.add(bitmap);
            } else {
                if (i == amount - 1) {
                    bitmap = Bitmap.createBitmap(bit, 0, height * i, width, bheight - height * i);
                } else {
                    bitmap = Bitmap.createBitmap(bit, 0, height * i, width, height);
                }
                li.add(bitmap);
            }
        }
        return li;
    }
}
