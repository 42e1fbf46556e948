/*
 * Runs the modifier purchase-order report. The user filters by order number, status and an
 * optional date range, and a background AsyncTask queries local SQLite and shows the header rows
 * in the recycler. The search, export and email buttons belong to the parent OrdenesCompra and are
 * reached through its static fields, so this fragment needs the parent's view to exist already.
 * Each search fills its own list and hands it to itemsCab on the UI thread through progress code
 * 1, and export reads itemsCab.
 */
package tablet.sp.frag.admin.reportes.orden_compra;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.adapters.ItemAdapterRepOrdenCompraModsCab;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanItemRepOrdenProdCab;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.net.Net;
import tablet.sp.utils.FechaManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import tablet.sp.widgets.WidgetSpinner;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class OrdenesCompraMods extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Set in onAttach only when the host is an AppCompatActivity; otherwise it stays null.
     */
    private Activity_Frame context;
    private App app;
    private WidgetSpinner spinnerEstatus,spinnerTipo;
    private EditText txtFechaIni,txtFechaFin,txtOrden;
    private RecyclerView recycler;

    /**
     * Holds 1 or 2 for the date field whose picker is open, so onDateSet knows which
     * day/month/year triple to update.
     */
    private int selectedFecha;
    /**
     * Months are zero-based as in Calendar; they are shown with +1 added.
     */
    private int dia1,mes1,anio1;
    private int dia2,mes2,anio2;

    /**
     * Replaced by each search's result list rather than filled in place; both the adapter and
     * export read it.
     */
    private List<BeanItemRepOrdenProdCab> itemsCab;
    private AppCompatCheckBox ckFiltrarFechas;

    public static OrdenesCompraMods newInstance(){
        OrdenesCompraMods instance = new OrdenesCompraMods();
        Bundle b = new Bundle();
        instance.setArguments(b);

        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException if the host is an AppCompatActivity other than
        // Activity_Frame.
        if(context instanceof AppCompatActivity){
            this.context = (Activity_Frame) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_rep_ord_mod, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        app = (App)getActivity().getApplication();

        // Color.parseColor throws IllegalArgumentException when skincolor_usu is not a parsable
        // color string, so the user's skin color must be valid here.
        view.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblUsuario).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblFecha).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblCantidad).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblEstatus).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        txtOrden =(EditText)view.findViewById(R.id.txtOrden);
        txtFechaIni =(EditText)view.findViewById(R.id.txtFechaIni);
        txtFechaFin =(EditText)view.findViewById(R.id.txtFechaFin);

        spinnerEstatus =(WidgetSpinner) view.findViewById(R.id.spinnerEstatus);
        spinnerTipo =(WidgetSpinner) view.findViewById(R.id.spinnerTipo);
        ckFiltrarFechas =(AppCompatCheckBox) view.findViewById(R.id.ckFiltrarFechas);

        txtFechaIni.setOnClickListener(this);
        txtFechaFin.setOnClickListener(this);

        // Needs the parent's static buttons to be non-null, which holds while the parent's view
        // exists because it assigns them before any tab loads this child.
        OrdenesCompra.btnEmail.setOnClickListener(this);
        OrdenesCompra.btnBuscar.setOnClickListener(this);
        OrdenesCompra.btnExportar.setOnClickListener(this);

        // The column headers stay hidden until the first search reaches progress code 1.
        view.findViewById(R.id.linearCabeceros).setVisibility(View.GONE);
        // Any editor action, such as the keyboard's action key, starts a search; returning true
        // consumes the event.
        txtOrden.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                setBuscar();
                return true;
            }
        });


        // Only the position matters, since every value is "0": ThreadBuscar maps position 1 to
        // orden_entrega 'n' and position 2 to 's', and position 0 applies no status filter.
        List<BeanItemGeneral> itemEstatus = new ArrayList<>();
        itemEstatus.add(new BeanItemGeneral(getString(R.string.todos),"0"));
        itemEstatus.add(new BeanItemGeneral(getString(R.string.no_recibidas),"0"));
        itemEstatus.add(new BeanItemGeneral(getString(R.string.recibidas),"0"));
        spinnerEstatus.setAdapter(new ItemAdapterGeneral(getContext(), itemEstatus,R.layout.item_general));

        List<BeanItemGeneral> itemTipo = new ArrayList<>();
        // Position 0 runs the folio query; position 1 only switches to the detail headers and
        // loads no rows.
        itemTipo.add(new BeanItemGeneral(getString(R.string.por_folio),"0"));
        itemTipo.add(new BeanItemGeneral(getString(R.string.por_producto),"0"));
        spinnerTipo.setAdapter(new ItemAdapterGeneral(getContext(), itemTipo,R.layout.item_general));

        // Both ends of the range start as today.
        Calendar c = Calendar.getInstance();
        dia1 = dia2 = c.get(Calendar.DAY_OF_MONTH);
        mes1 = mes2 = c.get(Calendar.MONTH);
        anio1 = anio2 = c.get(Calendar.YEAR);

        // The +1 turns Calendar's zero-based month into the calendar number, so index 2 is shown
        // as 3.
        txtFechaIni.setText(app.df3.format(dia1)+"/"+app.df3.format(mes1+1)+"/"+app.df3.format(anio1));
        txtFechaFin.setText(app.df3.format(dia2)+"/"+app.df3.format(mes2+1)+"/"+app.df3.format(anio2));

        itemsCab = new ArrayList<>();

        recycler =(RecyclerView)view.findViewById(R.id.recycler1);
        recycler.addItemDecoration( new SimpleDividerItemDecoration(getContext()) );
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.txtFechaIni:
                selectedFecha = 1;
                DatePickerDialog.newInstance(this, anio1, mes1, dia1).show(getActivity().getSupportFragmentManager(), "");
                break;

            case R.id.txtFechaFin:
                selectedFecha = 2;
                DatePickerDialog.newInstance(this, anio2, mes2, dia2).show(getActivity().getSupportFragmentManager(), "");
                break;

            case R.id.btnBuscar:
                setBuscar();
                break;

            case R.id.btnExportar:
                setExportar(false);
                break;

            case R.id.btnEmail:
                setExportar(true);
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {

        // c2 is created after c1, so its time of day is never earlier. When both ends fall on the
        // same day, the strict after/before checks below pass, and equal dates are accepted.
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        // Built before validation but only written to a field when the date is accepted.
        String fecha = app.df3.format(dayOfMonth)+"/"+app.df3.format(monthOfYear+1)+"/"+app.df3.format(year);
        if(selectedFecha == 1){

            c1.set(year, monthOfYear, dayOfMonth);
            c2.set(anio2, mes2, dia2);
            // Example: end is 10 March and 12 March is picked as start. c1 is after c2, so a toast
            // is shown and the picker reopens with the old start, leaving dia1/mes1/anio1
            // unchanged.
            if(c1.after(c2)){
                Toast.makeText(getContext(), R.string.la_fecha_inicio_no_puede_ser_mayor_a_la_fecha_fin, Toast.LENGTH_LONG).show();
                selectedFecha = 1;
                DatePickerDialog.newInstance(this, anio1, mes1, dia1).show(getActivity().getSupportFragmentManager(), "");
            }else{


                dia1 = dayOfMonth;
                mes1 = monthOfYear;
                anio1 = year;
                txtFechaIni.setText(fecha);
            }
        }
        else if(selectedFecha == 2)
        {
            c1.set(anio1, mes1, dia1);
            c2.set(year, monthOfYear, dayOfMonth);
            // Mirrors the start check: an end earlier than the start reopens the picker with the
            // previous end value.
            if(c2.before(c1)){
                Toast.makeText(getContext(), R.string.la_fecha_fin_no_puede_ser_antes_de_la_fecha_inicial, Toast.LENGTH_LONG).show();
                selectedFecha = 2;
                DatePickerDialog.newInstance(this, anio2, mes2, dia2).show(getActivity().getSupportFragmentManager(), "");
            }else{


                dia2 = dayOfMonth;
                mes2 = monthOfYear;
                anio2 = year;
                txtFechaFin.setText(fecha);
            }
        }
    }

    /**
     * Builds an Excel export of itemsCab, or sends it by email when enviar_email is true. The
     * email path returns silently when Net.isOnline reports no connection.
     */
    private void setExportar(boolean enviar_email){

        if(enviar_email && !Net.isOnline(getContext()))
            return;

        // linearCab is visible only after a folio (type 0) search, so nothing is exported after a
        // type 1 search or before the first search.
        if( getView().findViewById(R.id.linearCab).getVisibility() != View.VISIBLE )
            return;

        if(itemsCab.isEmpty()){
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.no_existen_datos_para_exportar))
                    .show();
            return;
        }

        new ThreadExportExcel(getActivity(), "Reports", Constants.EXCEL_REPORT_ORDEN_COMPRA_MODIFICADOR_FOLIO, itemsCab, enviar_email).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void setBuscar(){
        // Each call starts an independent task with its own where, whereArgs and result, so
        // overlapping searches share no working state; whichever publishes code 1 last sets
        // itemsCab.
        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * onPreExecute reads the widgets on the UI thread and builds the WHERE clause, doInBackground
     * runs the query off the UI thread, progress codes drive the UI updates, and onPostExecute
     * closes the loading dialog.
     */
    private class ThreadBuscar extends AsyncTask<Void,Integer,Boolean>{

        private LoadingDialog mLoadingDialog;
        /**
         * Begins as "WHERE 1 = 1 " so that every filter can be appended uniformly with AND.
         */
        private String where;
        // Values bound to the placeholders in "where"
        private final List<String> whereArgs = new ArrayList<>();
        // Rows loaded by this search, handed to itemsCab on the UI thread
        private final List<BeanItemRepOrdenProdCab> result = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(getContext());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();

            OrdenesCompra.btnExportar.setVisibility(View.INVISIBLE);
            OrdenesCompra.btnEmail.setVisibility(View.INVISIBLE);


            where = "WHERE 1 = 1 ";
            // The order number is bound as a parameter. Because of the CAST, SQLite compares it
            // numerically, so input "007" matches a stored "7".
            if(!txtOrden.getText().toString().equals("")) {
                where += " AND CAST(cve_orden AS INT) = ?";
                whereArgs.add(txtOrden.getText().toString());
            }

            // Status positions: 1 filters orders not delivered ('n'), 2 filters delivered ones
            // ('s'), and 0 adds nothing.
            if(spinnerEstatus.getSpinner().getSelectedItemPosition() == 1)
                where += " AND orden_entrega = 'n' \r\n";
            else if(spinnerEstatus.getSpinner().getSelectedItemPosition() == 2)
                where += " AND orden_entrega = 's' \r\n";

            // The range covers whole days, from 00:00:00 on the start date to 23:59:59 on the end
            // date, so a one-day range includes every order on that day.
            if( ckFiltrarFechas.isChecked() ) {
                String fecha1 = FechaManager.getdate(dia1, mes1, anio1, app.df3) + " 00:00:00";
                String fecha2 = FechaManager.getdate(dia2, mes2, anio2, app.df3) + " 23:59:59";
                where += " AND fecha_orden >= DATETIME('" + fecha1 + "') AND fecha_orden <= DATETIME('" + fecha2 + "') ";
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Paired with closeDatabase at the end of this method.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            // Each search fills its own list. For type 1 it stays empty, which also blocks
            // export.
            result.clear();

            // Only the folio type runs a query; for type 1, result stays empty.
            if(spinnerTipo.getSpinner().getSelectedItemPosition() == 0) {

                // The status labels are localized through getString and placed directly in the
                // SQL. The user's full name is joined with spaces, and the date is formatted for
                // display as day/month/year hour:minute.
                String sql = "SELECT cve_orden, STRFTIME('%d/%m/%Y  %H:%M', fecha_orden) AS fecha_orden, cantidad_orden, \r\n" +
                        "   (nom_usu || ' ' || apat_usu || ' ' || amat_usu) AS nom_usu, CASE orden_entrega WHEN 'n' THEN '"+getString(R.string.no_recibidas)+"' \r\n" +
                        "   ELSE '"+getString(R.string.recibidas)+"' END AS orden_entrega \r\n" +
                        "FROM tab_ordenes_compra_mods o \r\n" +
                        "   INNER JOIN tab_usuarios u ON o.id_usu = u.id_usu \r\n" +
                        where;

                // whereArgs holds one value when an order number was typed and none otherwise,
                // matching the single optional ? in where.
                Cursor cursor = db.rawQuery(sql, whereArgs.toArray(new String[0]));
                while (cursor.moveToNext()){
                    result.add(new BeanItemRepOrdenProdCab( cursor.getString(cursor.getColumnIndexOrThrow("cve_orden")),
                            cursor.getString(cursor.getColumnIndexOrThrow("nom_usu")),
                            cursor.getString(cursor.getColumnIndexOrThrow("fecha_orden")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad_orden")),
                            0,
                            cursor.getString(cursor.getColumnIndexOrThrow("orden_entrega")))
                    );
                }
                cursor.close();
            }

            // Code 1 is always published, even for type 1, so the UI switches headers and clears
            // the recycler.
            publishProgress(1);

            // Each configured report value is published as a progress code; onProgressUpdate acts
            // only on 5.
            for(Integer config : app.getConfigsReports()) {
                publishProgress(config);
            }

            DatabaseManager.getInstance().closeDatabase();

            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);

            // The view goes with the host OrdenesCompra when the user leaves during a search.
            if (getView() == null) {
                return;
            }

            // Progress updates run on the UI thread after result is fully filled, because result
            // is not touched after publishProgress(1).
            int code = progress[0];
            switch (code){
                case 1:
                    itemsCab = result;
                    getView().findViewById(R.id.linearCabeceros).setVisibility(View.VISIBLE);
                    // Cleared first so a type 1 search leaves the list empty.
                    recycler.setAdapter(null);

                    if(spinnerTipo.getSpinner().getSelectedItemPosition() == 0) {
                        getView().findViewById(R.id.linearCab).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.linearDet).setVisibility(View.GONE);
                        recycler.setAdapter(new ItemAdapterRepOrdenCompraModsCab(getContext(), itemsCab, app.df));

                        // Export is shown only when the search returned rows.
                        if(itemsCab.size() > 0)
                            OrdenesCompra.btnExportar.setVisibility(View.VISIBLE);
                    }else{
                        getView().findViewById(R.id.linearCab).setVisibility(View.GONE);
                        getView().findViewById(R.id.linearDet).setVisibility(View.VISIBLE);
                    }

                    break;

                case 5:
                    // Email appears only when config 5 is among the report configs and the folio
                    // search returned rows.
                    if(spinnerTipo.getSpinner().getSelectedItemPosition() == 0 && itemsCab.size() > 0)
                        OrdenesCompra.btnEmail.setVisibility(View.VISIBLE);
                    break;
            }

        }

        @Override
        protected void onPostExecute(Boolean flag) {
            super.onPostExecute(flag);

            // Runs even when the view is gone, so the dialog is never left open.
            mLoadingDialog.dismiss();
        }
    }
}
