/*
 * Records a cash-drawer entry or withdrawal from a modal dialog. onCreate builds the dialog, wires
 * its buttons and starts ThreadBuscar, which adds up the cash movements recorded in the local
 * SQLite tables since the last closing and then fills the movement-type spinner. setGuardar checks
 * the amount and the type, asks for confirmation and starts ThreadGuardar. ThreadGuardar inserts a
 * row into tab_mov_caja, advances max_folio_caja, shows the print buttons for each configured
 * printer and builds the ticket that onImprimir sends. The fields monto, disponible, items and
 * ticket carry state from one step to the next, so these steps must run in this order.
 */
package tablet.sp.frag.venta;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanVenta;
import tablet.sp.db.DatabaseManager;
import tablet.sp.print.PrintUtils;
import tablet.sp.print.tickets.CajaPrint;
import tablet.sp.utils.FechaManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.WidgetSpinner;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * A single onClick serves all four dialog buttons and dispatches on the view id.
 */
public class Dialog_Movimiento_Caja implements View.OnClickListener {

    private AppCompatActivity context;
    private App app;

    private Dialog dialog;
    private TextView txtEfectivo;
    private EditText txtMonto;
    private TextView txtDescripcion;
    private WidgetSpinner spinnerTpoMovimiento;
    private Button btnGuardar;

    private DecimalFormat df;
    /**
     * signo is put, followed by a space, in front of the formatted available amount in
     * txtEfectivo, and it is passed to CajaPrint.
     */
    private String signo;
    /**
     * id_usu is stored in the id_usu column of each movement row that is inserted.
     */
    private int id_usu;

    private List<BeanItemGeneral> items;
    private ItemAdapterGeneral adapter;

    /**
     * monto is set by setGuardar on the UI thread and read later by ThreadGuardar when it binds
     * the cant_mov column.
     */
    private double monto;
    /**
     * disponible is recomputed by ThreadBuscar and read by setGuardar to reject withdrawals larger
     * than the cash on hand.
     */
    private double disponible;
    private Button btnImprimir;

    /**
     * ticket is assigned near the end of ThreadGuardar.doInBackground, and both onImprimir and
     * ThreadGuardar.onPostExecute read ticket2 and ticket3 from it.
     */
    private CajaPrint ticket;

    private Button btnImprimirBT;

    /**
     * The constructor only stores its arguments; nothing is shown until onCreate is called.
     */
    public Dialog_Movimiento_Caja(AppCompatActivity context, DecimalFormat df, String signo, int id_usu){
        this.context = context;
        this.df = df;
        this.signo = signo;
        this.id_usu = id_usu;
    }

    public void onCreate() {
        app = (App) context.getApplication();

        dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_movimiento_caja);
        // Because the dialog cannot be cancelled, the btnCerrar button is the only way to close
        // it.
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();

        // Both colours come from the user's skin colour string, and Color.parseColor throws
        // IllegalArgumentException if that string cannot be parsed.
        dialog.findViewById(R.id.txtTitle).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        dialog.findViewById(R.id.btnGuardar).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        dialog.findViewById(R.id.btnCerrar).setOnClickListener(this);

        txtEfectivo = (TextView) dialog.findViewById(R.id.txtEfectivo);
        txtMonto = (EditText) dialog.findViewById(R.id.txtMonto);
        txtDescripcion = (TextView) dialog.findViewById(R.id.txtDescripcion);

        spinnerTpoMovimiento = (WidgetSpinner) dialog.findViewById(R.id.spinnerTpoMovimiento);
        // items starts empty, so the spinner has no entries until ThreadBuscar.onPostExecute adds
        // them.
        items = new ArrayList<>();
        adapter = new ItemAdapterGeneral(context, items, R.layout.item_general);
        spinnerTpoMovimiento.setAdapter(adapter);

        btnGuardar = (Button) dialog.findViewById(R.id.btnGuardar);
        btnGuardar.setOnClickListener(this);

        btnImprimir = (Button) dialog.findViewById(R.id.btnImprimir);
        btnImprimir.setOnClickListener(this);
        // Both print buttons stay hidden until ThreadGuardar reports a printer type that matches
        // one of them.
        btnImprimir.setVisibility(View.INVISIBLE);

        btnImprimirBT =(Button)dialog.findViewById(R.id.btnImprimirBT);
        btnImprimirBT.setOnClickListener(this);
        btnImprimirBT.setVisibility(View.INVISIBLE);

        // executeOnExecutor with THREAD_POOL_EXECUTOR runs the task on the pool rather than on the
        // default serial executor.
        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btnCerrar:
                dialog.dismiss();
                break;
            case R.id.btnGuardar:
                setGuardar();
                break;
            case R.id.btnImprimir:
                onImprimir(1);
                break;
            case R.id.btnImprimirBT:
                onImprimir(2);
                break;
        }
    }

    private void setGuardar() {
        try{
            // Text that cannot be parsed gives 0. For example, "abc" fails the empty-text check
            // below but is then rejected with the "greater than zero" message.
            monto = Double.parseDouble(txtMonto.getText().toString());
        }catch(Exception e){
            monto = 0;
        }
        // The empty-text check comes first, so an empty field shows the "enter the amount" warning
        // instead of the zero warning.
        if(txtMonto.getText().toString().equals("")){
            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).
                    setTitleText(context.getString(R.string.ingresa_el_monto)).
                    show();
            return;
        }else if(monto == 0) {
            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).
                    setTitleText(context.getString(R.string.el_monto_ingresado_debe_ser_mayor_a_Cero)).
                    show();
            return;
        }else if(spinnerTpoMovimiento.getSpinner().getSelectedItemPosition() == 0) {
            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).
                    setTitleText(context.getString(R.string.seleccione_el_tipo_de_movimiento)).
                    show();
            return;
        }else if(spinnerTpoMovimiento.getSpinner().getSelectedItemPosition() == 2 && monto > disponible){
            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).
                    setTitleText(context.getString(R.string.el_monto_supera_el_efectivo_de_lo_que_se_encuetra_en_caja)).
                    show();
            return;
        }
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).
                setTitleText(context.getString(R.string.esta_seguro_de_realizar_la_operacion)).
                setConfirmText(context.getString(R.string.si)).
                setCancelText(context.getString(R.string.no)).
                setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                }).
                setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // Hiding Guardar before the task starts stops the confirmed movement from
                        // being submitted a second time while it is being saved.
                        btnGuardar.setVisibility(View.INVISIBLE);
                        new ThreadGuardar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }).
                show();
    }

    /**
     * mpBoton is 1 for the btnImprimir button and 2 for btnImprimirBT. The method reads ticket,
     * which ThreadGuardar assigns, and it keeps the cash box closed.
     */
    private void onImprimir(int mpBoton) {
        PrintUtils pu = new PrintUtils(context);
        pu.strFolio = "";
        pu.ticket2 = ticket.ticket2;
        pu.ticket3 = ticket.ticket3;
        pu.cashBoxOpen = false;
        pu.setImprimirClick(context, mpBoton);
    }

    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean>{

        private LoadingDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(context);
            mLoadingDialog.setText(context.getString(R.string.calculando_disponibilidad_en_caja));
            mLoadingDialog.show();
            // The total and the spinner list are reset before the queries run, so the list is
            // built only from what onPostExecute adds.
            disponible = 0;
            items.clear();
        }

        @Override
        protected Boolean doInBackground(Void... arg) {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            int mpCantPed = 0;
            String mpFolio = "---";

            int id_lic = 0;
            Cursor cLic = db.rawQuery("SELECT id_lic FROM tab_config", null);
            if(cLic.moveToFirst()){
                id_lic = cLic.getInt(0);
            }
            cLic.close();

            // The sales window starts one folio after the highest folio_fin_vta of a previous
            // closing, compared as an integer. For example, a last closing ending at 120 starts
            // the sum at folio 121.
            Cursor cFolioVtaXPago = db.rawQuery("SELECT folio_fin_vta FROM tab_cierres " +
                    "WHERE folio_fin_vta <> '---' ORDER BY CAST(folio_fin_vta AS INT) DESC LIMIT 1", null);
            if(cFolioVtaXPago.moveToFirst()){
                // The folio is parsed as an int, so the stored folio_fin_vta has to be numeric
                // text. Both branches close the cursor before the next query.
                mpCantPed = Integer.parseInt(cFolioVtaXPago.getString(0));
                mpCantPed++;
                mpFolio = BeanVenta.getFolioPed(mpCantPed);
                cFolioVtaXPago.close();
            }else{
                cFolioVtaXPago.close();
                // When no closing exists, the lowest folio_ped of this license is used, so every
                // order counts. Only the first column, folio_ini, is read.
                Cursor cFolios = db.rawQuery("SELECT IFNULL(MIN(folio_ped), '---') AS folio_ini, " +
                        "IFNULL(MAX(folio_ped), '---') AS folio_fin FROM tab_pedidos WHERE id_lic = " +
                        id_lic, null);
                if(cFolios.moveToFirst()){
                    mpFolio = cFolios.getString(0);
                }
                cFolios.close();
            }

            double mpEfectivoVentas = 0;
            if(!mpFolio.equals("---")){
                // The sum covers tab_detPedidosPagos rows of this license with id_tpoPago 1 and a
                // numeric folio at or above the start folio. This query is skipped when no start
                // folio was found.
                Cursor cVentas = db.rawQuery("SELECT SUM(total_pago) FROM tab_detPedidosPagos WHERE id_lic = " +
                        id_lic + " AND id_tpoPago = 1 AND CAST(folio_ped AS INT) >= " +
                        Integer.parseInt(mpFolio), null);
                if(cVentas.moveToFirst()){
                    mpEfectivoVentas = cVentas.getDouble(0);
                }
                cVentas.close();
            }

            int mpCantCta = 0;
            String mpFolioCta = "---";
            // The same window logic applies to abonos: the window starts one after the last
            // closing's folio_fin_abono or, with no closing, at the lowest folio_abono in
            // tab_detCtasXCobrar.
            Cursor cFolioVtaCxCPago = db.rawQuery("SELECT folio_fin_abono FROM tab_cierres " +
                    "WHERE folio_fin_abono <> '---' ORDER BY CAST(folio_fin_abono AS INT) DESC LIMIT 1", null);
            if(cFolioVtaCxCPago.moveToFirst()){
                mpCantCta = Integer.parseInt(cFolioVtaCxCPago.getString(0));
                mpCantCta++;
                mpFolioCta = BeanVenta.getFolioPed(mpCantCta);
                cFolioVtaCxCPago.close();
            }else{
                cFolioVtaCxCPago.close();
                Cursor cFoliosCxC = db.rawQuery("SELECT IFNULL(MIN(folio_abono), '---') AS folio_ini, " +
                        "IFNULL(MAX(folio_abono), '---') AS folio_fin FROM tab_detCtasXCobrar WHERE id_lic = " +
                        id_lic, null);
                if(cFoliosCxC.moveToFirst()){
                    mpFolioCta = cFoliosCxC.getString(0);
                }
                cFoliosCxC.close();
            }

            double mpEfectivoCxC = 0;
            if(!mpFolioCta.equals("---")) {
                Cursor cCxC = db.rawQuery("SELECT SUM(total_abono) FROM tab_detCtasXCobrar WHERE id_lic = " +
                        id_lic + " AND id_tpoPago = 1 AND CAST(folio_abono AS INT) >= " +
                        Integer.parseInt(mpFolioCta), null);
                if (cCxC.moveToFirst()) {
                    mpEfectivoCxC = cCxC.getDouble(0);
                }
                cCxC.close();
            }

            //OBTENEMOS EL ÚLTIMO MOVIMIENTO
            String mpFolioMaxCaja =  "---";
            int  mpCantMovCaja = 0;
            // Drawer movements use the same window, based on folio_fin_caja from tab_cierres or
            // the lowest folio_caja in tab_mov_caja.
            Cursor cLastFolCaja = db.rawQuery("SELECT folio_fin_caja FROM tab_cierres " +
                    "WHERE folio_fin_caja <> '---' " +
                    "ORDER BY CAST(folio_fin_caja AS INT) DESC LIMIT 1", null);
            if (cLastFolCaja.moveToFirst()) {
                mpCantMovCaja = Integer.parseInt(cLastFolCaja.getString(0));
                mpCantMovCaja++;
                mpFolioMaxCaja = BeanVenta.getFolioPed(mpCantMovCaja);
                cLastFolCaja.close();
            } else {
                cLastFolCaja.close();
                Cursor cFoliosCaja = db.rawQuery("SELECT IFNULL(MIN(folio_caja), '---') AS folio_ini, "+
                        "IFNULL(MAX(folio_caja), '---') AS folio_fin FROM tab_mov_caja "+
                        "WHERE id_lic = "+id_lic , null);
                if (cFoliosCaja.moveToFirst()) {
                    mpFolioMaxCaja = cFoliosCaja.getString(0);
                }
                cFoliosCaja.close();
            }

            double mpMontoEntrada = 0;
            double mpMontoSalida = 0;

            if(!mpFolioMaxCaja.equals("---")) {
                // Entries and exits are matched on tipo_mov against the localized entrada and
                // salida strings, which are the same strings the spinner offers and ThreadGuardar
                // stores, so the stored and current texts must match.
                Cursor cEntrada = db.rawQuery("SELECT SUM(cant_mov) FROM tab_mov_caja WHERE id_lic = " +
                        id_lic + " AND tipo_mov = '" + context.getString(R.string.entrada) + "' AND CAST(folio_caja AS INT) >= " +
                        Integer.parseInt(mpFolioMaxCaja) , null);
                if (cEntrada.moveToFirst()) {
                    mpMontoEntrada = cEntrada.getDouble(0);
                }
                cEntrada.close();

                Cursor cSalida = db.rawQuery("SELECT SUM(cant_mov) FROM tab_mov_caja WHERE id_lic = " +
                        id_lic + " AND tipo_mov = '" + context.getString(R.string.salida) + "' AND CAST(folio_caja AS INT) >= " +
                        Integer.parseInt(mpFolioMaxCaja) , null);
                if (cSalida.moveToFirst()) {
                    mpMontoSalida = cSalida.getDouble(0);
                }
                cSalida.close();
            }


            // Worked example: sales 1000, abonos 200, entries 50 and exits 300 give 1000 + 200 +
            // 50 - 300 = 950 available.
            disponible = (mpEfectivoVentas + mpEfectivoCxC + mpMontoEntrada ) - mpMontoSalida ;

            // This closeDatabase pairs with the openDatabase at the start of doInBackground.
            DatabaseManager.getInstance().closeDatabase();

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            mLoadingDialog.dismiss();

            txtEfectivo.setText(signo+" "+df.format(disponible));
            // All three items carry id 0, so only their positions and names matter. setGuardar
            // relies on positions 0 to 2, and ThreadGuardar stores the name.
            items.add(new BeanItemGeneral(0, context.getString(R.string.seleccione)));
            items.add(new BeanItemGeneral(0, context.getString(R.string.entrada)));
            items.add(new BeanItemGeneral(0, context.getString(R.string.salida)));

            // The items are added here on the UI thread. The spinner only sees them once this
            // notification runs.
            adapter.notifyDataSetChanged();
        }
    }

    private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean>{

        private LoadingDialog mLoadingDialog;
        private String tipo_mov;
        private String descripcion_mov;

        /**
         * These codes are compared with the values from app.getConfigs(). A value of 2 reveals the
         * USB print button, 3 reveals the Bluetooth one, and any other value is ignored.
         */
        private final int BOTON_IMPRIMIR_USB = 2;
        private final int BOTON_IMPRIMIR_BT = 3;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(context);
            mLoadingDialog.setText(context.getString(R.string.guardando_movimiento_de_caja));
            mLoadingDialog.show();
            // The selected type and the description are read here on the UI thread, because
            // doInBackground must not touch views.
            tipo_mov = items.get(spinnerTpoMovimiento.getSpinner().getSelectedItemPosition()).name;
            descripcion_mov = txtDescripcion.getText().toString();

            // The inputs are disabled so the values being saved cannot change during the save, and
            // nothing enables them again afterwards.
            txtMonto.setEnabled(false);
            txtDescripcion.setEnabled(false);
            spinnerTpoMovimiento.getSpinner().setEnabled(false);
        }

        @Override
        protected Boolean doInBackground(Void... arg) {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            int id_mov = 0;
            // id_mov is one more than the largest id_mov in the whole table, or 1 when the table
            // is empty.
            Cursor cMaxIdMov = db.rawQuery("SELECT IFNULL(MAX(id_mov), 0) + 1 FROM tab_mov_caja", null);
            if(cMaxIdMov.moveToFirst()){
                id_mov = cMaxIdMov.getInt(0);
            }
            cMaxIdMov.close();

            int id_lic = 0;
            int id_sucursal = 0;
            Cursor cConfig = db.rawQuery("SELECT id_lic, id_sucursal FROM tab_config", null);
            if(cConfig.moveToFirst()){
                id_lic = cConfig.getInt(0);
                id_sucursal = cConfig.getInt(1);
            }
            cConfig.close();

            String folio_caja = "";
            Cursor cMaxFolio = db.rawQuery("SELECT max_folio_caja FROM tab_config", null);
            if(cMaxFolio.moveToFirst()){
                // The new folio is max_folio_caja plus one. For example, 41 gives folio 42, which
                // the update below stores back as the new maximum.
                folio_caja = BeanVenta.getFolioPed(cMaxFolio.getInt(0) + 1);
            }
            cMaxFolio.close();

            String fecha_mov = FechaManager.getdate();

            SQLiteStatement stMovimientos = db.compileStatement("INSERT INTO " +
                    "tab_mov_caja(id_mov, id_lic, id_sucursal, folio_caja, fecha_mov, " +
                    "id_usu, cant_mov, tipo_mov, descripcion_mov, id_sinc, fecha_sinc) " +
                    "VALUES(?,?,?,?,?,?,?,?,?,?,?)");
            stMovimientos.bindLong(1, id_mov);
            stMovimientos.bindLong(2, id_lic);
            stMovimientos.bindLong(3, id_sucursal);
            stMovimientos.bindString(4, folio_caja);
            stMovimientos.bindString(5, fecha_mov);
            stMovimientos.bindLong(6, id_usu);
            stMovimientos.bindDouble(7, monto);
            stMovimientos.bindString(8, tipo_mov);
            stMovimientos.bindString(9, descripcion_mov);
            // id_sinc is bound to 1, the same value the tab_config update below writes, and
            // fecha_sinc reuses the movement date.
            stMovimientos.bindLong(10, 1);
            stMovimientos.bindString(11, fecha_mov);
            stMovimientos.execute();

            // folio_caja is parsed back into a number here, so a row must exist in tab_config and
            // the folio text must be numeric.
            long cant_folio = Long.parseLong(folio_caja);
            // The UPDATE has no WHERE clause, so it sets max_folio_caja and id_sinc on every row
            // of tab_config.
            String strConfig = "UPDATE tab_config SET max_folio_caja = " + cant_folio + ", " +
                    "id_sinc = 1";
            db.execSQL(strConfig);

            // Each configured printer value is published, and onProgressUpdate then reveals the
            // matching print button on the UI thread.
            for(int site : app.getConfigs()){
                publishProgress(site);
            }

            DatabaseManager.getInstance().closeDatabase();

            // updateFechaAsistencia is called only after the database has been closed.
            app.updateFechaAsistencia();

            // The ticket is built on the background thread from the folio just saved, before
            // onPostExecute hands its parts to PrintUtils.
            ticket = new CajaPrint(context, df, signo, folio_caja);

            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            int mpPrinter = values[0];

            switch (mpPrinter){
                case BOTON_IMPRIMIR_USB:
                    btnImprimir.setVisibility(View.VISIBLE);
                    break;
                case BOTON_IMPRIMIR_BT:
                    btnImprimirBT.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            mLoadingDialog.dismiss();

            // Guardar is enabled again but stays invisible, so each dialog saves at most one
            // movement.
            btnGuardar.setEnabled(true);
            btnGuardar.setVisibility(View.INVISIBLE);

            PrintUtils pu = new PrintUtils(context);
            pu.strFolio = "";
            pu.ticket2 = ticket.ticket2;
            pu.ticket3 =  ticket.ticket3;
            // The newly built ticket parts are passed to PrintUtils with
            // verificarImpresionAlCobrar(true) before the success message is shown.
            pu.verificarImpresionAlCobrar(true);

            new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE).
                    setTitleText(context.getString(R.string.movimiento_de_caja_guardado_con_exito)).
                    show();
        }
    }

}
