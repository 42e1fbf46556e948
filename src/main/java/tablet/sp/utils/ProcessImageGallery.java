/*
 * Resolves a gallery image URI to a file path on a background thread, then decodes it, shows it in
 * an ImageView and hands the bitmap to the form fragment that started the task. The type passed to
 * the constructor must match the fragment's class, because onPostExecute casts the fragment
 * according to it. The resolved path is also written to the shared static BitmapUtils.PATH.
 */
package tablet.sp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.File;

import tablet.sp.frag.admin.admin.modificadores.Modificadores_Agregar;
import tablet.sp.frag.admin.admin.paquetes.Paquetes_Agregar;
import tablet.sp.frag.admin.admin.productos.Productos_Agregar;
import tablet.sp.frag.admin.admin.usuarios.Usuarios_Agregar;
import tablet.sp.frag.admin.config.Config_Lite;
import tablet.sp.frag.instalacion.AccountLite;

public class ProcessImageGallery extends AsyncTask<Void, Void, File> {

    /**
     * Type codes choose which fragment class receives the bitmap in onPostExecute.
     */
    public final static int INSTALACION  = 1;
    public final static int CONFIGURACION= 2;
    public final static int PRODUCTOS   = 3;
    public final static int USUARIOS    = 4;
    public final static int MODIFICADOR = 5;
    public final static int PAQUETES    = 6;

    private int TYPE;
    private Fragment context;
    private ImageView ivImage;
    private Uri imageUri;

    public ProcessImageGallery( Fragment context, ImageView ivImage, Uri imageUri, int type ) {
        this.context    = context;
        this.ivImage    = ivImage;
        this.imageUri   = imageUri;
        this.TYPE       = type;
    }

    @Override
    protected File doInBackground(Void... params) {

        File file = null;

        try {

            // Any failure while resolving the path is logged and leaves file null, and
            // onPostExecute then does nothing.
            file            = new File(BitmapUtils.getRealPathFromURI(context.getContext(), imageUri));
            BitmapUtils.PATH= file.getAbsolutePath();

        }catch (Exception ex){
            Log.w("Error", ex.getMessage());
        }

        return file;
    }

    @Override
    protected void onPostExecute(File file) {

        if ( file != null )
        {
            // Decoding happens here on the main thread; the background step only resolves the
            // path.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            ivImage.setImageBitmap(bitmap);

            // A type outside 1 to 6 still shows the image but gives the bitmap to no fragment.
            switch (TYPE){
                case INSTALACION:
                    ((AccountLite)context).setBitmap(bitmap);
                    break;
                case CONFIGURACION:
                    ((Config_Lite)context).setBitmap(bitmap);
                    break;
                case PRODUCTOS:
                    ((Productos_Agregar)context).setBitmap(bitmap);
                    break;
                case USUARIOS:
                    ((Usuarios_Agregar)context).setBitmap(bitmap);
                    break;
                case MODIFICADOR:
                    ((Modificadores_Agregar)context).setBitmap(bitmap);
                    break;
                case PAQUETES:
                    ((Paquetes_Agregar)context).setBitmap(bitmap);
                    break;
            }
        }
    }

}
