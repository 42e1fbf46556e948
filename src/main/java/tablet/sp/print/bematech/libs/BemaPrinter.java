package tablet.sp.print.bematech.libs;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import tablet.sp.print.bematech.utils.CodePage437Converter;
import tablet.sp.print.bematech.utils.CodePage850Converter;
import tablet.sp.print.bematech.utils.CodePage860Converter;
import tablet.sp.print.bematech.utils.CodePage862Converter;
import tablet.sp.print.bematech.utils.CodePage863Converter;
import tablet.sp.print.bematech.utils.CodePage865Converter;
import tablet.sp.print.bematech.utils.CodePage866Converter;
import tablet.sp.print.bematech.utils.CodePageConverter;
import tablet.sp.print.bematech.utils.PortInfo;
import timber.log.Timber;

/**
 * Drives a Bematech ESC/POS printer on the USB host port: the first attached device with a bulk
 * OUT endpoint. Text is encoded with the selected code page's converter.
 */
public class BemaPrinter {
    /** Widest image the 80 mm head prints, in dots. */
    private static final int MAX_WIDTH = 576;
    private static final int TIMEOUT = 5000;

    public enum DitherMethod {
        Floyd
    }

    /** Code pages, each with its number for ESC t. */
    public enum CodePage {
        CP437(0), CP850(2), CP860(3), CP863(4), CP865(5), CP862(15), CP866(17);

        final int escT;

        CodePage(int escT) {
            this.escT = escT;
        }
    }

    private final PortInfo portInfo;
    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint endpointOut;
    private CodePageConverter converter = new CodePage437Converter();

    public BemaPrinter(PortInfo portInfo) {
        this.portInfo = portInfo;
    }

    /**
     * Returns 0 when the printer is open; -1 when the port is not USB or no printer is attached,
     * -2 when permission is missing (it is asked for through the PortInfo's intent), -3 when the
     * device cannot be opened.
     */
    public int open() {
        UsbManager usbManager = portInfo.getUsbManager();
        if (usbManager == null || !"USB".equalsIgnoreCase(portInfo.getPortName()))
            return -1;
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface candidate = device.getInterface(i);
                for (int e = 0; e < candidate.getEndpointCount(); e++) {
                    UsbEndpoint endpoint = candidate.getEndpoint(e);
                    if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK
                            || endpoint.getDirection() != UsbConstants.USB_DIR_OUT)
                        continue;
                    if (!usbManager.hasPermission(device)) {
                        if (portInfo.getIntent() != null)
                            usbManager.requestPermission(device, portInfo.getIntent());
                        return -2;
                    }
                    connection = usbManager.openDevice(device);
                    if (connection == null)
                        return -3;
                    usbInterface = candidate;
                    endpointOut = endpoint;
                    connection.claimInterface(usbInterface, true);
                    write(new byte[]{0x1B, 0x40});
                    return 0;
                }
            }
        }
        return -1;
    }

    public void setCodePage(CodePage codePage) {
        switch (codePage) {
            case CP850: converter = new CodePage850Converter(); break;
            case CP860: converter = new CodePage860Converter(); break;
            case CP862: converter = new CodePage862Converter(); break;
            case CP863: converter = new CodePage863Converter(); break;
            case CP865: converter = new CodePage865Converter(); break;
            case CP866: converter = new CodePage866Converter(); break;
            default: converter = new CodePage437Converter(); break;
        }
        write(new byte[]{0x1B, 0x74, (byte) codePage.escT});
    }

    public void printText(String text) {
        write(converter.convert(text));
    }

    /**
     * Prints the bitmap centred as a raster image (GS v 0), scaled down to the head's width and
     * reduced to black and white with Floyd-Steinberg error diffusion.
     */
    public void printBmp(Bitmap bitmap, DitherMethod method) {
        int w = Math.min(bitmap.getWidth(), MAX_WIDTH);
        int h = Math.max(1, bitmap.getHeight() * w / Math.max(1, bitmap.getWidth()));
        Bitmap scaled = w == bitmap.getWidth() ? bitmap : Bitmap.createScaledBitmap(bitmap, w, h, true);
        int[] pixels = new int[w * h];
        scaled.getPixels(pixels, 0, w, 0, 0, w, h);
        float[] grey = new float[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            float lum = 0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c);
            // Transparent pixels print as paper.
            grey[i] = Color.alpha(c) < 128 ? 255f : lum;
        }
        int bytesPerRow = (w + 7) / 8;
        byte[] cmd = new byte[8 + bytesPerRow * h];
        cmd[0] = 0x1D;
        cmd[1] = 0x76;
        cmd[2] = 0x30;
        cmd[4] = (byte) (bytesPerRow & 0xFF);
        cmd[5] = (byte) (bytesPerRow >> 8);
        cmd[6] = (byte) (h & 0xFF);
        cmd[7] = (byte) (h >> 8);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                float old = grey[i];
                float value = old < 128 ? 0 : 255;
                float err = old - value;
                if (value == 0)
                    cmd[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                if (x + 1 < w) grey[i + 1] += err * 7 / 16;
                if (y + 1 < h) {
                    if (x > 0) grey[i + w - 1] += err * 3 / 16;
                    grey[i + w] += err * 5 / 16;
                    if (x + 1 < w) grey[i + w + 1] += err / 16;
                }
            }
        }
        write(new byte[]{0x1B, 0x61, 0x01});
        write(cmd);
        write(new byte[]{0x1B, 0x61, 0x00});
    }

    /** GS V 66 n: feeds n dots, then cuts. */
    public void paperCut(int feed) {
        write(new byte[]{0x1D, 0x56, 0x42, (byte) feed});
    }

    /** ESC p: pulses drawer pin 2 for about the given milliseconds. */
    public void openDrawer(int millis) {
        byte t = (byte) Math.min(255, millis / 2);
        write(new byte[]{0x1B, 0x70, 0x00, t, t});
    }

    public void close() {
        if (connection != null) {
            connection.releaseInterface(usbInterface);
            connection.close();
            connection = null;
        }
    }

    private void write(byte[] data) {
        if (connection == null)
            return;
        for (int offset = 0; offset < data.length; offset += 16384) {
            int length = Math.min(16384, data.length - offset);
            byte[] chunk = new byte[length];
            System.arraycopy(data, offset, chunk, 0, length);
            if (connection.bulkTransfer(endpointOut, chunk, length, TIMEOUT) < 0)
                Timber.w("Bematech: bulk transfer failed");
        }
    }
}
