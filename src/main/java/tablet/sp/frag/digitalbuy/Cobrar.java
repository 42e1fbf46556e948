/*
 * Runs the payment screen for a delivered order, from choosing how it is paid to saving and
 * printing the sale. The order id, folio and total come in through fragment arguments, and the
 * payment types come from the local SQLite table. The numeric keypad fills either the received
 * amount or a card or check reference, and each applied payment is added to the shared pagos list.
 * calcularPagos turns that list into the remaining balance, the change and the label of the main
 * button. Card charges can go through Billpocket, whose result comes back in onActivityResult.
 * Once the balance is covered, a confirmed save runs ThreadGuardar, which uploads the payments,
 * writes them locally, builds the ticket and then swaps the keypad for ticket and action buttons.
 */
package tablet.sp.frag.digitalbuy;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.billpocket.libs.integration.BPPaymentResponse;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterVtaPagos;
import tablet.sp.adapters.ItemAdapterVtaTpoPagos;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanItemTpoPago;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.dialogs.Dialog_Correo;
import tablet.sp.facturacion.Dialog_Facturacion;
import tablet.sp.facturacion.Dialog_Facturacion_Peru;
import tablet.sp.net.Net;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.RestApi;
import tablet.sp.net.retrofit.restmodel.Success;
import tablet.sp.print.PrintUtils;
import tablet.sp.print.tickets.TicketPrint;
import tablet.sp.servicios.billpocket.Billpocket;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.LocaleManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.VerticalSpaceItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;
import tablet.sp.widgets.swipermenurecyclerview.SwipeMenuRecyclerView;

/**
 * Every button on both layouts routes to the single onClick below, so adding a button means
 * registering this fragment as its listener and adding a case there.
 */
public class Cobrar extends Fragment implements View.OnClickListener {
    //Variables Globales
    public List<BeanItemGeneral> pagos;
    /**
     * The application object carries the number formatters df and df2, the currency sign, the
     * logged-in user's template and colour, and the config list. It is reassigned in onCreateView,
     * onResume and setFacturacion.
     */
    public App app;
    /**
     * Built only by the save task after a successful upload. onImprimir and onPostExecute read
     * ticket2 and ticket3 from it, which works because the print buttons stay hidden until that
     * save has finished.
     */
    public TicketPrint ticket;
    /**
     * Recreated on each print request and after each successful save, with the folio and the two
     * ticket bodies copied in before any print call.
     */
    public PrintUtils controller;
    public Dialog_Correo dialog_correo;
    /**
     * Assigned in onAttach only when the host is an AppCompatActivity, and then cast to
     * Activity_Frame. onCreateView uses it immediately, so the host must be an Activity_Frame.
     */
    public Activity_Frame context;
    //Declaracion Variables
    private ThreadGuardar threadGuardar;
    private LinearLayout linearPagos, linearTeclado, linearTicket, linearBotones;
    private TableRow linearReferencia;
    private RadioGroup radiosFocus;
    private RecyclerView recyclerTposPagos, recycletTicket;
    private AppCompatRadioButton rdReferencia;
    private LinearLayout linearComision;
    private TextView lblComision, txtComision;
    private TextView txtSaldoRestante, txtCambio, txtRecibido;
    private Button btnGuardar, btnEmail, btnFacturacion, btnImprimir, btnImprimirBT;
    private EditText txtReferencia;

    //Comision
    private double mCommisionPercentage = 0;
    /**
     * Set back to 0 in setTypePago and copied into each payment. No method here gives it any other
     * value, so every saved comision_tarjeta is 0.
     */
    private double mCommissionTarjeta = 0;
    //Variables Globales
    private double total_ped, cambio;
    /**
     * Id of the selected payment type. The code handles 1 (cash), 2 (check), 3 (credit card) and 9
     * (debit card); the string resources used when adding payments give those meanings. It starts
     * at the first loaded type.
     */
    private int id_lic, id_empv, id_ped, typePay;
    private String folio_ped;
    /**
     * Set true by the save task on success. From then on the close button ends the flow through
     * app.setDeliveries instead of cancelling.
     */
    private boolean isSellFinish;
    private ItemAdapterVtaPagos adapter;

    /**
     * Cleared when the view is built and set true when the user confirms cancelling a sale that
     * carries card payments.
     */
    private boolean cancelTransaction;

    /**
     * Callers must supply id_ped, id_lic, folio_ped, total_ped and id_empv. onCreateView reads all
     * of them without checking, and a missing int or double comes back as 0.
     */
    public static Cobrar newInstance(Bundle args) {
        Cobrar fragment = new Cobrar();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            this.context = (Activity_Frame) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        app = (App) context.getApplication();
        // Clearing the other charge fragments on the App and storing this one marks it as the
        // active delivery-charge screen for any code that reaches fragments through the App.
        app.fragment_cobro_venta = null;
        app.fragment_cobro_cta = null;
        app.fragment_devolucion = null;
        app.fragment_cobro_entregas = this;
        cancelTransaction = false;
        Bundle bundle = getArguments();
        id_ped = bundle.getInt("id_ped");
        id_lic = bundle.getInt("id_lic");
        folio_ped = bundle.getString("folio_ped");
        total_ped = bundle.getDouble("total_ped");
        id_empv = bundle.getInt("id_empv");
        cambio = 0;

        View view;
        // Template "A", compared case-insensitively, picks the first layout, and any other value
        // picks the B layout. Both layouts must contain every view id looked up below.
        if (app.beanUser.template_usu.equalsIgnoreCase("A")) {
            view = inflater.inflate(R.layout.frag_venta_cobrar, container, false);
        } else {
            view = inflater.inflate(R.layout.frag_venta_cobrar_b, container, false);
        }

        linearPagos = (LinearLayout) view.findViewById(R.id.linearPagos);

        //Boton Cerrar
        view.findViewById(R.id.btnCerrar).setOnClickListener(this);

        //Asignar signo de moneda
        ((TextView) view.findViewById(R.id.txtSigno1)).setText(app.SIGNO);
        ((TextView) view.findViewById(R.id.txtSigno2)).setText(app.SIGNO);
        ((TextView) view.findViewById(R.id.txtSigno3)).setText(app.SIGNO);
        ((TextView) view.findViewById(R.id.txtSigno4)).setText(app.SIGNO);
        ((TextView) view.findViewById(R.id.txtSigno5)).setText(app.SIGNO);
        ((TextView) view.findViewById(R.id.txtSigno6)).setText(app.SIGNO);

        //Resumenes
        ((TextView) view.findViewById(R.id.txtTotal)).setText(app.df.format(total_ped));
        txtRecibido = (TextView) view.findViewById(R.id.txtRecibido);
        txtRecibido.setText("");
        txtSaldoRestante = (TextView) view.findViewById(R.id.txtSaldoRestante);
        txtSaldoRestante.setText(app.df.format(total_ped));
        txtCambio = (TextView) view.findViewById(R.id.txtCambio);
        // The credit row is hidden for deliveries, and no code here makes it visible again.
        view.findViewById(R.id.linearCredito).setVisibility(View.GONE);

        //Referencia
        linearReferencia = (TableRow) view.findViewById(R.id.linearReferencia);
        linearReferencia.setVisibility(View.GONE);
        txtReferencia = (EditText) view.findViewById(R.id.txtReferencia);
        txtReferencia.setText("");
        radiosFocus = (RadioGroup) view.findViewById(R.id.radiosFocus);
        radiosFocus.setVisibility(View.GONE);
        rdReferencia = (AppCompatRadioButton) view.findViewById(R.id.rdReferencia);

        //Comision
        linearComision = (LinearLayout) view.findViewById(R.id.linearComision);
        linearComision.setVisibility(View.GONE);
        lblComision = (TextView) view.findViewById(R.id.lblComision);
        txtComision = (TextView) view.findViewById(R.id.txtComision);

        //Setear Colores
        ((TextView) view.findViewById(R.id.lblTotal)).setTextColor(Color.parseColor(app.beanUser.skincolor_usu));
        ((TextView) view.findViewById(R.id.txtTotal)).setTextColor(Color.parseColor(app.beanUser.skincolor_usu));
        ((TextView) view.findViewById(R.id.txtSigno1)).setTextColor(Color.parseColor(app.beanUser.skincolor_usu));
        lblComision.setTextColor(Color.parseColor(app.beanUser.skincolor_usu));
        txtComision.setTextColor(Color.parseColor(app.beanUser.skincolor_usu));
        ((TextView) view.findViewById(R.id.txtSigno6)).setTextColor(Color.parseColor(app.beanUser.skincolor_usu));
        txtSaldoRestante.setTextColor(Color.parseColor(app.beanUser.skincolor_usu));
        txtCambio.setTextColor(Color.parseColor(app.beanUser.skincolor_usu));
        ((TextView) view.findViewById(R.id.txtCredito)).setTextColor(Color.parseColor(app.beanUser.skincolor_usu));

        //Teclado numerico...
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

        //Boton Guardar
        btnGuardar = (Button) view.findViewById(R.id.btnGuardar);
        btnGuardar.setOnClickListener(this);
        // The button's text doubles as its state. APLICAR means add the typed payment, and
        // calcularPagos swaps it to PAGAR once the total is covered, which makes onClick save
        // instead.
        btnGuardar.setText(getString(R.string.APLICAR));

        //RecyclerView
        pagos = new ArrayList<>();
        // The adapter gets the same list instance, so any add to or change in pagos shows up after
        // notifyDataSetChanged. It also receives this fragment itself.
        adapter = new ItemAdapterVtaPagos(this, pagos, app.df, app.df2, app.SIGNO);
        RecyclerView recyclerPagos = (SwipeMenuRecyclerView) view.findViewById(R.id.recycler);
        recyclerPagos.setAdapter(adapter);
        recyclerPagos.addItemDecoration(new VerticalSpaceItemDecoration(3));
        recyclerPagos.setLayoutManager(new LinearLayoutManager(getActivity()));

        //Cargamos tipos de pagos
        List<BeanItemTpoPago> beanItemTpoPagos = new ArrayList<>();
        ItemAdapterVtaTpoPagos adapterVtaTpoPagos = new ItemAdapterVtaTpoPagos(this, beanItemTpoPagos);

        // The grid uses four columns, or three when the smallest screen width is at most 600dp.
        // For example, a 600dp device gets 3 and a 720dp tablet gets 4.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        int widthDp = getResources().getConfiguration().smallestScreenWidthDp;
        if (widthDp <= 600) {
            gridLayoutManager = new GridLayoutManager(context, 3);
        }

        recyclerTposPagos = (RecyclerView) view.findViewById(R.id.recyclerTposPagos);
        recyclerTposPagos.setAdapter(adapterVtaTpoPagos);
        recyclerTposPagos.setLayoutManager(new LinearLayoutManager(context));
        recyclerTposPagos.setLayoutManager(gridLayoutManager);
        recyclerTposPagos.setItemAnimator(new SlideInUpAnimator());
        // Reset before loading, then replaced at the end of loading by the id of the first type
        // that passes the filter.
        typePay = 0;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Rows with id_sinc 5 are skipped, and sorting by id makes the lowest remaining id the
        // default selection.
        Cursor cursor = db.rawQuery("SELECT id_tpoPago, nom_tpoPago, porc_comision FROM tab_tpoPagos WHERE id_sinc <> 5 ORDER BY id_tpoPago", null);
        while (cursor.moveToNext()) {
            //Se excluyen los tipos de pago 4 a 8
            switch (cursor.getInt(0)) {
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    break;
                default:
                    beanItemTpoPagos.add(new BeanItemTpoPago(cursor.getInt(0), cursor.getString(1), cursor.getDouble(2)));
                    break;
            }
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();

        // At least one type must survive the query and the filter, because get(0) throws
        // IndexOutOfBoundsException on an empty list. The first type is preselected without
        // calling setTypePago, so its commission percentage is not loaded until the user taps a
        // type.
        typePay = beanItemTpoPagos.get(0).id_tpoPago;
        beanItemTpoPagos.get(0).isSelected = true;

        adapter.notifyDataSetChanged();
        adapterVtaTpoPagos.notifyDataSetChanged();

        //Teclado o ticket
        linearBotones = (LinearLayout) view.findViewById(R.id.linearBotones);
        linearBotones.setVisibility(View.GONE);
        linearTeclado = (LinearLayout) view.findViewById(R.id.linearTeclado);
        linearTicket = (LinearLayout) view.findViewById(R.id.linearTicket);
        linearTicket.setVisibility(View.GONE);
        recycletTicket = (RecyclerView) view.findViewById(R.id.recycletTicket);
        recycletTicket.setLayoutManager(new LinearLayoutManager(getActivity()));
        //Imprimir
        btnImprimir = (Button) view.findViewById(R.id.btnImprimir);
        btnImprimir.setOnClickListener(this);
        btnImprimir.setVisibility(View.GONE);
        btnImprimirBT = (Button) view.findViewById(R.id.btnImprimirBT);
        btnImprimirBT.setOnClickListener(this);
        btnImprimirBT.setVisibility(View.GONE);
        //Email
        btnEmail = (Button) view.findViewById(R.id.btnEmail);
        btnEmail.setOnClickListener(this);
        btnEmail.setVisibility(View.GONE);
        //Facturacion
        btnFacturacion = (Button) view.findViewById(R.id.btnFacturacion);
        btnFacturacion.setOnClickListener(this);
        btnFacturacion.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.w("TSP+", "Destruido");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the App reference from the host activity each time the fragment resumes.
        app = (App) getActivity().getApplication();
    }

    @Override
    public void onClick(View v) {
        // Digits, the point and delete all go to setTecladoNum, which tells the key apart by its
        // label text rather than its id.
        switch (v.getId()) {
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
                setTecladoNum(v);
                break;
            case R.id.btnGuardar:
                // The label is compared with the APLICAR string of the current locale, so
                // calcularPagos must keep setting exactly that resource for the add path to run.
                String text = btnGuardar.getText().toString();
                if (text.equalsIgnoreCase(getString(R.string.APLICAR))) {
                    setAgregar();
                } else {
                    onGuardar();
                }
                break;
            case R.id.btnEmail:
                setCorreo();
                break;
            case R.id.btnFacturacion:
                setFacturacion();
                break;
            case R.id.btnImprimir:
                onImprimir(1);
                break;
            case R.id.btnImprimirBT:
                onImprimir(2);
                break;
            default:
                break;
        }
    }

    //Metodos Creados
    private void setFacturacion() {
        app = (App) context.getApplication();

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // When no row matches the folio, validacion stays false and invoicing goes ahead.
        Cursor cursor = db.rawQuery("SELECT band_facturado FROM tab_pedidos WHERE folio_ped = ?", new String[]{String.valueOf(folio_ped)});
        boolean validacion = false;
        if (cursor.moveToFirst()) {
            if (cursor.getString(0).equalsIgnoreCase("s")) {
                validacion = true;
            }
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();

        if (validacion) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.la_venta_ya_fue_facturada_previamente))
                    .show();
        } else {
            if (Net.isOnline(context, true)) {
                int id_country = SessionManager.getInstance().getIdPais();
                switch (id_country) {
                    case 1:
                        new Dialog_Facturacion(this, id_lic, folio_ped, id_empv, 1, app.beanUser.skincolor_usu).onCreate();
                        break;
                    case 3: //Peru
                        new Dialog_Facturacion_Peru(this, id_lic, folio_ped, id_empv, 1, app.beanUser.skincolor_usu, app.df).onCreate();
                        break;
                }
            }
        }
    }

    private void setCorreo() {
        // Email needs a connection. The ticket recycler is handed to the dialog along with the
        // folio and customer id.
        if (Net.isOnline(context, true)) {
            new Dialog_Correo(this, folio_ped, id_empv, recycletTicket, 1).onCreate();
        }
    }

    /**
     * Once the sale is saved, closing refreshes deliveries and shows the sale view. Before that,
     * card payments decide whether the user must confirm the cancellation first.
     */
    private void setCancelar() {
        if (isSellFinish) {
            app.setDeliveries();
            context.frag_venta.visibleVenta(true);
        } else {
            //Pagos
            boolean isPresencial = false;
            boolean isAviPays = false;
            boolean isTarjeta = false;
            if (pagos.size() > 0) {
                for (BeanItemGeneral pago : pagos) {
                    // Any card payment (credit 3 or debit 9) makes the cancellation ask first.
                    if (pago.id == 3 || pago.id == 9) {
                        isTarjeta = true;
                        break;
                    }
                }
            }

            // tab_config is read only when a card payment exists. Its first row's flags decide
            // whether cancelling needs confirmation.
            if (isTarjeta) {
                SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                Cursor cursor = db.rawQuery("SELECT tarjeta_presencial, band_aevi_pays FROM tab_config", null);
                if (cursor.moveToFirst()) {
                    if (cursor.getString(0).equalsIgnoreCase("s")) {
                        isPresencial = true;
                    }
                    if (cursor.getString(1).equalsIgnoreCase("s")) {
                        isAviPays = true;
                    }
                }
                cursor.close();
                DatabaseManager.getInstance().closeDatabase();

                // With a card payment but neither presencial nor AEVI mode set to "s", the sale
                // view is closed at once with no prompt.
                if (isPresencial || isAviPays) {
                    // An effectively final copy, so the anonymous confirm listener below can read
                    // the flag.
                    boolean finalIsPresencial = isPresencial;
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.desea_cancelar_la_venta_se_cancelara_la_transaccion_bancaria))
                            .setConfirmText(getString(R.string.si))
                            .setCancelText(getString(R.string.no))
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    cancelTransaction = true;
                                    // In AEVI-only mode, confirming sets cancelTransaction and
                                    // dismisses the dialog, and nothing else happens in this
                                    // listener.
                                    if (finalIsPresencial) {
                                        Billpocket billpocket = new Billpocket();
                                        if (billpocket.isActivate()) {
                                            // Each card charge is refunded, keyed on its stored
                                            // operation number, which must parse as an int. Only
                                            // the presencial mode refunds through Billpocket.
                                            for (BeanItemGeneral pago : pagos) {
                                                if (pago.id == 3 || pago.id == 9) {
                                                    billpocket.setRefund(Cobrar.this, context, Integer.parseInt(pago.num_operacion));
                                                }
                                            }
                                        }
                                    }
                                }
                            })
                            .show();
                } else {
                    // Both this branch and the one below reach the same close call, without
                    // touching pagos or the database.
                    context.frag_venta.visibleVenta(false);
                }
            } else {
                context.frag_venta.visibleVenta(false);
            }

        }
    }

    /**
     * Called with the id and commission of a newly selected type. It clears the reference and
     * commission fields, stores the type and percentage, and lets calcularPagos re-show whatever
     * the new type needs, such as the reference row for checks.
     */
    public void setTypePago(int type, double porc_comision) {
        linearReferencia.setVisibility(View.GONE);
        txtReferencia.setVisibility(View.VISIBLE);
        txtReferencia.setText("");
        radiosFocus.setVisibility(View.GONE);
        linearComision.setVisibility(View.GONE);
        txtComision.setText("");

        typePay = type;
        mCommisionPercentage = porc_comision;
        mCommissionTarjeta = 0;
        calcularPagos();
    }

    /**
     * The keypad has two targets. When the reference row and field are visible and the reference
     * radio is checked, keys edit the reference; otherwise they edit the received amount.
     */
    private void setTecladoNum(View view) {
        if (linearReferencia.getVisibility() == View.VISIBLE && txtReferencia.getVisibility() == View.VISIBLE && rdReferencia.isChecked()) {
            String str = txtReferencia.getText().toString();
            String digito = ((Button) view).getText().toString();

            try {
                // Integer.parseInt is used to check that the label is a digit. Any non-numeric
                // label ends up in the catch, where an empty label clears the reference and any
                // other label leaves it as it was.
                str += Integer.parseInt(digito);
            } catch (NumberFormatException nfe) {
                if (!digito.equals("")) {
                    str = str.substring(0, str.length());
                } else {
                    str = "";
                }
            }

            // A key that would exceed the length cap is dropped: 8 digits for checks, 4 for cards
            // and 9 for type 5. For any other type the reference is never updated.
            if (typePay == 2) {
                if (str.length() <= 8) {
                    txtReferencia.setText(str);
                }
            } else if (typePay == 3 || typePay == 9) {
                if (str.length() <= 4) {
                    txtReferencia.setText(str);
                }
            } else if (typePay == 5) {
                if (str.length() <= 9) {
                    txtReferencia.setText(str);
                }
            }
        } else {
            // Grouping commas are removed so the formatted balance parses. Once the balance reads
            // 0 the keypad does nothing, which stops more cash being typed after the total is
            // covered.
            double restante = Double.parseDouble(txtSaldoRestante.getText().toString().replace(",", ""));
            if (restante != 0.0) {
                String str = txtRecibido.getText().toString();
                String digito = ((Button) view).getText().toString();
                try {
                    str += Integer.parseInt(digito);
                } catch (NumberFormatException nfe) {
                    // In amount mode an empty label clears the amount, and "." is added only if
                    // none is there yet. An empty field becomes "0.", so pressing "." first gives
                    // "0." and "12" then "." gives "12.".
                    switch (digito) {
                        case "":
                            str = "";
                            break;
                        case ".":
                            if (!str.contains(".")) {
                                str += str.isEmpty() ? "0." : ".";
                            }
                            break;
                        default:
                            break;
                    }
                }

                //Validar "."
                if (str.contains(".")) {
                    String decimales = str.substring(str.indexOf("."));
                    decimales = decimales.replace(".", "");

                    if (decimales.length() > 2) {
                        str = str.substring(0, str.length() - 1);
                    }
                }

                txtRecibido.requestFocus();
                txtRecibido.setText(str);
            }
        }
    }

    private void addPay() {
        // The remaining balance is re-read from its label, so addPay depends on calcularPagos
        // having formatted it last.
        double restante = Double.parseDouble(txtSaldoRestante.getText().toString().replace(",", ""));
        if (restante == 0.0) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.el_total_de_la_venta_ya_fue_cubierto))
                    .show();
            return;
        }

        double cantidad = 0;
        // Cash is merged into the existing cash entry instead of being added as a new row. Paying
        // 50 and then 30 leaves one cash row of 80. Cash is the only type allowed to exceed the
        // balance, and the excess becomes change.
        if (typePay == 1) {
            cantidad = Double.parseDouble(txtRecibido.getText().toString());

            boolean found = false;
            for (BeanItemGeneral pago : pagos) {
                if (typePay == pago.id) {
                    found = true;
                    break;
                }
            }

            if (found) {
                for (BeanItemGeneral pago : pagos) {
                    if (typePay == pago.id) {
                        pago.valor += cantidad;
                        break;
                    }
                }
            } else {
                pagos.add(new BeanItemGeneral(1, getString(R.string.efectivo), cantidad, " ", " ", " ", " ", " ", " ", " ", mCommisionPercentage, mCommissionTarjeta));
            }

            calcularPagos();
        } else if (typePay == 2) {
            cantidad = Double.parseDouble(txtRecibido.getText().toString());
            if (cantidad > restante) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.imposible_pagar_con_un_cheque_mayor_a_la_restante))
                        .show();
            } else if (txtReferencia.getText().toString().equals("")) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.agrega_la_referencia_del_cheque))
                        .show();
            } else {
                pagos.add(new BeanItemGeneral(2, getString(R.string.cheque), cantidad, txtReferencia.getText().toString(), " ", " ", " ", " ", " ", " ", mCommisionPercentage, mCommissionTarjeta));
                calcularPagos();
            }
        } else if (typePay == 3 || typePay == 9) {
            cantidad = Double.parseDouble(txtRecibido.getText().toString());
            if (cantidad > restante) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.imposible_cargar_a_la_tarjeta_una_cantidad_mayor_a_la_restante))
                        .show();
            } else if (txtReferencia.getText().toString().length() != 4) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.agrega_los_ultimos_cuatro_digitos_de_la_tarjeta))
                        .show();
            } else {
                boolean isAviPays = false;
                SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                Cursor cursor = db.rawQuery("SELECT band_aevi_pays FROM tab_config", null);
                if (cursor.moveToFirst()) {
                    if (cursor.getString(0).equals("s")) {
                        isAviPays = true;
                    }
                }
                cursor.close();
                DatabaseManager.getInstance().closeDatabase();

                // When AEVI mode is on, no card row is added here. calcularPagos still runs, which
                // clears the typed amount and reference.
                if (!isAviPays) {
                    if (typePay == 3) {
                        pagos.add(new BeanItemGeneral(3, getString(R.string.tarjeta_de_credito), cantidad, txtReferencia.getText().toString(),
                                " ", " ", " ", " ", " ", " ", mCommisionPercentage, mCommissionTarjeta));
                    } else {
                        pagos.add(new BeanItemGeneral(9, getString(R.string.tarjeta_de_debito), cantidad, txtReferencia.getText().toString(),
                                " ", " ", " ", " ", " ", " ", mCommisionPercentage, mCommissionTarjeta));
                    }
                }

                calcularPagos();
            }
        }
    }

    /**
     * The total of all payments sets the screen state. Below the order total, it shows the
     * remaining balance, keeps APLICAR and leaves the type grid visible. At or above the total, it
     * shows zero balance and the change, switches to PAGAR and hides the grid. For example, a
     * total of 100 with 120 in cash gives a balance of 0.00, change of 20.00 and the PAGAR button.
     */
    public void calcularPagos() {
        double montoPagos = 0.0;

        for (BeanItemGeneral pago : pagos) {
            montoPagos += pago.valor;
        }

        if (montoPagos < total_ped) {
            txtSaldoRestante.setText(app.df.format(total_ped - montoPagos));
            txtCambio.setText("0.00");
            btnGuardar.setText(getString(R.string.APLICAR));
            btnGuardar.setBackgroundResource(R.drawable.boton_gris);

            recyclerTposPagos.setVisibility(View.VISIBLE);
        } else {
            txtSaldoRestante.setText("0.00");
            txtCambio.setText(app.df.format(montoPagos - total_ped));
            btnGuardar.setText(getString(R.string.PAGAR));
            btnGuardar.setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

            recyclerTposPagos.setVisibility(View.GONE);
            linearReferencia.setVisibility(View.GONE);
        }

        // The change is parsed back from the text just set, with the commas the formatter may add
        // removed, and the save task later reads this field. When the balance is still open the
        // text is the literal "0.00".
        cambio = Double.parseDouble(txtCambio.getText().toString().replace(",", ""));
        // Clearing the inputs after every recalculation means each applied payment starts from an
        // empty entry.
        txtRecibido.setText("");
        txtReferencia.setText("");
        adapter.notifyDataSetChanged();

        double restante = Double.parseDouble(txtSaldoRestante.getText().toString().replace(",", ""));
        // For checks, the amount is prefilled with the open balance and focus moves to the
        // reference, so the usual case of one check for the rest needs only the reference digits.
        if (typePay == 2) {
            if (restante > 0) {
                txtRecibido.setText(txtSaldoRestante.getText().toString().replace(",", ""));
                linearReferencia.setVisibility(View.VISIBLE);
                txtReferencia.setVisibility(View.VISIBLE);
                txtReferencia.requestFocus();
                radiosFocus.setVisibility(View.VISIBLE);
                rdReferencia.setChecked(true);
            }
        } else if (typePay == 3 || typePay == 9) {
            // For cards, the amount is also prefilled with the balance. The commission row appears
            // only when the selected type has a positive percentage, with a label for credit or
            // debit.
            if (restante > 0) {
                txtRecibido.setText(txtSaldoRestante.getText().toString().replace(",", ""));
            }

            if (mCommisionPercentage > 0) {
                linearComision.setVisibility(View.VISIBLE);
                if (typePay == 3) {
                    lblComision.setText(getString(R.string.comision_por_tarjeta_credito));
                } else { //9
                    lblComision.setText(getString(R.string.comision_por_tarjeta_de_debito));
                }
            }

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            Cursor cursor = db.rawQuery("SELECT tarjeta_presencial FROM tab_config", null);
            if (cursor.moveToFirst()) {
                // The reference row is shown only when tarjeta_presencial is exactly "n", which
                // means manual entry of the last four digits. Otherwise it stays hidden, and
                // setAgregar then sends the charge through Billpocket.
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
        }
    }

    /**
     * Checks run in order: a type must be selected, then an amount must be typed. Cash and checks
     * go to addPay. For cards, a visible reference row means manual entry through addPay, and a
     * hidden row starts a Billpocket charge after the amount is checked against the balance.
     */
    private void setAgregar() {
        double cantidad = 0;

        if (typePay == 0) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.seleccione_el_tipo_de_pago))
                    .show();
        } else if (txtRecibido.getText().toString().trim().equals("")) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.agrega_el_importe_recibido))
                    .show();
        } else {
            switch (typePay) {
                case 1: //Efectivo
                case 2: //Cheque
                    addPay();
                    break;
                case 3: //TDC
                case 9: //TDD
                    if (linearReferencia.getVisibility() == View.VISIBLE) {
                        addPay();
                    } else {
                        cantidad = Double.parseDouble(txtRecibido.getText().toString());
                        double restante = Double.parseDouble(txtSaldoRestante.getText().toString().replace(",", ""));

                        if (cantidad > restante) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText(getString(R.string.imposible_cargar_a_la_tarjeta_una_cantidad_mayor_a_la_restante))
                                    .show();
                        } else {
                            //Validamos datos del cliente...
                            String cel, email;
                            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                            // The customer's email and cell are looked up by id_empv, which is an
                            // int concatenated into the SQL. Missing rows give empty strings, and
                            // the charge is still attempted.
                            Cursor cursor = db.rawQuery("SELECT email_empv, cel_empv FROM tab_empv WHERE id_empv = " + id_empv, null);
                            if (cursor.moveToFirst()) {
                                email = cursor.getString(cursor.getColumnIndexOrThrow("email_empv"));
                                cel = cursor.getString(cursor.getColumnIndexOrThrow("cel_empv"));
                            } else {
                                email = "";
                                cel = "";
                            }
                            cursor.close();
                            DatabaseManager.getInstance().closeDatabase();

                            Billpocket billpocket = new Billpocket();
                            // The charge goes ahead only when Billpocket reports itself active.
                            // Its description joins the app name, the localised word for sale and
                            // the folio.
                            if (billpocket.isActivate()) {
                                billpocket.setPay(this, context, cantidad, "TabletSP: " + getString(R.string.venta) + " " + folio_ped, email, cel);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Saving happens only after an explicit yes. Cancelling just dismisses the dialog and leaves
     * the payments as they are.
     */
    private void onGuardar() {
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.esta_seguro_de_realizar_la_operacion))
                .setConfirmText(getString(R.string.si))
                .setCancelText(getString(R.string.no))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        setGuardar();
                    }
                })
                .show();
    }

    public void setGuardar() {
        // The button is disabled first and stays that way until the task finishes. onPostExecute
        // re-enables it on both outcomes.
        btnGuardar.setEnabled(false);
        // Only one save task runs at a time. The null check keeps a second confirmation from
        // launching another upload while one is pending.
        if (threadGuardar == null) {
            threadGuardar = new ThreadGuardar();
            threadGuardar.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * The tipo argument is 1 for the normal print button and 2 for the Bluetooth one. The cash
     * drawer flag is turned off for these reprints.
     */
    private void onImprimir(int tipo) {
        controller = new PrintUtils(context);
        controller.strFolio = folio_ped;
        controller.ticket2 = ticket.ticket2;
        controller.ticket3 = ticket.ticket3;
        controller.cashBoxOpen = false;
        controller.setImprimirClick(context, tipo);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 30 is handled here, where the result is parsed as a Billpocket
        // payment. A non-null authorization counts as success, and anything else shows the
        // response's status text as an error.
        if (requestCode == 30) {
            BPPaymentResponse response = BPPaymentResponse.parseResult(data);

            if (response.getAuthorization() != null) {
                double montoPago = response.getAmount().doubleValue();
                String autorizacion = response.getAuthorization();
                String presencial = response.getAid();
                String online = response.getTransactionID();

                String date = response.getDateTime();
                // The response date-time must contain a space separating date and time. Without
                // one, fecha[1] throws ArrayIndexOutOfBoundsException.
                String[] fecha = date.split(" ");
                String fecha_Aut = fecha[0];
                String hora_Aut = fecha[1];

                String pan = response.getCardNumber();
                String type_card = response.getIssuingBank() + " " + response.getAppLabel();

                // typePay at the time the result arrives decides whether the charge is recorded as
                // credit (3) or debit (9). The aid, transaction id, authorization, date, time,
                // card number and bank with app label fill the fields after the amount.
                if (typePay == 3) {
                    pagos.add(new BeanItemGeneral(3, getString(R.string.tarjeta_de_credito), montoPago, presencial, online, autorizacion, fecha_Aut, hora_Aut, pan, type_card, mCommisionPercentage, mCommissionTarjeta));
                } else {//Debito - 9
                    pagos.add(new BeanItemGeneral(9, getString(R.string.tarjeta_de_debito), montoPago, presencial, online, autorizacion, fecha_Aut, hora_Aut, pan, type_card, mCommisionPercentage, mCommissionTarjeta));
                }

                // The payment is re-rendered before the customer update, so the balance and button
                // reflect the charge even if the database writes below fail.
                calcularPagos();

                //Sus datos...
                SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                String email = response.getEmail();
                String phone = response.getPhone();

                // A phone or email returned by Billpocket overwrites the stored customer value and
                // sets id_sinc to 1. Blank or null values are left untouched, so an existing email
                // survives a response that has none.
                if (phone != null && !phone.trim().equals("")) {
                    SQLiteStatement compileStatement = db.compileStatement("UPDATE tab_empv SET id_sinc = 1, cel_empv = ? WHERE id_empv = ?");
                    compileStatement.bindString(1, phone);
                    compileStatement.bindLong(2, id_empv);
                    compileStatement.executeUpdateDelete();
                }

                if (email != null && !email.trim().equals("")) {
                    SQLiteStatement compileStatement = db.compileStatement("UPDATE tab_empv SET id_sinc = 1, email_empv = ? WHERE id_empv = ?");
                    compileStatement.bindString(1, email);
                    compileStatement.bindLong(2, id_empv);
                    compileStatement.executeUpdateDelete();
                }

                DatabaseManager.getInstance().closeDatabase();
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(response.getStatusInfo())
                        .show();
            }
        }
    }

    //Clases Internas
    private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;
        /**
         * Captured once when the task is built, so every JSON entry and local row from one save
         * carries the same timestamp.
         */
        private String fecha_sinc = FechaManager.getdate();
        private String error_message;
        /**
         * Reset in onPreExecute and set true when any saved payment is credit or debit.
         */
        private boolean band_tarjeta;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.actualizando_venta));
            mLoadingDialog.show();
            band_tarjeta = false;
            error_message = "";
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            Boolean success;

            int id_cuenta = SessionManager.getInstance().getIdCuenta();
            int id_sucursal = SessionManager.getInstance().getIdSucursal();
            int id_idioma = SessionManager.getInstance().getIdIdioma();
            String lang = LocaleManager.getInstance().getLocaleLanguage(id_idioma);

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            RestApi apiService = BaseClient.getApiService();

            try {
                Response<Success> response;

                // A change value above this threshold is zeroed before it is sent or stored.
                if (cambio > 900000000) {
                    cambio = 0.0;
                }

                //En caso de ser efectivo y con cambio ingresamos el importe del pedido
                //y el cambio, a la conexión se envía total_pago y cambio_pago

                //Online
                JSONArray pedidos = new JSONArray();
                JSONObject objpedido = new JSONObject();
                objpedido.put("id_lic", id_lic);
                objpedido.put("id_sucursal", id_sucursal);
                objpedido.put("folio_ped", folio_ped);

                JSONArray pagosJSON = new JSONArray();
                for (BeanItemGeneral pago : pagos) {
                    JSONObject objPagoJSON = new JSONObject();
                    objPagoJSON.put("id_tpoPago", pago.id);

                    // For cash with change, the recorded cash amount is the total minus the
                    // non-cash payments, rounded by setFormatNumber, and the change goes
                    // separately. With a total of 100, a card of 30 and cash of 100, cambio is 30,
                    // so cash is sent as total_pago 70 with cambio_pago 30.
                    if (pago.id == 1) {
                        if (cambio > 0.00) { //Se cobró en efectivo y se le dió cambio
                            double valor = 0;
                            for (BeanItemGeneral bean : pagos) {
                                if (bean.id != 1) {
                                    valor += bean.valor;
                                }
                            }

                            double valor_real = app.setFormatNumber(total_ped - valor);

                            objPagoJSON.put("total_pago", valor_real);
                            objPagoJSON.put("cambio_pago", cambio);
                        } else {
                            objPagoJSON.put("total_pago", pago.valor);
                            objPagoJSON.put("cambio_pago", 0.00);
                        }
                    } else {
                        objPagoJSON.put("total_pago", pago.valor);
                        objPagoJSON.put("cambio_pago", 0.00);
                    }

                    objPagoJSON.put("ref_pago", pago.referencia);
                    objPagoJSON.put("num_operacion_mit", pago.num_operacion);
                    objPagoJSON.put("autorizacion_mit", pago.autorizacion);
                    objPagoJSON.put("fecha_mit", pago.fecha_mit);
                    objPagoJSON.put("hora_mit", pago.hora_mit);
                    objPagoJSON.put("number_tarjeta_mit", pago.number_tarjeta_mit);
                    objPagoJSON.put("cC_type_mit", pago.cC_type_mit);
                    objPagoJSON.put("id_sinc", 1);
                    objPagoJSON.put("fecha_sinc", fecha_sinc);

                    pagosJSON.put(objPagoJSON);
                }

                objpedido.put("pagos", pagosJSON);
                pedidos.put(objpedido);

                JSONObject mainObject = new JSONObject();
                mainObject.put("pedido", pedidos);

                // The body is the whole order object serialised to a string, under "pedido" as a
                // one-element array, with the language, account, license and folio as separate
                // arguments.
                Call<Success> request = apiService.set_ticket_entregado_pagos(lang, id_cuenta, id_lic, folio_ped, mainObject.toString());
                response = request.execute();

                // A non-2xx response stores the HTTP message and returns before any local write,
                // so a failed upload leaves the local order untouched and the save can be retried.
                if (!response.isSuccessful()) {
                    error_message = response.message();
                    return false;
                }

                //Actualizamos el pedido a cerrado...
                SQLiteStatement compileStatement = db.compileStatement("UPDATE tab_pedidos SET estatus_ped = 1 WHERE id_ped = ?");
                compileStatement.bindLong(1, id_ped);
                compileStatement.executeUpdateDelete();

                //Id del pago ya registrado del pedido, se reutiliza para el primer pago
                int id_detPedPago = 0;
                // Only the first matching row's id is taken. When none exists, id_detPedPago stays
                // 0 and the code below assigns a new one.
                Cursor cursor = db.rawQuery("SELECT id_detPedPago FROM tab_detPedidosPagos WHERE id_ped = " + id_ped, null);
                if (cursor.moveToFirst()) {
                    id_detPedPago = cursor.getInt(0);
                }
                cursor.close();

                // The first payment reuses the id already stored for this order, or takes max_pago
                // if no row was found, and INSERT OR REPLACE overwrites that row. Later payments
                // take the next ids. With a stored id 7 and max_pago M, three payments get ids
                // 7, M and M+1; with none, M, M+1 and M+2.
                int max_pago = DBUtils.ObtenerMaxID(db, "tab_detPedidosPagos", "id_detPedPago");
                if (id_detPedPago == 0) id_detPedPago = max_pago++;
                int iterador = 0;
                for (BeanItemGeneral pago : pagos) {
                    SQLiteStatement compileDet = db.compileStatement("INSERT OR REPLACE INTO tab_detPedidosPagos" +
                            "(id_detPedPago, id_lic, id_sucursal, id_ped, folio_ped, " +
                            "id_tpoPago, total_pago, cambio_pago, porc_comision, comision_tarjeta, " +
                            "ref_pago, num_operacion_mit, autorizacion_mit, fecha_mit, hora_mit, " +
                            "number_tarjeta_mit, cC_type_mit, id_sinc, fecha_sinc) " +
                            "VALUES(?,?,?,?,?," +
                            "?,?,?,?,?," +
                            "?,?,?,?,?," +
                            "?,?,?,?)");
                    // Only the first payment uses id_detPedPago. All later ones bind the current
                    // max_pago, which is then advanced after each insert.
                    if (iterador == 0) {
                        compileDet.bindLong(1, id_detPedPago);
                    } else {
                        compileDet.bindLong(1, max_pago);
                    }
                    compileDet.bindLong(2, id_lic);
                    compileDet.bindLong(3, id_sucursal);
                    compileDet.bindLong(4, id_ped);
                    compileDet.bindString(5, folio_ped);
                    compileDet.bindLong(6, pago.id);

                    // valor_pago repeats the same cash-with-change split sent to the server, so
                    // the local row and the tab_deliveries row match what was uploaded.
                    double valor_pago = 0;
                    if (pago.id == 1) {
                        if (cambio > 0.00) { //Se cobró en efectivo y se le dió cambio
                            double valor = 0;
                            for (BeanItemGeneral bean : pagos) {
                                if (bean.id != 1) {
                                    valor += bean.valor;
                                }
                            }

                            double valor_real = app.setFormatNumber(total_ped - valor);
                            valor_pago = valor_real;

                            compileDet.bindDouble(7, valor_real);
                            compileDet.bindDouble(8, cambio);
                        } else {
                            valor_pago = pago.valor;

                            compileDet.bindDouble(7, pago.valor);
                            compileDet.bindDouble(8, 00.00);
                        }
                    } else {
                        valor_pago = pago.valor;

                        compileDet.bindDouble(7, pago.valor);
                        compileDet.bindDouble(8, 00.00);
                    }

                    compileDet.bindDouble(9, pago.porc_comision);
                    compileDet.bindDouble(10, pago.comision_tarjeta);
                    compileDet.bindString(11, pago.referencia);
                    compileDet.bindString(12, pago.num_operacion);
                    compileDet.bindString(13, pago.autorizacion);

                    compileDet.bindString(14, pago.fecha_mit);
                    compileDet.bindString(15, pago.hora_mit);
                    compileDet.bindString(16, pago.number_tarjeta_mit);
                    compileDet.bindString(17, pago.cC_type_mit);

                    compileDet.bindLong(18, 1);
                    compileDet.bindString(19, fecha_sinc);
                    compileDet.execute();

                    //Siguiente...
                    if (iterador > 0) {
                        max_pago++;
                    }
                    iterador++;

                    if (pago.id == 3 || pago.id == 9) {
                        band_tarjeta = true;
                    }

                    // One delivery row is inserted per payment, with the numbers concatenated into
                    // the SQL text. Unlike the detail rows this is a plain INSERT, so running the
                    // save twice would duplicate these rows.
                    db.execSQL("INSERT INTO tab_deliveries(id_ped, id_tpoPago, porc_comision, comision_tarjeta, total_pago) " +
                            "VALUES(" + id_ped + ", " + pago.id + ", " + pago.porc_comision + ", " + pago.comision_tarjeta + ", " + valor_pago + ")");
                }

                //Actualizamos la fecha de asistencia
                app.updateFechaAsistencia();

                //Mostrar botones segun configuracion
                for (Integer config : app.getConfigs()) {
                    publishProgress(config);
                }

                //Generamos el ticket...
                ticket = new TicketPrint(context, id_lic, folio_ped, app.df, app.df2, app.df5, app.SIGNO, 1, SessionManager.getInstance().getIdPais());
                publishProgress(1); //Listview

                // Set here, before onPostExecute runs, so the close button changes meaning as soon
                // as the save has gone through.
                isSellFinish = true;
                success = true;
            } catch (Exception ex) {
                ex.printStackTrace();
                success = false;
                error_message = ex.getMessage();
            }

            return success;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);

            DatabaseManager.getInstance().closeDatabase();
            mLoadingDialog.dismiss();
            if (success) {
                // On success the payment and keypad areas are replaced by the ticket and action
                // buttons. The save button is hidden rather than gone, and threadGuardar is left
                // set, so no second save can start.
                linearPagos.setVisibility(View.GONE);
                linearTeclado.setVisibility(View.GONE);
                linearTicket.setVisibility(View.VISIBLE);
                linearBotones.setVisibility(View.VISIBLE);
                btnGuardar.setEnabled(true);
                btnGuardar.setVisibility(View.INVISIBLE);

                //Pantalla de Imprimir...
                controller = new PrintUtils(context);
                controller.strFolio = folio_ped;
                controller.ticket2 = ticket.ticket2;
                controller.ticket3 = ticket.ticket3;

                controller.verificarImpresionAlCobrar(true);

                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getString(R.string.pago_realizado_con_exito))
                        .setConfirmText(getString(R.string.continuar))
                        .setConfirmClickListener(SweetAlertDialog::dismissWithAnimation)
                        .show();
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(error_message)
                        .setConfirmText(getString(R.string.continuar))
                        .setConfirmClickListener(SweetAlertDialog::dismissWithAnimation)
                        .show();
                // On failure the task reference is cleared and the button re-enabled, so the user
                // can press PAGAR again and start a fresh task.
                threadGuardar = null;
                btnGuardar.setEnabled(true);
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            switch (values[0]) {
                case 1:
                    recycletTicket.setAdapter(ticket.adapter);
                    break;
                case 2: // Mostrar botón imprimir
                    btnImprimir.setVisibility(View.VISIBLE);
                    break;
                case 3: // Mostrar botón imprimir BT
                    btnImprimirBT.setVisibility(View.VISIBLE);
                    break;
                case 4: // Mostrar botón facturación
                    btnFacturacion.setVisibility(View.VISIBLE);
                    break;
                case 5: // Mostrar boton email
                    btnEmail.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }
}
