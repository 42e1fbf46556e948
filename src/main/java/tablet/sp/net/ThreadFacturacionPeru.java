package tablet.sp.net;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import tablet.sp.R;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.facturacion.Dialog_Facturacion_Peru;
import tablet.sp.facturacion.Dialog_Facturacion_Peru_Cancelacion;
import tablet.sp.frag.admin.reportes.Facturacion;
import tablet.sp.frag.venta.Consulta_Ticket;
import tablet.sp.frag.venta.venta.Cobrar;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Envia a la ruta de facturacion de tab_config (Peru, SUNAT) el comprobante en texto
 * "clave|valor|" o su anulacion (operacion 3), con el token configurado, y guarda el resultado
 * en tab_facturas_peru.
 */
public class ThreadFacturacionPeru extends AsyncTask<Void, String, Boolean> {

	public static final int ANULACION = 3;

	private final Fragment context;
	private Dialog_Facturacion_Peru dialog;
	private Dialog_Facturacion_Peru_Cancelacion dialogCancelacion;
	private final int id_lic;
	private final String folio;
	private final String txt;
	private int pantalla;
	private int id_ped;
	private String tipo_doc, serie, correlativo, total, rfc;
	private int operacion;
	private String motivo;
	private LoadingDialog mLoadingDialog;
	private String error_message;

	public ThreadFacturacionPeru(Fragment context, Dialog_Facturacion_Peru dialog, int id_lic, String folio, String txt, int pantalla,
								 int id_ped, String tipo_doc, String serie, String correlativo, String total, String rfc) {
		this.context = context;
		this.dialog = dialog;
		this.id_lic = id_lic;
		this.folio = folio;
		this.txt = txt;
		this.pantalla = pantalla;
		this.id_ped = id_ped;
		this.tipo_doc = tipo_doc;
		this.serie = serie;
		this.correlativo = correlativo;
		this.total = total;
		this.rfc = rfc;
		this.operacion = 1;
	}

	public ThreadFacturacionPeru(Fragment context, Dialog_Facturacion_Peru_Cancelacion dialog, int id_lic, String folio, int operacion,
								 String motivo, String datosFactura) {
		this.context = context;
		this.dialogCancelacion = dialog;
		this.id_lic = id_lic;
		this.folio = folio;
		this.operacion = operacion;
		this.motivo = motivo;
		this.txt = datosFactura;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mLoadingDialog = new LoadingDialog(context.getActivity());
		mLoadingDialog.setText(context.getString(R.string.procesando_facturacion));
		mLoadingDialog.show();
		error_message = "";
	}

	@Override
	protected Boolean doInBackground(Void... voids) {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		try {
			String ruta = "", token = "";
			Cursor c = db.rawQuery("SELECT facturacion_ruta, facturacion_token FROM tab_config", null);
			if (c.moveToFirst()) {
				ruta = c.isNull(0) ? "" : c.getString(0);
				token = c.isNull(1) ? "" : c.getString(1);
			}
			c.close();
			if (ruta.trim().isEmpty()) {
				error_message = context.getString(R.string.se_requiere_conexion_a_internet_para_realizar_esta_accion);
				return false;
			}

			String respuesta = ThreadFacturacion.post(ruta.trim(), "text/plain", "Token token=\"" + token + "\"", txt);
			JSONObject json = new JSONObject(respuesta);
			if (json.has("errors")) {
				error_message = json.optString("errors");
				return false;
			}

			if (operacion == ANULACION) {
				db.execSQL("UPDATE tab_facturas_peru SET band_cancelacion = 's', motivo_cancelacion = ?, id_sinc = 1 WHERE folio_ped = ? AND id_lic = ?",
						new Object[]{motivo, folio, id_lic});
				db.execSQL("UPDATE tab_pedidos SET band_facturado = 'n', id_sinc = 1 WHERE folio_ped = ? AND id_lic = ?", new Object[]{folio, id_lic});
				return true;
			}

			int id_factura = DBUtils.ObtenerMaxID(db, "tab_facturas_peru", "id_factura");
			SQLiteStatement st = db.compileStatement("INSERT OR REPLACE INTO tab_facturas_peru(id_factura, id_lic, id_sucursal, id_ped, folio_ped, tipo, serie, "
					+ "folio_factura, ruc_dni, txt_enviado, respuesta, fecha_emision, total_factura, band_cancelacion, motivo_cancelacion, id_sinc, fecha_sinc) "
					+ "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			st.bindLong(1, id_factura);
			st.bindLong(2, id_lic);
			st.bindLong(3, SessionManager.getInstance().getIdSucursal());
			st.bindLong(4, id_ped);
			st.bindString(5, folio);
			st.bindString(6, tipo_doc);
			st.bindString(7, serie);
			st.bindString(8, correlativo);
			st.bindString(9, rfc);
			st.bindString(10, txt);
			st.bindString(11, respuesta);
			st.bindString(12, FechaManager.getdate());
			st.bindDouble(13, parse(total));
			st.bindString(14, "n");
			st.bindString(15, "");
			st.bindLong(16, 1);
			st.bindString(17, FechaManager.getdate());
			st.executeInsert();
			st.close();

			String columna = tipo_doc.equalsIgnoreCase(context.getString(R.string.factura_electronica))
					? "facturacion_correlativo_factura" : "facturacion_correlativo_boleta";
			db.execSQL("UPDATE tab_config SET " + columna + " = ?, id_sinc = 1", new Object[]{(long) parse(correlativo) + 1});
			// folio es el del pedido, o desde el reporte de facturacion los folios de sus pedidos marcados.
			for (String f : folio.split(","))
				db.execSQL("UPDATE tab_pedidos SET band_facturado = 's', id_sinc = 1 WHERE folio_ped = ? AND id_lic = ?", new Object[]{f, id_lic});
			return true;
		} catch (Exception e) {
			error_message = e.getMessage();
			return false;
		}
	}

	private static double parse(String s) {
		try {
			return Double.parseDouble(s.replace(",", "").trim());
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		mLoadingDialog.dismiss();
		DatabaseManager.getInstance().closeDatabase();
		if (!result) {
			new SweetAlertDialog(context.getActivity(), SweetAlertDialog.ERROR_TYPE)
					.setTitleText(error_message).show();
			return;
		}
		if (dialog != null) dialog.dialog.dismiss();
		if (dialogCancelacion != null) dialogCancelacion.dialog.dismiss();
		new SweetAlertDialog(context.getActivity(), SweetAlertDialog.SUCCESS_TYPE)
				.setTitleText(context.getString(R.string.el_documento_se_timbro_exitosamente))
				.setConfirmText(context.getString(R.string.continuar))
				.setConfirmClickListener(sDialog -> {
					sDialog.dismissWithAnimation();
					if (context instanceof Consulta_Ticket) {
						((Consulta_Ticket) context).executeBuscarTicket();
					} else if (context instanceof Cobrar && operacion != ANULACION) {
						((Cobrar) context).setUpdateTicket();
					} else if (context instanceof Facturacion) {
						((Facturacion) context).setBuscar();
					}
				})
				.show();
	}
}
