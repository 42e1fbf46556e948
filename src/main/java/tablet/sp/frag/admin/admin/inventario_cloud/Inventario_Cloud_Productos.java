/*
 * Shows products with their stock balance, maximums and minimums from the local SQLite database,
 * filtered by a category picker and a product picker. When the view is created, a ThreadFill task
 * loads the categories, and each category choice starts another ThreadFill that reloads the
 * product picker for that category. The parent screen's shared search button,
 * Inventario_Cloud.btnBuscar, starts ThreadBuscar, which builds a WHERE clause from both pickers,
 * runs the query in the background and swaps the rows into the recycler list. Every task shows a
 * loading dialog from onPreExecute until onPostExecute.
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
import android.widget.AdapterView;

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
import tablet.sp.adapters.ItemAdapterAdminInvCloudProd;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanItemInvCloudProd;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import tablet.sp.widgets.WidgetSpinner;

public class Inventario_Cloud_Productos extends Fragment implements View.OnClickListener, WidgetSpinner.OnItemChosenListener {

    /**
     * Set only when the host is an AppCompatActivity, and then cast to Activity_Frame;
     * onViewCreated uses it to switch screens.
     */
    private Activity_Frame context;
    private App app;

    /**
     * Backing list shared by reference with the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<BeanItemInvCloudProd> items;
    private ItemAdapterAdminInvCloudProd adapter;

    private WidgetSpinner cboCategorias, cboProductos;
    private ItemAdapterGeneral adapterCateg, adapterProds;
    private List<BeanItemGeneral> itemsCategs, itemsProds;

    public static Inventario_Cloud_Productos newInstance() {
        Inventario_Cloud_Productos f = new Inventario_Cloud_Productos();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            this.context = (Activity_Frame) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_admin_inventario_cloud_producto, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        app = (App) getActivity().getApplication();

        // Sin botón de búsqueda en Inventario_Cloud se cambia de vista
        if (Inventario_Cloud.btnBuscar == null) {
            context.displayView(Constants.ADMIN_INVENTARIO);
            // Returning here skips all setup below, so no list, adapter or listener exists and no
            // ThreadFill starts.
            return;
        }

        // Color.parseColor throws IllegalArgumentException if skincolor_usu is not a colour string
        // it accepts, which would stop the view setup here.
        view.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblProducto).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblCodBarras).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblCateg).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblInv).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblMaximos).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblMinimos).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        // The button is a static field of the parent screen, so this call makes this fragment the
        // one that handles its clicks.
        Inventario_Cloud.btnBuscar.setOnClickListener(this);

        // The column headers stay hidden until the first search publishes its rows.
        view.findViewById(R.id.linearCabeceros).setVisibility(View.GONE);

        items = new ArrayList<>();
        adapter = new ItemAdapterAdminInvCloudProd(getContext(), items);
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        itemsCategs = new ArrayList<>();
        itemsProds= new ArrayList<>();
        adapterCateg = new ItemAdapterGeneral(getContext(), itemsCategs, R.layout.item_general);
        adapterProds = new ItemAdapterGeneral(getContext(), itemsProds, R.layout.item_general);
        cboCategorias = view.findViewById(R.id.cboCategorias);
        cboCategorias.setAdapter(adapterCateg);
        // Only the category picker has a listener; a product choice starts nothing and is read
        // only by the next search.
        cboCategorias.setOnItemChosenListener(this);
        cboProductos = view.findViewById(R.id.cboProductos);
        cboProductos.setAdapter(adapterProds);

        // On this first run itemsCategs is empty, so the task takes its category branch.
        new ThreadFill().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The id check is needed because the click comes from the parent's button, not from a view
        // in this layout.
        if (id == R.id.btnBuscar) {
            setBuscar();

        }
    }

    @Override
    public void onItemChosen(View view, AdapterView<?> parent, View view1, int position, long id) {
        int viewId = view.getId();

        if (viewId == R.id.cboCategorias) {
            // itemsCategs is filled by now, so this run takes the product branch; choosing
            // position 0 lists products of every category.
            new ThreadFill().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onNothingChosen(View view, AdapterView<?> parent) {

    }

    private void setBuscar() {
        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // LINEAS PARA METODOS ASINCRONOS -----------------------------------------------------------------
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        private String where;
        /**
         * Filled on the background thread and copied into items only on the UI thread, so the
         * adapter's list is never changed off the main thread.
         */
        private final List<BeanItemInvCloudProd> nuevos = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(Inventario_Cloud_Productos.this.getContext());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();

            where = "" +
                    "WHERE p.id_sinc <> 5 AND p.id_tpoProd = 1 \r\n";

            // The pickers are read here because onPreExecute runs on the UI thread; for example, a
            // category at position 3 whose id is 12 appends "AND p.id_cat = 12".
            if (cboCategorias.getSpinner().getSelectedItemPosition() > 0)
                where += "   AND p.id_cat = " + itemsCategs.get(cboCategorias.getSpinner().getSelectedItemPosition()).id;
            if (cboProductos.getSpinner().getSelectedItemPosition() > 0)
                where += "   AND p.id_prod = " + itemsProds.get(cboProductos.getSpinner().getSelectedItemPosition()).id;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            // The LEFT JOIN keeps products without inventory rows, and IFNULL shows their balance
            // as 0. With GROUP BY p.id_prod and MAX(fecha_inv), SQLite takes bare columns such as
            // saldo_actual from the row holding the latest date, so each product shows its most
            // recent balance. The ORDER BY sorts rows from the lowest balance up, then by product
            // key.
            String sql = "" +
                    "SELECT cve_prod, nom_prod, cod_barras_prod, nom_cat, p.id_unidad, IFNULL(saldo_actual, 0) AS saldo_actual, maximos, minimos, \r\n" +
                    "        MAX(fecha_inv) AS fecha_inv \r\n" +
                    "FROM tab_productos p \r\n" +
                    "   INNER JOIN tab_categorias c ON p.id_cat = c.id_cat \r\n" +
                    "   LEFT JOIN tab_inventarios_prod i ON p.id_prod = i.id_prod \r\n" +
                    where;
            sql += " GROUP BY p.id_prod \n ORDER BY saldo_actual, p.cve_prod";
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                String max, min, inv;
                // Units 1 and 5 are formatted with app.df2, and every other unit with app.df, for
                // the balance, maximum and minimum alike.
                if (cursor.getInt(cursor.getColumnIndexOrThrow("id_unidad")) == 1 ||
                        cursor.getInt(cursor.getColumnIndexOrThrow("id_unidad")) == 5) {
                    inv = app.df2.format(cursor.getDouble(cursor.getColumnIndexOrThrow("saldo_actual")));
                    max = app.df2.format(cursor.getDouble(cursor.getColumnIndexOrThrow("maximos")));
                    min = app.df2.format(cursor.getDouble(cursor.getColumnIndexOrThrow("minimos")));
                } else {
                    inv = app.df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("saldo_actual")));
                    max = app.df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("maximos")));
                    min = app.df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("minimos")));
                }

                nuevos.add(new BeanItemInvCloudProd(cursor.getString(cursor.getColumnIndexOrThrow("cve_prod")),
                        cursor.getString(cursor.getColumnIndexOrThrow("nom_prod")),
                        cursor.getString(cursor.getColumnIndexOrThrow("cod_barras_prod")),
                        cursor.getString(cursor.getColumnIndexOrThrow("nom_cat")),
                        inv, max, min));
            }
            cursor.close();

            // Hands the finished rows to onProgressUpdate on the main thread before the database
            // is closed.
            publishProgress(1);

            DatabaseManager.getInstance().closeDatabase();

            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            int parametro = values[0];

            switch (parametro) {
                case 1:
                    items.clear();
                    items.addAll(nuevos);
                    adapter.notifyDataSetChanged();
                    // getView can be null if the fragment's view was destroyed while the query
                    // ran.
                    View view = getView();
                    if (view != null)
                        view.findViewById(R.id.linearCabeceros).setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Runs after doInBackground returns, so the dialog covers both the query and the list
            // swap.
            mLoadingDialog.dismiss();
        }

    }

    private class ThreadFill extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        private String whereProd;
        private final List<BeanItemGeneral> prods = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(Inventario_Cloud_Productos.this.getContext());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();

            whereProd = "";
            if (cboCategorias.getSpinner().getSelectedItemPosition() > 0) {
                whereProd = " AND id_cat = " + itemsCategs.get(cboCategorias.getSpinner().getSelectedItemPosition()).id;
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            // An empty category list marks the first run; this branch writes itemsCategs directly
            // from the background thread and only notifies the adapter through publishProgress(1),
            // and it leaves the product picker unfilled.
            if (itemsCategs.size() == 0) {
                // Categorias
                itemsCategs.add(new BeanItemGeneral(0, getString(R.string.todos)));
                Cursor cursor = db.rawQuery("SELECT id_cat, nom_cat FROM tab_categorias WHERE  id_sinc <> 5 AND id_tpoProd = 1", null);
                while (cursor.moveToNext()) {
                    itemsCategs.add(new BeanItemGeneral(cursor.getInt(0), cursor.getString(1)));
                }
                cursor.close();
                publishProgress(1);
            } else {
                // Productos
                prods.add(new BeanItemGeneral(0, getString(R.string.todos)));
                Cursor cursor = db.rawQuery("SELECT id_prod, nom_prod FROM tab_productos WHERE id_sinc <> 5 AND id_tpoProd = 1" + whereProd, null);
                while (cursor.moveToNext()) {
                    prods.add(new BeanItemGeneral(cursor.getInt(0), cursor.getString(1)));
                }
                cursor.close();
                publishProgress(2);
            }

            DatabaseManager.getInstance().closeDatabase();

            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            int parametro = values[0];

            switch (parametro) {
                case 1:
                    adapterCateg.notifyDataSetChanged();
                    break;
                case 2:
                    itemsProds.clear();
                    itemsProds.addAll(prods);
                    adapterProds.notifyDataSetChanged();
                    cboProductos.setSelection(0);
                    break;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Closes the dialog opened in onPreExecute once the background work has finished.
            mLoadingDialog.dismiss();
        }

    }

}
