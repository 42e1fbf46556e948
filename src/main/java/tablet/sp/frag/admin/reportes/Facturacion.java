/*
 * Lists the sales of the configured license that are not yet invoiced, within a chosen date range,
 * and lets the user select some of them to export to Excel, send by email or invoice. The two date
 * fields open a DatePickerDialog, and onDateSet checks the range before storing the day, month and
 * year fields. ThreadBuscar reads those fields on a background thread, queries the local SQLite
 * database, and hands its rows to the UI thread through progress codes. The fragment owns the
 * items list, and the adapter renders that same list. Invoicing first checks the folios with a
 * REST service on cloud installs, then opens a dialog chosen by country.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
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
import tablet.sp.adapters.ItemAdapterAdminFacturacion;
import tablet.sp.bean.BeanItemFacturacion;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.facturacion.Dialog_Facturacion;
import tablet.sp.facturacion.Dialog_Facturacion_Peru;
import tablet.sp.net.Net;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.RestApi;
import tablet.sp.net.retrofit.restmodel.GetRecords;
import tablet.sp.net.retrofit.restmodel.model.GetValidarTicketFacturado;
import tablet.sp.utils.FechaManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The fragment listens for its own button clicks, for the header checkbox and for the picked
 * dates, so all user input is routed through the three callbacks below.
 */
public class Facturacion extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Set in onAttach only when the host is an AppCompatActivity; otherwise it stays null.
     * setFacturar passes it to the online check and to the error dialogs.
     */
    private Activity_Frame context;
    private App app;
    /**
     * The adapter is given this same instance, so the list must be changed in place (clear/addAll)
     * and never reassigned, or the adapter would keep showing the old rows.
     */
    private List<BeanItemFacturacion> items;
    private ItemAdapterAdminFacturacion adapter;
    /**
     * The last select-all state that was applied to the rows, used to skip callbacks that change
     * nothing.
     */
    private boolean mIsChecked = false;
    private EditText txtFechaIni, txtFechaFin;
    /**
     * 1 while the start-date picker is open and 2 while the end-date picker is open; onDateSet
     * uses it to decide which date to update.
     */
    private int selectedFecha;
    /**
     * The months are zero-based, as in Calendar.MONTH, so they need +1 when shown and no change
     * when passed to Calendar.set or the picker.
     */
    private int dia1, mes1, anio1,
            dia2, mes2, anio2;

    /**
     * The arguments bundle is empty; all state is built in onCreateView and onViewCreated.
     */
    public static Facturacion newInstance() {
        Facturacion fragment = new Facturacion();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast runs only after this type check, so context stays null for a host that is not
        // an AppCompatActivity.
        if (context instanceof AppCompatActivity)
            this.context = (Activity_Frame) context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_rep_facturacion, container, false);
        // app must be set before the header tinting below and before any date formatting, both of
        // which read fields on it.
        app = (App) getActivity().getApplication();

        // Each header label is tinted with the user's skin colour; Color.parseColor throws
        // IllegalArgumentException if that string is not a colour it can parse.
        v.findViewById(R.id.lblCheck).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblTicket).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblFecha).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblCliente).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblSubtotal).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblIVA).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblIEPS).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblISR).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblTotal).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        v.findViewById(R.id.btnEmail).setOnClickListener(this);
        v.findViewById(R.id.btnExportar).setOnClickListener(this);
        v.findViewById(R.id.btnBuscar).setOnClickListener(this);
        v.findViewById(R.id.btnFacturar).setOnClickListener(this);

        ((AppCompatCheckBox) v.findViewById(R.id.lblCheck)).setOnCheckedChangeListener(this);

        // ocultando botones
        v.findViewById(R.id.btnEmail).setVisibility(View.GONE);
        // The action buttons start as GONE and are shown only by ThreadBuscar after a search that
        // returns rows.
        v.findViewById(R.id.btnExportar).setVisibility(View.GONE);
        v.findViewById(R.id.btnFacturar).setVisibility(View.GONE);

        // ocultar cabeceros linearCabeceros
        v.findViewById(R.id.linearCabeceros).setVisibility(View.GONE);

        // fechas
        txtFechaIni = (EditText) v.findViewById(R.id.txtFechaIni);
        txtFechaFin = (EditText) v.findViewById(R.id.txtFechaFin);

        // The date fields react to clicks, which open a picker through onClick, rather than to
        // typed text.
        txtFechaIni.setOnClickListener(this);
        txtFechaFin.setOnClickListener(this);

        items = new ArrayList<>();
        // The adapter receives the fragment itself along with the shared items list.
        adapter = new ItemAdapterAdminFacturacion(Facturacion.this, items);

        RecyclerView recycler = (RecyclerView) v.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init fechas
        Calendar c = Calendar.getInstance();
        // Both dates default to today, so the first search covers today from 00:00:00 through
        // 23:59:59.
        dia1 = dia2 = c.get(Calendar.DAY_OF_MONTH);
        mes1 = mes2 = c.get(Calendar.MONTH);
        anio1 = anio2 = c.get(Calendar.YEAR);

        // Month index 2 is shown as 3, because Calendar months are zero-based; the day, month and
        // year are each formatted through df3.
        txtFechaIni.setText(app.df3.format(dia1) + "/" + app.df3.format(mes1 + 1) + "/" + app.df3.format(anio1));
        txtFechaFin.setText(app.df3.format(dia2) + "/" + app.df3.format(mes2 + 1) + "/" + app.df3.format(anio2));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Acts only on a real change and only when there are rows. For example, ticking the box
        // while the list is empty leaves mIsChecked false and the rows untouched.
        if (mIsChecked != isChecked && items != null && !items.isEmpty()) {
            mIsChecked = isChecked;

            // Copies the header state onto every row, then redraws the whole list so each row's
            // checkbox matches.
            for (BeanItemFacturacion obj : items)
                obj.selected = isChecked;

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnEmail) {
            setExportar(true);

        } else if (id == R.id.btnExportar) {
            setExportar(false);

        } else if (id == R.id.btnBuscar) {
            setBuscar();

        } else if (id == R.id.txtFechaIni) {
            // selectedFecha is set before the picker is shown, so that onDateSet knows which date
            // field it is answering for.
            selectedFecha = 1;
            DatePickerDialog.newInstance(this, anio1, mes1, dia1)
                    .show(getActivity().getSupportFragmentManager(), "");

        } else if (id == R.id.txtFechaFin) {
            selectedFecha = 2;
            DatePickerDialog.newInstance(this, anio2, mes2, dia2)
                    .show(getActivity().getSupportFragmentManager(), "");

        } else if (id == R.id.btnFacturar) {
            setFacturar();
        }
    }

    /**
     * Both Calendars come from getInstance and keep its time of day, with fechaIni created first.
     * Because of that order, a start date equal to the end date is never "after" it and an end
     * date equal to the start is never "before" it, so a one-day range is accepted.
     */
    @Override
    public void onDateSet(final DatePickerDialog datePickerDialog, int year, int month, int day) {
        Calendar fechaIni = Calendar.getInstance();
        Calendar fechaFin = Calendar.getInstance();

        final String date = app.df3.format(day) + "/" + app.df3.format(month + 1) + "/" + app.df3.format(year);

        if (selectedFecha == 1) {
            fechaIni.set(year, month, day);
            fechaFin.set(anio2, mes2, dia2);

            // A start later than the end is rejected: the stored fields stay as they were and the
            // picker opens again at the previous start date.
            if (fechaIni.after(fechaFin)) {
                Toast.makeText(getContext(), R.string.la_fecha_inicio_no_puede_ser_mayor_a_la_fecha_fin, Toast.LENGTH_LONG).show();
                selectedFecha = 1;
                DatePickerDialog.newInstance(this, anio1, mes1, dia1)
                        .show(getActivity().getSupportFragmentManager(), "");

            } else {
                dia1 = day;
                mes1 = month;
                anio1 = year;

                txtFechaIni.setText(date);
            }

        } else if (selectedFecha == 2) {
            fechaIni.set(anio1, mes1, dia1);
            fechaFin.set(year, month, day);

            // The same check for the end date: an end before the start reopens the picker at the
            // previous end date and changes nothing.
            if (fechaFin.before(fechaIni)) {
                Toast.makeText(getContext(), R.string.la_fecha_fin_no_puede_ser_antes_de_la_fecha_inicial, Toast.LENGTH_LONG).show();
                selectedFecha = 2;
                DatePickerDialog.newInstance(this, anio2, mes2, dia2)
                        .show(getActivity().getSupportFragmentManager(), "");

            } else {
                dia2 = day;
                mes2 = month;
                anio2 = year;

                txtFechaFin.setText(date);
            }
        }
    }

    /**
     * Emailing requires connectivity, but a plain export does not. When offline with sendEmail
     * true, the method does nothing and shows no message. Otherwise an empty list gives the "no
     * data" warning, and a non-empty list starts ThreadExportExcel on the thread pool.
     */
    private void setExportar(final boolean sendEmail) {
        boolean enviado = false;
        if (!sendEmail || Net.isOnline(getContext())) {
            if (!items.isEmpty()) {
                ThreadExportExcel task = new ThreadExportExcel(getActivity(), "Reports",
                        Constants.EXCEL_REPORT_FACTURACION, items, sendEmail);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                enviado = true;
            }

            if (!enviado)
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.no_existen_datos_para_exportar))
                        .show();
        }
    }

    /**
     * Builds two lists, each entry prefixed by a comma, from the selected rows. For example,
     * selected ids 101 and 102 with folios 7 and 8 give ",101,102" and ",'7','8'"; substring(1)
     * later removes the leading comma.
     */
    private void setFacturar() {
        String ticketsPDF = "", ticketsXML = "";

        for (BeanItemFacturacion item : items) {
            if (item.selected) {
                ticketsPDF += ("," + item.id_ped);
                ticketsXML += (",'" + item.folio_ped + "'");
            }
        }

        // An empty id list means no row was selected, so the user is warned and nothing else
        // happens.
        if (ticketsPDF.length() == 0) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.selecciona_minimo_una_venta_para_realizar_la_factura))
                    .show();

        } else {
            final String idsPedidos = ticketsPDF.substring(1);

            // Nothing further runs unless Net.isOnline passes, in both the cloud and the non-cloud
            // path.
            if (Net.isOnline(context, true)) {
                Cursor cur;
                SQLiteDatabase dbLocal;
                boolean cloud;
                // detectar entorno
                dbLocal = DatabaseManager.getInstance().openDatabase();
                // cloud becomes true only when the first tab_config row's version_config equals
                // the R.string.cloud text, ignoring case; it stays false when the table has no
                // rows.
                cur = dbLocal.rawQuery("SELECT version_config FROM tab_config", null);
                cloud = false;
                if (cur.moveToFirst()) {
                    String version_config = cur.getString(cur.getColumnIndexOrThrow("version_config"));
                    cloud = (version_config.equalsIgnoreCase(context.getString(R.string.cloud)));
                }
                cur.close();
                // The database is closed before the network call; the callback opens it again for
                // its own updates.
                DatabaseManager.getInstance().closeDatabase();

                // Only cloud installs ask the portal about the folios first; other installs go
                // straight to the invoice dialog.
                if (cloud) {
                    // validar folios ya facturados en el portal
                    final LoadingDialog loading = new LoadingDialog(getActivity());
                    loading.setText(getString(R.string.validando_datos));
                    loading.show();

                    RestApi api = BaseClient.getApiService();

                    final GetValidarTicketFacturado args = new GetValidarTicketFacturado();
                    dbLocal = DatabaseManager.getInstance().openDatabase();
                    // The account and license ids come from the first tab_config row; with no row,
                    // args keeps whatever values it was created with.
                    cur = dbLocal.rawQuery("SELECT id_cuenta, id_lic FROM tab_config", null);
                    if (cur.moveToFirst()) {
                        args.id_cuenta = cur.getInt(cur.getColumnIndexOrThrow("id_cuenta"));
                        args.id_lic = cur.getInt(cur.getColumnIndexOrThrow("id_lic"));
                    }
                    cur.close();
                    DatabaseManager.getInstance().closeDatabase();

                    // The quoted folios are sent as a single comma-separated string, for example
                    // "'7','8'".
                    args.folio_ped = ticketsXML.substring(1);

                    Call<GetRecords> call = api.get_validar_ticket_facturado(args.id_cuenta,
                            args.id_lic, args.folio_ped);
                    call.enqueue(new Callback<GetRecords>() {
                        @Override
                        public void onResponse(Call<GetRecords> call, Response<GetRecords> response) {
                            // The loading dialog is dismissed first, both here and in onFailure,
                            // so it closes whatever the outcome.
                            loading.dismiss();

                            if (response.isSuccessful()) {
                                // HTTP success alone is not enough; the body must also carry code
                                // 200, and any other code shows a connection error.
                                if (response.body().code == 200) {
                                    String facturados = "";
                                    SQLiteDatabase dbLocal = DatabaseManager.getInstance().openDatabase();
                                    LinkedTreeMap<String, Object> ticket;

                                    // Each record is read as a Gson LinkedTreeMap. Folios whose
                                    // band_facturado is "s" (case ignored) are added to the
                                    // message and marked 's' in tab_pedidos, so the next search,
                                    // which keeps only rows marked 'n', leaves them out.
                                    for (int i = 0; i < response.body().record.size(); i++) {
                                        ticket = (LinkedTreeMap<String, Object>) response.body().record.get(i);

                                        if (((String) ticket.get("band_facturado")).equalsIgnoreCase("s")) {
                                            facturados += "\r\n" + ((String) ticket.get("folio_ped"));
                                            dbLocal.execSQL("UPDATE tab_pedidos SET band_facturado = 's' WHERE folio_ped = ?",
                                                    new Object[]{(String) ticket.get("folio_ped")});
                                        }
                                    }
                                    DatabaseManager.getInstance().closeDatabase();

                                    // If any folio was already invoiced, the invoice dialog is not
                                    // opened; the confirm button only closes the alert, and the
                                    // user must search and select again.
                                    if (facturados.length() > 0) {
                                        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText(getString(R.string.los_siguientes_folios_ya_fueron_facturados_desde_el_portal,
                                                        facturados))
                                                .setConfirmText(context.getString(R.string.continuar))
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                    }
                                                }).show();

                                    } else
                                        setDialogFacturar(idsPedidos);

                                } else
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText(getString(R.string.error_de_conexion)).show();

                            } else
                                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText(response.message()).show();
                        }

                        @Override
                        public void onFailure(Call<GetRecords> call, Throwable t) {
                            // A transport failure shows the throwable's text and does not open the
                            // invoice dialog.
                            loading.dismiss();

                            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText(t.toString()).show();
                        }
                    });

                } else
                    setDialogFacturar(idsPedidos);
            }
        }
    }

    /**
     * Reads id_lic and id_pais from the first config row. Country 1 opens Dialog_Facturacion and
     * country 3 opens the Peru dialog, which also receives app.df. Any other country, or an empty
     * table, opens nothing. The cursor and database are closed in every case.
     */
    private void setDialogFacturar(String ticketsPDF) {
        Cursor cur;
        SQLiteDatabase dbLocal;
        dbLocal = DatabaseManager.getInstance().openDatabase();
        cur = dbLocal.rawQuery("select id_lic, id_pais from tab_config", null);
        if (cur.moveToFirst()) {
            int id_lic = cur.getInt(cur.getColumnIndexOrThrow("id_lic"));
            int id_pais = cur.getInt(cur.getColumnIndexOrThrow("id_pais"));

            if (id_pais == 1)
                new Dialog_Facturacion(Facturacion.this, id_lic, ticketsPDF, 1,
                        4, app.beanUser.skincolor_usu).onCreate();
            else if (id_pais == 3)
                new Dialog_Facturacion_Peru(Facturacion.this, id_lic, ticketsPDF, 1,
                        4, app.beanUser.skincolor_usu, app.df).onCreate();
        }
        cur.close();
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Each call starts a new ThreadBuscar on the thread pool.
     */
    public void setBuscar() {
        ThreadBuscar task = new ThreadBuscar();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Fills mResult off the UI thread and hands it over with publishProgress. This is needed
     * because items and the adapter may only be changed on the UI thread.
     */
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;
        private final List<BeanItemFacturacion> mResult = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getContext());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();

            // The buttons become INVISIBLE rather than GONE during a search, so they keep their
            // layout space until the results decide whether they are shown again.
            getView().findViewById(R.id.btnExportar).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnEmail).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnFacturar).setVisibility(View.INVISIBLE);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            SQLiteDatabase dbLocal;
            Cursor cur;

            dbLocal = DatabaseManager.getInstance().openDatabase();
            String qry = "";

            // Appending midnight and 23:59:59 makes the range cover whole days, including both
            // ends.
            String fecha_ini = FechaManager.getdate(dia1, mes1, anio1, app.df3) + " 00:00:00";
            String fecha_fin = FechaManager.getdate(dia2, mes2, anio2, app.df3) + " 23:59:59";
            // If tab_config has no row, the search falls back to license 1.
            int id_lic = 1;

            cur = dbLocal.rawQuery("select id_lic from tab_config", null);
            if (cur.moveToFirst()) {
                id_lic = cur.getInt(cur.getColumnIndexOrThrow("id_lic"));
            }
            cur.close();

            // Joins each sale to its seller's full name and keeps only sales in the range that are
            // still marked 'n' and belong to the license. CAST sorts folios as numbers, so "10"
            // comes after "9" rather than before it.
            qry = "SELECT p.id_ped, p.folio_ped, STRFTIME('%d/%m/%Y  %H:%M', p.fecha_ped) AS fecha_ped, p.subtotal_ped, p.iva_ped, p.ieps_ped, p.isr_ped, p.total_ped, \n" +
                    "   (e.nom_empv || ' ' || e.apat_empv || ' ' || e.amat_empv) AS nom_empv \n" +
                    "FROM tab_pedidos p \n" +
                    "   INNER JOIN tab_empv e ON p.id_empv = e.id_empv \n" +
                    "WHERE p.fecha_ped >= DATETIME('" + fecha_ini + "') AND p.fecha_ped <= DATETIME('" + fecha_fin + "') \n" +
                    "   AND band_facturado = 'n' AND p.id_lic = " + id_lic + " \n" +
                    "ORDER BY CAST(p.folio_ped AS INT) ";

            // The amounts are formatted with app.df into strings here, before the rows are ever
            // shown or exported.
            cur = dbLocal.rawQuery(qry, null);
            while (cur.moveToNext()) {
                mResult.add(new BeanItemFacturacion(
                        cur.getInt(cur.getColumnIndexOrThrow("id_ped")),
                        cur.getString(cur.getColumnIndexOrThrow("folio_ped")),
                        cur.getString(cur.getColumnIndexOrThrow("fecha_ped")),
                        app.df.format(cur.getDouble(cur.getColumnIndexOrThrow("subtotal_ped"))),
                        app.df.format(cur.getDouble(cur.getColumnIndexOrThrow("iva_ped"))),
                        app.df.format(cur.getDouble(cur.getColumnIndexOrThrow("ieps_ped"))),
                        app.df.format(cur.getDouble(cur.getColumnIndexOrThrow("isr_ped"))),
                        app.df.format(cur.getDouble(cur.getColumnIndexOrThrow("total_ped"))),
                        cur.getString(cur.getColumnIndexOrThrow("nom_empv"))
                ));
            }
            cur.close();

            // Code 1 tells onProgressUpdate to move mResult into the shared list on the UI thread.
            publishProgress(1);

            // Each index from getConfigsReports is then published. Only index 5 has an effect,
            // revealing the email button; if 1 is among them, the same rows are copied into the
            // list again.
            for (int index : app.getConfigsReports()) {
                publishProgress(index);
            }

            // The database closes only after all reads and progress calls, so the single
            // open/close pair covers both queries.
            DatabaseManager.getInstance().closeDatabase();

            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // If the fragment's view is already gone, no widget is touched.
            if (getView() == null) return;

            if (progress[0] == 1) {
                // The list is filled in place because the adapter holds this same instance. The
                // header row is shown even when there are no results, but Export and Invoice
                // appear only when there are rows.
                items.clear();
                items.addAll(mResult);
                adapter.notifyDataSetChanged();

                if (items.size() > 0) {
                    getView().findViewById(R.id.btnExportar).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.btnFacturar).setVisibility(View.VISIBLE);
                }

                getView().findViewById(R.id.linearCabeceros).setVisibility(View.VISIBLE);

            } else if (progress[0] == 5) {
                // The email button needs both found rows and report config index 5.
                if (items.size() > 0)
                    getView().findViewById(R.id.btnEmail).setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);

            // The dialog is dismissed only after every progress update has been published.
            mLoadingDialog.dismiss();
        }
    }
}
