/*
 * Lists delivery orders that have no payment row in tab_detPedidosPagos and lets the user pick one
 * to see its detail. onResume reads id_sinc from tab_config. When it is 1, or no config row
 * exists, a ThreadPedidos task downloads orders from the REST service and rewrites the local order
 * tables before querying them. Otherwise the task only reads local tables, and a message replaces
 * the list. The task fills its own list off the UI thread, hands it to the adapter through
 * publishProgress, and in onPostExecute closes the database, reports errors and may ask for a
 * status change when nothing is left to deliver.
 */
package tablet.sp.frag.repartidor;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import tablet.sp.Activity_Repartidor;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterRepartidorPedidos;
import tablet.sp.bean.BeanItemTicketConsulta;
import tablet.sp.db.DatabaseManager;
import tablet.sp.net.Syncro;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.RestApi;
import tablet.sp.net.retrofit.restmodel.ResponseRepGetPedidos;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.RecyclerItemClickListener;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Rep_Pedidos extends Fragment {

	/**
	 * Set in onAttach. onCreateView and the task read toolbar, mDrawer, app and ped from it, so
	 * they need the fragment attached to an Activity_Repartidor first.
	 */
	private Activity_Repartidor context;
	private ItemAdapterRepartidorPedidos adapter;
	
	public static Rep_Pedidos newInstance(){
		Rep_Pedidos f = new Rep_Pedidos();		
		f.setArguments(new Bundle());
		return f;
	}
	
	@Override
	public void onAttach(Context c) {
		super.onAttach(c);
		if (c instanceof AppCompatActivity)
			this.context = (Activity_Repartidor) c;
	}	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		View v = inflater.inflate(R.layout.frag_repartidor_pedidos, container, false);
		
		// app is stored on the activity here so the task can later use app.df to format totals and
		// app.band_cobrando for the final prompt.
		context.app = (App) getActivity().getApplication();
		context.toolbar.setNavigationIcon(R.drawable.ic_menu_black);
        context.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	context.mDrawer.toggleMenu();
            }
        });
		
		adapter = new ItemAdapterRepartidorPedidos(getActivity(), this, new ArrayList<BeanItemTicketConsulta>());
		
		// configurar view
		RecyclerView recycler = (RecyclerView) v.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));		
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recycler, new RecyclerItemClickListener.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {				
				// A tap only marks the row as selected in the adapter and redraws the list;
				// opening the detail goes through setDetail instead.
				adapter.selectedItem(position);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onItemLongClick(View view, int position) {}
        	
        }));		
		
		return v;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		
		// The default of 1 means a missing tab_config row still leads to a server download.
		int id_sinc = 1;
		
		
		Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT id_cuenta, id_lic, id_sinc FROM tab_config", null);		
    	if(c.moveToFirst()){
    		id_sinc = c.getInt(c.getColumnIndexOrThrow("id_sinc"));
		}
    	c.close();    	
    	DatabaseManager.getInstance().closeDatabase();
    	
    	
    	
    	// A value of 1 starts download and refresh. Any other value skips the server and hides the
    	// list until the local query returns rows.
    	if(id_sinc == 1){
    		new ThreadPedidos(true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    	}
    	else{
    		getView().findViewById(R.id.linearPedidos).setVisibility(View.GONE);
    		getView().findViewById(R.id.txtMessage).setVisibility(View.VISIBLE);
    		new ThreadPedidos(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    	}
	}
	
	/**
	 * Stores the adapter item at position on the activity as the current order, then swaps the
	 * screen to Rep_Detalle. position must be a valid index into adapter.items.
	 */
	public void setDetail(int position){
		context.ped = adapter.items.get(position);
		context.setMenuSelect(Rep_Detalle.newInstance());
	}
	
	/**
	 * Background loader for both onResume branches. items is written only in doInBackground before
	 * publishProgress, and is read on the UI thread after that.
	 */
	private class ThreadPedidos extends AsyncTask<Void, Integer, Boolean>{

		private LoadingDialog mLoadingDialog;
		private List<BeanItemTicketConsulta> items;
		private String error_message;
		/**
		 * True makes doInBackground fetch from the server and replace the local tables first.
		 * False reads local data only and lets onPostExecute reveal the list.
		 */
		private boolean band_consutar;
		private RestApi service;
		
		
		public ThreadPedidos(boolean band_consutar){
			this.band_consutar = band_consutar;
		}
		

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			service = BaseClient.getApiService();
			items = new ArrayList<BeanItemTicketConsulta>();				
			mLoadingDialog = new LoadingDialog(getActivity());
			mLoadingDialog.setText(getString(R.string.buscando_ventas));
			mLoadingDialog.show();
			error_message = "";
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			// Runs once, after the cursor loop has filled items, so the adapter receives the
			// complete list on the UI thread.
			adapter.notifyDataSetChanged(items);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			
			// Balances the openDatabase in doInBackground. onPostExecute runs after both the
			// normal return and the catch path, so the close happens either way.
			DatabaseManager.getInstance().closeDatabase();
			
			mLoadingDialog.dismiss();
			
			// result is false for an unsuccessful HTTP response or an exception caught in
			// doInBackground.
			if(!result){
				new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(error_message).show();				
			}	
			
			// In the local-only path, onResume has already shown txtMessage; the list comes back
			// only when at least one order was found.
			if(!band_consutar){
				if(items.size() > 0){
					getView().findViewById(R.id.linearPedidos).setVisibility(View.VISIBLE);
		    		getView().findViewById(R.id.txtMessage).setVisibility(View.GONE);
				}
			}
			
			// The prompt appears only after a successful load with zero pending orders, and only
			// once per raised band_cobrando flag, because the flag is cleared before the dialog
			// shows. Choosing yes calls setChangeEstatus(1).
			if(result && items.size() == 0){
                if(context.app.band_cobrando) {
                    context.app.band_cobrando = false;
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.el_pedido_anterior_fue_el_ultimo_pregunta))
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
                                    context.setChangeEstatus(1);
                                }
                            })
                            .show();
                }
			}
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				
				SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
				
				// Both stay 0 when tab_config is empty, and those zeros are then sent to
				// rep_get_pedidos.
				int id_cuenta = 0, id_lic = 0;
				if(band_consutar) {					
					Cursor c = db.rawQuery("SELECT id_cuenta, id_lic FROM tab_config", null);		
			    	if(c.moveToFirst()){
			    		id_cuenta = c.getInt(c.getColumnIndexOrThrow("id_cuenta"));
			    		id_lic = c.getInt(c.getColumnIndexOrThrow("id_lic"));
					}
			    	c.close();			    	
			    	        	
            	
					// execute() is the synchronous Retrofit call, which is allowed here because
					// doInBackground runs off the UI thread.
					Response<ResponseRepGetPedidos> response = service.rep_get_pedidos(id_cuenta, id_lic).execute();
					if (!response.isSuccessful()) {
	                    error_message = response.message();
	                    return false;
	                }
		            
		            // These tables are cleared only after a successful HTTP response. If body code
		            // is not 200, they keep their rows. tab_detPedidosPagos is not cleared, so recorded
		            // payments survive a refresh.
					if(response.body().code == 200){
		            db.execSQL("DELETE FROM tab_pedidos");
	                db.execSQL("DELETE FROM tab_detPedidos");
	                db.execSQL("DELETE FROM tab_empv");
	                db.execSQL("DELETE FROM tab_productos");
	                db.execSQL("DELETE FROM tab_tpoPagos");
					
					
						// Each array in the response body is inserted into its matching table
						// through Syncro, with syncro_repartidor set.
						Syncro s = new Syncro(context, 5);
			            s.syncro_repartidor = true;
			            s.insertTable(db, "tab_pedidos", response.body().pedidos);
			            s.insertTable(db, "tab_detPedidos", response.body().detalle);
			            s.insertTable(db, "tab_empv", response.body().empv);
			            s.insertTable(db, "tab_productos", response.body().prods);
			            s.insertTable(db, "tab_tpoPagos", response.body().formas_pago);
					}					
				}
				
				// Only writes each paid id_ped to the log under the tag TSP; it does not change
				// items.
				Cursor d = db.rawQuery("select * from tab_detPedidosPagos", null);
				
				while(d.moveToNext()){
					Log.w("TSP", "" + d.getInt(d.getColumnIndexOrThrow("id_ped")));
				}	
				d.close();	
				
				
				// Orders with any payment row are excluded, and the inner join drops orders whose
				// id_empv has no tab_empv row. In SQLite a NULL in any of the three name parts
				// makes the whole nom_empv NULL. fecha_ped comes back as day/month/year, then two
				// spaces, then hour:minute.
				String sql = "select p.id_ped, p.folio_ped, e.nom_empv || ' ' || e.apat_empv || ' ' || e.amat_empv as nom_empv, p.total_ped, p.comision_ped, " + 
						"      STRFTIME('%d/%m/%Y  %H:%M', p.fecha_ped) AS fecha_ped, p.direccion_ped, p.latitud_ped, p.longitud_ped, p.estatus_ped, p.comentario_ped " + 
						" from tab_pedidos p   " + 
						" inner join tab_empv e on p.id_empv = e.id_empv" + 
						" where p.id_ped NOT IN(select id_ped from tab_detPedidosPagos)";
				
				Cursor c = db.rawQuery(sql, null);
				
				while (c.moveToNext()) {
					BeanItemTicketConsulta bo = new BeanItemTicketConsulta();
				
					bo.id_ped =c.getInt(c.getColumnIndexOrThrow("id_ped"));									
					bo.folio_ped = c.getString(c.getColumnIndexOrThrow("folio_ped"));
					bo.nom_empv = c.getString(c.getColumnIndexOrThrow("nom_empv"));
					bo.dou_total_ped = c.getDouble(c.getColumnIndexOrThrow("total_ped"));
					bo.comision_ped = c.getDouble(c.getColumnIndexOrThrow("comision_ped"));
					// The displayed total includes the commission: total_ped 150.0 and
					// comision_ped 10.5 give 160.5, formatted by app.df. dou_total_ped keeps the
					// amount without the commission.
					bo.total_ped = context.app.df.format(bo.dou_total_ped + bo.comision_ped);
					bo.fecha_ped = c.getString(c.getColumnIndexOrThrow("fecha_ped"));
					bo.direccion_ped = c.getString(c.getColumnIndexOrThrow("direccion_ped"));
					bo.latitud_ped = c.getString(c.getColumnIndexOrThrow("latitud_ped"));
					bo.longitud_ped = c.getString(c.getColumnIndexOrThrow("longitud_ped"));
					bo.estatus_ped = c.getInt(c.getColumnIndexOrThrow("estatus_ped"));
					bo.comentario_ped = c.getString(c.getColumnIndexOrThrow("comentario_ped"));
					
					items.add(bo);
				}
				c.close();
				
				
				
				
				publishProgress();
			} catch (Exception e) {	
				// Any failure in the network call, SQL or parsing ends here with false, so
				// onPostExecute shows e.getMessage() in an error dialog.
				error_message = e.getMessage();
				e.printStackTrace();
				return false;
			}
			return true;
		}
		
	}
	
}
