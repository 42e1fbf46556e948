/*
 * Runs the loyalty-card dialog of the sales screen, which has two modes switched by whether a
 * client has been set. In top-up mode a 19-character card number, typed or scanned, is looked up
 * on the server, and the holder and balance are shown. An amount entered on the on-screen keypad
 * is then sent with set_recarga, and after that ThreadGuardar writes a cash-in movement locally
 * and prepares a ticket to print. In new-card mode, which setAgregarTarjeta starts with a chosen
 * client, setGenerarTarjeta asks the server for a card and setViewPagos turns it into a one-line
 * sale shown on the Cobrar screen. onCreate must run first, because every view field is looked up
 * there.
 */
package tablet.sp.frag.venta;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;

import com.google.gson.internal.LinkedTreeMap;
import com.google.zxing.integration.android.IntentIntegrator;

import java.text.DecimalFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tablet.sp.Activity_Frame;
import tablet.sp.R;
import tablet.sp.bean.BeanVenta;
import tablet.sp.bean.BeanVtaCliente;
import tablet.sp.bean.BeanVtaTicket;
import tablet.sp.db.DatabaseManager;
import tablet.sp.dialogs.Dialog_Buscar_Cliente;
import tablet.sp.frag.venta.venta.Cobrar;
import tablet.sp.net.Net;
import tablet.sp.net.Syncro;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.RestApi;
import tablet.sp.net.retrofit.restmodel.GetRecords;
import tablet.sp.net.retrofit.restmodel.Success;
import tablet.sp.print.PrintUtils;
import tablet.sp.print.tickets.CajaPrint;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.LocaleManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Acts as the click listener for every button registered in onCreate, so all button handling goes
 * through the single onClick switch.
 */
public class Dialog_Fidelizacion implements View.OnClickListener {
    /**
     * Null until onCreate builds it; the async callbacks also reach their views through it.
     */
    public Dialog dialog;
    /**
     * Host activity, used for strings, alerts, fragment transactions and the shared sale state in
     * app.vta.
     */
    public Activity_Frame context;
    /**
     * Passed on to the client search dialog opened by btnAlta.
     */
    private final Fragment frag_venta;
    /**
     * Formats every money amount shown, such as balances and the zero balance of a new card.
     */
    private final DecimalFormat df;
    /**
     * Currency sign placed before each formatted amount, separated by a space.
     */
    private final String signo;
    /**
     * Sent to the server on top-up and card generation, and stored as the user of the cash
     * movement.
     */
    private final int id_usu;
    /**
     * Given to Color.parseColor, so it must be a color string such as "#RRGGBB", or tinting the
     * title throws.
     */
    private final String skincolor_usu;
    
    private EditText txtTarjeta, txtTarjetaCodigo;
    private TextView txtUsuario, txtSaldo, txtRecarga;

    /**
     * Choose the card type in new-card mode; their panel stays hidden in top-up mode.
     */
    private AppCompatRadioButton radioTMonedero, radioTRegalo;
    /**
     * Null means top-up mode; only setAgregarTarjeta assigns it, and once it is set setRecarga
     * generates a new card instead of topping up.
     */
    private BeanVtaCliente cliente;

    /**
     * Written by ThreadGuardar in the background and read when the success alert is confirmed, to
     * print its ticket2 and ticket3.
     */
    private CajaPrint ticket;

    /**
     * Only stores the arguments; no view exists until onCreate is called.
     */
    public Dialog_Fidelizacion(Activity_Frame context, Fragment fragment, DecimalFormat df, String signo, int id_usu, String skincolor_usu) {
        this.context = context;
        this.frag_venta = fragment;
        
        this.df = df;
        this.signo = signo;
        this.id_usu = id_usu;
        this.skincolor_usu = skincolor_usu;
    }

    public void onCreate() {
        this.dialog = new Dialog(this.context);
        // Sets the animation on the window attributes before show so that the dialog opens with
        // it.
        this.dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.dialog_fidelizacion);
        // Not cancelable, so btnCerrar is the only way out, and it also notifies the activity.
        this.dialog.setCancelable(false);
        this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.dialog.show();
        
        // Tints the title bar with the user's skin color; this runs after show, when the content
        // view is already set.
        this.dialog.findViewById(R.id.txtTitle).setBackgroundColor(Color.parseColor(skincolor_usu));
        this.dialog.findViewById(R.id.btnCerrar).setOnClickListener(this);
        this.dialog.findViewById(R.id.btnRecargar).setOnClickListener(this);
        this.dialog.findViewById(R.id.btnAlta).setOnClickListener(this);
        this.dialog.findViewById(R.id.btnQR).setOnClickListener(this);
        this.dialog.findViewById(R.id.btn1).setOnClickListener(this);
        this.dialog.findViewById(R.id.btn2).setOnClickListener(this);
        this.dialog.findViewById(R.id.btn3).setOnClickListener(this);
        this.dialog.findViewById(R.id.btn4).setOnClickListener(this);
        this.dialog.findViewById(R.id.btn5).setOnClickListener(this);
        this.dialog.findViewById(R.id.btn6).setOnClickListener(this);
        this.dialog.findViewById(R.id.btn7).setOnClickListener(this);
        this.dialog.findViewById(R.id.btn8).setOnClickListener(this);
        this.dialog.findViewById(R.id.btn9).setOnClickListener(this);
        this.dialog.findViewById(R.id.btn0).setOnClickListener(this);
        this.dialog.findViewById(R.id.btnMenos).setOnClickListener(this);
        this.dialog.findViewById(R.id.btnNuevo).setOnClickListener(this);

        // Starting state: no card info, no "new" button and no card-type choice until a lookup or
        // a client selection.
        this.dialog.findViewById(R.id.linearInfo).setVisibility(View.INVISIBLE);
        this.dialog.findViewById(R.id.btnNuevo).setVisibility(View.GONE);
        txtTarjeta = (EditText) this.dialog.findViewById(R.id.txtTarjeta);
        // Any editor action, including Enter from a keyboard-style scanner, starts the search,
        // whatever the action id; returning true consumes the event.
        txtTarjeta.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
                executeBuscar();
                return true;
            }
        });
        txtUsuario = (TextView) this.dialog.findViewById(R.id.txtUsuario);
        txtSaldo = (TextView) this.dialog.findViewById(R.id.txtSaldo);
        txtRecarga = (TextView) this.dialog.findViewById(R.id.txtRecarga);
        txtTarjetaCodigo = (EditText) this.dialog.findViewById(R.id.txtTarjetaCodigo);
        this.dialog.findViewById(R.id.linearTipoTarjeta).setVisibility(View.GONE);

        radioTMonedero = (AppCompatRadioButton) this.dialog.findViewById(R.id.radioTMonedero);
        radioTRegalo = (AppCompatRadioButton) this.dialog.findViewById(R.id.radioTRegalo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRecargar:
                setRecarga();
                break;
            case R.id.btnAlta:
                // Opens client search with this dialog and the value 10 as given;
                // setAgregarTarjeta is the public method that takes the chosen client.
                final Dialog_Buscar_Cliente dialog_buscar_cliente = new Dialog_Buscar_Cliente(frag_venta, this, (short) 10, skincolor_usu);
                dialog_buscar_cliente.onCreate();
                break;
            case R.id.btn1:
            case R.id.btn2:
            case R.id.btn3:
            case R.id.btn4:
            case R.id.btn5:
            case R.id.btn6:
            case R.id.btn7:
            case R.id.btn8:
            case R.id.btn9:
            case R.id.btn0:
            case R.id.btnMenos:
                onTecladoNum(v);
                break;
            case R.id.btnQR:
                // Starts the ZXing scanner; the result is delivered to the activity, and
                // setTarjeta is the public entry for feeding a scanned code back here.
                IntentIntegrator intent = new IntentIntegrator(context);
                intent.initiateScan();
                break;
            case R.id.btnNuevo:
                setLimpiar();
                break;
            case R.id.btnCerrar:
                this.dialog.dismiss();
                // Closing also calls the activity's setCloseRecargas after the dialog is
                // dismissed.
                context.setCloseRecargas();
                break;
        }
    }

    /**
     * Restores the search layout after a lookup or a completed top-up: it hides info and the "new"
     * button, shows the entry panel and Alta, and unlocks and empties the card, amount and code
     * fields.
     */
    private void setLimpiar() {
        this.dialog.findViewById(R.id.btnNuevo).setVisibility(View.GONE);
        this.dialog.findViewById(R.id.linearInfo).setVisibility(View.INVISIBLE);
        this.dialog.findViewById(R.id.linearIngresarDatos).setVisibility(View.VISIBLE);
        this.dialog.findViewById(R.id.btnAlta).setVisibility(View.VISIBLE);
        this.dialog.findViewById(R.id.linearTipoTarjeta).setVisibility(View.GONE);

        txtTarjeta.setText("");
        txtTarjeta.setEnabled(true);
        txtRecarga.setText("");
        txtTarjetaCodigo.setText("");
    }

    /**
     * Builds the amount text one key at a time from the pressed button's label. A digit label is
     * appended, so "12" then "5" gives "125". A blank label erases the last character, giving
     * "12", and does nothing on empty text. Any other label adds a point only if none is present
     * yet, so "12" gives "12.", and a second press leaves it unchanged.
     */
    private void onTecladoNum(View v) {
        String recarga = txtRecarga.getText().toString();
        String num = ((Button) v).getText().toString();

        try {
            int n = Integer.parseInt(num);
            // Appending the parsed int keeps leading zeros, so "0" then "5" gives "05", which
            // later parses as 5.
            recarga += n;
        } catch(NumberFormatException e) {
            if (num.trim().equals("")) {
                if (recarga.length() > 0)
                    recarga = recarga.substring(0, recarga.length() - 1);
            } else {
                if (!recarga.contains("."))
                    recarga += ".";
            }
        }
        txtRecarga.setText(recarga);
    }

    /**
     * Lets outside code, such as a scan result, fill the card field and run the same search as
     * typing.
     */
    public void setTarjeta(String code) {
        txtTarjeta.setText(code);
        executeBuscar();
    }

    /**
     * A card number must be exactly 19 characters; anything else gets an error and no request.
     * When Net.isOnline reports offline, nothing more happens here.
     */
    private void executeBuscar() {
        if (txtTarjeta.getText().toString().length() != 19) {
            new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(context.getString(R.string.ingrese_un_numero_de_tarjeta_valida))
                    .show();
            return;
        }

        // Hides old card info before the request so that an unknown card or a failed call leaves
        // no stale holder or balance on screen.
        this.dialog.findViewById(R.id.linearInfo).setVisibility(View.INVISIBLE);
        this.dialog.findViewById(R.id.btnAlta).setVisibility(View.VISIBLE);

        if (Net.isOnline(context, true)) {
            final LoadingDialog mLoadingDialog = new LoadingDialog(context);
            mLoadingDialog.setText(context.getString(R.string.buscando_informacion));
            mLoadingDialog.show();

            final RestApi restApi = BaseClient.getApiService();
            final String codigo_tarjeta = txtTarjeta.getText().toString();
            final Call<GetRecords> call = restApi.get_saldo_monedero(
                    SessionManager.getInstance().getIdCuenta(),
                    codigo_tarjeta,
                    "");
            call.enqueue(new Callback<GetRecords>() {

                @Override
                public void onResponse(Call<GetRecords> call, Response<GetRecords> response) {
                    // The loader is dismissed first in every callback branch, so no outcome leaves
                    // it showing.
                    mLoadingDialog.dismiss();

                    if (response.isSuccessful()) {
                        // An empty record list is how an unknown card comes back, and it is
                        // reported as an invalid card.
                        if (response.body().record.size() == 0) {
                            new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText(context.getString(R.string.tarjeta_invalida))
                                    .show();
                            return;
                        }
                        // Gson turns untyped records into LinkedTreeMap, and JSON numbers into
                        // Double. That is why saldo goes through String.valueOf and parseDouble:
                        // for example 150.0 becomes "150.0", then 150.0, and is then formatted
                        // with df.
                        LinkedTreeMap<String, Object> map = (LinkedTreeMap<String, Object>) response.body().record.get(0);

                        dialog.findViewById(R.id.linearInfo).setVisibility(View.VISIBLE);
                        dialog.findViewById(R.id.btnAlta).setVisibility(View.GONE);
                        dialog.findViewById(R.id.linearRecarga).setVisibility(View.VISIBLE);

                        txtUsuario.setText((CharSequence) map.get("nom_empv"));
                        txtSaldo.setText(signo + " " + df.format(Double.parseDouble(String.valueOf(map.get("saldo")))));
                        txtRecarga.setText("");
                        // Locks the card field so that the top-up goes to the card just looked up;
                        // btnNuevo unlocks it through setLimpiar.
                        txtTarjeta.setEnabled(false);
                        dialog.findViewById(R.id.btnNuevo).setVisibility(View.VISIBLE);

                        // The card type is compared, ignoring case, with the localized gift-card
                        // string; for a gift card the recharge panel is hidden and a warning is
                        // shown.
                        String tipo_tarjeta = (String) map.get("tipo_tarjeta");
                        if (tipo_tarjeta.equalsIgnoreCase(context.getString(R.string.tarjeta_de_regalo))) {
                            dialog.findViewById(R.id.linearRecarga).setVisibility(View.INVISIBLE);
                            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(context.getString(R.string.no_se_le_puede_realizar_una_regarga_a_una_tarjeta_de_regalo))
                                    .show();
                        }
                    } else {
                        // HTTP error: the status message is shown as it is.
                        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(response.message())
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<GetRecords> call, Throwable t) {
                    mLoadingDialog.dismiss();
                    new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(t.toString())
                            .show();
                }
            });
        }
    }

    /**
     * Splits on mode. With no client it tops up the looked-up card; with a client it hands off to
     * setGenerarTarjeta. Empty or non-integer text, such as "12.5", leaves recarga at 0.
     */
    private void setRecarga() {

        int recarga = 0;

        try {
            recarga = Integer.parseInt(txtRecarga.getText().toString());
        } catch(Exception e) {}

        // Zero is blocked here only in top-up mode; new-card mode checks zero itself and gives a
        // message for each card type.
        if (recarga == 0 && cliente == null) {
            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(context.getString(R.string.la_recarga_debe_ser_mayor_a_cero))
                    .show();
            return;
        }



        if (Net.isOnline(context, true)) {

            if (cliente == null) {
                final LoadingDialog mLoadingDialog = new LoadingDialog(context);
                mLoadingDialog.setText(context.getString(R.string.buscando_informacion));
                mLoadingDialog.show();

                final RestApi restApi = BaseClient.getApiService();
                final String codigo_tarjeta = txtTarjeta.getText().toString();
                // Sends the whole-number amount for the locked card number.
                final Call<Success> call = restApi.set_recarga(
                        SessionManager.getInstance().getIdCuenta(),
                        id_usu,
                        codigo_tarjeta,
                        recarga);
                call.enqueue(new Callback<Success>() {

                    @Override
                    public void onResponse(Call<Success> call, Response<Success> response) {
                        mLoadingDialog.dismiss();

                        if (response.isSuccessful()) {
                            // The local cash movement is written only after the server accepts the
                            // top-up, on the thread pool so it can run alongside other tasks.
                            new ThreadGuardar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText(response.message())
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Success> call, Throwable t) {
                        mLoadingDialog.dismiss();
                        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(t.toString())
                                .show();
                    }
                });

            } else {
                // AQUI SE AGREGAN TARJETAS NUEVAS
                setGenerarTarjeta();
            }
        }
    }

    /**
     * Switches to new-card mode for the given client. It hides number entry, shows the card-type
     * and card-code panels, sets balance to 0 and relabels the recharge button to "generar".
     */
    public void setAgregarTarjeta(BeanVtaCliente cliente) {
        this.cliente =  cliente;

        this.dialog.findViewById(R.id.linearIngresarDatos).setVisibility(View.GONE);
        this.dialog.findViewById(R.id.linearInfo).setVisibility(View.VISIBLE);
        this.dialog.findViewById(R.id.btnAlta).setVisibility(View.GONE);
        this.dialog.findViewById(R.id.linearTipoTarjeta).setVisibility(View.VISIBLE);
        this.dialog.findViewById(R.id.linearCodigoTarjeta).setVisibility(View.VISIBLE);

        // A client with a positive id shows nom_empv alone; otherwise the name is built from three
        // parts joined by spaces.
        if (cliente.id_empv > 0) {
            txtUsuario.setText(cliente.nom_empv);
        } else {
            txtUsuario.setText(cliente.nom_empv + " " + cliente.apat_empv + " " + cliente.amat_empv);
        }
        txtSaldo.setText(signo + " " + df.format(0.0));
        txtRecarga.setText("");

        ((Button) this.dialog.findViewById(R.id.btnRecargar)).setText(context.getString(R.string.generar));
    }

    /**
     * Response from set_generar_monedero. Its records are copied into tab_empv for a client whose
     * id_empv is 0.
     */
    private GetRecords records;
    
    /**
     * Turns a generated card into a one-line sale in the shared context.app.vta and opens Cobrar.
     * For example, a 200 monedero sets SUBTOTAL, TOTAL and UTILIDAD to 200, with CANT_PED 1. It
     * adds one "ME" product line priced 200 with every tax at 0.
     */
    private void setViewPagos() {
        String tarjeta = txtTarjetaCodigo.getText().toString();

        String preset, preset_clave;

        // The radio choice maps to a product key: "ME" for monedero and "TR" for gift card. With
        // neither checked, the key is empty.
        if (radioTMonedero.isChecked()) {
            preset = context.getString(R.string.monedero_electronico);
            preset_clave = "ME";
        } else if (radioTRegalo.isChecked()) {
            preset = context.getString(R.string.tarjeta_de_regalo);
            preset_clave = "TR";
        } else {
            preset = "";
            preset_clave = "";
        }

        int recarga = 0;

        try {
            recarga = Integer.parseInt(txtRecarga.getText().toString());
        } catch(Exception e) {}

        // When neither monedero is chosen, the warning is the gift-card one, including when no
        // type is chosen.
        if (recarga == 0) {
            if (preset.equals(context.getString(R.string.monedero_electronico))) {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.la_compra_del_monedero_electronico_debe_ser_mayor_a_cero))
                        .show();
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.la_compra_de_la_tarjeta_de_regalo_debe_ser_mayor_a_cero))
                        .show();
            }
            return;
        }

        // Fills the header of the shared sale that Cobrar works on, with the client's id, name and
        // price list, and credit and daily limit set to zero.
        context.app.vta.CANT_PED = 1;
        context.app.vta.SUBTOTAL = recarga;
        context.app.vta.TOTAL = recarga;
        context.app.vta.UTILIDAD = recarga;
        context.app.vta.id_empv = cliente.id_empv;
        context.app.vta.nom_empv = cliente.nom_empv;
        context.app.vta.credito_disponible = 0;
        context.app.vta.limite_venta_dia = 0;

        context.app.vta.precio_unit = cliente.precio_unit;
        context.app.vta.id_tpoPed = 1;
        context.app.vta.QUITAR_MONEDERO = "s";

        BeanVtaTicket prod = new BeanVtaTicket();

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Finds the card product by key among products of type 4. If none matches, its id, key and
        // name keep the BeanVtaTicket defaults.
        Cursor cursor = db.rawQuery("SELECT id_prod, cve_prod, nom_prod FROM tab_productos " +
                "WHERE id_tpoProd = 4 AND cve_prod = '" + preset_clave + "' ", null);
        if (cursor.moveToFirst()) {
            prod.id_prod = cursor.getInt(cursor.getColumnIndexOrThrow("id_prod"));
            prod.cve_prod = cursor.getString(cursor.getColumnIndexOrThrow("cve_prod"));
            prod.nom_prod = cursor.getString(cursor.getColumnIndexOrThrow("nom_prod"));
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();

        prod.cantidad_vta = 1;
        prod.num_modificadores = 0;
        prod.mods = new ArrayList<>();
        prod.band_regalo = "n";
        prod.id_unidad = 1;
        prod.cve_unidad = "PZ";
        prod.tipo = 1;
        prod.band_comentario_venta = "";
        prod.concepto_comentario = "";
        prod.band_precio_manual = "n";
        // The entered card code travels on the sale line as its concept value.
        prod.valor_concepto = txtTarjetaCodigo.getText().toString();

        prod.precio_unit_real = recarga;
        prod.precio_unit = recarga;
        prod.porc_desc = "";
        prod.desc_unit = 0;

        prod.porc_iva = 0;
        prod.iva_unit = 0;
        prod.porc_ieps = 0;
        prod.ieps_unit = 0;
        prod.porc_isr = 0;
        prod.isr_unit = 0;

        prod.precio_venta = recarga;

        // The "real" tax and price fields mirror the values just set, so every tax stays 0 and the
        // real price equals the amount.
        prod.iva_unit_real = prod.iva_unit;
        prod.ieps_unit_real = prod.ieps_unit;
        prod.isr_unit_real = prod.isr_unit;

        prod.precio_venta_real = prod.precio_venta;
        prod.subtotal_prod = recarga;
        prod.total_prod = recarga;

        // Placed first in the sale's product list.
        context.app.vta.prods.add(0, prod);

        this.dialog.dismiss();

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.animation_cobrar);
        // When the animation starts, the drawer is locked and Cobrar replaces container_body on
        // the back stack; when it ends, the sales container is hidden.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                context.setDrawerEnabled(false);
                context.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, Cobrar.newInstance()).addToBackStack("").commit();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                context.findViewById(R.id.container_vta).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // container_body is made visible before the animation starts on it.
        context.findViewById(R.id.container_body).setVisibility(View.VISIBLE);
        context.findViewById(R.id.container_body).startAnimation(animation);

        // Refreshes the customer display, passing mode 3 with the sale lines, item count and
        // total.
        context.displayHP.setUpdateDisplay(3, context.app.vta.prods, context.app.vta.CANT_PED, context.app.vta.TOTAL);
    }

    /**
     * Asks the server to create a card for the chosen client with the chosen type, amount and
     * code; on acceptance it goes on to setViewPagos. It does nothing when offline.
     */
    private void setGenerarTarjeta() {

        if (Net.isOnline(context, true)) {

            final LoadingDialog mLoadingDialog = new LoadingDialog(context);
            mLoadingDialog.setText(context.getString(R.string.generando_monedero));
            mLoadingDialog.show();

            final RestApi restApi = BaseClient.getApiService();
            final String codigo_tarjeta = txtTarjetaCodigo.getText().toString();

            final String preset;
            if (radioTMonedero.isChecked()) {
                preset = context.getString(R.string.monedero_electronico);
            } else if (radioTRegalo.isChecked()) {
                preset = context.getString(R.string.tarjeta_de_regalo);
            } else {
                // With no radio checked, an empty type is sent.
                preset = "";
            }

            int recarga = 0;

            try {
                recarga = Integer.parseInt(txtRecarga.getText().toString());
            } catch(Exception e) {}

            // The loader is already showing, so it is dismissed before the warning and return.
            if (recarga == 0) {
                mLoadingDialog.dismiss();
                if (preset.equals(context.getString(R.string.monedero_electronico))) {
                    new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(context.getString(R.string.la_compra_del_monedero_electronico_debe_ser_mayor_a_cero))
                            .show();
                } else {
                    new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(context.getString(R.string.la_compra_de_la_tarjeta_de_regalo_debe_ser_mayor_a_cero))
                            .show();
                }
                return;
            }

            final Call<GetRecords> call = restApi.set_generar_monedero(
                    LocaleManager.getInstance().getLocaleLanguage(SessionManager.getInstance().getIdIdioma()),
                    SessionManager.getInstance().getIdCuenta(),
                    id_usu,
                    cliente.id_empv,
                    cliente.nom_empv,
                    cliente.apat_empv,
                    cliente.amat_empv,
                    cliente.email_empv,
                    cliente.rfc_empv,
                    cliente.cel_empv,
                    preset,
                    recarga,
                    codigo_tarjeta);
            call.enqueue(new Callback<GetRecords>() {

                @Override
                public void onResponse(Call<GetRecords> call, Response<GetRecords> response) {
                    mLoadingDialog.dismiss();

                    // The server answers a refused card (empty or already used code) with a
                    // code other than 200 in the body.
                    if (response.isSuccessful() && response.body().code == 200) {
                        // The response is kept in records for the later insert into tab_empv.
                        records = response.body();
                        // A new client (id_empv 0) is saved from the returned records, and the sale
                        // takes the id the server gave it.
                        if (cliente.id_empv == 0 && records.record.size() > 0) {
                            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                            new Syncro(context, 1).insertTable(db, "tab_empv", records.record);
                            DatabaseManager.getInstance().closeDatabase();
                            // Gson gives the id as a Double, so for example 57.0 becomes 57 as an
                            // int.
                            cliente.id_empv = (int) Double.parseDouble(String.valueOf(((LinkedTreeMap<String, Object>) records.record.get(0)).get("id_empv")));
                        }
                        setViewPagos();
                    } else {
                        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(response.isSuccessful() ? context.getString(R.string.tarjeta_invalida) : response.message())
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<GetRecords> call, Throwable t) {
                    mLoadingDialog.dismiss();
                    new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(t.toString())
                            .show();
                }
            });
        }
    }

    /**
     * Saves a completed top-up as a cash-in movement. The UI thread reads the form in
     * onPreExecute; the background inserts the row, advances the cash folio and builds the ticket.
     * onPostExecute then confirms and prints.
     */
    private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;
        private String tipo_mov;
        private String descripcion_mov;
        private double monto;

        private final int BOTON_IMPRIMIR_USB = 2;
        private final int BOTON_IMPRIMIR_BT = 3;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(context);
            mLoadingDialog.setText(context.getString(R.string.guardando_movimiento_de_caja));
            mLoadingDialog.show();

            tipo_mov = context.getString(R.string.entrada);
            descripcion_mov = context.getString(R.string.recarga_monedero) + " - " + txtTarjeta.getText().toString();

            // The amount already parsed as a nonzero int in setRecarga, so it parses here as the
            // same value as a double.
            monto = Double.parseDouble(txtRecarga.getText().toString());
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The database opened here is closed by the outer finally, even if an insert or query
            // throws.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            String strFolioPed;
            try {

            // For a client whose id is 0, the generation records are inserted into tab_empv. A
            // failure is only logged, so the movement is still saved.
            if (cliente != null && cliente.id_empv == 0) {
                try {
                    Syncro syncro = new Syncro(context, 1);
                    syncro.insertTable(db, "tab_empv", records.record);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            int id_lic = SessionManager.getInstance().getIdLic();
            int id_suc = SessionManager.getInstance().getIdSucursal();

            int id_mov;
            // The next movement id is the highest plus one, and 1 on an empty table; with a
            // highest id of 41, the new row gets 42.
            Cursor cursor = db.rawQuery("SELECT IFNULL(MAX(id_mov), 0) + 1 FROM tab_mov_caja", null);
            if (cursor.moveToFirst()) {
                id_mov = cursor.getInt(0);
            } else {
                id_mov = 0;
            }
            cursor.close();

            // The new folio is max_folio_caja plus one, formatted by BeanVenta.getFolioPed, so 9
            // becomes the folio for 10. It is empty when tab_config has no row.
            cursor = db.rawQuery("SELECT max_folio_caja FROM tab_config", null);
            if (cursor.moveToFirst()) {
                int num_folio = cursor.getInt(0);
                ++num_folio;
                strFolioPed = BeanVenta.getFolioPed(num_folio);
            } else {
                strFolioPed = "";
            }
            cursor.close();

            // One timestamp is used for both the movement date and the sync date.
            String fecha = FechaManager.getdate();

            SQLiteStatement statement = db.compileStatement(
                    "INSERT INTO tab_mov_caja(" +
                            "id_mov, " +
                            "id_lic, " +
                            "id_sucursal, " +
                            "folio_caja, " +
                            "fecha_mov, " +
                            "id_usu, " +
                            "cant_mov, " +
                            "tipo_mov, " +
                            "descripcion_mov, " +
                            "id_sinc, " +
                            "fecha_sinc) " +
                            "VALUES(?,?,?,?,?,?,?,?,?,?,?)");
            // The statement is closed in finally, even when execute throws.
            try {
            statement.bindLong(1, id_mov);
            statement.bindLong(2, id_lic);
            statement.bindLong(3, id_suc);
            statement.bindString(4, strFolioPed);
            statement.bindString(5, fecha);
            statement.bindLong(6, id_usu);
            statement.bindDouble(7, monto);
            statement.bindString(8, tipo_mov);
            statement.bindString(9, descripcion_mov);
            statement.bindLong(10, 1);
            statement.bindString(11, fecha);
            statement.execute();
            } finally {
                statement.close();
            }

            // Writes the folio back as a number, which requires getFolioPed to produce digits
            // only, so the next movement continues from it.
            db.execSQL("UPDATE tab_config SET max_folio_caja = " + Long.parseLong(strFolioPed) + ", id_sinc = 1");

            // One progress value is published per configuration entry; onProgressUpdate only calls
            // super, so nothing changes on screen.
            for (Integer integer : context.app.getConfigs()) {
                publishProgress(integer);
            }

            } finally {
                DatabaseManager.getInstance().closeDatabase();
            }

            // Runs after the database is released by the finally above.
            context.app.updateFechaAsistencia();

            // The ticket is built with the new folio and stored in the field for printing after
            // confirmation.
            ticket = new CajaPrint(context, df, signo, strFolioPed);

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            mLoadingDialog.dismiss();

            new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(context.getString(R.string.recarga_realizada_con_exito))
                    .setConfirmText(context.getString(R.string.continuar))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            setLimpiar();

                            PrintUtils printUtils = new PrintUtils(context);
                            printUtils.strFolio = "";
                            printUtils.ticket2 = ticket.ticket2;
                            printUtils.ticket3 = ticket.ticket3;
                            printUtils.verificarImpresionAlCobrar(true);
                        }
                    }).show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

}
