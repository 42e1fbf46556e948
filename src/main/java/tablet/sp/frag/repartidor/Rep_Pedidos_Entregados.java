/*
 * Shows orders whose payment rows are not yet marked with id_sinc 6, plus the sum of those
 * payments with id_tpoPago 1, and uploads those payment rows to the server. onResume runs
 * ThreadPedidos, which reads both values from SQLite in the background and passes them to the
 * adapter and txtEfectivo. The button is shown only when the list is not empty. Pressing it asks
 * for confirmation; setEntregar then turns the pending payments, joined with their orders, into
 * JSON and posts them with the account id from tab_config. After a successful response and the
 * user's confirmation, the sent payments and their orders get id_sinc 6, which removes them from
 * this screen's query, and the activity switches to Rep_Pedidos.
 */
package tablet.sp.frag.repartidor;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tablet.sp.Activity_Repartidor;
import tablet.sp.R;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterRepartidorPedidosEntregados;
import tablet.sp.bean.BeanItemTicketConsulta;
import tablet.sp.db.DatabaseManager;
import tablet.sp.net.Net;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.RestApi;
import tablet.sp.net.retrofit.restmodel.Success;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Rep_Pedidos_Entregados extends Fragment implements View.OnClickListener{

	/**
	 * Set in onAttach. The toolbar, drawer, app.df and every dialog go through it, so the fragment
	 * must be attached to an Activity_Repartidor before onCreateView.
	 */
	private Activity_Repartidor context;
	private ItemAdapterRepartidorPedidosEntregados adapter;
	/**
	 * Shows the id_tpoPago 1 total computed by ThreadPedidos, prefixed with "$ ".
	 */
	private TextView txtEfectivo;
    /**
     * Visible only while ThreadPedidos has found at least one order; its clicks go to this
     * fragment's onClick.
     */
    private Button btnEntregar;
	
	public static Rep_Pedidos_Entregados newInstance(){
		Rep_Pedidos_Entregados f = new Rep_Pedidos_Entregados();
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
		View v = inflater.inflate(R.layout.frag_repartidor_pedidos_entregados, container, false);
		
		context.toolbar.setNavigationIcon(R.drawable.ic_menu_black);
        context.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	context.mDrawer.toggleMenu();
            }
        });
		
		adapter = new ItemAdapterRepartidorPedidosEntregados(getActivity(), this, new ArrayList<BeanItemTicketConsulta>());
		RecyclerView recycler = (RecyclerView) v.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        
        txtEfectivo = (TextView) v.findViewById(R.id.txtEfectivo);
        btnEntregar = (Button) v.findViewById(R.id.btnEntregar);
        btnEntregar.setOnClickListener(this);
		
		return v;
	}
	
	@Override
	public void onResume() {
		super.onResume();		
		// Runs on every resume, so coming back to the screen reloads both the list and the total
		// from the database.
		new ThreadPedidos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	/**
	 * Reads the pending list and the total from SQLite. Unlike the loader in Rep_Pedidos it has no
	 * network step and always returns true.
	 */
	private class ThreadPedidos extends AsyncTask<Void, Integer, Boolean>{

		private LoadingDialog mLoadingDialog;
		private List<BeanItemTicketConsulta> items;
		/**
		 * Reset to 0 in onPreExecute, and stays 0 if the sum query returns no row.
		 */
		private double totalEfectivo;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			items = new ArrayList<BeanItemTicketConsulta>();				
			mLoadingDialog = new LoadingDialog(getActivity());
			mLoadingDialog.setText(getString(R.string.buscando_ventas));
			mLoadingDialog.show();			
			totalEfectivo = 0;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			// Called once from doInBackground after both queries, so the adapter and the total
			// label update together on the UI thread.
			adapter.notifyDataSetChanged(items);
			txtEfectivo.setText("$ " + context.app.df.format(totalEfectivo));
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			
			// Matches the openDatabase at the start of doInBackground.
			DatabaseManager.getInstance().closeDatabase();
			
			mLoadingDialog.dismiss();
			// INVISIBLE hides the button while keeping its layout space when nothing is pending.
			if(items.size() == 0){
				btnEntregar.setVisibility(View.INVISIBLE);
			} else {
				btnEntregar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			
			String sql = "select p.id_ped, p.folio_ped, e.nom_empv || ' ' || e.apat_empv || ' ' || e.amat_empv as nom_empv, p.total_ped, p.comision_ped, " + 
					"      STRFTIME('%d/%m/%Y  %H:%M', p.fecha_ped) AS fecha_ped, p.direccion_ped, p.latitud_ped, p.longitud_ped " +
					" from tab_pedidos p   " + 
					" inner join tab_empv e on p.id_empv = e.id_empv" +
					" where p.id_ped IN(select id_ped from tab_detPedidosPagos where id_sinc <> 6)";
			
			// An order appears once even when it has several pending payments, because the filter
			// is an IN over the payment rows rather than a join. Orders whose payments all have
			// id_sinc 6 are left out.
			Cursor c = db.rawQuery(sql, null);
			
			while (c.moveToNext()) {
				BeanItemTicketConsulta bo = new BeanItemTicketConsulta();
			
				bo.id_ped =c.getInt(c.getColumnIndexOrThrow("id_ped"));									
				bo.folio_ped = c.getString(c.getColumnIndexOrThrow("folio_ped"));
				bo.nom_empv = c.getString(c.getColumnIndexOrThrow("nom_empv"));
				bo.dou_total_ped = c.getDouble(c.getColumnIndexOrThrow("total_ped"));
				bo.comision_ped = c.getDouble(c.getColumnIndexOrThrow("comision_ped"));
				// The shown total is amount plus commission, formatted with app.df; for example,
				// 200.0 and 12.0 give 212.0.
				bo.total_ped = context.app.df.format(bo.dou_total_ped + bo.comision_ped);
				bo.fecha_ped = c.getString(c.getColumnIndexOrThrow("fecha_ped"));
				bo.direccion_ped = c.getString(c.getColumnIndexOrThrow("direccion_ped"));
				bo.latitud_ped = c.getString(c.getColumnIndexOrThrow("latitud_ped"));
				bo.longitud_ped = c.getString(c.getColumnIndexOrThrow("longitud_ped"));
				
				items.add(bo);
			}
			c.close();
			
			
			// SUM over no matching rows is NULL in SQLite, so IFNULL turns an empty result into 0.
			// Example: pending type-1 payments of 100.0 and 50.25 give 150.25, shown as "$ "
			// followed by df's format of that value.
			sql = "SELECT IFNULL(SUM(total_pago), 0) FROM tab_detPedidosPagos WHERE id_sinc <> 6 AND id_tpoPago = 1";
			Cursor f = db.rawQuery(sql, null);
			
			if(f.moveToFirst()){
				totalEfectivo = f.getDouble(0);
			}
			f.close();
			
			publishProgress();
			return true;
		}
		
	}

	@Override
	public void onClick(View v) {
		// Only btnEntregar is registered with this listener, and the upload starts only after the
		// user confirms the dialog.
		if(v.getId() == R.id.btnEntregar){
			new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string._desea_iniciar_con_la_entrega_del_dinero_))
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
                        setEntregar();
                    }
                })
			.show();			
		}
	}

	/**
	 * Does nothing when Net.isOnline reports no connection. Otherwise it reads the database,
	 * closes it, and posts the request asynchronously. Any exception while building the JSON is
	 * only printed.
	 */
	private void setEntregar() {
		try {
			if(Net.isOnline(context)){
				
				
				final LoadingDialog mLoadingDialog = new LoadingDialog(context);
				mLoadingDialog.setText(getString(R.string.enviando_informacion));
				mLoadingDialog.show();
				
				JSONArray json_pagos = new JSONArray();
				JSONObject json = null;
				// Comma-separated ids of exactly the rows put in the request; for example, rows 4,
				// 7 and 9 give "4,7,9". The callback uses this list, so payments recorded after
				// the request are not marked as sent.
				final StringBuilder ids_pagos = new StringBuilder();
				
				SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
				
			    // Uses the same id_sinc <> 6 filter as the list query, so the upload covers what
			    // the screen showed. The join supplies folio_ped from tab_pedidos alongside the
			    // payment columns.
			    Cursor d = db.rawQuery("SELECT * FROM tab_detPedidosPagos d INNER JOIN tab_pedidos p ON d.id_ped = p.id_ped WHERE d.id_sinc <> 6", null);
			    while(d.moveToNext()){
			    	json = new JSONObject();
			    	json.put("id_detPedPago", d.getInt(d.getColumnIndexOrThrow("id_detPedPago")));
			    	if(ids_pagos.length() > 0){
			    		ids_pagos.append(",");
			    	}
			    	ids_pagos.append(d.getInt(d.getColumnIndexOrThrow("id_detPedPago")));
			    	json.put("id_lic", d.getInt(d.getColumnIndexOrThrow("id_lic")));
			    	json.put("id_sucursal", d.getInt(d.getColumnIndexOrThrow("id_sucursal")));			    	
			    	json.put("id_ped", d.getInt(d.getColumnIndexOrThrow("id_ped")));
			    	json.put("folio_ped", d.getString(d.getColumnIndexOrThrow("folio_ped")));
			    	json.put("id_tpoPago", d.getInt(d.getColumnIndexOrThrow("id_tpoPago")));
			    	json.put("total_pago", d.getDouble(d.getColumnIndexOrThrow("total_pago")));
			    	
			    	
			    	double cambio = d.getDouble(d.getColumnIndexOrThrow("cambio_pago"));
                    // Change amounts above 9E08 are sent as 0; smaller values pass through
                    // unchanged.
                    if(cambio > 9E08){
                        cambio = 0;
                    }
			    	
			    	json.put("cambio_pago", cambio);
			    	json.put("ref_pago", d.getString(d.getColumnIndexOrThrow("ref_pago")));
			    	json.put("num_operacion_mit", d.getString(d.getColumnIndexOrThrow("num_operacion_mit")));
			    	json.put("autorizacion_mit", d.getString(d.getColumnIndexOrThrow("autorizacion_mit")));
			    	json.put("fecha_mit", d.getString(d.getColumnIndexOrThrow("fecha_mit")));
			    	json.put("hora_mit", d.getString(d.getColumnIndexOrThrow("hora_mit")));
			    	json.put("number_tarjeta_mit", d.getString(d.getColumnIndexOrThrow("number_tarjeta_mit")));
			    	json.put("cC_type_mit", d.getString(d.getColumnIndexOrThrow("cC_type_mit")));
			    	json.put("id_sinc", d.getInt(d.getColumnIndexOrThrow("id_sinc")));
			    	json.put("fecha_sinc", d.getString(d.getColumnIndexOrThrow("fecha_sinc")));

			    	json_pagos.put(json);
			    }
			    d.close();
			    
			    
			    Cursor c = db.rawQuery("SELECT id_cuenta FROM tab_config", null);		
		    	// Stays 0 when tab_config has no row, and that 0 is then sent to rep_enviar_pagos.
		    	int id_cuenta = 0;
		    	if(c.moveToFirst()){
		    		id_cuenta = c.getInt(c.getColumnIndexOrThrow("id_cuenta"));
				}
		    	c.close();
			    
		    	// Closed before the request is queued; the success path opens its own connection
		    	// inside the dialog callback.
		    	DatabaseManager.getInstance().closeDatabase();
		    	
			    // The request body is one object, {"pagos": [...]}, holding one entry per pending
			    // payment row.
			    JSONObject jsonMig = new JSONObject();
			    jsonMig.put("pagos", json_pagos);
			    final String str_json = jsonMig.toString();
			    
			    
			    RestApi service = BaseClient.getApiService();
	    		// On Android, Retrofit delivers these callbacks on the main thread, so dialogs can
	    		// be shown directly from them.
	    		Call<Success> call = service.rep_enviar_pagos("spanish", id_cuenta, str_json);
	    		call.enqueue(new Callback<Success>() {
	                @Override
	                public void onResponse(Call<Success> call, Response<Success> response) {
	                    mLoadingDialog.dismiss();
	                    if (response.isSuccessful()) {
	                        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
	                                .setTitleText(getString(R.string.formas_de_pago_enviadas_con_exito))
	                                .setConfirmText(getString(R.string.continuar))
	                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
	                                    @Override
	                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
	                                        sweetAlertDialog.dismissWithAnimation();
	                                        
	                                        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
	                            			
	                    					// Rows are marked as sent only after the success
	                    					// dialog is confirmed. Only the payment rows in this
	                    					// request become 6, along with the orders they
	                    					// belong to. The screen then returns to
	                    					// Rep_Pedidos.
	                    					db.execSQL("UPDATE tab_pedidos SET id_sinc = 6 WHERE id_ped IN(SELECT id_ped FROM tab_detPedidosPagos WHERE id_detPedPago IN(" + ids_pagos + "))");
	                    					db.execSQL("UPDATE tab_detPedidosPagos SET id_sinc = 6 WHERE id_detPedPago IN(" + ids_pagos + ")");
	                    					
	                    					DatabaseManager.getInstance().closeDatabase();
	                    					
	                                        context.setMenuSelect(Rep_Pedidos.newInstance());
	                                    }
	                                }).show();
	                    } else {
	                        // A non-2xx reply leaves every row untouched, so the same payments are
	                        // sent again on the next attempt.
	                        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(response.message()).show();
	                    }
	                }

	                @Override
	                public void onFailure(Call<Success> call, Throwable t) {
	                    mLoadingDialog.dismiss();
	                    // Network or conversion failures also leave the rows unchanged, with
	                    // t.toString() shown as the dialog title.
	                    new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(t.toString()).show();
	                }
	            });
			    
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
}
