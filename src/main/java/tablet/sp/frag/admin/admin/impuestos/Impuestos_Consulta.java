/*
 * Shows the tax catalog as a sortable, searchable list and wires the parent screen's import,
 * export, email and edit buttons to it. Each search runs in a background task that reads the tax
 * table joined with its tax type, then swaps the results into the list the adapter displays on the
 * UI thread. The current sort column and direction are kept in fields, so every later search
 * reuses them. Clicking a column header changes those fields and reruns the search. Selecting a
 * row stores its position and shows the edit button, which hands that row to the parent screen.
 */
package tablet.sp.frag.admin.admin.impuestos;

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
import tablet.sp.adapters.ItemAdapterAdminImpuesto;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.model.Impuesto;
import tablet.sp.net.Net;
import tablet.sp.providers.TabletSPFiles;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.RecyclerItemClickListener;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Impuestos_Consulta extends Fragment implements View.OnClickListener {

    /**
     * Set only in onAttach when the host is an AppCompatActivity, otherwise it stays null; the
     * adapter and onImportar both use it.
     */
    public Activity_Frame context;
    public Impuestos main;
    private App app;
    /**
     * The same list instance backs the adapter, is replaced in place by each search, and is what
     * export sends, so it must never be reassigned after onViewCreated.
     */
    private List<Impuesto> items;
    private ItemAdapterAdminImpuesto adapter;

    private EditText txtBuscar;
    /**
     * Adapter position of the last tapped row, or -1 until a row is tapped; btnEditar is shown
     * only after a tap, which keeps it valid for items.get.
     */
    private int pos = -1;

    // LAST_BY: 100 ascending, 101 descending
    private short LAST_ORDER, LAST_BY;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static Impuestos_Consulta newInstance() {
        Impuestos_Consulta instance = new Impuestos_Consulta();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            this.context = (Activity_Frame) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_admin_impuesto_consulta, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        app = (App) getActivity().getApplication();

        items = new ArrayList<>();

        view.findViewById(R.id.lblClave).setOnClickListener(this);
        view.findViewById(R.id.lblNombre).setOnClickListener(this);
        view.findViewById(R.id.lblTpoImpuesto).setOnClickListener(this);
        view.findViewById(R.id.lblPorcentaje).setOnClickListener(this);
        view.findViewById(R.id.lblEstatus).setOnClickListener(this);
        // Color.parseColor throws IllegalArgumentException if the user's skin color string is not
        // a valid color, so header tinting depends on that value being well formed.
        view.findViewById(R.id.linearCab).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblNombre).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblTpoImpuesto).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblPorcentaje).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblEstatus).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        txtBuscar = view.findViewById(R.id.txtBuscar);
        // Any editor action, not just a search key, starts a query, and returning true consumes
        // the event.
        txtBuscar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                executeBuscar();
                return true;
            }
        });

        // The buttons are static fields on Impuestos, so this fragment installs itself as their
        // listener each time its view is created.
        Impuestos.btnImportar.setOnClickListener(this);
        Impuestos.btnExportar.setOnClickListener(this);
        Impuestos.btnEditar.setOnClickListener(this);
        Impuestos.btnEmail.setOnClickListener(this);

        App app = (App) getActivity().getApplication();
        adapter = new ItemAdapterAdminImpuesto(context, items, app.df);
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A tap marks the row in the adapter and redraws it; long presses are ignored.
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Impuestos.btnEditar.setVisibility(View.VISIBLE);
                adapter.selectedItem(position);
                adapter.notifyDataSetChanged();
                pos = position;
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        // Loads the full unfiltered, unsorted catalog when the view first appears, since the
        // search box is empty and LAST_ORDER is still 0.
        executeBuscar();
    }

    @Override
    public void onClick(View v) {
        // Header ids map to sort codes (1 key, 3 name, 17 tax type name, 18 percentage, 7 sync
        // id); these must match the cases in doInBackground and onFilterOrder.
        switch (v.getId()) {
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
            case R.id.lblClave:
                onFilterOrder((short) 1);
                break;
            case R.id.lblNombre:
                onFilterOrder((short) 3);
                break;
            case R.id.lblPorcentaje:
                onFilterOrder((short) 18);
                break;
            case R.id.lblTpoImpuesto:
                onFilterOrder((short) 17);
                break;
            case R.id.lblEstatus:
                onFilterOrder((short) 7);
                break;
        }
    }

    /**
     * Does nothing when Net.isOnline reports no connection. An empty list asks for confirmation
     * before exporting a blank layout; otherwise the export starts at once. The sendEmail flag is
     * passed to ThreadExportExcel unchanged.
     */
    private void onExportar(final boolean sendEmail) {
        if (!Net.isOnline(getContext())) return;

        if (items.isEmpty()) {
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
                            new ThreadExportExcel(getActivity(), "Catalogs", Constants.EXCEL_IMPUESTOS, items, sendEmail).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }).show();
        } else
            new ThreadExportExcel(getActivity(), "Catalogs", Constants.EXCEL_IMPUESTOS, items, sendEmail)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Registers this fragment as the activity's current fragment before the Excel import starts.
     */
    private void onImportar() {
        context.setCurrentFragment(this);
        TabletSPFiles files = new TabletSPFiles();
        files.importExcel(Constants.EXCEL_IMPUESTOS);
    }

    public void executeBuscar() {
        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Runs one search: onPreExecute builds the filter on the UI thread, doInBackground queries
     * into rows, onProgressUpdate publishes them, and onPostExecute closes the dialog.
     */
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        private String where;
        private String[] whereArgs;
        /**
         * Filled only on the background thread and read by onProgressUpdate, so items is never
         * touched off the UI thread.
         */
        private final List<Impuesto> rows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_impuestos));
            mLoadingDialog.show();

            where = "";
            whereArgs = null;
            // The search box is read here because view access must happen on the UI thread, not in
            // doInBackground.
            if (!txtBuscar.getText().toString().trim().isEmpty()) {
                String[] condition = {
                        "cve_iva",
                        "nom_iva",
                        "porcentaje_iva",
                        "nom_tpoImpuesto"
                };

                // the search text is bound as a query argument
                String search = "%" + txtBuscar.getText().toString().trim() + "%";
                // Each of the four columns gets its own placeholder bound to the same pattern,
                // e.g. text "16" gives four args "%16%" and the clause " OR cve_iva LIKE ? OR
                // nom_iva LIKE ? OR porcentaje_iva LIKE ? OR nom_tpoImpuesto LIKE ?".
                whereArgs = new String[condition.length];
                for (int i = 0; i < condition.length; i++) {
                    where += " OR " + condition[i] + " LIKE ?";
                    whereArgs[i] = search;
                }
                where = where.replaceFirst("OR", "WHERE") + " \r\n";
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            // The inner join drops any tax row whose id_tpoImpuesto has no match in
            // tab_tpoImpuesto; the alias i is needed because both tables have id_tpoImpuesto.
            String query = "SELECT id_iva, cve_iva, nom_iva, porcentaje_iva, i.id_tpoImpuesto, i.id_sinc, nom_tpoImpuesto FROM tab_ivas i    "
                    + "INNER JOIN tab_tpoImpuesto ti ON i.id_tpoImpuesto = ti.id_tpoImpuesto "
                    + where + " ";

            // LAST_ORDER is 0 until a header is clicked, so no ORDER BY is added before then and
            // SQLite returns rows in its own order.
            if (LAST_ORDER > 0) {
                switch (LAST_ORDER) {
                    case 1:
                        query += "ORDER BY cve_iva ";
                        break;
                    case 18:
                        query += "ORDER BY porcentaje_iva ";
                        break;
                    case 7:
                        query += "ORDER BY i.id_sinc ";
                        break;
                    case 3:
                        query += "ORDER BY nom_iva ";
                        break;
                    case 17:
                        query += "ORDER BY nom_tpoImpuesto ";
                        break;
                }
                // Any LAST_BY other than Constants.ASC sorts descending.
                if (LAST_BY == Constants.ASC) {
                    query += "ASC";
                } else {
                    query += "DESC";
                }
            }
            // The ? placeholders count must equal whereArgs.length, which the loop in onPreExecute
            // guarantees.
            Cursor cursor = db.rawQuery(query, whereArgs);
            while (cursor.moveToNext()) {
                rows.add(new Impuesto(cursor.getInt(cursor.getColumnIndexOrThrow("id_iva")),
                        cursor.getString(cursor.getColumnIndexOrThrow("cve_iva")),
                        cursor.getString(cursor.getColumnIndexOrThrow("nom_iva")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("porcentaje_iva")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("id_tpoImpuesto")),
                        cursor.getString(cursor.getColumnIndexOrThrow("nom_tpoImpuesto")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("id_sinc"))));

            }
            cursor.close();

            // Rows are collected in a separate list first, then copied into items and the adapter
            // is told once, on the UI thread.
            publishProgress();

            // The database is released only after the query and cursor are done; every
            // openDatabase here is paired with this close.
            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            mLoadingDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // The list is cleared and refilled in place instead of replaced, since the adapter
            // holds this same reference.
            items.clear();
            items.addAll(rows);
            adapter.notifyDataSetChanged();
            // Hidden because the previous selection no longer refers to the new list contents.
            Impuestos.btnEditar.setVisibility(View.GONE);

            // The email button is shown only if the app's report config list contains 5; once
            // visible it is not checked again.
            if (Impuestos.btnEmail.getVisibility() == View.GONE) {
                for (Integer id : app.getConfigsReports()) {
                    if (id != 5) continue;
                    Impuestos.btnEmail.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Must run before LAST_ORDER is updated, since it compares against the previous column.
     * Clicking the same column toggles direction (down arrow ascending, up arrow descending); a
     * new column always starts ascending. Example: name clicked twice gives ASC then DESC.
     */
    private void setViewFilter(TextView view, int order) {
        if (LAST_ORDER == order) {
            if (LAST_BY == Constants.ASC) {
                LAST_BY = Constants.DESC;
                view.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_up_float, 0, 0, 0);
            } else {
                LAST_BY = Constants.ASC;
                view.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
            }
        } else {
            LAST_BY = Constants.ASC;
            view.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
        }
    }

    /**
     * Clears the arrow from every header first so only the active column shows one, then sets the
     * direction, stores the column, and reruns the search with the new order.
     */
    private void onFilterOrder(short order) {
        ((TextView) getView().findViewById(R.id.lblClave)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblNombre)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblTpoImpuesto)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblPorcentaje)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblEstatus)).setCompoundDrawables(null, null, null, null);

        switch (order) {
            case 1:
                setViewFilter((TextView) getView().findViewById(R.id.lblClave), order);
                break;
            case 7:
                setViewFilter((TextView) getView().findViewById(R.id.lblEstatus), order);
                break;
            case 3:
                setViewFilter((TextView) getView().findViewById(R.id.lblNombre), order);
                break;
            case 18:
                setViewFilter((TextView) getView().findViewById(R.id.lblPorcentaje), order);
                break;
            case 17:
                setViewFilter((TextView) getView().findViewById(R.id.lblTpoImpuesto), order);
                break;
        }
        LAST_ORDER = order;
        executeBuscar();
    }
}
