/*
 * Looks up an e-commerce order by folio, either typed or scanned as a QR code, and lets the user
 * deliver, print, email or invoice it. A search first fetches the order from the server and writes
 * it into the local tables, then reads it back through a local query that can be sorted by a
 * header column. Tapping a row stores it in ped and builds its TicketPrint on a background task.
 * Every action button reads ped and ticket, so the buttons stay hidden until that task reveals
 * them. Each new search hides them again.
 */
package tablet.sp.frag.ecommerce;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tablet.sp.Activity_Ecommerce;
import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterEntregas;
import tablet.sp.bean.BeanItemTicketConsulta;
import tablet.sp.bean.Constants;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.dialogs.Dialog_Correo;
import tablet.sp.facturacion.Dialog_Facturacion;
import tablet.sp.facturacion.Dialog_Facturacion_Peru;
import tablet.sp.net.Net;
import tablet.sp.net.Syncro;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.RestApi;
import tablet.sp.net.retrofit.restmodel.GetRecords;
import tablet.sp.net.retrofit.restmodel.ResponseRepGetPedidos;
import tablet.sp.net.retrofit.restmodel.Success;
import tablet.sp.net.retrofit.restmodel.model.GetValidarTicketFacturado;
import tablet.sp.print.PrintUtils;
import tablet.sp.print.tickets.TicketPrint;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.RecyclerItemClickListener;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The action buttons are shown only after a row has been picked and its ticket built, because
 * every action reads the fields ped and ticket.
 */
public class Entregas extends Fragment implements View.OnClickListener {

	/**
	 * Set in onAttach and used as the Context for every dialog, loader and adapter, so it must be
	 * non-null before onCreateView runs.
	 */
	private AppCompatActivity context;
	private App app;
	private ItemAdapterEntregas adapter;
	private EditText txtFolioPed;

	/**
	 * Built by ThreadBuscarTicket for the selected row. onImprimir copies its ticket2 and ticket3
	 * strings, so printing needs that task to have finished first.
	 */
	private TicketPrint ticket;
	/**
	 * The row the user last tapped. Delivery, email, printing and invoicing all read its
	 * folio_ped, id_ped, id_lic or id_empv.
	 */
	private BeanItemTicketConsulta ped;
	private RecyclerView recycletTicket;
	/**
	 * LAST_ORDER holds the header code (52 to 55) of the active sort column and is 0 until a
	 * header is tapped, which means no ORDER BY. LAST_BY holds the direction.
	 */
	private short LAST_ORDER, LAST_BY;

	/**
	 * The arguments Bundle is empty; the fragment takes all of its input from the UI.
	 */
	public static Entregas newInstance() {
		Entregas frag = new Entregas();
		Bundle args = new Bundle();
		frag.setArguments(args);
		return frag;
	}

	/**
	 * Only Activity_Ecommerce and Activity_Frame hosts are stored. The fragment must be hosted by
	 * one of them because onCreateView calls getApplication on this field.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if( context instanceof AppCompatActivity){
			if(context instanceof Activity_Ecommerce ){
				this.context = (Activity_Ecommerce) context;
			}else if(context instanceof Activity_Frame){
				this.context = (Activity_Frame) context;
			}
		}
	}

	/**
	 * Inflates the layout, wires every header and button to onClick, and hides the ticket panel
	 * and all action buttons until a row has been selected.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_entregas_ecommerce, container, false);
		app = (App)context.getApplication();
		app.setConfigSigno();

		txtFolioPed = (EditText) view.findViewById(R.id.txtFolioPed);
		// Any editor action, not only Enter, starts a search. Returning true consumes the event.
		txtFolioPed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				setBuscar();
				return true;
			}
		});

		adapter = new ItemAdapterEntregas(context, new ArrayList<BeanItemTicketConsulta>());
		RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
		recycler.setAdapter(adapter);
		recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
		recycler.setLayoutManager(new LinearLayoutManager(context));
		// A single tap selects the row and loads its ticket. Long presses do nothing.
		recycler.addOnItemTouchListener(new RecyclerItemClickListener(context, recycler, new RecyclerItemClickListener.OnItemClickListener() {
			@Override public void onItemClick(View view, int position) {
				setBuscarTicketDetalle(position);
			}
			@Override public void onItemLongClick(View view, int position) { }
		}));

		recycletTicket = (RecyclerView) view.findViewById(R.id.recycletTicket);
		recycletTicket.setLayoutManager(new LinearLayoutManager(context));

		view.findViewById(R.id.lblTicketCta).setOnClickListener(this);
		view.findViewById(R.id.lblClienteCta).setOnClickListener(this);
		view.findViewById(R.id.lblCantidad).setOnClickListener(this);
		view.findViewById(R.id.lblFecha).setOnClickListener(this);

		view.findViewById(R.id.btnQR).setOnClickListener(this);
		view.findViewById(R.id.btnEntregar).setOnClickListener(this);
		view.findViewById(R.id.btnDevoluciones).setOnClickListener(this);
		view.findViewById(R.id.btnImprimir).setOnClickListener(this);
		view.findViewById(R.id.btnImprimirBT).setOnClickListener(this);
		view.findViewById(R.id.btnEmail).setOnClickListener(this);
		view.findViewById(R.id.btnFacturacion).setOnClickListener(this);

		view.findViewById(R.id.linearTicket).setVisibility(View.INVISIBLE);
		view.findViewById(R.id.btnEntregar).setVisibility(View.INVISIBLE);
		view.findViewById(R.id.btnDevoluciones).setVisibility(View.INVISIBLE);
		view.findViewById(R.id.btnImprimir).setVisibility(View.INVISIBLE);
		view.findViewById(R.id.btnImprimirBT).setVisibility(View.INVISIBLE);
		view.findViewById(R.id.btnEmail).setVisibility(View.INVISIBLE);
		view.findViewById(R.id.btnFacturacion).setVisibility(View.INVISIBLE);
		return view;

	}

	/**
	 * Header labels map to sort codes 52 to 55, the same codes that ThreadBuscar turns into ORDER
	 * BY columns. Buttons with no branch here do nothing when tapped.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.btnQR){
			setScann();
		}else if(id == R.id.lblTicketCta){
			onFilterOrder((short) 52);
		}else if(id == R.id.lblClienteCta){
			onFilterOrder((short) 53);
		}else if(id == R.id.lblCantidad){
			onFilterOrder((short) 54);
		}else if(id == R.id.lblFecha){
			onFilterOrder((short) 55);
		}else if(id == R.id.btnEntregar){
			setEntregar();
		}else if(id == R.id.btnImprimir){
			onImprimir(1);
		}else if(id == R.id.btnImprimirBT){
			onImprimir(2);
		}else if(id == R.id.btnFacturacion){
			setFacturacion();
		}else if(id == R.id.btnEmail){
			setCorreo();
		}

	}

	/**
	 * Passes the call straight to the Fragment version, so the scanner launched through
	 * forSupportFragment returns its result to this fragment's onActivityResult.
	 */
	public void startActivityForResult(Intent intent,int requestCode) {
		super.startActivityForResult(intent, requestCode);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// -1 is Activity.RESULT_OK. Any other result code, including a cancelled scan, shows the
		// cancelled toast.
		if(resultCode == -1) {
			IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
			if (result != null) {
				if (result.getContents() == null) {
					app.setToast(context, 1, getString(R.string.error_durante_el_escaneo));
				} else {
					String cadena = result.getContents();
					cadena = cadena.replace("http://", "");
					txtFolioPed.setText(cadena);
					setBuscar();
				}
			}
		}else{
			app.setToast(context, 1, getString(R.string.operacion_cancelada));
		}
	}

	private void setScann(){
		IntentIntegrator integrator = IntentIntegrator.forSupportFragment(this);
		integrator.initiateScan();
	}

	/**
	 * A blank or whitespace-only folio stops here with a warning. Otherwise the search runs on the
	 * thread pool so the UI stays responsive.
	 */
	private void setBuscar() {
		if (txtFolioPed.getText().toString().trim().equals("")) {
			SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
			dialog.setTitleText(getString(R.string.ingresa_el_folio_del_pedido));
			dialog.show();
			return;
		}
		new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Clears the arrow icon on all four headers so that only the tapped one shows the current
	 * direction.
	 */
	private void onFilterOrder(short order_by){
		((TextView) getView().findViewById(R.id.lblTicketCta)).setCompoundDrawables(null, null, null, null);
		((TextView) getView().findViewById(R.id.lblClienteCta)).setCompoundDrawables(null, null, null, null);
		((TextView) getView().findViewById(R.id.lblCantidad)).setCompoundDrawables(null, null, null, null);
		((TextView) getView().findViewById(R.id.lblFecha)).setCompoundDrawables(null, null, null, null);

		switch(order_by){
			case 52: setViewFilter((TextView) getView().findViewById(R.id.lblTicketCta), order_by); break;
			case 53: setViewFilter((TextView) getView().findViewById(R.id.lblClienteCta), order_by); break;
			case 54: setViewFilter((TextView) getView().findViewById(R.id.lblCantidad), order_by); break;
			case 55: setViewFilter((TextView) getView().findViewById(R.id.lblFecha), order_by); break;
		}

		// LAST_ORDER is updated only after setViewFilter has compared it, so setViewFilter sees
		// the previous column. The search then re-runs with the new ordering.
		LAST_ORDER = order_by;
		setBuscar();
	}

	// LAST_BY: 100 = ascending, 101 = descending
	private void setViewFilter(TextView label, int order_by) {
		// Tapping the same column again flips the direction. Tapping a new column always starts
		// ascending. For example, tapping Fecha twice in a row gives ASC with a down arrow and
		// then DESC with an up arrow.
		if (LAST_ORDER == order_by) {
			if (LAST_BY == Constants.ASC) {
				LAST_BY = Constants.DESC;
				label.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_up_float, 0, 0, 0);
			} else {
				LAST_BY = Constants.ASC;
				label.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
			}
		} else {
			LAST_BY = Constants.ASC;
			label.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
		}
	}

	/**
	 * The position indexes the adapter's current items list, so it must come from the same list
	 * the recycler shows.
	 */
	private void setBuscarTicketDetalle(int position){
		ped = adapter.items.get(position);
		adapter.selectedItem(position);
		adapter.notifyDataSetChanged();

		// Builds the ticket and reveals the action buttons on a background task.
		new ThreadBuscarTicket().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void setCorreo() {
		// When the device is offline the tap does nothing and shows no message.
		if(Net.isOnline(context)) {
			Dialog_Correo dialog = new Dialog_Correo(Entregas.this, ped.folio_ped, ped.id_empv, recycletTicket, 1);
			dialog.onCreate();
		}
	}

	/**
	 * print_type 1 comes from btnImprimir and 2 from btnImprimirBT. The cash drawer is never
	 * opened for these reprints.
	 */
	private void onImprimir(int print_type){
		PrintUtils print = new PrintUtils(context);
		print.strFolio = ped.folio_ped;
		print.ticket2 = ticket.ticket2;
		print.ticket3 = ticket.ticket3;
		print.cashBoxOpen = false;
		print.setImprimirClick(getContext(), print_type);
	}

	/**
	 * Asks for confirmation first. The server call runs only after "yes".
	 */
	private void setEntregar(){
		new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
				.setTitleText(getString(R.string.desea_realizar_la_entrega_del_pedido))
				.setCancelText(getString(R.string.no))
				.setConfirmText(getString(R.string.si))
				.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override public void onClick(SweetAlertDialog sDialog) {
						sDialog.dismissWithAnimation();
					}
				})
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override public void onClick(SweetAlertDialog sweetAlertDialog) {
						sweetAlertDialog.dismissWithAnimation();

						final LoadingDialog mLoadingDialog = new LoadingDialog(context);
						mLoadingDialog.setText(getString(R.string.entregando_pedido));
						mLoadingDialog.show();

						BaseClient.getApiService().ecommerce_ticket_entregado(SessionManager.getInstance().getIdCuenta(), ped.folio_ped).enqueue(new Callback<Success>() {
							@Override
							public void onResponse(Call<Success> call, Response<Success> response) {
								mLoadingDialog.dismiss();
								if (response.isSuccessful()) {
									// The local row is updated only after the server accepts the
									// delivery, setting its sync flag and status to 1. On the next
									// ticket load, status 1 disables the deliver button.
									DBUtils.ExecQuery("UPDATE tab_pedidos SET id_sinc = 1, estatus_ped = 1 WHERE id_ped = " + ped.id_ped );

									app.setDeliveries();
									// Re-running the search refreshes the list and hides the
									// buttons, so the user must select the row again.
									setBuscar();

									SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
									dialog.setTitleText(getString(R.string.pedido_entregado_con_exito));
									dialog.show();
								} else {
									SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
									dialog.setTitleText(response.message());
									dialog.show();
								}
							}

							@Override
							public void onFailure(Call<Success> call, Throwable t) {
								mLoadingDialog.dismiss();
								SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
								dialog.setTitleText(t.toString());
								dialog.show();
							}
						});
					}
				}).show();
	}

	/**
	 * Checks the local invoiced flag first and then asks the server. The invoicing dialog opens
	 * only when neither source reports the folio as already invoiced.
	 */
	private void setFacturacion() {
		GetValidarTicketFacturado args = new GetValidarTicketFacturado();
		boolean band_facturado = false;
		Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT band_facturado FROM tab_pedidos WHERE folio_ped = ?",  new String[]{ ped.folio_ped });
		if(c.moveToFirst()){
			// Flag values are compared case-insensitively, so "S" and "s" both count as invoiced.
			if(c.getString(0).equalsIgnoreCase("s")){ band_facturado = true; }
		}
		c.close();
		DatabaseManager.getInstance().closeDatabase();

		if(band_facturado) {
			SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
			dialog.setTitleText(getString(R.string.la_venta_ya_fue_facturada_previamente));
			dialog.show();
			return;
		}
		// When the device is offline, nothing happens after the local check.
		if (Net.isOnline(getContext())) {
			final LoadingDialog mLoadingDialog = new LoadingDialog(context);
			mLoadingDialog.setText(getString(R.string.validando_datos));
			mLoadingDialog.show();

			RestApi apiService = BaseClient.getApiService();
			// The account and licence ids come from the local config table rather than from the
			// session.
			c = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT id_cuenta, id_lic FROM tab_config", null);
			if (c.moveToFirst()) {
				args.id_cuenta = c.getInt(c.getColumnIndexOrThrow("id_cuenta"));
				args.id_lic = c.getInt(c.getColumnIndexOrThrow("id_lic"));
			}
			c.close();
			DatabaseManager.getInstance().closeDatabase();
			// The folio is sent wrapped in single quotes, so "F100" goes out as "'F100'".
			args.folio_ped = "'" + ped.folio_ped + "'";
			apiService.get_validar_ticket_facturado(args.id_cuenta, args.id_lic, args.folio_ped).enqueue(new Callback<GetRecords>() {
				@Override
				public void onResponse(Call<GetRecords> call, Response<GetRecords> response) {
					mLoadingDialog.dismiss();
					if (response.isSuccessful()) {
						if (response.body().code == 200) {
							StringBuilder list_folio_facturados = new StringBuilder();
							SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
							// Every record flagged "s" by the server is added to the message and
							// marked invoiced locally. This keeps the local flag in step for the
							// next check and for the button logic in ThreadBuscarTicket.
							for (int i = 0; i < response.body().record.size(); i++) {
								LinkedTreeMap<String, String> item = (LinkedTreeMap<String, String>) response.body().record.get(i);
								if (item.get("band_facturado").equalsIgnoreCase("s")) {
									list_folio_facturados.append("\r\n");
									list_folio_facturados.append(item.get("folio_ped"));

									db.execSQL("UPDATE tab_pedidos SET band_facturado = 's' WHERE folio_ped = ?", new Object[]{ item.get("folio_ped") });
								}
							}
							DatabaseManager.getInstance().closeDatabase();
							if (list_folio_facturados.length() > 0) {
								SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
								String message = getString(R.string.los_siguientes_folios_ya_fueron_facturados_desde_el_portal, list_folio_facturados.toString());
								dialog.setTitleText(message);
								dialog.setConfirmText(context.getString(R.string.continuar) );
								dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
									@Override public void onClick(SweetAlertDialog sDialog) {
										sDialog.dismissWithAnimation();
										// Reloads the ticket so the invoice button is shown or
										// hidden according to the updated local flag.
										new ThreadBuscarTicket().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
									}
								});
								dialog.show();
							}else{
								// Reached only when the server reports none of the folios as
								// invoiced.
								setDialogFacturar();
							}

						} else {
							SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
							dialog.setTitleText(getString(R.string.error_de_conexion));
							dialog.show();
						}
					} else {
						SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
						dialog.setTitleText(response.message());
						dialog.show();
					}
				}
				@Override
				public void onFailure(Call<GetRecords> call, Throwable t) {
					mLoadingDialog.dismiss();
					SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
					dialog.setTitleText(t.toString());
					dialog.show();
				}
			});
		}
	}

	// id_pais: 1 = Mexico, 3 = Peru
	private void setDialogFacturar(){
		// Only the first config row is read. A country code other than 1 or 3 opens no dialog.
		Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery("select id_pais from tab_config", null);
		if(c.moveToFirst()){
			int id_pais = c.getInt( c.getColumnIndexOrThrow("id_pais") );
			if(id_pais == 1) {
				Dialog_Facturacion facturacion = new Dialog_Facturacion(this, ped.id_lic, ped.folio_ped, ped.id_empv, 5, app.beanUser.skincolor_usu);
				facturacion.onCreate();
			}else if(id_pais == 3) {
				Dialog_Facturacion_Peru facturacion = new Dialog_Facturacion_Peru(this, ped.id_lic, ped.folio_ped, ped.id_empv, 5,  app.beanUser.skincolor_usu, app.df );
				facturacion.onCreate();
			}
		}
		c.close();
		DatabaseManager.getInstance().closeDatabase();
	}

	/**
	 * The server fetch and the local query both run in doInBackground. The database opened there
	 * is closed in onPostExecute, which runs on both success and failure.
	 */
	private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {
		LoadingDialog mLoadingDialog;
		List<BeanItemTicketConsulta> items;
		String error_message = "";
		private String folio_ped = "";
		private String where = "";

		protected void onPreExecute(){
			super.onPreExecute();
			mLoadingDialog = new LoadingDialog(context);
			mLoadingDialog.setText(getString(R.string.buscando_ventas));
			mLoadingDialog.show();

			// The folio is read on the UI thread in onPreExecute because doInBackground must not
			// touch the EditText.
			folio_ped = txtFolioPed.getText().toString();
			items = new ArrayList<>();
			where = " AND p.folio_ped = '" + txtFolioPed.getText().toString() + "'";
		}

		protected Boolean doInBackground(Void... params) {
			try {
				SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

				Call<ResponseRepGetPedidos> call = BaseClient.getApiService().ecommerce_get_pedido_x_folio(SessionManager.getInstance().getIdCuenta(), folio_ped);
				Response<ResponseRepGetPedidos> response = call.execute();

				if (response.isSuccessful()) {
					// When the server answers with a code other than 200, nothing is inserted and
					// the local query below still runs against whatever is already stored.
					if (response.body().code == 200) {
						// An empty pedidos list means the folio is unknown to the server. The
						// search stops with that message and the list is left unchanged.
						if(response.body().pedidos.size() == 0){
							error_message = getString(R.string.el_folio_del_pedido_no_existe);
							return false;
						}
						Syncro sync = new Syncro(context, 5);
						sync.syncro_repartidor = true;

						// Copies each part of the response into its local table so that the local
						// query below and ThreadBuscarTicket can read the order.
						sync.insertTable(db, "tab_pedidos", response.body().pedidos);
						sync.insertTable(db, "tab_detPedidos", response.body().detalle);
						sync.insertTable(db, "tab_empv", response.body().empv);
						sync.insertTable(db, "tab_productos", response.body().prods);
						sync.insertTable(db, "tab_detPedidosPagos", response.body().formas_pago);
						sync.insertTable(db, "tab_usuarios", response.body().usuario);
					}
				}else{
					error_message = response.message();
					return false;
				}

				String query = "SELECT p.id_ped, p.id_lic, p.folio_ped, p.id_empv, (e.nom_empv || ' ' || e.apat_empv || ' ' || e.amat_empv) as nom_empv, "
						+ "       p.total_ped, STRFTIME('%d/%m/%Y %H:%M', p.fecha_ped) AS fecha_ped, estatus_ped  \r\n" +
						"FROM tab_pedidos p    INNER JOIN "
						+ "tab_empv e ON p.id_empv = e.id_empv \r\n"
						+ "WHERE p.folio_ped = ? ";
				// For example, LAST_ORDER 54 with an ascending LAST_BY appends "ORDER BY
				// p.total_ped ASC". When LAST_ORDER is 0, no ordering is added.
				if (LAST_ORDER > 0) {
					switch (LAST_ORDER) {
						case 52: query += "ORDER BY p.folio_ped "; break;
						case 53: query += "ORDER BY nom_empv "; break;
						case 54: query += "ORDER BY p.total_ped "; break;
						case 55: query += "ORDER BY p.fecha_ped "; break;
					}
					if (LAST_BY == Constants.ASC) {
						query += "ASC";
					}else {
						query += "DESC";
					}
				}

				Cursor c = db.rawQuery(query, new String[]{folio_ped});
				while (c.moveToNext()) {
					BeanItemTicketConsulta ticket = new BeanItemTicketConsulta();
					ticket.id_ped = c.getInt(c.getColumnIndexOrThrow("id_ped"));
					ticket.id_lic = c.getInt(c.getColumnIndexOrThrow("id_lic"));
					ticket.folio_ped = c.getString(c.getColumnIndexOrThrow("folio_ped"));
					ticket.id_empv = c.getInt(c.getColumnIndexOrThrow("id_empv"));
					ticket.nom_empv = c.getString(c.getColumnIndexOrThrow("nom_empv"));
					// The total is kept twice: once formatted with app.df for display and once as
					// the raw double.
					ticket.total_ped = app.df.format(c.getDouble(c.getColumnIndexOrThrow("total_ped")));
					ticket.dou_total_ped = c.getDouble(c.getColumnIndexOrThrow("total_ped"));
					ticket.fecha_ped = c.getString(c.getColumnIndexOrThrow("fecha_ped"));
					ticket.estatus_ped = c.getInt(c.getColumnIndexOrThrow("estatus_ped"));
					items.add(ticket);
				}
				c.close();
				// Called with no values, so onProgressUpdate hands the collected rows to the
				// adapter on the UI thread.
				publishProgress();
			} catch (IOException e) {
				error_message = e.toString();
				return false;
			}
			return true;
		}

		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			DatabaseManager.getInstance().closeDatabase();
			mLoadingDialog.dismiss();

			if(!result){
				new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
						.setTitleText(error_message)
						.show();
			}

			// All action buttons are hidden even after a successful search, because the selection
			// is cleared until a row is tapped again.
			getView().findViewById(R.id.linearTicket).setVisibility(View.INVISIBLE);
			getView().findViewById(R.id.btnFacturacionCancelacion).setVisibility(View.INVISIBLE);
			getView().findViewById(R.id.btnEntregar).setVisibility(View.INVISIBLE);
			getView().findViewById(R.id.btnDevoluciones).setVisibility(View.INVISIBLE);
			getView().findViewById(R.id.btnImprimir).setVisibility(View.INVISIBLE);
			getView().findViewById(R.id.btnImprimirBT).setVisibility(View.INVISIBLE);
			getView().findViewById(R.id.btnEmail).setVisibility(View.INVISIBLE);
			getView().findViewById(R.id.btnFacturacion).setVisibility(View.INVISIBLE);
		}

		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			adapter.notifyDataSetChanged(items);
		}
	}

	/**
	 * Builds the ticket for ped off the UI thread and then uses progress values to reveal the
	 * options that match the app configuration.
	 */
	private class ThreadBuscarTicket extends AsyncTask<Void, Integer, Boolean> {
		LoadingDialog mLoadingDialog;

		protected void onPreExecute(){
			super.onPreExecute();
			mLoadingDialog = new LoadingDialog(context);
			mLoadingDialog.setText(getString(R.string.espere_un_momento));
			mLoadingDialog.show();

			// Hides the buttons while the ticket loads, so no action can run against a half-built
			// ticket.
			getView().findViewById(R.id.btnEntregar).setVisibility(View.INVISIBLE);
			getView().findViewById(R.id.btnFacturacionCancelacion).setVisibility(View.INVISIBLE);
			getView().findViewById(R.id.btnDevoluciones).setVisibility(View.INVISIBLE);
			getView().findViewById(R.id.btnImprimir).setVisibility(View.INVISIBLE);
			getView().findViewById(R.id.btnImprimirBT).setVisibility(View.INVISIBLE);
			getView().findViewById(R.id.btnEmail).setVisibility(View.INVISIBLE);
			getView().findViewById(R.id.btnFacturacion).setVisibility(View.INVISIBLE);
		}

		protected Boolean doInBackground(Void... params) {
			// Replaces the shared ticket field, which onImprimir reads later.
			ticket = new TicketPrint(getContext(), ped.id_lic, ped.folio_ped, app.df, app.df2, app.df5, app.SIGNO, 1, SessionManager.getInstance().getIdPais());
			publishProgress(1);
			// Each value from app.getConfigs() is published as it is, and only values 1 to 5 are
			// handled in onProgressUpdate.
			for(Integer elem: app.getConfigs()){ publishProgress(elem); }
			return true;
		}

		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			mLoadingDialog.dismiss();
			getView().findViewById(R.id.linearTicket).setVisibility(View.VISIBLE);
			getView().findViewById(R.id.btnEntregar).setVisibility(View.VISIBLE);

			// Status 0 means not yet delivered. Any other status shows the button disabled with
			// the delivered label.
			if(ped.estatus_ped == 0){
				getView().findViewById(R.id.btnEntregar).setEnabled( true );
				((Button) getView().findViewById(R.id.btnEntregar)).setText(getString(R.string.entregar_pedido));
			}else{
				getView().findViewById(R.id.btnEntregar).setEnabled( false );
				((Button) getView().findViewById(R.id.btnEntregar)).setText(getString(R.string.pedido_entregado));
			}
		}

		// 1: ticket ready; 2-5: options enabled in the app configuration
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			switch (values[0]) {
				case 1:
					getView().findViewById(R.id.linearTicket).setVisibility(View.VISIBLE);
					recycletTicket.setAdapter(ticket.adapter);
					break;
				case 2: getView().findViewById(R.id.btnImprimir).setVisibility(View.VISIBLE); break;
				case 3: getView().findViewById(R.id.btnImprimirBT).setVisibility(View.VISIBLE); break;
				case 4:
					SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
					Cursor facturado = db.rawQuery("SELECT band_facturado FROM tab_pedidos WHERE folio_ped = ?", new String[]{ ped.folio_ped });
					if (facturado.moveToFirst()) {
						// "n" means not invoiced, so the invoice button is offered. Any other
						// value hides it and, for Peru, looks for a cancellation option.
						if (facturado.getString(0).equalsIgnoreCase("n")) {
							getView().findViewById(R.id.btnFacturacion).setVisibility(View.VISIBLE);
						} else {
							// Each cursor is closed before the same variable is reused for the
							// next query. The close after the branch then releases whichever
							// cursor is still open.
							facturado.close();
							getView().findViewById(R.id.btnFacturacion).setVisibility(View.GONE);

							facturado = db.rawQuery("select id_pais from tab_config", null);
							if(facturado.moveToFirst()){
								int id_pais = facturado.getInt( facturado.getColumnIndexOrThrow("id_pais") );
								if(id_pais == 3){
									facturado.close();
									facturado = db.rawQuery("select band_cancelacion from tab_facturas_peru where folio_ped = ?", new String[]{ ped.folio_ped });
									if(facturado.moveToFirst()){
										// The cancellation button appears only when the folio's
										// Peru invoice row exists and its cancellation flag is
										// "n".
										if(facturado.getString( facturado.getColumnIndexOrThrow("band_cancelacion") ).equalsIgnoreCase("n")){
											getView().findViewById(R.id.btnFacturacionCancelacion).setVisibility(View.VISIBLE);
										}
									}
								}
							}
						}
					}
					facturado.close();
					DatabaseManager.getInstance().closeDatabase();
					break;
				case 5: getView().findViewById(R.id.btnEmail).setVisibility(View.VISIBLE); break;
			}

		}
	}
}
