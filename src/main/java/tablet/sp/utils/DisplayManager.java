package tablet.sp.utils;

import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

/**
 * Reads the default display's size, density and DPI and logs them. Only the constructors call
 * setup(), so the fields hold the values from construction time.
 */
public class DisplayManager {
    public static final String TAG = "DisplayManager";

    public int width;           // Ancho de pantalla
    public int height;          // Alto de pantalla

    public int orientation;

    public int widthPixels;     // Ancho en píxeles

    private int heightPixels;   // Alto en píxeles

    public int densityDpi;      // Densidad de la pantalla en DPI
    private float xdpi;          // píxeles por pulgada en el eje X
    private float ydpi;          // píxeles por pulgada en el eje y

    private Display display;                // Información de la pantalla/monitor
    private DisplayMetrics metrics;         // Información de las métricas de la pantalla

    private int screenHeight;
    private int screenWidth;

    /**
     * Both constructors do the same work. metrics must be filled before setup() runs, because
     * setup() copies from it.
     */
    public DisplayManager(FragmentActivity contexto){
        display = contexto.getWindowManager().getDefaultDisplay();
        //CÁLCULO DE LAS MÉTRICAS DE LA PANTALLA
        metrics = new DisplayMetrics();
        contexto.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        setup();
    }

    public DisplayManager(AppCompatActivity contexto){
        display = contexto.getWindowManager().getDefaultDisplay();
        //CÁLCULO DE LAS MÉTRICAS DE LA PANTALLA
        metrics = new DisplayMetrics();
        contexto.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        setup();
    }

    private void setup(){
        Log.i(TAG,"Pantalla          = "+display.getName());

        Point point = new Point();          // Display Point
        // getSize, the metrics and display.getWidth/getHeight come from separate calls, so the
        // three sets of values need not match.
        display.getSize(point);
        // MEDIDAS DE LA PANTALLA
        width = point.x;
        height = point.y;

        Log.i(TAG,"Ancho             = "+width);
        Log.i(TAG,"Alto              = "+height);

        heightPixels = metrics.heightPixels;    // Alto en píxeles
        widthPixels = metrics.widthPixels;        // Ancho en píxeles

        densityDpi = metrics.densityDpi;  // Densidad de la pantalla en DPI

        xdpi = metrics.xdpi;              // píxeles por pulgada en el eje X
        ydpi = metrics.ydpi;              // píxeles por pulgada en el eje Y

        Log.i(TAG,"Ancho en p\u00edxeles  = "+widthPixels);
        Log.i(TAG,"Alto en p\u00edxeles   = "+heightPixels);
        Log.i(TAG,"Densidad dpi      = "+densityDpi);
        Log.i(TAG,"x dpi             = "+xdpi);
        Log.i(TAG,"y dpi             = "+ydpi);

        // These values are logged beside width/height so they can be compared with them.
        screenHeight = display.getHeight();
        screenWidth = display.getWidth();

        Log.i(TAG,"Alto de pantalla  = "+screenHeight);
        Log.i(TAG,"Ancho de pantalla = "+screenWidth);
    }
}
