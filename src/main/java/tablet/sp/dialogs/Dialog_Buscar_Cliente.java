/*
 * Shows a modal customer picker that searches the local tab_empv table and hands the chosen
 * customer back to the screen that opened it. onCreate builds the dialog and starts a first
 * search. The keyboard's editor action and taps on the column headers rerun the search through
 * ThreadBuscar. ThreadBuscar builds SQL from the search text, the current branch and the sort
 * state kept in LAST_ORDER and LAST_BY. Tapping a row stores its index in pos and reveals the
 * accept button. Accepting sends items.get(pos), chosen by option, either to the Fragment or to
 * the facturacion or fidelizacion dialog given to the constructor.
 */
package tablet.sp.dialogs;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterVtaCliente;
import tablet.sp.bean.BeanVtaCliente;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.facturacion.Dialog_Facturacion;
import tablet.sp.facturacion.Dialog_Facturacion_Dominicana;
import tablet.sp.facturacion.Dialog_Facturacion_Peru;
import tablet.sp.frag.admin.reportes.Credito;
import tablet.sp.frag.admin.reportes.CtasXCobrar;
import tablet.sp.frag.admin.reportes.PagosCtasXCobrar;
import tablet.sp.frag.venta.Consulta_Ticket;
import tablet.sp.frag.venta.Dialog_Fidelizacion;
import tablet.sp.frag.venta.ctas_x_cobrar.Cuentas_X_Cobrar;
import tablet.sp.frag.venta.venta.Venta;
import tablet.sp.frag.venta.venta.dialogs.Dialog_Add_Cliente_Monedero;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.RecyclerItemClickListener;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Dialog_Buscar_Cliente implements View.OnClickListener {
    /**
     * Codes for option. setAceptar switches on them to choose where the selected customer goes,
     * and DIALOG_FIDELIZACION also changes the search query and the accept flow.
     */
    public static final short CONSULTA_VENTAS     = 3;
    public static final short CUENTAS_X_COBRAR    = 4;
    public static final short DIALOG_FACTURACION  = 2;
    public static final short DIALOG_FACTURACION_DOMINICANA  = 9;
    public static final short DIALOG_FACTURACION_PERU  = 8;
    public static final short DIALOG_FIDELIZACION = 10;
    public static final short REP_CREDITOS        = 7;
    public static final short REP_CTAS_X_COBRAR   = 5;
    public static final short REP_PAGOS           = 6;
    public static final short VENTAS              = 1;
    private EditText txtBuscar;
    private Dialog dialog;
    private Button btnAceptar;
    private ItemAdapterVtaCliente adapter;
    private List<BeanVtaCliente>  items;
    /**
     * Index into items of the tapped row. It is -1 until the first tap, and setAceptar reads it
     * only after a tap has made btnAceptar visible.
     */
    private int pos = -1;
    private final Fragment context;
    private final short option;
    /**
     * Sort column code from the last header tap: 1 clave, 3 nombre, 9 RFC. The value 0 means no
     * header has been tapped yet, so the query gets no ORDER BY.
     */
    private short LAST_ORDER;
    /**
     * Sort direction, compared against Constants.ASC and Constants.DESC. It only matters once
     * LAST_ORDER is set.
     */
    private short LAST_BY;
    private final String skincolor_usu;
    private Dialog_Facturacion dialog_facturacion;
    private Dialog_Facturacion_Peru dialog_facturacion_peru;
    private Dialog_Facturacion_Dominicana dialog_facturacion_dominicana;
    private Dialog_Fidelizacion dialog_fidelizacion;

    /**
     * Each constructor fills only the target its option needs. For example, option
     * DIALOG_FACTURACION must come with this constructor, because setAceptar calls updateCliente
     * on dialog_facturacion.
     */
    public Dialog_Buscar_Cliente(Fragment context, Dialog_Facturacion dialog, short option, final String skincolor_usu) {
        this.context = context;
        this.option  = option;
        this.dialog_facturacion = dialog;
        this.skincolor_usu = skincolor_usu;
    }

    public Dialog_Buscar_Cliente(Fragment context, Dialog_Facturacion_Dominicana dialog, short option, final String skincolor_usu)
    {
        this.context = context;
        this.option  = option;
        this.dialog_facturacion_dominicana = dialog;
        this.skincolor_usu = skincolor_usu;
    }

    public Dialog_Buscar_Cliente(Fragment context, Dialog_Facturacion_Peru dialog, short option, final String skincolor_usu)
    {
        this.context = context;
        this.option  = option;
        this.dialog_facturacion_peru = dialog;
        this.skincolor_usu = skincolor_usu;
    }

    public Dialog_Buscar_Cliente(Fragment context, Dialog_Fidelizacion dialog, short option, final String skincolor_usu)
    {
        this.context = context;
        this.option  = option;
        this.dialog_fidelizacion = dialog;
        this.skincolor_usu = skincolor_usu;
    }

    /**
     * Used for options whose result goes to the Fragment itself. There setAceptar casts context to
     * Venta, Consulta_Ticket, Cuentas_X_Cobrar, Credito, CtasXCobrar or PagosCtasXCobrar to match
     * option.
     */
    public Dialog_Buscar_Cliente(Fragment context, short option, final String skincolor_usu) {
        this.context = context;
        this.option  = option;
        this.skincolor_usu = skincolor_usu;
    }

    /**
     * Must run before any handler, since it creates dialog, txtBuscar, items and adapter, which
     * the click handlers and ThreadBuscar all use.
     */
    public void onCreate() {
        dialog = new Dialog(context.getActivity());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_buscar_cliente);
        // Not cancelable, so the dialog closes only through Cerrar, accepting, or the add-customer
        // path, all of which call dismiss.
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        );
        dialog.show();

        // Color.parseColor throws IllegalArgumentException if skincolor_usu is not a color string
        // it recognizes, such as "#RRGGBB".
        dialog.findViewById(R.id.txtTitle).setBackgroundColor(Color.parseColor(skincolor_usu));
        dialog.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(skincolor_usu));
        dialog.findViewById(R.id.lblNombre).setBackgroundColor(Color.parseColor(skincolor_usu));
        dialog.findViewById(R.id.lblRFC).setBackgroundColor(Color.parseColor(skincolor_usu));

        btnAceptar          = (Button)dialog.findViewById(R.id.btnAceptar);
        btnAceptar.setOnClickListener(this);
        // Hidden until a row is tapped, so setAceptar cannot run before pos points at a row.
        btnAceptar.setVisibility(View.GONE);
        dialog.findViewById(R.id.btnCerrar).setOnClickListener(this);
        dialog.findViewById(R.id.lblClave).setOnClickListener(this);
        dialog.findViewById(R.id.lblNombre).setOnClickListener(this);
        dialog.findViewById(R.id.lblRFC).setOnClickListener(this);
        dialog.findViewById(R.id.btnAdd).setOnClickListener(this);
        txtBuscar           = (EditText)dialog.findViewById(R.id.txtBuscar);
        // Any editor action, such as the keyboard's done or search key, reruns the search, and
        // returning true consumes the event.
        txtBuscar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                executeBuscar();
                return true;
            }
        });

        // items is the list handed to the adapter. onProgressUpdate refills it in place and then
        // calls notifyDataSetChanged.
        items   = new ArrayList<>();
        adapter = new ItemAdapterVtaCliente(context.getActivity(), items);
        final RecyclerView recycler = (RecyclerView) dialog.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(context.getActivity()));
        recycler.setLayoutManager(new LinearLayoutManager(context.getActivity()));
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(context.getActivity(), recycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap selects the row. The adapter is told which position to highlight, and pos
                // stores it for setAceptar. Long presses do nothing.
                btnAceptar.setVisibility(View.VISIBLE);
                adapter.selectedItem(position);
                adapter.notifyDataSetChanged();
                pos = position;
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        // First search runs with an empty box and LAST_ORDER 0, so it lists every customer the
        // branch filter allows, with no ORDER BY.
        executeBuscar();
    }

    @Override
    public void onClick(View v) {
        // Header taps pass the sort codes 1, 3 and 9, which doInBackground maps to cve_empv,
        // nom_empv and rfc_empv.
        switch (v.getId()) {
            case R.id.lblClave:
                onFilterOrder((short)1);
                break;
            case R.id.lblNombre:
                onFilterOrder((short)3);
                break;
            case R.id.lblRFC:
                onFilterOrder((short)9);
                break;
            case R.id.btnBuscar:
                executeBuscar();
                break;
            case R.id.btnAceptar:
                setAceptar();
                break;
            case R.id.btnCerrar:
                dialog.dismiss();
                break;
            case R.id.btnAdd:
                setAgregarCliente();
                break;
            default:
                break;
        }
    }

    /**
     * Each search runs in a new ThreadBuscar on the shared thread pool, so each one starts with
     * empty where and resultados fields.
     */
    private void executeBuscar() {
        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Delivers items.get(pos) according to option and then closes the picker. The final dismiss
     * also runs after the fidelizacion branch, even when setSeleccionCliente has only shown its
     * email warning.
     */
    private void setAceptar() {
        switch (option) {
            // These casts require context to be the Fragment subclass that matches option; a
            // mismatch throws ClassCastException.
            case VENTAS:
                ((Venta) context).setCambioCliente( items.get(pos) );
                break;
            case DIALOG_FACTURACION:
                // Dialog_Facturacion gets seven fields, the Peru dialog four and the Dominicana
                // dialog three, each passed in the order of that dialog's updateCliente
                // parameters.
                dialog_facturacion.updateCliente
                (
                    items.get(pos).id_empv,
                    items.get(pos).nom_empv,
                    items.get(pos).rfc_empv,
                    items.get(pos).id_cfdi,
                    items.get(pos).email_empv,
                    items.get(pos).cp_empv,
                    items.get(pos).cve_regimen_empv
                );
                break;
            case DIALOG_FIDELIZACION:
                setSeleccionCliente();
                break;
            case CONSULTA_VENTAS:
                ((Consulta_Ticket)context).txtCliente.setText(items.get(pos).nom_empv);
                break;
            case CUENTAS_X_COBRAR:
                ((Cuentas_X_Cobrar)context).txtCliente.setText(items.get(pos).nom_empv);
                break;
            case REP_CREDITOS:
                ((Credito)context).txtCliente.setText(items.get(pos).nom_empv);
                break;
            case REP_CTAS_X_COBRAR:
                ((CtasXCobrar)context).txtCliente.setText(items.get(pos).nom_empv);
                break;
            case REP_PAGOS:
                ((PagosCtasXCobrar)context).txtCliente.setText(items.get(pos).nom_empv);
                break;
            case DIALOG_FACTURACION_PERU:
                dialog_facturacion_peru.updateCliente
                (
                    items.get(pos).id_empv,
                    items.get(pos).nom_empv,
                    items.get(pos).rfc_empv,
                    items.get(pos).email_empv
                );
                break;
            case DIALOG_FACTURACION_DOMINICANA:
                dialog_facturacion_dominicana.updateCliente
                (
                    items.get(pos).id_empv,
                    items.get(pos).nom_empv,
                    items.get(pos).rfc_empv
                );
                break;
            default:
                break;
        }
        dialog.dismiss();
    }

    // LAST_BY: 100 = ascending, 101 = descending
    private void setViewFilter(final TextView textView, final int order) {
        // Compares against LAST_ORDER before onFilterOrder updates it, so tapping the same header
        // toggles direction. Tapping Nombre first gives ASC with a down arrow, tapping it again
        // gives DESC with an up arrow, and tapping a different header resets to ASC.
        if (LAST_ORDER==order) {
            if (LAST_BY==Constants.ASC) {
                LAST_BY = Constants.DESC;
                textView.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_up_float, 0, 0, 0);
            } else {
                LAST_BY = Constants.ASC;
                textView.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
            }
        } else {
            LAST_BY = Constants.ASC;
            textView.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
        }
    }

    /**
     * Clears the arrows on all three headers first, so only the active column shows one.
     * setCompoundDrawables with nulls removes the drawables that setViewFilter set.
     */
    private void onFilterOrder(short order) {
        ((TextView) dialog.findViewById(R.id.lblClave)).setCompoundDrawables(null,null,null,null);
        ((TextView) dialog.findViewById(R.id.lblNombre)).setCompoundDrawables(null,null,null,null);
        ((TextView) dialog.findViewById(R.id.lblRFC)).setCompoundDrawables(null,null,null,null);
        switch (order) {
            case 1:
                setViewFilter((TextView) dialog.findViewById(R.id.lblClave), order);
                break;
            case 3:
                setViewFilter((TextView) dialog.findViewById(R.id.lblNombre), order);
                break;
            case 9:
                setViewFilter((TextView) dialog.findViewById(R.id.lblRFC), order);
                break;
            case 51:
                setViewFilter((TextView) dialog.findViewById(R.id.lblEmpresa), order);
                break;
        }

        // Stored after setViewFilter so its comparison sees the previous column, then the search
        // reruns with the new order.
        LAST_ORDER = order;
        executeBuscar();
    }

    /**
     * Closes the picker and opens Dialog_Add_Cliente_Monedero with no customer, passing
     * dialog_fidelizacion, which only the fidelizacion constructor sets.
     */
    private void setAgregarCliente()
    {
        dialog.dismiss();
        new Dialog_Add_Cliente_Monedero(dialog_fidelizacion, skincolor_usu, null).onCreate();
    }

    /**
     * Fidelizacion needs a customer email. With a blank one, a warning leads into
     * Dialog_Add_Cliente_Monedero with the selected customer; otherwise the customer goes straight
     * to setAgregarTarjeta.
     */
    private void setSeleccionCliente()
    {
        // trim() makes an email made only of spaces count as blank.
        if(items.get(pos).email_empv.trim().equals(""))
        {
            new SweetAlertDialog(context.getContext(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(context.getString(R.string.es_necesario_el_correo_del_cliente_para_enviarle_su_codigo_de_tarjeta))
                    .setConfirmText(context.getString(R.string.continuar))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                    {
                        @Override
                        public void onClick(SweetAlertDialog sDialog)
                        {
                            sDialog.dismissWithAnimation();
                            dialog.dismiss();
                            // items.get(pos) is read when the warning is confirmed. setAceptar has
                            // already dismissed the picker by then, so no new row tap can change
                            // pos in between.
                            new Dialog_Add_Cliente_Monedero(dialog_fidelizacion, skincolor_usu, items.get(pos)).onCreate();
                        }
                    }).show();
            return;
        }
        dialog.dismiss();
        dialog_fidelizacion.setAgregarTarjeta(items.get(pos));
    }


    /**
     * Runs one search. onPreExecute reads the search box on the UI thread, doInBackground queries
     * SQLite, onProgressUpdate copies the results into items, and onPostExecute closes the loading
     * dialog.
     */
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;
        /**
         * Holds the OR-joined LIKE conditions built from the search text. It stays empty when the
         * box is blank, which leaves the query unfiltered by text.
         */
        private String where = "";
        private final List<BeanVtaCliente> resultados = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(context.getActivity());
            mLoadingDialog.setText(context.getString(R.string.buscando_clientes));
            mLoadingDialog.show();

            if( !txtBuscar.getText().toString().trim().isEmpty() ) {
                // escape single quotes so the search text stays inside the SQL literal
                String busqueda = txtBuscar.getText().toString().trim().replace("'", "''");
                String[] campos = new String[]{ "cve_empv", "nom_empv", "apat_empv", "amat_empv", "rfc_empv" };
                // Example: for "ana" the loop gives " OR cve_empv LIKE '%ana%' OR nom_empv LIKE
                // '%ana%' ..." across all five columns. replaceFirst then removes that leading OR,
                // so the string starts with the cve_empv condition.
                for(int i=0; i<campos.length; i++) {
                    where+=" OR "+campos[i]+" LIKE '%"+busqueda+"%'";
                }
                where = where.replaceFirst("OR","")+" \r\n";
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Each search opens the database here and closes it with closeDatabase at the end of
            // this method.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            //sucursal actual
            Cursor c  = db.rawQuery("SELECT id_sucursal FROM tab_config", null);
            // Falls back to branch 0 when tab_config has no row.
            int suc=0;
            if(c.moveToFirst()){
                suc = c.getInt(c.getColumnIndexOrThrow("id_sucursal"));
            }
            c.close();

            // Keeps rows with id_sinc 1 or 6 that are either linked to this branch in
            // tab_empvXSucursal or not linked to any branch there, so unlinked customers appear at
            // every branch. nom_empv is returned as the name followed by apat_empv and amat_empv,
            // joined by spaces.
            String sql = "SELECT id_empv, cve_empv, (nom_empv || ' ' || apat_empv || ' ' || amat_empv ) AS nom_empv, rfc_empv, "+
                         "       credito_disponible_empv, id_cfdi, email_empv, limite_venta_dia, " +
                         "lista_precio, cp_empv, cve_regimen_empv \r\n"+
                         "FROM tab_empv \r\n"+
                         "WHERE id_sinc IN(1,6) " +
                         "AND (id_empv IN(SELECT id_empv FROM tab_empvXSucursal WHERE id_sinc = 1 and id_sucursal = "+suc+")"+
                         "        or id_empv NOT IN(SELECT id_empv FROM tab_empvXSucursal WHERE id_sinc = 1)" +
                         "       ) ";
            // Wrapping where in parentheses keeps its ORs inside this AND, so they cannot bypass
            // the id_sinc and branch conditions.
            if(where.length() > 0) {
                sql+=" AND ("+where+") ";
            }

            // Fidelizacion searches leave out the customer with id_empv 1.
            if(option == DIALOG_FIDELIZACION) {
                sql+=" AND id_empv <> 1 ";
            }

            // With LAST_ORDER 3 and LAST_BY ASC, the query ends in "ORDER BY nom_empv ASC", which
            // sorts by the joined name alias.
            if(LAST_ORDER>0) {
                switch (LAST_ORDER) {
                    case 1:
                        sql+="ORDER BY cve_empv ";
                    break;
                    case 3:
                        sql+="ORDER BY nom_empv ";
                    break;
                    case 9:
                        sql+="ORDER BY rfc_empv ";
                    break;
                }
                if(LAST_BY==Constants.ASC) {
                    sql+="ASC";
                } else {
                    sql+="DESC";
                }
            }
            c = db.rawQuery( sql, null );
            while( c.moveToNext() ) {
                // lista_precio becomes a text column name: a value of 2 gives "precio_unit2".
                resultados.add( new BeanVtaCliente(
                        c.getInt( c.getColumnIndexOrThrow("id_empv") ),
                        c.getString( c.getColumnIndexOrThrow("cve_empv") ),
                        c.getString( c.getColumnIndexOrThrow("nom_empv") ),
                        c.getString( c.getColumnIndexOrThrow("rfc_empv") ),
                        c.getDouble( c.getColumnIndexOrThrow("credito_disponible_empv") ),
                        c.getInt( c.getColumnIndexOrThrow("id_cfdi") ),
                        c.getString( c.getColumnIndexOrThrow("email_empv") ),
                        c.getDouble( c.getColumnIndexOrThrow("limite_venta_dia") ),
                        "precio_unit"+c.getInt( c.getColumnIndexOrThrow("lista_precio") ),
                        c.getString( c.getColumnIndexOrThrow("cp_empv") ),
                        c.getString( c.getColumnIndexOrThrow("cve_regimen_empv") )
                ));
            }
            c.close();
            // Triggers the items and adapter refresh on the UI thread once the results are read.
            publishProgress();

            // Closed after publishProgress has been called. The UI update reads only resultados,
            // not the database.
            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Closes the loading dialog shown in onPreExecute.
            mLoadingDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Replaces the list contents in place with this search's results, then redraws.
            items.clear();
            items.addAll(resultados);
            adapter.notifyDataSetChanged();
            // Hides accept after every refresh because the rows may have changed, so a new tap is
            // needed to show it again.
            btnAceptar.setVisibility(View.INVISIBLE);
        }
    }

}
