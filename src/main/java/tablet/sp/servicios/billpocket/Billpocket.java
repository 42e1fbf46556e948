/*
 * Starts card payments and refunds in the Billpocket app. isActivate() reads the configuration
 * table and also fills identifier and user_token, so it must run before setPay or setRefund, which
 * put those credentials into the intent. Both of those start the app for a result from the given
 * Fragment, with request code 30 for a payment and 31 for a refund. When the app is not installed,
 * they instead show a dialog that offers to open its store page.
 */
package tablet.sp.servicios.billpocket;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.billpocket.libs.integration.BPIntentBuilder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import tablet.sp.R;
import tablet.sp.db.DatabaseManager;
import tablet.sp.utils.AppUtils;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Billpocket - Servicios
 */
public class Billpocket {

    /**
     * Empty until isActivate finds a configuration row. The values are then copied from mit_user
     * and mit_password and may be null.
     */
    public String identifier = "";
    public String user_token = "";
    private double total_pago = 0;
    private int operacion_id = 0;

    /**
     * Se activa integración
     */
    public boolean isActivate() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        String mTA, mBandAeviPays;
        // Only the first row of tab_config is read. An empty table sets both flags to "n" and
        // leaves the credentials as they were.
        Cursor cursor = db.rawQuery("SELECT tarjeta_presencial, band_aevi_pays, mit_user, mit_password FROM tab_config", null);
        if (cursor.moveToFirst()) {
            mTA = cursor.getString(cursor.getColumnIndexOrThrow("tarjeta_presencial"));
            if (mTA == null) mTA = "n";
            mBandAeviPays = cursor.getString(cursor.getColumnIndexOrThrow("band_aevi_pays"));
            if (mBandAeviPays == null) mBandAeviPays = "n";
            identifier = cursor.getString(cursor.getColumnIndexOrThrow("mit_user"));
            user_token = cursor.getString(cursor.getColumnIndexOrThrow("mit_password"));
        } else {
            mTA = "n";
            mBandAeviPays = "n";
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        // Returns true only when tarjeta_presencial is "s" and band_aevi_pays is "n", ignoring
        // case. For example, s and N give true, while s and s, or null and n, give false.
        return mTA.equalsIgnoreCase("s") && mBandAeviPays.equalsIgnoreCase("n");
    }

    /**
     * Metodo de pago.
     */
    public void setPay(final Fragment context, Context activity, double total, String concepts, String email, String phoneNumber) {
        if (AppUtils.isAppInstalled("com.billpocket.billpocket")) {
            // Importe con dos decimales y punto decimal
            DecimalFormatSymbols dfs = new DecimalFormatSymbols();
            dfs.setDecimalSeparator('.');
            dfs.setGroupingSeparator(',');
            DecimalFormat twoPlaces = new DecimalFormat("#,##0.00", dfs);
            // Rounds total to two decimals with a dot separator whatever the device locale, then
            // removes the grouping commas so BigDecimal can parse the text. For example, 1234.5
            // formats as "1,234.50" and becomes 1234.50.
            BigDecimal code = new BigDecimal(twoPlaces.format(total).replace(",", ""));
            BPIntentBuilder builder = new BPIntentBuilder();
            builder.setAction("com.billpocket.payments.START");
            // Uses transaction type 1 with this action, where setRefund uses type 2 with the same
            // action.
            builder.setTransactionType(1);
            builder.setAmount(code);
            builder.setIdentifier(identifier);
            builder.setUserToken(user_token);
            builder.setDescription(concepts);
            // email and phoneNumber must not be null, because trim() is called on them. A blank
            // value leaves that receipt recipient unset.
            if (!email.trim().equals("")) {
                builder.setMailRecipient(email);
            }
            if (!phoneNumber.trim().equals("")) {
                builder.setSmsRecipient(phoneNumber);
            }
            // Request a call to Billpocket application
            context.startActivityForResult(builder.build(), 30);
        } else {
            // activity supplies the dialog's context and strings, while the store page is opened
            // through the Fragment.
            new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(activity.getString(R.string.se_requiere_instalar_billpocket_para_efectuar_el_pago_con_tarjeta))
                    .setCancelText(activity.getString(R.string.cancelar))
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.dismissWithAnimation();
                        }
                    })
                    .setConfirmText(activity.getString(R.string.continuar))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.dismissWithAnimation();
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.billpocket.billpocket")));
                        }
                    })
                    .show();
        }
    }

    /**
     * Pago por reembolso.
     */
    public void setRefund(final Fragment context, Context activity, int  transactionId) {
        if (AppUtils.isAppInstalled("com.billpocket.billpocket")) {
            DecimalFormatSymbols dfs = new DecimalFormatSymbols();
            dfs.setDecimalSeparator('.');
            dfs.setGroupingSeparator(',');
            DecimalFormat twoPlaces = new DecimalFormat("#,##0.00", dfs);
            BPIntentBuilder builder = new BPIntentBuilder();
            builder.setAction("com.billpocket.payments.START");
            // Only the action, the type and the credentials are set on this builder, and the
            // result comes back to the Fragment with request code 31.
            builder.setTransactionType(2);
            builder.setIdentifier(identifier);
            builder.setUserToken(user_token);
            // Request a call to Billpocket application
            context.startActivityForResult(builder.build(), 31);
        } else {
            // Shows the same install prompt as setPay when the app is missing.
            new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(activity.getString(R.string.se_requiere_instalar_billpocket_para_efectuar_el_pago_con_tarjeta))
                    .setCancelText(activity.getString(R.string.cancelar))
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.dismissWithAnimation();
                        }
                    })
                    .setConfirmText(activity.getString(R.string.continuar))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.dismissWithAnimation();
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.billpocket.billpocket")));
                        }
                    })
                    .show();
        }
    }
}
