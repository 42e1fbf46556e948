/*
 * Shows the promotions stored in the local SQLite database as a sortable, searchable list, with
 * each promotion joined to its type name. Every search runs in a background task: the search text
 * is read on the UI thread, the query runs on a worker, and the results are handed back through
 * publishProgress. Clicking a column header stores a sort code in LAST_ORDER and a direction in
 * LAST_BY, then searches again, so onClick, onFilterOrder and the task's ORDER BY switch must all
 * use the same codes. Tapping a row stores its index in pos, which the export and edit buttons
 * read.
 */
package tablet.sp.frag.admin.admin.promociones;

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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterAdminPromociones;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.model.Promo;
import tablet.sp.net.Net;
import tablet.sp.providers.TabletSPFiles;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.RecyclerItemClickListener;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * List screen shown inside Promociones. The caller must set main before the edit button is used,
 * and the static buttons of Promociones must exist before onCreateView runs.
 */
public class Promociones_Consulta extends Fragment implements View.OnClickListener {

    /**
     * Built in onCreateView over the items list. It is redrawn with notifyDataSetChanged after a
     * row is selected and after each search.
     */
    private ItemAdapterAdminPromociones adapter;
    private App app;
    /**
     * Set from outside. Only the edit button reads it, to pass the selected promotion on.
     */
    public Promociones main;
    /**
     * Filled in onAttach. onImportar uses it to register this fragment as the current one.
     */
    public Activity_Frame context;
    /**
     * The adapter's backing list. It is cleared and refilled, never reassigned, so it stays the
     * same object that was handed to the adapter.
     */
    private List<Promo> items;
    /**
     * LAST_ORDER defaults to 0, which means no ORDER BY clause is added until a header is clicked.
     * LAST_BY holds Constants.ASC or Constants.DESC and only matters once LAST_ORDER is set.
     */
    private short LAST_ORDER, LAST_BY;
    private EditText txtBuscar;
    /**
     * Index of the selected row in items, or -1 for none. It is reset to -1 after every search, so
     * a stale index never points into a new result list.
     */
    private int pos = -1;

    public Promociones_Consulta() {

    }

    /**
     * Creates the fragment with an empty argument bundle. Nothing reads arguments from it.
     */
    public static Promociones_Consulta newInstance() {
        Promociones_Consulta frag = new Promociones_Consulta();
        Bundle bundle = new Bundle();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Keeps the host only when it is an AppCompatActivity, then casts it to Activity_Frame. Any
     * other AppCompatActivity host would throw ClassCastException here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            this.context = (Activity_Frame) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_admin_promocion_consulta, container, false);

        // Needed first, because the header colours come from the user's skin colour on the
        // application object.
        app = (App) getActivity().getApplication();

        // Color.parseColor throws IllegalArgumentException if skincolor_usu is not a colour string
        // it can parse, so the view would fail to build. The weekday headers are coloured but
        // never get a click listener, so those columns cannot be sorted.
        v.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblNombre).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblTipo).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblEnLaCompra).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblDescPiezas).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblRecurrente).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblFechaIni).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblFechaFin).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblHoraIni).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblHoraFin).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblLunes).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblMartes).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblMiercoles).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblJueves).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblViernes).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblSabado).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblDomingo).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblEstatus).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        // Created before the adapter, which is built over this same list.
        items = new ArrayList<>();
        // Only these eleven headers can sort. Each one maps to a numeric sort code in onClick.
        v.findViewById(R.id.lblClave).setOnClickListener(this);
        v.findViewById(R.id.lblNombre).setOnClickListener(this);
        v.findViewById(R.id.lblTipo).setOnClickListener(this);
        v.findViewById(R.id.lblEnLaCompra).setOnClickListener(this);
        v.findViewById(R.id.lblDescPiezas).setOnClickListener(this);
        v.findViewById(R.id.lblRecurrente).setOnClickListener(this);
        v.findViewById(R.id.lblFechaIni).setOnClickListener(this);
        v.findViewById(R.id.lblFechaFin).setOnClickListener(this);
        v.findViewById(R.id.lblHoraIni).setOnClickListener(this);
        v.findViewById(R.id.lblHoraFin).setOnClickListener(this);
        v.findViewById(R.id.lblEstatus).setOnClickListener(this);
        txtBuscar = v.findViewById(R.id.txtBuscar);

        // Any editor action, such as the keyboard's enter or search key, starts a new search.
        // Returning true consumes the event.
        txtBuscar.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                executeBuscar();
                return true;
            }

        });

        // These buttons are static fields of Promociones, shared with that screen, so this
        // fragment's onClick handles their clicks.
        Promociones.btnExportar.setOnClickListener(this);
        Promociones.btnImportar.setOnClickListener(this);
        Promociones.btnEditar.setOnClickListener(this);
        Promociones.btnEmail.setOnClickListener(this);
        // The adapter gets the items list, which starts empty until the first search fills it.
        adapter = new ItemAdapterAdminPromociones(getContext(), items);

        RecyclerView recyclerView = v.findViewById(R.id.recycler);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // A tap highlights the row, shows the edit button and remembers the index. The edit button
        // is hidden after each search, so it is visible only while pos points to a row in the
        // current list.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Promociones.btnEditar.setVisibility(View.VISIBLE);
                adapter.selectedItem(position);
                adapter.notifyDataSetChanged();
                pos = position;
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        return v;
    }

    /**
     * The first search runs once the view exists, because the task reads txtBuscar and needs
     * getView for its dialog and list.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        executeBuscar();
    }

    /**
     * Header clicks become sort codes that must match the cases in onFilterOrder and in the query
     * switch. Export and email share one path, differing only in the email flag.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lblClave:
                onFilterOrder((short) 1);
                break;
            case R.id.lblNombre:
                onFilterOrder((short) 3);
                break;
            case R.id.lblTipo:
                onFilterOrder((short) 34);
                break;
            case R.id.lblEnLaCompra:
                onFilterOrder((short) 43);
                break;
            case R.id.lblDescPiezas:
                onFilterOrder((short) 44);
                break;
            case R.id.lblRecurrente:
                onFilterOrder((short) 45);
                break;
            case R.id.lblFechaIni:
                onFilterOrder((short) 46);
                break;
            case R.id.lblFechaFin:
                onFilterOrder((short) 47);
                break;
            case R.id.lblHoraIni:
                onFilterOrder((short) 48);
                break;
            case R.id.lblHoraFin:
                onFilterOrder((short) 49);
                break;
            case R.id.lblEstatus:
                onFilterOrder((short) 7);
                break;
            case R.id.btnExportar:
                onExportar(false);
                break;
            case R.id.btnImportar:
                onImportar();
                break;
            case R.id.btnEditar:
                // Safe only because btnEditar is visible only after a row tap has set pos to a
                // valid index.
                main.updateTabSelection(items.get(pos));
                break;
            case R.id.btnEmail:
                onExportar(true);
                break;
        }
    }

    /**
     * Does nothing when the device is offline. With no row selected, the user must confirm
     * exporting the empty layout, and null is passed in place of a promotion. With a row selected,
     * that promotion is exported at once.
     */
    private void onExportar(final boolean enviarEmail) {
        if (Net.isOnline(getContext())) {
            if (pos == -1) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.desea_descargar_el_layout_vacio))
                        .setCancelText(getString(R.string.no))
                        .setConfirmText(getString(R.string.si))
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
                                new ThreadExportExcel(getActivity(), "Catalogs", Constants.EXCEL_PROMO, null, enviarEmail).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        })
                        .show();
            } else {
                // The export runs on the thread-pool executor, so it can overlap a search that is
                // still running.
                new ThreadExportExcel(getActivity(), "Catalogs", Constants.EXCEL_PROMO, items.get(pos), enviarEmail).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }


    /**
     * Registers this fragment as current on the host activity before the Excel import starts.
     */
    private void onImportar() {
        context.setCurrentFragment(this);
        new TabletSPFiles().importExcel(Constants.EXCEL_PROMO);
    }

    /**
     * Sets the direction for a header click. Clicking the same column again flips between ASC and
     * DESC. Clicking a new column always starts at ASC. For example, clicking Clave twice in a row
     * gives ASC and then DESC. It must run before LAST_ORDER is updated, because it compares
     * against the previous code.
     */
    private void setViewFilter(TextView txt, int order) {
        if (this.LAST_ORDER == order) {
            if (this.LAST_BY == Constants.ASC) {
                this.LAST_BY = Constants.DESC;
                txt.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_up_float, 0, 0, 0);
            } else {
                this.LAST_BY = Constants.ASC;
                txt.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
            }
        } else {
            this.LAST_BY = Constants.ASC;
            txt.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
        }
    }

    /**
     * Clears the arrow icon from all eleven sortable headers, so only the header just clicked
     * shows one. Then it updates the direction, stores the new code and searches again.
     */
    private void onFilterOrder(short order) {

        ((TextView) getView().findViewById(R.id.lblClave)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblNombre)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblTipo)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblEnLaCompra)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblDescPiezas)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblRecurrente)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblFechaIni)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblFechaFin)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblHoraIni)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblHoraFin)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblEstatus)).setCompoundDrawables(null, null, null, null);

        // Each code picks the header that will show the arrow.
        switch (order) {
            case 1:
                setViewFilter(((TextView) getView().findViewById(R.id.lblClave)), order);
                break;
            case 3:
                setViewFilter(((TextView) getView().findViewById(R.id.lblNombre)), order);
                break;
            case 34:
                setViewFilter(((TextView) getView().findViewById(R.id.lblTipo)), order);
                break;
            case 43:
                setViewFilter(((TextView) getView().findViewById(R.id.lblEnLaCompra)), order);
                break;
            case 44:
                setViewFilter(((TextView) getView().findViewById(R.id.lblDescPiezas)), order);
                break;
            case 45:
                setViewFilter(((TextView) getView().findViewById(R.id.lblRecurrente)), order);
                break;
            case 46:
                setViewFilter(((TextView) getView().findViewById(R.id.lblFechaIni)), order);
                break;
            case 47:
                setViewFilter(((TextView) getView().findViewById(R.id.lblFechaFin)), order);
                break;
            case 48:
                setViewFilter(((TextView) getView().findViewById(R.id.lblHoraIni)), order);
                break;
            case 49:
                setViewFilter(((TextView) getView().findViewById(R.id.lblHoraFin)), order);
                break;
            case 9:
                setViewFilter(((TextView) getView().findViewById(R.id.lblRFC)), order);
                break;
            case 10:
                setViewFilter(((TextView) getView().findViewById(R.id.lblTelefono)), order);
                break;
            case 12:
                setViewFilter(((TextView) getView().findViewById(R.id.lblCelular)), order);
                break;
            case 14:
                setViewFilter(((TextView) getView().findViewById(R.id.lblEmail)), order);
                break;
            case 15:
                setViewFilter(((TextView) getView().findViewById(R.id.lblComentario)), order);
                break;
            case 7:
                setViewFilter(((TextView) getView().findViewById(R.id.lblEstatus)), order);
                break;
        }

        // Stored only after setViewFilter has compared the new code with the old one.
        this.LAST_ORDER = order;

        executeBuscar();
    }

    /**
     * Each call starts a new task. Each task keeps its own WHERE text, arguments and results.
     */
    public void executeBuscar() {
        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * A fresh instance runs for each search. AsyncTask allows each instance to run only once.
     */
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        /**
         * Stays empty when the search box is blank, so the query has no WHERE clause.
         */
        private String where = "";
        /**
         * Bind values for the ? placeholders, in the same order as they appear in where.
         */
        private final List<String> whereArgs = new ArrayList<>();
        private final List<Promo> resultados = new ArrayList<>();

        public ThreadBuscar() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_promociones));
            mLoadingDialog.show();

            // The search text is read here rather than in doInBackground because views may only be
            // touched on the UI thread.
            // where Busqueda
            if (txtBuscar.getText().toString().trim().isEmpty() == false) {
                String[] parametro = {"cve_prom", "nom_prom", "nom_tpoProm"};

                // Each column adds " OR col LIKE ?" along with one bind value. For the text "abc",
                // where becomes " OR cve_prom LIKE ? OR nom_prom LIKE ? OR nom_tpoProm LIKE ?"
                // with three "%abc%" values. replaceFirst then turns the leading OR into WHERE,
                // and the trailing line break keeps a later ORDER BY apart from the last
                // condition.
                for (String s : parametro) {
                    where += " OR " + s + " LIKE ?";
                    whereArgs.add("%" + txtBuscar.getText().toString().trim() + "%");
                }
                where = where.replaceFirst("OR", "WHERE") + " \r\n";
            }
        }

        /**
         * Runs on a worker thread. It builds the query, turns each row into a Promo, then hands
         * the list to the UI through publishProgress before closing the database.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            // Opened here and closed after publishProgress, so every open has a matching close on
            // a successful run.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            Cursor c;
            // Date and time are both split out of fecha_ini and fecha_fin and returned under
            // aliases. Most ORDER BY names below refer to these output columns; the dates sort on
            // the stored table columns.
            String query = "" +
                    "SELECT id_prom, cve_prom, nom_prom, p.id_tpoProm, nom_tpoProm, cant_minima, descuento_piezas, band_recurrente, \n" +
                    "       STRFTIME('%d/%m/%Y', fecha_ini) AS fecha_ini, STRFTIME('%d/%m/%Y', fecha_fin) AS fecha_fin, \n" +
                    "       STRFTIME('%H:%M', fecha_ini) AS hora_ini, STRFTIME('%H:%M', fecha_fin) AS hora_fin, dias_prom, \n" +
                    "       p.id_sinc \r\n" +
                    "FROM tab_promociones p \n" +
                    "   INNER JOIN tab_tpoPromocion t ON p.id_tpoProm = t.id_tpoProm \n"
                    + where;

            // With code 0, rows come back in whatever order SQLite returns them. An unknown code
            // would leave the query ending in just ASC or DESC.
            if (LAST_ORDER > 0) {
                switch (LAST_ORDER) {
                    case 1:
                        query += "ORDER BY cve_prom ";
                        break;
                    case 3:
                        query += "ORDER BY nom_prom ";
                        break;
                    case 34:
                        query += "ORDER BY nom_tpoProm ";
                        break;
                    case 43:
                        query += "ORDER BY cant_minima ";
                        break;
                    case 44:
                        query += "ORDER BY descuento_piezas ";
                        break;
                    case 45:
                        query += "ORDER BY band_recurrente ";
                        break;
                    case 46:
                        query += "ORDER BY p.fecha_ini ";
                        break;
                    case 47:
                        query += "ORDER BY p.fecha_fin ";
                        break;
                    case 48:
                        query += "ORDER BY hora_ini ";
                        break;
                    case 49:
                        query += "ORDER BY hora_fin ";
                        break;
                    case 7:
                        query += "ORDER BY p.id_sinc ";
                        break;
                }

                // LAST_BY was already set by setViewFilter on the UI thread before this task
                // started.
                if (LAST_BY == Constants.ASC)
                    query += "ASC";
                else
                    query += "DESC";
            }

            // The search text reaches SQLite only as bind values, never inside the query string.
            // With no search, an empty array is passed.
            c = db.rawQuery(query, whereArgs.toArray(new String[0]));

            while (c.moveToNext()) {
                Promo promo = new Promo();
                promo.id_prom = c.getInt(c.getColumnIndexOrThrow("id_prom"));
                promo.cve_prom = c.getString(c.getColumnIndexOrThrow("cve_prom"));
                promo.nom_prom = c.getString(c.getColumnIndexOrThrow("nom_prom"));
                promo.id_tpoProm = c.getInt(c.getColumnIndexOrThrow("id_tpoProm"));
                promo.nom_tpoPromocion = c.getString(c.getColumnIndexOrThrow("nom_tpoProm"));
                promo.cant_minima = c.getDouble(c.getColumnIndexOrThrow("cant_minima"));
                promo.descuento_piezas = c.getDouble(c.getColumnIndexOrThrow("descuento_piezas"));
                promo.band_recurrente = c.getString(c.getColumnIndexOrThrow("band_recurrente"));
                promo.fecha_ini = c.getString(c.getColumnIndexOrThrow("fecha_ini"));
                promo.fecha_fin = c.getString(c.getColumnIndexOrThrow("fecha_fin"));
                promo.hora_ini = c.getString(c.getColumnIndexOrThrow("hora_ini"));
                promo.hora_fin = c.getString(c.getColumnIndexOrThrow("hora_fin"));
                promo.dias_prom = c.getString(c.getColumnIndexOrThrow("dias_prom"));
                promo.id_sinc = c.getInt(c.getColumnIndexOrThrow("id_sinc"));
                // A sync value of exactly 1 marks the row as checked. The status header sorts on
                // this same column.
                promo.isChecked = promo.id_sinc == 1;
                promo.lunes = "-";
                promo.martes = "-";
                promo.miercoles = "-";
                promo.jueves = "-";
                promo.viernes = "-";
                promo.sabado = "-";
                promo.domingo = "-";
                // The formatted start date "01/01/1900" means no date range, so both dates show
                // "-". The hours are left as they are. This expects fecha_ini to be non-null.
                if (promo.fecha_ini.equalsIgnoreCase("01/01/1900")) {
                    promo.fecha_ini = "-";
                    promo.fecha_fin = "-";
                }
                // Each digit in dias_prom turns on one day, from "1" for Sunday up to "7" for
                // Saturday. For example, "246" marks Monday, Wednesday and Friday with "s" and
                // leaves the other days as "-". This expects dias_prom to be non-null.
                if (promo.dias_prom.contains("1")) {
                    promo.domingo = "s";
                }
                if (promo.dias_prom.contains("2")) {
                    promo.lunes = "s";
                }
                if (promo.dias_prom.contains("3")) {
                    promo.martes = "s";
                }
                if (promo.dias_prom.contains("4")) {
                    promo.miercoles = "s";
                }
                if (promo.dias_prom.contains("5")) {
                    promo.jueves = "s";
                }
                if (promo.dias_prom.contains("6")) {
                    promo.viernes = "s";
                }
                if (promo.dias_prom.contains("7")) {
                    promo.sabado = "s";
                }

                // Filled only on the worker thread, and read only in onProgressUpdate after
                // publishProgress.
                resultados.add(promo);
            }
            c.close();

            // Hands the results to onProgressUpdate on the UI thread. The list is swapped there,
            // not in onPostExecute.
            publishProgress();

            // Closed after the cursor is closed. If rawQuery or a column lookup throws, this line
            // is not reached.
            DatabaseManager.getInstance().closeDatabase();

            return true;
        }

        /**
         * Only closes the loading dialog shown in onPreExecute. The results were already applied
         * in onProgressUpdate.
         */
        @Override
        protected void onPostExecute(Boolean bol) {
            super.onPostExecute(bol);

            mLoadingDialog.dismiss();
        }

        /**
         * Runs on the UI thread, so it can change the adapter's list and the shared buttons.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            // Replaces the whole contents with this search's results, so earlier rows never stay
            // in the list.
            items.clear();
            items.addAll(resultados);
            adapter.notifyDataSetChanged();

            // Clears the selection, because the old index may point to a different promotion or be
            // out of range. The edit button is hidden until the next row tap.
            pos = -1;
            Promociones.btnEditar.setVisibility(View.GONE);
            // Shows the email button only when the configured reports include 5. The check runs
            // only while the button is hidden, so once shown it is never hidden here.
            if (Promociones.btnEmail.getVisibility() == View.GONE) {
                for (Integer reporte : app.getConfigsReports())
                    if (reporte == 5)
                        Promociones.btnEmail.setVisibility(View.VISIBLE);
            }
        }
    }
}
