/*
 * Builds and applies the local SQLite schema and its seed data. The constructor only assembles two
 * ordered lists of SQL text. One holds CREATE TABLE IF NOT EXISTS statements, one per table. The
 * other holds INSERT OR REPLACE seed rows: fixed-text languages, currencies and
 * establishment-to-field links, plus payment types named through the Context passed in. Neither
 * list is executed here; the package-private fields expose them to other code in tablet.sp.db. The
 * static setSelectedLanguage works separately: it opens the database through DatabaseManager,
 * reads country and version from tab_config, rewrites catalog rows whose names come from string
 * resources in one transaction, then passes the open handle to Catalogos before closing.
 */
package tablet.sp.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.R;
import tablet.sp.facturacion.Catalogos;
import tablet.sp.utils.FechaManager;

/**
 * Holds SQL text only and keeps no connection or cursor. An instance needs a Context only to
 * resolve the payment-type names in its seed list. The static setSelectedLanguage needs no
 * instance and shares no state with the constructor; the two meet only through the table and row
 * ids they both use.
 */
public class DBInit {
    /**
     * Ordered CREATE TABLE statements, one per table. Every statement uses IF NOT EXISTS, so
     * running the whole list on an existing database creates only absent tables and leaves
     * existing tables, their columns and their rows as they are. A column added to one of these
     * strings therefore appears only in databases where that table did not exist yet.
     */
    List<String> TABLAS;
    /**
     * Ordered seed statements built in the constructor. Each uses INSERT OR REPLACE keyed on the
     * table's primary key, so running the list twice still leaves one row per id. A replace
     * rewrites the whole row, though: a value changed since, such as porc_comision in
     * tab_tpoPagos, is set back to the literal here. These statements need the tables from TABLAS
     * to exist first.
     */
    List<String> REGISTROS_PRECARGADOS;

    /**
     * Package-private, so only code in tablet.sp.db can construct it. Apart from the payment-type
     * names near the end, which come from context.getString, every value in both lists is literal
     * SQL text. Constructing the object touches no database.
     */
    DBInit(Context context){

        // Column types follow SQLite affinity rather than strict typing. VARCHAR(n) gets TEXT
        // affinity and its length is not enforced. NUMERIC(18,2) and NUMERIC(18,5) get NUMERIC
        // affinity with no fixed scale. DATETIME also maps to NUMERIC affinity, so dates are
        // stored in whatever form the writer supplies. Code reading these columns must not rely on
        // the declared sizes or on rounding to two decimals.
        TABLAS = new ArrayList<>();

        //app
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_app(id_app INT PRIMARY KEY, code INT, titulo VARCHAR(50), mensaje VARCHAR(300), id_contactanos INT, " +
                "host VARCHAR(100), port VARCHAR(100), user VARCHAR(100), pass VARCHAR(100), email_backups VARCHAR(100) )");

        //asistencias
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_asistencias(id_asistencia INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_usu INT, fecha_entrada DATETIME, fecha_salida DATETIME, " +
                "id_sinc INT, fecha_sinc DATETIME)");

        //campos adicionales productos
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_camposAdicionales (id_adicional INT PRIMARY KEY, nom_adicional VARCHAR(100), id_sinc INT , fecha_sinc DATETIME)");
        // Most tables, this one included, declare their key as INT PRIMARY KEY. In SQLite that is
        // an ordinary primary key, not an alias for the rowid, so no id is generated and inserts
        // supply the id themselves. Only tab_deliveries, tab_fechas and tab_versiones use INTEGER
        // PRIMARY KEY AUTOINCREMENT and get ids assigned. Most tables also end with the id_sinc
        // and fecha_sinc pair.
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_camposSeleccionados (id_campoSel INT PRIMARY KEY, id_adicional INT, id_sinc INT, fecha_sinc DATETIME)");

        //categorías de productos
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_categorias(id_cat INT PRIMARY KEY, id_tpoProd INT, cve_cat VARCHAR(20), nom_cat VARCHAR(100), cve_sat VARCHAR(20), " +
                "id_sinc INT, fecha_sinc DATETIME )");

        //cierres
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_cierres(id_cierre INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_usu INT, " +
                "folio_cierre VARCHAR(20), folio_ini_vta VARCHAR(20), folio_fin_vta VARCHAR(20), fecha_ini_cierre DATETIME, fecha_fin_cierre DATETIME, " +
                "total_ventas INT, efectivo_vta NUMERIC(18,2), cheque_vta NUMERIC(18,2), tarjeta_vta_debito NUMERIC(18,2), tarjeta_vta_credito NUMERIC(18,2), " +
                        "credito_vta NUMERIC(18,2), vales_vta NUMERIC(18,2), monedero_vta NUMERIC(18,2), " +
                "subtotal_cierre NUMERIC(18,2), iva_cierre NUMERIC(18,2), ieps_cierre NUMERIC(18,2), isr_cierre NUMERIC(18,2), total_cierre NUMERIC(18,2), " +
                "utilidad_cierre NUMERIC(18,2), total_comision_tarjeta_debito NUMERIC(18,2), total_comision_tarjeta_credito NUMERIC(18,2), " +
                "folio_ini_abono VARCHAR(20), folio_fin_abono VARCHAR(20), total_abonos INT, efectivo_abono NUMERIC(18,2), cheque_abono NUMERIC(18,2), " +
                "tarjeta_abono_debito NUMERIC(18,2), tarjeta_abono_credito NUMERIC(18,2), vale_abono NUMERIC(18,2), " +
                "folio_ini_dev VARCHAR(20), folio_fin_dev VARCHAR(20), total_devoluciones INT, total_efectivo_dev NUMERIC(18,2), " +
                "total_tarjeta_dev NUMERIC(18,2), total_vales_dev NUMERIC(18,2), " +
                "folio_ini_caja VARCHAR(20), folio_fin_caja VARCHAR(20), total_mov_cajas INT, entradas_caja NUMERIC(18,2), salidas_caja NUMERIC(18,2), " +
                "efectivo_caja NUMERIC(18,2), " +
                "folio_ini_ent VARCHAR(20), folio_fin_ent VARCHAR(20), total_ent INT, monedero_ent NUMERIC(18,2), " +
                "total_ecommerce INT, efectivo_ecommerce NUMERIC(18,2), cheque_ecommerce NUMERIC(18,2), tarjeta_ecommerce_debito NUMERIC(18,2), " +
                "tarjeta_ecommerce_credito NUMERIC(18,2), credito_ecommerce NUMERIC(18,2), vales_ecommerce NUMERIC(18,2), monedero_ecommerce NUMERIC(18,2), " +
                "id_sinc INT, fecha_sinc DATETIME )");

        //cuentas por cobrar
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_ctasxcobrar(id_ctaxcob INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_ped INT, folio_ped VARCHAR(20), " +
                "id_usu INT, id_empv INT, fecha_ctaxcob DATETIME, fecha_vencimiento DATETIME, monto_original NUMERIC(18,2), monto_deuda NUMERIC(18,2), " +
                "id_sinc INT, fecha_sinc DATETIME )");

        //Crear tabla comprobantes fiscales
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_comprobantes_fiscales(id_comprobante INT PRIMARY KEY, nom_tipo_comprobante VARCHAR(60), " +
                "cve_tipo_comprobante VARCHAR(8), secuencia VARCHAR(10), cantidad INT, usados INT, fecha_vence VARCHAR(100), id_sinc INT, fecha_sinc DATETIME)");

        //configuracion
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_config(id_config INT PRIMARY KEY, id_cuenta INT, id_lic INT, id_sucursal INT, version_config VARCHAR(20), " +
                "token_config VARCHAR(300), empresa_config VARCHAR(100), direccion_config VARCHAR(200), email_config VARCHAR(100), tel_config VARCHAR(20), " +
                "id_moneda INT, id_pais INT, licencia_config VARCHAR(50), logo_config VARCHAR(50), splash_config VARCHAR(50), id_idioma INT, id_establecimiento INT, " +
                "vender_con_inventario VARCHAR(2), cierre_parcial NUMERIC(18,2), cobro_rapido VARCHAR(2), max_folio_ped INT, max_folio_abono INT, " +
                "max_folio_dev INT, max_folio_caja INT, max_folio_cierre INT, " +
                "opcion_paperless VARCHAR(20), usb_config VARCHAR(20), usb_rollo INT, usb_modelo VARCHAR(50), " +
                "bt1_config VARCHAR(20), bt1_mac VARCHAR(20), bt1_rollo INT, bt1_modelo VARCHAR(100), " +
                "bt2_config VARCHAR(20), bt2_mac VARCHAR(20), bt2_rollo INT, bt2_modelo VARCHAR(100), " +
                "impresora_default VARCHAR(50), direc_smtp VARCHAR(50), puerto_smtp VARCHAR(5), usuario_correo VARCHAR(50), " +
                "password_correo VARCHAR(50), correo_destino_reportes VARCHAR(50), imprimir_al_cobrar VARCHAR(2), " +
                "abrir_cajon VARCHAR(2), ticket_cabecero VARCHAR(800), ticket_pie_pagina VARCHAR(800), tarjeta_presencial VARCHAR(2), tarjeta_presencial_tipo VARCHAR(100), " +
                "mit_id_company VARCHAR(100), mit_id_branch VARCHAR(100), mit_user VARCHAR(100), mit_password VARCHAR(100), mit_device VARCHAR(20), " +
                "band_bascula VARCHAR(2), bascula_marca VARCHAR(30), bascula_name VARCHAR(100), bascula_identifier VARCHAR(100), " +
                "bascula_interfaceType VARCHAR(20), bascula_type VARCHAR(20), band_display VARCHAR(2), mac_display VARCHAR(20), " +
                "band_descuento VARCHAR(2), band_facturacion VARCHAR(2), facturacion_proveedor VARCHAR(20), facturacion_codigo VARCHAR(10), " +
                "facturacion_rfc VARCHAR(100), facturacion_cve_regimen VARCHAR(100), facturacion_lugar_exp VARCHAR(10), facturacion_ruta VARCHAR(200), " +
                "facturacion_token VARCHAR(200), facturacion_serie_boleta VARCHAR(50), facturacion_serie_factura VARCHAR(50), " +
                "facturacion_correlativo_boleta INT, facturacion_correlativo_factura INT, facturacion_url_consulta VARCHAR(200), facturacion_cantidad_dni NUMERIC(18,2), " +
                "band_prods_precargados VARCHAR(2), band_emida VARCHAR(2), band_aevi_pays VARCHAR(2), band_aevi_print VARCHAR(2), band_devoluciones_app VARCHAR(2), band_dev_con_vale VARCHAR(2), " +
                "band_venta_reset_cliente VARCHAR(2), band_app_cliente VARCHAR(2), band_app_cliente_sucursal VARCHAR(2), band_app_cliente_deliveries VARCHAR(2), band_app_cliente_deliveries_distancia INT, band_app_cliente_deliveries_costo_adicional NUMERIC(18,2), " +
                "band_add_empv_vta VARCHAR(2), band_print_codigos VARCHAR(2), band_print_prod_complete VARCHAR(2), " +
                "time_sincro_verificador INT, update_precio_venta VARCHAR(2), id_sinc INT, fecha_sinc DATETIME )");

        //cotizaciones
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_cotizacion(id_ped INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_tpoPed INT, " +
                "folio_ped VARCHAR(20), fecha_ped DATETIME, id_usu INT, id_empv INT, cant_ped NUMERIC(18,2), subtotal_ped NUMERIC(18,2), iva_ped NUMERIC(18,2), " +
                "ieps_ped NUMERIC(18,2), isr_ped NUMERIC(18,2), desc_ped NUMERIC(18,2), comision_ped NUMERIC(18,2), " +
                "total_ped NUMERIC(18,2), costo_ped NUMERIC(18,2), utilidad_ped NUMERIC(18,2), utilidad_total NUMERIC(18,2), band_facturado VARCHAR(2), " +
                "estatus_ped INT, direccion_ped VARCHAR(200), latitud_ped VARCHAR(100), longitud_ped VARCHAR(100), " +
                "comentario_ped VARCHAR(200), comision_tarjetas NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME)");

        //Customer Display
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_customer_display(id_custom INT PRIMARY KEY, nom_imagen VARCHAR(100), comentario_imagen VARCHAR(100), " +
                "id_sinc INT, fecha_sinc DATETIME)");

        //Deliveries
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_deliveries(_id INTEGER PRIMARY KEY AUTOINCREMENT, id_ped INT, id_tpoPago INT, total_pago NUMERIC(18,2), " +
                "porc_comision NUMERIC(18,2), comision_tarjeta NUMERIC(18,2) )");

        //detalles cotización
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_detCotizacion(id_detPed INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_ped INT, folio_ped VARCHAR(20), " +
                "linea_ped INT, id_paquete INT, id_prod INT, band_regalo VARCHAR(2), comentario_linea VARCHAR(100), cant_prod NUMERIC(18,2), num_modificadores INT, " +
                "precio_unit_real NUMERIC(18,2), iva_unit_real NUMERIC(18,2), total_unit_real NUMERIC(18,2), " +
                "precio_unit NUMERIC(18,2), descr_desc VARCHAR(100), desc_unit NUMERIC(18,2), porc_iva NUMERIC(18,2), iva_unit NUMERIC(18,2), " +
                "porc_ieps NUMERIC(18,2), ieps_unit NUMERIC(18,2), porc_isr NUMERIC(18,2), isr_unit NUMERIC(18,2), total_unit NUMERIC(18,2), " +
                "subtotal_prod NUMERIC(18,2), desc_prod NUMERIC(18,2), iva_prod NUMERIC(18,2), ieps_prod NUMERIC(18,2), isr_prod NUMERIC(18,2), " +
                "total_prod NUMERIC(18,2), costo_prod NUMERIC(18,2), utilidad_prod NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME)");

        //cuentas por cobrar. Detalle
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_detCtasXCobrar(id_detctasxcob INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_ctaxcob INT, " +
                "id_ped INT, folio_ped VARCHAR(20), id_usu INT, id_empv INT, folio_abono VARCHAR(20), fecha_abono DATETIME, id_tpoPago INT, " +
                "total_abono NUMERIC(18,2), cambio_pago NUMERIC(18,2), porc_comision NUMERIC(18,2), comision_tarjeta NUMERIC(18,2), " +
                        "saldo_anterior NUMERIC(18,2), saldo_actual NUMERIC(18,2), ref_pago VARCHAR(20), " +
                "num_operacion_mit VARCHAR(20), autorizacion_mit VARCHAR(20), fecha_mit VARCHAR(10), hora_mit VARCHAR(10), " +
                        "number_tarjeta_mit VARCHAR(4), cC_type_mit VARCHAR(100), " +
                "id_sinc INT, fecha_sinc DATETIME ) ");

        //detalles de devoluciones
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_detDevoluciones(id_detDevolucion INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_usu INT, " +
                "id_dev INT, folio_dev VARCHAR(20), fecha_dev DATETIME, " +
                "id_ped INT, folio_ped VARCHAR(20), linea_ped INT, id_prod INT, id_tpodev INT, motivo_dev VARCHAR(100), cant_dev NUMERIC(18,2), " +
                "subtotal_dev NUMERIC(18,2), iva_dev NUMERIC(18,2), total_dev NUMERIC(18,2), " +
                "utilidad_dev NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME )");

        //detalles de orden de compra Modificadores
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_detOrdenes_compra_mods(id_detOrden INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_orden INT, " +
                "cve_orden VARCHAR(20), id_mod INT, cantidad_orden NUMERIC(18,2), cantidad_entrega NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME   )");

        //detalles de orden de compra Productos
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_detOrdenes_compra_prods(id_detOrden INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_orden INT, " +
                "cve_orden VARCHAR(20), id_prod INT, cantidad_orden NUMERIC(18,2), costo_orden NUMERIC(18,2), cantidad_entrega NUMERIC(18,2), " +
                "precio_entrega NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME   )");

        //detalle de paquetes
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_detPaquetes(id_detPaquete INT PRIMARY KEY, id_paquete INT, id_prod INT, cantidad NUMERIC(18,2), " +
                "precio_unit NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME )");
        //detalle de pedidos
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_detPedidos(id_detPed INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_ped INT, folio_ped VARCHAR(20), " +
                "linea_ped INT, id_paquete INT, id_prod INT, band_regalo VARCHAR(2), comentario_linea VARCHAR(500), cant_prod NUMERIC(18,2), num_modificadores INT, " +
                "precio_unit_real NUMERIC(18,2), iva_unit_real NUMERIC(18,2), total_unit_real NUMERIC(18,2), " +
                        "precio_unit NUMERIC(18,2), descr_desc VARCHAR(100), desc_unit NUMERIC(18,2), porc_iva NUMERIC(18,2), iva_unit NUMERIC(18,2), " +
                "porc_ieps NUMERIC(18,2), ieps_unit NUMERIC(18,2), porc_isr NUMERIC(18,2), isr_unit NUMERIC(18,2), total_unit NUMERIC(18,2), " +
                        "subtotal_prod NUMERIC(18,2), desc_prod NUMERIC(18,2), iva_prod NUMERIC(18,2), ieps_prod NUMERIC(18,2), isr_prod NUMERIC(18,2), " +
                        "total_prod NUMERIC(18,2), costo_prod NUMERIC(18,2), utilidad_prod NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME)");
        //detalle de pedidos modificadores
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_detPedidosMods(id_detPedMod INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_ped INT, folio_ped VARCHAR(20), " +
                "id_detPed INT, linea_ped INT, id_prod INT, id_mod INT, linea_mod INT, precio_unit NUMERIC(18,2), iva_unit NUMERIC(18,2), " +
                "total_unit NUMERIC(18,2), band_regalo VARCHAR(2), cant_porcion NUMERIC(18,2), " +
                "id_sinc INT, fecha_sinc DATETIME  )");
        //detalle de pedidos costos
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_detPedidosCostos(id_detPedCosto INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_ped INT, " +
                "folio_ped VARCHAR(20), id_detPed INT, linea_ped INT, id_prod INT, cant_prod NUMERIC(18,2), " +
                "costo_unit NUMERIC(18,2), precio_unit_con_desc NUMERIC(18,2), utilidad_unit NUMERIC(18,2), costo_prod NUMERIC(18,2), subtotal_prod NUMERIC(18,2), " +
                "utilidad_prod NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME )");
        //detalle de pedidos pagos
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_detPedidosPagos(id_detPedPago INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_ped INT, " +
                "folio_ped VARCHAR(20), id_tpoPago INT, total_pago NUMERIC(18,2), cambio_pago NUMERIC(18,2), porc_comision NUMERIC(18,2), comision_tarjeta NUMERIC(18,2), " +
                "ref_pago VARCHAR(20), num_operacion_mit VARCHAR(20), autorizacion_mit VARCHAR(20), fecha_mit VARCHAR(10), hora_mit VARCHAR(10), " +
                        "number_tarjeta_mit VARCHAR(4), cC_type_mit VARCHAR(100), id_sinc INT, fecha_sinc DATETIME)");

        //detalles de promociones
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_detPromociones(id_detProm INT PRIMARY KEY, id_prom INT, tabla_relacion VARCHAR(50), campo_relacion VARCHAR(100), " +
                "id_valor INT, id_prodRegalo INT, id_sinc INT, fecha_sinc DATETIME )");
        //devoluciones
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_devoluciones(id_dev INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_usu INT, folio_dev VARCHAR(20), fecha_dev DATETIME, " +
                "id_ped INT, folio_ped VARCHAR(20), ref_vale VARCHAR(50), total_dev NUMERIC(18,2), importe_vale NUMERIC(18,2), " +
                "importe_efectivo NUMERIC(18,2), importe_tarjeta NUMERIC(18,2), utilidad_dev NUMERIC(18,2), band_usado VARCHAR(2), id_ped_usado INT, " +
                "folio_ped_usado VARCHAR(20), fecha_usado DATETIME, id_sinc INT, fecha_sinc DATETIME )");
        //establecimientos
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_establecimientos (id_establecimiento INT PRIMARY KEY, nom_establecimiento VARCHAR(100), " +
                "id_sinc INT, fecha_sinc DATETIME)");
        // Unlike the AUTOINCREMENT _id columns elsewhere, _id here is INT PRIMARY KEY, so the seed
        // rows give explicit _id values 1 to 40. Each row pairs an id_establecimiento with an
        // id_adicional; the matching names are written to tab_establecimientos and
        // tab_camposAdicionales by setSelectedLanguage. A new link needs an unused _id, or INSERT
        // OR REPLACE overwrites an existing pairing.
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_establecimientoXAdicional (_id INT PRIMARY KEY, id_establecimiento INT, id_adicional INT, " +
                "id_sinc INT, fecha_sinc DATETIME)");
        //Empresa de ventas
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_empv(id_empv INT PRIMARY KEY, cve_empv VARCHAR(20), nom_empv VARCHAR(100), " +
                "apat_empv VARCHAR(100), amat_empv VARCHAR(100), rfc_empv VARCHAR(20), " +
                "id_cfdi INT, tel_empv VARCHAR(30), ext_empv VARCHAR(20), cel_empv VARCHAR(30), " +
                "credito_otorgado_empv NUMERIC(18,2), credito_disponible_empv NUMERIC(18,2), limite_venta_dia NUMERIC(18,2), email_empv VARCHAR(100), " +
                "pass_empv VARCHAR(20), coment_empv VARCHAR(100), lista_precio INT, " +
                "calle_empv VARCHAR(200), num_int VARCHAR(50), num_ext VARCHAR(50), colonia_empv VARCHAR(100), delegacion_empv VARCHAR(100), " +
                "cp_empv VARCHAR(10), estado_empv VARCHAR(100), pais_empv VARCHAR(100), cve_regimen_empv VARCHAR(10), " +
                "id_sinc INT, fecha_sinc DATETIME )");

        // Pairs id_empv with id_sucursal under its own surrogate key id_empvsuc. No unique
        // constraint covers the pair, so the same seller-branch pairing can be stored under
        // several id_empvsuc values.
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_empvXSucursal(id_empvsuc INT PRIMARY KEY, id_empv INT, id_sucursal INT, id_sinc INT, fecha_sinc DATETIME)");

        //facturas de Perú
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_facturas_peru(id_factura INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_ped INT, folio_ped VARCHAR(20), " +
                "tipo VARCHAR(30), serie VARCHAR(30), folio_factura VARCHAR(20), ruc_dni VARCHAR(20), txt_enviado TEXT, respuesta VARCHAR(2000), fecha_emision DATETIME, " +
                "total_factura NUMERIC(18,2), band_cancelacion VARCHAR(2), motivo_cancelacion VARCHAR(200), id_sinc INT, fecha_sinc DATETIME)");

        //facturas de Rep Dominicana
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_facturas_repdom(id_factura INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_ped INT, folio_ped VARCHAR(20), " +
                "nom_factura VARCHAR(20), id_usu_factura INT, id_cfdi INT, nom_tipocomprobante VARCHAR(100), " +
                "id_sinc INT, fecha_sinc DATETIME )");
        //idiomas
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_idiomas (id_idioma INT PRIMARY KEY, nom_idioma VARCHAR(100), id_sinc INT, fecha_sinc DATETIME)");
        //inventario fisico de modificadores
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_inventarios_fisico_mod(id_inv INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_usu INT, folio_fisico VARCHAR(50), " +
                "id_mod INT, inv_actual NUMERIC(18,2), saldo_actual NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME)");
        //inventario fisico de productos
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_inventarios_fisico_prod(id_inv INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_usu INT, folio_fisico VARCHAR(50), " +
                "id_prod INT, inv_actual NUMERIC(18,2), saldo_actual NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME)");
        //inventario modificadores
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_inventarios_mod(id_inv INT PRIMARY KEY, id_lic INT, id_sucursal INT, folio_ped VARCHAR(50), id_usu INT, " +
                "id_mod INT, id_tpoMov INT, id_prov INT, fecha_inv DATETIME, saldo_anterior NUMERIC(18,2), cantidad_inv NUMERIC(18,2), " +
                "saldo_actual NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME)");
        //inventario productos
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_inventarios_prod(id_inv INT PRIMARY KEY, id_lic INT, id_sucursal INT, folio_ped VARCHAR(50), id_usu INT, " +
                "id_prod INT, id_tpoMov INT, id_prov INT, fecha_inv DATETIME, saldo_anterior NUMERIC(18,2), cantidad_inv NUMERIC(18,2), " +
                "saldo_actual NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME)");
        //Inventario por recepción de Mercancia
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_inventario_recepcion_prod(id_inv INT PRIMARY KEY, cve_recepcion VARCHAR(15), " +
                        "id_prod INT, lote varchar(100), fecha_caducidad DATETIME, " +
                        "type_origen varchar(1), id_origen INT, id_usu_origen INT, cantidad_origen NUMERIC(18,5), fecha_origen DATETIME, " +
                        "type_recepcion varchar(1), id_recepcion int, id_usu_recepcion INT, cantidad_recepcion NUMERIC(18,5), fecha_recepcion DATETIME, band_recibido INT, " +
                        "id_sinc INT, fecha_sinc DATETIME)");

        //ivas
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_ivas(id_iva INT PRIMARY KEY, cve_iva VARCHAR(20), nom_iva VARCHAR(100), " +
                "porcentaje_iva NUMERIC(18,2), id_tpoImpuesto INT, id_sinc INT, fecha_sinc DATETIME)");
        //menus
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_menus(id_menu INT PRIMARY KEY, id_parent INT, nom_menu VARCHAR(100), icono_menu VARCHAR(50), " +
                "url_menu VARCHAR(50), orden_menu INT, id_sinc INT, fecha_sinc DATETIME)");
        //Midas
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_midas_branch(id_pk INT PRIMARY KEY, id_sucursal INT, " +
                "pboBranchOffice VARCHAR(200), pboBranchOfficeIdQr VARCHAR(100), pboApiKey VARCHAR(100), " +
                "pboBrandAddressKey VARCHAR(100), pboCashbackPercentage INT, " +
                "id_sinc INT, fecha_sinc DATETIME)");
        // id_pk repeats the key column name of the table declared just above. None of the tables
        // in this list declares a FOREIGN KEY, so SQLite checks neither this link nor any other id
        // column against a parent row, and deleting a parent leaves its children in place.
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_midas_branch_detail(id INT PRIMARY KEY, id_pk INT, " +
                "skiShopkeeperKey VARCHAR(200), skiFirstName VARCHAR(100), skiFatherLastName VARCHAR(100), " +
                "skiShopkeeperQr VARCHAR(100), skiSmsSent VARCHAR(100), " +
                "id_sinc INT, fecha_sinc DATETIME)");
        // body_send is declared VARCHAR(8000) and body_request VARCHAR(1000). As with every
        // VARCHAR here, SQLite stores text of any length, so these sizes neither truncate nor
        // reject longer payloads.
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_midas_pedidos(id_pay INT PRIMARY KEY, id_ped INT, " +
                "id_lic INT, id_sucursal INT, id_tpopago int, " +
                "fecha_trans datetime, code_response INT, body_send VARCHAR(8000), body_request VARCHAR(1000), " +
                "id_sinc INT, fecha_sinc DATETIME)");
        //modificadores
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_modificadores(id_mod INT PRIMARY KEY, cve_mod VARCHAR(20), nom_mod VARCHAR(100), " +
                "imagen_mod VARCHAR(50), precio_unit NUMERIC(18,2), band_precio_con_iva VARCHAR(2), " +
                "id_iva INT, id_ieps INT, id_isr INT, id_unidad INT, cant_porcion NUMERIC(18,2), maximos NUMERIC(18,2), minimos NUMERIC(18,2), " +
                "observaciones_mod VARCHAR(100), id_sinc INT, fecha_sinc DATETIME)");
        //modificadores por Proveedor
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_modificadoresXProv(id_modXProv INT PRIMARY KEY, id_mod INT, id_prov INT, id_sinc INT, fecha_sinc DATETIME)");
        //monedas
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_monedas (id_moneda INT PRIMARY KEY, cve_moneda VARCHAR(10), nom_moneda VARCHAR(100), " +
                "signo_moneda VARCHAR(5), id_sinc INT, fecha_sinc DATETIME )");
        //movimientos de la caja
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_mov_caja(id_mov INT PRIMARY KEY, id_lic INT, id_sucursal INT, folio_caja VARCHAR(20), fecha_mov DATETIME, id_usu INT, cant_mov NUMERIC(18,2), " +
                "tipo_mov VARCHAR(100), descripcion_mov VARCHAR(200), id_sinc INT, fecha_sinc DATETIME )");
        //ordenes de compra para modificadores
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_ordenes_compra_mods(id_orden INT PRIMARY KEY, id_lic INT, id_sucursal INT, " +
                "cve_orden VARCHAR(20), id_usu INT, fecha_orden DATETIME, cantidad_orden NUMERIC(18,2), orden_entrega VARCHAR(2), " +
                "fecha_entrega DATETIME, cantidad_entrega NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME)");
        //ordenes de compra para productos
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_ordenes_compra_prods(id_orden INT PRIMARY KEY, id_lic INT, id_sucursal INT, cve_orden VARCHAR(20), id_usu INT, " +
                "id_prov INT, fecha_orden DATETIME, cantidad_orden NUMERIC(18,2), costo_orden NUMERIC(18,2), orden_entrega VARCHAR(2), " +
                "fecha_entrega DATETIME, cantidad_entrega NUMERIC(18,2), precio_entrega NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME)");
        //paises
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_pais(id_pais INT PRIMARY KEY, cve_pais VARCHAR(5), nom_pais VARCHAR(100), id_sinc INT, fecha_sinc DATETIME)");
        //paquetes
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_paquetes(id_paquete INT PRIMARY KEY, cve_paquete VARCHAR(20), nom_paquete VARCHAR(100), " +
                "cod_barras_paquete VARCHAR(20), imagen_paquete VARCHAR(50), precio_paquete NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME )");
        //parametros generales
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_params(id_param INT PRIMARY KEY, cve_param VARCHAR(25), descripcion_param VARCHAR(100), " +
                "valor VARCHAR(100), id_sinc INT, fecha_sinc DATETIME)");
        // Same columns as tab_params plus id_lic, yet id_param alone is the primary key. Two rows
        // with the same id_param cannot coexist even for different id_lic values; an INSERT OR
        // REPLACE for the second licence replaces the first row.
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_paramsByLicencia(id_param INT PRIMARY KEY, id_lic INT, cve_param VARCHAR(25), descripcion_param VARCHAR(100), " +
                "valor VARCHAR(100), id_sinc INT, fecha_sinc DATETIME)");
        //pedidos
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_pedidos(id_ped INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_tpoPed INT, " +
                "folio_ped VARCHAR(20), fecha_ped DATETIME, id_usu INT, id_empv INT, cant_ped NUMERIC(18,2), subtotal_ped NUMERIC(18,2), iva_ped NUMERIC(18,2), " +
                "ieps_ped NUMERIC(18,2), isr_ped NUMERIC(18,2), desc_ped NUMERIC(18,2), comision_tarjetas NUMERIC(18,2), comision_ped NUMERIC(18,2), " +
                "total_ped NUMERIC(18,2), costo_ped NUMERIC(18,2), utilidad_ped NUMERIC(18,2), utilidad_total NUMERIC(18,2), band_facturado VARCHAR(2), " +
                "estatus_ped INT, direccion_ped VARCHAR(200), latitud_ped VARCHAR(100), longitud_ped VARCHAR(100), " +
                "comentario_ped VARCHAR(200), id_sinc INT, fecha_sinc DATETIME)");
        //productos
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_productos(id_prod INT PRIMARY KEY, id_tpoProd INT, cve_prod VARCHAR(20), nom_prod VARCHAR(100), " +
                "cod_barras_prod VARCHAR(20), imagen_prod VARCHAR(50), " +
                "precio_costo NUMERIC(18,2), precio_unit1 NUMERIC(18,4), precio_unit2 NUMERIC(18,4), precio_unit3 NUMERIC(18,4), " +
                "band_precio_con_iva VARCHAR(2), id_iva INT, id_ieps INT, id_isr INT, " +
                "id_cat INT, id_unidad INT, " +
                "maximos NUMERIC(18,2), minimos NUMERIC(18,2), num_modificadores INT, dias_vigencia INT, piezas_x_caja INT, observaciones_prod VARCHAR(100), " +
                        "band_comentario_venta VARCHAR(2), concepto_comentario VARCHAR(100), band_precio_manual VARCHAR(2), " +
                        "id_sinc INT, fecha_sinc DATETIME)");
        //productos x campo adicional
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_productosXCampo(id_prodXCampo INT PRIMARY KEY, " +
                "id_prod INT, id_adicional INT, valor VARCHAR(100), " +
                "id_sinc INT, fecha_sinc DATETIME )");
        //productos x modificador
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_productosXMod(id_prodXMod INT PRIMARY KEY, id_prod INT, id_mod INT, id_sinc INT, fecha_sinc DATETIME)");
        //productos x proveedor
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_productosXProv(id_prodXProv INT PRIMARY KEY, id_prod INT, id_prov INT, id_sinc INT, fecha_sinc DATETIME)");
        //promociones
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_promociones(id_prom INT PRIMARY KEY, cve_prom VARCHAR(15), nom_prom VARCHAR(100), " +
                "id_tpoProm INT, cant_minima NUMERIC(18,2), descuento_piezas NUMERIC(18,2), band_recurrente VARCHAR(1), " +
                "fecha_ini DATETIME, fecha_fin DATETIME, dias_prom VARCHAR(10), id_sinc INT, fecha_sinc DATETIME )");
        // Join table between promotion ids and branch ids. Like the other ...X... tables, it
        // relies on its own surrogate key id_promSuc and has no uniqueness on the (id_prom,
        // id_sucursal) pair.
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_promocionesXSucursal(id_promSuc INT PRIMARY KEY, id_prom INT, id_sucursal INT, id_sinc INT, fecha_sinc DATETIME)");
        //proveedores
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_proveedores(id_prov INT PRIMARY KEY, cve_prov VARCHAR(20), nom_prov VARCHAR(100), " +
                "rfc_prov VARCHAR(30), contacto_prov VARCHAR(100), tel_prov VARCHAR(50), cel_prov VARCHAR(50), " +
                "email_prov VARCHAR(100), dias_entrega_prov VARCHAR(10), dias_pago_prov VARCHAR(10), " +
                "coment_prov VARCHAR(200), id_sinc INT, fecha_sinc DATETIME )");
        //Repartidores
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_repartidores_pedidos(id INT PRIMARY KEY, id_lic INT, id_ped INT, id_estatus INT, " +
                "desc_estatus VARCHAR(20), nom_repartidor VARCHAR(100), " +
                "id_sinc INT, fecha_sinc DATETIME)");
        //sucursales
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_sucursales(id_sucursal INT PRIMARY KEY, cve_sucursal VARCHAR(20), " +
                "nom_sucursal VARCHAR(100), direccion_sucursal VARCHAR(200), latitud_sucursal VARCHAR(100), longitud_sucursal VARCHAR(100), " +
                "rfc_sucursal VARCHAR(25), " +
                "id_sinc INT, fecha_sinc DATETIME )");
        //Tipo de Impuesto
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_tpoImpuesto(id_tpoImpuesto INT PRIMARY KEY, cve_tpoImpuesto VARCHAR(10), nom_tpoImpuesto VARCHAR(30), " +
                "id_sinc INT, fecha_sinc DATETIME)");
        //tipo de devolucion
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_tpoDevoluciones(id_tpodev INT PRIMARY KEY, nom_tpodev VARCHAR(50), id_sinc INT, fecha_sinc DATETIME)");
        //tipo de movimiento
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_tpoMovimiento(id_tpoMov INT PRIMARY KEY, tpoMov INT, band_visible VARCHAR(2), " +
                "nom_tpoMov VARCHAR(100), id_sinc INT, fecha_sinc DATETIME)");
        //tipo de pagos
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_tpoPagos(id_tpoPago INT PRIMARY KEY, nom_tpoPago VARCHAR(50), porc_comision NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME)");
        //tipo de pedidos
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_tpoPedidos(id_tpoPed INT PRIMARY KEY, nom_tpoPedido VARCHAR(50), id_sinc INT, fecha_sinc DATETIME)");
        //tipo de producto
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_tpoProducto(id_tpoProd INT PRIMARY KEY, nom_tpoProd VARCHAR(100), id_sinc INT, fecha_sinc DATETIME)");
        //tipo de promociones
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_tpoPromocion(id_tpoProm INT PRIMARY KEY, nom_tpoProm VARCHAR(20), id_sinc INT, fecha_sinc DATETIME)");
        //tipo de usuario
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_tpoUsuarios (id_tpoUsuario INT PRIMARY KEY, nom_tpoUsuario VARCHAR(100), id_sinc INT, fecha_sinc DATETIME )");
        //unidad de medida
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_unidadMedida(id_unidad INT PRIMARY KEY, cve_unidad VARCHAR(20), nom_unidad VARCHAR(100), " +
                "id_sinc INT, fecha_sinc DATETIME)");
        //usuarios
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_usuarios (id_usu INT PRIMARY KEY, id_sucursal INT, cve_usu VARCHAR(20), nick_usu VARCHAR(100), " +
                "nom_usu VARCHAR(100), apat_usu VARCHAR(100), amat_usu VARCHAR(100), " +
                "id_tpoUsuario INT, correo_usu VARCHAR(100), pass_usu VARCHAR(100), " +
                "imagen_usu VARCHAR(50), template_usu VARCHAR(2), skincolor_usu VARCHAR(50), id_sinc INT, fecha_sinc DATETIME)");
        // Holds one row per permission, with an id_usu and an id_menu; the menu ids are the fixed
        // ids that setSelectedLanguage writes into tab_menus. Because those menu rows keep their
        // ids and only change their names, permission rows stay attached to the same menus after a
        // language change.
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_usuariosPermisos(id_permiso INT PRIMARY KEY, id_usu INT, id_menu INT, band_edicion VARCHAR(2), " +
                "id_sinc INT, fecha_sinc DATETIME)");
        //************* factura cfdi *****************
        //tabla catálogo cfdi
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_factura_cfdi(id_cfdi INT PRIMARY KEY, cve_cfdi varchar(10), descripcion_cfdi varchar(100), " +
                "band_fisica VARCHAR(1), band_moral VARCHAR(1), " +
                "id_sinc INT, fecha_sinc DATETIME)");
        //tabla catálogo metodo pago
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_factura_metodoPago(id_metodo INT PRIMARY KEY, cve_metodo VARCHAR(10), nom_metodo VARCHAR(100), " +
                "id_sinc INT, fecha_sinc DATETIME )");
        //tabla catálogo regimen fiscal
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_factura_regimenFiscal(id_regimen INT PRIMARY KEY, cve_regimen VARCHAR(10), nom_regimen VARCHAR(100), " +
                "band_fisica VARCHAR(1), band_moral VARCHAR(1), " +
                "id_sinc INT, fecha_sinc DATETIME )");
        //ipconfig
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_ipconfig(id_config INT PRIMARY KEY, name_config VARCHAR(100), ip_config VARCHAR(50)," +
                " id_sinc INT, fecha_sinc DATETIME) ");

        //TMPs

        //Inventario Compras
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_inventario_tmp(id_prod INT PRIMARY KEY, pos INT, id_prov INT, " +
                "cantidad NUMERIC(18,2), costo NUMERIC(18,2))");

        // Keyed by id_prod, so it holds at most one id_prod_regalo per product. Writing the same
        // product again with INSERT OR REPLACE swaps the earlier pairing, while a plain INSERT
        // fails on the key.
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_selected_tmp(id_prod INT PRIMARY KEY, id_prod_regalo INT)");
        //inventario temporal de compras
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_inventarios_tmp(id_inv INT PRIMARY KEY, id_lic INT, id_sucursal INT, folio_ped VARCHAR(50), id_usu INT, " +
                "id_prod INT, id_tpoMov INT, id_prov INT, fecha_inv DATETIME, saldo_anterior NUMERIC(18,2), cantidad_inv NUMERIC(18,2), " +
                "saldo_actual NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME, costo NUMERIC(18,2) )");
        //Tabla temporal para sopote
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_vta(id_prod INT, cant NUMERIC(18,2) )");
        //Tabla para imagenes
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_imagenes(id_imagen INT, nom_imagen VARCHAR(100), " +
                "imagen BLOB, " +
                "id_sinc INT, fecha_sinc DATETIME)");

        //TABLA SINCRONIZADORES
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_sincro(id_sincro INT PRIMARY KEY, num_licencias_en_sucursal INT, " +
                "total_licencias INT, id_sinc INT, fecha_update_emida DATETIME, " +
                "fecha_sinc DATETIME)");
        //fechas
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_fechas(_id INTEGER PRIMARY KEY AUTOINCREMENT, hora_gps DATETIME)");
        //Cabecero de productos cotizados, pedidos, etc.
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_cabecero(id_ped INT PRIMARY KEY, id_estatus INT)");
        //versiones
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_versiones(_id INTEGER PRIMARY KEY AUTOINCREMENT, version_code_local INT, version_name_local VARCHAR(50), " +
                        "version_code_server INT, version_server VARCHAR(50), " +
                        "id_sinc INT, fecha_sinc DATETIME)");
        // Holds only the three price columns of tab_productos, keyed by id_prod and declared
        // NUMERIC(18,4) in both, so copied prices keep the same affinity. Unlike this table,
        // tab_vta and tab_imagenes above declare no primary key and accept duplicate rows, so
        // INSERT OR REPLACE never replaces anything in them.
        TABLAS.add("CREATE TABLE IF NOT EXISTS tab_productosTemp(id_prod INT PRIMARY KEY, precio_unit1 NUMERIC(18,4), precio_unit2 NUMERIC(18,4), " +
                "precio_unit3 NUMERIC(18,4))");

        // Taken once, so every seed row built below shares the same fecha_sinc. Each statement
        // wraps it in SQLite's DATETIME(). That function returns 'YYYY-MM-DD HH:MM:SS' for input
        // it recognises and NULL otherwise, so the stored fecha_sinc depends on getdate()
        // returning a form SQLite can parse.
        String fecha = FechaManager.getdate();

        // Rows with fixed text come first (languages, currencies, establishment-to-field links)
        // and payment types, which use localized strings, come last. Every entry writes literal
        // ids, so reordering entries inside the list changes nothing. What matters is that the
        // list runs after TABLAS.
        REGISTROS_PRECARGADOS = new ArrayList<>();
        // Six language rows with ids 1 to 6. The names are literal text rather than string
        // resources, so they stay the same whatever language is active when DBInit is built or
        // setSelectedLanguage runs.
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_idiomas(id_idioma, nom_idioma, id_sinc, fecha_sinc) " +
                "VALUES(1, 'Español (México)', 1, DATETIME('"+fecha+"') )");
        // Each language row lists all four columns of tab_idiomas, so a replace leaves no column
        // at a default. id_sinc is 1 in all six.
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_idiomas(id_idioma, nom_idioma, id_sinc, fecha_sinc) " +
                "VALUES(2, 'English (United States)', 1, DATETIME('"+fecha+"') )");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_idiomas(id_idioma, nom_idioma, id_sinc, fecha_sinc) " +
                "VALUES(3, 'Español (Perú)', 1, DATETIME('"+fecha+"') )");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_idiomas(id_idioma, nom_idioma, id_sinc, fecha_sinc) " +
                "VALUES(4, 'Español (Colombia)', 1, DATETIME('"+fecha+"') )");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_idiomas(id_idioma, nom_idioma, id_sinc, fecha_sinc) " +
                "VALUES(5, 'Español (Rep. Dominicana)', 1, DATETIME('"+fecha+"') )");
        // Id 6 completes the languages. setSelectedLanguage also writes six tab_pais rows with ids
        // 1 to 6, but the two tables are keyed independently. Nothing in this class maps language
        // id n to country id n.
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_idiomas(id_idioma, nom_idioma, id_sinc, fecha_sinc) " +
                "VALUES(6, 'Español (Paraguay)', 1, DATETIME('"+fecha+"') )");

        //monedas
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_monedas(id_moneda, cve_moneda, nom_moneda, signo_moneda, id_sinc, fecha_sinc) " +
                "VALUES(1, 'MXN', 'Peso Mexicano', '$', 1, DATETIME('"+fecha+"'))");
        // Currency rows 1 to 14 store a code, a name and a display symbol. Symbols are not unique:
        // ids 1, 2 and 6 all use '$'. Code that needs to tell currencies apart must use id_moneda
        // or cve_moneda, not signo_moneda.
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_monedas(id_moneda, cve_moneda, nom_moneda, signo_moneda, id_sinc, fecha_sinc) " +
                "VALUES(2, 'USD', 'Dolar Estadounidense', '$', 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_monedas(id_moneda, cve_moneda, nom_moneda, signo_moneda, id_sinc, fecha_sinc) " +
                "VALUES(3, 'EUR', 'Euro', '€', 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_monedas(id_moneda, cve_moneda, nom_moneda, signo_moneda, id_sinc, fecha_sinc) " +
                "VALUES(4, 'CRC', 'Colon Costarricense', '₡', 1, DATETIME('"+fecha+"'))");
        // signo_moneda is VARCHAR(5) and holds multi-character symbols such as 'S/.', 'R$.' and
        // 'RD$' as well as non-ASCII ones such as '€' and '₡'. The declared length is not
        // enforced, so a longer symbol would be stored unchanged.
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_monedas(id_moneda, cve_moneda, nom_moneda, signo_moneda, id_sinc, fecha_sinc) " +
                "VALUES(5, 'PEN', 'Nuevo Sol', 'S/.', 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_monedas(id_moneda, cve_moneda, nom_moneda, signo_moneda, id_sinc, fecha_sinc) " +
                "VALUES(6, 'COP', 'Peso Colombiano', '$', 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_monedas(id_moneda, cve_moneda, nom_moneda, signo_moneda, id_sinc, fecha_sinc) " +
                "VALUES(7, 'GTQ', 'Quetzal', 'Q', 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_monedas(id_moneda, cve_moneda, nom_moneda, signo_moneda, id_sinc, fecha_sinc) " +
                "VALUES(8, 'HNL', 'Lempira', 'L', 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_monedas(id_moneda, cve_moneda, nom_moneda, signo_moneda, id_sinc, fecha_sinc) " +
                "VALUES(9, 'NIO', 'Córdoba Oro', 'C$', 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_monedas(id_moneda, cve_moneda, nom_moneda, signo_moneda, id_sinc, fecha_sinc) " +
                "VALUES(10, 'PAB', 'Balboa', 'B/.', 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_monedas(id_moneda, cve_moneda, nom_moneda, signo_moneda, id_sinc, fecha_sinc) " +
                "VALUES(11, 'BOB', 'Boliviano', 'Bs.', 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_monedas(id_moneda, cve_moneda, nom_moneda, signo_moneda, id_sinc, fecha_sinc) " +
                "VALUES(12, 'BRL', 'Real Brasileño', 'R$.', 1, DATETIME('"+fecha+"'))");
        // Id 13 uses the two-letter code 'DO', while the other thirteen codes have three letters.
        // setSelectedLanguage writes the same 'DO' as cve_pais for country 5. Currencies and
        // countries live in separate tables, so the shared text causes no key clash.
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_monedas(id_moneda, cve_moneda, nom_moneda, signo_moneda, id_sinc, fecha_sinc) " +
                "VALUES(13, 'DO', 'Peso Dominicano', 'RD$', 1, DATETIME('"+fecha+"'))");
        // PYG is id 14, the last currency, and ids 1 to 14 have no gaps. A new currency takes id
        // 15 or above, because reusing an id makes INSERT OR REPLACE overwrite that currency.
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_monedas(id_moneda, cve_moneda, nom_moneda, signo_moneda, id_sinc, fecha_sinc) " +
                "VALUES(14, 'PYG', 'Guaraní', 'Gs', 1, DATETIME('"+fecha+"'))");

        //campos adicionales por establecimiento
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(1, 1, 4, 1, DATETIME('"+fecha+"'))");
        // Link _id 1 and this _id 2 give establishment 1 the fields 4 and 8. With the names
        // setSelectedLanguage assigns, that means R.string.estetica gets R.string.modelo and
        // R.string.genero.
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(2, 1, 8, 1, DATETIME('"+fecha+"'))");
        // Establishment 1 ends with field 11 (R.string.sexo), so it has three linked fields: 4, 8
        // and 11.
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(3, 1, 11, 1, DATETIME('"+fecha+"'))");
        // Establishment 2 (R.string.ropa) starts here and takes _id 4 to 10, seven fields in this
        // order: 3, 9, 7, 4, 11, 12 and 8.
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(4, 2, 3, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(5, 2, 9, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(6, 2, 7, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(7, 2, 4, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(8, 2, 11, 1, DATETIME('"+fecha+"'))");
        // Field 12 (R.string.talla) is linked only to establishments 2 and 4, through _id 9 and
        // _id 22.
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(9, 2, 12, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(10, 2, 8, 1, DATETIME('"+fecha+"'))");
        // Establishment 3 (R.string.cafeteria) takes _id 11 to 16 with fields 2, 3, 5, 7, 9 and
        // 10.
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(11, 3, 2, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(12, 3, 3, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(13, 3, 5, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(14, 3, 7, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(15, 3, 9, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(16, 3, 10, 1, DATETIME('"+fecha+"'))");
        // Establishment 4 (R.string.zapateria) takes _id 17 to 23 with fields 3, 9, 7, 10, 11, 12
        // and 8. Fields 8 and 11 are linked to the same four establishments: 1, 2, 4 and 6.
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(17, 4, 3, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(18, 4, 9, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(19, 4, 7, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(20, 4, 10, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(21, 4, 11, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(22, 4, 12, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(23, 4, 8, 1, DATETIME('"+fecha+"'))");
        // Establishment 5 (R.string.abarrotes) takes _id 24 to 28 with fields 3, 9, 10, 5 and 4.
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(24, 5, 3, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(25, 5, 9, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(26, 5, 10, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(27, 5, 5, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(28, 5, 4, 1, DATETIME('"+fecha+"'))");
        // Establishment 6 (R.string.veterinaria) has the most links, nine, on _id 29 to 37: fields
        // 9, 7, 4, 10, 5, 2, 11, 8 and 6. Field 6 (R.string.raza) is linked only here.
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(29, 6, 9, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(30, 6, 7, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(31, 6, 4, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(32, 6, 10, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(33, 6, 5, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(34, 6, 2, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(35, 6, 11, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(36, 6, 8, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(37, 6, 6, 1, DATETIME('"+fecha+"'))");
        // Establishment 7 (R.string.farmacia) takes _id 38 to 40 with fields 9, 10 and 2. No link
        // row uses establishment 8 (R.string.personalizada) or field 1 (R.string.graduacion).
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(38, 7, 9, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(39, 7, 10, 1, DATETIME('"+fecha+"'))");
        // Links are written by id only. Within this class, the names they point to are written
        // only by setSelectedLanguage, so until that method runs these rows may refer to ids with
        // no row in tab_establecimientos or tab_camposAdicionales.
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_establecimientoXAdicional(_id, id_establecimiento, id_adicional, id_sinc, fecha_sinc) " +
                "VALUES(40, 7, 2, 1, DATETIME('"+fecha+"'))");

        //Tipo de Pagos
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_tpoPagos(id_tpoPago, nom_tpoPago, porc_comision, id_sinc, fecha_sinc) " +
                "VALUES(1, '"+context.getString(R.string.efectivo)+"', 0, 1, DATETIME('"+fecha+"'))");
        // The payment types are the only seed entries resolved through the constructor's Context,
        // so their names are in the language active when the DBInit was built. setSelectedLanguage
        // later rewrites only nom_tpoPago, through UPDATE statements, leaving porc_comision and
        // id_sinc as stored. Every row here starts with porc_comision 0.
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_tpoPagos(id_tpoPago, nom_tpoPago, porc_comision, id_sinc, fecha_sinc) " +
                "VALUES(2, '"+context.getString(R.string.cheque)+"', 0, 1, DATETIME('"+fecha+"'))");
        // Id 3 carries R.string.tarjeta_de_credito and id 9 carries R.string.tarjeta_de_debito.
        // They are distinct rows, so code that works by payment id treats 3 and 9 as separate
        // types.
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_tpoPagos(id_tpoPago, nom_tpoPago, porc_comision, id_sinc, fecha_sinc) " +
                "VALUES(3, '"+context.getString(R.string.tarjeta_de_credito)+"', 0, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_tpoPagos(id_tpoPago, nom_tpoPago, porc_comision, id_sinc, fecha_sinc) " +
                "VALUES(4, '"+context.getString(R.string.credito)+"', 0, 1, DATETIME('"+fecha+"'))");
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_tpoPagos(id_tpoPago, nom_tpoPago, porc_comision, id_sinc, fecha_sinc) " +
                "VALUES(5, '"+context.getString(R.string.vale)+"', 0, 1, DATETIME('"+fecha+"'))");
        // Id 6 is the only payment row seeded with id_sinc 5 instead of 1. setSelectedLanguage's
        // UPDATE changes only the name, so that value survives a language change; only running
        // this seed list again resets it.
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_tpoPagos(id_tpoPago, nom_tpoPago, porc_comision, id_sinc, fecha_sinc) " +
                "VALUES(6, '"+context.getString(R.string.monedero_electronico)+"', 0, 5, DATETIME('"+fecha+"'))");
        // Ids jump from 6 to 9. Ids 7 and 8 are not seeded here, and setSelectedLanguage has no
        // UPDATE for them either.
        REGISTROS_PRECARGADOS.add("INSERT OR REPLACE INTO tab_tpoPagos(id_tpoPago, nom_tpoPago, porc_comision, id_sinc, fecha_sinc) " +
                "VALUES(9, '"+context.getString(R.string.tarjeta_de_debito)+"', 0, 1, DATETIME('"+fecha+"'))");

    }

    /**
     * Rewrites the catalog rows whose names come from string resources, resolving each through the
     * given activity, so running it after a language change brings the stored names into that
     * language. It needs the tables from TABLAS to exist. The UPDATE steps act only on rows
     * already present: tab_tpoPagos ids 1 to 6 and 9, tab_empv id 1, tab_usuarios ids 1 and 2.
     * Reads happen first, the writes run in one transaction, and Catalogos is built after commit
     * and before the database is closed.
     */
    public static void setSelectedLanguage(AppCompatActivity context) {
        // Stays empty when tab_config has no row. It is compared case-insensitively with
        // R.string.cloud near the end to decide whether the user names are rewritten.
        String version = "";
        // Defaults to country 1 when tab_config has no row. Only the value 5 changes behaviour
        // below, by raising id_sinc on two tax types.
        int idPais = 1;

        // One timestamp for every row written in this call, wrapped in DATETIME() like the
        // constructor's seed rows, so all rewritten catalogs share the same fecha_sinc.
        String fecha = FechaManager.getdate();

        // The same handle serves the two reads, the transaction and Catalogos. It is released
        // through DatabaseManager.closeDatabase() at the end, and nothing in this method uses db
        // after that call.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        //pais
        String cons = "select id_idioma, id_pais FROM tab_config";
        // In this two-column result, index 1 is id_pais, so reordering the SELECT list means
        // changing the index too. Only the first row is read; with an empty tab_config,
        // moveToFirst returns false and idPais keeps 1.
        Cursor cur = db.rawQuery(cons, null);
        if (cur.moveToFirst()) {
            idPais = cur.getInt(1);
        }
        // Closed before cur is reassigned to the next query, so the first cursor is released
        // rather than dropped while still open.
        cur.close();

        //Versiones
        cons = "SELECT version_config FROM tab_config";
        // The column is located by name through getColumnIndexOrThrow, so a tab_config without
        // version_config raises IllegalArgumentException instead of reading some other column.
        // Again only the first row counts.
        cur = db.rawQuery(cons, null);
        if (cur.moveToFirst()) {
            version = cur.getString(cur.getColumnIndexOrThrow("version_config"));
        }
        // After this point the writes depend only on idPais and version from the reads; no cursor
        // stays open into the transaction.
        cur.close();

        // The writes below form one transaction, committed only when setTransactionSuccessful is
        // followed by endTransaction. SQLite also writes the many small statements in a single
        // commit rather than one commit per statement.
        db.beginTransaction();
        //tab_establecimientos de acuerdo al idioma
        db.execSQL("INSERT OR REPLACE INTO tab_establecimientos(id_establecimiento, nom_establecimiento, id_sinc, fecha_sinc) " +
                "VALUES(1, '"+context.getString(R.string.estetica)+"', 1, DATETIME('"+fecha+"'))");
        // Establishment ids 1 to 8 are fixed, and the constructor's link rows refer to them by id,
        // so renumbering here would attach fields to the wrong establishment. Each statement lists
        // all four columns, so every call rewrites the whole row, fecha_sinc included.
        db.execSQL("INSERT OR REPLACE INTO tab_establecimientos(id_establecimiento, nom_establecimiento, id_sinc, fecha_sinc) " +
                "VALUES(2, '"+context.getString(R.string.ropa)+"', 1, DATETIME('"+fecha+"'))");
        db.execSQL("INSERT OR REPLACE INTO tab_establecimientos(id_establecimiento, nom_establecimiento, id_sinc, fecha_sinc) " +
                "VALUES(3, '"+context.getString(R.string.cafeteria)+"', 1, DATETIME('"+fecha+"'))");
        db.execSQL("INSERT OR REPLACE INTO tab_establecimientos(id_establecimiento, nom_establecimiento, id_sinc, fecha_sinc) " +
                "VALUES(4, '"+context.getString(R.string.zapateria)+"', 1, DATETIME('"+fecha+"'))");
        db.execSQL("INSERT OR REPLACE INTO tab_establecimientos(id_establecimiento, nom_establecimiento, id_sinc, fecha_sinc) " +
                "VALUES(5, '"+context.getString(R.string.abarrotes)+"', 1, DATETIME('"+fecha+"'))");
        db.execSQL("INSERT OR REPLACE INTO tab_establecimientos(id_establecimiento, nom_establecimiento, id_sinc, fecha_sinc) " +
                "VALUES(6, '"+context.getString(R.string.veterinaria)+"', 1, DATETIME('"+fecha+"'))");
        db.execSQL("INSERT OR REPLACE INTO tab_establecimientos(id_establecimiento, nom_establecimiento, id_sinc, fecha_sinc) " +
                "VALUES(7, '"+context.getString(R.string.farmacia)+"', 1, DATETIME('"+fecha+"'))");
        db.execSQL("INSERT OR REPLACE INTO tab_establecimientos(id_establecimiento, nom_establecimiento, id_sinc, fecha_sinc) " +
                "VALUES(8, '"+context.getString(R.string.personalizada)+"', 1, DATETIME('"+fecha+"'))");

        //campos adicionales
        db.execSQL("INSERT OR REPLACE INTO tab_camposAdicionales(id_adicional, nom_adicional, id_sinc, fecha_sinc) " +
                "VALUES(1, '"+context.getString(R.string.graduacion)+"', 1, DATETIME('"+fecha+"'))");
        // Field ids 1 to 12 match the id_adicional values in the constructor's link rows. For
        // example, link _id 1 (establishment 1, field 4) resolves to R.string.modelo, written as
        // id 4 below.
        db.execSQL("INSERT OR REPLACE INTO tab_camposAdicionales(id_adicional, nom_adicional, id_sinc, fecha_sinc) " +
                "VALUES(2, '"+context.getString(R.string.caducidad)+"', 1, DATETIME('"+fecha+"'))");
        db.execSQL("INSERT OR REPLACE INTO tab_camposAdicionales(id_adicional, nom_adicional, id_sinc, fecha_sinc) " +
                "VALUES(3, '"+context.getString(R.string.medida)+"', 1, DATETIME('"+fecha+"'))");
        db.execSQL("INSERT OR REPLACE INTO tab_camposAdicionales(id_adicional, nom_adicional, id_sinc, fecha_sinc) " +
                "VALUES(4, '"+context.getString(R.string.modelo)+"', 1, DATETIME('"+fecha+"'))");
        db.execSQL("INSERT OR REPLACE INTO tab_camposAdicionales(id_adicional, nom_adicional, id_sinc, fecha_sinc) " +
                "VALUES(5, '"+context.getString(R.string.peso)+"', 1, DATETIME('"+fecha+"'))");
        db.execSQL("INSERT OR REPLACE INTO tab_camposAdicionales(id_adicional, nom_adicional, id_sinc, fecha_sinc) " +
                "VALUES(6, '"+context.getString(R.string.raza)+"', 1, DATETIME('"+fecha+"'))");
        db.execSQL("INSERT OR REPLACE INTO tab_camposAdicionales(id_adicional, nom_adicional, id_sinc, fecha_sinc) " +
                "VALUES(7, '"+context.getString(R.string.color)+"', 1, DATETIME('"+fecha+"'))");
        db.execSQL("INSERT OR REPLACE INTO tab_camposAdicionales(id_adicional, nom_adicional, id_sinc, fecha_sinc) " +
                "VALUES(8, '"+context.getString(R.string.genero)+"', 1, DATETIME('"+fecha+"'))");
        db.execSQL("INSERT OR REPLACE INTO tab_camposAdicionales(id_adicional, nom_adicional, id_sinc, fecha_sinc) " +
                "VALUES(9, '"+context.getString(R.string.tamanio)+"', 1, DATETIME('"+fecha+"'))");
        db.execSQL("INSERT OR REPLACE INTO tab_camposAdicionales(id_adicional, nom_adicional, id_sinc, fecha_sinc) " +
                "VALUES(10, '"+context.getString(R.string.proveedor)+"', 1, DATETIME('"+fecha+"'))");
        // Field 11 (R.string.sexo) and field 8 (R.string.genero) are separate ids. Both are linked
        // to establishments 1, 2, 4 and 6, so changing either text affects those four.
        db.execSQL("INSERT OR REPLACE INTO tab_camposAdicionales(id_adicional, nom_adicional, id_sinc, fecha_sinc) " +
                "VALUES(11, '"+context.getString(R.string.sexo)+"', 1, DATETIME('"+fecha+"'))");
        //Personalizados
        db.execSQL("INSERT OR REPLACE INTO tab_camposAdicionales(id_adicional, nom_adicional, id_sinc, fecha_sinc) " +
                "VALUES(12, '"+context.getString(R.string.talla)+"', 1, DATETIME('"+fecha+"'))");

        //menu
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(1, 0, '"+context.getString(R.string.administracion)+"', 1, 'icono_admon_negro.png', 1, DATETIME('"+fecha+"'), '')");
        // Top-level menus have ids 1, 2 and 3 with id_parent 0. Child rows point at them through
        // id_parent, so these three ids must stay fixed. Every menu row lists all eight columns,
        // so a replace also resets icono_menu, orden_menu and url_menu to the literals written
        // here.
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(2, 0, '"+context.getString(R.string.reportes)+"', 2, 'icono_reportes_negro.png', 1, DATETIME('"+fecha+"'), '')");
        // Only the three top-level rows name an icon file. Every child passes '' for icono_menu,
        // and every row passes '' for url_menu.
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(3, 0, '"+context.getString(R.string.configuracion)+"', 3, 'icono_config_negro.png', 1, DATETIME('"+fecha+"'), '')");

        // Children of menu 1 start here, with orden_menu counting up from 1. Menu ids run 1 to 3
        // and then resume at 5, because no row uses id 4.
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(5, 1, '"+context.getString(R.string.categorias)+"', 1, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(6, 1, '"+context.getString(R.string.clientes)+"', 2, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(7, 1, '"+context.getString(R.string.impuestos)+"', 3, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(8, 1, '"+context.getString(R.string.inventario)+"', 4, '', 1, DATETIME('"+fecha+"'), '')");
        // R.string.inventario_fisico appears twice: as id 9 under parent 1 and as id 24 under
        // parent 2. The text does not identify a menu; the id does.
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(9, 1, '"+context.getString(R.string.inventario_fisico)+"', 5, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(10, 1, '"+context.getString(R.string.modificadores)+"', 6, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(11, 1, '"+context.getString(R.string.ordenes_de_compra)+"', 7, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(12, 1, '"+context.getString(R.string.paquetes)+"', 8, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(13, 1, '"+context.getString(R.string.productos)+"', 9, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(14, 1, '"+context.getString(R.string.promociones)+"', 10, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(15, 1, '"+context.getString(R.string.proveedores)+"', 11, '', 1, DATETIME('"+fecha+"'), '')");
        //Sucursales
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(16, 1, '"+context.getString(R.string.sucursales)+"', -1, '', 1, DATETIME('"+fecha+"'), '')");
        // orden_menu resumes at 12 here after id 16 took -1, so positions within a parent need not
        // be contiguous. The value -1 is used by ids 16, 30, 34, 37, 38 and 40.
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(17, 1, '"+context.getString(R.string.usuarios)+"', 12, '', 1, DATETIME('"+fecha+"'), '')");
        // Ids 58, 43 and 44 are the only menu rows written with id_sinc 5 instead of 1. The value
        // is stored as given and not read anywhere in this method.
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(58, 1, '"+context.getString(R.string.recepcion_de_mercancia)+"', 13, '', 5, DATETIME('"+fecha+"'), '')");
        //reportes
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(18, 2, '"+context.getString(R.string.dashboard)+"', 1, '', 1, DATETIME('"+fecha+"'), '')");
        // Under parent 2, positions 1 to 16 are spread over ids 18 to 32. Id 52 sits at 11, id 30
        // at -1, and position 14 is filled later by id 41. Id 39 later shares position 6 with id
        // 23, so ids and positions do not move in step.
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(19, 2, '"+context.getString(R.string.asistencias)+"', 2, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(20, 2, '"+context.getString(R.string.cierres_de_caja)+"', 3, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(21, 2, '"+context.getString(R.string.compras_totalizadas_x_unidad)+"', 4, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(22, 2, '"+context.getString(R.string.cuentas_por_cobrar)+"', 5, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(23, 2, '"+context.getString(R.string.creditos)+"', 6, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(24, 2, '"+context.getString(R.string.inventario_fisico)+"', 7, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(25, 2, '"+context.getString(R.string.maximos_y_minimos)+"', 8, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(26, 2, '"+context.getString(R.string.movimientos_de_caja)+"', 9, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(27, 2, '"+context.getString(R.string.movimientos_de_inventario)+"', 10, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(52, 2, '"+context.getString(R.string.objetivos)+"', 11, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(28, 2, '"+context.getString(R.string.ordenes_de_compra)+"', 12, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(29, 2, '"+context.getString(R.string.pagos)+"', 13, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(30, 2, '"+context.getString(R.string.sincronizaciones)+"', -1, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(31, 2, '"+context.getString(R.string.ventas)+"', 15, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(32, 2, '"+context.getString(R.string.ventas_totalizadas_x_unidad)+"', 16, '', 1, DATETIME('"+fecha+"'), '')");
        //configuracion
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(33, 3, '"+context.getString(R.string.acerca_de)+"', 1, '', 1, DATETIME('"+fecha+"'), '')");
        // The children of menu 3 are ids 33 to 36. Id 35 reuses R.string.configuracion, the same
        // text as top-level menu 3.
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(34, 3, '"+context.getString(R.string.licencias)+"', -1, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(35, 3, '"+context.getString(R.string.configuracion)+"', 2, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(36, 3, '"+context.getString(R.string.respaldo)+"', 3, '', 1, DATETIME('"+fecha+"'), '')");
        //otros
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(37, 1, '"+context.getString(R.string.clientes_por_sucursal)+"', -1, '', 1, DATETIME('"+fecha+"'), '')");
        // Ids 37 and 38 are more children of menu 1, written after the configuration group and
        // both at orden_menu -1. Membership follows id_parent, not where a statement sits in this
        // method.
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(38, 1, '"+context.getString(R.string.traspasos)+"', -1, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(39, 2, '"+context.getString(R.string.devoluciones)+"', 6, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(40, 2, '"+context.getString(R.string.recargas_monedero_electronico)+"', -1, '', 1, DATETIME('"+fecha+"'), '')");
        // Id 41 takes orden_menu 14 under parent 2, the one position left open between ids 29 and
        // 31.
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(41, 2, '"+context.getString(R.string.facturacion_electronica)+"', 14, '', 1, DATETIME('"+fecha+"'), '')");
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(43, 1, '"+context.getString(R.string.comprobantes_fiscales)+"', 17, '', 5, DATETIME('"+fecha+"'), '')");
        // Ids 43 and 44 carry the same R.string.comprobantes_fiscales text under parents 1 and 2,
        // both at orden_menu 17 and both with id_sinc 5.
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(44, 2, '"+context.getString(R.string.comprobantes_fiscales)+"', 17, '', 5, DATETIME('"+fecha+"'), '')");
        // Id 54 is the only row with id_parent -1, so it is neither top level (parent 0) nor a
        // child of menus 1 to 3.
        db.execSQL("INSERT OR REPLACE INTO tab_menus(id_menu, id_parent, nom_menu, orden_menu, icono_menu, id_sinc, fecha_sinc, url_menu) " +
                "VALUES(54, -1, '"+context.getString(R.string.ecommerce)+"', 1, '', 1, DATETIME('"+fecha+"'), '')");

        //tipos de usuario
        db.execSQL("INSERT OR REPLACE INTO tab_tpoUsuarios(id_tpoUsuario, nom_tpoUsuario, id_sinc, fecha_sinc) " +
                "VALUES(1, '"+context.getString(R.string.administrador)+"', 1, DATETIME('"+fecha+"'))");
        // User type ids 1 to 3 are fixed and only the names follow the language, so rows stored
        // with an id_tpoUsuario keep their meaning.
        db.execSQL("INSERT OR REPLACE INTO tab_tpoUsuarios(id_tpoUsuario, nom_tpoUsuario, id_sinc, fecha_sinc) " +
                "VALUES(2, '"+context.getString(R.string.supervisor)+"', 1, DATETIME('"+fecha+"'))");
        db.execSQL("INSERT OR REPLACE INTO tab_tpoUsuarios(id_tpoUsuario, nom_tpoUsuario, id_sinc, fecha_sinc) " +
                "VALUES(3, '"+context.getString(R.string.movil)+"', 1, DATETIME('"+fecha+"'))");
        //unidades de medida
        db.execSQL("INSERT OR REPLACE INTO tab_unidadMedida(id_unidad, cve_unidad, nom_unidad, id_sinc, fecha_sinc) " +
                "VALUES(1, 'PZ', '"+context.getString(R.string.piezas)+"', 1, DATETIME('"+fecha+"') )");
        // Units keep a fixed cve_unidad ('PZ', 'KG', 'LT', 'MT', 'Par') while nom_unidad is
        // translated, so the code is the language-independent way to identify a unit.
        db.execSQL("INSERT OR REPLACE INTO tab_unidadMedida(id_unidad, cve_unidad, nom_unidad, id_sinc, fecha_sinc) " +
                "VALUES(2, 'KG', '"+context.getString(R.string.kilogramos)+"', 1, DATETIME('"+fecha+"') )");
        db.execSQL("INSERT OR REPLACE INTO tab_unidadMedida(id_unidad, cve_unidad, nom_unidad, id_sinc, fecha_sinc) " +
                "VALUES(3, 'LT', '"+context.getString(R.string.litros)+"', 1, DATETIME('"+fecha+"') )");
        db.execSQL("INSERT OR REPLACE INTO tab_unidadMedida(id_unidad, cve_unidad, nom_unidad, id_sinc, fecha_sinc) " +
                "VALUES(4, 'MT', '"+context.getString(R.string.metros)+"', 1, DATETIME('"+fecha+"') )");
        // 'Par' is the only mixed-case code, so a case-sensitive comparison on cve_unidad must use
        // it exactly as written.
        db.execSQL("INSERT OR REPLACE INTO tab_unidadMedida(id_unidad, cve_unidad, nom_unidad, id_sinc, fecha_sinc) " +
                "VALUES(5, 'Par', '"+context.getString(R.string.pares)+"', 1, DATETIME('"+fecha+"') )");
        //Tipos de Devolución
        db.execSQL("INSERT OR REPLACE INTO tab_tpoDevoluciones(id_tpodev, nom_tpodev, id_sinc, fecha_sinc) " +
                "VALUES(1, '"+context.getString(R.string.producto_daniado)+"', 1, DATETIME('"+fecha+"') )");
        // Two fixed return types, ids 1 and 2; only nom_tpodev depends on the language.
        db.execSQL("INSERT OR REPLACE INTO tab_tpoDevoluciones(id_tpodev, nom_tpodev, id_sinc, fecha_sinc) " +
                "VALUES(2, '"+context.getString(R.string.devolucion)+"', 1, DATETIME('"+fecha+"') )");

        //Tipos de Impuestos
        db.execSQL("INSERT OR REPLACE INTO tab_tpoImpuesto(id_tpoImpuesto, cve_tpoImpuesto, nom_tpoImpuesto, id_sinc, fecha_sinc) " +
                "VALUES(1, '002', '"+context.getString(R.string.iva)+"', 1, DATETIME('"+fecha+"') )");
        // cve_tpoImpuesto stays fixed text while the name is translated. The codes do not follow
        // the ids: id 1 carries '002', id 2 '003' and id 3 '001'.
        db.execSQL("INSERT OR REPLACE INTO tab_tpoImpuesto(id_tpoImpuesto, cve_tpoImpuesto, nom_tpoImpuesto, id_sinc, fecha_sinc) " +
                "VALUES(2, '003', '"+context.getString(R.string.ieps)+"', 1, DATETIME('"+fecha+"') )");
        db.execSQL("INSERT OR REPLACE INTO tab_tpoImpuesto(id_tpoImpuesto, cve_tpoImpuesto, nom_tpoImpuesto, id_sinc, fecha_sinc) " +
                "VALUES(3, '001', '"+context.getString(R.string.isr)+"', 1, DATETIME('"+fecha+"') )");
        // Runs after the three inserts because each INSERT OR REPLACE resets id_sinc to 1. For
        // country 5, the update then sets id_sinc to 5 on ids 2 and 3 (R.string.ieps and
        // R.string.isr) and leaves id 1 at 1. Placed above the inserts, it would be overwritten at
        // once.
        if(idPais==5){
            //Rep. Dominicana
            db.execSQL("UPDATE tab_tpoImpuesto SET id_sinc = 5 WHERE id_tpoImpuesto > 1");
        }

        //Tipos de Movimientos
        db.execSQL("INSERT OR REPLACE INTO tab_tpoMovimiento(id_tpoMov, tpoMov, band_visible, nom_tpoMov, id_sinc, fecha_sinc) " +
                "VALUES(1, 0, 'n', '"+context.getString(R.string.ventas)+"', 1, DATETIME('"+fecha+"') )");
        // tpoMov and band_visible are fixed per id. tpoMov is 0 for ids 1, 3, 5 and 10 and 1 for
        // the others; band_visible is 'n' for ids 1, 6, 8 and 9 and 's' for the rest. Only
        // nom_tpoMov is translated, so logic keyed on these two columns behaves the same in every
        // language.
        db.execSQL("INSERT OR REPLACE INTO tab_tpoMovimiento(id_tpoMov, tpoMov, band_visible, nom_tpoMov, id_sinc, fecha_sinc) " +
                "VALUES(2, 1, 's', '"+context.getString(R.string.entrada)+"', 1, DATETIME('"+fecha+"') )");
        db.execSQL("INSERT OR REPLACE INTO tab_tpoMovimiento(id_tpoMov, tpoMov, band_visible, nom_tpoMov, id_sinc, fecha_sinc) " +
                "VALUES(3, 0, 's', '"+context.getString(R.string.salida)+"', 1, DATETIME('"+fecha+"') )");
        db.execSQL("INSERT OR REPLACE INTO tab_tpoMovimiento(id_tpoMov, tpoMov, band_visible, nom_tpoMov, id_sinc, fecha_sinc) " +
                "VALUES(4, 1, 's', '"+context.getString(R.string.entrada_consignacion)+"', 1, DATETIME('"+fecha+"') )");
        db.execSQL("INSERT OR REPLACE INTO tab_tpoMovimiento(id_tpoMov, tpoMov, band_visible, nom_tpoMov, id_sinc, fecha_sinc) " +
                "VALUES(5, 0, 's', '"+context.getString(R.string.salida_consignacion)+"', 1, DATETIME('"+fecha+"') )");
        db.execSQL("INSERT OR REPLACE INTO tab_tpoMovimiento(id_tpoMov, tpoMov, band_visible, nom_tpoMov, id_sinc, fecha_sinc) " +
                "VALUES(6, 1, 'n', '"+context.getString(R.string.ajuste_a_cero_inventario_habilitado)+"', 1, DATETIME('"+fecha+"') )");
        db.execSQL("INSERT OR REPLACE INTO tab_tpoMovimiento(id_tpoMov, tpoMov, band_visible, nom_tpoMov, id_sinc, fecha_sinc) " +
                "VALUES(7, 1, 's', '"+context.getString(R.string.compras_a_proveedores)+"', 1, DATETIME('"+fecha+"') )");
        db.execSQL("INSERT OR REPLACE INTO tab_tpoMovimiento(id_tpoMov, tpoMov, band_visible, nom_tpoMov, id_sinc, fecha_sinc) " +
                "VALUES(8, 1, 'n', '"+context.getString(R.string.entrada_x_devolucion)+"', 1, DATETIME('"+fecha+"') )");
        db.execSQL("INSERT OR REPLACE INTO tab_tpoMovimiento(id_tpoMov, tpoMov, band_visible, nom_tpoMov, id_sinc, fecha_sinc) " +
                "VALUES(9, 1, 'n', '"+context.getString(R.string.entrada_x_orden_de_compra)+"', 1, DATETIME('"+fecha+"') )");
        // Id 10 is the last movement type; ids 1 to 10 are written with no gaps.
        db.execSQL("INSERT OR REPLACE INTO tab_tpoMovimiento(id_tpoMov, tpoMov, band_visible, nom_tpoMov, id_sinc, fecha_sinc) " +
                "VALUES(10, 0, 's', '"+context.getString(R.string.salida_x_merma)+"', 1, DATETIME('"+fecha+"') )");

        //Tipo de Pagos
        db.execSQL("UPDATE tab_tpoPagos SET nom_tpoPago = '"+context.getString(R.string.efectivo)+"' WHERE id_tpoPago = 1");
        // Unlike the other catalogs, payment types are updated rather than replaced, so
        // porc_comision and id_sinc keep their stored values. The rows must already exist from the
        // constructor's seed list, because an UPDATE on an absent id changes nothing and raises no
        // error. The targeted ids are 1 to 6 and 9, matching those seeds.
        db.execSQL("UPDATE tab_tpoPagos SET nom_tpoPago = '"+context.getString(R.string.cheque)+"' WHERE id_tpoPago = 2");
        db.execSQL("UPDATE tab_tpoPagos SET nom_tpoPago = '"+context.getString(R.string.tarjeta_de_credito)+"' WHERE id_tpoPago = 3");
        db.execSQL("UPDATE tab_tpoPagos SET nom_tpoPago = '"+context.getString(R.string.credito)+"' WHERE id_tpoPago = 4");
        db.execSQL("UPDATE tab_tpoPagos SET nom_tpoPago = '"+context.getString(R.string.vale)+"' WHERE id_tpoPago = 5");
        db.execSQL("UPDATE tab_tpoPagos SET nom_tpoPago = '"+context.getString(R.string.monedero_electronico)+"' WHERE id_tpoPago = 6");
        db.execSQL("UPDATE tab_tpoPagos SET nom_tpoPago = '"+context.getString(R.string.tarjeta_de_debito)+"' WHERE id_tpoPago = 9");

        //tipos de pedidos
        db.execSQL("INSERT OR REPLACE INTO tab_tpoPedidos(id_tpoPed, nom_tpoPedido, id_sinc, fecha_sinc) " +
                "VALUES(1, '"+context.getString(R.string.venta_normal)+"', 1, DATETIME('"+fecha+"'))");
        // Order types 1 to 4 are fully rewritten on each call, like the other INSERT OR REPLACE
        // catalogs, so only their ids stay stable across language changes.
        db.execSQL("INSERT OR REPLACE INTO tab_tpoPedidos(id_tpoPed, nom_tpoPedido, id_sinc, fecha_sinc) " +
                "VALUES(2, '"+context.getString(R.string.venta_de_tiempo_aire)+"', 1, DATETIME('"+fecha+"'))");
        db.execSQL("INSERT OR REPLACE INTO tab_tpoPedidos(id_tpoPed, nom_tpoPedido, id_sinc, fecha_sinc) " +
                "VALUES(3, '"+context.getString(R.string.venta_de_pago_de_servicios)+"', 1, DATETIME('"+fecha+"'))");
        db.execSQL("INSERT OR REPLACE INTO tab_tpoPedidos(id_tpoPed, nom_tpoPedido, id_sinc, fecha_sinc) " +
                "VALUES(4, '"+context.getString(R.string.venta_desde_app_cliente)+"', 1, DATETIME('"+fecha+"'))");
        //tipos de producto
        db.execSQL("INSERT OR REPLACE INTO tab_tpoProducto(id_tpoProd, nom_tpoProd, id_sinc, fecha_sinc) " +
                "VALUES(1, '"+context.getString(R.string.producto_normal)+"', 1, DATETIME('"+fecha+"'))");
        // Product types use ids 1 to 3. tab_productos and tab_categorias each have an id_tpoProd
        // column with the same name as this key.
        db.execSQL("INSERT OR REPLACE INTO tab_tpoProducto(id_tpoProd, nom_tpoProd, id_sinc, fecha_sinc) " +
                "VALUES(2, '"+context.getString(R.string.producto_emida_recargas)+"', 1, DATETIME('"+fecha+"'))");
        db.execSQL("INSERT OR REPLACE INTO tab_tpoProducto(id_tpoProd, nom_tpoProd, id_sinc, fecha_sinc) " +
                "VALUES(3, '"+context.getString(R.string.producto_emida_pagos_de_servicio)+"', 1, DATETIME('"+fecha+"'))");

        //tipos de promocion
        db.execSQL("INSERT OR REPLACE INTO tab_tpoPromocion(id_tpoProm, nom_tpoProm, id_sinc, fecha_sinc) " +
                "VALUES(1, '"+context.getString(R.string.descuento)+"', 1, DATETIME('"+fecha+"'))");
        // nom_tpoProm is declared VARCHAR(20), but as with every VARCHAR here the length is not
        // enforced, so a longer translation is stored in full.
        db.execSQL("INSERT OR REPLACE INTO tab_tpoPromocion(id_tpoProm, nom_tpoProm, id_sinc, fecha_sinc) " +
                "VALUES(2, '"+context.getString(R.string.regalo)+"', 1, DATETIME('"+fecha+"'))");

        //Paises
        db.execSQL("INSERT OR REPLACE INTO tab_pais(id_pais, cve_pais, nom_pais, id_sinc, fecha_sinc) " +
                "VALUES(1, 'MEX', '"+context.getString(R.string.mexico)+"', 1, DATETIME('"+fecha+"'))");
        // Country ids 1 to 6 are written here. The test on idPais above uses the value read from
        // tab_config, not this table, so renumbering countries here would not change which
        // configuration raises the tax id_sinc.
        db.execSQL("INSERT OR REPLACE INTO tab_pais(id_pais, cve_pais, nom_pais, id_sinc, fecha_sinc) " +
                "VALUES(2, 'USA', '"+context.getString(R.string.estados_unidos)+"', 1, DATETIME('"+fecha+"'))");
        db.execSQL("INSERT OR REPLACE INTO tab_pais(id_pais, cve_pais, nom_pais, id_sinc, fecha_sinc) " +
                "VALUES(3, 'PER', '"+context.getString(R.string.peru)+"', 1, DATETIME('"+fecha+"'))");
        db.execSQL("INSERT OR REPLACE INTO tab_pais(id_pais, cve_pais, nom_pais, id_sinc, fecha_sinc) " +
                "VALUES(4, 'COL', '"+context.getString(R.string.colombia)+"', 1, DATETIME('"+fecha+"'))");
        db.execSQL("INSERT OR REPLACE INTO tab_pais(id_pais, cve_pais, nom_pais, id_sinc, fecha_sinc) " +
                "VALUES(5, 'DO', '"+context.getString(R.string.rep_dominicana)+"', 1, DATETIME('"+fecha+"'))");
        db.execSQL("INSERT OR REPLACE INTO tab_pais(id_pais, cve_pais, nom_pais, id_sinc, fecha_sinc) " +
                "VALUES(6, 'PRY', '"+context.getString(R.string.paraguay)+"', 1, DATETIME('"+fecha+"'))");
        //Empresas de Venta
        db.execSQL("UPDATE tab_empv SET nom_empv = '"+context.getString(R.string.venta_mostrador)+"' WHERE id_empv = 1");
        //usuarios
        if(!version.equalsIgnoreCase(context.getString(R.string.cloud))) {
            // Runs only when version differs from R.string.cloud, ignoring case. In that case user
            // 1 gets R.string.administrador and user 2 gets R.string.ventas, each as both nick_usu
            // and nom_usu. Users with any other id are left unchanged.
            db.execSQL("UPDATE tab_usuarios SET nick_usu = '" + context.getString(R.string.administrador) + "', " +
                    "nom_usu = '" + context.getString(R.string.administrador) + "' WHERE id_usu = 1");
            // Like the tab_empv update for id 1 just above, this targets a fixed id, so if user 2
            // does not exist the statement changes nothing.
            db.execSQL("UPDATE tab_usuarios SET nick_usu = '" + context.getString(R.string.ventas) + "', " +
                    "nom_usu = '" + context.getString(R.string.ventas) + "' WHERE id_usu = 2");
        }

        // Marks the transaction for commit. Without this call, endTransaction would roll back
        // every write made since beginTransaction.
        db.setTransactionSuccessful();
        // After this, the catalog rows are committed and db is outside any transaction when it is
        // handed to Catalogos.
        db.endTransaction();

        //catálogo dependiente de idioma
        Catalogos catalogos = new Catalogos(context, db);


        // Pairs with the openDatabase call at the start. Catalogos is built before this line, so
        // it receives db while it is still open.
        DatabaseManager.getInstance().closeDatabase();
    }
}
