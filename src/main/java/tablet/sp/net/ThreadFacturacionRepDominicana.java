/*
 * Assigns a fiscal receipt sequence number to an order, marks the order and customer as invoiced,
 * and records the invoice in tab_facturas_repdom, all on a background thread. In lite
 * configuration the number comes from the local tab_comprobantes_fiscales ranges; otherwise the
 * server supplies it. onPreExecute shows a loading dialog, doInBackground opens the shared
 * database and leaves error_message set on failure, and onPostExecute closes the database, then
 * either shows the error or dismisses the billing dialog and refreshes the calling screen chosen
 * by pantalla.
 */
package tablet.sp.net;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.google.gson.internal.LinkedTreeMap;

import java.io.IOException;
import java.net.MalformedURLException;

import retrofit2.Response;

import tablet.sp.R;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.facturacion.Dialog_Facturacion_Dominicana;
import tablet.sp.frag.venta.Consulta_Ticket;
import tablet.sp.frag.venta.venta.Cobrar;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.restmodel.GetRecords;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class ThreadFacturacionRepDominicana extends AsyncTask<Void, String, Boolean> {

    private Fragment context;
    private LoadingDialog mLoadingDialog;
    private tablet.sp.facturacion.Dialog_Facturacion_Dominicana dialog;
    private String cve_tipo_comprobante;
    private String nom_tipo_comprobante;
    private int id_empv;
    private String folio_ped;
    private String rnc;
    /**
     * CFDI usage id written both to the customer row and to the invoice row.
     */
    private int id_cfdi;
    private int id_usu;
    /**
     * Selects the screen refreshed after success: 1 means the caller is a Cobrar fragment, 2 a
     * Consulta_Ticket fragment, and any other value refreshes nothing.
     */
    private int pantalla;
    /**
     * Filled by doInBackground on each failure path and shown as the error title in onPostExecute.
     */
    private String error_message;

    public ThreadFacturacionRepDominicana(Fragment context, tablet.sp.facturacion.Dialog_Facturacion_Dominicana dialog, String cve_tipo_comprobante, String nom_tipo_comprobante, int id_empv, String folio_ped, String rnc, int id_cfdi, int id_usu, int pantalla) {
        this.context = context;
        this.dialog = dialog;
        this.cve_tipo_comprobante = cve_tipo_comprobante;
        this.nom_tipo_comprobante = nom_tipo_comprobante;
        this.id_empv = id_empv;
        this.folio_ped = folio_ped;
        this.rnc = rnc;
        this.id_cfdi = id_cfdi;
        this.id_usu = id_usu;
        this.pantalla = pantalla;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mLoadingDialog = new LoadingDialog(context.getActivity());
        mLoadingDialog.setText(context.getString(R.string.procesando_facturacion));
        mLoadingDialog.show();
        // Reset here so a message from an earlier run is never shown for this one.
        error_message = "";

    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            String secuencia = "";
            // Opened here but closed in onPostExecute, which runs on both the success and the
            // failure result.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            if (SessionManager.getInstance().getVersion_config().equalsIgnoreCase(context.getString(R.string.lite))) {
                // Picks the lowest id_comprobante range of this receipt type that still has unused
                // numbers, i.e. where cantidad exceeds usados.
                String sql = "SELECT * FROM tab_comprobantes_fiscales WHERE cve_tipo_comprobante = ? and cantidad > usados order by id_comprobante";
                Cursor cursor_comprobantes = db.rawQuery(sql, new String[]{cve_tipo_comprobante});
                if (cursor_comprobantes.moveToFirst()) {
                    // The next number is the range start plus the count already used: with
                    // secuencia "100" and usados 3 the result is 103.
                    int contador = Integer.parseInt(cursor_comprobantes.getString(cursor_comprobantes.getColumnIndexOrThrow("secuencia"))) + (cursor_comprobantes.getInt(cursor_comprobantes.getColumnIndexOrThrow("usados")));
                    // Consumes the number right away, so the next call on this range gets 104.
                    db.execSQL("UPDATE tab_comprobantes_fiscales SET usados = usados + 1 WHERE id_comprobante = " + cursor_comprobantes.getInt(cursor_comprobantes.getColumnIndexOrThrow("id_comprobante")));
                    // Pads to eight digits, e.g. 103 becomes "00000103".
                    secuencia = getSecuencia(contador);
                }
                cursor_comprobantes.close();
            } else {
                // The server number in "consecutivo" is used exactly as returned and is not padded
                // by getSecuencia.
                Response<GetRecords> response = BaseClient.getApiService().set_facturar_dominicana(SessionManager.getInstance().getIdCuenta(), cve_tipo_comprobante).execute();
                if (response.isSuccessful()) {
                    if (response.body().record.size() == 0) {
                        error_message = context.getString(R.string.comprobante_fiscal_sin_numero_secuencial);
                        return false;
                    } else {
                        secuencia = (String) ((LinkedTreeMap) response.body().record.get(0)).get("consecutivo");
                    }
                } else {
                    error_message = context.getString(R.string.se_requiere_conexion_a_internet_para_realizar_esta_accion);
                    return false;
                }
            }
            // Still empty when the lite query found no range with free numbers, or when the server
            // returned an empty consecutivo.
            if (secuencia.equals("")) {
                error_message = context.getString(R.string.comprobante_fiscal_sin_numero_secuencial);
                return false;
            }
            //ACTUALIZAR PEDIDO
            db.execSQL("UPDATE tab_pedidos SET id_empv = " + id_empv + ", band_facturado = \'s\', id_sinc = 1 WHERE folio_ped IN(?)", new Object[]{folio_ped});
            //ACTUALIZAR CLIENTE
            db.execSQL("UPDATE tab_empv SET rfc_empv = ?, id_sinc = 1, id_cfdi = " + id_cfdi + " WHERE id_empv = " + id_empv, new Object[]{rnc});
            int id_lic = SessionManager.getInstance().getIdLic();
            int id_sucursal = SessionManager.getInstance().getIdSucursal();
            // The type key and the sequence are joined with no separator, giving the invoice name
            // stored in nom_factura.
            String factura = cve_tipo_comprobante + secuencia;
            String sql_tmp = "SELECT id_ped FROM tab_pedidos WHERE folio_ped IN(?)";
            Cursor cursor_tmp = db.rawQuery(sql_tmp, new String[]{folio_ped});
            int id_ped = 0;
            // id_ped stays 0 if no order matches folio_ped.
            if (cursor_tmp.moveToFirst()) {
                id_ped = cursor_tmp.getInt(cursor_tmp.getColumnIndexOrThrow("id_ped"));
            }
            cursor_tmp.close();
            int id_factura = DBUtils.ObtenerMaxID(db, "tab_facturas_repdom", "id_factura");
            // INSERT OR REPLACE overwrites any existing row that has the same id_factura.
            sql_tmp = "INSERT OR REPLACE INTO tab_facturas_repdom(id_factura, id_lic, id_sucursal, id_ped, folio_ped, nom_factura, id_usu_factura, id_cfdi, nom_tipocomprobante, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
            SQLiteStatement statement = db.compileStatement(sql_tmp);
            statement.bindLong(1, id_factura);
            statement.bindLong(2, id_lic);
            statement.bindLong(3, id_sucursal);
            statement.bindLong(4, id_ped);
            statement.bindString(5, folio_ped);
            statement.bindString(6, factura);
            statement.bindLong(7, id_usu);
            statement.bindLong(8, id_cfdi);
            statement.bindString(9, nom_tipo_comprobante);
            // id_sinc 1 flags the row for synchronization, like the order and customer updates
            // above.
            statement.bindLong(10, 1);
            statement.bindString(11, FechaManager.getdate());
            statement.executeInsert();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            error_message = e.getMessage();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            error_message = e.getMessage();
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        mLoadingDialog.dismiss();
        // Balances the openDatabase call made in doInBackground.
        DatabaseManager.getInstance().closeDatabase();
        if (!aBoolean) {
            new SweetAlertDialog(context.getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(error_message).show();
            return;
        }
        // The billing dialog is closed only on success, so after an error it stays open for
        // another try.
        dialog.dialog.dismiss();
        new SweetAlertDialog(context.getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(context.getString(R.string.el_documento_se_timbro_exitosamente))
                .setConfirmText(context.getString(R.string.continuar))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // The cast requires the fragment passed as context to match the pantalla
                        // value given to the constructor.
                        if (pantalla == 2) {
                            ((Consulta_Ticket) context).executeBuscarTicket();
                        } else if (pantalla == 1) {
                            ((Cobrar) context).setUpdateTicket();
                        }
                    }
                })
                .show();
    }

    /**
     * Left-pads contador with zeros to eight characters, so 7 becomes "00000007" and 12345 becomes
     * "00012345"; values of eight or more digits are returned unpadded.
     */
    public static String getSecuencia(int contador) {
        String secuencia = "";
        switch (String.valueOf(contador).length()) {
            case 1:
                secuencia = "0000000";
                break;
            case 2:
                secuencia = "000000";
                break;
            case 3:
                secuencia = "00000";
                break;
            case 4:
                secuencia = "0000";
                break;
            case 5:
                secuencia = "000";
                break;
            case 6:
                secuencia = "00";
                break;
            case 7:
                secuencia = "0";
                break;
        }
        return secuencia + contador;
    }

}
