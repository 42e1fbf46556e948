/*
 * Shows the modifiers maximum and minimum report inside the tab container, filtered by a spinner
 * of modifiers. After the view exists, ThreadFill loads the spinner entries once, with an
 * all-modifiers entry first. The parent's search button starts ThreadBuscar. It builds the filter
 * on the UI thread, runs the joined query in the background, and then posts progress codes: code 1
 * swaps the rows into the list, and report configuration values follow, where code 5 reveals
 * email. Export and email pass the current rows to ThreadExportExcel.
 */
package tablet.sp.frag.admin.reportes.maxmin;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.adapters.ItemAdapterRepMaxMinMods;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanItemRepMaxMinMods;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.net.Net;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import tablet.sp.widgets.WidgetSpinner;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class MaxMin_Modificador extends Fragment implements View.OnClickListener {

    private App app;

    /**
     * The adapter keeps this same list, so results are cleared and refilled in place and the list
     * is never reassigned.
     */
    private List<BeanItemRepMaxMinMods> items;
    private ItemAdapterRepMaxMinMods adapter;
    private WidgetSpinner cboModificadores;
    /**
     * Index 0 holds the all-modifiers entry with id 0. Later indexes match spinner positions,
     * which ThreadBuscar uses to look up the selected modifier's id.
     */
    private List<BeanItemGeneral> itemsMods;
    private ItemAdapterGeneral adapterMods;

    public static MaxMin_Modificador newInstance( ) {
        MaxMin_Modificador fragment = new MaxMin_Modificador();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.frag_rep_max_min_mods, container, false);

        app = (App) getActivity().getApplication();

        // Each header label is tinted with the user's skin color string. Color.parseColor throws
        // IllegalArgumentException if it can't parse that string.
        v.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblModificador).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblInv).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblMaximos).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblMinimos).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblUltimo).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));


        // Because the buttons are static, whichever report view was created last receives their
        // clicks. The parent must already have inflated its view, or these fields are null.
        MaxMin.btnEmail.setOnClickListener( this );
        MaxMin.btnExportar.setOnClickListener( this );
        MaxMin.btnBuscar.setOnClickListener( this );

        // Export and email stay hidden, and the column headers stay hidden, until a search has
        // produced results.
        MaxMin.btnEmail.setVisibility(View.GONE);
        MaxMin.btnExportar.setVisibility(View.GONE);
        v.findViewById(R.id.linearCabeceros).setVisibility(View.GONE);

        this.items = new ArrayList<>();
        this.adapter = new ItemAdapterRepMaxMinMods(getContext(), items, app.df, app.df2);

        RecyclerView recycler = (RecyclerView) v.findViewById(R.id.recycler);
        recycler.setAdapter( this.adapter );
        recycler.addItemDecoration(new SimpleDividerItemDecoration( getContext() ));

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(llm);

        this.itemsMods = new ArrayList<>();
        this.adapterMods = new ItemAdapterGeneral(getContext(), itemsMods, R.layout.item_general);

        this.cboModificadores = (WidgetSpinner) v.findViewById(R.id.cboModificadores);
        this.cboModificadores.setAdapter( this.adapterMods );

        return v;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The spinner is filled only after the view exists, because ThreadFill posts its change to
        // adapterMods. The thread pool executor lets it run alongside other tasks rather than
        // queue behind them.
        new ThreadFill().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.btnExportar)
            setExportar( false );
        else if (id == R.id.btnBuscar)
            setBuscar( );
        else if (id == R.id.btnEmail)
            setExportar( true );
    }

    private void setExportar( boolean toEmail )
    {
        // An email request while Net.isOnline reports false returns without any message. A plain
        // export is not affected by connectivity.
        if (toEmail && !Net.isOnline( getContext() ))
            return;

        // Items holds only the rows of the last completed search, so an empty search, or no search
        // yet, gives a warning instead of an export.
        if (this.items.isEmpty())
        {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText( getString(R.string.no_existen_datos_para_exportar) )
                    .show();
        }
        else
        {
            new ThreadExportExcel(getActivity(), "Reports", Constants.EXCEL_REPORT_MAX_MIN_MODS, items, toEmail)
                    .executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR );
        }
    }

    private void setBuscar( )
    {
        new ThreadBuscar().executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR );
    }

    //region hilo ThreadFill
    private class ThreadFill extends AsyncTask<Void, Integer, Boolean > {

        private LoadingDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.mLoadingDialog = new LoadingDialog(getContext());
            this.mLoadingDialog.setText(getString(R.string.buscando_informacion));
            this.mLoadingDialog.show();


        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();

            // The size check makes the list load only once per fragment instance. A second run of
            // ThreadFill adds nothing and posts no change.
            if (itemsMods.size() == 0)
            {
                // The all-modifiers entry goes in first, so spinner position 0 means no modifier
                // filter in ThreadBuscar.
                itemsMods.add(new BeanItemGeneral(0, getString(R.string.todos) ));
                Cursor cursor = database.rawQuery("SELECT id_mod, nom_mod FROM tab_modificadores WHERE id_sinc <> 5", null);
                while (cursor.moveToNext())
                {
                    itemsMods.add(new BeanItemGeneral(cursor.getInt(0), cursor.getString(1)));
                }
                cursor.close();

                // The adapter is told about the new entries only through progress code 1, which
                // runs on the UI thread.
                publishProgress(1);
            }

            // This is paired with the openDatabase call above, and it runs whether or not the list
            // was filled.
            DatabaseManager.getInstance().closeDatabase();

            return true;

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            switch (values[0])
            {
                case 1 :
                    adapterMods.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            this.mLoadingDialog.dismiss();

        }

    }
    //endregion

    //region hilo ThreadBuscar
    private class ThreadBuscar extends AsyncTask< Void, Integer, Boolean > {

        private LoadingDialog mLoadingDialog;
        private String where;
        private final List<BeanItemRepMaxMinMods> rows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            this.mLoadingDialog = new LoadingDialog(getContext());
            this.mLoadingDialog.setText(getString(R.string.buscando_informacion));
            this.mLoadingDialog.show();

            // INVISIBLE hides the buttons during the search but keeps their layout space, unlike
            // the GONE used at creation.
            MaxMin.btnExportar.setVisibility(View.INVISIBLE);
            MaxMin.btnEmail.setVisibility(View.INVISIBLE);

            // The filter is built here because the spinner must be read on the UI thread.
            // Modifiers with id_sinc 5 are always excluded.
            this.where = "WHERE m.id_sinc <> 5 \r\n";
            if (cboModificadores.getSpinner().getSelectedItemPosition() > 0)
            {
                // For example, choosing spinner position 2, whose entry has id 14, appends "AND
                // m.id_mod = 14". Position 0 appends nothing, so all modifiers are searched.
                this.where += "   AND m.id_mod = " + itemsMods.get( cboModificadores.getSpinner().getSelectedItemPosition() ).id;
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            //Open database
            SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();

            // Each search replaces the previous results instead of adding to them. Rows are
            // collected here and swapped into items on the UI thread.
            rows.clear();

            // The inner joins drop any modifier that has no inventory movement with a known
            // movement type. The where text is appended before GROUP BY, so it filters rows before
            // grouping.
            String sql = "SELECT cve_mod, nom_mod, m.id_unidad, saldo_actual, maximos, minimos,  \r\n" +
                    "       MAX(fecha_inv) AS fecha_inv, STRFTIME('%d/%m/%Y  %H:%M', fecha_inv) AS fecha_inv2, nom_tpoMov \r\n" +
                    "FROM tab_modificadores m \r\n" +
                    "   INNER JOIN tab_inventarios_mod i ON m.id_mod = i.id_mod \r\n" +
                    "   INNER JOIN tab_tpoMovimiento t ON i.id_tpoMov = t.id_tpoMov \r\n" +
                    this.where;
            // Grouping by modifier with MAX(fecha_inv) leaves one row per modifier. In SQLite, the
            // bare columns fecha_inv2 and nom_tpoMov then come from the row holding that latest
            // date. Rows are ordered by ascending saldo_actual, then by cve_mod.
            Cursor cursor = database.rawQuery(sql + " GROUP BY m.id_mod \n" +
                    " ORDER BY saldo_actual, m.cve_mod", null);
            while (cursor.moveToNext())
            {
                // The last column joins the movement type name, " - " and the date in
                // day/month/year form, followed by two spaces and the hour and minute.
                rows.add(new BeanItemRepMaxMinMods
                        (
                                cursor.getString(cursor.getColumnIndexOrThrow("cve_mod")),
                                cursor.getString(cursor.getColumnIndexOrThrow("nom_mod")),
                                cursor.getInt(cursor.getColumnIndexOrThrow("id_unidad")),
                                cursor.getDouble(cursor.getColumnIndexOrThrow("saldo_actual")),
                                cursor.getDouble(cursor.getColumnIndexOrThrow("maximos")),
                                cursor.getDouble(cursor.getColumnIndexOrThrow("minimos")),
                                cursor.getString(cursor.getColumnIndexOrThrow("nom_tpoMov")) + " - " +
                                        cursor.getString(cursor.getColumnIndexOrThrow("fecha_inv2") )
                        ));
            }
            cursor.close();

            // Code 1 is posted only after every row is read, so the UI copies a complete result
            // set.
            publishProgress(1);

            //region == CONFIGS
            List<Integer> configs = app.getConfigsReports();
            // Each configuration value is posted as a progress code. Only 1 and 5 are handled by
            // the switch below, and all other values are ignored.
            for (int cfg : configs)
            {
                //Publish each report configuration
                publishProgress(cfg);
            }
            //endregion


            //Close database
            DatabaseManager.getInstance().closeDatabase();

            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Progress can arrive after the fragment's view is gone, and then the update is
            // skipped.
            if (getView() == null) return;

            switch (values[0])
            {
                case 1:
                    // Clearing before addAll replaces the previous search rather than appending to
                    // it.
                    items.clear();
                    items.addAll(rows);
                    adapter.notifyDataSetChanged();

                    // Export appears only when there are rows, while the column headers are shown
                    // even for an empty result.
                    if (items.size() > 0)
                        MaxMin.btnExportar.setVisibility(View.VISIBLE);

                    getView().findViewById(R.id.linearCabeceros).setVisibility(View.VISIBLE);
                    break;

                // Progress codes are handled in the order they were posted, so code 5 follows code
                // 1 and items already holds this search's rows.
                case 5 :
                    if (items.size() > 0)
                        MaxMin.btnEmail.setVisibility(View.VISIBLE);

                    break;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            this.mLoadingDialog.dismiss();
        }

    }
    //endregion


}
