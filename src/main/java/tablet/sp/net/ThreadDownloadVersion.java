/*
 * Downloads a new build of the application package into private storage and hands it to the system
 * installer. onPreExecute takes a partial wake lock and shows a progress dialog. doInBackground
 * streams the file over HTTP while publishing a percentage, then checks that the package has this
 * app's name and signatures, deleting it otherwise. onPostExecute releases the lock, closes the
 * dialog and either starts the install screen or shows a toast: one message for a missing or
 * rejected file, another for a failed transfer.
 */
package tablet.sp.net;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import tablet.sp.R;
import tablet.sp.widgets.LoadingDialog;

public class ThreadDownloadVersion extends AsyncTask<Void, Integer, Boolean> {
    private final AppCompatActivity context;
    private final String pathFile;
    private LoadingDialog mLoadingDialog;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Set by a non-200 status or a failed signature check. An I/O failure leaves it false, which
     * selects the lost-connection message.
     */
    private boolean errorArchivo = false;

    public ThreadDownloadVersion(AppCompatActivity context){
        this.context = context;
        // Fixed target under the app's files directory, so each download overwrites the same file.
        this.pathFile = context.getFilesDir() + "/apk/" + "TabletSP.apk";
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Keeps the CPU running during the download even if the screen turns off. The lock has no
        // timeout, so it stays held until onPostExecute releases it.
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        mWakeLock.acquire();

        mLoadingDialog = new LoadingDialog(context);
        mLoadingDialog.setText(this.context.getString(R.string.vesion_descargando));
        mLoadingDialog.show();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Shows the dialog again if it was closed, so progress stays visible.
        if(!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        mLoadingDialog.setText(this.context.getString(R.string.vesion_descargando_, values[0]));
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        URL url;
        HttpURLConnection httpConn;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            url = new URL("http://updates.example/TabletSPoint/files/TabletSP.apk");
            httpConn = (HttpURLConnection) url.openConnection();
            httpConn.connect();
            int responseCode = httpConn.getResponseCode();
            // Only HTTP 200 starts the transfer; any other status sets errorArchivo and skips the
            // signature check.
            if (responseCode == HttpURLConnection.HTTP_OK) {

                int fileLength = httpConn.getContentLength();

                inputStream = httpConn.getInputStream();
                // Creates the apk directory on first use, since FileOutputStream fails when the
                // parent directory is missing.
                new File(pathFile).getParentFile().mkdirs();
                outputStream = new FileOutputStream(pathFile);

                byte[] buffer = new byte[4096];
                int data;
                long total = 0;
                while ((data = inputStream.read(buffer)) != -1) {
                    total += data;
                    // Without a content length, progress is estimated against a fixed size
                    if (fileLength == -1) {
                        publishProgress((int) ((total * 100) / 2097150));
                    } else if (fileLength > 0) {
                        publishProgress((int) ((total * 100) / fileLength));
                    }
                    outputStream.write(buffer, 0, data);
                }
            } else {
                errorArchivo = true;
                return false;
            }
        } catch (IOException e) {
            // An I/O failure returns false with errorArchivo still false; the finally block then
            // closes whichever streams were opened.
            return false;
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ex) {
                Log.d("error", ex.getMessage());
            }
        }
        // Runs only after a complete transfer. A package that can't be parsed or is signed
        // differently is deleted, so it is not offered for install.
        if (!firmaCoincide()) {
            new File(pathFile).delete();
            errorArchivo = true;
            return false;
        }
        return true;
    }

    /**
     * True only when the archive parses, has at least one signature, carries this app's package
     * name, and its signature array equals the installed one element by element in order. A
     * missing installed package also gives false.
     */
    private boolean firmaCoincide() {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo descargado = pm.getPackageArchiveInfo(pathFile, PackageManager.GET_SIGNATURES);
            PackageInfo instalado = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (descargado == null || descargado.signatures == null || descargado.signatures.length == 0
                    || instalado.signatures == null) {
                return false;
            }
            return context.getPackageName().equals(descargado.packageName)
                    && Arrays.equals(descargado.signatures, instalado.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    @Override
    protected void onPostExecute(Boolean values) {
        mWakeLock.release();
        mLoadingDialog.dismiss();
        if(values && new File(pathFile).exists()) {
            Uri path = Uri.fromFile(new File(pathFile));
            // From API 24 a file URI can't be passed to another app, so a content URI is built
            // through the FileProvider, and read permission is granted below.
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                path = FileProvider.getUriForFile(this.context, "tablet.sp.provider", new File(pathFile));
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, path);
            intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
            intent.setDataAndType(path, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        }else{
            if(errorArchivo){
                Toast.makeText(context, context.getString(R.string.el_archivo_de_instalacion_no_esta_disponible), Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(context, context.getString(R.string.se_perdio_la_conexion_durante_la_descarga_de_la_nueva_version), Toast.LENGTH_LONG).show();
            }
        }
    }
}
