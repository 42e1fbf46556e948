/*
 * Shows a dialog, which cannot be cancelled, where the cashier looks up one or more balance cards
 * by a 19-character number, an email or a scanned code, then charges a card's balance against what
 * remains of the sale on the Cobrar screen. executeBuscar asks the server for balances and either
 * fills the list (several records) or fills the balance fields directly (one record). The balance
 * of the chosen card is held in saldo, and setCobrar reads it. setCobrar checks the remaining
 * total, the balance and the code, posts the charge, and on success fills Cobrar's received and
 * reference fields and calls addPay. onCreate must run first because it creates every view the
 * other methods use.
 */
package tablet.sp.frag.venta.venta.dialogs;

import android.app.Dialog;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;
import com.google.zxing.integration.android.IntentIntegrator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterFidelizaciones;
import tablet.sp.bean.BeanItemFidelizacion;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.venta.venta.Cobrar;
import tablet.sp.net.Net;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.RestApi;
import tablet.sp.net.retrofit.restmodel.GetRecords;
import tablet.sp.net.retrofit.restmodel.Success;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.RecyclerItemClickListener;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Dialog_Monedero_Cobro implements View.OnClickListener {

    public Dialog dialog;
    private final Cobrar cobrar;
    private EditText txtTarjeta, txtEmail, txtCodigo;
    private TextView txtSaldo, txtTipo;
    /**
     * Balance of the card now chosen. It is reset to 0 at the start of each lookup and stays 0
     * until a single result arrives or a list row is tapped, which makes setCobrar refuse to
     * charge.
     */
    private double saldo;

    private ItemAdapterFidelizaciones adapter;
    private RecyclerView recycler;
    /**
     * Backing list shared by reference with the adapter, so clearing or adding here followed by
     * notifyDataSetChanged redraws the recycler.
     */
    private List<BeanItemFidelizacion> items;

    public Dialog_Monedero_Cobro(Cobrar cobrar) {
        this.cobrar = cobrar;
    }

    public void onCreate() {
        dialog = new Dialog(cobrar.context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_monedero_cobro);
        // The dialog cannot be cancelled, so it closes only through btnCerrar or after a
        // successful charge, and both paths call setCloseDialogMonederoCobro.
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();
        // The info panel stays hidden until a lookup returns at least one record.
        dialog.findViewById(R.id.linearInfo).setVisibility(View.INVISIBLE);

        dialog.findViewById(R.id.btnCerrar).setOnClickListener(this);
        dialog.findViewById(R.id.btnQR).setOnClickListener(this);
        dialog.findViewById(R.id.btnCobrar).setOnClickListener(this);
        txtTarjeta = dialog.findViewById(R.id.txtTarjeta);
        txtSaldo = dialog.findViewById(R.id.txtSaldo);
        txtTipo = dialog.findViewById(R.id.txtTipo);
        txtEmail = dialog.findViewById(R.id.txtEmail);
        // Any editor action on the email field, such as the keyboard's done key, starts a lookup.
        // Returning true consumes the event.
        txtEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                executeBuscar();
                return true;
            }
        });
        txtCodigo = dialog.findViewById(R.id.txtCodigo);

        items = new ArrayList<>();
        adapter = new ItemAdapterFidelizaciones(cobrar.context, items);

        recycler = dialog.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(cobrar.context));
        recycler.setLayoutManager(new LinearLayoutManager(cobrar.context));
        // Tapping a row highlights it and copies that card's balance, number and type into the
        // fields that setCobrar reads. The number field is then locked.
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(cobrar.context, recycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.selectedItem(position);
                adapter.notifyDataSetChanged();
                saldo = items.get(position).saldo;
                txtSaldo.setText(cobrar.context.app.SIGNO + " " + cobrar.context.app.df.format(saldo));
                txtTarjeta.setText(items.get(position).num_fidelizacion);
                txtTarjeta.setEnabled(false);
                txtTipo.setText(items.get(position).tipo_tarjeta);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCerrar) {
            dialog.dismiss();
            // Tells the host that the dialog closed, after dismissing it.
            cobrar.context.setCloseDialogMonederoCobro();
        } else if (id == R.id.btnCobrar) {
            setCobrar();
        } else if (id == R.id.btnQR) {
            // Starts the ZXing scanner on the host activity. The scan result goes to that
            // activity's onActivityResult, not to this class.
            new IntentIntegrator(cobrar.context).initiateScan();
        }
    }

    /**
     * Entry point for a number obtained from outside this class, such as a scan: it fills the
     * field and looks the number up at once.
     */
    public void setTarjeta(String t) {
        txtTarjeta.setText(t);
        executeBuscar();
    }

    private void executeBuscar() {
        // Clears any earlier balance so a failed or empty lookup cannot leave a stale amount
        // available to charge.
        saldo = 0;

        // A lookup needs either a card number of exactly 19 characters or a non-empty email. For
        // example, a 10-digit number with a blank email is rejected, but any email passes even
        // when the number is short.
        if (txtTarjeta.getText().toString().length() != 19 && txtEmail.getText().toString().equals("")) {
            new SweetAlertDialog(cobrar.context, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(cobrar.context.getString(R.string.ingrese_un_numero_de_tarjeta_valida))
                    .show();
            return;
        }

        dialog.findViewById(R.id.linearInfo).setVisibility(View.INVISIBLE);

        // When the check fails, the method ends here with only the panel hidden and saldo at 0.
        if (Net.isOnline(cobrar.context, true)) {
            final LoadingDialog mLoadingDialog = new LoadingDialog(cobrar.context);
            mLoadingDialog.setText(cobrar.context.getString(R.string.buscando_informacion));
            mLoadingDialog.show();

            RestApi apiService = BaseClient.getApiService();

            String num_tarjeta = txtTarjeta.getText().toString();
            String email = txtEmail.getText().toString();

            // The account id comes from the first row of tab_config and stays 0 if the table is
            // empty. The database is opened and closed around this one query.
            Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT id_cuenta FROM tab_config", null);
            int id_cuenta = 0;
            if (c.moveToFirst()) {
                id_cuenta = c.getInt(c.getColumnIndexOrThrow("id_cuenta"));
            }
            c.close();
            DatabaseManager.getInstance().closeDatabase();

            // Shows zero and a blank type while the request runs, so the values of the previous
            // card are not shown.
            txtSaldo.setText(cobrar.context.app.SIGNO + " " + cobrar.context.app.df.format(0));
            txtTipo.setText("");

            apiService.get_saldo_monedero(id_cuenta, num_tarjeta, email)
                    .enqueue(new Callback<GetRecords>() {
                        @Override
                        public void onResponse(@NonNull Call<GetRecords> call, @NonNull Response<GetRecords> response) {
                            mLoadingDialog.dismiss();

                            if (response.isSuccessful()) {
                                // An empty record list means no card matched, and the info panel
                                // stays hidden.
                                if (response.body().record.size() == 0) {
                                    new SweetAlertDialog(cobrar.context, SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText(cobrar.context.getString(R.string.tarjeta_invalida))
                                            .show();
                                    return;
                                }

                                dialog.findViewById(R.id.linearInfo).setVisibility(View.VISIBLE);
                                txtTarjeta.setEnabled(false);
                                int count = response.body().record.size();

                                // Several records, for example an email linked to more than one
                                // card, go into the list. saldo stays 0 until the user taps one.
                                if (count > 1) {
                                    items.clear();
                                    for (int z = 0; z < count; z++) {
                                        // Gson gives each record as a LinkedTreeMap. The balance
                                        // goes through String.valueOf before parsing, so both a
                                        // number such as 150.0 and a string "150.0" become 150.0.
                                        LinkedTreeMap ltm = (LinkedTreeMap) response.body().record.get(z);
                                        items.add(new BeanItemFidelizacion(Double.parseDouble(String.valueOf(ltm.get("saldo"))), (String) ltm.get("num_fidelizacion"), (String) ltm.get("tipo_tarjeta")));
                                    }

                                    adapter.notifyDataSetChanged();
                                } else {
                                    // A single record clears any earlier list and fills the
                                    // balance, number and type fields directly.
                                    items.clear();
                                    adapter.notifyDataSetChanged();
                                    LinkedTreeMap ltm = (LinkedTreeMap) response.body().record.get(0);
                                    saldo = Double.parseDouble(String.valueOf(ltm.get("saldo")));
                                    txtSaldo.setText(cobrar.context.app.SIGNO + " " + cobrar.context.app.df.format(saldo));
                                    txtTarjeta.setText((CharSequence) ltm.get("num_fidelizacion"));
                                    txtTipo.setText((CharSequence) ltm.get("tipo_tarjeta"));
                                }

                            } else {
                                // An HTTP error status shows the response message, and the fields
                                // keep the zeroed values set before the call.
                                new SweetAlertDialog(cobrar.context, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText(response.message())
                                        .show();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<GetRecords> call, @NonNull Throwable t) {
                            mLoadingDialog.dismiss();
                            new SweetAlertDialog(cobrar.context, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText(t.toString())
                                    .show();
                        }
                    });
        }
    }

    private void setCobrar() {
        // The remaining total is read from Cobrar's text with commas removed, so "1,250.50"
        // becomes 1250.5.
        double total_restante = Double.parseDouble(cobrar.txtSaldoRestante.getText().toString().replace(",", ""));

        if (total_restante == 0) {
            new SweetAlertDialog(cobrar.getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(cobrar.getString(R.string.el_total_de_la_venta_ya_fue_cubierto))
                    .show();
            return;
        }

        // A zero saldo means no card has been chosen yet or the card has no balance.
        if (saldo == 0) {
            new SweetAlertDialog(cobrar.getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(cobrar.getString(R.string.saldo_insuficiente))
                    .show();
            return;
        }

        String codigo = txtCodigo.getText().toString();

        // A code is required before any request is sent. The server checks it.
        if (codigo.length() == 0) {
            new SweetAlertDialog(cobrar.getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(cobrar.getString(R.string.codigo_invalido))
                    .show();
            return;
        }


        if (Net.isOnline(cobrar.context, true)) {
            final LoadingDialog mLoadingDialog = new LoadingDialog(cobrar.context);
            mLoadingDialog.setText(cobrar.context.getString(R.string.aplicando_cobro));
            mLoadingDialog.show();

            RestApi apiService = BaseClient.getApiService();

            String num_fidelizacion = txtTarjeta.getText().toString();

            Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT id_cuenta FROM tab_config", null);
            int id_cuenta = 0;
            if (c.moveToFirst()) {
                id_cuenta = c.getInt(c.getColumnIndexOrThrow("id_cuenta"));
            }
            c.close();
            DatabaseManager.getInstance().closeDatabase();

            // Charge no more than what remains of the sale nor more than the card balance
            final double monto = Math.min(total_restante, saldo);

            // The charge sends the account id, the user id, the card number, the capped amount,
            // the sale folio and the code.
            apiService.set_aplicando_pago_monedero(id_cuenta, cobrar.context.app.beanUser.id_usu,
                            num_fidelizacion, monto, cobrar.context.app.vta.folio_ped, codigo)
                    .enqueue(new Callback<Success>() {
                        @Override
                        public void onResponse(@NonNull Call<Success> call, @NonNull Response<Success> response) {
                            mLoadingDialog.dismiss();

                            if (response.isSuccessful()) {
                                // An HTTP success can still carry code 202 in the body, which is
                                // treated as a rejected code, and nothing is recorded.
                                if (response.body().code == 202) {
                                    new SweetAlertDialog(cobrar.getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText(cobrar.getString(R.string.codigo_invalido))
                                            .show();
                                    return;
                                }

                                new SweetAlertDialog(cobrar.context, SweetAlertDialog.SUCCESS_TYPE)
                                        .setTitleText(cobrar.context.getString(R.string.transaccion_exitosa))
                                        .setConfirmText(cobrar.context.getString(R.string.continuar))
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                                // For example, with 300 remaining and a balance of
                                                // 120, monto is 120. That amount and the card number
                                                // go into Cobrar's received and reference fields
                                                // before addPay runs.
                                                cobrar.txtRecibido.setText(String.valueOf(monto));
                                                cobrar.txtReferencia.setText(num_fidelizacion);

                                                cobrar.addPay();

                                                // Closes the dialog only after the payment is added,
                                                // then tells the host it closed.
                                                dialog.dismiss();
                                                cobrar.context.setCloseDialogMonederoCobro();
                                            }
                                        })
                                        .show();

                            } else {
                                new SweetAlertDialog(cobrar.context, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText(response.message())
                                        .show();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<Success> call, @NonNull Throwable t) {
                            // On a network failure the text of the exception is shown, and the
                            // sale fields stay unchanged.
                            mLoadingDialog.dismiss();
                            new SweetAlertDialog(cobrar.context, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText(t.toString())
                                    .show();
                        }
                    });
        }
    }
}
