-- Seed of the cloud server stand-in (CloudServer): its own tables and one test account.
-- The test account's licence is a trial one that ends TRIAL days after the seed runs.
CREATE TABLE cuentas(id_cuenta INT PRIMARY KEY, email VARCHAR(100), pass VARCHAR(100), name_team VARCHAR(100),
  nom_empresa VARCHAR(100), direccion VARCHAR(200), telefono VARCHAR(30), moneda VARCHAR(50), pais VARCHAR(50),
  name_database VARCHAR(50), saldo_emida DECIMAL(18,2) DEFAULT 0, correos_backups VARCHAR(200));
CREATE TABLE licencias(id_lic INT PRIMARY KEY, id_cuenta INT, id_sucursal INT, id_solucion INT, name_licencia VARCHAR(50),
  pass_license VARCHAR(50), alias_licencia VARCHAR(100), pass_rep VARCHAR(50), seriepda VARCHAR(100), token VARCHAR(300),
  fecha_fin TIMESTAMP, version_code INT, version_name VARCHAR(20), manufactura VARCHAR(100), modelo VARCHAR(100), producto VARCHAR(100),
  latitud VARCHAR(30), longitud VARCHAR(30), battery INT, band_activo INT);
CREATE TABLE sesiones(session_id INT IDENTITY(1,1) PRIMARY KEY, id_lic INT, id_cuenta INT, name_database VARCHAR(50),
  tipo_sincro INT, fecha_ini TIMESTAMP, fecha_fin TIMESTAMP);
CREATE TABLE contactanos(id_contactanos INT IDENTITY(1,1) PRIMARY KEY, id_lic INT, language VARCHAR(20), title VARCHAR(200),
  message VARCHAR(4000), respuesta VARCHAR(4000), fecha TIMESTAMP);
CREATE TABLE backups(id_backup INT IDENTITY(1,1) PRIMARY KEY, description VARCHAR(200), file_name VARCHAR(200), size_bytes INT,
  data VARBINARY, fecha TIMESTAMP);
CREATE TABLE emida_mensajes(id_mensaje INT PRIMARY KEY, mensaje VARCHAR(500), activo INT);
CREATE TABLE midas_clientes(client_id VARCHAR(50) PRIMARY KEY, name VARCHAR(100), lastName VARCHAR(100), points INT);

-- Test account: demo@example.com / demo, team "demo". Licence 1 is a POS trial (cloud install with
-- password DEMO-0000-0000-0001), licence 2 a courier (pass_rep "1234").
INSERT INTO cuentas VALUES(1, 'demo@example.com', 'demo', 'demo', 'Tienda de prueba', 'Calle 1', '5550000000', 'Peso', 'Mexico', 'tsp_demo', 500, 'demo@example.com');
INSERT INTO licencias(id_lic, id_cuenta, id_sucursal, id_solucion, name_licencia, pass_license, alias_licencia, pass_rep, fecha_fin, band_activo)
  VALUES(1, 1, 1, 1, '', 'DEMO-0000-0000-0001', 'Caja 1', '', DATEADD(DAY, 30, CURRENT_TIMESTAMP), 0);
INSERT INTO licencias(id_lic, id_cuenta, id_sucursal, id_solucion, name_licencia, pass_license, alias_licencia, pass_rep, fecha_fin, band_activo)
  VALUES(2, 1, 1, 9, '', 'DEMO-0000-0000-0002', 'Repartidor 1', '1234', DATEADD(DAY, 30, CURRENT_TIMESTAMP), 0);
INSERT INTO midas_clientes VALUES('1000', 'Cliente', 'De Prueba', 100);

-- The account's own tables (the app's schema; others are created as records arrive).
CREATE SCHEMA tsp_demo;
CREATE TABLE tsp_demo.tab_sucursales(id_sucursal INT PRIMARY KEY, cve_sucursal VARCHAR(20), nom_sucursal VARCHAR(100),
  direccion_sucursal VARCHAR(200), latitud_sucursal VARCHAR(100), longitud_sucursal VARCHAR(100), rfc_sucursal VARCHAR(25), id_sinc INT, fecha_sinc DATETIME);
INSERT INTO tsp_demo.tab_sucursales VALUES(1, 'S1', 'Matriz', 'Calle 1', '', '', '', 6, CURRENT_TIMESTAMP);
CREATE TABLE tsp_demo.tab_usuarios(id_usu INT PRIMARY KEY, id_sucursal INT, cve_usu VARCHAR(20), nick_usu VARCHAR(50), nom_usu VARCHAR(100),
  apat_usu VARCHAR(100), amat_usu VARCHAR(100), id_tpoUsuario INT, correo_usu VARCHAR(100), pass_usu VARCHAR(50), imagen_usu VARCHAR(100),
  template_usu INT, skincolor_usu VARCHAR(20), id_sinc INT, fecha_sinc DATETIME);
INSERT INTO tsp_demo.tab_usuarios VALUES(1, 1, '1', 'admin', 'Administrador', '', '', 1, 'demo@example.com', '1234', '', 1, '#2196F3', 6, CURRENT_TIMESTAMP);
CREATE TABLE tsp_demo.tab_config(id_config INT PRIMARY KEY, id_cuenta INT, id_sucursal INT, empresa_config VARCHAR(100), direccion_config VARCHAR(200),
  email_config VARCHAR(100), tel_config VARCHAR(20), id_moneda INT, id_pais INT, logo_config VARCHAR(50), splash_config VARCHAR(50),
  vender_con_inventario VARCHAR(2), cobro_rapido VARCHAR(2), opcion_paperless VARCHAR(20), direc_smtp VARCHAR(50), puerto_smtp VARCHAR(5),
  usuario_correo VARCHAR(50), password_correo VARCHAR(50), correo_destino_reportes VARCHAR(50), mit_device VARCHAR(20), mit_id_branch VARCHAR(100),
  mit_user VARCHAR(100), mit_password VARCHAR(100), facturacion_ruta VARCHAR(200), facturacion_url_consulta VARCHAR(200), id_sinc INT, fecha_sinc DATETIME);
-- SMTP on this machine (GreenMail, started with the stand-in) and the A35 terminal on the stand-in's port.
INSERT INTO tsp_demo.tab_config VALUES(1, 1, 1, 'Tienda de prueba', 'Calle 1', 'demo@example.com', '5550000000', 1, 1, '', '', 'n', 'n', '',
  '127.0.0.1', '3025', 'demo@example.com', 'demo', 'demo@example.com', '127.0.0.1', '8089', 'demo@example.com', 'demo',
  'http://127.0.0.1:8089/facturacion/cfdi', 'http://127.0.0.1:8089/facturacion/ruc', 6, CURRENT_TIMESTAMP);
CREATE TABLE tsp_demo.emida_carriers(CarrierId VARCHAR(20) PRIMARY KEY, Description VARCHAR(100));
INSERT INTO tsp_demo.emida_carriers VALUES('1', 'Operador de prueba');
CREATE TABLE tsp_demo.emida_products(ProductId VARCHAR(20) PRIMARY KEY, CarrierId VARCHAR(20), Description VARCHAR(100), Amount DECIMAL(18,2));
INSERT INTO tsp_demo.emida_products VALUES('100', '1', 'Recarga 100', 100);
