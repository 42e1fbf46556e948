/*
 * Runs a background import of the first sheet of a legacy .xls workbook, opened from a content
 * URI, into the local SQLite tables for categories, clients, taxes, products, modifiers,
 * providers, users, their link tables, inventory movements, physical counts, packages or
 * promotions. The constructor fixes the import kind. onPreExecute shows a loading dialog and
 * zeroes the shared insert, update and error counters. doInBackground reads the workbook and hands
 * the sheet to one import method, and onPostExecute reports the counters and refreshes the calling
 * fragment. Every import method opens the shared database, fills sb with one line per rejected row
 * and closes the database when it finishes. Inventory-movement, package and promotion sheets carry
 * header cells in their top rows and write only when the whole sheet had no errors; most other
 * sheets are read from row 1 until the first blank key and written row by row.
 */
package tablet.sp.excel;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.bean.BeanItemPaqueteAdd;
import tablet.sp.bean.BeanItemProdProm;
import tablet.sp.bean.BeanVenta;
import tablet.sp.bean.Constants;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.admin.admin.categorias.Categorias_Consulta;
import tablet.sp.frag.admin.admin.clientes.Clientes_Consulta;
import tablet.sp.frag.admin.admin.impuestos.Impuestos_Consulta;
import tablet.sp.frag.admin.admin.inventario.Inventario_Productos;
import tablet.sp.frag.admin.admin.modificadores.Modificadores_Consulta;
import tablet.sp.frag.admin.admin.paquetes.Paquetes_Consultar;
import tablet.sp.frag.admin.admin.productos.Productos_Consulta;
import tablet.sp.frag.admin.admin.promociones.Promociones_Consulta;
import tablet.sp.frag.admin.admin.proveedores.Proveedor_Consulta;
import tablet.sp.frag.admin.admin.usuarios.Usuarios_Consulta;
import tablet.sp.model.Categ;
import tablet.sp.model.Client;
import tablet.sp.model.Impuesto;
import tablet.sp.model.Mod;
import tablet.sp.model.Paq;
import tablet.sp.model.Prod;
import tablet.sp.model.Promo;
import tablet.sp.model.Prov;
import tablet.sp.model.User;
import tablet.sp.utils.FechaManager;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * AsyncTask with no input and a Boolean result. The import work runs in doInBackground, while the
 * dialogs are built in onPreExecute and onPostExecute, which Android runs on the main thread.
 * doInBackground returns true in every case, so the outcome shown to the user comes from the
 * insert, update and errors counters and not from the result value.
 */
public class ThreadImportExcel extends AsyncTask<Void, Integer, Boolean> {
    /**
     * Host fragment that started the import. It supplies the Context for dialogs, strings and the
     * content resolver through getActivity(). onPostExecute casts it to the screen class that
     * matches type, so the caller must pass a fragment of that class or the cast throws a
     * ClassCastException.
     */
    private final Fragment activity;
    /**
     * Import kind, compared against the Constants.EXCEL_* values. It selects both the import
     * method in importsExcel and the refresh done after the user confirms the result dialog. A
     * value with no matching case imports nothing and leaves sb null.
     */
    private final int type;
    /**
     * filename is parsed with Uri.parse and opened through the content resolver, so it must be a
     * URI string the resolver can open, not a plain file path. skincolor_usu is only forwarded to
     * Dialog_Log for the error list.
     */
    private final String filename, skincolor_usu;
    /**
     * Error log shown by Dialog_Log. Each import method replaces it with a new buffer and appends
     * one line per rejected row in the form key: message followed by \n\r. If the workbook cannot
     * be opened it holds only the exception message. If the first sheet is null or the type
     * matches no case it stays null.
     */
    private StringBuffer sb;
    /**
     * Progress dialog shown in onPreExecute and dismissed in onPostExecute; it is not updated
     * while the import runs.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Counters reported in the final message. They are zeroed in onPreExecute, raised by the
     * import methods on the background thread and read in onPostExecute, which AsyncTask runs
     * after doInBackground has returned. The inventory, package and promotion imports also use
     * errors == 0 as the condition for writing their staged data, so they rely on the counter
     * being zero at the start of the run.
     */
    private int insert, update, errors;

    /**
     * Only stores its arguments; nothing is read or opened until the task executes.
     */
    public ThreadImportExcel(Fragment activity, int type, String filename, String skincolor_usu) {
        this.activity = activity;
        this.type = type;
        this.filename = filename;
        this.skincolor_usu = skincolor_usu;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is built on the fragment's host activity, so the fragment must be attached
        // when execute is called, or getActivity() returns null.
        mLoadingDialog = new LoadingDialog(activity.getActivity());
        mLoadingDialog.setText(activity.getString(R.string.importando_informacion));
        mLoadingDialog.show();
        // Resetting here happens on the main thread before doInBackground starts, so the
        // background imports begin counting from zero.
        insert = update = errors = 0;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // Row failures are caught inside importsExcel and the import methods and turned into
        // errors entries; the returned value is a constant and carries no information.
        importsExcel();
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // The loading dialog is closed before the summary dialog is built, so the two are not
        // shown together.
        mLoadingDialog.dismiss();

        //Arma el mensaje de finalizar importacion (tipo de alerta 2 sin errores, 3 con errores)
        int type_alert = errors == 0 ? SweetAlertDialog.SUCCESS_TYPE : SweetAlertDialog.WARNING_TYPE;
        // The string resource carries the placeholders {0}, {1} and {2}, filled with the insert,
        // update and errors counters. For example, 3 new rows, 2 updated and 1 rejected put 3, 2
        // and 1 in those positions.
        String msg = activity.getString(R.string.importacion_finalizada)
                .replace("{0}", String.valueOf(insert))
                .replace("{1}", String.valueOf(update))
                .replace("{2}", String.valueOf(errors));

        // For product inventory movements, any error means the staged movements were not copied in
        // importInvProds. The counts message is therefore replaced by one saying the import could
        // not be processed, and the user is pointed to the error list.
        if (type == Constants.EXCEL_INV_PRODS && errors > 0)
            msg = activity.getString(R.string.la_importacion_no_pudo_ser_procesada_por_los_siguientes_errores);

        // Success or warning style is chosen from errors alone. The confirm button closes the
        // dialog and then refreshes the screen that started the import.
        SweetAlertDialog sw = new SweetAlertDialog(activity.getActivity(), type_alert)
                .setTitleText(msg)
                .setConfirmText(activity.getString(R.string.continuar))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();

                        // Each case casts activity to the fragment class expected for that import
                        // type and calls executeBuscar to reload its list. For categories, taxes,
                        // products, product inventory and packages it also refreshes the sale
                        // screen through context.frag_venta.updateCategsProds(). Types without a
                        // case, such as the modifier inventory and the physical count imports,
                        // only close the dialog.
                        switch (type) {
                            case Constants.EXCEL_CATEG: //Categorias
                                ((Categorias_Consulta) activity).context.frag_venta.updateCategsProds();
                                ((Categorias_Consulta) activity).executeBuscar();
                                break;

                            case Constants.EXCEL_CLIENTES: //Clientes
                                ((Clientes_Consulta) activity).executeBuscar();
                                break;

                            case Constants.EXCEL_IMPUESTOS: //Impuestos
                                ((Impuestos_Consulta) activity).context.frag_venta.updateCategsProds();
                                ((Impuestos_Consulta) activity).executeBuscar();
                                break;

                            // EXCEL_PRODS has no break. After refreshing the sale screen it falls
                            // through to the executeBuscar call it shares with the
                            // product-modifier and product-provider imports.
                            case Constants.EXCEL_PRODS: //Productos
                                ((Productos_Consulta) activity).context.frag_venta.updateCategsProds();
                            case Constants.EXCEL_PRODS_MODS: //Productos_Mods
                            case Constants.EXCEL_PRODS_PROVS: //Productos_Provs
                                ((Productos_Consulta) activity).executeBuscar();
                                break;

                            case Constants.EXCEL_PROV: //Proveedor
                                ((Proveedor_Consulta) activity).executeBuscar();
                                break;

                            case Constants.EXCEL_USUARIOS: //Usuarios
                            case Constants.EXCEL_USUARIOS_PERMISOS: //Usuarios_Permisos
                                ((Usuarios_Consulta) activity).executeBuscar();
                                break;

                            case Constants.EXCEL_MODIFICADORES: //Mods
                            case Constants.EXCEL_MODIFICADORES_PROVEEDOR: //Mods_Prov
                                ((Modificadores_Consulta) activity).executeBuscar();
                                break;

                            // The product inventory screen is not reloaded here; only the sale
                            // screen's categories and products are refreshed.
                            case Constants.EXCEL_INV_PRODS: //Inv_Prods
                                ((Inventario_Productos) activity).context.frag_venta.updateCategsProds();
                                break;

                            case Constants.EXCEL_PROMO:
                                ((Promociones_Consulta) activity).executeBuscar();
                                break;

                            case Constants.EXCEL_PAQUETE:
                                ((Paquetes_Consultar) activity).context.frag_venta.updateCategsProds();
                                ((Paquetes_Consultar) activity).executeBuscar();
                                break;
                        }
                    }
                });

        //Muestra el boton de errores si existe un error
        if (errors > 0)
            sw.setCancelText(activity.getString(R.string.errores)).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // The errors button is added only when errors is above zero. It hands sb and
                    // the user's skin colour to Dialog_Log and calls its onCreate.
                    Dialog_Log dl = new Dialog_Log(activity, sb, skincolor_usu);
                    dl.onCreate();
                }
            });

        sw.show();
    }

/****************************************************************************************************************************************/
/****************************************************************************************************************************************/
/****************************************************************************************************************************************/

    /*****************************************************************************************************/
    /* Recorre las celdas del archivo Excel */
    private void importsExcel() {
        // Declared outside the try so the dispatch switch below can use the sheet after the
        // workbook has been opened.
        HSSFSheet ws;
        try {
            // filename is treated as a content URI. openInputStream reads through the host
            // activity's ContentResolver, so the fragment must still be attached while this runs
            // on the background thread.
            Uri uri = Uri.parse(filename);
            InputStream inputStream = activity.getActivity().getContentResolver().openInputStream(uri);
            // POIFSFileSystem and HSSFWorkbook read only the binary .xls format. An .xlsx file or
            // an unreadable stream throws here and is handled by the catch below. Only the first
            // sheet of the workbook is imported, and a null sheet ends the import with no counters
            // changed.
            POIFSFileSystem filesys = new POIFSFileSystem(inputStream);

            //Obtiene el libro del Excel
            HSSFWorkbook wb = new HSSFWorkbook(filesys); //Obtiene el libro

            //Obtiene la hoja principal del libro
            ws = wb.getSheetAt(0);

            //Si no existe la hoja termina la importación
            if (ws == null) return;
        } catch (Exception e) {
            // Any failure to open or parse the workbook counts as a single error, and sb holds
            // just the exception message so the errors button can show it. String.valueOf turns a
            // null message into the text null instead of failing.
            Log.e("ThreadImportExcel", "Error al importar");
            errors++;
            sb = new StringBuffer(String.valueOf(e.getMessage()));
            return;
        }

        // Exactly one import method runs per task, selected by type, and every branch receives the
        // same first sheet.
        switch (type) {
            case Constants.EXCEL_CATEG:
                importCategs(ws);
                break;

            case Constants.EXCEL_CLIENTES:
                importClients(ws);
                break;

            case Constants.EXCEL_IMPUESTOS:
                importImpuestos(ws);
                break;

            case Constants.EXCEL_PRODS:
                importProductos(ws);
                break;

            case Constants.EXCEL_PRODS_MODS:
                importProductosMods(ws);
                break;

            case Constants.EXCEL_PRODS_PROVS:
                importProductosProvs(ws);
                break;

            case Constants.EXCEL_PROV:
                importProveedores(ws);
                break;

            case Constants.EXCEL_USUARIOS:
                importUsuarios(ws);
                break;

            case Constants.EXCEL_USUARIOS_PERMISOS:
                importUsuariosPermisos(ws);
                break;

            case Constants.EXCEL_MODIFICADORES:
                importModificadores(ws);
                break;

            case Constants.EXCEL_MODIFICADORES_PROVEEDOR:
                importModificadoresProv(ws);
                break;

            case Constants.EXCEL_INV_PRODS:
                importInvProds(ws);
                break;

            case Constants.EXCEL_INV_MODS:
                importInvMods(ws);
                break;

            case Constants.EXCEL_INV_FISICO_PROD:
                importInvFisProds(ws);
                break;

            case Constants.EXCEL_INV_FISICO_MOD:
                importInvFisMods(ws);
                break;

            case Constants.EXCEL_PROMO:
                importPromocion(ws);
                break;

            case Constants.EXCEL_PAQUETE:
                importPaquete(ws);
                break;
        }
    }

    /*****************************************************************************************************/
    //Convierte la celda String
    private String toString(HSSFCell cell) {
        // Returns the cell's text as Apache POI renders it, trimmed. A missing cell makes
        // cell.toString() throw, and the catch returns an empty string, which the import methods
        // treat as a blank field. Numeric cells render with a decimal part, so 135 comes back as
        // 135.0; this is why several callers strip .0.
        try {
            return cell.toString().trim();
        } catch (Exception e) {
            return "";
        }
    }

    //Convierte la celda en tipo Double
    private double getNumber(HSSFCell cell) {
        // Parses the cell text as a double. A blank, missing or non-numeric cell yields 0, so a
        // zero from this method cannot be told apart from an empty cell. Text with a thousands
        // separator such as 1,500 also fails to parse and gives 0.
        try {
            return Double.parseDouble(cell.toString());
        } catch (Exception e) {
            return 0;
        }
    }

    //Convierte la celda en formato entero
    private int getInt(HSSFCell cell) {
        // Strips a percent sign and every .0 substring before parsing, so 1.0 gives 1 and 16%
        // gives 16. Anything that is still not an integer, such as 2.5, blank text or a missing
        // cell, yields -1 rather than 0. Callers that test for 0 as missing therefore see 0 only
        // when the cell really holds zero.
        try {
            return Integer.parseInt(cell.toString().replace("%", "").replace(".0", ""));
        } catch (Exception e) {
            return -1;
        }
    }

    /*****************************************************************************************************/
    /* Importa categorias */
    private void importCategs(HSSFSheet ws) {
        // Categories are upserted one row at a time on the shared connection from DatabaseManager,
        // which is closed at the end of the method. Each accepted row is written as soon as it
        // passes validation, so an error in a later row does not undo earlier ones.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        HSSFRow row;

        Categ cat;
        Cursor cur;
        SQLiteStatement stm;
        // One timestamp from FechaManager is used as fecha_sinc for every row of this import, so
        // all rows written in one run carry the same sync date.
        String fecha_sinc = FechaManager.getdate();
        boolean isNew;
        // Next id for new categories. 0 means none has been fetched yet, so the first new row asks
        // DBUtils.ObtenerMaxID and later new rows take this counter, which is raised after each
        // successful insert. Existing categories keep their own id and do not touch it.
        int id_cat = 0;

        sb = new StringBuffer();

        //Recorre los renglones de las categorias
        for (int k = 1; k <= ws.getLastRowNum(); k++) {
            // A fresh model per row lets the catch block report the key of the row that failed,
            // not the previous one.
            cat = new Categ();

            try {
                row = ws.getRow(k); //Obtiene la fila del excel

                // Every category imported from the sheet is stored with id_tpoProd 1; the sheet
                // has no column for it.
                cat.id_tpoProd = 1;
                cat.cve_cat = toString(row.getCell(0));
                cat.nom_cat = toString(row.getCell(1));
                cat.cve_sat = toString(row.getCell(2));
                // Columns are 0 key, 1 name, 2 SAT key and 3 status. A status typed as a number
                // reads as 1.0, and getInt turns it into 1.
                cat.id_sinc = getInt(row.getCell(3));
                cat.fecha_sinc = fecha_sinc;

                // Checks run in order and the first failure is reported. A blank key ends the
                // whole import, so rows after the first blank key are ignored. The name is
                // required. A SAT key is optional but needs at least three characters when given,
                // so AB is rejected. The status must be 1 or 5.
                if (cat.cve_cat.equals("")) break;
                else if (cat.nom_cat.equals(""))
                    throw new Exception(activity.getString(R.string.el_nombre_es_necesario));
                else if (!cat.cve_sat.trim().equals("")
                        && cat.cve_sat.trim().length() < 3) {
                    throw new Exception(activity.getString(R.string.la_longitud_para_la_clave_del_sat_debe_contener_minimo_tres_caracteres));
                } else if (cat.id_sinc == 0)
                    throw new Exception(activity.getString(R.string.el_estatus_es_necesario));
                else if (cat.id_sinc != 1 && cat.id_sinc != 5) {
                    throw new Exception(activity.getString(R.string.el_estatus_solo_permite_los_estatus_validos));
                } else {
                    //Verifica si existe la categoria
                    cur = db.rawQuery("SELECT id_cat FROM tab_categorias WHERE cve_cat = ?", new String[]{cat.cve_cat});

                    //Obtiene el ID si existe la categoria
                    if (cur.moveToFirst()) {
                        // An existing key keeps its stored id, so the INSERT OR REPLACE below
                        // overwrites that row instead of adding a second one.
                        cat.id_cat = cur.getInt(0);
                        isNew = false;
                    } else { //Genera un nuevo ID
                        isNew = true;

                        //Si el id_cat se encuentra en cero, lo genera de lo contrario usa el último generado
                        if (id_cat == 0) {
                            // Taken from DBUtils.ObtenerMaxID once per import. With two new
                            // categories, the first gets this value and the second gets it plus
                            // one, after the counter is raised.
                            cat.id_cat = DBUtils.ObtenerMaxID(db, "tab_categorias", "id_cat");

                            //Obtiene el ultimo ID generado
                            id_cat = cat.id_cat;
                        } else { //Usa el ultimo ID generado
                            cat.id_cat = id_cat;
                        }
                    }
                    // The lookup cursor is closed before the write, so no cursor is left open when
                    // the next row starts.
                    cur.close();

                    //Guarda la categoria también puede actualizar un registro existente
                    stm = db.compileStatement("INSERT OR REPLACE INTO tab_categorias(id_cat, id_tpoProd, cve_cat, nom_cat, cve_sat, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?)");
                    // Bind positions follow the column list of the statement above. INSERT OR
                    // REPLACE makes SQLite delete any row that conflicts on a unique key before
                    // inserting, so one statement covers both new and existing categories.
                    stm.bindLong(1, cat.id_cat);
                    stm.bindLong(2, cat.id_tpoProd);
                    stm.bindString(3, cat.cve_cat);
                    stm.bindString(4, cat.nom_cat);
                    stm.bindString(5, cat.cve_sat);
                    stm.bindLong(6, cat.id_sinc);
                    stm.bindString(7, cat.fecha_sinc);
                    stm.execute();

                    //Incrementa el contador e ID del insert
                    if (isNew) {
                        // The counter moves only after execute succeeds, so a row that fails
                        // validation or the write does not use up an id.
                        id_cat++;
                        insert++;
                    } else //Actualiza el contador del update
                        update++;
                }
            } catch (Exception ex) {
                // Rejected rows are logged as key: message only when the key was read. A failure
                // before the key cell is read is skipped if the model leaves the field null.
                if (cat.cve_cat != null) {
                    errors++;
                    sb.append(cat.cve_cat).append(": ").append(ex.getMessage()).append("\n\r");
                }
            }
        }

        // Releases the connection obtained at the start through DatabaseManager; the open and
        // close calls are paired once per import.
        DatabaseManager.getInstance().closeDatabase();
    }

    /*****************************************************************************************************/
    /* Importa clientes */
    private void importClients(HSSFSheet ws) {
        // Clients are validated and upserted row by row into tab_empv. Each accepted row is
        // written immediately, so a later rejected row does not undo earlier ones.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        HSSFRow row;

        Client cli;
        Cursor cur;
        SQLiteStatement stm;
        String fecha_sinc = FechaManager.getdate();
        boolean isNew;
        // id_empv is the next id for new clients and stays 0 until the first new row fetches it.
        // credito_otorgado_empv holds the granted credit stored before the update for the row
        // being processed, and is used to shift the available credit.
        int id_pais = 0, id_empv = 0;
        double credito_otorgado_empv = 0;

        //Obtiene el número de país seleccionado
        cur = db.rawQuery("SELECT id_pais FROM tab_config", null);
        // The country from the first tab_config row decides the RFC length rule. With no config
        // row, id_pais stays 0 and neither country rule applies, so any RFC length passes.
        if (cur.moveToFirst())
            id_pais = cur.getInt(cur.getColumnIndexOrThrow("id_pais"));
        cur.close();

        sb = new StringBuffer();

        //Recorre los renglones de los clientes
        for (int k = 1; k <= ws.getLastRowNum(); k++) {
            cli = new Client();

            try {
                // Columns 0 to 22, in order: key, name, two surnames, email, RFC, phone,
                // extension, mobile, granted credit, available credit, daily sale limit, price
                // list, comment, street, inner and outer number, colonia, delegacion, postal code,
                // state, country and status.
                row = ws.getRow(k);

                cli.cve_empv = toString(row.getCell(0));
                cli.nom_empv = toString(row.getCell(1));
                cli.apat_empv = toString(row.getCell(2));
                cli.amat_empv = toString(row.getCell(3));
                cli.email_empv = toString(row.getCell(4));
                cli.rfc_empv = toString(row.getCell(5));
                cli.tel_empv = toString(row.getCell(6));
                cli.ext_empv = toString(row.getCell(7));
                cli.cel_empv = toString(row.getCell(8));
                cli.credito_otorgado_empv = getNumber(row.getCell(9));
                // Available credit from the sheet is read but replaced before saving. New clients
                // take the granted credit, and existing clients keep the stored value.
                cli.credito_disponible_empv = getNumber(row.getCell(10));
                cli.limite_venta_dia = getNumber(row.getCell(11));
                // A blank price-list cell gives -1 from getInt and is reported by the valid-values
                // check, not the required check.
                cli.lista_precio = getInt(row.getCell(12));
                cli.coment_empv = toString(row.getCell(13));
                cli.calle_empv = toString(row.getCell(14));
                cli.num_int = toString(row.getCell(15));
                cli.num_ext = toString(row.getCell(16));
                cli.colonia_empv = toString(row.getCell(17));
                cli.delegacion_empv = toString(row.getCell(18));
                cli.cp_empv = toString(row.getCell(19));
                cli.estado_empv = toString(row.getCell(20));
                cli.pais_empv = toString(row.getCell(21));
                // The tax regime key has no column in the sheet and is saved empty for both new
                // and existing clients.
                cli.cve_regimen_empv = "";
                cli.id_sinc = getInt(row.getCell(22));
                cli.fecha_sinc = fecha_sinc;

                // Order of checks: a blank key ends the import, and the keys CLI000001 and
                // CLI000000001 are skipped with continue, so they count as neither insert, update
                // nor error. Then come the name, RFC length by country, price list 1 to 3 and
                // status 1 or 5. With id_pais equal to Constants.MEXICO an RFC of 12 or 13
                // characters passes; with Constants.PERU, 8 or 11 passes; an empty RFC always
                // passes.
                if (cli.cve_empv.equals("")) break;
                else if (cli.cve_empv.equals("CLI000001") || cli.cve_empv.equals("CLI000000001"))
                    continue; //Omite las claves reservadas
                else if (cli.nom_empv.equals("")) {
                    throw new Exception(activity.getString(R.string.el_nombre_es_necesario));
                } else if (id_pais == Constants.MEXICO && !cli.rfc_empv.equals("")
                        && (cli.rfc_empv.length() != 12 && cli.rfc_empv.length() != 13)) {
                    throw new Exception(activity.getString(R.string.el_rfc_solo_permite_caracteres));
                } else if (id_pais == Constants.PERU && !cli.rfc_empv.equals("")
                        && (cli.rfc_empv.length() != 8 && cli.rfc_empv.length() != 11)) {
                    throw new Exception(activity.getString(R.string.el_rfc_solo_permite_caracteres));
                } else if (cli.lista_precio == 0) {
                    throw new Exception(activity.getString(R.string.la_lista_de_precio_es_necesaria));
                } else if (cli.lista_precio != 1 && cli.lista_precio != 2 && cli.lista_precio != 3) {
                    throw new Exception(activity.getString(R.string.la_lista_de_precio_solo_permite_los_estatus_validos));
                } else if (cli.id_sinc == 0)
                    throw new Exception(activity.getString(R.string.el_estatus_es_necesario));
                else if (cli.id_sinc != 1 && cli.id_sinc != 5) {
                    throw new Exception(activity.getString(R.string.el_estatus_solo_permite_los_estatus_validos));
                } else {
                    //Consulta si existe el cliente
                    cur = db.rawQuery("SELECT id_empv, id_cfdi, credito_otorgado_empv, credito_disponible_empv, pass_empv FROM tab_empv WHERE cve_empv = ?", new String[]{cli.cve_empv});
                    // An existing client keeps its id, id_cfdi, password and stored available
                    // credit, none of which the sheet can change. The stored granted credit is
                    // kept aside to adjust the available credit after the write.
                    if (cur.moveToFirst()) {
                        isNew = false;

                        cli.id_empv = cur.getInt(cur.getColumnIndexOrThrow("id_empv"));
                        cli.id_cfdi = cur.getInt(cur.getColumnIndexOrThrow("id_cfdi"));
                        credito_otorgado_empv = cur.getDouble(cur.getColumnIndexOrThrow("credito_otorgado_empv"));
                        cli.credito_disponible_empv = cur.getDouble(cur.getColumnIndexOrThrow("credito_disponible_empv"));
                        cli.pass_empv = cur.getString(cur.getColumnIndexOrThrow("pass_empv"));
                    } else { //Agrega el cliente
                        // A new client starts with available credit equal to the granted credit,
                        // an id_cfdi of 0 and an empty password.
                        isNew = true;
                        cli.credito_disponible_empv = cli.credito_otorgado_empv;
                        cli.id_cfdi = 0;
                        cli.pass_empv = "";

                        // Same id scheme as categories: the first new client takes
                        // DBUtils.ObtenerMaxID, and later ones take the counter raised after each
                        // insert.
                        if (id_empv == 0) {
                            cli.id_empv = DBUtils.ObtenerMaxID(db, "tab_empv", "id_empv");
                            id_empv = cli.id_empv;
                        } else { //Usa el último ID
                            cli.id_empv = id_empv;
                        }
                    }
                    cur.close();

                    // INSERT OR REPLACE with id_empv set writes every column. The row is rebuilt
                    // from the sheet plus the values carried over from the stored client.
                    stm = db.compileStatement("INSERT OR REPLACE INTO tab_empv(id_empv, cve_empv, nom_empv, apat_empv, amat_empv, rfc_empv, id_cfdi, tel_empv, ext_empv, cel_empv, credito_otorgado_empv, credito_disponible_empv, limite_venta_dia, email_empv, pass_empv, coment_empv, lista_precio, calle_empv, num_int, num_ext, colonia_empv, delegacion_empv, cp_empv, estado_empv, pais_empv, cve_regimen_empv, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                    stm.bindLong(1, cli.id_empv);
                    stm.bindString(2, cli.cve_empv);
                    stm.bindString(3, cli.nom_empv);
                    stm.bindString(4, cli.apat_empv);
                    stm.bindString(5, cli.amat_empv);
                    stm.bindString(6, cli.rfc_empv);
                    stm.bindLong(7, cli.id_cfdi);
                    stm.bindString(8, cli.tel_empv);
                    stm.bindString(9, cli.ext_empv);
                    stm.bindString(10, cli.cel_empv);
                    stm.bindDouble(11, cli.credito_otorgado_empv);
                    stm.bindDouble(12, cli.credito_disponible_empv);
                    stm.bindDouble(13, cli.limite_venta_dia);
                    stm.bindString(14, cli.email_empv);
                    stm.bindString(15, cli.pass_empv);
                    stm.bindString(16, cli.coment_empv);
                    stm.bindLong(17, cli.lista_precio);
                    stm.bindString(18, cli.calle_empv);
                    stm.bindString(19, cli.num_int);
                    stm.bindString(20, cli.num_ext);
                    stm.bindString(21, cli.colonia_empv);
                    stm.bindString(22, cli.delegacion_empv);
                    stm.bindString(23, cli.cp_empv);
                    stm.bindString(24, cli.estado_empv);
                    stm.bindString(25, cli.pais_empv);
                    stm.bindString(26, cli.cve_regimen_empv);
                    stm.bindLong(27, cli.id_sinc);
                    stm.bindString(28, cli.fecha_sinc);
                    stm.execute();

                    if (isNew) { //Incrementa el contador e ID del insert
                        id_empv++;
                        insert++;
                    } else { //Actualiza el contador del update y fija el limite de credito
                        // When the granted credit changes, available credit moves by the
                        // difference. Stored granted 3000, new 5000 and available 1200 become 1200
                        // + (5000 - 3000) = 3200. Lowering the grant to 2000 instead gives 1200 -
                        // 1000 = 200.
                        update++;

                        //Fija correctamente el crédito
                        if (cli.credito_otorgado_empv != credito_otorgado_empv) { //Evalua si cambio el monto del crédito otorgado
                            //El crédito disponible se mueve por la diferencia del otorgado
                            db.execSQL("UPDATE tab_empv SET credito_disponible_empv = (" + cli.credito_otorgado_empv + " - " + credito_otorgado_empv + ") + credito_disponible_empv WHERE id_empv = " + cli.id_empv);
                        }
                    }
                }
            } catch (Exception ex) {
                // Errors are logged under the client key; rows whose key was never read are not
                // counted.
                if (cli.cve_empv != null) {
                    errors++;
                    sb.append(cli.cve_empv).append(": ").append(ex.getMessage()).append("\n\r");
                }
            }
        }

        DatabaseManager.getInstance().closeDatabase();
    }

    /*****************************************************************************************************/
    /* Importa impuestos */
    private void importImpuestos(HSSFSheet ws) {
        // The App instance supplies setFormatNumber, which is applied to the percentage before its
        // upper bound is checked.
        App app = ((App) activity.getActivity().getApplication());
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        HSSFRow row;

        Impuesto impuesto;
        Cursor cur;
        SQLiteStatement stm;
        String fecha_sinc = FechaManager.getdate();
        boolean isNew;
        // Next id for new taxes, handled like the category counter: fetched from
        // DBUtils.ObtenerMaxID on the first new row and raised after each insert.
        int id_iva = 0;

        sb = new StringBuffer();
        for (int k = 1; k <= ws.getLastRowNum(); k++) {
            impuesto = new Impuesto();

            try {
                row = ws.getRow(k); //Obtiene la fila del excel

                // Columns are 0 key, 1 name, 2 tax type, 3 percentage and 4 status.
                impuesto.cve_iva = toString(row.getCell(0));
                impuesto.nom_iva = toString(row.getCell(1));
                impuesto.id_tpoImpuesto = getInt(row.getCell(2));
                impuesto.porcentaje_iva = getNumber(row.getCell(3));
                impuesto.id_sinc = getInt(row.getCell(4));
                impuesto.fecha_sinc = fecha_sinc;

                // A blank key ends the import. The key needs at least three characters and the
                // name is required. Type 0 is reported as missing and types above 3 as invalid. A
                // negative percentage is rejected before formatting.
                if (impuesto.cve_iva.equals("")) break;
                else if (impuesto.cve_iva.trim().length() < 3) {
                    throw new Exception(activity.getString(R.string.la_longitud_para_la_clave_debe_contener_minimo_tres_caracteres));
                } else if (impuesto.nom_iva.equals("")) {
                    throw new Exception(activity.getString(R.string.el_nombre_es_necesario));
                } else if (impuesto.id_tpoImpuesto == 0) {
                    throw new Exception(activity.getString(R.string.el_tipo_de_impuesto_es_necesario));
                } else if (impuesto.id_tpoImpuesto > 3) {
                    throw new Exception(activity.getString(R.string.el_tipo_de_impuesto_no_es_valido));
                } else if (impuesto.porcentaje_iva < 0) {
                    throw new Exception(activity.getString(R.string.ingrese_el_porcentaje));
                }

                // The percentage is reformatted by app.setFormatNumber before the limit check, so
                // the check and the stored value both use the formatted number.
                impuesto.porcentaje_iva = app.setFormatNumber(impuesto.porcentaje_iva);

                // Percentages above 100 are rejected, and the status must be 1 or 5 as in the
                // other catalogs.
                if (impuesto.porcentaje_iva > 100) {
                    throw new Exception(activity.getString(R.string.el_porcentaje_no_puede_ser_mayor_o_igual_a_100));
                } else if (impuesto.id_sinc == 0)
                    throw new Exception(activity.getString(R.string.el_estatus_es_necesario));
                else if (impuesto.id_sinc != 1 && impuesto.id_sinc != 5) {
                    throw new Exception(activity.getString(R.string.el_estatus_solo_permite_los_estatus_validos));
                } else {
                    //Verifica si existe el impuesto
                    cur = db.rawQuery("SELECT id_iva FROM tab_ivas WHERE cve_iva = ?", new String[]{impuesto.cve_iva});

                    //Obtiene el ID si existe el impuesto
                    if (cur.moveToFirst()) {
                        // An existing tax key reuses its id, so the upsert overwrites that row.
                        impuesto.id_iva = cur.getInt(0);
                        isNew = false;
                    } else { //Genera un nuevo ID
                        isNew = true;

                        //Si el id_iva se encuentra en cero, lo genera de lo contrario usa el último generado
                        if (id_iva == 0) {
                            impuesto.id_iva = DBUtils.ObtenerMaxID(db, "tab_ivas", "id_iva");

                            //Obtiene el ultimo ID generado
                            id_iva = impuesto.id_iva;
                        } else { //Usa el ultimo ID generado
                            impuesto.id_iva = id_iva;
                        }
                    }
                    cur.close();

                    //Guarda el impuesto también puede actualizar un registro existente
                    stm = db.compileStatement("INSERT OR REPLACE INTO tab_ivas(id_iva, cve_iva, nom_iva, porcentaje_iva, id_tpoImpuesto, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?)");
                    // id_tpoImpuesto is stored with the tax. The product import later accepts IVA
                    // keys only of type 1, IEPS of type 2 and ISR of type 3, so the type chosen
                    // here decides which product column may use this key.
                    stm.bindLong(1, impuesto.id_iva);
                    stm.bindString(2, impuesto.cve_iva);
                    stm.bindString(3, impuesto.nom_iva);
                    stm.bindDouble(4, impuesto.porcentaje_iva);
                    stm.bindLong(5, impuesto.id_tpoImpuesto);
                    stm.bindLong(6, impuesto.id_sinc);
                    stm.bindString(7, impuesto.fecha_sinc);
                    stm.execute();

                    //Incrementa el contador e ID del insert
                    if (isNew) {
                        // Counters move only after execute, so a failed write neither counts nor
                        // uses up an id.
                        insert++;
                        id_iva++;
                    } else { //Actualiza el contador del update
                        update++;
                    }
                }
            } catch (Exception ex) {
                if (impuesto.cve_iva != null) {
                    errors++;
                    sb.append(impuesto.cve_iva).append(": ").append(ex.getMessage()).append("\n\r");
                }
            }
        }

        DatabaseManager.getInstance().closeDatabase();
    }

    /*****************************************************************************************************/
    /* Importa mods */
    private void importModificadores(HSSFSheet ws) {
        // Modifiers are upserted into tab_modificadores. Each new modifier also gets an opening
        // inventory movement and a row in the current physical count; existing modifiers are only
        // rewritten.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Starting ids for inventory movements, physical count rows and modifiers are read once
        // before the loop and raised by one after each new modifier. A run with three new
        // modifiers therefore uses three consecutive values of each.
        int id_inv = DBUtils.ObtenerMaxID(db, "tab_inventarios_mod", "id_inv");
        int id_inv_fis = DBUtils.ObtenerMaxID(db, "tab_inventarios_fisico_mod", "id_inv");
        int id_mod = DBUtils.ObtenerMaxID(db, "tab_modificadores", "id_mod");
        String fecha = FechaManager.getdate();
        // Default folio from BeanVenta.getFolioPed(1). It is replaced below by the highest numeric
        // folio already in tab_inventarios_fisico_mod, so new modifiers join the latest physical
        // count.
        String folio_fisico = BeanVenta.getFolioPed(1);
        HSSFRow row;

        Mod mod;
        Cursor cur;
        SQLiteStatement stm;
        App app = (App) activity.getActivity().getApplication();
        int id_lic, id_sucursal;
        boolean isNew, band_inventario;

        //Consulta el último folio registrado
        cur = db.rawQuery("SELECT IFNULL(MAX(CAST(folio_fisico AS INT)), 1) AS folio FROM tab_inventarios_fisico_mod", null);
        // The query casts folio text to an integer and returns 1 when the table is empty, so an
        // empty table and the default give the same folio.
        if (cur.moveToFirst())
            folio_fisico = BeanVenta.getFolioPed(cur.getInt(cur.getColumnIndexOrThrow("folio")));
        cur.close();

        cur = db.rawQuery("SELECT id_lic, id_sucursal FROM tab_config", null);
        // License and branch come from the first tab_config row and default to 0 when there is
        // none; both are copied into the inventory rows.
        if (cur.moveToFirst()) {
            id_lic = cur.getInt(0);
            id_sucursal = cur.getInt(1);
        } else id_lic = id_sucursal = 0;
        cur.close();

        //Consulta si le aplica los inventarios de modificadores
        sb = new StringBuffer();
        cur = db.rawQuery("SELECT vender_con_inventario FROM tab_config", null);
        // Inventory fields are validated only when the first config row has vender_con_inventario
        // equal to s in either case. An empty config also turns the flag off.
        band_inventario = cur.moveToFirst() && cur.getString(0).equalsIgnoreCase("s");
        cur.close();

        //Recorre los renglones de los modificadores
        for (int k = 1; k <= ws.getLastRowNum(); k++) {
            mod = new Mod();

            try {
                row = ws.getRow(k); //Obtiene la fila del excel

                // Columns: 0 key, 1 name, 2 unit, 3 portion size, 4 maximum, 5 minimum, 6 notes,
                // 7, 9 and 11 the IVA, IEPS and ISR keys, 13 unit price, 14 sale price, 15 price
                // type and 16 status. Columns 8, 10 and 12 are not read.
                mod.cve_mod = toString(row.getCell(0));
                mod.nom_mod = toString(row.getCell(1));
                mod.id_unidad = getInt(row.getCell(2));
                mod.cant_porcion = getNumber(row.getCell(3));
                mod.maximos = getNumber(row.getCell(4));
                mod.minimos = getNumber(row.getCell(5));
                mod.observaciones_mod = toString(row.getCell(6));

                mod.cve_iva = toString(row.getCell(7));
                mod.cve_ieps = toString(row.getCell(9));
                mod.cve_isr = toString(row.getCell(11));

                mod.precio_unit = getNumber(row.getCell(13));
                mod.precio_venta = getNumber(row.getCell(14));
                mod.band_precio_con_iva = toString(row.getCell(15)); //Tipo de precio (con iva/sin iva)

                mod.id_sinc = getInt(row.getCell(16));
                mod.fecha_sinc = fecha;

                // A blank key ends the import. The key then needs three characters, the name is
                // required and the unit must be 1 to 5. A blank unit cell gives -1 and is reported
                // as a unit that does not exist.
                if (mod.cve_mod.equals("")) break;
                else if (mod.cve_mod.trim().length() < 3) {
                    throw new Exception(activity.getString(R.string.la_longitud_para_la_clave_debe_contener_minimo_tres_caracteres));
                } else if (mod.nom_mod.equals("")) {
                    throw new Exception(activity.getString(R.string.el_nombre_es_necesario));
                } else if (mod.id_unidad == 0) {
                    throw new Exception(activity.getString(R.string.la_unidad_de_medida_es_necesaria));
                } else if (mod.id_unidad < 1 || mod.id_unidad > 5) { //Unidades 1 a 5 de tab_unidadMedida
                    throw new Exception(activity.getString(R.string.la_unidad_de_medida_no_existe));
                } else {

                    //Evalua solo si se van a agregar productos con inventarios
                    if (band_inventario) {
                        // With inventory on, a portion size is required and the maximum may not be
                        // below the minimum; for example, maximum 10 with minimum 20 is rejected.
                        if (mod.cant_porcion == 0) {
                            throw new Exception(activity.getString(R.string.la_cantidad_de_porcion_es_necesaria));
                        }
                        if (mod.maximos < mod.minimos) {
                            throw new Exception(activity.getString(R.string.el_minimo_no_puede_ser_mayor_que_el_maximo));
                        }
                    } else { //Fija en cero los inventarios
                        // With inventory off, portion, maximum and minimum are set to zero
                        // whatever the sheet holds.
                        mod.cant_porcion = 0;
                        mod.maximos = 0;
                        mod.minimos = 0;
                    }

                    // Prices are processed when either price is positive or a price type is given.
                    // With neither, the modifier is saved with no taxes and zero prices.
                    if ((mod.precio_unit > 0 || mod.precio_venta > 0) || !mod.band_precio_con_iva.equals("")) {
                        // Tax ids and the IVA rate start at zero, so a blank tax key leaves no tax
                        // and a rate of 0.
                        mod.id_iva = mod.id_ieps = mod.id_isr = 0;
                        mod.porcentaje_iva = 0;

                        if (!mod.cve_iva.equals("")) {
                            //Consulta si existe el iva
                            cur = db.rawQuery("SELECT id_iva, porcentaje_iva FROM tab_ivas WHERE cve_iva = ?", new String[]{mod.cve_iva});
                            // The IVA rate is kept to derive one price from the other; an unknown
                            // IVA key rejects the row.
                            if (cur.moveToFirst()) {
                                mod.id_iva = cur.getInt(0);
                                mod.porcentaje_iva = cur.getDouble(1);

                                cur.close();
                            } else {
                                cur.close();
                                throw new Exception(activity.getString(R.string.la_clave_del_impuesto_no_existe)); //IVA incorrecto
                            }
                        }

                        if (!mod.cve_ieps.equals("")) {
                            //Consulta si existe el IEPS
                            cur = db.rawQuery("SELECT id_iva FROM tab_ivas WHERE cve_iva = ?", new String[]{mod.cve_ieps});
                            if (cur.moveToFirst()) {
                                mod.id_ieps = cur.getInt(0);
                                cur.close();
                            } else {
                                cur.close();
                                throw new Exception(activity.getString(R.string.la_clave_del_ieps_no_existe)); //IEPS incorrecto
                            }
                        }

                        if (!mod.cve_isr.equals("")) {
                            //Consulta si existe el ISR
                            cur = db.rawQuery("SELECT id_iva FROM tab_ivas WHERE cve_iva = ?", new String[]{mod.cve_isr});
                            if (cur.moveToFirst()) {
                                mod.id_isr = cur.getInt(0);
                                cur.close();
                            } else {
                                cur.close();
                                throw new Exception(activity.getString(R.string.la_clave_del_isr_no_existe)); //ISR incorrecto
                            }
                        }

                        // The price type must be s or n in either case. A blank type when prices
                        // were given rejects the row with the combined message in the else branch.
                        if (!mod.band_precio_con_iva.equals("")) {
                            if (!mod.band_precio_con_iva.equalsIgnoreCase("s") && !mod.band_precio_con_iva.equalsIgnoreCase("n")) //Tipo de precios incorrecto
                                throw new Exception(activity.getString(R.string.el_tipo_de_precio_solo_permite_las_descripciones));
                            else {
                                // Type n needs a unit price and type s needs a sale price; the
                                // other price is then computed from the one given.
                                if (mod.band_precio_con_iva.equalsIgnoreCase("n")) {
                                    if (mod.precio_unit == 0)
                                        throw new Exception(activity.getString(R.string.el_precio_unitario_es_necesario));
                                } else if (mod.precio_venta == 0) {
                                    throw new Exception(activity.getString(R.string.el_precio_de_venta_es_necesario));
                                }

                                if (mod.band_precio_con_iva.equalsIgnoreCase("n")) {
                                    // Price without IVA: sale price = unit price plus unit price
                                    // times the rate, so 50 with a rate of 0.16 gives 58. The
                                    // result is formatted with app.df5 and its commas removed so
                                    // that Double.parseDouble accepts it.
                                    mod.precio_venta = Double.parseDouble(app.df5.format(mod.precio_unit + ( mod.precio_unit * mod.porcentaje_iva )).replace(",", ""));
                                } else {
                                    String iva = String.valueOf(mod.porcentaje_iva);
                                    // The divisor is built as text. A rate printed as 0.16 gives
                                    // ivaStr 16 and the divisor 1.16, and 0.0 gives 1.0. A sale
                                    // price of 58 then yields a unit price of 58 / 1.16 = 50.
                                    String ivaStr = iva.startsWith("0.") ? iva.substring(iva.indexOf(".")+1) : iva.replace(".", "").replace(",", "");

                                    mod.precio_unit = Double.parseDouble(app.df5.format( mod.precio_venta / Double.parseDouble("1."+ivaStr)).replace(",", ""));
                                }
                            }
                        } else
                            throw new Exception(activity.getString(R.string.el_tipo_de_precio_es_necesario_y_solo_permite_las_descripciones));

                    } else {
                        //Sin precios ni tipo de precio asigna los precios y los impuestos en cero
                        mod.id_iva = mod.id_ieps = mod.id_isr = 0;
                        mod.precio_unit = mod.precio_venta = 0;
                    }


                    // Status is checked last, so price and tax errors are reported first; it must
                    // be 1 or 5.
                    if (mod.id_sinc == 0)
                        throw new Exception(activity.getString(R.string.el_estatus_es_necesario));
                    else if (mod.id_sinc != 1 && mod.id_sinc != 5) {
                        throw new Exception(activity.getString(R.string.el_estatus_solo_permite_los_estatus_validos));
                    } else {
                        //Consulta la clave del modificador
                        cur = db.rawQuery("SELECT id_mod, imagen_mod FROM tab_modificadores WHERE cve_mod = ?", new String[]{mod.cve_mod});
                        // An existing modifier keeps its id and stored image, which the sheet does
                        // not carry.
                        if (cur.moveToFirst()) {
                            isNew = false;

                            mod.id_mod = cur.getInt(0);
                            mod.imagen_mod = cur.getString(1);
                        } else {
                            // A new modifier takes the counter read before the loop and starts
                            // with no image.
                            isNew = true;

                            //Obtiene el ultimo ID generado
                            mod.id_mod = id_mod;
                            mod.imagen_mod = "";
                        }
                        cur.close();

                        // Only precio_unit is stored for the modifier, together with
                        // band_precio_con_iva and the tax ids; the table has no column for the
                        // sale price used during validation.
                        stm = db.compileStatement("INSERT OR REPLACE INTO tab_modificadores(id_mod, cve_mod, nom_mod, imagen_mod, precio_unit, band_precio_con_iva, id_iva, id_ieps, id_isr, id_unidad, cant_porcion, maximos, minimos, observaciones_mod, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                        stm.bindLong(1, mod.id_mod);
                        stm.bindString(2, mod.cve_mod);
                        stm.bindString(3, mod.nom_mod);
                        stm.bindString(4, mod.imagen_mod);
                        stm.bindDouble(5, mod.precio_unit);
                        stm.bindString(6, mod.band_precio_con_iva);
                        stm.bindLong(7, mod.id_iva);
                        stm.bindLong(8, mod.id_ieps);
                        stm.bindLong(9, mod.id_isr);
                        stm.bindLong(10, mod.id_unidad);
                        stm.bindDouble(11, mod.cant_porcion);
                        stm.bindDouble(12, mod.maximos);
                        stm.bindDouble(13, mod.minimos);
                        stm.bindString(14, mod.observaciones_mod);
                        stm.bindLong(15, mod.id_sinc);
                        stm.bindString(16, mod.fecha_sinc);
                        stm.execute();

                        //Incrementa el contador e ID del insert
                        if (isNew) {
                            // Counters advance only for new modifiers. The two inserts that follow
                            // give the new modifier an opening movement and a physical count row.
                            insert++;
                            id_mod++;

                            //Por cada modificador genera un inventario de entrada con cantidad cero y un inventario físico
                            stm = db.compileStatement("INSERT OR REPLACE INTO tab_inventarios_mod(id_inv, id_lic, id_sucursal, folio_ped, id_usu, id_mod, id_tpoMov, id_prov, fecha_inv, saldo_anterior, cantidad_inv, saldo_actual, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                            // Opening movement: zero previous, moved and current balance, movement
                            // type 6, no provider and no order folio, recorded for the logged-in
                            // user from app.beanUser.
                            stm.bindLong(1, id_inv);
                            stm.bindLong(2, id_lic);
                            stm.bindLong(3, id_sucursal);
                            stm.bindString(4, "");
                            stm.bindLong(5, app.beanUser.id_usu);
                            stm.bindLong(6, mod.id_mod);
                            stm.bindLong(7, 6); //Tipo de movimiento
                            stm.bindLong(8, 0);
                            stm.bindString(9, mod.fecha_sinc);
                            stm.bindDouble(10, 0);
                            stm.bindDouble(11, 0);
                            stm.bindDouble(12, 0);
                            stm.bindLong(13, 1);
                            stm.bindString(14, mod.fecha_sinc);
                            stm.execute();

                            //Incremente en uno la referencia id_inv
                            id_inv++;

                            //Genera el inventario fisico por cada modificador nuevo registrado
                            stm = db.compileStatement("INSERT INTO tab_inventarios_fisico_mod(id_inv, id_lic, id_sucursal, id_usu, folio_fisico, id_mod, inv_actual, saldo_actual, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?)");
                            // The physical count row joins the folio found before the loop, with
                            // zero counted and current stock, so later physical imports for this
                            // folio can update it.
                            stm.bindLong(1, id_inv_fis);
                            stm.bindLong(2, id_lic);
                            stm.bindLong(3, id_sucursal);
                            stm.bindLong(4, app.beanUser.id_usu);
                            stm.bindString(5, folio_fisico);
                            stm.bindLong(6, mod.id_mod);
                            stm.bindDouble(7, 0); //Inventario actual en cero
                            stm.bindDouble(8, 0); //Saldo actual en cero
                            stm.bindLong(9, 1); //Estatus de movimiento
                            stm.bindString(10, fecha);
                            stm.execute();
                            id_inv_fis++;
                        } else { //Actualiza el contador del update
                            update++;
                        }
                    }
                }
            } catch (Exception ex) {
                // Only rows whose key was read are counted as errors.
                if (mod.cve_mod != null) {
                    errors++;
                    sb.append(mod.cve_mod).append(": ").append(ex.getMessage()).append("\n\r");
                }
            }
        }

        DatabaseManager.getInstance().closeDatabase();
    }

    /*****************************************************************************************************/
    /* Importa modificadores por proveedor */
    private void importModificadoresProv(HSSFSheet ws) {
        // Links modifiers to providers in tab_modificadoresXProv. New pairs are inserted, existing
        // ones get their status updated, and finally every link whose status is 5 is deleted.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        HSSFRow row;

        Cursor cur;
        String fecha_sinc, cve_mod, cve_prov;
        int id_modXProv, id_mod, id_prov, id_sinc;

        //Obtiene el último registro de modificadoresXProveedores
        sb = new StringBuffer();
        // The next link id is the current maximum plus one, or 1 for an empty table.
        cur = db.rawQuery("SELECT IFNULL(MAX(id_modXProv), 0) + 1 FROM tab_modificadoresXProv", null);
        if (cur.moveToFirst())
            id_modXProv = cur.getInt(0);
        else
            id_modXProv = 1;
        cur.close();

        //Recorre los renglones de los modificadores
        for (int k = 1; k <= ws.getLastRowNum(); k++) {
            // Reset per row so the error line carries this row's key, or an empty key if reading
            // failed. Here errors are counted for every failing row.
            cve_mod = "";

            try {
                row = ws.getRow(k); //Obtiene la fila del excel
                // Columns are 0 modifier key, 2 provider key and 4 status; columns 1 and 3 are not
                // read.
                cve_mod = toString(row.getCell(0));
                cve_prov = toString(row.getCell(2));
                id_sinc = getInt(row.getCell(4));

                // A blank modifier key ends the import. The provider key is required and the
                // status must be 1 or 5.
                if (cve_mod.equals("")) break;
                else if (cve_prov.equals("")) throw new Exception(activity.getString(R.string.la_clave_del_proveedor_es_necesario));
                else if (id_sinc == 0)
                    throw new Exception(activity.getString(R.string.el_estatus_es_necesario));
                else if (id_sinc != 1 && id_sinc != 5) {
                    throw new Exception(activity.getString(R.string.el_estatus_solo_permite_los_estatus_validos));
                } else {
                    //Consulta si existe el modificador
                    cur = db.rawQuery("SELECT id_mod FROM tab_modificadores WHERE cve_mod = ? ", new String[]{cve_mod});

                    // Both keys must exist; an unknown modifier or provider rejects the row before
                    // anything is written.
                    if (cur.moveToFirst()) { //Obtiene el ID
                        id_mod = cur.getInt(0);
                        cur.close();

                        //Consulta si existe el proveedor
                        cur = db.rawQuery("SELECT id_prov FROM tab_proveedores WHERE cve_prov = ? ", new String[]{cve_prov});
                        if (cur.moveToFirst()) {
                            id_prov = cur.getInt(0);
                            cur.close();

                            //Prepara la consulta de inserción
                            cur = db.rawQuery(String.format("SELECT id_modXProv FROM tab_modificadoresXProv WHERE id_mod = %d AND id_prov = %d", id_mod, id_prov), null);
                            // An existing pair only has its status replaced; its other columns
                            // stay as stored.
                            if (cur.moveToFirst()) { //Actualiza el registro
                                db.execSQL(String.format("UPDATE tab_modificadoresXProv SET id_sinc = %d WHERE id_mod = %d AND id_prov = %d ", id_sinc, id_mod, id_prov));
                                update++;
                            } else {
                                // A new pair takes the next link id and the current time from
                                // FechaManager as its sync date.
                                fecha_sinc = FechaManager.getdate();

                                //Guarda el modificador del proveedor
                                db.execSQL(String.format("INSERT INTO tab_modificadoresXProv(id_modXProv, id_mod, id_prov, id_sinc, fecha_sinc) VALUES(%d, %d, %d, %d, '%s')",
                                        id_modXProv, id_mod, id_prov, id_sinc, fecha_sinc));
                                insert++;
                                id_modXProv++;
                            }
                            cur.close();
                        } else {
                            cur.close();
                            throw new Exception(activity.getString(R.string.la_clave_del_proveedor_no_existe));
                        }
                    } else {
                        cur.close();
                        throw new Exception(activity.getString(R.string.la_clave_del_modificador_no_existe));
                    }
                }
            } catch (Exception ex) {
                errors++;
                sb.append(cve_mod).append(": ").append(ex.getMessage()).append("\n\r");
            }
        }
        // Runs after the loop. A pair given status 5 in the sheet is first updated to 5 and then
        // removed here, along with any other link already at 5.
        db.execSQL("DELETE FROM tab_modificadoresXProv WHERE id_sinc = 5");

        DatabaseManager.getInstance().closeDatabase();
    }

    /*****************************************************************************************************/
    /* Importa productos */
    private void importProductos(HSSFSheet ws) {
        // Products are validated, priced and upserted into tab_productos. New products also
        // receive an opening inventory movement and a physical count row, in the same way as new
        // modifiers.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        App app = (App) activity.getActivity().getApplication();
        String fecha = FechaManager.getdate();
        // Starting ids for movements, physical count rows and products are read once before the
        // loop and raised after each new product.
        int id_inv = DBUtils.ObtenerMaxID(db, "tab_inventarios_prod", "id_inv");
        int id_inv_fis = DBUtils.ObtenerMaxID(db, "tab_inventarios_fisico_prod", "id_inv");
        int id_prod = DBUtils.ObtenerMaxID(db, "tab_productos", "id_prod");
        String folio_fisico = BeanVenta.getFolioPed(1);
        HSSFRow row;

        Prod prod;
        Cursor cur;
        SQLiteStatement stm;
        int id_lic, id_sucursal;
        boolean isNew;

        //Consulta el último folio registrado
        cur = db.rawQuery("SELECT IFNULL(MAX(CAST(folio_fisico AS INT)), 1) AS folio FROM tab_inventarios_fisico_prod", null);
        // Uses the highest numeric folio in tab_inventarios_fisico_prod, or 1 when the table is
        // empty, so new products join the latest physical count.
        if (cur.moveToFirst())
            folio_fisico = BeanVenta.getFolioPed(cur.getInt(cur.getColumnIndexOrThrow("folio")));
        cur.close();

        cur = db.rawQuery("SELECT id_lic, id_sucursal FROM tab_config", null);
        if (cur.moveToFirst()) {
            id_lic = cur.getInt(0);
            id_sucursal = cur.getInt(1);
        } else id_lic = id_sucursal = 0;
        cur.close();

        sb = new StringBuffer();
        for (int k = 1; k <= ws.getLastRowNum(); k++) {
            prod = new Prod();

            try {
                row = ws.getRow(k); //Obtiene la fila del excel

                // A numeric key cell reads with a trailing .0, so 1001 typed as a number becomes
                // 1001.0 and is trimmed back to 1001 to match keys stored as text.
                prod.cve_prod = toString(row.getCell(0)).replace(".0", "");
                prod.nom_prod = toString(row.getCell(1));
                prod.cod_barras_prod = toString(row.getCell(2));
                // Column 3 holds the category key. Columns 4, 6, 8 and 10 are not read, and the
                // IVA, IEPS and ISR keys sit in columns 5, 7 and 9.
                prod.cve_cat = toString(row.getCell(3)); //Categoría

                prod.cve_iva = toString(row.getCell(5));
                prod.cve_ieps = toString(row.getCell(7));
                prod.cve_isr = toString(row.getCell(9));

                prod.precio_costo = getNumber(row.getCell(11));

                // Columns 12 to 17 hold three pairs of unit and sale price, one pair per price
                // list; column 11 is the cost.
                prod.precio_unit1 = getNumber(row.getCell(12));
                prod.precio_venta1 = getNumber(row.getCell(13));
                prod.precio_unit2 = getNumber(row.getCell(14));
                prod.precio_venta2 = getNumber(row.getCell(15));
                prod.precio_unit3 = getNumber(row.getCell(16));
                prod.precio_venta3 = getNumber(row.getCell(17));
                // The price type is lowercased before storing, so S and s are saved the same way.
                prod.band_precio_con_iva = toString(row.getCell(18)).toLowerCase(); //Tipo de precio (con iva/sin iva)

                prod.id_unidad = getInt(row.getCell(19));
                prod.maximos = getNumber(row.getCell(20));
                prod.minimos = getNumber(row.getCell(21));

                // These counts are truncated to int, so 12.7 becomes 12, and a blank cell gives 0.
                prod.piezas_x_caja = (int) getNumber(row.getCell(22));
                prod.num_modificadores = (int) getNumber(row.getCell(23));
                prod.dias_vigencia = (int) getNumber(row.getCell(24));

                prod.observaciones_prod = toString(row.getCell(25));
                // Columns 25 to 29 are notes, sale-comment flag, comment concept, manual-price
                // flag and status.
                prod.band_comentario_venta = toString(row.getCell(26));
                prod.concepto_comentario = toString(row.getCell(27));
                prod.band_precio_manual = toString(row.getCell(28));

                prod.id_sinc = getInt(row.getCell(29));
                prod.fecha_sinc = fecha;

                // A blank key ends the import. The category key is required and the unit must be 1
                // to 5; a blank unit cell is reported as a unit that does not exist.
                if (prod.cve_prod.equals("")) break;
                else if (prod.cve_cat.equals(""))
                    throw new Exception(activity.getString(R.string.la_clave_de_la_categoria_es_necesaria));
                else if (prod.id_unidad == 0)
                    throw new Exception(activity.getString(R.string.la_unidad_de_medida_es_necesaria));
                else if (prod.id_unidad < 1 || prod.id_unidad > 5) { //Unidades 1 a 5 de tab_unidadMedida
                    throw new Exception(activity.getString(R.string.la_unidad_de_medida_no_existe));
                } else {
                    //El tipo de precio es necesario
                    if (!prod.band_precio_con_iva.equals("")) {
                        //Valida el tipo de precio
                        if (!prod.band_precio_con_iva.equalsIgnoreCase("s") && !prod.band_precio_con_iva.equalsIgnoreCase("n"))
                            throw new Exception(activity.getString(R.string.el_tipo_de_precio_solo_permite_las_descripciones));
                        // Valida la bandera del precio manual
                        else if (!prod.band_precio_manual.equalsIgnoreCase("s") && !prod.band_precio_manual.equalsIgnoreCase("n"))
                            throw new Exception(activity.getString(R.string.el_precio_manual_solo_permite_las_descripciones));
                        else if (prod.band_precio_con_iva.equalsIgnoreCase("s") && prod.cve_iva.equals("")) {
                            // With the s price type the sale prices include IVA, so an IVA key is
                            // needed to work back to the unit prices.
                            throw new Exception(activity.getString(R.string.si_selecciona_el_precio_con_iva_debe_agregar_la_clave_del_iva));
                        } else {
                            //Si no es un precio manual valida que exista por lo menos un precio
                            if (prod.band_precio_manual.equalsIgnoreCase("n")) {
                                // For a non-manual price, at least one of the three prices must be
                                // non-zero in the column the type treats as input: sale prices for
                                // s, unit prices for n. A manual-price product needs no price at
                                // all.
                                if (prod.band_precio_con_iva.equalsIgnoreCase("s") && prod.precio_venta1 == 0 && ( prod.precio_venta2 == 0 && prod.precio_venta3 == 0 )) {
                                    throw new Exception(activity.getString(R.string.ingrese_por_lo_menos_un_precio_de_venta));
                                } else if (prod.band_precio_con_iva.equalsIgnoreCase("n") && prod.precio_unit1 == 0 && ( prod.precio_unit2 == 0 && prod.precio_unit3 == 0 )) {
                                    throw new Exception(activity.getString(R.string.ingrese_por_lo_menos_un_precio_de_venta));
                                }
                            }

                            // Remaining checks: the maximum may not be below the minimum, the
                            // sale-comment flag must be s or n, a concept is required when that
                            // flag is s, and the status must be 1 or 5.
                            if (prod.maximos < prod.minimos)
                                throw new Exception(activity.getString(R.string.el_minimo_no_puede_ser_mayor_que_el_maximo));
                            else if (!prod.band_comentario_venta.equalsIgnoreCase("s") && !prod.band_comentario_venta.equalsIgnoreCase("n")) {
                                throw new Exception(activity.getString(R.string.el_comentario_extra_en_venta_solo_permite_las_descripciones));
                            } else if (prod.band_comentario_venta.equalsIgnoreCase("s") && prod.concepto_comentario.trim().equals(""))
                                throw new Exception(activity.getString(R.string.ingrese_un_concept_de_comentario));
                            else if (prod.id_sinc == 0)
                                throw new Exception(activity.getString(R.string.el_estatus_es_necesario));
                            else if (prod.id_sinc != 1 && prod.id_sinc != 5) {
                                throw new Exception(activity.getString(R.string.el_estatus_solo_permite_los_estatus_validos));
                            } else {
                                //Busca cualquier clave de la categoría
                                cur = db.rawQuery("SELECT id_cat FROM tab_categorias WHERE cve_cat = ?", new String[]{prod.cve_cat});

                                // The category must already exist in tab_categorias, so categories
                                // have to be imported before the products that use them. An
                                // unknown key is rejected in the matching else branch.
                                if (cur.moveToFirst()) { //Obtiene el ID de la categoria
                                    prod.id_cat = cur.getInt(0);
                                    cur.close();

                                    //Obtiene el ID del impuesto del producto
                                    prod.id_iva = prod.id_ieps = prod.id_isr = 0;

                                    // Tax keys are matched by type: IVA only among id_tpoImpuesto
                                    // 1, IEPS among 2 and ISR among 3. A valid key of the wrong
                                    // type is therefore reported as missing.
                                    if (!prod.cve_iva.equals("")) {
                                        //Consulta si existe el iva
                                        cur = db.rawQuery("SELECT id_iva, porcentaje_iva FROM tab_ivas WHERE cve_iva = ? AND id_tpoImpuesto = 1", new String[]{prod.cve_iva});
                                        if (cur.moveToFirst()) {
                                            // porcentaje_iva is read only here, from the IVA row,
                                            // and drives the price derivation below.
                                            prod.id_iva = cur.getInt(0);
                                            prod.porcentaje_iva = cur.getDouble(1);
                                            cur.close();
                                        } else {
                                            cur.close();
                                            throw new Exception(activity.getString(R.string.la_clave_del_impuesto_no_existe)); //IVA incorrecto
                                        }
                                    }

                                    if (!prod.cve_ieps.equals("")) {
                                        //Consulta si existe el IEPS
                                        cur = db.rawQuery("SELECT id_iva FROM tab_ivas WHERE cve_iva = ? AND id_tpoImpuesto = 2", new String[]{prod.cve_ieps});
                                        if (cur.moveToFirst()) {
                                            prod.id_ieps = cur.getInt(0);
                                            cur.close();
                                        } else {
                                            cur.close();
                                            throw new Exception(activity.getString(R.string.la_clave_del_ieps_no_existe)); //IEPS incorrecto
                                        }
                                    }

                                    if (!prod.cve_isr.equals("")) {
                                        //Consulta si existe el ISR
                                        cur = db.rawQuery("SELECT id_iva FROM tab_ivas WHERE cve_iva = ? AND id_tpoImpuesto = 3", new String[]{prod.cve_isr});
                                        if (cur.moveToFirst()) {
                                            prod.id_isr = cur.getInt(0);
                                            cur.close();
                                        } else {
                                            cur.close();
                                            throw new Exception(activity.getString(R.string.la_clave_del_isr_no_existe)); //ISR incorrecto
                                        }
                                    }

                                    //Si no es un precio manual guarda el precio normal
                                    if (prod.band_precio_manual.equalsIgnoreCase("n")) {
                                        // For type n, each sale price is its unit price plus the
                                        // IVA share, so 100, 80 and 0 with a rate of 0.16 give
                                        // 116, 92.8 and 0. Type s works backwards, dividing each
                                        // sale price by 1 plus the rate. Either way, for
                                        // non-manual prices the cost must then be below the first
                                        // unit price, so a cost of 100 with a unit price of 100 is
                                        // rejected.
                                        if (prod.band_precio_con_iva.equalsIgnoreCase("n")) {
                                            // Calcula los precios de venta a partir de los precios sin iva
                                            prod.precio_venta1 = Double.parseDouble(app.df5.format(prod.precio_unit1 + ( prod.precio_unit1 * prod.porcentaje_iva )).replace(",", ""));
                                            prod.precio_venta2 = Double.parseDouble(app.df5.format(prod.precio_unit2 + ( prod.precio_unit2 * prod.porcentaje_iva )).replace(",", ""));
                                            prod.precio_venta3 = Double.parseDouble(app.df5.format(prod.precio_unit3 + ( prod.precio_unit3 * prod.porcentaje_iva )).replace(",", ""));
                                        } else {
                                            // Calcula los precios unitarios a partir de los precios con iva
                                            String iva = String.valueOf(prod.porcentaje_iva);
                                            // The rate text becomes the decimals of the divisor:
                                            // 0.16 gives 16 and the divisor 1.16, so a sale price
                                            // of 116 yields 100.
                                            String ivaStr = iva.startsWith("0.") ? iva.substring(iva.indexOf(".")+1) : iva.replace(".", "").replace(",", "");

                                            prod.precio_unit1 = Double.parseDouble(app.df5.format(prod.precio_venta1 / Double.parseDouble("1."+ivaStr)).replace(",", ""));
                                            prod.precio_unit2 = Double.parseDouble(app.df5.format(prod.precio_venta2 / Double.parseDouble("1."+ivaStr)).replace(",", ""));
                                            prod.precio_unit3 = Double.parseDouble(app.df5.format(prod.precio_venta3 / Double.parseDouble("1."+ivaStr)).replace(",", ""));
                                        }

                                        // Valida que el precio de costo sea menor al precio unitario
                                        if (prod.precio_costo >= prod.precio_unit1)
                                            throw new Exception(activity.getString(R.string.el_precio_costo_no_puede_ser_igual_o_mayor_al_precio_unit));
                                    } else {
                                        //Fija los precios en cero si esta bandera activo el precio manual
                                        prod.precio_unit1 = prod.precio_venta1 = 0;
                                        prod.precio_unit2 = prod.precio_venta2 = 0;
                                        prod.precio_unit3 = prod.precio_venta3 = 0;
                                    }

                                    //Busca la clave del producto
                                    cur = db.rawQuery("SELECT id_prod, imagen_prod FROM tab_productos WHERE cve_prod = ?", new String[]{prod.cve_prod});

                                    //Si existe actualiza el producto
                                    if (cur.moveToFirst()) {
                                        // An existing product keeps its id and image; the sheet
                                        // replaces every other column.
                                        isNew = false;
                                        prod.id_prod = cur.getInt(0);
                                        prod.imagen_prod = cur.getString(1);
                                    } else {
                                        // A new product takes the counter read before the loop and
                                        // starts with no image.
                                        isNew = true;
                                        prod.id_prod = id_prod;
                                        prod.imagen_prod = "";
                                    }
                                    cur.close();

                                    // The row stores the cost, the three unit prices, the tax ids
                                    // and the flags; id_tpoProd is fixed at 1, as for categories.
                                    stm = db.compileStatement("INSERT OR REPLACE INTO tab_productos(id_prod, id_tpoProd, cve_prod, nom_prod, cod_barras_prod, imagen_prod, precio_costo, precio_unit1, precio_unit2, precio_unit3, band_precio_con_iva, id_iva, id_ieps, id_isr, id_cat, id_unidad, maximos, minimos, num_modificadores, dias_vigencia, piezas_x_caja, observaciones_prod, band_comentario_venta, concepto_comentario, band_precio_manual, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                                    stm.bindLong(1, prod.id_prod);
                                    stm.bindLong(2, 1);
                                    stm.bindString(3, prod.cve_prod);
                                    stm.bindString(4, prod.nom_prod);
                                    stm.bindString(5, prod.cod_barras_prod);
                                    stm.bindString(6, prod.imagen_prod);
                                    stm.bindDouble(7, prod.precio_costo);
                                    stm.bindDouble(8, prod.precio_unit1);
                                    stm.bindDouble(9, prod.precio_unit2);
                                    stm.bindDouble(10, prod.precio_unit3);
                                    stm.bindString(11, prod.band_precio_con_iva);
                                    stm.bindLong(12, prod.id_iva);
                                    stm.bindLong(13, prod.id_ieps);
                                    stm.bindLong(14, prod.id_isr);
                                    stm.bindLong(15, prod.id_cat);
                                    stm.bindLong(16, prod.id_unidad);
                                    stm.bindDouble(17, prod.maximos);
                                    stm.bindDouble(18, prod.minimos);
                                    stm.bindLong(19, prod.num_modificadores);
                                    stm.bindLong(20, prod.dias_vigencia);
                                    stm.bindDouble(21, prod.piezas_x_caja);
                                    stm.bindString(22, prod.observaciones_prod);
                                    stm.bindString(23, prod.band_comentario_venta);
                                    stm.bindString(24, prod.concepto_comentario);
                                    stm.bindString(25, prod.band_precio_manual);
                                    stm.bindLong(26, prod.id_sinc);
                                    stm.bindString(27, prod.fecha_sinc);
                                    stm.execute();

                                    // Only new products raise the counters and receive the opening
                                    // movement and physical count rows that follow.
                                    if (isNew) {
                                        insert++;
                                        id_prod++;

                                        //Por cada producto nuevo registrado genera un inventario de entrada con cantidad cero y un inventario físico
                                        stm = db.compileStatement("INSERT OR REPLACE INTO tab_inventarios_prod(id_inv, id_lic, id_sucursal, folio_ped, id_usu, id_prod, id_tpoMov, id_prov, fecha_inv, saldo_anterior, cantidad_inv, saldo_actual, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                                        stm.bindLong(1, id_inv);
                                        stm.bindLong(2, id_lic);
                                        stm.bindLong(3, id_sucursal);
                                        stm.bindString(4, "");
                                        stm.bindLong(5, app.beanUser.id_usu);
                                        stm.bindLong(6, prod.id_prod);
                                        // Movement type 6 with zero quantities starts the
                                        // product's inventory history, so a later movement import
                                        // finds a previous balance of 0.
                                        stm.bindLong(7, 6); //Tipo de movimiento
                                        stm.bindLong(8, 0);
                                        stm.bindString(9, prod.fecha_sinc);
                                        stm.bindDouble(10, 0); //Saldo anterior en cero
                                        stm.bindDouble(11, 0); //Cantidad en cero
                                        stm.bindDouble(12, 0); //Saldo actual en cero
                                        stm.bindLong(13, 1); //Estatus de movimiento
                                        stm.bindString(14, prod.fecha_sinc);
                                        stm.execute();

                                        //Incremente en uno la referencia id_inv
                                        id_inv++;

                                        //Genera el inventario fisico por cada producto nuevo registrado
                                        stm = db.compileStatement("INSERT INTO tab_inventarios_fisico_prod(id_inv, id_lic, id_sucursal, id_usu, folio_fisico, id_prod, inv_actual, saldo_actual, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?)");
                                        // Physical count row in the folio found before the loop,
                                        // with zero stock. importInvFisProds and importInvProds
                                        // update rows matched by this folio and product id.
                                        stm.bindLong(1, id_inv_fis);
                                        stm.bindLong(2, id_lic);
                                        stm.bindLong(3, id_sucursal);
                                        stm.bindLong(4, app.beanUser.id_usu);
                                        stm.bindString(5, folio_fisico);
                                        stm.bindLong(6, prod.id_prod);
                                        stm.bindDouble(7, 0); //Inventario actual en cero
                                        stm.bindDouble(8, 0); //Saldo actual en cero
                                        stm.bindLong(9, 1); //Estatus de movimiento
                                        stm.bindString(10, prod.fecha_sinc);
                                        stm.execute();
                                        id_inv_fis++;
                                    } else {
                                        update++;
                                    }
                                } else {
                                    cur.close();
                                    throw new Exception(activity.getString(R.string.la_clave_de_la_categoria_no_existe)); //Clave incorrecta
                                }
                            }
                        }
                    } else {
                        throw new Exception(activity.getString(R.string.el_tipo_de_precio_es_necesario_y_solo_permite_las_descripciones));
                    }
                }
            } catch (Exception ex) {
                // Only rows whose key was read are counted as errors.
                if (prod.cve_prod != null) {
                    errors++;
                    sb.append(prod.cve_prod).append(": ").append(ex.getMessage()).append("\n\r");
                }
            }
        }

        DatabaseManager.getInstance().closeDatabase();
    }

    /*****************************************************************************************************/
    /* Importa productos por modificador */
    private void importProductosMods(HSSFSheet ws) {
        // Links products to modifiers in tab_productosXMod by pair, and marks a product as having
        // modifiers when a first active link is added.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        HSSFRow row;

        Cursor cur;
        String fecha_sinc, cve_mod, cve_prod;
        // Next link id from DBUtils.ObtenerMaxID, raised after each inserted pair.
        int id_prodXMod = DBUtils.ObtenerMaxID(db, "tab_productosXMod", "id_prodXMod");
        int id_prod, id_mod, id_sinc, num_modificadores;

        sb = new StringBuffer();

        //Recorre los renglones de los modificadores
        for (int k = 1; k <= ws.getLastRowNum(); k++) {
            cve_prod = "";

            try {
                row = ws.getRow(k); //Obtiene la fila del excel
                // Columns are 0 product key (trimmed of a numeric .0 as in the product import), 2
                // modifier key and 4 status.
                cve_prod = toString(row.getCell(0)).replace(".0", "");
                cve_mod = toString(row.getCell(2));
                id_sinc = getInt(row.getCell(4));

                // A blank product key ends the import. The modifier key is required and the status
                // must be 1 or 5.
                if (cve_prod.equals("")) break;
                else if (cve_mod.equals("")) throw new Exception(activity.getString(R.string.la_clave_del_modificador_es_necesario));
                else if (id_sinc == 0) throw new Exception(activity.getString(R.string.el_estatus_es_necesario));
                else if (id_sinc != 1 && id_sinc != 5) {
                    throw new Exception(activity.getString(R.string.el_estatus_solo_permite_los_estatus_validos));
                } else {
                    //Consulta si existe el producto
                    cur = db.rawQuery("SELECT id_prod, num_modificadores FROM tab_productos WHERE cve_prod = ? ", new String[]{cve_prod});

                    //Obtiene el ID el producto
                    if (cur.moveToFirst()) {
                        id_prod = cur.getInt(0);
                        // num_modificadores is read so that the product flag is written only while
                        // it is still 0.
                        num_modificadores = cur.getInt(1);
                        cur.close();

                        //Obtiene el ID del modificador
                        cur = db.rawQuery("SELECT id_mod FROM tab_modificadores WHERE cve_mod = ? ", new String[]{cve_mod});
                        if (cur.moveToFirst()) {
                            id_mod = cur.getInt(0);
                            cur.close();

                            //Prepara la consulta de inserción
                            cur = db.rawQuery(String.format("SELECT id_prodXMod FROM tab_productosXMod WHERE id_prod = %d AND id_mod = %d", id_prod, id_mod), null);
                            // An existing pair only has its status replaced.
                            if (cur.moveToFirst()) { //Actualiza el registro
                                db.execSQL(String.format("UPDATE tab_productosXMod SET id_sinc = %d WHERE id_prod = %d AND id_mod = %d", id_sinc, id_prod, id_mod));
                                update++;
                            } else {
                                fecha_sinc = FechaManager.getdate();

                                //Guarda el modificador del producto
                                db.execSQL(String.format("INSERT INTO tab_productosXMod(id_prodXMod, id_prod, id_mod, id_sinc, fecha_sinc) VALUES(%d, %d, %d, %d, '%s')",
                                        id_prodXMod, id_prod, id_mod, id_sinc, fecha_sinc));
                                id_prodXMod++;
                                insert++;
                            }

                            //Actualiza el número de modificadores del producto
                            if (num_modificadores == 0 && id_sinc == 1) {
                                // With status 1, the product's num_modificadores goes from 0 to 1;
                                // it is not lowered when links are set to 5 or deleted.
                                db.execSQL(String.format("UPDATE tab_productos SET num_modificadores = 1 WHERE id_prod = %d", id_prod));
                            }

                            cur.close();
                        } else {
                            cur.close();
                            throw new Exception(activity.getString(R.string.la_clave_del_modificador_no_existe));
                        }
                    } else {
                        cur.close();
                        throw new Exception(activity.getString(R.string.la_clave_del_producto_no_existe));
                    }
                }
            } catch (Exception ex) {
                errors++;
                sb.append(cve_prod).append(": ").append(ex.getMessage()).append("\n\r");
            }
        }
        // Links with status 5 are deleted after all rows are processed, including links just set
        // to 5 by this sheet.
        db.execSQL("DELETE FROM tab_productosXMod WHERE id_sinc = 5");

        DatabaseManager.getInstance().closeDatabase();
    }

    /*****************************************************************************************************/
    /* Importa productos por proveedor */
    private void importProductosProvs(HSSFSheet ws) {
        // Links products to providers in tab_productosXProv with the same pattern: check both
        // keys, update the status of an existing pair or insert a new one, then delete every link
        // with status 5.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        HSSFRow row;

        Cursor cur;
        String fecha_sinc, cve_prod, cve_prov;
        // Next link id from DBUtils.ObtenerMaxID, raised after each insert.
        int id_prodXProv = DBUtils.ObtenerMaxID(db, "tab_productosXProv", "id_prodXProv");
        int id_prod, id_prov, id_sinc;

        sb = new StringBuffer();

        //Recorre los renglones de los productos
        for (int k = 1; k <= ws.getLastRowNum(); k++) {
            cve_prod = "";

            try {
                row = ws.getRow(k); //Obtiene la fila del excel
                // Columns are 0 product key (trimmed of a numeric .0), 2 provider key and 4
                // status.
                cve_prod = toString(row.getCell(0)).replace(".0", "");
                cve_prov = toString(row.getCell(2));
                id_sinc = getInt(row.getCell(4));

                // A blank product key ends the import. An unknown product or provider key rejects
                // the row without writing anything.
                if (cve_prod.equals("")) break;
                else if (cve_prov.equals("")) throw new Exception(activity.getString(R.string.la_clave_del_proveedor_es_necesario));
                else if (id_sinc == 0)
                    throw new Exception(activity.getString(R.string.el_estatus_es_necesario));
                else if (id_sinc != 1 && id_sinc != 5) {
                    throw new Exception(activity.getString(R.string.el_estatus_solo_permite_los_estatus_validos));
                } else {
                    //Consulta si existe el producto
                    cur = db.rawQuery("SELECT id_prod FROM tab_productos WHERE cve_prod = ? ", new String[]{cve_prod});

                    //Obtiene el ID el producto
                    if (cur.moveToFirst()) {
                        id_prod = cur.getInt(0);
                        cur.close();

                        //Obtiene el ID del proveedor
                        cur = db.rawQuery("SELECT id_prov FROM tab_proveedores WHERE cve_prov = ? ", new String[]{cve_prov});
                        if (cur.moveToFirst()) {
                            id_prov = cur.getInt(0);
                            cur.close();

                            //Prepara la consulta de inserción
                            cur = db.rawQuery(String.format("SELECT id_prodXProv FROM tab_productosXProv WHERE id_prod = %d AND id_prov = %d", id_prod, id_prov), null);
                            // For an existing pair, only the status changes.
                            if (cur.moveToFirst()) { //Actualiza el registro
                                db.execSQL(String.format("UPDATE tab_productosXProv SET id_sinc = %d WHERE id_prod = %d AND id_prov = %d", id_sinc, id_prod, id_prov));
                                update++;
                            } else {
                                fecha_sinc = FechaManager.getdate();

                                //Guarda el proveedor del producto
                                db.execSQL(String.format("INSERT INTO tab_productosXProv(id_prodXProv, id_prod, id_prov, id_sinc, fecha_sinc) VALUES(%d, %d, %d, %d, '%s')",
                                        id_prodXProv, id_prod, id_prov, id_sinc, fecha_sinc));
                                id_prodXProv++;
                                insert++;
                            }
                            cur.close();
                        } else {
                            cur.close();
                            throw new Exception(activity.getString(R.string.la_clave_del_proveedor_no_existe));
                        }
                    } else {
                        cur.close();
                        throw new Exception(activity.getString(R.string.la_clave_del_producto_no_existe));
                    }
                }
            } catch (Exception ex) {
                errors++;
                sb.append(cve_prod).append(": ").append(ex.getMessage()).append("\n\r");
            }
        }
        // Status-5 links are removed once, after the loop.
        db.execSQL("DELETE FROM tab_productosXProv WHERE id_sinc = 5");

        DatabaseManager.getInstance().closeDatabase();
    }

    /*****************************************************************************************************/
    /* Importa proveedores */
    private void importProveedores(HSSFSheet ws) {
        // Providers are validated and upserted into tab_proveedores. The per-day yes/no columns
        // are folded into digit strings for delivery and payment days.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        HSSFRow row;

        Prov prov;
        Cursor cur;
        SQLiteStatement stm;
        // Next id for new providers; it stays 0 until the first new row fetches it from
        // DBUtils.ObtenerMaxID.
        int id_prov = 0;
        String fecha_sinc = FechaManager.getdate();
        boolean isNew;

        sb = new StringBuffer();

        //Recorre los renglones de los proveedores
        for (int k = 1; k <= ws.getLastRowNum(); k++) {
            prov = new Prov();
            // The day strings start empty so that the flags below can append to them.
            prov.dias_entrega_prov = "";
            prov.dias_pago_prov = "";

            try {
                row = ws.getRow(k); //Obtiene la fila del excel
                // Columns: 0 key, 1 name, 2 contact, 3 RFC, 4 phone, 5 mobile, 6 email, 7 comment,
                // 8 to 14 delivery flags Monday to Sunday, 15 to 21 payment flags in the same
                // order, and 22 status.
                prov.cve_prov = toString(row.getCell(0));
                prov.nom_prov = toString(row.getCell(1));
                prov.contacto_prov = toString(row.getCell(2));
                prov.rfc_prov = toString(row.getCell(3));
                prov.tel_prov = toString(row.getCell(4));
                prov.cel_prov = toString(row.getCell(5));
                prov.email_prov = toString(row.getCell(6));
                prov.coment_prov = toString(row.getCell(7));
                prov.entrega_lunes = toString(row.getCell(8));
                prov.entrega_martes = toString(row.getCell(9));
                prov.entrega_miercoles = toString(row.getCell(10));
                prov.entrega_jueves = toString(row.getCell(11));
                prov.entrega_viernes = toString(row.getCell(12));
                prov.entrega_sabado = toString(row.getCell(13));
                prov.entrega_domingo = toString(row.getCell(14));
                prov.pago_lunes = toString(row.getCell(15));
                prov.pago_martes = toString(row.getCell(16));
                prov.pago_miercoles = toString(row.getCell(17));
                prov.pago_jueves = toString(row.getCell(18));
                prov.pago_viernes = toString(row.getCell(19));
                prov.pago_sabado = toString(row.getCell(20));
                prov.pago_domingo = toString(row.getCell(21));
                prov.id_sinc = getInt(row.getCell(22));
                prov.fecha_sinc = fecha_sinc;

                // Checks: a blank key ends the import, the key needs at least three characters,
                // name, contact and phone are required, an RFC given must have 12 or 13 characters
                // whatever the country, and the status must be 1 or 5.
                if (prov.cve_prov.equals("")) break;
                else if (prov.cve_prov.trim().length() < 3) {
                    throw new Exception(activity.getString(R.string.la_longitud_para_la_clave_debe_contener_minimo_tres_caracteres));
                } else if (prov.nom_prov.equals(""))
                    throw new Exception(activity.getString(R.string.el_nombre_es_necesario));
                else if (prov.contacto_prov.equals(""))
                    throw new Exception(activity.getString(R.string.el_contacto_es_necesario));
                else if (!prov.rfc_prov.equals("") && (prov.rfc_prov.length() != 12 && prov.rfc_prov.length() != 13)) {
                    throw new Exception(activity.getString(R.string.el_rfc_solo_permite_caracteres));
                } else if (prov.tel_prov.equals(""))
                    throw new Exception(activity.getString(R.string.el_telefono_es_necesario));
                else if (prov.id_sinc == 0)
                    throw new Exception(activity.getString(R.string.el_estatus_es_necesario));
                else if (prov.id_sinc != 1 && prov.id_sinc != 5) {
                    throw new Exception(activity.getString(R.string.el_estatus_solo_permite_los_estatus_validos));
                } else {
                    //Agrega los días de entrega
                    if (prov.entrega_lunes.equalsIgnoreCase("s"))
                        prov.dias_entrega_prov += "2";
                    // Each day flagged s adds one digit: Monday 2 through Saturday 7, and Sunday
                    // 1, appended last. Monday, Wednesday and Sunday give 241.
                    if (prov.entrega_martes.equalsIgnoreCase("s"))
                        prov.dias_entrega_prov += "3";
                    if (prov.entrega_miercoles.equalsIgnoreCase("s"))
                        prov.dias_entrega_prov += "4";
                    if (prov.entrega_jueves.equalsIgnoreCase("s"))
                        prov.dias_entrega_prov += "5";
                    if (prov.entrega_viernes.equalsIgnoreCase("s"))
                        prov.dias_entrega_prov += "6";
                    if (prov.entrega_sabado.equalsIgnoreCase("s"))
                        prov.dias_entrega_prov += "7";
                    if (prov.entrega_domingo.equalsIgnoreCase("s"))
                        prov.dias_entrega_prov += "1";

                    // At least one delivery day is required before the payment days are read.
                    if (prov.dias_entrega_prov.equals(""))
                        throw new Exception(activity.getString(R.string.selecciona_minimo_un_dia_de_entrega));
                    else {
                        //Agrega los días de pago
                        if (prov.pago_lunes.equalsIgnoreCase("s")) prov.dias_pago_prov += "2";
                        // Payment days use the same digits; for example, Friday alone gives 6.
                        if (prov.pago_martes.equalsIgnoreCase("s")) prov.dias_pago_prov += "3";
                        if (prov.pago_miercoles.equalsIgnoreCase("s")) prov.dias_pago_prov += "4";
                        if (prov.pago_jueves.equalsIgnoreCase("s")) prov.dias_pago_prov += "5";
                        if (prov.pago_viernes.equalsIgnoreCase("s")) prov.dias_pago_prov += "6";
                        if (prov.pago_sabado.equalsIgnoreCase("s")) prov.dias_pago_prov += "7";
                        if (prov.pago_domingo.equalsIgnoreCase("s")) prov.dias_pago_prov += "1";

                        // At least one payment day is required as well.
                        if (prov.dias_pago_prov.equals("")) {
                            throw new Exception(activity.getString(R.string.selecciona_minimo_un_dia_de_pago));
                        } else {
                            //Consulta el proveedor
                            cur = db.rawQuery("SELECT id_prov FROM tab_proveedores WHERE cve_prov = ?", new String[]{prov.cve_prov});

                            //Obtiene el ID si existe el proveedor
                            if (cur.moveToFirst()) {
                                // An existing key keeps its id, so the upsert overwrites that row.
                                prov.id_prov = cur.getInt(0);
                                isNew = false;
                            } else { //Genera un nuevo ID
                                isNew = true;

                                //Si el id_prov se encuentra en cero, lo genera de lo contrario usa el último generado
                                if (id_prov == 0) {
                                    prov.id_prov = DBUtils.ObtenerMaxID(db, "tab_proveedores", "id_prov");

                                    //Obtiene el ultimo ID generado
                                    id_prov = prov.id_prov;
                                } else { //Usa el ultimo ID generado
                                    prov.id_prov = id_prov;
                                }
                            }
                            cur.close();

                            //Guarda el proveedor también puede actualizar un registro existente
                            stm = db.compileStatement("INSERT OR REPLACE INTO tab_proveedores(id_prov, cve_prov, nom_prov, rfc_prov, contacto_prov, tel_prov, cel_prov, email_prov, dias_entrega_prov, dias_pago_prov, coment_prov, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
                            // Both day strings are stored as built; the individual flag columns
                            // are not saved.
                            stm.bindLong(1, prov.id_prov);
                            stm.bindString(2, prov.cve_prov);
                            stm.bindString(3, prov.nom_prov);
                            stm.bindString(4, prov.rfc_prov);
                            stm.bindString(5, prov.contacto_prov);
                            stm.bindString(6, prov.tel_prov);
                            stm.bindString(7, prov.cel_prov);
                            stm.bindString(8, prov.email_prov);
                            stm.bindString(9, prov.dias_entrega_prov);
                            stm.bindString(10, prov.dias_pago_prov);
                            stm.bindString(11, prov.coment_prov);
                            stm.bindLong(12, prov.id_sinc);
                            stm.bindString(13, prov.fecha_sinc);
                            stm.execute();

                            //Incrementa el contador e ID del insert
                            if (isNew) {
                                // Only new providers raise the id counter.
                                id_prov++;
                                insert++;
                            } else { //Actualiza el contador del update
                                update++;
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                if (prov.cve_prov != null) {
                    errors++;
                    sb.append(prov.cve_prov).append(": ").append(ex.getMessage()).append("\n\r");
                }
            }
        }

        DatabaseManager.getInstance().closeDatabase();
    }

    /*****************************************************************************************************/
    /* Importa inventario de productos */
    private void importInvProds(HSSFSheet ws) {
        // Imports one inventory movement per product for a movement type given in the header.
        // Every row is staged in tab_inventarios_tmp and copied into tab_inventarios_prod only if
        // no row failed.
        App app = (App) activity.getActivity().getApplication();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        HSSFRow row;
        // The temp table is emptied before staging and again at the end, so only this run's rows
        // are copied.
        db.execSQL("DELETE FROM tab_inventarios_tmp");

        SQLiteStatement s;
        String fecha_sinc, folio_fisico;
        double saldo_actual, saldo_anterior, cantidad, costo, precio_unit1;
        // id_inv is the next movement id. id_prov stays 0 unless the type is 7, in which case each
        // row's provider is looked up.
        int tpoMovimiento, id_inv = DBUtils.ObtenerMaxID(db, "tab_inventarios_prod", "id_inv"), id_lic, id_sucursal, cve_prod_rel_id, id_prov = 0;
        Cursor cur;

        // Default folio, replaced by the highest numeric folio of tab_inventarios_fisico_prod.
        // That folio selects the physical count rows updated after the copy.
        folio_fisico = BeanVenta.getFolioPed(1);

        //Consulta el último folio registrado
        cur = db.rawQuery("SELECT IFNULL(MAX(CAST(folio_fisico AS INT)), 1) AS folio FROM tab_inventarios_fisico_prod", null);
        if (cur.moveToFirst())
            folio_fisico = BeanVenta.getFolioPed(cur.getInt(cur.getColumnIndexOrThrow("folio")));
        cur.close();

        cur = db.rawQuery("SELECT id_lic, id_sucursal FROM tab_config", null);
        if (cur.moveToFirst()) {
            id_lic = cur.getInt(0);
            id_sucursal = cur.getInt(1);
        } else id_lic = id_sucursal = 0;
        cur.close();

        sb = new StringBuffer();
        fecha_sinc = FechaManager.getdate();

        //Obtiene el tipo de movimiento
        row = ws.getRow(0);
        // The movement type sits in cell 1 of row 0. A missing header row gives 0, and a blank or
        // missing cell gives -1 through getInt.
        tpoMovimiento = row == null ? 0 : getInt(row.getCell(1));

        // Type 0 reports a missing type, and types 2, 3, 4, 5, 7 and 10 are processed. Any other
        // value, including -1, reports an invalid type. Neither error branch writes movements.
        if (tpoMovimiento == 0) {
            errors++;
            sb.append(activity.getString(R.string.ingresa_el_tipo_de_movimiento));
        } else if (tpoMovimiento == 2 || tpoMovimiento == 3 || tpoMovimiento == 4 || tpoMovimiento == 5 ||
                tpoMovimiento == 7 || tpoMovimiento == 10) {
            //Movimientos que incrementan el inventario
            boolean band_movimiento = tpoMovimiento == 2 || tpoMovimiento == 4 || tpoMovimiento == 7;
            // Types 2, 4 and 7 add stock and require a cost; types 3, 5 and 10 subtract stock and
            // may not exceed the previous balance.
            String cve_prod, cve_prod_rel;

            //Por cada producto genera el inventario
            for (int k = 2; k <= ws.getLastRowNum(); k++) {
                // Reset per row so the error line carries this row's key.
                cve_prod = "";
                try {
                    row = ws.getRow(k); //Obtiene la fila del excel
                    // Detail rows start at row 2; a missing row or a blank product key ends the
                    // list.
                    if (row == null) break;
                    cve_prod = toString(row.getCell(0)).replace(".0", "");
                    if (cve_prod.equals("")) break;

                    //Obtiene la clave del proveedor, el costo y la cantidad
                    cve_prod_rel = toString(row.getCell(2));
                    // Columns are 0 product key, 2 provider key (required for type 7), 5 cost and
                    // 8 quantity.
                    costo = getNumber(row.getCell(5));
                    cantidad = getNumber(row.getCell(8));

                    //El movimiento por proveedor requiere la clave del proveedor
                    if (tpoMovimiento == 7 && cve_prod_rel.equals("")) {
                        throw new Exception(activity.getString(R.string.la_clave_del_proveedor_es_necesario));
                    }

                    //Debe ingresar el costo si es un movimiento de entrada
                    if (band_movimiento && costo == 0) {
                        throw new Exception(activity.getString(R.string.ingresa_el_costo_de_compra));
                    } else if (cantidad == 0) {
                        throw new Exception(activity.getString(R.string.ingresa_la_cantidad));
                    } else {
                        //Obtiene el ID del producto
                        cur = db.rawQuery("SELECT id_prod, precio_unit1 FROM tab_productos WHERE cve_prod = ? ", new String[]{cve_prod});
                        // The product's first unit price is kept to compare with the purchase
                        // cost.
                        if (cur.moveToFirst()) {
                            cve_prod_rel_id = cur.getInt(0);
                            precio_unit1 = cur.getDouble(1); //Precio de venta al publico
                            cur.close();

                            //Obtiene el proveedor
                            if (tpoMovimiento == 7) {
                                //Consulta el proveedor
                                cur = db.rawQuery("SELECT id_prov FROM tab_proveedores WHERE cve_prov = ? ", new String[]{cve_prod_rel});
                                if (cur.moveToFirst()) {
                                    id_prov = cur.getInt(0);
                                    cur.close();
                                } else {
                                    cur.close();
                                    throw new Exception(activity.getString(R.string.la_clave_del_proveedor_no_existe));
                                }
                            }

                            //Obtiene el último inventario registrado en el producto
                            cur = db.rawQuery(String.format("SELECT MAX(fecha_inv), saldo_actual FROM tab_inventarios_prod WHERE id_prod = %d GROUP BY id_prod", cve_prod_rel_id), null);
                            // The query groups by product and takes MAX(fecha_inv). SQLite fills
                            // the bare saldo_actual column from the row holding that latest date,
                            // so this is the balance after the newest movement. A product with no
                            // movements yields no row and a previous balance of 0.
                            if (cur.moveToFirst()) saldo_anterior = cur.getDouble(1);
                            else saldo_anterior = 0;
                            cur.close();

                            //Actualiza el inventario del productos
                            if (band_movimiento) {
                                // An incoming cost may not reach the first unit price when one is
                                // set. A cost of 90 with a unit price of 100 passes, 100 is
                                // rejected, and any cost passes when the unit price is 0.
                                if (precio_unit1 > 0 && costo >= precio_unit1) { //Verifica si el precio de compra es superior al precio de venta ...
                                    throw new Exception(activity.getString(R.string.el_costo_de_compraes_superior_al_precio_de_venta));
                                }

                                // Incoming: a previous balance of 10 plus a quantity of 5 gives
                                // 15.
                                saldo_actual = saldo_anterior + cantidad;
                            } else {
                                // Outgoing: a previous balance of 10 with a quantity of 4 gives 6,
                                // while a quantity of 12 is rejected.
                                if (saldo_anterior < cantidad) { //Verifica que la cantidad sea menor
                                    throw new Exception(activity.getString(R.string.la_cantidad_ingresada_es_superior_al_inventario_en_existencia));
                                }

                                saldo_actual = saldo_anterior - cantidad;
                            }

                            // Staged with the cost in the temp table's extra column, which is used
                            // later to update the product's cost; nothing reaches
                            // tab_inventarios_prod yet.
                            s = db.compileStatement("INSERT OR REPLACE INTO tab_inventarios_tmp(id_inv, id_lic, id_sucursal, folio_ped, id_usu, id_prod, id_tpoMov, id_prov, fecha_inv, saldo_anterior, cantidad_inv, saldo_actual, id_sinc, fecha_sinc, costo) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                            s.bindLong(1, id_inv);
                            s.bindLong(2, id_lic);
                            s.bindLong(3, id_sucursal);
                            s.bindString(4, "");
                            s.bindLong(5, app.beanUser.id_usu);
                            s.bindLong(6, cve_prod_rel_id);
                            s.bindLong(7, tpoMovimiento);
                            s.bindLong(8, id_prov);
                            s.bindString(9, fecha_sinc);
                            s.bindDouble(10, saldo_anterior); //Cantidad de inventario anterior
                            s.bindDouble(11, cantidad);
                            s.bindDouble(12, saldo_actual); //Cantidad de inventario actual
                            s.bindLong(13, 1); //Estatus de movimiento
                            s.bindString(14, fecha_sinc);
                            s.bindDouble(15, costo);
                            s.execute();

                            // insert counts staged rows. If any row fails they are not copied, and
                            // onPostExecute replaces the counts message for this type.
                            insert++;
                            id_inv++;
                        } else {
                            cur.close();
                            throw new Exception(activity.getString(R.string.la_clave_del_producto_no_existe));
                        }
                    }
                } catch (Exception ex) {
                    errors++;
                    sb.append(cve_prod).append(": ").append(ex.getMessage()).append("\n\r");
                }
            }

            // All or nothing: staged movements are copied only when no row in the sheet failed.
            if (errors == 0) {
                cur = db.rawQuery("SELECT * FROM tab_inventarios_tmp", null);
                // Each staged row becomes a movement row, with license, branch and user taken from
                // the current values rather than from the staged copy.
                while (cur.moveToNext()) {
                    //Guarda el inventario con los nuevos productos
                    s = db.compileStatement("INSERT OR REPLACE INTO tab_inventarios_prod(id_inv, id_lic, id_sucursal, folio_ped, id_usu, id_prod, id_tpoMov, id_prov, fecha_inv, saldo_anterior, cantidad_inv, saldo_actual, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                    s.bindLong(1, cur.getInt(cur.getColumnIndexOrThrow("id_inv")));
                    s.bindLong(2, id_lic);
                    s.bindLong(3, id_sucursal);
                    s.bindString(4, "");
                    s.bindLong(5, app.beanUser.id_usu);
                    s.bindLong(6, cur.getInt(cur.getColumnIndexOrThrow("id_prod")));
                    s.bindLong(7, cur.getInt(cur.getColumnIndexOrThrow("id_tpoMov")));
                    s.bindLong(8, cur.getInt(cur.getColumnIndexOrThrow("id_prov")));
                    s.bindString(9, cur.getString(cur.getColumnIndexOrThrow("fecha_inv")));
                    s.bindDouble(10, cur.getDouble(cur.getColumnIndexOrThrow("saldo_anterior")));
                    s.bindDouble(11, cur.getDouble(cur.getColumnIndexOrThrow("cantidad_inv")));
                    s.bindDouble(12, cur.getDouble(cur.getColumnIndexOrThrow("saldo_actual")));
                    s.bindLong(13, 1); //Estatus de movimiento
                    s.bindString(14, cur.getString(cur.getColumnIndexOrThrow("fecha_sinc")));
                    // Once this movement is written, the next statement sets inv_actual of this
                    // product's physical count row in the current folio to the new balance and
                    // stamps the sync date and user. Other folios are left untouched.
                    s.execute();

                    //Actualiza el inventario fisico
                    db.execSQL("UPDATE tab_inventarios_fisico_prod SET inv_actual = " + cur.getDouble(cur.getColumnIndexOrThrow("saldo_actual")) + ", \r\n" +
                            "                                          fecha_sinc = '" + fecha_sinc + "', \r\n" +
                            "                                          id_usu = " + app.beanUser.id_usu + " \r\n" +
                            "WHERE folio_fisico = '" + folio_fisico + "' AND id_prod = " + cur.getInt(cur.getColumnIndexOrThrow("id_prod")));

                    //Actualiza el costo del producto si el movimiento es de entrada
                    if (band_movimiento) {
                        // For incoming types, the staged cost replaces the product's precio_costo.
                        s = db.compileStatement("UPDATE tab_productos SET precio_costo = ? WHERE id_prod = ?");
                        s.bindDouble(1, cur.getDouble(cur.getColumnIndexOrThrow("costo")));
                        s.bindLong(2, cur.getInt(cur.getColumnIndexOrThrow("id_prod")));
                        s.execute();
                    }
                }
                cur.close();
            }
        } else {
            errors++;
            sb.append(activity.getString(R.string.ingresa_un_tipo_de_movimiento_valido));
        }

        // Clears the staging rows whatever the outcome, including after the error branches.
        db.execSQL("DELETE FROM tab_inventarios_tmp");
        DatabaseManager.getInstance().closeDatabase();
    }

    /*****************************************************************************************************/
    /* Importa inventario de modificadores */
    private void importInvMods(HSSFSheet ws) {
        // Same staged, all-or-nothing flow as the product inventory import, applied to modifiers
        // and tab_inventarios_mod, without cost handling.
        App app = ((App) activity.getActivity().getApplication());
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Next movement id for modifiers, raised for each staged row.
        int id_inv = DBUtils.ObtenerMaxID(db, "tab_inventarios_mod", "id_inv");
        db.execSQL("DELETE FROM tab_inventarios_tmp");
        HSSFRow row;

        SQLiteStatement s;
        Cursor cur;
        String fecha_sinc, cve_mod, folio_fisico;
        double saldo_actual = 0, saldo_anterior, cantidad;
        int tpoMovimiento, id_mod, id_lic, id_sucursal, id_prov = 0;

        //Obtiene la licencia y la sucursal
        cur = db.rawQuery("SELECT id_lic, id_sucursal FROM tab_config", null);
        if (cur.moveToFirst()) {
            id_lic = cur.getInt(0);
            id_sucursal = cur.getInt(1);
        } else id_lic = id_sucursal = 0;
        cur.close();

        folio_fisico = BeanVenta.getFolioPed(1);

        //Consulta el último folio registrado
        cur = db.rawQuery("SELECT IFNULL(MAX(CAST(folio_fisico AS INT)), 1) AS folio FROM tab_inventarios_fisico_mod", null);
        if (cur.moveToFirst())
            folio_fisico = BeanVenta.getFolioPed(cur.getInt(cur.getColumnIndexOrThrow("folio")));
        cur.close();

        sb = new StringBuffer();
        fecha_sinc = FechaManager.getdate();

        //Obtiene el tipo de movimiento
        row = ws.getRow(0);
        // The movement type is read from cell 1 of row 0, as for products.
        tpoMovimiento = row == null ? 0 : getInt(row.getCell(1));

        // Accepted types are 2, 3, 4, 5 and 7; type 10, which the product import accepts, is
        // reported as invalid here.
        if (tpoMovimiento == 0) {
            errors++;
            sb.append(activity.getString(R.string.ingresa_el_tipo_de_movimiento));
        } else if (tpoMovimiento == 2 || tpoMovimiento == 3 || tpoMovimiento == 4 || tpoMovimiento == 5 ||
                tpoMovimiento == 7) {
            //Movimientos que incrementan el inventario
            boolean band_movimiento = tpoMovimiento == 2 || tpoMovimiento == 4 || tpoMovimiento == 7;
            // Types 2, 4 and 7 add stock and the others subtract; no cost is read or checked for
            // modifiers.
            String cve_prov;

            //Por cada modificador genera el inventario
            for (int k = 2; k <= ws.getLastRowNum(); k++) {
                cve_mod = "";
                try {
                    row = ws.getRow(k); //Obtiene la fila del excel
                    // Columns are 0 modifier key, 2 provider key and 6 quantity. A missing row is
                    // not tested first, so it fails on getCell, is logged with an empty key, and
                    // the loop goes on to the next row.
                    cve_mod = toString(row.getCell(0));
                    cve_prov = toString(row.getCell(2));
                    cantidad = getNumber(row.getCell(6));

                    if (cve_mod.equals("")) break;
                    else {
                        //El movimiento por proveedor requiere la clave del proveedor
                        if (tpoMovimiento == 7 && cve_prov.equals("")) {
                            throw new Exception(activity.getString(R.string.la_clave_del_proveedor_es_necesario));
                        }

                        // A zero or blank quantity is rejected.
                        if (cantidad == 0) throw new Exception(activity.getString(R.string.ingresa_la_cantidad));
                        else {
                            //Obtiene el ID del modificador
                            cur = db.rawQuery("SELECT id_mod FROM tab_modificadores WHERE cve_mod = ? ", new String[]{cve_mod});
                            if (cur.moveToFirst()) {
                                id_mod = cur.getInt(0);
                                cur.close();

                                //Obtiene el proveedor
                                if (tpoMovimiento == 7) {
                                    //Consulta el proveedor
                                    cur = db.rawQuery("SELECT id_prov FROM tab_proveedores WHERE cve_prov = ? ", new String[]{cve_prov});
                                    if (cur.moveToFirst()) {
                                        id_prov = cur.getInt(0);
                                        cur.close();
                                    } else {
                                        cur.close();
                                        throw new Exception(activity.getString(R.string.la_clave_del_proveedor_no_existe));
                                    }
                                }

                                //Obtiene el último inventario registrado en el modificador
                                cur = db.rawQuery(String.format("SELECT MAX(fecha_inv), saldo_actual FROM tab_inventarios_mod WHERE id_mod = %d GROUP BY id_mod", id_mod), null);
                                // The latest balance comes from the newest movement, as in the
                                // product import; no history gives 0.
                                if (cur.moveToFirst()) saldo_anterior = cur.getDouble(1);
                                else saldo_anterior = 0;
                                cur.close();

                                //Actualiza el inventario del modificador
                                if (band_movimiento)
                                    saldo_actual = saldo_anterior + cantidad;
                                else {
                                    // Outgoing quantities may not exceed the previous balance, so
                                    // 3 against a balance of 2 is rejected.
                                    if (saldo_anterior < cantidad) { //Verifica que la cantidad sea menor
                                        throw new Exception(activity.getString(R.string.la_cantidad_ingresada_es_superior_al_inventario_en_existencia));
                                    }

                                    saldo_actual = saldo_anterior - cantidad;
                                }

                                // The temp table has no modifier column, so the modifier id is
                                // staged in id_prod and read back from there when copying.
                                s = db.compileStatement("INSERT OR REPLACE INTO tab_inventarios_tmp(id_inv, id_lic, id_sucursal, folio_ped, id_usu, id_prod, id_tpoMov, id_prov, fecha_inv, saldo_anterior, cantidad_inv, saldo_actual, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                                s.bindLong(1, id_inv);
                                s.bindLong(2, id_lic);
                                s.bindLong(3, id_sucursal);
                                s.bindString(4, "");
                                s.bindLong(5, app.beanUser.id_usu);
                                s.bindLong(6, id_mod);
                                s.bindLong(7, tpoMovimiento);
                                s.bindLong(8, id_prov);
                                s.bindString(9, fecha_sinc);
                                s.bindDouble(10, saldo_anterior); //Cantidad de inventario anterior
                                s.bindDouble(11, cantidad);
                                s.bindDouble(12, saldo_actual); //Cantidad de inventario actual
                                s.bindLong(13, 1); //Estatus de movimiento
                                s.bindString(14, fecha_sinc);
                                s.execute();

                                insert++;
                                id_inv++;
                            } else {
                                cur.close();
                                throw new Exception(activity.getString(R.string.la_clave_del_modificador_no_existe));
                            }
                        }
                    }
                } catch (Exception ex) {
                    errors++;
                    sb.append(cve_mod).append(": ").append(ex.getMessage()).append("\n\r");
                }
            }

            // Staged rows are copied into tab_inventarios_mod only when no row failed.
            if (errors == 0) {
                cur = db.rawQuery("SELECT * FROM tab_inventarios_tmp", null);
                while (cur.moveToNext()) {
                    //Guarda el inventario con los nuevos modificadores
                    s = db.compileStatement("INSERT OR REPLACE INTO tab_inventarios_mod(id_inv, id_lic, id_sucursal, folio_ped, id_usu, id_mod, id_tpoMov, id_prov, fecha_inv, saldo_anterior, cantidad_inv, saldo_actual, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                    s.bindLong(1, cur.getInt(cur.getColumnIndexOrThrow("id_inv")));
                    s.bindLong(2, id_lic);
                    s.bindLong(3, id_sucursal);
                    s.bindString(4, "");
                    s.bindLong(5, app.beanUser.id_usu);
                    s.bindLong(6, cur.getInt(cur.getColumnIndexOrThrow("id_prod")));
                    s.bindLong(7, cur.getInt(cur.getColumnIndexOrThrow("id_tpoMov")));
                    s.bindLong(8, cur.getInt(cur.getColumnIndexOrThrow("id_prov")));
                    s.bindString(9, cur.getString(cur.getColumnIndexOrThrow("fecha_inv")));
                    s.bindDouble(10, cur.getDouble(cur.getColumnIndexOrThrow("saldo_anterior")));
                    s.bindDouble(11, cur.getDouble(cur.getColumnIndexOrThrow("cantidad_inv")));
                    s.bindDouble(12, cur.getDouble(cur.getColumnIndexOrThrow("saldo_actual")));
                    s.bindLong(13, 1); //Estatus de movimiento
                    s.bindString(14, cur.getString(cur.getColumnIndexOrThrow("fecha_sinc")));
                    // After this movement row, the next statement gives the modifier's physical
                    // count row in the current folio the new balance as inv_actual.
                    s.execute();

                    //Actualiza el inventario fisico
                    db.execSQL("UPDATE tab_inventarios_fisico_mod SET inv_actual = " + cur.getDouble(cur.getColumnIndexOrThrow("saldo_actual")) + ", \r\n" +
                            "                                          fecha_sinc = '" + fecha_sinc + "', \r\n" +
                            "                                          id_usu = " + app.beanUser.id_usu + " \r\n" +
                            "WHERE folio_fisico = '" + folio_fisico + "' AND id_mod = " + cur.getInt(cur.getColumnIndexOrThrow("id_prod")));
                }
                cur.close();
            }
        } else {
            errors++;
            sb.append(activity.getString(R.string.ingresa_un_tipo_de_movimiento_valido));
        }

        // Clears the staging rows on every path through the method.
        db.execSQL("DELETE FROM tab_inventarios_tmp");
        DatabaseManager.getInstance().closeDatabase();
    }

    /*****************************************************************************************************/
    /* Actualiza inventario de productos */
    private void importInvFisProds(HSSFSheet ws) {
        // Records counted stock for products in the latest physical count folio. It only updates
        // existing rows and creates no movement.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        sb = new StringBuffer();

        HSSFRow row;
        Cursor cur;
        // Declared outside the loop, so a row that fails before its key is read is logged under
        // the previous row's key.
        String cve_prod = "";
        int id_prod;
        double saldo_actual;
        double cantidad;

        String fecha_sinc = FechaManager.getdate();
        // Default folio, replaced by the highest numeric folio in tab_inventarios_fisico_prod;
        // only rows of that folio are updated.
        String folio_fisico_actual = BeanVenta.getFolioPed(1);

        //Consulta el último folio registrado
        cur = db.rawQuery("SELECT IFNULL(MAX(CAST(folio_fisico AS INT)), 1) AS folio FROM tab_inventarios_fisico_prod", null);
        if (cur.moveToFirst())
            folio_fisico_actual = BeanVenta.getFolioPed(cur.getInt(cur.getColumnIndexOrThrow("folio")));
        cur.close();

        //Genera los productos como un inventario físico
        for (int k = 1; k <= ws.getLastRowNum(); k++) {
            try {
                row = ws.getRow(k); //Obtiene la fila del excel
                // Columns are 0 product key (trimmed of a numeric .0) and 5 counted quantity; a
                // blank key ends the import.
                cve_prod = toString(row.getCell(0)).replace(".0", "");
                cantidad = getNumber(row.getCell(5));

                if (cve_prod.equals("")) break;
                else {
                    //Obtiene el último inventario registrado en el producto
                    cur = db.rawQuery("SELECT p.id_prod, MAX(fecha_inv), IFNULL(i.saldo_actual, 0) AS saldo_actual FROM tab_productos p " +
                            "LEFT JOIN tab_inventarios_prod i " +
                            "ON p.id_prod = i.id_prod " +
                            "WHERE p.cve_prod = ? " +
                            "GROUP BY p.id_prod", new String[]{cve_prod});
                    // The LEFT JOIN keeps products without movements, whose balance comes back as
                    // 0 through IFNULL; only an unknown key returns no row.
                    if (cur.moveToFirst()) {
                        // The update writes the system balance to inv_actual and the counted
                        // quantity to saldo_actual, so 12 on record and 10 counted store 12 and
                        // 10. update is counted even when no physical row of that folio matches
                        // the product.
                        id_prod = cur.getInt(0);
                        saldo_actual = cur.getDouble(cur.getColumnIndexOrThrow("saldo_actual"));
                        cur.close();

                        //Actualiza el inventario físico
                        db.execSQL("UPDATE tab_inventarios_fisico_prod SET inv_actual = " + saldo_actual + ", saldo_actual = " + cantidad + ", fecha_sinc = '" + fecha_sinc + "' WHERE folio_fisico = '" + folio_fisico_actual + "' AND id_prod = " + id_prod);
                        update++;
                    } else {
                        cur.close();
                        throw new Exception(activity.getString(R.string.la_clave_del_producto_no_existe));
                    }
                }
            } catch (Exception ex) {
                errors++;
                sb.append(cve_prod).append(": ").append(ex.getMessage()).append("\n\r");
            }
        }

        DatabaseManager.getInstance().closeDatabase();
    }

    /*****************************************************************************************************/
    /* Actualiza inventario de modificadores fisico */
    private void importInvFisMods(HSSFSheet ws) {
        // Same physical count update for modifiers, against tab_inventarios_fisico_mod.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        sb = new StringBuffer();

        HSSFRow row;
        Cursor cur;
        String cve_mod = "";
        int id_mod;
        double saldo_actual;
        double cantidad;

        String fecha_sinc = FechaManager.getdate();
        String folio_fisico_actual = BeanVenta.getFolioPed(1);

        //Consulta el último folio registrado
        cur = db.rawQuery("SELECT IFNULL(MAX(CAST(folio_fisico AS INT)), 1) AS folio FROM tab_inventarios_fisico_mod", null);
        if (cur.moveToFirst())
            folio_fisico_actual = BeanVenta.getFolioPed(cur.getInt(cur.getColumnIndexOrThrow("folio")));
        cur.close();

        //Genera los modificadores como un inventario físico
        for (int k = 1; k <= ws.getLastRowNum(); k++) {
            try {
                row = ws.getRow(k); //Obtiene la fila del excel
                // Columns are 0 modifier key and 5 counted quantity; a blank key ends the import.
                cve_mod = toString(row.getCell(0));
                cantidad = getNumber(row.getCell(5));

                if (cve_mod.equals("")) break;
                else {
                    //Obtiene el último inventario registrado en el modificador
                    cur = db.rawQuery("SELECT m.id_mod, MAX(fecha_inv), i.saldo_actual FROM tab_modificadores m " +
                            "INNER JOIN tab_inventarios_mod i " +
                            "ON m.id_mod = i.id_mod " +
                            "WHERE m.cve_mod = ? " +
                            "GROUP BY m.id_mod", new String[]{cve_mod});
                    // The INNER JOIN needs at least one movement for the modifier, so a modifier
                    // with no inventory history is reported as not existing.
                    if (cur.moveToFirst()) {
                        // inv_actual receives the latest balance and saldo_actual the counted
                        // quantity, as for products.
                        id_mod = cur.getInt(0);
                        saldo_actual = cur.getDouble(cur.getColumnIndexOrThrow("saldo_actual"));
                        cur.close();

                        //Actualiza el inventario físico
                        db.execSQL("UPDATE tab_inventarios_fisico_mod SET inv_actual = "+saldo_actual+", saldo_actual = "+cantidad+", fecha_sinc = '"+fecha_sinc+"' WHERE folio_fisico = '"+folio_fisico_actual+"' AND id_mod = "+id_mod);
                        update++;
                    } else {
                        cur.close();
                        throw new Exception(activity.getString(R.string.la_clave_del_modificador_no_existe));
                    }
                }
            } catch (Exception ex) {
                errors++;
                sb.append(cve_mod).append(": ").append(ex.getMessage()).append("\n\r");
            }
        }

        DatabaseManager.getInstance().closeDatabase();
    }

    /*****************************************************************************************************/
    /* Importa paquetes */
    private void importPaquete(HSSFSheet ws) {
        // Imports one package per sheet: header cells in rows 0 to 2, item rows from row 5, and
        // the package with its details written only when no item failed.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        HSSFRow row;

        Paq paq;
        Cursor cur;
        SQLiteStatement stm;

        double descuento;

        sb = new StringBuffer();
        // A single model is used for the whole sheet, so errors are logged under the package key.
        paq = new Paq();

        try {
            //Obtiene la fila 0 del excel
            row = ws.getRow(0);
            // Header layout: row 0 cell 1 key; row 1 cell 1 name and cell 3 price; row 2 cell 1
            // barcode and cell 3 status. A missing header row throws and is logged as one error.
            paq.fecha_sinc = FechaManager.getdate();
            paq.cve_paquete = toString(row.getCell(1));

            // The key is required and must have at least three characters.
            if (paq.cve_paquete.equals("")) {
                throw new Exception(activity.getString(R.string.la_clave_del_paquete_es_necesaria));
            } else if (paq.cve_paquete.trim().length() < 3) {
                throw new Exception(activity.getString(R.string.la_longitud_para_la_clave_debe_contener_minimo_tres_caracteres));
            }

            //Obtiene la fila 1 del excel
            row = ws.getRow(1);
            paq.nom_paquete = toString(row.getCell(1));

            if (paq.nom_paquete.equals("")) {
                throw new Exception(activity.getString(R.string.el_nombre_del_paquete_es_necesaria));
            }

            paq.precio_paquete = getNumber(row.getCell(3));
            // The package price must be above zero; it is later compared with the items' total to
            // compute the discount.
            if (paq.precio_paquete <= 0) {
                throw new Exception(activity.getString(R.string.el_precio_del_paquete_es_necesario_y_debe_ser_mayor_a_cero));
            }

            //Obtiene la fila 2 del excel
            row = ws.getRow(2);
            paq.cod_barras_paquete = toString(row.getCell(1));
            paq.id_sinc = getInt(row.getCell(3));

            // The status must be 1 or 5, and it is also copied to every detail row.
            if (paq.id_sinc == 0) {
                throw new Exception(activity.getString(R.string.el_estatus_es_necesario));
            } else if (paq.id_sinc != 1 && paq.id_sinc != 5) {
                throw new Exception(activity.getString(R.string.el_estatus_solo_permite_los_estatus_validos));
            }

            //Recorre los productos en la fila de los detalles del paquete
            paq.items = new ArrayList<>();
            // The total is the sum of quantity times sale price over all items, before any
            // discount.
            paq.total_paquete = 0;

            // Declared outside the loop so the catch can name the item; each iteration creates a
            // new one first.
            BeanItemPaqueteAdd det = null;
            // Item rows start at row 5; a missing row or a blank product key ends the list.
            for (int k = 5; k <= ws.getLastRowNum(); k++) {
                row = ws.getRow(k); //Obtiene la fila del excel
                if (row == null) break;

                try {
                    det = new BeanItemPaqueteAdd();
                    // Columns are 0 product key (trimmed of a numeric .0) and 2 quantity.
                    det.cve_prod = toString(row.getCell(0)).replace(".0", "");
                    det.cantidad = getNumber(row.getCell(2));

                    // The query prices the item with IVA as precio_unit1 times 1 plus the rate,
                    // where a product without tax gets a rate of 0 through the LEFT JOIN; 100 with
                    // a rate of 0.16 gives 116.
                    if (det.cve_prod.equals("")) break;
                    else {
                        //Consulta el producto del paquete
                        cur = db.rawQuery("SELECT p.id_prod, (p.precio_unit1 + ( p.precio_unit1 * IFNULL(i.porcentaje_iva, 0.0) ) ) AS precio_venta, " +
                                "       IFNULL(i.porcentaje_iva, 0.0) AS iva_unit " +
                                "FROM tab_productos p " +
                                "   LEFT JOIN tab_ivas i ON p.id_iva = i.id_iva " +
                                "WHERE p.cve_prod = ? ", new String[]{det.cve_prod});

                        if (cur.moveToFirst()) {
                            det.id_prod = cur.getInt(cur.getColumnIndexOrThrow("id_prod"));
                            det.precio_venta = cur.getDouble(cur.getColumnIndexOrThrow("precio_venta"));
                            det.iva_unit = cur.getDouble(cur.getColumnIndexOrThrow("iva_unit"));
                            // Each found item adds quantity times sale price to the total, so 2
                            // units at 116 and 1 at 58 total 290.
                            cur.close();

                            //Acumula el total del paquete
                            paq.total_paquete += det.cantidad * det.precio_venta;

                            //Guarda el item del paquete
                            paq.items.add(det);
                        } else throw new Exception(activity.getString(R.string.la_clave_del_producto_no_existe));
                    }
                } catch (Exception ex) {
                    // An unknown product counts one error and the item is skipped; any such error
                    // later stops the package from being written.
                    errors++;
                    sb.append(det.cve_prod).append(": ").append(ex.getMessage()).append("\n\r");
                }
            }

            // A sheet with no valid items fails the whole package.
            if (paq.items.size() == 0)
                throw new Exception(activity.getString(R.string.para_agregar_un_paquete_debe_contener_mas_de_una_cantidad));

            // The package and its details are written only while errors is still zero.
            if (errors == 0) {
                //Busca la clave del paquete
                cur = db.rawQuery("SELECT id_paquete, imagen_paquete FROM tab_paquetes WHERE cve_paquete = ?", new String[]{paq.cve_paquete});

                //Si existe actualiza el paquete
                boolean isNew;
                // An existing key keeps its id and image; a new package takes
                // DBUtils.ObtenerMaxID.
                if (cur.moveToFirst()) {
                    isNew = false;
                    paq.id_paquete = cur.getInt(0);
                    paq.imagen_paquete = cur.getString(1);
                } else {
                    isNew = true;
                    paq.id_paquete = DBUtils.ObtenerMaxID(db, "tab_paquetes", "id_paquete");
                    paq.imagen_paquete = "";
                }
                cur.close();

                //Guarda el paquete en la tabla
                stm = db.compileStatement("INSERT OR REPLACE INTO tab_paquetes(id_paquete, cve_paquete, nom_paquete, cod_barras_paquete, imagen_paquete, precio_paquete, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?)");
                // Header upsert. The total is not stored, only the package price.
                stm.bindLong(1, paq.id_paquete);
                stm.bindString(2, paq.cve_paquete);
                stm.bindString(3, paq.nom_paquete);
                stm.bindString(4, paq.cod_barras_paquete);
                stm.bindString(5, paq.imagen_paquete);
                stm.bindDouble(6, paq.precio_paquete);
                stm.bindLong(7, paq.id_sinc);
                stm.bindString(8, paq.fecha_sinc);
                // After this write, the package's old detail rows are deleted, so the sheet's item
                // list replaces them rather than adding to them.
                stm.execute();

                //Elimina los detalles del paquete registrado
                db.execSQL("DELETE FROM tab_detPaquetes WHERE id_paquete = " + paq.id_paquete);

                //Obtiene el siguiente ID del detalle de paquetes
                int id_detPaquete = DBUtils.ObtenerMaxID(db, "tab_detPaquetes", "id_detPaquete");

                //Guarda los detalles del paquete
                descuento = 100 - (paq.precio_paquete * 100 / paq.total_paquete); //Obtiene descuento real aplicado del paquete
                // The discount is 100 minus the price as a percentage of the total, so a price of
                // 232 against a total of 290 gives 20. Each item's sale price then drops by that
                // share, so 116 becomes 92.8 and 58 becomes 46.4.
                for (BeanItemPaqueteAdd item : paq.items) {
                    //Obtiene el descuento en cada renglon
                    item.precio_venta = item.precio_venta - ( ( item.precio_venta * descuento ) / 100 );

                    //Obtiene el precio unitario
                    String iva = String.valueOf(item.iva_unit);
                    // The IVA rate text becomes the divisor's decimals, as in the product import:
                    // 0.16 gives 1.16 and a rate of 0.0 gives 1.0.
                    String ivaStr = iva.startsWith("0.") ? iva.substring(iva.indexOf(".")+1) : iva.replace(".", "").replace(",", "");
                    // The unit price is the discounted sale price without IVA: 92.8 / 1.16 = 80.
                    item.precio_unit = item.precio_venta / Double.parseDouble("1."+ivaStr);

                    // Details are numbered from DBUtils.ObtenerMaxID, taken after the old ones
                    // were removed, and the number is raised for each item.
                    stm = db.compileStatement("INSERT OR REPLACE INTO tab_detPaquetes(id_detPaquete, id_paquete, id_prod, cantidad, precio_unit, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?)");
                    stm.bindLong(1, id_detPaquete);
                    stm.bindLong(2, paq.id_paquete);
                    stm.bindLong(3, item.id_prod);
                    stm.bindDouble(4, item.cantidad);
                    stm.bindDouble(5, item.precio_unit);
                    stm.bindDouble(6, paq.id_sinc);
                    stm.bindString(7, paq.fecha_sinc);
                    stm.execute();

                    id_detPaquete++;
                }

                // One package counts as one insert or one update.
                if (isNew)
                    insert++;
                else
                    update++;
            }
        } catch (Exception e) {
            // Header failures and the no-items failure land here and are logged as one error under
            // whatever package key was read.
            errors++;
            sb.append(paq.cve_paquete).append(": ").append(e.getMessage()).append("\n\r");
        }

        DatabaseManager.getInstance().closeDatabase();
    }

    /*****************************************************************************************************/
    /* Importa promociones */
    private void importPromocion(HSSFSheet ws) {
        // Imports one promotion per sheet: header cells in rows 0 to 5, product or client rows
        // from row 8, and the promotion with its detail rows written only when nothing failed.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        HSSFRow row;

        Promo prom;
        Cursor cur;
        SQLiteStatement stm;
        boolean isNew;

        int id_detProm, id_prod, id_prod_regalo, id_cliente;
        List<BeanItemProdProm> lista_productos;
        List<Integer> lista_clientes;

        sb = new StringBuffer();
        // One model is used for the whole sheet, and every error line carries the promotion key.
        prom = new Promo();

        try {
            //Obtiene los datos del encabezado en la fila 0
            row = ws.getRow(0);
            prom.fecha_sinc = FechaManager.getdate();
            // Header layout, using cell 1 and cell 3 of each row: key and start date, name and end
            // date, type and start time, minimum purchase and end time, discount or pieces and
            // days, and finally recurrence in row 5 cell 1.
            prom.cve_prom = toString(row.getCell(1));
            // The key is required and needs three characters before the rest of the header is
            // read.
            if (prom.cve_prom.equals("")) throw new Exception(activity.getString(R.string.la_clave_de_la_promocion_es_necesario));
            else if (prom.cve_prom.trim().length() < 3) {
                throw new Exception(activity.getString(R.string.la_longitud_para_la_clave_debe_contener_minimo_tres_caracteres));
            } else {
                prom.fecha_ini = toString(row.getCell(3));

                row = ws.getRow(1);
                prom.nom_prom = toString(row.getCell(1));
                prom.fecha_fin = toString(row.getCell(3));

                row = ws.getRow(2);
                prom.id_tpoProm = getInt(row.getCell(1));
                prom.hora_ini = toString(row.getCell(3));

                row = ws.getRow(3);
                prom.cant_minima = getNumber(row.getCell(1));
                prom.hora_fin = toString(row.getCell(3));

                row = ws.getRow(4);
                prom.descuento_piezas = getNumber(row.getCell(1));
                prom.dias_prom = toString(row.getCell(3)).replace(".0", ""); //Una celda numerica (135) se lee como 135.0

                row = ws.getRow(5);
                prom.band_recurrente = toString(row.getCell(1));

                // Checks: the name is required, the type must be 1 or 2, the minimum purchase must
                // be non-zero, descuento_piezas must be non-zero for either type, and recurrence
                // must be given.
                if (prom.nom_prom.equals(""))
                    throw new Exception(activity.getString(R.string.el_nombre_de_la_promocion_es_necesario));
                else if (prom.id_tpoProm == 0)
                    throw new Exception(activity.getString(R.string.el_tipo_de_la_promocion_es_necesario));
                else if (prom.id_tpoProm != 1 && prom.id_tpoProm != 2) {
                    throw new Exception(activity.getString(R.string.el_tipo_de_promocion_no_es_valida));
                } else if (prom.cant_minima == 0)
                    throw new Exception(activity.getString(R.string.ingrese_la_compra_minima_de_compra));
                else if (prom.id_tpoProm == 1 && prom.descuento_piezas == 0)
                    throw new Exception(activity.getString(R.string.ingrese_el_porcentaje_de_descuento));
                else if (prom.id_tpoProm == 2 && prom.descuento_piezas == 0)
                    throw new Exception(activity.getString(R.string.ingrese_las_piezas_de_regalo));
                else if (prom.band_recurrente.equals(""))
                    throw new Exception(activity.getString(R.string.la_recurrencia_es_necesario));
                else if (!prom.band_recurrente.equals("s") && !prom.band_recurrente.equals("n")) {
                    // Recurrence is compared case-sensitively, so only lowercase s or n pass,
                    // unlike the flags in the other imports.
                    throw new Exception(activity.getString(R.string.la_clave_de_recurrencia_no_es_valida));
                } else {
                    // Either a date range or the days of the week is needed; with all three blank
                    // the promotion is rejected.
                    if (prom.fecha_ini.equals("") && prom.fecha_fin.equals("") && prom.dias_prom.equals("")) {
                        throw new Exception(activity.getString(R.string.ingresa_el_rango_de_fechas_o_los_dias_de_la_promocion));
                    } else {
                        if (prom.fecha_ini.equals("") && prom.fecha_fin.equals("")) { //Guarda la fecha si no existe
                            // With no dates given, start and end both get the same fixed date, and
                            // the days string must then contain only the digits 1 to 7.
                            prom.fecha_ini = "1900-01-01";
                            prom.fecha_fin = "1900-01-01";

                            // Every character of dias_prom must be a digit from 1 to 7, so 135
                            // passes and 138 fails on the 8.
                            for (int i = 0; i < prom.dias_prom.length(); i++) {
                                if (!String.valueOf(prom.dias_prom.charAt(i)).equals("1") &&
                                        !String.valueOf(prom.dias_prom.charAt(i)).equals("2") &&
                                        !String.valueOf(prom.dias_prom.charAt(i)).equals("3") &&
                                        !String.valueOf(prom.dias_prom.charAt(i)).equals("4") &&
                                        !String.valueOf(prom.dias_prom.charAt(i)).equals("5") &&
                                        !String.valueOf(prom.dias_prom.charAt(i)).equals("6") &&
                                        !String.valueOf(prom.dias_prom.charAt(i)).equals("7"))
                                    throw new Exception(activity.getString(R.string.el_campo_de_dias_en_especifico_contiene_caracteres_no_validos));
                            }
                        } else { //Si no convierte la fecha a formato yyyy-MM-dd
                            String[] fecha_ini, fecha_fin;
                            // Dates are expected as day/month/year. Each must split into exactly
                            // three parts and is rewritten as year-month-day.
                            fecha_ini = prom.fecha_ini.split("/");
                            fecha_fin = prom.fecha_fin.split("/");

                            if (fecha_ini.length != 3) {
                                throw new Exception(activity.getString(R.string.la_fecha_inicial_no_tiene_el_formato_especificado));
                            } else if (fecha_fin.length != 3) {
                                throw new Exception(activity.getString(R.string.la_fecha_fin_no_tiene_el_formato_especificado));
                            } else { //Compara si la fecha final es anterior a la fecha inicial
                                prom.fecha_ini = fecha_ini[2] + "-" + fecha_ini[1] + "-" + fecha_ini[0];
                                prom.fecha_fin = fecha_fin[2] + "-" + fecha_fin[1] + "-" + fecha_fin[0];

                                Calendar fecha_actual = Calendar.getInstance();
                                Calendar fecha_final = Calendar.getInstance();

                                // Both Calendars are set from the parsed year, month and day, and
                                // an end before the start is rejected. Non-numeric parts make
                                // Integer.parseInt throw, which the outer catch logs as one error.
                                fecha_actual.set(Integer.parseInt(fecha_ini[2]), Integer.parseInt(fecha_ini[1]), Integer.parseInt(fecha_ini[0]));
                                fecha_final.set(Integer.parseInt(fecha_fin[2]), Integer.parseInt(fecha_fin[1]), Integer.parseInt(fecha_fin[0]));

                                //Verifica que la fecha fin este después de la fecha inicial
                                if (fecha_final.before(fecha_actual)) {
                                    throw new Exception(activity.getString(R.string.la_fecha_fin_no_puede_ser_antes_de_la_fecha_inicial));
                                }
                            }
                        }

                        // With no times given, the promotion runs from 00:00:00 to 23:59:59.
                        if (prom.hora_ini.equals("") && prom.hora_fin.equals("")) { //Guarda la hora si no existe
                            prom.hora_ini = "00:00:00";
                            prom.hora_fin = "23:59:59";
                        } else { //Si no convierte la hora a formato HH:mm:ss
                            String[] hora_ini, hora_fin;
                            // Times are expected as hours:minutes. The start gets :00 and the end
                            // gets :59 appended, so 08:30 and 18:00 become 08:30:00 and 18:00:59.
                            // A time given on only one side splits into one part and is rejected.
                            hora_ini = prom.hora_ini.split(":");
                            hora_fin = prom.hora_fin.split(":");

                            if (hora_ini.length != 2) {
                                throw new Exception(activity.getString(R.string.la_hora_inicial_no_tiene_el_formato_especificado));
                            } else if (hora_fin.length != 2) {
                                throw new Exception(activity.getString(R.string.la_hora_final_no_tiene_el_formato_especificado));
                            } else { //Compara si el horario final es anterior al horario inicial
                                prom.hora_ini = hora_ini[0] + ":" + hora_ini[1] + ":00";
                                prom.hora_fin = hora_fin[0] + ":" + hora_fin[1] + ":59";

                                //Convierte la fecha a fecha Calendario
                                String[] fecha_ini, fecha_fin;
                                // The dates were already rewritten as year-month-day or set to the
                                // fixed date, so here they are split on - and combined with the
                                // times; an end moment before the start is rejected.
                                fecha_ini = prom.fecha_ini.split("-");
                                fecha_fin = prom.fecha_fin.split("-");

                                Calendar fecha_actual = Calendar.getInstance();
                                Calendar fecha_final = Calendar.getInstance();

                                fecha_actual.set(Integer.parseInt(fecha_ini[0]), Integer.parseInt(fecha_ini[1]), Integer.parseInt(fecha_ini[2]), Integer.parseInt(hora_ini[0]), Integer.parseInt(hora_ini[1]));
                                fecha_final.set(Integer.parseInt(fecha_fin[0]), Integer.parseInt(fecha_fin[1]), Integer.parseInt(fecha_fin[2]), Integer.parseInt(hora_fin[0]), Integer.parseInt(hora_fin[1]));

                                //Verifica que la fecha fin este después de la fecha inicial
                                if (fecha_final.before(fecha_actual)) {
                                    throw new Exception(activity.getString(R.string.el_horario_final_no_puede_ser_igual_o_antes_del_horario_inicial));
                                }
                            }
                        }

                        //Inicializa la lista de productos y clientes de la promoción
                        lista_productos = new ArrayList<>();
                        // Products and clients are collected first, so nothing is written unless
                        // the whole sheet validates.
                        lista_clientes = new ArrayList<>();

                        //Inicia la lectura del detalle
                        for (int k = 8; k <= ws.getLastRowNum(); k++) {
                            try {
                                // Detail rows start at row 8, with the product key in column 0 and
                                // a second product key in column 2. Both must exist in
                                // tab_productos, and a missing row or a blank product key ends the
                                // list.
                                row = ws.getRow(k);
                                if (row == null) break;

                                String cve_prod = toString(row.getCell(0)).replace(".0", "");
                                String cve_prod_regalo = toString(row.getCell(2));

                                if (cve_prod.equals("")) break;
                                else {
                                    //Consulta el producto
                                    cur = db.rawQuery("SELECT id_prod FROM tab_productos WHERE cve_prod = ? ", new String[]{cve_prod});
                                    if (cur.moveToFirst()) {
                                        id_prod = cur.getInt(0);
                                        cur.close();

                                        //Consulta el producto de regalo
                                        cur = db.rawQuery("SELECT id_prod FROM tab_productos WHERE cve_prod = ? ", new String[]{cve_prod_regalo});
                                        if (cur.moveToFirst()) {
                                            id_prod_regalo = cur.getInt(0);
                                            cur.close();

                                            lista_productos.add(new BeanItemProdProm(id_prod, id_prod_regalo));
                                        } else {
                                            cur.close();
                                            throw new Exception(activity.getString(R.string.la_clave_del_producto_desc_regalo_no_existe));
                                        }
                                    } else {
                                        cur.close();
                                        throw new Exception(activity.getString(R.string.la_clave_del_producto_no_existe));
                                    }
                                }
                            } catch (Exception ex) {
                                // Each failing detail row counts one error under the promotion
                                // key, and any error later blocks the write.
                                errors++;
                                sb.append(prom.cve_prom).append(": ").append(ex.getMessage()).append("\n\r");
                            }
                        }

                        //Si la lista de productos no contiene nada, prosigue a leer la lista de clientes
                        if (lista_productos.size() == 0) {
                            // Client rows are read only when no product row was collected. They
                            // come from column 5 of the same rows starting at 8, and a blank
                            // client key ends the list.
                            String cve_cliente;
                            for (int k = 8; k <= ws.getLastRowNum(); k++) {
                                try {
                                    row = ws.getRow(k);
                                    if (row == null) break;

                                    cve_cliente = toString(row.getCell(5));
                                    if (cve_cliente.equals("")) break;
                                    else {
                                        //Consulta el cliente
                                        cur = db.rawQuery("SELECT id_empv FROM tab_empv WHERE cve_empv = ? ", new String[]{cve_cliente});
                                        if (cur.moveToFirst()) {
                                            id_cliente = cur.getInt(0);
                                            cur.close();

                                            lista_clientes.add(id_cliente);
                                        } else {
                                            cur.close();
                                            throw new Exception(activity.getString(R.string.la_clave_del_cliente_no_existe));
                                        }
                                    }
                                } catch (Exception ex) {
                                    errors++;
                                    sb.append(prom.cve_prom).append(": ").append(ex.getMessage()).append("\n\r");
                                }
                            }
                        }

                        //Si la lista de productos y la lista de clientes esta vacias genera un error
                        if (lista_productos.size() == 0 && lista_clientes.size() == 0) {
                            // With neither products nor clients, the promotion is rejected.
                            throw new Exception(activity.getString(R.string.agregue_minimo_un_producto_o_un_cliente_a_la_promocion));
                        }

                        if (errors == 0) {
                            //Busca la clave de la promoción
                            cur = db.rawQuery("SELECT id_prom FROM tab_promociones WHERE cve_prom = ?", new String[]{prom.cve_prom});

                            //Si existe actualiza la promoción
                            if (cur.moveToFirst()) {
                                // Nothing is written unless errors is still zero; an existing key
                                // keeps its id.
                                isNew = false;
                                prom.id_prom = cur.getInt(0);
                            } else {
                                // A new promotion takes the current maximum id plus one, or 1 for
                                // an empty table.
                                isNew = true;
                                cur.close();

                                //Obtiene el ID de la promoción
                                cur = db.rawQuery("SELECT IFNULL(MAX(id_prom), 0) + 1 FROM tab_promociones", null);
                                if (cur.moveToFirst())
                                    prom.id_prom = cur.getInt(0);
                                cur.close();
                            }
                            cur.close();

                            //Guarda la promoción
                            stm = db.compileStatement("INSERT OR REPLACE INTO tab_promociones(id_prom, cve_prom, nom_prom, id_tpoProm, cant_minima, descuento_piezas, band_recurrente, fecha_ini, fecha_fin, dias_prom, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");
                            // Start and end are stored as date and time joined by a space, and
                            // id_sinc is written as 1 whatever the sheet holds.
                            stm.bindLong(1, prom.id_prom);
                            stm.bindString(2, prom.cve_prom);
                            stm.bindString(3, prom.nom_prom);
                            stm.bindLong(4, prom.id_tpoProm);
                            stm.bindDouble(5, prom.cant_minima);
                            stm.bindDouble(6, prom.descuento_piezas);
                            stm.bindString(7, prom.band_recurrente);
                            stm.bindString(8, prom.fecha_ini + " " + prom.hora_ini);
                            stm.bindString(9, prom.fecha_fin + " " + prom.hora_fin);
                            stm.bindString(10, prom.dias_prom);
                            stm.bindLong(11, 1);
                            stm.bindString(12, prom.fecha_sinc);
                            stm.execute();

                            //Elimina los productos de la promoción
                            db.execSQL("DELETE FROM tab_detPromociones WHERE id_prom = " + prom.id_prom);

                            //Busca el último ID de promoción
                            cur = db.rawQuery("SELECT IFNULL(MAX(id_detProm), 0) + 1 FROM tab_detPromociones", null);
                            // The promotion's previous details were deleted just before this, and
                            // new detail ids continue from the table's maximum plus one.
                            if (cur.moveToFirst()) {
                                id_detProm = cur.getInt(0);
                            } else id_detProm = 1;
                            cur.close();

                            //Agrega los productos de la promoción
                            for (BeanItemProdProm item : lista_productos) {
                                // Product details name tab_productos and id_prod as the relation,
                                // with the product in id_valor and the second product from column
                                // 2 in id_prodRegalo.
                                stm = db.compileStatement("INSERT INTO tab_detPromociones(id_detProm, id_prom, tabla_relacion, campo_relacion, id_valor, id_prodRegalo, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?)");
                                stm.bindLong(1, id_detProm);
                                stm.bindLong(2, prom.id_prom);
                                stm.bindString(3, "tab_productos");
                                stm.bindString(4, "id_prod");
                                stm.bindLong(5, item.id_prod);
                                stm.bindLong(6, item.id_regalo);
                                stm.bindLong(7, 1);
                                stm.bindString(8, prom.fecha_sinc);
                                stm.execute();

                                id_detProm++;
                            }

                            //Agrega la lista de clientes
                            for (int item : lista_clientes) {
                                // Client details name tab_empv and id_empv as the relation and
                                // carry the client id in id_valor.
                                stm = db.compileStatement("INSERT INTO tab_detPromociones(id_detProm, id_prom, tabla_relacion, campo_relacion, id_valor, id_prodRegalo, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?)");
                                stm.bindLong(1, id_detProm);
                                stm.bindLong(2, prom.id_prom);
                                stm.bindString(3, "tab_empv");
                                stm.bindString(4, "id_empv");
                                stm.bindLong(5, item);
                                stm.bindLong(6, item);
                                stm.bindLong(7, 1);
                                stm.bindString(8, prom.fecha_sinc);
                                stm.execute();

                                id_detProm++;
                            }

                            // One promotion counts as one insert or one update.
                            if (isNew)
                                insert++;
                            else
                                update++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Header and list-level failures are logged here as one error under the promotion key.
            errors++;
            sb.append(prom.cve_prom).append(": ").append(e.getMessage()).append("\n\r");
        }

        DatabaseManager.getInstance().closeDatabase();
    }

    /*****************************************************************************************************/
    /* Importa usuarios */
    private void importUsuarios(HSSFSheet ws) {
        // Users are validated and upserted into tab_usuarios. Profile fields the sheet does not
        // carry are kept for existing users and filled with defaults for new ones.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        HSSFRow row;

        User user;
        Cursor cur;
        SQLiteStatement stm;
        String fecha_sinc = FechaManager.getdate();
        boolean isNew;
        // Next id for new users; it stays 0 until the first new row fetches it from
        // DBUtils.ObtenerMaxID.
        int id_usu = 0;

        sb = new StringBuffer();

        //Recorre los renglones de los usuarios
        for (int k = 1; k <= ws.getLastRowNum(); k++) {
            user = new User();

            try {
                row = ws.getRow(k);
                // Columns are 0 key, 1 user name, 2 name, 3 and 4 surnames, 5 password and 6
                // status.
                user.cve_usu = toString(row.getCell(0));
                user.nick_usu = toString(row.getCell(1));
                user.nom_usu = toString(row.getCell(2));
                user.apat_usu = toString(row.getCell(3));
                user.amat_usu = toString(row.getCell(4));
                user.pass_usu = toString(row.getCell(5));
                user.id_sinc = getInt(row.getCell(6)); //STATUS
                user.fecha_sinc = fecha_sinc;

                // Checks: a blank key ends the import; user name, name and password are required;
                // the password must be exactly six characters; the status must be 1 or 5. A
                // password typed as the number 123456 reads as 123456.0, which is eight
                // characters, and is rejected.
                if (user.cve_usu.equals("")) break;
                else if (user.nick_usu.equals("")) {
                    throw new Exception(activity.getString(R.string.el_usuario_es_necesario));
                } else if (user.nom_usu.equals("")) {
                    throw new Exception(activity.getString(R.string.el_nombre_es_necesario));
                } else if (user.pass_usu.equals("")) {
                    throw new Exception(activity.getString(R.string.la_contrasenia_es_necesaria));
                } else if (user.pass_usu.length() != 6) {
                    throw new Exception(activity.getString(R.string.la_contrasenia_debe_contener_una_longitud_de_seis_caracteres));
                } else if (user.id_sinc == 0) {
                    throw new Exception(activity.getString(R.string.el_estatus_es_necesario));
                } else if (user.id_sinc != 1 && user.id_sinc != 5) {
                    throw new Exception(activity.getString(R.string.el_estatus_solo_permite_los_estatus_validos));
                } else {
                    //Verifica si existe el usuario
                    cur = db.rawQuery("SELECT id_usu, id_sucursal, id_tpoUsuario, correo_usu, imagen_usu, template_usu, skincolor_usu FROM tab_usuarios WHERE cve_usu = ?", new String[]{user.cve_usu});

                    //Obtiene el ID si existe el usuario
                    if (cur.moveToFirst()) {
                        // Existing users keep branch, user type, email, image, template and skin
                        // colour from the database; only names, password and status come from the
                        // sheet.
                        isNew = false;

                        user.id_usu = cur.getInt(0);
                        user.id_sucursal = cur.getInt(1);
                        user.id_tpoUsuario = cur.getInt(2);
                        user.correo_usu = cur.getString(3);
                        user.imagen_usu = cur.getString(4);
                        user.template_usu = cur.getString(5);
                        user.skincolor_usu = cur.getString(6);
                    } else {
                        isNew = true;

                        //Si el id_usu se encuentra en cero, lo genera de lo contrario usa el último generado
                        if (id_usu == 0) {
                            user.id_usu = DBUtils.ObtenerMaxID(db, "tab_usuarios", "id_usu");

                            //Obtiene el ultimo ID generado
                            id_usu = user.id_usu;
                        } else { //Usa el ultimo ID generado
                            user.id_usu = id_usu;
                        }

                        //Asigna los valores por defecto
                        user.id_sucursal = 1;
                        // New users get branch 1, user type 3, an empty email and image, template
                        // A and a fixed skin colour. Their status is set to 1 whatever the sheet
                        // holds.
                        user.id_tpoUsuario = 3;
                        user.correo_usu = "";
                        user.imagen_usu = "";
                        user.template_usu = "A";
                        user.skincolor_usu = "#97C249";
                        user.id_sinc = 1;
                    }
                    cur.close();

                    //Guarda el usuario también puede actualizar un registro existente
                    stm = db.compileStatement("INSERT OR REPLACE INTO tab_usuarios(id_usu, id_sucursal, cve_usu, nick_usu, nom_usu, apat_usu, amat_usu, id_tpoUsuario, correo_usu, pass_usu, imagen_usu, template_usu, skincolor_usu, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                    stm.bindLong(1, user.id_usu);
                    stm.bindLong(2, user.id_sucursal);
                    stm.bindString(3, user.cve_usu);
                    stm.bindString(4, user.nick_usu);
                    stm.bindString(5, user.nom_usu);
                    stm.bindString(6, user.apat_usu);
                    stm.bindString(7, user.amat_usu);
                    stm.bindLong(8, user.id_tpoUsuario);
                    stm.bindString(9, user.correo_usu);
                    stm.bindString(10, user.pass_usu);
                    stm.bindString(11, user.imagen_usu);
                    stm.bindString(12, user.template_usu);
                    stm.bindString(13, user.skincolor_usu);
                    stm.bindLong(14, user.id_sinc);
                    stm.bindString(15, user.fecha_sinc);
                    stm.execute();

                    //Incrementa el contador e ID del insert
                    if (isNew) {
                        // Only new users raise the id counter.
                        id_usu++;
                        insert++;
                    } else {
                        update++;
                    }
                }
            } catch (Exception ex) {
                // Only rows whose key was read are counted as errors.
                if (user.cve_usu != null) {
                    errors++;
                    sb.append(user.cve_usu).append(": ").append(ex.getMessage()).append("\n\r");
                }
            }
        }

        DatabaseManager.getInstance().closeDatabase();
    }

    /*****************************************************************************************************/
    /* Importa permisos de usuarios */
    private void importUsuariosPermisos(HSSFSheet ws) {
        // Grants or revokes menu permissions per user in tab_usuariosPermisos, keyed by user and
        // menu id, then deletes every permission whose status is 5.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        HSSFRow row;

        Cursor cur;
        sb = new StringBuffer();
        // Next permission id from DBUtils.ObtenerMaxID, raised after each insert.
        int id_permiso = DBUtils.ObtenerMaxID(db, "tab_usuariosPermisos", "id_permiso");
        String fecha_sinc = FechaManager.getdate();
        // Declared outside the loop, so a row that fails before its key is read is logged under
        // the previous key.
        String cve_usu = "";
        int id_usu, id_menu, id_sinc;

        //Recorre los renglones de los permisos
        for (int k = 1; k <= ws.getLastRowNum(); k++) {
            try {
                row = ws.getRow(k); //Obtiene la fila del excel
                // Columns are 0 user key, 2 menu id and 4 status.
                cve_usu = toString(row.getCell(0));
                id_menu = getInt(row.getCell(2));
                id_sinc = getInt(row.getCell(4));

                // A blank user key ends the import. The menu id must be 5 to 23 inclusive, so a
                // blank cell, which gives -1, is rejected too. The status must be 1 or 5.
                if (cve_usu.equals("")) break;
                else if (id_menu < 5 || id_menu > 23) { //Valida que el menu este en el rango permitido
                    throw new Exception(activity.getString(R.string.ingrese_un_menu_valido));
                } else if (id_sinc == 0) throw new Exception(activity.getString(R.string.el_estatus_es_necesario));
                else if (id_sinc != 1 && id_sinc != 5) {
                    throw new Exception(activity.getString(R.string.el_estatus_solo_permite_los_estatus_validos));
                } else {
                    //Consulta si existe el usuario
                    cur = db.rawQuery("SELECT id_usu FROM tab_usuarios WHERE cve_usu = ? ", new String[]{cve_usu});

                    if (cur.moveToFirst()) { //Obtiene el ID
                        id_usu = cur.getInt(0);
                        cur.close();

                        //Prepara la consulta de inserción
                        cur = db.rawQuery(String.format("SELECT id_permiso FROM tab_usuariosPermisos WHERE id_usu = %d AND id_menu = %d", id_usu, id_menu), null);
                        // An existing user and menu pair only has its status replaced.
                        if (cur.moveToFirst()) { //Actualiza el registro
                            db.execSQL(String.format("UPDATE tab_usuariosPermisos SET id_sinc = %d WHERE id_usu = %d AND id_menu = %d", id_sinc, id_usu, id_menu));
                            update++;
                        } else {
                            //Guarda el menu del permiso del usuario
                            db.execSQL(String.format("INSERT INTO tab_usuariosPermisos(id_permiso, id_usu, id_menu, band_edicion, id_sinc, fecha_sinc) VALUES(%d, %d, %d, '%s', %d, '%s')",
                                    id_permiso, id_usu, id_menu, "s", id_sinc, fecha_sinc));
                            // New permissions are inserted with band_edicion set to s.
                            id_permiso++;
                            insert++;
                        }
                        cur.close();
                    } else throw new Exception(activity.getString(R.string.la_clave_del_usuario_no_existe));
                }
            } catch (Exception ex) {
                errors++;
                sb.append(cve_usu).append(": ").append(ex.getMessage()).append("\n\r");
            }
        }
        // Permissions with status 5 are deleted after the loop, so setting status 5 in the sheet
        // removes the permission.
        db.execSQL("DELETE FROM tab_usuariosPermisos WHERE id_sinc = 5");

        DatabaseManager.getInstance().closeDatabase();
    }
}
