/*
 * Shows the locally stored packages in a list read from the tab_paquetes SQLite table, each loaded
 * with its product lines, and lets the user search, sort, select, edit, import and export them.
 * Every search, sort change and the first view creation runs ThreadBuscar: the WHERE clause is
 * built on the UI thread, both queries run on a pool thread, and the rows are copied into the
 * adapter's list on the UI thread. State shared across these steps is the items list (also held by
 * the adapter), the selected index pos, and the sort state LAST_ORDER/LAST_BY, which the header
 * clicks set and the background query reads. The import, export, email and edit buttons are static
 * fields of Paquetes, and this fragment attaches its own click listener to them.
 */
package tablet.sp.frag.admin.admin.paquetes;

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
import tablet.sp.adapters.ItemAdapterAdminPaquete;
import tablet.sp.bean.BeanItemPaqueteAdd;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.model.Paq;
import tablet.sp.net.Net;
import tablet.sp.providers.TabletSPFiles;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.RecyclerItemClickListener;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Paquetes_Consultar extends Fragment implements View.OnClickListener{

    /**
     * Host activity; it is set in onAttach and passed to the adapter and used by onImportar.
     */
    public Activity_Frame context;
    private App app;

    /**
     * Backing list handed to the adapter; its contents are only swapped in onProgressUpdate on the
     * UI thread, so the adapter never sees a half-built list.
     */
    private List<Paq> items;
    private ItemAdapterAdminPaquete adapter;
    private EditText txtBuscar;
    // LAST_BY: 100 = ascending, 101 = descending; LAST_ORDER: column code last sorted by
    private short LAST_BY, LAST_ORDER;
    /**
     * Parent screen that receives the package to edit; it must be assigned from outside before
     * btnEditar is pressed.
     */
    public Paquetes main;
    /**
     * Index into items of the selected row, or -1 when nothing is selected; every reload resets it
     * because old indices no longer match the new list.
     */
    private int pos = -1;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static Paquetes_Consultar newInstance() {
        Paquetes_Consultar fragment = new Paquetes_Consultar();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Keeps the host only when it is an AppCompatActivity, otherwise context stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof AppCompatActivity)
            this.context = (Activity_Frame) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_admin_paquete_consulta, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The App object supplies the user's skin colour, the number format for the adapter, and
        // the report configuration.
        app = (App) getActivity().getApplication();
        items = new ArrayList<>();

        view.findViewById(R.id.lblClave).setOnClickListener(this);
        view.findViewById(R.id.lblNombre).setOnClickListener(this);
        view.findViewById(R.id.lblCodigoBarras).setOnClickListener(this);
        view.findViewById(R.id.lblPrecioVentaIVA).setOnClickListener(this);
        view.findViewById(R.id.lblEstatus).setOnClickListener(this);

        // Color.parseColor throws IllegalArgumentException if skincolor_usu is not a colour string
        // it accepts, so the header tinting depends on that value being well formed.
        view.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblNombre).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblCodigoBarras).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblImagen).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblProductos).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblPrecioVentaIVA).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblEstatus).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        txtBuscar = (EditText) view.findViewById(R.id.txtBuscar);
        txtBuscar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, whatever the action id, runs a new search, and returning true
                // consumes the event.
                executeBuscar();
                return true;
            }
        });

        // These static buttons belong to Paquetes, so they must already exist when this view is
        // created, and their clicks then land in this fragment's onClick.
        Paquetes.btnImportar.setOnClickListener(this);
        Paquetes.btnExportar.setOnClickListener(this);
        Paquetes.btnEditar.setOnClickListener(this);
        Paquetes.btnEmail.setOnClickListener(this);

        adapter = new ItemAdapterAdminPaquete(context, items, app.df);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A tap selects a row and a long press does nothing.
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The edit button only appears once a row is selected, which keeps pos valid when
                // btnEditar reaches items.get(pos).
                Paquetes.btnEditar.setVisibility(View.VISIBLE);
                adapter.selectedItem(position);
                adapter.notifyDataSetChanged();
                pos = position;
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // Loads the full list once at start; LAST_ORDER is still 0 here, so no ORDER BY is added.
        executeBuscar();
    }

    @Override
    public void onClick(View v) {
        // The header codes 1, 3, 35, 7 and 33 must match the cases in onFilterOrder and in the
        // ORDER BY switch of doInBackground, or a header click sorts nothing.
        switch (v.getId()){
            case R.id.btnImportar:
                onImportar();
                break;

            case R.id.btnExportar:
                onExportar(false);
                break;

            case R.id.btnEmail:
                onExportar(true);
                break;

            case R.id.btnEditar:
                main.updateTabSelection(items.get(pos));
                break;

            case R.id.lblClave: //clave
                onFilterOrder((short) 1);
                break;

            case R.id.lblNombre: //nombre
                onFilterOrder((short) 3);
                break;

            case R.id.lblCodigoBarras:
                onFilterOrder((short) 35);
                break;

            case R.id.lblEstatus:
                onFilterOrder((short) 7);
                break;

            case R.id.lblPrecioVentaIVA: //precioVentIva
                onFilterOrder((short) 33);
                break;
        }
    }

    private void onExportar(boolean sendMail){
        if(Net.isOnline(getContext())){
            // With no row selected the user is asked whether to download the empty layout, and
            // confirming exports with a null package; with a selection only that package is
            // exported, without asking.
            if (pos == -1){
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.desea_descargar_el_layout_vacio))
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
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                // sendMail is passed on unchanged, so the Excel and Email buttons
                                // share this path and differ only in that flag.
                                ThreadExportExcel threadExportCatalogs = new ThreadExportExcel(getActivity(), "Catalogs", Constants.EXCEL_PAQUETE, null, sendMail);
                                threadExportCatalogs.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        })
                        .show();
            }else {
                Paq item = items.get(pos);
                ThreadExportExcel threadExportCatalogs = new ThreadExportExcel(getActivity(), "Catalogs", Constants.EXCEL_PAQUETE, item, sendMail);
                threadExportCatalogs.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * The fragment is registered as the activity's current fragment before the package Excel
     * import starts.
     */
    private void onImportar() {
        context.setCurrentFragment(this);
        TabletSPFiles files = new TabletSPFiles();
        files.importExcel(Constants.EXCEL_PAQUETE);
    }

    /**
     * Toggles the direction when the same column is clicked again and resets to ascending for a
     * new column, putting a down arrow for ascending and an up arrow for descending on the label.
     * Example: the first click on Nombre sees LAST_ORDER 0, not 3, so it becomes ascending; a
     * second click sees 3 equal to 3 with LAST_BY ascending, so it flips to descending.
     */
    private void setViewFilter(TextView view, int order) {
        if(LAST_ORDER == order) {
            if(LAST_BY == Constants.ASC) {
                LAST_BY = Constants.DESC;
                view.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_up_float, 0, 0, 0);
            }
            else {
                LAST_BY = Constants.ASC;
                view.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
            }
        }
        else {
            LAST_BY = Constants.ASC;
            view.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
        }
    }

    /**
     * All five header arrows are cleared first so that only the clicked column shows one.
     */
    private void onFilterOrder(short order) {
        ((TextView)getView().findViewById(R.id.lblClave)).setCompoundDrawables(null, null, null, null);
        ((TextView)getView().findViewById(R.id.lblNombre)).setCompoundDrawables(null, null, null, null);
        ((TextView)getView().findViewById(R.id.lblCodigoBarras)).setCompoundDrawables(null, null, null, null);
        ((TextView)getView().findViewById(R.id.lblPrecioVentaIVA)).setCompoundDrawables(null, null, null, null);
        ((TextView)getView().findViewById(R.id.lblEstatus)).setCompoundDrawables(null, null, null, null);
        // setViewFilter must run before LAST_ORDER is updated below, because it compares the new
        // code with the previous one to decide whether to toggle.
        switch (order) {
            case 1 :
                setViewFilter((TextView)getView().findViewById(R.id.lblClave), order);
                break;
            case 3:
                setViewFilter((TextView)getView().findViewById(R.id.lblNombre), order);
                break;
            case 35:
                setViewFilter((TextView)getView().findViewById(R.id.lblCodigoBarras), order);
                break;
            case 33:
                setViewFilter((TextView)getView().findViewById(R.id.lblPrecioVentaIVA), order);
                break;
            case 7:
                setViewFilter((TextView)getView().findViewById(R.id.lblEstatus), order);
                break;
        }

        LAST_ORDER = order;
        executeBuscar();
    }

    /**
     * Each call starts a fresh task on the thread pool.
     */
    public void executeBuscar() {
        ThreadBuscar exe = new ThreadBuscar();
        exe.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Runs the package search. Only publishProgress moves data to the UI, and it is called once
     * after all rows and their details are read.
     */
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;
        private String where = "";
        /**
         * Filled only on the background thread and read in onProgressUpdate after publishProgress,
         * so the UI never reads it while it is still being filled.
         */
        private final List<Paq> result = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_paquetes));
            mLoadingDialog.show();

            where = " ";

            // The clause is built here because it reads the EditText, which must happen on the UI
            // thread. Each field adds " OR field LIKE '%text%'", with single quotes doubled for
            // SQL, and replaceFirst turns the first OR into WHERE. Example: for "ab" it gives "
            // WHERE cve_paquete LIKE '%ab%' OR nom_paquete LIKE '%ab%' OR …", and an empty box
            // leaves a single space, so the whole table is listed.
            if(!txtBuscar.getText().toString().trim().isEmpty()) {
                String[] campos_busqueda;
                campos_busqueda = new String[]{
                        "cve_paquete",
                        "nom_paquete",
                        "cod_barras_paquete",
                        "precio_paquete"
                };
                for(String campo : campos_busqueda) {
                    where += " OR " + campo + " LIKE '%" + txtBuscar.getText().toString().trim().replace("'", "''") + "%'";
                }
                where = where.replaceFirst("OR", "WHERE") + " \r\n";
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // where always ends with whitespace, a space or " \r\n", so an appended ORDER BY stays
            // separated from the FROM or WHERE text.
            String sql = "SELECT id_paquete, cve_paquete, nom_paquete, cod_barras_paquete, imagen_paquete, precio_paquete, id_sinc \r\n" +
                    "FROM tab_paquetes \r\n" +
                    " " + where;
            // LAST_ORDER is 0 until a header is clicked, and then the rows come back in whatever
            // order SQLite returns them. Code 7, the status column, sorts by id_sinc.
            if(LAST_ORDER > 0) {
                switch (LAST_ORDER) {
                    case 1 :
                        sql += "ORDER BY cve_paquete ";
                        break;
                    case 3:
                        sql += "ORDER BY nom_paquete ";
                        break;
                    case 35:
                        sql += "ORDER BY cod_barras_paquete ";
                        break;
                    case 33:
                        sql += "ORDER BY precio_paquete ";
                        break;
                    case 7:
                        sql += "ORDER BY id_sinc ";
                        break;
                }
                // Anything other than ascending, including the initial 0 of LAST_BY, produces
                // DESC, but LAST_BY is always set by setViewFilter before LAST_ORDER becomes
                // non-zero.
                if(LAST_BY == Constants.ASC) {
                    sql += "ASC";
                }
                else {
                    sql += "DESC";
                }
            }
            Cursor c = db.rawQuery(sql, null);
            while (c.moveToNext()) {
                Paq item = new Paq();
                item.id_paquete = c.getInt(c.getColumnIndexOrThrow("id_paquete"));
                item.cve_paquete = c.getString(c.getColumnIndexOrThrow("cve_paquete"));
                item.nom_paquete = c.getString(c.getColumnIndexOrThrow("nom_paquete"));
                item.cod_barras_paquete = c.getString(c.getColumnIndexOrThrow("cod_barras_paquete"));
                item.imagen_paquete = c.getString(c.getColumnIndexOrThrow("imagen_paquete"));
                item.precio_paquete = c.getDouble(c.getColumnIndexOrThrow("precio_paquete"));
                item.id_sinc = c.getInt(c.getColumnIndexOrThrow("id_sinc"));
                // The status checkbox is ticked only when id_sinc is exactly 1.
                item.isChecked = item.id_sinc == 1;

                // precio_venta is the unit price plus IVA, so 100 with porcentaje_iva 0.16 gives
                // 100 + 100 × 0.16 = 116. The LEFT JOIN with IFNULL makes a product with no IVA
                // row count as 0, giving 100, while the INNER JOINs drop detail lines whose
                // product or category row is missing.
                item.items = new ArrayList<>();
                // One detail query runs per package, all on the background thread, before the
                // package is added to result.
                Cursor c1 = db.rawQuery("SELECT id_detPaquete as id, p.id_prod, cve_prod, nom_prod, nom_cat, d.cantidad, cantidad, \r\n" +
                        "       (p.precio_unit1 + ( p.precio_unit1 * IFNULL(i.porcentaje_iva, 0.0) ) ) AS precio_venta, id_unidad,  \r\n" +
                        "       IFNULL(i.porcentaje_iva, 0.0) AS iva_unit \r\n" +
                        "FROM tab_productos p \r\n" +
                        "   INNER JOIN tab_detPaquetes d ON p.id_prod = d.id_prod \r\n" +
                        "   INNER JOIN tab_categorias c ON p.id_cat = c.id_cat \r\n" +
                        "   LEFT JOIN tab_ivas i ON p.id_iva = i.id_iva \r\n" +
                        "WHERE id_paquete = " + item.id_paquete, null);
                while (c1.moveToNext()) {
                    item.items.add(new BeanItemPaqueteAdd(
                            c1.getInt(c1.getColumnIndexOrThrow("id")),
                            c1.getInt(c1.getColumnIndexOrThrow("id_prod")),
                            c1.getString(c1.getColumnIndexOrThrow("cve_prod")),
                            c1.getString(c1.getColumnIndexOrThrow("nom_prod")),
                            c1.getString(c1.getColumnIndexOrThrow("nom_cat")),
                            c1.getDouble(c1.getColumnIndexOrThrow("cantidad")),
                            c1.getDouble(c1.getColumnIndexOrThrow("precio_venta")),
                            c1.getInt(c1.getColumnIndexOrThrow("id_unidad")),
                            c1.getDouble(c1.getColumnIndexOrThrow("iva_unit"))
                    ));
                }
                // Each detail cursor is closed before the next package is read, so only the outer
                // cursor and one detail cursor are open at once.
                c1.close();
                result.add(item);
            }
            c.close();
            publishProgress();
            // The database is released only after both cursors are closed and all rows have been
            // copied into result.
            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        /**
         * The loading dialog opened in onPreExecute is closed here, after the list update from
         * onProgressUpdate.
         */
        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            mLoadingDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Clearing and refilling the same list object keeps the adapter bound to it, instead
            // of giving it a new list.
            items.clear();
            items.addAll(result);
            adapter.notifyDataSetChanged();
            // The selection and edit button are reset because positions in the reloaded list may
            // point at different packages.
            pos = -1;
            Paquetes.btnEditar.setVisibility(View.GONE);

            // The email button is only turned on here, when report id 5 is in the user's report
            // configuration, and never turned off again by this method.
            if (Paquetes.btnEmail.getVisibility() == View.GONE) {
                for (Integer report : app.getConfigsReports()) {
                    if (report != 5) {
                        continue;
                    }
                    Paquetes.btnEmail.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
