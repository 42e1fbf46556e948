/*
 * Lists cash-register closings stored in the local SQLite table tab_cierres, for a chosen date
 * range plus an optional folio. The user can pick a row and print its closing ticket by USB or
 * Bluetooth, or export the whole list to Excel or email. onViewCreated sets both dates to today,
 * and onDateSet keeps the start date on or before the end date. setBuscar starts ThreadBuscar,
 * which queries in the background and then uses progress codes on the UI thread to swap the list
 * and raise the print and email flags. A row click stores id_cierre and shows the print buttons
 * that those flags allow. onImprimir builds the ticket through ThreadGenerarTicket on first use,
 * which then calls onImprimir again to print. All of these share the date fields, items, ticket,
 * id_cierre and the print flags held on the fragment.
 */
package tablet.sp.frag.admin.reportes;

import android.content.Context;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterRepCierres;
import tablet.sp.bean.BeanItemRepCierres;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.net.Net;
import tablet.sp.print.PrintUtils;
import tablet.sp.print.tickets.CierrePrint;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.RecyclerItemClickListener;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * One instance serves as the click listener for every button and both date fields, and as the
 * listener for both date pickers; selectedFecha tells onDateSet which date a picker result belongs
 * to.
 */
public class Cierres extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    
    /**
     * Set in onAttach and later handed to PrintUtils as its context.
     */
    private Activity_Frame context;
    private App app;
    
    private EditText txtFechaIni, txtFechaFin, txtFolio;
    /**
     * dia/mes/anio 1 hold the start date and 2 the end date, with mes as a zero-based Calendar
     * month; selectedFecha is 1 or 2 while a picker is open; id_cierre comes from the last clicked
     * row.
     */
    private int dia1, mes1, anio1, dia2, mes2, anio2, selectedFecha, id_cierre;
    /**
     * Ticket cache for the selected closing: null means it must be built before printing, and it
     * is reset on every search and on every row click.
     */
    private CierrePrint ticket;
    /**
     * Raised by ThreadBuscar from progress codes 2 and 3; a row click shows the USB or Bluetooth
     * print button only when its flag is true.
     */
    private boolean bandConfigPrintUSB, bandConfigPrintBT;
    
    /**
     * The same list instance is shared with the adapter, so it is changed in place and then
     * notified, never replaced.
     */
    private List<BeanItemRepCierres> items;
    private ItemAdapterRepCierres adapter;
    
    
    /**
     * The argument bundle is empty and nothing in this class reads it.
     */
    public static Cierres newInstance() {
        
        Cierres fragment = new Cierres();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onAttach(Context context) {
        
        super.onAttach(context);
        
        if (context instanceof AppCompatActivity)
            this.context = (Activity_Frame) context;
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        View rootView = inflater.inflate(R.layout.frag_rep_cierres, container, false);
        // app must be set before the label tinting below, because every label reads the user's
        // skin color from app.beanUser.
        app = (App) getActivity().getApplication();
        
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
        // skincolor_usu has to be a valid color string for this view to inflate.
        rootView.findViewById(R.id.lblFolioCierre).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblFechaIni2).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblFechaFin2).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblFolioIniVta).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblFolioFinVta).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblNumVentas).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblVtaEfe).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblVtaChe).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblVtaTar).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblVtaTarCredit).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblVtaCre).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblVtaVal).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblVtaSubtotal).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblVtaIVA).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblVtaIEPS).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblVtaISR).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblVtaTotal).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblVtaUtilidad).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblAboFolioIni).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblAboFolioFin).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblAboNumAbonos).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblAboEfe).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblAboChe).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblAboTar).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblAboTarCredit).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblAboVal).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblDevFolioIni).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblDevFolioFin).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblDevNumDevoluciones).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblDevEfectivo).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblDevVales).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblCajaFolioIni).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblCajaFolioFin).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblCajaNumMovs).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblCajaEntradas).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblCajaSalidas).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblCajaEfectivo).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblTotalComisionTD).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        rootView.findViewById(R.id.lblTotalComisionTC).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        
        
        // All five buttons go to onClick, which tells them apart by view id.
        rootView.findViewById(R.id.btnEmail).setOnClickListener(this);
        rootView.findViewById(R.id.btnExportar).setOnClickListener(this);
        rootView.findViewById(R.id.btnBuscar).setOnClickListener(this);
        rootView.findViewById(R.id.btnImprimir).setOnClickListener(this);
        rootView.findViewById(R.id.btnImprimirBT).setOnClickListener(this);
        
        // Export, email and print controls stay hidden until a search returns rows or a row is
        // picked; the column header row appears after the first search.
        rootView.findViewById(R.id.btnEmail).setVisibility(View.GONE);
        rootView.findViewById(R.id.btnExportar).setVisibility(View.GONE);
        rootView.findViewById(R.id.linearCabeceros).setVisibility(View.GONE);
        rootView.findViewById(R.id.btnImprimir).setVisibility(View.GONE);
        rootView.findViewById(R.id.btnImprimirBT).setVisibility(View.GONE);
        
        // cajas texto,
        txtFechaIni = (EditText) rootView.findViewById(R.id.txtFechaIni);
        txtFechaFin = (EditText) rootView.findViewById(R.id.txtFechaFin);
        txtFolio = (EditText) rootView.findViewById(R.id.txtFolio);
        
        // Any editor action on the folio field starts a search, whatever the actionId, and
        // returning true consumes the event.
        txtFolio.setOnEditorActionListener((v, actionId, event) -> {
            setBuscar();
            return true;
        });
        
        // The date fields open a picker on click instead of taking typed text.
        txtFechaIni.setOnClickListener(this);
        txtFechaFin.setOnClickListener(this);
    
        items = new ArrayList<>();
        // The adapter gets the country id along with the shared items list, so clearing and
        // refilling that list and then notifying updates the view.
        adapter = new ItemAdapterRepCierres(getContext(), items, SessionManager.getInstance().getIdPais());
        RecyclerView recycler = (RecyclerView) rootView.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recycler, new
                RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                
                // Picking a row discards any cached ticket so the next print builds one for this
                // closing, and shows only the print buttons enabled by the last search's configs.
                id_cierre = items.get(position).id_cierre;
                ticket = null;
                if (bandConfigPrintUSB)
                    getView().findViewById(R.id.btnImprimir).setVisibility(View.VISIBLE);
                if (bandConfigPrintBT)
                    getView().findViewById(R.id.btnImprimirBT).setVisibility(View.VISIBLE);
                
                // Marks the row as selected in the adapter and redraws so the highlight moves.
                adapter.selectedItem(position);
                adapter.notifyDataSetChanged();
            }
            
            @Override
            public void onItemLongClick(View view, int position) {
            
            }
        }));
        
        // bloquear info impuesto segun pais
        if (SessionManager.getInstance().getIdPais() == 5) {
            rootView.findViewById(R.id.lblVtaIEPS).setVisibility(View.GONE);
            rootView.findViewById(R.id.lblVtaISR).setVisibility(View.GONE);
            
        }
        
        return rootView;
    }
    
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        
        super.onViewCreated(view, savedInstanceState);
        
        // settear fecha actual
        Calendar cal = Calendar.getInstance();
        // Both range ends start as today, so a search with no date change covers the current day
        // only.
        dia1 = dia2 = cal.get(Calendar.DAY_OF_MONTH);
        mes1 = mes2 = cal.get(Calendar.MONTH);
        anio1 = anio2 = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added for display; month index 2 shows as 3.
        txtFechaIni.setText(app.df3.format(dia1) + "/" + app.df3.format(mes1 + 1) + "/" + app.df3.format(anio1));
        txtFechaFin.setText(app.df3.format(dia2) + "/" + app.df3.format(mes2 + 1) + "/" + app.df3.format(anio2));
    }
    
    
    @Override
    public void onClick(View v) {
        
        switch (v.getId()) {
    
            // Records which field is being edited before opening the picker, so onDateSet updates
            // that field.
            case R.id.txtFechaIni:
                selectedFecha = 1;
                // The picker opens on the currently stored start date.
                DatePickerDialog.newInstance(this, anio1, mes1, dia1).show(getActivity().getSupportFragmentManager(), "");
                break;
    
            case R.id.txtFechaFin:
                selectedFecha = 2;
                DatePickerDialog.newInstance(this, anio2, mes2, dia2).show(getActivity().getSupportFragmentManager(), "");
                break;
    
            case R.id.btnBuscar:
                setBuscar();
                break;
    
            case R.id.btnExportar:
                setExportar(false);
                break;
    
            case R.id.btnEmail:
                setExportar(true);
                break;
    
            case R.id.btnImprimir:
                onImprimir(1);
                break;
    
            case R.id.btnImprimirBT:
                onImprimir(2);
                break;
        }
    }
    
    
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        
        // Two fresh Calendars get the candidate and the other stored date; set(y, m, d) keeps the
        // current time of day. dateIni is created first, so the same day on both ends passes both
        // checks.
        Calendar dateIni = Calendar.getInstance();
        Calendar dateFin = Calendar.getInstance();
        String date = app.df3.format(dayOfMonth) + "/" + app.df3.format(monthOfYear + 1) + "/" + app.df3.format(year);
        
        if (selectedFecha == 1) {
            
            dateIni.set(year, monthOfYear, dayOfMonth);
            dateFin.set(anio2, mes2, dia2);
            // A start after the end is rejected: for example, with end day 10, picking start day
            // 12 in the same month shows the toast and reopens the picker on the old start,
            // leaving the fields unchanged.
            if (dateIni.after(dateFin)) {
                
                Toast.makeText(getContext(), R.string.la_fecha_inicio_no_puede_ser_mayor_a_la_fecha_fin, Toast.LENGTH_LONG).show();
                selectedFecha = 1;
                DatePickerDialog.newInstance(this, anio1, mes1, dia1).show(getActivity().getSupportFragmentManager(), "");
                return;
            }
            
            // The stored date changes only after validation passes, so later searches use only
            // accepted ranges.
            dia1 = dayOfMonth;
            mes1 = monthOfYear;
            anio1 = year;
            txtFechaIni.setText(date);
            
        } else if (selectedFecha == 2) {
            
            
            dateIni.set(anio1, mes1, dia1);
            dateFin.set(year, monthOfYear, dayOfMonth);
            // Same rule from the other side: an end date earlier than the stored start is refused
            // and the picker reopens on the previous end date.
            if (dateFin.before(dateIni)) {
                
                Toast.makeText(getContext(), R.string.la_fecha_fin_no_puede_ser_antes_de_la_fecha_inicial, Toast.LENGTH_LONG).show();
                selectedFecha = 2;
                DatePickerDialog.newInstance(this, anio2, mes2, dia2).show(getActivity().getSupportFragmentManager(), "");
                return;
            }
            
            dia2 = dayOfMonth;
            mes2 = monthOfYear;
            anio2 = year;
            txtFechaFin.setText(date);
        }
    }
    
    
    //region FUNCIONES GENERALES
    private void setExportar(boolean email) {
        
        // Email export needs the network; when Net.isOnline reports offline, the method returns
        // with no message.
        if (email && !Net.isOnline(getContext()))
            return;
        
        // An empty result shows a warning instead of producing an empty workbook.
        if (items.isEmpty()) {
            
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.no_existen_datos_para_exportar)).show();
            return;
        }
        
        // The export task gets the shared items list with the rows of the last search; the email
        // flag picks between emailing and only saving.
        new ThreadExportExcel(getActivity(), "Reports", Constants.EXCEL_REPORT_CIERRES, items, email).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    
    private void setBuscar() {
        
        // Each search is a new task on the thread pool executor, so a second tap can run alongside
        // one still in progress.
        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    
    /**
     * Works in two passes: with no cached ticket it starts ThreadGenerarTicket, which calls this
     * method again with the same type once the ticket exists. type 1 comes from the USB button and
     * 2 from the Bluetooth button.
     */
    private void onImprimir(int type) {
        
        if (ticket == null) {
            new ThreadGenerarTicket(type).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            return;
        }
        
        // Second pass: copies the ticket bodies and the folio from app.vta into a fresh PrintUtils
        // and sends them to the chosen printer type.
        PrintUtils printUtils = new PrintUtils(context);
        printUtils.strFolio = app.vta.folio_ped;
        printUtils.ticket2 = ticket.ticket2;
        printUtils.ticket3 = ticket.ticket3;
        printUtils.cashBoxOpen = false;
        printUtils.setImprimirClick(getContext(), type);
    }
    
    //endregion
    
    
    //region THREADS
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {
        
        /**
         * where and whereArgs stay empty and null unless a folio was typed; nuevos is filled in
         * the background and copied into items only on the UI thread.
         */
        private LoadingDialog mLoadingDialog;
        String where = "";
        String[] whereArgs = null;
        List<BeanItemRepCierres> nuevos = new ArrayList<>();
        
        @Override
        protected void onPreExecute() {
            
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getContext());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();
            
            // The folio clause is joined with OR, so a matching closing is listed even outside the
            // date range. Both sides are cast to INT, so typing "007" finds folio 7.
            if (txtFolio.getText().toString().length() > 0) {
                // folio como parametro enlazado
                where = " OR CAST(folio_cierre AS INT) = CAST(? AS INT)";
                // The folio is bound as a query argument, so the typed text is never spliced into
                // the SQL.
                whereArgs = new String[]{txtFolio.getText().toString()};
            }
            
            // Clears the cached ticket and both print flags and hides all action buttons before
            // querying; the flags are raised again only by this search's config codes.
            ticket = null;
            bandConfigPrintBT = false;
            bandConfigPrintUSB = false;
            getView().findViewById(R.id.btnImprimir).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnImprimirBT).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnExportar).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnEmail).setVisibility(View.INVISIBLE);
        }
        
        @Override
        protected Boolean doInBackground(Void... params) {
            
            // Opened here and released by closeDatabase at the end of doInBackground, so the two
            // calls must stay paired.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // The range is inclusive whole days, from 00:00:00 on the start date to 23:59:59 on
            // the end date.
            String ini = FechaManager.getdate(dia1, mes1, anio1, app.df3) + " 00:00:00";
            String fin = FechaManager.getdate(dia2, mes2, anio2, app.df3) + " 23:59:59";
            Cursor c;
            
            nuevos.clear();
            // Dates are formatted for display by STRFTIME in the query. The filter looks only at
            // fecha_fin_cierre, so a closing counts by when it ended. Ordering casts the folio to
            // INT so "10" sorts after "9".
            c = db.rawQuery("SELECT id_cierre, folio_cierre, STRFTIME('%d/%m/%Y  %H:%M', fecha_ini_cierre) AS fecha_ini_cierre, STRFTIME('%d/%m/%Y  %H:%M', fecha_fin_cierre) AS fecha_fin_cierre, " +
                    "     folio_ini_vta, folio_fin_vta, total_ventas, efectivo_vta, cheque_vta, tarjeta_vta_debito, tarjeta_vta_credito, credito_vta, vales_vta, \n" +
                    "     subtotal_cierre, iva_cierre, ieps_cierre, isr_cierre, total_cierre, utilidad_cierre, \n" +
                    "     folio_ini_abono, folio_fin_abono, total_abonos, efectivo_abono, cheque_abono, tarjeta_abono_debito, tarjeta_abono_credito, vale_abono, \n" +
                    "     folio_ini_dev, folio_fin_dev, total_devoluciones, total_vales_dev, total_efectivo_dev, total_tarjeta_dev, \n" +
                    "     folio_ini_caja, folio_fin_caja, total_mov_cajas, entradas_caja, salidas_caja, efectivo_caja, total_comision_tarjeta_debito, total_comision_tarjeta_credito \n" +
                    "FROM tab_cierres \n" +
                    "WHERE fecha_fin_cierre >= DATETIME('" + ini + "') AND fecha_fin_cierre <= DATETIME('" + fin + "') " + where + " \n" +
                    "ORDER BY CAST(folio_cierre AS INT) ", whereArgs);
            
            // Each row becomes a bean of preformatted strings: amounts go through app.df and
            // counts through app.df2, so the adapter and export do no number formatting.
            while (c.moveToNext()) {
                
                BeanItemRepCierres item = new BeanItemRepCierres();
                item.id_cierre = c.getInt(c.getColumnIndexOrThrow("id_cierre"));
                item.folio_cierre = c.getString(c.getColumnIndexOrThrow("folio_cierre"));
                item.fecha_ini_cierre = c.getString(c.getColumnIndexOrThrow("fecha_ini_cierre"));
                item.fecha_fin_cierre = c.getString(c.getColumnIndexOrThrow("fecha_fin_cierre"));
                item.folio_ini_vta = c.getString(c.getColumnIndexOrThrow("folio_ini_vta"));
                item.folio_fin_vta = c.getString(c.getColumnIndexOrThrow("folio_fin_vta"));
                item.total_ventas = app.df2.format(c.getInt(c.getColumnIndexOrThrow("total_ventas")));
                item.efectivo_vta = app.df.format(c.getDouble(c.getColumnIndexOrThrow("efectivo_vta")));
                item.cheque_vta = app.df.format(c.getDouble(c.getColumnIndexOrThrow("cheque_vta")));
                item.tarjeta_vta_debito = app.df.format(c.getDouble(c.getColumnIndexOrThrow("tarjeta_vta_debito")));
                item.tarjeta_vta_credito = app.df.format(c.getDouble(c.getColumnIndexOrThrow("tarjeta_vta_credito")));
                item.credito_vta = app.df.format(c.getDouble(c.getColumnIndexOrThrow("credito_vta")));
                item.vales_vta = app.df.format(c.getDouble(c.getColumnIndexOrThrow("vales_vta")));
                item.subtotal_cierre = app.df.format(c.getDouble(c.getColumnIndexOrThrow("subtotal_cierre")));
                item.iva_cierre = app.df.format(c.getDouble(c.getColumnIndexOrThrow("iva_cierre")));
                item.ieps_cierre = app.df.format(c.getDouble(c.getColumnIndexOrThrow("ieps_cierre")));
                item.isr_cierre = app.df.format(c.getDouble(c.getColumnIndexOrThrow("isr_cierre")));
                item.total_cierre = app.df.format(c.getDouble(c.getColumnIndexOrThrow("total_cierre")));
                item.utilidad_cierre = app.df.format(c.getDouble(c.getColumnIndexOrThrow("utilidad_cierre")));
                item.folio_ini_abono = c.getString(c.getColumnIndexOrThrow("folio_ini_abono"));
                item.folio_fin_abono = c.getString(c.getColumnIndexOrThrow("folio_fin_abono"));
                item.total_abonos = app.df2.format(c.getInt(c.getColumnIndexOrThrow("total_abonos")));
                item.efectivo_abono = app.df.format(c.getDouble(c.getColumnIndexOrThrow("efectivo_abono")));
                item.cheque_abono = app.df.format(c.getDouble(c.getColumnIndexOrThrow("cheque_abono")));
                item.tarjeta_abono_debito = app.df.format(c.getDouble(c.getColumnIndexOrThrow("tarjeta_abono_debito")));
                item.tarjeta_abono_credito = app.df.format(c.getDouble(c.getColumnIndexOrThrow("tarjeta_abono_credito")));
                item.vale_abono = app.df.format(c.getDouble(c.getColumnIndexOrThrow("vale_abono")));
                item.folio_ini_dev = c.getString(c.getColumnIndexOrThrow("folio_ini_dev"));
                item.folio_fin_dev = c.getString(c.getColumnIndexOrThrow("folio_fin_dev"));
                item.total_devoluciones = app.df2.format(c.getInt(c.getColumnIndexOrThrow("total_devoluciones")));
                item.total_efectivo_dev = app.df.format(c.getDouble(c.getColumnIndexOrThrow("total_efectivo_dev")));
                item.total_tarjeta_dev = app.df.format(c.getDouble(c.getColumnIndexOrThrow("total_tarjeta_dev")));
                item.total_vales_dev = app.df.format(c.getDouble(c.getColumnIndexOrThrow("total_vales_dev")));
                item.folio_ini_caja = c.getString(c.getColumnIndexOrThrow("folio_ini_caja"));
                item.folio_fin_caja = c.getString(c.getColumnIndexOrThrow("folio_fin_caja"));
                item.total_mov_cajas = app.df2.format(c.getInt(c.getColumnIndexOrThrow("total_mov_cajas")));
                item.entradas_caja = app.df.format(c.getDouble(c.getColumnIndexOrThrow("entradas_caja")));
                item.salidas_caja = app.df.format(c.getDouble(c.getColumnIndexOrThrow("salidas_caja")));
                item.efectivo_caja = app.df.format(c.getDouble(c.getColumnIndexOrThrow("efectivo_caja")));
                item.total_comision_td = app.df.format(c.getDouble(c.getColumnIndexOrThrow("total_comision_tarjeta_debito")));
                item.total_comision_tc = app.df.format(c.getDouble(c.getColumnIndexOrThrow("total_comision_tarjeta_credito")));
                
                nuevos.add(item);
            }
            c.close();
            // Code 1 hands the new rows to the UI thread; it is published before any config code,
            // so items is already filled when code 5 checks its size.
            publishProgress(1);
            
            // CONFIG PRINT
            for (Integer type : app.getConfigs()) {
                
                publishProgress(type);
            }
            
            DatabaseManager.getInstance().closeDatabase();
            
            return true;
        }
        
        @Override
        protected void onProgressUpdate(Integer... values) {
            
            super.onProgressUpdate(values);
            // The fragment's view may be gone if the user left during the query; updates are then
            // dropped so findViewById is not called on null.
            if (getView() == null) return;
            
            switch (values[0]) {
                
                case 1:
                    // items is refilled in place because the adapter holds this exact list
                    // reference.
                    items.clear();
                    items.addAll(nuevos);
                    adapter.notifyDataSetChanged();
                    if (items.size() > 0)
                        getView().findViewById(R.id.btnExportar).setVisibility(View.VISIBLE);
                    // The header row is shown even when no rows were found.
                    getView().findViewById(R.id.linearCabeceros).setVisibility(View.VISIBLE);
                    break;
    
                // Case 2 is the USB print config and case 3 the Bluetooth print config.
                case 2:
                    bandConfigPrintUSB = true;
                    break;
    
                case 3:
                    bandConfigPrintBT = true;
                    break;
                
                // Code 5 shows the email button only when the search returned rows.
                case 5:
                    if (items.size() > 0)
                        getView().findViewById(R.id.btnEmail).setVisibility(View.VISIBLE);
                    break;
            }
        }
        
        @Override
        protected void onPostExecute(Boolean result) {
            
            super.onPostExecute(result);
            // Dismissed only here, after all progress codes have been published.
            mLoadingDialog.dismiss();
        }
    }
    
    
    /**
     * Builds the CierrePrint for the selected closing off the UI thread, then hands control back
     * to onImprimir.
     */
    private class ThreadGenerarTicket extends AsyncTask<Void, Integer, Boolean> {
        
        private LoadingDialog mLoadingDialog;
        private int type;
        
        ThreadGenerarTicket(int type) {
            this.type = type;
        }
        
        @Override
        protected void onPreExecute() {
            
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.generando_cierre_de_caja));
            mLoadingDialog.show();
        }
        
        
        @Override
        protected Boolean doInBackground(Void... strings) {
            
            // Uses id_cierre as it stands when the task runs, and stores the result in the shared
            // ticket field that onImprimir checks.
            ticket = new CierrePrint(getContext(), id_cierre, app.SIGNO, app.df, SessionManager.getInstance().getIdPais());
            return true;
        }
        
        @Override
        protected void onPostExecute(Boolean res) {
            
            super.onPostExecute(res);
            mLoadingDialog.dismiss();
            // Calling onImprimir again now finds a non-null ticket and goes straight to printing
            // with the type the user chose.
            onImprimir(type);
        }
    }
    
    
    //endregion
}
