/*
 * Lets the user collect one or more payments against a single receivable, whose id arrives as the
 * "id_ctaxcob" argument, and then saves them. onCreateView loads the debt from tab_ctasxcobrar and
 * the payment types from tab_tpoPagos. Keypad taps go through setTecladoNum into the amount or
 * reference field. btnAplicar runs setAgregar, then addPay, then calcularPagos, which recomputes
 * the remaining balance and the change and updates the screen. btnGuardar2 confirms and starts
 * ThreadGuardar, which writes one tab_detCtasXCobrar row per payment, lowers the debt, raises the
 * customer's available credit and marks vouchers used. It then shows the ticket with its print and
 * email buttons. The pagos list, TOTAL, CAMBIO and typePay are the state these steps share.
 */
package tablet.sp.frag.venta.ctas_x_cobrar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import tablet.sp.Activity_Frame;
import tablet.sp.Activity_Publicidad;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterVtaPagos;
import tablet.sp.adapters.ItemAdapterVtaTpoPagos;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanItemTpoPago;
import tablet.sp.bean.BeanVenta;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.dialogs.Dialog_Correo;
import tablet.sp.net.Net;
import tablet.sp.print.PrintUtils;
import tablet.sp.print.tickets.CtasXCobrarPrint;
import tablet.sp.utils.DisplayManager;
import tablet.sp.utils.FechaManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.VerticalSpaceItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;
import tablet.sp.widgets.swipermenurecyclerview.SwipeMenuRecyclerView;

/**
 * Every button on the screen is routed through onClick. The fragment passes itself to both
 * adapters, and setTypePago and calcularPagos are public so other classes can reach them.
 */
public class Cobrar extends Fragment implements View.OnClickListener {
    /**
     * Set only in onAttach, and only when the host is an AppCompatActivity. The cast to
     * Activity_Frame throws ClassCastException if the host is some other AppCompatActivity. It is
     * used for frag_venta navigation and for PrintUtils.
     */
    public Activity_Frame context;
    public Dialog_Correo dialog_correo;
    private LinearLayout linearPagos, linearTeclado, linearTicket, linearBotones, linearComision;
    private Button btnGuardar2, btnImprimir, btnImprimirBT, btnEmail;
    private EditText txtReferencia;
    private RecyclerView recyclerTposPagos, recycletTicket;
    private TextView txtRecibido, txtSaldoRestante, txtCambio;
    private TextView lblComision, txtComision;
    private TableRow linearReferencia;
    private App app;

    /**
     * TOTAL is the debt read once in onCreateView. CAMBIO is the change, parsed back from the
     * formatted txtCambio text in calcularPagos, so it carries the same rounding as the display.
     */
    private double TOTAL, CAMBIO;
    /**
     * folio_ped is filled by setAgregar on the card path and again by ThreadGuardar. folio_abono
     * is generated in the background save and passed to the ticket.
     */
    private String folio_ped, folio_abono = "";
    /**
     * isSellFinish becomes true only when the success dialog is confirmed. From then on btnCerrar
     * returns to the sale screen instead of running the cancel checks.
     */
    private boolean cancelTransaction, isSellFinish;
    /**
     * typePay holds the id of the selected payment type, and 0 means none is selected, which
     * setAgregar rejects. id_empv is loaded during the save and reused by the email dialog.
     */
    private int id_ctaxcob, typePay, id_empv;
    /**
     * Stored into each new payment entry. setTypePago resets it to 0.0 whenever the payment type
     * changes.
     */
    private double mCommissionTarjeta = 0.0;
    /**
     * Commission percentage of the currently selected payment type, as passed to setTypePago. When
     * it is above zero for card types, calcularPagos shows the commission row.
     */
    private double mCommisionPercentage = 0.0;
    private ItemAdapterVtaPagos adapter;
    private RadioGroup radiosFocus;
    private AppCompatRadioButton rdRecibido, rdReferencia;
    /**
     * Payments added so far, shared with ItemAdapterVtaPagos for display. ThreadGuardar reads and
     * modifies these entries on a background thread.
     */
    public List<BeanItemGeneral> pagos;
    /**
     * Built in ThreadGuardar.doInBackground. The print buttons that read it in onImprimir become
     * visible only after that point.
     */
    private CtasXCobrarPrint ticket;

    public Cobrar(){}
    /**
     * The bundle should carry an int "id_ctaxcob". Bundle.getInt returns 0 when the key is absent,
     * so no receivable row would match.
     */
    public static Cobrar newInstance(Bundle b){
        Cobrar f = new Cobrar();
        f.setArguments(b);

        return f;
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if(context instanceof AppCompatActivity) {
            this.context = (Activity_Frame) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The database opened here stays open for both queries below and is released at the
        // closeDatabase call after the payment types are loaded.
        View rootView = inflater.inflate(R.layout.frag_ctas_x_cobrar_cobrar, container, false);
        app = (App) getActivity().getApplication();
        cancelTransaction = false;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        id_ctaxcob = getArguments().getInt("id_ctaxcob");

        linearPagos = (LinearLayout) rootView.findViewById(R.id.linearPagos);
        rootView.findViewById(R.id.btnCerrar).setOnClickListener(this);
        ((TextView) rootView.findViewById(R.id.txtSigno1)).setText(app.SIGNO);
        ((TextView) rootView.findViewById(R.id.txtSigno2)).setText(app.SIGNO);
        ((TextView) rootView.findViewById(R.id.txtSigno3)).setText(app.SIGNO);
        ((TextView) rootView.findViewById(R.id.txtSigno4)).setText(app.SIGNO);
        ((TextView) rootView.findViewById(R.id.txtSigno5)).setText(app.SIGNO);
        ((TextView) rootView.findViewById(R.id.txtSigno6)).setText(app.SIGNO);

        linearComision = (LinearLayout) rootView.findViewById(R.id.linearComision);
        linearComision.setVisibility(View.GONE);
        lblComision = (TextView) rootView.findViewById(R.id.lblComision);
        txtComision = (TextView) rootView.findViewById(R.id.txtComision);

        // If no row matches, TOTAL keeps its default of 0.0, so the screen starts with nothing
        // owed.
        Cursor row = db.rawQuery("SELECT monto_deuda FROM tab_ctasxcobrar WHERE id_ctaxcob = " + id_ctaxcob, null);
        if(row.moveToFirst()){
            TOTAL = row.getDouble(row.getColumnIndexOrThrow("monto_deuda"));
        }
        row.close();

        ((TextView) rootView.findViewById(R.id.txtTotal)).setText(app.df.format(TOTAL));
        // The received field starts empty. setTecladoNum builds its content key by key.
        txtRecibido = (TextView) rootView.findViewById(R.id.txtRecibido);
        txtRecibido.setText("");
        txtSaldoRestante = (TextView) rootView.findViewById(R.id.txtSaldoRestante);
        txtSaldoRestante.setText(app.df.format(TOTAL));
        txtCambio = (TextView) rootView.findViewById(R.id.txtCambio);
        // The credit section of the shared layout is not used on this screen.
        rootView.findViewById(R.id.linearCredito).setVisibility(View.GONE);
        linearReferencia = (TableRow) rootView.findViewById(R.id.linearReferencia);
        // The reference row starts hidden. calcularPagos shows it for cheque, voucher and some
        // card cases.
        linearReferencia.setVisibility(View.GONE);
        txtReferencia = (EditText) rootView.findViewById(R.id.txtReferencia);
        txtReferencia.setText("");

        radiosFocus = (RadioGroup) rootView.findViewById(R.id.radiosFocus);
        // The radio group chooses whether keypad digits go to the amount or to the reference. It
        // is shown together with the reference row.
        radiosFocus.setVisibility(View.GONE);
        rdRecibido = (AppCompatRadioButton) rootView.findViewById(R.id.rdRecibido);
        rdReferencia = (AppCompatRadioButton) rootView.findViewById(R.id.rdReferencia);

        rootView.findViewById(R.id.btn1).setOnClickListener(this);
        rootView.findViewById(R.id.btn2).setOnClickListener(this);
        rootView.findViewById(R.id.btn3).setOnClickListener(this);
        rootView.findViewById(R.id.btn4).setOnClickListener(this);
        rootView.findViewById(R.id.btn5).setOnClickListener(this);
        rootView.findViewById(R.id.btn6).setOnClickListener(this);
        rootView.findViewById(R.id.btn7).setOnClickListener(this);
        rootView.findViewById(R.id.btn8).setOnClickListener(this);
        rootView.findViewById(R.id.btn9).setOnClickListener(this);
        rootView.findViewById(R.id.btn0).setOnClickListener(this);
        rootView.findViewById(R.id.btnPunto).setOnClickListener(this);
        rootView.findViewById(R.id.btnDelete).setOnClickListener(this);
        rootView.findViewById(R.id.btnAplicar).setOnClickListener(this);

        btnGuardar2 = (Button) rootView.findViewById(R.id.btnGuardar2);
        // INVISIBLE keeps the button's space in the layout. calcularPagos makes it visible once at
        // least one payment exists.
        btnGuardar2.setVisibility(View.INVISIBLE);
        btnGuardar2.setOnClickListener(this);

        ((TextView) rootView.findViewById(R.id.lblTotal)).setTextColor(Color.parseColor(app.beanUser.skincolor_usu));
        ((TextView) rootView.findViewById(R.id.txtTotal)).setTextColor(Color.parseColor(app.beanUser.skincolor_usu));
        ((TextView) rootView.findViewById(R.id.txtSigno1)).setTextColor(Color.parseColor(app.beanUser.skincolor_usu));
        lblComision.setTextColor(Color.parseColor(app.beanUser.skincolor_usu));
        txtComision.setTextColor(Color.parseColor(app.beanUser.skincolor_usu));
        ((TextView) rootView.findViewById(R.id.txtSigno6)).setTextColor(Color.parseColor(app.beanUser.skincolor_usu));
        txtSaldoRestante.setTextColor(Color.parseColor(app.beanUser.skincolor_usu));
        txtCambio.setTextColor(Color.parseColor(app.beanUser.skincolor_usu));

        pagos = new ArrayList<>();
        // The adapter receives the same pagos list instance, so notifyDataSetChanged after any
        // change to pagos refreshes the payment list.
        adapter = new ItemAdapterVtaPagos(this, pagos, app.df, app.df2, app.SIGNO);
        SwipeMenuRecyclerView recycler = rootView.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new VerticalSpaceItemDecoration(3));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        //Lista de los tipos de pagos
        List<BeanItemTpoPago> tposPagos = new ArrayList<>();
        ItemAdapterVtaTpoPagos adapterTposPagos = new ItemAdapterVtaTpoPagos(this, tposPagos);
        // The grid has four columns by default and three when DisplayManager reports a width of
        // exactly 1024.
        RecyclerView.LayoutManager tposPagosLayoutManager = new GridLayoutManager(getContext(), 4);
        DisplayManager metricsB = new DisplayManager(getActivity());
        if(metricsB.width == 1024){
            tposPagosLayoutManager = new GridLayoutManager(getContext(), 3);
        }

        recyclerTposPagos = (RecyclerView) rootView.findViewById(R.id.recyclerTposPagos);
        recyclerTposPagos.setAdapter(adapterTposPagos);
        // This linear manager is replaced two lines later, so only the grid manager is in effect.
        recyclerTposPagos.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerTposPagos.setLayoutManager(tposPagosLayoutManager);
        recyclerTposPagos.setItemAnimator(new SlideInUpAnimator());
        typePay = 0;

        // Types whose id_sinc is 5, and ids 4, 7 and 8, are left out of the selectable list.
        Cursor c = db.rawQuery("SELECT id_tpoPago, nom_tpoPago, porc_comision FROM tab_tpoPagos WHERE id_sinc <> 5", null);
        while (c.moveToNext()){
            if(c.getInt(0) != 4 && c.getInt(0) != 7 && c.getInt(0) != 8) {
                tposPagos.add(new BeanItemTpoPago(c.getInt(0), c.getString(1), c.getDouble(2)));
            }
        }
        c.close();
        // The connection opened at the start of onCreateView is released here, after both cursors
        // are closed.
        DatabaseManager.getInstance().closeDatabase();
        // get(0) throws IndexOutOfBoundsException if the query returned no usable types. Type 1 is
        // preselected only when it is the first row; otherwise typePay stays 0 until the user
        // picks a type.
        if(tposPagos.get(0).id_tpoPago == 1) {
            typePay = 1;
            tposPagos.get(0).isSelected = true;
        }
        adapter.notifyDataSetChanged();
        adapterTposPagos.notifyDataSetChanged();

        // The ticket area and the print and email buttons stay hidden until ThreadGuardar
        // finishes.
        linearBotones = (LinearLayout) rootView.findViewById(R.id.linearBotones);
        linearBotones.setVisibility(View.GONE);
        linearTeclado = (LinearLayout) rootView.findViewById(R.id.linearTeclado);
        linearTicket = (LinearLayout) rootView.findViewById(R.id.linearTicket);
        linearTicket.setVisibility(View.GONE);
        recycletTicket = (RecyclerView) rootView.findViewById(R.id.recycletTicket);
        recycletTicket.setLayoutManager(new LinearLayoutManager(getActivity()));
        btnImprimir = (Button) rootView.findViewById(R.id.btnImprimir);
        btnImprimir.setOnClickListener(this);
        btnImprimir.setVisibility(View.GONE);
        btnImprimirBT = (Button) rootView.findViewById(R.id.btnImprimirBT);
        btnImprimirBT.setOnClickListener(this);
        btnImprimirBT.setVisibility(View.GONE);
        btnEmail = (Button) rootView.findViewById(R.id.btnEmail);
        btnEmail.setOnClickListener(this);
        btnEmail.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the App instance so later calls use the current application object.
        app = (App) getActivity().getApplication();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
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
            case R.id.btnAplicar:
                setAgregar();
                break;
            case R.id.btnGuardar2:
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
        }
    }

    /**
     * Opens the email dialog for the saved folio only when Net.isOnline reports a connection;
     * offline, the tap does nothing.
     */
    private void setCorreo(){
        if(Net.isOnline(getContext())){
            new Dialog_Correo(this, folio_ped, id_empv, recycletTicket, 1).onCreate();
        }
    }

    private void setCancelar(){
        // After a completed save, closing returns to the sale view with visibleVenta(true). It
        // also opens the advertising activity when the first license field equals "trial",
        // ignoring case.
        if(isSellFinish){
            context.frag_venta.visibleVenta(true);
            if(app.getLicenciaTxt()[0].equalsIgnoreCase("trial"))
                startActivity(new Intent(getActivity(), Activity_Publicidad.class));
        }else{
            // Before a save, only the first card payment (id 3 or 9) in the list triggers a check
            // of the tarjeta_presencial and band_aevi_pays config flags.
            if(pagos.size() > 0){
                for (BeanItemGeneral p : pagos) {
                    if(p.id == 3 || p.id == 9){
                        boolean band_presencial = false, band_aevi_pays = false;
                        Cursor row = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT tarjeta_presencial, band_aevi_pays FROM tab_config", null);
                        if(row.moveToFirst()) {
                            band_presencial = row.getString(0).equalsIgnoreCase("s");
                            band_aevi_pays = row.getString(1).equalsIgnoreCase("s");
                        }
                        row.close();
                        DatabaseManager.getInstance().closeDatabase();
                        // When either flag is "s", ignoring case, the method asks for confirmation
                        // and returns without leaving the screen. Confirming only dismisses the
                        // dialog and sets cancelTransaction.
                        if(band_presencial || band_aevi_pays){
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(getString(R.string.desea_cancelar_el_abono_se_cancelara_la_transaccion_bancaria))
                                    .setConfirmText(getString(R.string.si))
                                    .setCancelText(getString(R.string.no))
                                    .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                            cancelTransaction = true;
                                        }
                                    })
                                    .show();
                            return;
                        }
                        break;
                    }
                }
            }
            // Reached when there are no payments, no card payment, or neither config flag is set;
            // leaves with visibleVenta(false).
            context.frag_venta.visibleVenta(false);
        }
    }

    /**
     * The position argument is stored as typePay and later compared with payment ids 1, 2, 3, 5
     * and 9. The reference, commission and focus widgets are reset before calcularPagos decides
     * which of them to show again.
     */
    public void setTypePago(int position, double commission){
        linearReferencia.setVisibility(View.GONE);
        txtReferencia.setVisibility(View.VISIBLE);
        txtReferencia.setText("");
        radiosFocus.setVisibility(View.GONE);
        linearComision.setVisibility(View.GONE);
        txtComision.setText("");
        typePay = position;
        mCommisionPercentage = commission;
        mCommissionTarjeta = 0.0;
        calcularPagos();
    }

    private void setTecladoNum(View v){
        String pay = "";
        // Digits go to the reference only while the reference row and field are both visible and
        // rdReferencia is checked. Otherwise they go to the received amount.
        if(linearReferencia.getVisibility() == View.VISIBLE && txtReferencia.getVisibility() == View.VISIBLE && rdReferencia.isChecked()){
            pay = txtReferencia.getText().toString();
            String now = ((Button) v).getText().toString();

            try {
                // Integer.parseInt succeeds only for digit labels. Any other label falls into the
                // catch, where a key whose label is empty clears the whole field rather than
                // removing one character.
                pay += Integer.parseInt(now);
            } catch (NumberFormatException nfe) {
                switch (now) {
                    case "":
                        pay = "";
                        break;
                }
            }

            // Caps the reference length per type: 8 for cheque, 9 for voucher and 4 for cards. For
            // example, with card reference "1234", pressing 5 gives "12345", which is longer than
            // 4, so the field keeps "1234". Other types never update the field.
            switch (typePay){
                case 2: if(pay.length() <= 8) txtReferencia.setText(pay); break;
                case 5: if(pay.length() <= 9) txtReferencia.setText(pay); break;
                case 3:
                case 9: if(pay.length() <= 4) txtReferencia.setText(pay); break;
            }
        }else{
            pay = txtRecibido.getText().toString();
            String now = ((Button) v).getText().toString();

            try {
                pay += Integer.parseInt(now);
            } catch (NumberFormatException nfe) {
                switch (now) {
                    // A second decimal point is ignored, so the amount can hold at most one.
                    case ".":
                        if(!pay.contains(".")){
                            pay += ".";
                        }
                        break;
                    case "":
                        pay = "";
                        break;
                }
            }

            // Keeps at most two decimals. For example, "12.34" plus key 5 gives "12.345"; the part
            // after the point is "345", three digits long, so the last character is dropped and
            // "12.34" is shown.
            String tofinal = pay;
            if(tofinal.contains(".")){
                if(tofinal.substring(tofinal.indexOf(".")).replace(".", "").length() > 2){
                    tofinal = tofinal.substring(0, tofinal.length() - 1);
                }
            }
            txtRecibido.requestFocus();
            txtRecibido.setText(tofinal);
        }
    }

    private void addPay(){
        // The balance is read from the formatted label after removing commas. For example,
        // "1,250.50" parses as 1250.50. This relies on app.df using commas only as grouping
        // separators.
        double saldo = Double.parseDouble(txtSaldoRestante.getText().toString().replace(",", ""));
        // Stops any new payment once the debt is fully covered.
        if(saldo == 0.0){
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.el_total_de_la_deuda_ya_fue_cubierto))
                    .show();
            return;
        }
        switch (typePay){
            // Cash may exceed the remaining balance, which produces change. A second cash amount
            // is merged into the existing cash entry instead of adding a new line, and both paths
            // end in calcularPagos.
            case 1:
                // setAgregar has already rejected an empty or dot-only amount, so this parse
                // receives at least one digit.
                double importe = Double.parseDouble(txtRecibido.getText().toString());
                boolean isExit = false;
                for (BeanItemGeneral p : pagos) {
                    if(typePay == p.id){
                        p.valor += importe;
                        isExit = true;
                        break;
                    }
                }
                if(!isExit){
                    pagos.add(new BeanItemGeneral(1, getString(R.string.efectivo), importe, " ", " ", " ", " ", " ", " ", " ", mCommisionPercentage, mCommissionTarjeta));
                    calcularPagos();
                    return;
                }
                break;
            case 2:
                double amount = Double.parseDouble(txtRecibido.getText().toString());
                // A cheque can't exceed the remaining balance, so cheques never produce change.
                if(amount > saldo){
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.imposible_pagar_con_un_cheque_mayor_a_la_restante))
                            .show();
                    return;
                }

                // A cheque is only accepted with a non-empty reference.
                if(txtReferencia.getText().toString().equals("")){
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.agrega_la_referencia_del_cheque))
                            .show();
                    return;
                }

                pagos.add(new BeanItemGeneral(2, getString(R.string.cheque), amount, txtReferencia.getText().toString(), " ", " ", " ", " ", " ", " ", mCommisionPercentage, mCommissionTarjeta));
                break;
            case 5:
                // validarVale writes the voucher's stored amount into txtRecibido, so the parsed
                // value comes from tab_devoluciones and not from the keypad.
                if(validarVale()){
                    double vale = Double.parseDouble(txtRecibido.getText().toString());
                    pagos.add(new BeanItemGeneral(5, getString(R.string.vale), vale, txtReferencia.getText().toString(), " ", " ", " ", " ", " ", " ", mCommisionPercentage, mCommissionTarjeta));
                }
                break;
            case 3:
            case 9:
                // Card amounts must not exceed the remaining balance, and the reference must be
                // exactly four digits.
                double tarjeta = Double.parseDouble(txtRecibido.getText().toString());
                if(tarjeta > saldo){
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.imposible_cargar_a_la_tarjeta_una_cantidad_mayor_a_la_restante))
                            .show();
                    return;
                }

                if(txtReferencia.getText().toString().length() != 4){
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.agrega_los_ultimos_cuatro_digitos_de_la_tarjeta))
                            .show();
                    return;
                }

                // The flag is compared case-sensitively with "s". When it is set, no card entry is
                // added here, but calcularPagos still runs and clears the inputs.
                boolean band_aevi_pays = false;
                Cursor row = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT band_aevi_pays FROM tab_config", null);
                if(row.moveToFirst()) {
                    band_aevi_pays = row.getString(0).equals("s");
                }
                row.close();
                DatabaseManager.getInstance().closeDatabase();

                if(!band_aevi_pays){
                    if(typePay == 3)
                        pagos.add(new BeanItemGeneral(3, getString(R.string.tarjeta_de_credito), tarjeta, txtReferencia.getText().toString(), " ", " ", " ", " ", " ", " ", mCommisionPercentage, mCommissionTarjeta));
                    else
                        pagos.add(new BeanItemGeneral(9, getString(R.string.tarjeta_de_debito), tarjeta, txtReferencia.getText().toString(), " ", " ", " ", " ", " ", " ", mCommisionPercentage, mCommissionTarjeta));
                }
                break;
        }

        calcularPagos();
    }

    /**
     * Sums every payment and splits the result into remaining balance and change. For example,
     * with TOTAL 500 and payments of 300 cash and 250 card, the sum is 550, so the remaining
     * balance shows 0.00 and the change 50.00. The payment types are then hidden because the debt
     * is covered.
     */
    public void calcularPagos(){
        double importe = 0.0;
        for (BeanItemGeneral p : pagos) {
            importe += p.valor;
        }

        if(importe < TOTAL){
            txtSaldoRestante.setText(app.df.format(TOTAL - importe));
            txtCambio.setText("0.00");
            recyclerTposPagos.setVisibility(View.VISIBLE);
        }else{
            txtSaldoRestante.setText("0.00");
            txtCambio.setText(app.df.format(importe - TOTAL));
            recyclerTposPagos.setVisibility(View.GONE);
            linearReferencia.setVisibility(View.GONE);
        }

        // Parsed from the label after removing commas, so CAMBIO equals the displayed, formatted
        // change.
        CAMBIO = Double.parseDouble(txtCambio.getText().toString().replace(",", ""));

        // Inputs are cleared on every recalculation; the switch below may then prefill them for
        // the selected type.
        txtRecibido.setText("");
        txtReferencia.setText("");
        adapter.notifyDataSetChanged();

        double saldo = Double.parseDouble(txtSaldoRestante.getText().toString().replace(",", ""));
        switch (typePay){
            // For cheques the remaining balance is prefilled as the amount, and focus moves to the
            // reference with rdReferencia checked so keypad digits go there.
            case 2:
                if(saldo > 0.0) {
                    txtRecibido.setText(txtSaldoRestante.getText().toString().replace(",", ""));
                    linearReferencia.setVisibility(View.VISIBLE);
                    txtReferencia.setVisibility(View.VISIBLE);
                    txtReferencia.requestFocus();
                    radiosFocus.setVisibility(View.VISIBLE);
                    rdReferencia.setChecked(true);
                }
                break;
            case 3:
            case 9:
                // For cards the remaining balance is prefilled. The commission label names credit
                // for id 3 and debit otherwise.
                if(saldo > 0.0) txtRecibido.setText(txtSaldoRestante.getText().toString().replace(",", ""));
                if(mCommisionPercentage > 0.0){
                    linearComision.setVisibility(View.VISIBLE);
                    if(typePay == 3) lblComision.setText(getString(R.string.comision_por_tarjeta_credito));
                    else lblComision.setText(getString(R.string.comision_por_tarjeta_de_debito));
                }
                Cursor row = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT tarjeta_presencial FROM tab_config", null);
                if(row.moveToFirst()) {
                    // Manual entry of the last four card digits is offered only when
                    // tarjeta_presencial is "n" and a balance remains.
                    if(row.getString(0).equals("n") && saldo > 0.0) {
                        linearReferencia.setVisibility(View.VISIBLE);
                        txtReferencia.setVisibility(View.VISIBLE);
                        txtReferencia.requestFocus();
                        radiosFocus.setVisibility(View.VISIBLE);
                        rdReferencia.setChecked(true);
                    }
                }
                row.close();
                DatabaseManager.getInstance().closeDatabase();
                break;
            case 5:
                // For vouchers only the reference is shown; the amount comes from validarVale.
                if(saldo > 0.0){
                    linearReferencia.setVisibility(View.VISIBLE);
                    txtReferencia.setVisibility(View.VISIBLE);
                    txtReferencia.requestFocus();
                }
                break;
        }

        // btnAplicar disappears once the payments cover TOTAL. The save button appears as soon as
        // one payment exists.
        getView().findViewById(R.id.btnAplicar).setVisibility(View.VISIBLE);
        if(pagos.size() >= 1){
            if(importe >= TOTAL){
                getView().findViewById(R.id.btnAplicar).setVisibility(View.GONE);
            }
            btnGuardar2.setVisibility(View.VISIBLE);
        }else {
            btnGuardar2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns false, after showing an error, when the reference is not in tab_devoluciones, when
     * band_usado is "s", or when any payment already in pagos has the same reference, ignoring
     * case. On success it writes the voucher amount into txtRecibido for addPay to parse.
     */
    private boolean validarVale(){
        String ref = txtReferencia.getText().toString();
        String band_usado = ""; double importe_vale = 0.0; boolean existe = false;
        // The reference is passed as a bound argument rather than concatenated into the SQL.
        Cursor row = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT band_usado, importe_vale FROM tab_devoluciones WHERE ref_vale = ?", new String[]{ref});
        if(row.moveToFirst()){
            band_usado = row.getString(row.getColumnIndexOrThrow("band_usado"));
            importe_vale = row.getDouble(row.getColumnIndexOrThrow("importe_vale"));
            existe = true;
        }
        row.close();
        DatabaseManager.getInstance().closeDatabase();

        if(!existe){
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.la_referencia_del_vale_no_existe))
                    .show();
            row.close();
            return false;
        }

        if(band_usado.equalsIgnoreCase("s")){
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.el_vale_ya_fue_utilizado))
                    .show();
            row.close();
            return false;
        }

        for (BeanItemGeneral p: pagos) {
            if(p.referencia.equalsIgnoreCase(ref)){
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.el_vale_ya_fue_utilizado))
                        .show();
                row.close();
                return false;
            }
        }

        // String.valueOf on a double always includes a decimal part. For example, 150 becomes
        // "150.0", which Double.parseDouble reads back unchanged.
        txtRecibido.setText(String.valueOf(importe_vale));

        return true;
    }

    /**
     * Checks the common preconditions, then sends each payment type to addPay or to its own
     * checks.
     */
    private void setAgregar(){
        if(typePay == 0){
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.seleccione_el_tipo_de_pago))
                    .show();
            return;
        }

        // Vouchers are exempt because their amount is read from the database. The check treats an
        // input of only "." as empty, since removing the dots leaves "".
        if(typePay != 5){
            if(txtRecibido.getText().toString().trim().replace(".", "").equals("")){
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.agrega_el_importe_recibido))
                        .show();
                return;
            }
        }

        switch (typePay){
            // Cash falls through to the cheque case, so both go straight to addPay.
            case 1: // Pago en efectivo | Se agregar "directo" a la lista sin validaciones
            case 2: addPay(); break; //Pago con cheque
            case 5: //Pago con Vales
                if(txtReferencia.getText().toString().equals("")) {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.agrega_la_referencia_del_vale))
                            .show();
                    return;
                }
                addPay();
                break;
            case 3: //Cobro con tarjeta de crédito
            case 9: //Cobro con tarjeta de debito
                // When the reference row is visible, the card is entered manually and addPay
                // performs the full validation.
                if(linearReferencia.getVisibility() == View.VISIBLE){
                    addPay();
                    return;
                }

                // On this path no entry is added to pagos. The amount is checked against the
                // balance and only folio_ped is loaded.
                double amount = Double.parseDouble(txtRecibido.getText().toString());
                double saldo = Double.parseDouble(txtSaldoRestante.getText().toString().replace(",", ""));
                if(amount > saldo){
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.imposible_cargar_a_la_tarjeta_una_cantidad_mayor_a_la_restante))
                            .show();
                    return;
                }

                Cursor row = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT id_ped, folio_ped, id_empv, monto_deuda FROM tab_ctasxcobrar WHERE id_ctaxcob = "+id_ctaxcob, null);
                if(row.moveToFirst()){
                    folio_ped = row.getString(row.getColumnIndexOrThrow("folio_ped"));
                }
                row.close();
                DatabaseManager.getInstance().closeDatabase();
                break;
        }
    }

    /**
     * Asks for confirmation, then disables btnGuardar2 so a second tap can't start another save
     * while one runs. onPostExecute enables it again.
     */
    private void onGuardar(){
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
                        btnGuardar2.setEnabled(false);
                        // Runs on the shared thread-pool executor instead of the default serial
                        // one.
                        new ThreadGuardar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                })
                .show();
    }

    /**
     * tipoImpresion is 1 for btnImprimir and 2 for btnImprimirBT. The cash drawer flag is set to
     * false for these reprints.
     */
    private void onImprimir(int tipoImpresion){
        PrintUtils p = new PrintUtils(context);
        p.strFolio = "";
        p.ticket2 = ticket.ticket2;
        p.ticket3 = ticket.ticket3;
        p.cashBoxOpen = false;
        p.setImprimirClick(getContext(), tipoImpresion);
    }

    /**
     * A non-static inner AsyncTask keeps a reference to the fragment, which is why the
     * StaticFieldLeak lint warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean>{

        /**
         * Set to true when any saved payment is a card payment (id 3 or 9).
         */
        private boolean band_tarjeta;
        private LoadingDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.guardando_abono));
            mLoadingDialog.show();
            band_tarjeta = false;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // One connection serves all reads and writes of the save and is released after the
            // folio update.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // The first detail id comes from DBUtils.ObtenerMaxID. Each inserted row takes the
            // next value, and the ticket query later selects every row with an id at or above this
            // one.
            int id = DBUtils.ObtenerMaxID(db, "tab_detCtasXCobrar", "id_detctasxcob");
            // License and branch default to 1 when tab_config has no row.
            int id_sucursal = 1, id_lic = 1;
            double total = 0.0, monto_deuda = 0.0, credito_actual = 0.0;
            int id_ped = 0;
            Cursor c = db.rawQuery("SELECT id_lic, id_sucursal FROM tab_config", null);
            if(c.moveToFirst()){
                id_lic = c.getInt(0);
                id_sucursal = c.getInt(1);
            }
            c.close();

            // The debt is read again here instead of using TOTAL, and is then carried forward
            // payment by payment through monto_deuda.
            Cursor row = db.rawQuery("SELECT id_ped, folio_ped, id_empv, monto_deuda FROM tab_ctasxcobrar WHERE id_ctaxcob = "+id_ctaxcob, null);
            if(row.moveToFirst()){
                id_ped = row.getInt(row.getColumnIndexOrThrow("id_ped"));
                folio_ped = row.getString(row.getColumnIndexOrThrow("folio_ped"));
                id_empv = row.getInt(row.getColumnIndexOrThrow("id_empv"));
                monto_deuda = row.getDouble(row.getColumnIndexOrThrow("monto_deuda"));
            }
            row.close();

            Cursor rowC = db.rawQuery("SELECT credito_disponible_empv FROM tab_empv WHERE id_empv = "+ id_empv, null);
            if(rowC.moveToFirst()){
                credito_actual = rowC.getDouble(rowC.getColumnIndexOrThrow("credito_disponible_empv"));
            }
            rowC.close();

            Cursor rowFolio = db.rawQuery("SELECT max_folio_abono FROM tab_config", null);
            if(rowFolio.moveToFirst()){
                int max_folio_abono = rowFolio.getInt(0);
                folio_abono = BeanVenta.getFolioPed(max_folio_abono + 1);
            }
            rowFolio.close();

            String date = FechaManager.getdate();
            SQLiteStatement row_insert;
            int id_det = id;
            // Payments are applied in list order, and each one lowers the debt left by the
            // previous one.
            for (BeanItemGeneral p : pagos) {
                if(p.id == 3 || p.id == 9) band_tarjeta = true;

                // Cash is reduced by the change, so the stored value is what actually stayed. For
                // example, debt 500, a 200 card payment, then 350 cash with CAMBIO 50: the card
                // leaves 300, the cash becomes 300 and leaves 0.
                if(p.id == 1 && CAMBIO > 0.0) p.valor = app.setFormatNumber(p.valor - CAMBIO);
                // Rounded through app.df, then parsed after removing commas, so the stored balance
                // matches the displayed precision.
                total = Double.parseDouble(app.df.format(monto_deuda - p.valor).replace(",", ""));

                // An overpayment is capped at the remaining debt, and the balance never goes below
                // zero.
                if(total < 0.0) {
                    p.valor = monto_deuda;
                    total = 0.0;
                }

                // The 26 placeholders match the 26 listed columns, in the order of the bind calls
                // below.
                String q = "INSERT INTO tab_detCtasXCobrar" +
                        "(id_detctasxcob, id_lic, id_sucursal, id_ctaxcob, id_ped, folio_ped, id_usu, id_empv, folio_abono, fecha_abono, " +
                        "id_tpoPago, total_abono, cambio_pago, porc_comision, comision_tarjeta, saldo_anterior, saldo_actual, ref_pago, " +
                        "num_operacion_mit, autorizacion_mit, fecha_mit, hora_mit, number_tarjeta_mit, cC_type_mit, id_sinc, fecha_sinc) " +
                        "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                row_insert = db.compileStatement(q);
                row_insert.bindLong(1, id_det);
                row_insert.bindLong(2, id_lic); //id_lic - Licencia
                row_insert.bindLong(3, id_sucursal); //id_sucursal
                row_insert.bindLong(4, id_ctaxcob);
                row_insert.bindLong(5, id_ped);
                row_insert.bindString(6, folio_ped);
                row_insert.bindLong(7, app.beanUser.id_usu);
                row_insert.bindLong(8, id_empv);
                row_insert.bindString(9, folio_abono);
                row_insert.bindString(10, date);
                row_insert.bindLong(11, p.id);
                // For cash with change, total_abono is TOTAL minus all non-cash payments and
                // cambio_pago holds CAMBIO. With TOTAL 500, 200 by card and 350 cash, other is
                // 200, so the row stores 300 with change 50.
                if(p.id == 1 && CAMBIO > 0.0) {
                    double other = 0.0;
                    for (BeanItemGeneral g : pagos) {
                        if (g.id != 1) {
                            other += g.valor;
                        }
                    }
                    row_insert.bindDouble(12, app.setFormatNumber(TOTAL - other));
                    row_insert.bindDouble(13, CAMBIO);
                }else {
                    row_insert.bindDouble(12, p.valor);
                    row_insert.bindDouble(13, 0.0);
                }
                row_insert.bindDouble(14, p.porc_comision);
                row_insert.bindDouble(15, p.comision_tarjeta);
                row_insert.bindDouble(16, monto_deuda);
                row_insert.bindDouble(17, total);
                // SQLiteProgram.bindString throws on null. Entries created on this screen fill
                // these fields with " " or with the typed reference.
                row_insert.bindString(18, p.referencia);
                row_insert.bindString(19, p.num_operacion);
                row_insert.bindString(20, p.autorizacion);
                row_insert.bindString(21, p.fecha_mit);
                row_insert.bindString(22, p.hora_mit);
                row_insert.bindString(23, p.number_tarjeta_mit);
                row_insert.bindString(24, p.cC_type_mit);
                row_insert.bindLong(25, 1); //id_sinc
                row_insert.bindString(26, date); //fecha_sinc
                row_insert.execute();
                row_insert.close();
                id_det++;

                // The balance is rewritten after every payment, so after the loop the row holds
                // the final remaining debt.
                db.execSQL("UPDATE tab_ctasxcobrar SET monto_deuda = "+ total + ", id_sinc = 1, fecha_sinc = DATETIME('" + date + "') WHERE id_ctaxcob = " + id_ctaxcob);

                // The customer's available credit grows by the amount actually applied, which is
                // after the change deduction and the cap.
                credito_actual += p.valor; //Sumar el pago al credito
                credito_actual = app.setFormatNumber(credito_actual);
                db.execSQL("UPDATE tab_empv SET credito_disponible_empv = " + credito_actual + " WHERE id_empv = " + id_empv);

                // Voucher payments mark their voucher as used and link it to this order.
                if(p.id == 5){
                    row_insert = db.compileStatement("UPDATE tab_devoluciones SET band_usado = ?, id_ped_usado = ?, folio_ped_usado = ?, fecha_usado = ? WHERE ref_vale = ?");
                    row_insert.bindString(1, "s"); //band_usado
                    row_insert.bindLong(2, id_ped); //id_ped_usado
                    row_insert.bindString(3, folio_ped); //folio_ped_usado
                    row_insert.bindString(4, date); //fecha_usado
                    row_insert.bindString(5, p.referencia);
                    row_insert.execute();
                    row_insert.close();
                }

                // Carries the new balance into the next iteration as the saldo_anterior of the
                // next row.
                monto_deuda = total;
            }

            // Persists the folio used so the next save continues from it.
            db.execSQL("UPDATE tab_config SET max_folio_abono = " + Long.parseLong(folio_abono) + ", id_sinc = 1");
            DatabaseManager.getInstance().closeDatabase();
            app.updateFechaAsistencia();

            // Each value from app.getConfigs is sent to onProgressUpdate, where 2, 3 and 5 reveal
            // the print, Bluetooth print and email buttons.
            for (int i : app.getConfigs()) {
                publishProgress(i);
            }

            // The ticket covers all detail rows from the first id written by this save.
            String qTicket = "WHERE id_detctasxcob >= " + id;
            ticket = new CtasXCobrarPrint(getContext(), app.df, app.SIGNO, id_empv, 2, qTicket, folio_abono);
            // Progress code 1 attaches the ticket adapter on the UI thread, because RecyclerView
            // must not be touched from doInBackground.
            publishProgress(1);

            // Returns true unconditionally. onPostExecute doesn't inspect the result.
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            switch (values[0]){
                case 1:
                    recycletTicket.setAdapter(ticket.adapter);
                    break;
                case 2:
                    btnImprimir.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    btnImprimirBT.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    btnEmail.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            mLoadingDialog.dismiss();
            linearPagos.setVisibility(View.GONE);
            linearTeclado.setVisibility(View.GONE);
            linearTicket.setVisibility(View.VISIBLE);
            linearBotones.setVisibility(View.VISIBLE);
            recyclerTposPagos.setVisibility(View.GONE);
            btnGuardar2.setEnabled(true);
            btnGuardar2.setVisibility(View.INVISIBLE);

            PrintUtils p = new PrintUtils(context);
            p.strFolio = "";
            p.ticket2 = ticket.ticket2;
            p.ticket3 = ticket.ticket3;
            // Hands the saved ticket texts to PrintUtils.verificarImpresionAlCobrar right after
            // the save.
            p.verificarImpresionAlCobrar(true);

            new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(getString(R.string.abono_guardado_con_exito))
                    .setConfirmText(getString(R.string.continuar))
                    .setConfirmClickListener(sDialog -> {
                        sDialog.dismissWithAnimation();
                        // Until this confirmation, btnCerrar still runs the unfinished-payment
                        // path in setCancelar.
                        isSellFinish = true;
                    })
                    .show();
        }
    }
}
