/*
 * Lets the user pick a date range and optional unit, category and product filters, then totals
 * inventory movements per product from the local SQLite database. The results fill a list that can
 * be exported to Excel or sent by email. onViewCreated sets both dates to today and starts
 * ThreadFill, which loads the unit and category lists the first time. Choosing a category reruns
 * ThreadFill, and because the categories are already loaded, that run refills only the product
 * list for that category. The search button starts ThreadBuscar, which reads the spinner choices
 * on the UI thread, queries in the background and copies the rows into the shared items list
 * during a progress update.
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
import android.widget.AdapterView;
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
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.adapters.ItemAdapterRepVentasTotalizadas;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanItemUnidades;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.net.Net;
import tablet.sp.utils.FechaManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import tablet.sp.widgets.WidgetSpinner;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Reporte de compras totalizadas por producto en un rango de fechas
 */
public class Compras_Totalizadas
		extends Fragment
		implements View.OnClickListener, DatePickerDialog.OnDateSetListener, WidgetSpinner.OnItemChosenListener
{

    /**
     * Creates the fragment with an empty arguments bundle, so no launch parameters are read from
     * it.
     */
    public static Compras_Totalizadas newInstance()
    {
        Compras_Totalizadas myFragment = new Compras_Totalizadas();
        Bundle args = new Bundle();
        myFragment.setArguments(args);
        return myFragment;
    }

    /**
     * In each spinner, position 0 is the "all" entry that ThreadFill adds with id 0, and an id of
     * 0 means the filter is off.
     */
    private WidgetSpinner cboUnidadMedida, cboProductos, cboCategorias;

	private List<BeanItemGeneral> itemsUnidades, itemsProds, itemsCategs;
	private ItemAdapterGeneral adapterUnidades, adapterCateg, adapterProds;
	/**
	 * Months hold zero-based Calendar values and get +1 only when shown as text.
	 */
	private int dia1, mes1, anio1, dia2, mes2, anio2;
	private EditText txtFechaIni, txtFechaFin;
	/**
	 * Tells onDateSet which date the picker result belongs to: 1 for the start date and 2 for the
	 * end date.
	 */
	private int selectedFecha;
	private App app;
	private ItemAdapterRepVentasTotalizadas adapter;
	/**
	 * Backs the results adapter and is handed to the Excel export. It is replaced only on the UI
	 * thread, in ThreadBuscar.onProgressUpdate.
	 */
	private List<BeanItemUnidades> items;


	// Fragment Methods -----------------------------------------------------------------------------------------------


	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		View v = inflater.inflate( R.layout.frag_rep_compras_totalizadas, container, false );
		app = (App) getActivity().getApplication( );

		// Header labels take the user's skin color. Color.parseColor throws
		// IllegalArgumentException if that string is not a color it can parse.
		v.findViewById( R.id.lblClave ).setBackgroundColor( Color.parseColor( app.beanUser.skincolor_usu ) );
		v.findViewById( R.id.lblProducto ).setBackgroundColor( Color.parseColor( app.beanUser.skincolor_usu ) );
		v.findViewById( R.id.lblUnidad ).setBackgroundColor( Color.parseColor( app.beanUser.skincolor_usu ) );
		v.findViewById( R.id.lblUnidadesVendidas ).setBackgroundColor( Color.parseColor( app.beanUser.skincolor_usu ) );
		v.findViewById( R.id.lblTotalVenta ).setBackgroundColor( Color.parseColor( app.beanUser.skincolor_usu ) );

		v.findViewById( R.id.btnEmail ).setOnClickListener( this );
		v.findViewById( R.id.btnExportar ).setOnClickListener( this );
		v.findViewById( R.id.btnBuscar ).setOnClickListener( this );
		// Export, email and the column headers stay hidden until a search has run. ThreadBuscar
		// shows export and headers, and it shows email only when a report configuration of 5 is
		// present.
		v.findViewById( R.id.btnEmail ).setVisibility( View.GONE );
		v.findViewById( R.id.btnExportar ).setVisibility( View.GONE );
		v.findViewById( R.id.linearCabeceros ).setVisibility( View.GONE );

		txtFechaIni = (EditText)  v.findViewById( R.id.txtFechaIni );
		txtFechaFin = (EditText)  v.findViewById( R.id.txtFechaFin );
		txtFechaIni.setOnClickListener( this );
		txtFechaFin.setOnClickListener( this );

		// Configura los combos de unidades de medida, categorias y productos
		itemsUnidades = new ArrayList< >( );
		itemsCategs = new ArrayList< >( );
		itemsProds = new ArrayList< >( );
		adapterUnidades = new ItemAdapterGeneral( getContext( ), itemsUnidades, R.layout.item_general );
		adapterCateg = new ItemAdapterGeneral( getContext( ), itemsCategs, R.layout.item_general );
		adapterProds = new ItemAdapterGeneral( getContext( ), itemsProds, R.layout.item_general );
		cboUnidadMedida = (WidgetSpinner) v.findViewById( R.id.cboUnidadMedida );
		cboUnidadMedida.setAdapter( adapterUnidades );
		cboCategorias = (WidgetSpinner) v.findViewById( R.id.cboCategorias );
		cboCategorias.setAdapter( adapterCateg );
		// Only the category spinner has a listener, so changing the unit or product does not
		// reload anything until the user searches.
		cboCategorias.setOnItemChosenListener( this );
		cboProductos = (WidgetSpinner) v.findViewById( R.id.cboProductos );
		cboProductos.setAdapter( adapterProds );

		// Configura el recycler de datos
		items = new ArrayList< >( );
		adapter = new ItemAdapterRepVentasTotalizadas( getContext( ), items );
		RecyclerView recycler = (RecyclerView) v.findViewById( R.id.recycler );
		recycler.setAdapter( adapter );
		recycler.addItemDecoration( new SimpleDividerItemDecoration( getContext( ) ) );
		recycler.setLayoutManager( new LinearLayoutManager( getActivity( ) ) );
		return v;
	}

	@Override
	public void onViewCreated( View view, Bundle savedInstanceState ) {
		super.onViewCreated( view, savedInstanceState );
		Calendar c = Calendar.getInstance( );
		// Both dates start at today, so the first search covers a single day.
		dia1 = dia2 = c.get( Calendar.DAY_OF_MONTH );
		mes1 = mes2 = c.get( Calendar.MONTH );
		anio1 = anio2 = c.get( Calendar.YEAR );
		txtFechaIni.setText( app.df3.format( dia1 ) + "/"+app.df3.format( mes1 +1 )+"/"+app.df3.format( anio1 ) );
		txtFechaFin.setText( app.df3.format( dia2 ) + "/"+app.df3.format( mes2 +1 )+"/"+app.df3.format( anio2 ) );
		// On this first run the unit and category lists are empty, so they are loaded. The product
		// list is filled only by a later ThreadFill run, such as the one started when a category
		// is chosen.
		new ThreadFill( ).executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR );
	}


	// WidgetSpinner.OnItemChosenListener Methods ---------------------------------------------------------------------


	@Override
	public void onItemChosen( View v, AdapterView< ? > adapterView, View spinner, int pos, long id ) {
		switch ( v.getId( ) ) {
			case R.id.cboCategorias:
				// Categories are already loaded by now, so this run takes the product branch and
				// filters by the selected category.
				new ThreadFill( ).executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR );
				break;
		}
	}

	@Override
	public void onNothingChosen( View v, AdapterView< ? > adapterView ) { }


	// View.OnClickListener Methods -----------------------------------------------------------------------------------


	@Override
	public void onClick( View v ) {
		switch ( v.getId( ) ) {
			case R.id.txtFechaIni:
				selectedFecha = 1;
				DatePickerDialog.newInstance( this, anio1, mes1, dia1 ).show( getActivity( ).getSupportFragmentManager( ), "" );
				break;
			case R.id.txtFechaFin:
				selectedFecha = 2;
				DatePickerDialog.newInstance( this, anio2, mes2, dia2 ).show( getActivity( ).getSupportFragmentManager( ), "" );
				break;
			case R.id.btnExportar:
                setExportar(false);
				break;
			case R.id.btnBuscar:
				setBuscar( );
				break;
			case R.id.btnEmail:
                setExportar(true);
				break;
		}
	}


	// DatePickerDialog.OnDateSetListener Methods ---------------------------------------------------------------------


	@Override
	public void onDateSet( DatePickerDialog view, int year, int monthOfYear, int dayOfMonth ) {
		// Both calendars keep the current time of day, and cInicio is created first, so two equal
		// dates do not count as out of order. A same-day range is therefore accepted.
		Calendar cInicio = Calendar.getInstance( ), cFin = Calendar.getInstance( );
		String fecha = app.df3.format( dayOfMonth ) + "/"+app.df3.format( monthOfYear +1 )+"/"+app.df3.format( year );
		switch ( selectedFecha ) {
			case 1:
				cInicio.set( year, monthOfYear, dayOfMonth );
				cFin.set( anio2, mes2, dia2 );
				// If the start is after the stored end (for example, start 12/05 with end 10/05),
				// a toast appears and the picker reopens on the previous start date, which stays
				// unchanged.
				if ( cInicio.after( cFin ) ) {
					Toast.makeText( getContext( ), R.string.la_fecha_inicio_no_puede_ser_mayor_a_la_fecha_fin, Toast.LENGTH_LONG ).show( );
					// The field is set again so the reopened picker's result still goes to the
					// start date.
					selectedFecha = 1;
					DatePickerDialog.newInstance( this, anio1, mes1, dia1 ).show( getActivity( ).getSupportFragmentManager( ), "" );
					return;
				}
				dia1 = dayOfMonth;
				mes1 = monthOfYear;
				anio1 = year;
				txtFechaIni.setText( fecha );
				break;
			case 2:
				cInicio.set( anio1, mes1, dia1 );
				cFin.set( year, monthOfYear, dayOfMonth );
				// Mirrors the start-date check: an end date earlier than the stored start is
				// rejected, and the picker reopens on the previous end date.
				if ( cFin.before( cInicio ) ) {
					Toast.makeText( getContext( ), R.string.la_fecha_fin_no_puede_ser_antes_de_la_fecha_inicial, Toast.LENGTH_LONG ).show( );
					selectedFecha = 2;
					DatePickerDialog.newInstance( this, anio2, mes2, dia2 ).show( getActivity( ).getSupportFragmentManager( ), "" );
					return;
				}
				dia2 = dayOfMonth;
				mes2 = monthOfYear;
				anio2 = year;
				txtFechaFin.setText( fecha );
				break;
		}
	}


	// Private Methods ------------------------------------------------------------------------------------------------

    private void setExportar(boolean enviarCorreo)
    {
        // For email only, the method returns with no message when Net.isOnline reports false. A
        // plain export does not check the connection.
        if(enviarCorreo)
            if(!Net.isOnline(getContext()))
                return;
		// Stops with a warning dialog when there are no rows, so an empty list is never passed to
		// the exporter.
		if ( items.isEmpty() ) {
			new SweetAlertDialog( getActivity(), SweetAlertDialog.WARNING_TYPE ).setTitleText( getString( R.string.no_existen_datos_para_exportar ) ).show();
			return;
		}
		// Passes the shared items list itself, along with the flag that chooses email over a plain
		// export.
		new ThreadExportExcel(getActivity(), "Reports", Constants.EXCEL_REPORT_COMPRA_TOTALIZADA, items,enviarCorreo).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

	private void setBuscar( ) {
		new ThreadBuscar( ).executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR );
	}


	// ThreadFill -----------------------------------------------------------------------------------------------------


	private class ThreadFill extends AsyncTask< Void, Integer, Boolean > {

		private LoadingDialog mLoadingDialog;
		private String whereProd;
		/**
		 * Products are gathered here on the background thread and copied into itemsProds only in
		 * onProgressUpdate.
		 */
		private List<BeanItemGeneral> nuevosProds = new ArrayList< >( );

		@Override
		protected void onPreExecute( ) {
			super.onPreExecute( );
			mLoadingDialog = new LoadingDialog( getContext( ) );
			mLoadingDialog.setText( getString( R.string.buscando_informacion ) );
			mLoadingDialog.show( );
			// The category filter is built on the UI thread because it reads the spinner. Position
			// p maps to itemsCategs.get(p), whose id is added to the product SQL.
			this.whereProd = "";
			if ( cboCategorias.getSpinner( ).getSelectedItemPosition( ) > 0 ) {
				this.whereProd = " AND id_cat = " + itemsCategs.get( cboCategorias.getSpinner( ).getSelectedItemPosition( ) ).id;
			}
		}

		@Override
		protected Boolean doInBackground( Void... voids ) {
			SQLiteDatabase db = DatabaseManager.getInstance( ).openDatabase( );
			Cursor cursor;

			// Busca las unidades de medida
			if ( itemsUnidades.size( ) == 0 ) {
				itemsUnidades.add( new BeanItemGeneral( 0, getString( R.string.todos ) ) );
				cursor = db.rawQuery( "SELECT id_unidad, cve_unidad FROM tab_unidadMedida", null );
				while ( cursor.moveToNext( ) ) {
					itemsUnidades.add( new BeanItemGeneral( cursor.getInt( 0 ), cursor.getString( 1 ) ) );
				}
				cursor.close( );
				publishProgress( 1 );
			}

			// Busca las categorias de productos
			if ( itemsCategs.size( ) == 0 ) {
				itemsCategs.add( new BeanItemGeneral( 0, getString( R.string.todos ) ) );
				cursor = db.rawQuery( "SELECT id_cat, nom_cat FROM tab_categorias WHERE id_tpoProd = 1 AND id_sinc <> 5", null );
				while ( cursor.moveToNext( ) ) {
					itemsCategs.add( new BeanItemGeneral( cursor.getInt( 0 ), cursor.getString( 1 ) ) );
				}
				cursor.close( );
				publishProgress( 2 );
			}

			// Busca los productos (por la categoria, en caso de que se haya especificado una)
			else {
				nuevosProds.add( new BeanItemGeneral( 0, getString( R.string.todos ) ) );
				// With category id 4 selected, the query ends "id_sinc <> 5  AND id_cat = 4". With
				// "all" selected, whereProd is empty and every product of type 1 is listed.
				cursor = db.rawQuery( "SELECT id_prod, nom_prod FROM tab_productos WHERE id_tpoProd = 1 AND id_sinc <> 5 " + whereProd, null );
				while ( cursor.moveToNext( ) ) {
					nuevosProds.add( new BeanItemGeneral( cursor.getInt( 0 ), cursor.getString( 1 ) ) );
				}
				cursor.close( );
				publishProgress( 3 );
			}

			DatabaseManager.getInstance( ).closeDatabase( );
			return true;
		}

		@Override
		protected void onProgressUpdate( Integer... values ) {
			super.onProgressUpdate( values );
			// 1, 2 and 3 tell the UI thread which list was loaded, so only that adapter is
			// refreshed.
			switch ( values[ 0 ] ) {
				case 1:
					adapterUnidades.notifyDataSetChanged( );
					break;
				case 2:
					adapterCateg.notifyDataSetChanged( );
					break;
				case 3:
				    // The product list is replaced rather than appended, and the selection resets
				    // to "all" so a product from an earlier category is not kept.
				    itemsProds.clear( );
				    itemsProds.addAll( nuevosProds );
				    adapterProds.notifyDataSetChanged( );
                    cboProductos.setSelection( 0 );
					break;
			}
		}

		@Override
		protected void onPostExecute( Boolean result ) {
			super.onPostExecute( result );
			mLoadingDialog.dismiss( );
		}
	}


	// ThreadBuscar ---------------------------------------------------------------------------------------------------


	private class ThreadBuscar extends AsyncTask< Void, Integer, Boolean > {

		private LoadingDialog mLoadingDialog;
		/**
		 * Each id stays 0 when its spinner is on "all", which turns off that condition in the
		 * query.
		 */
		private int id_unidad, id_cat, id_prod;
		private List<BeanItemUnidades> nuevosItems = new ArrayList< >( );


		@Override
		protected void onPreExecute( ) {
			super.onPreExecute( );
			mLoadingDialog = new LoadingDialog( getContext( ) );
			mLoadingDialog.setText( getString( R.string.buscando_informacion ) );
			mLoadingDialog.show( );
			// Export and email are hidden while searching. Each is shown again only if the new
			// search returns rows.
			getView( ).findViewById( R.id.btnExportar ).setVisibility( View.INVISIBLE );
			getView( ).findViewById( R.id.btnEmail ).setVisibility( View.INVISIBLE );

			id_unidad = 0;
			id_cat = 0;
			id_prod = 0;
			if ( cboUnidadMedida.getSpinner( ).getSelectedItemPosition( ) > 0 ) {
				id_unidad = itemsUnidades.get( cboUnidadMedida.getSpinner( ).getSelectedItemPosition( ) ).id;
			}
			if ( cboCategorias.getSpinner( ).getSelectedItemPosition( ) > 0 ) {
				id_cat = itemsCategs.get( cboCategorias.getSpinner( ).getSelectedItemPosition( ) ).id;
			}
			if ( cboProductos.getSpinner( ).getSelectedItemPosition( ) > 0 ) {
				id_prod = itemsProds.get( cboProductos.getSpinner( ).getSelectedItemPosition( ) ).id;
			}
		}

		@Override
		protected Boolean doInBackground( Void... voids ) {
			SQLiteDatabase db = DatabaseManager.getInstance( ).openDatabase( );
			Cursor cursor;

			// The bounds cover whole days, from 00:00:00 of the start date through 23:59:59 of the
			// end date, inclusive.
			String fecha_ini = FechaManager.getdate( dia1, mes1, anio1, app.df3 ) + " 00:00:00";
			String fecha_fin = FechaManager.getdate( dia2, mes2, anio2, app.df3 ) + " 23:59:59";

			// Groups movements by product and sums the quantity and precio_costo times quantity.
			// Each "(col = x OR 0 = x)" becomes true for every row when x is 0; for example,
			// id_cat 0 gives "p.id_cat = 0 OR 0 = 0". Movement types 1, 3 and 5 are excluded.
			// HAVING drops products whose summed quantity is zero or negative.
			String query = "SELECT cve_prod, nom_prod, p.id_unidad, cve_unidad, SUM(cantidad_inv) AS unidades_vendidas, SUM(precio_costo * cantidad_inv) AS total_ventas, MAX(fecha_inv)"
					+ " FROM tab_inventarios_prod d"
					+ "     INNER JOIN tab_productos p ON d.id_prod = p.id_prod"
					+ "     INNER JOIN tab_unidadMedida u ON p.id_unidad = u.id_unidad"
					+ " WHERE d.fecha_inv >= DATETIME('" + fecha_ini + "') AND d.fecha_inv <= DATETIME('" + fecha_fin + "') "
					+ " AND (p.id_unidad = " + id_unidad + " OR 0 = " + id_unidad + ") "
					+ " AND (p.id_cat = " + id_cat + " OR 0 = " + id_cat + ") "
					+ " AND (d.id_prod = " + id_prod + " OR 0 = " + id_prod + ") "
					+ " AND d.id_tpoMov NOT IN(1,3,5)"
					+ " GROUP BY d.id_prod"
					+ " HAVING SUM(cantidad_inv) > 0 ";

			cursor = db.rawQuery( query, null );
			while ( cursor.moveToNext( ) ) {
				String unidadesVendidas;
				// Units with id 1 or 5 format their quantity with df2, and all other units use
				// df5.
				if(cursor.getInt(cursor.getColumnIndexOrThrow("id_unidad")) == 1 || cursor.getInt(cursor.getColumnIndexOrThrow("id_unidad")) == 5)
					unidadesVendidas = app.df2.format( cursor.getDouble(cursor.getColumnIndexOrThrow("unidades_vendidas")) );
				else
					unidadesVendidas = app.df5.format( cursor.getDouble(cursor.getColumnIndexOrThrow("unidades_vendidas")) );
				// Values are stored as formatted strings, so the adapter and the export receive
				// display text, not numbers.
				nuevosItems.add( new BeanItemUnidades(cursor.getString(cursor.getColumnIndexOrThrow("cve_prod")),
											    cursor.getString(cursor.getColumnIndexOrThrow("nom_prod")),
												cursor.getInt(cursor.getColumnIndexOrThrow("id_unidad")),
												cursor.getString(cursor.getColumnIndexOrThrow("cve_unidad")),
												unidadesVendidas,
												app.df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("total_ventas")))) );
			}
			cursor.close( );
			// Progress 1 hands the finished rows to the UI thread.
			publishProgress( 1 );

			// Notifica cada configuracion de reportes
			for ( Integer idConfig : app.getConfigsReports( ) ) {
				publishProgress( idConfig );
			}

			DatabaseManager.getInstance( ).closeDatabase( );
			return true;
		}

		@Override
		protected void onProgressUpdate( Integer... values ) {
			super.onProgressUpdate( values );
			// Progress can arrive after the fragment's view is gone, and getView() then returns
			// null, so the update is skipped.
			if ( getView( ) == null ) return;
			switch ( values[ 0 ] ) {
				case 1:
					items.clear( );
					items.addAll( nuevosItems );
					adapter.notifyDataSetChanged( );
					if ( items.size( ) > 0 ) {
						getView( ).findViewById( R.id.btnExportar ).setVisibility( View.VISIBLE );
					}
					// Column headers are shown even when the search returns no rows, so the empty
					// table is still visible.
					getView( ).findViewById( R.id.linearCabeceros ).setVisibility( View.VISIBLE );
					break;
				case 5:
					if ( items.size( ) > 0 ) {
						getView( ).findViewById( R.id.btnEmail ).setVisibility( View.VISIBLE );
					}
					break;
			}
		}

		@Override
		protected void onPostExecute( Boolean result ) {
			super.onPostExecute( result );
			// The loading dialog closes only after all progress updates have been delivered.
			mLoadingDialog.dismiss( );
		}
	}
}
