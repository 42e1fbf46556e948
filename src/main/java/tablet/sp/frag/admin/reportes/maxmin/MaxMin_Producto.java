/*
 * Shows a maximum/minimum stock report for products from the local SQLite database. On start, and
 * each time a category is chosen, ThreadFill loads the category list on its first run and rebuilds
 * the product list on each later run. The search button starts ThreadBuscar, which builds a WHERE
 * clause from both spinners, runs one grouped query over products, categories, inventory
 * movements, movement types and taxes, and shows the rows in a RecyclerView. The email, export and
 * search buttons are static fields of MaxMin that this fragment registers itself on, and they stay
 * hidden until a search returns rows. Export and email hand the currently shown list to
 * ThreadExportExcel.
 */
package tablet.sp.frag.admin.reportes.maxmin;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.adapters.ItemAdapterRepMaxMinProds;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanItemRepMaxMinProds;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.net.Net;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import tablet.sp.widgets.WidgetSpinner;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Listens to the MaxMin buttons through onClick and to the category spinner through onItemChosen.
 */
public class MaxMin_Producto extends Fragment implements View.OnClickListener,
        WidgetSpinner.OnItemChosenListener
{
    private WidgetSpinner       cboCategorias,
                                cboProductos;
    /**
     * Index 0 of both lists is always an "all" entry with id 0, added by ThreadFill; every
     * selection check treats only positions above 0 as a filter.
     */
    private List<BeanItemGeneral> itemsCategs,
                                itemsProds;
    private ItemAdapterGeneral  adapterCateg,
                                adapterProds;
    /**
     * Rows currently shown in the RecyclerView; they are replaced only on the UI thread and are
     * what gets exported.
     */
    private List<BeanItemRepMaxMinProds>
                                items;
    private ItemAdapterRepMaxMinProds
                                adapter;
    private App                 app;

    public MaxMin_Producto()
    {

    }

    /**
     * Arguments are attached but empty; the fragment reads none.
     */
    public static MaxMin_Producto newInstance()
    {
        MaxMin_Producto fragment = new MaxMin_Producto();
        Bundle args = new Bundle();
        fragment.setArguments( args );

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.frag_rep_max_min_prods, container, false);
        app = (App) getActivity().getApplication();
        // Color.parseColor throws IllegalArgumentException if the user's skin color string cannot
        // be parsed, so each header colour depends on that value being valid.
        v.findViewById( R.id.lblClave ).setBackgroundColor( Color.parseColor( app.beanUser.skincolor_usu ) );
        v.findViewById( R.id.lblProducto ).setBackgroundColor( Color.parseColor( app.beanUser.skincolor_usu ) );
        v.findViewById( R.id.lblCodBarras ).setBackgroundColor( Color.parseColor( app.beanUser.skincolor_usu ) );
        v.findViewById( R.id.lblCateg ).setBackgroundColor( Color.parseColor( app.beanUser.skincolor_usu ) );
        v.findViewById( R.id.lblInv ).setBackgroundColor( Color.parseColor( app.beanUser.skincolor_usu ) );
        v.findViewById( R.id.lblCosto ).setBackgroundColor( Color.parseColor( app.beanUser.skincolor_usu ) );
        v.findViewById( R.id.lblPrecioVta ).setBackgroundColor( Color.parseColor( app.beanUser.skincolor_usu ) );
        v.findViewById( R.id.lblMaximos ).setBackgroundColor( Color.parseColor( app.beanUser.skincolor_usu ) );
        v.findViewById( R.id.lblMinimos ).setBackgroundColor( Color.parseColor( app.beanUser.skincolor_usu ) );
        v.findViewById( R.id.lblValorInv ).setBackgroundColor( Color.parseColor( app.beanUser.skincolor_usu ) );
        v.findViewById( R.id.lblUltimo ).setBackgroundColor( Color.parseColor( app.beanUser.skincolor_usu ) );

        // The buttons live in MaxMin as static fields, so this fragment becomes their click
        // listener while its view exists.
        MaxMin.btnEmail.setOnClickListener( this );
        MaxMin.btnExportar.setOnClickListener( this );
        MaxMin.btnBuscar.setOnClickListener( this );

        // Email and export stay hidden, and the column headers too, until a search returns data.
        MaxMin.btnEmail.setVisibility( View.GONE );
        MaxMin.btnExportar.setVisibility( View.GONE );
        v.findViewById( R.id.linearCabeceros ).setVisibility( View.GONE );

        items = new ArrayList<>(  );
        adapter = new ItemAdapterRepMaxMinProds( getContext(), items, app.df, app.df2);
        RecyclerView recyclerView = v.findViewById( R.id.recycler );
        recyclerView.setAdapter( adapter );
        recyclerView.addItemDecoration( new SimpleDividerItemDecoration( getContext() ) );
        recyclerView.setLayoutManager( new LinearLayoutManager( getActivity() ) );

        itemsCategs = new ArrayList<>();
        itemsProds = new ArrayList<>();

        adapterCateg = new ItemAdapterGeneral( getContext(), itemsCategs, R.layout.item_general );
        adapterProds = new ItemAdapterGeneral( getContext(), itemsProds, R.layout.item_general );

        cboCategorias = v.findViewById( R.id.cboCategorias );
        cboCategorias.setAdapter( adapterCateg );
        // Only the category spinner gets the listener, so picking a product does not trigger a
        // reload.
        cboCategorias.setOnItemChosenListener( this );

        cboProductos = v.findViewById( R.id.cboProductos );
        cboProductos.setAdapter( adapterProds );

        return v;
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState ){
        super.onViewCreated( view, savedInstanceState );

        // The first run finds itemsCategs empty and therefore loads categories only; the product
        // spinner stays empty until a category is chosen.
        new ThreadFill().executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR,
                (Void[]) null );
    }

    /**
     * Click
     */
    @Override
    public void onClick( View v )
    {
        int id = v.getId();
        // Email and export share one path; the flag only decides whether the exported file is sent
        // by mail.
        if( id == R.id.btnEmail )
            setExportar( true );
        else if( id == R.id.btnExportar )
            setExportar( false );
        else if( id == R.id.btnBuscar )
            setBuscar();
    }

    // Spinner
    @Override
    public void onItemChosen( View rootView, AdapterView<?> adapterView, View itemSelected, int selectedItemPosition, long selectedId)
    {
        // Each category choice, including "all", starts a fresh ThreadFill that rebuilds the
        // product list for that category.
        if( rootView.getId() == R.id.cboCategorias )
            new ThreadFill().executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR,
                    (Void[]) null );
    }

    @Override
    public void onNothingChosen( View rootView, AdapterView<?> adapterView ){

    }

    /**
     * Metodos que sirven para exportar los datos a Excell
     * @param enviarMail -> indica si los datos se envian por correo
     */
    private void setExportar( boolean enviarMail )
    {
        // Email needs a connection; when Net.isOnline reports none, nothing is exported.
        if( enviarMail )
            if( !Net.isOnline(getContext()) )
                return;
        // Exporting an empty list is refused with a warning dialog instead of starting the export
        // task.
        if( items.isEmpty() )
        {
            new SweetAlertDialog( getActivity(), SweetAlertDialog.WARNING_TYPE )
                    .setTitleText( getString(R.string.no_existen_datos_para_exportar))
                    .show();
            return;
        }

        // Exportamos los datos
        new ThreadExportExcel( getActivity(), "Reports",
                Constants.EXCEL_REPORT_MAX_MIN_PRODS, items, enviarMail )
                .executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR, (Void []) null );
    }

    /**
     * Metodo que sirve para consultar los datos
     */
    private void setBuscar()
    {
        // Each tap starts a new independent task; the last one to publish decides what is shown.
        new ThreadBuscar().executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR,
                (Void[]) null );
    }

    /**
     * Thread que llena los combos al cargar el fragment
     */
    private class ThreadFill extends AsyncTask< Void, Integer, Boolean >
    {
        /**
         * Filter suffix built on the UI thread before the query runs, so the background code never
         * reads the spinner.
         */
        private String      whereProd;
        private List<BeanItemGeneral> prods;
        private LoadingDialog mLoadingDialog;

        @Override
        protected void onPreExecute(){
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog( getContext() );
            mLoadingDialog.setText( getString( R.string.buscando_informacion ) );
            mLoadingDialog.show();

            whereProd = "";
            // Position 0 is "all", so no filter is added; for example position 3 appends " AND
            // id_cat = " plus the id of itemsCategs entry 3.
            if( cboCategorias.getSpinner().getSelectedItemPosition() > 0 )
                whereProd = " AND id_cat = " + itemsCategs.get( cboCategorias.getSpinner().getSelectedItemPosition() ).id;
        }

        @Override
        protected Boolean doInBackground( Void... voids ){

            // Every openDatabase here is paired with the closeDatabase after the branch.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            // An empty category list marks the first run; the two branches never both run in one
            // task.
            if( itemsCategs.size() == 0 ){
                itemsCategs.add( new BeanItemGeneral( 0, getString( R.string.todos) ) );

                Cursor cursor = db.rawQuery( "SELECT id_cat, nom_cat FROM tab_categorias " +
                        "WHERE id_sinc <> 5 AND id_tpoProd = 1" , null );
                while( cursor.moveToNext() ) {
                    itemsCategs.add( new BeanItemGeneral( cursor.getInt( 0 ),
                            cursor.getString( 1 ) ) );
                }
                cursor.close();

                // Code 1 makes onProgressUpdate refresh the category adapter on the UI thread.
                publishProgress( 1 );
            }
            else{
                // Products are rebuilt on every category change into a new list, which replaces the
                // old entries on the UI thread.
                prods = new ArrayList<>();
                // The "all" entry with id 0 keeps index 0 free for the position checks in both
                // tasks.
                prods.add( new BeanItemGeneral( 0, getString( R.string.todos) ) );

                Cursor cursor = db.rawQuery( "SELECT id_prod, nom_prod FROM tab_productos " +
                        "WHERE id_sinc <> 5 and id_tpoProd = 1 " + whereProd, null);
                while( cursor.moveToNext() ) {
                    prods.add( new BeanItemGeneral( cursor.getInt( 0 ),
                            cursor.getString( 1 ) ) );
                }
                cursor.close();

                // Code 2 hands the new list to the UI thread, which copies it into itemsProds.
                publishProgress( 2 );
            }

            DatabaseManager.getInstance().closeDatabase();

            return true;
        }

        @Override
        protected void onProgressUpdate( Integer... values ){
            super.onProgressUpdate( values );

            // Code 1 means categories were loaded and code 2 means products were rebuilt; other
            // codes are ignored.
            switch ( values[ 0 ] ){
                case 1: // Fill categs
                    adapterCateg.notifyDataSetChanged();
                    break;
                case 2: // Fill Prods
                    itemsProds.clear();
                    itemsProds.addAll( prods );
                    adapterProds.notifyDataSetChanged();
                    // Selection goes back to "all" so an old product index cannot point into the
                    // new list.
                    cboProductos.setSelection( 0 );
                    break;
            }
        }

        @Override
        protected void onPostExecute( Boolean aBoolean ){
            super.onPostExecute( aBoolean );
            // The loading dialog shown in onPreExecute is closed whichever branch ran.
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Thread que consulta los datos para mostrarlos
     */
    private class ThreadBuscar extends AsyncTask< Void, Integer, Boolean >
    {
        private String   where;
        private List<BeanItemRepMaxMinProds> result;
        private LoadingDialog mLoadingDialog;

        @Override
        protected void onPreExecute(){
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog( getContext() );
            mLoadingDialog.setText( getString( R.string.buscando_informacion ) );
            mLoadingDialog.show();

            // INVISIBLE keeps the buttons' space in the layout while the search runs; they come
            // back only if rows are found.
            MaxMin.btnExportar.setVisibility( View.INVISIBLE );
            MaxMin.btnEmail.setVisibility( View.INVISIBLE );

            where = "WHERE p.id_sinc <> 5 AND p.id_tpoProd = 1 \r\n";
            // Each filter is added only for positions above 0, so with both spinners on "all"
            // every product passing the base conditions is listed.
            if( cboCategorias.getSpinner().getSelectedItemPosition() > 0 )
                where += "   AND p.id_cat = " + itemsCategs.get( cboCategorias.getSpinner().getSelectedItemPosition() ).id;
            if( cboProductos.getSpinner().getSelectedItemPosition() > 0 )
                where += "   AND p.id_prod = " + itemsProds.get( cboProductos.getSpinner().getSelectedItemPosition() ).id;

        }

        @Override
        protected Boolean doInBackground( Void... voids ){

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            result = new ArrayList<>();

            // Sale price is precio_unit1 plus its tax share: 100 with porcentaje_iva 0.16 gives
            // 116, and 100 with no tax row gives 100. Inventory value is cost times stock: cost 20
            // and stock 5 gives 100, and no stock gives 0. Tax rows with id_sinc 5 are excluded in
            // the join condition, so the product is still listed and its tax counts as 0.
            String sql = "SELECT cve_prod, nom_prod, cod_barras_prod, nom_cat, p.id_unidad, IFNULL(saldo_actual, 0) AS saldo_actual, \r\n" +
                    "       (precio_unit1 + ( precio_unit1 * IFNULL(porcentaje_iva, 0.0) ) ) AS precio_venta, maximos, minimos, \r\n" +
                    "        MAX(fecha_inv) AS fecha_inv, STRFTIME('%d/%m/%Y  %H:%M', fecha_inv) AS fecha_inv2, nom_tpoMov, \r\n" +
                    "       p.precio_costo, (p.precio_costo * IFNULL(saldo_actual, 0) ) as valor_inventario  \r\n" +
                    "FROM tab_productos p \r\n" +
                    "   INNER JOIN tab_categorias c ON p.id_cat = c.id_cat \r\n" +
                    "   LEFT JOIN tab_inventarios_prod i ON p.id_prod = i.id_prod \r\n" +
                    "   LEFT JOIN tab_tpoMovimiento t ON i.id_tpoMov = t.id_tpoMov \r\n" +
                    "   LEFT  JOIN tab_ivas iv ON p.id_iva = iv.id_iva AND iv.id_sinc <> 5 \r\n" + where;
            // GROUP BY leaves one row per product; with a single MAX aggregate SQLite takes bare
            // columns such as nom_tpoMov and fecha_inv2 from the row holding the latest fecha_inv.
            // Ordering puts the lowest stock first, then sorts by product key.
            Cursor cursor = db.rawQuery( sql + " GROUP BY p.id_prod \n ORDER BY saldo_actual, p.cve_prod", null);
            while( cursor.moveToNext() ) {
                // Columns are looked up by alias, so the order of the SELECT list does not matter,
                // but each alias must exist or getColumnIndexOrThrow throws.
                result.add( new BeanItemRepMaxMinProds( cursor.getString( cursor.getColumnIndexOrThrow("cve_prod") ),
                        cursor.getString( cursor.getColumnIndexOrThrow("nom_prod") ),
                        cursor.getString( cursor.getColumnIndexOrThrow("cod_barras_prod") ),
                        cursor.getString( cursor.getColumnIndexOrThrow("nom_cat") ),
                        cursor.getInt( cursor.getColumnIndexOrThrow("id_unidad") ),
                        cursor.getDouble( cursor.getColumnIndexOrThrow("saldo_actual") ),
                        cursor.getDouble( cursor.getColumnIndexOrThrow("precio_costo") ),
                        cursor.getDouble( cursor.getColumnIndexOrThrow("precio_venta") ),
                        cursor.getDouble( cursor.getColumnIndexOrThrow("maximos") ),
                        cursor.getDouble( cursor.getColumnIndexOrThrow("minimos") ),
                        cursor.getDouble( cursor.getColumnIndexOrThrow( "valor_inventario" ) ),
                        // A product with no inventory rows has no last movement.
                        cursor.isNull( cursor.getColumnIndexOrThrow("nom_tpoMov") ) ? "---" :
                        cursor.getString( cursor.getColumnIndexOrThrow("nom_tpoMov") )
                                + " - " + cursor.getString( cursor.getColumnIndexOrThrow("fecha_inv2") ) ) );
            }
            cursor.close();
            // Code 1 publishes the full result; it is delivered before the report codes below
            // because progress updates reach the UI thread in the order they are published.
            publishProgress( 1 );

            // Se publica cada reporte configurado para activar sus opciones
            for( Integer rep: app.getConfigsReports() )
            {
                // Each configured report id is published, but only code 5 is handled here,
                // enabling email.
                publishProgress( rep );
            }
            DatabaseManager.getInstance().closeDatabase();

            return true;
        }

        @Override
        protected void onProgressUpdate( Integer... values ){
            super.onProgressUpdate( values );

            switch ( values[ 0 ] ){
                case 1:
                    // The shared list is swapped only here on the UI thread, so the adapter never
                    // sees it change from the background.
                    items.clear();
                    items.addAll( result );
                    adapter.notifyDataSetChanged();
                    if( items.size() > 0 )
                     MaxMin.btnExportar.setVisibility( View.VISIBLE );
                    // getView is null if the fragment's view was destroyed while the query ran.
                    if( getView() != null )
                        getView().findViewById( R.id.linearCabeceros ).setVisibility( View.VISIBLE );
                    break;

                case 5:
                    // Runs after code 1 has filled items, so the email button appears only when
                    // the search returned rows.
                    if( items.size() > 0 ) // Si hay datos activamos el boton para enviar Email
                        MaxMin.btnEmail.setVisibility( View.VISIBLE );
                    break;
            }
        }

        @Override
        protected void onPostExecute( Boolean aBoolean ){
            super.onPostExecute( aBoolean );
            // Closes the dialog after all progress updates, including the optional email
            // enablement.
            mLoadingDialog.dismiss();
        }
    }
}
