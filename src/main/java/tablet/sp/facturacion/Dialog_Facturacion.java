package tablet.sp.facturacion;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.db.DatabaseManager;
import tablet.sp.dialogs.Dialog_Buscar_Cliente;
import tablet.sp.net.Net;
import tablet.sp.net.ThreadFacturacion;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.Util;
import tablet.sp.widgets.WidgetSpinner;

/**
 * The dialog object is its own click listener: onClick handles the close and invoice buttons, and
 * the customer label and field when they are wired up in onCreate.
 */
public class Dialog_Facturacion implements View.OnClickListener
{
    /**
     * Values for tipo. In this class only REPORTE_FACTURACION changes behaviour, by switching
     * every order query from a single folio_ped to an id_ped IN list; tipo is passed unchanged to
     * ThreadFacturacion in every builder.
     */
    public static final int VENTA = 1;
    public static final int CONSULTA_TICKET = 2;
    public static final int CANCELAR_FACTURA = 3;
    public static final int REPORTE_FACTURACION = 4;
    public static final int ENTREGAS = 5;

    /**
     * The hosting fragment supplies the Android context for views and adapters, string resources
     * through getString, and the activity for the online check and the App instance.
     */
    private final Fragment context;
    /**
     * Not final because each builder replaces a 0 with the id_lic column of tab_config; the new
     * value stays in the field and is used in the later queries and in the file name.
     */
    private int id_lic;
    /**
     * With tipo REPORTE_FACTURACION this holds a comma-separated list of id_ped values placed
     * inside IN(...); otherwise it is a single folio_ped placed between quotes and paired with
     * id_lic.
     */
    private final String folio;
    /**
     * Customer id. The value 1 is handled as no customer chosen yet: onCreate offers the search
     * dialog for it and setFacturar refuses to invoice with it. updateCliente replaces it.
     */
    private int id_empv;
    private final int tipo;
    private final String skincolor_usu;
    /**
     * Public so other classes can reach the dialog, for example to dismiss it; it is null until
     * onCreate runs.
     */
    public Dialog dialog;

    private WidgetSpinner spinnerCFDI;
    private WidgetSpinner spinnerFacturacionRegimen;
    private WidgetSpinner spinnerMtdPago;
    private EditText txtCliente;
    private EditText txtRFC;
    private EditText txtEmail;
    private EditText txtCP;
    /**
     * CFDI-use entries: position 0 is a placeholder with id 0, then one entry per tab_factura_cfdi
     * row. The builders index this list with the spinner's selected position, so list and adapter
     * order must stay the same.
     */
    private List<BeanItemGeneral> items;
    /**
     * Payment-method entries: a placeholder with an empty key, then the keys PUE and PPD; the key
     * read through valor3 becomes the MetodoPago attribute.
     */
    private List<BeanItemGeneral>  itemsMtdPagos;
    /**
     * Tax-regime entries: a placeholder, then one per tab_factura_regimenFiscal row; valor3 is
     * compared with the customer's cve_regimen_empv to preselect, and the CFDI 4.0 builder sends
     * it as RegimenFiscalReceptor.
     */
    private List<BeanItemGeneral> itemsRegimenFiscal;

    /**
     * Only stores the arguments; no view or list exists until onCreate is called, so onClick,
     * updateCliente and setFacturar depend on that call having run.
     */
    public Dialog_Facturacion(Fragment context, int id_lic, String folio, int id_empv, int tipo, String skincolor_usu)
    {
        this.context = context;
        this.id_lic = id_lic;
        this.folio = folio;
        this.id_empv = id_empv;
        this.tipo = tipo;
        this.skincolor_usu = skincolor_usu;
    }

    /**
     * Builds and shows the dialog, then fills the lists. The CFDI and payment adapters are created
     * over the still-empty lists and refreshed once at the end, while the regime adapter is
     * created after its list is full. One database open is balanced by the close near the end.
     */
    public void onCreate()
    {
        dialog = new Dialog(context.getContext());
        // The window animation is set before show so it applies when the dialog appears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_facturacion);
        // Back and outside touches do not close the dialog; only btnCerrar dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();
        // Color.parseColor throws IllegalArgumentException when skincolor_usu is not a colour
        // string it understands, such as "#RRGGBB", so that value must be valid or onCreate stops
        // here.
        dialog.findViewById(R.id.txtTitle).setBackgroundColor(Color.parseColor(skincolor_usu));

        // The adapter keeps the list it was given, so entries added to itemsMtdPagos below show up
        // after notifyDataSetChanged.
        itemsMtdPagos = new ArrayList<>();
        ItemAdapterGeneral adapterMtdPago = new ItemAdapterGeneral(context.getContext(), itemsMtdPagos, R.layout.item_general);

        items = new ArrayList<>();
        ItemAdapterGeneral adapterCFDI = new ItemAdapterGeneral(context.getContext(), items, R.layout.item_general);

        txtCliente = dialog.findViewById(R.id.txtCliente);
        txtRFC = dialog.findViewById(R.id.txtRFC);
        txtEmail = dialog.findViewById(R.id.txtEmail);
        txtCP = dialog.findViewById(R.id.txtCP);

        spinnerMtdPago   = dialog.findViewById(R.id.spinnerMtdPago);
        spinnerMtdPago.setAdapter(adapterMtdPago);

        spinnerCFDI = dialog.findViewById(R.id.spinnerCFDI);
        spinnerCFDI.setAdapter(adapterCFDI);

        spinnerFacturacionRegimen = dialog.findViewById(R.id.spinnerFacturacionRegimen);

        // The same connection serves the catalog queries and the customer lookup; it is released
        // by closeDatabase at the end of this method.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        // Position 0 in each list is a prompt entry; setFacturar treats selected position 0 as
        // nothing chosen.
        itemsMtdPagos.add(new BeanItemGeneral(context.getString(R.string.seleccione),""));
        itemsMtdPagos.add(new BeanItemGeneral(context.getString(R.string.pago_en_una_sola_exhibicion),"PUE"));
        itemsMtdPagos.add(new BeanItemGeneral(context.getString(R.string.pago_en_parcialidades_o_diferido),"PPD"));

        // The placeholder has id 0, so a customer whose id_cfdi is 0 matches it and the spinner
        // stays on the prompt.
        items.add(new BeanItemGeneral(0, context.getString(R.string.seleccione)));
        // The label joins key and description, so a row with cve_cfdi "X" and descripcion_cfdi "Y"
        // shows "X - Y"; the bare key in column 2 is what is sent as UsoCFDI. Rows with id_sinc 5
        // are left out.
        Cursor cursor = db.rawQuery("SELECT id_cfdi, (cve_cfdi || ' - ' || descripcion_cfdi) as descripcion_cfdi, cve_cfdi FROM tab_factura_cfdi WHERE id_sinc <> 5", null);
        while (cursor.moveToNext())
            items.add(new BeanItemGeneral(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        cursor.close();

        itemsRegimenFiscal = new ArrayList<>();
        itemsRegimenFiscal.add(new BeanItemGeneral(context.getString(R.string.seleccione),""));
        // Column 0 is the regime key and column 1 the "key - name" label; the loop passes the
        // label first and the key second.
        cursor = db.rawQuery("SELECT cve_regimen, cve_regimen || ' - ' || nom_regimen FROM tab_factura_regimenFiscal WHERE id_sinc <> 5", null);
        while(cursor.moveToNext())
            itemsRegimenFiscal.add(new BeanItemGeneral(cursor.getString(1), cursor.getString(0)));
        cursor.close();

        // This list is already full when its adapter is made, so it needs no notifyDataSetChanged
        // call.
        spinnerFacturacionRegimen.setAdapter(new ItemAdapterGeneral(context.getContext(), itemsRegimenFiscal, R.layout.item_general));

        // Both adapters were built before their lists were filled, so they must be told the data
        // changed or the spinners would show no rows.
        adapterCFDI.notifyDataSetChanged();
        adapterMtdPago.notifyDataSetChanged();

        // With id 1 there is no customer to pre-load, so the label and field become buttons that
        // open the customer search and the field shows a prompt.
        if(id_empv == 1)
        {
            dialog.findViewById(R.id.lblCliente).setOnClickListener(this);
            txtCliente.setOnClickListener(this);
            txtCliente.setText(context.getString(R.string.seleccione_el_cliente));
        }else
        {
            // Loads the given customer. In SQLite, || with a NULL part yields NULL, so a missing
            // surname leaves the whole name NULL. When no row matches, the fields stay empty.
            cursor    = db.rawQuery("SELECT id_empv, (nom_empv || ' ' || apat_empv || ' ' || amat_empv ) AS nom_empv, rfc_empv, id_cfdi, email_empv, cp_empv, cve_regimen_empv FROM tab_empv WHERE id_empv = " + id_empv, null);
            if (cursor.moveToFirst()) {
                txtCliente.setText(cursor.getString(cursor.getColumnIndexOrThrow("nom_empv")));
                txtRFC.setText(cursor.getString(cursor.getColumnIndexOrThrow("rfc_empv")));
                txtEmail.setText(cursor.getString(cursor.getColumnIndexOrThrow("email_empv")));
                txtCP.setText(cursor.getString(cursor.getColumnIndexOrThrow("cp_empv")));

                // Walks the CFDI list to turn the stored id_cfdi into a spinner position; if no
                // entry matches, no selection is made and the spinner keeps its default.
                int id_cfdi = cursor.getInt(cursor.getColumnIndexOrThrow("id_cfdi"));
                int selected = 0;
                for(BeanItemGeneral item: items)
                {
                    if(item.id == id_cfdi) {
                        spinnerCFDI.setSelection(selected);
                        break;
                    }
                    selected++;
                }
                // String.equals(null) returns false, so a NULL cve_regimen_empv matches no entry
                // and the regime spinner keeps its default. This spinner is set through
                // getSpinner(), unlike the CFDI one.
                String cve_regimen = cursor.getString(cursor.getColumnIndexOrThrow("cve_regimen_empv"));
                selected=0;
                for(BeanItemGeneral item: itemsRegimenFiscal)
                {
                    if(item.valor3.equals(cve_regimen))
                    {
                        spinnerFacturacionRegimen.getSpinner().setSelection(selected);
                        break;
                    }
                    selected++;
                }
            }
            cursor.close();
        }
        // Closes the connection opened at the start of onCreate, after every cursor above has been
        // closed.
        DatabaseManager.getInstance().closeDatabase();
        // The buttons are wired last, so a click can only reach setFacturar once all lists and
        // fields are filled.
        dialog.findViewById(R.id.btnCerrar).setOnClickListener(this);
        dialog.findViewById(R.id.btnFacturar).setOnClickListener(this);
    }

    /**
     * Dispatches by view id. The lblCliente and txtCliente cases can only fire when onCreate found
     * id_empv equal to 1, since only then does it register this listener on them.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.btnCerrar:
                dialog.dismiss();
                break;
            case R.id.btnFacturar:
                setFacturar();
                break;
            case R.id.lblCliente:
            case R.id.txtCliente:
                // The search dialog gets this instance, so it can reach updateCliente; its other
                // arguments are passed through unchanged.
                new Dialog_Buscar_Cliente(context, this, (short) 2, skincolor_usu).onCreate();
                break;
        }
    }

    /**
     * Replaces the customer shown in the form and the id used by setFacturar's check and by the
     * UPDATE statements of the builders. It writes nothing to the database; that happens only when
     * an invoice is built.
     */
    public void updateCliente(int id_empv, String nom_empv, String rfc_empv, int id_cfdi, String email_empv, String cp_empv, String cve_regimen_empv) {
        this.id_empv = id_empv;
        txtCliente.setText(nom_empv);
        txtRFC.setText(rfc_empv);
        txtEmail.setText(email_empv);
        txtCP.setText(cp_empv);
        // Same position search as in onCreate: if id_cfdi matches no entry, the CFDI spinner keeps
        // its previous selection.
        int selected=0;
        for (BeanItemGeneral item : items) {
            if (item.id == id_cfdi) {
                spinnerCFDI.setSelection(selected);
                break;
            }
            selected++;
        }
    // A regime key that matches no entry, or a null key, leaves the regime spinner on whatever was
    // selected before.
    selected=0;
    for(BeanItemGeneral item: itemsRegimenFiscal)
        {
            if(item.valor3.equals(cve_regimen_empv)) {
                spinnerFacturacionRegimen.getSpinner().setSelection(selected);
                break;
            }
            selected++;
        }
    }

    /**
     * Clears earlier error marks, then checks the fields in a fixed order and stops at the first
     * failure, marking it and giving it focus. Nothing is written or sent unless every check
     * passes and the device is online.
     */
    private void setFacturar()
    {
        txtCliente.setError(null);
        txtRFC.setError(null);
        txtEmail.setError(null);
        txtCP.setError(null);
        spinnerMtdPago.setImageError(false);
        spinnerCFDI.setImageError(false);
        spinnerFacturacionRegimen.setImageError(false);

        // An id of 1 means no customer has been chosen yet, so the error is shown on the customer
        // field.
        if(id_empv==1)
        {
            txtCliente.setError(context.getString(R.string.seleccione_el_cliente));
            txtCliente.requestFocus();
            return;
        }
        // A field holding only spaces counts as empty, since the text is trimmed before the check.
        if(txtRFC.getText().toString().trim().equals("")) {
            txtRFC.setError(context.getString(R.string.ingrese_el_rfc));
            txtRFC.requestFocus();
            return;
        }
        // The length is measured on the trimmed text, as sent. Only 12 or 13 characters pass.
        if(!txtRFC.getText().toString().equals(""))
            if(txtRFC.getText().toString().trim().length() !=12 && txtRFC.getText().toString().trim().length() !=13) {
                txtRFC.setError(context.getString(R.string.el_rfc_solo_permite_caracteres));
                txtRFC.requestFocus();
                return;
            }
        // The empty check uses the raw text and Util.isEmailValid decides the rest; the builders
        // send the trimmed text.
        if(txtEmail.getText().toString().equals("")) {
            txtEmail.setError(context.getString(R.string.ingrese_el_correo_electronico));
            txtEmail.requestFocus();
            return;
        }else if(!Util.isEmailValid(txtEmail.getText().toString())) {
            txtEmail.setError(context.getString(R.string.ingrese_un_correo_electronico_valido));
            txtEmail.requestFocus();
            return;
        }
        // The CP check counts the raw text, so it must be exactly 5 characters long; "02800"
        // passes and "2800" is rejected.
        if(txtCP.getText().toString().equals("")) {
            txtCP.setError(context.getString(R.string.ingrese_el_codigo_postal));
            txtCP.requestFocus();
            return;
        }else if(txtCP.getText().toString().length()!=5) {
            txtCP.setError(context.getString(R.string.codigo_postal_incorrecto));
            txtCP.requestFocus();
            return;
        }
        // The three spinners are checked in this order and position 0 is always the prompt, so
        // each must have a real entry selected.
        if(spinnerMtdPago.getSpinner().getSelectedItemPosition() == 0) {
            spinnerMtdPago.setImageError(true);
            return;
        }
        if(spinnerCFDI.getSpinner().getSelectedItemPosition() == 0) {
            spinnerCFDI.setImageError(true);
            return;
        }
        if(spinnerFacturacionRegimen.getSpinner().getSelectedItemPosition() == 0) {
            spinnerFacturacionRegimen.setImageError(true);
            return;
        }

        // When Net.isOnline is false the method ends without any message and nothing is written.
        if (Net.isOnline(context.getActivity())) {
            // The tab_config row names the invoicing provider; only its first row is read.
            Cursor cursor = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT facturacion_proveedor FROM tab_config", null);
            if (cursor.moveToFirst()) {
                String facturacion_proveedor = cursor.getString(cursor.getColumnIndexOrThrow("facturacion_proveedor"));
                // The name is compared case-insensitively with two string resources: one match
                // calls the CFDI 3.3 builder setXMLB1soft, the other the CFDI 4.0 builder. Any
                // other value, or a missing row, does nothing.
                if (facturacion_proveedor.equalsIgnoreCase(context.getString(R.string.b1soft))) {
                    setXMLB1soft();
                } else if (facturacion_proveedor.equalsIgnoreCase(context.getString(R.string.facturandote))) {
                    setXMLFacturandote4_v0(); //v4.0 CFDI 4.0
                }
            }
            cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Builds a CFDI 3.3 document. Unlike the other builders, it takes each line's tax amounts as
     * stored in the iva_prod, ieps_prod and isr_prod columns instead of computing them, and adds
     * an Addenda that carries the customer's e-mail. The order and customer rows are updated
     * before the XML exists.
     */
    private void setXMLB1soft()
    {
        int selected  = items.get(spinnerCFDI.getSpinner().getSelectedItemPosition()).id;
        String mtd_pago  = itemsMtdPagos.get(spinnerMtdPago.getSpinner().getSelectedItemPosition()).valor3;
        String use_cfdi  = items.get(spinnerCFDI.getSpinner().getSelectedItemPosition()).valor3;
        String rfc       = txtRFC.getText().toString().trim();
        String cliente   = txtCliente.getText().toString().trim();
        String email     = txtEmail.getText().toString().trim();
        String cp     = txtCP.getText().toString().trim();

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Stores the chosen customer on every order being invoiced, either all id_ped values in
        // the list or the single folio within this id_lic.
        if(tipo==REPORTE_FACTURACION)
            db.execSQL("UPDATE tab_pedidos SET id_empv = " + id_empv + " WHERE id_ped IN(" + folio + ")");
        else
            db.execSQL("UPDATE tab_pedidos SET id_empv = " + id_empv + " WHERE folio_ped = '" + folio + "' AND id_lic = " + id_lic);

        // The customer's id_cfdi and id are concatenated, while RFC, e-mail and CP are passed as
        // bind arguments; id_sinc is set to 1 at the same time.
        db.execSQL("UPDATE tab_empv SET id_cfdi = " + selected + ", rfc_empv = ?, email_empv = ?, cp_empv = ?, id_sinc = 1 WHERE id_empv = " + id_empv,
                new Object[]{rfc, email, cp});

        Cursor cursor = db.rawQuery("SELECT facturacion_codigo, facturacion_cve_regimen, id_lic, facturacion_lugar_exp, facturacion_rfc FROM tab_config", null);
        // These stay empty strings when tab_config has no row, and the XML is then built with
        // empty emitter values.
        String num_regimen = "", serial= "", emisor_rfc= "", lugar_exp= "";
        if(cursor.moveToFirst()) {
            num_regimen = cursor.getString(cursor.getColumnIndexOrThrow("facturacion_cve_regimen"));
            serial = cursor.getString(cursor.getColumnIndexOrThrow("facturacion_codigo"));
            // A license of 0 is replaced by the configured one before the order queries below use
            // it.
            if(id_lic==0)
                id_lic = cursor.getInt(cursor.getColumnIndexOrThrow("id_lic"));

            lugar_exp = cursor.getString(cursor.getColumnIndexOrThrow("facturacion_lugar_exp"));
            emisor_rfc = cursor.getString(cursor.getColumnIndexOrThrow("facturacion_rfc"));
        }
        cursor.close();

        Random rand = new Random();
        // nextInt(9999) gives 0 to 9998, so the suffix is 1 to 9999.
        int rand_int1 = rand.nextInt(9999) + 1;
        String id;
        // Commas are dropped from an id list, so id_lic 3, folio "10,11" and suffix 57 give
        // "3_1011_57.xml".
        if(folio.contains(","))
            id = id_lic + "_" + folio.replace(",","") + "_" + rand_int1 + ".xml";
        else
            id = id_lic + "_" + folio + "_" + rand_int1 + ".xml";
        App app = (App) context.getActivity().getApplication();
        String fecha = FechaManager.getdateOnly2();
        String hora   = FechaManager.getHoraComplete();

        // The rate strings keep the value of the last line read; after the loop they feed the
        // summary IVA, IEPS and ISR entries. They stay empty when no line is read.
        String TasaOCuota = "";
        String tasaIEPS = "";
        String tasaISR = "";
        double porcIvaMax = 0.0;
        double SumaImportes = 0.0;
        double SumaImpuestos = 0.0;
        double SumaIva = 0.0;
        double SumaIEPS = 0.0;
        double ImporteUnitario;
        double Cantidad;
        String ca_cve_prod;
        double SumaISR = 0;
        String Itemizado_Descripcion;
        int ca_id_unidad;
        String ClaveUnidad;
        String Unidad;

        // Quantity is the ordered amount minus all returns for that line, so 5 ordered with
        // returns of 2 and 1 gives 2. Lines priced at 1.0 or less and fully returned products are
        // skipped. This builder groups by product only, so one product over several orders gives a
        // single concept.
        Cursor cursor0 = db.rawQuery(tipo == REPORTE_FACTURACION ?  //reporte facturacion
                "SELECT cve_sat, pr.id_unidad, pr.cve_prod, pr.nom_prod, p.cant_prod - IFNULL(SUM(d.cant_dev), 0) AS cant_prod,  p.precio_unit, p.iva_unit, p.total_unit, p.porc_iva, iva_prod, \n" +
                        "     p.porc_ieps, p.ieps_prod, p.porc_isr, p.isr_prod \n" +
                        "FROM tab_detPedidos p \n" +
                        "    LEFT JOIN tab_detDevoluciones d ON p.folio_ped = d.folio_ped AND p.linea_ped = d.linea_ped AND p.id_prod = d.id_prod \n" +
                        "    INNER JOIN tab_productos pr ON p.id_prod = pr.id_prod \n" +
                        "    INNER JOIN tab_categorias c ON pr.id_cat = c.id_cat   \n" +
                        "WHERE p.id_ped IN(" + folio + ") and precio_unit > 1.0 \n" +
                        "GROUP BY p.id_prod\n" +
                        "HAVING p.cant_prod - IFNULL(SUM(d.cant_dev), 0) > 0"
                :
                "SELECT cve_sat, pr.id_unidad, pr.cve_prod, pr.nom_prod, p.cant_prod - IFNULL(SUM(d.cant_dev), 0) AS cant_prod,  p.precio_unit, p.iva_unit, p.total_unit, p.porc_iva, iva_prod, \n" +
                        "     p.porc_ieps, p.ieps_prod, p.porc_isr, p.isr_prod \n" +
                        "FROM tab_detPedidos p \n" +
                        "    LEFT JOIN tab_detDevoluciones d ON p.folio_ped = d.folio_ped AND p.linea_ped = d.linea_ped AND p.id_prod = d.id_prod \n" +
                        "    INNER JOIN tab_productos pr ON p.id_prod = pr.id_prod \n" +
                        "    INNER JOIN tab_categorias c ON pr.id_cat = c.id_cat   \n" +
                        "WHERE p.folio_ped = '" + folio + "' and p.id_lic = " + id_lic + " and precio_unit > 1.0 \n" +
                        "GROUP BY p.id_prod\n" +
                        "HAVING p.cant_prod - IFNULL(SUM(d.cant_dev), 0) > 0", null);
        // Collects one cfdi:Concepto per row returned by the query.
        StringBuilder sXML = new StringBuilder();
        while (cursor0.moveToNext())
        {
            // The three tax totals are added straight from the stored per-line amounts, so
            // SumaImpuestos equals SumaIva plus SumaIEPS plus SumaISR.
            Cantidad = cursor0.getDouble(cursor0.getColumnIndexOrThrow("cant_prod"));
            ImporteUnitario = cursor0.getDouble(cursor0.getColumnIndexOrThrow("precio_unit"));
            SumaIva += cursor0.getDouble(cursor0.getColumnIndexOrThrow("iva_prod"));
            SumaISR += cursor0.getDouble(cursor0.getColumnIndexOrThrow("isr_prod"));
            SumaIEPS += cursor0.getDouble(cursor0.getColumnIndexOrThrow("ieps_prod"));
            SumaImpuestos += cursor0.getDouble(cursor0.getColumnIndexOrThrow("iva_prod"))
                    + cursor0.getDouble(cursor0.getColumnIndexOrThrow("ieps_prod"))
                    + cursor0.getDouble(cursor0.getColumnIndexOrThrow("isr_prod"));
            // The base is quantity times unit price without rounding; it is rounded only when
            // printed and when added to SumaImportes.
            double impoBase = Cantidad * ImporteUnitario;

            // Rates are formatted with app.df6; tasaIEPS and tasaISR are parsed back below to
            // decide whether those taxes are listed.
            TasaOCuota = app.df6.format(cursor0.getDouble(cursor0.getColumnIndexOrThrow("porc_iva")));
            tasaIEPS = app.df6.format(cursor0.getDouble(cursor0.getColumnIndexOrThrow("porc_ieps")));
            tasaISR = app.df6.format(cursor0.getDouble(cursor0.getColumnIndexOrThrow("porc_isr")));
            // highest IVA rate among all lines
            if(cursor0.getDouble(cursor0.getColumnIndexOrThrow("porc_iva")) > porcIvaMax)
                porcIvaMax = cursor0.getDouble(cursor0.getColumnIndexOrThrow("porc_iva"));
           ca_cve_prod = cursor0.getString(cursor0.getColumnIndexOrThrow("cve_sat"));
            ca_id_unidad = cursor0.getInt(cursor0.getColumnIndexOrThrow("id_unidad"));
            // Unit ids 1 and 5 both give H87 / Pieza, 2 gives KGM / Kilogramo, and every other id
            // gives ZZ / Mutuamente definido.
            if(ca_id_unidad==1) {
                ClaveUnidad = "H87"; Unidad = "Pieza";
            }
            else if(ca_id_unidad==5)
            {
                ClaveUnidad = "H87"; Unidad = "Pieza";
            }
            else if(ca_id_unidad==2)
            {
                ClaveUnidad = "KGM"; Unidad = "Kilogramo";
            }
            else {
                ClaveUnidad = "ZZ"; Unidad = "Mutuamente definido";
            }

            Itemizado_Descripcion                 = cursor0.getString(cursor0.getColumnIndexOrThrow("nom_prod"));

            // An IVA traslado (code 002) is always written for the concept, even at a zero rate;
            // the IEPS (003) and ISR (001) ones only when their formatted rate parses above zero.
            String t1 = "                   <cfdi:Traslado Base=\"" + app.df.format(impoBase).replace(",","") + "\" Impuesto=\"002\" TipoFactor=\"Tasa\" TasaOCuota=\"" + TasaOCuota + "\" Importe=\"" + app.df.format(cursor0.getDouble(cursor0.getColumnIndexOrThrow("iva_prod"))).replace(",","") + "\" />   \n ";
            String t2 = "";
            if(Double.parseDouble(tasaIEPS)>0)
                t2 = "                   <cfdi:Traslado Base=\"" + app.df.format(impoBase).replace(",","") + "\" Impuesto=\"003\" TipoFactor=\"Tasa\" TasaOCuota=\"" + tasaIEPS + "\" Importe=\"" + app.df.format(cursor0.getDouble(cursor0.getColumnIndexOrThrow("ieps_prod"))).replace(",","") + "\" />   \n ";
            String t3 = "";
            if(Double.parseDouble(tasaISR)>0)
                t3 = "                   <cfdi:Traslado Base=\"" + app.df.format(impoBase).replace(",","") + "\" Impuesto=\"001\" TipoFactor=\"Tasa\" TasaOCuota=\"" + tasaISR + "\" Importe=\"" + app.df.format(cursor0.getDouble(cursor0.getColumnIndexOrThrow("isr_prod"))).replace(",","")  + "\" />   \n ";

            // Cantidad and ValorUnitario are appended as raw doubles, so 2 prints as 2.0, while
            // Importe is formatted with app.df and stripped of commas. The product key and
            // description pass through xmlAttr.
            sXML.append("       <cfdi:Concepto ClaveProdServ=\"").append(ca_cve_prod).append("\" \n")
                    .append("              NoIdentificacion=\"").append(xmlAttr(cursor0.getString(cursor0.getColumnIndexOrThrow("cve_prod")))).append("\" \n")
                    .append("              Cantidad=\"").append(Cantidad).append("\" \n")
                    .append("              ClaveUnidad=\"").append(ClaveUnidad).append("\" \n")
                    .append("              Unidad=\"").append(Unidad).append("\" \n")
                    .append("              Descripcion=\"").append(xmlAttr(Itemizado_Descripcion)).append("\" \n")
                    .append("              ValorUnitario=\"").append(ImporteUnitario).append("\" \n")
                    .append("              Importe=\"").append(app.df.format(impoBase).replace(",","")).append("\"> \n")
                    .append("           <cfdi:Impuestos> \n")
                    .append("               <cfdi:Traslados> \n")

                    .append(t1)
                    .append(t2)
                    .append(t3)
                    .append("               </cfdi:Traslados> \n" +
                            "           </cfdi:Impuestos> \n" +
                            "       </cfdi:Concepto> \n");

            // Adds the rounded base as printed, so SubTotal is the sum of the Importe values shown
            // on the concepts rather than of the unrounded products.
            SumaImportes = SumaImportes +  Double.parseDouble(app.df.format(impoBase).replace(",",""));

        }
        cursor0.close();


        int i;
        // FormaPago defaults to "99" and is taken from the first payment row only.
        String tipo_pago = "99";
        Cursor cursor1 = db.rawQuery(tipo == REPORTE_FACTURACION ?
                "SELECT id_tpoPago FROM tab_detPedidosPagos WHERE id_ped IN(" + folio + ") LIMIT 1"
                :
                "SELECT id_tpoPago FROM tab_detPedidosPagos WHERE folio_ped = '" + folio + "' AND id_lic = " + id_lic + " LIMIT 1", null);
        // Payment type 1 gives "01", 2 gives "02", 3 and 9 give "03", and 99 or any other id, or
        // no row at all, leaves "99".
        if(cursor1.moveToFirst())
        {
            i = cursor1.getInt(0);
            if(i==1)
                tipo_pago = "01";
            else if(i==2)
                tipo_pago = "02";
            else if(i==3 || i == 9)
                tipo_pago = "03";

            else if(i==99)
                tipo_pago = "99";
        }
        cursor1.close();
        DatabaseManager.getInstance().closeDatabase();
        // Totals use the summed stored taxes: Total is SubTotal plus SumaImpuestos, formatted once
        // at the end.
        String Subtotal = app.df.format(SumaImportes).replace(",","");
        // SumaImpuestos is added unrounded, so the Total can differ from SubTotal plus
        // TotalImpuestosTrasladados as printed.
        String Total2 = app.df.format(SumaImportes + SumaImpuestos).replace(",","");
        // When any tax was summed, the summary IVA rate is the highest line rate formatted with
        // app.df; otherwise it is the last line's rate string, which is empty when there were no
        // lines.
        String proporcionIVA = SumaImpuestos > 0.0 ? app.df.format(porcIvaMax) : TasaOCuota;
        // The IEPS and ISR summary entries appear only when their sums are positive, and they
        // carry the last line's rate.
        String TasaIEPS = SumaIEPS > 0.0 ? "        <cfdi:Traslado  Impuesto=\"003\" TipoFactor=\"Tasa\" TasaOCuota=\"" + tasaIEPS + "\" Importe=\"" + app.df.format(SumaIEPS).replace(",","") + "\"/>  \n" : "";
        String TasaISR = SumaISR > 0.0 ? "        <cfdi:Traslado  Impuesto=\"001\" TipoFactor=\"Tasa\" TasaOCuota=\"" + tasaISR + "\" Importe=\"" + app.df.format(SumaISR).replace(",","") + "\"/>  \n" : "";

        // Customer values go through xmlAttr; the emitter RFC, regime and place of issue from
        // tab_config are inserted as read.
        String sXMLAux = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +

                "<cfdi:Comprobante xmlns:cfdi=\"http://www.sat.gob.mx/cfd/3\"\n" +
                "                  xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n" +
                "                  xmlns:bisoft=\"http://b1-soft.com/addenda/estandar\"\n" +
                "                  xsi:schemaLocation=\"http://www.sat.gob.mx/cfd/3 http://www.sat.gob.mx/sitio_internet/cfd/3/cfdv33.xsd\"\n" +
                "                  Version=\"3.3\"\n" +
                "                  Fecha=\"" + fecha + "T" + hora + "\"\n" +
                "                  SubTotal=\"" + Subtotal + "\"\n" +
                "                  Moneda=\"MXN\"\n" +
                "                  FormaPago=\"" + tipo_pago + "\"\n" +
                "                  MetodoPago=\"" + mtd_pago + "\"\n" +
                "                  Total=\"" + Total2 + "\"\n" +
                "                  TipoDeComprobante=\"I\"\n" +
                "                  LugarExpedicion=\"" + lugar_exp + "\">\n" +

                "<cfdi:Emisor Rfc=\"" + emisor_rfc + "\"\n" +
                "             RegimenFiscal=\"" + num_regimen + "\"/>\n"+

                "<cfdi:Receptor Rfc=\"" + xmlAttr(rfc) + "\" \n" +
                "               UsoCFDI=\"" + xmlAttr(use_cfdi) + "\" \n" +
                "               Nombre=\"" + xmlAttr(cliente) + "\" />\n" +

                "<cfdi:Conceptos>\n" +
                sXML + "</cfdi:Conceptos>\n" +
                "<cfdi:Impuestos TotalImpuestosRetenidos=\"0.00\" TotalImpuestosTrasladados=\"" + app.df.format(SumaImpuestos).replace(",","") + "\">\n" +
                "    <cfdi:Traslados>\n" +
                "        <cfdi:Traslado  Impuesto=\"002\" TipoFactor=\"Tasa\" TasaOCuota=\"" + proporcionIVA + "\" Importe=\"" + app.df.format(SumaIva).replace(",","") + "\"/>\n" +

                TasaIEPS +
                TasaISR +

                "    </cfdi:Traslados>\n" +
                "</cfdi:Impuestos>\n" +

                "<cfdi:Addenda>\n" +
                "   <cfdi:Estandar> " + "\n" +
                "       <cfdi:ETENOTIF> " + "\n" +
                "           <cfdi:ENOTIF emailEnvio=\"" + xmlAttr(email) + "\"/>  " + "\n" +
                "       </cfdi:ETENOTIF> " + "\n" +
                "   </cfdi:Estandar> " + "\n" +
                "</cfdi:Addenda> \n" +

                "</cfdi:Comprobante>";

        // Passes the original folio (not the file name), the XML, the facturacion_codigo value and
        // the generated file name. executeOnExecutor with THREAD_POOL_EXECUTOR runs the task in
        // parallel with other AsyncTasks instead of on the default serial executor.
        new ThreadFacturacion(context, this, id_lic, this.folio, sXMLAux, serial, id, tipo, 1, "", "").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Builds a CFDI 3.3 document that computes each tax as rounded base times rate and groups the
     * totals by rate in Traslados objects. It updates only the customer's CFDI use, RFC and
     * e-mail, and takes the emitter name from the facturacion_ruta column.
     */
    private void setXMLFacturandote3_v2()
    {
        App app = (App) context.getActivity().getApplication();
        int selected  = items.get(spinnerCFDI.getSpinner().getSelectedItemPosition()).id;
        String use_cfdi  = items.get(spinnerCFDI.getSpinner().getSelectedItemPosition()).valor3;
        String rfc       = txtRFC.getText().toString().trim();
        String cliente   = txtCliente.getText().toString().trim();
        String email     = txtEmail.getText().toString().trim();
        String mtd_pago = itemsMtdPagos.get(spinnerMtdPago.getSpinner().getSelectedItemPosition()).valor3;
        String fecha = FechaManager.getdateOnly2();
        String hora = FechaManager.getHoraComplete();
        // Index 3 stands for "99" in the mapping near the end, so it covers a missing payment row.
        int selectedFormPay=3;
        int i;
        List<Traslados> trasladosList = new ArrayList<>();

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Stores the chosen customer on the invoiced orders before the XML is built, in the same
        // way as the other builders.
        if(tipo==REPORTE_FACTURACION)
            db.execSQL("UPDATE tab_pedidos SET id_empv = " + id_empv + " WHERE id_ped IN(" + folio + ")");
        else
            db.execSQL("UPDATE tab_pedidos SET id_empv = " + id_empv + " WHERE folio_ped = '" + folio + "' AND id_lic = " + id_lic);

        // Unlike the other builders, CP and regime are not stored on the customer here.
        db.execSQL("UPDATE tab_empv SET id_cfdi = " + selected + ", rfc_empv = ?, email_empv = ?, id_sinc = 1 WHERE id_empv = " + id_empv,
                new Object[]{rfc, email});

        // Left empty when tab_config has no row; token is later passed to ThreadFacturacion.
        String rfcEmisor="";
        String nombre="";
        String num_regimen = "";
        String lugar_exp = "";
        String token = "";
        Cursor cursor1 = db.rawQuery("SELECT facturacion_rfc, facturacion_ruta, facturacion_token, facturacion_cve_regimen, facturacion_lugar_exp, id_lic " +
                "FROM tab_config", null);
        if(cursor1.moveToFirst())
        {
            rfcEmisor   = cursor1.getString(cursor1.getColumnIndexOrThrow("facturacion_rfc"));
            nombre      = cursor1.getString(cursor1.getColumnIndexOrThrow("facturacion_ruta"));
            token       = cursor1.getString(cursor1.getColumnIndexOrThrow("facturacion_token"));
            num_regimen = cursor1.getString(cursor1.getColumnIndexOrThrow("facturacion_cve_regimen"));
            lugar_exp = cursor1.getString(cursor1.getColumnIndexOrThrow("facturacion_lugar_exp"));
            if(id_lic==0)
                id_lic = cursor1.getInt(cursor1.getColumnIndexOrThrow("id_lic"));
        }
        cursor1.close();

        // Suffix from 1 to 9999; commas are removed from an id list exactly as in setXMLB1soft.
        Random r = new Random();
        int rand_int1 = r.nextInt(9999) + 1;
        String id;
        if(folio.contains(","))
            id = id_lic + "_" + folio.replace(",","") + "_" + rand_int1 + ".xml";
        else
            id = id_lic + "_" + folio + "_" + rand_int1 + ".xml";

        // Only the first payment row is read: type 1 maps to index 0, 2 to 1, 3 or 9 to 2, and
        // anything else to 3.
        cursor1 = db.rawQuery(tipo==REPORTE_FACTURACION ?
                "SELECT id_tpoPago FROM tab_detPedidosPagos WHERE id_ped IN(" + folio + ") LIMIT 1"
                :
                "SELECT id_tpoPago FROM tab_detPedidosPagos WHERE folio_ped = '" + folio + "' AND id_lic = " + id_lic + " LIMIT 1", null);
        if(cursor1.moveToFirst())
        {
            i = cursor1.getInt(0);
            if(i==1)
                selectedFormPay=0;
            else if(i==2)
                selectedFormPay=1;
            else if(i==3 || i == 9)
                selectedFormPay=2;
            else
                selectedFormPay=3;
        }
        cursor1.close();
        StringBuilder sXML = new StringBuilder();

        // Grouped by product and order, so the same product in two orders of the list gives two
        // concepts. Net quantity and the price filter are the same as in setXMLB1soft.
        Cursor cursor0 = db.rawQuery(tipo==REPORTE_FACTURACION ? //reporte facturacion
                "SELECT cve_sat, pr.id_unidad, pr.cve_prod, pr.nom_prod, p.cant_prod - IFNULL(SUM(d.cant_dev), 0) AS cant_prod,  p.precio_unit, p.iva_unit, p.total_unit, p.porc_iva, \n" +
                        "     p.porc_ieps, p.porc_isr \n" +
                        "FROM tab_detPedidos p \n" +
                        "    LEFT JOIN tab_detDevoluciones d ON p.folio_ped = d.folio_ped AND p.linea_ped = d.linea_ped AND p.id_prod = d.id_prod \n" +
                        "    INNER JOIN tab_productos pr ON p.id_prod = pr.id_prod \n" +
                        "    INNER JOIN tab_categorias c ON pr.id_cat = c.id_cat   \n" +
                        "WHERE p.id_ped IN(" + folio + ") and precio_unit > 1.0 \n" +
                        "GROUP BY p.id_prod, p.id_ped \n" +
                        "HAVING p.cant_prod - IFNULL(SUM(d.cant_dev), 0) > 0"
                :
                "SELECT cve_sat, pr.id_unidad, pr.cve_prod, pr.nom_prod, p.cant_prod - IFNULL(SUM(d.cant_dev), 0) AS cant_prod,  p.precio_unit, p.iva_unit, p.total_unit, p.porc_iva, \n" +
                        "     p.porc_ieps, p.porc_isr \n" +
                        "FROM tab_detPedidos p \n" +
                        "    LEFT JOIN tab_detDevoluciones d ON p.folio_ped = d.folio_ped AND p.linea_ped = d.linea_ped AND p.id_prod = d.id_prod \n" +
                        "    INNER JOIN tab_productos pr ON p.id_prod = pr.id_prod \n" +
                        "    INNER JOIN tab_categorias c ON pr.id_cat = c.id_cat   \n" +
                        "WHERE p.folio_ped = '" + folio + "' and p.id_lic = " + id_lic + " and precio_unit > 1.0 \n" +
                        "GROUP BY p.id_prod, p.id_ped \n" +
                        "HAVING p.cant_prod - IFNULL(SUM(d.cant_dev), 0) > 0", null);
        String claveProdServ;
        String noIdentificacion;
        double cantidad;
        String claveUnidad ;
        String unidad;
        String descripcion  ;
        double importeUnitario;
        double importeSuma=0;
        double importeSumaImpuestos=0;
        double ivaProductos;
        double iepsProductos;
        double isrProductos;
        double impoBase;
        String TasaOCuota ;
        String tasaIEPS;
        String tasaISR;
        String importeIva;
        String importeIEPS;
        String importeISR;
        String importeBaseTrasladoIva;
        String importeBaseTrasladoIEPS;
        String importeBaseTrasladoISR;
        int ca_id_unidad;
        // Each pass writes one concept and adds its base, taxes and per-rate totals to the running
        // sums.
        while(cursor0.moveToNext())
        {
            claveProdServ = cursor0.getString(cursor0.getColumnIndexOrThrow("cve_sat"));
            noIdentificacion =cursor0.getString(cursor0.getColumnIndexOrThrow("cve_prod"));
            cantidad         = cursor0.getDouble(cursor0.getColumnIndexOrThrow("cant_prod"));
            ca_id_unidad     = cursor0.getInt(cursor0.getColumnIndexOrThrow("id_unidad"));

                if(ca_id_unidad==1)
                {
                    claveUnidad = "H87";
                    unidad = "Pieza";
                }
                else if(ca_id_unidad==5)
                {
                    claveUnidad = "H87";
                    unidad = "Pieza";
                }
                else if(ca_id_unidad==2)
                {
                    claveUnidad = "KGM";
                    unidad = "Kilogramo";
                }
            else
                {
                    claveUnidad = "ZZ";
                    unidad = "Mutuamente definido";
                }
            descripcion  = cursor0.getString(cursor0.getColumnIndexOrThrow("nom_prod"));
            importeUnitario  = cursor0.getDouble(cursor0.getColumnIndexOrThrow("precio_unit"));
            ivaProductos = cursor0.getDouble(cursor0.getColumnIndexOrThrow("porc_iva"));
            iepsProductos = cursor0.getDouble(cursor0.getColumnIndexOrThrow("porc_ieps"));
            isrProductos = cursor0.getDouble(cursor0.getColumnIndexOrThrow("porc_isr"));
            // The base is rounded through app.df and parsed back, so every later amount starts
            // from the value that is printed; 3 at 12.5 gives 37.5 before that rounding.
            impoBase = Double.parseDouble(app.df.format(cantidad * importeUnitario).replace(",",""));
            TasaOCuota = app.df6.format(ivaProductos).replace(",","");
            tasaIEPS   = app.df6.format(iepsProductos).replace(",","");
            tasaISR   = app.df6.format(isrProductos).replace(",","");
            // Each tax is the rounded base times the rate; base 100 with rate 0.16 gives 16 before
            // formatting. All three are computed even when a rate is zero.
            importeIva  = app.df.format(impoBase * ivaProductos).replace(",","");
            importeIEPS = app.df.format(impoBase * iepsProductos).replace(",","");
            importeISR  = app.df.format(impoBase * isrProductos).replace(",","");
            // The IVA traslado is always written; the IEPS and ISR ones below only when their rate
            // is above zero.
            importeBaseTrasladoIva =
                    "\t\t\t\t\t<cfdi:Traslado Base=\"" + app.df.format(impoBase).replace(",","") +
                            "\" Impuesto=\"002\" TipoFactor=\"Tasa\" TasaOCuota=\"" + TasaOCuota + "\" Importe=\"" + importeIva + "\" />\n";
            importeBaseTrasladoIEPS = "";
            // The check uses the raw double, not the formatted string as in setXMLB1soft.
            if(iepsProductos > 0.0)
                importeBaseTrasladoIEPS =
                        "\t\t\t\t\t<cfdi:Traslado Base=\"" + app.df.format(impoBase).replace(",","") +
                                "\" Impuesto=\"003\" TipoFactor=\"Tasa\" TasaOCuota=\"" + tasaIEPS + "\" Importe=\"" + importeIEPS + "\" />\n";
            importeBaseTrasladoISR = "";
            if(isrProductos > 0.0)
                importeBaseTrasladoISR =
                        "\t\t\t\t\t<cfdi:Traslado Base=\"" + app.df.format(impoBase).replace(",","") +
                                "\" Impuesto=\"001\" TipoFactor=\"Tasa\" TasaOCuota=\"" + tasaISR + "\" Importe=\"" + importeISR + "\" />\n";


            // Here the product key is escaped too, and Cantidad and ValorUnitario are formatted
            // with app.df instead of printed as raw doubles.
            sXML.append("\t\t<cfdi:Concepto ClaveProdServ=\"" + xmlAttr(claveProdServ) + "\" NoIdentificacion=\"" + xmlAttr(noIdentificacion) +
                    "\" Cantidad=\"").append(app.df.format(cantidad).replace(",", "")).append("\" ClaveUnidad=\"").append(claveUnidad).append("\" " +
                    "Unidad=\"").append(unidad).append("\" Descripcion=\"").append(xmlAttr(descripcion)).append("\" ValorUnitario=\"").append(app.df.format(importeUnitario).replace(",",""))
                    .append("\" Importe=\"").append(app.df.format(impoBase).replace(",","")).append("\">\n").append("\t\t\t<cfdi:Impuestos>\n").append("\t\t\t\t<cfdi:Traslados>\n")
                    .append(importeBaseTrasladoIva).append(importeBaseTrasladoIEPS).append(importeBaseTrasladoISR)
                    .append("\t\t\t\t</cfdi:Traslados>\n").append("\t\t\t</cfdi:Impuestos>\n").append("\t\t</cfdi:Concepto>");

            // Sums the printed values: the rounded base and the three formatted tax amounts parsed
            // back.
            importeSuma += impoBase;
            importeSumaImpuestos+= Double.parseDouble(importeIva) + Double.parseDouble(importeIEPS) + Double.parseDouble(importeISR);

            // group the transferred taxes by rate
            boolean ivaRateFound = false;
            for(Traslados t: trasladosList)
                if(t.TasaOCuota.equals(TasaOCuota))
                {
                    t.importe_ += Double.parseDouble(importeIva);
                    ivaRateFound = true;
                    break;
                }
            if(!ivaRateFound)
                trasladosList.add(new Traslados("002", TasaOCuota, Double.parseDouble(importeIva), ""));

            if(iepsProductos > 0.0) {
                boolean iepsRateFound = false;
                for(Traslados t: trasladosList)
                    if(t.TasaOCuota.equals(tasaIEPS))
                    {
                        t.importe_ += Double.parseDouble(importeIEPS);
                        iepsRateFound = true;
                        break;
                    }
                if(!iepsRateFound)
                    trasladosList.add(new Traslados("003", tasaIEPS, Double.parseDouble(importeIEPS), ""));
            }
            if(isrProductos > 0.0) {
                boolean isrRateFound = false;
                for(Traslados t: trasladosList)
                    if(t.TasaOCuota.equals(tasaISR))
                    {
                        t.importe_ += Double.parseDouble(importeISR);
                        isrRateFound = true;
                        break;
                    }
                if(!isrRateFound)
                    trasladosList.add(new Traslados("001", tasaISR, Double.parseDouble(importeISR), ""));
            }
        }
        cursor0.close();

        // SubTotal, Total and TotalImpuestosTrasladados come from the same rounded sums, so Total
        // equals SubTotal plus the tax total up to double rounding.
        String subtotal = app.df.format(importeSuma).replace(",","");
        String total    = app.df.format(importeSuma + importeSumaImpuestos).replace(",","");
        String totalImpuesto  = app.df.format(importeSumaImpuestos).replace(",","");
        // Writes one summary traslado per collected rate, in the order each rate first appeared,
        // with its amount formatted once from the accumulated double.
        StringBuilder impBaseTrasladoAux = new StringBuilder();
        for(Traslados t: trasladosList)
        {
            t.Importe = app.df.format(t.importe_).replace(",","");
            impBaseTrasladoAux.append("\t\t\t<cfdi:Traslado Impuesto=\"").append(t.Impuesto).append("\" TipoFactor=\"Tasa\" TasaOCuota=\"").append(t.TasaOCuota).append("\" Importe=\"").append(t.Importe).append("\" />\n");
        }

        // Converts the index chosen earlier into the FormaPago code: 0, 1 and 2 give "01", "02"
        // and "03", and 3 keeps "99".
        String formPay = "99";
        if(selectedFormPay==0)
            formPay = "01";
        else if(selectedFormPay==1)
            formPay = "02";
        else if(selectedFormPay==2)
            formPay = "03";

        // The last query is done, so the connection is released before the XML is assembled.
        DatabaseManager.getInstance().closeDatabase();

        // The Emisor carries a Nombre taken from the facturacion_ruta column; receiver values go
        // through xmlAttr.
        String sXMLAux =
                "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                        "<cfdi:Comprobante\n" +
                        "\txmlns:cfdi=\"http://www.sat.gob.mx/cfd/3\"\n" +
                        "\txmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" Version=\"3.3\" Fecha=\"" + fecha + "T" + hora + "\" FormaPago=\"" + formPay + "\" SubTotal=\"" + subtotal + "\" Moneda=\"MXN\" Total=\"" + total + "\" TipoDeComprobante=\"I\" MetodoPago=\"" + mtd_pago + "\" LugarExpedicion=\"" + lugar_exp + "\" xsi:schemaLocation=\"http://www.sat.gob.mx/cfd/3 http://www.sat.gob.mx/sitio_internet/cfd/3/cfdv33.xsd\">\n" +
                        "\t<cfdi:Emisor Rfc=\"" + rfcEmisor + "\" Nombre=\"" + nombre + "\" RegimenFiscal=\"" + num_regimen + "\" />\n" +
                        "\t<cfdi:Receptor Rfc=\"" + xmlAttr(rfc) + "\" Nombre=\"" + xmlAttr(cliente) + "\" UsoCFDI=\"" + xmlAttr(use_cfdi) + "\" />\n" +
                        "\t<cfdi:Conceptos>\n" + sXML + "\t</cfdi:Conceptos>" +
                        "\n\t<cfdi:Impuestos TotalImpuestosTrasladados=\"" + totalImpuesto + "\">\n" +
                        "\t\t<cfdi:Traslados>\n" +
                        impBaseTrasladoAux +
                        "\t\t</cfdi:Traslados>\n" +
                        "\t</cfdi:Impuestos>" +
                        "\n</cfdi:Comprobante>";

        // Passes token, mode 2, the customer e-mail and the emitter RFC.
        new ThreadFacturacion(context, this, id_lic, this.folio, sXMLAux, token, id, tipo, 2,  email, rfcEmisor).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * TextUtils.htmlEncode replaces <, >, &, quote and apostrophe with entities, so "A&B" becomes
     * "A&amp;B". A null stays null, and string concatenation then prints it as "null".
     */
    private static String xmlAttr(String value)
    {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    /**
     * Running total for one tax rate in the summary cfdi:Impuestos block: the doubles accumulate
     * line by line and the string fields are filled once from them when the XML is written.
     */
    public static class Traslados
    {
        /**
         * The tax code written in the summary entry; the builders pass 002, 003 or 001 for the
         * IVA, IEPS and ISR amounts.
         */
        public String Impuesto;
        public String TasaOCuota;
        /**
         * Sum of the formatted per-line amounts for this rate, kept as a double until the final
         * format.
         */
        public double importe_;
        public String Importe;

        /**
         * Sum of line bases for this rate; only the CFDI 4.0 builder fills it and prints it as
         * Base.
         */
        public double base_;
        public String Base;

        /**
         * Used by the CFDI 3.3 builder; base_ stays 0 and Base stays null.
         */
        public Traslados(String _Impuesto, String _TasaOCuota, double _importe_, String _Importe) {
            this.Impuesto = _Impuesto;
            this.TasaOCuota = _TasaOCuota;
            this.importe_ = _importe_;
            this.Importe = _Importe;
        }
        /**
         * Used by the CFDI 4.0 builder, which also accumulates and prints the base of each rate.
         */
        public Traslados(String _Impuesto, String _TasaOCuota, double _importe_, String _Importe, double _base_, String Base) {
            this.Impuesto = _Impuesto;
            this.TasaOCuota = _TasaOCuota;
            this.importe_ = _importe_;
            this.Importe = _Importe;
            this.base_ = _base_;
            this.Base = Base;
        }
    }

    /**
     * Builds a CFDI 4.0 document, the one setFacturar calls for the second provider. It follows
     * setXMLFacturandote3_v2 but also stores CP and regime on the customer, sends the receiver's
     * postal code and regime, marks each concept ObjetoImp "02", adds a Base to each summary
     * traslado, and leaves Sello, NoCertificado and Certificado empty.
     */
    private void setXMLFacturandote4_v0()
    {
        App app = (App) context.getActivity().getApplication();
        int selected  = items.get(spinnerCFDI.getSpinner().getSelectedItemPosition()).id;
        String use_cfdi  = items.get(spinnerCFDI.getSpinner().getSelectedItemPosition()).valor3;
        String rfc       = txtRFC.getText().toString().trim();
        String cliente   = txtCliente.getText().toString().trim();
        String email     = txtEmail.getText().toString().trim();
        String cp = txtCP.getText().toString().trim();
        // The regime key must come from the selected entry; validation has already rejected
        // position 0.
        String regimenFiscal = itemsRegimenFiscal.get(spinnerFacturacionRegimen.getSpinner().getSelectedItemPosition()).valor3;
        String mtd_pago = itemsMtdPagos.get(spinnerMtdPago.getSpinner().getSelectedItemPosition()).valor3;

        String fecha = FechaManager.getdateOnly2();
        String hora  = FechaManager.getHoraComplete();
        // Index 3 stays in place when no payment row exists and becomes FormaPago "99".
        int selectedFormPay=3;
        int i;
        List<Traslados> trasladosList = new ArrayList<>();

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Stores the chosen customer on every order being invoiced before the XML is built.
        if(tipo==REPORTE_FACTURACION)
            db.execSQL("UPDATE tab_pedidos SET id_empv = " + id_empv + " WHERE id_ped IN(" + folio + ")");
        else
            db.execSQL("UPDATE tab_pedidos SET id_empv = " + id_empv + " WHERE folio_ped = '" + folio + "' AND id_lic = " + id_lic);

        // Saves all four form values, so the next time this customer is loaded the form is
        // pre-filled with them.
        db.execSQL("UPDATE tab_empv SET id_cfdi = " + selected + ", rfc_empv = ?, email_empv = ?, cp_empv = ?, cve_regimen_empv = ?, id_sinc = 1 WHERE id_empv = " + id_empv,
                new Object[]{rfc, email, cp, regimenFiscal});

        // Empty when tab_config has no row; rfcEmisor and token also go to ThreadFacturacion.
        String rfcEmisor="";
        String nombre="";
        String num_regimen = "";
        String lugar_exp = "";
        String token = "";
        Cursor cursor1 = db.rawQuery("SELECT facturacion_rfc, facturacion_ruta, facturacion_token, facturacion_cve_regimen, facturacion_lugar_exp, id_lic " +
                "FROM tab_config", null);
        if(cursor1.moveToFirst())
        {
            rfcEmisor   = cursor1.getString(cursor1.getColumnIndexOrThrow("facturacion_rfc"));
            nombre      = cursor1.getString(cursor1.getColumnIndexOrThrow("facturacion_ruta"));
            token       = cursor1.getString(cursor1.getColumnIndexOrThrow("facturacion_token"));
            num_regimen = cursor1.getString(cursor1.getColumnIndexOrThrow("facturacion_cve_regimen"));
            lugar_exp = cursor1.getString(cursor1.getColumnIndexOrThrow("facturacion_lugar_exp"));
            // A license of 0 is replaced before the order queries and the file name use it.
            if(id_lic==0)
                id_lic = cursor1.getInt(cursor1.getColumnIndexOrThrow("id_lic"));
        }
        cursor1.close();


        // The file name is id_lic, the folio without commas and a suffix from 1 to 9999, followed
        // by .xml.
        Random r = new Random();
        int rand_int1 = r.nextInt(9999) + 1;
        String id;
        if(folio.contains(","))
            id = id_lic + "_" + folio.replace(",","") + "_" + rand_int1 + ".xml";
        else
            id = id_lic + "_" + folio + "_" + rand_int1 + ".xml";


        // Same payment mapping as setXMLFacturandote3_v2: 1, 2, 3 or 9, and anything else become
        // indices 0 to 3.
        cursor1 = db.rawQuery(tipo==REPORTE_FACTURACION ? //REPORTE FACTURACION
                "SELECT id_tpoPago FROM tab_detPedidosPagos WHERE id_ped IN(" + folio + ") LIMIT 1"
                :
                "SELECT id_tpoPago FROM tab_detPedidosPagos WHERE folio_ped = '" + folio + "' AND id_lic = " + id_lic + " LIMIT 1", null);
        if(cursor1.moveToFirst())
        {
            i = cursor1.getInt(0);
            if(i==1)
                selectedFormPay=0;
            else if(i==2)
                selectedFormPay=1;
            else if(i==3 || i == 9)
                selectedFormPay=2;
            else
                selectedFormPay=3;
        }
        cursor1.close();
        StringBuilder sXML = new StringBuilder();

        // Same query as in setXMLFacturandote3_v2: net quantity per product and order, lines
        // priced above 1.0 only.
        Cursor cursor0 = db.rawQuery(tipo==REPORTE_FACTURACION ? //reporte facturacion
                "SELECT cve_sat, pr.id_unidad, pr.cve_prod, pr.nom_prod, p.cant_prod - IFNULL(SUM(d.cant_dev), 0) AS cant_prod,  p.precio_unit, p.iva_unit, p.total_unit, p.porc_iva, \n" +
                        "     p.porc_ieps, p.porc_isr \n" +
                        "FROM tab_detPedidos p \n" +
                        "    LEFT JOIN tab_detDevoluciones d ON p.folio_ped = d.folio_ped AND p.linea_ped = d.linea_ped AND p.id_prod = d.id_prod \n" +
                        "    INNER JOIN tab_productos pr ON p.id_prod = pr.id_prod \n" +
                        "    INNER JOIN tab_categorias c ON pr.id_cat = c.id_cat   \n" +
                        "WHERE p.id_ped IN(" + folio + ") and precio_unit > 1.0 \n" +
                        "GROUP BY p.id_prod, p.id_ped \n" +
                        "HAVING p.cant_prod - IFNULL(SUM(d.cant_dev), 0) > 0"
                :
                "SELECT cve_sat, pr.id_unidad, pr.cve_prod, pr.nom_prod, p.cant_prod - IFNULL(SUM(d.cant_dev), 0) AS cant_prod,  p.precio_unit, p.iva_unit, p.total_unit, p.porc_iva, \n" +
                        "     p.porc_ieps, p.porc_isr \n" +
                        "FROM tab_detPedidos p \n" +
                        "    LEFT JOIN tab_detDevoluciones d ON p.folio_ped = d.folio_ped AND p.linea_ped = d.linea_ped AND p.id_prod = d.id_prod \n" +
                        "    INNER JOIN tab_productos pr ON p.id_prod = pr.id_prod \n" +
                        "    INNER JOIN tab_categorias c ON pr.id_cat = c.id_cat   \n" +
                        "WHERE p.folio_ped = '" + folio + "' and p.id_lic = " + id_lic + " and precio_unit > 1.0 \n" +
                        "GROUP BY p.id_prod, p.id_ped \n" +
                        "HAVING p.cant_prod - IFNULL(SUM(d.cant_dev), 0) > 0", null);
        String claveProdServ;
        String noIdentificacion;
        double cantidad;
        String claveUnidad ;
        String unidad;
        String descripcion  ;
        double importeUnitario;
        double importeSuma=0;
        double importeSumaImpuestos=0;
        double ivaProductos;
        double iepsProductos;
        double isrProductos;
        double impoBase;
        String baseImpo;
        String TasaOCuota ;
        String tasaIEPS;
        String tasaISR;
        String importeIva;
        String importeIEPS;
        String importeISR;
        String importeBaseTrasladoIva;
        String importeBaseTrasladoIEPS;
        String importeBaseTrasladoISR;
        int ca_id_unidad;
        // Each row adds one concept and folds its base and taxes into the running sums and
        // per-rate totals.
        while(cursor0.moveToNext())
        {
            claveProdServ = cursor0.getString(cursor0.getColumnIndexOrThrow("cve_sat"));
            noIdentificacion =cursor0.getString(cursor0.getColumnIndexOrThrow("cve_prod"));
            cantidad         = cursor0.getDouble(cursor0.getColumnIndexOrThrow("cant_prod"));
            ca_id_unidad     = cursor0.getInt(cursor0.getColumnIndexOrThrow("id_unidad"));

            if(ca_id_unidad==1)
            {
                claveUnidad = "H87";
                unidad = "Pieza";
            }
            else if(ca_id_unidad==5)
            {
                claveUnidad = "H87";
                unidad = "Pieza";
            }
            else if(ca_id_unidad==2)
            {
                claveUnidad = "KGM";
                unidad = "Kilogramo";
            }
            else
            {
                claveUnidad = "ZZ";
                unidad = "Mutuamente definido";
            }
            descripcion  = cursor0.getString(cursor0.getColumnIndexOrThrow("nom_prod"));
            importeUnitario  = cursor0.getDouble(cursor0.getColumnIndexOrThrow("precio_unit"));
            ivaProductos = cursor0.getDouble(cursor0.getColumnIndexOrThrow("porc_iva"));
            iepsProductos = cursor0.getDouble(cursor0.getColumnIndexOrThrow("porc_ieps"));
            isrProductos = cursor0.getDouble(cursor0.getColumnIndexOrThrow("porc_isr"));
            // The base is rounded once with app.df, so the taxes and totals are computed from the
            // printed value.
            impoBase = Double.parseDouble(app.df.format(cantidad * importeUnitario).replace(",",""));
            // This builder prints the base with app.df6, both in the concept's Importe and in
            // every traslado's Base, and parses the same string back for the per-rate base sums.
            baseImpo = app.df6.format(impoBase).replace(",","");
            TasaOCuota = app.df6.format(ivaProductos).replace(",","");
            tasaIEPS   = app.df6.format(iepsProductos).replace(",","");
            tasaISR    = app.df6.format(isrProductos).replace(",","");
            // Each tax is the rounded base times its rate, formatted with app.df; zero rates give
            // zero amounts that still add to the totals.
            importeIva  = app.df.format(impoBase * ivaProductos).replace(",","");
            importeIEPS = app.df.format(impoBase * iepsProductos).replace(",","");
            importeISR  = app.df.format(impoBase * isrProductos).replace(",","");
            // IVA is always listed for the concept; IEPS and ISR follow only for rates above zero.
            importeBaseTrasladoIva =
                    "\t\t\t\t\t<cfdi:Traslado Base=\"" + baseImpo +
                            "\" Impuesto=\"002\" TipoFactor=\"Tasa\" TasaOCuota=\"" + TasaOCuota + "\" Importe=\"" + importeIva + "\" />\n";
            importeBaseTrasladoIEPS = "";
            if(iepsProductos > 0.0)
                importeBaseTrasladoIEPS =
                        "\t\t\t\t\t<cfdi:Traslado Base=\"" + baseImpo +
                                "\" Impuesto=\"003\" TipoFactor=\"Tasa\" TasaOCuota=\"" + tasaIEPS + "\" Importe=\"" + importeIEPS + "\" />\n";
            importeBaseTrasladoISR = "";
            if(isrProductos > 0.0)
                importeBaseTrasladoISR =
                        "\t\t\t\t\t<cfdi:Traslado Base=\"" + baseImpo +
                                "\" Impuesto=\"001\" TipoFactor=\"Tasa\" TasaOCuota=\"" + tasaISR  + "\" Importe=\"" + importeISR + "\" />\n";

            // ObjetoImp "02" is written on every concept, because the concept always carries at
            // least the IVA traslado.
            sXML.append("\t\t<cfdi:Concepto ClaveProdServ=\"" + xmlAttr(claveProdServ) + "\" NoIdentificacion=\"" + xmlAttr(noIdentificacion) +
                    "\" Cantidad=\"").append(app.df.format(cantidad).replace(",", "")).append("\" ClaveUnidad=\"").append(claveUnidad).append("\" " +
                    "Unidad=\"").append(unidad).append("\" Descripcion=\"").append(xmlAttr(descripcion)).append("\" ValorUnitario=\"").append(app.df.format(importeUnitario).replace(",",""))
                    .append("\" Importe=\"").append(baseImpo).append("\" ").append("ObjetoImp=\"02\"    >\n").append("\t\t\t<cfdi:Impuestos>\n").append("\t\t\t\t<cfdi:Traslados>\n")
                    .append(importeBaseTrasladoIva).append(importeBaseTrasladoIEPS).append(importeBaseTrasladoISR)
                    .append("\t\t\t\t</cfdi:Traslados>\n").append("\t\t\t</cfdi:Impuestos>\n").append("\t\t</cfdi:Concepto>");

            // The rounded base and the parsed tax strings are summed, so the totals agree with the
            // printed amounts.
            importeSuma += impoBase;
            importeSumaImpuestos+= Double.parseDouble(importeIva) + Double.parseDouble(importeIEPS) + Double.parseDouble(importeISR);

            // group the transferred taxes and their bases by rate
            boolean ivaRateFound = false;
            // When a rate string is already collected, the line's amount and base are added to it;
            // otherwise a new entry is made with this line's values.
            for(Traslados t: trasladosList)
                if(t.TasaOCuota.equals(TasaOCuota))
                {
                    t.importe_ += Double.parseDouble(importeIva);
                    t.base_ += Double.parseDouble(baseImpo);
                    ivaRateFound = true;
                    break;
                }
            if(!ivaRateFound)
                trasladosList.add(new Traslados("002", TasaOCuota, Double.parseDouble(importeIva), "",
                        Double.parseDouble(baseImpo), ""));

            if(iepsProductos > 0.0) {
                boolean iepsRateFound = false;
                for(Traslados t: trasladosList)
                    if(t.TasaOCuota.equals(tasaIEPS))
                    {
                        t.importe_ += Double.parseDouble(importeIEPS);
                        t.base_ += Double.parseDouble(baseImpo);
                        iepsRateFound = true;
                        break;
                    }
                if(!iepsRateFound)
                    trasladosList.add(new Traslados("003", tasaIEPS, Double.parseDouble(importeIEPS), "",
                            Double.parseDouble(baseImpo), ""));
            }
            if(isrProductos > 0.0) {
                boolean isrRateFound = false;
                for(Traslados t: trasladosList)
                    if(t.TasaOCuota.equals(tasaISR))
                    {
                        t.importe_ += Double.parseDouble(importeISR);
                        t.base_ += Double.parseDouble(baseImpo);
                        isrRateFound = true;
                        break;
                    }
                if(!isrRateFound)
                    trasladosList.add(new Traslados("001", tasaISR, Double.parseDouble(importeISR), "",
                            Double.parseDouble(baseImpo), ""));
            }
        }
        cursor0.close();

        // Subtotal, total and tax total are each formatted once from the running sums.
        String subtotal = app.df.format(importeSuma).replace(",","");
        String total    = app.df.format(importeSuma + importeSumaImpuestos).replace(",","");
        String totalImpuesto  = app.df.format(importeSumaImpuestos).replace(",","");
        // Each summary traslado gets its accumulated amount and base formatted with app.df, in the
        // order the rates first appeared.
        StringBuilder impBaseTrasladoAux = new StringBuilder();
        for(Traslados t: trasladosList)
        {
            t.Importe = app.df.format(t.importe_).replace(",","");
            t.Base    = app.df.format(t.base_).replace(",","");
            impBaseTrasladoAux.append("\t\t\t<cfdi:Traslado Impuesto=\"").append(t.Impuesto).append("\" TipoFactor=\"Tasa\" TasaOCuota=\"").append(t.TasaOCuota).append("\" Importe=\"").append(t.Importe).append("\" Base=\"").append(t.Base)
                    .append("\" />\n");
        }

        // Index 0, 1 and 2 give "01", "02" and "03"; index 3 keeps "99".
        String formPay = "99";
        if(selectedFormPay==0)
            formPay = "01";
        else if(selectedFormPay==1)
            formPay = "02";
        else if(selectedFormPay==2)
            formPay = "03";

        // All queries are done, so the connection is released before the XML text is assembled.
        DatabaseManager.getInstance().closeDatabase();
        // The document Folio comes from FechaManager and not from the order folio. The order
        // folio (or the id_ped list) is passed on, so ThreadFacturacion marks those orders.
        String folio_ = FechaManager.getFolioFacturacion();
        // The document starts directly with cfdi:Comprobante, with no XML declaration; Serie is
        // fixed to TSP, payment terms to CONTADO and Exportacion to "01".
        String sXMLAux = "<cfdi:Comprobante\n" +
                "\txmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.sat.gob.mx/cfd/4 http://www.sat.gob.mx/sitio_internet/cfd/4/cfdv40.xsd\"  Version=\"4.0\"  Serie=\"TSP\"  Folio=\"" + folio_ + "\"  Fecha=\"" + fecha + "T" + hora + "\"  Sello=\"\"  FormaPago=\"" + formPay + "\"  NoCertificado=\"\"  Certificado=\"\"  " +
                "CondicionesDePago=\"CONTADO\"  SubTotal=\"" + subtotal + "\"  Moneda=\"MXN\"  Total=\"" + total + "\"  TipoDeComprobante=\"I\"  " +
                "Exportacion=\"01\"  MetodoPago=\"" + mtd_pago + "\"  LugarExpedicion=\"" + lugar_exp + "\"           \n" +
                "\txmlns:cfdi=\"http://www.sat.gob.mx/cfd/4\">\n" +
                "\t<cfdi:Emisor Rfc=\"" + rfcEmisor + "\" Nombre=\"" + nombre + "\" RegimenFiscal=\"" + num_regimen + "\" />\n" +
                "\t<cfdi:Receptor Rfc=\"" + xmlAttr(rfc) + "\" Nombre=\"" + xmlAttr(cliente) + "\" DomicilioFiscalReceptor=\"" + xmlAttr(cp) + "\" RegimenFiscalReceptor=\"" + xmlAttr(regimenFiscal) + "\" UsoCFDI=\"" + xmlAttr(use_cfdi) + "\" />\n"+
                "\t<cfdi:Conceptos>\n" + sXML + "\t</cfdi:Conceptos>\n"+
                "\t<cfdi:Impuestos TotalImpuestosTrasladados=\"" + totalImpuesto + "\">\n" +
                "\t\t<cfdi:Traslados>\n" +
                 impBaseTrasladoAux +
                "\t\t</cfdi:Traslados>\n" +
                "\t</cfdi:Impuestos>" +
                "\n</cfdi:Comprobante>";

        // Same hand-off as the CFDI 3.3 builder: token, mode 2, customer e-mail and emitter RFC,
        // with the task run on the parallel pool.
        new ThreadFacturacion(context, this, id_lic, this.folio, sXMLAux, token, id, tipo, 2,  email, rfcEmisor).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); //Version 4
    }

}
