/*
 * Takes a card payment through a pinpad on the local network, then looks up the matching card
 * record from a remote transaction service and adds it as a payment to the open sale. The
 * constructor reads the pinpad address and account credentials from the local config table. Each
 * setPay call starts a background task that runs three HTTP calls in order: pay on the pinpad, log
 * in for a bearer token, then list the day's transactions with that token. On success the task
 * matches the paid card to a transaction detail by its last four digits and appends a card payment
 * to the Cobrar fragment; failures show an error dialog.
 */
package tablet.sp.servicios.terminal.a35;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;

import tablet.sp.Activity_Frame;
import tablet.sp.R;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.venta.venta.Cobrar;
import tablet.sp.print.PrintUtils;
import tablet.sp.servicios.terminal.a35.dialogs.ApprovedDialog;
import tablet.sp.servicios.terminal.a35.dialogs.DeclinedDialog;
import tablet.sp.servicios.terminal.a35.retrofit.model.ResponsePay;
import tablet.sp.servicios.terminal.a35.retrofit.model.ResponseToken;
import tablet.sp.servicios.terminal.a35.retrofit.model.ResponseTransaction;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Holds the settings and the three parsed responses shared between the background task and the UI
 * callbacks, so one instance should run one payment at a time.
 */
public class TerminalA35 {
    private Activity_Frame mActivity;
    private Fragment mFragment;

    /**
     * Amount of the current charge; sent to the pinpad and also copied into the payment item on
     * success.
     */
    private double mAmount;
    /**
     * Request id sent to the pinpad; built once in setupPay, so every payment made through the
     * same instance reuses it.
     */
    private String mId;

    /**
     * Filled by the task's HTTP calls on the worker thread and read in onPostExecute on the UI
     * thread.
     */
    private ResponsePay               responsePay;
    private ResponseToken             responseToken;
    private ResponseTransaction       responseTransaction;

    /**
     * Loaded from the first row of tab_config; if the table has no rows these stay null.
     */
    private String mIP;
    private String mPort;
    private String mEmailAccount;
    private String mPassAccount;

    private PrintUtils printController;


    /**
     * Loads configuration immediately, so the database must be available when this is constructed.
     */
    public TerminalA35(Activity_Frame activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
        setupPay();
    }

    private void setupPay() {
        // Joins account, branch and license ids with dashes, then appends the current millis with
        // no separator; for example ids 12, 3 and 7 with millis 5000 give "12-3-75000".
        mId = SessionManager.getInstance().getIdCuenta()   +"-" +
                SessionManager.getInstance().getIdSucursal()+"-"+
                SessionManager.getInstance().getIdLic()     +System.currentTimeMillis();

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        String query =
                " SELECT "+
                "     mit_device, "+
                "     mit_id_branch, "+
                "     mit_user, "+
                "     mit_password "+
                " FROM tab_config";
        Cursor c = db.rawQuery(query, null);
        // Only the first row is read; extra rows are ignored.
        if (c.moveToFirst()){
            mIP = c.getString(c.getColumnIndexOrThrow("mit_device"));
            // The mit_id_branch column supplies the value used as the port in the pinpad URL.
            mPort = c.getString(c.getColumnIndexOrThrow("mit_id_branch"));
            mEmailAccount = c.getString(c.getColumnIndexOrThrow("mit_user"));
            mPassAccount = c.getString(c.getColumnIndexOrThrow("mit_password"));
        }
        c.close();
        // Paired with openDatabase above; the cursor is closed first so the database can be
        // released.
        DatabaseManager.getInstance().closeDatabase();

        printController = new PrintUtils(mActivity);
    }

    /**
     * Stores the amount and runs a new task on the thread pool executor rather than the default
     * serial one.
     */
    public void setPay(double amount) {
        mAmount  = amount;
        new TerminalA35TTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Runs pay, token and transaction calls in doInBackground and shows the outcome in
     * onPostExecute; a false result always ends in an error dialog.
     */
    public class TerminalA35TTask extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;
        /**
         * Set by whichever step fails first; doInBackground checks it after each step instead of
         * the boolean the step returns.
         */
        private String messageError;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(mActivity);
            mLoadingDialog.setText("Procesando Transacción");
            mLoadingDialog.show();
            // Cleared before each run so a message from an earlier run does not mark this one as
            // failed.
            messageError = null;
        }

        /**
         * Runs on the UI thread; a false result shows messageError or a generic pinpad error, and
         * a true result is handled only when the fragment is Cobrar.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
            if (!result) {
                if(messageError != null){
                    setMessageError(messageError, null);
                }else{
                    setMessageError(mActivity.getString(R.string.error_en_la_comunicacion_con_el_pinpad), null);
                }
                return;
            }else{
                if (mFragment instanceof Cobrar){
                    // A pinpad response that is not successful shows the declined dialog and adds
                    // no payment.
                    if (!responsePay.success){
                        new DeclinedDialog(mActivity, responsePay, responseTransaction).onCreate();
                        return;
                    }

                    // Keeps the last four characters of the card number, e.g. a pan ending in
                    // "1234" gives "1234", to match against each detail's ApplicationPAN.
                    String pan = responsePay.pan.substring(responsePay.pan.length()-4);
                    List<ResponseTransaction.Transaction> transactions = responseTransaction.response.transactions;
                    // Only the first entry of the transaction list is searched; a null or empty
                    // list leaves transaction null and the loop below does not run.
                    ResponseTransaction.Transaction transaction =
                            (transactions == null || transactions.isEmpty()) ? null : transactions.get(0);
                    ResponseTransaction.TransactionDetail detail = null;
                    // Takes the first detail whose ApplicationPAN ends with those four digits; the
                    // loop condition also guards against a null inner list.
                    for (int i = 0; transaction != null && transaction.transactions != null && i < transaction.transactions.size(); i++) {
                        if (transaction.transactions.get(i).ApplicationPAN.endsWith(pan)){
                            detail = transaction.transactions.get(i);
                            break;
                        }
                    }

                    // Without a matching detail no payment is recorded, even though the pinpad
                    // reported success.
                    if (detail == null) {
                        setMessageError(mActivity.getString(R.string.error_en_la_comunicacion_con_el_pinpad), responsePay);
                        return;
                    }
                    BeanItemGeneral itemm = new BeanItemGeneral();
                    // A CardType of "debit" in any letter case gets the debit id and name; every
                    // other value is recorded as credit.
                    if (detail.CardType.equalsIgnoreCase("debit")){
                        itemm.id = 9;
                        itemm.name = mActivity.getString(R.string.tarjeta_de_debito);
                    }else{
                        itemm.id = 3;
                        itemm.name = mActivity.getString(R.string.tarjeta_de_credito);
                    }
                    // The amount comes from the requested charge, and the reference, operation,
                    // authorization, date, time and card fields come from the matched detail;
                    // commission fields are zero.
                    itemm.valor                 =  mAmount;
                    itemm.referencia            = detail.reference;
                    itemm.num_operacion         = detail.IdTransaction;
                    itemm.autorizacion          = detail.authorization;
                    itemm.fecha_mit             = detail.TransactionDate;
                    itemm.hora_mit              = detail.TransactionTime;
                    itemm.number_tarjeta_mit    = detail.ApplicationPAN;
                    itemm.cC_type_mit           = detail.scheme + " " + detail.bank;
                    itemm.porc_comision         = 0;
                    itemm.comision_tarjeta      = 0;

                    ((Cobrar) mFragment).app.vta.pagos.add(itemm);
                    ((Cobrar) mFragment).calcularPagos();

                    //Pago Aprobado.
                    new ApprovedDialog(mActivity, responsePay, responseTransaction).onCreate();
                }
            }
        }

        /**
         * Runs on a worker thread; any exception not caught inside a step becomes a "Error
         * general:" message and a false result.
         */
        @Override
        protected Boolean doInBackground(Void... strings) {
            try{
                setPay();
                // setPay sets messageError on a non-200 reply or an exception, so this stops
                // before responsePay is read.
                if (messageError != null) return false;

                // These two pinpad status values end the task with the tiempo_de_espera_expirado
                // and transaccion_cancelada messages respectively.
                if (responsePay.status.equals("SS01")){
                    messageError =
                            mActivity.getString(R.string.tiempo_de_espera_expirado);
                    return false;
                }else if (responsePay.status.equals("CF02")){
                    messageError =
                            mActivity.getString(R.string.transaccion_cancelada);
                    return false;
                }

                // The token is needed by getTransaction for its Authorization header, so the
                // lookup is skipped if login fails.
                if (!getToken()) return false;
                getTransaction();

                // getTransaction's own return value is ignored; success is judged only by whether
                // any step set messageError.
                return messageError == null;
            }catch (Exception e){
                messageError = "Error general: "+e.getMessage();
                return false;
            }
        }

        /**
         * Posts a JSON sale to the pinpad at mIP and mPort and parses a 200 reply into
         * responsePay; any other status or exception sets messageError and returns false.
         */
        private boolean setPay(){
            URL url;
            HttpURLConnection urlConnection = null;

            try {
                String host = "http://"+mIP+":"+mPort+"/pay";
                url = new URL(host);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type","application/json; utf-8");
                urlConnection.setRequestProperty("Accept","application/json");
                urlConnection.setDoOutput(true);

                // Body fields are fixed apart from id and amount; tip is sent as the number 0 and
                // msi as the string "0".
                JSONObject object = new JSONObject();
                object.put("id", mId);
                object.put("saleType", "00");
                object.put("amount", mAmount);
                object.put("tip", 0);
                object.put("msi", "0");

                try(OutputStream os = urlConnection.getOutputStream()) {
                    byte[] input = object.toString().getBytes(StandardCharsets.UTF_8);
                    os.write(input, 0, input.length);
                }

                // Reading the response code sends the request and waits for the pinpad's reply.
                int codeResponse = urlConnection.getResponseCode();
                if (codeResponse == HttpURLConnection.HTTP_OK){
                    BufferedReader in= new BufferedReader(
                            new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    // Lines are joined without separators, which leaves the JSON parse unaffected.
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                    }
                    in.close();
                    Gson gson = new Gson();
                    responsePay = gson.fromJson(sb.toString(), ResponsePay.class);
                    return true;
                }else{
                    messageError =
                            mActivity.getString(R.string.error_en_la_comunicacion_con_el_pinpad);
                }

            } catch (Exception e) {
                messageError = "Pay"+e.getMessage();
            } finally {
                // Runs on every path, including exceptions, to release the connection.
                if(urlConnection != null) urlConnection.disconnect();
            }
            return false;
        }

        /**
         * Logs in with the configured email and password as a form post; success requires a
         * non-null response object, otherwise the reply's name becomes the error.
         */
        private boolean getToken(){
            URL url;
            HttpURLConnection urlConnection = null;

            try {
                // The base URL can be overridden through the tsp.a35.api.url system property, with
                // the shown host as the default.
                String host = System.getProperty("tsp.a35.api.url", "https://api-baz.viergegroup.com") + "/pef1d7972c8ro/auth/tpv/loginMobile";
                url = new URL(host);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
                urlConnection.setRequestProperty("Accept","application/json");
                urlConnection.setDoOutput(true);

                try (DataOutputStream os = new DataOutputStream(urlConnection.getOutputStream())) {
                    // Form values are URL-encoded so characters like '&' or '+' don't break the body
                    String parametros = "email=" + URLEncoder.encode(String.valueOf(mEmailAccount), "UTF-8")
                            + "&password=" + URLEncoder.encode(String.valueOf(mPassAccount), "UTF-8");
                    os.writeBytes(parametros);
                    os.flush();
                }

                int codeResponse = urlConnection.getResponseCode();
                if (codeResponse == HttpURLConnection.HTTP_OK){
                    BufferedReader in= new BufferedReader(
                            new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                    }
                    in.close();
                    Gson gson = new Gson();
                    responseToken = gson.fromJson(sb.toString(), ResponseToken.class);
                    if (responseToken.response != null) {
                        return true;
                    }
                    // A 200 reply without a response object is treated as a login failure.
                    messageError = responseToken.name;
                }else{
                    messageError =
                            mActivity.getString(R.string.error_en_la_comunicacion_con_el_pinpad);
                }
            } catch (Exception e) {
                messageError = "Token: "+e.getMessage();
            } finally {
                if(urlConnection != null) urlConnection.disconnect();
            }
            return false;
        }

        /**
         * Fetches up to the first window of the day's transactions, using the token from getToken,
         * and parses them into responseTransaction.
         */
        private boolean getTransaction() {
            URL url;
            HttpURLConnection urlConnection = null;

            try {
                // The same day is sent as both startDate and endDate, so only that day's
                // transactions are requested.
                String date = FechaManager.getDayShort();
                String start = "0";
                String end = "10";
                String host = System.getProperty("tsp.a35.api.url", "https://api-baz.viergegroup.com") + "/d4c625d83e5ev/transaction/tpv/getTransactionsMobile";
                // Each query value is URL-encoded before being placed into the format string.
                host = String.format("%s?startDate=%s&endDate=%s&start=%s&end=%s",
                        host,
                        URLEncoder.encode(date, "UTF-8"),
                        URLEncoder.encode(date, "UTF-8"),
                        URLEncoder.encode(start, "UTF-8"),
                        URLEncoder.encode(end, "UTF-8")
                );
                url = new URL(host);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                // Reads the token set by getToken; calling this before a successful login would
                // throw and be reported as a "Transaccion:" error.
                urlConnection.setRequestProperty("Authorization","Bearer "+responseToken.response.token);
                int codeResponse = urlConnection.getResponseCode();
                if (codeResponse == HttpURLConnection.HTTP_OK){
                    BufferedReader in= new BufferedReader(
                            new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                    }
                    in.close();
                    Gson gson = new Gson();
                    responseTransaction = gson.fromJson(sb.toString(), ResponseTransaction.class);
                    return true;
                }else{
                    messageError =
                            mActivity.getString(R.string.error_en_la_comunicacion_con_el_pinpad);
                }
            } catch (Exception e) {
                messageError = "Transaccion:"+e.getMessage();
            } finally {
                if(urlConnection != null) urlConnection.disconnect();
            }
            return false;
        }
    }

    /**
     * Shows an error dialog with the message as its title and a continue button that dismisses it.
     */
    private void setMessageError(String message, ResponsePay responsePay){
        SweetAlertDialog dialog =
                new SweetAlertDialog(mActivity, SweetAlertDialog.ERROR_TYPE);
        dialog    .setTitleText(message)
                .setConfirmText(mActivity.getString(R.string.continuar))
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    if (responsePay != null && responsePay.pan != null){
                        responsePay.pan.length();
                    }
                });
        dialog.show();
    }
}
