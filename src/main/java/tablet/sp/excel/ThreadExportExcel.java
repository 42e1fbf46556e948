/*
 * Builds one kind of Excel export on a background thread, chosen by a type constant, while a
 * loading dialog is shown, and then either exports the file to a folder or emails it.
 * doInBackground passes the items object, cast to what each builder expects, to the matching Excel
 * method and returns that method's result. onPostExecute dismisses the loader and, depending on
 * sendEmail, calls TabletSPFiles.export with the folder or sends a Mail with the file at PATH and
 * FILE_NAME attached, then shows a success or error alert. The static PATH, FILE_NAME and mFILE
 * fields are shared by all instances and are not assigned in this class.
 */
package tablet.sp.excel;

import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.List;

import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.bean.Constants;
import tablet.sp.model.Paq;
import tablet.sp.model.Promo;
import tablet.sp.net.Mail;
import tablet.sp.providers.TabletSPFiles;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class ThreadExportExcel extends AsyncTask<Void, Integer, Boolean> {

    /**
     * Folder name passed to TabletSPFiles.export; it is used only when sendEmail is false.
     */
    private final String mFolder;
    /**
     * Path of the file to attach; it and FILE_NAME must point at the built file before
     * onPostExecute runs with sendEmail true. Because they are static, every instance sees the
     * same values.
     */
    public static String PATH;
    public static String FILE_NAME;
    public static File mFILE;

    private FragmentActivity activity;
    /**
     * One of the Constants.EXCEL_* values; it selects which builder doInBackground calls and how
     * items is cast.
     */
    private int type = 0;
    /**
     * The data to export, whose real type depends on type: a List for most cases, a Promo or Paq
     * for the promotion and package layouts, and any object for the four inventory layouts, which
     * pass items.toString(). A mismatched type makes the cast throw ClassCastException in
     * doInBackground.
     */
    private Object items;

    private LoadingDialog mLoadingDialog;
    /**
     * When true, the built file is emailed instead of exported to mFolder.
     */
    private boolean sendEmail;

    /**
     * Nothing runs until execute is called; the activity supplies strings, the application object
     * and the context for every dialog.
     */
    public ThreadExportExcel(FragmentActivity context, String folder, int type, Object items, boolean sendEmail) {
        this.activity = context;
        this.mFolder = folder;
        this.type = type;
        this.items = items;
        this.sendEmail = sendEmail;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Created on the UI thread before doInBackground and dismissed first thing in
        // onPostExecute, whatever the result.
        mLoadingDialog = new LoadingDialog(activity);
        mLoadingDialog.setText(activity.getString(R.string.exportando_informacion_espere_un_momento));
        mLoadingDialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Each case returns the builder's boolean, which arrives as aBoolean in onPostExecute;
        // every builder gets the activity, a localized title string and the data.
        switch (type) {
            case Constants.EXCEL_CATEG:
                return Excel.createExcelCategs(activity, activity.getString(R.string.cat_categorias), (List) items);
            case Constants.EXCEL_CLIENTES:
                return Excel.createExcelClientes(activity, activity.getString(R.string.cat_clientes), (List) items);
            case Constants.EXCEL_IMPUESTOS:
                // app is declared in this case and reused by later cases, because a switch shares
                // one scope. Only the types that need the df or df5 formatters fetch it. Note that
                // case EXCEL_PRODS passes df5 then df, while case EXCEL_MODIFICADORES passes df then df5.
                App app = ((App) activity.getApplication());
                return Excel.createExcelImpuestos(activity, activity.getString(R.string.cat_impuestos), (List) items, app.df);
            case Constants.EXCEL_PRODS:
                app = ((App) activity.getApplication());
                return Excel.createExcelProds(activity, activity.getString(R.string.cat_productos), (List) items, app.df5, app.df);
            case Constants.EXCEL_PRODS_MODS:
                return Excel.createExcelProdsMods(activity, activity.getString(R.string.cat_productos_modificador), (List) items);
            case Constants.EXCEL_PRODS_PROVS:
                return Excel.createExcelProdsProv(activity, activity.getString(R.string.cat_productos_proveedor), (List) items);
            case Constants.EXCEL_PROV:
                return Excel.createExcelProveedores(activity, activity.getString(R.string.cat_proveedores), (List) items);
            case Constants.EXCEL_USUARIOS:
                return Excel.createExcelUsuarios(activity, activity.getString(R.string.cat_usuarios), (List) items);
            case Constants.EXCEL_USUARIOS_PERMISOS:
                return Excel.createExcelUsuariosPermisos(activity, activity.getString(R.string.cat_usuarios_permisos), (List) items);
            case Constants.EXCEL_MODIFICADORES:
                app = ((App) activity.getApplication());
                return Excel.createExcelMods(activity, activity.getString(R.string.cat_modificadores), (List) items, app.df, app.df5);
            case Constants.EXCEL_MODIFICADORES_PROVEEDOR:
                return Excel.createExcelModsProv(activity, activity.getString(R.string.cat_modificadores_proveedor), (List) items);
            case Constants.EXCEL_INV_PRODS:
                app = ((App) activity.getApplication());
                // The inventory layout cases pass items as text through toString instead of
                // casting it, so items must only be non-null here.
                return Excel.createExcelInvProds(activity, activity.getString(R.string.layout_inventario_producto), items.toString(), app.df);
            case Constants.EXCEL_INV_MODS:
                return Excel.createExcelInvMods(activity, activity.getString(R.string.layout_inventario_modificadores), items.toString());
            case Constants.EXCEL_INV_FISICO_PROD:
                return Excel.createExcelInvFisProds(activity, activity.getString(R.string.layout_inventario_fisico_producto), items.toString());
            case Constants.EXCEL_INV_FISICO_MOD:
                return Excel.createExcelInvFisMods(activity, activity.getString(R.string.layout_inventario_fisico_modificadores), items.toString());
            case Constants.EXCEL_PROMO:
                // The promotion and package layouts take a single Promo or Paq instead of a List.
                return Excel.createExcelPromocion(activity, activity.getString(R.string.layout_promocion), (Promo) items);
            case Constants.EXCEL_PAQUETE:
                app = ((App) activity.getApplication());
                return Excel.createExcelPaquete(activity, activity.getString(R.string.layout_paquete), (Paq) items, app.df);
            case Constants.EXCEL_REPORT_ASISTENCIA:
                return Excel.createExcelRepsAsistencias(activity, activity.getString(R.string.reporte_asistencias), (List) items);
            case Constants.EXCEL_REPORT_CIERRES:
                return Excel.createExcelRepsCierres(activity, activity.getString(R.string.reporte_cierres), (List) items);
            case Constants.EXCEL_REPORT_CTAS_X_COBRAR:
                return Excel.createExcelRepsCtasXCobrar(activity, activity.getString(R.string.reporte_ctas_x_cobrar), (List) items);
            case Constants.EXCEL_REPORT_MAX_MIN_PRODS:
                app = ((App) activity.getApplication());
                return Excel.createExcelRepsMaxMin(activity, activity.getString(R.string.reporte_max_min), (List) items, app.df);
            case Constants.EXCEL_REPORT_MAX_MIN_MODS:
                return Excel.createExcelRepsMaxMinMods(activity, activity.getString(R.string.reporte_max_min_mods), (List) items);
            case Constants.EXCEL_REPORT_MOV_CAJA:
                return Excel.createExcelRepsMovCaja(activity, activity.getString(R.string.reporte_mov_caja), (List) items);
            case Constants.EXCEL_REPORT_MOV_INV:
                return Excel.createExcelRepsMovInv(activity, activity.getString(R.string.reporte_mov_inv), (List) items);
            case Constants.EXCEL_REPORT_VTAS_X_DIA:
                return Excel.createExcelRepsVtasXDia(activity, activity.getString(R.string.reporte_ventas_dia), (List) items);
            case Constants.EXCEL_REPORT_VTAS_X_TICKET:
                return Excel.createExcelRepsVtasXTicket(activity, activity.getString(R.string.reporte_ventas_ticket), (List) items);
            case Constants.EXCEL_REPORT_VTAS_X_PRODS:
                return Excel.createExcelRepsVtasXProds(activity, activity.getString(R.string.reporte_ventas_prods), (List) items);
            case Constants.EXCEL_REPORT_INV_FISICO:
                return Excel.createExcelRepsInvFisico(activity, activity.getString(R.string.reporte_inv_fisico), (List) items);
            case Constants.EXCEL_REPORT_INV_FISICO_MOD:
                return Excel.createExcelRepsInvFisicoMods(activity, activity.getString(R.string.reporte_inv_fisico_mods), (List) items);
            case Constants.EXCEL_REPORT_PAGOS:
                return Excel.createExcelRepsPagos(activity, activity.getString(R.string.reporte_pagos), (List) items);
            case Constants.EXCEL_REPORT_ORDEN_COMPRA_PROD_FOLIO:
                return Excel.createExcelRepsOrdenCompraProdsFolio(activity, activity.getString(R.string.reporte_orden_compra_prods), (List) items);
            case Constants.EXCEL_REPORT_VTA_TOTALIZADA:
                return Excel.createExcelRepsVentasTotalizadas(activity, activity.getString(R.string.reporte_de_ventas_totalizadas_por_unidad_de_medida_), (List) items);
            case Constants.EXCEL_REPORT_COMPRA_TOTALIZADA:
                return Excel.createExcelRepsComprasTotalizadas(activity, activity.getString(R.string.reporte_de_compras_totalizadas_por_unidad_de_medida_), (List) items);
            case Constants.EXCEL_REPORT_CREDITOS:
                return Excel.createExcelRepsCreditos(activity, activity.getString(R.string.reporte_creditos), (List) items);
            case Constants.EXCEL_REPORT_VTAS_X_CATEGS:
                return Excel.createExcelRepsVtasXCategs(activity, activity.getString(R.string.reporte_ventas_categs), (List) items);
            case Constants.EXCEL_REPORT_FACTURACION:
                return Excel.createExcelRepsFacturacion(activity, activity.getString(R.string.reporte_facturacion_electronica_), (List) items);
            case Constants.EXCEL_REPORT_DEVOLUCION:
                return Excel.createExcelRepsDevolucion(activity, activity.getString(R.string.reporte_devolucion_), (List) items);
            case Constants.EXCEL_COMPROBANTE_FISCAL:
                return Excel.createExcelComprobantesFiscal(activity, activity.getString(R.string.layout_comprobante_fiscal), (List) items);
            case Constants.EXCEL_REPORT_OBJETIVOS:
                return Excel.createExcelRepsObjectivo(activity, activity.getString(R.string.reporte_objetivo_), (List) items);
            case Constants.EXCEL_REPORT_ORDEN_COMPRA_MODIFICADOR_FOLIO:
                return Excel.createExcelRepsOrdenCompraModsFolio(activity, activity.getString(R.string.reporte_orden_compra_modificadores_excel), (List) items);
        }
        // A type that matches no case builds nothing and still returns true, so onPostExecute
        // treats it as a success.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        mLoadingDialog.dismiss();

        // Without email, a successful build is exported to mFolder. The success alert appears only
        // when export returns true; a false export shows no alert at all.
        if (!sendEmail) {
            // Boolean.TRUE.equals treats a null result the same as false.
            if (Boolean.TRUE.equals(aBoolean)) {
                if (new TabletSPFiles().export(mFolder)) {
                    new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(activity.getString(R.string.exportacion_finalizada))
                            .setConfirmText(activity.getString(R.string.continuar))
                            .show();
                }
            } else {
                // After a failed build, export is not attempted and only the export error alert is
                // shown.
                new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(activity.getString(R.string.error_al_intentar_exportar))
                        .show();
            }
        } else {
            // With email, a successful build is mailed; a failed build and a mail exception show
            // the same error title.
            if (aBoolean) {
                // Any exception from building or sending the mail is printed and an error alert
                // is shown for it.
                try {
                    Mail mail = new Mail(activity);
                    // The subject is the app name, a space and FILE_NAME, and the body is left
                    // empty.
                    mail.subject = activity.getString(R.string.app_name) + " " + FILE_NAME;
                    mail.body = "";
                    mail.viewLoading = true;
                    // Attaches the file found at PATH under the name FILE_NAME, so both statics
                    // must already point at the file built in doInBackground.
                    mail.addAttachment(PATH, FILE_NAME);
                    mail.send();
                } catch (Exception e) {
                    e.printStackTrace();
                    new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(activity.getString(R.string.error_al_intentar_generar_el_reporte_para_el_correo_electronico))
                            .show();
                }
            } else {
                new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(activity.getString(R.string.error_al_intentar_generar_el_reporte_para_el_correo_electronico))
                        .show();
            }
        }
    }
}
