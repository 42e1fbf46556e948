/*
 * Saves the sale currently held in app.vta as a quotation, then shows its ticket with print and
 * email actions. When the view is first created, the inner ThreadGuardar task runs in the
 * background. It writes one header row to tab_cotizacion and one detail row per product to
 * tab_detCotizacion, expanding each package into its component products. It then recomputes the
 * header totals from the saved detail rows and builds a TicketPrint. As it works, it publishes
 * progress codes that the UI thread turns into an attached ticket adapter and visible buttons. The
 * click handlers then print, email, or close the screen using that shared ticket and the folio in
 * app.vta.
 */
package tablet.sp.frag.venta.venta;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tablet.sp.Activity_Frame;
import tablet.sp.Activity_Publicidad;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.bean.BeanVtaTicket;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.dialogs.Dialog_Correo;
import tablet.sp.net.Net;
import tablet.sp.print.PrintUtils;
import tablet.sp.print.tickets.TicketPrint;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Screen shown after a sale is turned into a quotation. Its buttons stay hidden until
 * ThreadGuardar has saved the rows and reported which actions the configuration enables.
 */
public class Cotizar extends Fragment implements View.OnClickListener {

    private App app;
    /**
     * Host activity, cast to Activity_Frame in onAttach. It is used to reach frag_venta when
     * closing and to build PrintUtils.
     */
    private Activity_Frame context;

    //Ticket
    private LinearLayout linearTicket;
    private RecyclerView recycletTicket;
    private Button btnImprimir;
    private Button btnImprimirBT;
    private Button btnEmail;

    /**
     * Built at the end of ThreadGuardar.doInBackground. onImprimir and onPostExecute read its
     * ticket2 and ticket3 texts, so both expect the save task to have run first.
     */
    private TicketPrint ticketPrint;


    /**
     * Attaches an empty argument bundle. The fragment reads nothing from it and takes all of its
     * data from the shared app.vta.
     */
    public static Cotizar newInstance() {
        Cotizar fragment = new Cotizar();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context1) {
        super.onAttach(context1);
        if (context1 instanceof AppCompatActivity) {
            // The check is made against AppCompatActivity, but the stored reference is an
            // Activity_Frame, because setCancelar needs its frag_venta.
            context = (Activity_Frame) context1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_venta_cotizar, container, false);

        app = (App) getActivity().getApplication();
        // Overwrites the sale folio with the quotation string resource before anything is saved.
        // This same value is then stored in both tables, printed, and passed to the email dialog.
        app.vta.folio_ped = getString(R.string.cotizacion);


        v.findViewById(R.id.btnCerrar).setOnClickListener(this);

        linearTicket = (LinearLayout) v.findViewById(R.id.linearTicket);
        linearTicket.setVisibility(View.VISIBLE);

        recycletTicket = (RecyclerView) v.findViewById(R.id.recycletTicket);
        recycletTicket.setLayoutManager(new LinearLayoutManager(getActivity()));

        btnImprimir = (Button) v.findViewById(R.id.btnImprimir);
        btnImprimir.setOnClickListener(this);
        // All three action buttons start hidden. onProgressUpdate reveals each one only when its
        // config code (2, 3 or 5) is published.
        btnImprimir.setVisibility(View.GONE);

        btnImprimirBT = (Button) v.findViewById(R.id.btnImprimirBT);
        btnImprimirBT.setOnClickListener(this);
        btnImprimirBT.setVisibility(View.GONE);

        btnEmail = (Button) v.findViewById(R.id.btnEmail);
        btnEmail.setOnClickListener(this);
        btnEmail.setVisibility(View.GONE);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each run inserts a new quotation, so the save runs only for a new screen, not for one
        // rebuilt from saved state (e.g. after the device is turned).
        if (savedInstanceState == null)
            new ThreadGuardar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClick(View v) {

        // The two print buttons share one handler and differ only in the printer type they pass: 1
        // for btnImprimir and 2 for btnImprimirBT.
        switch (v.getId()) {
            case R.id.btnCerrar:
                setCancelar();
                break;

            case R.id.btnImprimir:
                onImprimir(1);
                break;
            case R.id.btnImprimirBT:
                onImprimir(2);
                break;

            case R.id.btnEmail:
                setCorreo();
                break;


            default:
                break;
        }
    }

    /**
     * Returns to the sale view through the host's frag_venta. When the first element of the
     * license text equals "trial", ignoring case, it also opens the advertising activity.
     */
    private void setCancelar() {
        context.frag_venta.visibleVenta(true);
        if (app.getLicenciaTxt()[0].equalsIgnoreCase("trial"))
            startActivity(new Intent(getActivity(), Activity_Publicidad.class));
    }

    /**
     * Opens the email dialog only when Net.isOnline reports a connection. When offline, the click
     * does nothing and shows no message.
     */
    private void setCorreo() {
        if (Net.isOnline(getContext())) {
            new Dialog_Correo(this, app.vta.folio_ped, app.vta.id_empv, recycletTicket, 1).onCreate();
        }
    }

    //EVENTO IMPRIMIR TICKET
    private void onImprimir(int printerType) {
        // Each click builds a fresh PrintUtils from the folio and the two ticket texts of
        // ticketPrint. cashBoxOpen is set to false before printing.
        PrintUtils printUtils = new PrintUtils(context);
        printUtils.strFolio = app.vta.folio_ped;
        printUtils.ticket2 = ticketPrint.ticket2;
        printUtils.ticket3 = ticketPrint.ticket3;
        printUtils.cashBoxOpen = false;
        printUtils.setImprimirClick(getContext(), printerType);
    }

    /**
     * Does the whole save. The dialog runs on the UI thread, the inserts and sums run on a pool
     * thread, and results come back through onProgressUpdate and onPostExecute. Its fields carry
     * shared state between doInBackground and insertarLineaPedido.
     */
    private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean> {
        /**
         * id_ped is fixed for the whole run and links every detail row to its header. id_detPed
         * goes up by one after each detail insert, so rows get consecutive ids.
         */
        private int id_ped;
        private int id_detPed;
        private int id_lic;
        private int id_sucursal;
        /**
         * Read once when the task is built, so the header date and the sync date of every row
         * share one timestamp.
         */
        private String fecha_sinc = FechaManager.getdate();
        /**
         * One number per ticket entry. All component rows of a package share the package's line
         * number, because it is increased once after the whole package.
         */
        private int linea_ped = 1;

        private LoadingDialog mLoadingDialog;

        /**
         * statement and sql are reused by insertarLineaPedido, which overwrites them. The header
         * statement must therefore be closed before the product loop starts.
         */
        private SQLiteStatement statement;
        private Cursor resultCursor;
        private String sql;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.guardando_venta));
            mLoadingDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // Both starting ids come from DBUtils.ObtenerMaxID on their own table before any
            // insert in this run.
            id_ped    = DBUtils.ObtenerMaxID(db, "tab_cotizacion", "id_ped");
            id_detPed = DBUtils.ObtenerMaxID(db, "tab_detCotizacion", "id_detPed");

            resultCursor = db.rawQuery("SELECT id_lic, id_sucursal FROM tab_config", null);
            // Only the first row of tab_config is read. If the table is empty, id_lic and
            // id_sucursal stay 0 for every row written.
            if (resultCursor.moveToFirst()) {
                id_lic      = resultCursor.getInt(0);
                id_sucursal = resultCursor.getInt(1);
            }
            resultCursor.close();

            sql = "INSERT INTO tab_cotizacion(id_ped, id_lic, id_sucursal, id_tpoPed, folio_ped, fecha_ped, id_usu, id_empv, " +
                    "cant_ped, subtotal_ped, iva_ped, ieps_ped, isr_ped, desc_ped, comision_ped, total_ped, costo_ped, " +
                    "utilidad_ped, utilidad_total, band_facturado, estatus_ped, direccion_ped, latitud_ped, longitud_ped, " +
                    "comentario_ped, id_sinc, fecha_sinc) " +
                    "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // The header is first written with the totals held in app.vta. Later, the UPDATE below
            // replaces cost, profit, IVA, IEPS, ISR, subtotal and quantity with sums of the detail
            // rows. total_ped and desc_ped keep the values from app.vta.
            statement = db.compileStatement(sql);
            statement.bindLong(1, id_ped);
            statement.bindLong(2, id_lic);
            statement.bindLong(3, id_sucursal);
            statement.bindLong(4, app.vta.id_tpoPed);
            statement.bindString(5, app.vta.folio_ped);
            statement.bindString(6, fecha_sinc);
            statement.bindLong(7, app.beanUser.id_usu);
            statement.bindLong(8, app.vta.id_empv);
            statement.bindDouble(9, app.vta.CANT_PED);
            statement.bindDouble(10, app.vta.SUBTOTAL);
            statement.bindDouble(11, app.vta.IMPUESTOS);
            statement.bindDouble(12, app.vta.IEPS);
            statement.bindDouble(13, app.vta.ISR);
            statement.bindDouble(14, app.vta.DESCUENTOS);
            statement.bindDouble(15, 0.00);                   //COMISION
            statement.bindDouble(16, app.vta.TOTAL);
            statement.bindDouble(17, app.vta.COSTO);
            statement.bindDouble(18, app.vta.UTILIDAD);
            statement.bindDouble(19, 0.00);                  //UTILIDAD_TOTAL
            statement.bindString(20, "n");                   //BAND_FACTURA
            statement.bindLong(21, 1);                   //ESTATUS
            statement.bindString(22, "");                   //DIRECCION
            statement.bindString(23, "");                   //LATITUD
            statement.bindString(24, "");                   //LONGITUD
            statement.bindString(25, "");                   //COMENTARIO
            statement.bindLong(26, 1);
            statement.bindString(27, fecha_sinc);
            statement.executeInsert();
            statement.close();

            // These two shared sale totals are zeroed only after the header insert has bound them.
            // The saved header keeps the earlier values until the UPDATE below overwrites them.
            app.vta.COSTO = 0.00;
            app.vta.UTILIDAD = 0.00;

            // Type 1 products are saved as they are. Type 2 packages are replaced by their
            // component rows. Any other type is skipped, with no row written and no line number
            // used.
            for (BeanVtaTicket prod : app.vta.prods) {
                if (prod.tipo == 1) {
                    insertarLineaPedido(db, prod);
                    linea_ped++;
                } else if (prod.tipo == 2) {
                    // Each tax rate comes from a LEFT JOIN on tab_ivas, which ignores rows whose
                    // id_sinc is 5. IFNULL turns a missing rate into 0. precio_venta adds only IVA
                    // to the unit price, not IEPS or ISR. For example, a unit price of 100 at rate
                    // 0.16 gives iva_unit 16 and precio_venta 116.
                    Cursor cursor = db.rawQuery("SELECT pa.id_prod, p.cve_prod, pa.precio_unit, \r\n" +
                            "     ( pa.precio_unit * IFNULL(I.porcentaje_iva, 0.0) ) AS iva_unit, IFNULL(I.porcentaje_iva, 0.0) AS porc_iva, \r\n" +
                            "     ( pa.precio_unit * IFNULL(II.porcentaje_iva, 0.0) ) AS ieps_unit, IFNULL(II.porcentaje_iva, 0.0) AS porc_ieps, \r\n" +
                            "     ( pa.precio_unit * IFNULL(III.porcentaje_iva, 0.0) ) AS isr_unit, IFNULL(III.porcentaje_iva, 0.0) AS porc_isr, \r\n" +
                            "     (pa.precio_unit + ( pa.precio_unit * IFNULL(I.porcentaje_iva, 0.0) ) ) AS precio_venta, \r\n" +
                            "     pa.cantidad \r\n" +
                            "FROM tab_productos p \r\n" +
                            "   INNER JOIN tab_detPaquetes pa ON p.id_prod = pa.id_prod \r\n" +
                            "   LEFT JOIN tab_ivas I ON p.id_iva = I.id_iva AND I.id_sinc <> 5 \r\n" +
                            "   LEFT JOIN tab_ivas II ON p.id_ieps = II.id_iva AND II.id_sinc <> 5 \r\n" +
                            "   LEFT JOIN tab_ivas III ON p.id_isr = III.id_iva AND III.id_sinc <> 5 \r\n" +
                            "WHERE id_paquete = " + prod.id_prod, null);
                    // Each component becomes its own detail row. Its id_paquete is the package's
                    // id_prod, so the rows stay grouped under the package.
                    while (cursor.moveToNext()) {
                        BeanVtaTicket prodPaquete = new BeanVtaTicket();
                        prodPaquete.id_paquete = prod.id_prod;
                        prodPaquete.id_prod = cursor.getInt(cursor.getColumnIndexOrThrow("id_prod"));
                        prodPaquete.cve_prod = cursor.getString(cursor.getColumnIndexOrThrow("cve_prod"));
                        prodPaquete.num_modificadores = 0;
                        prodPaquete.mods = new ArrayList<>();
                        prodPaquete.band_regalo = "n";
                        prodPaquete.precio_unit = cursor.getDouble(cursor.getColumnIndexOrThrow("precio_unit"));
                        prodPaquete.porc_desc = "";
                        prodPaquete.desc_unit = 0.00;
                        prodPaquete.porc_iva = cursor.getDouble(cursor.getColumnIndexOrThrow("porc_iva"));
                        prodPaquete.iva_unit = cursor.getDouble(cursor.getColumnIndexOrThrow("iva_unit"));
                        prodPaquete.porc_ieps = cursor.getDouble(cursor.getColumnIndexOrThrow("porc_ieps"));
                        prodPaquete.ieps_unit = cursor.getDouble(cursor.getColumnIndexOrThrow("ieps_unit"));
                        prodPaquete.porc_isr = cursor.getDouble(cursor.getColumnIndexOrThrow("porc_isr"));
                        prodPaquete.isr_unit = cursor.getDouble(cursor.getColumnIndexOrThrow("isr_unit"));
                        prodPaquete.precio_venta = cursor.getDouble(cursor.getColumnIndexOrThrow("precio_venta"));
                        // The component's quantity per package is scaled by the number of packages
                        // sold. For example, a package with 2 units of a component, sold 3 times,
                        // saves 6 units.
                        prodPaquete.cantidad_vta = cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad")) * prod.cantidad_vta;
                        prodPaquete.concepto_comentario = "";
                        prodPaquete.valor_concepto = "";

                        // Line amounts are quantity times unit values. For 6 units at a price of
                        // 100 with IVA 16, subtotal is 600, IVA is 96 and total is 696. The
                        // discount stays 0 because desc_unit is 0.
                        prodPaquete.subtotal_prod = prodPaquete.cantidad_vta * prodPaquete.precio_unit;
                        prodPaquete.desc_prod = prodPaquete.cantidad_vta * prodPaquete.desc_unit;
                        prodPaquete.iva_prod = prodPaquete.cantidad_vta * prodPaquete.iva_unit;
                        prodPaquete.ieps_prod = prodPaquete.cantidad_vta * prodPaquete.ieps_unit;
                        prodPaquete.isr_prod = prodPaquete.cantidad_vta * prodPaquete.isr_unit;
                        prodPaquete.total_prod = prodPaquete.cantidad_vta * prodPaquete.precio_venta;
                        // Components carry no cost or profit, so they add nothing to costo_ped or
                        // utilidad_ped in the sums below.
                        prodPaquete.costo_prod = 0.00;
                        prodPaquete.utilidad_prod = 0.00;
                        insertarLineaPedido(db, prodPaquete);
                    }
                    cursor.close();
                    // The line number moves on once per package after all of its components are
                    // inserted, not once per component.
                    linea_ped++;
                }
            }


            // An aggregate query without GROUP BY always returns exactly one row. The header
            // totals are therefore rebuilt from exactly what was saved for id_ped, including
            // package components.
            resultCursor = db.rawQuery(sql = "SELECT SUM(costo_prod) AS costo_prod, SUM(utilidad_prod) AS utilidad_prod, SUM(iva_prod) AS iva_prod, \r\n" +
                    "       SUM(ieps_prod) AS ieps_prod, SUM(isr_prod) AS isr_prod, SUM(subtotal_prod) AS subtotal_prod, SUM(cant_prod) AS cant_prod \r\n" +
                    "FROM tab_detCotizacion WHERE id_ped = " + id_ped, null);
            if (resultCursor.moveToFirst()) {
                double costo_prod        = app.setFormatNumber(resultCursor.getDouble(resultCursor.getColumnIndexOrThrow("costo_prod")));
                double utilidad_prod     = app.setFormatNumber(resultCursor.getDouble(resultCursor.getColumnIndexOrThrow("utilidad_prod")));
                double iva_prod          = app.setFormatNumber(resultCursor.getDouble(resultCursor.getColumnIndexOrThrow("iva_prod")));
                double ieps_prod         = app.setFormatNumber(resultCursor.getDouble(resultCursor.getColumnIndexOrThrow("ieps_prod")));
                double isr_prod          = app.setFormatNumber(resultCursor.getDouble(resultCursor.getColumnIndexOrThrow("isr_prod")));
                double subtotal_prod     = app.setFormatNumber(resultCursor.getDouble(resultCursor.getColumnIndexOrThrow("subtotal_prod")));
                // The quantity is formatted with df5 and the commas are stripped before parsing,
                // because Double.parseDouble cannot read a grouped value such as "1,234.5".
                double cant_ped          = Double.parseDouble(app.df5.format(resultCursor.getDouble(resultCursor.getColumnIndexOrThrow("cant_prod"))).replace(",", ""));

                sql = "UPDATE tab_cotizacion SET costo_ped = ?, utilidad_ped = ?, iva_ped = ?, ieps_ped = ?, isr_ped = ?, subtotal_ped = ?, cant_ped = ? WHERE id_ped = ?";
                statement = db.compileStatement(sql);
                statement.bindDouble(1, costo_prod);       //COSTO
                statement.bindDouble(2, utilidad_prod);    //UTILIDAD
                statement.bindDouble(3, iva_prod);         //IVA
                statement.bindDouble(4, ieps_prod);        //IEPS
                statement.bindDouble(5, isr_prod);         //ISR
                statement.bindDouble(6, subtotal_prod);    //SUBTOTAL
                statement.bindDouble(7, cant_ped);         //CANT_PED
                statement.bindLong(8, id_ped);
                statement.execute();
                statement.close();
            }
            resultCursor.close();

            // The database is released before the ticket is built and before progress is
            // published.
            DatabaseManager.getInstance().closeDatabase();

            app.updateFechaAsistencia();
            // Each config value is sent to onProgressUpdate. Only codes 2, 3 and 5 show a button
            // there; other codes match no case or only reattach the adapter.
            for (int configs : app.getConfigs())
                publishProgress(configs);

            // Built from the saved folio and license id. It provides the adapter for the preview
            // list and the ticket texts used for printing.
            ticketPrint = new TicketPrint(getContext(), id_lic, app.vta.folio_ped, app.df, app.df2, app.df5, app.SIGNO, 1, SessionManager.getInstance().getIdPais());


            // Sent after ticketPrint is assigned, so that case 1 in onProgressUpdate attaches an
            // adapter that already exists.
            publishProgress(1);
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Runs on the UI thread. This is the only place where the background task touches the
            // ticket list and the buttons.
            switch (values[0]) {
                case 1:
                    recycletTicket.setAdapter(ticketPrint.adapter);
                    break;
                case 2:
                    btnImprimir.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    btnImprimirBT.setVisibility(View.VISIBLE);
                    break;

                case 5:
                    btnEmail.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // The Boolean result is not read, because doInBackground can only return true.
            mLoadingDialog.dismiss();

            linearTicket.setVisibility(View.VISIBLE);

            PrintUtils printUtils = new PrintUtils(context);
            printUtils.strFolio = app.vta.folio_ped;
            printUtils.ticket2 = ticketPrint.ticket2;
            printUtils.ticket3 = ticketPrint.ticket3;
            // Hands the folio and both ticket texts to PrintUtils.verificarImpresionAlCobrar with
            // true, right after the save completes.
            printUtils.verificarImpresionAlCobrar(true);

            // Success dialog whose confirm button only closes it. The quotation screen stays open
            // for printing or email.
            SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(getString(R.string.cotizacion_guardada_con_exito))
                    .setConfirmText(getString(R.string.continuar)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });

            pDialog.show();
        }


        /**
         * Inserts one tab_detCotizacion row for the given product, under the current id_ped and
         * linea_ped, then moves id_detPed on. It uses the task's sql and statement fields.
         */
        private void insertarLineaPedido(SQLiteDatabase db, BeanVtaTicket prod) {
            sql = "INSERT INTO tab_detCotizacion(id_detPed, id_lic, id_sucursal, id_ped, folio_ped, linea_ped, " +
                    "id_paquete, id_prod, band_regalo, comentario_linea, cant_prod, num_modificadores, precio_unit_real, iva_unit_real, total_unit_real, precio_unit, " +
                    "descr_desc, desc_unit, porc_iva, iva_unit, porc_ieps, ieps_unit, porc_isr, isr_unit, total_unit, subtotal_prod, desc_prod, iva_prod, ieps_prod, isr_prod, " +
                    "total_prod, costo_prod, utilidad_prod, id_sinc, fecha_sinc) " +
                    "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            statement = db.compileStatement(sql);
            statement.bindLong(1, id_detPed);
            statement.bindLong(2, id_lic);
            statement.bindLong(3, id_sucursal);
            statement.bindLong(4, id_ped);
            statement.bindString(5, app.vta.folio_ped);
            statement.bindLong(6, linea_ped);
            statement.bindLong(7, prod.id_paquete);
            statement.bindLong(8, prod.id_prod);
            statement.bindString(9, prod.band_regalo);
            // comentario_linea is filled from valor_concepto. num_modificadores is taken from the
            // size of the mods list, not from the bean's num_modificadores field.
            statement.bindString(10, prod.valor_concepto);
            statement.bindDouble(11, prod.cantidad_vta);
            statement.bindLong(12, prod.mods.size());
            statement.bindDouble(13, prod.precio_unit_real);
            statement.bindDouble(14, prod.iva_unit_real);
            statement.bindDouble(15, prod.precio_venta_real);
            statement.bindDouble(16, prod.precio_unit);
            statement.bindString(17, prod.porc_desc);
            statement.bindDouble(18, prod.desc_unit);
            statement.bindDouble(19, prod.porc_iva);
            // Amount columns from iva_unit onward pass through app.setFormatNumber. Rates and the
            // real and base unit prices are bound as they are.
            statement.bindDouble(20, app.setFormatNumber(prod.iva_unit));
            statement.bindDouble(21, prod.porc_ieps);
            statement.bindDouble(22, app.setFormatNumber(prod.ieps_unit));
            statement.bindDouble(23, prod.porc_isr);
            statement.bindDouble(24, app.setFormatNumber(prod.isr_unit));
            statement.bindDouble(25, app.setFormatNumber(prod.precio_venta));
            statement.bindDouble(26, app.setFormatNumber(prod.subtotal_prod));
            statement.bindDouble(27, app.setFormatNumber(prod.desc_prod));
            statement.bindDouble(28, app.setFormatNumber(prod.iva_prod));
            statement.bindDouble(29, app.setFormatNumber(prod.ieps_prod));
            statement.bindDouble(30, app.setFormatNumber(prod.isr_prod));
            statement.bindDouble(31, app.setFormatNumber(prod.total_prod));
            statement.bindDouble(32, app.setFormatNumber(prod.costo_prod));
            statement.bindDouble(33, app.setFormatNumber(prod.utilidad_prod));
            statement.bindLong(34, 1);
            statement.bindString(35, fecha_sinc);
            statement.executeInsert();
            statement.close();

            // Increased only after a successful insert, so the next row, whether product or
            // component, gets the next id.
            id_detPed++;
        }
    }

}
