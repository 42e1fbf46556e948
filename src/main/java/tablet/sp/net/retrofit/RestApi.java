/*
 * Declares the Retrofit service interface through which the app reaches its REST backend. Each
 * method maps to one POST endpoint whose relative path is resolved against the base URL of the
 * Retrofit instance that builds the implementation. Every method except uploadBackup is
 * form-encoded, so each annotated argument becomes one key=value pair in the request body. Calling
 * a method only builds a Call: nothing is sent until the caller runs execute() or enqueue(), and
 * the reply is turned into the declared type by the converter registered on that Retrofit
 * instance. Most calls carry the same account, licence or branch ids as their first fields.
 */
package tablet.sp.net.retrofit;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import tablet.sp.net.retrofit.restmodel.GetRecords;
import tablet.sp.net.retrofit.restmodel.GetSchema;
import tablet.sp.net.retrofit.restmodel.ResponseActualizarDatos;
import tablet.sp.net.retrofit.restmodel.ResponseCloseSession;
import tablet.sp.net.retrofit.restmodel.ResponseConnectApp;
import tablet.sp.net.retrofit.restmodel.ResponseGetCarriersEmida;
import tablet.sp.net.retrofit.restmodel.ResponseGetCtasXCobrar;
import tablet.sp.net.retrofit.restmodel.ResponseGetInventary;
import tablet.sp.net.retrofit.restmodel.ResponseGetTickets;
import tablet.sp.net.retrofit.restmodel.ResponseOpenSession;
import tablet.sp.net.retrofit.restmodel.ResponseRepGetPedidos;
import tablet.sp.net.retrofit.restmodel.ResponseTransactionsTA;
import tablet.sp.net.retrofit.restmodel.ResponseValidarCredenciales;
import tablet.sp.net.retrofit.restmodel.ResponseValidarCredencialesCloud;
import tablet.sp.net.retrofit.restmodel.Success;
import tablet.sp.net.retrofit.restmodel.model.GetAsignado;

/**
 * Has no code of its own: Retrofit generates an implementation through create(RestApi.class). Each
 * method on that proxy returns a new Call that can run only once, so a retry needs clone() or a
 * fresh method call.
 */
public interface RestApi {

	/*
	Donde se ingresan API´s del Servicio REST.
	 */

	@FormUrlEncoded
	@POST("close_session/")
	Call<ResponseCloseSession> close_session(
			@Field("session_id")			int session_id,
			@Field("name_database")			String name_database,

			@Field("token_app")				String token,
			@Field("seriepda_app")          String seriepda_app,
			@Field("manufactura")			String manufactura,
			@Field("modelo")                String modelo,
			@Field("producto")				String producto,
			@Field("id_lic")				int id_lic
			);

	/**
	 * Int arguments are sent as their decimal text, so an id_lic of 7 goes out as id_lic=7.
	 * max_folio_ped is a String, so the caller's text is sent unchanged apart from URL encoding.
	 */
	@FormUrlEncoded
	@POST("connect_app/")
	Call<ResponseConnectApp> connect_app(
			@Field("language")				String language,
			@Field("id_cuenta")				int id_cuenta,
			@Field("id_lic")				int id_lic,
			@Field("seriepda_app")          String seriepda_app,

			@Field("version_code")			int version_code,
			@Field("version_name")			String version_name,
			@Field("manufactura")			String manufactura,
			@Field("modelo")                String modelo,
			@Field("producto")				String producto,
			@Field("max_folio_ped")			String max_folio_ped
			);

	/**
	 * Field values are percent-encoded before sending, so an & inside message becomes %26 and
	 * cannot split the body into extra fields.
	 */
	@FormUrlEncoded
	@POST("contact_us/")
	Call<Success> contact_us(
			@Field("language")				String language,
			@Field("title")					String title,
			@Field("message")				String message,
			@Field("id_lic")				int id_lic
			);

	/**
	 * Sends three fields and, unlike contact_us, no id_lic.
	 */
	@FormUrlEncoded
	@POST("contact_us_response/")
	Call<Success> contact_us_response(
			@Field("language")				String language,
			@Field("id_contactanos")		int id_contactanos,
			@Field("message")				String message
			);

	/**
	 * Uses ResponseRepGetPedidos, the same reply type as rep_get_pedidos, so a change to that
	 * model affects both calls.
	 */
	@FormUrlEncoded
	@POST("ecommerce_get_pedido_x_folio/")
	Call<ResponseRepGetPedidos> ecommerce_get_pedido_x_folio(
			@Field("id_cuenta")				int id_cuenta,
			@Field("folio_ped")				String folio_ped
			);

	/**
	 * Returns the generic GetRecords type, which rep_login and many of the queries below also
	 * return, so any value read from the reply must exist in that shared model.
	 */
	@FormUrlEncoded
	@POST("ecommerce_login/")
	Call<GetRecords> ecommerce_login(
			@Field("id_lic")             	int id_lic,
			@Field("id_cuenta")          	int id_cuenta,
			@Field("pass_ecommerce")        String pass_ecommerce
			);

	@FormUrlEncoded
	@POST("ecommerce_ticket_entregado/")
	Call<Success> ecommerce_ticket_entregado(
			@Field("id_cuenta")				int id_cuenta,
			@Field("folio_ped")				String folio_ped
			);

	/**
	 * band_carriers is sent as the decimal text of the int, so 1 becomes band_carriers=1.
	 */
	@FormUrlEncoded
	@POST("get_carriers_emida/")
	Call<ResponseGetCarriersEmida> get_carriers_emida(
			@Field("id_cuenta")				int id_cuenta,
			@Field("band_carriers")         int band_carriers
			);

	@FormUrlEncoded
	@POST("get_ctas_x_cobrar")
	Call<ResponseGetCtasXCobrar> get_ctas_x_cobrar(
			@Field("id_cuenta")				int id_cuenta
			);

	@FormUrlEncoded
	@POST("get_inventary/")
	Call<ResponseGetInventary> get_inventary(
			@Field("id_cuenta")				int id_cuenta,
			@Field("id_lic")				int id_lic,
			@Field("id_sucursal")			int id_sucursal,
			@Field("id_prod")				String id_prod,
			@Field("id_mod")				String id_mod
			);

	@FormUrlEncoded
	@POST("get_inventary_recepcion/")
	Call<GetRecords> get_inventary_recepcion(
			@Field("id_cuenta")				int id_cuenta,
			@Field("id_sucursal")			int id_sucursal
			);

	@FormUrlEncoded
	@POST("get_max_clave_empv/")
	Call<GetRecords> get_max_clave_empv(
			@Field("id_cuenta")				int id_cuenta
			);

	@FormUrlEncoded
	@POST("get_objetivos_detalle_pos/")
	Call<GetRecords> get_objetivos_detalle_pos(
			@Field("id_cuenta")				int id_cuenta,
			@Field("id_sucursal")			int id_sucursal,
			@Field("id_objetivo")			int id_objetivo
			);

	@FormUrlEncoded
	@POST("get_objetivos_pos/")
	Call<GetRecords> get_objetivos_pos(
			@Field("id_cuenta")				int id_cuenta,
			@Field("id_sucursal")			int id_sucursal
			);

	@FormUrlEncoded
	@POST("get_ordenes_de_compra/")
	Call<GetRecords> get_ordenes_de_compra(
			@Field("id_cuenta")				int id_cuenta,
			@Field("id_sucursal")			int id_sucursal
			);

	@FormUrlEncoded
	@POST("get_ordenes_de_compra_detalle/")
	Call<GetRecords> get_ordenes_de_compra_detalle(
			@Field("id_cuenta")				int id_cuenta,
			@Field("id_sucursal")			int id_sucursal,
			@Field("id_orden")				int id_orden
			);

	/**
	 * Like get_records, get_schema, update_records and close_session, it sends the pair session_id
	 * and name_database. The str text is passed on unchanged apart from form encoding.
	 */
	@FormUrlEncoded
	@POST("get_query/")
	Call<GetRecords> get_query(
			@Field("session_id")            int session_id,
			@Field("name_database")         String name_database,
			@Field("str")                   String str
			);

	/**
	 * max_id goes out as decimal text. A null where_id is left out of the body rather than sent as
	 * an empty value.
	 */
	@FormUrlEncoded
	@POST("get_records/")
	Call<GetRecords> get_records(
			@Field("session_id")			int session_id,
			@Field("name_database")			String name_database,
			@Field("table")					String table,
			@Field("max_id")                int max_id,
			@Field("where_id")              String where_id
			);

	@FormUrlEncoded
	@POST("get_rnc_contribuyentes/")
	Call<GetRecords> get_rnc_contribuyentes(
			@Field("id_cuenta")				int id_cuenta,
			@Field("rnc")					String rnc
			);

	/**
	 * The Java parameter is num_targeta but the key on the wire is num_fidelizacion. Only the
	 * annotation value reaches the server, so renaming the parameter changes nothing, but changing
	 * the annotation does.
	 */
	@FormUrlEncoded
	@POST("get_saldo_monedero/")
	Call<GetRecords> get_saldo_monedero(
			@Field("id_cuenta")				int id_cuenta,
			@Field("num_fidelizacion")		String num_targeta,
			@Field("email")					String email
			);

	@FormUrlEncoded
	@POST("get_schema/")
	Call<GetSchema> get_schema(
			@Field("session_id")            int session_id,
			@Field("name_database")         String name_database
			);

	/**
	 * folio_ped is an int here but a String in get_validar_ticket_facturado and the rep_* calls,
	 * so callers must convert between the two forms. fecha_ini and fecha_fin are sent as given,
	 * with no date formatting in this interface.
	 */
	@FormUrlEncoded
	@POST("get_tickets/")
	Call<ResponseGetTickets> get_tickets(
			@Field("id_cuenta")				int id_cuenta,
			@Field("id_lic")				int id_lic,
			@Field("id_sucursal")			int id_sucursal,
			@Field("folio_ped")             int folio_ped,
			@Field("fecha_ini")             String fecha_ini,
			@Field("fecha_fin")             String fecha_fin
			);

	@FormUrlEncoded
	@POST("get_tickets_entregas/")
	Call<ResponseGetTickets> get_tickets_entregas(
			@Field("id_cuenta")				int id_cuenta,
			@Field("id_lic")				int id_lic
			);

	@FormUrlEncoded
	@POST("get_transactions_ta/")
	Call<ResponseTransactionsTA> get_transactions_ta(
			@Field("id_cuenta")				int id_cuenta,
			@Field("fecha_ini")             String fecha_ini,
			@Field("fecha_fin")             String fecha_fin
	);

	@FormUrlEncoded
	@POST("get_validar_ticket_facturado/")
	Call<GetRecords> get_validar_ticket_facturado(
			@Field("id_cuenta")				int id_cuenta,
			@Field("id_lic")				int id_lic,
			@Field("folio_ped")             String folio_ped
			);

	/**
	 * Sends language, id_cuenta, id_lic, seriepda_app and the version_code/version_name pair, as
	 * connect_app does. It adds tipo_sincro as decimal text and leaves out the device manufactura,
	 * modelo and producto fields.
	 */
	@FormUrlEncoded
	@POST("open_session/")
	Call<ResponseOpenSession> open_session(
			@Field("language")				String language,

			@Field("id_cuenta")				int id_cuenta,
			@Field("id_lic")				int id_lic,
			@Field("tipo_sincro")			int tipo_sincro,

			@Field("seriepda_app")          String seriepda_app,
			@Field("version_code")			int version_code,
			@Field("version_name")			String version_name
			);

	/**
	 * Returns GetAsignado, as rep_get_id_ped does. Both send id_lic_rep alongside id_lic, so two
	 * licence ids travel in one request.
	 */
	@FormUrlEncoded
	@POST("rep_asignar_pedido/")
	Call<GetAsignado> rep_asignar_pedido(
			@Field("language")				String language,

			@Field("id_cuenta")				int id_cuenta,
			@Field("id_lic")				int id_lic,
			@Field("id_lic_rep")			int id_lic_rep,
			@Field("folio_ped")				String folio_ped
			);

	/**
	 * json must already be serialized text. The form converter does not build it and only
	 * percent-encodes it, so quotes and braces appear as escapes in the body.
	 */
	@FormUrlEncoded
	@POST("rep_enviar_pagos/")
	Call<Success> rep_enviar_pagos(
			@Field("language")				String language,

			@Field("id_cuenta")				int id_cuenta,

			@Field("json")					String json
			);

	@FormUrlEncoded
	@POST("rep_get_id_ped/")
	Call<GetAsignado> rep_get_id_ped(
			@Field("id_cuenta")				int id_cuenta,
			@Field("id_lic")				int id_lic,
			@Field("id_lic_rep")			int id_lic_rep,
			@Field("folio_ped")				String folio_ped
			);

	@FormUrlEncoded
	@POST("rep_get_pedidos/")
	Call<ResponseRepGetPedidos> rep_get_pedidos(
			@Field("id_cuenta")				int id_cuenta,
			@Field("id_lic")				int id_lic
			);

	@FormUrlEncoded
	@POST("rep_get_recibir_dinero/")
	Call<GetRecords> rep_get_recibir_dinero(
			@Field("id_cuenta")				int id_cuenta,
			@Field("id_lic")				int id_lic,
			@Field("id_peds")				String id_peds
			);

	@FormUrlEncoded
	@POST("rep_get_repartidores/")
	Call<GetRecords> rep_get_repartidores(
			@Field("id_cuenta")				int id_cuenta,
			@Field("id_sucursal")			int id_sucursal
			);

	/**
	 * latitud and longitud are Strings, so the caller decides their precision and format. battery
	 * and the two flags go as ints, so a battery of 85 becomes battery=85.
	 */
	@FormUrlEncoded
	@POST("rep_gps/")
	Call<Success> rep_gps(
			@Field("id_lic")				int id_lic,
			@Field("id_cuenta")				int id_cuenta,
			@Field("latitud")				String latitud,
			@Field("longitud")				String longitud,
			@Field("battery")				int battery,
			@Field("band_activo")			int band_activo,
			@Field("band_quitar")			int band_quitar  //(0.Activo|,) 1.Quitar de mapa
			);

	/**
	 * rep_init_recorrido, rep_llegada_destino and rep_pedido_entregado identify the order by the
	 * int id_ped. rep_asignar_pedido and rep_rechazando_pedido use the String folio_ped instead,
	 * and this call sends both.
	 */
	@FormUrlEncoded
	@POST("rep_init_recorrido/")
	Call<Success> rep_init_recorrido(
			@Field("language")				String language,
			@Field("id_cuenta")				int id_cuenta,
			@Field("id_lic")				int id_lic,
			@Field("id_ped")				int id_ped,
			@Field("folio_ped")				String folio_ped
			);

	@FormUrlEncoded
	@POST("rep_llegada_destino/")
	Call<Success> rep_llegada_destino(
			@Field("language")				String language,
			@Field("id_cuenta")				int id_cuenta,
			@Field("id_lic")				int id_lic,
			@Field("id_ped")				int id_ped
			);

	@FormUrlEncoded
	@POST("rep_login/")
	Call<GetRecords> rep_login(
			@Field("id_lic")             	int id_lic,
			@Field("id_cuenta")          	int id_cuenta,
			@Field("pass_rep")        		String pass_rep
			);

	@FormUrlEncoded
	@POST("rep_pedido_entregado/")
	Call<Success> rep_pedido_entregado(
			@Field("language")				String language,
			@Field("id_cuenta")				int id_cuenta,
			@Field("id_lic")				int id_lic,
			@Field("id_ped")				int id_ped
			);

	/**
	 * Unlike the other rep_* state calls, which return Success, this one returns GetRecords.
	 */
	@FormUrlEncoded
	@POST("rep_rechazando_pedido/")
	Call<GetRecords> rep_rechazando_pedido(
			@Field("language")				String language,
			@Field("id_cuenta")				int id_cuenta,
			@Field("id_lic")				int id_lic,
			@Field("folio_ped")				String folio_ped
			);

	/**
	 * saldo_deseado is a String, so the amount is sent exactly as the caller formats it, unlike
	 * the numeric monto fields.
	 */
	@FormUrlEncoded
	@POST("requesting_balance_emida/")
	Call<Success> requesting_balance_emida(
			@Field("id_cuenta")				int id_cuenta,
			@Field("language")				String language,
			@Field("saldo_deseado")			String saldo_deseado
			);

	@FormUrlEncoded
	@POST("resend_password/")
	Call<Success> resend_password(
			@Field("language")				String language,
			@Field("email")					String email
			);

	@FormUrlEncoded
	@POST("see_available_balance_emida/")
	Call<Success> see_available_balance_emida(
			@Field("id_cuenta")				int id_cuenta
	);

	/**
	 * monto is a double converted with toString, so 150 becomes monto=150.0 and 12.5 becomes
	 * monto=12.5. set_recarga and set_generar_monedero send monto as an int, which gives
	 * monto=150.
	 */
	@FormUrlEncoded
	@POST("set_aplicando_pago_monedero/")
	Call<Success> set_aplicando_pago_monedero(
			@Field("id_cuenta")				int id_cuenta,
			@Field("id_usu")				int id_usu,
			@Field("num_fidelizacion")		String num_fidelizacion,
			@Field("monto")					double monto,
			@Field("folio_pedido")			String folio_pedido,
			@Field("codigo_secreto")		String codigo_secreto
			);

	@FormUrlEncoded
	@POST("set_facturar_dominicana/")
	Call<GetRecords> set_facturar_dominicana(
			@Field("id_cuenta")				int id_cuenta,
			@Field("cve_tipo_comprobante")	String cve_tipo_comprobante
	);

	/**
	 * Takes thirteen positional fields. The run of seven String arguments from nom_empv to
	 * tipo_tarjeta can be swapped at a call site without a compile error, so callers must keep
	 * this exact order.
	 */
	@FormUrlEncoded
	@POST("set_generar_monedero/")
	Call<GetRecords> set_generar_monedero(
			@Field("language")				String language,
			@Field("id_cuenta")				int id_cuenta,
			@Field("id_usu")				int id_usu,
			@Field("id_empv")				int id_empv,
			@Field("nom_empv")				String nom_empv,
			@Field("apat_empv")				String apat_empv,
			@Field("amat_empv")				String amat_empv,
			@Field("email_empv")			String email_empv,
			@Field("rfc_empv")				String rfc_empv,
			@Field("cel_empv")				String cel_empv,
			@Field("tipo_tarjeta")			String tipo_tarjeta,
			@Field("monto")					int monto,
			@Field("codigo_tarjeta")		String codigo_tarjeta
			);

	/**
	 * json is pre-serialized text, sent like the json field of rep_enviar_pagos. The ids before it
	 * are ints and cve_orden is a String.
	 */
	@FormUrlEncoded
	@POST("set_ordenes_de_compra_detalle/")
	Call<GetRecords> set_ordenes_de_compra_detalle(
			@Field("id_cuenta")				int id_cuenta,
			@Field("id_sucursal")			int id_sucursal,
			@Field("id_usu")				int id_usu,
			@Field("id_orden")				int id_orden,
			@Field("cve_orden")				String cve_orden,
			@Field("id_prov")				int id_prov,
			@Field("json")					String json
			);

	@FormUrlEncoded
	@POST("set_recarga/")
	Call<Success> set_recarga(
			@Field("id_cuenta")				int id_cuenta,
			@Field("id_usu")				int id_usu,
			@Field("num_fidelizacion")		String num_fidelizacion,
			@Field("monto")					int monto
			);

	@FormUrlEncoded
	@POST("set_ticket_entregado/")
	Call<Success> set_ticket_entregado(
			@Field("id_cuenta")				int id_cuenta,
			@Field("id_lic")				int id_lic,
			@Field("folio_ped")				String folio_ped
			);

	@FormUrlEncoded
	@POST("set_ticket_entregado_pagos/")
	Call<Success> set_ticket_entregado_pagos(
			@Field("language")				String language,
			@Field("id_cuenta")				int id_cuenta,
			@Field("id_lic")				int id_lic,
			@Field("folio_ped")				String folio_ped,
			@Field("json")					String json
			);

	/**
	 * Sends the device model under the key model, whereas close_session and connect_app use
	 * modelo. The token parameter goes out as token_app.
	 */
	@FormUrlEncoded
	@POST("update_account/")
	Call<ResponseActualizarDatos> update_account(
			@Field("language")				String language,
			@Field("id_cuenta")				int id_cuenta,
			@Field("id_lic")				int id_lic,
			@Field("nom_empresa")			String nom_empresa,
			@Field("direccion")				String direccion,
			@Field("telefono")				String telefono,
			@Field("manufactura")			String manufactura,
			@Field("model")					String model,
			@Field("producto")				String producto,
			@Field("licencia")				String licencia,
			@Field("token_app")				String token,
			@Field("seriepda_app")			String seriepda_app,
			@Field("moneda")				String moneda,
			@Field("pais")					String pais
			);

	/**
	 * The serialized payload uses the key strJson, not json as in the other calls that carry
	 * serialized text.
	 */
	@FormUrlEncoded
	@POST("update_inventario_recepcion/")
	Call<Success> update_inventario_recepcion(
			@Field("id_cuenta")				int id_cuenta,
			@Field("id_lic")				int id_lic,
			@Field("id_sucursal")			int id_sucursal,
			@Field("strJson")				String strJson
			);

	/**
	 * Sends a serialized json payload under the session_id and name_database pair used by
	 * get_records.
	 */
	@FormUrlEncoded
	@POST("update_records/")
	Call<Success> update_records(
			@Field("session_id")			int session_id,
			@Field("name_database")			String name_database,
			@Field("json")              	String json
	);

	/**
	 * Sends the token under the key token_app, as close_session and update_account do, although
	 * the Java parameter is named token.
	 */
	@FormUrlEncoded
	@POST("update_token/")
	Call<Success> update_token(
			@Field("language")				String language,
			@Field("id_lic")				int id_lic,
			@Field("token_app")				String token,
			@Field("seriepda_app")			String seriepda_app
			);

	/**
	 * This is the only multipart call. description becomes a part named description with its
	 * RequestBody's own media type. file has no name in its annotation because a
	 * MultipartBody.Part already carries its Content-Disposition name and filename. The caller
	 * must build both parts, including the file's media type.
	 */
	@Multipart
	@POST("uploadBackup/")
	Call<Success> uploadBackup(
			@Part("description")    	RequestBody description,
			@Part MultipartBody.Part	file
			);

	/**
	 * name_team and pass_license are sent in place of the pass and seriepda_usu fields used by
	 * validate_credentials_lite.
	 */
	@FormUrlEncoded
	@POST("validate_credentials_cloud/")
	Call<ResponseValidarCredencialesCloud> validate_credentials_cloud(
			@Field("language")				String language,
			@Field("email")					String email,
			@Field("name_team")				String name_team,
			@Field("pass_license")			String pass_license
			);

	@FormUrlEncoded
	@POST("validate_credentials_lite/")
	Call<ResponseValidarCredenciales> validate_credentials_lite(
			@Field("language")				String language,
			@Field("email")					String email,
			@Field("pass")					String pass,
			@Field("seriepda_usu")			String seriepda_usu
			);

	/**
	 * id_solucion is a boxed Integer, the only one in this interface. Passing null therefore drops
	 * the key from the body instead of failing, which an int parameter could not allow.
	 */
	@FormUrlEncoded
	@POST("validate_prepaid_card/")
	Call<Success> validate_prepaid_card(
			@Field("language")				String language,
			@Field("id_solucion")			Integer id_solucion,
			@Field("licencia")				String licencia
			);
}
