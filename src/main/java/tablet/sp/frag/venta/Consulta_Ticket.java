/*
 * Implements the sale-ticket lookup screen: a search finds sales either by ticket number or by a
 * date range plus customer name, and selecting a result loads that ticket's detail and its action
 * buttons. ThreadBuscar builds a SQL filter from the form on the main thread, queries tab_pedidos
 * in the background and copies the rows into the shared items list. In cloud mode it can start a
 * ThreadSincro download when a ticket is not found locally. ThreadBuscarTicket builds the
 * TicketPrint for the selected row in the background and posts numeric progress codes that reveal
 * the print, invoice, cancel-invoice, email and returns buttons. Those actions read the
 * selected-row fields id_ped, id_lic, folio_ped and id_empv, so a row has to be selected before
 * any of them runs.
 */
package tablet.sp.frag.venta;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterVentaTicketConsulta;
import tablet.sp.bean.BeanItemTicketConsulta;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.dialogs.Dialog_Buscar_Cliente;
import tablet.sp.dialogs.Dialog_Correo;
import tablet.sp.facturacion.Dialog_Facturacion;
import tablet.sp.facturacion.Dialog_Facturacion_Peru;
import tablet.sp.facturacion.Dialog_Facturacion_Peru_Cancelacion;
import tablet.sp.net.Net;
import tablet.sp.net.ThreadSincro;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.RestApi;
import tablet.sp.net.retrofit.restmodel.GetRecords;
import tablet.sp.net.retrofit.restmodel.model.GetValidarTicketFacturado;
import tablet.sp.print.PrintUtils;
import tablet.sp.print.tickets.TicketPrint;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.RecyclerItemClickListener;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The fragment is its own listener for the two search-mode radio buttons, for every clickable
 * view, and for the date picker. Each callback switches on the view id, or on which date field
 * opened the picker.
 */
public class Consulta_Ticket extends Fragment
        implements CompoundButton.OnCheckedChangeListener, View.OnClickListener,
        DatePickerDialog.OnDateSetListener {

    /**
     * Holds the customer-name filter that ThreadBuscar puts into the LIKE clause in date mode.
     * Unlike the other views it is public.
     */
    public EditText txtCliente;

    private App app;
    /**
     * Host activity, stored in onAttach. It is used for string lookups, alert dialogs, the online
     * check, ThreadSincro and PrintUtils.
     */
    private Activity_Frame context;
    /**
     * Built in ThreadBuscarTicket.doInBackground for the selected row. Its adapter fills
     * recycletTicket, and onImprimir reads its ticket2 and ticket3 parts.
     */
    private TicketPrint ticket;

    private AppCompatRadioButton rdTicket;
    private EditText txtTicket, txtFechaIni, txtFechaFin;

    /**
     * Backing list for the results adapter. It is only cleared or refilled on the main thread, in
     * ThreadBuscar.onPreExecute and onProgressUpdate.
     */
    private List<BeanItemTicketConsulta> items;
    private ItemAdapterVentaTicketConsulta adapter;
    /**
     * Column code of the last header click: 52 ticket, 53 customer, 54 amount, 55 date, 73 invoice
     * series. It starts at 0, and ThreadBuscar maps 0 to the default date ordering.
     */
    private short LAST_ORDER;
    /**
     * Sort direction that ThreadBuscar appends after ORDER BY. It is toggled or reset by
     * setViewFilter.
     */
    private short LAST_BY = Constants.ASC;

    /**
     * Start (1) and end (2) dates of the range. Months are zero-based as in Calendar and the
     * picker, and 1 is added only when a month is shown, so month 0 is displayed as 1.
     */
    private int anio1, mes1, dia1, anio2, mes2, dia2;
    /**
     * Tells onDateSet which field the picker result belongs to: 1 for the start date, 2 for the
     * end date.
     */
    private int selectedFecha;
    private RecyclerView recycletTicket;

    /**
     * Identify the selected result row. They are set in setBuscarTicketDetalle, and the detail,
     * print, email, invoice and returns actions all read them. Until a row is picked they hold 0
     * or null.
     */
    private int id_ped, id_lic, id_empv;
    private String folio_ped;

    /**
     * Attaches an empty argument bundle, so getArguments() returns a bundle and not null.
     */
    public static Consulta_Ticket newInstance() {
        Consulta_Ticket f = new Consulta_Ticket();
        f.setArguments(new Bundle());
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host only when it is an AppCompatActivity. Otherwise context stays null.
        if (context instanceof AppCompatActivity) {
            this.context = (Activity_Frame) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.frag_venta_consulta_ticket, container, false);

        // Session data on the application object (user skin colour and shared formatters) is used
        // throughout the fragment.
        app = (App) getActivity().getApplication();

        rdTicket = v.findViewById(R.id.rdTicket);
        rdTicket.setOnCheckedChangeListener(this);
        AppCompatRadioButton rdFecha = v.findViewById(R.id.rdFecha);
        rdFecha.setOnCheckedChangeListener(this);
        txtTicket = v.findViewById(R.id.txtTicket);
        txtTicket.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                setBuscar();
                return true;
            }
        });

        // Every header and column label is painted with the user's skin colour, parsed from its
        // colour string.
        v.findViewById(R.id.linearCab).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblTicketCta).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblFacturaPeru).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblClienteCta).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblCantidad).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblFecha).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        // The invoice-series column starts hidden and is shown further down only when the session
        // country id is 3.
        v.findViewById(R.id.lblFacturaPeru).setVisibility(View.GONE);
        txtCliente = v.findViewById(R.id.txtCliente);
        txtFechaIni = v.findViewById(R.id.txtFechaIni);
        txtFechaFin = v.findViewById(R.id.txtFechaFin);
        v.findViewById(R.id.lblFechaIni).setOnClickListener(this);
        txtFechaIni.setOnClickListener(this);
        v.findViewById(R.id.lblFechaFin).setOnClickListener(this);
        txtFechaFin.setOnClickListener(this);
        v.findViewById(R.id.lblCliente).setOnClickListener(this);
        txtCliente.setOnClickListener(this);
        // Initial layout is ticket mode: the customer picker and the date range stay hidden until
        // rdFecha is checked.
        v.findViewById(R.id.lblCliente).setVisibility(View.GONE);
        v.findViewById(R.id.linearFecha).setVisibility(View.GONE);

        v.findViewById(R.id.lblTicketCta).setOnClickListener(this);
        v.findViewById(R.id.lblFacturaPeru).setOnClickListener(this);
        v.findViewById(R.id.lblClienteCta).setOnClickListener(this);
        v.findViewById(R.id.lblCantidad).setOnClickListener(this);
        v.findViewById(R.id.lblFecha).setOnClickListener(this);

        // The result list, the detail panel and every action button stay hidden until a search
        // returns rows and a row is selected. ThreadBuscarTicket reveals them one at a time.
        v.findViewById(R.id.linearTickets).setVisibility(View.GONE);
        v.findViewById(R.id.btnDevoluciones).setVisibility(View.INVISIBLE);
        v.findViewById(R.id.btnImprimir).setVisibility(View.INVISIBLE);
        v.findViewById(R.id.btnImprimirBT).setVisibility(View.INVISIBLE);
        v.findViewById(R.id.btnEmail).setVisibility(View.INVISIBLE);
        v.findViewById(R.id.btnFacturacion).setVisibility(View.INVISIBLE);
        v.findViewById(R.id.linearTicket).setVisibility(View.INVISIBLE);

        v.findViewById(R.id.btnBuscar).setOnClickListener(this);
        v.findViewById(R.id.btnDevoluciones).setOnClickListener(this);
        v.findViewById(R.id.btnImprimir).setOnClickListener(this);
        v.findViewById(R.id.btnImprimirBT).setOnClickListener(this);
        v.findViewById(R.id.btnEmail).setOnClickListener(this);
        v.findViewById(R.id.btnFacturacion).setOnClickListener(this);
        v.findViewById(R.id.imgCerrar).setOnClickListener(this);
        v.findViewById(R.id.btnFacturacionCancelacion).setOnClickListener(this);

        // Both ends of the range default to today, so a date search run without touching the
        // pickers covers the current day only.
        Calendar now = Calendar.getInstance();
        dia1 = dia2 = now.get(Calendar.DAY_OF_MONTH);
        mes1 = mes2 = now.get(Calendar.MONTH);
        anio1 = anio2 = now.get(Calendar.YEAR);

        // The text fields use day/month/year separated by slashes. ThreadBuscar later splits this
        // format on "/" to build SQL datetimes, so any change here must be matched there.
        txtFechaIni.setText(app.df3.format(dia1) + "/" + app.df3.format((mes1 + 1)) + "/" + app.df3.format(anio1));
        txtFechaFin.setText(app.df3.format(dia2) + "/" + app.df3.format((mes2 + 1)) + "/" + app.df3.format(anio2));

        if (SessionManager.getInstance().getIdPais() == 3) {
            v.findViewById(R.id.lblFacturaPeru).setVisibility(View.VISIBLE);
        }

        items = new ArrayList<BeanItemTicketConsulta>();
        // The adapter receives the country id, which it presumably uses to lay out the
        // invoice-series column. It shares the items list with this fragment, so it has to be
        // notified after each change.
        adapter = new ItemAdapterVentaTicketConsulta(getActivity(), items, SessionManager.getInstance().getIdPais());
        RecyclerView recycler = v.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tapping a result row loads that ticket's detail. Long presses are ignored.
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setBuscarTicketDetalle(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        // Shows the lines of the selected ticket. Its adapter is the one TicketPrint builds, set
        // in ThreadBuscarTicket on progress code 1.
        recycletTicket = v.findViewById(R.id.recycletTicket);
        recycletTicket.setLayoutManager(new LinearLayoutManager(getActivity()));

        return v;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Acts only on the checked event, so the button being unchecked causes no work. Both modes
        // hide the result list until the next search fills it again.
        switch (buttonView.getId()) {
            case R.id.rdFecha:
                if (isChecked) {
                    getView().findViewById(R.id.lblTicket).setVisibility(View.GONE);
                    getView().findViewById(R.id.lblCliente).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.linearTickets).setVisibility(View.GONE);
                    getView().findViewById(R.id.linearFecha).setVisibility(View.VISIBLE);
                }
                break;

            case R.id.rdTicket:
                if (isChecked) {
                    getView().findViewById(R.id.lblTicket).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.lblCliente).setVisibility(View.GONE);
                    getView().findViewById(R.id.linearTickets).setVisibility(View.GONE);
                    getView().findViewById(R.id.linearFecha).setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The header labels map to the sort codes that ThreadBuscar turns
        // into ORDER BY clauses.
        switch (v.getId()) {
            case R.id.imgCerrar:
                ((Activity_Frame) getActivity()).displayView(0);
                break;

            case R.id.btnBuscar:
                setBuscar();
                break;

            case R.id.btnDevoluciones:
                setDevolucion();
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

            case R.id.btnFacturacionCancelacion:
                setCancelarFacturacion();
                break;

            case R.id.lblTicketCta:
                // These codes must match the cases in onFilterOrder and in ThreadBuscar's ORDER BY
                // switch. An unknown code sorts by date.
                onFilterOrder((short) 52);
                break;

            case R.id.lblClienteCta:
                onFilterOrder((short) 53);
                break;

            case R.id.lblCantidad:
                onFilterOrder((short) 54);
                break;

            case R.id.lblFecha:
                onFilterOrder((short) 55);
                break;

            case R.id.lblFacturaPeru:
                onFilterOrder((short) 73);
                break;

            case R.id.lblCliente:
            case R.id.txtCliente:
                new Dialog_Buscar_Cliente(this, (short) 3, app.beanUser.skincolor_usu).onCreate();
                break;

            case R.id.lblFechaIni:
            case R.id.txtFechaIni:
                selectedFecha = 1;
                // Opens the picker on the date currently stored for that end of the range, not on
                // today.
                DatePickerDialog.newInstance(this, anio1, mes1, dia1).show(getActivity().getSupportFragmentManager(), "");
                break;

            case R.id.lblFechaFin:
            case R.id.txtFechaFin:
                selectedFecha = 2;
                DatePickerDialog.newInstance(this, anio2, mes2, dia2).show(getActivity().getSupportFragmentManager(), "");
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so 1 is added for display, and the raw value is stored so the
        // picker can reopen on it.
        String date = app.df3.format(dayOfMonth) + "/" + app.df3.format((monthOfYear + 1)) + "/" + app.df3.format(year);

        if (selectedFecha == 1) {
            dia1 = dayOfMonth;
            mes1 = monthOfYear;
            anio1 = year;
            txtFechaIni.setText(date);
        } else if (selectedFecha == 2) {
            dia2 = dayOfMonth;
            mes2 = monthOfYear;
            anio2 = year;
            txtFechaFin.setText(date);
        }
    }

    /**
     * Copies the tapped row's ids into the selection fields first, because ThreadBuscarTicket and
     * every action button read those fields and not the row.
     */
    private void setBuscarTicketDetalle(int position) {
        id_ped = items.get(position).id_ped;
        id_lic = items.get(position).id_lic;
        folio_ped = items.get(position).folio_ped;
        id_empv = items.get(position).id_empv;

        // Highlights the chosen row and redraws the list before the detail starts loading.
        adapter.selectedItem(position);
        adapter.notifyDataSetChanged();

        new ThreadBuscarTicket().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Clears the sort arrow from all five headers, so only the header just clicked shows one after
     * setViewFilter runs.
     */
    private void onFilterOrder(short order) {
        ((TextView) getView().findViewById(R.id.lblTicketCta)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblFacturaPeru)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblClienteCta)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblCantidad)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblFecha)).setCompoundDrawables(null, null, null, null);

        switch (order) {
            case 52:
                setViewFilter((TextView) getView().findViewById(R.id.lblTicketCta), order);
                break;

            case 53:
                setViewFilter((TextView) getView().findViewById(R.id.lblClienteCta), order);
                break;

            case 54:
                setViewFilter((TextView) getView().findViewById(R.id.lblCantidad), order);
                break;

            case 55:
                setViewFilter((TextView) getView().findViewById(R.id.lblFecha), order);
                break;

            case 73:
                setViewFilter((TextView) getView().findViewById(R.id.lblFacturaPeru), order);
                break;
        }

        // Stored only after setViewFilter, because setViewFilter compares the new code against the
        // previous one to decide whether to toggle.
        LAST_ORDER = order;

        // Re-runs the search with the new ordering. This bypasses the empty-ticket check in
        // setBuscar.
        executeBuscar();
    }

    /**
     * Clicking the same header again flips the direction, and clicking a new header starts at
     * ascending. For example, the ticket header clicked twice goes ascending with a down arrow,
     * then descending with an up arrow. A third click returns to ascending.
     */
    private void setViewFilter(TextView v, int order) {
        if (LAST_ORDER == order) {
            if (LAST_BY == Constants.ASC) {
                LAST_BY = Constants.DESC;
                v.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_up_float, 0, 0, 0);
            } else {
                LAST_BY = Constants.ASC;
                v.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
            }
        } else {
            LAST_BY = Constants.ASC;
            v.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
        }
    }

    /**
     * In ticket mode an empty or blank number shows an error on the field and does not search.
     * Date mode has no validation.
     */
    private void setBuscar() {
        txtTicket.setError(null);

        if (rdTicket.isChecked() && txtTicket.getText().toString().trim().equals("")) {
            txtTicket.setError(getString(R.string.ingrese_un_numero_de_ticket));
            txtTicket.requestFocus();

        } else {
            executeBuscar();
        }
    }

    public void executeBuscar() {
        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Opens the email dialog for the selected ticket only when online. Offline the tap has no
     * effect.
     */
    private void setCorreo() {
        if (Net.isOnline(getContext())) {
            new Dialog_Correo(this, folio_ped, id_empv, recycletTicket, 1).onCreate();
        }
    }

    /**
     * Checks the local invoiced flag of the selected sale first. In cloud mode it then asks the
     * server whether that ticket or others were already invoiced before the invoicing dialog
     * opens.
     */
    private void setFacturacion() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor c = db.rawQuery("SELECT band_facturado FROM tab_pedidos WHERE folio_ped = ? AND id_lic = " + id_lic, new String[]{folio_ped});
        boolean isFacturado = false;
        // A sale counts as invoiced only when its band_facturado value is "s", in any case. A
        // missing row leaves it uninvoiced.
        if (c.moveToFirst()) {
            if (c.getString(0).equalsIgnoreCase("s")) {
                isFacturado = true;
            }
        }
        c.close();
        DatabaseManager.getInstance().closeDatabase();

        if (isFacturado) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.la_venta_ya_fue_facturada_previamente)).show();

        } else {
            // When offline nothing happens and no message is shown.
            if (Net.isOnline(getContext())) {
                if (SessionManager.getInstance().getVersion_config().equalsIgnoreCase(context.getString(R.string.cloud))) {
                    final LoadingDialog mLoadingDialog = new LoadingDialog(getActivity());
                    mLoadingDialog.setText(getString(R.string.validando_datos));
                    mLoadingDialog.show();

                    RestApi apiService = BaseClient.getApiService();
                    GetValidarTicketFacturado g = new GetValidarTicketFacturado();
                    g.id_cuenta = SessionManager.getInstance().getIdCuenta();
                    g.id_lic = SessionManager.getInstance().getIdLic();
                    // The folio is sent wrapped in single quotes.
                    g.folio_ped = "'" + folio_ped + "'";
                    Call<GetRecords> call = apiService.get_validar_ticket_facturado(g.id_cuenta, g.id_lic, g.folio_ped);
                    call.enqueue(new Callback<GetRecords>() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void onResponse(Call<GetRecords> call, Response<GetRecords> response) {
                            mLoadingDialog.dismiss();

                            if (response.isSuccessful()) {
                                if (response.body().code == 200) {
                                    LinkedTreeMap<String, Object> map;
                                    StringBuilder folios = new StringBuilder();
                                    SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

                                    // Each returned record whose band_facturado is "s" is listed
                                    // in the alert and marked as invoiced locally, so the local
                                    // check in this method blocks it the next time.
                                    for (int z = 0; z < response.body().record.size(); z++) {
                                        map = (LinkedTreeMap<String, Object>) response.body().record.get(z);

                                        if (((String) map.get("band_facturado")).equalsIgnoreCase("s")) {
                                            folios.append("\r\n");
                                            folios.append((String) map.get("folio_ped"));

                                            // This update uses the session licence id, while the
                                            // first check in this method used the selected row's
                                            // id_lic.
                                            db.execSQL("UPDATE tab_pedidos SET band_facturado = 's' WHERE folio_ped = ? AND id_lic = " + g.id_lic,
                                                    new Object[]{map.get("folio_ped")});
                                        }
                                    }

                                    DatabaseManager.getInstance().closeDatabase();

                                    // Any folio reported as already invoiced stops the invoicing.
                                    // After the alert is confirmed, the detail is reloaded so its
                                    // buttons reflect the new flag, because progress code 4 hides
                                    // the invoice button once band_facturado is no longer "n".
                                    if (folios.length() > 0) {
                                        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText(getString(R.string.los_siguientes_folios_ya_fueron_facturados_desde_el_portal, folios.toString()))
                                                .setConfirmText(context.getString(R.string.continuar))
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        new ThreadBuscarTicket().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                                    }
                                                }).show();
                                    } else {
                                        setDialogFacturar();
                                    }
                                } else {
                                    // A success HTTP status with a body code other than 200 is
                                    // reported as a connection error.
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText(getString(R.string.error_de_conexion)).show();
                                }
                            } else {
                                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText(response.message()).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<GetRecords> call, Throwable t) {
                            mLoadingDialog.dismiss();
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE).setTitleText(t.toString()).show();
                        }
                    });
                } else {
                    // Outside cloud mode no remote validation is done and the dialog opens
                    // straight away.
                    setDialogFacturar();
                }


            }
        }
    }

    private void setDialogFacturar() {
        // Country id 1 and 3 each have their own invoicing dialog. For any other id nothing opens.
        switch (SessionManager.getInstance().getIdPais()) {
            case 1:
                new Dialog_Facturacion(this, id_lic, folio_ped, id_empv, 2, app.beanUser.skincolor_usu)
                        .onCreate();
                break;
            case 3:
                new Dialog_Facturacion_Peru(this, id_lic, folio_ped, id_empv, 2, app.beanUser.skincolor_usu, app.df).onCreate();
                break;
        }
    }

    private void setCancelarFacturacion() {
        // Asks for confirmation first. Only "yes" opens the cancellation dialog for the selected
        // folio.
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.deseas_cancelar_la_factura))
                .setCancelText(getString(R.string.no))
                .setConfirmText(getString(R.string.si))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        new Dialog_Facturacion_Peru_Cancelacion(Consulta_Ticket.this, id_lic, folio_ped, app.beanUser.skincolor_usu).onCreate();
                    }
                }).show();
    }

    /**
     * A sale already invoiced cannot be opened for returns. It uses the same local band_facturado
     * check as setFacturacion.
     */
    private void setDevolucion() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor c = db.rawQuery("SELECT band_facturado FROM tab_pedidos WHERE folio_ped = ? AND id_lic = " + id_lic, new String[]{folio_ped});
        boolean isFacturado = false;
        if (c.moveToFirst()) {
            if (c.getString(0).equalsIgnoreCase("s")) {
                isFacturado = true;
            }
        }
        c.close();
        DatabaseManager.getInstance().closeDatabase();

        if (isFacturado) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.la_venta_ya_fue_facturada_previamente)).show();
        } else {
            // The returns screen receives the selected sale's ids through its argument bundle.
            Bundle b = new Bundle();
            b.putInt("id_ped", id_ped);
            b.putInt("id_lic", id_lic);
            b.putString("folio_ped", folio_ped);

            // Replaces the body container and adds the transaction to the back stack, so Back
            // returns to this lookup.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_body, Devolucion.newInstance(b))
                    .addToBackStack("")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
        }
    }

    /**
     * Public so other classes can reload the selected ticket's detail with the current selection
     * fields.
     */
    public void executeBuscarTicket() {
        new ThreadBuscarTicket().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * tipo is 1 for btnImprimir and 2 for btnImprimirBT. Those buttons become visible only
     * after ThreadBuscarTicket has set ticket.
     */
    private void onImprimir(int tipo) {
        // The folio and the prepared ticket parts come from the last ThreadBuscarTicket run. The
        // cash box is never opened from this reprint path.
        PrintUtils p = new PrintUtils(context);
        p.strFolio = folio_ped;
        p.ticket2 = ticket.ticket2;
        p.ticket3 = ticket.ticket3;
        p.cashBoxOpen = false;
        p.setImprimirClick(getContext(), tipo);
    }

    /**
     * Runs one search. The SQL filter is read from the views on the main thread, the query runs in
     * the background, and the results and follow-up actions are applied on the main thread. A new
     * instance is created for every search because an AsyncTask runs only once.
     */
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;

        /**
         * Filter text and its bound arguments, both built in onPreExecute while the views may
         * still be read.
         */
        private String where = "";
        private final List<String> whereArgs = new ArrayList<String>();
        private boolean searchForTicket;
        private boolean ambiente_cloud = false;
        /**
         * Placeholders that doInBackground replaces with session values. This id_lic shadows the
         * fragment's selected-row id_lic inside the task.
         */
        private int max_folio_ped = 1, id_cuenta = 1, id_lic = 1, id_sucursal = 1;
        /**
         * Filled in the background and copied into items only on the main thread, so the adapter's
         * list never changes off the UI thread.
         */
        private final List<BeanItemTicketConsulta> resultados = new ArrayList<BeanItemTicketConsulta>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_ventas));
            mLoadingDialog.show();

            // items is cleared here and refilled in onProgressUpdate, and the adapter is notified each time.
            items.clear();
            adapter.notifyDataSetChanged();

            where += " WHERE 1 = 1 ";

            if (rdTicket.isChecked()) {
                searchForTicket = true;
                where += " AND CAST(p.folio_ped AS INT) = CAST(? AS INT) ";
                whereArgs.add(txtTicket.getText().toString());

            } else {
                // Turns the displayed day/month/year into year-month-day for SQLite DATETIME. The
                // start gets 00:00:00 and the end 23:59:59, so both end days are fully included.
                String[] fInicial = txtFechaIni.getText().toString().split("/");
                String fIniStr = fInicial[2] + "-" + fInicial[1] + "-" + fInicial[0] + " 00:00:00";
                String[] fFinal = txtFechaFin.getText().toString().split("/");
                String fFinStr = fFinal[2] + "-" + fFinal[1] + "-" + fFinal[0] + " 23:59:59";

                where += " AND p.fecha_ped >= DATETIME('" + fIniStr + "') AND " +
                        " p.fecha_ped <= DATETIME('" + fFinStr + "') ";

                // Quotes in the customer name are doubled so they stay inside the SQL literal
                where += " AND nom_empv2 LIKE '%" + txtCliente.getText().toString().replace("'", "''") + "%' ";
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            id_cuenta = SessionManager.getInstance().getIdCuenta();
            id_lic = SessionManager.getInstance().getIdLic();
            id_sucursal = SessionManager.getInstance().getIdSucursal();

            // Cloud mode decides below whether a missing ticket is downloaded from the server.
            if (SessionManager.getInstance().getVersion_config().equalsIgnoreCase(context.getString(R.string.cloud))) {
                ambiente_cloud = true;
            }

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            // Highest folio known locally, kept for the not-found handling in onPostExecute. It
            // stays 1 when tab_config has no row.
            Cursor c = db.rawQuery("SELECT max_folio_ped FROM tab_config", null);
            if (c.moveToFirst()) {
                max_folio_ped = c.getInt(c.getColumnIndexOrThrow("max_folio_ped"));
            }
            c.close();

            // For a ticket search in cloud mode with more than one licence per branch, the flag
            // alternates. If it is false, it is set true and the local query is skipped, so
            // onPostExecute starts a download. If it is true, it is reset and the local query
            // runs.
            if (searchForTicket && ambiente_cloud) {
                if (!app.band_download) {
                    if (app.getLicenciasSucursal() > 1) {
                        app.band_download = true;
                        // Returns before publishProgress, so items stays empty. The database
                        // opened above is still closed in onPostExecute.
                        return true;
                    }
                } else {
                    app.band_download = false;
                }
            }

            // The customer name falls back to the counter-sale label when no customer row joins,
            // or when any name part is NULL, since || with NULL gives NULL in SQLite. The amount
            // shown is total plus commission. The series shows as "-" when there is no invoice
            // row, and serie F001 with folio 25 gives "F001-25".
            String q = "SELECT p.id_ped, p.id_lic, p.folio_ped, p.id_empv, " +
                    "IFNULL((e.nom_empv || ' ' || e.apat_empv || ' ' || e.amat_empv), '" + context.getString(R.string.venta_mostrador) + "') as nom_empv2, " +
                    "       (p.total_ped + p.comision_ped) AS total_ped, " +
                    "STRFTIME('%d/%m/%Y %H:%M', p.fecha_ped) AS fecha_ped, p.id_tpoPed, p.estatus_ped, " +
                    " \r\n" +
                    "       IFNULL(serie, '') || '-' || IFNULL(folio_factura, '') as serie_factura \r\n" +
                    "FROM tab_pedidos p " +
                    "   LEFT JOIN tab_empv e ON p.id_empv = e.id_empv " +
                    "   LEFT JOIN tab_facturas_peru f ON p.id_ped = f.id_ped " + where;

            // Read from the fragment's fields at query time. Code 0, before any header click, uses
            // the default date ordering.
            switch (LAST_ORDER) {
                case 52:
                    q += "ORDER BY p.folio_ped ";
                    break;
                case 53:
                    q += "ORDER BY nom_empv2 ";
                    break;
                case 54:
                    q += "ORDER BY (p.total_ped + p.comision_ped) ";
                    break;
                default:
                    q += "ORDER BY p.fecha_ped ";
                    break;
                case 73:
                    q += "ORDER BY serie_factura ";
                    break;
            }
            if (LAST_BY == Constants.ASC) {
                q += "ASC";
            } else {
                q += "DESC";
            }

            // Only the ticket number is bound as an argument. The date and customer filters are
            // already inside the where text.
            c = db.rawQuery(q, whereArgs.toArray(new String[0]));
            BeanItemTicketConsulta item;
            while (c.moveToNext()) {
                // The total is formatted to text here with the app formatter, so the adapter
                // receives display strings.
                item = new BeanItemTicketConsulta(c.getInt(c.getColumnIndexOrThrow("id_ped")),
                        c.getInt(c.getColumnIndexOrThrow("id_lic")),
                        c.getString(c.getColumnIndexOrThrow("folio_ped")),
                        c.getInt(c.getColumnIndexOrThrow("id_empv")),
                        c.getString(c.getColumnIndexOrThrow("nom_empv2")),
                        app.df.format(c.getDouble(c.getColumnIndexOrThrow("total_ped"))),
                        c.getString(c.getColumnIndexOrThrow("fecha_ped")),
                        c.getInt(c.getColumnIndexOrThrow("id_tpoPed")),
                        c.getInt(c.getColumnIndexOrThrow("estatus_ped")),
                        c.getString(c.getColumnIndexOrThrow("serie_factura")));
                resultados.add(item);
            }
            c.close();

            // Posted before returning, so onProgressUpdate fills items before onPostExecute checks
            // its size.
            publishProgress();

            return true;
        }

        @Override
        protected void onPostExecute(Boolean pass) {
            super.onPostExecute(pass);

            mLoadingDialog.dismiss();

            // Balances the openDatabase in doInBackground on both the normal path and the
            // early-return path.
            DatabaseManager.getInstance().closeDatabase();

            // A new search hides the previous ticket's detail and actions. They reappear only when
            // a row is selected again.
            getView().findViewById(R.id.linearTicket).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnImprimirBT).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnImprimir).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnFacturacion).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnDevoluciones).setVisibility(View.INVISIBLE);

            // No rows: in ticket mode, either download the ticket from the server or report that
            // nothing was found. Date mode always reports nothing found.
            if (items.size() == 0) {
                if (rdTicket.isChecked()) {
                    if (app.band_download) {
                        // The download is requested with licence id 0 instead of the session
                        // licence.
                        id_lic = 0;

                        if (Net.isOnline(context, true)) {
                            ThreadSincro t = new ThreadSincro(context, id_cuenta, id_lic,
                                    4, true, 7);
                            // Always true in this branch, since rdTicket is checked and the number
                            // is not empty, so the download looks up a single folio and the date
                            // fields are blank.
                            if (rdTicket.isChecked() && !txtTicket.getText().toString().equals("")) {
                                t.folio_ped = Integer.parseInt(txtTicket.getText().toString());
                                t.fecha_ini = "";
                                t.fecha_fin = "";
                            } else {
                                t.folio_ped = 0;
                                t.fecha_ini = txtFechaIni.getText().toString();
                                t.fecha_fin = txtFechaFin.getText().toString();
                            }
                            t.id_sucursal = id_sucursal;
                            // Passing this fragment gives the sync task a reference to the screen
                            // that started it.
                            t.frag_consulta = Consulta_Ticket.this;
                            t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(getString(R.string.el_sistema_requiere_conexion_a_interner_para_poder_descargar_el_ticket)).show();
                        }
                    } else {
                        // With one licence per branch, a number below the local maximum folio is
                        // downloaded. For example, with max_folio_ped 120, searching 80 starts a
                        // download, while 120 or 150 just shows "no sales". An empty number also
                        // just shows "no sales".
                        if (ambiente_cloud && app.getLicenciasSucursal() == 1) {
                            if (rdTicket.isChecked() && (txtTicket.getText().toString().equals("") ||
                                    max_folio_ped <= Integer.parseInt(txtTicket.getText().toString()))) {
                                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(getString(R.string.no_hay_ventas_con_los_criterios_proporcionados)).show();

                            } else if (Net.isOnline(context, true)) {
                                ThreadSincro t = new ThreadSincro(context, id_cuenta, id_lic,
                                        4, true, 7);
                                // Reaching here in ticket mode means the number is non-empty,
                                // because the previous condition caught the empty case, so
                                // parseInt sees digits typed by the user.
                                if (rdTicket.isChecked()) {
                                    t.folio_ped = Integer.parseInt(txtTicket.getText().toString());
                                    t.fecha_ini = "";
                                    t.fecha_fin = "";
                                } else {
                                    t.folio_ped = 0;
                                    t.fecha_ini = txtFechaIni.getText().toString();
                                    t.fecha_fin = txtFechaFin.getText().toString();
                                }
                                t.id_sucursal = id_sucursal;
                                t.frag_consulta = Consulta_Ticket.this;
                                t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(getString(R.string.el_sistema_requiere_conexion_a_interner_para_poder_descargar_el_ticket)).show();
                            }

                        } else {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(getString(R.string.no_hay_ventas_con_los_criterios_proporcionados)).show();
                        }
                    }
                } else {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.no_hay_ventas_con_los_criterios_proporcionados)).show();
                }

            } else if (rdTicket.isChecked() && items.size() == 1
                    && !txtTicket.getText().toString().trim().equals("")
                    && Integer.parseInt(items.get(0).folio_ped) == Integer.parseInt(txtTicket.getText().toString())) {

                setBuscarTicketDetalle(0);
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Replaces the adapter's list with the background results. The list is shown only when
            // there is at least one row.
            items.clear();
            items.addAll(resultados);
            if (items.size() > 0) {
                getView().findViewById(R.id.linearTickets).setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads the selected ticket's detail. Then, from configuration and database flags, it posts
     * progress codes that decide which action buttons appear. Code 1 attaches the ticket lines, 2
     * print, 3 Bluetooth print, 4 invoice state, 5 email, 7 returns.
     */
    private class ThreadBuscarTicket extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.espere_un_momento));
            mLoadingDialog.show();
            // Cancel-invoice and returns are hidden first, so they show only if this ticket passes
            // their checks below.
            getView().findViewById(R.id.btnFacturacionCancelacion).setVisibility(View.GONE);
            getView().findViewById(R.id.btnDevoluciones).setVisibility(View.INVISIBLE);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            // Built from the fragment's selection fields set in setBuscarTicketDetalle, so the
            // selection must happen before this task starts.
            ticket = new TicketPrint(getContext(), id_lic, folio_ped, app.df, app.df2, app.df5, app.SIGNO, 1, SessionManager.getInstance().getIdPais());

            // Shows the ticket lines as soon as the ticket is built, before the button checks run.
            publishProgress(1);

            if (ticket.cab.estatus_ped == 0) {
                publishProgress(6);
            }

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // Reprinting is allowed unless the licence parameter ENABLED_REPRINT exists with a
            // value other than "s".
            Cursor c = db.rawQuery("select valor from tab_paramsByLicencia where cve_param = 'ENABLED_REPRINT'", null);
            String enabled = "s";
            if (c.moveToFirst()) {
                enabled = c.getString(0);
            }
            c.close();

            // Each configured feature code is posted as a progress code. Codes 2 and 3, the two
            // print buttons, are posted only when reprinting is allowed.
            for (int config : app.getConfigs()) {
                if (config == 2 || config == 3) {
                    if (enabled.equalsIgnoreCase("s")) {
                        publishProgress(config);
                    }
                } else {
                    publishProgress(config);
                }
            }

            // Returns are checked only when band_devoluciones_app is "s", or when tab_config has
            // no row.
            c = db.rawQuery("SELECT band_devoluciones_app FROM tab_config", null);
            String band_devoluciones_app = "s";
            if (c.moveToFirst()) {
                band_devoluciones_app = c.getString(c.getColumnIndexOrThrow("band_devoluciones_app"));
            }
            c.close();

            // The remaining quantity per ticket line is the amount sold minus the amount already
            // returned. For example, 5 sold with 2 returned leaves 3, which shows the returns
            // button. 5 sold with 5 returned leaves 0, which does not.
            if (band_devoluciones_app.equalsIgnoreCase("s")) {
                // The remaining quantity per ticket line is the amount sold minus the amount already
                // returned. For example, 5 sold with 2 returned leaves 3, which shows the returns
                // button. 5 sold with 5 returned leaves 0, which does not.
                c = db.rawQuery("SELECT p.id_prod, p.cant_prod - IFNULL(SUM(d.cant_dev), 0) AS restantes " +
                        "FROM tab_detPedidos p " +
                        "   LEFT JOIN tab_detDevoluciones d ON p.folio_ped = d.folio_ped AND p.linea_ped = d.linea_ped " +
                        "        AND p.id_prod = d.id_prod " +
                        "WHERE p.folio_ped = ? AND p.id_lic = " + id_lic + " " +
                        "GROUP BY p.linea_ped, p.id_prod", new String[]{folio_ped});
                // One line with a remaining quantity is enough to show the returns button, so the
                // loop stops at the first one.
                while (c.moveToNext()) {
                    if (c.getDouble(c.getColumnIndexOrThrow("restantes")) > 0) {
                        publishProgress(7);
                        break;
                    }
                }
                c.close();
            }

            DatabaseManager.getInstance().closeDatabase();

            return true;
        }

        @Override
        protected void onPostExecute(Boolean pass) {
            super.onPostExecute(pass);

            mLoadingDialog.dismiss();

            // The detail panel is visible after the run even if code 1 was never handled.
            getView().findViewById(R.id.linearTicket).setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            // Codes not listed here are ignored.
            switch (values[0]) {
                case 1:
                    getView().findViewById(R.id.linearTicket).setVisibility(View.VISIBLE);
                    recycletTicket.setAdapter(ticket.adapter);
                    break;

                case 2:
                    getView().findViewById(R.id.btnImprimir).setVisibility(View.VISIBLE);
                    break;

                case 3:

                    getView().findViewById(R.id.btnImprimirBT).setVisibility(View.VISIBLE);
                    break;

                // Reads the invoiced flag of the selected sale on the main thread. "n" shows the
                // invoice button. Any other value hides it and may offer cancellation instead.
                case 4:

                    SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

                    Cursor c = db.rawQuery("SELECT band_facturado FROM tab_pedidos WHERE folio_ped = ? AND id_lic = " + id_lic, new String[]{folio_ped});
                    if (c.moveToFirst()) {
                        if (c.getString(0).equalsIgnoreCase("n")) {
                            getView().findViewById(R.id.btnFacturacion).setVisibility(View.VISIBLE);
                        } else {
                            c.close();
                            getView().findViewById(R.id.btnFacturacion).setVisibility(View.GONE);

                            // Country id 3 offers cancellation while the Peru invoice row has
                            // band_cancelacion "n". Once that flag changes, the button stays
                            // hidden.
                            if (SessionManager.getInstance().getIdPais() == 3) {
                                c = db.rawQuery("select band_cancelacion from tab_facturas_peru where folio_ped = ? AND id_lic = " + id_lic,
                                        new String[]{folio_ped});
                                if (c.moveToFirst()) {
                                    if (c.getString(c.getColumnIndexOrThrow("band_cancelacion")).equalsIgnoreCase("n")) {
                                        getView().findViewById(R.id.btnFacturacionCancelacion).setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                    c.close();

                    DatabaseManager.getInstance().closeDatabase();


                    break;

                case 5:
                    getView().findViewById(R.id.btnEmail).setVisibility(View.VISIBLE);
                    break;

                case 7:
                    getView().findViewById(R.id.btnDevoluciones).setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

}
