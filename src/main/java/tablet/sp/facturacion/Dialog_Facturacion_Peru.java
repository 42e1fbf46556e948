/*
 * Shows a non-cancelable invoicing dialog, checks the client data and the chosen receipt type,
 * then builds a pipe-separated invoice text from local SQLite tables and hands it to
 * ThreadFacturacionPeru on a background executor. onCreate must run first: it creates the views
 * and stores total_ped and cantidad_dni, which setFacturar compares later. A click on btnFacturar
 * goes to setFacturar, and only when every check passes and the device is online does it call
 * setTXT. id_empv is shared state: it starts from the constructor, can be replaced by
 * updateCliente, and is then written onto the orders and used to update the client row.
 */
package tablet.sp.facturacion;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.db.DatabaseManager;
import tablet.sp.dialogs.Dialog_Buscar_Cliente;
import tablet.sp.net.Net;
import tablet.sp.net.ThreadFacturacionPeru;
import tablet.sp.utils.Util;
import tablet.sp.widgets.WidgetSpinner;

/**
 * Dialog for issuing an invoice for one order (folio + id_lic) or, from the Facturación report
 * (pantalla REPORTE_FACTURACION), for the orders whose id_ped list folio holds. It checks the client
 * data, builds a pipe-separated text document and passes it to ThreadFacturacionPeru.
 */
public class Dialog_Facturacion_Peru implements View.OnClickListener {

    public Fragment context;
    public Dialog dialog;

    /**
     * id_empv can change after construction through updateCliente, so every query and check reads
     * the current value. The value 1 gets special handling in onCreate and setFacturar.
     */
    private int pantalla,id_lic,id_empv;
    public String skincolor_usu;
    public String folio;
    // Report mode: folio is an id_ped list, read through "IN(?,?)" with the list (lista) as arguments.
    private final boolean reporte;
    /**
     * Built in every mode but only used in report mode, where lista supplies one bound argument
     * per placeholder.
     */
    private final String ids;
    private final String[] lista;

    private WidgetSpinner spinnerTpoComprobante;
    private List<BeanItemGeneral> itemsTpoComprobantes;
    private EditText txtCliente,txtRFC,txtEmail;
    /**
     * cantidad_dni is the threshold read from tab_config and total_ped is the sale total. Both
     * keep 0 when no row is found, and with a threshold of 0 every sale counts as at or above it.
     */
    private double cantidad_dni,total_ped;
    private DecimalFormat df;

    public Dialog_Facturacion_Peru(Fragment context, int id_lic, String folio, int id_empv, int pantalla, String skincolor_usu, DecimalFormat df) {
        this.context = context;
        this.id_lic = id_lic;
        this.folio = folio;
        this.id_empv = id_empv;
        this.pantalla = pantalla;
        this.skincolor_usu = skincolor_usu;
        this.df = df;
        this.reporte = pantalla == Dialog_Facturacion.REPORTE_FACTURACION;
        // Each run of characters without a comma becomes one placeholder. For example, folio
        // "12,15,20" gives "IN(?,?,?)" and lista {"12","15","20"}, so the placeholder count always
        // matches the argument count.
        this.ids = "IN(" + folio.replaceAll("[^,]+", "?") + ")";
        this.lista = reporte ? folio.split(",") : null;
    }

    /**
     * The title colour and the field lookups come after show(), but findViewById only needs
     * setContentView to have run.
     */
    public void onCreate(){

        //definir relacion
        dialog = new Dialog(context.getContext());

        //definir animacion
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        //definir sin titulo
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //definir xml del dialog
        dialog.setContentView(R.layout.dialog_facturacion_peru);

        //no cancelable
        dialog.setCancelable(false);

        //ocultar teclado
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //mostrar dialog
        dialog.show();

        //color del titulo
        dialog.findViewById(R.id.txtTitle).setBackgroundColor(Color.parseColor(skincolor_usu));

        //Cargar spinner
        itemsTpoComprobantes = new ArrayList<>();
        // List positions match the item ids. Position 0 is the placeholder that setFacturar
        // rejects, so setTXT only ever sees id 1 or 2.
        itemsTpoComprobantes.add(new BeanItemGeneral(0,context.getString(R.string.seleccione)));
        itemsTpoComprobantes.add(new BeanItemGeneral(1,context.getString(R.string.factura)));
        itemsTpoComprobantes.add(new BeanItemGeneral(2,context.getString(R.string.boleta)));

        ItemAdapterGeneral data = new ItemAdapterGeneral(context.getContext(),itemsTpoComprobantes,R.layout.item_general);

        txtCliente = (EditText) dialog.findViewById(R.id.txtCliente);
        txtRFC = (EditText) dialog.findViewById(R.id.txtRFC);
        txtEmail = (EditText) dialog.findViewById(R.id.txtEmail);

        spinnerTpoComprobante = (WidgetSpinner) dialog.findViewById(R.id.spinnerTpoComprobante);
        spinnerTpoComprobante.setAdapter(data);

        // Each openDatabase here is paired with closeDatabase once the cursors are read and
        // closed.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        // With id_empv 1, the client is chosen by tapping the label or field, which opens the
        // client search. Any other id fills name, RFC and email from its tab_empv row, and the
        // fields stay empty if no row matches.
        if (id_empv == 1){
            dialog.findViewById(R.id.lblCliente).setOnClickListener(this);
            txtCliente.setOnClickListener(this);
            txtCliente.setText(context.getString(R.string.seleccione_el_cliente));
        }else{

            Cursor cl = db.rawQuery("SELECT id_empv, (nom_empv || ' ' || apat_empv || ' ' || amat_empv ) AS nom_empv, rfc_empv, email_empv " +
                    "FROM tab_empv WHERE id_empv = " + id_empv, null);

            if (cl.moveToFirst()){
                txtCliente.setText(cl.getString(cl.getColumnIndexOrThrow("nom_empv")));
                txtRFC.setText(cl.getString(cl.getColumnIndexOrThrow("rfc_empv")));
                txtEmail.setText(cl.getString(cl.getColumnIndexOrThrow("email_empv")));
            }

            cl.close();

        }

        Cursor config = db.rawQuery("SELECT facturacion_cantidad_dni FROM tab_config",null);

        if (config.moveToFirst()){
            cantidad_dni = config.getDouble(config.getColumnIndexOrThrow("facturacion_cantidad_dni"));
        }

        config.close();

        //total de la venta
        Cursor p = db.rawQuery(reporte ? "SELECT SUM(total_ped) AS total_ped FROM tab_pedidos WHERE id_ped " + ids :
                "SELECT total_ped FROM tab_pedidos WHERE folio_ped = '" + folio + "' AND id_lic = " + id_lic, lista);

        if (p.moveToFirst()){
            total_ped = p.getDouble(p.getColumnIndexOrThrow("total_ped"));
            // For example, with a threshold of 700 and a total of 500, the client field shows the
            // counter-sale text when no client is set. setFacturar then lets the RFC stay empty.
            if (total_ped < cantidad_dni && id_empv == 1){
                txtCliente.setText(context.getString(R.string.venta_mostrador));
            }
        }

        p.close();

        DatabaseManager.getInstance().closeDatabase();

        //eventos
        dialog.findViewById(R.id.btnCerrar).setOnClickListener(this);
        dialog.findViewById(R.id.btnFacturar).setOnClickListener(this);
        dialog.findViewById(R.id.btnAddClient).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.btnCerrar:
                dialog.dismiss();
                break;
            case R.id.lblCliente:
            case R.id.txtCliente:
                //buscar cliente
                new Dialog_Buscar_Cliente(context, this,(short) 8, skincolor_usu).onCreate();
                break;
            case R.id.btnFacturar:
                setFacturar();
                break;
            case R.id.btnAddClient:
                setAddCliente();
                break;
        }
    }

    /**
     * Replaces the client id and refills the three fields, so the next setFacturar and setTXT use
     * the new client.
     */
    public void updateCliente(int id_emp, String cliente, String rfc, String email){
        this.id_empv = id_emp;
        txtCliente.setText(cliente);
        txtRFC.setText(rfc);
        txtEmail.setText(email);
    }

    //Facturar
    private void setFacturar(){

        txtCliente.setError(null);
        txtRFC.setError(null);
        txtEmail.setError(null);
        spinnerTpoComprobante.setImageError(false);

        //validar valores
        if (id_empv == 1 && total_ped >= cantidad_dni){
            txtCliente.setError(context.getString(R.string.seleccione_el_cliente));
            txtCliente.requestFocus();
            return;
        }

        // At or above the threshold the RFC is required and must be 11 or 8 characters after
        // trimming. Below it, the RFC may be empty, and setTXT then substitutes a placeholder.
        if (total_ped >= cantidad_dni){
            if (txtRFC.getText().toString().trim().equals("")){
                txtRFC.setError(context.getString(R.string.ingrese_el_rfc));
                txtRFC.requestFocus();
                return;
            }else{

                if (!txtRFC.getText().toString().equals("")){
                    if (txtRFC.getText().toString().trim().length() != 11 &&  txtRFC.getText().toString().trim().length() != 8){
                        txtRFC.setError(context.getString(R.string.el_rfc_solo_permite_caracteres_peru));
                        txtRFC.requestFocus();
                        return;
                    }
                }
            }
        }

        // Email is optional, but any non-empty value must pass Util.isEmailValid.
        if (!txtEmail.getText().toString().equals("")){
            if (!Util.isEmailValid(txtEmail.getText().toString())){
                txtEmail.setError(context.getString(R.string.ingrese_un_correo_electronico_valido));
                txtEmail.requestFocus();
                return;
            }
        }

        //validar items
        if (spinnerTpoComprobante.getSpinner().getSelectedItemPosition() == 0){
            spinnerTpoComprobante.setImageError(true);
            return;
        }

        // When offline, nothing more happens here: no data is written and no text is built.
        if (Net.isOnline(context.getActivity())){
            setTXT();
        }

    }

    //Agregar cliente
    private void setAddCliente(){
        // This dialog is dismissed before the add-client dialog opens, and that dialog receives
        // this instance as its owner.
        dialog.dismiss();
        new Dialog_Facturacion_Peru_Add_Cliente(this).onCreate();
    }

    //Facturar TXT
    private void setTXT(){

        int tipo_comp           = itemsTpoComprobantes.get(spinnerTpoComprobante.getSpinner().getSelectedItemPosition()).id;
        final String tpo_comp   = itemsTpoComprobantes.get(spinnerTpoComprobante.getSpinner().getSelectedItemPosition()).name;
        String rfc              = txtRFC.getText().toString().trim();
        // The fixed 8-character value makes tpo_documento 1 below. Later it also stops
        // tab_empv.rfc_empv from being overwritten.
        if (rfc.equals("")){
            rfc = "11111111";
        }

        final String cliente    = txtCliente.getText().toString().trim();
        String email            = txtEmail.getText().toString().trim();

        //configuracion
        int tpo_documento   = 1;
        int moneda_id       = 0;
        String serie        = "";
        String correlativo  = "";
        int sMoneda         = 0;

        //tipo de documento del cliente
        if (rfc.length() == 11){
            tpo_documento = 6;
        }else if (rfc.length() == 8){
            tpo_documento = 1;
        }

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        //configuracion
        Cursor conf = db.rawQuery("SELECT id_moneda, facturacion_serie_boleta, facturacion_correlativo_boleta, facturacion_serie_factura, facturacion_correlativo_factura " +
                "FROM tab_config",null);

        if (conf.moveToFirst()){

            moneda_id  = conf.getInt(conf.getColumnIndexOrThrow("id_moneda"));

            // Receipt type 1 reads the factura serie and correlativo from tab_config, and any
            // other type reads the boleta pair. If there is no config row, both stay empty
            // strings.
            if (tipo_comp == 1){
                serie = conf.getString(conf.getColumnIndexOrThrow("facturacion_serie_factura"));
                correlativo = String.valueOf(conf.getInt(conf.getColumnIndexOrThrow("facturacion_correlativo_factura")));
            }else{
                serie = conf.getString(conf.getColumnIndexOrThrow("facturacion_serie_boleta"));
                correlativo = String.valueOf(conf.getInt(conf.getColumnIndexOrThrow("facturacion_correlativo_boleta")));
            }

        }

        conf.close();

        //moneda
        switch (moneda_id){
            case 2:
                sMoneda = 2;
                break;
            case 3:
                sMoneda = 3;
                break;
            case 5:
                sMoneda = 1;
                break;
            default:
                sMoneda = moneda_id;
                break;
        }

        //Obtener la direccion
        Cursor d = db.rawQuery("SELECT (calle_empv || ' ' || num_int || ' ' || num_ext || ' ' || colonia_empv || ' ' || delegacion_empv || ' ' || cp_empv || ' ' || estado_empv || ' ' || pais_empv) as direc_empv " +
                "FROM tab_empv WHERE id_empv = " + id_empv , null);
        String direc_empv = "";

        if (d.moveToFirst()){
            direc_empv = d.getString(d.getColumnIndexOrThrow("direc_empv"));
        }

        d.close();

        //Obtener fecha emision y el id_ped (del reporte: la ultima fecha, el primer id_ped y los folios de los tickets)
        Cursor e = db.rawQuery(reporte ? "SELECT STRFTIME('%d-%m-%Y',MAX(fecha_ped)) as fecha_ped, MIN(id_ped) AS id_ped, GROUP_CONCAT(folio_ped) AS folio_ped FROM tab_pedidos WHERE id_ped " + ids :
                "SELECT STRFTIME('%d-%m-%Y',fecha_ped) as fecha_ped, id_ped FROM tab_pedidos WHERE folio_ped = '" + folio + "' AND id_lic = " + id_lic, lista);
        String fechaped = "";
        int id_ped        = 0;
        // In single-order mode folios stays the folio passed in. In report mode it is replaced by
        // the comma-joined folio_ped values of all the orders.
        String folios     = folio;

        if (e.moveToFirst()){
            fechaped = e.getString(e.getColumnIndexOrThrow("fecha_ped"));
            id_ped = e.getInt(e.getColumnIndexOrThrow("id_ped"));
            if (reporte) folios = e.getString(e.getColumnIndexOrThrow("folio_ped"));
        }

        e.close();

        //obtener el iva por pedido
        double porcentaje_iva = 0.00;

        // Only the first distinct porc_iva returned is used as the document-wide rate. If no lines
        // exist, it stays 0.0.
        Cursor k = db.rawQuery(reporte ? "SELECT porc_iva FROM tab_detPedidos WHERE id_ped " + ids + " GROUP BY porc_iva" :
                "SELECT porc_iva FROM tab_detPedidos WHERE folio_ped = '" + folio + "' AND id_lic = " + id_lic + " GROUP BY porc_iva", lista);

        if (k.moveToFirst()){
            porcentaje_iva = k.getDouble(k.getColumnIndexOrThrow("porc_iva"));
        }

        k.close();

        //obtener los datos del ticket
        String detalle = "";
        double total_gravada = 0;
        double total_iva     = 0;

        // One row per order line (per line and order from the report); quantity is the amount ordered
        // minus the amount returned, and fully returned products are left out by HAVING.
        Cursor s = db.rawQuery("SELECT pr.nom_prod, p.cant_prod - IFNULL(SUM(d.cant_dev), 0) AS cant_prod,  p.precio_unit, p.iva_unit, p.total_unit, p.porc_iva, iva_prod, u.cve_unidad " +
                "FROM tab_detPedidos p " +
                "    LEFT JOIN tab_detDevoluciones d ON p.folio_ped = d.folio_ped AND p.linea_ped = d.linea_ped AND p.id_prod = d.id_prod " +
                "    INNER JOIN tab_productos pr ON p.id_prod = pr.id_prod " +
                "    INNER JOIN tab_categorias c ON pr.id_cat = c.id_cat   " +
                "    INNER JOIN tab_unidadMedida u ON pr.id_unidad = u.id_unidad   " +
                (reporte ? "WHERE p.id_ped " + ids + " GROUP BY p.id_prod, p.id_ped, p.linea_ped " :
                "WHERE p.folio_ped = '" + folio + "' AND p.id_lic = " + id_lic + " " +
                "GROUP BY p.id_prod, p.linea_ped ") +
                "HAVING p.cant_prod - IFNULL(SUM(d.cant_dev), 0) > 0", lista);

        // Each row adds to total_gravada and total_iva, and those sums later form the header
        // totals. The item line also carries the unit price with tax (precio_unit + iva_unit). For
        // example, iva_unit 1.8 on 3 units gives iva_prod 5.4, a total with tax of 35.4 for a 30.0
        // net amount, and a unit price with tax of 11.8.
        while (s.moveToNext()){

            //cantidad_sin_iva = precio_unit * cantidad
            //total_con_iva = cantidad_sin_iva + iva_prod

            double cantidad         = s.getDouble(s.getColumnIndexOrThrow("cant_prod"));
            double precio_unit      = s.getDouble(s.getColumnIndexOrThrow("precio_unit"));
            // Example: 3 units at 10.0 give 30.0 before tax. iva_prod is computed from iva_unit
            // and the net quantity.
            double cantidad_sin_iva = precio_unit * cantidad;

            total_gravada += cantidad_sin_iva;

            double iva_prod         = s.getDouble(s.getColumnIndexOrThrow("iva_unit")) * cantidad;
            total_iva += iva_prod;

            String nom_prod         = s.getString(s.getColumnIndexOrThrow("nom_prod"));
            double iva_unit         = s.getDouble(s.getColumnIndexOrThrow("iva_unit"));

            double total_con_iva = cantidad_sin_iva + iva_prod;

            //detalle
            detalle += "item|NIU|001|" + nom_prod + "|" + cantidad + "|" + precio_unit + "|" + (precio_unit + iva_unit)+ "||" + cantidad_sin_iva  + "|1|" + iva_prod + "|" + total_con_iva + "|false|||\r\n";
        }

        s.close();

        // The header totals are rounded by df, but the item lines hold raw double values.
        String total_gravada_s = df.format(total_gravada);
        String total_iva_s     = df.format(total_iva);
        String total_con_iva_s = df.format(total_gravada + total_iva);

        //formateo
        total_con_iva_s = total_con_iva_s.replace(",","");
        total_iva_s = total_iva_s.replace(",","");
        total_gravada_s = total_gravada_s.replace(",","");

        //asignar el id_empv al pedido
        if (reporte)
            db.execSQL("UPDATE tab_pedidos SET id_empv = ? WHERE id_ped " + ids, (id_empv + "," + folio).split(","));
        else
            db.execSQL("UPDATE tab_pedidos SET id_empv = " + id_empv + " WHERE folio_ped = '" + folio + "' AND id_lic = " + id_lic);

        //actualizar rfc y email del cliente
        if (rfc.equals("11111111")){
            db.execSQL("UPDATE tab_empv SET email_empv = ? WHERE id_empv = " + id_empv, new Object[]{email});
        }else{
            db.execSQL("UPDATE tab_empv SET rfc_empv = ?, email_empv = ? WHERE id_empv = " + id_empv, new Object[]{rfc, email});
        }

        // The database is closed before the background task starts, so every read and update above
        // is done first.
        DatabaseManager.getInstance().closeDatabase();

        //Datos
        String txt = "";

        // One key|value| pair per line, ending in CRLF, with empty values left as "||". The item
        // lines from detalle follow the header.
        txt += "operacion|generar_comprobante|\r\n";
        txt += "tipo_de_comprobante|" + tipo_comp + "|\r\n";
        txt += "serie|" + serie + "|\r\n";
        txt += "numero|" + correlativo + "|\r\n";
        txt += "sunat_transaction|1|\r\n";
        txt += "cliente_tipo_de_documento|" + tpo_documento + "|\r\n";
        txt += "cliente_numero_de_documento|" + rfc + "|\r\n";
        txt += "cliente_denominacion|" + cliente + "|\r\n";
        txt += "cliente_direccion|" + direc_empv + "|\r\n";
        txt += "cliente_email|" + email + "|\r\n";
        txt += "cliente_email_1||\r\n";
        txt += "cliente_email_2||\r\n";
        txt += "fecha_de_emision|" + fechaped + "|\r\n";
        txt += "fecha_de_vencimiento||\r\n";
        txt += "moneda|" + sMoneda + "|\r\n";
        txt += "tipo_de_cambio||\r\n";
        txt += "porcentaje_de_igv|" + porcentaje_iva + "|\r\n";
        txt += "descuento_global||\r\n";
        txt += "total_descuento||\r\n";
        txt += "total_anticipo||\r\n";
        txt += "total_gravada|" + total_gravada_s + "|\r\n";
        txt += "total_inafecta||\r\n";
        txt += "total_exonerada||\r\n";
        txt += "total_igv|" + total_iva_s + "|\r\n";
        txt += "total_gratuita||\r\n";
        txt += "total_otros_cargos||\r\n";
        txt += "total|" + total_con_iva_s + "|\r\n";
        txt += "percepcion_tipo||\r\n";
        txt += "percepcion_base_imponible||\r\n";
        txt += "total_percepcion||\r\n";
        txt += "total_incluido_percepcion||\r\n";
        txt += "detraccion|false|\r\n";
        txt += "observaciones||\r\n";
        txt += "documento_que_se_modifica_tipo||\r\n";
        txt += "documento_que_se_modifica_serie||\r\n";
        txt += "documento_que_se_modifica_numero||\r\n";
        txt += "tipo_de_nota_de_credito||\r\n";
        txt += "tipo_de_nota_de_debito||\r\n";
        txt += "enviar_automaticamente_a_la_sunat|true|\r\n";
        txt += "enviar_automaticamente_al_cliente|false|\r\n";
        txt += "codigo_unico||\r\n";
        txt += "condiciones_de_pago||\r\n";
        txt += "medio_de_pago||\r\n";
        txt += "placa_vehiculo||\r\n";
        txt += "orden_compra_servicio||\r\n";
        txt += "tabla_personalizada_codigo||\r\n";
        txt += "formato_de_pdf||\r\n";
        txt += "generado_por_contingencia||\r\n";
        txt += detalle;

        //Factura / Boleta
        String tipo_doc = "";

        // Picks the display name of the document from the receipt type. If the type is neither 1
        // nor 2, the spinner label is used.
        if (tipo_comp == 1){
            tipo_doc = context.getString(R.string.factura_electronica);
        }else if (tipo_comp == 2){
            tipo_doc = context.getString(R.string.boleta_de_venta_electronica);
        }else{
            tipo_doc = tpo_comp;
        }

        // The task receives the joined folios, the first id_ped, the document text, the series and
        // number, the formatted total and the RFC. THREAD_POOL_EXECUTOR runs it without waiting
        // behind other AsyncTasks on the default serial executor.
        ThreadFacturacionPeru tfacturacion_peru = new ThreadFacturacionPeru(context, this, id_lic, folios, txt, pantalla, id_ped, tipo_doc, serie, correlativo, total_con_iva_s, rfc);
        tfacturacion_peru.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
