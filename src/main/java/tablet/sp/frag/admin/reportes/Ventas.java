/*
 * Builds sales reports for a date range and shows them in a list, in one of four layouts picked
 * from a spinner: by day, by ticket, by product line or by category. The two date fields open date
 * pickers, and onDateSet keeps the start date from falling after the end date. The start and end
 * dates are stored as separate day, zero-based month and year ints. A search starts a ThreadBuscar
 * task. Its background step reads SQLite into the task's own lists, and its progress step on the
 * UI thread copies those rows into the four fragment lists the adapter was built with, shows the
 * matching header row and reveals the export and email buttons. setExportar later works out the
 * report type from whichever header row is visible and passes the matching list to
 * ThreadExportExcel.
 */
package tablet.sp.frag.admin.reportes;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.adapters.ItemAdapterRepVta;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanItemRepVentaXCateg;
import tablet.sp.bean.BeanItemRepVentaXDia;
import tablet.sp.bean.BeanItemRepVentaXProducto;
import tablet.sp.bean.BeanItemRepVentaXTicket;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.net.Net;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import tablet.sp.widgets.WidgetSpinner;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Fragment for the sales report screen. It is its own click listener for the buttons and date
 * fields, and its own callback for the date pickers.
 */
public class Ventas extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Application object, cast in onCreateView. It supplies the user's skin colour, the number
     * formatters df, df2, df3 and df5, and the report config ids read at the end of a search.
     */
    private App app;
    /**
     * Spinner whose selected position, 0 to 3, picks the report type. The positions follow the
     * order in which onCreateView adds the four items.
     */
    private WidgetSpinner cboTypes;
    private EditText txtFechaIni;
    private EditText txtFechaFin;
    /**
     * Start date parts. The month is zero-based, as Calendar and the date picker use it, so one is
     * added wherever it is shown as text.
     */
    private int dia1;
    private int mes1;
    private int anio1;
    /**
     * End date parts, with the same zero-based month as the start date.
     */
    private int dia2;
    private int mes2;
    private int anio2;
    /**
     * Tells onDateSet which date the open picker edits: 1 for the start date, 2 for the end date.
     * Its default of 0 matches neither branch, so a callback before any picker was opened changes
     * nothing.
     */
    private int selectedFecha;

    /**
     * Adapter that receives all four result lists. On each search its type field is set to the
     * report index before it is told the data changed.
     */
    private ItemAdapterRepVta adapter;
    /**
     * Result lists for the four report types. After onCreateView they are only emptied and
     * refilled in place with clear and addAll and are never reassigned, so the list objects handed
     * to the adapter stay the ones being refilled.
     */
    private List<BeanItemRepVentaXDia> itemsDia;
    private List<BeanItemRepVentaXTicket> itemsTickets;
    private List<BeanItemRepVentaXProducto> itemsProds;
    private List<BeanItemRepVentaXCateg> itemsCats;

    /**
     * Factory that attaches an empty Bundle. No arguments are read back from it anywhere in this
     * class.
     */
    public static Ventas newInstance() {
        Ventas fragment = new Ventas();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container , Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.frag_rep_ventas, container, false);
        // Must run before the label colouring below, because every label reads its colour from
        // app.beanUser.
        app = (App) getActivity().getApplication();
        // Each header label in the four header rows gets the user's skin colour as its background.
        // Color.parseColor runs again for each label on the same string and throws
        // IllegalArgumentException if that string is not a colour it can parse.
        rootView.findViewById(R.id.lblFecha).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblNumVentas).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblSubtotal).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblIVA).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblIEPS).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblISR).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblTotal).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblCosto).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblUtilidad).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblEfectivo0).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblCheque0).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblTarjetaDebito0).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblTarjetaDebitoComision0).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblTarjetaCredito0).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblTarjetaCreditoComision0).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblCredito0).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblVale0).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblTicket).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblFecha2).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblUsuario).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblCliente).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblPzs).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblSubtotal2).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblIVA2).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblIEPS2).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblISR2).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblDesc).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblTotal2).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblCosto2).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblUtilidad2).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblEfectivo).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblCheque).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblTarjetaDebito).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblTarjetaDebitoComision).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblTarjetaCredito).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblTarjetaCreditoComision).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblCredito).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblVale).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblReferencia).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblTicket2).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblFecha3).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblUsuario2).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblCliente2).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblLinea).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblPaquete).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblProducto).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblProductoComentario).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblRegalo).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblPiezas).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblNumModificadores).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblPrecioUnit).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblDesc2).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblDescUnit).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblPorcentajeIva).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblIVAUnit).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblPorcentajeIEPS).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblIEPSUnit).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblPorcentajeISR).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblISRUnit).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblTotalUnit).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblSubtotal3).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblDescuento).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblIVA3).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblIEPS3).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblISR3).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblTotal3).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblCosto3).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblUtilidad3).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblNumDevoluciones).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblCateg).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblCategCant).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblCategSubtotal).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblCategIva).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblCategIEPS).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblCategTotal).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        // Email, export and search clicks all go to onClick, which dispatches on the view id.
        rootView.findViewById(R.id.btnEmail).setOnClickListener(this);
        rootView.findViewById(R.id.btnExportar).setOnClickListener(this);
        rootView.findViewById(R.id.btnBuscar).setOnClickListener(this);

        // Export and email stay hidden until a search returns rows, and all four header rows stay
        // hidden until a report is shown. setExportar depends on at most one header row being
        // visible.
        rootView.findViewById(R.id.btnEmail).setVisibility(View.GONE);
        rootView.findViewById(R.id.btnExportar).setVisibility(View.GONE);
        rootView.findViewById(R.id.linearCabecerosDia).setVisibility(View.GONE);
        rootView.findViewById(R.id.linearCabeceroTicket).setVisibility(View.GONE);
        rootView.findViewById(R.id.linearCabeceroProds).setVisibility(View.GONE);
        rootView.findViewById(R.id.linearCabecerosCateg).setVisibility(View.GONE);
        // The date fields open pickers when clicked rather than taking typed text. onViewCreated
        // fills in their first values.
        txtFechaIni = (EditText) rootView.findViewById(R.id.txtFechaIni);
        txtFechaFin = (EditText) rootView.findViewById(R.id.txtFechaFin);
        txtFechaIni.setOnClickListener(this);
        txtFechaFin.setOnClickListener(this);

        // The four lists are created empty once here. The adapter is built with the same four
        // objects that ThreadBuscar later refills.
        itemsDia = new ArrayList();
        itemsTickets = new ArrayList();
        itemsProds = new ArrayList();
        itemsCats = new ArrayList();
        // The adapter also receives the country id from SessionManager, the same id that decides
        // below which tax columns are hidden.
        adapter = new ItemAdapterRepVta(getContext(), itemsDia, itemsTickets, itemsProds, itemsCats, SessionManager.getInstance().getIdPais());
        RecyclerView recycler = (RecyclerView) rootView.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The order of these four entries defines the type indices 0 to 3 used in ThreadBuscar and
        // onProgressUpdate. All four use id 0, so only the spinner position tells them apart.
        List<BeanItemGeneral> items = new ArrayList();
        items.add(new BeanItemGeneral(0, getString(R.string.ventas_por_dia)));
        items.add(new BeanItemGeneral(0, getString(R.string.ventas_por_ticket)));
        items.add(new BeanItemGeneral(0, getString(R.string.ventas_por_producto)));
        items.add(new BeanItemGeneral(0, getString(R.string.ventas_por_categorias)));
        cboTypes = (WidgetSpinner) rootView.findViewById(R.id.cboTypes);
        cboTypes.setAdapter(new ItemAdapterGeneral(getContext(), items, R.layout.item_general));

        // For country id 5 the IEPS and ISR columns are hidden in the day, ticket and product
        // headers. The category header's IEPS label is not in this list and stays visible.
        if (SessionManager.getInstance().getIdPais() == 5) {
            rootView.findViewById(R.id.lblIEPS).setVisibility(View.GONE);
            rootView.findViewById(R.id.lblISR).setVisibility(View.GONE);
            rootView.findViewById(R.id.lblIEPS2).setVisibility(View.GONE);
            rootView.findViewById(R.id.lblISR2).setVisibility(View.GONE);
            rootView.findViewById(R.id.lblPorcentajeIEPS).setVisibility(View.GONE);
            rootView.findViewById(R.id.lblIEPSUnit).setVisibility(View.GONE);
            rootView.findViewById(R.id.lblPorcentajeISR).setVisibility(View.GONE);
            rootView.findViewById(R.id.lblISRUnit).setVisibility(View.GONE);
            rootView.findViewById(R.id.lblIEPS3).setVisibility(View.GONE);
            rootView.findViewById(R.id.lblISR3).setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // Both dates start as today's date, taken from a single Calendar instance, so the first
        // search covers only the current day.
        super.onViewCreated(v, savedInstanceState);
        final Calendar c = Calendar.getInstance();
        dia1 = c.get(Calendar.DAY_OF_MONTH);
        mes1 = c.get(Calendar.MONTH);
        anio1 = c.get(Calendar.YEAR);
        dia2 = c.get(Calendar.DAY_OF_MONTH);
        mes2 = c.get(Calendar.MONTH);
        anio2 = c.get(Calendar.YEAR);
        // The text reads day/month/year, each part passed through app.df3. The month is shifted by
        // one for display because Calendar months start at zero.
        txtFechaIni.setText(app.df3.format(dia1) + "/" + app.df3.format(mes1 + 1) + "/" + app.df3.format(anio1));
        txtFechaFin.setText(app.df3.format(dia2) + "/" + app.df3.format(mes2 + 1) + "/" + app.df3.format(anio2));
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked view. Ids that are not listed fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.txtFechaIni:
                // selectedFecha must be set before the picker opens, because onDateSet uses it to
                // decide which date the result belongs to.
                selectedFecha = 1;
                // The picker opens on the date currently stored, not on today's date.
                DatePickerDialog dateDialog1 = DatePickerDialog.newInstance(this, anio1, mes1, dia1);
                dateDialog1.show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.txtFechaFin:
                selectedFecha = 2;
                DatePickerDialog dateDialog2 = DatePickerDialog.newInstance(this, anio2, mes2, dia2);
                dateDialog2.show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.btnBuscar:
                // Every click starts a fresh search task with the current spinner choice and
                // dates.
                setBuscar();
                break;
            case R.id.btnExportar:
                // Both buttons share setExportar. The flag only decides whether the export is also
                // emailed.
                setExportar(false);
                break;
            case R.id.btnEmail:
                setExportar(true);
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthParam, int dayOfMonth) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        // Built before the branch but written to a field only when the pick is accepted. The month
        // gets one added for display.
        String fecha = app.df3.format(dayOfMonth) + "/" + app.df3.format(monthParam + 1) + "/" + app.df3.format(year);
        if (selectedFecha == 1) {
            c1.set(year, monthParam, dayOfMonth);
            c2.set(anio2, mes2, dia2);
            if (c1.after(c2)) {
                Toast.makeText(getContext(), R.string.la_fecha_inicio_no_puede_ser_mayor_a_la_fecha_fin, Toast.LENGTH_LONG).show();
                // On rejection selectedFecha keeps its value and the stored date parts stay
                // unchanged, so the reopened picker still edits the same date.
                selectedFecha = 1;
                DatePickerDialog dateDialog = DatePickerDialog.newInstance(this, anio1, mes1, dia1);
                dateDialog.show(getActivity().getSupportFragmentManager(), "");
                return;
            }
            // The stored parts and the field text are updated together only after the check
            // passes, so the text always matches the fields used by the search.
            dia1 = dayOfMonth;
            mes1 = monthParam;
            anio1 = year;
            txtFechaIni.setText(fecha);
        } else if (selectedFecha == 2) {
            // Same check mirrored for the end date: picking 01/03 while the start date is 05/03
            // makes c2.before(c1) true and reopens the picker on the old end date.
            c1.set(anio1, mes1, dia1);
            c2.set(year, monthParam, dayOfMonth);
            if (c2.before(c1)) {
                Toast.makeText(getContext(), R.string.la_fecha_fin_no_puede_ser_antes_de_la_fecha_inicial, Toast.LENGTH_LONG).show();
                selectedFecha = 2;
                DatePickerDialog dateDialog = DatePickerDialog.newInstance(this, anio2, mes2, dia2);
                dateDialog.show(getActivity().getSupportFragmentManager(), "");
                return;
            }
            // An accepted end date is stored with its month still zero-based, matching how
            // ThreadBuscar passes these fields to FechaManager.
            dia2 = dayOfMonth;
            mes2 = monthParam;
            anio2 = year;
            txtFechaFin.setText(fecha);
        }
    }

    /**
     * One search run. onPreExecute takes the report type from the spinner on the UI thread,
     * doInBackground fills this task's own result list, and onProgressUpdate moves the rows into
     * the fragment's lists. Keeping the results here means the lists the adapter reads are changed
     * only on the UI thread.
     */
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {

        /**
         * Shown in onPreExecute and dismissed in onPostExecute.
         */
        private LoadingDialog mLoadingDialog;
        /**
         * Snapshot of the spinner position taken when the task starts. A spinner change during the
         * query does not affect this run.
         */
        private int type;
        /**
         * Each task instance gets new, empty lists. An AsyncTask runs only once, so results from
         * earlier searches never carry over.
         */
        private final List<BeanItemRepVentaXDia> resDia = new ArrayList<>();
        private final List<BeanItemRepVentaXTicket> resTickets = new ArrayList<>();
        private final List<BeanItemRepVentaXProducto> resProds = new ArrayList<>();
        private final List<BeanItemRepVentaXCateg> resCats = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the query. It shows the loading dialog and reads the
            // spinner.
            mLoadingDialog = new LoadingDialog(getContext());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();
            type = cboTypes.getSpinner().getSelectedItemPosition();
            // Export and email are hidden for the duration of the search, using INVISIBLE rather
            // than GONE so the layout keeps their space. onProgressUpdate shows them again if rows
            // come back.
            getView().findViewById(R.id.btnExportar).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnEmail).setVisibility(View.INVISIBLE);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Opened through the shared DatabaseManager and released by the closeDatabase call at
            // the end of this method.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // The start date gets midnight and the end date 23:59:59 so both whole days fall in
            // the range. With start and end both on one day, the range runs from that day's
            // 00:00:00 to its 23:59:59.
            String fecha1 = FechaManager.getdate(dia1, mes1, anio1, app.df3) + " 00:00:00";
            String fecha2 = FechaManager.getdate(dia2, mes2, anio2, app.df3) + " 23:59:59";
            Cursor rs;
            // All four result lists start empty, not just the one for the selected type. Only the
            // chosen report gets rows, and the "any list non-empty" checks in onProgressUpdate
            // depend on that.
            if (type == 0) {  // VENTAS POR DIA
                // One row per calendar day of fecha_ped: order count and summed totals, plus one
                // subquery per payment column. Each subquery adds up payments with the given
                // id_tpoPago whose sync day equals the row's sync day (ids 1, 2, 9, 3, 4 and 5
                // give the efectivo, cheque, debit, credit card, credito and vale columns, with
                // ids 9 and 3 also giving commissions). The output day is text in dd/mm/yyyy form,
                // which would not sort by date, so ORDER BY uses a year-first format instead:
                // 05/01/2024 sorts before 03/02/2024.
                rs = db.rawQuery("SELECT STRFTIME('%d/%m/%Y', fecha_ped) AS fecha_ped, COUNT(*) AS num_ventas, SUM(subtotal_ped) AS subtotal_ped, \r\n" +
                        "     SUM(iva_ped) AS iva_ped, SUM(ieps_ped) AS ieps_ped, SUM(isr_ped) AS isr_ped, SUM(total_ped) AS total_ped, \r\n" +
                        "     SUM(costo_ped) AS costo_ped, SUM(utilidad_ped) AS utilidad_ped, \r\n" +
                        "     (SELECT ifnull(sum(total_pago),0) FROM tab_detPedidosPagos dp WHERE id_tpoPago = 1 and STRFTIME('%d/%m/%Y', p.fecha_sinc) = STRFTIME('%d/%m/%Y', dp.fecha_sinc) )  as efectivo, \r\n" +
                        "     (SELECT ifnull(sum(total_pago),0) FROM tab_detPedidosPagos dp WHERE id_tpoPago = 2 and STRFTIME('%d/%m/%Y', p.fecha_sinc) = STRFTIME('%d/%m/%Y', dp.fecha_sinc) ) as cheque,  \r\n" +
                        "     (SELECT ifnull(sum(total_pago),0) FROM tab_detPedidosPagos dp WHERE id_tpoPago = 9 and STRFTIME('%d/%m/%Y', p.fecha_sinc) = STRFTIME('%d/%m/%Y', dp.fecha_sinc) ) as tarjeta_debito,  \r\n" +
                        "     (SELECT ifnull(sum(comision_tarjeta),0) FROM tab_detPedidosPagos dp WHERE id_tpoPago = 9 and STRFTIME('%d/%m/%Y', p.fecha_sinc) = STRFTIME('%d/%m/%Y', dp.fecha_sinc) ) as tarjeta_debito_comision,  \r\n" +
                        "     (SELECT ifnull(sum(total_pago),0) FROM tab_detPedidosPagos dp WHERE id_tpoPago = 3 and STRFTIME('%d/%m/%Y', p.fecha_sinc) = STRFTIME('%d/%m/%Y', dp.fecha_sinc) ) as tarjeta_credito,  \r\n" +
                        "     (SELECT ifnull(sum(comision_tarjeta),0) FROM tab_detPedidosPagos dp WHERE id_tpoPago = 3 and STRFTIME('%d/%m/%Y', p.fecha_sinc) = STRFTIME('%d/%m/%Y', dp.fecha_sinc) ) as tarjeta_credito_comision,  \r\n" +
                        "     (SELECT ifnull(sum(total_pago),0) FROM tab_detPedidosPagos dp WHERE id_tpoPago = 4 and STRFTIME('%d/%m/%Y', p.fecha_sinc) = STRFTIME('%d/%m/%Y', dp.fecha_sinc) ) as credito,  \r\n" +
                        "     (SELECT ifnull(sum(total_pago),0) FROM tab_detPedidosPagos dp WHERE id_tpoPago = 5 and STRFTIME('%d/%m/%Y', p.fecha_sinc) = STRFTIME('%d/%m/%Y', dp.fecha_sinc) ) as vale  \r\n" +
                        "FROM tab_pedidos p \n" +
                        "WHERE fecha_ped >= DATETIME('" + fecha1 + "') AND fecha_ped <= DATETIME('" + fecha2 + "') \n" +
                        "GROUP BY STRFTIME('%d/%m/%Y', fecha_ped) ORDER BY STRFTIME('%Y/%m/%d', p.fecha_sinc) ", null);
                // Every amount is turned into text with app.df here, so the bean carries display
                // strings that are ready to show.
                while (rs.moveToNext()) {
                    resDia.add(new BeanItemRepVentaXDia(rs.getString(rs.getColumnIndexOrThrow("fecha_ped")),
                            rs.getInt(rs.getColumnIndexOrThrow("num_ventas")),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("subtotal_ped"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("iva_ped"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("ieps_ped"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("isr_ped"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("total_ped"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("costo_ped"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("utilidad_ped"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("efectivo"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("cheque"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("tarjeta_debito"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("tarjeta_debito_comision"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("tarjeta_credito"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("tarjeta_credito_comision"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("credito"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("vale")))));
                }
                rs.close();
            } else if (type == 1) {  // VENTAS POR TICKET
                // One row per order in the range, with the user and employee names joined by
                // spaces. The inner joins leave out orders that have no matching user or employee
                // row. Payment columns are summed per order id by id_tpoPago, and referencia1 and
                // referencia2 take the payment reference for ids 9 and 3, or '' when there is
                // none. The CAST in ORDER BY sorts folios as numbers, so "10" comes after "9" and
                // not after "1".
                rs = db.rawQuery("SELECT folio_ped, STRFTIME('%d/%m/%Y %H:%M', fecha_ped) AS fecha_ped, (nom_usu || ' ' || apat_usu || ' ' || amat_usu) AS nom_usu, \r\n" +
                        "     (nom_empv || ' ' || apat_empv || ' ' || amat_empv) AS nom_empv, cant_ped, subtotal_ped, iva_ped, ieps_ped, isr_ped, \r\n" +
                        "     desc_ped, total_ped, costo_ped, utilidad_ped, \r\n" +
                        "     (SELECT IFNULL(sum(total_pago), 0.0) FROM tab_detPedidosPagos dp WHERE p.id_ped = dp.id_ped AND id_tpoPago = 1) as efectivo, \r\n" +
                        "     (SELECT IFNULL(sum(total_pago), 0.0) FROM tab_detPedidosPagos dp WHERE p.id_ped = dp.id_ped AND id_tpoPago = 2) as cheque, \r\n" +
                        "     (SELECT IFNULL(sum(total_pago), 0.0) FROM tab_detPedidosPagos dp WHERE p.id_ped = dp.id_ped AND id_tpoPago = 9) as tarjeta_debito, \r\n" +
                        "     (SELECT IFNULL(sum(comision_tarjeta), 0.0) FROM tab_detPedidosPagos dp WHERE p.id_ped = dp.id_ped AND id_tpoPago = 9) as tarjeta_debito_comision, \r\n" +
                        "     (SELECT IFNULL(sum(total_pago), 0.0) FROM tab_detPedidosPagos dp WHERE p.id_ped = dp.id_ped AND id_tpoPago = 3) as tarjeta_credito, \r\n" +
                        "     (SELECT IFNULL(sum(comision_tarjeta), 0.0) FROM tab_detPedidosPagos dp WHERE p.id_ped = dp.id_ped AND id_tpoPago = 3) as tarjeta_credito_comision, \r\n" +
                        "     (SELECT IFNULL(sum(total_pago), 0.0) FROM tab_detPedidosPagos dp WHERE p.id_ped = dp.id_ped AND id_tpoPago = 4) as credito, \r\n" +
                        "     (SELECT IFNULL(sum(total_pago), 0.0) FROM tab_detPedidosPagos dp WHERE p.id_ped = dp.id_ped AND id_tpoPago = 5) as vale, \r\n" +
                        "     IFNULL((SELECT ref_pago FROM tab_detPedidosPagos dp WHERE p.id_ped = dp.id_ped AND id_tpoPago = 9), '') as referencia1, \r\n" +
                        "     IFNULL((SELECT ref_pago FROM tab_detPedidosPagos dp WHERE p.id_ped = dp.id_ped AND id_tpoPago = 3), '') as referencia2 \r\n" +
                        "FROM tab_pedidos p \n" +
                        "   INNER JOIN tab_usuarios u ON p.id_usu = u.id_usu \n" +
                        "   INNER JOIN tab_empv e ON p.id_empv = e.id_empv \n" +
                        "WHERE fecha_ped >= DATETIME('" + fecha1 + "') AND fecha_ped <= DATETIME('" + fecha2 + "') \n" +
                        "ORDER BY CAST(folio_ped AS INT) ", null);
                while (rs.moveToNext()) {
                    double cant = rs.getDouble(rs.getColumnIndexOrThrow("cant_ped"));
                    String sCant;
                    if (String.valueOf(cant).contains(".")) {
                        sCant = app.df.format(cant);
                    } else {
                        sCant = app.df2.format(cant);
                    }
                    // The rows keep the query order, so the list is sorted by folio number.
                    resTickets.add(new BeanItemRepVentaXTicket(rs.getString(rs.getColumnIndexOrThrow("folio_ped")),
                            rs.getString(rs.getColumnIndexOrThrow("fecha_ped")),
                            rs.getString(rs.getColumnIndexOrThrow("nom_usu")),
                            rs.getString(rs.getColumnIndexOrThrow("nom_empv")),
                            sCant,
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("subtotal_ped"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("iva_ped"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("ieps_ped"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("isr_ped"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("desc_ped"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("total_ped"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("costo_ped"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("utilidad_ped"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("efectivo"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("cheque"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("tarjeta_debito"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("tarjeta_debito_comision"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("tarjeta_credito"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("tarjeta_credito_comision"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("credito"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("vale"))),
                            rs.getString(rs.getColumnIndexOrThrow("referencia1")),
                            rs.getString(rs.getColumnIndexOrThrow("referencia2"))));
                }
                rs.close();
            } else if (type == 2) {  // VENTAS POR PRODUCTO
                // With the LEFT JOINs, a line with no package shows '---' and a line with no
                // returns gets '-' from the IFNULL. Reading '-' with getDouble yields 0. Grouping
                // by order and detail line gives one row per order line, with that line's returns
                // summed.
                rs = db.rawQuery("SELECT pe.id_ped, d.id_detPed, d.folio_ped, STRFTIME('%d/%m/%Y %H:%M', pe.fecha_ped) AS fecha_ped, (nom_usu || ' ' || apat_usu || ' ' || amat_usu) AS nom_usu, \r\n" +
                        "   (nom_empv || ' ' || apat_empv || ' ' || amat_empv) AS nom_empv, d.linea_ped, IFNULL(nom_paquete, '---') AS nom_paquete, nom_prod, d.band_regalo, \r\n" +
                        "    pr.id_unidad, d.cant_prod, d.num_modificadores, d.precio_unit, d.descr_desc, d.desc_unit, d.porc_iva, d.iva_unit, d.porc_ieps, d.ieps_unit, \r\n" +
                        "    porc_isr, isr_unit, total_unit, subtotal_prod, desc_prod, iva_prod, ieps_prod, isr_prod, total_prod, costo_prod, utilidad_prod, comentario_linea, \r\n" +
                        "    pr.concepto_comentario, IFNULL(sum(cant_dev), '-') as devoluciones \r\n" +
                        "FROM tab_detPedidos d \r\n" +
                        "   INNER JOIN tab_pedidos pe ON d.id_ped = pe.id_ped \r\n" +
                        "   INNER JOIN tab_usuarios u ON pe.id_usu = u.id_usu \r\n" +
                        "   INNER JOIN tab_empv e ON pe.id_empv = e.id_empv \r\n" +
                        "   LEFT JOIN tab_paquetes pa ON d.id_paquete = pa.id_paquete \r\n" +
                        "   INNER JOIN tab_productos pr ON d.id_prod = pr.id_prod \r\n" +
                        "   INNER JOIN tab_unidadMedida un ON pr.id_unidad = un.id_unidad \r\n" +
                        "   LEFT JOIN tab_detDevoluciones dev ON d.id_ped = dev.id_ped and d.linea_ped = dev.linea_ped \r\n" +
                        " WHERE pe.fecha_ped >= DATETIME('" + fecha1 + "') AND pe.fecha_ped <= DATETIME('" + fecha2 + "') \r\n" +
                        "GROUP BY pe.id_ped, d.id_detPed ", null);
                while (rs.moveToNext()) {
                    // Builds one product-line row field by field from the grouped query.
                    BeanItemRepVentaXProducto item = new BeanItemRepVentaXProducto();
                    item.folio_ped = rs.getString(rs.getColumnIndexOrThrow("folio_ped"));
                    item.fecha_ped = rs.getString(rs.getColumnIndexOrThrow("fecha_ped"));
                    item.nom_usu = rs.getString(rs.getColumnIndexOrThrow("nom_usu"));
                    item.nom_empv = rs.getString(rs.getColumnIndexOrThrow("nom_empv"));
                    item.linea_ped = app.df2.format( rs.getInt(rs.getColumnIndexOrThrow("linea_ped")));
                    item.nom_paquete = rs.getString(rs.getColumnIndexOrThrow("nom_paquete"));
                    item.nom_prod = rs.getString(rs.getColumnIndexOrThrow("nom_prod"));
                    item.concepto_comentario = rs.getString(rs.getColumnIndexOrThrow("concepto_comentario"));
                    item.comentario_linea = rs.getString(rs.getColumnIndexOrThrow("comentario_linea"));
                    // A non-empty line comment gets the product's comment concept as a prefix.
                    // Concept "Nota" with comment "sin hielo" becomes "Nota: sin hielo".
                    if (item.comentario_linea.length() > 0) {
                        item.comentario_linea = String.format("%s: %s", item.concepto_comentario, item.comentario_linea);
                    }
                    // Only the value "s" is kept. Any other value shows as an empty cell.
                    if (rs.getString(rs.getColumnIndexOrThrow("band_regalo")).equals("s")) {
                        item.band_regalo = rs.getString(rs.getColumnIndexOrThrow("band_regalo"));
                    } else {
                        item.band_regalo = "";
                    }
                    // Quantities for unit ids 1 and 5 use df2. Every other unit uses df.
                    if (rs.getInt(rs.getColumnIndexOrThrow("id_unidad")) == 1 || rs.getInt(rs.getColumnIndexOrThrow("id_unidad")) == 5) {
                        item.cant_prod = app.df2.format( rs.getDouble(rs.getColumnIndexOrThrow("cant_prod")));
                    } else {
                        item.cant_prod = app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("cant_prod")));
                    }
                    item.num_modificadores = app.df2.format( rs.getInt(rs.getColumnIndexOrThrow("num_modificadores")));
                    item.precio_unit = app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("precio_unit")));
                    // The discount column shows the stored descr_desc text as it is, not a number
                    // formatted here.
                    item.porc_desc = rs.getString(rs.getColumnIndexOrThrow("descr_desc"));
                    item.desc_unit = app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("desc_unit")));
                    item.porc_iva = app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("porc_iva")));
                    item.iva_unit = app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("iva_unit")));
                    item.porc_ieps = app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("porc_ieps")));
                    item.ieps_unit = app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("ieps_unit")));
                    item.porc_isr = app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("porc_isr")));
                    item.isr_unit = app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("isr_unit")));
                    item.total_unit = app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("total_unit")));
                    item.subtotal_prod = app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("subtotal_prod")));
                    item.desc_prod = app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("desc_prod")));
                    item.iva_prod = app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("iva_prod")));
                    item.ieps_prod = app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("ieps_prod")));
                    item.isr_prod = app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("isr_prod")));
                    item.total_prod = app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("total_prod")));
                    item.costo_prod = app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("costo_prod")));
                    item.utilidad_prod = app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("utilidad_prod")));
                    item.num_devoluciones = app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("devoluciones")));
                    // Lines with modifiers run a second query for their names, keyed by order id
                    // and detail line id. Each name is appended to the product name on a new line
                    // with a " - " prefix, so "Café" with Leche and Azúcar becomes "Café", " -
                    // Leche", " - Azúcar" on three lines.
                    if (rs.getInt(rs.getColumnIndexOrThrow("num_modificadores")) > 0) {
                        Cursor rs2 = db.rawQuery("SELECT nom_mod FROM tab_modificadores m " +
                                "     INNER JOIN tab_detPedidosMods d ON m.id_mod = d.id_mod " +
                                "WHERE id_ped = " + rs.getInt(rs.getColumnIndexOrThrow("id_ped")) + " AND id_detPed = " + rs.getInt(rs.getColumnIndexOrThrow("id_detPed")), null);
                        String mods = "";
                        while (rs2.moveToNext()) {
                            mods += "\r\n - " + rs2.getString(rs2.getColumnIndexOrThrow("nom_mod"));
                        }
                        // The inner cursor is closed before the next outer row is read, so only
                        // one extra cursor is open at a time.
                        rs2.close();
                        item.nom_prod += mods;
                    }

                    resProds.add(item);
                }
                rs.close();
            } else {  // VENTAS POR CATEGORIAS
                // Per-category sums of quantity, subtotal, taxes and total. The range here is
                // tested on the detail line's fecha_sinc, not on the order's fecha_ped as in the
                // other three reports. Grouping is by category name, so two categories with the
                // same name end up in one row. The quantity is formatted with df5.
                rs = db.rawQuery("SELECT c.nom_cat, SUM(d.cant_prod) as cantidad, SUM(d.subtotal_prod) AS subtotal, SUM(d.iva_prod) AS iva, SUM(d.ieps_prod) AS ieps, SUM(d.total_prod) AS total     \r\n" +
                        "FROM tab_detpedidos d  \r\n" +
                        "    INNER JOIN tab_productos p ON d.id_prod = p.id_prod    \r\n" +
                        "    INNER JOIN tab_categorias c ON p.id_cat = c.id_cat     \r\n" +
                        "WHERE d.fecha_sinc >= DATETIME('" + fecha1 + "') AND d.fecha_sinc <= DATETIME('" + fecha2 + "')     \r\n" +
                        "GROUP BY c.nom_cat", null);
                while (rs.moveToNext()) {
                    resCats.add(new BeanItemRepVentaXCateg(rs.getString(rs.getColumnIndexOrThrow("nom_cat")),
                            app.df5.format( rs.getDouble(rs.getColumnIndexOrThrow("cantidad"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("subtotal"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("iva"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("ieps"))),
                            app.df.format( rs.getDouble(rs.getColumnIndexOrThrow("total")))));
                }
                rs.close();
            }

            // Progress value 1 hands the finished rows to the UI thread. AsyncTask delivers
            // progress in the order it was published, so this copy happens before any config value
            // below is handled.
            publishProgress(1);

            // Every id from app.getConfigsReports is published in turn. onProgressUpdate acts on 1
            // and 5 and ignores any other value, so the email button can only appear after the
            // rows for this search are in place.
            for (int i : app.getConfigsReports()) {
                publishProgress(i);
            }

            // Pairs with openDatabase above. The cursors for every branch have already been closed
            // by this point.
            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // If the fragment's view is gone by the time the update arrives, nothing is touched.
            if (getView() == null) return;
            switch (values[0]) {
                case 1:
                    // The adapter's type is set before the lists are refilled and before
                    // notifyDataSetChanged, so the redraw uses the new report type.
                    adapter.type = type;
                    // All four lists are emptied, not only the selected one. Switching from, say,
                    // the ticket report to the day report therefore leaves no ticket rows behind.
                    itemsDia.clear();
                    itemsDia.addAll(resDia);
                    itemsTickets.clear();
                    itemsTickets.addAll(resTickets);
                    itemsProds.clear();
                    itemsProds.addAll(resProds);
                    itemsCats.clear();
                    itemsCats.addAll(resCats);
                    // Every header row is hidden first and then only the one for this report is
                    // shown. setExportar relies on exactly one header being visible after a
                    // search.
                    getView().findViewById(R.id.linearCabecerosDia).setVisibility(View.GONE);
                    getView().findViewById(R.id.linearCabeceroTicket).setVisibility(View.GONE);
                    getView().findViewById(R.id.linearCabeceroProds).setVisibility(View.GONE);
                    getView().findViewById(R.id.linearCabecerosCateg).setVisibility(View.GONE);
                    switch (type) {
                        case 0:
                            getView().findViewById(R.id.linearCabecerosDia).setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            getView().findViewById(R.id.linearCabeceroTicket).setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            getView().findViewById(R.id.linearCabeceroProds).setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            getView().findViewById(R.id.linearCabecerosCateg).setVisibility(View.VISIBLE);
                            break;
                    }
                    // Only the chosen report's list can hold rows, so this test amounts to "the
                    // chosen report returned rows". With no rows, the export button stays
                    // invisible.
                    if( itemsDia.size() > 0 || itemsTickets.size() > 0 || itemsProds.size() > 0 || itemsCats.size() > 0 ) {
                        getView().findViewById(R.id.btnExportar).setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                // Shows the email button when config id 5 is published and there are rows to send.
                case 5:
                    if( itemsDia.size() > 0 || itemsTickets.size() > 0 || itemsProds.size() > 0 || itemsCats.size() > 0 ) {
                        getView().findViewById(R.id.btnEmail).setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Runs on the UI thread after doInBackground returns, closing the dialog opened in
            // onPreExecute.
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Exports the report currently on screen, emailing it when email is true. An email request
     * with no network returns without any message. The report is chosen by which header row is
     * visible, and the final else covers categories. An empty list shows a warning dialog instead
     * of starting an export. The export task runs on the thread pool with the same list object the
     * adapter was given.
     */
    private void setExportar(boolean email) {
        if (email && !Net.isOnline(getContext())) return;

        // The header row, not the spinner, decides the report type. Changing the spinner after a
        // search still exports the report that is on screen.
        if (getView().findViewById(R.id.linearCabecerosDia).getVisibility() == View.VISIBLE) {
            if (itemsDia.isEmpty()) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.no_existen_datos_para_exportar)).show();
                return;
            }
            new ThreadExportExcel(getActivity(), "Reports", Constants.EXCEL_REPORT_VTAS_X_DIA, itemsDia, email).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (getView().findViewById(R.id.linearCabeceroTicket).getVisibility() == View.VISIBLE) {
            if (itemsTickets.isEmpty()) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.no_existen_datos_para_exportar)).show();
                return;
            }
            new ThreadExportExcel(getActivity(), "Reports", Constants.EXCEL_REPORT_VTAS_X_TICKET, itemsTickets, email).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (getView().findViewById(R.id.linearCabeceroProds).getVisibility() == View.VISIBLE) {
            if (itemsProds.isEmpty()) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.no_existen_datos_para_exportar)).show();
                return;
            }
            new ThreadExportExcel(getActivity(), "Reports", Constants.EXCEL_REPORT_VTAS_X_PRODS, itemsProds, email).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            if (itemsCats.isEmpty()) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.no_existen_datos_para_exportar)).show();
                return;
            }
            new ThreadExportExcel(getActivity(), "Reports", Constants.EXCEL_REPORT_VTAS_X_CATEGS, itemsCats, email).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void setBuscar() {
        // A new task object is made for each search because an AsyncTask instance can be executed
        // only once.
        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
