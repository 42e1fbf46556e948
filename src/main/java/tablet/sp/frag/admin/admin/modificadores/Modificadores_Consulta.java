/*
 * Shows the modifier catalogue as a searchable, sortable list read from the local SQLite database,
 * and lets the user pick a row to edit, export the list to a spreadsheet or start an import.
 * onCreateView wires the column headers, the search box, the row taps and the four action buttons
 * held statically by Modificadores to this fragment, and onViewCreated then runs the first search.
 * Every search, from the keyboard or from a header tap, starts a ThreadBuscar. It builds a WHERE
 * clause from the search text on the UI thread, runs the joined query in the background and copies
 * the rows into the list the adapter shows. Header taps update LAST_ORDER and LAST_BY, which the
 * next query turns into its ORDER BY clause.
 */
package tablet.sp.frag.admin.admin.modificadores;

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
import tablet.sp.adapters.ItemAdapterAdminModificadores;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.model.Mod;
import tablet.sp.net.Net;
import tablet.sp.providers.TabletSPFiles;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.RecyclerItemClickListener;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Handles clicks for the column headers and for the shared action buttons, so a single onClick
 * switch routes sorting, editing, export and import.
 */
public class Modificadores_Consulta extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach only when the host is an AppCompatActivity; the import callbacks call
     * setCurrentFragment on it.
     */
    private Activity_Frame context;
    /**
     * Read in onCreateView; supplies the user's skin colour, the number formats passed to the
     * adapter and the report configuration checked after each search.
     */
    private App app;

    private EditText txtBuscar;

    /**
     * Shows the same list object held in items, so clearing or refilling items followed by
     * notifyDataSetChanged is how the rows on screen change.
     */
    private ItemAdapterAdminModificadores adapter;
    /**
     * Holds the rows of the latest search in display order; export passes this list, so it exports
     * exactly what is filtered and sorted on screen.
     */
    private List<Mod> items;

    /**
     * Not assigned in this class; the edit button dereferences it, so it must be set before that
     * button can be pressed.
     */
    Modificadores main;

    /**
     * Sort direction for the column in LAST_ORDER; it starts at zero, and setViewFilter sets it to
     * ASC or DESC on the first header tap.
     */
    private short LAST_BY;
    /**
     * Sort column code from the header taps; zero, its starting value, means the query gets no
     * ORDER BY at all.
     */
    private short LAST_ORDER;

    /**
     * Index of the last tapped row, used by the edit button; it stays -1 until a row is tapped.
     */
    private int pos = -1;

    public Modificadores_Consulta() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty argument Bundle; the fragment reads no arguments.
     */
    public static Modificadores_Consulta newInstance( ) {
        Modificadores_Consulta fragment = new Modificadores_Consulta();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check is on AppCompatActivity but the cast is to Activity_Frame, so any
        // AppCompatActivity host is taken to be an Activity_Frame.
        if (context instanceof AppCompatActivity) {
            this.context = (Activity_Frame) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.frag_admin_mod_consulta, container, false);
        // Requires the fragment to be attached, since getActivity() is dereferenced directly.
        app = (App) getActivity().getApplication();

        items = new ArrayList<>();

        // Every sortable header routes to onClick, which maps its id to a sort code; lblImagen and
        // lblProveedores are tinted below but get no listener, so those columns cannot be sorted.
        v.findViewById(R.id.lblClave).setOnClickListener(this);
        v.findViewById(R.id.lblNombre).setOnClickListener(this);
        v.findViewById(R.id.lblUnidadMedida).setOnClickListener(this);
        v.findViewById(R.id.lblPorcion).setOnClickListener(this);
        v.findViewById(R.id.lblMaximo).setOnClickListener(this);
        v.findViewById(R.id.lblMinimo).setOnClickListener(this);
        v.findViewById(R.id.lblObservaciones).setOnClickListener(this);
        v.findViewById(R.id.lblClaveIVA).setOnClickListener(this);
        v.findViewById(R.id.lblIva).setOnClickListener(this);
        v.findViewById(R.id.lblClaveIEPS).setOnClickListener(this);
        v.findViewById(R.id.lblIEPS).setOnClickListener(this);
        v.findViewById(R.id.lblClaveISR).setOnClickListener(this);
        v.findViewById(R.id.lblISR).setOnClickListener(this);
        v.findViewById(R.id.lblPrecioVenta).setOnClickListener(this);
        v.findViewById(R.id.lblPrecioVentaIVA).setOnClickListener(this);
        v.findViewById(R.id.lblTpoPrecio).setOnClickListener(this);
        v.findViewById(R.id.lblEstatus).setOnClickListener(this);

        // Color.parseColor throws IllegalArgumentException if skincolor_usu is not a colour string
        // it can parse, which would stop the view from being created.
        v.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblNombre).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblImagen).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblUnidadMedida).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblPorcion).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblMaximo).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblMinimo).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblProveedores).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblObservaciones).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblClaveIVA).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblIva).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblClaveIEPS).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblIEPS).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblClaveISR).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblISR).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblPrecioVenta).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblPrecioVentaIVA).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblTpoPrecio).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblEstatus).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        txtBuscar = (EditText) v.findViewById(R.id.txtBuscar);
        // Any editor action from the keyboard, whatever its action id, starts a search and returns
        // true to consume the event.
        txtBuscar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
                executeBuscar();
                return true;
            }
        });

        // These buttons are static fields of Modificadores, so each time this view is created this
        // fragment becomes their click listener.
        Modificadores.btnImportar.setOnClickListener(this);
        Modificadores.btnExportar.setOnClickListener(this);
        Modificadores.btnEditar.setOnClickListener(this);
        Modificadores.btnEmail.setOnClickListener(this);

        // The adapter receives items itself, not a copy, which is why later clear and addAll calls
        // on items update the list shown.
        adapter = new ItemAdapterAdminModificadores(getContext(), items, app.df5, app.df2, app.df);

        RecyclerView recycler = (RecyclerView) v.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // A tap shows the edit button, highlights the row and stores its index in pos for the edit
        // action; a long press does nothing.
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recycler, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Modificadores.btnEditar.setVisibility(View.VISIBLE);
                        adapter.selectedItem(position);
                        adapter.notifyDataSetChanged();
                        pos = position;
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                })
        );

        return v;
    }

    /**
     * The first search runs here rather than in onCreateView because ThreadBuscar reads txtBuscar
     * and the adapter, which exist only once the view is built.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        executeBuscar();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Uses the row stored in pos; the edit button is made visible only by a row tap, which
            // is what sets pos to a valid index.
            case R.id.btnEditar:
                this.main.updateTabSelection(items.get(pos));
                break;
            case R.id.btnEmail:
                onExportar(true);
                break;
            case R.id.btnExportar:
                onExportar(false);
                break;
            case R.id.btnImportar:
                onImportar();
                break;
            // Each header passes a sort code; ThreadBuscar's switch maps the same codes to ORDER
            // BY columns, and onFilterOrder maps them back to the header that shows the arrow, so
            // all three switches must list the same codes.
            case R.id.lblClave:
                onFilterOrder((short) 1);
                break;
            case R.id.lblNombre:
                onFilterOrder((short) 3);
                break;
            case R.id.lblUnidadMedida:
                onFilterOrder((short) 19);
                break;
            case R.id.lblPorcion:
                onFilterOrder((short) 22);
                break;
            case R.id.lblMaximo:
                onFilterOrder((short) 23);
                break;
            case R.id.lblMinimo:
                onFilterOrder((short) 24);
                break;
            case R.id.lblObservaciones:
                onFilterOrder((short) 25);
                break;
            case R.id.lblClaveIVA:
                onFilterOrder((short) 26);
                break;
            case R.id.lblIva:
                onFilterOrder((short) 27);
                break;
            case R.id.lblClaveIEPS:
                onFilterOrder((short) 28);
                break;
            case R.id.lblIEPS:
                onFilterOrder((short) 29);
                break;
            case R.id.lblClaveISR:
                onFilterOrder((short) 30);
                break;
            case R.id.lblISR:
                onFilterOrder((short) 31);
                break;
            case R.id.lblPrecioVenta:
                onFilterOrder((short) 32);
                break;
            case R.id.lblPrecioVentaIVA:
                onFilterOrder((short) 33);
                break;
            case R.id.lblTpoPrecio:
                onFilterOrder((short) 34);
                break;
            case R.id.lblEstatus:
                onFilterOrder((short) 7);
                break;
        }
    }

    private void onExportar(final boolean sendEmail) {
        // Does nothing, with no dialog, when the device is reported offline.
        if(!Net.isOnline(getContext())) return;

        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.que_desea_exportar))
                .setCancelText(getString(R.string.cancelar))
                .setNeutralText(getString(R.string.modificadores))
                .setConfirmText(getString(R.string.proveedores))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                .setNeutralClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // The neutral button exports the modifier sheet and the confirm button the
                        // provider sheet; both run on the thread pool with the rows now in items
                        // and the sendEmail flag chosen by the button pressed.
                        new ThreadExportExcel(getActivity(), "Catalogs", Constants.EXCEL_MODIFICADORES , items, sendEmail).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        new ThreadExportExcel(getActivity(), "Catalogs", Constants.EXCEL_MODIFICADORES_PROVEEDOR , items, sendEmail).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                })
                .show();
    }

    /**
     * Offers the same two choices as export but needs no network check; either choice starts an
     * import of that sheet type.
     */
    private void onImportar() {
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.que_desea_importar))
                .setCancelText(getString(R.string.cancelar))
                .setNeutralText(getString(R.string.modificadores))
                .setConfirmText(getString(R.string.proveedores))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .setNeutralClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // Records this fragment as the activity's current fragment before the
                        // import starts.
                        context.setCurrentFragment(Modificadores_Consulta.this);
                        new TabletSPFiles().importExcel(Constants.EXCEL_MODIFICADORES);
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        context.setCurrentFragment(Modificadores_Consulta.this);
                        new TabletSPFiles().importExcel(Constants.EXCEL_MODIFICADORES_PROVEEDOR);
                    }
                })
                .show();
    }

    // LAST_BY: 100 = ascending, 101 = descending
    private void setViewFilter(TextView textView, int idView) {
        // LAST_ORDER still holds the previous column here, because onFilterOrder assigns the new
        // id only after this call. Example: tapping lblNombre twice, the first tap compares 0 with
        // 3 and sets ASC with a down arrow; the second compares 3 with 3 and, since LAST_BY is
        // ASC, switches to DESC with an up arrow.
        if (LAST_ORDER == idView) {
            if (LAST_BY == Constants.ASC) {
                LAST_BY = Constants.DESC;
                textView.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_up_float, 0, 0, 0);
            } else {
                LAST_BY = Constants.ASC;
                textView.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
            }

        } else {
            // A newly chosen column always starts ascending, whatever direction the previous
            // column had.
            LAST_BY = Constants.ASC;
            textView.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
        }
    }

    /**
     * Clears the sort arrow from every sortable header, puts an arrow on the header for id through
     * setViewFilter, stores id as LAST_ORDER and reruns the search with the new order.
     */
    private void onFilterOrder(short id) {
        ((TextView) getView().findViewById(R.id.lblClave)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblNombre)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblUnidadMedida)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblPorcion)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblMaximo)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblMinimo)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblObservaciones)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblClaveIVA)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblIva)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblClaveIEPS)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblIEPS)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblClaveISR)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblISR)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblPrecioVenta)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblPrecioVentaIVA)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblTpoPrecio)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblEstatus)).setCompoundDrawables(null, null, null, null);

        // The case labels must match the codes sent from onClick; an unknown code would set no
        // arrow and no direction yet still be saved in LAST_ORDER.
        switch (id) {
            case 1:
                setViewFilter((TextView) getView().findViewById(R.id.lblClave), id);
                break;
            case 3:
                setViewFilter((TextView) getView().findViewById(R.id.lblNombre), id);
                break;
            case 19:
                setViewFilter((TextView) getView().findViewById(R.id.lblUnidadMedida), id);
                break;
            case 22:
                setViewFilter((TextView) getView().findViewById(R.id.lblPorcion), id);
                break;
            case 23:
                setViewFilter((TextView) getView().findViewById(R.id.lblMaximo), id);
                break;
            case 24:
                setViewFilter((TextView) getView().findViewById(R.id.lblMinimo), id);
                break;
            case 25:
                setViewFilter((TextView) getView().findViewById(R.id.lblObservaciones), id);
                break;
            case 26:
                setViewFilter((TextView) getView().findViewById(R.id.lblClaveIVA), id);
                break;
            case 27:
                setViewFilter((TextView) getView().findViewById(R.id.lblIva), id);
                break;
            case 28:
                setViewFilter((TextView) getView().findViewById(R.id.lblClaveIEPS), id);
                break;
            case 29:
                setViewFilter((TextView) getView().findViewById(R.id.lblIEPS), id);
                break;
            case 30:
                setViewFilter((TextView) getView().findViewById(R.id.lblClaveISR), id);
                break;
            case 31:
                setViewFilter((TextView) getView().findViewById(R.id.lblISR), id);
                break;
            case 32:
                setViewFilter((TextView) getView().findViewById(R.id.lblPrecioVenta), id);
                break;
            case 33:
                setViewFilter((TextView) getView().findViewById(R.id.lblPrecioVentaIVA), id);
                break;
            case 34:
                setViewFilter((TextView) getView().findViewById(R.id.lblTpoPrecio), id);
                break;
            case 7:
                setViewFilter((TextView) getView().findViewById(R.id.lblEstatus), id);
                break;
        }

        // Assigned after setViewFilter so the next tap on the same header is seen as a repeat and
        // flips direction.
        LAST_ORDER = id;

        // The query reads LAST_ORDER and LAST_BY when it builds its SQL, so it has to start after
        // both are set.
        executeBuscar();
    }

    /**
     * Each call starts a new task on the shared pool; nothing cancels an earlier one, so two quick
     * searches may both run.
     */
    public void executeBuscar() {
        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Splits a search into three steps: onPreExecute shows the loading dialog, clears the list and
     * builds the filter on the UI thread; doInBackground runs the query; onProgressUpdate and
     * onPostExecute put the rows on screen and close the dialog.
     */
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;

        /**
         * Stays empty when the search box is blank, so the query then returns every row that has a
         * matching unit.
         */
        private String where = "";

        /**
         * Filled only on the background thread and handed to the UI through publishProgress, so
         * items is never modified off the UI thread.
         */
        private final List<Mod> result = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_modificadores));
            mLoadingDialog.show();

            // The adapter holds this same list; it is emptied here on the UI thread before the
            // rows loaded in the background are copied into it.
            items.clear();
            adapter.notifyDataSetChanged();

            // The search text is trimmed first, so text made only of spaces is treated as no
            // search.
            if (!txtBuscar.getText().toString().trim().isEmpty()) {
                // This local array hides the items field inside the block; the loop below reads
                // column names and leaves the list of rows alone.
                String[] items = {"cve_mod", "nom_mod", "cve_unidad", "cant_porcion", "maximos", "minimos", "observaciones_mod",
                        "i.cve_iva", "i.nom_iva", "ii.cve_iva", "ii.nom_iva", "iii.cve_iva", "iii.nom_iva", "precio_unit",
                        "band_precio_con_iva"};

                // Each column becomes an OR term with the text wrapped in % wildcards and single
                // quotes doubled. Example: typing O'a gives " OR cve_mod LIKE '%O''a%' OR nom_mod
                // LIKE ..." and replaceFirst turns the leading OR into WHERE, giving " WHERE
                // cve_mod LIKE '%O''a%' OR ...".
                for (String item : items)
                    where += " OR " + item + " LIKE '%" + txtBuscar.getText().toString().trim().replace("'", "''") + "%'";

                where = where.replaceFirst("OR", "WHERE") + " \r\n";
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Opened through DatabaseManager and closed with its closeDatabase call once the
            // cursor has been read.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            // tab_ivas is joined three times, for IVA, IEPS and ISR, and left joins with IFNULL
            // turn a missing tax into an empty string or 0.0. The unit join is inner, so rows with
            // no matching unit are dropped. precio_venta is precio_unit plus precio_unit times
            // porcentaje_iva: 100 with 0.16 gives 116. num_proveedores counts the rows in
            // tab_modificadoresXProv for the modifier.
            String SQL = "SELECT m.id_mod, m.cve_mod, m.nom_mod, m.imagen_mod, m.id_iva, IFNULL(i.cve_iva, '') AS cve_iva, IFNULL(i.nom_iva, '') AS nom_iva, \r\n" +
                    "        m.id_ieps, IFNULL(ii.cve_iva, '') AS cve_ieps, IFNULL(ii.nom_iva, '') AS nom_ieps, m.id_isr, m.cant_porcion, \r\n        " +
                    "IFNULL(iii.cve_iva, '') AS cve_isr, IFNULL(iii.nom_iva, '') AS nom_isr, IFNULL(i.porcentaje_iva, 0.0) AS porcentaje_iva, \r\n " +
                    "       m.precio_unit, (m.precio_unit + ( m.precio_unit * IFNULL(i.porcentaje_iva, 0.0) ) ) AS precio_venta, " +
                    "\r\n        m.band_precio_con_iva, m.id_unidad, u.cve_unidad, m.maximos, m.minimos, " +
                    "\r\n        m.observaciones_mod, m.id_sinc, " +
                    "       (SELECT COUNT(*) FROM " +
                    "tab_modificadoresXProv pp WHERE m.id_mod = pp.id_mod) as num_proveedores \r\n" +
                    "FROM tab_modificadores m \r\n" +
                    "   LEFT JOIN tab_ivas i ON m.id_iva = i.id_iva \r\n   LEFT JOIN tab_ivas ii ON m.id_ieps = ii.id_iva \r\n   LEFT JOIN tab_ivas iii ON m.id_isr = iii.id_iva \r\n   " +
                    "INNER JOIN tab_unidadMedida u ON m.id_unidad = u.id_unidad \r\n " + where;

            // With no header tapped yet the rows come back in whatever order SQLite returns them.
            if (LAST_ORDER > 0) {
                switch (LAST_ORDER) {
                    case 1:
                        SQL += "ORDER BY cve_mod ";
                        break;
                    case 3:
                        SQL += "ORDER BY nom_mod ";
                        break;
                    case 19:
                        SQL += "ORDER BY cve_unidad ";
                        break;
                    case 22:
                        SQL += "ORDER BY cant_porcion ";
                        break;
                    case 23:
                        SQL += "ORDER BY maximos ";
                        break;
                    case 24:
                        SQL += "ORDER BY minimos ";
                        break;
                    case 25:
                        SQL += "ORDER BY observaciones_mod ";
                        break;
                    case 26:
                        SQL += "ORDER BY i.cve_iva ";
                        break;
                    case 27:
                        SQL += "ORDER BY i.nom_iva ";
                        break;
                    case 28:
                        SQL += "ORDER BY ii.cve_iva ";
                        break;
                    case 29:
                        SQL += "ORDER BY ii.nom_iva ";
                        break;
                    case 30:
                        SQL += "ORDER BY iii.cve_iva ";
                        break;
                    case 31:
                        SQL += "ORDER BY iii.nom_iva ";
                        break;
                    case 32:
                        SQL += "ORDER BY precio_unit ";
                        break;
                    case 33:
                        SQL += "ORDER BY precio_venta ";
                        break;
                    case 34:
                        SQL += "ORDER BY band_precio_con_iva ";
                        break;
                    case 7:
                        SQL += "ORDER BY m.id_sinc ";
                        break;
                }

                // Any LAST_BY other than ASC, including its starting zero, gives DESC; in practice
                // LAST_BY is already ASC or DESC once LAST_ORDER is set.
                if (LAST_BY == Constants.ASC)
                    SQL += "ASC";
                else
                    SQL += "DESC";
            }

            // The SQL carries no bound arguments; the search text is already quoted into the WHERE
            // clause.
            Cursor cursor = db.rawQuery(SQL, null);
            while (cursor.moveToNext()) {
                Mod bean = new Mod();
                bean.id_mod = cursor.getInt(cursor.getColumnIndexOrThrow("id_mod"));
                bean.cve_mod = cursor.getString(cursor.getColumnIndexOrThrow("cve_mod"));
                bean.nom_mod = cursor.getString(cursor.getColumnIndexOrThrow("nom_mod"));
                bean.imagen_mod = cursor.getString(cursor.getColumnIndexOrThrow("imagen_mod"));
                bean.cve_unidad = cursor.getString(cursor.getColumnIndexOrThrow("cve_unidad"));
                bean.id_unidad = cursor.getInt(cursor.getColumnIndexOrThrow("id_unidad"));
                bean.precio_unit = cursor.getDouble(cursor.getColumnIndexOrThrow("precio_unit"));
                bean.precio_venta = cursor.getDouble(cursor.getColumnIndexOrThrow("precio_venta"));
                bean.band_precio_con_iva = cursor.getString(cursor.getColumnIndexOrThrow("band_precio_con_iva"));
                bean.id_iva = cursor.getInt(cursor.getColumnIndexOrThrow("id_iva"));
                bean.cve_iva = cursor.getString(cursor.getColumnIndexOrThrow("cve_iva"));
                bean.nom_iva = cursor.getString(cursor.getColumnIndexOrThrow("nom_iva"));
                bean.id_ieps = cursor.getInt(cursor.getColumnIndexOrThrow("id_ieps"));
                bean.cve_ieps = cursor.getString(cursor.getColumnIndexOrThrow("cve_ieps"));
                bean.nom_ieps = cursor.getString(cursor.getColumnIndexOrThrow("nom_ieps"));
                bean.id_isr = cursor.getInt(cursor.getColumnIndexOrThrow("id_isr"));
                bean.cve_isr = cursor.getString(cursor.getColumnIndexOrThrow("cve_isr"));
                bean.nom_isr = cursor.getString(cursor.getColumnIndexOrThrow("nom_isr"));
                bean.porcentaje_iva = cursor.getDouble(cursor.getColumnIndexOrThrow("porcentaje_iva"));
                bean.cant_porcion = cursor.getDouble(cursor.getColumnIndexOrThrow("cant_porcion"));
                bean.maximos = cursor.getDouble(cursor.getColumnIndexOrThrow("maximos"));
                bean.minimos = cursor.getDouble(cursor.getColumnIndexOrThrow("minimos"));
                bean.observaciones_mod = cursor.getString(cursor.getColumnIndexOrThrow("observaciones_mod"));
                bean.id_sinc = cursor.getInt(cursor.getColumnIndexOrThrow("id_sinc"));
                // The checked flag is true only when id_sinc is exactly 1.
                bean.isChecked = cursor.getInt(cursor.getColumnIndexOrThrow("id_sinc")) == 1;
                bean.num_proveedores = cursor.getInt(cursor.getColumnIndexOrThrow("num_proveedores"));
                result.add(bean);
            }
            // Closed before publishProgress, so the UI step works only with the Mod objects
            // already copied into result.
            cursor.close();

            // Hands the finished rows to onProgressUpdate on the UI thread, which applies them to
            // the list; onPostExecute runs later and only closes the dialog.
            publishProgress();
            // Runs while the UI update may still be pending, which is fine because the UI step
            // reads result and not the database.
            DatabaseManager.getInstance().closeDatabase();

            return true;
        }

        /**
         * Runs on the UI thread after doInBackground returns, whatever value it returns.
         */
        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            mLoadingDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Replaces the contents of the list shared with the adapter in one step on the UI
            // thread, then redraws.
            items.clear();
            items.addAll(result);
            adapter.notifyDataSetChanged();
            // Hidden after every search until a row is tapped again, though pos keeps its old
            // index.
            Modificadores.btnEditar.setVisibility(View.GONE);

            // The email button, once visible, stays so; it is shown only when the report
            // configuration list contains 5.
            if (Modificadores.btnEmail.getVisibility() == View.GONE)
                for (int i : app.getConfigsReports()) {
                    switch (i) {
                        case 5:
                            Modificadores.btnEmail.setVisibility(View.VISIBLE);
                            break;
                    }
            }

        }
    }
}
