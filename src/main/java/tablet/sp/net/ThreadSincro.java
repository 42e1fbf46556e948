/*
 * Runs one synchronisation job between the local SQLite database and the REST service on a worker
 * thread, then tells the screen that started it how the job went. The constructor fixes the job
 * kind and the calling screen. onPreExecute opens the shared database and may show a loading
 * dialog. doInBackground makes the blocking network calls and database writes for that job kind
 * and publishes progress texts. onPostExecute closes the database, relinks rows whose parent id is
 * still zero, and routes the result to a dialog or a fragment callback. Inventory, ticket,
 * delivery, rejection and money-receipt jobs make one or two requests each; every other kind opens
 * a server session, uploads pending rows in batches, downloads each listed table page by page,
 * fetches images and closes the session.
 */
package tablet.sp.net;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import tablet.sp.Activity_Frame;
import tablet.sp.Activity_Verificador;
import tablet.sp.App;
import tablet.sp.LauncherActivity;
import tablet.sp.R;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.digitalbuy.Deliveries;
import tablet.sp.frag.venta.Consulta_Ticket;
import tablet.sp.frag.venta.ctas_x_cobrar.Cuentas_X_Cobrar;
import tablet.sp.frag.venta.venta.dialogs.Dialog_Caracteristica_Producto;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.RestApi;
import tablet.sp.net.retrofit.restmodel.GetRecords;
import tablet.sp.net.retrofit.restmodel.GetSchema;
import tablet.sp.net.retrofit.restmodel.ResponseCloseSession;
import tablet.sp.net.retrofit.restmodel.ResponseGetInventary;
import tablet.sp.net.retrofit.restmodel.ResponseGetTickets;
import tablet.sp.net.retrofit.restmodel.ResponseOpenSession;
import tablet.sp.net.retrofit.restmodel.Success;
import tablet.sp.net.retrofit.restmodel.model.CloseSession;
import tablet.sp.net.retrofit.restmodel.model.GetInventary;
import tablet.sp.net.retrofit.restmodel.model.GetRecord;
import tablet.sp.net.retrofit.restmodel.model.GetTickets;
import tablet.sp.net.retrofit.restmodel.model.OpenSession;
import tablet.sp.net.retrofit.restmodel.model.UpdateRecord;
import tablet.sp.utils.BitmapUtils;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.LocaleManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Takes no input and publishes String progress texts. It returns true on success, or false with
 * error_message set to the text to show. Public fields such as id_prod, folios_ped or the fragment
 * references must be assigned before execute(), because both doInBackground and onPostExecute read
 * them.
 */
public class ThreadSincro extends AsyncTask<Void, String, Boolean> {

	/**
	 * Job kinds passed as tipo_sincro. doInBackground sends 3 to the inventory request, 4, 5 and 7
	 * to the ticket download, and 6 to the money receipt. Any other value takes the session path,
	 * and the upload phase runs only when the value is greater than SINCRO_INICIAL.
	 */
	public static final int SINCRO_INICIAL           = 1;
	public static final int SINCRO_COMPLETA          = 2;
	public static final int SINCRO_INVENTARIOS       = 3;
	public static final int SINCRO_TICKETS           = 4;
	public static final int SINCRO_ENTREGAS          = 5;
	public static final int SINCRO_RECIBIR_DINERO    = 6;
	public static final int SINCRO_RECHAZAR_PEDIDO   = 7;
	public static final int SINCRO_RECEPCION_MERCANCIA = 8;

	/**
	 * Calling-screen codes passed as pantalla. onPostExecute compares them to decide which
	 * activity cast and which callback to use. Of these, it checks VENTA_PAGAR,
	 * VENTA_CARACTERISTICAS, VERIFICADOR, MENU, DELIVERIES, MENU_AUDITOR and CTAS_X_COBRAR.
	 */
	public static final int PANTALLA_INICIAL         = 1;
	public static final int PANTALLA_VENTA_PAGAR     = 2;
	public static final int PANTALLA_COBRO_VENTA     = 3;
	public static final int PANTALLA_SINCRO          = 4;
	public static final int PANTALLA_MENU            = 5;
	public static final int PANTALLA_VENTA_CARACTERISTICAS = 6;
	public static final int PANTALLA_CONSULTA_TICKET = 7;
	public static final int PANTALLA_DEVOLUCIONES    = 8;
	public static final int PANTALLA_VERIFICADOR     = 9;
	public static final int PANTALLA_PUSH_MESSAGE    = 10;
	public static final int PANTALLA_DELIVERIES      = 11;
	public static final int PANTALLA_MENU_AUDITOR    = 12;
	public static final int PANTALLA_CTAS_X_COBRAR   = 13;

	/**
	 * Body of a successful open_session reply; it stays null on every other path. Its session_id,
	 * name_database and top_records feed each later request in the session path, and onPostExecute
	 * writes its license fields to a file when it is not null.
	 */
	private ResponseOpenSession syncro;
	/**
	 * Opened in onPreExecute and used on the worker thread; the matching closeDatabase call is the
	 * first step of onPostExecute.
	 */
	private SQLiteDatabase db;

	/**
	 * Optional callback targets that the caller sets. On a successful ticket-style job a non-null
	 * frag_consulta wins; otherwise frag_deliveries is used. frag_ctas_x_cobrar must be set when
	 * pantalla is PANTALLA_CTAS_X_COBRAR and the job succeeds.
	 */
	public Consulta_Ticket frag_consulta;
	public Deliveries frag_deliveries;
	public Cuentas_X_Cobrar frag_ctas_x_cobrar;

	private final AppCompatActivity context;
	private final int id_cuenta;
	private final int id_lic;
	/**
	 * id_sucursal goes to both the inventory and the ticket requests; folio_ped is used only by
	 * the ticket query.
	 */
	public int id_sucursal, folio_ped;
	/**
	 * id_prod and id_mod are comma-separated id lists placed directly inside IN(...) on the
	 * inventory path. They must be non-null there because their length() is read. folios_ped is
	 * split on commas for the money receipt but bound as one value when rejecting. fecha_ini and
	 * fecha_fin bound the ticket query.
	 */
	public String id_prod, id_mod, fecha_ini, fecha_fin, folios_ped;
	private LoadingDialog mLoadingDialog;
	/**
	 * Both are reset to empty strings in onPreExecute, so the length() checks in doInBackground
	 * can run before any failure assigns error_message.
	 */
	private String language, error_message;
	/**
	 * Helper built for this job kind that does the table inserts. onPostExecute reads its flags
	 * (updateIds, updateUserData, updateMenuAdmin, updateRecyclerView), its efectivo_recibido
	 * value and its images list to decide what to refresh or fetch.
	 */
	private final Syncro syncroDB;
	/**
	 * When false, no loading, success or session error dialog is shown, so progress texts are
	 * dropped. The SINCRO_INICIAL restart, which hangs off the success dialog's button, never
	 * happens either.
	 */
	private final boolean band_view_dialog;
	private final int pantalla;
	/**
	 * Not final because the rejection path switches it to SINCRO_ENTREGAS halfway through.
	 * onPostExecute therefore sees ENTREGAS after a rejection.
	 */
	private int tipo_sincro;

	/**
	 * Only stores arguments and builds the helper; nothing runs until execute(). The three refresh
	 * flags are cleared so that onPostExecute refreshes only what this run turns on.
	 */
	public ThreadSincro(AppCompatActivity context, int id_cuenta, int id_lic, int tipo_sincro, boolean band_view_dialog, int pantalla) {
		this.context   = context;
		this.id_cuenta = id_cuenta;
		this.id_lic    = id_lic;
		this.tipo_sincro = tipo_sincro;
		this.band_view_dialog = band_view_dialog;
		this.pantalla = pantalla;
		syncroDB = new Syncro(context, tipo_sincro);
		syncroDB.updateRecyclerView = false;
		syncroDB.updateMenuAdmin   = false;
		syncroDB.updateUserData    = false;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mLoadingDialog = new LoadingDialog(context);
		if (band_view_dialog) {
			mLoadingDialog.setText(context.getString(R.string.iniciando_sesion));
			mLoadingDialog.show();
		}
		// This open is paired with the closeDatabase at the start of onPostExecute; the worker
		// thread uses this handle throughout.
		db = DatabaseManager.getInstance().openDatabase();
		// error_message starts as null in the field, and doInBackground calls
		// error_message.length() after inserts. Resetting it to "" here keeps those checks from
		// throwing before a failure message is set.
		language = "";
		error_message = "";
		System.gc();
	}

	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
		if (!context.isFinishing() && mLoadingDialog.isShowing())
			mLoadingDialog.setText(values[0]);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		DatabaseManager.getInstance().closeDatabase();
		if (!context.isFinishing() && mLoadingDialog.isShowing())
			mLoadingDialog.dismiss();

		// Rows inserted with a zero parent id are linked to their parent by matching id_lic plus
		// folio_ped, or folio_dev and linea_ped where needed. For example, a detail row with
		// id_lic 3, folio_ped 'A10' and id_ped 0 takes the id_ped of the tab_pedidos row with
		// id_lic 3 and folio 'A10'. If no parent matches, the subquery yields NULL and that value
		// is stored.
		if (syncroDB.updateIds) {
			// Shadows the field with a second open/close pair, separate from the handle already
			// released above.
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			db.execSQL("update tab_detpedidos set id_ped = (select id_ped from tab_pedidos where id_lic = tab_detpedidos.id_lic and folio_ped = tab_detpedidos.folio_ped) where id_ped = 0");
			db.execSQL("update tab_detPedidosMods set id_ped = (select id_ped from tab_pedidos where id_lic = tab_detPedidosMods.id_lic and folio_ped = tab_detPedidosMods.folio_ped) where id_ped = 0");
			db.execSQL("update tab_detPedidosMods set id_detPed = (select id_detPed from tab_detpedidos where id_lic = tab_detPedidosMods.id_lic and folio_ped = tab_detPedidosMods.folio_ped and linea_ped = tab_detPedidosMods.linea_ped) where id_detPed = 0");
			db.execSQL("update tab_detPedidosPagos set id_ped = (select id_ped from tab_pedidos where id_lic = tab_detPedidosPagos.id_lic and folio_ped = tab_detPedidosPagos.folio_ped) where id_ped = 0");
			db.execSQL("update tab_ctasxcobrar set id_ped = (select id_ped from tab_pedidos where id_lic = tab_ctasxcobrar.id_lic and folio_ped = tab_ctasxcobrar.folio_ped) where id_ped = 0");
			db.execSQL("update tab_detCtasXCobrar set id_ped = (select id_ped from tab_pedidos where id_lic = tab_detCtasXCobrar.id_lic and folio_ped = tab_detCtasXCobrar.folio_ped) where id_ped = 0");
			db.execSQL("update tab_detCtasXCobrar set id_ctaxcob = (select id_ctaxcob from tab_ctasxcobrar where id_lic = tab_detCtasXCobrar.id_lic and folio_ped = tab_detCtasXCobrar.folio_ped) where id_ctaxcob = 0");
			db.execSQL("update tab_devoluciones set id_ped = (select id_ped from tab_pedidos where id_lic = tab_devoluciones.id_lic and folio_ped = tab_devoluciones.folio_ped) where id_ped = 0");
			db.execSQL("update tab_detDevoluciones set id_ped = (select id_ped from tab_pedidos where id_lic = tab_detDevoluciones.id_lic and folio_ped = tab_detDevoluciones.folio_ped) where id_ped = 0");
			db.execSQL("update tab_detDevoluciones set id_dev = (select id_dev from tab_devoluciones where id_lic = tab_detDevoluciones.id_lic and folio_dev = tab_detDevoluciones.folio_dev) where id_dev = 0");
			DatabaseManager.getInstance().closeDatabase();
		}

		// Inventory refresh: on failure only an error dialog appears; on success the calling sale
		// screen or the product-characteristics dialog re-checks stock.
		if (tipo_sincro == SINCRO_INVENTARIOS) {

			// Boolean.FALSE.equals compares without unboxing, so it does not depend on result
			// being non-null.
			if (Boolean.FALSE.equals(result)) {
				// error_message can be null when a caught exception has no message; in that case
				// no dialog is shown at all.
				if (error_message!=null) {
					new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
							.setTitleText(error_message)
							.setConfirmText(context.getString(R.string.continuar))
							.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
								@Override
								public void onClick(SweetAlertDialog sDialog) {
									sDialog.dismissWithAnimation();
								}
							})
							.show();
				}
			} else if (this.pantalla == PANTALLA_VENTA_PAGAR) {
				((Activity_Frame) context).frag_venta.validarInventario();
			} else if (this.pantalla == PANTALLA_VENTA_CARACTERISTICAS) {
				// Static entry point on the dialog class; no instance is needed from this task.
				Dialog_Caracteristica_Producto.get_inventario();
			}
		} else if (tipo_sincro != SINCRO_TICKETS && tipo_sincro != SINCRO_ENTREGAS && tipo_sincro != SINCRO_RECIBIR_DINERO && tipo_sincro != SINCRO_RECHAZAR_PEDIDO) {
			if (this.pantalla == PANTALLA_CTAS_X_COBRAR) {
				// result cannot be null here because doInBackground returns only the literals true
				// and false.
				if (result) {
					frag_ctas_x_cobrar.executeBuscar();
				} else if (error_message!=null) {
					new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
							.setTitleText(error_message)
							.setConfirmText(context.getString(R.string.continuar))
							.setConfirmClickListener(sDialog -> sDialog.dismissWithAnimation())
							.show();
				}
			} else {
				// This block runs on success and on failure alike. It reloads the currency sign
				// and the sale flags from whatever tab_config now holds, and removes cached logo
				// or splash files whose config entry is empty.
				App app = (App) this.context.getApplication();
				SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
				// Takes the sign of the currency whose id_moneda appears in tab_config; if none
				// matches, app.SIGNO keeps its previous value.
				Cursor mCursor = db.rawQuery("SELECT signo_moneda FROM tab_monedas WHERE id_moneda IN(SELECT id_moneda FROM tab_config)", null);
				if (mCursor.moveToFirst()) {
					app.SIGNO = mCursor.getString(mCursor.getColumnIndexOrThrow("signo_moneda"));
				}
				mCursor.close();
				mCursor = db.rawQuery("SELECT vender_con_inventario, cobro_rapido, logo_config, splash_config FROM tab_config", null);
				if (mCursor.moveToFirst()) {
					if (app.vta != null) {
						// A column value of "s" or "S" turns the flag on; any other text turns it
						// off. This is skipped when app.vta is null.
						app.vta.vender_con_inventario = mCursor.getString(mCursor.getColumnIndexOrThrow("vender_con_inventario")).equalsIgnoreCase("s");
						app.vta.cobro_rapido = mCursor.getString(mCursor.getColumnIndexOrThrow("cobro_rapido")).equalsIgnoreCase("s");
					}
					// An empty logo_config or splash_config deletes the matching cached image
					// file, so the next render finds no file.
					if (mCursor.getString(mCursor.getColumnIndexOrThrow("logo_config")).isEmpty()) {
						BitmapUtils.getImageFile("logo.jpg").delete();
					}
					if (mCursor.getString(mCursor.getColumnIndexOrThrow("splash_config")).isEmpty()) {
						BitmapUtils.getImageFile("splash.jpg").delete();
					}
				}
				mCursor.close();
				DatabaseManager.getInstance().closeDatabase();

				// syncro is non-null only after open_session succeeded. The license name, end date
				// and current date are joined with '#' into a private file that MODE_PRIVATE
				// overwrites on each run, for example "name#end#now".
				if (syncro != null) {
					try {
						FileOutputStream fos = context.openFileOutput("licenciapos.txt", Context.MODE_PRIVATE);
						String data = syncro.name_licencia + "#" + syncro.fecha_fin + "#" + syncro.fecha_actual;
						fos.write(data.getBytes());
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}


				// These screen refreshes run whether or not the job succeeded.
				if (this.pantalla == PANTALLA_VERIFICADOR) {
					((Activity_Verificador) context).setPaintTimeSincro();
				} else if (this.pantalla == PANTALLA_MENU) {
					((Activity_Frame) context).setValidateMenus();
				}
				// On failure the error dialog appears only when dialogs are enabled and a message
				// exists.
				if (!result) {
					if (error_message != null && band_view_dialog) {
						new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
								.setTitleText(error_message)
								.setConfirmText(context.getString(R.string.continuar))
								.setConfirmClickListener(sDialog -> sDialog.dismissWithAnimation())
								.show();
					}
				} else {
					String msg = context.getString(R.string.sincronizacion_terminada_con_exito);
					if (band_view_dialog) {
						new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
								.setTitleText(msg)
								.setConfirmText(context.getString(R.string.continuar))
								.setConfirmClickListener(sDialog -> {
									sDialog.dismissWithAnimation();
									// Checked when the button is pressed, not when the dialog is
									// built, so it reads the final tipo_sincro. An initial sync
									// finishes this activity and starts LauncherActivity again.
									if (ThreadSincro.this.tipo_sincro == SINCRO_INICIAL) {
										context.finish();
										context.startActivity(new Intent(context, LauncherActivity.class));
									}
								})
								.show();
					}

					// Only a full sync started from an Activity_Frame screen reaches these casts;
					// the verificador and auditor screens are excluded. Each refresh runs only if
					// the helper set its flag during this run.
					if (this.tipo_sincro == SINCRO_COMPLETA && this.pantalla != PANTALLA_VERIFICADOR && this.pantalla != PANTALLA_MENU_AUDITOR) {
						if (syncroDB.updateUserData) {
							((Activity_Frame) context).setUser();
							((Activity_Frame) context).drawerFragment.updateImageUser();
						}
						if (syncroDB.updateMenuAdmin) {
							((Activity_Frame) context).drawerFragment.setMenuAdmin();
							((Activity_Frame) context).app.setDeliveries();
						}
						if (syncroDB.updateRecyclerView) {
							((Activity_Frame) context).frag_venta.updateCategsProds();
						}
					}
				}
			}
		} else if (!result) {
			if (error_message!=null) {
				new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
						.setTitleText(error_message)
						.setConfirmText(context.getString(R.string.continuar))
						.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sDialog) {
								sDialog.dismissWithAnimation();
							}
						})
						.show();
			}
		} else {
			// Success of those jobs: the ticket-query fragment reloads if set. Otherwise the
			// delivery fragment shows the received cash for a money receipt, or reloads its list
			// when called from the deliveries screen.
			if (frag_consulta != null) {
				frag_consulta.executeBuscar();
			} else {
				if (tipo_sincro == SINCRO_RECIBIR_DINERO) frag_deliveries.setMessage(syncroDB.efectivo_recibido);
				else if (this.pantalla == PANTALLA_DELIVERIES) frag_deliveries.fillData();
			}
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {

		// Language code sent with the open-session and rejection requests.
		language = LocaleManager.getInstance().getLocaleLanguage(SessionManager.getInstance().getIdIdioma());
		OpenSession open_session = null;
		RestApi service = BaseClient.getApiService();

		try {
			// Inventory path: local stock rows for the requested product and modifier ids are
			// deleted, then replaced with the server's rows. An empty id list skips its delete,
			// and the server rows are still inserted.
			if (tipo_sincro == SINCRO_INVENTARIOS) {

				publishProgress(context.getString(R.string.actualizando_inventario));
				GetInventary model = new GetInventary();
				model.id_cuenta = this.id_cuenta;
				model.id_lic = this.id_lic;
				model.id_prod = this.id_prod;
				model.id_mod = this.id_mod;
				model.id_sucursal = this.id_sucursal;

				// Only HTTP-level success is checked here; the body is then used as returned.
				Response<ResponseGetInventary> response = service.get_inventary(model.id_cuenta, model.id_lic, model.id_sucursal, model.id_prod, model.id_mod).execute();
				if (!response.isSuccessful()) {
					error_message = response.message();
					return false;
				}
				ResponseGetInventary inventary = response.body();

				// The list text becomes part of the SQL. For example, id_prod "4,7" produces
				// IN(4,7) and removes stock rows for products 4 and 7 before the insert.
				if (model.id_prod.length() > 0)
					db.execSQL("DELETE FROM tab_inventarios_prod WHERE id_prod IN(" + model.id_prod + ")");
				if (model.id_mod.length() > 0)
					db.execSQL("DELETE FROM tab_inventarios_mod WHERE id_mod IN(" + model.id_mod + ")");

				syncroDB.insertTable(db, "tab_inventarios_prod", inventary.products);
				syncroDB.insertTable(db, "tab_inventarios_mod", inventary.modifiers);

			} else if (tipo_sincro == SINCRO_TICKETS || tipo_sincro == SINCRO_ENTREGAS || tipo_sincro == SINCRO_RECHAZAR_PEDIDO) {
				Response<ResponseGetTickets> response = null;

				// The server is told to reject first; local rows are deleted only after that call
				// succeeds.
				if (tipo_sincro == SINCRO_RECHAZAR_PEDIDO) {
					publishProgress(context.getString(R.string.rechazando_pedido));
					Response<GetRecords> rechazo = service.rep_rechazando_pedido(language, id_cuenta, id_lic, folios_ped).execute();
					if (!rechazo.isSuccessful()) {
						error_message = rechazo.message();
						return false;
					}
					// folios_ped is bound as a single parameter, so each delete compares the whole
					// string against folio_ped.
					db.execSQL("DELETE FROM tab_pedidos WHERE folio_ped = ?", new Object[]{folios_ped});
					db.execSQL("DELETE FROM tab_detpedidos WHERE folio_ped = ?", new Object[]{folios_ped});
					db.execSQL("DELETE FROM tab_detpedidospagos WHERE folio_ped = ?", new Object[]{folios_ped});
					// Switching the kind here makes the code below download the delivery list
					// again, and makes onPostExecute handle the job as SINCRO_ENTREGAS.
					tipo_sincro = SINCRO_ENTREGAS;
				}

				// getName maps a table name to the label shown in the dialog.
				publishProgress(context.getString(R.string.descargando_, syncroDB.getName("tab_pedidos")));

				// After the switch above, tipo_sincro is 4 or 5 at this point, so one of the two
				// branches assigns response.
				if (tipo_sincro == SINCRO_TICKETS) {
					GetTickets model = new GetTickets();
					model.id_cuenta = this.id_cuenta;
					model.id_lic = this.id_lic;
					model.folio_ped = this.folio_ped;
					model.fecha_ini = this.fecha_ini;
					model.fecha_fin = this.fecha_fin;
					model.id_sucursal = this.id_sucursal;
					// Ticket search by branch, folio and date range, using the public fields set
					// by the caller.
					response = service.get_tickets(model.id_cuenta, model.id_lic, model.id_sucursal, model.folio_ped, model.fecha_ini, model.fecha_fin).execute();
				} else if (tipo_sincro == SINCRO_ENTREGAS) {
					response = service.get_tickets_entregas(this.id_cuenta, this.id_lic).execute();
				}

				if (!response.isSuccessful()) {
					error_message = response.message();
					return false;
				}
				ResponseGetTickets ticket = response.body();

				// The returned clients, orders, order children, returns, credits and credit
				// payments are written table by table, in this order.
				syncroDB.insertTable(db, "tab_empv", ticket.clientes);
				syncroDB.insertTable(db, "tab_pedidos", ticket.tickets);
				syncroDB.insertTable(db, "tab_detPedidos", ticket.detalles);
				syncroDB.insertTable(db, "tab_detPedidosMods", ticket.modificadores);
				syncroDB.insertTable(db, "tab_detPedidosPagos", ticket.pagos);
				syncroDB.insertTable(db, "tab_devoluciones", ticket.devoluciones);
				syncroDB.insertTable(db, "tab_detDevoluciones", ticket.detalle_dev);
				syncroDB.insertTable(db, "tab_ctasxcobrar", ticket.ctas_cobrar);
				syncroDB.insertTable(db, "tab_detCtasXCobrar", ticket.abonos);

				// Assignments are inserted only when the reply includes them; afterwards rows of
				// that table with id_sinc = 5 are deleted.
				if (ticket.asignacion != null) {
					syncroDB.insertTable(db, "tab_repartidores_pedidos", ticket.asignacion);
					db.execSQL("DELETE FROM tab_repartidores_pedidos WHERE id_sinc = 5");
				}

			} else if (tipo_sincro == SINCRO_RECIBIR_DINERO) {
				publishProgress(context.getString(R.string.recibiendo_informacion_de_las_formas_de_pago));
				Response<GetRecords> recibirDinero = service.rep_get_recibir_dinero(this.id_cuenta, this.id_lic, this.folios_ped).execute();
				if (!recibirDinero.isSuccessful()) {
					error_message = recibirDinero.message();
					return false;
				}
				GetRecords mResponse = recibirDinero.body();
				// For example, "12,15" gives two passes, one for folio "12" and one for "15".
				for (String folio : folios_ped.split(",")) {
					db.execSQL("DELETE FROM tab_detPedidosPagos WHERE folio_ped = ?", new Object[]{folio});
					db.execSQL("UPDATE tab_pedidos SET estatus_ped = 1 WHERE folio_ped = ?", new Object[]{folio});
				}
				syncroDB.insertTable(db, "tab_detPedidosPagos", mResponse.record);
			} else {
				// Session path: the request carries the language, account, license, job kind, the
				// device id from App.GetAndroidId and fixed build numbers.
				open_session = new OpenSession();
				open_session.language     = language;
				open_session.id_cuenta    = this.id_cuenta;
				open_session.id_lic       = this.id_lic;
				open_session.tipo_sincro  = this.tipo_sincro;
				open_session.seriepda_app = App.GetAndroidId(context);
				open_session.version_code = 248;
				open_session.version_name = "1.3.230";

				Response<ResponseOpenSession> responseSession = service.open_session(open_session.language, 
						open_session.id_cuenta, 
						open_session.id_lic, 
						open_session.tipo_sincro, 
						open_session.seriepda_app, 
						open_session.version_code, 
						open_session.version_name).execute();
				
				if (!responseSession.isSuccessful()) {
					error_message = responseSession.message();
					return false;
				}
				
				// An HTTP success can still carry a refusal; any body code other than 200 fails
				// the job with the server's msg.
				if (responseSession.body().code != 200) {
					error_message = responseSession.body().msg;
					return false;
				}

				// Stored in the field so later requests and onPostExecute can use the session
				// data.
				syncro = responseSession.body();
				// If tab_sincro has no row, both counts default to 1.
				int num_licencias_en_sucursal = 1;
				int total_licencias = 1;
				Cursor cursor = db.rawQuery("SELECT num_licencias_en_sucursal, total_licencias FROM tab_sincro", null);

				if (cursor.moveToFirst()) {
					num_licencias_en_sucursal = cursor.getInt(cursor.getColumnIndexOrThrow("num_licencias_en_sucursal"));
					total_licencias = cursor.getInt(cursor.getColumnIndexOrThrow("total_licencias"));
				}

				cursor.close();
				// Row 1 is rewritten with the current counts, id_sinc 5 and the current date. It
				// is rewritten again at the end with the server's counts and id_sinc 1, so a run
				// that fails in between leaves the 5 in place.
				db.execSQL("INSERT OR REPLACE INTO tab_sincro(id_sincro, num_licencias_en_sucursal, total_licencias, id_sinc, fecha_update_emida, fecha_sinc) VALUES(1, " + num_licencias_en_sucursal + ", " + total_licencias + ", 5, '" + FechaManager.getdate() + "', '" + FechaManager.getdate() + "')");

				// SINCRO_INICIAL skips the upload and goes straight to the download.
				if (tipo_sincro > SINCRO_INICIAL) {

					// limit_pedidos is the number of pending orders, counted on the first pass (or
					// on each pass while it stays zero). enviados is the running number of orders
					// sent, and it drives both the progress text and the offset used to detect the
					// final order batch.
					int limit_midas = 0;
					int limit_pedidos = 0;
					int enviados = 0;

					// Se envia por bloques hasta que no quede nada pendiente
					while (true) {
						publishProgress(context.getString(R.string.cargando_pedidos));

						// Fresh arrays each pass, so a batch holds only rows that are still
						// pending now.
						JSONArray jsonClientes = new JSONArray();
						JSONArray jsonProductos = new JSONArray();
						JSONArray jsonAbonos = new JSONArray();
						JSONArray jsonDevoluciones = new JSONArray();
						JSONArray jsonCierres = new JSONArray();
						JSONArray jsonAsistencias = new JSONArray();
						JSONArray jsonConfig = new JSONArray();
						JSONArray jsonMovCaja = new JSONArray();
						JSONArray jsonFacturasRepDom = new JSONArray();
						JSONArray jsonUpdatePrecios = new JSONArray();
						List<Integer> id_peds = new ArrayList<>();
						List<Integer> id_empvs = new ArrayList<>();
						// sending counts every row added to this batch. offset is the number of
						// orders sent before this pass.
						int sending = 0;
						int offset = enviados;

						// Clientes
						if (limit_midas == 0) {
							// limit_midas is counted only while it is zero; the batch below does
							// not use it.
							cursor = db.rawQuery("SELECT COUNT(*) FROM tab_empv WHERE id_sinc = 1", null);
							if (cursor.moveToFirst()) limit_midas = cursor.getInt(0);
							cursor.close();
						}

						// At most 50 pending clients per pass. Their ids are kept so that only
						// these rows are marked after the upload succeeds.
						cursor = db.rawQuery("SELECT * FROM tab_empv WHERE id_sinc = 1 LIMIT 50", null);
						while (cursor.moveToNext()) {
							sending++;
							JSONObject jsonCliente = new JSONObject();
							id_empvs.add(cursor.getInt(cursor.getColumnIndexOrThrow("id_empv")));
							jsonCliente.put("cve_empv",              cursor.getString(cursor.getColumnIndexOrThrow("cve_empv")));
							jsonCliente.put("nom_empv",              cursor.getString(cursor.getColumnIndexOrThrow("nom_empv")));
							jsonCliente.put("apat_empv",             cursor.getString(cursor.getColumnIndexOrThrow("apat_empv")));
							jsonCliente.put("amat_empv",             cursor.getString(cursor.getColumnIndexOrThrow("amat_empv")));
							jsonCliente.put("rfc_empv",              cursor.getString(cursor.getColumnIndexOrThrow("rfc_empv")));
							jsonCliente.put("id_cfdi",               cursor.getInt(cursor.getColumnIndexOrThrow("id_cfdi")));
							jsonCliente.put("tel_empv",              cursor.getString(cursor.getColumnIndexOrThrow("tel_empv")));
							jsonCliente.put("ext_empv",              cursor.getString(cursor.getColumnIndexOrThrow("ext_empv")));
							jsonCliente.put("cel_empv",              cursor.getString(cursor.getColumnIndexOrThrow("cel_empv")));
							jsonCliente.put("credito_otorgado_empv", cursor.getDouble(cursor.getColumnIndexOrThrow("credito_otorgado_empv")));
							jsonCliente.put("credito_disponible_empv", cursor.getDouble(cursor.getColumnIndexOrThrow("credito_disponible_empv")));
							jsonCliente.put("limite_venta_dia",      cursor.getDouble(cursor.getColumnIndexOrThrow("limite_venta_dia")));
							jsonCliente.put("email_empv",            cursor.getString(cursor.getColumnIndexOrThrow("email_empv")));
							jsonCliente.put("pass_empv",             cursor.getString(cursor.getColumnIndexOrThrow("pass_empv")));
							jsonCliente.put("coment_empv",           cursor.getString(cursor.getColumnIndexOrThrow("coment_empv")));
							jsonCliente.put("lista_precio",          cursor.getInt(cursor.getColumnIndexOrThrow("lista_precio")));
							jsonCliente.put("calle_empv",            cursor.getString(cursor.getColumnIndexOrThrow("calle_empv")));
							jsonCliente.put("num_int",               cursor.getString(cursor.getColumnIndexOrThrow("num_int")));
							jsonCliente.put("num_ext",               cursor.getString(cursor.getColumnIndexOrThrow("num_ext")));
							jsonCliente.put("colonia_empv",          cursor.getString(cursor.getColumnIndexOrThrow("colonia_empv")));
							jsonCliente.put("delegacion_empv",       cursor.getString(cursor.getColumnIndexOrThrow("delegacion_empv")));
							jsonCliente.put("cp_empv",               cursor.getString(cursor.getColumnIndexOrThrow("cp_empv")));
							jsonCliente.put("estado_empv",           cursor.getString(cursor.getColumnIndexOrThrow("estado_empv")));
							jsonCliente.put("pais_empv",             cursor.getString(cursor.getColumnIndexOrThrow("pais_empv")));
							jsonCliente.put("cve_regimen_empv",      cursor.getString(cursor.getColumnIndexOrThrow("cve_regimen_empv")));
							jsonCliente.put("id_sinc",               cursor.getInt(cursor.getColumnIndexOrThrow("id_sinc")));
							jsonCliente.put("fecha_sinc",            cursor.getString(cursor.getColumnIndexOrThrow("fecha_sinc")));
							jsonClientes.put(jsonCliente);
						}
						cursor.close();

						// Pedidos
						if (limit_pedidos == 0) {
							cursor = db.rawQuery("SELECT COUNT(*) FROM tab_pedidos WHERE id_sinc = 1", null);
							if (cursor.moveToFirst()) limit_pedidos = cursor.getInt(0);
							cursor.close();
						}

						// At most 50 pending orders per pass, each serialized with its client
						// names and nested children. Because sent orders are re-marked, the next
						// pass's LIMIT 50 returns the next ones.
						cursor = db.rawQuery("SELECT * FROM tab_pedidos WHERE id_sinc = 1 LIMIT 50", null);
						while (cursor.moveToNext()) {
							JSONObject jsonVenta = new JSONObject();
							// Un pedido con datos invalidos se omite del envio
							try {
								jsonVenta.put("id_ped",            cursor.getInt(cursor.getColumnIndexOrThrow("id_ped")));
								jsonVenta.put("id_lic",            cursor.getInt(cursor.getColumnIndexOrThrow("id_lic")));
								jsonVenta.put("id_sucursal",       cursor.getInt(cursor.getColumnIndexOrThrow("id_sucursal")));
								jsonVenta.put("id_tpoPed",         cursor.getInt(cursor.getColumnIndexOrThrow("id_tpoPed")));
								jsonVenta.put("folio_ped",         cursor.getString(cursor.getColumnIndexOrThrow("folio_ped")));
								jsonVenta.put("fecha_ped",         cursor.getString(cursor.getColumnIndexOrThrow("fecha_ped")));
								jsonVenta.put("id_usu",            cursor.getInt(cursor.getColumnIndexOrThrow("id_usu")));
								jsonVenta.put("id_empv",           cursor.getInt(cursor.getColumnIndexOrThrow("id_empv")));
								jsonVenta.put("cant_ped",          cursor.getDouble(cursor.getColumnIndexOrThrow("cant_ped")));
								jsonVenta.put("subtotal_ped",      cursor.getDouble(cursor.getColumnIndexOrThrow("subtotal_ped")));
								jsonVenta.put("iva_ped",           cursor.getDouble(cursor.getColumnIndexOrThrow("iva_ped")));
								jsonVenta.put("ieps_ped",          cursor.getDouble(cursor.getColumnIndexOrThrow("ieps_ped")));
								jsonVenta.put("isr_ped",           cursor.getDouble(cursor.getColumnIndexOrThrow("isr_ped")));
								jsonVenta.put("desc_ped",          cursor.getDouble(cursor.getColumnIndexOrThrow("desc_ped")));
								jsonVenta.put("total_ped",         cursor.getDouble(cursor.getColumnIndexOrThrow("total_ped")));
								jsonVenta.put("costo_ped",         cursor.getDouble(cursor.getColumnIndexOrThrow("costo_ped")));
								jsonVenta.put("utilidad_ped",      cursor.getDouble(cursor.getColumnIndexOrThrow("utilidad_ped")));
								jsonVenta.put("utilidad_total",    cursor.getDouble(cursor.getColumnIndexOrThrow("utilidad_total")));
								jsonVenta.put("comision_tarjetas", cursor.getDouble(cursor.getColumnIndexOrThrow("comision_tarjetas")));
								jsonVenta.put("band_facturado",    cursor.getString(cursor.getColumnIndexOrThrow("band_facturado")));
								jsonVenta.put("estatus_ped",       cursor.getInt(cursor.getColumnIndexOrThrow("estatus_ped")));
								jsonVenta.put("id_sinc",           cursor.getInt(cursor.getColumnIndexOrThrow("id_sinc")));
								jsonVenta.put("fecha_sinc",        cursor.getString(cursor.getColumnIndexOrThrow("fecha_sinc")));

								// Cliente
								Cursor cur = db.rawQuery("SELECT cve_empv, nom_empv, apat_empv, amat_empv FROM tab_empv WHERE id_empv = " + cursor.getInt(cursor.getColumnIndexOrThrow("id_empv")), null);
								if (cur.moveToFirst()) {
									jsonVenta.put("cve_empv",  cur.getString(cur.getColumnIndexOrThrow("cve_empv")));
									jsonVenta.put("nom_empv",  cur.getString(cur.getColumnIndexOrThrow("nom_empv")));
									jsonVenta.put("apat_empv", cur.getString(cur.getColumnIndexOrThrow("apat_empv")));
									jsonVenta.put("amat_empv", cur.getString(cur.getColumnIndexOrThrow("amat_empv")));
								}
								cur.close();

								// Detalle
								JSONArray jsonDetalle = new JSONArray();
								// Detail lines are matched by id_ped, not by their own id_sinc,
								// and are marked only when the upload loop ends.
								Cursor cur2 = db.rawQuery("SELECT * FROM tab_detPedidos WHERE id_ped = " + cursor.getInt(cursor.getColumnIndexOrThrow("id_ped")), null);
								while (cur2.moveToNext()) {
									JSONObject jsonDetVenta = new JSONObject();
									jsonDetVenta.put("id_detPed",        cur2.getInt(cur2.getColumnIndexOrThrow("id_detPed")));
									jsonDetVenta.put("id_lic",           cur2.getInt(cur2.getColumnIndexOrThrow("id_lic")));
									jsonDetVenta.put("id_sucursal",      cur2.getInt(cur2.getColumnIndexOrThrow("id_sucursal")));
									jsonDetVenta.put("id_ped",           cur2.getInt(cur2.getColumnIndexOrThrow("id_ped")));
									jsonDetVenta.put("folio_ped",        cur2.getString(cur2.getColumnIndexOrThrow("folio_ped")));
									jsonDetVenta.put("linea_ped",        cur2.getInt(cur2.getColumnIndexOrThrow("linea_ped")));
									jsonDetVenta.put("id_paquete",       cur2.getInt(cur2.getColumnIndexOrThrow("id_paquete")));
									jsonDetVenta.put("id_prod",          cur2.getInt(cur2.getColumnIndexOrThrow("id_prod")));
									jsonDetVenta.put("band_regalo",      cur2.getString(cur2.getColumnIndexOrThrow("band_regalo")));
									jsonDetVenta.put("comentario_linea", cur2.getString(cur2.getColumnIndexOrThrow("comentario_linea")));
									jsonDetVenta.put("cant_prod",        cur2.getDouble(cur2.getColumnIndexOrThrow("cant_prod")));
									jsonDetVenta.put("num_modificadores",cur2.getInt(cur2.getColumnIndexOrThrow("num_modificadores")));
									jsonDetVenta.put("precio_unit_real", cur2.getDouble(cur2.getColumnIndexOrThrow("precio_unit_real")));
									jsonDetVenta.put("iva_unit_real",    cur2.getDouble(cur2.getColumnIndexOrThrow("iva_unit_real")));
									jsonDetVenta.put("total_unit_real",  cur2.getDouble(cur2.getColumnIndexOrThrow("total_unit_real")));
									jsonDetVenta.put("precio_unit",      cur2.getDouble(cur2.getColumnIndexOrThrow("precio_unit")));
									jsonDetVenta.put("descr_desc",       cur2.getString(cur2.getColumnIndexOrThrow("descr_desc")));
									jsonDetVenta.put("desc_unit",        cur2.getDouble(cur2.getColumnIndexOrThrow("desc_unit")));
									jsonDetVenta.put("porc_iva",         cur2.getDouble(cur2.getColumnIndexOrThrow("porc_iva")));
									jsonDetVenta.put("iva_unit",         cur2.getDouble(cur2.getColumnIndexOrThrow("iva_unit")));
									jsonDetVenta.put("porc_ieps",        cur2.getDouble(cur2.getColumnIndexOrThrow("porc_ieps")));
									jsonDetVenta.put("ieps_unit",        cur2.getDouble(cur2.getColumnIndexOrThrow("ieps_unit")));
									jsonDetVenta.put("porc_isr",         cur2.getDouble(cur2.getColumnIndexOrThrow("porc_isr")));
									jsonDetVenta.put("isr_unit",         cur2.getDouble(cur2.getColumnIndexOrThrow("isr_unit")));
									jsonDetVenta.put("total_unit",       cur2.getDouble(cur2.getColumnIndexOrThrow("total_unit")));
									jsonDetVenta.put("subtotal_prod",    cur2.getDouble(cur2.getColumnIndexOrThrow("subtotal_prod")));
									jsonDetVenta.put("desc_prod",        cur2.getDouble(cur2.getColumnIndexOrThrow("desc_prod")));
									jsonDetVenta.put("iva_prod",         cur2.getDouble(cur2.getColumnIndexOrThrow("iva_prod")));
									jsonDetVenta.put("ieps_prod",        cur2.getDouble(cur2.getColumnIndexOrThrow("ieps_prod")));
									jsonDetVenta.put("isr_prod",         cur2.getDouble(cur2.getColumnIndexOrThrow("isr_prod")));
									jsonDetVenta.put("total_prod",       cur2.getDouble(cur2.getColumnIndexOrThrow("total_prod")));
									jsonDetVenta.put("costo_prod",       cur2.getDouble(cur2.getColumnIndexOrThrow("costo_prod")));
									jsonDetVenta.put("utilidad_prod",    cur2.getDouble(cur2.getColumnIndexOrThrow("utilidad_prod")));
									jsonDetVenta.put("id_sinc",          cur2.getInt(cur2.getColumnIndexOrThrow("id_sinc")));
									jsonDetVenta.put("fecha_sinc",       cur2.getString(cur2.getColumnIndexOrThrow("fecha_sinc")));

									// Modificadores
									JSONArray jsonModificadores = new JSONArray();
									// Modifiers and cost rows of each line are nested under that
									// line, matched by id_detPed.
									Cursor cur3 = db.rawQuery("SELECT * FROM tab_detPedidosMods WHERE id_detPed = " + cur2.getInt(cur2.getColumnIndexOrThrow("id_detPed")), null);
									while (cur3.moveToNext()) {
										JSONObject jsonDetModVenta = new JSONObject();
										jsonDetModVenta.put("id_detPedMod",   cur3.getInt(cur3.getColumnIndexOrThrow("id_detPedMod")));
										jsonDetModVenta.put("id_lic",         cur3.getInt(cur3.getColumnIndexOrThrow("id_lic")));
										jsonDetModVenta.put("id_sucursal",    cur3.getInt(cur3.getColumnIndexOrThrow("id_sucursal")));
										jsonDetModVenta.put("id_ped",         cur3.getInt(cur3.getColumnIndexOrThrow("id_ped")));
										jsonDetModVenta.put("folio_ped",      cur3.getString(cur3.getColumnIndexOrThrow("folio_ped")));
										jsonDetModVenta.put("id_detPed",      cur3.getInt(cur3.getColumnIndexOrThrow("id_detPed")));
										jsonDetModVenta.put("linea_ped",      cur3.getInt(cur3.getColumnIndexOrThrow("linea_ped")));
										jsonDetModVenta.put("id_prod",        cur3.getInt(cur3.getColumnIndexOrThrow("id_prod")));
										jsonDetModVenta.put("id_mod",         cur3.getInt(cur3.getColumnIndexOrThrow("id_mod")));
										jsonDetModVenta.put("linea_mod",      cur3.getInt(cur3.getColumnIndexOrThrow("linea_mod")));
										jsonDetModVenta.put("precio_unit",    cur3.getDouble(cur3.getColumnIndexOrThrow("precio_unit")));
										jsonDetModVenta.put("iva_unit",       cur3.getDouble(cur3.getColumnIndexOrThrow("iva_unit")));
										jsonDetModVenta.put("total_unit",     cur3.getDouble(cur3.getColumnIndexOrThrow("total_unit")));
										jsonDetModVenta.put("band_regalo",    cur3.getString(cur3.getColumnIndexOrThrow("band_regalo")));
										jsonDetModVenta.put("cant_porcion",   cur3.getDouble(cur3.getColumnIndexOrThrow("cant_porcion")));
										jsonDetModVenta.put("id_sinc",        cur3.getInt(cur3.getColumnIndexOrThrow("id_sinc")));
										jsonDetModVenta.put("fecha_sinc",     cur3.getString(cur3.getColumnIndexOrThrow("fecha_sinc")));
										jsonModificadores.put(jsonDetModVenta);
									}
									cur3.close();
									jsonDetVenta.put("modificadores", jsonModificadores);

									// Costos por detalles
									JSONArray jsonCostos = new JSONArray();
									Cursor cur4 = db.rawQuery("SELECT * FROM tab_detPedidosCostos WHERE id_detPed = " + cur2.getInt(cur2.getColumnIndexOrThrow("id_detPed")), null);
									while (cur4.moveToNext()) {
										JSONObject jsonCostoProd = new JSONObject();
										jsonCostoProd.put("id_detPedCosto",          cur4.getInt(cur4.getColumnIndexOrThrow("id_detPedCosto")));
										jsonCostoProd.put("id_lic",                  cur4.getInt(cur4.getColumnIndexOrThrow("id_lic")));
										jsonCostoProd.put("id_sucursal",             cur4.getInt(cur4.getColumnIndexOrThrow("id_sucursal")));
										jsonCostoProd.put("id_ped",                  cur4.getInt(cur4.getColumnIndexOrThrow("id_ped")));
										jsonCostoProd.put("folio_ped",               cur4.getString(cur4.getColumnIndexOrThrow("folio_ped")));
										jsonCostoProd.put("id_detPed",               cur4.getInt(cur4.getColumnIndexOrThrow("id_detPed")));
										jsonCostoProd.put("linea_ped",               cur4.getInt(cur4.getColumnIndexOrThrow("linea_ped")));
										jsonCostoProd.put("id_prod",                 cur4.getInt(cur4.getColumnIndexOrThrow("id_prod")));
										jsonCostoProd.put("cant_prod",               cur4.getDouble(cur4.getColumnIndexOrThrow("cant_prod")));
										jsonCostoProd.put("costo_unit",              cur4.getDouble(cur4.getColumnIndexOrThrow("costo_unit")));
										jsonCostoProd.put("precio_unit_con_desc",    cur4.getDouble(cur4.getColumnIndexOrThrow("precio_unit_con_desc")));
										jsonCostoProd.put("utilidad_unit",           cur4.getDouble(cur4.getColumnIndexOrThrow("utilidad_unit")));
										jsonCostoProd.put("costo_prod",              cur4.getDouble(cur4.getColumnIndexOrThrow("costo_prod")));
										jsonCostoProd.put("subtotal_prod",           cur4.getDouble(cur4.getColumnIndexOrThrow("subtotal_prod")));
										jsonCostoProd.put("utilidad_prod",           cur4.getDouble(cur4.getColumnIndexOrThrow("utilidad_prod")));
										jsonCostoProd.put("id_sinc",                 cur4.getInt(cur4.getColumnIndexOrThrow("id_sinc")));
										jsonCostoProd.put("fecha_sinc",              cur4.getString(cur4.getColumnIndexOrThrow("fecha_sinc")));
										jsonCostos.put(jsonCostoProd);
									}
									cur4.close();
									jsonDetVenta.put("costos", jsonCostos);
									jsonDetalle.put(jsonDetVenta);
								}
								cur2.close();

								// Abonos
								JSONArray jsonAbonosVenta = new JSONArray();
								// Payments are nested under the order and matched by id_ped.
								Cursor cur5 = db.rawQuery("SELECT * FROM tab_detPedidosPagos WHERE id_ped = " + cursor.getInt(cursor.getColumnIndexOrThrow("id_ped")), null);
								while (cur5.moveToNext()) {
									JSONObject jsonAbonoVenta = new JSONObject();
									jsonAbonoVenta.put("id_detPedPago",        cur5.getInt(cur5.getColumnIndexOrThrow("id_detPedPago")));
									jsonAbonoVenta.put("id_lic",               cur5.getInt(cur5.getColumnIndexOrThrow("id_lic")));
									jsonAbonoVenta.put("id_sucursal",          cur5.getInt(cur5.getColumnIndexOrThrow("id_sucursal")));
									jsonAbonoVenta.put("id_ped",               cur5.getInt(cur5.getColumnIndexOrThrow("id_ped")));
									jsonAbonoVenta.put("folio_ped",            cur5.getString(cur5.getColumnIndexOrThrow("folio_ped")));
									jsonAbonoVenta.put("id_tpoPago",           cur5.getInt(cur5.getColumnIndexOrThrow("id_tpoPago")));
									jsonAbonoVenta.put("total_pago",           cur5.getDouble(cur5.getColumnIndexOrThrow("total_pago")));

									// Change amounts above 900000000 are sent as 0. For example,
									// 950000000 becomes 0 while 20.5 is sent as 20.5; the local
									// row is not changed.
									double cambioPago = cur5.getDouble(cur5.getColumnIndexOrThrow("cambio_pago"));
									if (cambioPago > 900000000) cambioPago = 0;
									jsonAbonoVenta.put("cambio_pago",          cambioPago);
									jsonAbonoVenta.put("porc_comision",        cur5.getDouble(cur5.getColumnIndexOrThrow("porc_comision")));
									jsonAbonoVenta.put("comision_tarjeta",     cur5.getDouble(cur5.getColumnIndexOrThrow("comision_tarjeta")));
									jsonAbonoVenta.put("ref_pago",             cur5.getString(cur5.getColumnIndexOrThrow("ref_pago")));
									jsonAbonoVenta.put("num_operacion_mit",    cur5.getString(cur5.getColumnIndexOrThrow("num_operacion_mit")));
									jsonAbonoVenta.put("autorizacion_mit",     cur5.getString(cur5.getColumnIndexOrThrow("autorizacion_mit")));
									jsonAbonoVenta.put("fecha_mit",            cur5.getString(cur5.getColumnIndexOrThrow("fecha_mit")));
									jsonAbonoVenta.put("hora_mit",             cur5.getString(cur5.getColumnIndexOrThrow("hora_mit")));
									jsonAbonoVenta.put("number_tarjeta_mit",   cur5.getString(cur5.getColumnIndexOrThrow("number_tarjeta_mit")));
									jsonAbonoVenta.put("cC_type_mit",          cur5.getString(cur5.getColumnIndexOrThrow("cC_type_mit")));
									jsonAbonoVenta.put("id_sinc",              cur5.getInt(cur5.getColumnIndexOrThrow("id_sinc")));
									jsonAbonoVenta.put("fecha_sinc",           cur5.getString(cur5.getColumnIndexOrThrow("fecha_sinc")));
									jsonAbonosVenta.put(jsonAbonoVenta);
								}
								cur5.close();

								// Abonos Midas
								JSONArray jsonAbonosMidas = new JSONArray();
								// tab_midas_pedidos rows for the order travel under pagos_midas
								// and are marked only at the end of the loop.
								Cursor cur6 = db.rawQuery("SELECT * FROM tab_midas_pedidos WHERE id_ped = " + cursor.getInt(cursor.getColumnIndexOrThrow("id_ped")), null);
								while (cur6.moveToNext()) {
									JSONObject jsonAbonoMidas = new JSONObject();
									jsonAbonoMidas.put("id_pay",                  cur6.getInt(cur6.getColumnIndexOrThrow("id_pay")));
									jsonAbonoMidas.put("id_ped",                  cur6.getInt(cur6.getColumnIndexOrThrow("id_ped")));
									jsonAbonoMidas.put("id_lic",                  cur6.getInt(cur6.getColumnIndexOrThrow("id_lic")));
									jsonAbonoMidas.put("id_sucursal",             cur6.getInt(cur6.getColumnIndexOrThrow("id_sucursal")));
									jsonAbonoMidas.put("id_tpopago",              cur6.getInt(cur6.getColumnIndexOrThrow("id_tpopago")));
									jsonAbonoMidas.put("fecha_trans",             cur6.getString(cur6.getColumnIndexOrThrow("fecha_trans")));
									jsonAbonoMidas.put("code_response",           cur6.getInt(cur6.getColumnIndexOrThrow("code_response")));
									jsonAbonoMidas.put("body_send",               cur6.getString(cur6.getColumnIndexOrThrow("body_send")));
									jsonAbonoMidas.put("body_request",            cur6.getString(cur6.getColumnIndexOrThrow("body_request")));
									jsonAbonoMidas.put("id_sinc",                 cur6.getInt(cur6.getColumnIndexOrThrow("id_sinc")));

									jsonAbonosMidas.put(jsonAbonoMidas);
								}
								cur6.close();
								jsonVenta.put("detalles", jsonDetalle);
								jsonVenta.put("pagos", jsonAbonosVenta);
								jsonVenta.put("pagos_midas", jsonAbonosMidas);

								jsonProductos.put(jsonVenta);
								sending++;
								// The id is recorded only after the whole order object was built,
								// so only complete orders are marked as sent.
								id_peds.add(cursor.getInt(cursor.getColumnIndexOrThrow("id_ped")));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						cursor.close();

						// Invoices, returns and credits go only in the batch where 50 or fewer
						// orders remain from offset. For example, with limit_pedidos 120 the
						// offsets are 0, 50 and 100, and only the third pass (20 left) includes
						// them. With no pending orders, 0 minus 0 satisfies the test on every
						// pass.
						if (limit_pedidos - offset <= 50) {
							// Facturas
							cursor = db.rawQuery("SELECT * FROM tab_facturas_repdom WHERE id_sinc <> 6", null);
							while (cursor.moveToNext()) {
								sending++;
								JSONObject jsonFactura = new JSONObject();
								jsonFactura.put("id_factura",         cursor.getInt(cursor.getColumnIndexOrThrow("id_factura")));
								jsonFactura.put("id_lic",             cursor.getInt(cursor.getColumnIndexOrThrow("id_lic")));
								jsonFactura.put("id_sucursal",        cursor.getInt(cursor.getColumnIndexOrThrow("id_sucursal")));
								jsonFactura.put("id_ped",             cursor.getInt(cursor.getColumnIndexOrThrow("id_ped")));
								jsonFactura.put("folio_ped",          cursor.getString(cursor.getColumnIndexOrThrow("folio_ped")));
								jsonFactura.put("nom_factura",        cursor.getString(cursor.getColumnIndexOrThrow("nom_factura")));
								jsonFactura.put("id_usu_factura",     cursor.getInt(cursor.getColumnIndexOrThrow("id_usu_factura")));
								jsonFactura.put("id_cfdi",            cursor.getInt(cursor.getColumnIndexOrThrow("id_cfdi")));
								jsonFactura.put("nom_tipocomprobante",cursor.getString(cursor.getColumnIndexOrThrow("nom_tipocomprobante")));
								jsonFactura.put("id_sinc",            cursor.getInt(cursor.getColumnIndexOrThrow("id_sinc")));
								jsonFactura.put("fecha_sinc",         cursor.getString(cursor.getColumnIndexOrThrow("fecha_sinc")));
								jsonFacturasRepDom.put(jsonFactura);
							}
							cursor.close();

							// Devoluciones
							cursor = db.rawQuery("SELECT * FROM tab_devoluciones WHERE id_sinc = 1", null);
							while (cursor.moveToNext()) {
								sending++;
								JSONObject jsonDevolucion = new JSONObject();
								jsonDevolucion.put("id_dev",           cursor.getInt(cursor.getColumnIndexOrThrow("id_dev")));
								jsonDevolucion.put("id_lic",           cursor.getInt(cursor.getColumnIndexOrThrow("id_lic")));
								jsonDevolucion.put("id_sucursal",      cursor.getInt(cursor.getColumnIndexOrThrow("id_sucursal")));
								jsonDevolucion.put("id_usu",           cursor.getInt(cursor.getColumnIndexOrThrow("id_usu")));
								jsonDevolucion.put("folio_dev",        cursor.getString(cursor.getColumnIndexOrThrow("folio_dev")));
								jsonDevolucion.put("fecha_dev",        cursor.getString(cursor.getColumnIndexOrThrow("fecha_dev")));
								jsonDevolucion.put("id_ped",           cursor.getInt(cursor.getColumnIndexOrThrow("id_ped")));
								jsonDevolucion.put("folio_ped",        cursor.getString(cursor.getColumnIndexOrThrow("folio_ped")));
								jsonDevolucion.put("ref_vale",         cursor.getString(cursor.getColumnIndexOrThrow("ref_vale")));
								jsonDevolucion.put("total_dev",        cursor.getDouble(cursor.getColumnIndexOrThrow("total_dev")));
								jsonDevolucion.put("importe_vale",     cursor.getDouble(cursor.getColumnIndexOrThrow("importe_vale")));
								jsonDevolucion.put("importe_efectivo", cursor.getDouble(cursor.getColumnIndexOrThrow("importe_efectivo")));
								jsonDevolucion.put("importe_tarjeta",  cursor.getDouble(cursor.getColumnIndexOrThrow("importe_tarjeta")));
								jsonDevolucion.put("utilidad_dev",     cursor.getDouble(cursor.getColumnIndexOrThrow("utilidad_dev")));
								jsonDevolucion.put("band_usado",       cursor.getString(cursor.getColumnIndexOrThrow("band_usado")));
								jsonDevolucion.put("id_ped_usado",     cursor.getInt(cursor.getColumnIndexOrThrow("id_ped_usado")));
								jsonDevolucion.put("folio_ped_usado",  cursor.getString(cursor.getColumnIndexOrThrow("folio_ped_usado")));
								jsonDevolucion.put("fecha_usado",      cursor.getString(cursor.getColumnIndexOrThrow("fecha_usado")));
								jsonDevolucion.put("id_sinc",          cursor.getInt(cursor.getColumnIndexOrThrow("id_sinc")));
								jsonDevolucion.put("fecha_sinc",       cursor.getString(cursor.getColumnIndexOrThrow("fecha_sinc")));

								// Detalle de la devolucion
								JSONArray jsonDetalleDevoluciones = new JSONArray();
								// Only detail lines of the return that are themselves pending are
								// nested.
								Cursor cur7 = db.rawQuery("SELECT * FROM tab_detDevoluciones WHERE id_sinc = 1 AND id_dev = " + cursor.getInt(cursor.getColumnIndexOrThrow("id_dev")), null);
								while (cur7.moveToNext()) {
									JSONObject jsonProdDevo = new JSONObject();
									jsonProdDevo.put("folio_dev",        cur7.getString(cur7.getColumnIndexOrThrow("folio_dev")));
									jsonProdDevo.put("fecha_dev",        cur7.getString(cur7.getColumnIndexOrThrow("fecha_dev")));
									jsonProdDevo.put("linea_ped",        cur7.getInt(cur7.getColumnIndexOrThrow("linea_ped")));
									jsonProdDevo.put("id_prod",          cur7.getInt(cur7.getColumnIndexOrThrow("id_prod")));
									jsonProdDevo.put("id_tpodev",        cur7.getInt(cur7.getColumnIndexOrThrow("id_tpodev")));
									jsonProdDevo.put("motivo_dev",       cur7.getString(cur7.getColumnIndexOrThrow("motivo_dev")));
									jsonProdDevo.put("cant_dev",         cur7.getDouble(cur7.getColumnIndexOrThrow("cant_dev")));
									jsonProdDevo.put("subtotal_dev",     cur7.getDouble(cur7.getColumnIndexOrThrow("subtotal_dev")));
									jsonProdDevo.put("iva_dev",          cur7.getDouble(cur7.getColumnIndexOrThrow("iva_dev")));
									jsonProdDevo.put("total_dev",        cur7.getDouble(cur7.getColumnIndexOrThrow("total_dev")));
									jsonProdDevo.put("utilidad_dev",     cur7.getDouble(cur7.getColumnIndexOrThrow("utilidad_dev")));
									jsonDetalleDevoluciones.put(jsonProdDevo);
								}
								cur7.close();
								jsonDevolucion.put("detalles", jsonDetalleDevoluciones);
								jsonDevoluciones.put(jsonDevolucion);
							}
							cursor.close();

							// Creditos
							cursor = db.rawQuery("SELECT * FROM tab_ctasxcobrar WHERE id_sinc = 1", null);

							while (cursor.moveToNext()) {
								sending++;
								JSONObject jsonCreditos = new JSONObject();
								jsonCreditos.put("id_ctaxcob",        cursor.getInt(cursor.getColumnIndexOrThrow("id_ctaxcob")));
								jsonCreditos.put("id_lic",            cursor.getInt(cursor.getColumnIndexOrThrow("id_lic")));
								jsonCreditos.put("id_sucursal",       cursor.getInt(cursor.getColumnIndexOrThrow("id_sucursal")));
								jsonCreditos.put("id_ped",            cursor.getInt(cursor.getColumnIndexOrThrow("id_ped")));
								jsonCreditos.put("folio_ped",         cursor.getString(cursor.getColumnIndexOrThrow("folio_ped")));
								jsonCreditos.put("id_usu",            cursor.getInt(cursor.getColumnIndexOrThrow("id_usu")));
								jsonCreditos.put("id_empv",           cursor.getInt(cursor.getColumnIndexOrThrow("id_empv")));
								jsonCreditos.put("fecha_ctaxcob",     cursor.getString(cursor.getColumnIndexOrThrow("fecha_ctaxcob")));
								jsonCreditos.put("fecha_vencimiento", cursor.getString(cursor.getColumnIndexOrThrow("fecha_vencimiento")));
								jsonCreditos.put("monto_original",    cursor.getDouble(cursor.getColumnIndexOrThrow("monto_original")));
								jsonCreditos.put("monto_deuda",       cursor.getDouble(cursor.getColumnIndexOrThrow("monto_deuda")));
								jsonCreditos.put("id_sinc",           cursor.getInt(cursor.getColumnIndexOrThrow("id_sinc")));
								jsonCreditos.put("fecha_sinc",        cursor.getString(cursor.getColumnIndexOrThrow("fecha_sinc")));

								// Pagos de creditos
								JSONArray jsonDetCreditosAbono = new JSONArray();
								Cursor cur8 = db.rawQuery("SELECT * FROM tab_detCtasXCobrar WHERE id_sinc = 1 AND id_ctaxcob = " + cursor.getInt(cursor.getColumnIndexOrThrow("id_ctaxcob")), null);
								while (cur8.moveToNext()) {
									JSONObject jsonAbono = new JSONObject();
									jsonAbono.put("id_detctasxcob",        cur8.getInt(cur8.getColumnIndexOrThrow("id_detctasxcob")));
									jsonAbono.put("id_lic",                cur8.getInt(cur8.getColumnIndexOrThrow("id_lic")));
									jsonAbono.put("id_sucursal",           cur8.getInt(cur8.getColumnIndexOrThrow("id_sucursal")));
									jsonAbono.put("id_ctaxcob",            cur8.getInt(cur8.getColumnIndexOrThrow("id_ctaxcob")));
									jsonAbono.put("id_ped",                cur8.getInt(cur8.getColumnIndexOrThrow("id_ped")));
									jsonAbono.put("folio_ped",             cur8.getString(cur8.getColumnIndexOrThrow("folio_ped")));
									jsonAbono.put("id_usu",                cur8.getInt(cur8.getColumnIndexOrThrow("id_usu")));
									jsonAbono.put("id_empv",               cur8.getInt(cur8.getColumnIndexOrThrow("id_empv")));
									jsonAbono.put("folio_abono",           cur8.getString(cur8.getColumnIndexOrThrow("folio_abono")));
									jsonAbono.put("fecha_abono",           cur8.getString(cur8.getColumnIndexOrThrow("fecha_abono")));
									jsonAbono.put("id_tpoPago",            cur8.getInt(cur8.getColumnIndexOrThrow("id_tpoPago")));
									jsonAbono.put("total_abono",           cur8.getDouble(cur8.getColumnIndexOrThrow("total_abono")));
									jsonAbono.put("cambio_pago",           cur8.getDouble(cur8.getColumnIndexOrThrow("cambio_pago")));
									jsonAbono.put("porc_comision",         cur8.getDouble(cur8.getColumnIndexOrThrow("porc_comision")));
									jsonAbono.put("comision_tarjeta",      cur8.getDouble(cur8.getColumnIndexOrThrow("comision_tarjeta")));
									jsonAbono.put("saldo_anterior",        cur8.getDouble(cur8.getColumnIndexOrThrow("saldo_anterior")));
									jsonAbono.put("saldo_actual",          cur8.getDouble(cur8.getColumnIndexOrThrow("saldo_actual")));
									jsonAbono.put("ref_pago",              cur8.getString(cur8.getColumnIndexOrThrow("ref_pago")));
									jsonAbono.put("num_operacion_mit",     cur8.getString(cur8.getColumnIndexOrThrow("num_operacion_mit")));
									jsonAbono.put("autorizacion_mit",      cur8.getString(cur8.getColumnIndexOrThrow("autorizacion_mit")));
									jsonAbono.put("fecha_mit",             cur8.getString(cur8.getColumnIndexOrThrow("fecha_mit")));
									jsonAbono.put("hora_mit",              cur8.getString(cur8.getColumnIndexOrThrow("hora_mit")));
									jsonAbono.put("number_tarjeta_mit",    cur8.getString(cur8.getColumnIndexOrThrow("number_tarjeta_mit")));
									jsonAbono.put("cC_type_mit",           cur8.getString(cur8.getColumnIndexOrThrow("cC_type_mit")));
									jsonAbono.put("id_sinc",               cur8.getInt(cur8.getColumnIndexOrThrow("id_sinc")));
									jsonAbono.put("fecha_sinc",            cur8.getString(cur8.getColumnIndexOrThrow("fecha_sinc")));
									jsonDetCreditosAbono.put(jsonAbono);
								}
								cur8.close();
								jsonCreditos.put("abonos", jsonDetCreditosAbono);
								jsonAbonos.put(jsonCreditos);
							}
							cursor.close();
						}

						// Cierres de dia
						cursor = db.rawQuery("SELECT * FROM tab_cierres WHERE id_sinc = 1", null);
						while (cursor.moveToNext()) {
							sending++;
							JSONObject jsonCierres2 = new JSONObject();
							jsonCierres2.put("id_cierre",                         cursor.getInt(cursor.getColumnIndexOrThrow("id_cierre")));
							jsonCierres2.put("id_lic",                            cursor.getInt(cursor.getColumnIndexOrThrow("id_lic")));
							jsonCierres2.put("id_sucursal",                       cursor.getInt(cursor.getColumnIndexOrThrow("id_sucursal")));
							jsonCierres2.put("id_usu",                            cursor.getInt(cursor.getColumnIndexOrThrow("id_usu")));
							jsonCierres2.put("folio_cierre",                      cursor.getString(cursor.getColumnIndexOrThrow("folio_cierre")));
							jsonCierres2.put("folio_ini_vta",                     cursor.getString(cursor.getColumnIndexOrThrow("folio_ini_vta")));
							jsonCierres2.put("folio_fin_vta",                     cursor.getString(cursor.getColumnIndexOrThrow("folio_fin_vta")));
							jsonCierres2.put("fecha_ini_cierre",                  cursor.getString(cursor.getColumnIndexOrThrow("fecha_ini_cierre")));
							jsonCierres2.put("fecha_fin_cierre",                  cursor.getString(cursor.getColumnIndexOrThrow("fecha_fin_cierre")));
							jsonCierres2.put("total_ventas",                      cursor.getInt(cursor.getColumnIndexOrThrow("total_ventas")));
							jsonCierres2.put("efectivo_vta",                      cursor.getDouble(cursor.getColumnIndexOrThrow("efectivo_vta")));
							jsonCierres2.put("cheque_vta",                        cursor.getDouble(cursor.getColumnIndexOrThrow("cheque_vta")));
							jsonCierres2.put("tarjeta_vta_debito",                cursor.getDouble(cursor.getColumnIndexOrThrow("tarjeta_vta_debito")));
							jsonCierres2.put("tarjeta_vta_credito",               cursor.getDouble(cursor.getColumnIndexOrThrow("tarjeta_vta_credito")));
							jsonCierres2.put("credito_vta",                       cursor.getDouble(cursor.getColumnIndexOrThrow("credito_vta")));
							jsonCierres2.put("vales_vta",                         cursor.getDouble(cursor.getColumnIndexOrThrow("vales_vta")));
							jsonCierres2.put("monedero_vta",                      cursor.getDouble(cursor.getColumnIndexOrThrow("monedero_vta")));
							jsonCierres2.put("subtotal_cierre",                   cursor.getDouble(cursor.getColumnIndexOrThrow("subtotal_cierre")));
							jsonCierres2.put("iva_cierre",                        cursor.getDouble(cursor.getColumnIndexOrThrow("iva_cierre")));
							jsonCierres2.put("ieps_cierre",                       cursor.getDouble(cursor.getColumnIndexOrThrow("ieps_cierre")));
							jsonCierres2.put("isr_cierre",                        cursor.getDouble(cursor.getColumnIndexOrThrow("isr_cierre")));
							jsonCierres2.put("total_cierre",                      cursor.getDouble(cursor.getColumnIndexOrThrow("total_cierre")));
							jsonCierres2.put("utilidad_cierre",                   cursor.getDouble(cursor.getColumnIndexOrThrow("utilidad_cierre")));
							jsonCierres2.put("folio_ini_abono",                   cursor.getString(cursor.getColumnIndexOrThrow("folio_ini_abono")));
							jsonCierres2.put("folio_fin_abono",                   cursor.getString(cursor.getColumnIndexOrThrow("folio_fin_abono")));
							jsonCierres2.put("total_abonos",                      cursor.getInt(cursor.getColumnIndexOrThrow("total_abonos")));
							jsonCierres2.put("efectivo_abono",                    cursor.getDouble(cursor.getColumnIndexOrThrow("efectivo_abono")));
							jsonCierres2.put("cheque_abono",                      cursor.getDouble(cursor.getColumnIndexOrThrow("cheque_abono")));
							jsonCierres2.put("tarjeta_abono_debito",              cursor.getDouble(cursor.getColumnIndexOrThrow("tarjeta_abono_debito")));
							jsonCierres2.put("tarjeta_abono_credito",             cursor.getDouble(cursor.getColumnIndexOrThrow("tarjeta_abono_credito")));
							jsonCierres2.put("vale_abono",                        cursor.getDouble(cursor.getColumnIndexOrThrow("vale_abono")));
							jsonCierres2.put("folio_ini_dev",                     cursor.getString(cursor.getColumnIndexOrThrow("folio_ini_dev")));
							jsonCierres2.put("folio_fin_dev",                     cursor.getString(cursor.getColumnIndexOrThrow("folio_fin_dev")));
							jsonCierres2.put("total_devoluciones",                cursor.getInt(cursor.getColumnIndexOrThrow("total_devoluciones")));
							jsonCierres2.put("total_efectivo_dev",                cursor.getDouble(cursor.getColumnIndexOrThrow("total_efectivo_dev")));
							jsonCierres2.put("total_tarjeta_dev",                 cursor.getDouble(cursor.getColumnIndexOrThrow("total_tarjeta_dev")));
							jsonCierres2.put("total_vales_dev",                   cursor.getDouble(cursor.getColumnIndexOrThrow("total_vales_dev")));
							jsonCierres2.put("folio_ini_caja",                    cursor.getString(cursor.getColumnIndexOrThrow("folio_ini_caja")));
							jsonCierres2.put("folio_fin_caja",                    cursor.getString(cursor.getColumnIndexOrThrow("folio_fin_caja")));
							jsonCierres2.put("total_mov_cajas",                   cursor.getInt(cursor.getColumnIndexOrThrow("total_mov_cajas")));
							jsonCierres2.put("entradas_caja",                     cursor.getDouble(cursor.getColumnIndexOrThrow("entradas_caja")));
							jsonCierres2.put("salidas_caja",                      cursor.getDouble(cursor.getColumnIndexOrThrow("salidas_caja")));
							jsonCierres2.put("efectivo_caja",                     cursor.getDouble(cursor.getColumnIndexOrThrow("efectivo_caja")));
							jsonCierres2.put("folio_ini_ent",                     cursor.getString(cursor.getColumnIndexOrThrow("folio_ini_ent")));
							jsonCierres2.put("folio_fin_ent",                     cursor.getString(cursor.getColumnIndexOrThrow("folio_fin_ent")));
							jsonCierres2.put("total_ent",                         cursor.getInt(cursor.getColumnIndexOrThrow("total_ent")));
							jsonCierres2.put("monedero_ent",                      cursor.getDouble(cursor.getColumnIndexOrThrow("monedero_ent")));
							jsonCierres2.put("total_ecommerce",                   cursor.getInt(cursor.getColumnIndexOrThrow("total_ecommerce")));
							jsonCierres2.put("efectivo_ecommerce",                cursor.getDouble(cursor.getColumnIndexOrThrow("efectivo_ecommerce")));
							jsonCierres2.put("cheque_ecommerce",                  cursor.getDouble(cursor.getColumnIndexOrThrow("cheque_ecommerce")));
							jsonCierres2.put("tarjeta_ecommerce_debito",          cursor.getDouble(cursor.getColumnIndexOrThrow("tarjeta_ecommerce_debito")));
							jsonCierres2.put("tarjeta_ecommerce_credito",         cursor.getDouble(cursor.getColumnIndexOrThrow("tarjeta_ecommerce_credito")));
							jsonCierres2.put("credito_ecommerce",                 cursor.getDouble(cursor.getColumnIndexOrThrow("credito_ecommerce")));
							jsonCierres2.put("vales_ecommerce",                   cursor.getDouble(cursor.getColumnIndexOrThrow("vales_ecommerce")));
							jsonCierres2.put("monedero_ecommerce",                cursor.getDouble(cursor.getColumnIndexOrThrow("monedero_ecommerce")));
							jsonCierres2.put("total_comision_tarjeta_debito",     cursor.getDouble(cursor.getColumnIndexOrThrow("total_comision_tarjeta_debito")));
							jsonCierres2.put("total_comision_tarjeta_credito",    cursor.getDouble(cursor.getColumnIndexOrThrow("total_comision_tarjeta_credito")));
							jsonCierres2.put("id_sinc",                           cursor.getInt(cursor.getColumnIndexOrThrow("id_sinc")));
							jsonCierres2.put("fecha_sinc",                        cursor.getString(cursor.getColumnIndexOrThrow("fecha_sinc")));
							jsonCierres.put(jsonCierres2);
						}
						cursor.close();

						// Asistencias
						cursor = db.rawQuery("SELECT * FROM tab_asistencias WHERE id_sinc = 1", null);
						while (cursor.moveToNext()) {
							sending++;
							JSONObject jsonAsistencia = new JSONObject();
							jsonAsistencia.put("id_asistencia", cursor.getInt(cursor.getColumnIndexOrThrow("id_asistencia")));
							jsonAsistencia.put("id_lic",        cursor.getInt(cursor.getColumnIndexOrThrow("id_lic")));
							jsonAsistencia.put("id_sucursal",   cursor.getInt(cursor.getColumnIndexOrThrow("id_sucursal")));
							jsonAsistencia.put("id_usu",        cursor.getInt(cursor.getColumnIndexOrThrow("id_usu")));
							jsonAsistencia.put("fecha_entrada", cursor.getString(cursor.getColumnIndexOrThrow("fecha_entrada")));
							jsonAsistencia.put("fecha_salida",  cursor.getString(cursor.getColumnIndexOrThrow("fecha_salida")));
							jsonAsistencia.put("id_sinc",       cursor.getInt(cursor.getColumnIndexOrThrow("id_sinc")));
							jsonAsistencia.put("fecha_sinc",    cursor.getString(cursor.getColumnIndexOrThrow("fecha_sinc")));
							jsonAsistencias.put(jsonAsistencia);
						}
						cursor.close();

						// Configuraciones
						cursor = db.rawQuery("SELECT id_config, max_folio_ped, max_folio_abono, max_folio_dev, max_folio_caja, max_folio_cierre, usb_config, usb_rollo, usb_modelo, bt1_config, bt1_mac, bt1_rollo, bt2_config, bt2_mac, bt2_rollo, impresora_default, bascula_name, bascula_identifier, bascula_interfaceType, bascula_type, bascula_marca FROM tab_config WHERE id_sinc = 1", null);
						while (cursor.moveToNext()) {
							sending++;
							JSONObject jsonConf = new JSONObject();
							jsonConf.put("id_config",             cursor.getInt(cursor.getColumnIndexOrThrow("id_config")));
							jsonConf.put("max_folio_ped",         cursor.getInt(cursor.getColumnIndexOrThrow("max_folio_ped")));
							jsonConf.put("max_folio_abono",       cursor.getInt(cursor.getColumnIndexOrThrow("max_folio_abono")));
							jsonConf.put("max_folio_dev",         cursor.getInt(cursor.getColumnIndexOrThrow("max_folio_dev")));
							jsonConf.put("max_folio_caja",        cursor.getInt(cursor.getColumnIndexOrThrow("max_folio_caja")));
							jsonConf.put("max_folio_cierre",      cursor.getInt(cursor.getColumnIndexOrThrow("max_folio_cierre")));
							jsonConf.put("usb_config",            cursor.getString(cursor.getColumnIndexOrThrow("usb_config")));
							jsonConf.put("usb_rollo",             cursor.getString(cursor.getColumnIndexOrThrow("usb_rollo")));
							jsonConf.put("usb_modelo",            cursor.getString(cursor.getColumnIndexOrThrow("usb_modelo")));
							jsonConf.put("bt1_config",            cursor.getString(cursor.getColumnIndexOrThrow("bt1_config")));
							jsonConf.put("bt1_mac",               cursor.getString(cursor.getColumnIndexOrThrow("bt1_mac")));
							jsonConf.put("bt1_rollo",             cursor.getString(cursor.getColumnIndexOrThrow("bt1_rollo")));
							jsonConf.put("bt2_config",            cursor.getString(cursor.getColumnIndexOrThrow("bt2_config")));
							jsonConf.put("bt2_mac",               cursor.getString(cursor.getColumnIndexOrThrow("bt2_mac")));
							jsonConf.put("bt2_rollo",             cursor.getString(cursor.getColumnIndexOrThrow("bt2_rollo")));
							jsonConf.put("impresora_default",     cursor.getString(cursor.getColumnIndexOrThrow("impresora_default")));
							jsonConf.put("bascula_name",          cursor.getString(cursor.getColumnIndexOrThrow("bascula_name")));
							jsonConf.put("bascula_identifier",    cursor.getString(cursor.getColumnIndexOrThrow("bascula_identifier")));
							jsonConf.put("bascula_interfaceType", cursor.getString(cursor.getColumnIndexOrThrow("bascula_interfaceType")));
							jsonConf.put("bascula_type",          cursor.getString(cursor.getColumnIndexOrThrow("bascula_type")));
							jsonConf.put("bascula_marca",         cursor.getString(cursor.getColumnIndexOrThrow("bascula_marca")));
							jsonConfig.put(jsonConf);
						}
						cursor.close();

						// Movimientos de Caja
						cursor = db.rawQuery("SELECT * FROM tab_mov_caja WHERE id_sinc = 1", null);
						while (cursor.moveToNext()) {
							sending++;
							JSONObject jsonConfigura = new JSONObject();
							jsonConfigura.put("id_mov",          cursor.getInt(cursor.getColumnIndexOrThrow("id_mov")));
							jsonConfigura.put("id_lic",          cursor.getInt(cursor.getColumnIndexOrThrow("id_lic")));
							jsonConfigura.put("id_sucursal",     cursor.getInt(cursor.getColumnIndexOrThrow("id_sucursal")));
							jsonConfigura.put("folio_caja",      cursor.getString(cursor.getColumnIndexOrThrow("folio_caja")));
							jsonConfigura.put("fecha_mov",       cursor.getString(cursor.getColumnIndexOrThrow("fecha_mov")));
							jsonConfigura.put("id_usu",          cursor.getInt(cursor.getColumnIndexOrThrow("id_usu")));
							jsonConfigura.put("cant_mov",        cursor.getDouble(cursor.getColumnIndexOrThrow("cant_mov")));
							jsonConfigura.put("tipo_mov",        cursor.getString(cursor.getColumnIndexOrThrow("tipo_mov")));
							jsonConfigura.put("descripcion_mov", cursor.getString(cursor.getColumnIndexOrThrow("descripcion_mov")));
							jsonConfigura.put("id_sinc",         cursor.getInt(cursor.getColumnIndexOrThrow("id_sinc")));
							jsonConfigura.put("fecha_sinc",      cursor.getString(cursor.getColumnIndexOrThrow("fecha_sinc")));
							jsonMovCaja.put(jsonConfigura);
						}
						cursor.close();

						// Cambios de precios
						cursor = db.rawQuery("SELECT * FROM tab_productos WHERE id_sinc = 3", null);
						while (cursor.moveToNext()) {
							sending++;
							JSONObject jsonProdConfig = new JSONObject();
							jsonProdConfig.put("id_prod",       cursor.getInt(cursor.getColumnIndexOrThrow("id_prod")));
							jsonProdConfig.put("precio_unit1",  cursor.getDouble(cursor.getColumnIndexOrThrow("precio_unit1")));
							jsonProdConfig.put("precio_unit2",  cursor.getDouble(cursor.getColumnIndexOrThrow("precio_unit2")));
							jsonProdConfig.put("precio_unit3",  cursor.getDouble(cursor.getColumnIndexOrThrow("precio_unit3")));
							jsonUpdatePrecios.put(jsonProdConfig);
						}
						cursor.close();

						// A pass that finds nothing ends the loop. The order children, which
						// travel nested in their orders and are not marked one by one, are then
						// marked in bulk, and products still at 3 are set back to 1. If nothing
						// was pending at all, no upload request is made.
						if (sending == 0) {
							db.execSQL("UPDATE tab_detPedidos SET id_sinc = 6 WHERE id_sinc = 1");
							db.execSQL("UPDATE tab_detPedidosMods SET id_sinc = 6 WHERE id_sinc = 1");
							db.execSQL("UPDATE tab_detPedidosCostos SET id_sinc = 6 WHERE id_sinc = 1");
							db.execSQL("UPDATE tab_detPedidosPagos SET id_sinc = 6 WHERE id_sinc = 1");
							db.execSQL("UPDATE tab_midas_pedidos SET id_sinc = 6 WHERE id_sinc = 1");
							db.execSQL("UPDATE tab_productos SET id_sinc = 1 WHERE id_sinc = 3");
							break;
						}

						// One payload per pass; every key is present even when its array is empty.
						JSONObject json = new JSONObject();
						json.put("clientes", jsonClientes);
						json.put("pedidos", jsonProductos);
						json.put("creditos", jsonAbonos);
						json.put("devoluciones", jsonDevoluciones);
						json.put("cierres", jsonCierres);
						json.put("asistencias", jsonAsistencias);
						json.put("configs", jsonConfig);
						json.put("movs_caja", jsonMovCaja);
						json.put("facturas_rep", jsonFacturasRepDom);
						json.put("update_precios", jsonUpdatePrecios);
						String update = json.toString();

						// For example, with limit_pedidos 120, offset 50 and 50 orders in this
						// pass, enviados is 100 and the text reads "100 of 120". Once it reaches
						// 120 the generic sending text is shown. The cap stops the count going
						// past the total.
						if (limit_pedidos > 0) {
							enviados = offset + id_peds.size();
							if (enviados > limit_pedidos) enviados = limit_pedidos;
							if (enviados != limit_pedidos) {
								publishProgress(context.getString(R.string.enviando_pedidos) + " " + enviados + " " + context.getString(R.string.de) + " " + limit_pedidos);
							} else {
								publishProgress(context.getString(R.string.enviando_informacion));
							}
						} else {
							publishProgress(context.getString(R.string.enviando_informacion));
							// With no pending orders, enviados stays at offset, so the offset does
							// not move between passes.
							enviados = offset;
						}

						UpdateRecord model = new UpdateRecord();
						model.session_id    = syncro.session_id;
						model.name_database = syncro.name_database;
						model.json = update;

						// All marking happens after this call, so a failed upload leaves this
						// batch pending for the next run. Batches already accepted stay marked.
						Response<Success> send_update = service.update_records(model.session_id, model.name_database, model.json).execute();
						if (!send_update.isSuccessful()) {
							error_message = send_update.message();
							return false;
						}

						if (id_peds.size() > 0) {
							// Builds ",3,8,11", then drops the leading comma to get "3,8,11" for
							// the IN list.
							StringBuilder s = new StringBuilder();
							for (int value : id_peds) {
								s.append(",").append(value);
							}
							s = new StringBuilder(s.substring(1));
							db.execSQL("UPDATE tab_pedidos SET id_sinc = 6 WHERE id_ped in(" + s + ")");
						}

						if (id_empvs.size() > 0) {
							StringBuilder id_empv = new StringBuilder();
							for (int value : id_empvs) {
								id_empv.append(",").append(value);
							}
							id_empv = new StringBuilder(id_empv.substring(1));

							db.execSQL("UPDATE tab_empv SET id_sinc = 6 WHERE id_empv in(" + id_empv + ")");
						}

						// Same test as when the batch was built, so these tables are marked only
						// on the pass that actually carried them.
						if (limit_pedidos - offset <= 50) {
							db.execSQL("UPDATE tab_facturas_repdom SET id_sinc = 6 WHERE id_sinc = 1");
							db.execSQL("UPDATE tab_ctasxcobrar SET id_sinc = 6 WHERE id_sinc = 1");
							db.execSQL("UPDATE tab_detCtasXCobrar SET id_sinc = 6 WHERE id_sinc = 1");
							db.execSQL("UPDATE tab_devoluciones SET id_sinc = 6 WHERE id_sinc = 1");
							db.execSQL("UPDATE tab_detDevoluciones SET id_sinc = 6 WHERE id_sinc = 1");
						}

						// Marked after every accepted upload, since each pass sends all of these
						// that are pending.
						db.execSQL("UPDATE tab_cierres SET id_sinc = 6 WHERE id_sinc = 1");
						db.execSQL("UPDATE tab_asistencias SET id_sinc = 6 WHERE id_sinc = 1");
						db.execSQL("UPDATE tab_mov_caja SET id_sinc = 6 WHERE id_sinc = 1");
						db.execSQL("UPDATE tab_config SET id_sinc = 6 WHERE id_sinc = 1");
						db.execSQL("UPDATE tab_productos SET id_sinc = 1 WHERE id_sinc = 3");
					}
				}

				// Download phase: the schema reply lists each table to fetch together with its row
				// total.
				publishProgress(context.getString(R.string.validando_informacion));
				tablet.sp.net.retrofit.restmodel.model.GetSchema model = new tablet.sp.net.retrofit.restmodel.model.GetSchema();
				model.session_id = syncro.session_id;
				model.name_database = syncro.name_database;

				Response<GetSchema> getSchema = service.get_schema(model.session_id, model.name_database).execute();
				if (!getSchema.isSuccessful()) {
					error_message = getSchema.message();
					return false;
				}

				GetSchema dbTables = getSchema.body();

				// Each table is fetched in pages. insertTable returns a key that is passed back as
				// last_record for the next page, starting from "".
				for (GetSchema.Msg mRecordSchema : dbTables.tablas) {
					String last_record = "";
					int descargados = 0;
					// Se descarga la tabla por paginas de top_records registros
					while (true) {
						String table_name = syncroDB.getName(mRecordSchema.tabla);
						publishProgress(context.getString(R.string.descargando_, table_name));
						Log.w("TSP", "Descargando " + mRecordSchema.tabla);
						System.gc();

						GetRecord records = new GetRecord();
						records.session_id = syncro.session_id;
						records.name_database = syncro.name_database;
						records.table = mRecordSchema.tabla;

						Response<GetRecords> getRecords = service.get_records(records.session_id, records.name_database, records.table, syncro.top_records, last_record).execute();
						if (!getRecords.isSuccessful()) {
							error_message = getRecords.message();
							return false;
						}

						GetRecords mResponse = getRecords.body();
						publishProgress(context.getString(R.string.insertando_, table_name));
						last_record = syncroDB.insertTable(db, mRecordSchema.tabla, mResponse.record);
						// The count grows by top_records per request, not by rows received. For
						// example, with top_records 500 and totales 1200, requests are made at
						// 500, 1000 and 1500, so three pages are fetched. A total of 0 still makes
						// one request, because the test comes after it.
						descargados += syncro.top_records;
						// A non-empty error_message stops the download before the next page.
						if (error_message.length() > 0) return false;
						if (descargados >= mRecordSchema.totales) break;
					}
				}

				Log.w("TSP", "Verificando Cierres");

				// With no local closings, the last closings of this license are fetched with a
				// server-side query. Its TOP clause limits the result to 10, returned in ascending
				// id order.
				cursor = db.rawQuery("SELECT id_cierre FROM tab_cierres", null);
				if (cursor.getCount() == 0) {
					cursor.close();

					GetRecord records = new GetRecord();
					records.session_id = syncro.session_id;
					records.name_database = syncro.name_database;
					records.table = "SELECT * FROM tab_cierres WHERE id_cierre IN(SELECT TOP 10 id_cierre FROM tab_cierres WHERE id_lic = " + this.id_lic + " ORDER BY id_cierre DESC) ORDER BY id_cierre";

					Response<GetRecords> getRecords = service.get_query(records.session_id, records.name_database, records.table).execute();
					if (!getRecords.isSuccessful()) {
						error_message = getRecords.message();
						return false;
					}

					GetRecords mResponse = getRecords.body();
					publishProgress(context.getString(R.string.insertando_, context.getString(R.string.cierre_de_caja)));
					syncroDB.insertTable(db, "tab_cierres", mResponse.record);
					if (error_message.length() > 0)
						return false;
				} else {
					cursor.close();
				}

				// headers carries over between iterations, so an entry whose id matches no case
				// reuses the previous folder name ("" if it is the first one).
				int count = 0;
				String headers = "";

				// Descargando imagenes
				/* El id 1 es para logotipo
				 * El id 2 es para usuarios
				 * El id 3 son para paquetes
				 * El id 4 es para productos
				 * El id 5 es para modificadores
				 */
				while (count < syncroDB.images.size()) {
					// count is incremented first, so count - 1 indexes the current entry, and the
					// text shows "1 of n" through "n of n".
					publishProgress(context.getString(R.string.descargando_imagenes, ++count, syncroDB.images.size()));

					switch (syncroDB.images.get(count - 1).id) {
						case Constants.IMAGE_CONFIG:
							headers = "logo";
							break;
						case Constants.IMAGE_USUARIO:
							headers = "users";
							break;
						case Constants.IMAGE_PAQUETE:
							headers = "packages";
							break;
						case Constants.IMAGE_PRODUCTO:
							headers = "products";
							break;
						case Constants.IMAGE_MODIFICADOR:
							headers = "modifiers";
							break;
						default:
							break;
					}

					try {
						final String name_imagen = syncroDB.images.get(count - 1).name;
						// Any existing file with that name is deleted before the new copy is
						// fetched.
						if (BitmapUtils.getImageFile(name_imagen).exists()) {
							if (BitmapUtils.getImageFile(name_imagen).delete()) {
								Log.w("TAG", "Borrando Imagen");
							}
						}

						// Picasso's get() blocks until the bitmap loads, which is allowed on this
						// worker thread. Any failure is caught per image, so a missing image does
						// not fail the sync.
						Bitmap imageBitmap = Picasso.with(context)
								.load("http://images.example/TabletSPoint/assets/apps/" + syncro.name_database + "/" + headers + "/" + name_imagen)
								.get();

						// The logo is saved through its own helper; the other folders share
						// saveBitmapImage.
						if (headers.equals("logo")) {
							BitmapUtils.saveBitmapImageLogo(imageBitmap, name_imagen);
						} else {
							BitmapUtils.saveBitmapImage(imageBitmap, name_imagen);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// After the download, rows with id_sinc = 5 are deleted from each table the schema
				// listed. Each table is wrapped on its own, so one failing delete does not stop
				// the others or the sync.
				for (int i = 0; i < dbTables.tablas.size(); i++) {
					try {
						db.execSQL("DELETE FROM " + quoteIdentifier(dbTables.tablas.get(i).tabla) + " WHERE id_sinc = 5");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Clients still marked 1 after the upload loop are marked 6 here.
				db.execSQL("UPDATE tab_empv SET id_sinc = 6 WHERE id_sinc = 1");

				// Closing the session sends the push token, the device id used at open and the
				// device's manufacturer, model and product names.
				publishProgress(context.getString(R.string.cerrando_sesion));
				CloseSession close_session = new CloseSession();
				close_session.session_id    = syncro.session_id;
				close_session.name_database = syncro.name_database;
				close_session.token_app     = App.getToken();
				close_session.seriepda_app  = open_session.seriepda_app;
				close_session.manufactura   = Build.MANUFACTURER;
				close_session.modelo        = Build.MODEL;
				close_session.producto      = Build.PRODUCT;
				close_session.id_lic        = this.id_lic;

				Response<ResponseCloseSession> response1 = service.close_session(close_session.session_id,
						close_session.name_database,
						close_session.token_app,
						close_session.seriepda_app,
						close_session.manufactura,
						close_session.modelo,
						close_session.producto,
						close_session.id_lic).execute();

				if (!response1.isSuccessful()) {
					error_message = response1.message();
					return false;
				}

				// As with opening, a body code other than 200 fails the job with the server's msg.
				if (response1.body().code != 200) {
					error_message = response1.body().msg;
					return false;
				}

				// Final row 1 of tab_sincro holds the license counts returned by close_session and
				// id_sinc 1, replacing the provisional 5 written at session start.
				String insert = "INSERT OR REPLACE INTO tab_sincro(id_sincro, num_licencias_en_sucursal, total_licencias, id_sinc, fecha_update_emida, fecha_sinc) VALUES(1, " + response1.body().num_licencias_sucursal + ", " + response1.body().total_licencias + ", 1, '" + FechaManager.getdate() + "', '" + FechaManager.getdate() + "')";
				db.execSQL(insert);
			}
		}  catch (UnknownHostException upk) {
			error_message = context.getString(R.string.la_aplicacion_requiere_conexion_a_internet);
			return false;
		} catch (SocketTimeoutException upk) {
			error_message = context.getString(R.string.revisa_tu_conexion_de_internet_el_tiempo_de_espera_a_finalizado);
			return false;
		} catch (Exception e1) {
            // getMessage() can return null; onPostExecute then shows no error dialog because every
            // dialog checks for null.
            error_message = e1.getMessage();
			return false;
		}
		// Reached only after the branch for the job kind finishes without an early return.
		return true;
	}

	/**
	 * Wraps a table name in double quotes and doubles any embedded quote, so my"t becomes "my""t"
	 * and is read as one identifier.
	 */
	private static String quoteIdentifier(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}
}
