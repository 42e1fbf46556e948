/*
 * Builds and migrates the app's local SQLite database through Android's SQLiteOpenHelper. On first
 * open, onCreate runs the table and seed statements held by DBInit and hands the open database to
 * Catalogos, all inside one transaction. When an existing database has a stored version below
 * DATABASE_VERSION, onUpgrade replays DBInit's table statements and then walks a fixed sequence of
 * steps. Most steps probe for a column with a SELECT and, only when SQLite rejects it, add the
 * missing columns or tables and fill existing rows with defaults. Others rewrite menu, language,
 * country, currency and payment-type rows and grant any newly present menus to user 1. Because the
 * steps test the actual schema or data rather than oldVersion, the sequence can run against a
 * database of any earlier version, and later steps rely on columns that earlier ones add.
 */
package tablet.sp.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import tablet.sp.R;
import tablet.sp.bean.Constants;
import tablet.sp.facturacion.Catalogos;
import tablet.sp.utils.FechaManager;

import timber.log.Timber;

/**
 * The file name and version passed to the super constructor decide which callback runs. With no
 * database file, onCreate runs; with a stored version below DATABASE_VERSION, onUpgrade runs.
 */
public class DBConn extends SQLiteOpenHelper {
    private static final String TAG = "DBConn";
    private static final String DATABASE_NAME = "TabletSP.db";
    /**
     * Raising this number makes the next open call onUpgrade on existing installs. onUpgrade
     * ignores the old and new numbers, so a new migration is added as another probe block rather
     * than keyed to a version.
     */
    private static final int DATABASE_VERSION = 48;
    /**
     * Needed by DBInit and Catalogos, and for the localized menu, country and payment names that
     * onUpgrade writes into SQL.
     */
    private final Context context;

    /**
     * Only stores the context. Opening the file, and any create or upgrade, happen later on the
     * first getWritableDatabase or getReadableDatabase call.
     */
    public DBConn(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        long startTime = System.currentTimeMillis();

        // A new DBInit is built on each call and supplies the TABLAS and REGISTROS_PRECARGADOS
        // statement lists.
        DBInit dbInit = new DBInit(context);

        // This nests inside the transaction SQLiteOpenHelper already holds around onCreate. A
        // failure here leaves no partial schema, and the version is not recorded.
        db.beginTransaction();

        // Tables come first because the preloaded rows below insert into them.
        for (String strSql : dbInit.TABLAS) {
            db.execSQL(strSql);
        }

        // Seed rows from DBInit run in list order.
        for (String strSql : dbInit.REGISTROS_PRECARGADOS) {
            db.execSQL(strSql);
        }

        //-- Cranda los catalogos (Paises, Estados, municipios, sat, etc)
        Catalogos catalogos = new Catalogos(context, db);

        // Marks only this nested level successful. The commit happens when the helper's outer
        // transaction ends.
        db.setTransactionSuccessful();
        db.endTransaction();

        Timber.tag(TAG).d("Created DB Schema successfully in %d ms", (System.currentTimeMillis() - startTime));
    }

    /**
     * There is no beginTransaction here because the helper's transaction spans the whole method.
     * An uncaught exception from any execSQL rolls back every change made below, so the upgrade
     * runs again on the next open.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Timber.tag(TAG).d("Update Database...");

        // One timestamp is shared by most rows seeded in this run; a few inserts below call
        // FechaManager.getdate() again.
        String sToday = FechaManager.getdate();

        DBInit dbInit = new DBInit(context);

        // Replays the statements onCreate uses against tables that may already exist. Any
        // statement that fails on an existing table aborts the whole upgrade.
        for (String strSql : dbInit.TABLAS) {
            db.execSQL(strSql);
        }

        // This is the column probe used throughout the method. rawQuery compiles the SELECT at
        // once, and SQLite refuses to compile it when the column is missing, so the exception, not
        // the result, reports the gap, and the cursor is closed unread. The catch then adds the
        // column and sets it on every existing row, since ADD COLUMN leaves them NULL; here
        // band_print_codigos becomes 'n'.
        try {
            Cursor cBandPrintCodigos = db.rawQuery("SELECT band_print_codigos FROM tab_config", null);
            cBandPrintCodigos.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_config ADD COLUMN band_print_codigos VARCHAR(2)");
            db.execSQL("UPDATE tab_config SET band_print_codigos = 'n' ");
        }

        try {
            Cursor cBandPrintProdsCompletos = db.rawQuery("SELECT band_print_prod_complete FROM tab_config", null);
            cBandPrintProdsCompletos.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_config ADD COLUMN band_print_prod_complete VARCHAR(2)");
            db.execSQL("UPDATE tab_config SET band_print_prod_complete = 'n' ");
        }

        try {
            Cursor cc1 = db.rawQuery("SELECT bt1_modelo FROM tab_config", null);
            cc1.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_config ADD COLUMN bt1_modelo VARCHAR(100)");
            db.execSQL("UPDATE tab_config SET bt1_modelo = '' ");
        }

        try {
            Cursor cc2 = db.rawQuery("SELECT bt2_modelo FROM tab_config", null);
            cc2.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_config ADD COLUMN bt2_modelo VARCHAR(100)");
            db.execSQL("UPDATE tab_config SET bt2_modelo = '' ");
        }

        try {
            Cursor cc2 = db.rawQuery("SELECT time_sincro_verificador FROM tab_config", null);
            cc2.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_config ADD COLUMN time_sincro_verificador INT");
            db.execSQL("UPDATE tab_config SET time_sincro_verificador = 0 ");
        }

        // One probe guards two columns: only importe_efectivo is tested, so importe_tarjeta is
        // added exactly when importe_efectivo is. A later column for this table needs its own
        // block, because databases that already have importe_efectivo never re-enter this catch.
        try {
            Cursor cc2 = db.rawQuery("SELECT importe_efectivo FROM tab_devoluciones", null);
            cc2.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_devoluciones ADD COLUMN importe_efectivo NUMERIC(18,2)");
            db.execSQL("ALTER TABLE tab_devoluciones ADD COLUMN importe_tarjeta NUMERIC(18,2)");

            db.execSQL("UPDATE tab_devoluciones SET importe_efectivo = 0, importe_tarjeta = 0");
        }

        // LIMIT 1 does not change the check, which fails when the statement is compiled whatever
        // the row count.
        try {
            Cursor cc2 = db.rawQuery("SELECT total_efectivo_dev FROM tab_cierres LIMIT 1", null);
            cc2.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_cierres ADD COLUMN total_efectivo_dev NUMERIC(18,2)");
            db.execSQL("ALTER TABLE tab_cierres ADD COLUMN total_tarjeta_dev NUMERIC(18,2)");

            db.execSQL("UPDATE tab_cierres SET total_efectivo_dev = 0, total_tarjeta_dev = 0");
        }

        try {
            Cursor cTPT = db.rawQuery("SELECT tarjeta_presencial_tipo FROM tab_config", null);
            cTPT.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_config ADD COLUMN tarjeta_presencial_tipo VARCHAR(100)");
            db.execSQL("UPDATE tab_config SET tarjeta_presencial_tipo = '' ");
        }

        // Menus 40 and 41 are rewritten only when they already exist. INSERT OR REPLACE swaps in
        // the whole row with the localized name and a fixed order, and a missing row is not
        // created. Menu 40 gets orden_menu -1, which keeps it out of the admin grant query at the
        // end of this method. Any failure here is printed and the upgrade goes on.
        try {
            Cursor cOpcionMermas = db.rawQuery("SELECT id_menu FROM tab_menus WHERE id_menu = 40", null);
            if (cOpcionMermas.moveToFirst()) {
                String sStrSql = "INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) VALUES(40, 2, '" + context.getString(R.string.recargas_monedero_electronico) + "', -1, '', 1, DATETIME('" + sToday + "'), '')";
                db.execSQL(sStrSql);
            }
            cOpcionMermas.close();

            Cursor cOpcionRecepcion = db.rawQuery("SELECT id_menu FROM tab_menus WHERE id_menu = 41", null);
            if (cOpcionRecepcion.moveToFirst()) {
                String sStrSql = "INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) VALUES(41, 2, '" + context.getString(R.string.facturacion_electronica) + "', 14, '', 1, DATETIME('" + sToday + "'), '')";
                db.execSQL(sStrSql);
            }
            cOpcionRecepcion.close();

        } catch (Exception e) {
            e.printStackTrace();
        }


        //-- Facturacion Electronicva Peru
        db.execSQL("CREATE TABLE IF NOT EXISTS tab_facturas_peru(id_factura INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_ped INT, folio_ped VARCHAR(20), tipo VARCHAR(30), serie VARCHAR(30), folio_factura VARCHAR(20), ruc_dni VARCHAR(20), txt_enviado TEXT, respuesta VARCHAR(2000), fecha_emision DATETIME, total_factura NUMERIC(18,2), band_cancelacion VARCHAR(2), motivo_cancelacion VARCHAR(200), id_sinc INT, fecha_sinc DATETIME)");

        try {
            Cursor cc2 = db.rawQuery("SELECT txt_enviado FROM tab_facturas_peru", null);
            cc2.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_facturas_peru ADD COLUMN txt_enviado TEXT");
            db.execSQL("UPDATE tab_facturas_peru SET txt_enviado = '' ");
        }

        // Existing tab_sincro rows start with total_licencias 1, not 0.
        try {
            Cursor c = db.rawQuery("SELECT total_licencias FROM tab_sincro", null);
            c.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_sincro ADD COLUMN total_licencias INT");
            db.execSQL("UPDATE tab_sincro SET total_licencias = 1 ");
        }

        //- Marca el chequeo de las Sucursales en App Cliente
        try {
            // This probe gates a larger batch: four tab_config columns, five tab_pedidos columns,
            // a rebuilt tab_cotizacion and a new tab_deliveries. They all run together, once, on
            // databases that lack band_app_cliente_sucursal.
            Cursor c = db.rawQuery("SELECT band_app_cliente_sucursal FROM tab_config", null);
            c.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_config ADD COLUMN band_app_cliente_sucursal VARCHAR(2)");
            db.execSQL("ALTER TABLE tab_config ADD COLUMN band_app_cliente_deliveries VARCHAR(2)");
            db.execSQL("ALTER TABLE tab_config ADD COLUMN band_app_cliente_deliveries_distancia INT");
            db.execSQL("ALTER TABLE tab_config ADD COLUMN band_app_cliente_deliveries_costo_adicional NUMERIC(18,2)");

            db.execSQL("UPDATE tab_config SET band_app_cliente_sucursal = 'n', band_app_cliente_deliveries = 'n', band_app_cliente_deliveries_distancia = 0, band_app_cliente_deliveries_costo_adicional = 0 ");

            db.execSQL("ALTER TABLE tab_pedidos ADD COLUMN comision_ped NUMERIC(18,2)");
            db.execSQL("ALTER TABLE tab_pedidos ADD COLUMN direccion_ped VARCHAR(200)");
            db.execSQL("ALTER TABLE tab_pedidos ADD COLUMN latitud_ped VARCHAR(100)");
            db.execSQL("ALTER TABLE tab_pedidos ADD COLUMN longitud_ped VARCHAR(100)");
            db.execSQL("ALTER TABLE tab_pedidos ADD COLUMN comentario_ped VARCHAR(200)");

            db.execSQL("UPDATE tab_pedidos SET direccion_ped = '', latitud_ped = '', longitud_ped = '', comentario_ped = '', comision_ped = 0 ");

            // Any existing tab_cotizacion is dropped with its rows, so the IF NOT EXISTS on the
            // next line always creates it fresh. The new table has no comision_tarjetas column;
            // the probe further down adds it.
            db.execSQL("DROP TABLE IF EXISTS tab_cotizacion");
            db.execSQL("CREATE TABLE IF NOT EXISTS tab_cotizacion(id_ped INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_tpoPed INT, folio_ped VARCHAR(20), fecha_ped DATETIME, id_usu INT, id_empv INT, cant_ped NUMERIC(18,2), subtotal_ped NUMERIC(18,2), iva_ped NUMERIC(18,2), ieps_ped NUMERIC(18,2), isr_ped NUMERIC(18,2), desc_ped NUMERIC(18,2), comision_ped NUMERIC(18,2), total_ped NUMERIC(18,2), costo_ped NUMERIC(18,2), utilidad_ped NUMERIC(18,2), utilidad_total NUMERIC(18,2), band_facturado VARCHAR(2), estatus_ped INT, direccion_ped VARCHAR(200), latitud_ped VARCHAR(100), longitud_ped VARCHAR(100), comentario_ped VARCHAR(200), id_sinc INT, fecha_sinc DATETIME)");

            // Created without porc_comision and comision_tarjeta; the tab_deliveries probe later
            // in this method adds them.
            db.execSQL("CREATE TABLE IF NOT EXISTS tab_deliveries(_id INTEGER PRIMARY KEY AUTOINCREMENT, id_ped INT, id_tpoPago INT, total_pago NUMERIC(18,2) ) ");
        }

        /// AGREGAMOS EL CAMPO DIRECCION
        try {
            // Three location columns for tab_sucursales are keyed on direccion_sucursal alone and
            // backfilled with empty strings.
            Cursor c = db.rawQuery("SELECT direccion_sucursal FROM tab_sucursales", null);
            c.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_sucursales ADD COLUMN direccion_sucursal VARCHAR(200)");
            db.execSQL("ALTER TABLE tab_sucursales ADD COLUMN latitud_sucursal VARCHAR(100)");
            db.execSQL("ALTER TABLE tab_sucursales ADD COLUMN longitud_sucursal VARCHAR(100)");
            db.execSQL("UPDATE tab_sucursales SET direccion_sucursal = '', latitud_sucursal = '', longitud_sucursal = '' ");
        }

        //-- Tabla de estatus de repartidores de los pedidos
        db.execSQL("CREATE TABLE IF NOT EXISTS tab_repartidores_pedidos(id INT PRIMARY KEY, id_lic INT, id_ped INT, id_estatus INT, desc_estatus VARCHAR(20), nom_repartidor VARCHAR(100), id_sinc INT, fecha_sinc DATETIME)");

        // The seven e-commerce totals on tab_cierres are added together. The debit/credit split
        // further down reads tarjeta_ecommerce, so this block has to stay ahead of that one.
        try {
            Cursor c = db.rawQuery("SELECT total_ecommerce FROM tab_cierres", null);
            c.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_cierres ADD COLUMN total_ecommerce INT");
            db.execSQL("ALTER TABLE tab_cierres ADD COLUMN efectivo_ecommerce NUMERIC(18,2)");
            db.execSQL("ALTER TABLE tab_cierres ADD COLUMN cheque_ecommerce NUMERIC(18,2)");
            db.execSQL("ALTER TABLE tab_cierres ADD COLUMN tarjeta_ecommerce NUMERIC(18,2)");
            db.execSQL("ALTER TABLE tab_cierres ADD COLUMN credito_ecommerce NUMERIC(18,2)");
            db.execSQL("ALTER TABLE tab_cierres ADD COLUMN vales_ecommerce NUMERIC(18,2)");
            db.execSQL("ALTER TABLE tab_cierres ADD COLUMN monedero_ecommerce NUMERIC(18,2)");

            db.execSQL("UPDATE tab_cierres SET total_ecommerce = 0, efectivo_ecommerce = 0, cheque_ecommerce = 0, tarjeta_ecommerce = 0, credito_ecommerce = 0, vales_ecommerce = 0, monedero_ecommerce = 0");
        }

        // Created empty if absent; no row is written here.
        db.execSQL("CREATE TABLE IF NOT EXISTS tab_database_syncro(_id INTEGER PRIMARY KEY AUTOINCREMENT, fecha_syncro DATETIME)");

        try {
            Cursor c = db.rawQuery("SELECT band_venta_reset_cliente FROM tab_config", null);
            c.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_config ADD COLUMN band_venta_reset_cliente VARCHAR(2)");
            // Unlike most flags in this method, existing rows get 's' here.
            db.execSQL("UPDATE tab_config SET band_venta_reset_cliente = 's' ");
        }

        try {
            Cursor c = db.rawQuery("SELECT band_app_cliente FROM tab_config", null);
            c.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_config ADD COLUMN band_app_cliente VARCHAR(2)");
            db.execSQL("UPDATE tab_config SET band_app_cliente = 'n' ");
        }

        //-- SE MODIFICO EL SUPERVISOR DE OPCION DE MENU DE DEVOLUCIONES
        String sStrSqlMod = "UPDATE tab_menus SET orden_menu = 6, id_parent = 2 WHERE nom_menu = 'Devoluciones'";
        // Runs on every upgrade and matches on the stored name. Only a menu whose nom_menu is
        // exactly 'Devoluciones' moves under parent 2 at order 6, and repeating the update changes
        // nothing.
        db.execSQL(sStrSqlMod);

        //-- SE AGREGAN LOS NUEVOS IDIOMAS A LA BASE DE DATOS
        Cursor cIdiomaE = db.rawQuery("SELECT * FROM tab_idiomas WHERE id_idioma = 5", null);
        // When language 5 is absent, country 5 and currency 13 are written with it. If language 5
        // is already present, neither row is added on this path, whether or not it exists.
        if (cIdiomaE.getCount() == 0) {
            String sStrSql = "INSERT OR REPLACE INTO tab_idiomas(id_idioma, nom_idioma, id_sinc, fecha_sinc) VALUES(5, 'Español (Rep. Dominicana)', 1, DATETIME('" + FechaManager.getdate() + "') )";
            db.execSQL(sStrSql);

            sStrSql = "INSERT OR REPLACE INTO tab_pais(id_pais, cve_pais, nom_pais, id_sinc, fecha_sinc) VALUES(5, 'DO', '" + context.getString(R.string.rep_dominicana) + "', 1, DATETIME('" + FechaManager.getdate() + "'))";
            db.execSQL(sStrSql);

            sStrSql = "INSERT OR REPLACE INTO tab_monedas(id_moneda, cve_moneda, nom_moneda, signo_moneda, id_sinc, fecha_sinc) VALUES(13, 'DO', 'Peso Dominicano', 'RD$', 1, DATETIME('" + FechaManager.getdate() + "'))";
            db.execSQL(sStrSql);
        }
        cIdiomaE.close();

        try {
            Cursor c = db.rawQuery("SELECT rfc_sucursal FROM tab_sucursales", null);
            c.close();
        } catch (Exception e) {
            // Existing branches get an empty rfc_sucursal.
            db.execSQL("ALTER TABLE tab_sucursales ADD COLUMN rfc_sucursal VARCHAR(25)");
            db.execSQL("UPDATE tab_sucursales SET rfc_sucursal = '' ");
        }

        //-- Se modifica para que se vean los comprobantes fiscales
        Cursor cIdiomas = db.rawQuery("SELECT * FROM tab_menus WHERE id_menu = 43", null);
        // Only menu 43 is checked, but both 43 (parent 1) and 44 (parent 2) are written, each at
        // order 17 with id_sinc 5.
        if (cIdiomas.getCount() == 0) {
            String sStrSql = "INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) VALUES(43, 1, '" + context.getString(R.string.comprobantes_fiscales) + "', 17, '', 5, DATETIME('" + sToday + "'), '')";
            db.execSQL(sStrSql);

            sStrSql = "INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) VALUES(44, 2, '" + context.getString(R.string.comprobantes_fiscales) + "', 17, '', 5, DATETIME('" + sToday + "'), '')";
            db.execSQL(sStrSql);
        }
        cIdiomas.close();

        //-- Se agrega el campo band_add_empv nuevo ----
        try {
            Cursor c = db.rawQuery("SELECT band_add_empv_vta FROM tab_config", null);
            c.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_config ADD COLUMN band_add_empv_vta VARCHAR(2)");
            db.execSQL("UPDATE tab_config SET band_add_empv_vta = 'n' ");
        }

        //-- Se crea el campo de facturacion_proveedor
        try {
            // After the column is added, its value is derived from the current config. Only the
            // first tab_config row is read, while the UPDATE writes every row. If band_facturacion
            // is 's' in any case, id_pais equals Constants.MEXICO and facturacion_codigo is
            // non-empty, the b1soft string is stored. With 's' and another country or an empty
            // code, the facturandote string is stored; otherwise the value stays ''.
            Cursor c = db.rawQuery("SELECT facturacion_proveedor FROM tab_config", null);
            c.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_config ADD COLUMN facturacion_proveedor VARCHAR(20)");
            db.execSQL("UPDATE tab_config SET facturacion_proveedor = '' ");

            Cursor cFactElectronica = db.rawQuery("SELECT band_facturacion, facturacion_codigo, id_pais FROM tab_config", null);
            if (cFactElectronica.moveToFirst()) {
                String band_facturacion = cFactElectronica.getString(cFactElectronica.getColumnIndexOrThrow("band_facturacion"));
                if (band_facturacion.equalsIgnoreCase("s")) {
                    int id_pais = cFactElectronica.getInt(cFactElectronica.getColumnIndexOrThrow("id_pais"));
                    String facturacion_codigo = cFactElectronica.getString(cFactElectronica.getColumnIndexOrThrow("facturacion_codigo"));

                    if (id_pais == Constants.MEXICO && !facturacion_codigo.equals("")) {
                        db.execSQL("UPDATE tab_config SET facturacion_proveedor = '" + context.getString(R.string.b1soft) + "' ");
                    } else {
                        db.execSQL("UPDATE tab_config SET facturacion_proveedor = '" + context.getString(R.string.facturandote) + "' ");
                    }
                }
            }
            cFactElectronica.close();
        }

        //-- Campos nuevos para los envios
        try {
            // Five closing fields are keyed on monedero_vta. The numeric ones start at 0 and the
            // entry folio range at ''.
            Cursor c = db.rawQuery("SELECT monedero_vta FROM tab_cierres LIMIT 1", null);
            c.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_cierres ADD COLUMN monedero_vta NUMERIC(18,2)");
            db.execSQL("ALTER TABLE tab_cierres ADD COLUMN folio_ini_ent VARCHAR(20)");
            db.execSQL("ALTER TABLE tab_cierres ADD COLUMN folio_fin_ent VARCHAR(20)");
            db.execSQL("ALTER TABLE tab_cierres ADD COLUMN total_ent INT");
            db.execSQL("ALTER TABLE tab_cierres ADD COLUMN monedero_ent NUMERIC(18,2)");

            db.execSQL("UPDATE tab_cierres SET monedero_vta = 0, folio_ini_ent = '', folio_fin_ent = '', total_ent = 0, monedero_ent = 0 ");
        }

        Cursor cIdiomaES = db.rawQuery("SELECT * FROM tab_idiomas WHERE id_idioma = 5", null);
        if (cIdiomaES.getCount() == 0) {
            String sStrSql = "INSERT OR REPLACE INTO tab_idiomas(id_idioma, nom_idioma, id_sinc, fecha_sinc) VALUES(5, 'Español (Rep. Dominicana)', 1, DATETIME('" + FechaManager.getdate() + "') )";
            db.execSQL(sStrSql);
        }
        cIdiomaES.close();

        try {
            Cursor c = db.rawQuery("SELECT band_add_empv_vta FROM tab_config", null);
            c.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_config ADD COLUMN band_add_empv_vta VARCHAR(2)");
            db.execSQL("UPDATE tab_config SET band_add_empv_vta = 'n' ");
        }

        //-- Menu de objetivos
        Cursor cObjetivo = db.rawQuery("SELECT * FROM tab_menus WHERE id_menu = 52", null);
        // Menu 52 is added under parent 2 at order 11 only when no row with that id exists; an
        // existing row is left as it is.
        if (cObjetivo.getCount() == 0) {
            String sStrSql = "INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) VALUES(52, 2, '" + context.getString(R.string.objetivos) + "', 11, '', 1, DATETIME('" + sToday + "'), '')";
            db.execSQL(sStrSql);
        }
        cObjetivo.close();

        //-- NUEVO CAMPO PARA ACTUALIZAR EL PRECIO DE VENTA ENLA BASE DE DATOS
        try {
            Cursor c = db.rawQuery("SELECT update_precio_venta FROM tab_config", null);
            c.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_config ADD COLUMN update_precio_venta VARCHAR(2)");
            db.execSQL("UPDATE tab_config SET update_precio_venta = 'n' ");
        }

        try {
            Cursor c = db.rawQuery("SELECT cve_regimen_empv FROM tab_empv", null);
            c.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_empv ADD COLUMN cve_regimen_empv VARCHAR(10)");
            db.execSQL("UPDATE tab_empv SET cve_regimen_empv = '' ");
        }

        //-- Se agrega tipo de comision por tipos de tarjeta, se agrego ademas la tarjeta de débito
        try {
            // porc_comision must exist before the debit-card insert below, which writes that
            // column.
            Cursor c = db.rawQuery("SELECT porc_comision FROM tab_tpoPagos LIMIT 1", null);
            c.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_tpoPagos ADD COLUMN porc_comision NUMERIC(18,2)");
            db.execSQL("UPDATE tab_tpoPagos SET porc_comision = 0 ");
        }
        // Unconditional: payment type 3 is renamed to the localized credit-card string on every
        // upgrade.
        db.execSQL("UPDATE tab_tpoPagos SET nom_tpoPago = '"+context.getString(R.string.tarjeta_de_credito)+"' WHERE id_tpoPago = 3");

        // Payment type 9, with the localized debit-card name and commission 0, is inserted only
        // when id 9 is absent.
        Cursor cTarjetaDebito = db.rawQuery("SELECT id_tpoPago FROM tab_tpoPagos WHERE id_tpoPago = 9", null);
        if (cTarjetaDebito.getCount() == 0) {
            String sStrSql = "INSERT OR REPLACE INTO tab_tpoPagos(id_tpoPago, nom_tpoPago, porc_comision, id_sinc, fecha_sinc) VALUES(9, '"+context.getString(R.string.tarjeta_de_debito)+"', 0, 1, DATETIME('" + sToday + "'))";
            db.execSQL(sStrSql);
        }
        cTarjetaDebito.close();

        // The same pair of commission columns goes onto tab_detPedidosPagos, tab_detCtasXCobrar
        // and tab_deliveries. Each table is probed on porc_comision and its existing rows are
        // zeroed.
        try {
            Cursor c = db.rawQuery("SELECT porc_comision FROM tab_detPedidosPagos LIMIT 1", null);
            c.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_detPedidosPagos ADD COLUMN porc_comision NUMERIC(18,2)");
            db.execSQL("ALTER TABLE tab_detPedidosPagos ADD COLUMN comision_tarjeta NUMERIC(18,2)");
            db.execSQL("UPDATE tab_detPedidosPagos SET porc_comision = 0, comision_tarjeta = 0 ");
        }

        try {
            Cursor c = db.rawQuery("SELECT comision_tarjetas FROM tab_pedidos LIMIT 1", null);
            c.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_pedidos ADD COLUMN comision_tarjetas NUMERIC(18,2)");
            db.execSQL("UPDATE tab_pedidos SET comision_tarjetas = 0 ");
        }

        try {
            Cursor c = db.rawQuery("SELECT porc_comision FROM tab_detCtasXCobrar LIMIT 1", null);
            c.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_detCtasXCobrar ADD COLUMN porc_comision NUMERIC(18,2)");
            db.execSQL("ALTER TABLE tab_detCtasXCobrar ADD COLUMN comision_tarjeta NUMERIC(18,2)");
            db.execSQL("UPDATE tab_detCtasXCobrar SET porc_comision = 0, comision_tarjeta = 0 ");
        }

        try {
            Cursor c = db.rawQuery("SELECT porc_comision FROM tab_deliveries LIMIT 1", null);
            c.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_deliveries ADD COLUMN porc_comision NUMERIC(18,2)");
            db.execSQL("ALTER TABLE tab_deliveries ADD COLUMN comision_tarjeta NUMERIC(18,2)");
            db.execSQL("UPDATE tab_deliveries SET porc_comision = 0, comision_tarjeta = 0 ");
        }

        try {
            // Splits card totals by type for closings recorded before the split. Each existing
            // card amount is copied into its debit column, while the credit columns and both
            // commission totals start at 0. For example, a closing with tarjeta_vta 500 ends with
            // tarjeta_vta_debito 500 and tarjeta_vta_credito 0. The copy reads tarjeta_vta,
            // tarjeta_abono and tarjeta_ecommerce, so those columns must already exist.
            Cursor c = db.rawQuery("SELECT tarjeta_vta_debito FROM tab_cierres LIMIT 1", null);
            c.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_cierres ADD COLUMN tarjeta_vta_debito NUMERIC(18,2)");
            db.execSQL("ALTER TABLE tab_cierres ADD COLUMN tarjeta_abono_debito NUMERIC(18,2)");
            db.execSQL("ALTER TABLE tab_cierres ADD COLUMN tarjeta_ecommerce_debito NUMERIC(18,2)");

            db.execSQL("ALTER TABLE tab_cierres ADD COLUMN tarjeta_vta_credito NUMERIC(18,2)");
            db.execSQL("ALTER TABLE tab_cierres ADD COLUMN tarjeta_abono_credito NUMERIC(18,2)");
            db.execSQL("ALTER TABLE tab_cierres ADD COLUMN tarjeta_ecommerce_credito NUMERIC(18,2)");

            db.execSQL("ALTER TABLE tab_cierres ADD COLUMN total_comision_tarjeta_debito NUMERIC(18,2)");
            db.execSQL("ALTER TABLE tab_cierres ADD COLUMN total_comision_tarjeta_credito NUMERIC(18,2)");

            db.execSQL("UPDATE tab_cierres SET tarjeta_vta_credito = 0, tarjeta_abono_credito = 0, tarjeta_ecommerce_credito = 0, total_comision_tarjeta_debito = 0, total_comision_tarjeta_credito = 0, tarjeta_vta_debito = tarjeta_vta, tarjeta_abono_debito = tarjeta_abono, tarjeta_ecommerce_debito = tarjeta_ecommerce");
        }

        //-- SETTINGS BASCULA EN CONFIG
        try {
            // Four scale settings are keyed on bascula_name. bascula_marca has its own probe
            // below, so it is still added on databases that already have bascula_name.
            Cursor c = db.rawQuery("SELECT bascula_name FROM tab_config LIMIT 1", null);
            c.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_config ADD COLUMN bascula_name VARCHAR(100)");
            db.execSQL("ALTER TABLE tab_config ADD COLUMN bascula_identifier VARCHAR(100)");
            db.execSQL("ALTER TABLE tab_config ADD COLUMN bascula_interfaceType VARCHAR(100)");
            db.execSQL("ALTER TABLE tab_config ADD COLUMN bascula_type VARCHAR(100)");

            db.execSQL("UPDATE tab_config SET bascula_name = '', bascula_identifier = '', bascula_interfaceType = '', bascula_type = '' ");
        }

        try {
            // tab_cotizacion may be the table rebuilt earlier in this method, which has no
            // comision_tarjetas column.
            Cursor c = db.rawQuery("SELECT comision_tarjetas FROM tab_cotizacion LIMIT 1", null);
            c.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_cotizacion ADD COLUMN comision_tarjetas NUMERIC(18,2)");
            db.execSQL("UPDATE tab_cotizacion SET comision_tarjetas = 0 ");
        }

        try {
            Cursor c = db.rawQuery("SELECT bascula_marca FROM tab_config LIMIT 1", null);
            c.close();
        } catch (Exception e) {
            db.execSQL("ALTER TABLE tab_config ADD COLUMN bascula_marca VARCHAR(30)");

            db.execSQL("UPDATE tab_config SET bascula_marca = '' ");
        }

        //-- Se modifica para que se vean el menu de recepcion de mercancia --------
        Cursor cRecepcion = db.rawQuery("SELECT * FROM tab_menus WHERE id_menu = 58", null);
        if (cRecepcion.getCount() == 0) {
            // Menu 58 is written under parent 1 at order 13 with id_sinc 5 only when no row with
            // that id exists.
            String sStrSql = "INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) VALUES(58, 1, '" + context.getString(R.string.recepcion_de_mercancia) + "', 13, '', 5, DATETIME('" + sToday + "'), '')";
            db.execSQL(sStrSql);
        }
        cRecepcion.close();

        //-- SE AGREGAN LOS NUEVOS MENUS AL USUARIO ADMIN
        String sqlPermisosAdmin = "SELECT id_menu FROM tab_menus WHERE id_parent > 0 AND orden_menu > -1 AND id_menu NOT IN(SELECT id_menu FROM tab_usuariosPermisos WHERE id_usu = 1)";

        int id_permiso = 1;
        // Runs after the last menu insert above, so menus this upgrade adds (43, 44, 52, 58) are
        // granted in the same run.
        Cursor cPermisoAdmin = db.rawQuery(sqlPermisosAdmin, null);
        // The starting permission id is taken from DBUtils.ObtenerMaxID only when there is
        // something to insert. Otherwise the default 1 goes unused, because the loop below does
        // not run.
        if (cPermisoAdmin.getCount() > 0) {
            id_permiso = DBUtils.ObtenerMaxID(db, "tab_usuariosPermisos", "id_permiso");
        }
        // Each missing menu gets one row with edit rights 's', and the id grows by one per row.
        // For example, with a start of 20 and menus 52 and 58 missing, the rows get ids 20 and 21.
        while (cPermisoAdmin.moveToNext()) {
            String sStrSqlPermisos = "INSERT INTO tab_usuariosPermisos(id_permiso, id_usu, id_menu, band_edicion, id_sinc, fecha_sinc) VALUES(" + id_permiso + ", 1, " + cPermisoAdmin.getInt(0) + ", 's', 1, DATETIME('" + FechaManager.getdate() + "'))";
            db.execSQL(sStrSqlPermisos);
            id_permiso++;
        }
        cPermisoAdmin.close();

        //-- Proveedor en los productos de ordenes de compra
        try {
            Cursor cId = db.rawQuery("SELECT id_prov FROM tab_ordenes_compra_prods LIMIT 1", null);
            cId.close();
        } catch (Exception e) {
            // Existing purchase-order lines get id_prov 0.
            db.execSQL("ALTER TABLE tab_ordenes_compra_prods ADD COLUMN id_prov INT");
            db.execSQL("UPDATE tab_ordenes_compra_prods SET id_prov = 0 ");
        }
    }
}
