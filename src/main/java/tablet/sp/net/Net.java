/*
 * Checks network connectivity and reports device and license state to a server. isOnline scans the
 * networks for one in CONNECTED state and can prompt the user to open the mobile-data or Wi-Fi
 * settings. ConnectedServer reads license and folio data from tab_config and sends it, with device
 * identifiers, through the Retrofit API. It records the server's version in tab_versiones and acts
 * on the returned code: it rewrites the license file, starts a backup that ThreadDB mails out, or
 * empties the local tables. When the call fails, the last stored server version still decides
 * whether the new-version banner is shown.
 */
package tablet.sp.net;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tablet.sp.Activity_Frame;
import tablet.sp.Activity_Verificador;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.bean.BeanVenta;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.admin.config.Respaldo;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.restmodel.ResponseConnectApp;
import tablet.sp.net.retrofit.restmodel.model.ConnectApp;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.LocaleManager;
import tablet.sp.utils.SessionManager;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Net {

    /**
     * Returns true when any network reports CONNECTED. When none does and viewAlerta is true, it
     * also shows a warning; the dialog does not block, so false is returned immediately.
     */
    public static boolean isOnline(AppCompatActivity context, boolean viewAlerta){
        ConnectivityManager con =(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean bandera = false;
        // One connected network is enough: the loop keeps scanning, but the result can't return to
        // false.
        Network[] networks = con.getAllNetworks();
        for (Network network : networks) {
            NetworkInfo networkArray = con.getNetworkInfo(network);
            if (networkArray.getState().equals(NetworkInfo.State.CONNECTED)) {
                bandera = true;
            }
        }

        if(!bandera) {
            if(viewAlerta) {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.la_aplicacion_requiere_conexion_a_internet))
                        .setCancelText(context.getString(R.string.datos_moviles))
                        .setConfirmText(context.getString(R.string.wifi))
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // The cancel button is labelled for mobile data and opens the data
                                // roaming settings screen.
                                context.startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                            }
                        })
                        .show();
            }
        }
        return bandera;
    }

    /**
     * Same check as the overload above, but the warning is always shown when no network is
     * connected.
     */
    public static boolean isOnline(Context context){
        ConnectivityManager con =(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean bandera = false;
        Network[] networks = con.getAllNetworks();
        for (Network network : networks) {
            NetworkInfo networkArray = con.getNetworkInfo(network);
            if (networkArray.getState().equals(NetworkInfo.State.CONNECTED)) {
                bandera = true;
            }
        }

        if(!bandera) {
            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(context.getString(R.string.la_aplicacion_requiere_conexion_a_internet))
                    .setCancelText(context.getString(R.string.datos_moviles))
                    .setConfirmText(context.getString(R.string.wifi))
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            context.startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    })
                    .show();
        }
        return bandera;
    }


    /**
     * pantalla 8 means the caller is Activity_Verificador and any other value means
     * Activity_Frame; the context is cast to that type when the new-version banner is shown.
     * Nothing is sent when tab_config has no row.
     */
    public void ConnectedServer(final AppCompatActivity context, int pantalla) {
        ConnectApp connectApp = new ConnectApp();
        // This cursor is closed as soon as enqueue returns; the callback opens the database again
        // itself and never touches it.
        Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT max_folio_ped, id_lic, id_cuenta FROM tab_config", null);
        if (c.moveToFirst()) {
            String ultimoFolio = c.getString(c.getColumnIndexOrThrow("max_folio_ped"));
            connectApp.language = LocaleManager.getInstance().getLocaleLanguage(SessionManager.getInstance().getIdIdioma());
            connectApp.id_lic = c.getInt(c.getColumnIndexOrThrow("id_lic"));
            connectApp.id_cuenta = c.getInt(c.getColumnIndexOrThrow("id_cuenta"));
            connectApp.seriepda_app = App.GetAndroidId(context);
            connectApp.manufactura = Build.MANUFACTURER;
            connectApp.modelo = Build.MODEL;
            connectApp.producto = Build.PRODUCT;
            connectApp.max_folio_ped = ultimoFolio;
            // The stored folio is parsed as an int and replaced by the result of
            // BeanVenta.getFolioPed; a null or non-numeric max_folio_ped throws
            // NumberFormatException here.
            connectApp.max_folio_ped = BeanVenta.getFolioPed(Integer.parseInt(connectApp.max_folio_ped));
            // The local version code and name here are repeated in the tab_versiones insert and in
            // the banner comparisons below, so all of them must change together.
            connectApp.version_code = 248;
            connectApp.version_name = "1.3.230";

            BaseClient
                    .getApiService()
                    .connect_app(
                            connectApp.language,
                            connectApp.id_cuenta,
                            connectApp.id_lic,
                            connectApp.seriepda_app,
                            connectApp.version_code,
                            connectApp.version_name,
                            connectApp.manufactura,
                            connectApp.modelo,
                            connectApp.producto,
                            connectApp.max_folio_ped
                    )
                    .enqueue(new Callback<ResponseConnectApp>() {
                        @Override
                        public void onResponse(Call<ResponseConnectApp> call, Response<ResponseConnectApp> response) {
                            // Non-successful HTTP responses are ignored: no version row, no banner
                            // and no dialog.
                            if (response.isSuccessful()) {
                                // Records each successful check: local version, server version,
                                // id_sinc 1 and the current date from FechaManager. onFailure
                                // later reads the newest of these rows.
                                SQLiteStatement stmt = DatabaseManager.getInstance().openDatabase()
                                        .compileStatement("INSERT INTO tab_versiones(version_code_local, version_name_local, version_code_server, version_server, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?)");
                                stmt.bindLong(1, 248L);
                                stmt.bindString(2, "1.3.230");
                                stmt.bindLong(3, response.body().version_code);
                                stmt.bindString(4, response.body().version_name);
                                stmt.bindLong(5, 1);
                                stmt.bindString(6, FechaManager.getdate());
                                stmt.executeInsert();
                                stmt.close();
                                DatabaseManager.getInstance().closeDatabase();

                                // A server code above the local 248, e.g. 250, makes
                                // txtNuevaVersion visible on the calling screen; an equal or lower
                                // code leaves the banner as it is.
                                if (response.body().version_code > 248) {
                                    if(pantalla == 8){
                                        ((Activity_Verificador)context).txtNuevaVersion.setVisibility(View.VISIBLE);
                                    }else{
                                        ((Activity_Frame) context).txtNuevaVersion.setVisibility(View.VISIBLE);
                                    }
                                }

                                switch (response.body().code) {
                                    case 200: {
                                        // If the app already holds exactly two license values,
                                        // they are kept and only the server date comes from the
                                        // response; otherwise the name and expiry from the
                                        // response are used as well.
                                        String[] datosLicenciaProps = ((App)context.getApplication()).getLicenciaTxt();

                                        String fechaLicencia = response.body().name_licencia;
                                        String fechaVigencia = response.body().fecha_vencimiento;
                                        String fechaServer = response.body().fecha_actual;

                                        if(datosLicenciaProps.length == 2) {
                                            fechaLicencia = datosLicenciaProps[0];
                                            fechaVigencia = datosLicenciaProps[1];
                                        }
                                        FileOutputStream fos = null;
                                        try {
                                            fos = context.openFileOutput("licenciapos.txt", Context.MODE_PRIVATE);
                                            // The private file is overwritten with three fields
                                            // joined by '#': license name, expiry and server date.
                                            String text = fechaLicencia + "#" + fechaVigencia + "#" + fechaServer;
                                            fos.write(text.getBytes());
                                            fos.close();
                                        } catch (IOException ex) {
                                            ex.printStackTrace();
                                        }
                                        break;
                                    }
                                    case 204: {
                                        // Code 204 asks for a backup. ThreadDB makes the database
                                        // copy off the UI thread and mails it to correos_backups
                                        // using the SMTP host and credentials from the response.
                                        new ThreadDB(context, response.body().correos_backups, response.body().host, response.body().user, response.body().pass).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        break;
                                    }
                                    // Code 409 empties every table whose name starts with tab but
                                    // keeps the schema. With no break, it falls through to the
                                    // default dialog, whose confirm handler finishes the activity
                                    // for 409 only.
                                    case 409: {
                                        final SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                                        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name LIKE 'tab%'", null);
                                        while (c.moveToNext()) {
                                            // Table names come from sqlite_master, so the wipe
                                            // covers whichever tab tables exist at that moment.
                                            db.execSQL("DELETE FROM " + c.getString(0));
                                        }
                                        c.close();
                                        DatabaseManager.getInstance().closeDatabase();
                                    }
                                    default: {
                                        // Every code other than 200 and 204 ends here and shows
                                        // the server's msg with a continue button.
                                        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                                .setTitleText(response.body().msg)
                                                .setConfirmText(context.getString(R.string.continuar))
                                                .setConfirmClickListener(sweetAlertDialog -> {
                                                    sweetAlertDialog.dismissWithAnimation();
                                                    if (response.body().code == 409) {
                                                        context.finish();
                                                    }
                                                })
                                                .show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseConnectApp> call, Throwable t) {
                            // With no server answer, the newest tab_versiones row is used instead.
                            // If its stored server code exceeds 248 the banner is shown anyway;
                            // with no rows, nothing changes.
                            boolean nuevaVersionBandera = false;
                            Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT version_code_server FROM tab_versiones ORDER BY _id DESC LIMIT 1", null);
                            if (c.moveToFirst()) {
                                int version_code_server = c.getInt(c.getColumnIndexOrThrow("version_code_server"));
                                if (version_code_server > 248) {
                                    nuevaVersionBandera = true;
                                }
                            }
                            c.close();
                            DatabaseManager.getInstance().closeDatabase();

                            if (nuevaVersionBandera) {
                                if(pantalla == 8){
                                    ((Activity_Verificador)context).txtNuevaVersion.setVisibility(View.VISIBLE);
                                }else{
                                    ((Activity_Frame) context).txtNuevaVersion.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
        }
        c.close();
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Starts a backup-and-mail run directly, without the server check, on the thread pool.
     */
    public void initThreadDB(Context context, String correos_backups, String host, String user, String pass){
        Net.ThreadDB mThreadBD = new ThreadDB(context, correos_backups, host, user, pass);
        mThreadBD.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Copies the database in the background and, back on the UI thread, mails the copy as an
     * attachment. As an inner class, each instance keeps a reference to its Net.
     */
    public class ThreadDB extends AsyncTask<Void, Integer, Boolean> {
        private File backupDB;
        private Context context;
        private String correos_backups, host, user, pass;

        ThreadDB(Context context, String correos_backups, String host, String user, String pass) {
            this.context = context;
            this.correos_backups = correos_backups;
            this.host = host;
            this.user = user;
            this.pass = pass;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // The backup file is kept in backupDB. The returned boolean is always true, so
            // onPostExecute decides by testing backupDB for null instead.
            Respaldo mRespaldo = new Respaldo();
            backupDB = mRespaldo.iniciarRespaldo(context);
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean values) {
            super.onPostExecute(values);

            if(backupDB != null) {
                try {
                    // The Mail constructor first loads the tab_config settings. Its host, port and
                    // credentials are then replaced with the values from the response, the port is
                    // fixed at 465 and the dialog is turned off, so this send shows no dialog or
                    // result alert.
                    Mail m = new Mail(context);

                    m.host = host;
                    m.port = "465";
                    m.user = user;
                    m.pass = pass;
                    m.viewLoading = false;

                    String[] partes = correos_backups.split(",");
                    int count = 0;
                    m.destinos = new String[partes.length];
                    for (String part : partes) {
                        m.destinos[count++] = part;
                    }

                    m.correoSalida = m.user;
                    m.subject = context.getString(R.string.app_name);
                    m.body = context.getString(R.string.solicutud_de_respaldo_por_parte_de_msp);

                    // The attachment is named after the license id from SessionManager, e.g.
                    // Backup_id_lic_12.db, whatever the backup file on disk is called.
                    String fileName = "Backup_id_lic_" + SessionManager.getInstance().getIdLic() + ".db";
                    m.addAttachment(backupDB.getAbsolutePath(), fileName);
                    // Returns at once; delivery runs in Mail's own task, and a failure there
                    // reaches no user because viewLoading is false.
                    m.send();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
