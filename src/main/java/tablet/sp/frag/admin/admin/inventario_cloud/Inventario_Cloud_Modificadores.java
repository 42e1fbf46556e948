/*
 * Lists each modifier's inventory balance, maximum and minimum, optionally narrowed to one
 * modifier chosen in a dropdown. Once the view exists, it registers as the click handler of the
 * parent screen's shared search button. A background task then fills the dropdown from
 * tab_modificadores, with an "all" entry first. Each search click starts a second task that
 * queries and formats the rows, then copies them into the list on the UI thread. The column
 * headers stay hidden until the first result arrives.
 */
package tablet.sp.frag.admin.admin.inventario_cloud;

import android.content.Context;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterAdminInvCloudMod;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanItemInvCloudMod;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import tablet.sp.widgets.WidgetSpinner;

public class Inventario_Cloud_Modificadores extends Fragment implements View.OnClickListener {

    private Activity_Frame context;
    public static Inventario_Cloud_Modificadores newInstance() {
        Inventario_Cloud_Modificadores fragment = new Inventario_Cloud_Modificadores();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context c) {
        super.onAttach(c);
        // context is set only when the host is an AppCompatActivity, and it is then cast to
        // Activity_Frame; it is used to navigate away when the search button is missing.
        if (c instanceof AppCompatActivity)
            context = (Activity_Frame) c;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_admin_inventario_cloud_modificador, container, false);
        return view;
    }

    private App app;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        app = (App) getActivity().getApplication();
        // Each of the five column headers takes the user's skin colour, parsed from the string in
        // beanUser.
        view.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblModificador).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblInv).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblMaximos).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblMinimos).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        // A null static button means the parent Inventario_Cloud has no live view. In that case
        // the activity is sent to the inventory screen, and neither the list nor any task is set
        // up.
        if (Inventario_Cloud.btnBuscar != null) {
            Inventario_Cloud.btnBuscar.setOnClickListener(this);
        }
        else
        {
            context.displayView(Constants.ADMIN_INVENTARIO);
            return;
        }

        // Hidden until ThreadBuscar publishes its first result, which makes the header visible
        // again.
        view.findViewById(R.id.linearCabeceros).setVisibility(View.GONE);

        // ThreadBuscar refreshes the results by clearing and refilling this same list before it
        // notifies the adapter.
        items = new ArrayList<>();
        adapter = new ItemAdapterAdminInvCloudMod(getContext(), items);
        RecyclerView recycler =  view.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Index i in this list matches spinner position i, and ThreadBuscar relies on this to look
        // up the selected modifier's id.
        itemsMods = new ArrayList<>();
        adapterMods = new ItemAdapterGeneral(getContext(), itemsMods, R.layout.item_general);
        cboModificadores =  view.findViewById(R.id.cboModificadores);
        cboModificadores.setAdapter(adapterMods);

        // Runs on the shared thread pool rather than the default serial executor, so it can
        // overlap with other tasks.
        new ThreadFill().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btnBuscar:       setBuscar();        break;
        }
    }

    ///region Variables
        private List<BeanItemInvCloudMod> items;
        private ItemAdapterAdminInvCloudMod adapter;
        private List<BeanItemGeneral> itemsMods;
        private ItemAdapterGeneral adapterMods;
        private WidgetSpinner cboModificadores;
    ///endregion

    private class ThreadFill  extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getContext());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            Cursor cursor;

            // Entries are loaded only while the list is empty, so running the task again on the
            // same instance adds no duplicates.
            if (itemsMods.size() == 0)
            {
                // This entry has id 0 and stands for all modifiers; ThreadBuscar adds no id filter
                // while it is selected.
                itemsMods.add(new BeanItemGeneral(0, getString(R.string.todos)));
                cursor = db.rawQuery(
                        "SELECT id_mod, nom_mod FROM tab_modificadores WHERE id_sinc <> 5" , null);
                while (cursor.moveToNext())
                    itemsMods.add(new BeanItemGeneral(
                            cursor.getInt(0),
                            cursor.getString(1) ));
                cursor.close();
                // Moves the dropdown refresh onto the UI thread through onProgressUpdate.
                publishProgress(1);
            }

            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            switch (values[0])
            {
                case 1:
                    adapterMods.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            mLoadingDialog.dismiss();
        }
    }

    private void setBuscar() {
        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The filter is built in onPreExecute on the UI thread because it reads the spinner, and the
     * query runs in doInBackground. Rows collect in a task-local list and reach the adapter's list
     * only on the UI thread.
     */
    private class ThreadBuscar  extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        private String where;
        private final List<BeanItemInvCloudMod> rows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getContext());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();

            where = "WHERE m.id_sinc <> 5 \r\n";
            // Position 0 is the "all" entry, so only later positions add a condition. For example,
            // selecting position 2 appends "AND m.id_mod = " followed by the id of
            // itemsMods.get(2).
            if (cboModificadores.getSpinner().getSelectedItemPosition() > 0) {
                where += "   AND m.id_mod = " + itemsMods.get(cboModificadores.getSpinner().getSelectedItemPosition()).id;
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            Cursor cursor;


            // The inner join keeps only modifiers that have at least one row in
            // tab_inventarios_mod. GROUP BY then reduces each modifier to one row carrying its
            // latest fecha_inv.
            String SQL = "SELECT cve_mod, nom_mod, m.id_unidad, saldo_actual, maximos, minimos, \r\n" +
                    "        MAX(fecha_inv) AS fecha_inv \r\n" +
                    "FROM tab_modificadores m \r\n" +
                    "   INNER JOIN tab_inventarios_mod i ON m.id_mod = i.id_mod \r\n" + where;

            // Lowest balance comes first, and ties are ordered by modifier code.
            cursor = db.rawQuery(SQL + " GROUP BY m.id_mod \n ORDER BY saldo_actual, m.cve_mod", null);

            String saldo, maximos, minimos;

            while (cursor.moveToNext())
            {
                // Units 1 and 5 format the balance, maximum and minimum with df2; every other unit
                // uses df.
                if (cursor.getInt(cursor.getColumnIndexOrThrow("id_unidad")) == 1 || cursor.getInt(cursor.getColumnIndexOrThrow("id_unidad")) == 5) {
                    saldo = app.df2.format(cursor.getDouble(cursor.getColumnIndexOrThrow("saldo_actual")));
                    maximos = app.df2.format(cursor.getDouble(cursor.getColumnIndexOrThrow("maximos")));
                    minimos = app.df2.format(cursor.getDouble(cursor.getColumnIndexOrThrow("minimos")));
                }
                else
                {
                    saldo = app.df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("saldo_actual")));
                    maximos = app.df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("maximos")));
                    minimos = app.df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("minimos")));
                }

                rows.add(new BeanItemInvCloudMod(
                        cursor.getString(cursor.getColumnIndexOrThrow("cve_mod")),
                        cursor.getString(cursor.getColumnIndexOrThrow("nom_mod")),
                        saldo, maximos, minimos));
            }
            cursor.close();

            // Published once, after every row has been read, so the visible list is replaced in a
            // single step.
            publishProgress(1);

            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            switch (values[0])
            {
                case 1:

                    // Refilling items in place keeps the adapter bound to the same list object.
                    items.clear();
                    items.addAll(rows);
                    adapter.notifyDataSetChanged();
                    // The view can be gone if the user left the tab while the query ran, so the
                    // header is shown only when the view still exists.
                    View view = Inventario_Cloud_Modificadores.this.getView();
                    if (view != null)
                        view.findViewById(R.id.linearCabeceros).setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            mLoadingDialog.dismiss();
        }
    }
}
