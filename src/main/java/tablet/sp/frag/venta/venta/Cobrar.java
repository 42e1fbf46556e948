/*
 * Takes payment for the sale held in app.vta and then saves it to the local SQLite database.
 * onCreateView recomputes totals, lists payment types from tab_tpoPagos (only cash when Midas is
 * active) and wires an on-screen keypad. Each applied entry goes into app.vta.pagos, and
 * calcularPagos then recomputes the remaining balance, change and card commission, switching
 * btnGuardar between APLICAR and PAGAR. Card payments without manual reference entry go to
 * Billpocket or TerminalA35, and Billpocket replies arrive through onActivityResult. PAGAR runs
 * ThreadGuardar, which writes the order, lines, costs, inventory moves, payments, credit and
 * voucher updates, then shows the ticket and its configured buttons.
 */
package tablet.sp.frag.venta.venta;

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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TableLayout;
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

import org.json.JSONObject;

import tablet.sp.Activity_Frame;
import tablet.sp.Activity_Publicidad;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterVtaPagos;
import tablet.sp.adapters.ItemAdapterVtaTpoPagos;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanItemTpoPago;
import tablet.sp.bean.BeanVenta;
import tablet.sp.bean.BeanVtaTicket;
import tablet.sp.bean.BeanVtaTicketMod;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.dialogs.Dialog_Add_Cliente;
import tablet.sp.dialogs.Dialog_Correo;
import tablet.sp.facturacion.Dialog_Facturacion;
import tablet.sp.facturacion.Dialog_Facturacion_Dominicana;
import tablet.sp.facturacion.Dialog_Facturacion_Peru;
import tablet.sp.frag.venta.venta.dialogs.Dialog_Monedero_Cobro;
import tablet.sp.frag.venta.venta.dialogs.Dialog_Recargas;
import tablet.sp.net.Net;
import tablet.sp.net.ThreadSincro;
import tablet.sp.print.PrintUtils;
import tablet.sp.print.tickets.TicketPrint;
import tablet.sp.servicios.billpocket.Billpocket;
import tablet.sp.servicios.emida.ThreadEmida;
import tablet.sp.servicios.midas.Midas;
import tablet.sp.servicios.midas.SyncMidas;
import tablet.sp.servicios.terminal.a35.TerminalA35;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.VerticalSpaceItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Both adapters receive this fragment in their constructors. The public entry points are
 * setTypePago, addPay, calcularPagos, setGuardar, setProcessRecarga, setUpdateTicket,
 * setRequestShopperInfo and onPostCalcularTotales; the rest is driven by clicks and the two Midas
 * radio buttons.
 */
public class Cobrar extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public App app;
    /**
     * Assigned in onAttach. onCreateView reads the App from it, so the host activity has to be an
     * Activity_Frame.
     */
    public Activity_Frame context;
    public TextView txtRecibido;
    public TextView txtSaldoRestante;
    public EditText txtReferencia;
    private RadioGroup radiosFocus, radiosTpsTarjetas;
    private AppCompatRadioButton rdRecibido, rdReferencia;
    private AppCompatRadioButton rdVisa, rdMastercard, rdAmericanExpress;
    private TextView lblComision, txtComision;
    private ItemAdapterVtaPagos adapterPagosAdd;
    private ItemAdapterVtaTpoPagos adapterTpoPagos;
    private LinearLayout linearPagos;
    private RecyclerView recyclerTposPagos;
    private LinearLayout linearComision;
    private TextView txtCambio;
    private LinearLayout linearTicket;
    private Button btnEmail, btnFacturacion;
    private Button btnMIDASBuscar;
    private LinearLayout linearBotones;
    private LinearLayout linearTeclado;
    private Button btnGuardar;
    private LinearLayout linearMIDAS;
    private TableRow linearReferencia;
    private TableRow linearCuentaMidas;
    private TextView txtCuentaMIDAS;
    public Dialog_Correo dialog_correo;
    private EditText txtMidasNumCuenta;
    private RecyclerView recycletTicket;
    private RadioGroup grupoMIDAS;
    private AppCompatRadioButton rbMIDASAbono;
    private AppCompatRadioButton rbMIDASCargo;
    private Button btnImprimir, btnImprimirBT;
    /**
     * Print helper. It is rebuilt in onImprimir and after each save, and setUpdateTicket only
     * updates it when one already exists.
     */
    public PrintUtils controller;
    public TicketPrint ticket;
    /**
     * Id of the selected payment type. The labels the code attaches are: 1 efectivo, 2 cheque, 3
     * credit card, 9 debit card, 4 credito, 5 vale and 6 monedero. A value of 0 means nothing is
     * selected, and setAgregar refuses it.
     */
    private int typePay;
    /**
     * Commission percentage of the selected type, taken from porc_comision. calcularPagos applies
     * it only for card types 3 and 9, and addPay copies it into each payment it records.
     */
    private double mCommisionPercentage = 0;
    /**
     * Set by ThreadGuardar once the sale is written. setCancelar then closes the screen as a
     * finished sale instead of an abandoned one.
     */
    private boolean isSellFinish;
    private TableLayout tablaTeclado;
    private int id_lic;
    private boolean cancelTransaction;
    /**
     * Kept so that setGuardar starts at most one save task for this fragment instance. It is never
     * reset to null, so the sale can be saved only once per screen.
     */
    private ThreadGuardar threadGuardar;

    /**
     * The arguments bundle is empty; all sale data comes from the shared App object.
     */
    public static Cobrar newInstance() {
        Cobrar frag = new Cobrar();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With a host that is not an AppCompatActivity, context stays null, and onCreateView then
        // fails when it reads context.getApplication().
        if (!(context instanceof AppCompatActivity)) return;
        this.context = (Activity_Frame) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        app = (App) context.getApplication();
        // Registers this fragment as the active sale-payment screen in App and clears the
        // account-payment and refund slots, so only this slot of the three is set after these
        // lines.
        app.fragment_cobro_venta = this;
        app.fragment_cobro_cta = null;
        app.fragment_devolucion = null;
        cancelTransaction = false;

        // The layout follows the user's template. "A" selects frag_venta_cobrar and any other
        // value selects the _b variant; both layouts must provide every id looked up below.
        View view = app.beanUser.template_usu.equalsIgnoreCase("A") ? inflater.inflate(R.layout.frag_venta_cobrar, container, false) : inflater.inflate(R.layout.frag_venta_cobrar_b, container, false);

        linearPagos = view.findViewById(R.id.linearPagos);

        view.findViewById(R.id.btnCerrar).setOnClickListener(this);

        // TAB GENERAL
        ((TextView) view.findViewById(R.id.txtSigno1)).setText(app.SIGNO);
        ((TextView) view.findViewById(R.id.txtSigno2)).setText(app.SIGNO);
        ((TextView) view.findViewById(R.id.txtSigno3)).setText(app.SIGNO);
        ((TextView) view.findViewById(R.id.txtSigno4)).setText(app.SIGNO);
        ((TextView) view.findViewById(R.id.txtSigno5)).setText(app.SIGNO);
        ((TextView) view.findViewById(R.id.txtSigno6)).setText(app.SIGNO);

        // Recomputes app.vta.TOTAL from the product lines before it is shown, so the total, the
        // starting balance and every later comparison use the same fresh figure.
        this.onPostCalcularTotales();
        ((TextView) view.findViewById(R.id.txtTotal)).setText(app.df.format(app.vta.TOTAL));
        txtRecibido = view.findViewById(R.id.txtRecibido);
        txtRecibido.setText("");
        txtSaldoRestante = view.findViewById(R.id.txtSaldoRestante);
        // Nothing is paid yet, so the remaining balance starts at the full total. setTecladoNum,
        // addPay and calcularPagos later parse this text back after stripping commas.
        txtSaldoRestante.setText(app.df.format(app.vta.TOTAL));
        txtCambio = view.findViewById(R.id.txtCambio);
        view.findViewById(R.id.linearCredito).setVisibility(View.GONE);
        linearReferencia = view.findViewById(R.id.linearReferencia);
        linearReferencia.setVisibility(View.GONE);
        txtReferencia = view.findViewById(R.id.txtReferencia);
        txtReferencia.setText("");
        radiosFocus = view.findViewById(R.id.radiosFocus);
        radiosFocus.setVisibility(View.GONE);
        radiosTpsTarjetas = view.findViewById(R.id.radiosTpsTarjetas);
        radiosTpsTarjetas.setVisibility(View.GONE);
        rdRecibido = view.findViewById(R.id.rdRecibido);
        rdReferencia = view.findViewById(R.id.rdReferencia);
        rdVisa = view.findViewById(R.id.rdVisa);
        rdMastercard = view.findViewById(R.id.rdMastercard);
        rdAmericanExpress = view.findViewById(R.id.rdAmericanExpress);
        linearComision = view.findViewById(R.id.linearComision);
        linearComision.setVisibility(View.GONE);
        lblComision = view.findViewById(R.id.lblComision);
        txtComision = view.findViewById(R.id.txtComision);

        ((TextView) view.findViewById(R.id.lblTotal)).setTextColor(Color.parseColor(app.beanUser.skincolor_usu));
        ((TextView) view.findViewById(R.id.txtTotal)).setTextColor(Color.parseColor(app.beanUser.skincolor_usu));
        ((TextView) view.findViewById(R.id.txtSigno1)).setTextColor(Color.parseColor(app.beanUser.skincolor_usu));
        lblComision.setTextColor(Color.parseColor(app.beanUser.skincolor_usu));
        txtComision.setTextColor(Color.parseColor(app.beanUser.skincolor_usu));
        ((TextView) view.findViewById(R.id.txtSigno6)).setTextColor(Color.parseColor(app.beanUser.skincolor_usu));
        txtSaldoRestante.setTextColor(Color.parseColor(app.beanUser.skincolor_usu));
        txtCambio.setTextColor(Color.parseColor(app.beanUser.skincolor_usu));
        ((TextView) view.findViewById(R.id.txtCredito)).setTextColor(Color.parseColor(app.beanUser.skincolor_usu));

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
        btnGuardar = view.findViewById(R.id.btnGuardar);
        btnGuardar.setOnClickListener(this);
        btnGuardar.setText(getString(R.string.APLICAR));
        // Payments from any earlier pass are discarded. The adapter below wraps this same list, so
        // every later add or clear must be followed by notifyDataSetChanged.
        app.vta.pagos.clear();
        adapterPagosAdd = new ItemAdapterVtaPagos(this, app.vta.pagos, app.df, app.df2, app.SIGNO);
        RecyclerView recyclerPagos = view.findViewById(R.id.recycler);
        recyclerPagos.setAdapter(adapterPagosAdd);
        recyclerPagos.addItemDecoration(new VerticalSpaceItemDecoration(3));
        recyclerPagos.setLayoutManager(new LinearLayoutManager(getActivity()));

        // TIPOS DE PAGO
        List<BeanItemTpoPago> items = new ArrayList<>();
        adapterTpoPagos = new ItemAdapterVtaTpoPagos(this, items);
        // Four columns by default, or three when the smallest screen width is 600dp or less.
        RecyclerView.LayoutManager manager = new GridLayoutManager(context, 4);
        int widthSw = getResources().getConfiguration().smallestScreenWidthDp;
        if (widthSw <= 600)
            manager = new GridLayoutManager(context, 3);

        recyclerTposPagos = view.findViewById(R.id.recyclerTposPagos);
        recyclerTposPagos.setAdapter(adapterTpoPagos);
        recyclerTposPagos.setLayoutManager(new LinearLayoutManager(context));
        // This second call replaces the LinearLayoutManager set just above, so the grid is the
        // manager that takes effect.
        recyclerTposPagos.setLayoutManager(manager);
        recyclerTposPagos.setItemAnimator(new SlideInUpAnimator());
        // Reset here, then overwritten with the first listed type once the list is filled.
        typePay = 0;

        if (Midas.getInstance().getExecute()) {
            // Si el cliente utiliza el servicio MIDAS, solo se muestra EFECTIVO.
            items.add(new BeanItemTpoPago(1, getString(R.string.efectivo), 1, 0));
        } else {
            // Rows with id_sinc 5 are excluded, and types 7 and 8 are skipped. Credit (4) is
            // listed only when the customer has credit available, which also reveals the credit
            // panel. Monedero (6) is listed only when QUITAR_MONEDERO is "n".
            Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT id_tpoPago, nom_tpoPago, porc_comision FROM tab_tpoPagos WHERE id_sinc <> 5 ORDER BY id_tpoPago", null);
            while (c.moveToNext()) {
                if (c.getInt(0) == 7 || c.getInt(0) == 8) continue; // MIDAS
                if (c.getInt(0) == 4) {
                    if (app.vta.credito_disponible > 0) {
                        view.findViewById(R.id.linearCredito).setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.txtCredito)).setText(app.df.format(app.vta.credito_disponible));
                        items.add(new BeanItemTpoPago(c.getInt(0), c.getString(1), c.getDouble(2)));
                    }
                } else if (c.getInt(0) == 6) {
                    if (context.app.vta.QUITAR_MONEDERO.equals("n")) {
                        items.add(new BeanItemTpoPago(c.getInt(0), c.getString(1), c.getDouble(2)));
                    }
                } else {
                    items.add(new BeanItemTpoPago(c.getInt(0), c.getString(1), c.getDouble(2)));
                }
            }
            c.close();
            DatabaseManager.getInstance().closeDatabase();
        }

        // The first listed type becomes the default selection. This needs at least one type in the
        // list; otherwise get(0) throws.
        typePay = items.get(0).id_tpoPago;
        items.get(0).isSelected = true;
        adapterPagosAdd.notifyDataSetChanged();
        adapterTpoPagos.notifyDataSetChanged();


        // TAB TICKET
        linearBotones = view.findViewById(R.id.linearBotones);
        // The ticket area and its buttons stay hidden until ThreadGuardar finishes.
        // onProgressUpdate then reveals only the buttons the configuration enables.
        linearBotones.setVisibility(View.GONE);
        linearTeclado = view.findViewById(R.id.linearTeclado);
        linearTeclado.setVisibility(View.VISIBLE);
        tablaTeclado = view.findViewById(R.id.tablaTeclado);
        linearTicket = view.findViewById(R.id.linearTicket);
        linearTicket.setVisibility(View.GONE);
        recycletTicket = view.findViewById(R.id.recycletTicket);
        recycletTicket.setLayoutManager(new LinearLayoutManager(getActivity()));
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

        // TAB MIDAS
        linearMIDAS = view.findViewById(R.id.linearMIDAS);
        // The account search panel is shown only in Midas mode. The account row and the
        // abono/cargo radios stay hidden until setRequestShopperInfo accepts a customer.
        linearMIDAS.setVisibility(View.GONE);
        txtMidasNumCuenta = view.findViewById(R.id.txtMidasNumCuenta);
        btnMIDASBuscar = view.findViewById(R.id.btnMIDASBuscar);
        btnMIDASBuscar.setOnClickListener(this);

        linearCuentaMidas = view.findViewById(R.id.linearCuentaMidas);
        linearCuentaMidas.setVisibility(View.GONE);
        txtCuentaMIDAS = view.findViewById(R.id.txtCuentaMIDAS);
        grupoMIDAS = view.findViewById(R.id.grupoMIDAS);
        grupoMIDAS.setVisibility(View.GONE);
        rbMIDASAbono = view.findViewById(R.id.rbMIDASAbono);
        rbMIDASCargo = view.findViewById(R.id.rbMIDASCargo);
        // Both radios share onCheckedChanged, which reacts only to the one that becomes checked.
        rbMIDASAbono.setOnCheckedChangeListener(this);
        rbMIDASCargo.setOnCheckedChangeListener(this);

        if (Midas.getInstance().getExecute()) {
            // Con el servicio MIDAS primero se busca la cuenta del cliente, el teclado y los pagos se ocultan.
            linearTeclado.setVisibility(View.GONE);
            linearMIDAS.setVisibility(View.VISIBLE);
            linearPagos.setVisibility(View.GONE);
            recyclerTposPagos.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A quick charge records the full total as cash and saves without asking, but only when
        // the sale has products and the screen is new, not rebuilt from saved state (e.g. after
        // the device is turned) with the sale already saved.
        if (savedInstanceState == null && app.vta.cobro_rapido && !app.vta.prods.isEmpty()) {
            // Selects cash with no commission and puts the whole total as the received amount. It
            // then applies it through setAgregar and addPay, so calcularPagos marks the balance
            // covered, and saves. onGuardar skips the confirmation because cobro_rapido is set.
            setTypePago(1, 0.0);
            txtRecibido.setText(String.valueOf(app.vta.TOTAL));
            setAgregar();
            onGuardar();
        }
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
        // Refreshes the App reference from the current activity each time the fragment returns to
        // the foreground.
        app = (App) getActivity().getApplication();
    }

    @Override
    public void onClick(View v) {
        // Routes every click registered in onCreateView. Keypad keys share one handler that reads
        // the pressed button's text.
        switch (v.getId()) {
            case R.id.btnCerrar:
                setCancelar();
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
            case R.id.btnPunto:
            case R.id.btnDelete:
                setTecladoNum(v);
                break;
            case R.id.btnGuardar:
                // The button label works as the state flag. calcularPagos writes APLICAR while a
                // balance remains and PAGAR once it is covered, so the same button either applies
                // the keyed payment or saves the sale.
                if (btnGuardar.getText().toString().equalsIgnoreCase(getString(R.string.APLICAR)))
                    setAgregar();
                else
                    onGuardar();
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
            case R.id.btnMIDASBuscar:
                setBuscarMidas();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking a radio also fires this listener; only the newly checked button is handled.
        if (isChecked) {
            int idButton = buttonView.getId();
            if (idButton == R.id.rbMIDASAbono) {
                setValidateMidasCobros(true);
            } else if (idButton == R.id.rbMIDASCargo) {
                // Cargo makes ThreadGuardar record the whole total against the Midas account, so
                // payments already applied must be dropped first. The user confirms that;
                // cancelling re-checks abono, which comes back through this listener as an abono
                // change.
                if (app.vta.pagos.size() > 0) {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string._para_realizar_la_operacion_por_medio_de_cargo_))
                            .setConfirmText(getString(R.string.si))
                            .setCancelText(getString(R.string.no))
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    rbMIDASAbono.setChecked(true);
                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    // Removes the entries applied before switching to cargo and
                                    // refreshes the list.
                                    app.vta.pagos.clear();
                                    adapterPagosAdd.notifyDataSetChanged();
                                    setValidateMidasCobros(false);
                                }
                            })
                            .show();
                } else {
                    setValidateMidasCobros(false);
                }
            }
        }
    }

    /**
     * Looks up band_facturado for the current folio; "s" stops here with a warning that the sale
     * was already invoiced. Otherwise, and only when Net.isOnline reports a connection, it opens
     * the invoice dialog chosen by country id. Id 1 opens Dialog_Facturacion, 3 opens
     * Dialog_Facturacion_Peru and 5 opens Dialog_Facturacion_Dominicana; other ids open nothing.
     */
    private void setFacturacion() {
        app = (App) context.getApplication();
        id_lic = SessionManager.getInstance().getIdLic();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        boolean band_facturado = false;
        Cursor c = db.rawQuery("SELECT band_facturado FROM tab_pedidos WHERE folio_ped = '" + app.vta.folio_ped + "'", null);
        if (c.moveToFirst()) {
            if (c.getString(0).equalsIgnoreCase("s"))
                band_facturado = true;
        }
        c.close();
        DatabaseManager.getInstance().closeDatabase();

        if (band_facturado) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.la_venta_ya_fue_facturada_previamente))
                    .show();
            return;
        }

        if (Net.isOnline(context, true)) {

            int idPais = SessionManager.getInstance().getIdPais();
            if (idPais == 1) {
                new Dialog_Facturacion(this,
                        id_lic,
                        app.vta.folio_ped,
                        app.vta.id_empv,
                        1,
                        app.beanUser.skincolor_usu)
                        .onCreate();
            } else if (idPais == 3) {
                new Dialog_Facturacion_Peru(this,
                        id_lic,
                        app.vta.folio_ped,
                        app.vta.id_empv,
                        1,
                        app.beanUser.skincolor_usu,
                        app.df)
                        .onCreate();
            } else if (idPais == 5) {
                new Dialog_Facturacion_Dominicana(this,
                        app.vta.folio_ped,
                        app.vta.id_empv,
                        1,
                        app.beanUser.skincolor_usu,
                        app.beanUser.id_usu)
                        .onCreate();
            }
        }
    }

    /**
     * Needs a connection. The email dialog receives the folio, the customer id and the ticket
     * list.
     */
    private void setCorreo() {
        if (Net.isOnline(context, true))
            new Dialog_Correo(this, app.vta.folio_ped, app.vta.id_empv, recycletTicket, 1).onCreate();
    }

    /**
     * isSellFinish tells the sale screen whether this checkout ended in a saved sale. After a
     * saved sale, a licence whose first field is "trial" also opens Activity_Publicidad.
     */
    private void setCancelar() {
        if (isSellFinish) {
            context.frag_venta.visibleVenta(true);

            if (app.getLicenciaTxt()[0].equalsIgnoreCase("trial")) {
                Intent intent = new Intent(getActivity(), Activity_Publicidad.class);
                startActivity(intent);
            }
        } else {
            context.frag_venta.visibleVenta(false);
        }
    }

    /**
     * Called with the chosen type and its commission, and by addPay with (1, 0.0) after each
     * applied payment. It hides the reference row, card brand radios and commission panel. It then
     * zeroes COMMISSION_POR_TARJETA so that calcularPagos recomputes it from scratch for card
     * types.
     */
    public void setTypePago(int id, double porc_comision) {
        linearReferencia.setVisibility(View.GONE);
        txtReferencia.setVisibility(View.VISIBLE);
        txtReferencia.setText("");
        radiosFocus.setVisibility(View.GONE);
        radiosTpsTarjetas.setVisibility(View.GONE);
        linearComision.setVisibility(View.GONE);
        txtComision.setText("");

        typePay = id;
        mCommisionPercentage = porc_comision;
        app.vta.COMMISSION_POR_TARJETA = 0.0;

        calcularPagos();
    }

    /**
     * Keys feed one of two fields. When the reference row is shown and rdReferencia is checked,
     * they build the reference; otherwise they build the received amount. Digits are detected by
     * Integer.parseInt on the button text, and a key whose text is empty clears the field.
     */
    private void setTecladoNum(View v) {
        if (linearReferencia.getVisibility() == View.VISIBLE
                && txtReferencia.getVisibility() == View.VISIBLE
                && rdReferencia.isChecked()) {

            String textoActual = txtReferencia.getText().toString();
            String pressed = ((Button) v).getText().toString();
            try {
                textoActual += Integer.parseInt(pressed);
            } catch (NumberFormatException nfe) {
                switch (pressed) {
                    case "":
                        textoActual = "";
                        break;
                }
            }

            // Reference length limits per type: cheque up to 8 digits, vale up to 9, and card 4. A
            // key that would exceed the limit is ignored, so "1234" plus "5" for a card stays
            // "1234". Other types never change the reference here.
            switch (typePay) {
                case 2: {
                    if (textoActual.length() <= 8)
                        txtReferencia.setText(textoActual);
                    break;
                }
                case 5: {
                    if (textoActual.length() <= 9)
                        txtReferencia.setText(textoActual);
                    break;
                }
                case 3:
                case 9: {
                    if (textoActual.length() <= 4)
                        txtReferencia.setText(textoActual);
                    break;
                }
            }
        } else {
            // Keying is ignored once the balance reads 0.00. The balance text is formatted, so
            // commas are removed before parsing.
            double restante = Double.parseDouble(txtSaldoRestante.getText().toString().replace(",", ""));
            if (restante != 0.0) {
                String textoActual = txtRecibido.getText().toString();
                String pressed = ((Button) v).getText().toString();
                try {
                    textoActual += Integer.parseInt(pressed);
                } catch (NumberFormatException nfe) {
                    switch (pressed) {
                        case ".":
                            // Only one decimal point is allowed in the amount.
                            if (!textoActual.contains("."))
                                textoActual += ".";
                            break;
                        case "":
                            textoActual = "";
                            break;
                    }
                }

                // Example: "12.34" plus "5" gives "12.345". That has three decimals, so the last
                // character is dropped and "12.34" remains.
                if (textoActual.contains(".")) {
                    // Si hay 3 numeros despues del punto, se elimina el ultimo de inmediato.
                    String dec = textoActual.substring(textoActual.indexOf(".")).replace(".", "");
                    if (dec.length() > 2) /*2 es el tamaño permitido: los decimales a considerar.*/
                        textoActual = textoActual.substring(0, textoActual.length() - 1);
                }

                // For a card with commission, calcularPagos prefills the amount as balance plus
                // commission. Clearing it is refused with a warning, while digit keys still
                // append.
                if ((typePay == 3 || typePay == 9) && mCommisionPercentage > 0) {
                    if (textoActual.isEmpty()) {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.no_se_permite_editar_la_cantidad_por_tener_comision))
                                .show();
                        return;
                    }
                }
                txtRecibido.requestFocus();
                txtRecibido.setText(textoActual);
            }
        }

    }

    /**
     * Validates the keyed amount and reference for the selected type and appends a BeanItemGeneral
     * to app.vta.pagos. It then returns the highlight to the first listed type and the selection
     * to cash. A failed check shows a dialog and returns with nothing added and the selection
     * unchanged. Each entry records mCommisionPercentage and the commission amount calcularPagos
     * computed for it.
     */
    public void addPay() {
        double restante = Double.parseDouble(txtSaldoRestante.getText().toString().replace(",", ""));
        if (restante == 0.0) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.el_total_de_la_venta_ya_fue_cubierto))
                    .show();
            return;
        }

        // Cash may exceed the balance, and calcularPagos turns the excess into change. A second
        // cash entry is merged into the first, so 50 and then 30 give one cash row of 80.
        if (typePay == 1) {
            double recibido = Double.parseDouble(txtRecibido.getText().toString());
            boolean band_add_efec = false;
            for (BeanItemGeneral pago : app.vta.pagos) {
                if (typePay == pago.id) {
                    pago.valor += recibido;
                    band_add_efec = true;
                    break;
                }
            }
            if (!band_add_efec)
                app.vta.pagos.add(new BeanItemGeneral(1, getString(R.string.efectivo), recibido, " ", " ", " ", " ", " ", " ", " ", mCommisionPercentage, app.vta.COMMISSION_POR_TARJETA));
        } else if (typePay == 2) {
            double recibido = Double.parseDouble(txtRecibido.getText().toString());
            // A cheque cannot exceed the balance and needs a reference.
            if (recibido > restante) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.imposible_pagar_con_un_cheque_mayor_a_la_restante))
                        .show();
                return;
            }
            if (txtReferencia.getText().toString().isEmpty()) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.agrega_la_referencia_del_cheque))
                        .show();
                return;
            }
            app.vta.pagos.add(new BeanItemGeneral(2, getString(R.string.cheque), recibido, txtReferencia.getText().toString(), " ", " ", " ", " ", " ", " ", mCommisionPercentage, app.vta.COMMISSION_POR_TARJETA));
        } else if (typePay == 3 || typePay == 9) {
            double recibido = Double.parseDouble(txtRecibido.getText().toString());
            // Card checks: the amount must not exceed the balance, which already includes any
            // commission; the reference must be exactly four digits; and a brand must be selected.
            // The brand string is appended to the digits, for example "4321 " followed by the visa
            // text.
            if (recibido > restante) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.imposible_cargar_a_la_tarjeta_una_cantidad_mayor_a_la_restante))
                        .show();
                return;
            }

            if (txtReferencia.getText().toString().length() != 4) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.agrega_los_ultimos_cuatro_digitos_de_la_tarjeta))
                        .show();
                return;
            }

            if (!rdVisa.isChecked() && !rdMastercard.isChecked() && !rdAmericanExpress.isChecked()) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.selecciona_el_tipo_de_tarjeta))
                        .show();
                return;
            }

            String mRef = txtReferencia.getText().toString();
            if (rdVisa.isChecked())
                mRef += " " + getString(R.string.visa);
            else if (rdMastercard.isChecked())
                mRef += " " + getString(R.string.mastercard);
            else if (rdAmericanExpress.isChecked())
                mRef += " " + getString(R.string.american_express);

            // When band_aevi_pays is "s", the card entry is not appended, although the selection
            // still resets below.
            boolean band_vta_presencial = false;
            Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT band_aevi_pays FROM tab_config", null);
            if (c.moveToFirst()) {
                if (c.getString(0).equals("s"))
                    band_vta_presencial = true;
            }
            c.close();
            DatabaseManager.getInstance().closeDatabase();

            if (!band_vta_presencial) {
                if (typePay == 3)
                    app.vta.pagos.add(new BeanItemGeneral(3, getString(R.string.tarjeta_de_credito), recibido, mRef, " ", " ", " ", " ", " ", " ", mCommisionPercentage, app.vta.COMMISSION_POR_TARJETA));
                else
                    app.vta.pagos.add(new BeanItemGeneral(9, getString(R.string.tarjeta_de_debito), recibido, mRef, " ", " ", " ", " ", " ", " ", mCommisionPercentage, app.vta.COMMISSION_POR_TARJETA));
            }
        } else if (typePay == 4) {
            double recibido = Double.parseDouble(txtRecibido.getText().toString());
            if (recibido > restante) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.imposible_cargar_un_credito_mayor_a_la_restante))
                        .show();
                return;
            }

            // Credit must fit both the balance and credito_disponible. For example, a balance of
            // 300 with 200 available rejects 250.
            if (recibido > app.vta.credito_disponible) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.credito_insuficiente))
                        .show();
                return;
            }

            app.vta.pagos.add(new BeanItemGeneral(4, getString(R.string.credito), recibido, " ", " ", " ", " ", " ", " ", " ", mCommisionPercentage, app.vta.COMMISSION_POR_TARJETA));
        } else if (typePay == 5) {
            // validarVale checks the voucher and writes its amount into txtRecibido, which is read
            // right after. A rejected voucher adds nothing.
            if (validarVale()) {
                double recibido = Double.parseDouble(txtRecibido.getText().toString());
                app.vta.pagos.add(new BeanItemGeneral(5, getString(R.string.vale), recibido, txtReferencia.getText().toString(), " ", " ", " ", " ", " ", " ", mCommisionPercentage, app.vta.COMMISSION_POR_TARJETA));
            }
        } else if (typePay == 6) {
            // Monedero is appended here without amount or reference checks.
            double recibido = Double.parseDouble(txtRecibido.getText().toString());
            app.vta.pagos.add(new BeanItemGeneral(6, getString(R.string.monedero_electronico), recibido, txtReferencia.getText().toString(), " ", " ", " ", " ", " ", " ", mCommisionPercentage, app.vta.COMMISSION_POR_TARJETA));
        }

        // Moves the highlight back to the first listed type. setTypePago then selects id 1 with no
        // commission and reruns calcularPagos.
        for (BeanItemTpoPago item : adapterTpoPagos.items) {
            item.isSelected = false;
        }
        adapterTpoPagos.items.get(0).isSelected = true;
        adapterTpoPagos.notifyDataSetChanged();

        setTypePago(1, 0.0);
    }

    /**
     * Sums each payment's value minus its card commission and compares the sum with TOTAL. From
     * that it sets the balance, change, button label and colour, and the types list visibility. It
     * also stores CAMBIO, clears the inputs and prefills inputs for the selected type. Example
     * with a 3% card, TOTAL 100 and nothing paid: balance 100, commission 3.00, and 103.00 shown
     * and prefilled. After applying, the payment is 103 with commission 3, which nets 100, so the
     * balance becomes 0.00.
     */
    public void calcularPagos() {
        double mPagos = 0;
        for (BeanItemGeneral pago : app.vta.pagos) {
            mPagos += pago.valor - pago.comision_tarjeta;
        }

        // Covered: change is the overpayment, so TOTAL 85 with cash 100 gives 15.00. The types
        // list and the reference row are hidden.
        if (mPagos >= app.vta.TOTAL) {
            txtSaldoRestante.setText("0.00");
            txtCambio.setText(app.df.format(mPagos - app.vta.TOTAL));
            btnGuardar.setText(getString(R.string.PAGAR));
            btnGuardar.setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
            recyclerTposPagos.setVisibility(View.GONE);
            linearReferencia.setVisibility(View.GONE);
        } else {
            txtSaldoRestante.setText(app.df.format(app.vta.TOTAL - mPagos));
            txtCambio.setText("0.00");
            btnGuardar.setText(getString(R.string.APLICAR));
            btnGuardar.setBackgroundResource(R.drawable.boton_gris);
            recyclerTposPagos.setVisibility(View.VISIBLE);
        }
        // Zeroed before the card branch below may set it again for the new balance, so an old
        // commission is not carried into the next payment.
        app.vta.COMMISSION_POR_TARJETA = 0.0;
        // CAMBIO is read back from the formatted text, so it carries the display rounding.
        // ThreadGuardar stores it on the cash row.
        app.vta.CAMBIO = Double.parseDouble(txtCambio.getText().toString().replace(",", ""));
        txtRecibido.setText("");
        txtReferencia.setText("");
        adapterPagosAdd.notifyDataSetChanged();

        double restante = Double.parseDouble(txtSaldoRestante.getText().toString().replace(",", ""));
        switch (typePay) {
            case 3:
            case 9:
                if (mCommisionPercentage > 0) {
                    linearComision.setVisibility(View.VISIBLE);
                    if (typePay == 3)
                        lblComision.setText(getString(R.string.comision_por_tarjeta_credito));
                    else
                        lblComision.setText(getString(R.string.comision_por_tarjeta_de_debito));
                    // Commission on the remaining balance, rounded through df. For example, 2.5%
                    // of 200 gives 5.00, and the balance shown becomes 205.00.
                    app.vta.COMMISSION_POR_TARJETA = Double.parseDouble(app.df.format((mCommisionPercentage / 100) * restante).replace(",", ""));
                    restante = restante + app.vta.COMMISSION_POR_TARJETA;
                    txtSaldoRestante.setText(app.df.format((app.vta.TOTAL - mPagos) + app.vta.COMMISSION_POR_TARJETA));

                    // Whole percentages are formatted with df2 and fractional ones with df,
                    // followed by the currency sign and the commission amount.
                    String comentario = (mCommisionPercentage % 1 == 0) ?
                            app.df2.format(mCommisionPercentage) + "% = " + app.SIGNO + app.df.format(app.vta.COMMISSION_POR_TARJETA) : app.df.format(mCommisionPercentage) + "% = " + app.SIGNO + app.df.format(app.vta.COMMISSION_POR_TARJETA);
                    txtComision.setText(comentario);
                }
                if (restante > 0)
                    txtRecibido.setText(txtSaldoRestante.getText().toString().replace(",", ""));

                // tarjeta_presencial "n" means the card is keyed by hand, so the reference row and
                // brand radios appear. Otherwise the row stays hidden, and setAgregar treats that
                // as the signal to send the amount to an external terminal.
                Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT tarjeta_presencial FROM tab_config", null);
                if (c.moveToFirst()) {
                    if (c.getString(0).equals("n") && restante > 0) {
                        linearReferencia.setVisibility(View.VISIBLE);
                        txtReferencia.setVisibility(View.VISIBLE);
                        txtReferencia.requestFocus();
                        radiosFocus.setVisibility(View.VISIBLE);
                        radiosTpsTarjetas.setVisibility(View.VISIBLE);
                        rdReferencia.setChecked(true);
                    }
                }
                c.close();
                DatabaseManager.getInstance().closeDatabase();
                break;
            // Cheque: prefills the whole balance and opens the reference entry with the reference
            // radio checked.
            case 2:
                if (restante > 0) {
                    txtRecibido.setText(txtSaldoRestante.getText().toString().replace(",", ""));
                    linearReferencia.setVisibility(View.VISIBLE);
                    txtReferencia.setVisibility(View.VISIBLE);
                    txtReferencia.requestFocus();
                    radiosFocus.setVisibility(View.VISIBLE);
                    radiosTpsTarjetas.setVisibility(View.VISIBLE);
                    rdReferencia.setChecked(true);
                }
                break;
            case 4:
                // Credit is prefilled only if no credit payment exists yet, using the smaller of
                // available credit and balance. For example, 150 available against a 200 balance
                // prefills "150.0".
                boolean existeCredito = false;
                for (BeanItemGeneral pago : app.vta.pagos) {
                    if (pago.id == 4) {
                        existeCredito = true;
                        break;
                    }
                }
                if (!existeCredito && restante > 0) {
                    if (app.vta.credito_disponible < restante) {
                        txtRecibido.setText(String.valueOf(app.vta.credito_disponible));
                    } else {
                        txtRecibido.setText(txtSaldoRestante.getText().toString().replace(",", ""));
                    }
                }
                break;
            // Vale: only the reference is requested; the amount comes later from validarVale.
            case 5:
                if (restante > 0) {
                    linearReferencia.setVisibility(View.VISIBLE);
                    txtReferencia.setVisibility(View.VISIBLE);
                    txtReferencia.requestFocus();
                }
                break;
            case 6:
                // Monedero: when a balance remains, Dialog_Monedero_Cobro is opened and kept on
                // the host activity.
                if (restante > 0) {
                    // Mostrar el dialogo
                    context.dialog_monedero_cobro = new Dialog_Monedero_Cobro(this);
                    context.dialog_monedero_cobro.onCreate();
                }
                break;
        }

        // In Midas mode, any applied payment allows paying at once even when a balance remains.
        // For abono, ThreadGuardar then adds a Midas row for the difference.
        if (!app.vta.pagos.isEmpty() && Midas.getInstance().getExecute()) {
            // Si se va a pagar el servicio con midas, entonces solo se debe PAGAR
            btnGuardar.setText(getString(R.string.PAGAR));
            btnGuardar.setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        }
    }

    /**
     * Looks up the keyed reference in tab_devoluciones. It returns false with a dialog for an
     * unknown voucher, one marked band_usado "s", or one already among this sale's payments
     * (case-insensitive match). On success, importe_vale becomes the received amount. That amount
     * is not limited to the balance, so a larger voucher shows the difference as change.
     */
    private boolean validarVale() {
        String mReferencia = txtReferencia.getText().toString();

        boolean existe = false;
        boolean usado = false;
        double monto = 0;
        Cursor cursor = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT band_usado, importe_vale FROM tab_devoluciones WHERE ref_vale = ?", new String[]{mReferencia});
        if (cursor.moveToFirst()) {
            existe = true;
            usado = cursor.getString(cursor.getColumnIndexOrThrow("band_usado")).equalsIgnoreCase("s");
            monto = cursor.getDouble(cursor.getColumnIndexOrThrow("importe_vale"));
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();

        if (!existe) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.la_referencia_del_vale_no_existe))
                    .show();
            cursor.close();
            return false;
        } else if (usado) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.el_vale_ya_fue_utilizado))
                    .show();
            cursor.close();
            return false;
        }

        for (BeanItemGeneral pago : app.vta.pagos) {
            if (pago.referencia.equalsIgnoreCase(mReferencia)) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.el_vale_ya_fue_utilizado))
                        .show();
                cursor.close();
                return false;
            }
        }
        txtRecibido.setText(String.valueOf(monto));
        return true;
    }

    /**
     * Handles APLICAR. Type 0 is refused, and so is an amount that is blank or only dots, except
     * for vale, whose amount comes from the voucher. Cash, cheque and vale go straight to addPay,
     * and credit first checks that no credit payment exists. Cards depend on whether the reference
     * row is visible. Type 6 has no branch, so APLICAR does nothing for it.
     */
    private void setAgregar() {
        if (typePay == 0) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.seleccione_el_tipo_de_pago))
                    .show();
            return;
        }

        if (typePay != 5) { /* Cuando el tipo de pago es vale, el importe se toma de la referencia del vale.*/
            if (txtRecibido.getText().toString().trim().replace(".", "").equals("")) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.agrega_el_importe_recibido))
                        .show();
                return;
            }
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
                // the amount is checked against the balance and sent, with the customer's email
                // and phone, to the terminal named by tarjeta_presencial_tipo. Nothing is added to
                // the payments until a result comes back.
                if (linearReferencia.getVisibility() == View.VISIBLE) {
                    addPay();
                } else {
                    double recibido = Double.parseDouble(txtRecibido.getText().toString());
                    double restante = Double.parseDouble(txtSaldoRestante.getText().toString().replace(",", ""));
                    if (recibido > restante) {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(getString(R.string.imposible_cargar_a_la_tarjeta_una_cantidad_mayor_a_la_restante))
                                .show();
                        return;
                    }

                    SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                    String mail = "";
                    String cel = "";
                    Cursor c = db.rawQuery("SELECT email_empv, cel_empv FROM tab_empv WHERE id_empv = " + app.vta.id_empv, null);
                    if (c.moveToFirst()) {
                        mail = c.getString(c.getColumnIndexOrThrow("email_empv"));
                        cel = c.getString(c.getColumnIndexOrThrow("cel_empv"));
                    }
                    c.close();

                    String TipoTarjetaPresencial = "";
                    c = db.rawQuery("SELECT tarjeta_presencial_tipo FROM tab_config", null);
                    if (c.moveToFirst())
                        TipoTarjetaPresencial = c.getString(c.getColumnIndexOrThrow("tarjeta_presencial_tipo"));
                    c.close();
                    DatabaseManager.getInstance().closeDatabase();

                    // Billpocket is used only when isActivate() returns true. Any tipo value other
                    // than the two names checked here does nothing.
                    if (TipoTarjetaPresencial.equals("Billpocket")) {
                        Billpocket billpocket = new Billpocket();
                        if (billpocket.isActivate()) {
                            billpocket.setPay(
                                    this,
                                    context,
                                    recibido,
                                    "TabletSP: " + getString(R.string.venta) + " " + app.vta.folio_ped,
                                    mail,
                                    cel);
                        }
                    } else if (TipoTarjetaPresencial.equals("TerminalA35")) {
                        TerminalA35 terminal = new TerminalA35(context, this);
                        terminal.setPay(recibido);
                    }
                }
                break;
            case 4:
                for (BeanItemGeneral pago : app.vta.pagos) {
                    if (pago.id == 4) {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(getString(R.string.ya_existe_una_forma_de_pago_a_credito))
                                .show();
                        return;
                    }
                }
                addPay();
                break;
            case 5:
                addPay();
                break;
        }
    }

    /**
     * Unless cobro_rapido is set, the user confirms first. Order type 2 goes to Dialog_Recargas
     * instead of saving here, type 3 does nothing, and any other type calls setGuardar. A quick
     * charge calls setGuardar directly, whatever the type.
     */
    private void onGuardar() {
        if (!app.vta.cobro_rapido) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.esta_seguro_de_realizar_la_operacion))
                    .setConfirmText(getString(R.string.si))
                    .setCancelText(getString(R.string.no))
                    .setCancelClickListener(SweetAlertDialog::dismissWithAnimation).setConfirmClickListener(sweetAlertDialog -> {
                sweetAlertDialog.dismissWithAnimation();
                if (app.vta.id_tpoPed == 2) {
                    // La recarga se procesa desde su propio dialogo
                    new Dialog_Recargas(Cobrar.this, app.beanUser.skincolor_usu).onCreate();
                } else if (app.vta.id_tpoPed == 3) {
                    // Este tipo de pedido no se guarda desde aqui
                } else {
                    setGuardar();
                }
            }).show();
        } else {
            setGuardar();
        }
    }

    /**
     * Stores the carrier id in the first product's valor_concepto, so the sale needs at least one
     * product. It then runs ThreadEmida in mode 2 on the thread pool.
     */
    public void setProcessRecarga(String idCarrier) {
        app.vta.prods.get(0).valor_concepto = idCarrier;
        new ThreadEmida(context, this, 2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Disables the button at once so a second tap cannot start another save. onPostExecute enables
     * it again but hides it.
     */
    public void setGuardar() {
        btnGuardar.setEnabled(false);
        if (threadGuardar == null) {
            threadGuardar = new ThreadGuardar();
            threadGuardar.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Rebuilds the ticket for the current folio. Setting the adapter to null first detaches the
     * old one before the new ticket adapter is attached. An existing print controller receives the
     * new folio and ticket texts so that later prints match.
     */
    public void setUpdateTicket() {
        // Preparar el ticket
        ticket = new TicketPrint(context, SessionManager.getInstance().getIdLic(), app.vta.folio_ped, app.df, app.df2, app.df5, app.SIGNO, 1, SessionManager.getInstance().getIdPais());
        recycletTicket.setAdapter(null);
        recycletTicket.setAdapter(ticket.adapter);

        if (controller != null) {
            controller.strFolio = app.vta.folio_ped;
            controller.ticket2 = ticket.ticket2;
            controller.ticket3 = ticket.ticket3;
        }
    }

    /**
     * typePrint 1 comes from btnImprimir and 2 from btnImprimirBT. It reads ticket, which
     * ThreadGuardar or setUpdateTicket create, and leaves the cash box closed.
     */
    private void onImprimir(int typePrint) {
        controller = new PrintUtils(context);
        controller.strFolio = app.vta.folio_ped;
        controller.ticket2 = ticket.ticket2;
        controller.ticket3 = ticket.ticket3;
        controller.cashBoxOpen = false;
        controller.setImprimirClick(context, typePrint);
    }

    /**
     * Only delegates to the Fragment implementation.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Request 30 is parsed as a BPPaymentResponse, and a non-null authorization counts as
     * approved. The card payment is then added with the returned amount and operation data, and
     * calcularPagos updates the balance. Any non-blank email or phone is written to the customer
     * row with id_sinc set to 1. A null authorization shows getStatusInfo() and adds nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 30:
                BPPaymentResponse bpPaymentResponse = BPPaymentResponse.parseResult(data);
                if (bpPaymentResponse.getAuthorization() != null) {
                    double amount = bpPaymentResponse.getAmount().doubleValue(); // Este debe ser el valor a cobrar, también su valor recibido
                    String numeroAutorizacion = bpPaymentResponse.getAuthorization();

                    String aid = bpPaymentResponse.getAid(); // Se envia el AID, que es el equivalente de alguna manera al no. de operación
                    String transactionID = bpPaymentResponse.getTransactionID();

                    // The returned date-time is split at spaces into date and time, so both parts
                    // must be present.
                    String[] datetime = bpPaymentResponse.getDateTime().split(" ");
                    String date = datetime[0];
                    String hour = datetime[1];

                    String cardNumber = bpPaymentResponse.getCardNumber();
                    String cardType = bpPaymentResponse.getIssuingBank()
                            + " " + bpPaymentResponse.getAppLabel();

                    // typePay decides the record: 3 stores a credit card payment, and any other
                    // value stores a debit card payment.
                    if (typePay == 3) {
                        app.vta.pagos.add(new BeanItemGeneral(3, getString(R.string.tarjeta_de_credito), amount, aid, transactionID, numeroAutorizacion, date, hour, cardNumber, cardType, mCommisionPercentage, app.vta.COMMISSION_POR_TARJETA));
                    } else {
                        app.vta.pagos.add(new BeanItemGeneral(9, getString(R.string.tarjeta_de_debito), amount, aid, transactionID, numeroAutorizacion, date, hour, cardNumber, cardType, mCommisionPercentage, app.vta.COMMISSION_POR_TARJETA));
                    }
                    calcularPagos();

                    SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                    String mail = bpPaymentResponse.getEmail();
                    String phone = bpPaymentResponse.getPhone();
                    SQLiteStatement p;
                    if (phone != null) {
                        if (!phone.trim().equals("")) {
                            // Si se recibe el nuevo cel del cliente, ingresarlo
                            p = db.compileStatement("UPDATE tab_empv SET id_sinc = 1, " +
                                    "               cel_empv = ? " +
                                    "WHERE id_empv = ?");
                            p.bindString(1, phone);
                            p.bindLong(2, app.vta.id_empv);
                            p.executeUpdateDelete();
                        }
                    }

                    if (mail != null) {
                        if (!mail.trim().equals("")) {
                            // Si se recibe el nuevo correo del cliente, ingresarlo
                            p = db.compileStatement("UPDATE tab_empv SET id_sinc = 1, " +
                                    "               email_empv = ? " +
                                    "WHERE id_empv = ?");
                            p.bindString(1, mail);
                            p.bindLong(2, app.vta.id_empv);
                            p.executeUpdateDelete();
                        }
                    }
                    DatabaseManager.getInstance().closeDatabase();
                } else {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(bpPaymentResponse.getStatusInfo())
                            .show();
                }
                break;
        }
    }

    /**
     * A blank account number is refused. Otherwise it is stored in the Midas singleton, and
     * SyncMidas runs in mode 1 on the thread pool.
     */
    private void setBuscarMidas() {
        String numCuenta = txtMidasNumCuenta.getText().toString().trim();
        if (numCuenta.equals("")) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.ingresa_el_numero_de_cuenta_del_cliente))
                    .show();
            return;
        }
        Midas.getInstance().setClientID(numCuenta);
        new SyncMidas(context, this, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Handles the customer lookup reply. Null shows the connection warning, and a code other than
     * 200 shows the message inside the JSON string held in "response". A 200 shows name and
     * lastName for confirmation. Continuing reveals the account, the abono/cargo radios and the
     * payments panel, while the keypad table and button stay invisible until a radio is chosen.
     * Any JSON error ends in the generic sale-problem dialog.
     */
    public void setRequestShopperInfo(JSONObject result) {
        if (result == null) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.la_aplicacion_requiere_conexion_a_internet))
                    .show();
            return;
        }
        try {
            if (result.getInt("code") != 200) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(new JSONObject(result.getString("response")).getString("message"))
                        .show();
                return;
            }
            new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(getString(R.string.cliente_desea_continuar_,
                            new JSONObject(result.getString("response")).getString("name"),
                            new JSONObject(result.getString("response")).getString("lastName")))
                    .setCancelText(getString(R.string.cancelar))
                    .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                    .setConfirmText(getString(R.string.continuar))
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismissWithAnimation();
                        // Mostrar la cuenta del cliente y las opciones de cobro MIDAS
                        linearCuentaMidas.setVisibility(View.VISIBLE);
                        txtCuentaMIDAS.setText(Midas.getInstance().getClientID());
                        grupoMIDAS.setVisibility(View.VISIBLE);
                        linearMIDAS.setVisibility(View.GONE);
                        linearPagos.setVisibility(View.VISIBLE);
                        linearTeclado.setVisibility(View.VISIBLE);
                        tablaTeclado.setVisibility(View.INVISIBLE);
                        btnGuardar.setVisibility(View.INVISIBLE);
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.la_aplicacion_presento_un_problema_en_la_venta))
                    .show();
        }
    }

    /**
     * Abono sets forma de pago 8 and shows the keypad, payment types and APLICAR, so part can be
     * paid by other means. Cargo sets 7, hides them and offers PAGAR directly. ThreadGuardar later
     * adds the matching Midas payment row from this id.
     */
    private void setValidateMidasCobros(boolean abono) {
        if (abono) {
            Midas.getInstance().setIdFormaPago(8);
            tablaTeclado.setVisibility(View.VISIBLE);
            recyclerTposPagos.setVisibility(View.VISIBLE);
            btnGuardar.setVisibility(View.VISIBLE);
            btnGuardar.setText(getString(R.string.APLICAR));
            btnGuardar.setBackgroundResource(R.drawable.boton_gris);
        } else {
            Midas.getInstance().setIdFormaPago(7);
            tablaTeclado.setVisibility(View.INVISIBLE);
            recyclerTposPagos.setVisibility(View.GONE);
            btnGuardar.setVisibility(View.VISIBLE);
            btnGuardar.setText(getString(R.string.PAGAR));
            btnGuardar.setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        }
    }

    /**
     * Recomputes each line and the sale totals from app.vta.prods, creating an empty BeanVenta if
     * none exists. Gift units are not charged: 3 sold with 1 gift at precio_venta 10 gives
     * total_prod 20. Modifier prices are added once per line, not per unit, and only to subtotal,
     * IVA and total. cantidad still counts gifts, and descuentos sums desc_prod as stored. Totals
     * pass through app.setFormatNumber; ISR is not recomputed here.
     */
    public void onPostCalcularTotales() {
        StringBuilder detalle = new StringBuilder();
        if (app.vta == null)
            app.vta = new BeanVenta();

        double cantidad = 0, subtotal = 0, descuentos = 0, impuestos = 0, ieps = 0, total = 0;
        for (BeanVtaTicket prod : app.vta.prods) {
            // Los productos de regalo no se cobran
            double cantidad_cobrada = prod.cantidad_vta - prod.cant_regalo;
            prod.subtotal_prod = prod.precio_unit * cantidad_cobrada;
            prod.iva_prod = prod.iva_unit * cantidad_cobrada;
            prod.ieps_prod = prod.ieps_unit * cantidad_cobrada;
            prod.isr_prod = prod.isr_unit * cantidad_cobrada;
            prod.total_prod = prod.precio_venta * cantidad_cobrada;
            for (BeanVtaTicketMod mod : prod.mods) {
                prod.subtotal_prod += mod.precio_unit;
                prod.iva_prod += mod.iva_unit;
                prod.total_prod += mod.precio_venta;
            }
            subtotal += prod.subtotal_prod;
            impuestos += prod.iva_prod;
            ieps += prod.ieps_prod;
            total += prod.total_prod;
            cantidad += prod.cantidad_vta;
            descuentos += prod.desc_prod;

            if (detalle.length() != 0)
                detalle.append("&");
            detalle.append(prod.cantidad_vta);
            detalle.append(prod.cve_unidad);
            detalle.append("#");
            detalle.append(prod.nom_prod.replace(" ", "_").replace("/", ""));
            detalle.append("#");
            detalle.append(app.SIGNO);
            detalle.append(app.df.format(prod.total_prod));
        }
        app.vta.CANT_PED = app.setFormatNumber(cantidad);
        app.vta.SUBTOTAL = app.setFormatNumber(subtotal);
        app.vta.DESCUENTOS = app.setFormatNumber(descuentos);
        app.vta.IMPUESTOS = app.setFormatNumber(impuestos);
        app.vta.IEPS = app.setFormatNumber(ieps);
        app.vta.TOTAL = app.setFormatNumber(total);
    }

    /**
     * Writes the finished sale on a background thread. The database is opened in doInBackground
     * and closed in onPostExecute. Row ids start from DBUtils.ObtenerMaxID and are advanced
     * locally for each inserted row.
     */
    private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean> {
        private Cursor c;
        private SQLiteStatement p;
        private String sql;
        private LoadingDialog mLoadingDialog;
        /**
         * Timestamp written on every row of this sale. insertarLineaPedido may replace it when an
         * inventory row already uses it, and later rows then carry the new value.
         */
        private String fecha_sinc = FechaManager.getdate();
        private int id_ped, id_detPedMod, id_inv_prod, id_inv_mod, id_cuenta, id_lic, id_sucursal;
        private double cant_prod, costo_unit, restante;
        /**
         * Line number within the order. A plain product takes one number, and all components of a
         * package share one.
         */
        private int linea_ped = 1;
        private boolean servicioSincronizado, band_tarjeta, band_add_empv_vta;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.guardando_venta));
            mLoadingDialog.show();
            servicioSincronizado = false;
            band_tarjeta = false;
        }

        @Override
        protected Boolean doInBackground(Void... recibidos) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            // Ids for the order, modifier rows and both inventory tables are taken once here.
            // Detail, cost, payment and receivable ids are fetched at each insert.
            id_ped = DBUtils.ObtenerMaxID(db, "tab_pedidos", "id_ped");
            id_detPedMod = DBUtils.ObtenerMaxID(db, "tab_detPedidosMods", "id_detPedMod");
            id_inv_prod = DBUtils.ObtenerMaxID(db, "tab_inventarios_prod", "id_inv");
            id_inv_mod = DBUtils.ObtenerMaxID(db, "tab_inventarios_mod", "id_inv");

            id_cuenta = SessionManager.getInstance().getIdCuenta();
            id_lic = SessionManager.getInstance().getIdLic();
            id_sucursal = SessionManager.getInstance().getIdSucursal();

            boolean validarLoop = true;
            // If the folio is already in tab_pedidos, it is advanced by one. This checks once and
            // does not loop.
            c = db.rawQuery("SELECT id_ped FROM tab_pedidos WHERE folio_ped = '" + app.vta.folio_ped + "'", null);
            validarLoop = c.moveToFirst();
            c.close();
            if (validarLoop)
                app.vta.folio_ped = BeanVenta.getFolioPed(Integer.parseInt(app.vta.folio_ped) + 1);

            // Total card commission over all payments, stored in comision_tarjetas.
            double mComisionTarjetas = 0.0;
            for (BeanItemGeneral pago : app.vta.pagos) {
                mComisionTarjetas += pago.comision_tarjeta;
            }

            // INSERTAR VENTA
            sql = "INSERT INTO tab_pedidos(id_ped, id_lic, id_sucursal, id_tpoPed, folio_ped, fecha_ped, id_usu, id_empv, cant_ped, subtotal_ped, iva_ped, ieps_ped, isr_ped, desc_ped, comision_tarjetas, comision_ped, total_ped, costo_ped, utilidad_ped, utilidad_total, band_facturado, direccion_ped, latitud_ped, longitud_ped, comentario_ped, estatus_ped, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // The order row goes in first because every following row references id_ped. Cost,
            // profit, taxes, subtotal and quantity are overwritten below from the inserted lines.
            // utilidad_total starts at 0 until the voucher adjustment sets it.
            p = db.compileStatement(sql);
            p.bindLong(1, id_ped);
            p.bindLong(2, id_lic);
            p.bindLong(3, id_sucursal);
            p.bindLong(4, app.vta.id_tpoPed);
            p.bindString(5, app.vta.folio_ped);
            p.bindString(6, fecha_sinc);
            p.bindLong(7, app.beanUser.id_usu);
            p.bindLong(8, app.vta.id_empv);
            p.bindDouble(9, app.vta.CANT_PED);
            p.bindDouble(10, app.vta.SUBTOTAL);
            p.bindDouble(11, app.vta.IMPUESTOS);
            p.bindDouble(12, app.vta.IEPS);
            p.bindDouble(13, app.vta.ISR);
            p.bindDouble(14, app.vta.DESCUENTOS);
            p.bindDouble(15, mComisionTarjetas);
            p.bindDouble(16, 0.0);
            p.bindDouble(17, app.vta.TOTAL);
            p.bindDouble(18, app.vta.COSTO);
            p.bindDouble(19, app.vta.UTILIDAD);
            p.bindDouble(20, 0);
            p.bindString(21, "n");
            p.bindString(22, "");
            p.bindString(23, "");
            p.bindString(24, "");
            p.bindString(25, app.vta.comentario_venta);
            p.bindLong(26, 1);
            p.bindLong(27, 1);
            p.bindString(28, fecha_sinc);
            p.executeInsert();

            // Cleared after binding so the next sale starts without this sale's cost and profit.
            app.vta.COSTO = 0;
            app.vta.UTILIDAD = 0;

            // INSERTAR PRODUCTOS DE LA VENTA
            for (BeanVtaTicket prod : app.vta.prods) {
                // tipo 1 is inserted as is. tipo 2 is a package, expanded into its component
                // products from tab_detPaquetes with taxes from tab_ivas. Any other tipo inserts
                // nothing.
                if (prod.tipo == 1) {
                    // INSERTAR SOLAMENTE PRODUCTO
                    insertarLineaPedido(db, prod);
                    linea_ped += 1;
                } else if (prod.tipo == 2) {
                    // PAQUETE: se inserta cada producto que lo compone
                    Cursor cursor = db.rawQuery("SELECT pa.id_prod, p.cve_prod, pa.precio_unit, \r\n" +
                            "     ( pa.precio_unit * IFNULL(I.porcentaje_iva, 0.0) ) AS iva_unit, IFNULL(I.porcentaje_iva, 0.0) AS porc_iva, \r\n" +
                            "     ( pa.precio_unit * IFNULL(II.porcentaje_iva, 0.0) ) AS ieps_unit, IFNULL(II.porcentaje_iva, 0.0) AS porc_ieps, \r\n" +
                            "     ( pa.precio_unit * IFNULL(III.porcentaje_iva, 0.0) ) AS isr_unit, IFNULL(III.porcentaje_iva, 0.0) AS porc_isr, \r\n" +
                            "     (pa.precio_unit + ( pa.precio_unit * IFNULL(I.porcentaje_iva, 0.0) ) ) AS precio_venta, \r\n" +
                            "     pa.cantidad \r\n" +
                            "FROM tab_productos p \r\n" +
                            "   INNER JOIN tab_detPaquetes pa ON p.id_prod = pa.id_prod \r\n" +
                            "   LEFT JOIN tab_ivas I ON p.id_iva = I.id_iva AND I.id_sinc <> 5 \r\n" +
                            "   LEFT JOIN tab_ivas II ON p.id_ieps = II.id_iva AND II.id_sinc <> 5 \r\n" +
                            "   LEFT JOIN tab_ivas III ON p.id_isr = III.id_iva AND III.id_sinc <> 5 \r\n" +
                            "WHERE id_paquete = " + prod.id_prod, null);
                    BeanVtaTicket bProdAux;
                    while (cursor.moveToNext()) {
                        bProdAux = new BeanVtaTicket();
                        bProdAux.id_paquete = prod.id_prod;
                        bProdAux.id_prod = cursor.getInt(cursor.getColumnIndexOrThrow("id_prod"));
                        bProdAux.cve_prod = cursor.getString(cursor.getColumnIndexOrThrow("cve_prod"));
                        bProdAux.num_modificadores = 0;
                        bProdAux.mods = new ArrayList<>();
                        bProdAux.band_regalo = "n";
                        bProdAux.precio_unit = cursor.getDouble(cursor.getColumnIndexOrThrow("precio_unit"));
                        bProdAux.porc_desc = "";
                        bProdAux.desc_unit = 0;
                        bProdAux.porc_iva = cursor.getDouble(cursor.getColumnIndexOrThrow("porc_iva"));
                        bProdAux.iva_unit = cursor.getDouble(cursor.getColumnIndexOrThrow("iva_unit"));
                        bProdAux.porc_ieps = cursor.getDouble(cursor.getColumnIndexOrThrow("porc_ieps"));
                        bProdAux.ieps_unit = cursor.getDouble(cursor.getColumnIndexOrThrow("ieps_unit"));
                        bProdAux.porc_isr = cursor.getDouble(cursor.getColumnIndexOrThrow("porc_isr"));
                        bProdAux.isr_unit = cursor.getDouble(cursor.getColumnIndexOrThrow("isr_unit"));
                        bProdAux.precio_venta = cursor.getDouble(cursor.getColumnIndexOrThrow("precio_venta"));
                        bProdAux.cantidad_vta = cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad")) * prod.cantidad_vta; // Se multiplica por la cantidad de paquetes que se compran
                        bProdAux.concepto_comentario = "";
                        bProdAux.valor_concepto = "";
                        // Component line totals: 2 per package times 3 packages gives cantidad_vta
                        // 6, and at precio_unit 10 a subtotal of 60. precio_venta includes IVA
                        // only.
                        bProdAux.subtotal_prod = (bProdAux.cantidad_vta * bProdAux.precio_unit);
                        bProdAux.desc_prod = bProdAux.cantidad_vta * bProdAux.desc_unit;
                        bProdAux.iva_prod = (bProdAux.cantidad_vta * bProdAux.iva_unit);
                        bProdAux.ieps_prod = (bProdAux.cantidad_vta * bProdAux.ieps_unit);
                        bProdAux.isr_prod = (bProdAux.cantidad_vta * bProdAux.isr_unit);
                        bProdAux.total_prod = (bProdAux.cantidad_vta * bProdAux.precio_venta);
                        bProdAux.costo_prod = 0.0;
                        bProdAux.utilidad_prod = 0.0;
                        insertarLineaPedido(db, bProdAux);
                    }
                    cursor.close();
                    // Incremented once after all components, so they share one line number.
                    linea_ped++;
                }
            }

            // ACTUALIZAR TOTALES DE LA VENTA
            sql = "SELECT SUM(costo_prod) AS costo_prod, SUM(utilidad_prod) AS utilidad_prod, SUM(iva_prod) AS iva_prod, \r\n"
                    + "       SUM(ieps_prod) AS ieps_prod, SUM(isr_prod) AS isr_prod, SUM(subtotal_prod) AS subtotal_prod, SUM(cant_prod) AS cant_prod \r\n"
                    + "FROM tab_detPedidos WHERE id_ped = " + id_ped;
            // Sums of the inserted detail rows replace the order's cost, profit, taxes, subtotal
            // and quantity. TOTAL and discounts keep the values bound above.
            c = db.rawQuery(sql, null);
            if (c.moveToFirst()) {
                double costo = app.setFormatNumber(c.getDouble(c.getColumnIndexOrThrow("costo_prod")));
                double utilidad = app.setFormatNumber(c.getDouble(c.getColumnIndexOrThrow("utilidad_prod")));
                double iva = app.setFormatNumber(c.getDouble(c.getColumnIndexOrThrow("iva_prod")));
                double ieps = app.setFormatNumber(c.getDouble(c.getColumnIndexOrThrow("ieps_prod")));
                double isr = app.setFormatNumber(c.getDouble(c.getColumnIndexOrThrow("isr_prod")));
                double subtotal = app.setFormatNumber(c.getDouble(c.getColumnIndexOrThrow("subtotal_prod")));
                cant_prod = Double.parseDouble(app.df5.format(c.getDouble(c.getColumnIndexOrThrow("cant_prod"))).replace(",", "")); // Se redondea la suma de las cantidades vendidas.

                sql = "UPDATE tab_pedidos SET costo_ped = ?, utilidad_ped = ?, iva_ped = ?, ieps_ped = ?, isr_ped = ?, subtotal_ped = ?, cant_ped = ? WHERE id_ped = ?";
                p = db.compileStatement(sql);
                p.bindDouble(1, costo);
                p.bindDouble(2, utilidad);
                p.bindDouble(3, iva);
                p.bindDouble(4, ieps);
                p.bindDouble(5, isr);
                p.bindDouble(6, subtotal);
                p.bindDouble(7, cant_prod);
                p.bindLong(8, id_ped);
                p.execute();
            }
            c.close();

            /*
             * ASIGNANDO EL SERVICIO A LA VENTA
             * */
            if (Midas.getInstance().getExecute()) {
                // Abono: the Midas row covers TOTAL minus the first payment, never below zero, so
                // TOTAL 100 with 60 cash gives 40. At least one payment must exist for this.
                // Cargo: the row carries the whole TOTAL.
                if (Midas.getInstance().getIdFormaPago() == 8) {
                    double valor = app.setFormatNumber(app.vta.TOTAL - app.vta.pagos.get(0).valor);
                    if (valor < 0) {
                        valor = 0;
                    }
                    app.vta.pagos.add(new BeanItemGeneral(8, getString(R.string.midas_abono), valor, Midas.getInstance().getClientID(), " ", " ", " ", " ", " ", " ", mCommisionPercentage, app.vta.COMMISSION_POR_TARJETA));
                } else if (Midas.getInstance().getIdFormaPago() == 7) {
                    app.vta.pagos.add(new BeanItemGeneral(7, getString(R.string.midas_cargo), app.vta.TOTAL, Midas.getInstance().getClientID(), " ", " ", " ", " ", " ", " ", mCommisionPercentage, app.vta.COMMISSION_POR_TARJETA));
                }
            }

            // INSERTAR PAGOS DE LA VENTA
            double monto_total_vales = 0.0;
            // Payment ids are taken once and incremented per inserted row.
            int id_detPedPago = DBUtils.ObtenerMaxID(db, "tab_detPedidosPagos", "id_detPedPago");
            for (BeanItemGeneral pago : app.vta.pagos) {
                // Payments of zero or less are not stored, such as an abono clamped to 0.
                if (pago.valor > 0) {
                    sql = "INSERT INTO tab_detPedidosPagos(id_detPedPago, id_lic, id_sucursal, id_ped, folio_ped, id_tpoPago, total_pago, cambio_pago, porc_comision, comision_tarjeta, ref_pago, num_operacion_mit, autorizacion_mit, fecha_mit, hora_mit, number_tarjeta_mit, cC_type_mit, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    p = db.compileStatement(sql);

                    p.bindLong(1, id_detPedPago);
                    p.bindLong(2, id_lic);
                    p.bindLong(3, id_sucursal);
                    p.bindLong(4, id_ped);
                    p.bindString(5, app.vta.folio_ped);
                    p.bindLong(6, pago.id);

                    // Only the cash row carries the change. With change, total_pago is the total
                    // minus every non-cash payment net of its card commission, and cambio_pago is
                    // CAMBIO. Example: TOTAL 100,
                    // card 30 and cash 100 store cash as 70 with change 30, so the stored payments
                    // add up to the sale total.
                    if (pago.id == 1) {
                        if (app.vta.CAMBIO > 0) {
                            double importe_sin_efectivo = 0;
                            for (BeanItemGeneral pAux : app.vta.pagos) {
                                if (pAux.id != 1) {
                                    importe_sin_efectivo += pAux.valor - pAux.comision_tarjeta;
                                }
                            }
                            double importe_pagado = app.setFormatNumber(app.vta.TOTAL - importe_sin_efectivo);
                            p.bindDouble(7, importe_pagado);
                            p.bindDouble(8, app.vta.CAMBIO);
                        } else {
                            p.bindDouble(7, pago.valor);
                            p.bindDouble(8, 0);
                        }
                    } else {
                        p.bindDouble(7, pago.valor);
                        p.bindDouble(8, 0);
                    }

                    p.bindDouble(9, pago.porc_comision);
                    p.bindDouble(10, pago.comision_tarjeta);
                    p.bindString(11, pago.referencia);
                    p.bindString(12, pago.num_operacion);
                    p.bindString(13, pago.autorizacion);
                    p.bindString(14, pago.fecha_mit);
                    p.bindString(15, pago.hora_mit);
                    p.bindString(16, pago.number_tarjeta_mit);
                    p.bindString(17, pago.cC_type_mit);
                    p.bindLong(18, 1);
                    p.bindString(19, fecha_sinc);
                    p.executeInsert();
                    id_detPedPago += 1;

                    if (pago.id == 3 || pago.id == 9)
                        band_tarjeta = true;

                    if (pago.id == 4) {
                        // SE AGREGA LA VENTA A CREDITO SOBRE LA CUENTA DEL USUARIO
                        int id_ctaxcob = DBUtils.ObtenerMaxID(db, "tab_ctasxcobrar", "id_ctaxcob");
                        // A credit payment opens a receivable whose original and outstanding
                        // amounts both equal the payment. fecha_sinc is used as both the issue
                        // date and the due date.
                        sql = "INSERT INTO tab_ctasxcobrar(id_ctaxcob, id_lic, id_sucursal, id_ped, folio_ped, id_usu, id_empv, fecha_ctaxcob, fecha_vencimiento, monto_original, monto_deuda, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
                        p = db.compileStatement(sql);
                        p.bindLong(1, id_ctaxcob);
                        p.bindLong(2, id_lic);
                        p.bindLong(3, id_sucursal);
                        p.bindLong(4, id_ped);
                        p.bindString(5, app.vta.folio_ped);
                        p.bindLong(6, app.beanUser.id_usu);
                        p.bindLong(7, app.vta.id_empv);
                        p.bindString(8, fecha_sinc);
                        p.bindString(9, fecha_sinc);
                        p.bindDouble(10, pago.valor);
                        p.bindDouble(11, pago.valor);
                        p.bindLong(12, 1);
                        p.bindString(13, fecha_sinc);
                        p.execute();

                        // ACTUALIZAR EL CREDITO DISPONIBLE DEL CLIENTE
                        restante = app.setFormatNumber(app.vta.credito_disponible - pago.valor);
                        // New available credit: 500 available with 120 on credit leaves 380,
                        // written to the customer row.
                        sql = "UPDATE tab_empv SET credito_disponible_empv = " + restante + " WHERE id_empv = " + app.vta.id_empv;
                        db.execSQL(sql);
                    } else if (pago.id == 5) {
                        // Marks the voucher as used by this order, so validarVale rejects it
                        // later. Its utilidad_dev is added to the amount subtracted from profit.
                        sql = "UPDATE tab_devoluciones SET band_usado = ?, id_ped_usado = ?, folio_ped_usado = ?, fecha_usado = ? WHERE ref_vale = ?";
                        p = db.compileStatement(sql);
                        p.bindString(1, "s");
                        p.bindLong(2, id_ped);
                        p.bindString(3, app.vta.folio_ped);
                        p.bindString(4, fecha_sinc);
                        p.bindString(5, pago.referencia);
                        p.execute();

                        c = db.rawQuery("SELECT utilidad_dev FROM tab_devoluciones WHERE ref_vale = ?", new String[]{pago.referencia});
                        if (c.moveToFirst()) {
                            // Sumar la utilidad que proviene del vale
                            monto_total_vales += c.getDouble(c.getColumnIndexOrThrow("utilidad_dev"));
                        }
                        c.close();
                    }
                }
            }
            // Actualizar la utilidad si se ingreso un vale
            c = db.rawQuery("SELECT utilidad_ped FROM tab_pedidos WHERE id_ped = " + id_ped, null);
            // utilidad_total is the order profit minus voucher profit, so 80 minus 15 gives 65.
            // With no vouchers it equals utilidad_ped.
            if (c.moveToFirst()) {
                double utilidad_pedido = c.getDouble(c.getColumnIndexOrThrow("utilidad_ped"));
                // Se resta la utilidad de los vales usados en la venta.
                db.execSQL("UPDATE tab_pedidos SET utilidad_total = " + app.setFormatNumber(utilidad_pedido - monto_total_vales) + " WHERE id_ped = " + id_ped);
            }
            c.close();

            // ACTUALIZAR EL FOLIO DE LA VENTA
            db.execSQL("UPDATE tab_config SET max_folio_ped = " + Long.parseLong(app.vta.folio_ped) + ", id_sinc = 1");
            app.updateFechaAsistencia();

            // Both Midas modes call BillPay with the new order id. The payment rows above already
            // reflect abono or cargo.
            if (Midas.getInstance().getExecute()) {
                if (Midas.getInstance().getIdFormaPago() == 8) {
                    Midas.getInstance().BillPay(id_ped);
                } else if (Midas.getInstance().getIdFormaPago() == 7) {
                    Midas.getInstance().BillPay(id_ped);
                }
            }

            // PREPARAR LA FUNCIONALIDAD SEGUN LA CONFIGURACION
            for (Integer config : app.getConfigs()) {
                // Each configured id goes to onProgressUpdate, which shows the matching button: 2
                // print, 3 BT print, 4 invoicing, 5 email.
                publishProgress(config);
            }

            // EJECUTAR FUNCIONALIDAD PREPARADA
            ticket = new TicketPrint(context, id_lic, app.vta.folio_ped, app.df, app.df2, app.df5, app.SIGNO, 1, SessionManager.getInstance().getIdPais());
            // Attaches the ticket built just above, on the main thread.
            publishProgress(1);

            // Se marca la venta como finalizada
            isSellFinish = true;

            // For the cloud configuration, the sale is synced after saving. This happens either
            // directly in onPostExecute or through Dialog_Add_Cliente.
            String version_config = SessionManager.getInstance().getVersion_config();
            if (version_config.equalsIgnoreCase(getString(R.string.cloud)))
                servicioSincronizado = true;

            // The offer to add customer data is read only when id_empv is 1; otherwise
            // band_add_empv_vta keeps its default of false.
            c = db.rawQuery("SELECT band_add_empv_vta FROM tab_config", null);
            if (c.moveToFirst() && app.vta.id_empv == 1) {
                band_add_empv_vta = c.getString(c.getColumnIndexOrThrow("band_add_empv_vta")).equalsIgnoreCase("s");
            }
            c.close();

            // Reaching this point means every write above has run.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Closes the database opened in doInBackground.
            DatabaseManager.getInstance().closeDatabase();
            mLoadingDialog.dismiss();
            // Replaces the keypad and payments with the ticket and its buttons, then builds the
            // print controller for the saved folio.
            if (result) {
                // Ocultar los pagos y el teclado
                linearPagos.setVisibility(View.GONE);
                linearTeclado.setVisibility(View.GONE);
                // Habilitar el layout del ticket
                linearTicket.setVisibility(View.VISIBLE);
                linearBotones.setVisibility(View.VISIBLE);

                btnGuardar.setEnabled(true);
                btnGuardar.setVisibility(View.INVISIBLE);

                controller = new PrintUtils(context);
                controller.strFolio = app.vta.folio_ped;
                controller.ticket2 = ticket.ticket2;
                controller.ticket3 = ticket.ticket3;

                // When offered, "no" runs the print check, and "yes" opens Dialog_Add_Cliente with
                // the sync flag and order id. Otherwise it runs the print check, starts
                // ThreadSincro when syncing applies, and confirms the save.
                if (band_add_empv_vta) {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(getString(R.string.venta_guardada_con_exito_deseas_agregar_datos_del_cliente))
                            .setNeutralText(getString(R.string.no))
                            .setConfirmText(getString(R.string.si))
                            .setNeutralClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismissWithAnimation();
                                controller.verificarImpresionAlCobrar(true);
                            }).setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismissWithAnimation();
                        // Enviar los datos del cliente al siguiente dialog.
                        new Dialog_Add_Cliente(Cobrar.this, app.beanUser.skincolor_usu, servicioSincronizado, id_cuenta, id_lic, id_ped).onCreate();
                    }).show();
                } else {
                    controller.verificarImpresionAlCobrar(true);
                    if (servicioSincronizado) {
                        new ThreadSincro(context, id_cuenta, id_lic, 2, false, 3).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                    new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(getString(R.string.venta_guardada_con_exito))
                            .setConfirmText(getString(R.string.continuar))
                            .setConfirmClickListener(SweetAlertDialog::dismissWithAnimation)
                            .show();
                }
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.la_aplicacion_presento_un_problema_en_la_venta))
                        .setConfirmText(getString(R.string.continuar))
                        .setConfirmClickListener(SweetAlertDialog::dismissWithAnimation)
                        .show();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            // 1 attaches the ticket; 2 to 5 reveal the print, BT print, invoice and email buttons.
            switch (values[0]) {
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

        /**
         * Inserts one detail row for prod under the current linea_ped. It then adjusts inventory,
         * adds a cost row, inserts modifiers, and copies the summed cost and profit back onto the
         * detail row. Package components arrive here as rows built in doInBackground.
         */
        private void insertarLineaPedido(SQLiteDatabase db, BeanVtaTicket prod) {
            int id_detPed = DBUtils.ObtenerMaxID(db, "tab_detPedidos", "id_detPed");
            sql = "INSERT INTO tab_detPedidos(id_detPed, id_lic, id_sucursal, id_ped, folio_ped, linea_ped, id_paquete, id_prod, band_regalo, comentario_linea, cant_prod, num_modificadores, precio_unit_real, iva_unit_real, total_unit_real, precio_unit, descr_desc, desc_unit, porc_iva, iva_unit, porc_ieps, ieps_unit, porc_isr, isr_unit, total_unit, subtotal_prod, desc_prod, iva_prod, ieps_prod, isr_prod, total_prod, costo_prod, utilidad_prod, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            p = db.compileStatement(sql);
            p.bindLong(1, id_detPed);
            p.bindLong(2, id_lic);
            p.bindLong(3, id_sucursal);
            p.bindLong(4, id_ped);
            p.bindString(5, app.vta.folio_ped);
            p.bindLong(6, linea_ped);
            p.bindLong(7, prod.id_paquete);
            p.bindLong(8, prod.id_prod);
            p.bindString(9, prod.band_regalo);

            // Order type 1 stores valor_concepto as the line comment, and type 2 stores
            // concepto_comentario. For other types parameter 10 stays unbound, which SQLite stores
            // as NULL.
            switch (app.vta.id_tpoPed) {
                case 1:
                    p.bindString(10, prod.valor_concepto);
                    break;
                case 2:
                    p.bindString(10, prod.concepto_comentario);
                    break;
            }

            p.bindDouble(11, prod.cantidad_vta);
            p.bindLong(12, prod.mods.size());
            p.bindDouble(13, prod.precio_unit_real);
            p.bindDouble(14, prod.iva_unit_real);
            p.bindDouble(15, prod.precio_venta_real);
            p.bindDouble(16, prod.precio_unit);
            p.bindString(17, prod.porc_desc);
            p.bindDouble(18, prod.desc_unit);
            p.bindDouble(19, prod.porc_iva);
            p.bindDouble(20, app.setFormatNumber(prod.iva_unit));
            p.bindDouble(21, prod.porc_ieps);
            p.bindDouble(22, app.setFormatNumber(prod.ieps_unit));
            p.bindDouble(23, prod.porc_isr);
            p.bindDouble(24, app.setFormatNumber(prod.isr_unit));
            p.bindDouble(25, app.setFormatNumber(prod.precio_venta));
            p.bindDouble(26, app.setFormatNumber(prod.subtotal_prod));
            p.bindDouble(27, app.setFormatNumber(prod.desc_prod));
            p.bindDouble(28, app.setFormatNumber(prod.iva_prod));
            p.bindDouble(29, app.setFormatNumber(prod.ieps_prod));
            p.bindDouble(30, app.setFormatNumber(prod.isr_prod));
            p.bindDouble(31, app.setFormatNumber(prod.total_prod));
            p.bindDouble(32, app.setFormatNumber(prod.costo_prod));
            // Profit is first stored as utilidad_prod minus the unit discount. The last step of
            // this method overwrites it with the sum from the cost table.
            p.bindDouble(33, app.setFormatNumber(prod.utilidad_prod - prod.desc_unit));
            p.bindLong(34, 1);
            p.bindString(35, fecha_sinc);
            p.executeInsert();

            // SI LA VENTA FUE CON INVENTARIO ACTUALIZAR EL INVENTARIO DEL PRODUCTO
            if (app.vta.vender_con_inventario && !prod.cve_prod.equals("ME") && !prod.cve_prod.equals("TR")) {
                // Inventory moves only when the sale tracks inventory and the product key is
                // neither "ME" nor "TR". With no earlier movement, the balance starts at 0.
                double saldo = 0.0;
                // Takes saldo_actual from the row with the latest fecha_inv. For example, 10 on
                // hand and 3 sold give a new balance of 7.
                c = db.rawQuery("SELECT saldo_actual, MAX(fecha_inv) FROM tab_inventarios_prod WHERE id_prod = " + prod.id_prod + " GROUP BY id_prod", null);
                if (c.moveToFirst())
                    saldo = c.getDouble(c.getColumnIndexOrThrow("saldo_actual"));
                c.close();

                double saldo_nuevo = app.setFormatNumber(saldo - prod.cantidad_vta);

                // Buscar una fecha de movimiento que no exista para el producto
                boolean validarLoop = true;
                // Keeps trying FechaManager.getdate(nCont) with a growing nCont until no movement
                // of this product has that timestamp. The changed fecha_sinc stays in use for
                // every later row of the sale.
                int nCont = 1;
                while (validarLoop) {
                    Cursor cursor = db.rawQuery("SELECT id_inv FROM tab_inventarios_prod WHERE id_prod = " + prod.id_prod + " AND fecha_inv = '" + fecha_sinc + "'", null);
                    validarLoop = (cursor.getCount() == 0) ? false : true;
                    cursor.close();

                    if (validarLoop) {
                        nCont += 1;
                        fecha_sinc = FechaManager.getdate(nCont);
                    }
                }

                // Records movement type 1 with supplier 0, plus the previous balance, the quantity
                // and the new balance.
                sql = "INSERT OR REPLACE INTO tab_inventarios_prod(id_inv, id_lic, id_sucursal, folio_ped, id_usu, id_prod, id_tpoMov, id_prov, fecha_inv, saldo_anterior, cantidad_inv, saldo_actual, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                p = db.compileStatement(sql);
                p.bindLong(1, id_inv_prod);
                p.bindLong(2, id_lic);
                p.bindLong(3, id_sucursal);
                p.bindString(4, app.vta.folio_ped);
                p.bindLong(5, app.beanUser.id_usu);
                p.bindLong(6, prod.id_prod);
                p.bindLong(7, 1);
                p.bindLong(8, 0);
                p.bindString(9, fecha_sinc);
                p.bindDouble(10, saldo);
                p.bindDouble(11, prod.cantidad_vta);
                p.bindDouble(12, saldo_nuevo);
                p.bindLong(13, 1);
                p.bindString(14, fecha_sinc);
                p.execute();
                id_inv_prod += 1;

                // The physical count row that gets updated is the one with the highest numeric
                // folio_fisico, or folio 1 when none exists.
                String folio = BeanVenta.getFolioPed(1);
                c = db.rawQuery("SELECT IFNULL(MAX(CAST(folio_fisico AS INT)), 1) AS folio FROM tab_inventarios_fisico_prod", null);
                if (c.moveToFirst())
                    folio = BeanVenta.getFolioPed(c.getInt(c.getColumnIndexOrThrow("folio")));
                c.close();

                sql = "UPDATE tab_inventarios_fisico_prod SET inv_actual = " + saldo_nuevo + ", \r\n"
                        + "                                          fecha_sinc = '" + fecha_sinc + "', \r\n"
                        + "                                          id_usu = " + app.beanUser.id_usu + " \r\n"
                        + "WHERE folio_fisico = '" + folio + "' AND id_prod = " + prod.id_prod;
                db.execSQL(sql);
            }

            // AGREGAR EL REGISTRO A LA TABLA DE COSTOS DEL PEDIDO
            int id_detPedCosto = DBUtils.ObtenerMaxID(db, "tab_detPedidosCostos", "id_detPedCosto");
            // The cost row uses the product's precio_costo. For example, 3 units at price 10 and
            // cost 6 give unit profit 4, cost 18, subtotal 30 and profit 12. A product missing
            // from tab_productos gets no cost row.
            c = db.rawQuery("SELECT precio_costo FROM tab_productos WHERE id_prod = " + prod.id_prod, null);
            if (c.moveToFirst()) {
                costo_unit = c.getDouble(c.getColumnIndexOrThrow("precio_costo"));
                sql = "INSERT INTO tab_detPedidosCostos(id_detPedCosto, id_lic, id_sucursal, id_ped, folio_ped, id_detPed, linea_ped, id_prod, cant_prod, costo_unit, precio_unit_con_desc, utilidad_unit, costo_prod, subtotal_prod, utilidad_prod, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                p = db.compileStatement(sql);
                p.bindLong(1, id_detPedCosto);
                p.bindLong(2, id_lic);
                p.bindLong(3, id_sucursal);
                p.bindLong(4, id_ped);
                p.bindString(5, app.vta.folio_ped);
                p.bindLong(6, id_detPed);
                p.bindLong(7, linea_ped);
                p.bindLong(8, prod.id_prod);
                p.bindDouble(9, prod.cantidad_vta);
                p.bindDouble(10, costo_unit);
                p.bindDouble(11, app.setFormatNumber(prod.precio_unit));
                p.bindDouble(12, app.setFormatNumber(prod.precio_unit - costo_unit));
                p.bindDouble(13, app.setFormatNumber(prod.cantidad_vta * costo_unit));
                p.bindDouble(14, app.setFormatNumber(prod.cantidad_vta * prod.precio_unit));
                p.bindDouble(15, app.setFormatNumber(prod.cantidad_vta * (prod.precio_unit - costo_unit)));
                p.bindLong(16, 1);
                p.bindString(17, fecha_sinc);
                p.execute();
            }
            c.close();

            // INSERTAR LOS MODIFICADORES DEL PRODUCTO
            int linea_mod = 1;
            // Modifiers are numbered from 1 within the line and share the line's id_detPed and
            // linea_ped.
            for (BeanVtaTicketMod mod : prod.mods) {
                sql = "INSERT INTO tab_detPedidosMods(id_detPedMod, id_lic, id_sucursal, id_ped, folio_ped, id_detPed, linea_ped, id_prod, id_mod, linea_mod, precio_unit, iva_unit, total_unit, band_regalo, cant_porcion, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                p = db.compileStatement(sql);
                p.bindLong(1, id_detPedMod);
                p.bindLong(2, id_lic);
                p.bindLong(3, id_sucursal);
                p.bindLong(4, id_ped);
                p.bindString(5, app.vta.folio_ped);
                p.bindLong(6, id_detPed);
                p.bindLong(7, linea_ped);
                p.bindLong(8, prod.id_prod);
                p.bindLong(9, mod.id_mod);
                p.bindLong(10, linea_mod);
                p.bindDouble(11, mod.precio_unit);
                p.bindDouble(12, mod.iva_unit);
                p.bindDouble(13, mod.precio_venta);
                p.bindString(14, "n");
                p.bindDouble(15, mod.cant_porcion);
                p.bindLong(16, 1);
                p.bindString(17, fecha_sinc);
                p.executeInsert();
                linea_mod += 1;
                id_detPedMod += 1;

                // Modifier stock is reduced by cant_porcion in the same way as product stock,
                // including the free-timestamp search and the physical count update.
                if (app.vta.vender_con_inventario) {
                    double saldo = 0.0;
                    c = db.rawQuery("SELECT saldo_actual, MAX(fecha_inv) FROM tab_inventarios_mod WHERE id_mod = " + mod.id_mod + " GROUP BY id_mod", null);
                    if (c.moveToFirst())
                        saldo = c.getDouble(c.getColumnIndexOrThrow("saldo_actual"));
                    c.close();

                    double saldo_nuevo = app.setFormatNumber(saldo - mod.cant_porcion);

                    // Buscar una fecha de movimiento que no exista para el modificador
                    boolean validarLoop = true;
                    int nCont = 1;
                    while (validarLoop) {
                        Cursor cursor = db.rawQuery("SELECT id_inv FROM tab_inventarios_mod WHERE id_mod = " + mod.id_mod + " AND fecha_inv = '" + fecha_sinc + "'", null);
                        validarLoop = (cursor.getCount() == 0) ? false : true;
                        cursor.close();

                        if (validarLoop) {
                            nCont += 1;
                            fecha_sinc = FechaManager.getdate(nCont);
                        }
                    }

                    sql = "INSERT OR REPLACE INTO tab_inventarios_mod(id_inv, id_lic, id_sucursal, folio_ped, id_usu, id_mod, id_tpoMov, id_prov, fecha_inv, saldo_anterior, cantidad_inv, saldo_actual, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    p = db.compileStatement(sql);
                    p.bindLong(1, id_inv_mod);
                    p.bindLong(2, id_lic);
                    p.bindLong(3, id_sucursal);
                    p.bindString(4, app.vta.folio_ped);
                    p.bindLong(5, app.beanUser.id_usu);
                    p.bindLong(6, mod.id_mod);
                    p.bindLong(7, 1);
                    p.bindLong(8, 0);
                    p.bindString(9, fecha_sinc);
                    p.bindDouble(10, saldo);
                    p.bindDouble(11, mod.cant_porcion);
                    p.bindDouble(12, saldo_nuevo);
                    p.bindLong(13, 1);
                    p.bindString(14, fecha_sinc);
                    p.execute();
                    id_inv_mod += 1;

                    String folio = BeanVenta.getFolioPed(1);
                    c = db.rawQuery("SELECT IFNULL(MAX(CAST(folio_fisico AS INT)), 1) AS folio FROM tab_inventarios_fisico_mod", null);
                    if (c.moveToFirst())
                        folio = BeanVenta.getFolioPed(c.getInt(c.getColumnIndexOrThrow("folio")));
                    c.close();

                    sql = "UPDATE tab_inventarios_fisico_mod SET inv_actual = " + saldo_nuevo + ", \r\n"
                            + "                                          fecha_sinc = '" + fecha_sinc + "', \r\n"
                            + "                                          id_usu = " + app.beanUser.id_usu + " \r\n"
                            + "WHERE folio_fisico = '" + folio + "' AND id_mod = " + mod.id_mod;
                    db.execSQL(sql);
                }
            }

            // Copies the summed cost and profit for this folio, line and product from the cost
            // table onto the detail row just inserted.
            sql = "SELECT SUM(costo_prod) AS costo_prod, SUM(utilidad_prod) AS utilidad_prod FROM tab_detPedidosCostos WHERE folio_ped = '" + app.vta.folio_ped + "' AND linea_ped = " + linea_ped + " AND id_prod = " + prod.id_prod;
            c = db.rawQuery(sql, null);
            if (c.moveToFirst())
                db.execSQL("UPDATE tab_detPedidos SET costo_prod = " + c.getDouble(c.getColumnIndexOrThrow("costo_prod")) + ", utilidad_prod = " + c.getDouble(c.getColumnIndexOrThrow("utilidad_prod")) + " WHERE id_detPed = " + id_detPed);
            c.close();
        }
    }
}
