/*
 * Runs one of two service calls on a background thread, chosen by type, while a loading dialog is
 * shown. PIN_DIST_SALE builds the recharge fields from tab_config, the product tables and the
 * first product of the current sale, then sends them. On success it writes a summary into that
 * product and lets the Cobrar screen save. GET_ACTIVE_MESSAGES fetches the active messages and
 * passes them to the Venta screen. The constructor used must match type, because only the matching
 * screen field is set. Each failure stores a message, which onPostExecute shows in an error
 * dialog.
 */
package tablet.sp.servicios.emida;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import tablet.sp.Activity_Frame;
import tablet.sp.R;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.venta.venta.Cobrar;
import tablet.sp.frag.venta.venta.Venta;
import tablet.sp.servicios.emida.response.GetActiveMessagesResponse;
import tablet.sp.utils.Util;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class ThreadEmida extends AsyncTask<Void, String, Boolean> {
    /**
     * These are the values of type. Any other value does nothing in the background and reaches no
     * screen callback.
     */
    public static final int PIN_DIST_SALE = 2;
    public static final int GET_ACTIVE_MESSAGES = 3;
    private final Activity_Frame context;
    private final int type;
    private LoadingDialog mLoadingDialog;//Barra de progreso.
    private String error_message = "";
    private Cobrar cobrar;
    private Venta venta;
    private GetActiveMessagesResponse responseMessage;

    public ThreadEmida(Activity_Frame context, Cobrar cobrar, int type) {
        this.context = context;
        this.cobrar = cobrar;
        this.type = type;
    }

    public ThreadEmida(Activity_Frame context, Venta venta, int type) {
        this.context = context;
        this.venta = venta;
        this.type = type;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created here on the UI thread, so it exists before publishProgress or
        // onPostExecute use it.
        mLoadingDialog = new LoadingDialog(context);
        mLoadingDialog.setText(context.getString(R.string.procesando_recarga));
        mLoadingDialog.show();
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        mLoadingDialog.setText(values[0]);
    }

    @Override
    protected Boolean doInBackground(Void... values) {
        // The database opened here on the worker thread is closed only in onPostExecute, after the
        // dialog is dismissed. This holds for both types, even the message fetch that runs no
        // query.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Only indexes 0 to 6 are filled, and Request_Transaction reads exactly those.
        String[] f = new String[10];
        Emida emida = new Emida();
        switch (type) {
            case PIN_DIST_SALE:
                publishProgress(context.getString(R.string.procesando_recarga));
                //Búsqueda datos para la Request_Transaction
                Cursor cursor = db.rawQuery(
                        "SELECT id_cuenta FROM tab_config"
                        ,null);
                if(cursor.moveToFirst()){
                    // Without a tab_config row, f[0] stays null, and so does f[3], which is copied
                    // from it.
                    f[0] = String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("id_cuenta")));
                }
                cursor.close();

                cursor = db.rawQuery(
                        "SELECT p.cve_prod, c.cve_cat " +
                                " FROM tab_productos p " +
                                "   INNER JOIN tab_categorias c ON p.id_cat = c.id_cat" +
                                " WHERE p.id_prod = " + context.app.vta.prods.get(0).id_prod
                        ,null);
                // Codes are looked up for the first product of the current sale only. A product
                // with no match sends both codes as empty strings.
                if(cursor.moveToFirst()){
                    //El operador del pin a transaccionar.
                    f[1] = cursor.getString(cursor.getColumnIndexOrThrow("cve_cat"));
                    //El id del producto a transaccionar.
                    f[2] = cursor.getString(cursor.getColumnIndexOrThrow("cve_prod"));
                }else {
                    f[1] = "";
                    //El id del producto a transaccionar.
                    f[2] = "";
                }
                cursor.close();

                //Id de la cuenta
                f[3] = f[0];
                //El monto del pin a transaccionar.
                f[4] = String.valueOf(context.app.vta.prods.get(0).precio_unit);
                //El número de referencia respecto a producto
                f[5] = context.app.vta.prods.get(0).valor_concepto;
                //Folio del pedido
                f[6] = context.app.vta.folio_ped;

                String request = emida.Request_Transaction(f);
                if (request == null) {
                    error_message = context.getString(R.string.error_de_conexion);
                    return false;
                }

                // The reply text is split into fields by Util.getRegOfCorchets. If field 1 is not
                // "00", field 2 becomes the error shown to the user.
                String[] str = Util.getRegOfCorchets(request);
                //La respuesta del servicio web[1] indica el éxito o el problema de la transacción
                if (!str[1].equals("00")) {
                    error_message = str[2];
                    return false;
                }
                // On success, fields 7, 3 and 2 of the reply, together with the product's
                // reference value, fill the transaccion_exitosa text. That text is stored as the
                // product's comment before Cobrar saves the sale.
                context.app.vta.prods.get(0).concepto_comentario =
                        context.getString(R.string.transaccion_exitosa, str[7], context.app.vta.prods.get(0).valor_concepto, str[3], str[2]);

                return true;
            case GET_ACTIVE_MESSAGES:
                publishProgress(context.getString(R.string.verificando_mensajes));
                responseMessage = emida.getActiveMessage();
                if (responseMessage == null) {
                    error_message = context.getString(R.string.error_de_conexion);
                    return false;
                }
                // The response stays in responseMessage so that onPostExecute can pass it to
                // Venta.
                break;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean succes) {
        super.onPostExecute(succes);
        mLoadingDialog.dismiss();
        DatabaseManager.getInstance().closeDatabase();

        // error_message is set before every false return in doInBackground, so this dialog always
        // has a title from this task.
        if(!succes) {
            new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(error_message)
                    .show();
            return;
        }
        switch (type) {
            case PIN_DIST_SALE:
                // cobrar is set only by the Cobrar constructor, and venta only by the Venta
                // constructor, so type must match the constructor used.
                cobrar.setGuardar();
                break;
            case GET_ACTIVE_MESSAGES:
                venta.setViewMessagesTA(responseMessage);
                break;
        }
    }
}
