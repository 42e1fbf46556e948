/*
 * Builds the modifier physical-inventory report shown under the parent's second tab. Once the view
 * exists, ThreadFill loads the modifier and folio spinners from SQLite. Pressing Buscar runs
 * ThreadBuscar, which reads the spinner choices on the UI thread, queries per-modifier stock for
 * the chosen folio, and swaps the rows into the recycler. Export and email act on that same items
 * list. The parent's static buttons are both wired and shown or hidden from here, so the parent's
 * onCreateView must have run first.
 */
package tablet.sp.frag.admin.reportes.inventario_fisico;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.adapters.ItemAdapterRepInvFisicoMod;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanItemRepInvFisicoMod;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.net.Net;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import tablet.sp.widgets.WidgetSpinner;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Inventario_Fisico_Modificador extends Fragment implements View.OnClickListener {

    /**
     * The arguments bundle is always empty; nothing here reads it.
     */
    public static Inventario_Fisico_Modificador newInstance() {
        Inventario_Fisico_Modificador fragment = new Inventario_Fisico_Modificador();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each adapter wraps the list beside it by reference, so those lists are changed in place and
     * followed by notifyDataSetChanged on the UI thread.
     */
    private ItemAdapterGeneral adapterMods, adapterFolios;
    private WidgetSpinner cboModificador, cboFolio;
    private List<BeanItemGeneral> itemsMods, itemsFolios;
    /**
     * Rows currently shown in the recycler. The same list object is handed to the Excel export, so
     * it is refilled rather than reassigned.
     */
    private List<BeanItemRepInvFisicoMod> items;
    private ItemAdapterRepInvFisicoMod adapter;
    private App app;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_rep_inv_fisico_mod, container, false);
        app = (App) getActivity().getApplication();

        // Color.parseColor throws IllegalArgumentException if the user's skin colour string is not
        // a colour it can parse.
        view.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblModificador).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblInvActual).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblInvFisico).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblDiferencia).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        // These static buttons are non-null only while the parent's view exists. Attaching here
        // moves the clicks from the other tab's fragment to this one.
        Inventario_Fisico.btnEmail.setOnClickListener(this);
        Inventario_Fisico.btnExportar.setOnClickListener(this);
        Inventario_Fisico.btnBuscar.setOnClickListener(this);

        // Export and email stay hidden until a search returns rows. Buscar keeps its current
        // visibility.
        Inventario_Fisico.btnEmail.setVisibility(View.GONE);
        Inventario_Fisico.btnExportar.setVisibility(View.GONE);

        // The column headers stay hidden until the first search result arrives.
        view.findViewById(R.id.linearCabeceros).setVisibility(View.GONE);

        items = new ArrayList<>();
        adapter = new ItemAdapterRepInvFisicoMod(getContext(), items, app.df, app.df2);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        itemsMods = new ArrayList<>();
        itemsFolios = new ArrayList<>();

        adapterMods = new ItemAdapterGeneral(getContext(), itemsMods, R.layout.item_general);
        adapterFolios = new ItemAdapterGeneral(getContext(), itemsFolios, R.layout.item_general);

        cboModificador = (WidgetSpinner) view.findViewById(R.id.cboModificador);
        cboModificador.setAdapter(adapterMods);

        cboFolio = (WidgetSpinner) view.findViewById(R.id.cboFolio);
        cboFolio.setAdapter(adapterFolios);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView so the spinners and adapters that onProgressUpdate touches
        // already exist.
        new ThreadFill().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The ids are those of the parent's buttons, since those are the only views this listener
        // is attached to.
        if (id == R.id.btnBuscar) {
            setBuscar();
        } else if (id == R.id.btnEmail) {
            setExportar(true);

        } else if (id == R.id.btnExportar) {
            setExportar(false);

        }
    }

    /**
     * Email needs a connection, and being offline returns with no message. Plain export skips that
     * check. Both paths refuse an empty result with a warning.
     */
    private void setExportar(boolean sendEmail) {

        if (sendEmail) {
            if (Net.isOnline(getContext()))
                ;
            else
                return;
        }

        if (items.isEmpty()) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.no_existen_datos_para_exportar))
                    .show();
            return;
        }

        new ThreadExportExcel(getActivity(), "Reports", Constants.EXCEL_REPORT_INV_FISICO_MOD, items, sendEmail)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * An empty folio list means the spinner has nothing to select, and ThreadBuscar would fail
     * indexing it.
     */
    private void setBuscar() {

        if (itemsFolios.size() == 0) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.no_existen_datos_para_buscar))
                    .show();
            return;
        }

        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Fills both spinner lists off the UI thread. Progress 2 refreshes the modifier spinner and
     * progress 3 the folio spinner; each also selects the first entry.
     */
    private class ThreadFill extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getContext());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            Cursor c;

            itemsMods.clear();
            // Position 0 is this catch-all entry with id 0, and ThreadBuscar treats position 0 as
            // "no modifier filter".
            itemsMods.add(new BeanItemGeneral(0, getString(R.string.todos)));
            c = db.rawQuery("SELECT id_mod, nom_mod " +
                    "FROM tab_modificadores " +
                    "WHERE id_sinc <> 5 ", null);
            while (c.moveToNext()) {
                itemsMods.add(
                        new BeanItemGeneral(
                                c.getInt(0),
                                c.getString(1)
                        ));
            }
            c.close();
            publishProgress(2);

            // Only folios with a positive saldo_actual are listed. They are ordered numerically,
            // so folios "10", "9", "2" come out as 10, 9, 2 instead of the text order 9, 2, 10,
            // and setSelection(0) picks the highest. The folio is stored as both id and name;
            // ThreadBuscar reads name.
            c = db.rawQuery("SELECT DISTINCT folio_fisico FROM tab_inventarios_fisico_mod WHERE saldo_actual > 0.0 ORDER BY CAST(folio_fisico AS INT) DESC", null);
            while (c.moveToNext()) {
                itemsFolios.add(
                        new BeanItemGeneral(
                                c.getString(0),
                                c.getString(0)
                        ));
            }
            c.close();
            publishProgress(3);

            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            int tipo_progress = values[0];
            switch (tipo_progress) {
                case 2:
                    adapterMods.notifyDataSetChanged();
                    cboModificador.setSelection(0);
                    break;

                case 3:
                    adapterFolios.notifyDataSetChanged();
                    cboFolio.setSelection(0);
                    break;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            mLoadingDialog.dismiss();
        }

    }

    /**
     * Spinner positions are read in onPreExecute, on the UI thread, before the query runs in the
     * background. Progress 1 publishes the rows, and each value from getConfigsReports is
     * published after it.
     */
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        private String folio_fisico;
        private String where;
        private List<BeanItemRepInvFisicoMod> resultado;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getContext());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();

            // INVISIBLE keeps the buttons' layout space while a search is running.
            Inventario_Fisico.btnExportar.setVisibility(View.INVISIBLE);
            Inventario_Fisico.btnEmail.setVisibility(View.INVISIBLE);

            folio_fisico = itemsFolios.get(cboFolio.getSpinner().getSelectedItemPosition()).name;

            // the folio is bound as a query argument in doInBackground
            where = "";
            where += "WHERE m.id_sinc <> 5 AND f.folio_fisico = ? \r\n";
            // A position above 0 adds a filter on that modifier's numeric id. For example,
            // position 3 appends "AND m.id_mod = " plus the id of itemsMods.get(3).
            if (cboModificador.getSpinner().getSelectedItemPosition() > 0) {
                where += "   AND m.id_mod = " + itemsMods.get(cboModificador.getSpinner().getSelectedItemPosition()).id;
            }

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            Cursor c;

            resultado = new ArrayList<>();

            // The CASE falls back to the stock table when the physical row's inv_actual is 0.0. So
            // 0.0 with i.saldo_actual 12.5 gives actual 12.5, while inv_actual 8.0 gives 8.0.
            // GROUP BY m.id_mod yields one row per modifier. Under SQLite's bare-column rule for a
            // single MAX, the other columns come from the row with the latest fecha_inv.
            String query = "SELECT cve_mod, nom_mod, m.id_unidad, MAX(fecha_inv), " +
                    "CASE f.inv_actual WHEN 0.0 THEN i.saldo_actual ELSE f.inv_actual END AS actual, f.saldo_actual as inv_fisico \r\n" +
                    "FROM tab_modificadores m \r\n" +
                    "   INNER JOIN tab_inventarios_mod i ON m.id_mod = i.id_mod \r\n" +
                    "   INNER JOIN tab_inventarios_fisico_mod f ON m.id_mod = f.id_mod \r\n";
            query = query + where;
            query = query + " GROUP BY m.id_mod \n ORDER BY m.cve_mod";

            c = db.rawQuery(query, new String[]{folio_fisico});
            while (c.moveToNext()) {

                // Columns are looked up by the aliases in the query, so renaming "actual" or
                // "inv_fisico" there makes getColumnIndexOrThrow throw. Every row is tagged with
                // the searched folio.
                resultado.add(new BeanItemRepInvFisicoMod(
                        c.getString(c.getColumnIndexOrThrow("cve_mod")),
                        c.getString(c.getColumnIndexOrThrow("nom_mod")),
                        c.getDouble(c.getColumnIndexOrThrow("actual")),
                        c.getDouble(c.getColumnIndexOrThrow("inv_fisico")),
                        c.getInt(c.getColumnIndexOrThrow("id_unidad")),
                        folio_fisico
                ));
            }
            c.close();
            publishProgress(1);

            // Each configured report option is published separately; only value 5 is acted on
            // below.
            for (int i : app.getConfigsReports()) {
                publishProgress(i);
            }

            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Results arriving after the fragment's view is gone are dropped instead of touching
            // destroyed views.
            if (getView() == null) return;
            int tipo_progress = values[0];

            switch (tipo_progress) {

                case 1:
                    // The list is refilled in place, so both the adapter and a later export see
                    // the new rows.
                    items.clear();
                    items.addAll(resultado);
                    adapter.notifyDataSetChanged();
                    if (items.size() > 0) {
                        Inventario_Fisico.btnExportar.setVisibility(View.VISIBLE);
                    }
                    getView().findViewById(R.id.linearCabeceros).setVisibility(View.VISIBLE);
                    break;

                // A config value of 5 enables email, but only when the search found rows.
                case 5:
                    if (items.size() > 0)
                        Inventario_Fisico.btnEmail.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            mLoadingDialog.dismiss();
        }

    }

}
