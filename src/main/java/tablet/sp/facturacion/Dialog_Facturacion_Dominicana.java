/*
 * Builds a non-cancelable invoicing window for one order folio and, once its checks pass, starts
 * the invoice work in the background. onCreate fills a voucher-type spinner from tab_factura_cfdi,
 * with a placeholder first row, and shows the client's name and tax id from tab_empv when a client
 * id is given. The user can also pick a client or add a new one. On the invoice button,
 * setFacturar checks the client, the tax id length and the voucher choice, then passes them to
 * ThreadFacturacionRepDominicana. onCreate must run first, because it creates the dialog and every
 * view field the other methods use.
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

import java.util.ArrayList;
import java.util.List;

import tablet.sp.R;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.db.DatabaseManager;
import tablet.sp.dialogs.Dialog_Buscar_Cliente;
import tablet.sp.net.ThreadFacturacionRepDominicana;
import tablet.sp.widgets.WidgetSpinner;

public class Dialog_Facturacion_Dominicana implements View.OnClickListener{
    public static final int VENTA = 1;
    public static final int CONSULTA_TICKET = 2;
    public static final int CANCELAR_FACTURA = 3;
    public static final int REPORTE_FACTURACION = 4;
    public static final int ENTREGAS = 5;

    /**
     * Public so that Dialog_Facturacion_Dominicana_Add_Cliente can read dialog, context and
     * skincolor_usu to build its own window and to show this one again.
     */
    public Dialog dialog;
    public Fragment context;
    public String skincolor_usu;
    private EditText txtCliente, txtRFC;
    private WidgetSpinner spinnerComprobante;
    private String folio_ped;
    /**
     * Shared by the spinner adapter and setFacturar, which reads the spinner's selected position
     * as an index into this same list.
     */
    private List<BeanItemGeneral> items;
    private int id_empv;
    private int tipo;
    private int id_usu;

    public Dialog_Facturacion_Dominicana(Fragment context, String folio_ped, int id_empv, int tipo, String color, int id_usu) {
        this.context = context;
        this.folio_ped = folio_ped;
        this.id_empv = id_empv;
        this.tipo = tipo;
        this.skincolor_usu = color;
        this.id_usu = id_usu;
    }

    public void onCreate() {
        dialog = new Dialog(context.getContext());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_facturacion_dominicana);
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();

        // Color.parseColor throws IllegalArgumentException unless the text is a color string such
        // as "#3F51B5".
        dialog.findViewById(R.id.txtTitle).setBackgroundColor(Color.parseColor(skincolor_usu));

        items = new ArrayList<>();
        ItemAdapterGeneral adapterComprobante = new ItemAdapterGeneral(context.getContext(), items, R.layout.item_general);

        txtCliente = (EditText)dialog.findViewById(R.id.txtCliente);
        txtRFC = (EditText)dialog.findViewById(R.id.txtRFC);
        spinnerComprobante = (WidgetSpinner)dialog.findViewById(R.id.spinnerComprobante);
        spinnerComprobante.setAdapter(adapterComprobante);

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        items.add(new BeanItemGeneral(0, context.getString(R.string.seleccione)));
        // Rows whose id_sinc is 5 are skipped. The code is returned both inside the label ("code -
        // description") and on its own, so setFacturar can strip that prefix later.
        Cursor cursor = db.rawQuery("SELECT id_cfdi, (cve_cfdi || ' - ' || descripcion_cfdi) as descripcion_cfdi, cve_cfdi FROM tab_factura_cfdi WHERE id_sinc <> 5", null);
        while (cursor.moveToNext()) {
            items.add(new BeanItemGeneral(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        // Needed because the adapter was built on the list while it was still empty.
        adapterComprobante.notifyDataSetChanged();

        // id_empv 1 means no client chosen yet: let the user pick one
        if(id_empv == 1){
            dialog.findViewById(R.id.lblCliente).setOnClickListener(this);
            txtCliente.setOnClickListener(this);
            txtCliente.setText(context.getString(R.string.seleccione_el_cliente));
        }
        else{
            cursor = db.rawQuery("SELECT id_empv, (nom_empv || ' ' || apat_empv || ' ' || amat_empv ) AS nom_empv, rfc_empv, id_cfdi FROM tab_empv WHERE id_empv = " + id_empv, null);
            if(cursor.moveToFirst()) {
                txtCliente.setText(cursor.getString(cursor.getColumnIndexOrThrow("nom_empv")));
                txtRFC.setText(cursor.getString(cursor.getColumnIndexOrThrow("rfc_empv")));

                // Finds the first item with a matching id. With items [placeholder id 0, id 3, id
                // 7] and id_cfdi 7, index reaches 2. If nothing matches, the selection is left
                // unchanged.
                int id_cfdi = cursor.getInt(cursor.getColumnIndexOrThrow("id_cfdi"));
                int index = 0;
                for (BeanItemGeneral item : items) {
                    if (item.id == id_cfdi) {
                        spinnerComprobante.setSelection(index);
                        break;
                    }
                    index++;
                }
            }
            cursor.close();
        }
        // Pairs with the openDatabase call above and is reached from both branches.
        DatabaseManager.getInstance().closeDatabase();

        dialog.findViewById(R.id.btnCerrar).setOnClickListener(this);
        dialog.findViewById(R.id.btnFacturar).setOnClickListener(this);
        dialog.findViewById(R.id.btnAddClient).setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCerrar:
                dialog.dismiss();
                break;
            case R.id.btnFacturar:
                setFacturar();
                break;
            case R.id.btnAddClient:
                setAddCliente();
                break;
            case R.id.lblCliente:
            case R.id.txtCliente:
                new Dialog_Buscar_Cliente(context, this, (short)9, skincolor_usu).onCreate();
                break;
        }
    }

    /**
     * This window is dismissed first; the add-client window shows it again when it closes or
     * saves.
     */
    private void setAddCliente(){
        dialog.dismiss();
        new Dialog_Facturacion_Dominicana_Add_Cliente(this).onCreate();
    }

    /**
     * Once this sets an id other than 1, the client check in setFacturar passes. The spinner
     * selection is left as it is.
     */
    public void updateCliente(int id_empv, String nom_empv, String rfc){
        this.id_empv = id_empv;
        txtCliente.setText(nom_empv);
        txtRFC.setText(rfc);
    }

    private void setFacturar(){
        // Old error marks are cleared first, so only the check that fails on this attempt is
        // marked. The checks run in order and stop at the first failure.
        txtCliente.setError(null);
        txtRFC.setError(null);
        spinnerComprobante.setImageError(false);
        if(id_empv == 1){
            txtCliente.setError(context.getString(R.string.seleccione_el_cliente));
            txtCliente.requestFocus();
            return;
        }
        String RFC = txtRFC.getText().toString().replace("-", "");
        if(RFC.equals("")){
            txtRFC.setError(context.getString(R.string.ingrese_el_rfc));
            txtRFC.requestFocus();
            return;
        }

        // Length is counted after removing hyphens, so "1-23-45678-9" becomes "1234567890" and
        // passes with 10 characters. The thread still gets the text with its hyphens.
        if(RFC.length() != 10){
            txtRFC.setError(context.getString(R.string.el_rfc_solo_permite_caracteres));
            txtRFC.requestFocus();
            return;
        }

        if(spinnerComprobante.getSpinner().getSelectedItemPosition() == 0){
            spinnerComprobante.setImageError(true);
            return;
        }

        String cve_comprobante = items.get(spinnerComprobante.getSpinner().getSelectedItemPosition()).valor3;
        // Strips the code prefix from the label. For a code "A1" and a label "A1 - Credit", the
        // name becomes "Credit".
        String nom_comprobante = items.get(spinnerComprobante.getSpinner().getSelectedItemPosition()).name.replace(cve_comprobante + " - ", "");
        int id_cfdi = items.get(spinnerComprobante.getSpinner().getSelectedItemPosition()).id;
        ThreadFacturacionRepDominicana thread = new ThreadFacturacionRepDominicana(context, this, cve_comprobante, nom_comprobante, id_empv, folio_ped, txtRFC.getText().toString(), id_cfdi, id_usu, 1);
        // Uses the shared thread pool, so the task runs in parallel and does not wait in
        // AsyncTask's default serial queue.
        thread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
