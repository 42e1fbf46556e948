/*
 * Runs the payment screen for a delivery order. It loads the order from the local SQLite tables
 * and lets the user build a list of payments of several types with an on-screen keypad. Each entry
 * goes through setAgregar and addPay into the shared pagos list, and calcularPagos then recomputes
 * the balance and change and switches the main button between apply and pay. Card charges can go
 * through Billpocket, and an approved result comes back in onActivityResult and joins the same
 * list. Saving runs in ThreadGuardar, which first reports the delivery to the server. It then
 * writes the payments, voucher use and credit receivables locally, and shows the ticket with
 * print, mail and invoice options.
 */
package tablet.sp.frag.repartidor.detalle;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.billpocket.libs.integration.BPPaymentResponse;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import retrofit2.Response;

import tablet.sp.Activity_Repartidor;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterRepartidorTpoPagos;
import tablet.sp.adapters.ItemAdapterVtaPagos;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.dialogs.Dialog_Correo;
import tablet.sp.facturacion.Dialog_Facturacion;
import tablet.sp.facturacion.Dialog_Facturacion_Peru;
import tablet.sp.frag.repartidor.Rep_Pedidos;
import tablet.sp.net.Net;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.RestApi;
import tablet.sp.net.retrofit.restmodel.Success;
import tablet.sp.print.PrintUtils;
import tablet.sp.print.tickets.TicketRepartidorPrint;
import tablet.sp.servicios.billpocket.Billpocket;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.VerticalSpaceItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;
import tablet.sp.widgets.swipermenurecyclerview.SwipeMenuRecyclerView;

public class Cobrar extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach, where any AppCompatActivity host is cast to Activity_Repartidor. It is used
     * for setMenuSelect navigation, network checks, dialogs, printing and Billpocket calls.
     */
    public Activity_Repartidor context;
    public App app;

    /**
     * Payments entered so far, in the order added. The same list object is shown by adapter,
     * summed by calcularPagos, scanned by setCancelar and written row by row in ThreadGuardar.
     */
    private List<BeanItemGeneral> pagos;
    private ItemAdapterVtaPagos adapter;
    public TicketRepartidorPrint ticket;

    private ThreadGuardar threadGuardar;
    /**
     * isSellFinish becomes true at the end of a successful save, after which setCancelar navigates
     * back without any prompt. cancelTransaction is set when the user confirms cancelling a sale
     * that holds card payments.
     */
    private boolean isSellFinish, cancelTransaction;

    private ScrollView linearPago;
    private LinearLayout linearTicket, linearTpoPagos;
    private TableRow linearReferencia;
    private RadioGroup radiosFocus;
    private AppCompatRadioButton rdRecibido, rdReferencia;
    private TextView txtRecibido, txtSaldoRestante, txtCambio;
    private EditText txtReferencia;
    private Button btnGuardar;

    private RecyclerView recyclerTposPagos, recycletTicket;
    private Button btnImprimir, btnImprimirBT, btnEmail, btnFacturacion;

    public PrintUtils controller;
    public Dialog_Correo dialog_correo;

    private int id_ped, id_empv, id_lic, id_sucursal;
    /**
     * total_ped is the order total plus its commission, filled by setCheckPedido. cambio is the
     * change computed by the last calcularPagos. credito_disponible is the employee's available
     * credit, which caps credit payments.
     */
    private double total_ped, credito_disponible, cambio;
    private String folio_ped, email_empv, cel_empv, signo;
    /**
     * Code of the selected payment type, following the case comments in addPay: 1 cash, 2 cheque,
     * 3 credit card, 9 debit card, 4 credit, 5 voucher. A value of 0 means none selected, which
     * setAgregar rejects.
     */
    private int typePay;

    /**
     * Commission values copied into every payment entry and saved with it as porc_comision and
     * comision_tarjeta.
     */
    private double mCommisionPercentage = 0.0;
    private double mCommissionTarjeta = 0.0;

    /**
     * The arguments bundle is left empty; all order data is read from the database by
     * setCheckPedido when the view is created.
     */
    public static Cobrar newInstance() {
        Cobrar fragment = new Cobrar();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity)
            this.context = (Activity_Repartidor) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The App object keeps a reference to the active payment fragment. This one is registered,
        // and the sale, account and return payment fragments are cleared.
        app = (App) context.getApplication();
        app.fragment_cobro_venta = null;
        app.fragment_cobro_cta = null;
        app.fragment_devolucion = null;
        app.fragment_cobro_repartidor = this;

        cancelTransaction = false;
        cambio = 0;
        pagos = new ArrayList<>();
        signo = "$";
        // Must run before the view is filled, because total_ped and credito_disponible feed the
        // total, the balance and the credit panel below.
        setCheckPedido();

        View view = inflater.inflate(R.layout.frag_repartidor_cobrar, container, false);

        linearPago = view.findViewById(R.id.linearPago);
        linearTpoPagos = view.findViewById(R.id.linearTpoPagos);
        View linearCredito = view.findViewById(R.id.linearCredito);
        linearCredito.setVisibility(View.GONE);
        linearReferencia = view.findViewById(R.id.linearReferencia);
        linearReferencia.setVisibility(View.GONE);
        linearTicket = view.findViewById(R.id.linearTicket);
        linearTicket.setVisibility(View.GONE);
        radiosFocus = view.findViewById(R.id.radiosFocus);
        radiosFocus.setVisibility(View.GONE);
        rdRecibido = view.findViewById(R.id.rdRecibido);
        rdReferencia = view.findViewById(R.id.rdReferencia);
        txtRecibido = view.findViewById(R.id.txtRecibido);
        txtRecibido.setText("");
        txtSaldoRestante = view.findViewById(R.id.txtSaldoRestante);
        txtSaldoRestante.setText(app.df.format(total_ped));
        txtCambio = view.findViewById(R.id.txtCambio);
        txtReferencia = view.findViewById(R.id.txtReferencia);
        txtReferencia.setText("");
        TextView txtTotal = view.findViewById(R.id.txtTotal);
        txtTotal.setText(app.df.format(total_ped));

        btnGuardar = view.findViewById(R.id.btnGuardar);
        btnGuardar.setText(getString(R.string.APLICAR));

        // Botones del teclado numerico
        view.findViewById(R.id.btn1).setOnClickListener(this);
        view.findViewById(R.id.btn2).setOnClickListener(this);
        view.findViewById(R.id.btn3).setOnClickListener(this);
        view.findViewById(R.id.btn4).setOnClickListener(this);
        view.findViewById(R.id.btn5).setOnClickListener(this);
        view.findViewById(R.id.btn6).setOnClickListener(this);
        view.findViewById(R.id.btn7).setOnClickListener(this);
        view.findViewById(R.id.btn8).setOnClickListener(this);
        view.findViewById(R.id.btn9).setOnClickListener(this);
        view.findViewById(R.id.btn0).setOnClickListener(this);
        view.findViewById(R.id.btnPunto).setOnClickListener(this);
        view.findViewById(R.id.btnDelete).setOnClickListener(this);

        view.findViewById(R.id.btnRegresar).setOnClickListener(this);
        btnGuardar.setOnClickListener(this);


        // Primero obtiene las formas de pago disponibles para el usuario
        typePay = 0;
        // The offered types come from tab_tpoPagos minus rows with id_sinc 5. Codes 7 and 8 are
        // never offered. Credit (4) appears, with its available balance panel, only when the
        // employee's credit is above zero.
        List<BeanItemGeneral> items = new ArrayList<>();
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = database.rawQuery("SELECT id_tpoPago, nom_tpoPago FROM tab_tpoPagos WHERE id_sinc <> 5 ORDER BY id_tpoPago", null);
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) != 7 && cursor.getInt(0) != 8) {
                if (cursor.getInt(0) == 4) {
                    if (credito_disponible > 0) {
                        linearCredito.setVisibility(View.VISIBLE);
                        TextView txtCredito = view.findViewById(R.id.txtCredito);
                        txtCredito.setText(app.df.format(credito_disponible));
                        items.add(new BeanItemGeneral(cursor.getInt(0), cursor.getString(1)));
                    }
                }
                else {
                    items.add(new BeanItemGeneral(cursor.getInt(0), cursor.getString(1)));
                }
            }
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();

        // Obtiene el primer elemento de forma de pago disponible
        typePay = items.get(0).id;
        items.get(0).isSelected = true;

        ItemAdapterRepartidorTpoPagos adapterPago = new ItemAdapterRepartidorTpoPagos(this, items);
        recyclerTposPagos = view.findViewById(R.id.recyclerTposPagos);
        recyclerTposPagos.setAdapter(adapterPago);
        LinearLayoutManager mLayoutManagerPago = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerTposPagos.setLayoutManager(mLayoutManagerPago);
        recyclerTposPagos.setItemAnimator(new SlideInUpAnimator());


        // The payments adapter holds the pagos list itself, so after any change calcularPagos only
        // needs notifyDataSetChanged to refresh it.
        adapter = new ItemAdapterVtaPagos(this, pagos, app.df, app.df2, signo);
        SwipeMenuRecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(3));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);

        recycletTicket = view.findViewById(R.id.recycletTicket);
        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity());
        recycletTicket.setLayoutManager(mLayoutManager2);

        // The print, Bluetooth print, mail and invoice buttons start hidden. ThreadGuardar reveals
        // each one through onProgressUpdate after a successful save.
        btnImprimir = view.findViewById(R.id.btnImprimir);
        btnImprimir.setOnClickListener(this);
        btnImprimir.setVisibility(View.GONE);
        btnImprimirBT = view.findViewById(R.id.btnImprimirBT);
        btnImprimirBT.setOnClickListener(this);
        btnImprimirBT.setVisibility(View.GONE);

        btnEmail = view.findViewById(R.id.btnEmail);
        btnEmail.setOnClickListener(this);
        btnEmail.setVisibility(View.GONE);

        btnFacturacion = view.findViewById(R.id.btnFacturacion);
        btnFacturacion.setOnClickListener(this);
        btnFacturacion.setVisibility(View.GONE);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btnCerrar:
                setCancelar();
                break;
            case R.id.btn0:
            case R.id.btn1:
            case R.id.btn2:
            case R.id.btn3:
            case R.id.btn4:
            case R.id.btn5:
            case R.id.btn6:
            case R.id.btn7:
            case R.id.btn8:
            case R.id.btn9:
            case R.id.btnPunto:
            case R.id.btnDelete:
                setTecladoNum(view);
                break;
            case R.id.btnImprimir:
                onImprimir(1);
                break;
            case R.id.btnImprimirBT:
                onImprimir(2);
                break;
            case R.id.btnEmail:
                setCorreo();
                break;
            case R.id.btnFacturacion:
                setFacturacion();
                break;
            case R.id.btnRegresar:
                app.band_cobrando = true;
                context.setMenuSelect(Rep_Pedidos.newInstance());
                break;
            case R.id.btnGuardar:
                // The button's caption carries the state. calcularPagos shows APLICAR while a
                // balance remains, so a tap adds the current entry. It shows PAGAR once payments
                // cover the total, so a tap asks to save the sale.
                if (btnGuardar.getText().toString().equalsIgnoreCase(getString(R.string.APLICAR)))
                    setAgregar();
                else
                    onGuardar();
                break;
        }
    }

    /**
     * Reads the order being delivered from the join of orders, employees and tab_cabecero. With no
     * WHERE clause it takes the first row the join returns, and it leaves the fields at their
     * defaults when there is none. The commission is added to the total: a total of 300 with a
     * commission of 20 gives total_ped 320.
     */
    private void setCheckPedido() {
        String query = "select p.id_ped, p.folio_ped, e.nom_empv || ' ' || e.apat_empv || ' ' || e.amat_empv as nom_empv, p.total_ped, p.comision_ped, " +
                "      STRFTIME('%d/%m/%Y  %H:%M', p.fecha_ped) AS fecha_ped, p.direccion_ped, p.latitud_ped, p.longitud_ped, p.id_empv, c.id_estatus, " +
                "     e.credito_disponible_empv, e.email_empv, e.cel_empv, p.id_lic, p.id_sucursal from tab_pedidos p " +
                "   inner join tab_empv e on p.id_empv = e.id_empv " +
                "   inner join tab_cabecero c on p.id_ped = c.id_ped ";
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            id_ped = cursor.getInt(cursor.getColumnIndexOrThrow("id_ped"));
            folio_ped = cursor.getString(cursor.getColumnIndexOrThrow("folio_ped"));
            total_ped = cursor.getDouble(cursor.getColumnIndexOrThrow("comision_ped")) + cursor.getDouble(cursor.getColumnIndexOrThrow("total_ped"));
            id_empv = cursor.getInt(cursor.getColumnIndexOrThrow("id_empv"));
            credito_disponible = cursor.getDouble(cursor.getColumnIndexOrThrow("credito_disponible_empv"));
            email_empv = cursor.getString(cursor.getColumnIndexOrThrow("email_empv"));
            cel_empv = cursor.getString(cursor.getColumnIndexOrThrow("cel_empv"));
            id_lic = cursor.getInt(cursor.getColumnIndexOrThrow("id_lic"));
            id_sucursal = cursor.getInt(cursor.getColumnIndexOrThrow("id_sucursal"));
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Refuses to invoice an order whose band_facturado is 's'. Otherwise, and only when online, it
     * picks the invoice dialog by id_pais in tab_config: 1 opens Dialog_Facturacion, 3 opens
     * Dialog_Facturacion_Peru, and any other value opens nothing.
     */
    private void setFacturacion() {
        app = (App) context.getApplication();
        boolean band_facturado = false;
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = database.rawQuery("SELECT band_facturado FROM tab_pedidos WHERE folio_ped = ?", new String[]{String.valueOf(folio_ped)});
        if (cursor.moveToFirst()) {
            if (cursor.getString(0).equalsIgnoreCase("s"))
                band_facturado = true;
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();

        if (band_facturado) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.la_venta_ya_fue_facturada_previamente))
                    .show();
        }
        else {
            if (Net.isOnline(context, true)) {
                database = DatabaseManager.getInstance().openDatabase();
                cursor = database.rawQuery("select id_pais from tab_config", null);
                if (cursor.moveToFirst()) {
                    int id_pais = cursor.getInt(cursor.getColumnIndexOrThrow("id_pais"));
                    switch (id_pais) {
                        case 1:
                            Dialog_Facturacion dialog = new Dialog_Facturacion(this, id_lic, folio_ped, id_empv, 1, "#97C249");
                            dialog.onCreate();
                            break;
                        case 3:
                            Dialog_Facturacion_Peru dialog_facturacionPeru = new Dialog_Facturacion_Peru(this, id_lic, folio_ped, id_empv, 1, "#97C249", app.df);
                            dialog_facturacionPeru.onCreate();
                            break;
                    }
                }
                cursor.close();
                DatabaseManager.getInstance().closeDatabase();
            }
        }
    }

    private void setCorreo() {
        // Opens the mail dialog only when online, passing the folio, the employee and the ticket
        // list.
        if (Net.isOnline(context, true)) {
            Dialog_Correo dialog = new Dialog_Correo(this, folio_ped, id_empv, recycletTicket, 1);
            dialog.onCreate();
        }
    }

    /**
     * Decides what leaving the screen does. The user returns to the order list at once in any of
     * these cases: a finished sale, an empty payment list, no card payment (3 or 9) in the list,
     * or card payments while neither tarjeta_presencial nor band_aevi_pays is 's'. Otherwise the
     * user must first confirm cancelling the bank transaction.
     */
    private void setCancelar() {
        if (isSellFinish) {
            context.setMenuSelect(Rep_Pedidos.newInstance());
            return;
        }

        if (pagos.size() > 0) {
            boolean flag_tarjeta = false;
            for (BeanItemGeneral item : pagos) {
                if (item.id == 3 || item.id == 9) {
                    flag_tarjeta = true;
                    break;
                }
            }

            if (flag_tarjeta) {
                boolean tarjeta_presencial = false, band_aevi = false;
                SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
                // Both flags must be non-null text, because equalsIgnoreCase is called on each
                // column value.
                Cursor cursor = database.rawQuery("SELECT tarjeta_presencial, band_aevi_pays FROM tab_config", null);
                if (cursor.moveToFirst()) {
                    if (cursor.getString(0).equalsIgnoreCase("s"))
                        tarjeta_presencial = true;
                    if (cursor.getString(1).equalsIgnoreCase("s"))
                        band_aevi = true;
                }
                cursor.close();
                DatabaseManager.getInstance().closeDatabase();

                if (tarjeta_presencial || band_aevi) {
                    // Copied into a local so the anonymous listener can capture it; Java requires
                    // captured locals to be effectively final.
                    boolean flag_tarjeta2 = tarjeta_presencial;
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.desea_cancelar_la_venta_se_cancelara_la_transaccion_bancaria))
                            .setConfirmText(getString(R.string.si))
                            .setCancelText(getString(R.string.no))
                            .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();

                                    // Confirming does not navigate back. Only presencial card
                                    // setups request a Billpocket refund, one per card charge.
                                    cancelTransaction = true;
                                    if (flag_tarjeta2) {
                                        Billpocket billpocket = new Billpocket();
                                        if (billpocket.isActivate())
                                            for (BeanItemGeneral item : pagos)
                                                if (item.id == 3 || item.id == 9)
                                                    billpocket.setRefund(Cobrar.this, context, Integer.parseInt(item.num_operacion));
                                    }
                                }
                            })
                            .show();
                } else {
                    context.setMenuSelect(Rep_Pedidos.newInstance());
                }
            }
            else {
                context.setMenuSelect(Rep_Pedidos.newInstance());
            }
        } else
            context.setMenuSelect(Rep_Pedidos.newInstance());
    }

    /**
     * Switches the payment type. It hides and clears the reference row, then lets calcularPagos
     * prefill the amount and show the reference field that the new type needs.
     */
    public void setTypePago(int id_typepay) {
        linearReferencia.setVisibility(View.GONE);
        txtReferencia.setVisibility(View.VISIBLE);
        txtReferencia.setText("");
        radiosFocus.setVisibility(View.GONE);
        typePay = id_typepay;
        calcularPagos();
    }

    /**
     * Sends a keypad press to the reference field when the reference row is visible and its radio
     * is checked, and to the received amount otherwise. Digits are appended through
     * Integer.parseInt of the key text, and a key whose text is empty clears the field.
     */
    private void setTecladoNum(View view) {
        String strCantidad;

        if (linearReferencia.getVisibility() == View.VISIBLE && txtReferencia.getVisibility() == View.VISIBLE && rdReferencia.isChecked()) {
            strCantidad = txtReferencia.getText().toString();

            String key = ((Button)view).getText().toString();
            try {
                strCantidad += Integer.parseInt(key);
            } catch (NumberFormatException e) {
                switch (key) {
                    // The reference takes digits only, so the decimal point is ignored here.
                    case ".":
                        break;
                    case "":
                        strCantidad = "";
                        break;
                }
            }

            // Caps the reference length at 8 for a cheque, 4 (the last card digits) for cards and
            // 9 for a voucher. A key that would exceed the cap leaves the field unchanged, and
            // other types never update it.
            switch (typePay) {
                case 2:
                    if (strCantidad.length() <= 8)
                        txtReferencia.setText(strCantidad);
                    break;
                case 3:
                case 9:
                    if (strCantidad.length() <= 4)
                        txtReferencia.setText(strCantidad);
                    break;
                case 5:
                    if (strCantidad.length() <= 9)
                        txtReferencia.setText(strCantidad);
                    break;
            }
        }
        else {
            // Amount entry is blocked once the balance is zero. The formatted balance has its
            // commas stripped before parsing, so "1,250.00" becomes 1250.0.
            if (Double.parseDouble(txtSaldoRestante.getText().toString().replace(",","")) != 0) {
                strCantidad = txtRecibido.getText().toString();

                String key = ((Button)view).getText().toString();
                try {
                    strCantidad += Integer.parseInt(key);
                } catch (NumberFormatException e) {
                    switch (key) {
                        case ".":
                            // Only one decimal point is allowed in the amount.
                            if (!strCantidad.contains("."))
                                strCantidad += ".";
                            break;
                        case "":
                            strCantidad = "";
                            break;
                    }
                }

                // Keeps at most two decimals by dropping the last typed character. "12.34" plus
                // the key 5 gives "12.345", which has three digits after the point, so it goes
                // back to "12.34".
                if (strCantidad.contains(".") && strCantidad.substring(strCantidad.indexOf(".")).replace(".", "").length() > 2)
                    strCantidad = strCantidad.substring(0, strCantidad.length() - 1);
                txtRecibido.requestFocus();
                txtRecibido.setText(strCantidad);
            }
        }
    }

    /**
     * Checks the current entry against the balance shown on screen, appends it to pagos and
     * recomputes the totals. Cash and voucher amounts are not capped by the balance, so they are
     * how change can arise.
     */
    private void addPay() {
        double total_pedido = Double.parseDouble(txtSaldoRestante.getText().toString().replace(",",""));
        if (total_pedido == 0) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.el_total_de_la_venta_ya_fue_cubierto))
                    .show();
            return;
        }

        switch (typePay) {
            case 1: // Efectivo
                double importeEfectivo = Double.parseDouble(txtRecibido.getText().toString());
                boolean existe = false;
                // Cash is merged into a single entry: a second cash amount is added to the
                // existing one, so at most one cash row is ever saved.
                for (BeanItemGeneral item : pagos) {
                    if (typePay == item.id) {
                        item.valor += importeEfectivo;
                        existe = true;
                        break;
                    }
                }

                if (!existe)
                    pagos.add(new BeanItemGeneral(1, getString(R.string.efectivo), importeEfectivo, " ", " ", " ", " ", " ", " ", " ", mCommisionPercentage, mCommissionTarjeta));

                break;
            case 2: // Cheque
                double cantidadRecibido = Double.parseDouble(txtRecibido.getText().toString());
                // A cheque may cover at most the balance; with a balance of 200, a cheque of 250
                // is rejected.
                if (cantidadRecibido > total_pedido) {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.imposible_pagar_con_un_cheque_mayor_a_la_restante))
                            .show();
                    return;
                }
                if (txtReferencia.getText().toString().equals("")) {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.agrega_la_referencia_del_cheque))
                            .show();
                    return;
                }
                pagos.add(new BeanItemGeneral(2, getString(R.string.cheque), cantidadRecibido, txtReferencia.getText().toString(), " ", " ", " ", " ", " ", " ", mCommisionPercentage, mCommissionTarjeta));
                break;
            case 3: // Tarjeta de crédito
            case 9: // Tarjeta de débito
                double importeTarjeta = Double.parseDouble(txtRecibido.getText().toString());
                if (importeTarjeta > total_pedido) {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.imposible_cargar_a_la_tarjeta_una_cantidad_mayor_a_la_restante))
                            .show();
                    return;
                }
                // A manual card entry needs exactly four reference digits, the most setTecladoNum
                // allows for cards.
                if (txtReferencia.getText().toString().length() != 4) {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.agrega_los_ultimos_cuatro_digitos_de_la_tarjeta))
                            .show();
                    return;
                }

                boolean band_aevi = false;
                SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
                Cursor cursor = database.rawQuery("SELECT band_aevi_pays FROM tab_config", null);
                if (cursor.moveToFirst()) {
                    if ("s".equals(cursor.getString(0)))
                        band_aevi = true;
                }
                cursor.close();
                DatabaseManager.getInstance().closeDatabase();

                // When band_aevi_pays is 's', no entry is added on this path, so the card amount
                // does not reach pagos from here.
                if (!band_aevi) {
                    if (typePay == 3)
                        pagos.add(new BeanItemGeneral(3, getString(R.string.tarjeta_de_credito), importeTarjeta, txtReferencia.getText().toString(), " ", " ", " ", " ", " ", " ", mCommisionPercentage, mCommissionTarjeta));
                    else
                        pagos.add(new BeanItemGeneral(9, getString(R.string.tarjeta_de_debito), importeTarjeta, txtReferencia.getText().toString(), " ", " ", " ", " ", " ", " ", mCommisionPercentage, mCommissionTarjeta));
                }
                break;
            case 4: // Crédito
                double cantidadCredito = Double.parseDouble(txtRecibido.getText().toString());
                if (cantidadCredito > total_pedido) {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.imposible_cargar_un_credito_mayor_a_la_restante))
                            .show();
                    return;
                }
                // Credit is bounded by both the balance and the available credit. With a balance
                // of 500 and credit of 300, an entry of 400 passes the first check and fails this
                // one.
                if (cantidadCredito > credito_disponible) {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.credito_insuficiente))
                            .show();
                    return;
                }
                pagos.add(new BeanItemGeneral(4, getString(R.string.credito), cantidadCredito, " ", " ", " ", " ", " ", " ", " ", mCommisionPercentage, mCommissionTarjeta));
                break;
            case 5: // Vales
                // validarVale writes the voucher's stored amount into txtRecibido, so the value
                // parsed next is the voucher's amount, not one typed by the user.
                if (validarVale()) {
                    double cantidadVale = Double.parseDouble(txtRecibido.getText().toString());
                    pagos.add(new BeanItemGeneral(5, getString(R.string.vale), cantidadVale, txtReferencia.getText().toString(), " ", " ", " ", " ", " ", " ", mCommisionPercentage, mCommissionTarjeta));
                }
                break;
        }

        calcularPagos();
    }

    /**
     * Sums all payments against total_ped, updates the balance, change and button state, clears
     * the inputs, then prefills the inputs for the selected type. For example, a total of 350.50
     * with one cash entry of 400 shows balance 0.00 and change 49.50. It also sets the PAGAR
     * caption and hides the type list.
     */
    public void calcularPagos() {
        double total_pagos = 0;
        for (BeanItemGeneral item : pagos) {
            total_pagos += item.valor;
        }

        if (total_pagos < total_ped) {
            double restante = total_ped - total_pagos;
            txtSaldoRestante.setText(app.df.format(restante));
            txtCambio.setText("0.00");

            btnGuardar.setText(getString(R.string.APLICAR));
            btnGuardar.setBackgroundResource(R.drawable.boton_gris);
            linearTpoPagos.setVisibility(View.VISIBLE);
        }
        else {
            double cambio = total_pagos - total_ped;
            txtSaldoRestante.setText("0.00");
            txtCambio.setText(app.df.format(cambio));

            btnGuardar.setText(getString(R.string.PAGAR));
            btnGuardar.setBackgroundResource(R.drawable.boton_verde);
            linearTpoPagos.setVisibility(View.INVISIBLE);
            linearReferencia.setVisibility(View.GONE);
        }
        // The change field is reread from the formatted text, so it holds the displayed, rounded
        // value that ThreadGuardar later saves.
        cambio = Double.parseDouble(txtCambio.getText().toString().replace(",",""));
        txtRecibido.setText("");
        txtReferencia.setText("");
        adapter.notifyDataSetChanged();

        // The prefill step works from the balance just displayed, parsed back from its formatted
        // text.
        double restante = Double.parseDouble(txtSaldoRestante.getText().toString().replace(",",""));
        switch (typePay) {
            case 1:
                break;
            case 2:
                // A cheque defaults to the whole balance and moves keypad entry to its reference
                // field.
                if (restante > 0) {
                    txtRecibido.setText(txtSaldoRestante.getText().toString().replace(",",""));
                    linearReferencia.setVisibility(View.VISIBLE);
                    txtReferencia.setVisibility(View.VISIBLE);
                    txtReferencia.requestFocus();
                    radiosFocus.setVisibility(View.VISIBLE);
                    rdReferencia.setChecked(true);
                }
                break;
            case 3:
            case 9:
                if (restante > 0)
                    txtRecibido.setText(txtSaldoRestante.getText().toString().replace(",",""));

                // A card asks for the last four digits only when tarjeta_presencial is 'n'.
                // setAgregar uses the visibility of this row to choose between a manual entry and
                // a Billpocket charge.
                SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
                Cursor cursor = database.rawQuery("SELECT tarjeta_presencial FROM tab_config", null);
                if (cursor.moveToFirst()) {
                    if (cursor.getString(0).equals("n")) {
                        if (restante > 0) {
                            linearReferencia.setVisibility(View.VISIBLE);
                            txtReferencia.setVisibility(View.VISIBLE);
                            txtReferencia.requestFocus();
                            radiosFocus.setVisibility(View.VISIBLE);
                            rdReferencia.setChecked(true);
                        }
                    }
                }
                cursor.close();
                DatabaseManager.getInstance().closeDatabase();

                break;
            case 4:
                boolean isAdd = false;
                for (BeanItemGeneral item : pagos) {
                    if (item.id == 4) {
                        isAdd = true;
                        break;
                    }
                }
                // Credit is prefilled only when no credit entry exists yet, with the smaller of
                // the available credit and the balance. Credit of 300 and a balance of 500 prefill
                // 300.
                if (!isAdd) {
                    if (restante > 0) {
                        if (credito_disponible < restante)
                            txtRecibido.setText(String.valueOf(credito_disponible));
                        else
                            txtRecibido.setText(txtSaldoRestante.getText().toString().replace(",", ""));
                    }
                }
                break;
            case 5:
                // A voucher shows its reference field but leaves the amount empty; validarVale
                // fills the amount later.
                if (restante > 0) {
                    linearReferencia.setVisibility(View.VISIBLE);
                    txtReferencia.setVisibility(View.VISIBLE);
                    txtReferencia.requestFocus();
                }
                break;
        }
    }

    /**
     * Accepts the voucher whose ref_vale matches the reference field only if three things hold. It
     * must exist in tab_devoluciones, it must not be marked used ('s'), and it must not already
     * match the reference of any entry in pagos, compared case-insensitively. Each rejection shows
     * an error and returns false. On success the voucher's amount goes into txtRecibido.
     */
    private boolean validarVale() {
        double importe = 0;
        String band_usado = "";

        String strVale = txtReferencia.getText().toString();

        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = database.rawQuery("SELECT band_usado, importe_vale FROM tab_devoluciones WHERE ref_vale = ?", new String[]{strVale});
        boolean existe = false;
        // Only the first matching row is read; the loop exits after a single pass.
        while (cursor.moveToFirst()) {
            band_usado = cursor.getString(cursor.getColumnIndexOrThrow("band_usado"));
            importe = cursor.getDouble(cursor.getColumnIndexOrThrow("importe_vale"));
            existe = true;
            break;
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();


        if (!existe) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.la_referencia_del_vale_no_existe))
                    .show();
            cursor.close();
            return false;
        }

        if (band_usado.equalsIgnoreCase("s")) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.el_vale_ya_fue_utilizado))
                    .show();
            cursor.close();
            return false;
        }

        for (BeanItemGeneral item : pagos) {
            if (item.referencia.equalsIgnoreCase(strVale)) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.el_vale_ya_fue_utilizado))
                        .show();
                cursor.close();
                return false;
            }
        }

        txtRecibido.setText(String.valueOf(importe));

        return true;
    }

    /**
     * Handles a tap on APLICAR. A type must be selected and an amount must be typed, except for
     * vouchers, whose amount comes from the voucher record. Text made only of points and spaces
     * counts as empty.
     */
    private void setAgregar() {
        if (typePay == 0) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.seleccione_el_tipo_de_pago))
                    .show();
            return;
        }

        if (typePay != 5 && txtRecibido.getText().toString().trim().replace(".", "").equals("")) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.agrega_el_importe_recibido))
                    .show();
            return;
        }

        switch (typePay) {
            case 1:
                addPay();
                break;
            case 2:
                addPay();
                break;
            case 3:
            case 9:
                // A visible reference row means manual card entry, which addPay handles. Otherwise
                // the card is charged through Billpocket, and the payment joins pagos only when
                // onActivityResult receives an authorization.
                if (linearReferencia.getVisibility() == View.VISIBLE) {
                    addPay();
                    return;
                }

                double importeTarjeta = Double.parseDouble(txtRecibido.getText().toString());
                double total_pedido = Double.parseDouble(txtSaldoRestante.getText().toString().replace(",",""));

                if (importeTarjeta > total_pedido) {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.imposible_cargar_a_la_tarjeta_una_cantidad_mayor_a_la_restante))
                            .show();
                    return;
                }

                Billpocket billpocket = new Billpocket();
                // If Billpocket is not active, nothing is charged and no payment is added.
                if (billpocket.isActivate())
                    billpocket.setPay(Cobrar.this, context, importeTarjeta, "TabletSP: " + getString(R.string.venta) + " " + folio_ped, email_empv, cel_empv);

                break;
            case 4:
                // Only one credit entry per sale is allowed; a second one is rejected here, before
                // addPay runs.
                boolean isAdd = false;
                for (BeanItemGeneral item : pagos) {
                    if (item.id == 4) {
                        isAdd = true;
                        break;
                    }
                }
                if (!isAdd)
                    addPay();
                else {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.ya_existe_una_forma_de_pago_a_credito))
                            .show();
                }
                break;
            case 5:
                addPay();
                break;
        }
    }

    /**
     * Asks for confirmation before saving; only the confirm button reaches setGuardar.
     */
    private void onGuardar() {
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.esta_seguro_de_realizar_la_operacion))
                .setConfirmText(getString(R.string.si))
                .setCancelText(getString(R.string.no))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();

                        setGuardar();
                    }
                })
                .show();
    }

    public void setGuardar() {
        btnGuardar.setEnabled(false);
        // threadGuardar is reset only after a failed save, so at most one save runs at a time and
        // a saved sale is not saved again, even if the confirm dialog is accepted twice.
        if (threadGuardar == null) {
            threadGuardar = new ThreadGuardar();
            threadGuardar.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Saves the sale off the UI thread. onPreExecute shows a loading dialog, and doInBackground
     * reports the delivery to the server and writes the local records. onProgressUpdate reveals
     * the ticket and the buttons. onPostExecute closes the database and shows the outcome.
     */
    private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        private String error_message;
        private boolean band_tarjeta;
        /**
         * fecha_sinc is taken once, when the task is created, and reused for every row written,
         * including the receivable's issue and due dates.
         */
        private String fecha_sinc = FechaManager.getdate();
        private String sql;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.guardando_venta));
            mLoadingDialog.show();

            band_tarjeta = false;
            error_message = "";
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // The database opened here is closed in onPostExecute on success and failure alike, so
            // every return path in doInBackground leaves it open until then.
            SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();

            // id_cuenta falls back to 1 when tab_config has no row.
            int id_cuenta = 1;
            Cursor cursor = database.rawQuery("SELECT id_cuenta FROM tab_config", null);
            if (cursor.moveToFirst())
                id_cuenta = cursor.getInt(cursor.getColumnIndexOrThrow("id_cuenta"));
            cursor.close();

            try {
                RestApi restApi = BaseClient.getApiService();
                try {
                    // The server is told the order was delivered before any local write, so a
                    // refusal or error there leaves the local database untouched and the user can
                    // retry.
                    Response<Success> response = restApi.rep_pedido_entregado("spanish", id_cuenta, id_lic, id_ped).execute();
                    if (!response.isSuccessful()) {
                        error_message = response.message();
                        return false;
                    }
                } catch (Exception e) {
                    // An exception whose message starts with Gson's lenient-parsing hint, raised
                    // when the reply body is not strict JSON, is treated as success; any other
                    // message aborts. An exception with no message fails inside this check and is
                    // caught by the outer catch.
                    if (!e.getMessage().startsWith("Use JsonReader.setLenient(true)")) {
                        error_message = e.getMessage();
                        return false;
                    }
                }

                SQLiteStatement statement = database.compileStatement("UPDATE tab_pedidos SET estatus_ped = 1 WHERE id_ped = ?");
                statement.bindLong(1, id_ped);
                statement.executeUpdateDelete();

                // Row ids start at the value DBUtils.ObtenerMaxID returns and rise by one per
                // payment.
                int id_detpedpago = DBUtils.ObtenerMaxID(database, "tab_detPedidosPagos", "id_detPedPago");
                for (BeanItemGeneral item : pagos) {
                    sql = "INSERT INTO tab_detPedidosPagos(id_detPedPago, id_lic, id_sucursal, id_ped, folio_ped, id_tpoPago, total_pago, cambio_pago, porc_comision, comision_tarjeta, ref_pago, num_operacion_mit, autorizacion_mit, fecha_mit, hora_mit, number_tarjeta_mit, cC_type_mit, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    SQLiteStatement statement2 = database.compileStatement(sql);
                    statement2.bindLong(1, id_detpedpago);
                    statement2.bindLong(2, id_lic);
                    statement2.bindLong(3, id_sucursal);
                    statement2.bindLong(4, id_ped);
                    statement2.bindString(5, folio_ped);
                    statement2.bindLong(6, item.id);
                    // The cash row records only what cash actually covers: total_ped minus the
                    // non-cash payments, with the change stored separately. A total of 350.50 paid
                    // with a card of 100 and cash of 300 gives change 49.50, so the cash row
                    // stores 250.50 paid and 49.50 change.
                    if (item.id == 1 && cambio > 0) {
                        double total_pagos = 0;
                        for (BeanItemGeneral item2 : pagos) {
                            if (item2.id != 1) {
                                total_pagos += item2.valor;
                            }
                        }
                        statement2.bindDouble(7, app.setFormatNumber(total_ped - total_pagos));
                        statement2.bindDouble(8, cambio);
                    }
                    else {
                        // Every other payment, and cash when there is no change, stores its own
                        // amount with zero change.
                        statement2.bindDouble(7, item.valor);
                        statement2.bindDouble(8, 0);
                    }
                    statement2.bindDouble(9, item.porc_comision);
                    statement2.bindDouble(10, item.comision_tarjeta);
                    statement2.bindString(11, item.referencia);
                    statement2.bindString(12, item.num_operacion);
                    statement2.bindString(13, item.autorizacion);
                    statement2.bindString(14, item.fecha_mit);
                    statement2.bindString(15, item.hora_mit);
                    statement2.bindString(16, item.number_tarjeta_mit);
                    statement2.bindString(17, item.cC_type_mit);
                    statement2.bindLong(18, 1);
                    statement2.bindString(19, fecha_sinc);
                    statement2.executeInsert();

                    id_detpedpago++;

                    if (item.id == 3 || item.id == 9)
                        band_tarjeta = true;

                    // A voucher used here is marked 's' in tab_devoluciones with this order's id,
                    // folio and date, which makes validarVale reject it on any later sale.
                    if (item.id == 5) {
                        SQLiteStatement statement4 = database.compileStatement("UPDATE tab_devoluciones SET band_usado = ?, id_ped_usado = ?, folio_ped_usado = ?, fecha_usado = ? WHERE ref_vale = ?");
                        statement4.bindString(1, "s");
                        statement4.bindLong(2, id_ped);
                        statement4.bindString(3, folio_ped);
                        statement4.bindString(4, fecha_sinc);
                        statement4.bindString(5, item.referencia);
                        statement4.executeUpdateDelete();
                    }


                    // A credit payment becomes a receivable in tab_ctasxcobrar for the employee,
                    // with id_usu 1. Its original amount and its debt both equal the credited
                    // value, and its id comes from DBUtils.ObtenerMaxID at each insert.
                    if (item.id == 4) {
                        int id = DBUtils.ObtenerMaxID(database, "tab_ctasxcobrar", "id_ctaxcob");
                        sql = "INSERT INTO tab_ctasxcobrar(id_ctaxcob, id_lic, id_sucursal, id_ped, folio_ped, id_usu, id_empv, fecha_ctaxcob, fecha_vencimiento, monto_original, monto_deuda, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
                        SQLiteStatement statement3 = database.compileStatement(sql);
                        statement3.bindLong(1, id);
                        statement3.bindLong(2, id_lic);
                        statement3.bindLong(3, id_sucursal);
                        statement3.bindLong(4, id_ped);
                        statement3.bindString(5, folio_ped);
                        statement3.bindLong(6, 1);
                        statement3.bindLong(7, id_empv);
                        statement3.bindString(8, fecha_sinc);
                        statement3.bindString(9, fecha_sinc);

                        statement3.bindDouble(10, item.valor);
                        statement3.bindDouble(11, item.valor);
                        statement3.bindLong(12, 1);
                        statement3.bindString(13, fecha_sinc);
                        statement3.execute();
                    }
                }


                // Limpia los registros locales no necesarios
                String query = "DELETE FROM tab_cabecero";
                // Every row of tab_cabecero is deleted, not only this order's.
                database.execSQL(query);
                // Each id from getConfigsRepartidor is passed to onProgressUpdate, where 2 to 5
                // reveal the print, Bluetooth print, invoice and mail buttons.
                for (Integer id : app.getConfigsRepartidor()) {
                    publishProgress(id);
                }

                // The ticket is built before 1 is published, because that progress step hands
                // ticket.adapter to the ticket list.
                ticket = new TicketRepartidorPrint(context, folio_ped, app.df, app.df2, app.df5, signo, SessionManager.getInstance().getIdPais());
                publishProgress(1);
                // Marks the sale finished, so setCancelar then leaves without asking about card
                // refunds.
                isSellFinish = true;
            }
            catch (Exception e) {
                error_message = e.toString();
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            DatabaseManager.getInstance().closeDatabase();
            mLoadingDialog.dismiss();

            if (aBoolean) {
                linearPago.setVisibility(View.GONE);
                linearTicket.setVisibility(View.VISIBLE);
                controller = new PrintUtils(context);
                controller.strFolio = folio_ped;
                controller.ticket2 = ticket.ticket2;
                controller.ticket3 = ticket.ticket3;

                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getString(R.string.venta_guardada_con_exito))
                        .setConfirmText(getString(R.string.continuar))
                        .setConfirmClickListener(SweetAlertDialog::dismissWithAnimation)
                        .show();
            }
            else {
                threadGuardar = null;
                btnGuardar.setEnabled(true);
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(error_message)
                        .setConfirmText(getString(R.string.continuar))
                        .setConfirmClickListener(SweetAlertDialog::dismissWithAnimation)
                        .show();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            int sel = values[0];
            switch (sel) {
                case 1:
                    recycletTicket.setAdapter(ticket.adapter);
                    break;
                case 2:
                    btnImprimir.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    btnImprimirBT.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    btnFacturacion.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    btnEmail.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Rebuilds the ticket from the saved sale and swaps the list adapter, setting null first so
     * the old rows are dropped before the new adapter binds. An existing print controller also
     * receives the new ticket texts.
     */
    public void setUpdateTicket() {
        ticket = new TicketRepartidorPrint(context, folio_ped, app.df, app.df2, app.df5, signo, SessionManager.getInstance().getIdPais());
        recycletTicket.setAdapter(null);
        recycletTicket.setAdapter(ticket.adapter);

        if (controller != null) {
            controller.strFolio = folio_ped;
            controller.ticket2 = ticket.ticket2;
            controller.ticket3 = ticket.ticket3;
        }
    }

    /**
     * Builds a fresh PrintUtils for every print request with the cash drawer flag off;
     * tipo_imprimir is 1 from btnImprimir and 2 from btnImprimirBT. It reads ticket, which only a
     * successful save or setUpdateTicket sets, and the print buttons appear only after a save.
     */
    private void onImprimir(int tipo_imprimir) {
        controller = new PrintUtils(context);
        controller.strFolio = folio_ped;
        controller.ticket2 = ticket.ticket2;
        controller.ticket3 = ticket.ticket3;
        controller.cashBoxOpen = false;
        controller.setImprimirClick(context, tipo_imprimir);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 30) {
            BPPaymentResponse paymentResponse = BPPaymentResponse.parseResult(data);
            if (paymentResponse.getAuthorization() != null) {
                double importePago = paymentResponse.getAmount().doubleValue();
                String authorization = paymentResponse.getAuthorization();
                String aid = paymentResponse.getAid();
                String transactionID = paymentResponse.getTransactionID();
                String dateTime = paymentResponse.getDateTime();

                // The date-time text is split on spaces, and the first two parts are stored as the
                // payment's date and time.
                String[] array = dateTime.split(" ");
                String fecha_mit = array[0];
                String hora_mit = array[1];

                String number_tarjeta_mit = paymentResponse.getCardNumber();

                // The card type saved with the payment joins the issuing bank and the application
                // label with a space.
                String cC_type_mit = paymentResponse.getIssuingBank() + " " + paymentResponse.getAppLabel();

                if (typePay == 3)
                    pagos.add(new BeanItemGeneral(3, getString(R.string.tarjeta_de_credito), importePago, aid, transactionID, authorization, fecha_mit, hora_mit, number_tarjeta_mit, cC_type_mit, mCommisionPercentage, mCommissionTarjeta));
                else
                    pagos.add(new BeanItemGeneral(9, getString(R.string.tarjeta_de_debito), importePago, aid, transactionID, authorization, fecha_mit, hora_mit, number_tarjeta_mit, cC_type_mit, mCommisionPercentage, mCommissionTarjeta));
                calcularPagos();
            }
            else {
                // Without an authorization, the response's status info is shown and nothing is
                // added to pagos.
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(paymentResponse.getStatusInfo())
                        .show();
            }
        }
    }
}
