/*
 * Shows a date-range report of returns. The user picks a start and end date, and a background task
 * queries the local SQLite database for the return detail rows in that range, which then fill a
 * RecyclerView. Both date fields share one date-picker callback, and selectedFecha tells that
 * callback which field opened the dialog. The search task collects rows in its own list and hands
 * them to the adapter's list on the UI thread through progress updates, which also reveal the
 * header and buttons. Export passes the displayed rows to an Excel task, so it needs a search that
 * found rows first.
 */
package tablet.sp.frag.admin.reportes;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterRepDevoluciones;
import tablet.sp.bean.BeanItemRepDevolucion;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.net.Net;
import tablet.sp.utils.FechaManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Acts as its own click listener for the buttons and date fields, and as the date-picker callback
 * for both dates.
 */
public class Devoluciones extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
	private App app;
	private ItemAdapterRepDevoluciones adapter;
	/**
	 * This one list instance is shared with the adapter and with the export task, so it is only
	 * cleared and refilled in place, never reassigned.
	 */
	private List<BeanItemRepDevolucion> items;

	private EditText txtFechaIni, txtFechaFin;
	/**
	 * Months are zero-based as in Calendar and get one added only when displayed.
	 */
	private int dia1, mes1, anio1;
	private int dia2, mes2, anio2;
	/**
	 * A value of 1 means the start date and 2 means the end date; onClick sets it before showing
	 * the dialog so onDateSet knows which date to update.
	 */
	private int selectedFecha;

	public static Devoluciones newInstance() {
		Devoluciones frag = new Devoluciones();
		Bundle b = new Bundle();
		frag.setArguments(b);
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_rep_devoluciones, container, false);

		// The app object supplies the user's color and the number formatters used by later
		// methods, so it must be set before onViewCreated runs.
		app = (App)getActivity().getApplication();

		// Color.parseColor throws IllegalArgumentException if the stored color string is not a
		// recognised color.
		v.findViewById(R.id.lblFechaHora).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
		v.findViewById(R.id.lblFolio).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
		v.findViewById(R.id.lblUsuario).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
		v.findViewById(R.id.lblCveProd).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
		v.findViewById(R.id.lblProducto).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
		v.findViewById(R.id.lblCantidad).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
		v.findViewById(R.id.lblTpoDev).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
		v.findViewById(R.id.lblMotivo).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
		v.findViewById(R.id.lblSubtotal).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
		v.findViewById(R.id.lblIva).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
		v.findViewById(R.id.lblTotal).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

		v.findViewById(R.id.btnEmail).setOnClickListener(this);
		v.findViewById(R.id.btnExportar).setOnClickListener(this);
		v.findViewById(R.id.btnBuscar).setOnClickListener(this);

		// The buttons and column headers stay hidden until a search completes.
		v.findViewById(R.id.btnEmail).setVisibility(View.GONE);
		v.findViewById(R.id.btnExportar).setVisibility(View.GONE);
		v.findViewById(R.id.linearCabeceros).setVisibility(View.GONE);

		txtFechaIni = (EditText)v.findViewById(R.id.txtFechaIni);
		txtFechaFin = (EditText)v.findViewById(R.id.txtFechaFin);
		txtFechaIni.setOnClickListener(this);
		txtFechaFin.setOnClickListener(this);

		// The adapter keeps a reference to this list, which is why later updates go through clear
		// and addAll on it.
		items = new ArrayList<>();
		adapter = new ItemAdapterRepDevoluciones(getContext(), items);
		RecyclerView rv = (RecyclerView)v.findViewById(R.id.recycler);
		rv.setAdapter(adapter);
		rv.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
		rv.setLayoutManager(new LinearLayoutManager(getActivity()));

		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Both dates start as today, so the first search covers only the current day.
		Calendar c = Calendar.getInstance();
		dia2 = dia1 = c.get(Calendar.DAY_OF_MONTH);
		mes2 = mes1 = c.get(Calendar.MONTH);
		anio2 = anio1 = c.get(Calendar.YEAR);
		txtFechaIni.setText(app.df3.format(dia1) + "/"+ app.df3.format(mes1 + 1) +"/"+ app.df3.format(anio1));
		txtFechaFin.setText(app.df3.format(dia2) + "/"+ app.df3.format(mes2 + 1) +"/"+ app.df3.format(anio2));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnEmail:
				setExportar(true);
				break;
			case R.id.btnExportar:
				setExportar(false);
				break;
			case R.id.btnBuscar:
				setBuscar();
				break;
			case R.id.txtFechaFin:
				selectedFecha = 2;
				// The picker opens on the currently accepted end date.
				DatePickerDialog datePickerDialog2 = DatePickerDialog.newInstance(this, anio2, mes2, dia2);
				datePickerDialog2.show(getActivity().getSupportFragmentManager(), "");
				break;
			case R.id.txtFechaIni:
				selectedFecha = 1;
				DatePickerDialog datePickerDialog1 = DatePickerDialog.newInstance(this, anio1, mes1, dia1);
				datePickerDialog1.show(getActivity().getSupportFragmentManager(), "");
				break;
		}
	}

	@Override
	public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
		// Both calendars keep the current time of day after set(y, m, d), and cFin is created
		// slightly later. So picking the same day for both is accepted: for example, start 10/04
		// and end 10/04 gives cIni before cFin.
		Calendar cIni = Calendar.getInstance();
		Calendar cFin = Calendar.getInstance();

		String date = app.df3.format(dayOfMonth) + "/"+ app.df3.format(monthOfYear + 1) +"/"+ app.df3.format(year);
		 if (selectedFecha == 1){
			cIni.set(year, monthOfYear, dayOfMonth);
			cFin.set(anio2, mes2, dia2);
			// A rejected start date leaves dia1, mes1 and anio1 unchanged and reopens the picker
			// on the last accepted start date.
			if (cIni.after(cFin)){
				Toast.makeText(getContext(), R.string.la_fecha_inicio_no_puede_ser_mayor_a_la_fecha_fin, Toast.LENGTH_LONG).show();
				selectedFecha = 1;
				DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, anio1, mes1, dia1);
				datePickerDialog.show(getActivity().getSupportFragmentManager(), "");
			}else{
				dia1 = dayOfMonth;
				mes1 = monthOfYear;
				anio1 = year;
				txtFechaIni.setText(date);
			}
		}else if(selectedFecha == 2){
			cIni.set(anio1, mes1, dia1);
			cFin.set(year, monthOfYear, dayOfMonth);
			// For example, with a start of 12/04, choosing an end of 11/04 is before the start, so
			// it is rejected and the picker reopens on the previous end date.
			if (cFin.before(cIni)){
				selectedFecha = 2;
				Toast.makeText(getContext(), R.string.la_fecha_fin_no_puede_ser_antes_de_la_fecha_inicial, Toast.LENGTH_LONG).show();
				DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, anio2, mes2, dia2);
				datePickerDialog.show(getActivity().getSupportFragmentManager(), "");
			}else{
				dia2 = dayOfMonth;
				mes2 = monthOfYear;
				anio2 = year;
				txtFechaFin.setText(date);
			}
		}
	}


	/**
	 * Email export quietly does nothing when there is no connection; plain export does not need
	 * one.
	 */
	private void setExportar(boolean email){
		if (email && !Net.isOnline(getContext())) return;

		if (items.isEmpty()){
			new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
					.setTitleText(getString(R.string.no_existen_datos_para_exportar)).show();
			return;
		}

		// The export task receives the same list the screen displays, plus the flag that chooses
		// email over plain export.
		new ThreadExportExcel(getActivity(), "Reports", Constants.EXCEL_REPORT_DEVOLUCION, items, email)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void setBuscar(){
		new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Runs in the background and reads the fragment's date fields there, so a date changed during
	 * a search may or may not be seen by it.
	 */
	private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {
		private LoadingDialog mLoadingDialog;
		private final List<BeanItemRepDevolucion> resultados = new ArrayList<>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mLoadingDialog = new LoadingDialog(getContext());
			mLoadingDialog.setText(getString(R.string.buscando_informacion));
			mLoadingDialog.show();
			// The buttons are hidden while searching and only reappear through onProgressUpdate
			// once new results are in.
			getView().findViewById(R.id.btnExportar).setVisibility(View.INVISIBLE);
			getView().findViewById(R.id.btnEmail).setVisibility(View.INVISIBLE);
		}

		@Override
		protected Boolean doInBackground(Void... voids) {
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

			// The start is taken at the beginning of its day and the end at the last second of its
			// day, so both days are included in full.
			String fecha1 = FechaManager.getdate(dia1, mes1, anio1, app.df3) +" 00:00:00";
			String fecha2 = FechaManager.getdate(dia2, mes2, anio2, app.df3) +" 23:59:59";

			// This clears the worker's result list. The adapter's list is replaced from it only in
			// progress code 1, on the UI thread.
			resultados.clear();
			// The inner joins keep only detail rows that have a matching user, return header,
			// product and return type. STRFTIME gives the date as day/month/year hour:minute for
			// display, and the rows are ordered by the raw date.
			String sql = "select STRFTIME('%d/%m/%Y  %H:%M', c.fecha_dev) AS fecha_dev, d.folio_ped, (u.nom_usu || ' ' || apat_usu || ' ' || amat_usu) as nom_usu, \r\n" +
					"    p.cve_prod, p.nom_prod, p.id_unidad, d.cant_dev, td.nom_tpodev, d.motivo_dev, d.subtotal_dev, d.iva_dev, d.total_dev    \r\n" +
					"from tab_detdevoluciones d     \r\n" +
					"    inner join tab_usuarios u on d.id_usu = u.id_usu   \r\n" +
					"    inner join tab_devoluciones c on d.id_dev = c.id_dev   \r\n" +
					"    inner join tab_productos p on d.id_prod = p.id_prod    \r\n" +
					"    inner join tab_tpodevoluciones td on d.id_tpodev = td.id_tpodev    \r\n" +
					"where c.fecha_dev >= DATETIME('"+ fecha1 +"') AND c.fecha_dev <= DATETIME('"+ fecha2 +"') \n" +
					"order by c.fecha_dev";
			Cursor rs = db.rawQuery(sql, null);
			while (rs.moveToNext()){
				BeanItemRepDevolucion item = new BeanItemRepDevolucion();
				item.fecha_dev = rs.getString(rs.getColumnIndexOrThrow("fecha_dev"));
				item.noped_usu = rs.getString(rs.getColumnIndexOrThrow("folio_ped"));
				item.nom_usu = rs.getString(rs.getColumnIndexOrThrow("nom_usu"));
				item.cve_prod = rs.getString(rs.getColumnIndexOrThrow("cve_prod"));
				item.nom_prod = rs.getString(rs.getColumnIndexOrThrow("nom_prod"));
				int id_unidad = rs.getInt(rs.getColumnIndexOrThrow("id_unidad"));
				if (id_unidad == 1 || id_unidad == 5)
					item.cant_dev = app.df2.format(rs.getDouble(rs.getColumnIndexOrThrow("cant_dev")));
				else
					item.cant_dev = app.df5.format(rs.getDouble(rs.getColumnIndexOrThrow("cant_dev")));

				item.tipo_dev = rs.getString(rs.getColumnIndexOrThrow("nom_tpodev"));
				item.motivo_dev = rs.getString(rs.getColumnIndexOrThrow("motivo_dev"));
				// The money columns are formatted with df before they reach the item.
				item.subtotal = app.df.format(rs.getDouble(rs.getColumnIndexOrThrow("subtotal_dev")));
				item.iva = app.df.format(rs.getDouble(rs.getColumnIndexOrThrow("iva_dev")));
				item.total = app.df.format(rs.getDouble(rs.getColumnIndexOrThrow("total_dev")));

				resultados.add(item);
			}
			rs.close();

			// Code 1 tells the UI thread to copy the results into the shown list.
			publishProgress(1);

			// Each configured report code is published in turn after code 1, so the shown list is
			// already updated when they arrive. onProgressUpdate acts only on codes 1 and 5.
			for (Integer report : app.getConfigsReports()) {
				publishProgress(report);
			}

			// Releases the connection taken by openDatabase at the start of this method.
			DatabaseManager.getInstance().closeDatabase();
			return true;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			// If the fragment's view has already been destroyed, the update is dropped.
			if (getView() == null) return;
			switch (values[0]){
				case 1:
					items.clear();
					items.addAll(resultados);
					adapter.notifyDataSetChanged();
					// The export button appears only when there are rows, while the column headers
					// are shown even for an empty result.
					if (items.size() > 0)
						getView().findViewById(R.id.btnExportar).setVisibility(View.VISIBLE);
					getView().findViewById(R.id.linearCabeceros).setVisibility(View.VISIBLE);
					break;
				// Code 5 reveals the email button, and only when the search found rows.
				case 5:
					if (items.size() > 0)
						getView().findViewById(R.id.btnEmail).setVisibility(View.VISIBLE);
					break;
				default:
					break;
			}
		}

		@Override
		protected void onPostExecute(Boolean aBoolean) {
			super.onPostExecute(aBoolean);
			// Closes the dialog opened in onPreExecute once the background work returns.
			mLoadingDialog.dismiss();
		}
	}
}
