/*
 * A Serializable settings record covering license and branch ids, company data, feature flags,
 * folio counters, printer slots, mail, card-terminal, scale, display and invoicing options, and
 * sync fields. It has no methods. Every value comes from a field initializer, so a new instance
 * already carries usable defaults, and the caller overwrites whichever fields it needs.
 */
package tablet.sp.model;

import java.io.Serializable;

import tablet.sp.utils.FechaManager;

public class Config implements Serializable{

	/**
	 * The four ids start at 1, so a new Config points at record 1 for each without further setup.
	 */
	public int id_config = 1;
	public int id_cuenta = 1;
	public int id_lic = 1;
	public int id_sucursal = 1;
	
	/**
	 * Fields without an initializer, such as estatus, fecha_actual, moneda and pais, start as
	 * null, unlike the many string fields set to an empty string.
	 */
	public String estatus;
	public String fecha_actual;
	public String fecha_fin;
	public int id_solucion;
	public String licenciaDB;
	public String name_database;
	public String pais;
	
	public String version_config = "";
	public String token_config = "";
	public String empresa_config = "";
	public String direccion_config = "";
	public String email_config = "";
	public String tel_config = "";
	public int id_moneda = 0;
	public String moneda;
	public int id_pais = 0;
	public String licencia_config = "";
	public String logo_config = "";
	public String splash_config = "";
	public int id_idioma = 0;
	public int id_establecimiento = 0;
	

	/**
	 * Feature switches are one-letter strings, not booleans. Each starts at "s" or "n" as written;
	 * for example, vender_con_inventario starts as "s" and cobro_rapido as "n".
	 */
	public String vender_con_inventario = "s";
	public double cierre_parcial = 0;
	public String cobro_rapido = "n";
	/**
	 * The five highest-folio counters start at zero.
	 */
	public int max_folio_ped = 0;
	public int max_folio_abono = 0;
	public int max_folio_dev = 0;
	public int max_folio_caja = 0;
	public int max_folio_cierre = 0;
	
	public String opcion_paperless = "";
	
	/**
	 * There are three printer slots: one USB and two Bluetooth. Each has a config string, a roll
	 * value and a model, and the Bluetooth slots also keep a MAC address.
	 */
	public String usb_config = "";
	public int usb_rollo = 0;
	public String usb_modelo = "";
	public String bt1_config = "";
	public String bt1_mac = "";
	public int bt1_rollo = 0;
	public String bt1_modelo = "";
	public String bt2_config = "";
	public String bt2_mac = "";
	public int bt2_rollo = 0;
	public String bt2_modelo = "";
	public String impresora_default = "";

	public String direc_smtp = "";
	public String puerto_smtp = "";
	public String usuario_correo = "";
	public String password_correo = "";
	public String correo_destino_reportes = "";
	public String imprimir_al_cobrar = "n";
	public String abrir_cajon = "n";
	public String ticket_cabecero = "";
	public String ticket_pie_pagina = "";
	public String tarjeta_presencial = "n";
	public String tarjeta_presencial_tipo = "";
	public String mit_id_company = "";
	public String mit_id_branch = "";
	public String mit_user = "";
	public String mit_password = "";
	public String mit_device = "";
	
	public String band_bascula = "n";
	public String bascula_marca = "";
	public String bascula_name = "";
	public String bascula_identifier = "";
	public String bascula_interfaceType = "";
	public String bascula_type = "";
	
	public int time_sincro_verificador=0;
	
	public String band_display = "n";
	public String mac_display = "";
	
	public String band_descuento = "n";
	public String band_facturacion = "n";
	public String facturacion_codigo = "";
	public String facturacion_rfc = "";
	public String facturacion_cve_regimen = "";
	public String facturacion_lugar_exp = "";
	
	public String facturacion_proveedor = "";
	public String update_precio_venta = "n";
	

	public String facturacion_ruta = "";
	public String facturacion_token = "";
	public String facturacion_serie_boleta = "";
	public String facturacion_serie_factura = "";
	/**
	 * Both invoice correlatives start at 1, not 0.
	 */
	public int facturacion_correlativo_boleta = 1;
	public int facturacion_correlativo_factura = 1;
	

	public String facturacion_url_consulta = "";
	/**
	 * This amount defaults to 750 unless it is overwritten.
	 */
	public double facturacion_cantidad_dni = 750;
	
	public String band_prods_precargados = "n";
	public String band_emida = "n";
	public String band_aevi_pays = "n";
	public String band_aevi_print = "n";
	public String band_devoluciones_app = "s";
	public String band_dev_con_vale = "s";
	public String band_venta_reset_cliente = "s";
	public String band_app_cliente = "n";
	public String band_add_empv_vta = "n";
	public String band_print_codigos = "n";
	public String band_print_prod_complete = "n";
	
	/**
	 * fecha_sinc is filled by FechaManager.getdate() once, when each instance is constructed. Java
	 * deserialization does not rerun these initializers, so a restored Config keeps the stamp and
	 * other values it was saved with.
	 */
	public int id_sinc = 1;
	public String fecha_sinc = FechaManager.getdate();

	public String band_app_cliente_sucursal = "n";
	public String band_app_cliente_deliveries = "n";
	public int band_app_cliente_deliveries_distancia = 0;
	public double band_app_cliente_deliveries_costo_adicional = 0;
	public String pass_config = "";


}
