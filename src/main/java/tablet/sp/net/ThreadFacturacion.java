package tablet.sp.net;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import tablet.sp.R;
import tablet.sp.db.DatabaseManager;
import tablet.sp.facturacion.Dialog_Facturacion;
import tablet.sp.frag.admin.reportes.Facturacion;
import tablet.sp.frag.venta.Consulta_Ticket;
import tablet.sp.frag.venta.venta.Cobrar;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Envia el CFDI (Mexico) al servicio de timbrado del ambiente elegido (PRODUCCION o QA), cuya
 * direccion viene de la propiedad del sistema "tsp.cfdi.url.produccion" o "tsp.cfdi.url.qa".
 * proveedor 1 manda el serial del cliente (B1soft); proveedor 2 el token, el correo y el RFC
 * emisor. Al timbrarse, los pedidos del folio quedan facturados.
 */
public class ThreadFacturacion extends AsyncTask<Void, String, Boolean> {

	private final Fragment context;
	private final Dialog_Facturacion dialog;
	private final int id_lic;
	private final String folio;
	private final String xml;
	private final String serial_token;
	private final String id;
	private final int tipo;
	private final int proveedor;
	private final String email;
	private final String rfcEmisor;
	private LoadingDialog mLoadingDialog;
	private String error_message;
	private String uuid;

	public ThreadFacturacion(Fragment context, Dialog_Facturacion dialog, int id_lic, String folio, String xml, String serial_token,
							 String id, int tipo, int proveedor, String email, String rfcEmisor) {
		this.context = context;
		this.dialog = dialog;
		this.id_lic = id_lic;
		this.folio = folio;
		this.xml = xml;
		this.serial_token = serial_token;
		this.id = id;
		this.tipo = tipo;
		this.proveedor = proveedor;
		this.email = email;
		this.rfcEmisor = rfcEmisor;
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
			// El ambiente (tab_ipconfig 1 'FACTURACION', de Dialog_Config) elige el servicio de timbrado;
			// sin registro es PRODUCCION, como lo muestra Dialog_Config.
			boolean qa = false;
			Cursor c = db.rawQuery("SELECT ip_config FROM tab_ipconfig WHERE id_config = 1", null);
			if (c.moveToFirst() && !c.isNull(0)) qa = !c.getString(0).equalsIgnoreCase("PRODUCCION");
			c.close();
			String ruta = qa ? System.getProperty("tsp.cfdi.url.qa", "http://timbrado-qa.example/cfdi")
					: System.getProperty("tsp.cfdi.url.produccion", "http://timbrado.example/cfdi");

			StringBuilder body = new StringBuilder();
			body.append("proveedor=").append(proveedor)
					.append("&id_lic=").append(id_lic)
					.append("&nombre=").append(URLEncoder.encode(id, "UTF-8"))
					.append(proveedor == 1 ? "&serial=" : "&token=").append(URLEncoder.encode(serial_token, "UTF-8"))
					.append("&email=").append(URLEncoder.encode(email, "UTF-8"))
					.append("&rfc=").append(URLEncoder.encode(rfcEmisor, "UTF-8"))
					.append("&xml=").append(URLEncoder.encode(xml, "UTF-8"));
			JSONObject response = new JSONObject(post(ruta.trim(), "application/x-www-form-urlencoded", null, body.toString()));
			if (response.optInt("code") != 200) {
				error_message = response.optString("msg", context.getString(R.string.se_requiere_conexion_a_internet_para_realizar_esta_accion));
				return false;
			}
			uuid = response.optString("uuid");
			// folio es el del pedido, o desde el reporte de facturacion la lista de id_ped facturados.
			for (String f : folio.split(",")) {
				if (tipo == Dialog_Facturacion.REPORTE_FACTURACION)
					db.execSQL("UPDATE tab_pedidos SET band_facturado = 's', id_sinc = 1 WHERE id_ped = ?", new Object[]{f.trim()});
				else
					db.execSQL("UPDATE tab_pedidos SET band_facturado = 's', id_sinc = 1 WHERE id_lic = ? AND folio_ped = ?", new Object[]{id_lic, f.trim()});
			}
			return true;
		} catch (Exception e) {
			error_message = e.getMessage();
			return false;
		}
	}

	/** POST de texto; regresa el cuerpo de la respuesta (tambien en error). */
	static String post(String ruta, String contentType, String authorization, String body) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(ruta).openConnection();
		try {
			con.setConnectTimeout(60000);
			con.setReadTimeout(120000);
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", contentType + "; charset=utf-8");
			con.setRequestProperty("Accept", "application/json");
			if (authorization != null) con.setRequestProperty("Authorization", authorization);
			try (OutputStream os = con.getOutputStream()) {
				os.write(body.getBytes(StandardCharsets.UTF_8));
			}
			return read(con);
		} finally {
			con.disconnect();
		}
	}

	static String read(HttpURLConnection con) throws IOException {
		int code = con.getResponseCode();
		InputStream in = code >= 400 ? con.getErrorStream() : con.getInputStream();
		if (in == null) throw new IOException(con.getResponseMessage());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
		in.close();
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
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
		dialog.dialog.dismiss();
		new SweetAlertDialog(context.getActivity(), SweetAlertDialog.SUCCESS_TYPE)
				.setTitleText(context.getString(R.string.el_documento_se_timbro_exitosamente))
				.setContentText(uuid)
				.setConfirmText(context.getString(R.string.continuar))
				.setConfirmClickListener(sDialog -> {
					sDialog.dismissWithAnimation();
					if (tipo == Dialog_Facturacion.CONSULTA_TICKET) {
						((Consulta_Ticket) context).executeBuscarTicket();
					} else if (tipo == Dialog_Facturacion.VENTA) {
						((Cobrar) context).setUpdateTicket();
					} else if (tipo == Dialog_Facturacion.REPORTE_FACTURACION) {
						((Facturacion) context).setBuscar();
					}
				})
				.show();
	}
}
