/*
 * Shows the host activity's current delivery order: the header fields (folio, customer,
 * commission, total, comments) are filled directly from the activity's order object, and the
 * order's line items are loaded from the local SQLite database. onCreateView builds a fresh empty
 * adapter and stores it on the activity, so later refreshes reach the list through that shared
 * field. Each onResume starts a ThreadPedidos task, which shows a loading dialog, queries the
 * detail rows with product names off the UI thread, pushes the finished list into the adapter,
 * then dismisses the dialog.
 */
package tablet.sp.frag.repartidor.detalle;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.Activity_Repartidor;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterRepartidorPedidosDetalle;
import tablet.sp.bean.BeanItemRepartidorPedido;
import tablet.sp.db.DatabaseManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;

public class Rep_Pedido extends Fragment{
    /**
     * Set only when the host is an AppCompatActivity; onCreateView and the task dereference it, so
     * the host must be Activity_Repartidor with its order and app fields already set.
     */
    private Activity_Repartidor context;

    /**
     * Arguments stay empty because all order data comes from the host activity, not from the
     * bundle.
     */
    public static Rep_Pedido newInstance() {
        Rep_Pedido fragment = new Rep_Pedido();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof AppCompatActivity) this.context = (Activity_Repartidor) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.frag_repartidor_detalle_pedido, container, false);

        // A new empty adapter per view creation replaces the activity's field, so the task's
        // onProgressUpdate fills the list shown by this view; app.df and app.df2 are the number
        // formatters it uses.
        context.adapter = new ItemAdapterRepartidorPedidosDetalle(context,new ArrayList<BeanItemRepartidorPedido>(),context.app.df,context.app.df2);
        RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.recycler);
        rv.setAdapter(context.adapter);
        rv.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        ((TextView)rootView.findViewById(R.id.txtTicket)).setText(context.ped.folio_ped);
        ((TextView)rootView.findViewById(R.id.txtCliente)).setText(context.ped.nom_empv);
        ((TextView)rootView.findViewById(R.id.txtComision)).setText("$ "+context.app.df.format(context.ped.comision_ped));
        ((TextView)rootView.findViewById(R.id.txtTotal)).setText("$ "+context.ped.total_ped);
        ((TextView)rootView.findViewById(R.id.txtComentarios)).setText(context.ped.comentario_ped);
        // A blank or whitespace-only comment overwrites the text set just above with the
        // sin_comentarios string.
        if(context.ped.comentario_ped.trim().equals("")) ((TextView)rootView.findViewById(R.id.txtComentarios)).setText(getString(R.string.sin_comentarios));

        return rootView;
    }

    @Override public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads the items; the thread pool
        // executor lets it run alongside other tasks instead of waiting in the default serial
        // queue.
        new ThreadPedidos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Params and progress values are unused; the Boolean result is true on every path.
     */
    private class ThreadPedidos extends AsyncTask<Void,Integer,Boolean>{
        private LoadingDialog mLoadingDialog;
        private List<BeanItemRepartidorPedido> items;

        @Override protected void onPreExecute() {
            super.onPreExecute();
            // A new list per run keeps rows from piling up across repeated resumes.
            items = new ArrayList<>();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();
        }

        @Override protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Called once, on the UI thread, after the whole query finishes, handing the complete
            // list to the adapter at once.
            context.adapter.notifyDataSetChanged(items);

        }

        @Override protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Dismissed whatever the query did, since doInBackground returns true even after an
            // exception.
            mLoadingDialog.dismiss();
        }

        @Override protected Boolean doInBackground(Void... voids) {
            try{
                String sql = "SELECT d.cant_prod, p.nom_prod, d.total_prod FROM tab_detPedidos d ";
                   // The order id is placed into the IN list, so every detail row of that order is
                   // joined to its product name.
                   sql+= "   INNER JOIN tab_productos p ON d.id_prod = p.id_prod WHERE d.id_ped IN("+ context.ped.id_ped + ")";
                // Paired with closeDatabase below through the shared DatabaseManager instance.
                SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                Cursor cr = db.rawQuery(sql,null);
                while (cr.moveToNext()){
                    BeanItemRepartidorPedido rep = new BeanItemRepartidorPedido();
                    rep.cant = cr.getDouble(cr.getColumnIndexOrThrow("cant_prod"));
                    rep.nom_prod = cr.getString(cr.getColumnIndexOrThrow("nom_prod"));
                    rep.total = cr.getDouble(cr.getColumnIndexOrThrow("total_prod"));
                    items.add(rep);
                }
                cr.close();
                DatabaseManager.getInstance().closeDatabase();
                // Reached only when the query completes; on an exception the list is not published
                // and the adapter keeps its previous rows.
                publishProgress();
            }catch (Exception ex){
                ex.printStackTrace();
            }
            return  true;
        }
    }

}
