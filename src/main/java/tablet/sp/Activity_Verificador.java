/*
 * Runs a price-checker screen: a barcode typed through the scanner field or read by the camera
 * scanner is stored in codigo_barras, and a background loop picks it up, looks the product up in
 * the local database and shows its name and tax-inclusive price. The shared code is only read or
 * written under a lock on the activity. Each resume starts a full synchronization and a new loop,
 * and each pause stops the loop through its isLive flag. On creation the action bar is filled and
 * a stored push message is opened.
 */
package tablet.sp;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.Objects;

import tablet.sp.db.DBConn;
import tablet.sp.db.DatabaseManager;
import tablet.sp.net.Net;
import tablet.sp.net.ThreadDownloadVersion;
import tablet.sp.net.ThreadSincro;
import tablet.sp.notificacion.Activity_Push_Message;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.SessionManager;

/**
 * Handles clicks on the new-version label and the camera-scan button.
 */
public class Activity_Verificador extends AppCompatActivity implements View.OnClickListener {

    public App app;

    public TextView txtNuevaVersion;

    private EditText txtScanner;
    /**
     * Pending barcode written on the UI thread and taken by the background loop; an empty string
     * means there is nothing to look up.
     */
    private String codigo_barras = "";

    /**
     * Current lookup loop; replaced on each resume and cleared on pause, so a finishing loop can
     * tell whether it is still current.
     */
    private ThreadLive threadLive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = (App) getApplication();
        app.setLenguaje(this);

        setContentView(R.layout.activity_verificador);

        ((TextView) findViewById(R.id.txtProducto)).setText("");
        ((TextView) findViewById(R.id.txtPrecio)).setText("");
        ((TextView) findViewById(R.id.txtFechaSincro)).setText("");

        findViewById(R.id.btnQR).setOnClickListener(this);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        setActionBar();

        txtNuevaVersion = findViewById(R.id.txtNuevaVersion);
        txtNuevaVersion.setOnClickListener(this);

        new Net().ConnectedServer(this, 8);

        setViewNotifications();

        // Scanners that type the code and send Enter arrive here.
        txtScanner = findViewById(R.id.txtScanner);
        txtScanner.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only an Enter key event counts; editor actions that come without a KeyEvent
                // return false and keep their default handling.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {

                    // Blank input is ignored but the Enter is still consumed. Example: "  " is
                    // dropped and stays in the field; "7501234" is stored, the field is cleared
                    // and the soft keyboard toggled.
                    if (txtScanner.getText().toString().trim().length() > 0) {
                        synchronized (Activity_Verificador.this) {
                            codigo_barras = txtScanner.getText().toString();
                        }
                        txtScanner.setText("");
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity_Verificador.this.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    }
                    return true;

                }
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is not passed to the superclass, so its default handling does not start from this
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Background loop that checks for a pending code about once a second; the database stays open
     * from onPreExecute until onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    private class ThreadLive extends AsyncTask<Void, String, Boolean> {

        /**
         * Volatile because onPause clears it on the UI thread while doInBackground reads it on a
         * worker thread.
         */
        private volatile boolean isLive = true;

        /**
         * STATUS alternates between EN_BUSCA, waiting for a code, and ENCONTRADO, a product is on
         * screen.
         */
        private short STATUS = 0, EN_BUSCA = 0, ENCONTRADO = 1;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Opened on the UI thread before the loop starts and paired with closeDatabase in
            // onPostExecute.
            db = DatabaseManager.getInstance().openDatabase();

        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            DatabaseManager.getInstance().closeDatabase();

            // Restarts only while this task is still the activity's current one; onPause nulls
            // threadLive and onResume replaces it, so a stopped task ends without restarting.
            if (threadLive == this) {
                threadLive = new ThreadLive();
                threadLive.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);

            // "0" reports a miss with a toast; otherwise values[1] and values[2] fill the name and
            // price, and empty strings clear them.
            if (Integer.parseInt(values[0]) == 0)
                app.setToast(Activity_Verificador.this, 2, getString(R.string.el_producto_no_existe));
            else {
                ((TextView) findViewById(R.id.txtProducto)).setText(values[1]);
                ((TextView) findViewById(R.id.txtPrecio)).setText(values[2]);
            }
        }

        private Cursor c;
        private SQLiteDatabase db;

        @Override
        protected Boolean doInBackground(Void... voids) {

            while (isLive) {
                try {


                    // While a product is shown no code is taken; a code entered then waits in
                    // codigo_barras until the loop is back to searching.
                    if (STATUS == EN_BUSCA) {

                        // The code is taken and cleared before the query whether or not a row
                        // matches, so the same code is not queried again.
                        String codigo;
                        synchronized (Activity_Verificador.this) {
                            codigo = codigo_barras;
                            codigo_barras = "";
                        }

                        if (codigo != null && codigo.length() > 0) {

                            // The price adds the tax share to the unit price: precio_unit1 100
                            // with porcentaje_iva 0.16 gives 116, and a product with no matching
                            // tax row gives 100. Rows whose id_sinc is 5 are left out of both
                            // tables, and the code is passed as a bound parameter.
                            c = db.rawQuery("SELECT nom_prod, (precio_unit1 + (precio_unit1 * IFNULL(I.porcentaje_iva, 0.0) )) AS precio_venta " +
                                    "\n" +
                                    "FROM tab_productos P " +
                                    "\n" +
                                    "   LEFT JOIN tab_ivas I ON P.id_iva = I.id_iva AND I.id_sinc <> 5 \r\n" +
                                    "WHERE P.id_sinc <> 5 AND P.cod_barras_prod = ? " +
                                    "\n", new String[]{codigo});

                            if (c.moveToFirst()) {
                                // A hit switches to ENCONTRADO; a miss stays in EN_BUSCA, so only
                                // found products are held on screen.
                                publishProgress("1", c.getString(c.getColumnIndexOrThrow("nom_prod")), "$ " + app.df.format(c.getDouble(c.getColumnIndexOrThrow("precio_venta"))));
                                STATUS = ENCONTRADO;
                            } else
                                publishProgress("0");

                            c.close();

                        }

                        // Pause between checks while searching.
                        Thread.sleep(1000);

                    } else if (STATUS == ENCONTRADO) {
                        // A found product stays shown for about two seconds before the fields are
                        // cleared and searching resumes.
                        Thread.sleep(2000);
                        STATUS = EN_BUSCA;
                        publishProgress("1", "", "");
                    }

                } catch (Exception e) {
                    // Any error is logged and the loop keeps running until isLive is false.
                    e.printStackTrace();
                }
            }
            return true;
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Synchronization starts on every resume, before the lookup loop.
        setSincronizar();

        // A fresh task is created each resume because an AsyncTask can be executed only once; the
        // thread pool lets it run beside the synchronization task.
        threadLive = new ThreadLive();
        threadLive.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping only clears isLive; the loop ends after its current sleep, so the old task may
        // finish one more pass after the pause.
        if (threadLive != null) {
            threadLive.isLive = false;
            threadLive = null;
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.txtNuevaVersion:
                setNewVersion();
                break;
            case R.id.btnQR:
                // The scan result comes back through onActivityResult.
                IntentIntegrator integrator = new IntentIntegrator(Activity_Verificador.this);
                integrator.initiateScan();
                break;
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // A cancelled scan, result code 0, is ignored.
        if (resultCode != 0) {
            IntentResult resultIntent = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

            // A null result means the intent was not a scan result, so it goes to the superclass.
            if (resultIntent == null) {
                super.onActivityResult(requestCode, resultCode, intent);
                return;
            }

            if (resultIntent.getContents() != null) {

                synchronized (Activity_Verificador.this) {
                    codigo_barras = resultIntent.getContents().replace("http://", "");
                }

            }
        }
    }


    /**
     * Fills the custom action bar with the app name, configuration version, an optional language
     * code, the date header and an empty user label, and hides the three status sections.
     */
    private void setActionBar() {

        Objects.requireNonNull(getSupportActionBar()).setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_actionbar);

        View v = getSupportActionBar().getCustomView();


        // With the "es" language no code is appended; any other language adds its code after the
        // version.
        if (app.language.equalsIgnoreCase("es"))
            ((TextView) v.findViewById(R.id.txtVersionName)).setText(getString(R.string.app_name) + " " + SessionManager.getInstance().getVersion_config() + " v 1.3.230");
        else
            ((TextView) v.findViewById(R.id.txtVersionName)).setText(getString(R.string.app_name) + " " + SessionManager.getInstance().getVersion_config() + " v 1.3.230 " + app.language);



        v.findViewById(R.id.title_width).setLayoutParams(new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT));

        ((TextView) v.findViewById(R.id.lblFecha)).setText(FechaManager.getDateHeader(Activity_Verificador.this));

        ((TextView) v.findViewById(R.id.lblUsuario)).setText("");

        v.findViewById(R.id.linearDisplay).setVisibility(View.GONE);
        v.findViewById(R.id.linearDeliveries).setVisibility(View.GONE);
        v.findViewById(R.id.linearDigitalBuy).setVisibility(View.GONE);

    }

    /**
     * Tries this package's store page through a market URI; if no app can open it,
     * ThreadDownloadVersion downloads the update instead.
     */
    private void setNewVersion() {

        String packageName = getPackageName();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            Activity_Verificador.this.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            ThreadDownloadVersion downloadVersion = new ThreadDownloadVersion(Activity_Verificador.this);
            downloadVersion.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
        }

    }

    /**
     * Opens a stored push message from tab_app's first row, passing its code, title, message and
     * contact id; a blank title means there is nothing to show, so the table is emptied.
     */
    private void setViewNotifications() {

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM tab_app", null);
        if (cursor.moveToFirst()) {

            if (!cursor.getString(cursor.getColumnIndexOrThrow("titulo")).trim().equals("")) {
                Intent mDato = new Intent(Activity_Verificador.this, Activity_Push_Message.class);
                mDato.putExtra("code", cursor.getInt(cursor.getColumnIndexOrThrow("code")));
                mDato.putExtra("title", cursor.getString(cursor.getColumnIndexOrThrow("titulo")));
                mDato.putExtra("message", cursor.getString(cursor.getColumnIndexOrThrow("mensaje")));
                mDato.putExtra("id_contactanos", cursor.getInt(cursor.getColumnIndexOrThrow("id_contactanos")));
                startActivity(mDato);
            } else
                db.execSQL("DELETE FROM tab_app");
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
    }

    /*******************************
     * VALIDAR Y SINCRONIZAR DATOS *
     *******************************/

    private void setSincronizar() {

        // Initializes the database manager on first use; later resumes skip this.
        if (!DatabaseManager.isInitialized())
            DatabaseManager.init(new DBConn(Activity_Verificador.this));

        setPaintTimeSincro();
    }

    /**
     * Shows the time of the latest synchronization, then starts a full one for this screen.
     */
    public void setPaintTimeSincro() {

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Latest row by fecha_update_emida, formatted as day/month/year and hour:minute.
        Cursor cFecha = db.rawQuery("SELECT STRFTIME('%d/%m/%Y  %H:%M', fecha_sinc) AS fecha_sinc, id_sinc FROM tab_sincro ORDER BY fecha_update_emida DESC LIMIT 1", null);
        if (cFecha.moveToFirst()) {

            final String fecha_sinc = cFecha.getString(cFecha.getColumnIndexOrThrow("fecha_sinc"));
            final int ban_estatus_sincrinizacion = cFecha.getInt(cFecha.getColumnIndexOrThrow("id_sinc"));

            // An id_sinc of 1 shows the time plainly; any other value adds the incomplete label.
            if (ban_estatus_sincrinizacion == 1)
                ((TextView) findViewById(R.id.txtFechaSincro)).setText(getString(R.string.ultima_sincronizacion, "", fecha_sinc));
            else
                ((TextView) findViewById(R.id.txtFechaSincro)).setText(getString(R.string.ultima_sincronizacion, getString(R.string.incompleta), fecha_sinc));

        }
        cFecha.close();

        Cursor cConfig = db.rawQuery("SELECT time_sincro_verificador FROM tab_config", null);
        if (cConfig.moveToFirst()) {

            int time_sincro = cConfig.getInt(cConfig.getColumnIndexOrThrow("time_sincro_verificador"));

        }
        cConfig.close();

        DatabaseManager.getInstance().closeDatabase();

        // Full synchronization with the account and license ids from the session, flagged for the
        // verifier screen and run on the thread pool.
        ThreadSincro threadSincro = new ThreadSincro(Activity_Verificador.this, SessionManager.getInstance().getIdCuenta(), SessionManager.getInstance().getIdLic(), ThreadSincro.SINCRO_COMPLETA, false, ThreadSincro.PANTALLA_VERIFICADOR);
        threadSincro.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});

    }

}
