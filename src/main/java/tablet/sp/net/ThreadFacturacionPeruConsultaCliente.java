package tablet.sp.net;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import tablet.sp.R;
import tablet.sp.db.DatabaseManager;
import tablet.sp.facturacion.Dialog_Facturacion_Peru_Add_Cliente;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Consulta un contribuyente por RUC en tab_config.facturacion_url_consulta y muestra sus datos.
 */
public class ThreadFacturacionPeruConsultaCliente extends AsyncTask<Void, String, Boolean> {

	private final Fragment context;
	private final Dialog_Facturacion_Peru_Add_Cliente dialog;
	private final String ruc;
	private LoadingDialog mLoadingDialog;
	private String error_message;
	private JSONObject info;

	public ThreadFacturacionPeruConsultaCliente(Fragment context, Dialog_Facturacion_Peru_Add_Cliente dialog, String ruc) {
		this.context = context;
		this.dialog = dialog;
		this.ruc = ruc;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mLoadingDialog = new LoadingDialog(context.getActivity());
		mLoadingDialog.setText(context.getString(R.string.buscando_informacion));
		mLoadingDialog.show();
		error_message = "";
	}

	@Override
	protected Boolean doInBackground(Void... voids) {
		String url = "";
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		Cursor c = db.rawQuery("SELECT facturacion_url_consulta FROM tab_config", null);
		if (c.moveToFirst() && !c.isNull(0)) url = c.getString(0);
		c.close();
		DatabaseManager.getInstance().closeDatabase();
		try {
			if (url.trim().isEmpty()) {
				error_message = context.getString(R.string.se_requiere_conexion_a_internet_para_realizar_esta_accion);
				return false;
			}
			HttpURLConnection con = (HttpURLConnection) new URL(url.trim() + (url.contains("?") ? "&" : "?") + "ruc=" + URLEncoder.encode(ruc, "UTF-8")).openConnection();
			con.setConnectTimeout(60000);
			con.setReadTimeout(60000);
			JSONObject json = new JSONObject(ThreadFacturacion.read(con));
			con.disconnect();
			if (json.optInt("code", 200) != 200) {
				error_message = json.optString("msg");
				return false;
			}
			info = json;
			return true;
		} catch (Exception e) {
			error_message = e.getMessage();
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		mLoadingDialog.dismiss();
		if (!result) {
			new SweetAlertDialog(context.getActivity(), SweetAlertDialog.ERROR_TYPE)
					.setTitleText(error_message).show();
			return;
		}
		dialog.setInfo(info.optString("tipo"), info.optString("inscripcion"), info.optString("estado"), info.optString("direccion"),
				info.optString("sistemaEmision"), info.optString("actividadExterior"), info.optString("sistemaContabilidad"),
				info.optString("emisionElectronica"), info.optString("ple"), info.optString("contacto"), info.optString("ruc"),
				info.optString("razonSocial"));
	}
}
