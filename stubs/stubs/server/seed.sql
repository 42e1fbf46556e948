-- Seed of the cloud server stand-in (CloudServer): its own tables and one test account.
-- The test account's licence is a trial one that ends TRIAL days after the seed runs.
CREATE TABLE cuentas(id_cuenta INT PRIMARY KEY, email VARCHAR(100), pass VARCHAR(100), name_team VARCHAR(100),
  nom_empresa VARCHAR(100), direccion VARCHAR(200), telefono VARCHAR(30), moneda VARCHAR(50), pais VARCHAR(50),
  name_database VARCHAR(50), saldo_emida DECIMAL(18,2) DEFAULT 0, correos_backups VARCHAR(200));
CREATE TABLE licencias(id_lic INT PRIMARY KEY, id_cuenta INT, id_sucursal INT, id_solucion INT, name_licencia VARCHAR(50),
  pass_license VARCHAR(50), alias_licencia VARCHAR(100), pass_rep VARCHAR(50), seriepda VARCHAR(100), token VARCHAR(300),
  fecha_fin TIMESTAMP, version_code INT, version_name VARCHAR(20), manufactura VARCHAR(100), modelo VARCHAR(100), producto VARCHAR(100),
  latitud VARCHAR(30), longitud VARCHAR(30), battery INT, band_activo INT, band_respaldo INT DEFAULT 0);
-- Published app versions: connect_app reports the newest.
CREATE TABLE versiones(version_code INT PRIMARY KEY, version_name VARCHAR(20));
INSERT INTO versiones VALUES(248, '1.3.230');
CREATE TABLE sesiones(session_id INT IDENTITY(1,1) PRIMARY KEY, id_lic INT, id_cuenta INT, name_database VARCHAR(50),
  tipo_sincro INT, fecha_ini TIMESTAMP, fecha_fin TIMESTAMP);
CREATE TABLE contactanos(id_contactanos INT IDENTITY(1,1) PRIMARY KEY, id_lic INT, language VARCHAR(20), title VARCHAR(200),
  message VARCHAR(4000), respuesta VARCHAR(4000), fecha TIMESTAMP);
CREATE TABLE backups(id_backup INT IDENTITY(1,1) PRIMARY KEY, description VARCHAR(200), file_name VARCHAR(200), size_bytes INT,
  data VARBINARY, fecha TIMESTAMP);
CREATE TABLE emida_mensajes(id_mensaje INT PRIMARY KEY, mensaje VARCHAR(500), activo INT);
CREATE TABLE midas_clientes(client_id VARCHAR(50) PRIMARY KEY, name VARCHAR(100), lastName VARCHAR(100), points INT);

-- Test account: demo@example.com / demo, team "demo". Licence 1 is a POS trial (cloud install with
-- password DEMO-0000-0000-0001), licence 2 a courier (PIN "123456").
INSERT INTO cuentas VALUES(1, 'demo@example.com', 'demo', 'demo', 'Tienda de prueba', 'Calle 1', '5550000000', 'Peso Mexicano', 'México', 'tsp_demo', 500, 'demo@example.com');
INSERT INTO licencias(id_lic, id_cuenta, id_sucursal, id_solucion, name_licencia, pass_license, alias_licencia, pass_rep, fecha_fin, band_activo)
  VALUES(1, 1, 1, 1, '', 'DEMO-0000-0000-0001', 'Caja 1', '', DATEADD(DAY, 30, CURRENT_TIMESTAMP), 0);
INSERT INTO licencias(id_lic, id_cuenta, id_sucursal, id_solucion, name_licencia, pass_license, alias_licencia, pass_rep, fecha_fin, band_activo)
  VALUES(2, 1, 1, 9, '', 'DEMO-0000-0000-0002', 'Repartidor 1', '123456', DATEADD(DAY, 30, CURRENT_TIMESTAMP), 0);
INSERT INTO midas_clientes VALUES('1000', 'Cliente', 'De Prueba', 100);

-- The account's tables: the app's own schema (db/DBInit, db/DBConn), in H2's SQL Server dialect.
CREATE SCHEMA tsp_demo;
CREATE TABLE tsp_demo.tab_app(id_app INT PRIMARY KEY, code INT, titulo VARCHAR(50), mensaje VARCHAR(300), id_contactanos INT, host VARCHAR(100), port VARCHAR(100), user VARCHAR(100), pass VARCHAR(100), email_backups VARCHAR(100));
CREATE TABLE tsp_demo.tab_asistencias(id_asistencia INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_usu INT, fecha_entrada DATETIME, fecha_salida DATETIME, id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_camposAdicionales(id_adicional INT PRIMARY KEY, nom_adicional VARCHAR(100), id_sinc INT , fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_camposSeleccionados(id_campoSel INT PRIMARY KEY, id_adicional INT, id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_categorias(id_cat INT PRIMARY KEY, id_tpoProd INT, cve_cat VARCHAR(20), nom_cat VARCHAR(100), cve_sat VARCHAR(20), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_cierres(id_cierre INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_usu INT, folio_cierre VARCHAR(20), folio_ini_vta VARCHAR(20), folio_fin_vta VARCHAR(20), fecha_ini_cierre DATETIME, fecha_fin_cierre DATETIME, total_ventas INT, efectivo_vta NUMERIC(18,2), cheque_vta NUMERIC(18,2), tarjeta_vta_debito NUMERIC(18,2), tarjeta_vta_credito NUMERIC(18,2), credito_vta NUMERIC(18,2), vales_vta NUMERIC(18,2), monedero_vta NUMERIC(18,2), subtotal_cierre NUMERIC(18,2), iva_cierre NUMERIC(18,2), ieps_cierre NUMERIC(18,2), isr_cierre NUMERIC(18,2), total_cierre NUMERIC(18,2), utilidad_cierre NUMERIC(18,2), total_comision_tarjeta_debito NUMERIC(18,2), total_comision_tarjeta_credito NUMERIC(18,2), folio_ini_abono VARCHAR(20), folio_fin_abono VARCHAR(20), total_abonos INT, efectivo_abono NUMERIC(18,2), cheque_abono NUMERIC(18,2), tarjeta_abono_debito NUMERIC(18,2), tarjeta_abono_credito NUMERIC(18,2), vale_abono NUMERIC(18,2), folio_ini_dev VARCHAR(20), folio_fin_dev VARCHAR(20), total_devoluciones INT, total_efectivo_dev NUMERIC(18,2), total_tarjeta_dev NUMERIC(18,2), total_vales_dev NUMERIC(18,2), folio_ini_caja VARCHAR(20), folio_fin_caja VARCHAR(20), total_mov_cajas INT, entradas_caja NUMERIC(18,2), salidas_caja NUMERIC(18,2), efectivo_caja NUMERIC(18,2), folio_ini_ent VARCHAR(20), folio_fin_ent VARCHAR(20), total_ent INT, monedero_ent NUMERIC(18,2), total_ecommerce INT, efectivo_ecommerce NUMERIC(18,2), cheque_ecommerce NUMERIC(18,2), tarjeta_ecommerce_debito NUMERIC(18,2), tarjeta_ecommerce_credito NUMERIC(18,2), credito_ecommerce NUMERIC(18,2), vales_ecommerce NUMERIC(18,2), monedero_ecommerce NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_ctasxcobrar(id_ctaxcob INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_ped INT, folio_ped VARCHAR(20), id_usu INT, id_empv INT, fecha_ctaxcob DATETIME, fecha_vencimiento DATETIME, monto_original NUMERIC(18,2), monto_deuda NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_comprobantes_fiscales(id_comprobante INT PRIMARY KEY, nom_tipo_comprobante VARCHAR(60), cve_tipo_comprobante VARCHAR(8), secuencia VARCHAR(10), cantidad INT, usados INT, fecha_vence VARCHAR(100), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_config(id_config INT PRIMARY KEY, id_cuenta INT, id_lic INT, id_sucursal INT, version_config VARCHAR(20), token_config VARCHAR(300), empresa_config VARCHAR(100), direccion_config VARCHAR(200), email_config VARCHAR(100), tel_config VARCHAR(20), id_moneda INT, id_pais INT, licencia_config VARCHAR(50), logo_config VARCHAR(50), splash_config VARCHAR(50), id_idioma INT, id_establecimiento INT, vender_con_inventario VARCHAR(2), cierre_parcial NUMERIC(18,2), cobro_rapido VARCHAR(2), max_folio_ped INT, max_folio_abono INT, max_folio_dev INT, max_folio_caja INT, max_folio_cierre INT, opcion_paperless VARCHAR(20), usb_config VARCHAR(20), usb_rollo INT, usb_modelo VARCHAR(50), bt1_config VARCHAR(20), bt1_mac VARCHAR(20), bt1_rollo INT, bt1_modelo VARCHAR(100), bt2_config VARCHAR(20), bt2_mac VARCHAR(20), bt2_rollo INT, bt2_modelo VARCHAR(100), impresora_default VARCHAR(50), direc_smtp VARCHAR(50), puerto_smtp VARCHAR(5), usuario_correo VARCHAR(50), password_correo VARCHAR(50), correo_destino_reportes VARCHAR(50), imprimir_al_cobrar VARCHAR(2), abrir_cajon VARCHAR(2), ticket_cabecero VARCHAR(800), ticket_pie_pagina VARCHAR(800), tarjeta_presencial VARCHAR(2), tarjeta_presencial_tipo VARCHAR(100), mit_id_company VARCHAR(100), mit_id_branch VARCHAR(100), mit_user VARCHAR(100), mit_password VARCHAR(100), mit_device VARCHAR(20), band_bascula VARCHAR(2), bascula_marca VARCHAR(30), bascula_name VARCHAR(100), bascula_identifier VARCHAR(100), bascula_interfaceType VARCHAR(20), bascula_type VARCHAR(20), band_display VARCHAR(2), mac_display VARCHAR(20), band_descuento VARCHAR(2), band_facturacion VARCHAR(2), facturacion_proveedor VARCHAR(20), facturacion_codigo VARCHAR(10), facturacion_rfc VARCHAR(100), facturacion_cve_regimen VARCHAR(100), facturacion_lugar_exp VARCHAR(10), facturacion_ruta VARCHAR(200), facturacion_token VARCHAR(200), facturacion_serie_boleta VARCHAR(50), facturacion_serie_factura VARCHAR(50), facturacion_correlativo_boleta INT, facturacion_correlativo_factura INT, facturacion_url_consulta VARCHAR(200), facturacion_cantidad_dni NUMERIC(18,2), band_prods_precargados VARCHAR(2), band_emida VARCHAR(2), band_aevi_pays VARCHAR(2), band_aevi_print VARCHAR(2), band_devoluciones_app VARCHAR(2), band_dev_con_vale VARCHAR(2), band_venta_reset_cliente VARCHAR(2), band_app_cliente VARCHAR(2), band_app_cliente_sucursal VARCHAR(2), band_app_cliente_deliveries VARCHAR(2), band_app_cliente_deliveries_distancia INT, band_app_cliente_deliveries_costo_adicional NUMERIC(18,2), band_add_empv_vta VARCHAR(2), band_print_codigos VARCHAR(2), band_print_prod_complete VARCHAR(2), time_sincro_verificador INT, update_precio_venta VARCHAR(2), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_cotizacion(id_ped INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_tpoPed INT, folio_ped VARCHAR(20), fecha_ped DATETIME, id_usu INT, id_empv INT, cant_ped NUMERIC(18,2), subtotal_ped NUMERIC(18,2), iva_ped NUMERIC(18,2), ieps_ped NUMERIC(18,2), isr_ped NUMERIC(18,2), desc_ped NUMERIC(18,2), comision_ped NUMERIC(18,2), total_ped NUMERIC(18,2), costo_ped NUMERIC(18,2), utilidad_ped NUMERIC(18,2), utilidad_total NUMERIC(18,2), band_facturado VARCHAR(2), estatus_ped INT, direccion_ped VARCHAR(200), latitud_ped VARCHAR(100), longitud_ped VARCHAR(100), comentario_ped VARCHAR(200), comision_tarjetas NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_customer_display(id_custom INT PRIMARY KEY, nom_imagen VARCHAR(100), comentario_imagen VARCHAR(100), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_deliveries(_id INT IDENTITY(1,1) PRIMARY KEY, id_ped INT, id_tpoPago INT, total_pago NUMERIC(18,2), porc_comision NUMERIC(18,2), comision_tarjeta NUMERIC(18,2));
CREATE TABLE tsp_demo.tab_detCotizacion(id_detPed INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_ped INT, folio_ped VARCHAR(20), linea_ped INT, id_paquete INT, id_prod INT, band_regalo VARCHAR(2), comentario_linea VARCHAR(100), cant_prod NUMERIC(18,2), num_modificadores INT, precio_unit_real NUMERIC(18,2), iva_unit_real NUMERIC(18,2), total_unit_real NUMERIC(18,2), precio_unit NUMERIC(18,2), descr_desc VARCHAR(100), desc_unit NUMERIC(18,2), porc_iva NUMERIC(18,2), iva_unit NUMERIC(18,2), porc_ieps NUMERIC(18,2), ieps_unit NUMERIC(18,2), porc_isr NUMERIC(18,2), isr_unit NUMERIC(18,2), total_unit NUMERIC(18,2), subtotal_prod NUMERIC(18,2), desc_prod NUMERIC(18,2), iva_prod NUMERIC(18,2), ieps_prod NUMERIC(18,2), isr_prod NUMERIC(18,2), total_prod NUMERIC(18,2), costo_prod NUMERIC(18,2), utilidad_prod NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_detCtasXCobrar(id_detctasxcob INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_ctaxcob INT, id_ped INT, folio_ped VARCHAR(20), id_usu INT, id_empv INT, folio_abono VARCHAR(20), fecha_abono DATETIME, id_tpoPago INT, total_abono NUMERIC(18,2), cambio_pago NUMERIC(18,2), porc_comision NUMERIC(18,2), comision_tarjeta NUMERIC(18,2), saldo_anterior NUMERIC(18,2), saldo_actual NUMERIC(18,2), ref_pago VARCHAR(20), num_operacion_mit VARCHAR(20), autorizacion_mit VARCHAR(20), fecha_mit VARCHAR(10), hora_mit VARCHAR(10), number_tarjeta_mit VARCHAR(4), cC_type_mit VARCHAR(100), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_detDevoluciones(id_detDevolucion INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_usu INT, id_dev INT, folio_dev VARCHAR(20), fecha_dev DATETIME, id_ped INT, folio_ped VARCHAR(20), linea_ped INT, id_prod INT, id_tpodev INT, motivo_dev VARCHAR(100), cant_dev NUMERIC(18,2), subtotal_dev NUMERIC(18,2), iva_dev NUMERIC(18,2), total_dev NUMERIC(18,2), utilidad_dev NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_detOrdenes_compra_mods(id_detOrden INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_orden INT, cve_orden VARCHAR(20), id_mod INT, cantidad_orden NUMERIC(18,2), cantidad_entrega NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_detOrdenes_compra_prods(id_detOrden INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_orden INT, cve_orden VARCHAR(20), id_prod INT, cantidad_orden NUMERIC(18,2), costo_orden NUMERIC(18,2), cantidad_entrega NUMERIC(18,2), precio_entrega NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_detPaquetes(id_detPaquete INT PRIMARY KEY, id_paquete INT, id_prod INT, cantidad NUMERIC(18,2), precio_unit NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_detPedidos(id_detPed INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_ped INT, folio_ped VARCHAR(20), linea_ped INT, id_paquete INT, id_prod INT, band_regalo VARCHAR(2), comentario_linea VARCHAR(500), cant_prod NUMERIC(18,2), num_modificadores INT, precio_unit_real NUMERIC(18,2), iva_unit_real NUMERIC(18,2), total_unit_real NUMERIC(18,2), precio_unit NUMERIC(18,2), descr_desc VARCHAR(100), desc_unit NUMERIC(18,2), porc_iva NUMERIC(18,2), iva_unit NUMERIC(18,2), porc_ieps NUMERIC(18,2), ieps_unit NUMERIC(18,2), porc_isr NUMERIC(18,2), isr_unit NUMERIC(18,2), total_unit NUMERIC(18,2), subtotal_prod NUMERIC(18,2), desc_prod NUMERIC(18,2), iva_prod NUMERIC(18,2), ieps_prod NUMERIC(18,2), isr_prod NUMERIC(18,2), total_prod NUMERIC(18,2), costo_prod NUMERIC(18,2), utilidad_prod NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_detPedidosMods(id_detPedMod INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_ped INT, folio_ped VARCHAR(20), id_detPed INT, linea_ped INT, id_prod INT, id_mod INT, linea_mod INT, precio_unit NUMERIC(18,2), iva_unit NUMERIC(18,2), total_unit NUMERIC(18,2), band_regalo VARCHAR(2), cant_porcion NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_detPedidosCostos(id_detPedCosto INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_ped INT, folio_ped VARCHAR(20), id_detPed INT, linea_ped INT, id_prod INT, cant_prod NUMERIC(18,2), costo_unit NUMERIC(18,2), precio_unit_con_desc NUMERIC(18,2), utilidad_unit NUMERIC(18,2), costo_prod NUMERIC(18,2), subtotal_prod NUMERIC(18,2), utilidad_prod NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_detPedidosPagos(id_detPedPago INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_ped INT, folio_ped VARCHAR(20), id_tpoPago INT, total_pago NUMERIC(18,2), cambio_pago NUMERIC(18,2), porc_comision NUMERIC(18,2), comision_tarjeta NUMERIC(18,2), ref_pago VARCHAR(20), num_operacion_mit VARCHAR(20), autorizacion_mit VARCHAR(20), fecha_mit VARCHAR(10), hora_mit VARCHAR(10), number_tarjeta_mit VARCHAR(4), cC_type_mit VARCHAR(100), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_detPromociones(id_detProm INT PRIMARY KEY, id_prom INT, tabla_relacion VARCHAR(50), campo_relacion VARCHAR(100), id_valor INT, id_prodRegalo INT, id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_devoluciones(id_dev INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_usu INT, folio_dev VARCHAR(20), fecha_dev DATETIME, id_ped INT, folio_ped VARCHAR(20), ref_vale VARCHAR(50), total_dev NUMERIC(18,2), importe_vale NUMERIC(18,2), importe_efectivo NUMERIC(18,2), importe_tarjeta NUMERIC(18,2), utilidad_dev NUMERIC(18,2), band_usado VARCHAR(2), id_ped_usado INT, folio_ped_usado VARCHAR(20), fecha_usado DATETIME, id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_establecimientos(id_establecimiento INT PRIMARY KEY, nom_establecimiento VARCHAR(100), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_establecimientoXAdicional(_id INT PRIMARY KEY, id_establecimiento INT, id_adicional INT, id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_empv(id_empv INT PRIMARY KEY, cve_empv VARCHAR(20), nom_empv VARCHAR(100), apat_empv VARCHAR(100), amat_empv VARCHAR(100), rfc_empv VARCHAR(20), id_cfdi INT, tel_empv VARCHAR(30), ext_empv VARCHAR(20), cel_empv VARCHAR(30), credito_otorgado_empv NUMERIC(18,2), credito_disponible_empv NUMERIC(18,2), limite_venta_dia NUMERIC(18,2), email_empv VARCHAR(100), pass_empv VARCHAR(20), coment_empv VARCHAR(100), lista_precio INT, calle_empv VARCHAR(200), num_int VARCHAR(50), num_ext VARCHAR(50), colonia_empv VARCHAR(100), delegacion_empv VARCHAR(100), cp_empv VARCHAR(10), estado_empv VARCHAR(100), pais_empv VARCHAR(100), cve_regimen_empv VARCHAR(10), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_empvXSucursal(id_empvsuc INT PRIMARY KEY, id_empv INT, id_sucursal INT, id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_facturas_peru(id_factura INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_ped INT, folio_ped VARCHAR(20), tipo VARCHAR(30), serie VARCHAR(30), folio_factura VARCHAR(20), ruc_dni VARCHAR(20), txt_enviado VARCHAR(1000000), respuesta VARCHAR(2000), fecha_emision DATETIME, total_factura NUMERIC(18,2), band_cancelacion VARCHAR(2), motivo_cancelacion VARCHAR(200), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_facturas_repdom(id_factura INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_ped INT, folio_ped VARCHAR(20), nom_factura VARCHAR(20), id_usu_factura INT, id_cfdi INT, nom_tipocomprobante VARCHAR(100), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_idiomas(id_idioma INT PRIMARY KEY, nom_idioma VARCHAR(100), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_inventarios_fisico_mod(id_inv INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_usu INT, folio_fisico VARCHAR(50), id_mod INT, inv_actual NUMERIC(18,2), saldo_actual NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_inventarios_fisico_prod(id_inv INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_usu INT, folio_fisico VARCHAR(50), id_prod INT, inv_actual NUMERIC(18,2), saldo_actual NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_inventarios_mod(id_inv INT PRIMARY KEY, id_lic INT, id_sucursal INT, folio_ped VARCHAR(50), id_usu INT, id_mod INT, id_tpoMov INT, id_prov INT, fecha_inv DATETIME, saldo_anterior NUMERIC(18,2), cantidad_inv NUMERIC(18,2), saldo_actual NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_inventarios_prod(id_inv INT PRIMARY KEY, id_lic INT, id_sucursal INT, folio_ped VARCHAR(50), id_usu INT, id_prod INT, id_tpoMov INT, id_prov INT, fecha_inv DATETIME, saldo_anterior NUMERIC(18,2), cantidad_inv NUMERIC(18,2), saldo_actual NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_inventario_recepcion_prod(id_inv INT PRIMARY KEY, cve_recepcion VARCHAR(15), id_prod INT, lote varchar(100), fecha_caducidad DATETIME, type_origen varchar(1), id_origen INT, id_usu_origen INT, cantidad_origen NUMERIC(18,5), fecha_origen DATETIME, type_recepcion varchar(1), id_recepcion int, id_usu_recepcion INT, cantidad_recepcion NUMERIC(18,5), fecha_recepcion DATETIME, band_recibido INT, id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_ivas(id_iva INT PRIMARY KEY, cve_iva VARCHAR(20), nom_iva VARCHAR(100), porcentaje_iva NUMERIC(18,2), id_tpoImpuesto INT, id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_menus(id_menu INT PRIMARY KEY, id_parent INT, nom_menu VARCHAR(100), icono_menu VARCHAR(50), url_menu VARCHAR(50), orden_menu INT, id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_midas_branch(id_pk INT PRIMARY KEY, id_sucursal INT, pboBranchOffice VARCHAR(200), pboBranchOfficeIdQr VARCHAR(100), pboApiKey VARCHAR(100), pboBrandAddressKey VARCHAR(100), pboCashbackPercentage INT, id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_midas_branch_detail(id INT PRIMARY KEY, id_pk INT, skiShopkeeperKey VARCHAR(200), skiFirstName VARCHAR(100), skiFatherLastName VARCHAR(100), skiShopkeeperQr VARCHAR(100), skiSmsSent VARCHAR(100), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_midas_pedidos(id_pay INT PRIMARY KEY, id_ped INT, id_lic INT, id_sucursal INT, id_tpopago int, fecha_trans datetime, code_response INT, body_send VARCHAR(8000), body_request VARCHAR(1000), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_modificadores(id_mod INT PRIMARY KEY, cve_mod VARCHAR(20), nom_mod VARCHAR(100), imagen_mod VARCHAR(50), precio_unit NUMERIC(18,2), band_precio_con_iva VARCHAR(2), id_iva INT, id_ieps INT, id_isr INT, id_unidad INT, cant_porcion NUMERIC(18,2), maximos NUMERIC(18,2), minimos NUMERIC(18,2), observaciones_mod VARCHAR(100), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_modificadoresXProv(id_modXProv INT PRIMARY KEY, id_mod INT, id_prov INT, id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_monedas(id_moneda INT PRIMARY KEY, cve_moneda VARCHAR(10), nom_moneda VARCHAR(100), signo_moneda VARCHAR(5), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_mov_caja(id_mov INT PRIMARY KEY, id_lic INT, id_sucursal INT, folio_caja VARCHAR(20), fecha_mov DATETIME, id_usu INT, cant_mov NUMERIC(18,2), tipo_mov VARCHAR(100), descripcion_mov VARCHAR(200), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_ordenes_compra_mods(id_orden INT PRIMARY KEY, id_lic INT, id_sucursal INT, cve_orden VARCHAR(20), id_usu INT, fecha_orden DATETIME, cantidad_orden NUMERIC(18,2), orden_entrega VARCHAR(2), fecha_entrega DATETIME, cantidad_entrega NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_ordenes_compra_prods(id_orden INT PRIMARY KEY, id_lic INT, id_sucursal INT, cve_orden VARCHAR(20), id_usu INT, id_prov INT, fecha_orden DATETIME, cantidad_orden NUMERIC(18,2), costo_orden NUMERIC(18,2), orden_entrega VARCHAR(2), fecha_entrega DATETIME, cantidad_entrega NUMERIC(18,2), precio_entrega NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_pais(id_pais INT PRIMARY KEY, cve_pais VARCHAR(5), nom_pais VARCHAR(100), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_paquetes(id_paquete INT PRIMARY KEY, cve_paquete VARCHAR(20), nom_paquete VARCHAR(100), cod_barras_paquete VARCHAR(20), imagen_paquete VARCHAR(50), precio_paquete NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_params(id_param INT PRIMARY KEY, cve_param VARCHAR(25), descripcion_param VARCHAR(100), valor VARCHAR(100), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_paramsByLicencia(id_param INT PRIMARY KEY, id_lic INT, cve_param VARCHAR(25), descripcion_param VARCHAR(100), valor VARCHAR(100), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_pedidos(id_ped INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_tpoPed INT, folio_ped VARCHAR(20), fecha_ped DATETIME, id_usu INT, id_empv INT, cant_ped NUMERIC(18,2), subtotal_ped NUMERIC(18,2), iva_ped NUMERIC(18,2), ieps_ped NUMERIC(18,2), isr_ped NUMERIC(18,2), desc_ped NUMERIC(18,2), comision_tarjetas NUMERIC(18,2), comision_ped NUMERIC(18,2), total_ped NUMERIC(18,2), costo_ped NUMERIC(18,2), utilidad_ped NUMERIC(18,2), utilidad_total NUMERIC(18,2), band_facturado VARCHAR(2), estatus_ped INT, direccion_ped VARCHAR(200), latitud_ped VARCHAR(100), longitud_ped VARCHAR(100), comentario_ped VARCHAR(200), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_productos(id_prod INT PRIMARY KEY, id_tpoProd INT, cve_prod VARCHAR(20), nom_prod VARCHAR(100), cod_barras_prod VARCHAR(20), imagen_prod VARCHAR(50), precio_costo NUMERIC(18,2), precio_unit1 NUMERIC(18,4), precio_unit2 NUMERIC(18,4), precio_unit3 NUMERIC(18,4), band_precio_con_iva VARCHAR(2), id_iva INT, id_ieps INT, id_isr INT, id_cat INT, id_unidad INT, maximos NUMERIC(18,2), minimos NUMERIC(18,2), num_modificadores INT, dias_vigencia INT, piezas_x_caja INT, observaciones_prod VARCHAR(100), band_comentario_venta VARCHAR(2), concepto_comentario VARCHAR(100), band_precio_manual VARCHAR(2), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_productosXCampo(id_prodXCampo INT PRIMARY KEY, id_prod INT, id_adicional INT, valor VARCHAR(100), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_productosXMod(id_prodXMod INT PRIMARY KEY, id_prod INT, id_mod INT, id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_productosXProv(id_prodXProv INT PRIMARY KEY, id_prod INT, id_prov INT, id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_promociones(id_prom INT PRIMARY KEY, cve_prom VARCHAR(15), nom_prom VARCHAR(100), id_tpoProm INT, cant_minima NUMERIC(18,2), descuento_piezas NUMERIC(18,2), band_recurrente VARCHAR(1), fecha_ini DATETIME, fecha_fin DATETIME, dias_prom VARCHAR(10), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_promocionesXSucursal(id_promSuc INT PRIMARY KEY, id_prom INT, id_sucursal INT, id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_proveedores(id_prov INT PRIMARY KEY, cve_prov VARCHAR(20), nom_prov VARCHAR(100), rfc_prov VARCHAR(30), contacto_prov VARCHAR(100), tel_prov VARCHAR(50), cel_prov VARCHAR(50), email_prov VARCHAR(100), dias_entrega_prov VARCHAR(10), dias_pago_prov VARCHAR(10), coment_prov VARCHAR(200), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_repartidores_pedidos(id INT PRIMARY KEY, id_lic INT, id_ped INT, id_estatus INT, desc_estatus VARCHAR(20), nom_repartidor VARCHAR(100), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_sucursales(id_sucursal INT PRIMARY KEY, cve_sucursal VARCHAR(20), nom_sucursal VARCHAR(100), direccion_sucursal VARCHAR(200), latitud_sucursal VARCHAR(100), longitud_sucursal VARCHAR(100), rfc_sucursal VARCHAR(25), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_tpoImpuesto(id_tpoImpuesto INT PRIMARY KEY, cve_tpoImpuesto VARCHAR(10), nom_tpoImpuesto VARCHAR(30), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_tpoDevoluciones(id_tpodev INT PRIMARY KEY, nom_tpodev VARCHAR(50), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_tpoMovimiento(id_tpoMov INT PRIMARY KEY, tpoMov INT, band_visible VARCHAR(2), nom_tpoMov VARCHAR(100), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_tpoPagos(id_tpoPago INT PRIMARY KEY, nom_tpoPago VARCHAR(50), porc_comision NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_tpoPedidos(id_tpoPed INT PRIMARY KEY, nom_tpoPedido VARCHAR(50), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_tpoProducto(id_tpoProd INT PRIMARY KEY, nom_tpoProd VARCHAR(100), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_tpoPromocion(id_tpoProm INT PRIMARY KEY, nom_tpoProm VARCHAR(20), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_tpoUsuarios(id_tpoUsuario INT PRIMARY KEY, nom_tpoUsuario VARCHAR(100), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_unidadMedida(id_unidad INT PRIMARY KEY, cve_unidad VARCHAR(20), nom_unidad VARCHAR(100), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_usuarios(id_usu INT PRIMARY KEY, id_sucursal INT, cve_usu VARCHAR(20), nick_usu VARCHAR(100), nom_usu VARCHAR(100), apat_usu VARCHAR(100), amat_usu VARCHAR(100), id_tpoUsuario INT, correo_usu VARCHAR(100), pass_usu VARCHAR(100), imagen_usu VARCHAR(50), template_usu VARCHAR(2), skincolor_usu VARCHAR(50), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_usuariosPermisos(id_permiso INT PRIMARY KEY, id_usu INT, id_menu INT, band_edicion VARCHAR(2), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_factura_cfdi(id_cfdi INT PRIMARY KEY, cve_cfdi varchar(10), descripcion_cfdi varchar(100), band_fisica VARCHAR(1), band_moral VARCHAR(1), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_factura_metodoPago(id_metodo INT PRIMARY KEY, cve_metodo VARCHAR(10), nom_metodo VARCHAR(100), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_factura_regimenFiscal(id_regimen INT PRIMARY KEY, cve_regimen VARCHAR(10), nom_regimen VARCHAR(100), band_fisica VARCHAR(1), band_moral VARCHAR(1), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_ipconfig(id_config INT PRIMARY KEY, name_config VARCHAR(100), ip_config VARCHAR(50), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_inventario_tmp(id_prod INT PRIMARY KEY, pos INT, id_prov INT, cantidad NUMERIC(18,2), costo NUMERIC(18,2));
CREATE TABLE tsp_demo.tab_selected_tmp(id_prod INT PRIMARY KEY, id_prod_regalo INT);
CREATE TABLE tsp_demo.tab_inventarios_tmp(id_inv INT PRIMARY KEY, id_lic INT, id_sucursal INT, folio_ped VARCHAR(50), id_usu INT, id_prod INT, id_tpoMov INT, id_prov INT, fecha_inv DATETIME, saldo_anterior NUMERIC(18,2), cantidad_inv NUMERIC(18,2), saldo_actual NUMERIC(18,2), id_sinc INT, fecha_sinc DATETIME, costo NUMERIC(18,2));
CREATE TABLE tsp_demo.tab_vta(id_prod INT, cant NUMERIC(18,2));
CREATE TABLE tsp_demo.tab_imagenes(id_imagen INT, nom_imagen VARCHAR(100), imagen VARBINARY, id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_sincro(id_sincro INT PRIMARY KEY, num_licencias_en_sucursal INT, total_licencias INT, id_sinc INT, fecha_update_emida DATETIME, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_fechas(_id INT IDENTITY(1,1) PRIMARY KEY, hora_gps DATETIME);
CREATE TABLE tsp_demo.tab_cabecero(id_ped INT PRIMARY KEY, id_estatus INT);
CREATE TABLE tsp_demo.tab_versiones(_id INT IDENTITY(1,1) PRIMARY KEY, version_code_local INT, version_name_local VARCHAR(50), version_code_server INT, version_server VARCHAR(50), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_demo.tab_productosTemp(id_prod INT PRIMARY KEY, precio_unit1 NUMERIC(18,4), precio_unit2 NUMERIC(18,4), precio_unit3 NUMERIC(18,4));
CREATE TABLE tsp_demo.tab_database_syncro(_id INT IDENTITY(1,1) PRIMARY KEY, fecha_syncro DATETIME);

-- The account's first data.
INSERT INTO tsp_demo.tab_sucursales(id_sucursal, cve_sucursal, nom_sucursal, direccion_sucursal, latitud_sucursal, longitud_sucursal, rfc_sucursal, id_sinc, fecha_sinc)
  VALUES(1, 'S1', 'Matriz', 'Calle 1', '', '', '', 6, CURRENT_TIMESTAMP);
-- Rows the server keeps active carry id_sinc 1 (the app looks users and customers' branches up with it).
INSERT INTO tsp_demo.tab_usuarios(id_usu, id_sucursal, cve_usu, nick_usu, nom_usu, apat_usu, amat_usu, id_tpoUsuario, correo_usu, pass_usu, imagen_usu, template_usu, skincolor_usu, id_sinc, fecha_sinc)
  VALUES(1, 1, 'USU000001', 'admin', 'Administrador', '', '', 1, 'demo@example.com', '567890', '', 1, '#2196F3', 1, CURRENT_TIMESTAMP);
-- The menus the app seeds (db/DBInit), and the administrator's permission to each, as a lite install grants them.
INSERT INTO tsp_demo.tab_menus(id_menu, id_parent, nom_menu, icono_menu, url_menu, orden_menu, id_sinc, fecha_sinc) VALUES
  (1, 0, 'Administración', 'icono_admon_negro.png', '', 1, 1, CURRENT_TIMESTAMP),
  (2, 0, 'Reportes', 'icono_reportes_negro.png', '', 2, 1, CURRENT_TIMESTAMP),
  (3, 0, 'Configuración', 'icono_config_negro.png', '', 3, 1, CURRENT_TIMESTAMP),
  (5, 1, 'Categorías', '', '', 1, 1, CURRENT_TIMESTAMP),
  (6, 1, 'Clientes', '', '', 2, 1, CURRENT_TIMESTAMP),
  (7, 1, 'Impuestos', '', '', 3, 1, CURRENT_TIMESTAMP),
  (8, 1, 'Inventario', '', '', 4, 1, CURRENT_TIMESTAMP),
  (9, 1, 'Inventario físico', '', '', 5, 1, CURRENT_TIMESTAMP),
  (10, 1, 'Modificadores', '', '', 6, 1, CURRENT_TIMESTAMP),
  (11, 1, 'Órdenes de compra', '', '', 7, 1, CURRENT_TIMESTAMP),
  (12, 1, 'Paquetes', '', '', 8, 1, CURRENT_TIMESTAMP),
  (13, 1, 'Productos', '', '', 9, 1, CURRENT_TIMESTAMP),
  (14, 1, 'Promociones', '', '', 10, 1, CURRENT_TIMESTAMP),
  (15, 1, 'Proveedores', '', '', 11, 1, CURRENT_TIMESTAMP),
  (16, 1, 'Sucursales', '', '', -1, 1, CURRENT_TIMESTAMP),
  (17, 1, 'Usuarios', '', '', 12, 1, CURRENT_TIMESTAMP),
  (58, 1, 'Recepción de mercancía', '', '', 13, 1, CURRENT_TIMESTAMP),
  (18, 2, 'Dashboard', '', '', 1, 1, CURRENT_TIMESTAMP),
  (19, 2, 'Asistencias', '', '', 2, 1, CURRENT_TIMESTAMP),
  (20, 2, 'Cierres de caja', '', '', 3, 1, CURRENT_TIMESTAMP),
  (21, 2, 'Compras totalizadas por unidad', '', '', 4, 1, CURRENT_TIMESTAMP),
  (22, 2, 'Cuentas por cobrar', '', '', 5, 1, CURRENT_TIMESTAMP),
  (23, 2, 'Créditos', '', '', 6, 1, CURRENT_TIMESTAMP),
  (24, 2, 'Inventario físico', '', '', 7, 1, CURRENT_TIMESTAMP),
  (25, 2, 'Máximos y mínimos', '', '', 8, 1, CURRENT_TIMESTAMP),
  (26, 2, 'Movimientos de caja', '', '', 9, 1, CURRENT_TIMESTAMP),
  (27, 2, 'Movimientos de inventario', '', '', 10, 1, CURRENT_TIMESTAMP),
  (52, 2, 'Objetivos', '', '', 11, 1, CURRENT_TIMESTAMP),
  (28, 2, 'Órdenes de compra', '', '', 12, 1, CURRENT_TIMESTAMP),
  (29, 2, 'Pagos', '', '', 13, 1, CURRENT_TIMESTAMP),
  (30, 2, 'Sincronizaciones', '', '', -1, 1, CURRENT_TIMESTAMP),
  (31, 2, 'Ventas', '', '', 15, 1, CURRENT_TIMESTAMP),
  (32, 2, 'Ventas totalizadas por unidad', '', '', 16, 1, CURRENT_TIMESTAMP),
  (33, 3, 'Acerca de', '', '', 1, 1, CURRENT_TIMESTAMP),
  (34, 3, 'Licencias', '', '', -1, 1, CURRENT_TIMESTAMP),
  (35, 3, 'Configuración', '', '', 2, 1, CURRENT_TIMESTAMP),
  (36, 3, 'Respaldo', '', '', 3, 1, CURRENT_TIMESTAMP),
  (37, 1, 'Clientes por sucursal', '', '', -1, 1, CURRENT_TIMESTAMP),
  (38, 1, 'Traspasos', '', '', -1, 1, CURRENT_TIMESTAMP),
  (39, 2, 'Devoluciones', '', '', 6, 1, CURRENT_TIMESTAMP),
  (40, 2, 'Recargas monedero electrónico', '', '', -1, 1, CURRENT_TIMESTAMP),
  (41, 2, 'Facturación electrónica', '', '', 14, 1, CURRENT_TIMESTAMP),
  (43, 1, 'Comprobantes fiscales', '', '', 17, 1, CURRENT_TIMESTAMP),
  (44, 2, 'Comprobantes fiscales', '', '', 17, 1, CURRENT_TIMESTAMP),
  (54, -1, 'Ecommerce', '', '', 1, 1, CURRENT_TIMESTAMP);

INSERT INTO tsp_demo.tab_usuariosPermisos SELECT ROW_NUMBER() OVER (ORDER BY id_menu), 1, id_menu, 's', 1, CURRENT_TIMESTAMP FROM tsp_demo.tab_menus;
-- The counter customer (id 1) that sales default to, with price list 1.
INSERT INTO tsp_demo.tab_empv VALUES(1, 'CLI000001', 'Venta mostrador', '', '', '', 0, '', '', '', 0, 0, 0, '', '', '', 1, '', '', '', '', '', '', '', '', '', 6, CURRENT_TIMESTAMP);
INSERT INTO tsp_demo.tab_empvXSucursal VALUES(1, 1, 1, 1, CURRENT_TIMESTAMP);
-- SMTP (GreenMail, started with the stand-in), the A35 terminal and the RUC lookup on this machine; facturacion_ruta holds the Mexican issuer's name; tickets
-- go out on paper (opcion_paperless), which a cloud device takes from its account (Config_Cloud has no such choice).
INSERT INTO tsp_demo.tab_config(id_config, id_cuenta, id_lic, id_sucursal, version_config, empresa_config, direccion_config, email_config, tel_config, id_moneda, id_pais,
  licencia_config, logo_config, splash_config, id_idioma, vender_con_inventario, cobro_rapido, opcion_paperless, direc_smtp, puerto_smtp, usuario_correo,
  password_correo, correo_destino_reportes, mit_device, mit_id_branch, mit_user, mit_password, facturacion_ruta, facturacion_url_consulta, id_sinc, fecha_sinc)
  VALUES(1, 1, 1, 1, 'Cloud', 'Tienda de prueba', 'Calle 1', 'demo@example.com', '5550000000', 1, 1, '', '', '', 1, 'n', 'n', 'Impresora', '127.0.0.1', '465',
  'demo@example.com', 'demo', 'demo@example.com', '127.0.0.1', '8089', 'demo@example.com', 'demo', 'Tienda de Prueba SA de CV',
  'http://127.0.0.1:8089/facturacion/ruc', 6, CURRENT_TIMESTAMP);
-- The settings a new installation starts with (the app's defaults).
UPDATE tsp_demo.tab_config SET token_config = '', id_establecimiento = 0, cierre_parcial = 0, max_folio_ped = 0, max_folio_abono = 0, max_folio_dev = 0, max_folio_caja = 0, max_folio_cierre = 0, usb_config = '', usb_rollo = 0, usb_modelo = '', bt1_config = '', bt1_mac = '', bt1_rollo = 0, bt1_modelo = '', bt2_config = '', bt2_mac = '', bt2_rollo = 0, bt2_modelo = '', impresora_default = '', imprimir_al_cobrar = 'n', abrir_cajon = 'n', ticket_cabecero = '', ticket_pie_pagina = '', tarjeta_presencial = 'n', tarjeta_presencial_tipo = '', mit_id_company = '', band_bascula = 'n', bascula_marca = '', bascula_name = '', bascula_identifier = '', bascula_interfaceType = '', bascula_type = '', band_display = 'n', mac_display = '', band_descuento = 'n', band_facturacion = 'n', facturacion_proveedor = '', facturacion_codigo = '', facturacion_rfc = '', facturacion_cve_regimen = '', facturacion_lugar_exp = '', facturacion_token = '', facturacion_serie_boleta = '', facturacion_serie_factura = '', facturacion_correlativo_boleta = 1, facturacion_correlativo_factura = 1, facturacion_cantidad_dni = 750, band_prods_precargados = 'n', band_emida = 'n', band_aevi_pays = 'n', band_aevi_print = 'n', band_devoluciones_app = 's', band_dev_con_vale = 's', band_venta_reset_cliente = 's', band_app_cliente = 'n', band_app_cliente_sucursal = 'n', band_app_cliente_deliveries = 'n', band_app_cliente_deliveries_distancia = 0, band_app_cliente_deliveries_costo_adicional = 0, band_add_empv_vta = 'n', band_print_codigos = 'n', band_print_prod_complete = 'n', time_sincro_verificador = 0, update_precio_venta = 'n' WHERE id_config = 1;
CREATE TABLE tsp_demo.emida_carriers(CarrierId VARCHAR(20) PRIMARY KEY, Description VARCHAR(100));
INSERT INTO tsp_demo.emida_carriers VALUES('1', 'Operador de prueba');
CREATE TABLE tsp_demo.emida_products(ProductId VARCHAR(20) PRIMARY KEY, CarrierId VARCHAR(20), Description VARCHAR(100), Amount DECIMAL(18,2));
INSERT INTO tsp_demo.emida_products VALUES('100', '1', 'Recarga 100', 100);

-- Second account (reparto@example.com / demo, team "reparto") for the verificador, courier and
-- e-commerce editions: licence 3 a courier (solution 9, PIN "123456"), licence 4 a price checker
-- (solution 8), licence 5 an e-commerce desk (solution 10, PIN "654321").
INSERT INTO cuentas VALUES(2, 'reparto@example.com', 'demo', 'reparto', 'Reparto de prueba', 'Calle 2', '5550000002', 'Peso', 'Mexico', 'tsp_reparto', 0, 'reparto@example.com');
INSERT INTO licencias(id_lic, id_cuenta, id_sucursal, id_solucion, name_licencia, pass_license, alias_licencia, pass_rep, latitud, longitud, fecha_fin, band_activo)
  VALUES(3, 2, 1, 9, '', 'REPA-0000-0000-0003', 'Repartidor 2', '123456', '19.43', '-99.13', DATEADD(DAY, 30, CURRENT_TIMESTAMP), 0);
INSERT INTO licencias(id_lic, id_cuenta, id_sucursal, id_solucion, name_licencia, pass_license, alias_licencia, pass_rep, fecha_fin, band_activo)
  VALUES(4, 2, 1, 8, '', 'REPA-0000-0000-0004', 'Verificador 1', '', DATEADD(DAY, 30, CURRENT_TIMESTAMP), 0);
INSERT INTO licencias(id_lic, id_cuenta, id_sucursal, id_solucion, name_licencia, pass_license, alias_licencia, pass_rep, fecha_fin, band_activo)
  VALUES(5, 2, 1, 10, '', 'REPA-0000-0000-0005', 'Tienda en linea', '654321', DATEADD(DAY, 30, CURRENT_TIMESTAMP), 0);
CREATE SCHEMA tsp_reparto;
CREATE TABLE tsp_reparto.tab_config(id_config INT PRIMARY KEY, id_cuenta INT, id_sucursal INT, empresa_config VARCHAR(100), direccion_config VARCHAR(200),
  tel_config VARCHAR(20), id_moneda INT, id_pais INT, id_idioma INT, max_folio_ped INT, logo_config VARCHAR(50), splash_config VARCHAR(50), tarjeta_presencial VARCHAR(2),
  tarjeta_presencial_tipo VARCHAR(20), mit_id_company VARCHAR(100), mit_id_branch VARCHAR(100), mit_user VARCHAR(100), mit_password VARCHAR(100),
  mit_device VARCHAR(20), band_facturacion VARCHAR(2), facturacion_codigo VARCHAR(50), facturacion_rfc VARCHAR(20), facturacion_cve_regimen VARCHAR(10),
  facturacion_lugar_exp VARCHAR(10), facturacion_ruta VARCHAR(200), facturacion_token VARCHAR(200), facturacion_serie_boleta VARCHAR(10),
  facturacion_serie_factura VARCHAR(10), facturacion_correlativo_boleta INT, facturacion_correlativo_factura INT, facturacion_url_consulta VARCHAR(200),
  facturacion_cantidad_dni DECIMAL(18,2), opcion_paperless VARCHAR(20), direc_smtp VARCHAR(50), puerto_smtp VARCHAR(5), usuario_correo VARCHAR(50),
  password_correo VARCHAR(50), correo_destino_reportes VARCHAR(50), band_print_codigos VARCHAR(2), band_print_prod_complete VARCHAR(2),
  ticket_cabecero VARCHAR(200), ticket_pie_pagina VARCHAR(200), token_config VARCHAR(300), vender_con_inventario VARCHAR(2), cobro_rapido VARCHAR(2),
  id_sinc INT, fecha_sinc DATETIME);
INSERT INTO tsp_reparto.tab_config VALUES(1, 2, 1, 'Reparto de prueba', 'Calle 2', '5550000002', 1, 1, 1, 0, '', '', 'n', '', '', '', '', '', '', 'n', '', '', '', '',
  '', '', '', '', 0, 0, '', 0, '', '127.0.0.1', '465', 'reparto@example.com', 'demo', 'reparto@example.com', 'n', 'n', 'Gracias por su compra', '', '', 'n', 'n',
  6, CURRENT_TIMESTAMP);
ALTER TABLE tsp_reparto.tab_config ADD (band_devoluciones_app VARCHAR(2) DEFAULT 'n', band_aevi_pays VARCHAR(2) DEFAULT 'n');
-- The account's settings reach only its price checker (the courier and e-commerce desks get theirs at login).
ALTER TABLE tsp_reparto.tab_config ADD (id_lic INT DEFAULT 4, version_config VARCHAR(20) DEFAULT 'Verificador');
CREATE TABLE tsp_reparto.tab_cierres(id_cierre INT PRIMARY KEY, id_lic INT, id_sucursal INT, folio_cierre VARCHAR(20), id_sinc INT, fecha_sinc DATETIME);
CREATE TABLE tsp_reparto.tab_ivas(id_iva INT PRIMARY KEY, cve_iva VARCHAR(20), nom_iva VARCHAR(100), porcentaje_iva DECIMAL(18,2), id_tpoImpuesto INT, id_sinc INT, fecha_sinc DATETIME);
INSERT INTO tsp_reparto.tab_ivas VALUES(1, 'IVA16', 'IVA 16%', 0.16, 1, 6, CURRENT_TIMESTAMP);
CREATE TABLE tsp_reparto.tab_productos(id_prod INT PRIMARY KEY, id_tpoProd INT, cve_prod VARCHAR(20), nom_prod VARCHAR(100), cod_barras_prod VARCHAR(20),
  imagen_prod VARCHAR(50), precio_costo DECIMAL(18,2), precio_unit1 DECIMAL(18,4), band_precio_con_iva VARCHAR(2), id_iva INT, id_cat INT, id_sinc INT, fecha_sinc DATETIME);
INSERT INTO tsp_reparto.tab_productos VALUES(1, 1, 'P1', 'Agua 1 L', '7501000000011', '', 5, 10, 'n', 1, 1, 6, CURRENT_TIMESTAMP);
INSERT INTO tsp_reparto.tab_productos VALUES(2, 1, 'P2', 'Pan dulce', '7501000000028', '', 3, 8, 'n', 0, 1, 6, CURRENT_TIMESTAMP);
-- A product carries its unit of measure (the courier's ticket joins tab_unidadMedida on it) and its comment prefix.
ALTER TABLE tsp_reparto.tab_productos ADD (id_unidad INT DEFAULT 1, concepto_comentario VARCHAR(100) DEFAULT '');
CREATE TABLE tsp_reparto.tab_tpoPagos(id_tpoPago INT PRIMARY KEY, nom_tpoPago VARCHAR(50), porc_comision DECIMAL(18,2), id_sinc INT, fecha_sinc DATETIME);
INSERT INTO tsp_reparto.tab_tpoPagos VALUES(1, 'Efectivo', 0, 6, CURRENT_TIMESTAMP);
INSERT INTO tsp_reparto.tab_tpoPagos VALUES(3, 'Tarjeta de credito', 0, 6, CURRENT_TIMESTAMP);
INSERT INTO tsp_reparto.tab_tpoPagos VALUES(4, 'Credito', 0, 6, CURRENT_TIMESTAMP);
CREATE TABLE tsp_reparto.tab_empv(id_empv INT PRIMARY KEY, cve_empv VARCHAR(20), nom_empv VARCHAR(100), apat_empv VARCHAR(100), amat_empv VARCHAR(100),
  cel_empv VARCHAR(30), email_empv VARCHAR(100), credito_otorgado_empv DECIMAL(18,2), credito_disponible_empv DECIMAL(18,2), id_sinc INT, fecha_sinc DATETIME);
INSERT INTO tsp_reparto.tab_empv VALUES(1, '1', 'Ana', 'Lopez', 'Diaz', '5551234567', 'ana@example.com', 500, 500, 6, CURRENT_TIMESTAMP);
-- Orders of the online shop: 1 and 2 assigned to courier licence 3, 3 waiting at the e-commerce desk (folio 'E-3').
CREATE TABLE tsp_reparto.tab_pedidos(id_ped INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_tpoPed INT, folio_ped VARCHAR(20), fecha_ped DATETIME, id_usu INT,
  id_empv INT, cant_ped DECIMAL(18,2), subtotal_ped DECIMAL(18,2), iva_ped DECIMAL(18,2), desc_ped DECIMAL(18,2), comision_ped DECIMAL(18,2), total_ped DECIMAL(18,2),
  band_facturado VARCHAR(2), estatus_ped INT, direccion_ped VARCHAR(200), latitud_ped VARCHAR(100), longitud_ped VARCHAR(100), comentario_ped VARCHAR(200),
  id_sinc INT, fecha_sinc DATETIME);
INSERT INTO tsp_reparto.tab_pedidos VALUES(1, 0, 1, 7, 'R-1', '2026-01-05 10:00:00', 1, 1, 2, 20, 3.2, 0, 15, 23.2, 'n', 0, 'Calle 5 num 10', '19.44', '-99.14', 'Tocar el timbre', 6, CURRENT_TIMESTAMP);
INSERT INTO tsp_reparto.tab_pedidos VALUES(2, 0, 1, 7, 'R-2', '2026-01-05 11:00:00', 1, 1, 1, 8, 0, 0, 10, 8, 'n', 0, 'Calle 6 num 2', '19.45', '-99.15', '', 6, CURRENT_TIMESTAMP);
INSERT INTO tsp_reparto.tab_pedidos VALUES(3, 0, 1, 3, 'E-3', '2026-01-05 12:00:00', 1, 1, 1, 10, 1.6, 0, 0, 11.6, 'n', 0, '', '', '', '', 6, CURRENT_TIMESTAMP);
CREATE TABLE tsp_reparto.tab_detPedidos(id_detPed INT PRIMARY KEY, id_lic INT, id_sucursal INT, id_ped INT, folio_ped VARCHAR(20), linea_ped INT, id_prod INT,
  cant_prod DECIMAL(18,2), precio_unit DECIMAL(18,2), porc_iva DECIMAL(18,2), iva_unit DECIMAL(18,2), total_unit DECIMAL(18,2), subtotal_prod DECIMAL(18,2),
  iva_prod DECIMAL(18,2), total_prod DECIMAL(18,2), id_sinc INT, fecha_sinc DATETIME);
INSERT INTO tsp_reparto.tab_detPedidos VALUES(1, 0, 1, 1, 'R-1', 1, 1, 2, 10, 0.16, 1.6, 11.6, 20, 3.2, 23.2, 6, CURRENT_TIMESTAMP);
INSERT INTO tsp_reparto.tab_detPedidos VALUES(2, 0, 1, 2, 'R-2', 1, 2, 1, 8, 0, 0, 8, 8, 0, 8, 6, CURRENT_TIMESTAMP);
INSERT INTO tsp_reparto.tab_detPedidos VALUES(3, 0, 1, 3, 'E-3', 1, 1, 1, 10, 0.16, 1.6, 11.6, 10, 1.6, 11.6, 6, CURRENT_TIMESTAMP);
-- An order line carries its comment, discount text, modifier count (empty here) and undiscounted unit price, as the courier's ticket reads them.
ALTER TABLE tsp_reparto.tab_detPedidos ADD (comentario_linea VARCHAR(500) DEFAULT '', descr_desc VARCHAR(100) DEFAULT '', num_modificadores INT DEFAULT 0, total_unit_real DECIMAL(18,2));
UPDATE tsp_reparto.tab_detPedidos SET total_unit_real = total_unit;
-- The account's user (the shop's orders are id_usu 1; the e-commerce desk's ticket reads its name).
CREATE TABLE tsp_reparto.tab_usuarios(id_usu INT PRIMARY KEY, id_sucursal INT, cve_usu VARCHAR(20), nick_usu VARCHAR(100), nom_usu VARCHAR(100), apat_usu VARCHAR(100), amat_usu VARCHAR(100), id_tpoUsuario INT, correo_usu VARCHAR(100), pass_usu VARCHAR(100), imagen_usu VARCHAR(50), template_usu VARCHAR(2), skincolor_usu VARCHAR(50), id_sinc INT, fecha_sinc DATETIME);
INSERT INTO tsp_reparto.tab_usuarios VALUES(1, 1, 'USU000001', 'admin', 'Administrador', '', '', 1, 'reparto@example.com', '567890', '', 1, '#2196F3', 1, CURRENT_TIMESTAMP);
CREATE TABLE tsp_reparto.tab_repartidores_pedidos(id INT PRIMARY KEY, id_lic INT, id_ped INT, id_lic_rep INT, id_estatus INT, desc_estatus VARCHAR(20),
  nom_repartidor VARCHAR(100), id_sinc INT, fecha_sinc DATETIME);
INSERT INTO tsp_reparto.tab_repartidores_pedidos VALUES(1, 0, 1, 3, 1, 'Asignado', 'Repartidor 2', 6, CURRENT_TIMESTAMP);
INSERT INTO tsp_reparto.tab_repartidores_pedidos VALUES(2, 0, 2, 3, 1, 'Asignado', 'Repartidor 2', 6, CURRENT_TIMESTAMP);
-- The test account's auditor (user type 5, PIN "246810").
INSERT INTO tsp_demo.tab_usuarios(id_usu, id_sucursal, cve_usu, nick_usu, nom_usu, apat_usu, amat_usu, id_tpoUsuario, correo_usu, pass_usu, imagen_usu, template_usu, skincolor_usu, id_sinc, fecha_sinc)
  VALUES(5, 1, 'USU000005', 'auditor', 'Auditor', '', '', 5, 'demo@example.com', '246810', '', 1, '#795548', 1, CURRENT_TIMESTAMP);
