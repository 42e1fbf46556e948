/*
 * Lists the categories of product type 1 from the local SQLite table, filtered by the search box
 * and sorted by the tapped column header, and lets the user pick a row to edit or export and
 * import the list. Header taps go through onFilterOrder and setViewFilter, which update LAST_ORDER
 * and LAST_BY; executeBuscar then runs ThreadBuscar, which reads those fields to build its query
 * and refills items in place. The adapter shares items, and the toolbar buttons are static fields
 * of Categorias. main must be assigned before the edit button is pressed.
 */
package tablet.sp.frag.admin.admin.categorias;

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
import tablet.sp.adapters.ItemAdapterAdminCateg;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.model.Categ;
import tablet.sp.net.Net;
import tablet.sp.providers.TabletSPFiles;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.RecyclerItemClickListener;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Categorias_Consulta extends Fragment implements View.OnClickListener {

    private ItemAdapterAdminCateg adapter;
    private List<Categ> items;
    /**
     * Code of the sorted column, matching the ORDER BY switch in doInBackground; it starts at 0,
     * which means no ORDER BY.
     */
    private short LAST_ORDER;
    /**
     * Sort direction, either Constants.ASC or Constants.DESC; it is only read when LAST_ORDER is
     * above 0.
     */
    private short LAST_BY;
    private EditText txtBuscar;
    /**
     * Index of the last tapped row, or -1 before any tap; the edit button only appears after a tap
     * sets it.
     */
    private int pos = -1;

    public App app;
    public Activity_Frame context;
    public Categorias main;

    public static Categorias_Consulta newInstance() {
        Categorias_Consulta fragment = new Categorias_Consulta();
        Bundle arg = new Bundle();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes an AppCompatActivity host is an Activity_Frame; context is later handed
        // to the adapter and used by onImportar.
        if (context instanceof AppCompatActivity) this.context = (Activity_Frame) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_admin_categ_consulta, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.app = (App) getActivity().getApplication();
        items = new ArrayList<>();


        view.findViewById(R.id.lblClave).setOnClickListener(this);
        view.findViewById(R.id.lblNombre).setOnClickListener(this);
        view.findViewById(R.id.lblClaveSat).setOnClickListener(this);
        view.findViewById(R.id.lblEstatus).setOnClickListener(this);

        // Header backgrounds take the user's skin colour; Color.parseColor throws
        // IllegalArgumentException if that string is not a colour it can parse.
        view.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblNombre).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblClaveSat).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblEstatus).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        txtBuscar = view.findViewById(R.id.txtBuscar);
        // Any editor action, Enter included, reruns the search; returning true consumes the
        // action.
        txtBuscar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                executeBuscar();
                return true;
            }
        });

        // The buttons are static on Categorias, so its view must already have bound them before
        // this runs.
        Categorias.btnExportar.setOnClickListener(this);
        Categorias.btnImportar.setOnClickListener(this);
        Categorias.btnEditar.setOnClickListener(this);
        Categorias.btnEmail.setOnClickListener(this);

        // The adapter holds the same list object, so ThreadBuscar can clear and refill items and
        // call notifyDataSetChanged without building a new adapter.
        adapter = new ItemAdapterAdminCateg(context, items);
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Categorias.btnEditar.setVisibility(View.VISIBLE);
                adapter.selectedItem(position);
                adapter.notifyDataSetChanged();
                pos = position;
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        // The first search runs with empty text and LAST_ORDER 0, so it shows every product type 1
        // row in no set order.
        executeBuscar();
        //quita el filtro cveSat cuando id_pais == 5
        if (SessionManager.getInstance().getIdPais() == 5){
            view.findViewById(R.id.lblClaveSat).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Header codes match the query's ORDER BY columns: 1 cve_cat, 3 nom_cat, 7 id_sinc, 8
        // cve_sat.
        switch (v.getId()) {
            case R.id.lblClave:
                onFilterOrder((short) 1);
                break;

            case R.id.lblNombre:
                onFilterOrder((short) 3);
                break;

            case R.id.lblClaveSat:
                onFilterOrder((short) 8);
                break;

            case R.id.lblEstatus:
                onFilterOrder((short) 7);
                break;

            case R.id.btnExportar:
                onExportar(false);
                break;

            case R.id.btnEmail:
                onExportar(true);
                break;

            case R.id.btnImportar:
                onImportar();
                break;

            case R.id.btnEditar:
                // pos indexes the current items, and the edit button is hidden after every reload,
                // so it points at a row tapped since the last search.
                main.updateTabSelection(items.get(pos));
                break;
        }
    }

    /**
     * Offline, nothing happens. An empty list first asks whether to export the empty layout. The
     * email flag goes unchanged to ThreadExportExcel.
     */
    private void onExportar(boolean email) {
        if (Net.isOnline(getContext())) {
            if (items.isEmpty()) {
                SweetAlertDialog alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                alert.setTitleText(getString(R.string.desea_descargar_el_layout_vacio));
                alert.setCancelText(getString(R.string.no));
                alert.setConfirmText(getString(R.string.si));
                alert.setCancelClickListener(SweetAlertDialog::dismissWithAnimation);
                alert.setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismissWithAnimation();
                    new ThreadExportExcel(getActivity(), "Catalogs", Constants.EXCEL_CATEG, items, email).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                });
                alert.show();
            } else {
                new ThreadExportExcel(getActivity(), "Catalogs", Constants.EXCEL_CATEG, items, email).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    private void onImportar() {
        // Records this fragment on the host activity before the import starts.
        context.setCurrentFragment(this);
        new TabletSPFiles().importExcel(Constants.EXCEL_CATEG);
    }


    /**
     * Clears the arrows on all four headers, lets setViewFilter put one back on the chosen header,
     * then stores the order and reruns the search.
     */
    public void onFilterOrder(short order) {
        ((TextView)getView().findViewById(R.id.lblClave)).setCompoundDrawables(null, null, null, null);
        ((TextView)getView().findViewById(R.id.lblNombre)).setCompoundDrawables(null, null, null, null);
        ((TextView)getView().findViewById(R.id.lblClaveSat)).setCompoundDrawables(null, null, null, null);
        ((TextView)getView().findViewById(R.id.lblEstatus)).setCompoundDrawables(null, null, null, null);

        switch (order) {
            case 1:
                setViewFilter((TextView) getView().findViewById(R.id.lblClave), order);
                break;
            case 3:
                setViewFilter((TextView) getView().findViewById(R.id.lblNombre), order);
                break;
            case 7:
                setViewFilter((TextView) getView().findViewById(R.id.lblEstatus), order);
                break;
            case 8:
                setViewFilter((TextView) getView().findViewById(R.id.lblClaveSat), order);
                break;
        }

        // Must come after setViewFilter, which compares the new code with the previous LAST_ORDER.
        LAST_ORDER = order;
        executeBuscar();
    }

    private void setViewFilter(TextView v, int order) {
        // For example, the first tap on the name header finds LAST_ORDER 0, not 3, so it sets ASC
        // with a down arrow. A second tap matches and flips to DESC with an up arrow. A third tap
        // goes back to ASC.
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
     * Each call starts a new task. Each task replaces the contents of items on the UI thread.
     */
    public void executeBuscar() {
        // On the thread pool several searches can run at once; each shows its own dialog and reads
        // LAST_ORDER and LAST_BY when its background step runs.
        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * items is cleared on the UI thread. Rows are read on a worker thread and copied into items
     * and announced to the adapter through publishProgress on the UI thread.
     */
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;
        /**
         * Rows collected on the worker thread; they are only copied into items inside
         * onProgressUpdate.
         */
        private final List<Categ> found = new ArrayList<>();
        /**
         * Built on the UI thread in onPreExecute, since it reads txtBuscar, and used by
         * doInBackground afterwards.
         */
        private String where = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_categorias));
            mLoadingDialog.show();

            items.clear();

            where = " WHERE id_tpoProd = 1";
            if (!txtBuscar.getText().toString().trim().isEmpty()) {
                where += " AND ( ";
                // escape single quotes so the search text stays inside the SQL literal
                String buscar = txtBuscar.getText().toString().trim().replace("'", "''");
                // For the text ab, the loop makes " OR cve_cat LIKE '%ab%' OR nom_cat LIKE '%ab%'
                // OR cve_sat LIKE '%ab%'". replaceFirst then drops the leading OR, because the
                // text before it contains no uppercase OR, giving a parenthesised match on any of
                // the three columns.
                String[] columns = {"cve_cat", "nom_cat", "cve_sat"};
                for (String column : columns) {
                    where += " OR " + column + " LIKE '%" + buscar + "%'";
                }
                where = where.replaceFirst("OR", "");
                where += " ) ";
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Paired with closeDatabase at the end of this method through the shared
            // DatabaseManager.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            String qry = "SELECT id_cat, cve_cat, nom_cat, cve_sat, id_sinc \r\n" +
                    "FROM tab_categorias " + where + " ";
            // For example, LAST_ORDER 3 with DESC appends "ORDER BY nom_cat DESC". With 0, no
            // ORDER BY is added.
            if (LAST_ORDER > 0) {
                switch (LAST_ORDER) {
                    case 1: qry += "ORDER BY cve_cat ";
                        break;
                    case 3: qry += "ORDER BY nom_cat ";
                        break;
                    case 7: qry += "ORDER BY id_sinc ";
                        break;
                    case 8: qry += "ORDER BY cve_sat ";
                        break;
                }
                if (LAST_BY == Constants.ASC) qry += "ASC";
                else qry += "DESC";
            }

            Cursor cursor = db.rawQuery(qry, null);
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the query lacks a named
                // column.
                found.add(new Categ(cursor.getInt(cursor.getColumnIndexOrThrow("id_cat")),
                        cursor.getString(cursor.getColumnIndexOrThrow("cve_cat")),
                        cursor.getString(cursor.getColumnIndexOrThrow("nom_cat")),
                        cursor.getString(cursor.getColumnIndexOrThrow("cve_sat")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("id_sinc"))));
            }
            cursor.close();
            // Called with no values. onProgressUpdate runs on the UI thread and swaps found into
            // items.
            publishProgress();

            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Runs after doInBackground returns, so the dialog stays up until the database is
            // closed.
            mLoadingDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            items.clear();
            items.addAll(found);
            adapter.notifyDataSetChanged();
            // The edit button is hidden after each reload, so a new row must be tapped before
            // editing.
            Categorias.btnEditar.setVisibility(View.GONE);
            // The email button is shown once any entry of app.getConfigsReports() equals 5. Once
            // it is visible, the check is skipped on later reloads.
            if (Categorias.btnEmail.getVisibility() == View.GONE) {
                for (int i : app.getConfigsReports()) {
                    if (i == 5) {
                        Categorias.btnEmail.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
