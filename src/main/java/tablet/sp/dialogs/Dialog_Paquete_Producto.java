/*
 * Shows a non-cancelable dialog that lists products from the local SQLite database, each with the
 * quantity stored for it in tab_selected_tmp, filtered by a search over key, name and category.
 * onCreate builds the views and starts ThreadBuscar, which rebuilds the shared items list that the
 * adapter displays. Pressing accept runs ThreadAdd, which deletes tab_selected_tmp rows whose
 * quantity is 0.0 and reloads the list with only the products still in that table. It then passes
 * that list to the Paquetes_Agregar fragment through updateProds and closes the dialog. The
 * adapter holds the same list instance, so both tasks clear and refill it in place rather than
 * replacing it.
 */
package tablet.sp.dialogs;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterAdminPaqueteProd;
import tablet.sp.bean.BeanItemPaqueteAdd;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.admin.admin.paquetes.Paquetes_Agregar;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;

public class Dialog_Paquete_Producto implements View.OnClickListener {

    /**
     * Shared by the adapter, which was built with this exact instance, and by both background
     * tasks; they clear and refill it in place so the adapter keeps seeing the current rows.
     */
    private List<BeanItemPaqueteAdd> items;
    private Dialog dialog;

    private ItemAdapterAdminPaqueteProd adapter;
    /**
     * The fragment that opened the dialog; it supplies the activity for views and loading dialogs
     * and the app formatters for the adapter, and it receives the final list through updateProds.
     */
    private Paquetes_Agregar context;
    /**
     * Color string passed to Color.parseColor for each header; it must be a format that method
     * accepts, such as "#RRGGBB", or onCreate throws IllegalArgumentException.
     */
    private String skincolor_usu;
    private EditText txtBuscar;
    /**
     * Last search task started, kept so executeBuscar can tell whether one is still pending or
     * running.
     */
    private ThreadBuscar threadBuscar;

    public Dialog_Paquete_Producto(Paquetes_Agregar context, String skincolor_usu) {
        this.context = context;
        this.skincolor_usu = skincolor_usu;
    }

    /**
     * Must run before any other method, since it creates the dialog, the search field, the list
     * and the adapter that the tasks use. It ends by running a search with empty text, so the list
     * first shows every eligible product.
     */
    public void onCreate() {
        dialog = new Dialog(context.getActivity());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_paquete_prod);
        // Back presses and outside touches don't close the dialog; only btnCerrar, or the end of
        // ThreadAdd after btnAceptar, dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();

        dialog.findViewById(R.id.txtTitle).setBackgroundColor(Color.parseColor(skincolor_usu));
        dialog.findViewById(R.id.lblEstatus).setBackgroundColor(Color.parseColor(skincolor_usu));
        dialog.findViewById(R.id.lblCantidad).setBackgroundColor(Color.parseColor(skincolor_usu));
        dialog.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(skincolor_usu));
        dialog.findViewById(R.id.lblNombre).setBackgroundColor(Color.parseColor(skincolor_usu));
        dialog.findViewById(R.id.lblCategoria).setBackgroundColor(Color.parseColor(skincolor_usu));
        dialog.findViewById(R.id.lblPrecioVentaIVA).setBackgroundColor(Color.parseColor(skincolor_usu));
        dialog.findViewById(R.id.btnCerrar).setOnClickListener(this);
        dialog.findViewById(R.id.btnAceptar).setOnClickListener(this);

        txtBuscar = dialog.findViewById(R.id.txtBuscar);
        // Any editor action from the search field, such as the keyboard's search or enter key,
        // starts a search; returning true consumes the action.
        txtBuscar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                executeBuscar();
                return true;
            }
        });

        items = new ArrayList<>();
        // The adapter gets the same items list that the tasks fill, plus the currency sign and
        // number formatters from the fragment's app object.
        adapter = new ItemAdapterAdminPaqueteProd(context.getContext(), items, context.app.SIGNO, context.app.df, context.app.df2);
        final RecyclerView recyclerView = dialog.findViewById(R.id.recycler);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(context.getActivity()));
        recyclerView.setLayoutManager(new LinearLayoutManager(context.getActivity()));

        executeBuscar();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCerrar) {
            setCerrar();
        } else if (id == R.id.btnBuscar) {
            executeBuscar();
        } else if (id == R.id.btnAceptar) {
            setAceptar();
        }
    }

    private void executeBuscar() {
        // A new search is ignored while the previous task is PENDING or RUNNING, so repeated
        // requests can't start two tasks clearing and filling the same list at once.
        if (threadBuscar != null && threadBuscar.getStatus() != AsyncTask.Status.FINISHED) {
            return;
        }
        threadBuscar = new ThreadBuscar();
        // Runs on the thread pool executor instead of the default serial one, so it doesn't queue
        // behind other AsyncTasks.
        threadBuscar.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void setCerrar() {
        dialog.dismiss();
    }

    /**
     * The dialog stays open until ThreadAdd finishes; its onPostExecute hands the list on and
     * dismisses the dialog.
     */
    private void setAceptar() {
        new ThreadAdd().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        /**
         * Built on the UI thread in onPreExecute, where the search field can be read, and appended
         * to the query in doInBackground.
         */
        private String where = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(context.getActivity());
            mLoadingDialog.setText(context.getString(R.string.buscando_productos));
            mLoadingDialog.show();

            // Emptied before the query so the adapter shows only the new search's rows.
            items.clear();
            where = " WHERE p.id_tpoProd = 1 AND p.band_precio_manual = 'n' ";
            // Blank or whitespace-only text adds no filter, leaving only the fixed conditions
            // id_tpoProd = 1 and band_precio_manual = 'n'.
            if (!txtBuscar.getText().toString().trim().isEmpty()) {
                where += " AND ( ";

                String like = "";
                // single quotes are doubled so the search text stays a SQL literal
                final String buscar = txtBuscar.getText().toString().trim().replace("'", "''");
                final String[] arrayBuscar = new String[]{"cve_prod", "nom_prod", "nom_cat"};
                // Joins one LIKE per column with OR. For the text ab the clause becomes ( cve_prod
                // LIKE '%ab%' OR nom_prod LIKE '%ab%' OR nom_cat LIKE '%ab%' ), so a match in any
                // one column is enough.
                for (String f : arrayBuscar) {
                    if (like.length() == 0) {
                        like = f + " LIKE '%" + buscar + "%'";
                    } else {
                        like += " OR " + f + " LIKE " + "'%" + buscar + "%'";
                    }
                }

                where += like + " ) ";
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            final SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // The LEFT JOIN on tab_selected_tmp keeps products with no row there, giving them id 0
            // and cantidad 0.0. precio_venta adds the IVA share to precio_unit1: 100 with
            // porcentaje_iva 0.16 gives 100 + 100 * 0.16 = 116, and a product with no tab_ivas row
            // stays at 100. The category INNER JOIN drops products without a category row and rows
            // where either id_sinc equals 5.
            String sql = "SELECT IFNULL(s.id_prod, 0) as id, p.id_prod, cve_prod, nom_prod, nom_cat, IFNULL(s.id_prod_regalo, 0.0) AS cantidad, " +
                    "        (p.precio_unit1 + ( p.precio_unit1 * IFNULL(i.porcentaje_iva, 0.0) ) ) AS precio_venta, id_unidad,  \r\n" +
                    "       IFNULL(i.porcentaje_iva, 0.0) AS iva_unit  \r\n" +
                    "FROM tab_productos p \r\n" +
                    "   LEFT JOIN tab_selected_tmp s ON p.id_prod = s.id_prod \r\n" +
                    "   INNER JOIN tab_categorias c ON p.id_cat = c.id_cat AND c.id_sinc <> 5 AND p.id_sinc <> 5 \r\n" +
                    "   LEFT JOIN tab_ivas i ON p.id_iva = i.id_iva \r\n" + where;

            Cursor c = db.rawQuery(sql, null);
            while (c.moveToNext()) {
                // Products whose key begins with "TA-" are left out even when they match the
                // search.
                if (c.getString(c.getColumnIndexOrThrow("cve_prod")).startsWith("TA-")) {
                    continue;
                }

                items.add(new BeanItemPaqueteAdd(c.getInt(c.getColumnIndexOrThrow("id")),
                        c.getInt(c.getColumnIndexOrThrow("id_prod")),
                        c.getString(c.getColumnIndexOrThrow("cve_prod")),
                        c.getString(c.getColumnIndexOrThrow("nom_prod")),
                        c.getString(c.getColumnIndexOrThrow("nom_cat")),
                        c.getDouble(c.getColumnIndexOrThrow("cantidad")),
                        c.getDouble(c.getColumnIndexOrThrow("precio_venta")),
                        c.getInt(c.getColumnIndexOrThrow("id_unidad")),
                        c.getDouble(c.getColumnIndexOrThrow("iva_unit"))));
            }
            c.close();
            // Triggers onProgressUpdate on the UI thread, where the adapter is told the list
            // changed; it is called once, after all rows are added.
            publishProgress();
            // Each openDatabase in these tasks is paired with a closeDatabase after the cursor is
            // closed.
            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            mLoadingDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs when accept is pressed: it drops rows with zero quantity from tab_selected_tmp, reloads
     * the list from the rows that remain and returns it to the fragment.
     */
    private class ThreadAdd extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(context.getActivity());
            mLoadingDialog.setText(context.getString(R.string.buscando_productos));
            mLoadingDialog.show();

            // Cleared so that the list handed to updateProds holds only the rows loaded below.
            items.clear();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            final SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // Rows whose quantity column id_prod_regalo is 0.0 are removed from the table itself,
            // not only from the result.
            String sql = "DELETE FROM tab_selected_tmp WHERE id_prod_regalo = 0.0";
            db.execSQL(sql);

            // Same columns as the search, but the INNER JOIN on tab_selected_tmp keeps only
            // products that have a row there. There is no WHERE clause, so the search text, the
            // type conditions and the "TA-" skip don't apply here.
            sql = "SELECT IFNULL(s.id_prod, 0) as id, p.id_prod, cve_prod, nom_prod, nom_cat, IFNULL(s.id_prod_regalo, 0.0) AS cantidad, " +
                    "        (p.precio_unit1 + ( p.precio_unit1 * IFNULL(i.porcentaje_iva, 0.0) ) ) AS precio_venta, id_unidad,  \r\n" +
                    "       IFNULL(i.porcentaje_iva, 0.0) AS iva_unit  \r\n" +
                    "FROM tab_productos p \r\n" +
                    "   INNER JOIN tab_selected_tmp s ON p.id_prod = s.id_prod \r\n" +
                    "   INNER JOIN tab_categorias c ON p.id_cat = c.id_cat AND c.id_sinc <> 5 AND p.id_sinc <> 5 \r\n" +
                    "   LEFT JOIN tab_ivas i ON p.id_iva = i.id_iva";

            Cursor c = db.rawQuery(sql, null);
            while (c.moveToNext()) {
                items.add(new BeanItemPaqueteAdd(c.getInt(c.getColumnIndexOrThrow("id")),
                        c.getInt(c.getColumnIndexOrThrow("id_prod")),
                        c.getString(c.getColumnIndexOrThrow("cve_prod")),
                        c.getString(c.getColumnIndexOrThrow("nom_prod")),
                        c.getString(c.getColumnIndexOrThrow("nom_cat")),
                        c.getDouble(c.getColumnIndexOrThrow("cantidad")),
                        c.getDouble(c.getColumnIndexOrThrow("precio_venta")),
                        c.getInt(c.getColumnIndexOrThrow("id_unidad")),
                        c.getDouble(c.getColumnIndexOrThrow("iva_unit"))));
            }
            c.close();
            publishProgress();
            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            mLoadingDialog.dismiss();
            // The fragment receives this same list instance, now holding only products whose
            // quantity was not 0.0, and the dialog closes right after.
            context.updateProds(items);
            dialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

}
