/*
 * Shows one push message as a dialog-style screen and decides how the user may leave it. onCreate
 * reads the "code", "title" and "message" extras, reveals the buttons that code allows and clears
 * tab_app. Every exit, whether a button or a finished reply, goes through setSalir, which switches
 * on the same code: it may start a delivery sync, empty the local tables and kill the process, or
 * just finish. For technical-assistance messages, a reply panel sends the typed text with
 * id_contactanos through the REST API. Both fields are set in onCreate and read later by the click
 * handlers.
 */
package tablet.sp.notificacion;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.net.Net;
import tablet.sp.net.ThreadSincro;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.RestApi;
import tablet.sp.net.retrofit.restmodel.Success;
import tablet.sp.net.retrofit.restmodel.model.ContactUsResponse;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.LocaleManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

@SuppressWarnings("ALL")
public class Activity_Push_Message extends AppCompatActivity implements View.OnClickListener{

    /**
     * Set only for CODE_ASISTENCIA_TECNICA; for every other code it stays 0, and that 0 is what
     * setSendComment would send.
     */
    private int id_contactanos;
    private EditText txtRespuesta;
    /**
     * Push type taken from the extras; it drives both the buttons shown in onCreate and the branch
     * taken in setSalir.
     */
    private int code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each intent MyFirebaseMessagingService builds for this screen carries "code"; a launch
        // with no extras would make getExtras() null and throw here.
        code = getIntent().getExtras().getInt("code");
        // Only the assigned-delivery message locks the screen to portrait; the other codes keep
        // the manifest or default orientation.
        if(code == MyFirebaseMessagingService.CODE_REPARTIDOR_ASIGNADO)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_push_message);
        // A transparent window background lets the layout show as a floating panel over whatever
        // is behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        String titulo = getIntent().getExtras().getString("title");
        String mensaje = getIntent().getExtras().getString("message");

        TextView txtTitle = findViewById(R.id.txtTitle);
        TextView txtMensaje = findViewById(R.id.txtMensaje);
        // Both action buttons and the reply panel start hidden, and the switch below reveals only
        // what the code permits; listeners are attached regardless, so visibility alone controls
        // what can be pressed.
        findViewById(R.id.btnSalir).setVisibility(View.GONE);
        findViewById(R.id.btnSalir).setOnClickListener(this);
        findViewById(R.id.btnResponder).setVisibility(View.GONE);
        findViewById(R.id.btnResponder).setOnClickListener(this);
        findViewById(R.id.linearRespuesta).setVisibility(View.GONE);
        txtRespuesta = findViewById(R.id.txtRespuesta);
        findViewById(R.id.btnCancelar).setOnClickListener(this);
        findViewById(R.id.btnSend).setOnClickListener(this);

        // A code with no case here, such as CODE_SOLICITAR_RESPALDO, leaves btnSalir and
        // btnResponder hidden.
        switch (code) {
            case MyFirebaseMessagingService.CODE_ASISTENCIA_TECNICA:
                id_contactanos = getIntent().getExtras().getInt("id_contactanos");
                findViewById(R.id.btnSalir).setVisibility(View.VISIBLE);
                findViewById(R.id.btnResponder).setVisibility(View.VISIBLE);
                break;
            case MyFirebaseMessagingService.CODE_LIBERACION_LICENCIA:
            case MyFirebaseMessagingService.CODE_MENSAJE_APLICACION:
            case MyFirebaseMessagingService.CODE_REPARTIDOR_ASIGNADO:
                findViewById(R.id.btnSalir).setVisibility(View.VISIBLE);
                break;
            case MyFirebaseMessagingService.CODE_SOLICITUD_DE_PEDIDO:
                findViewById(R.id.btnSalir).setVisibility(View.VISIBLE);
                // The deliveries badge is refreshed only when the application already holds a
                // txtCart_badge view.
                App application = (App)getApplication();
                if(application.txtCart_badge != null)
                    application.setDeliveries();
                break;
        }

        txtTitle.setText(titulo);
        txtMensaje.setText(mensaje);

        // Deletes every row of tab_app, the table PushNotification.saveNotification writes to, so
        // saved messages are cleared as soon as this screen opens.
        DBUtils.ExecQuery("DELETE FROM tab_app");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false for the back key without calling super skips the default back handling,
        // so the screen can only be left through its buttons.
        if ((keyCode == KeyEvent.KEYCODE_BACK))
            return false;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        // Cancel and Salir share setSalir, so cancelling a reply closes the screen instead of
        // returning to the two buttons.
        switch (view.getId()) {
            case R.id.btnCancelar:
                setSalir();
                break;
            case R.id.btnResponder:
                setResponder();
                break;
            case R.id.btnSalir:
                setSalir();
                break;
            case R.id.btnSend:
                setSendComment();
                break;
        }
    }

    private void setSalir() {
        // cancelAll removes every notification this app has posted, not only the one for this
        // message.
        NotificationManager notif = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        notif.cancelAll();
        switch (code) {
            case MyFirebaseMessagingService.CODE_SOLICITUD_DE_PEDIDO:
                // The sync starts only with a connection, but the screen finishes either way.
                if(Net.isOnline(this)) {
                    // A delivery sync started from this screen, with the range set to today as
                    // both start and end date.
                    ThreadSincro sincro = new ThreadSincro(this, SessionManager.getInstance().getIdCuenta(), SessionManager.getInstance().getIdLic(), ThreadSincro.SINCRO_ENTREGAS, true, ThreadSincro.PANTALLA_PUSH_MESSAGE);
                    sincro.folio_ped = 0;
                    sincro.fecha_ini = FechaManager.getdateOnly();
                    sincro.fecha_fin = FechaManager.getdateOnly();
                    sincro.frag_consulta = null;
                    // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead
                    // of queueing behind them on the serial default executor.
                    sincro.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                finish();
                break;
            case MyFirebaseMessagingService.CODE_LIBERACION_LICENCIA:
                // Vaciar todas las tablas locales y cerrar la aplicación
                SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                // sqlite_master lists every table; the pattern matches any table whose name starts
                // with "tab", so tab_app and tab_config are emptied along with the rest.
                Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name LIKE 'tab%'", null);
                while(c.moveToNext())
                    db.execSQL("DELETE FROM " + c.getString(0));
                c.close();
                DatabaseManager.getInstance().closeDatabase();
                // finishAffinity closes the activities of this task, and System.exit then ends the
                // process, so the break below is never reached.
                finishAffinity();
                System.exit(0);
                break;
            default:
                finish();
                break;
        }
    }

    private void setResponder() {
        // INVISIBLE rather than GONE keeps the space of both buttons, so the layout does not shift
        // when the reply panel appears.
        findViewById(R.id.btnSalir).setVisibility(View.INVISIBLE);
        findViewById(R.id.btnResponder).setVisibility(View.INVISIBLE);
        findViewById(R.id.linearRespuesta).setVisibility(View.VISIBLE);
    }

    private void setSendComment() {
        // The blank check uses the trimmed text, but the message sent below is the untrimmed text.
        if(txtRespuesta.getText().toString().trim().equals("")) {
            Snackbar.make(txtRespuesta, getString(R.string.ingrese_un_mensaje), Snackbar.LENGTH_LONG).show();
            return;
        }
        // The loading dialog is dismissed in both Retrofit callbacks, so it cannot stay on screen
        // after the call ends.
        final LoadingDialog mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText(getString(R.string.enviando_mensaje));
        mLoadingDialog.show();

        RestApi apiService = BaseClient.getApiService();
        ContactUsResponse contactUsResponse = new ContactUsResponse();
        contactUsResponse.language = LocaleManager.getInstance().getLocaleLanguage(SessionManager.getInstance().getIdIdioma());
        contactUsResponse.id_contactanos = this.id_contactanos;
        contactUsResponse.message = txtRespuesta.getText().toString();

        // The request takes the three fields one by one; the ContactUsResponse object only gathers
        // them.
        apiService.contact_us_response(contactUsResponse.language, contactUsResponse.id_contactanos, contactUsResponse.message).
                enqueue(new Callback<Success>() {
                    @Override
                    public void onResponse(Call<Success> call, Response<Success> response) {
                        // On Android, Retrofit delivers enqueue callbacks on the main thread, so
                        // the dialogs can be shown directly from here.
                        mLoadingDialog.dismiss();

                        // isSuccessful covers HTTP 2xx; the server's msg is shown, and confirming
                        // goes through setSalir, which simply finishes for this code.
                        if(response.isSuccessful()) {
                            new SweetAlertDialog(Activity_Push_Message.this, SweetAlertDialog.SUCCESS_TYPE)
                                    .setTitleText(response.body().msg)
                                    .setConfirmText(getString(R.string.continuar))
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                            setSalir();
                                        }
                                    }).show();
                        } else {
                            // A non-2xx reply shows the HTTP status message instead of a body
                            // field.
                            new SweetAlertDialog(Activity_Push_Message.this, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(response.message())
                                    .setConfirmText(getString(R.string.continuar))
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                            setSalir();
                                        }
                                    }).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Success> call, Throwable t) {
                        mLoadingDialog.dismiss();
                        // onFailure covers network or conversion errors; t.toString() shows the
                        // exception class and message, and confirming still leaves through
                        // setSalir.
                        new SweetAlertDialog(Activity_Push_Message.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(t.toString())
                                .setConfirmText(getString(R.string.continuar))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        setSalir();
                                    }
                                }).show();
                    }
                });
    }

}
