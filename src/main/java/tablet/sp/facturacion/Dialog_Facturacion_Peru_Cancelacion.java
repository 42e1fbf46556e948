/*
 * Shows a modal dialog for cancelling the Peru invoice of one order folio under one license id.
 * Once a reason is entered, it reads the invoice type, series and number from tab_facturas_peru.
 * It then builds a pipe-delimited text request and passes it, with operation code 3, to
 * ThreadFacturacionPeru on the thread pool. Closing only dismisses the dialog.
 */
package tablet.sp.facturacion;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import tablet.sp.R;
import tablet.sp.db.DatabaseManager;
import tablet.sp.net.Net;
import tablet.sp.net.ThreadFacturacionPeru;

public class Dialog_Facturacion_Peru_Cancelacion  implements View.OnClickListener {

    /**
     * Fragment that supplies the context, strings and activity.
     */
    private Fragment context;
    public Dialog dialog;
    private int id_lic;
    private String folio;

    private EditText txtMotivo;

    private String skincolor_usu;

    /**
     * Only stores its arguments; onCreate must be called to build and show the dialog.
     */
    public Dialog_Facturacion_Peru_Cancelacion(Fragment context, int id_lic, String folio, String skincolor_usu){
        this.context = context;
        this.id_lic = id_lic;
        this.folio = folio;
        this.skincolor_usu= skincolor_usu;
    }

    public void onCreate() {
        this.dialog = new Dialog(this.context.getContext());
        this.dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.dialog_facturacion_peru_cancelacion);
        this.dialog.setCancelable(false);
        this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.dialog.show();

        // parseColor throws IllegalArgumentException if skincolor_usu is not a valid color string.
        dialog.findViewById(R.id.txtTitle).setBackgroundColor(Color.parseColor(this.skincolor_usu));

        txtMotivo = (EditText) dialog.findViewById(R.id.txtMotivo);

        dialog.findViewById(R.id.btnCerrar).setOnClickListener(Dialog_Facturacion_Peru_Cancelacion.this);
        dialog.findViewById(R.id.btnFacturar).setOnClickListener(Dialog_Facturacion_Peru_Cancelacion.this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCerrar) {
            this.dialog.dismiss();
        } else if (id == R.id.btnFacturar) {
            setFacturar();
        }
    }

    private void setFacturar(){
        txtMotivo.setError(null);
        // Blank or whitespace-only reasons are rejected with an error on the field.
        if(txtMotivo.getText().toString().trim().equals("")){
            txtMotivo.setError(this.context.getString(R.string.ingrese_el_motivo_de_cancelacion));
            txtMotivo.requestFocus();
            return;
        } else {
            String tipo_factura= "";
            String serie= "";
            String folio_factura = "";

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // The folio is bound as a parameter and id_lic is appended as an int. Only the first
            // matching row is read.
            Cursor cursor = db.rawQuery("SELECT tipo, serie, folio_factura FROM tab_facturas_peru WHERE " +
                    "folio_ped = ? AND id_lic = " + id_lic, new String[]{String.valueOf(folio)});
            if (cursor.moveToFirst()) {
                tipo_factura = cursor.getString(cursor.getColumnIndexOrThrow("tipo"));
                // The stored type is compared, ignoring case, with the localized
                // electronic-invoice string. A match gives "1"; anything else gives "2". If no row
                // matches, all three values stay empty.
                tipo_factura = tipo_factura.equalsIgnoreCase(this.context.getString(R.string.factura_electronica))? "1" : "2";
                serie = cursor.getString(cursor.getColumnIndexOrThrow("serie"));
                folio_factura = cursor.getString(cursor.getColumnIndexOrThrow("folio_factura"));
            }
            cursor.close();
            DatabaseManager.getInstance().closeDatabase();

            String datosFactura = "";

            // Each line is key|value| followed by CRLF. For example, series F001 gives
            // "serie|F001| \r\n".
            datosFactura = "operacion|generar_anulacion| \r\n";
            datosFactura += "tipo_de_comprobante|"+ tipo_factura +"| \r\n";
            datosFactura += "serie|"+ serie +"| \r\n";
            datosFactura += "numero|" + folio_factura + "| \r\n";
            datosFactura += "motivo|"+ txtMotivo.getText().toString().trim() +"| \r\n";
            datosFactura += "codigo_unico|| \r\n";

            // When offline, nothing is sent and the dialog stays open.
            if(Net.isOnline(this.context.getActivity())) {
                // The task receives this dialog, the license id, the order folio, code 3, the
                // trimmed reason and the built request.
                new ThreadFacturacionPeru(this.context, this,
                        id_lic, folio, 3, txtMotivo.getText().toString().trim(), datosFactura)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }
}
