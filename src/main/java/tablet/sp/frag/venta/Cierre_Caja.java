/*
 * Builds a closing summary from the local SQLite tables and, on request, stores it as a new
 * tab_cierres row. When the view is created, ThreadGenerar queries orders, payments,
 * tab_deliveries, tab_detCtasXCobrar, tab_devoluciones and tab_mov_caja from where the last stored
 * closing ended. It keeps every total in the fragment's fields and writes them to the layout.
 * Pressing btnGuardar checks the counters, asks for confirmation and runs ThreadGuardar.
 * ThreadGuardar inserts those same fields, updates tab_config, empties tab_deliveries and builds a
 * CierrePrint ticket. The print buttons then pass that ticket to PrintUtils, so a save must happen
 * before printing.
 */
package tablet.sp.frag.venta;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.bean.BeanVenta;
import tablet.sp.databinding.FragVentaCierreCajaBinding;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.print.PrintUtils;
import tablet.sp.print.tickets.CierrePrint;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Acts as the click listener for its own four controls. All computed totals live in instance
 * fields shared by the two AsyncTask inner classes. ThreadGenerar fills them, and its
 * onPostExecute, setCierre and ThreadGuardar read them.
 */
public class Cierre_Caja extends Fragment implements View.OnClickListener{
    private App app;
    private FragVentaCierreCajaBinding mBinding;
    /**
     * Set in onAttach only when the host is an AppCompatActivity, then cast to Activity_Frame.
     * ThreadGenerar.onPostExecute and onImprimir use it, so both assume the fragment was attached
     * to an Activity_Frame.
     */
    private Activity_Frame context;
    /**
     * Built at the end of ThreadGuardar.doInBackground from the new id_cierre. It stays null until
     * a closing has been saved, and onImprimir reads its ticket2 and ticket3.
     */
    private CierrePrint ticket;

    /**
     * fecha_ini_cierre is the raw start date. It is used in the SQL date comparisons and saved as
     * is. fechaInicial and fechaFinal are only the dd/mm/yyyy HH:MM texts shown on screen.
     */
    private String folio_cierre;
    private String fecha_ini_cierre;
    private String fechaInicial;
    private String fechaFinal;
    /**
     * Folio range fields hold the text "---" when no document falls in the range. Every
     * Integer.parseInt on them is guarded by a check for that text, and the text itself is what
     * gets saved.
     */
    private String folio_ini_vta;
    private String folio_fin_vta;
    private int total_ventas;
    private double ventaEfectivo;
    private double ventaCheque;
    private double ventaTarjetaDebito;
    private double ventaTarjetaCredito;
    private double ventaCredito;
    private double ventaVale;
    private double ventaMonedero;
    /**
     * Sums of the comision_tarjeta columns. onPostExecute adds the order, tab_detCtasXCobrar and
     * ecommerce commissions of each card payment type into totalComisionTarjetaDebito and
     * totalComisionTarjetaCredito.
     */
    private double ventaTarjetaDebitoComision;
    private double ventaTarjetaCreditoComision;
    private double totalComisionTarjetaDebito;
    private double totalComisionTarjetaCredito;

    /**
     * total_digital counts distinct tab_deliveries orders whose header has id_tpoPed 7. The
     * ecommerce amounts are their per payment type sums.
     */
    private int total_digital;
    private double ecommerceEfectivo;
    private double ecommerceCheque;
    private double ecommerceTarjetaDebito;
    private double ecommerceTarjetaCredito;
    private double ecommerceCredito;
    private double ecommerceVale;
    private double ecommerceMonedero;
    private double ecommerceTarjetaDebitoComision;
    private double ecommerceTarjetaCreditoComision;

    /**
     * folio_ini_ent and folio_fin_ent are the earliest and latest id_tpoPed 4 folios by fecha_ped
     * after fecha_ini_cierre.
     */
    private String folio_ini_ent;
    private String folio_fin_ent;
    private int total_entregas;
    private double entregasEfectivo;
    private double entregasCheque;
    private double entregasTarjetaDebito;
    private double entregasTarjetaCredito;
    private double entregasCredito;
    private double entregasVale;
    private double entregasMonedero;
    /**
     * These totals accumulate over several queries. Order types 1, 2 and 3 are selected by folio
     * and type 4 by date, and type 7 and type 5 orders come through tab_deliveries. Every query
     * after the first therefore adds with += instead of overwriting.
     */
    private double subtotal;
    private double impuesto;
    private double ieps;
    private double isr;
    private double total;
    private double utilidad;
    private double efectivo_caja;

    /**
     * Read from tab_detCtasXCobrar. total_abonos counts distinct folio_abono values, not detail
     * rows.
     */
    private String folio_ini_abono;
    private String folio_fin_abono;
    private int total_abonos;
    private double abonoEfectivo;
    private double abonoCheque;
    private double abonoTarjetaDebito;
    private double abonoTarjetaCredito;
    private double abonoVale;
    private double abonoComisionTarjetaDebito;
    private double abonoComisionTarjetaCredito;

    /**
     * Read from tab_devoluciones. dev_efectivo is the sum of importe_efectivo, and dev_vale is
     * what remains of total_dev.
     */
    private String folio_ini_dev;
    private String folio_fin_dev;
    private int total_devoluciones;
    private double dev_efectivo;
    private double dev_vale;

    /**
     * Read from tab_mov_caja. Amounts go to cajaEntrada or cajaSalida depending on tipo_mov.
     */
    private String folio_ini_caja;
    private String folio_fin_caja;
    private int total_caja;
    private double cajaEntrada;
    private double cajaSalida;

    public Cierre_Caja() {
    }

    /**
     * The arguments Bundle is empty. Every value this screen shows is read from the database when
     * the view is created.
     */
    public static Cierre_Caja newInstance() {
        Cierre_Caja fragment = new Cierre_Caja();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an AppCompatActivity host is stored. The cast throws ClassCastException if that
        // host is any other AppCompatActivity subclass than Activity_Frame.
        if(context instanceof AppCompatActivity) {
            this.context = (Activity_Frame) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // app is taken from the hosting activity, so this must run while the fragment is attached.
        mBinding = FragVentaCierreCajaBinding.inflate(getLayoutInflater(), container, false);
        View root = mBinding.getRoot();
        app = (App)getActivity().getApplication();

        // Both print buttons start hidden. They become visible only from
        // ThreadGuardar.onProgressUpdate, after a save.
        mBinding.btnImprimir.setVisibility(View.INVISIBLE);
        mBinding.btnImprimirBT.setVisibility(View.INVISIBLE);
        mBinding.btnImprimir.setOnClickListener(this);
        mBinding.btnImprimirBT.setOnClickListener(this);
        mBinding.imgCerrar.setOnClickListener(this);
        mBinding.btnGuardar.setOnClickListener(this);

        // The monedero row and all tab_deliveries and ecommerce views start gone. ThreadGenerar
        // reveals each group through publishProgress only when tab_tpoPagos or tab_config enables
        // it.
        mBinding.linearMonedaro.setVisibility(View.GONE);
        mBinding.txtEntregas.setVisibility(View.GONE);
        mBinding.txtEntregasMov.setVisibility(View.GONE);
        mBinding.txtEntregasEfectivo.setVisibility(View.GONE);
        mBinding.txtEntregasCheque.setVisibility(View.GONE);
        mBinding.txtEntregasTarjetaDebito.setVisibility(View.GONE);
        mBinding.txtEntregasTarjetaCredito.setVisibility(View.GONE);
        mBinding.txtEntregasCredito.setVisibility(View.GONE);
        mBinding.txtEntregasVale.setVisibility(View.GONE);
        mBinding.txtEntregasMonedero.setVisibility(View.GONE);

        mBinding.txtEcommerce.setVisibility(View.GONE);
        mBinding.txtDigitalMov.setVisibility(View.GONE);
        mBinding.txtEcommerceEfectivo.setVisibility(View.GONE);
        mBinding.txtEcommerceCheque.setVisibility(View.GONE);
        mBinding.txtEcommerceTarjetaDebito.setVisibility(View.GONE);
        mBinding.txtEcommerceTarjetaCredito.setVisibility(View.GONE);
        mBinding.txtEcommerceCredito.setVisibility(View.GONE);
        mBinding.txtEcommerceVale.setVisibility(View.GONE);
        mBinding.txtEcommerceMonedero.setVisibility(View.GONE);

        // When SessionManager reports id 5, the IEPS and ISR rows are hidden. Their values are
        // still computed by ThreadGenerar and saved by ThreadGuardar.
        if (SessionManager.getInstance().getIdPais() == 5) {
            mBinding.linearIEPS.setVisibility(View.GONE);
            mBinding.linearISR.setVisibility(View.GONE);
        }

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Generation starts only once the view hierarchy exists, because onPreExecute shows a
        // dialog and onProgressUpdate and onPostExecute write to mBinding. THREAD_POOL_EXECUTOR
        // runs it in parallel with other AsyncTasks instead of queuing it behind them on the
        // serial default executor.
        ThreadGenerar callReferenciar = new ThreadGenerar();
        callReferenciar.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Leaves this screen through the host's displayView(0). Nothing is saved.
            case R.id.imgCerrar:
                Activity_Frame act = (Activity_Frame)getActivity();
                act.displayView(0);
            break;
            case R.id.btnGuardar:
                setCierre();
                break;
            // The two print buttons differ only in the format number given to onImprimir.
            case R.id.btnImprimir:
                onImprimir(1);
                break;
            case R.id.btnImprimirBT:
                onImprimir(2);
                break;
        }
    }

    /**
     * The confirm dialog is shown only when validarGuardado passes. On confirm, btnGuardar is
     * hidden before ThreadGuardar starts, so a second tap on this screen cannot start another
     * insert of the same totals.
     */
    private void setCierre() {
        if(validarGuardado()) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.esta_seguro_de_realizar_la_operacion))
                    .setConfirmText(getString(R.string.si))
                    .setCancelText(getString(R.string.no))
                    .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                    .setConfirmClickListener(sDialog -> {
                        sDialog.dismissWithAnimation();
                        mBinding.btnGuardar.setVisibility(View.INVISIBLE);
                        ThreadGuardar callReferenciar = new ThreadGuardar();
                        callReferenciar.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    })
                    .show();
        }
    }

    /**
     * A closing is allowed when any of total_ventas, total_entregas, total_abonos,
     * total_devoluciones or total_caja is nonzero. Neither total_digital nor any amount is
     * checked. For example, one tab_devoluciones row alone gives total_devoluciones = 1, which is
     * enough. With all five at zero, an error dialog is shown instead.
     */
    private boolean validarGuardado() {
        if (total_ventas != 0 ||
        total_entregas != 0 ||
        total_abonos != 0 ||
        total_devoluciones != 0 ||
        total_caja != 0) {
            return true;
        }
        else {
            new SweetAlertDialog(getActivity(),  SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.no_hay_movimientos_para_realizar_un_cierre_de_caja)).show();
            return false;
        }
    }

    /**
     * onPreExecute resets the shared fields on the UI thread, doInBackground fills them from
     * SQLite, and onPostExecute reads them back on the UI thread. AsyncTask runs these steps in
     * that order, so the fields need no locking between them.
     */
    private class ThreadGenerar extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;
        /**
         * Codes sent through publishProgress so that visibility changes run on the UI thread in
         * onProgressUpdate. Any other code is ignored there.
         */
        private final int MOSTRAR_MONEDERO = 1;
        private final int MOSTRAR_ENTREGAS = 2;
        private final int MOSTRAR_ECOMMERCE = 3;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.generando_cierre_de_caja));
            mLoadingDialog.show();

            // Clears results of an earlier run. Folio fields start as "---", which the later
            // checks treat as no documents in the range.
            folio_cierre = "";
            fecha_ini_cierre = "";
            fechaInicial = "";
            fechaFinal = "";
            folio_ini_vta = "---";
            folio_fin_vta = "---";
            total_ventas = 0;
            ventaEfectivo = 0;
            ventaCheque = 0;
            ventaTarjetaDebito = 0;
            ventaTarjetaCredito = 0;
            ventaCredito = 0;
            ventaVale = 0;
            ventaMonedero = 0;
            ventaTarjetaCreditoComision = 0;
            ventaTarjetaDebitoComision = 0;

            total_digital = 0;

            folio_ini_ent = "---";
            folio_fin_ent = "---";
            total_entregas = 0;
            entregasEfectivo = 0;
            entregasCheque = 0;
            entregasTarjetaDebito = 0;
            entregasTarjetaCredito = 0;
            entregasCredito = 0;
            entregasVale = 0;
            entregasMonedero = 0;

            subtotal = 0;
            impuesto = 0;
            ieps = 0;
            isr = 0;
            total = 0;
            utilidad = 0;
            efectivo_caja = 0;

            folio_ini_abono = "---";
            folio_fin_abono = "---";
            total_abonos = 0;
            abonoEfectivo = 0;
            abonoCheque = 0;
            abonoTarjetaDebito = 0;
            abonoTarjetaCredito = 0;
            abonoVale = 0;
            abonoComisionTarjetaDebito = 0;
            abonoComisionTarjetaCredito = 0;

            folio_ini_dev = "---";
            folio_fin_dev = "---";
            total_devoluciones = 0;

            folio_ini_caja = "---";
            folio_fin_caja = "---";
            total_caja = 0;
            cajaEntrada = 0;
            cajaSalida = 0;

            ecommerceTarjetaDebitoComision = 0;
            ecommerceTarjetaCreditoComision = 0;
            totalComisionTarjetaDebito = 0;
            totalComisionTarjetaCredito = 0;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // Only the first progress value is read, since each publishProgress call below passes
            // a single code.
            int state = progress[0];
            switch (state) {
                case MOSTRAR_MONEDERO: {
                    mBinding.linearMonedaro.setVisibility(View.VISIBLE);
                    break;
                }
                case MOSTRAR_ENTREGAS: {
                    mBinding.txtEntregas.setVisibility(View.VISIBLE);
                    mBinding.txtEntregasMov.setVisibility(View.VISIBLE);
                    mBinding.txtEntregasEfectivo.setVisibility(View.VISIBLE);
                    mBinding.txtEntregasCheque.setVisibility(View.VISIBLE);
                    mBinding.txtEntregasTarjetaDebito.setVisibility(View.VISIBLE);
                    mBinding.txtEntregasTarjetaCredito.setVisibility(View.VISIBLE);
                    mBinding.txtEntregasCredito.setVisibility(View.VISIBLE);
                    mBinding.txtEntregasVale.setVisibility(View.VISIBLE);
                    mBinding.txtEntregasMonedero.setVisibility(View.VISIBLE);
                    break;
                }
                case MOSTRAR_ECOMMERCE: {
                    mBinding.txtEcommerce.setVisibility(View.VISIBLE);
                    mBinding.txtDigitalMov.setVisibility(View.VISIBLE);
                    mBinding.txtEcommerceEfectivo.setVisibility(View.VISIBLE);
                    mBinding.txtEcommerceCheque.setVisibility(View.VISIBLE);
                    mBinding.txtEcommerceTarjetaDebito.setVisibility(View.VISIBLE);
                    mBinding.txtEcommerceTarjetaCredito.setVisibility(View.VISIBLE);
                    mBinding.txtEcommerceCredito.setVisibility(View.VISIBLE);
                    mBinding.txtEcommerceVale.setVisibility(View.VISIBLE);
                    mBinding.txtEcommerceMonedero.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            Cursor rs;
            int id_lic = 1;
            // The monedero row is shown only when tab_tpoPagos has a row for payment type 6 with
            // id_sinc equal to 1. If that row is missing, it stays hidden.
            rs = db.rawQuery("SELECT id_sinc FROM tab_tpoPagos WHERE id_tpoPago = 6", null);
            if(rs.moveToFirst()) {
                if(rs.getInt(rs.getColumnIndexOrThrow("id_sinc")) == 1) {
                    publishProgress(MOSTRAR_MONEDERO);
                }
            }
            rs.close();
            // Reads the first tab_config row. A flag equal to "s", in any case, reveals the
            // tab_deliveries or ecommerce views, and id_lic filters most later queries. With no
            // config row, id_lic keeps its default of 1.
            rs = db.rawQuery("SELECT band_app_cliente, id_lic, band_app_cliente_deliveries FROM tab_config", null);
            if(rs.moveToFirst()) {
                String bandEntregas = rs.getString(rs.getColumnIndexOrThrow("band_app_cliente"));
                if(bandEntregas.equalsIgnoreCase("s")) {
                    publishProgress(MOSTRAR_ENTREGAS);
                }
                String bandEcommerce = rs.getString(rs.getColumnIndexOrThrow("band_app_cliente_deliveries"));
                if(bandEcommerce.equalsIgnoreCase("s")) {
                    publishProgress(MOSTRAR_ECOMMERCE);
                }
                id_lic = rs.getInt(rs.getColumnIndexOrThrow("id_lic"));
            }
            rs.close();

            // Picks the latest closing by numeric folio, so "10" sorts after "9". The new folio is
            // that number plus one passed to BeanVenta.getFolioPed; for example, "41" gives
            // getFolioPed(42). The previous fecha_fin_cierre becomes this closing's start, so
            // consecutive closings share one boundary.
            rs = db.rawQuery("SELECT folio_cierre, fecha_fin_cierre, STRFTIME('%d/%m/%Y %H:%M', fecha_fin_cierre) AS fecha_ini FROM tab_cierres ORDER BY CAST(folio_cierre AS INT) DESC LIMIT 1", null);
            if(rs.moveToFirst()) {
                folio_cierre = BeanVenta.getFolioPed(Integer.parseInt(rs.getString(rs.getColumnIndexOrThrow("folio_cierre"))) + 1);
                fecha_ini_cierre = rs.getString(rs.getColumnIndexOrThrow("fecha_fin_cierre"));
                fechaInicial = rs.getString(rs.getColumnIndexOrThrow("fecha_ini"));
            }
            else {
                // First closing ever: the start is the earlier of the first order date and the
                // first payment date for this license, and the folio is getFolioPed(1).
                // With no orders and no payments yet, the window starts now.
                Cursor rsFecha = db.rawQuery("SELECT IFNULL(MIN(fecha), ?) AS fecha_inicial FROM ( \n" +
                        "   SELECT MIN(fecha_ped) AS fecha FROM tab_pedidos WHERE id_lic = " + id_lic + " \n" +
                        "   UNION \n" +
                        "   SELECT MIN(fecha_abono) AS fecha FROM tab_detCtasXCobrar WHERE id_lic = " + id_lic + " \n" +
                        ")", new String[]{FechaManager.getdate()});
                if(rsFecha.moveToFirst()) {
                    folio_cierre = BeanVenta.getFolioPed(1);
                    fecha_ini_cierre = rsFecha.getString(rsFecha.getColumnIndexOrThrow("fecha_inicial"));
                }
                rsFecha.close();

                // Formats fecha_ini_cierre into the same dd/mm/yyyy HH:MM text that the other
                // branch gets from its query, so both branches fill fechaInicial alike.
                rsFecha = db.rawQuery(
                        "SELECT STRFTIME('%d/%m/%Y %H:%M', DATETIME('" + fecha_ini_cierre + "')) ", null);
                if(rsFecha.moveToFirst()) {
                    fechaInicial = rsFecha.getString(0);
                }
                rsFecha.close();
            }
            rs.close();

            // fechaFinal is only for display. ThreadGuardar takes a fresh FechaManager.getdate()
            // for the stored end, so the two can differ by the time spent before saving.
            rs = db.rawQuery("SELECT STRFTIME('%d/%m/%Y %H:%M', DATETIME('" + FechaManager.getdate() + "')) ", null);
            if(rs.moveToFirst()) {
                fechaFinal = rs.getString(0);
            }
            rs.close();

            String strWhere = " WHERE id_lic = " + id_lic;
            // Orders start after the highest folio_fin_vta of any stored closing. Closings saved
            // with "---" are skipped, so a closing without orders does not move the start. For
            // example, a highest stored end of "120" gives folio_ini_vta = getFolioPed(121).
            rs = db.rawQuery("SELECT folio_fin_vta FROM tab_cierres WHERE folio_fin_vta <> '---' ORDER BY CAST(folio_fin_vta AS INT) DESC LIMIT 1", null);
            if(rs.moveToFirst()) {
                folio_ini_vta = rs.getString(0);
                folio_ini_vta = BeanVenta.getFolioPed(Integer.parseInt(folio_ini_vta) + 1);
                rs.close();
            }
            else {
                // Without any earlier folio_fin_vta, the range is the lowest and highest folio of
                // this license's id_tpoPed 1, 2 and 3 orders. When there are none, it is "---".
                Cursor rsFolio = db.rawQuery("SELECT IFNULL(MIN(folio_ped), '---') AS folio_ini, IFNULL(MAX(folio_ped), '---') AS folio_fin FROM tab_pedidos WHERE id_lic = " + id_lic + " AND id_tpoPed IN(1,2,3)", null);
                if(rsFolio.moveToFirst()) {
                    folio_ini_vta = rsFolio.getString(0);
                    folio_fin_vta = rsFolio.getString(1);
                }
                rsFolio.close();
            }
            // The lower bound and order types are added only when a start folio exists. CAST makes
            // the folio comparison numeric instead of textual.
            if(!folio_ini_vta.equals("---")) {
                strWhere += " AND CAST(folio_ped AS INT) >= " + Integer.parseInt(folio_ini_vta) + " AND id_tpoPed IN(1,2,3)";
            }
            // Recomputes the real first and last folios from the start bound. If no order has
            // reached the start yet, MIN and MAX are NULL and IFNULL turns both into "---", which
            // skips the whole block below. For example, a start of 121 with orders 121 to 135
            // gives "121" and "135".
            Cursor rsFolio = db.rawQuery("SELECT IFNULL(MIN(folio_ped), '---') AS folio_ini, IFNULL(MAX(folio_ped), '---') AS folio_fin FROM tab_pedidos " + strWhere, null);
            if(rsFolio.moveToFirst()) {
                folio_ini_vta = rsFolio.getString(0);
                folio_fin_vta = rsFolio.getString(1);
            }
            rsFolio.close();

            if(!folio_ini_vta.equals("---")) {
                // total_ventas counts order headers. The amounts below sum tab_detPedidosPagos
                // rows instead, where one order can hold several payments of different types.
                rsFolio = db.rawQuery("SELECT COUNT(*) FROM tab_pedidos WHERE id_lic = " + id_lic +
                        " AND id_tpoPed IN(1,2,3)" +
                        " AND CAST(folio_ped AS INT) >= " + Integer.parseInt(folio_ini_vta), null);
                if(rsFolio.moveToFirst()) {
                    total_ventas = rsFolio.getInt(0);
                }
                rsFolio.close();

                // Each payment type is summed separately with the same filters: folio at or above
                // the start, and the order belongs to this license with id_tpoPed 1, 2 or 3. Types
                // 9 and 3 also sum comision_tarjeta into the matching commission field.
                rsFolio = db.rawQuery("SELECT SUM(total_pago) FROM tab_detPedidosPagos WHERE id_tpoPago = 1" +
                        " AND CAST(folio_ped AS INT) >= " + Integer.parseInt(folio_ini_vta) +
                        " AND id_ped IN(SELECT id_ped FROM tab_pedidos WHERE id_lic = " + id_lic + " AND id_tpoPed IN(1,2,3))", null);
                if(rsFolio.moveToFirst()) {
                    ventaEfectivo = rsFolio.getDouble(0);
                }
                rsFolio.close();
                rsFolio = db.rawQuery("SELECT SUM(total_pago) FROM tab_detPedidosPagos WHERE id_tpoPago = 2" +
                        " AND CAST(folio_ped AS INT) >= " + Integer.parseInt(folio_ini_vta) +
                        " AND id_ped IN(SELECT id_ped FROM tab_pedidos WHERE id_lic = " + id_lic + " AND id_tpoPed IN(1,2,3))", null);
                if(rsFolio.moveToFirst()) {
                    ventaCheque = rsFolio.getDouble(0);
                }
                rsFolio.close();
                rsFolio = db.rawQuery("SELECT SUM(total_pago), SUM(comision_tarjeta) FROM tab_detPedidosPagos WHERE id_tpoPago = 9" +
                        " AND CAST(folio_ped AS INT) >= " + Integer.parseInt(folio_ini_vta) +
                        " AND id_ped IN(SELECT id_ped FROM tab_pedidos WHERE id_lic = " + id_lic + " AND id_tpoPed IN(1,2,3))", null);
                if(rsFolio.moveToFirst()) {
                    ventaTarjetaDebito = rsFolio.getDouble(0);
                    ventaTarjetaDebitoComision = rsFolio.getDouble(1);
                }
                rsFolio.close();
                rsFolio = db.rawQuery("SELECT SUM(total_pago), SUM(comision_tarjeta) FROM tab_detPedidosPagos WHERE id_tpoPago = 3" +
                        " AND CAST(folio_ped AS INT) >= " + Integer.parseInt(folio_ini_vta) +
                        " AND id_ped IN(SELECT id_ped FROM tab_pedidos WHERE id_lic = " + id_lic + " AND id_tpoPed IN(1,2,3))", null);
                if(rsFolio.moveToFirst()) {
                    ventaTarjetaCredito = rsFolio.getDouble(0);
                    ventaTarjetaCreditoComision = rsFolio.getDouble(1);
                }
                rsFolio.close();
                rsFolio = db.rawQuery("SELECT SUM(total_pago) FROM tab_detPedidosPagos WHERE id_tpoPago = 4" +
                        " AND CAST(folio_ped AS INT) >= " + Integer.parseInt(folio_ini_vta) +
                        " AND id_ped IN(SELECT id_ped FROM tab_pedidos WHERE id_lic = " + id_lic + " AND id_tpoPed IN(1,2,3))", null);
                if(rsFolio.moveToFirst()) {
                    ventaCredito = rsFolio.getDouble(0);
                }
                rsFolio.close();
                rsFolio = db.rawQuery("SELECT SUM(total_pago) FROM tab_detPedidosPagos WHERE id_tpoPago = 5" +
                        " AND CAST(folio_ped AS INT) >= " + Integer.parseInt(folio_ini_vta) +
                        " AND id_ped IN(SELECT id_ped FROM tab_pedidos WHERE id_lic = " + id_lic + " AND id_tpoPed IN(1,2,3))", null);
                if(rsFolio.moveToFirst()) {
                    ventaVale = rsFolio.getDouble(0);
                }
                rsFolio.close();
                rsFolio = db.rawQuery("SELECT SUM(total_pago) FROM tab_detPedidosPagos WHERE id_tpoPago = 6" +
                        " AND CAST(folio_ped AS INT) >= " + Integer.parseInt(folio_ini_vta) +
                        " AND id_ped IN(SELECT id_ped FROM tab_pedidos WHERE id_lic = " + id_lic + " AND id_tpoPed IN(1,2,3))", null);
                if(rsFolio.moveToFirst()) {
                    ventaMonedero = rsFolio.getDouble(0);
                }
                rsFolio.close();
                // Subtotal, taxes, total and profit come from the order headers, so they do not
                // depend on how each order was paid.
                rsFolio = db.rawQuery("SELECT SUM(subtotal_ped), SUM(iva_ped), SUM(ieps_ped), SUM(total_ped), SUM(utilidad_total), SUM(isr_ped) FROM tab_pedidos WHERE id_lic = " + id_lic +
                        " AND id_tpoPed IN(1,2,3) AND CAST(folio_ped AS INT) >= " + Integer.parseInt(folio_ini_vta), null);
                if(rsFolio.moveToFirst()) {
                    subtotal = rsFolio.getDouble(0);
                    impuesto = rsFolio.getDouble(1);
                    ieps = rsFolio.getDouble(2);
                    total = rsFolio.getDouble(3);
                    utilidad = rsFolio.getDouble(4);
                    isr = rsFolio.getDouble(5);
                }
                rsFolio.close();
            }
            // id_tpoPed 4 orders are selected by fecha_ped instead of folio, and their header
            // totals are added on top. The comparison is on text, so it follows time order only
            // while both dates share one format. The strict > excludes an order stamped exactly at
            // the previous end.
            rsFolio = db.rawQuery("SELECT SUM(subtotal_ped), SUM(iva_ped), SUM(ieps_ped), SUM(total_ped), SUM(utilidad_total), SUM(isr_ped) FROM tab_pedidos WHERE id_lic = " + id_lic +
                    " AND id_tpoPed = 4 AND fecha_ped > '" + fecha_ini_cierre + "'", null);
            if(rsFolio.moveToFirst()) {
                subtotal += rsFolio.getDouble(0);
                impuesto += rsFolio.getDouble(1);
                ieps += rsFolio.getDouble(2);
                total += rsFolio.getDouble(3);
                utilidad += rsFolio.getDouble(4);
                isr += rsFolio.getDouble(5);
            }
            rsFolio.close();

            // These queries have no license, date or folio filter. They cover only the current
            // period because ThreadGuardar deletes all of tab_deliveries after each saved closing.
            // When no type 7 order is found there, this whole block is skipped.
            rsFolio = db.rawQuery("SELECT d.id_ped FROM tab_deliveries d INNER JOIN tab_pedidos p ON d.id_ped = p.id_ped WHERE p.id_tpoPed = 7 GROUP BY d.id_ped", null);
            if(rsFolio.getCount() > 0) {
                total_digital = total_digital + rsFolio.getCount();
                rsFolio.close();
                // Each payment type is summed from tab_deliveries rows, limited to type 7 orders
                // through the id_ped subquery.
                rsFolio = db.rawQuery("SELECT SUM(total_pago) FROM tab_deliveries WHERE id_tpoPago = 1 and id_ped IN(select id_ped FROM tab_pedidos WHERE id_tpoPed = 7)", null);
                if(rsFolio.moveToFirst()) {
                    ecommerceEfectivo = rsFolio.getDouble(0);
                }
                rsFolio.close();
                rsFolio = db.rawQuery("SELECT SUM(total_pago) FROM tab_deliveries WHERE id_tpoPago = 2 and id_ped IN(select id_ped FROM tab_pedidos WHERE id_tpoPed = 7)", null);
                if(rsFolio.moveToFirst()) {
                    ecommerceCheque = rsFolio.getDouble(0);
                }
                rsFolio.close();
                rsFolio = db.rawQuery("SELECT SUM(total_pago), SUM(comision_tarjeta) FROM tab_deliveries WHERE id_tpoPago = 9 and id_ped IN(select id_ped FROM tab_pedidos WHERE id_tpoPed = 7)", null);
                if(rsFolio.moveToFirst()) {
                    ecommerceTarjetaDebito = rsFolio.getDouble(0);
                    ecommerceTarjetaDebitoComision = rsFolio.getDouble(1);
                }
                rsFolio.close();
                rsFolio = db.rawQuery("SELECT SUM(total_pago), SUM(comision_tarjeta) FROM tab_deliveries WHERE id_tpoPago = 3 and id_ped IN(select id_ped FROM tab_pedidos WHERE id_tpoPed = 7)", null);
                if(rsFolio.moveToFirst()) {
                    ecommerceTarjetaCredito = rsFolio.getDouble(0);
                    ecommerceTarjetaCreditoComision = rsFolio.getDouble(1);
                }
                rsFolio.close();
                rsFolio = db.rawQuery("SELECT SUM(total_pago) FROM tab_deliveries WHERE id_tpoPago = 4 and id_ped IN(select id_ped FROM tab_pedidos WHERE id_tpoPed = 7)", null);
                if(rsFolio.moveToFirst()) {
                    ecommerceCredito = rsFolio.getDouble(0);
                }
                rsFolio.close();
                rsFolio = db.rawQuery("SELECT SUM(total_pago) FROM tab_deliveries WHERE id_tpoPago = 5 and id_ped IN(select id_ped FROM tab_pedidos WHERE id_tpoPed = 7)", null);
                if(rsFolio.moveToFirst()) {
                    ecommerceVale = rsFolio.getDouble(0);
                }
                rsFolio.close();
                rsFolio = db.rawQuery("SELECT SUM(total_pago) FROM tab_deliveries WHERE id_tpoPago = 6 and id_ped IN(select id_ped FROM tab_pedidos WHERE id_tpoPed = 7)", null);
                if(rsFolio.moveToFirst()) {
                    ecommerceMonedero = rsFolio.getDouble(0);
                }
                rsFolio.close();
                // SELECT DISTINCT keeps an order with several tab_deliveries rows from adding its
                // header totals more than once. For example, an order with two payment rows and
                // total_ped 100 adds 100, not 200.
                rsFolio = db.rawQuery("SELECT SUM(p.subtotal_ped), SUM(p.iva_ped), SUM(p.ieps_ped), SUM(p.total_ped), SUM(p.utilidad_total), SUM(p.isr_ped)  \r\n" +
                        "FROM tab_pedidos p  \r\n" +
                        "    INNER JOIN (SELECT DISTINCT id_ped FROM tab_deliveries) d ON p.id_ped = d.id_ped  \r\n" +
                        "WHERE p.id_tpoPed = 7", null);
                if(rsFolio.moveToFirst()) {
                    subtotal += rsFolio.getDouble(0);
                    impuesto += rsFolio.getDouble(1);
                    ieps += rsFolio.getDouble(2);
                    total += rsFolio.getDouble(3);
                    utilidad += rsFolio.getDouble(4);
                    isr += rsFolio.getDouble(5);
                }
                rsFolio.close();
            }
            // The earliest and latest folios are picked by fecha_ped order, not by folio order.
            // folio_ini_ent stays "---" when no id_tpoPed 4 order follows fecha_ini_cierre.
            rsFolio = db.rawQuery("SELECT folio_ped FROM tab_pedidos WHERE id_lic = " + id_lic +
                    " AND id_tpoPed IN(4) AND fecha_ped > '" + fecha_ini_cierre + "' ORDER BY fecha_ped LIMIT 1", null);
            if(rsFolio.moveToFirst()) {
                folio_ini_ent = rsFolio.getString(rsFolio.getColumnIndexOrThrow("folio_ped"));
            }
            rsFolio.close();
            rsFolio = db.rawQuery("SELECT folio_ped FROM tab_pedidos WHERE id_lic = " + id_lic +
                    " AND id_tpoPed IN(4) AND fecha_ped > '" + fecha_ini_cierre + "' ORDER BY fecha_ped DESC LIMIT 1", null);
            if(rsFolio.moveToFirst()) {
                folio_fin_ent = rsFolio.getString(rsFolio.getColumnIndexOrThrow("folio_ped"));
            }
            rsFolio.close();

            // Everything in this block, including the tab_deliveries amounts added to the ventas
            // fields, runs only when at least one id_tpoPed 4 order exists after fecha_ini_cierre.
            if(!folio_ini_ent.equals("---")) {
                // Counts only id_tpoPed 4 orders that have a payment of type 6. Orders found in
                // tab_deliveries are added to this count next.
                rsFolio = db.rawQuery("SELECT COUNT(*) FROM tab_pedidos WHERE id_lic = " + id_lic +
                        " AND id_tpoPed = 4 AND fecha_ped > '" + fecha_ini_cierre + "' AND id_ped IN(SELECT id_ped FROM tab_detPedidosPagos WHERE id_tpoPago = 6)", null);
                if(rsFolio.moveToFirst()) {
                    total_entregas = rsFolio.getInt(0);
                }
                rsFolio.close();

                // Every order left in tab_deliveries adds one to total_entregas. Its cash, except
                // for type 7 orders, is added to ventaEfectivo, so it also reaches efectivo_caja.
                rsFolio = db.rawQuery("SELECT id_ped FROM tab_deliveries GROUP BY id_ped", null);
                if(rsFolio.getCount() > 0) {
                    total_entregas = total_entregas + rsFolio.getCount();
                    rsFolio.close();
                    rsFolio = db.rawQuery("SELECT SUM(total_pago) FROM tab_deliveries WHERE id_tpoPago = 1 AND id_ped NOT IN(SELECT id_ped FROM tab_pedidos WHERE id_tpoPed = 7)", null);
                    if(rsFolio.moveToFirst()) {
                        ventaEfectivo = ventaEfectivo + rsFolio.getDouble(0);
                    }
                    rsFolio.close();
                    rsFolio = db.rawQuery("SELECT SUM(total_pago) FROM tab_deliveries WHERE id_tpoPago = 2", null);
                    if(rsFolio.moveToFirst()) {
                        ventaCheque = ventaCheque + rsFolio.getDouble(0);
                    }
                    rsFolio.close();
                    rsFolio = db.rawQuery("SELECT SUM(total_pago), SUM(comision_tarjeta) FROM tab_deliveries WHERE id_tpoPago = 9", null);
                    if(rsFolio.moveToFirst()) {
                        ventaTarjetaDebito = ventaTarjetaDebito + rsFolio.getDouble(0);
                        ventaTarjetaDebitoComision = ventaTarjetaDebitoComision + rsFolio.getDouble(1);
                    }
                    rsFolio.close();
                    rsFolio = db.rawQuery("SELECT SUM(total_pago), SUM(comision_tarjeta) FROM tab_deliveries WHERE id_tpoPago = 3", null);
                    if(rsFolio.moveToFirst()) {
                        ventaTarjetaCredito = ventaTarjetaCredito + rsFolio.getDouble(0);
                        ventaTarjetaCreditoComision = ventaTarjetaCreditoComision + rsFolio.getDouble(1);
                    }
                    rsFolio.close();
                    rsFolio = db.rawQuery("SELECT SUM(total_pago) FROM tab_deliveries WHERE id_tpoPago = 4", null);
                    if(rsFolio.moveToFirst()) {
                        ventaCredito = ventaCredito + rsFolio.getDouble(0);
                    }
                    rsFolio.close();
                    rsFolio = db.rawQuery("SELECT SUM(total_pago) FROM tab_deliveries WHERE id_tpoPago = 5", null);
                    if(rsFolio.moveToFirst()) {
                        ventaVale = ventaVale + rsFolio.getDouble(0);
                    }
                    rsFolio.close();
                    // id_tpoPed 5 orders present in tab_deliveries add their header totals, again
                    // through SELECT DISTINCT so that each order counts once.
                    rsFolio = db.rawQuery("SELECT SUM(p.subtotal_ped), SUM(p.iva_ped), SUM(p.ieps_ped), SUM(p.total_ped), SUM(p.utilidad_total), SUM(p.isr_ped)  \r\n" +
                            "FROM tab_pedidos p  \r\n" +
                            "    INNER JOIN (SELECT DISTINCT id_ped FROM tab_deliveries) d ON p.id_ped = d.id_ped  \r\n" +
                            "WHERE p.id_tpoPed = 5", null);
                    if(rsFolio.moveToFirst()) {
                        subtotal += rsFolio.getDouble(0);
                        impuesto += rsFolio.getDouble(1);
                        ieps += rsFolio.getDouble(2);
                        total += rsFolio.getDouble(3);
                        utilidad += rsFolio.getDouble(4);
                        isr += rsFolio.getDouble(5);
                    }
                    rsFolio.close();
                }
                // entregasMonedero sums payment type 6 over orders of types 4, 5 and 6 after
                // fecha_ini_cierre, a wider set of types than the count above uses.
                rsFolio = db.rawQuery("SELECT SUM(total_pago) FROM tab_detPedidosPagos WHERE id_tpoPago = 6" +
                        " AND id_ped IN(SELECT id_ped FROM tab_pedidos WHERE id_lic = " + id_lic + " AND id_tpoPed IN(4,5,6) AND fecha_ped > '" + fecha_ini_cierre + "')", null);
                if(rsFolio.moveToFirst()) {
                    entregasMonedero = rsFolio.getDouble(0);
                }
                rsFolio.close();
            }

            // Follows the same start rule as the order folios, using folio_fin_abono of stored
            // closings. The fallback range spans all of tab_detCtasXCobrar regardless of license.
            rs = db.rawQuery("SELECT folio_fin_abono FROM tab_cierres WHERE folio_fin_abono <> '---' ORDER BY CAST(folio_fin_abono AS INT) DESC LIMIT 1", null);
            if(rs.moveToFirst()) {
                folio_ini_abono = rs.getString(0);
                folio_ini_abono = BeanVenta.getFolioPed(Integer.parseInt(folio_ini_abono) + 1);
                rs.close();
            }
            else {
                rsFolio = db.rawQuery("SELECT IFNULL(MIN(folio_abono), '---') AS folio_ini, IFNULL(MAX(folio_abono), '---') AS folio_fin FROM tab_detCtasXCobrar " , null);
                if(rsFolio.moveToFirst()) {
                    folio_ini_abono = rsFolio.getString(0);
                    folio_fin_abono = rsFolio.getString(1);
                }
                rsFolio.close();
            }
            // strWhere is rebuilt here. The next query narrows to this license and the start
            // folio, and an empty result turns both ends into "---".
            strWhere = " WHERE id_lic = " + id_lic;
            if(!folio_ini_abono.equals("---")) {
                strWhere += " AND CAST(folio_abono AS INT) >= " + Integer.parseInt(folio_ini_abono);
            }
            Cursor rsAbono = db.rawQuery("SELECT IFNULL(MIN(folio_abono), '---') AS folio_ini, IFNULL(MAX(folio_abono), '---') AS folio_fin FROM tab_detCtasXCobrar " + strWhere, null);
            if(rsAbono.moveToFirst()) {
                folio_ini_abono = rsAbono.getString(0);
                folio_fin_abono = rsAbono.getString(1);
            }
            rsAbono.close();
            if(!folio_ini_abono.equals("---")) {
                // GROUP BY folio_abono returns one row per distinct folio, so getCount gives the
                // number of folios rather than detail rows. For example, rows with folios 10, 10
                // and 11 give total_abonos = 2.
                rsAbono = db.rawQuery("SELECT COUNT(*) FROM tab_detCtasXCobrar WHERE id_lic = " + id_lic +
                        " AND CAST(folio_abono AS INT) >= " + Integer.parseInt(folio_ini_abono) + " GROUP BY folio_abono", null);
                total_abonos = rsAbono.getCount();
                rsAbono.close();
                // Payment types 1, 2, 9, 3 and 5 are summed into separate fields. Types 9 and 3
                // also carry their commissions.
                rsAbono = db.rawQuery("SELECT SUM(total_abono) FROM tab_detCtasXCobrar WHERE id_lic = " + id_lic +
                        " AND id_tpoPago = 1 AND CAST(folio_abono AS INT) >= " + Integer.parseInt(folio_ini_abono), null);
                if(rsAbono.moveToFirst()) {
                    abonoEfectivo = rsAbono.getDouble(0);
                }
                rsAbono.close();
                rsAbono = db.rawQuery("SELECT SUM(total_abono) FROM tab_detCtasXCobrar WHERE id_lic = " + id_lic +
                        " AND id_tpoPago = 2 AND CAST(folio_abono AS INT) >= " + Integer.parseInt(folio_ini_abono), null);
                if(rsAbono.moveToFirst()) {
                    abonoCheque = rsAbono.getDouble(0);
                }
                rsAbono.close();
                rsAbono = db.rawQuery("SELECT SUM(total_abono), SUM(comision_tarjeta) FROM tab_detCtasXCobrar WHERE id_lic = " + id_lic +
                        " AND id_tpoPago = 9 AND CAST(folio_abono AS INT) >= " + Integer.parseInt(folio_ini_abono), null);
                if(rsAbono.moveToFirst()) {
                    abonoTarjetaDebito = rsAbono.getDouble(0);
                    abonoComisionTarjetaDebito = rsAbono.getDouble(1);
                }
                rsAbono.close();
                rsAbono = db.rawQuery("SELECT SUM(total_abono), SUM(comision_tarjeta) FROM tab_detCtasXCobrar WHERE id_lic = " + id_lic +
                        " AND id_tpoPago = 3 AND CAST(folio_abono AS INT) >= " + Integer.parseInt(folio_ini_abono), null);
                if(rsAbono.moveToFirst()) {
                    abonoTarjetaCredito = rsAbono.getDouble(0);
                    abonoComisionTarjetaCredito = rsAbono.getDouble(1);
                }
                rsAbono.close();
                rsAbono = db.rawQuery("SELECT SUM(total_abono) FROM tab_detCtasXCobrar WHERE id_lic = " + id_lic +
                        " AND id_tpoPago = 5 AND CAST(folio_abono AS INT) >= " + Integer.parseInt(folio_ini_abono), null);
                if(rsAbono.moveToFirst()) {
                    abonoVale = rsAbono.getDouble(0);
                }
                rsAbono.close();
            }

            // Follows the same start rule, using folio_fin_dev of stored closings and
            // tab_devoluciones.
            rs = db.rawQuery("SELECT folio_fin_dev FROM tab_cierres WHERE folio_fin_dev <> '---' ORDER BY CAST(folio_fin_dev AS INT) DESC LIMIT 1", null);
            if(rs.moveToFirst()) {
                folio_ini_dev = rs.getString(0);
                folio_ini_dev = BeanVenta.getFolioPed(Integer.parseInt(folio_ini_dev) + 1);
                rs.close();
            }
            else {
                Cursor rsDev = db.rawQuery("SELECT IFNULL(MIN(folio_dev), '---') AS folio_ini, IFNULL(MAX(folio_dev), '---') AS folio_fin FROM tab_devoluciones " , null);
                if(rsDev.moveToFirst()) {
                    folio_ini_dev = rsDev.getString(0);
                    folio_fin_dev = rsDev.getString(1);
                }
                rsDev.close();
            }
            strWhere = " WHERE id_lic = " + id_lic;
            if(!folio_ini_dev.equals("---")) {
                strWhere += " AND CAST(folio_dev AS INT) >= " + Integer.parseInt(folio_ini_dev);
            }

            Cursor rsDev = db.rawQuery("SELECT IFNULL(MIN(folio_dev), '---') AS folio_ini, IFNULL(MAX(folio_dev), '---') AS folio_fin FROM tab_devoluciones " + strWhere, null);
            if(rsDev.moveToFirst()) {
                folio_ini_dev = rsDev.getString(0);
                folio_fin_dev = rsDev.getString(1);
            }
            rsDev.close();
            if(!folio_ini_dev.equals("---")) {
                rsDev = db.rawQuery("SELECT COUNT(*) FROM tab_devoluciones WHERE id_lic = " + id_lic +
                        " AND CAST(folio_dev AS INT) >= " + Integer.parseInt(folio_ini_dev), null);
                if(rsDev.moveToFirst()) {
                    total_devoluciones = rsDev.getInt(0);
                }
                rsDev.close();
                // dev_vale is computed in SQL as the remainder of total_dev. For example,
                // total_dev 300 with importe_efectivo 120 gives dev_efectivo 120 and dev_vale 180.
                rsDev = db.rawQuery("SELECT SUM(importe_efectivo) FROM tab_devoluciones WHERE id_lic = " + id_lic +
                        " AND CAST(folio_dev AS INT) >= " + Integer.parseInt(folio_ini_dev), null);
                if(rsDev.moveToFirst()) {
                    dev_efectivo = rsDev.getDouble(0);
                }
                rsDev.close();
                rsDev = db.rawQuery("SELECT SUM(total_dev) - SUM(importe_efectivo) FROM tab_devoluciones WHERE id_lic = " + id_lic +
                        " AND CAST(folio_dev AS INT) >= " + Integer.parseInt(folio_ini_dev), null);
                if(rsDev.moveToFirst()) {
                    dev_vale = rsDev.getDouble(0);
                }
                rsDev.close();
            }

            // Follows the same start rule, but tab_mov_caja is not filtered by license anywhere
            // here. That is why strWhere starts empty and gets its WHERE only when a start folio
            // exists.
            rs = db.rawQuery("SELECT folio_fin_caja FROM tab_cierres WHERE folio_fin_caja <> '---' ORDER BY CAST(folio_fin_caja AS INT) DESC LIMIT 1", null);
            if(rs.moveToFirst()) {
                folio_ini_caja = rs.getString(0);
                folio_ini_caja = BeanVenta.getFolioPed(Integer.parseInt(folio_ini_caja) + 1);
                rs.close();
            }
            else {
                Cursor rsCaja = db.rawQuery("SELECT IFNULL(MIN(folio_caja), '---') AS folio_ini, IFNULL(MAX(folio_caja), '---') AS folio_fin FROM tab_mov_caja " , null);
                if(rsCaja.moveToFirst()) {
                    folio_ini_caja = rsCaja.getString(0);
                    folio_fin_caja = rsCaja.getString(1);
                }
                rsCaja.close();
            }
            strWhere = "";
            if(!folio_ini_caja.equals("---")) {
                strWhere += " WHERE CAST(folio_caja AS INT) >= " + Integer.parseInt(folio_ini_caja);
            }

            Cursor rsCaja = db.rawQuery("SELECT IFNULL(MIN(folio_caja), '---') AS folio_ini, IFNULL(MAX(folio_caja), '---') AS folio_fin FROM tab_mov_caja " + strWhere, null);
            if(rsCaja.moveToFirst()) {
                folio_ini_caja = rsCaja.getString(0);
                folio_fin_caja = rsCaja.getString(1);
            }
            rsCaja.close();
            if(!folio_ini_caja.equals("---")) {
                rsCaja = db.rawQuery("SELECT COUNT(*) FROM tab_mov_caja WHERE CAST(folio_caja AS INT) >= " + Integer.parseInt(folio_ini_caja), null);
                if(rsCaja.moveToFirst()) {
                    total_caja = rsCaja.getInt(0);
                }
                rsCaja.close();
                // tipo_mov is compared with the localized R.string.entrada and R.string.salida
                // texts. Amounts are found only when stored values match those strings in the
                // current locale. A row with any other tipo_mov counts in total_caja but in
                // neither sum.
                rsCaja = db.rawQuery("SELECT SUM(cant_mov) FROM tab_mov_caja WHERE tipo_mov = '" + getString(R.string.entrada) + "' AND CAST(folio_caja AS INT) >= " + Integer.parseInt(folio_ini_caja), null);
                if(rsCaja.moveToFirst()) {
                    cajaEntrada = rsCaja.getDouble(0);
                }
                rsCaja.close();
                rsCaja = db.rawQuery("SELECT SUM(cant_mov) FROM tab_mov_caja WHERE tipo_mov = '" + getString(R.string.salida) + "' AND CAST(folio_caja AS INT) >= " + Integer.parseInt(folio_ini_caja), null);
                if(rsCaja.moveToFirst()) {
                    cajaSalida = rsCaja.getDouble(0);
                }
                rsCaja.close();
            }

            // Releases the handle taken from openDatabase. The result is always true, and
            // onPostExecute does not branch on it.
            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The dialog is dismissed only while the host is not finishing and the dialog is still
            // showing.
            if (!context.isFinishing() && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }

            mBinding.txtFolioInicial.setText(folio_ini_vta);
            mBinding.txtFechaInicial.setText(fechaInicial);
            mBinding.txtFolioFinal.setText(folio_fin_vta);
            mBinding.txtFechaFinal.setText(fechaFinal);
            // Counts are formatted with app.df2, and money with app.df behind the app.SIGNO
            // prefix.
            mBinding.txtVentasMov.setText(app.df2.format(total_ventas));
            mBinding.txtVentasEfectivo.setText(app.SIGNO + " " + app.df.format(ventaEfectivo));
            mBinding.txtVentasCheque.setText(app.SIGNO + " " + app.df.format(ventaCheque));
            mBinding.txtVentasTarjetaDebito.setText(app.SIGNO + " " + app.df.format(ventaTarjetaDebito));
            mBinding.txtVentasTarjetaCredito.setText(app.SIGNO + " " + app.df.format(ventaTarjetaCredito));
            mBinding.txtVentasCredito.setText(app.SIGNO + " " + app.df.format(ventaCredito));
            mBinding.txtVentasVale.setText(app.SIGNO + " " + app.df.format(ventaVale));
            mBinding.txtVentasMonedero.setText(app.SIGNO + " " + app.df.format(ventaMonedero));

            mBinding.txtDigitalMov.setText(app.df2.format(total_digital));
            mBinding.txtEcommerceEfectivo.setText(app.SIGNO + " " + app.df.format(ecommerceEfectivo));
            mBinding.txtEcommerceCheque.setText(app.SIGNO + " " + app.df.format(ecommerceCheque));
            mBinding.txtEcommerceTarjetaDebito.setText(app.SIGNO + " " + app.df.format(ecommerceTarjetaDebito));
            mBinding.txtEcommerceTarjetaCredito.setText(app.SIGNO + " " + app.df.format(ecommerceTarjetaCredito));
            mBinding.txtEcommerceCredito.setText(app.SIGNO + " " + app.df.format(ecommerceCredito));
            mBinding.txtEcommerceVale.setText(app.SIGNO + " " + app.df.format(ecommerceVale));
            mBinding.txtEcommerceMonedero.setText(app.SIGNO + " " + app.df.format(ecommerceMonedero));

            mBinding.txtEntregasMov.setText(app.df2.format(total_entregas));
            mBinding.txtEntregasMonedero.setText(app.SIGNO + " " + app.df.format(entregasMonedero));
            mBinding.txtAbonosMov.setText(app.df2.format(total_abonos));
            mBinding.txtAbonosEfectivo.setText(app.SIGNO + " " + app.df.format(abonoEfectivo));
            mBinding.txtAbonosCheque.setText(app.SIGNO + " " + app.df.format(abonoCheque));
            mBinding.txtAbonosTarjetaDebito.setText(app.SIGNO + " " + app.df.format(abonoTarjetaDebito));
            mBinding.txtAbonosTarjetaCredito.setText(app.SIGNO + " " + app.df.format(abonoTarjetaCredito));
            mBinding.txtAbonosVale.setText(app.SIGNO + " " + app.df.format(abonoVale));
            mBinding.txtDevolucionesMov.setText(app.df2.format(total_devoluciones));
            // dev_efectivo is written, in red, only when it is positive. At zero the view keeps
            // its layout text.
            if(dev_efectivo > 0) {
                mBinding.txtDevolucionesEfectivo.setText(app.SIGNO + " " + app.df.format(dev_efectivo));
                mBinding.txtDevolucionesEfectivo.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            }
            mBinding.txtDevolucionesVale.setText(app.SIGNO + " " + app.df.format(dev_vale));
            mBinding.txtMovimientosMov.setText(app.df2.format(total_caja));
            mBinding.txtCajaEntradas.setText(app.SIGNO + " " + app.df.format(cajaEntrada));
            mBinding.txtCajaSalida.setText(app.SIGNO + " " + app.df.format(cajaSalida));

            mBinding.txtSubtotal.setText(app.SIGNO + " " + app.df.format(subtotal));
            mBinding.txtImpuesto.setText(app.SIGNO + " " + app.df.format(impuesto));
            mBinding.txtIEPS.setText(app.SIGNO + " " + app.df.format(ieps));
            mBinding.txtISR.setText(app.SIGNO + " " + app.df.format(isr));
            mBinding.txtTotal.setText(app.SIGNO + " " + app.df.format(total));
            mBinding.txtUtilidad.setText(app.SIGNO + " " + app.df.format(utilidad));
            // Cash in the register is ventaEfectivo, ecommerceEfectivo, abonoEfectivo and
            // cajaEntrada, minus cajaSalida and dev_efectivo. For example, 500 + 100 + 50 + 200 -
            // 80 - 30 = 740. It is kept in a field because ThreadGuardar saves it.
            efectivo_caja = (ventaEfectivo + ecommerceEfectivo + abonoEfectivo + cajaEntrada) - cajaSalida - dev_efectivo;
            mBinding.txtCaja.setText(app.SIGNO + " " + app.df.format(efectivo_caja));
            totalComisionTarjetaDebito = ventaTarjetaDebitoComision + abonoComisionTarjetaDebito + ecommerceTarjetaDebitoComision;
            totalComisionTarjetaCredito = ventaTarjetaCreditoComision + abonoComisionTarjetaCredito + ecommerceTarjetaCreditoComision;
            mBinding.txtTotalComisionDebito.setText(app.SIGNO + " " + app.df.format(totalComisionTarjetaDebito));
            mBinding.txtTotalComisionCredito.setText(app.SIGNO + " " + app.df.format(totalComisionTarjetaCredito));

            // btnGuardar is removed only when total and efectivo_caja are both exactly zero.
            // Otherwise validarGuardado decides on press.
            if(total == 0 && efectivo_caja == 0) {
                mBinding.btnGuardar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Saves the fields left by ThreadGenerar as one tab_cierres row, then enables printing. It
     * recomputes nothing, so the row holds the values of the last completed generation.
     */
    private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.generando_cierre_de_caja));
            mLoadingDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            int state = progress[0];
            switch (state) {
                // Codes 2 and 3 come from app.getConfigs() in doInBackground and reveal
                // btnImprimir and btnImprimirBT respectively. Other codes change nothing.
                case 2: {
                    mBinding.btnImprimir.setVisibility(View.VISIBLE);
                    break;
                }
                case 3:
                {
                    mBinding.btnImprimirBT.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            SQLiteStatement insert;
            // The id from DBUtils.ObtenerMaxID is both the new row's key and the value CierrePrint
            // receives to build the ticket.
            int id_cierre = DBUtils.ObtenerMaxID(db, "tab_cierres", "id_cierre");
            int id_lic = 0;
            int id_sucursal = 0;
            // id_lic and id_sucursal stay 0 when tab_config has no row.
            Cursor rs = db.rawQuery("SELECT id_lic, id_sucursal FROM tab_config", null);
            if(rs.moveToFirst()) {
                id_lic = rs.getInt(0);
                id_sucursal = rs.getInt(rs.getColumnIndexOrThrow("id_sucursal"));
            }
            rs.close();
            // One timestamp is stored as both fecha_fin_cierre and fecha_sinc. The next generation
            // reads fecha_fin_cierre back as its fecha_ini_cierre, so the next period starts
            // exactly here.
            String fecha = FechaManager.getdate();

            // Fifty-nine columns, each with one placeholder. The bind indexes below follow this
            // column order, so adding or moving a column means renumbering every later bind.
            String strInsert = "INSERT INTO tab_cierres(" +
                    "id_cierre, " +
                    "id_lic, " +
                    "id_sucursal, " +
                    "id_usu, " +
                    "folio_cierre, " +
                    "folio_ini_vta, " +
                    "folio_fin_vta, " +
                    "fecha_ini_cierre, " +
                    "fecha_fin_cierre, " +
                    "total_ventas, " +
                    "efectivo_vta, " +
                    "cheque_vta, " +
                    "tarjeta_vta_debito, " +
                    "tarjeta_vta_credito, " +
                    "credito_vta, " +
                    "vales_vta, " +
                    "monedero_vta, " +

                    "subtotal_cierre, " +
                    "iva_cierre, " +
                    "ieps_cierre, " +
                    "isr_cierre, " +
                    "total_cierre, " +
                    "utilidad_cierre, " +

                    "total_comision_tarjeta_debito, " +
                    "total_comision_tarjeta_credito, " +

                    "folio_ini_abono, " +
                    "folio_fin_abono, " +
                    "total_abonos, " +
                    "efectivo_abono, " +
                    "cheque_abono, " +
                    "tarjeta_abono_debito, " +
                    "tarjeta_abono_credito, " +
                    "vale_abono, " +
                    "folio_ini_dev, " +
                    "folio_fin_dev, " +
                    "total_devoluciones, " +
                    "total_efectivo_dev, " +
                    "total_tarjeta_dev, " +
                    "total_vales_dev, " +
                    "folio_ini_caja, " +
                    "folio_fin_caja, " +
                    "total_mov_cajas, " +
                    "entradas_caja, " +
                    "salidas_caja, " +
                    "efectivo_caja, " +
                    "folio_ini_ent, " +
                    "folio_fin_ent, " +
                    "total_ent, " +
                    "monedero_ent, " +
                    "total_ecommerce, " +
                    "efectivo_ecommerce, " +
                    "cheque_ecommerce, " +
                    "tarjeta_ecommerce_debito, " +
                    "tarjeta_ecommerce_credito, " +
                    "credito_ecommerce, " +
                    "vales_ecommerce, " +
                    "monedero_ecommerce, " +
                    "id_sinc, " +
                    "fecha_sinc) " +
                    "VALUES(" +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?" +
                    ")";
            // Compiling once and binding each value keeps the folio and date strings out of the
            // SQL text.
            insert = db.compileStatement(strInsert);
            insert.bindLong(1, id_cierre);
            insert.bindLong(2, id_lic);
            insert.bindLong(3, id_sucursal);
            // id_usu is taken from app.beanUser.
            insert.bindLong(4, app.beanUser.id_usu);
            insert.bindString(5, folio_cierre);
            insert.bindString(6, folio_ini_vta);
            insert.bindString(7, folio_fin_vta);
            insert.bindString(8, fecha_ini_cierre);
            insert.bindString(9, fecha);
            insert.bindLong(10, total_ventas);
            insert.bindDouble(11, ventaEfectivo);
            insert.bindDouble(12, ventaCheque);
            insert.bindDouble(13, ventaTarjetaDebito);
            insert.bindDouble(14, ventaTarjetaCredito);
            insert.bindDouble(15, ventaCredito);
            insert.bindDouble(16, ventaVale);
            insert.bindDouble(17, ventaMonedero);
            insert.bindDouble(18, subtotal);
            insert.bindDouble(19, impuesto);
            insert.bindDouble(20, ieps);
            insert.bindDouble(21, isr);
            insert.bindDouble(22, total);
            insert.bindDouble(23, utilidad);
            insert.bindDouble(24, totalComisionTarjetaDebito);
            insert.bindDouble(25, totalComisionTarjetaCredito);
            insert.bindString(26, folio_ini_abono);
            insert.bindString(27, folio_fin_abono);
            insert.bindLong(28, total_abonos);
            insert.bindDouble(29, abonoEfectivo);
            insert.bindDouble(30, abonoCheque);
            insert.bindDouble(31, abonoTarjetaDebito);
            insert.bindDouble(32, abonoTarjetaCredito);
            insert.bindDouble(33, abonoVale);
            insert.bindString(34, folio_ini_dev);
            insert.bindString(35, folio_fin_dev);
            insert.bindLong(36, total_devoluciones);
            insert.bindDouble(37, dev_efectivo);
            // total_tarjeta_dev is always stored as 0. tab_devoluciones amounts are split here
            // only into dev_efectivo and dev_vale.
            insert.bindDouble(38, 0);
            insert.bindDouble(39, dev_vale);
            insert.bindString(40, folio_ini_caja);
            insert.bindString(41, folio_fin_caja);
            insert.bindLong(42, total_caja);
            insert.bindDouble(43, cajaEntrada);
            insert.bindDouble(44, cajaSalida);
            insert.bindDouble(45, efectivo_caja);
            insert.bindString(46, folio_ini_ent);
            insert.bindString(47, folio_fin_ent);
            insert.bindLong(48, total_entregas);
            insert.bindDouble(49, entregasMonedero);
            insert.bindLong(50, total_digital);
            insert.bindDouble(51, ecommerceEfectivo);
            insert.bindDouble(52, ecommerceCheque);
            insert.bindDouble(53, ecommerceTarjetaDebito);
            insert.bindDouble(54, ecommerceTarjetaCredito);
            insert.bindDouble(55, ecommerceCredito);
            insert.bindDouble(56, ecommerceVale);
            insert.bindDouble(57, ecommerceMonedero);
            // The new row is stored with id_sinc 1, and fecha_sinc reuses the closing end
            // timestamp.
            insert.bindLong(58, 1);
            insert.bindString(59, fecha);
            insert.execute();

            // The UPDATE has no WHERE, so every tab_config row gets the new max_folio_cierre and
            // id_sinc = 1.
            db.execSQL("UPDATE tab_config SET max_folio_cierre = " + Long.parseLong(folio_cierre) + ", id_sinc = 1");
            // ThreadGenerar reads tab_deliveries without any date or folio filter. Emptying it
            // right after the closing is stored is what keeps those rows out of the next closing.
            db.execSQL("DELETE FROM tab_deliveries");
            DatabaseManager.getInstance().closeDatabase();

            // Each value from app.getConfigs() that is 2 or 3 becomes a progress code that shows
            // one print button. Any other value shows nothing.
            for (int impresion: app.getConfigs()) {
                switch (impresion) {
                    case 2: {
                        publishProgress(2);
                        break;
                    }
                    case 3: {
                        publishProgress(3);
                        break;
                    }
                }
            }

            // The ticket is built from the saved id after the database handle is released, and
            // onImprimir reads it later.
            ticket = new CierrePrint(getContext(), id_cierre, app.SIGNO, app.df, SessionManager.getInstance().getIdPais());

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Only a success dialog is shown here. The print buttons were already revealed through
            // onProgressUpdate.
            mLoadingDialog.dismiss();

            SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
            mSweetAlertDialog
                    .setTitleText(getString(R.string.cierre_de_caja_generado_con_exito))
                    .setConfirmText(getString(R.string.continuar))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        }
    }

    /**
     * Hands the prepared ticket texts to PrintUtils. tpoFormato is 1 from btnImprimir and 2 from
     * btnImprimirBT. It reads ticket, which only ThreadGuardar assigns.
     */
    private void onImprimir(int tpoFormato) {
        PrintUtils print = new PrintUtils(context);
        print.strFolio = app.vta.folio_ped;
        print.ticket2 = ticket.ticket2;
        print.ticket3 = ticket.ticket3;
        print.setImprimirClick(getContext(), tpoFormato);
    }

}
