package tablet.sp.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.VectorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import tablet.sp.R;
import tablet.sp.lifecycle.LifecycleObserver;
import tablet.sp.utils.compress.ImageUtil;

import timber.log.Timber;

/**
 * Most methods read the current activity from LifecycleObserver and use it without a null check,
 * so they need a live activity.
 */
public class BitmapUtils {

    public static final String TAG = "BitmapUtils";
    public static String PATH;
    public static String PATH2;

    // --------------------------------------Directorios a utilizar-------------------------------------------------
    public static final String FOLDER_IMAGES = "Images";
    public static final String FOLDER_IMAGES_TMP = "ImagesTemp";
    // ------------------------------------------------------------------------------------------------------------

    public static Bitmap getBitmapFromUri(Uri uri) {
        // Returns null when the URI cannot be opened or the stream does not decode.
        Activity activity = LifecycleObserver.getInstance().currentActivity.get();
        Bitmap bitmap = null;
        try (InputStream inputStream = activity.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            Timber.tag(TAG).e(e);
        }
        return bitmap;
    }

    /**
     * Guarda el archivo bitmap en el directorio de archivos de la app y comprime la imagen
     *
     * @param bitmap    Imagen
     * @param imageName Nombre para la imagen comprimida
     */
    public static void saveBitmapImage(Bitmap bitmap, String imageName) {
        // Writes a full PNG to ImagesTemp, then compresses it into Images under the same name. The
        // compression step runs even if the write failed.
        Activity activity = LifecycleObserver.getInstance().currentActivity.get();
        //Crea la carpeta de imagenes en la ruta files de la app
        final File dirImage = new File(activity.getFilesDir(), FOLDER_IMAGES);
        // A failed mkdirs only skips the log. The write below then fails and is logged.
        if (!dirImage.exists() && dirImage.mkdirs()) {
            Timber.tag(TAG).d("Created directory: %s", dirImage.getAbsolutePath());
        }
        final File dirImageTmp = new File(activity.getFilesDir(), FOLDER_IMAGES_TMP);
        if (!dirImageTmp.exists() && dirImageTmp.mkdirs()) {
            Timber.tag(TAG).d("Created directory: %s", dirImageTmp.getAbsolutePath());
        }
        FileOutputStream fileOutputStream = null;
        try {
            //Guarda temporalmente la imagen sin comprimir en la carpeta ImagesTemp
            File fileImage = new File(dirImageTmp, imageName);
            fileOutputStream = new FileOutputStream(fileImage);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } catch (FileNotFoundException e) {
            Timber.tag(TAG).e(e);
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                Timber.tag(TAG).e(e);
            }
        }
        //Comprime la imagen guardada en la carpeta ImagesTemp y la guarda en la carpeta Images
        compressImage(activity, dirImage, dirImageTmp, imageName);
    }

    /**
     * Guarda el archivo bitmap en el directorio de archivos de la app y comprime la imagen
     *
     * @param bitmap    Imagen
     * @param imageName Nombre para la imagen comprimida
     */
    public static void saveBitmapImageLogo(Bitmap bitmap, String imageName) {
        // Same as saveBitmapImage but bounded to 360 instead of 128. Both write into Images, so a
        // logo and an image with the same name replace each other.
        Activity activity = LifecycleObserver.getInstance().currentActivity.get();
        //Crea la carpeta de imagenes en la ruta files de la app
        final File dirImage = new File(activity.getFilesDir(), FOLDER_IMAGES);
        if (!dirImage.exists() && dirImage.mkdirs()) {
            Timber.tag(TAG).d("Created directory: %s", dirImage.getAbsolutePath());
        }
        final File dirImageTmp = new File(activity.getFilesDir(), FOLDER_IMAGES_TMP);
        if (!dirImageTmp.exists() && dirImageTmp.mkdirs()) {
            Timber.tag(TAG).d("Created directory: %s", dirImageTmp.getAbsolutePath());
        }
        FileOutputStream fileOutputStream = null;
        try {
            //Guarda temporalmente la imagen sin comprimir en la carpeta ImagesTemp
            File fileImage = new File(dirImageTmp, imageName);
            fileOutputStream = new FileOutputStream(fileImage);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } catch (FileNotFoundException e) {
            Timber.tag(TAG).e(e);
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                Timber.tag(TAG).e(e);
            }
        }
        //Comprime la imagen guardada en la carpeta ImagesTemp y la guarda en la carpeta Images
        compressImageLogo(activity, dirImage, dirImageTmp, imageName);
    }

    /**
     * Output is bounded to 128x128 and written to Images. Quality 85 does not affect PNG output.
     */
    private static void compressImage(Activity activity, File dirImage, final File dirImageTmp, String imageName) {
        //Comprime la imagen guardada en la carpeta ImagesTemp y la guarda en la carpeta Images con setMaxWidth(128) y setMaxHeight(128)
        try {
            new Compressor(activity)
                    .setMaxWidth(128)
                    .setMaxHeight(128)
                    .setQuality(85)
                    .setCompressFormat(Bitmap.CompressFormat.PNG)
                    .setDestinationDirectoryPath(dirImage.getAbsolutePath())
                    .compressToFile(new File(dirImageTmp, imageName));
        } catch (IOException e) {
            Timber.tag(TAG).e(e);
        }
    }

    private static void compressImageLogo(Activity activity, File dirImage, final File dirImageTmp, String imageName) {
        //Comprime la imagen guardada en la carpeta ImagesTemp y la guarda en la carpeta Images con setMaxWidth(360) y setMaxHeight(360)
        try {
            new Compressor(activity)
                    .setMaxWidth(360)
                    .setMaxHeight(360)
                    .setQuality(85)
                    .setCompressFormat(Bitmap.CompressFormat.PNG)
                    .setDestinationDirectoryPath(dirImage.getAbsolutePath())
                    .compressToFile(new File(dirImageTmp, imageName));
        } catch (IOException e) {
            Timber.tag(TAG).e(e);
        }
    }

    /**
     * Obtiene el archivo de la imagen basado en su imageName y lo decodifica en un Bitmap.
     *
     * @param imageName Nombre de la imagen.
     * @return Si la imagen existe, devuelve un Bitmap con la imagen decodificada; si no existe, devuelve null;
     * si ocurre un error, devuelve la imagen por defecto.
     */
    public static Bitmap getImageBitmap(String imageName) {
        // Three outcomes: null if the file is missing, whatever decodeFile returns (null if
        // undecodable), and categ256 only when an exception is thrown.
        Activity activity = LifecycleObserver.getInstance().currentActivity.get();
        try {
            File imageFile = getImageFile(imageName);
            if (!imageFile.exists()) {
                return null;
            }
            return BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        } catch (Exception e) {
            return ((BitmapDrawable) Objects.requireNonNull(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.categ256, activity.getTheme()))).getBitmap();
        }
    }

    /**
     * Obtiene el archivo de la imagen basado en su imageName desde el directorio FOLDER_IMAGES.
     *
     * @param imageName Nombre de la imagen.
     * @return El archivo de la imagen.
     */
    public static File getImageFile(String imageName) {
        Activity activity = LifecycleObserver.getInstance().currentActivity.get();
        // Resolves to the same Images folder that the save methods write to.
        return new File(activity.getFilesDir() + "/" + FOLDER_IMAGES, imageName);
    }

    /**
     * Centra una imagen en un Bitmap con un ancho mayor al de la imagen
     *
     * @param source Bitmap
     * @return Bitmap
     */
    public static Bitmap createAndCenterBitmap(Bitmap source) {
        // Adds 50 px of white margin on each side; for example, 200x80 becomes 300x80 with the
        // source drawn at x=50.
        int desiredWidth = source.getWidth() + 100;
        int desiredHeight = source.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE); // Establecer fondo blanco

        int x = (bitmap.getWidth() - source.getWidth()) / 2;
        int y = 0;
        canvas.drawBitmap(source, x, y, null);
        return bitmap;
    }

    /**
     * Obtiene un BitmapDescriptor de un VectorDrawable
     *
     * @param context    Contexto
     * @param vectorResId ID del VectorDrawable
     * @return BitmapDescriptor
     */
    public static BitmapDescriptor getBitmapDescriptor(Context context, int vectorResId) {
        // Throws ClassCastException if the resource is not a VectorDrawable. setBounds is required
        // before draw, or nothing is rendered.
        VectorDrawable vectorDrawable = (VectorDrawable) context.getDrawable(vectorResId);
        int h = vectorDrawable.getIntrinsicHeight();
        int w = vectorDrawable.getIntrinsicWidth();

        vectorDrawable.setBounds(0, 0, w, h);

        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        vectorDrawable.draw(canvas);

        return BitmapDescriptorFactory.fromBitmap(bm);
    }

    /**
     * Obtiene un BitmapDescriptor de un Bitmap
     *
     * @param context    Contexto
     * @param vectorResId ID del Bitmap
     */
    public static BitmapDescriptor getBitmapDescriptorBitmap(Context context, int vectorResId) {
        // Same as getBitmapDescriptor, but the resource must be a BitmapDrawable.
        BitmapDrawable vectorDrawable = (BitmapDrawable) context.getDrawable(vectorResId);
        int h = vectorDrawable.getIntrinsicHeight();
        int w = vectorDrawable.getIntrinsicWidth();

        vectorDrawable.setBounds(0, 0, w, h);

        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        vectorDrawable.draw(canvas);

        return BitmapDescriptorFactory.fromBitmap(bm);
    }

    /**
     * The first decode reads only the dimensions, without allocating pixels. inJustDecodeBounds
     * must be reset to false, or the second decode also returns no bitmap.
     */
    public static Bitmap decodeSampledBitmapFromFile(String imgPath, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);

        options.inSampleSize = ImageUtil.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imgPath, options);
    }

    /**
     * Inserta la foto en la galería y elimina el archivo recién creado si así se indica
     *
     * @param context          Contexto
     * @param bitmap           Bitmap
     * @param type             Indica si se elimina el archivo recién guardado
     * @param takenPictureData Uri de la foto tomada
     * @return Ruta de la foto tomada
     */
    public static String deleteLastPhotoTaken(Context context, Bitmap bitmap, boolean type, Uri takenPictureData) {
        // Returns an empty string when no path resolves or when the new file is deleted.
        String imgSavedLocation = "";
        // insertImage returns null on failure. In that case the path is taken from
        // takenPictureData instead.
        String imagePathSaved = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);

        if (imagePathSaved != null) {
            // Busca la ruta del archivo de la imagen insertada
            Cursor imageCursor = context.getContentResolver().query(Uri.parse(imagePathSaved), null, null, null, null);
            if (imageCursor != null && imageCursor.moveToFirst()) {
                String fileDirectoryPlusName = imageCursor.getString(imageCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                File file = new File(fileDirectoryPlusName);
                // Deletes only when type is true and the file changed within the last 30000 ms (30
                // s). Otherwise its path is returned.
                if (type && file.exists() && (file.lastModified() > (System.currentTimeMillis() - 30000L)))
                    file.delete();
                else
                    imgSavedLocation = fileDirectoryPlusName;
                imageCursor.close();
            } else {
                // When the inserted row cannot be read, the content URI string is returned instead
                // of a file path.
                imgSavedLocation = imagePathSaved;
                if (imageCursor != null) {
                    imageCursor.close();
                }
            }

        } else {
            // Obtiene la ruta a partir del Uri de la foto tomada
            final String[] filePathColumn = {MediaStore.Images.Media.DATA};
            try (Cursor imageCursor = context.getContentResolver().query(takenPictureData,
                    filePathColumn, null, null, null)) {
                if (imageCursor != null) {
                    int columnIndex = imageCursor.getColumnIndexOrThrow(filePathColumn[0]);
                    if (imageCursor.moveToFirst()) {
                        imgSavedLocation = imageCursor.getString(columnIndex);
                    }
                }
            }
        }
        return imgSavedLocation;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, String currentPhotoPath) {
        // Only 90, 180 and 270 orientations rotate. Other values, a missing tag or an unreadable
        // file leave the bitmap unchanged.
        int angle = 0;
        try {
            final String attOrientation = "Orientation";
            ExifInterface exif = new ExifInterface(currentPhotoPath);
            String orientString = exif.getAttribute(attOrientation);
            int orientation = orientString != null ? Integer.parseInt(orientString) : ExifInterface.ORIENTATION_NORMAL;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) angle = 90;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) angle = 180;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_270) angle = 270;
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (angle != 0) {
            Matrix mat = new Matrix();
            // Rotates about the centre. For 90 or 270 the result swaps width and height, so
            // 400x300 becomes 300x400.
            mat.setRotate(angle, bitmap.getWidth() / (float) 2, bitmap.getHeight() / (float) 2);
            bitmap = android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);
        }
        return bitmap;
    }

    /**
     * The file path behind a content Uri (the MediaStore DATA column), or the Uri's own path.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null) return path;
            }
        }
        return uri.getPath();
    }

}
