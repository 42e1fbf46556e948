/*
 * Shows a non-cancelable list dialog of id/name rows whose title and contents depend on a type
 * code. With the id constructor, onCreate builds the list and starts ThreadBuscar, which picks a
 * SQL query for the type, reads rows from the local database on a pool thread and hands them to
 * the shared items list on the UI thread. With the message constructor, the list holds only that
 * message's text and no query runs. The items list and its adapter are created in onCreate and
 * used by the task, so onCreate must run before anything loads.
 */
package tablet.sp.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterGeneralRecycler;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.db.DatabaseManager;
import tablet.sp.servicios.emida.response.GetActiveMessagesResponse;
import tablet.sp.sessions.SessionUser;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;

public class Dialog_Items implements View.OnClickListener {

    /**
     * Type codes passed to either constructor; each picks the title in onCreate, and every code
     * but BUZON_MENSAJES_TA also has a query case in ThreadBuscar.
     */
    public static final int PROVEEDORES_DE_MODIFICADORES    = 1;
    public static final int PROVEEDORES_DE_PRODUCTOS        = 2;
    public static final int MODIFICADORES_DE_PRODUCTOS      = 3;
    public static final int PERMISOS_DE_USUARIOS            = 4;
    public static final int PAQUETES                        = 5;
    public static final int BUZON_MENSAJES_TA               = 6;

    private int type;
    private Dialog dialog;
    private Context context;
    /**
     * Key of the record whose related rows are listed, used as id_mod, id_prod, id_usu or
     * id_paquete in the query depending on type; stays 0 with the message constructor.
     */
    private int id;

    private List<BeanItemGeneral> items;
    private ItemAdapterGeneralRecycler adapter;

    /**
     * When non-null, onCreate skips the database and shows ResponseMessage as the only row.
     */
    private GetActiveMessagesResponse message;

    public Dialog_Items(Context context, int id, int type){
        this.context = context;
        this.id = id;
        this.type = type;
    }

    public Dialog_Items(Context context, GetActiveMessagesResponse message, int type){
        this.context = context;
        this.message = message;
        this.type = type;
    }

    public void onCreate(){

        dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_items);
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();

        // Color.parseColor throws IllegalArgumentException unless the session user's skincolor_usu
        // is a colour string such as "#1E88E5"; the session user must already be loaded.
        dialog.findViewById(R.id.txtTitle).setBackgroundColor(Color.parseColor(SessionUser.getInstance().getUser().skincolor_usu));

        dialog.findViewById(R.id.btnAceptar).setOnClickListener(this);

        // A type outside the six codes matches no case and keeps the layout's own title text.
        switch (type){
            case PROVEEDORES_DE_MODIFICADORES:
            case PROVEEDORES_DE_PRODUCTOS:
                ((TextView)dialog.findViewById(R.id.txtTitle)).setText(R.string.proveedores);
                break;
            case MODIFICADORES_DE_PRODUCTOS:
                ((TextView)dialog.findViewById(R.id.txtTitle)).setText(R.string.modificadores);
                break;
            case PERMISOS_DE_USUARIOS:
                ((TextView)dialog.findViewById(R.id.txtTitle)).setText(R.string.permisos);
                break;
            case PAQUETES:
                ((TextView)dialog.findViewById(R.id.txtTitle)).setText(R.string.productos);
                break;
            case BUZON_MENSAJES_TA:
                ((TextView)dialog.findViewById(R.id.txtTitle)).setText(R.string.buzon_de_mensajes);
                break;
        }

        // Both the task and the message branch change this list in place and then notify the
        // adapter built from it, so the field is not reassigned afterwards.
        items = new ArrayList<>();
        adapter = new ItemAdapterGeneralRecycler(context, items);

        RecyclerView recyclerView = (RecyclerView)dialog.findViewById(R.id.recycler);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        if (message == null){
            // THREAD_POOL_EXECUTOR lets the task run in parallel with other AsyncTasks instead of
            // waiting on the default serial executor.
            new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            // The message row gets id 0 since it has no database key.
            items.add(new BeanItemGeneral(0, message.ResponseMessage));
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btnAceptar) dialog.dismiss();

    }

    /**
     * Reads rows on a pool thread while a loading dialog blocks the screen. Filling items and the
     * list refresh happen in onProgressUpdate, on the UI thread.
     */
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        /**
         * Filled on the pool thread and copied into items only in onProgressUpdate, so items is
         * changed on the UI thread alone.
         */
        private List<BeanItemGeneral> mRows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(context);
            mLoadingDialog.setText(context.getString(R.string.buscando_informacion));
            mLoadingDialog.show();

            // Emptied before the query starts so stale rows from an earlier search don't remain
            // shown.
            items.clear();

        }

        @Override
        protected Boolean doInBackground(Void... params) {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            String sql = "";

            switch (type){
                case PROVEEDORES_DE_MODIFICADORES:
                    // The IN subquery lists each provider once even if it is linked several times,
                    // sorted by name.
                    sql = "SELECT id_prov, nom_prov FROM tab_proveedores WHERE id_prov IN(SELECT id_prov FROM tab_modificadoresXProv WHERE id_mod = " + id + ") ORDER BY nom_prov";
                    break;
                case PROVEEDORES_DE_PRODUCTOS:
                    sql = "SELECT id_prov, nom_prov FROM tab_proveedores WHERE id_prov IN(SELECT id_prov FROM tab_productosXProv WHERE id_prod = " + id + ") ORDER BY nom_prov";
                    break;
                case MODIFICADORES_DE_PRODUCTOS:
                    sql = "SELECT id_mod, nom_mod FROM tab_modificadores WHERE id_mod IN(SELECT id_mod FROM tab_productosXMod WHERE id_prod = " + id + ") ORDER BY nom_mod";
                    break;
                case PERMISOS_DE_USUARIOS:
                    // This query has no ORDER BY, so SQLite returns the menus in no guaranteed
                    // order.
                    sql = "SELECT id_menu, nom_menu FROM tab_menus WHERE id_menu IN(SELECT id_menu FROM tab_usuariosPermisos WHERE id_usu = " + id + ")";
                    break;
                case PAQUETES:
                    // Label is quantity, unit code and name; for id_unidad 1 the quantity is cast
                    // to INT first, so cantidad 2.0 with unit "PZ" and name "Soda" gives "2 PZ -
                    // Soda", while other units keep the decimal, as in "1.5 KG - ...". The inner
                    // joins drop products with no matching unit row.
                    sql =   "SELECT p.id_prod, \r\n" +
                            "   CASE p.id_unidad \r\n" +
                            "       WHEN 1 THEN ( CAST( CAST(cantidad AS INT) AS VARCHAR) || ' ' || cve_unidad || ' - ' || nom_prod) \r\n" +
                            "       ELSE ( CAST(cantidad AS VARCHAR) || ' ' || cve_unidad || ' - ' || nom_prod) END AS nom_prod \r\n" +
                            "FROM tab_productos p \r\n" +
                            "   INNER JOIN tab_detPaquetes d ON p.id_prod = d.id_prod \r\n" +
                            "   INNER JOIN tab_unidadMedida u ON p.id_unidad = u.id_unidad \r\n" +
                            "WHERE id_paquete = " + id;
                    break;
            }

            // Every query returns the numeric key in column 0 and the display text in column 1,
            // which is how each row is read below.
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                mRows.add(new BeanItemGeneral(cursor.getInt(0), cursor.getString(1)));
            }
            cursor.close();

            // Called with no values; onProgressUpdate ignores the empty array and only moves mRows
            // into items on the UI thread.
            publishProgress();

            // Pairs with the openDatabase call at the start of this method.
            DatabaseManager.getInstance().closeDatabase();

            return true;
        }

        @Override
        protected void onPostExecute(Boolean res) {
            super.onPostExecute(res);

            // The loading dialog is closed on every finish, since doInBackground always returns
            // true.
            mLoadingDialog.dismiss();

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            items.addAll(mRows);
            adapter.notifyDataSetChanged();

        }

    }

}
