/*
 * Reads card-payment settings and stored payment records from the local SQLite database and sends
 * sale, refund and receipt requests to an external payment app through intents. isActivate loads
 * api_key and develop_token from tab_config, and pagoConTarjeta loads the amount, operation number
 * and seller for one folio. The three intent methods only send whatever those fields hold at the
 * time, so each should be called after the loader it relies on. Results come back to the calling
 * fragment's onActivityResult under request codes 20, 22 and 21 from setPay, setRefund and
 * setSolicitarRecibo.
 */
package tablet.sp.servicios.todito;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import tablet.sp.R;
import tablet.sp.db.DatabaseManager;
import tablet.sp.utils.AppUtils;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Todito {

    /**
     * Filled from mit_id_company and mit_id_branch by isActivate and empty until it runs; sent as
     * the "key" and "token" extras of every intent.
     */
    private String api_key = "";
    private String develop_token = "";

    /**
     * Amount and operation number of the last payment found by pagoConTarjeta; they persist across
     * calls and are only overwritten when a matching row is found.
     */
    private double total_pago   = 0;
    private int operacion_id    = 0;

    /**
     * Seller data filled by pagoConTarjeta; email_empv becomes the receipt address in
     * setSolicitarRecibo.
     */
    public int id_empv;
    public String email_empv;


    /**
     * Loads the credentials as a side effect and reports whether card payment is enabled. With no
     * config row both flags stay "n", so the result is false.
     */
    public boolean isActivate(){

        SQLiteDatabase db   = DatabaseManager.getInstance().openDatabase();
        String query        = "SELECT tarjeta_presencial, band_aevi_pays, mit_id_company, mit_id_branch FROM tab_config";
        Cursor row          = db.rawQuery(query, null);

        String int_tarjeta  = "n";
        String band_aevi_pays = "n";
        if (row.moveToFirst()){
            int_tarjeta     = row.getString(row.getColumnIndexOrThrow("tarjeta_presencial"));
            // A null column becomes "n" so the equalsIgnoreCase test below has a value to compare.
            if (int_tarjeta == null) int_tarjeta = "n";
            band_aevi_pays  = row.getString(row.getColumnIndexOrThrow("band_aevi_pays"));
            api_key         = row.getString(row.getColumnIndexOrThrow("mit_id_company"));
            develop_token   = row.getString(row.getColumnIndexOrThrow("mit_id_branch"));
        }
        row.close();
        // The cursor is closed before the database is released back to DatabaseManager.
        DatabaseManager.getInstance().closeDatabase();

        // The result is true only when tarjeta_presencial is "s" and band_aevi_pays is "n",
        // ignoring case; for example "S" with "N" gives true, "s" with "s" gives false.
        return (int_tarjeta.equalsIgnoreCase("s") && band_aevi_pays.equalsIgnoreCase("n")) ? true : false;
    }

    /**
     * Loads the card payment (id_tpoPago = 3) of one folio. Type 1 reads the order payments table,
     * type 500 reads the receivables payments table, and any other type runs no payment query. The
     * return value is total_pago > 0, the same test that decides whether the seller lookup runs.
     */
    public boolean pagoConTarjeta(String folio, int type){

        SQLiteDatabase db   = DatabaseManager.getInstance().openDatabase();
        // The outer try makes closeDatabase run even when a query or the integer parse throws.
        try {

        if ( type == 1 )
        {
            String query    = "SELECT total_pago, num_operacion_mit FROM tab_detPedidosPagos WHERE folio_ped = ? AND id_tpoPago = 3";
            Cursor row      = db.rawQuery(query, new String[]{ String.valueOf(folio) });
            try {
                if (row.moveToFirst())
                {
                    total_pago  = row.getDouble(row.getColumnIndexOrThrow("total_pago"));
                    // num_operacion_mit is read as text and parsed to int; this is the number
                    // setSolicitarRecibo later sends as operacion_id.
                    operacion_id= Integer.parseInt(row.getString(row.getColumnIndexOrThrow("num_operacion_mit")));
                }
            } finally {
                row.close();
            }
        }
        else if ( type == 500 )
        {
            String query    = "SELECT total_abono, num_operacion_mit FROM tab_detCtasXCobrar WHERE folio_abono = ? AND id_tpoPago = 3";
            Cursor row      = db.rawQuery(query, new String[]{ String.valueOf(folio) });
            try {
                if (row.moveToFirst())
                {
                    total_pago  = row.getDouble(row.getColumnIndexOrThrow("total_abono"));
                    operacion_id= Integer.parseInt(row.getString(row.getColumnIndexOrThrow("num_operacion_mit")));
                }
            } finally {
                row.close();
            }
        }

        // The seller is looked up by the order folio, or by the abono folio for receivable payments
        // (type 500), only when an amount was found. id_empv and email_empv otherwise keep their
        // previous values, which are null and 0 on a fresh instance.
        if ( total_pago > 0
                )
        {
            // Both queries find the seller through a subquery on the payment or order row, so a
            // single rawQuery returns its id and email.
            String query    = ( type == 500 )
                    ? "SELECT id_empv, email_empv FROM tab_empv WHERE id_empv = (SELECT id_empv FROM tab_detCtasXCobrar WHERE folio_abono = ?)"
                    : "SELECT id_empv, email_empv FROM tab_empv WHERE id_empv = (SELECT id_empv FROM tab_pedidos WHERE folio_ped = ?)";
            Cursor row      = db.rawQuery(query, new String[]{ String.valueOf(folio) });
            if (row.moveToFirst())
            {
                id_empv     = row.getInt(row.getColumnIndexOrThrow("id_empv"));
                email_empv  = row.getString(row.getColumnIndexOrThrow("email_empv"));
            }
            row.close();
        }

        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }

        // For type 1 with a stored amount of 150.0 this returns true; on a fresh instance with no
        // matching row total_pago stays 0 and it returns false.
        return (total_pago > 0) ? true : false;
    }


    /**
     * When the external app is installed, sends a sale with operacion 1, the amount and the
     * reference, using the credentials from isActivate. Otherwise it shows an error dialog whose
     * confirm button opens the app's store page.
     */
    public void setPay(final Fragment fragment, Context activity, double total, String reference){

        if ( AppUtils.isAppInstalled("smart.sp") )
        {
            // Construir el Intent
            Intent intent = new Intent();
            intent.setAction("smart.sp.integracion.SELL");
            intent.putExtra("token", develop_token);
            intent.putExtra("key", api_key);
            intent.putExtra("total", total);
            intent.putExtra("reference", reference);
            intent.putExtra("operacion", 1);
            // Starting from the fragment rather than its activity delivers the result to the
            // fragment's own onActivityResult, here with request code 20.
            fragment.startActivityForResult(intent, 20);
        }
        else
        {
            new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(activity.getString(R.string.se_requiere_instalar_SMART_SP_para_efectuar_el_pago_con_tarjeta))
                    .setCancelText(activity.getString(R.string.cancelar))
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .setConfirmText(activity.getString(R.string.continuar))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();

                            // Abrir Google Play
                            Intent j = new Intent(Intent.ACTION_VIEW);
                            j.setData(Uri.parse("https://play.google.com/store/apps/details?id=smart.sp"));
                            fragment.startActivity(j);

                        }
                    })
                    .show();
        }

    }

    /**
     * Same flow as setPay, but with operacion 3 and order_id sent as operacion_id instead of an
     * amount, and the result coming back under request code 22.
     */
    public void setRefund(final Fragment fragment, Context activity, int order_id){

        if ( AppUtils.isAppInstalled("smart.sp") )
        {
            // Construir el Intent
            Intent intent = new Intent();
            intent.setAction("smart.sp.integracion.SELL");
            intent.putExtra("token", develop_token);
            intent.putExtra("key", api_key);
            intent.putExtra("operacion_id", order_id);
            intent.putExtra("operacion", 3);
            fragment.startActivityForResult(intent, 22);
        }
        else
        {
            new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(activity.getString(R.string.se_requiere_instalar_SMART_SP_para_efectuar_el_pago_con_tarjeta))
                    .setCancelText(activity.getString(R.string.cancelar))
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .setConfirmText(activity.getString(R.string.continuar))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();

                            // Abrir Google Play
                            Intent j = new Intent(Intent.ACTION_VIEW);
                            j.setData(Uri.parse("https://play.google.com/store/apps/details?id=smart.sp"));
                            fragment.startActivity(j);
                        }
                    })
                    .show();
        }
    }

    /**
     * Asks the external app for a receipt of the operation loaded by pagoConTarjeta, with
     * operacion 2 and request code 21. It goes to the seller's email or, when that is blank, to
     * smart_email.
     */
    public void setSolicitarRecibo(Fragment fragment, String smart_email){

        // The fallback is written into the field itself, so later calls on this instance keep
        // using smart_email.
        if ( email_empv.trim().equals("") )
            email_empv = smart_email;

        // Construir el Intent
        Intent intent = new Intent();
        intent.setAction("smart.sp.integracion.SELL");
        intent.putExtra("token", develop_token);
        intent.putExtra("key", api_key);
        intent.putExtra("operacion_id", operacion_id);
        intent.putExtra("email", email_empv);
        intent.putExtra("operacion", 2);
        fragment.startActivityForResult(intent, 21);
    }

}
