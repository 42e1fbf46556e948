/*
 * Stand-in for the app's cloud servers, which can't be had: the REST API of
 * tablet.sp.net.retrofit.RestApi, the SOAP web service of Emida/Midas (Sincro.asmx) and the A35
 * card terminal with its payment API. One program on 127.0.0.1; its port comes from the
 * property "tsp.server.port" (default 8089). Data is kept in an embedded H2 database (Store);
 * stubs/stubs/server/seed.sql creates the test account. Licence keys are always refused.
 * Start: CloudServer.main (see README), or CloudServer.start(port) / stop() from a test.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public class CloudServer {

	public static final int TOP_RECORDS = 500;
	public static final int TRIAL_DAYS = 30;

	/** Tables that travel through their own endpoints, not through get_schema / get_records. */
	private static final List<String> TRANSACTIONAL = java.util.Arrays.asList(
			"tab_pedidos", "tab_detpedidos", "tab_detpedidosmods", "tab_detpedidoscostos", "tab_detpedidospagos",
			"tab_midas_pedidos", "tab_cierres", "tab_asistencias", "tab_mov_caja", "tab_devoluciones",
			"tab_detdevoluciones", "tab_ctasxcobrar", "tab_detctasxcobrar", "tab_facturas_repdom",
			"tab_repartidores_pedidos");

	private static HttpServer server;
	private static Store store;
	private static Object mail;
	private static final Gson gson = new GsonBuilder().serializeNulls().create();

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(System.getProperty("tsp.server.port", args.length > 0 ? args[0] : "8089"));
		start(port);
		if (!"false".equals(System.getProperty("tsp.mail"))) startMail(Integer.parseInt(System.getProperty("tsp.smtp.port", "465")));
		System.out.println("Servidor de prueba en http://127.0.0.1:" + port + "/  (-Dtsp.api.url=http://127.0.0.1:" + port + "/)");
	}

	/** Starts the server on 127.0.0.1 (port 0 picks a free one) and returns its port. */
	public static synchronized int start(int port) throws IOException, SQLException {
		if (server != null) return server.getAddress().getPort();
		String data = System.getProperty("tsp.server.data");
		String url = (data == null ? "jdbc:h2:mem:tsp_cloud" : "jdbc:h2:file:" + Paths.get(data, "cloud").toAbsolutePath())
				+ ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE;NON_KEYWORDS=USER,VALUE,KEY,YEAR,MONTH,DAY;DB_CLOSE_DELAY=-1";
		store = new Store(url);
		boolean fresh = store.columns("PUBLIC", "cuentas").isEmpty();
		if (fresh) {
			Path seed = Paths.get(System.getProperty("tsp.server.seed", "stubs/stubs/server/seed.sql"));
			store.script("PUBLIC", new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", CloudServer::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		return server.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (server != null) server.stop(0);
		server = null;
		if (store != null) {
			try {
				store.update("PUBLIC", "SHUTDOWN");
			} catch (SQLException ignored) {
			}
			store.close();
		}
		store = null;
		stopMail();
	}

	/** The database, for tests that check what a client stored. */
	public static Store store() {
		return store;
	}

	/**
	 * Starts an in-process SMTP server (GreenMail) on 127.0.0.1. The app's Mail always speaks SMTP
	 * over SSL to port 465, so the server is SMTPS, and this JVM is made to trust GreenMail's
	 * certificate (the app runs in the same JVM under the tests).
	 */
	public static synchronized void startMail(int smtpPort) {
		if (mail != null) return;
		com.icegreen.greenmail.util.GreenMail g = new com.icegreen.greenmail.util.GreenMail(
				new com.icegreen.greenmail.util.ServerSetup(smtpPort, "127.0.0.1", "smtps"));
		// GreenMail's server socket adds anonymous ciphers, which a Conscrypt provider put first in
		// this JVM (Robolectric does) refuses: the socket is opened with the JDK's own provider.
		java.security.Provider first = java.security.Security.getProviders()[0];
		boolean moved = first.getName().equals("Conscrypt");
		if (moved) java.security.Security.removeProvider(first.getName());
		try {
			g.start();
			// the JDK's TLS classes take their curves from the providers present when first used
			javax.net.ssl.SSLContext jdk = javax.net.ssl.SSLContext.getInstance("TLS", "SunJSSE");
			jdk.init(null, null, null);
			jdk.createSSLEngine();
		} catch (java.security.GeneralSecurityException e) {
			throw new IllegalStateException(e);
		} finally {
			if (moved) java.security.Security.insertProviderAt(first, 1);
		}
		mail = g;
		// The mailboxes are the SMTP accounts in each account's tab_config.
		try {
			for (Map<String, Object> c : store == null ? new ArrayList<Map<String, Object>>() : store.query("PUBLIC", "SELECT name_database FROM cuentas")) {
				String db = Store.name(String.valueOf(c.get("name_database")));
				if (store.columns(db, "tab_config").isEmpty()) continue;
				for (Map<String, Object> cfg : store.query(db, "SELECT usuario_correo, password_correo FROM tab_config WHERE usuario_correo <> ''")) {
					g.setUser(String.valueOf(cfg.get("usuario_correo")), String.valueOf(cfg.get("usuario_correo")), String.valueOf(cfg.get("password_correo")));
				}
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		try (InputStream in = com.icegreen.greenmail.util.GreenMail.class.getResourceAsStream("/greenmail.p12")) {
			java.security.KeyStore ks = java.security.KeyStore.getInstance("PKCS12");
			ks.load(in, "changeit".toCharArray());
			javax.net.ssl.TrustManagerFactory tmf = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(ks);
			javax.net.ssl.SSLContext ctx = javax.net.ssl.SSLContext.getInstance("TLS");
			ctx.init(null, tmf.getTrustManagers(), null);
			javax.net.ssl.SSLContext.setDefault(ctx);
		} catch (Exception e) {
			throw new IllegalStateException("No se pudo confiar en el certificado de GreenMail", e);
		}
	}

	/** Mails received so far by the SMTP server (empty if it is not running). */
	public static javax.mail.internet.MimeMessage[] receivedMail() {
		return mail == null ? new javax.mail.internet.MimeMessage[0]
				: ((com.icegreen.greenmail.util.GreenMail) mail).getReceivedMessages();
	}

	public static synchronized void stopMail() {
		if (mail != null) ((com.icegreen.greenmail.util.GreenMail) mail).stop();
		mail = null;
	}

	/** A35 terminal: the next payment is approved (only a test calls this). */
	public static void approveNextPayment() {
		A35.approveNext = true;
	}

	// ------------------------------------------------------------------ HTTP

	private static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body = readAll(ex.getRequestBody());
		String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		int status = 200;
		String out;
		String type = "application/json; charset=utf-8";
		try {
			if (path.endsWith(".asmx")) {
				out = Soap.handle(store, new String(body, StandardCharsets.UTF_8), ex.getRequestHeaders().getFirst("SOAPAction"));
				type = "text/xml; charset=utf-8";
			} else if (path.equals("/pay") || path.endsWith("/loginMobile") || path.endsWith("/getTransactionsMobile")) {
				Object r = A35.handle(path, new String(body, StandardCharsets.UTF_8), ex.getRequestURI().getRawQuery(),
						ex.getRequestHeaders().getFirst("Authorization"));
				if (r == null) {
					status = 401;
					r = map("statusCode", 401, "name", "Unauthorized", "message", "Credenciales no validas");
				}
				out = gson.toJson(r);
			} else if (path.startsWith("/facturacion/")) {
				out = gson.toJson(Facturacion.handle(path, new String(body, StandardCharsets.UTF_8), ex.getRequestURI().getRawQuery(),
						ex.getRequestHeaders().getFirst("Authorization")));
			} else {
				String name = path.replaceAll("^/+|/+$", "");
				name = name.substring(name.lastIndexOf('/') + 1);
				Map<String, String> form = contentType.startsWith("multipart/") ? new HashMap<>() : form(new String(body, StandardCharsets.UTF_8));
				Object r = name.equals("uploadBackup") ? uploadBackup(contentType, body) : api(name, form);
				if (r == null) {
					status = 404;
					r = map("code", 404, "msg", "No existe " + name);
				}
				out = gson.toJson(r);
			}
		} catch (Exception e) {
			status = 500;
			System.err.println("[CloudServer] " + path + ": " + e);
			out = gson.toJson(map("code", 500, "msg", String.valueOf(e.getMessage())));
		}
		byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) b.write(buf, 0, n);
		return b.toByteArray();
	}

	static Map<String, String> form(String body) throws IOException {
		Map<String, String> m = new HashMap<>();
		if (body == null || body.isEmpty()) return m;
		for (String pair : body.split("&")) {
			int i = pair.indexOf('=');
			String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
			String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
			m.put(k, v);
		}
		return m;
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static Map<String, Object> ok(Object... kv) {
		Map<String, Object> m = map("code", 200, "msg", "OK");
		m.putAll(map(kv));
		return m;
	}

	static Map<String, Object> error(String msg) {
		return map("code", 400, "msg", msg);
	}

	static int i(Map<String, String> f, String k) {
		String v = f.get(k);
		if (v == null || v.trim().isEmpty()) return 0;
		return (int) Double.parseDouble(v.trim());
	}

	static double d(Map<String, String> f, String k) {
		String v = f.get(k);
		return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
	}

	static String s(Map<String, String> f, String k) {
		String v = f.get(k);
		return v == null ? "" : v;
	}

	static String hoy() {
		return new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date());
	}

	static String fecha(Object ts) {
		if (ts == null) return "";
		try {
			return new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(ts.toString()));
		} catch (Exception e) {
			return ts.toString();
		}
	}

	static Timestamp ahora() {
		return new Timestamp(System.currentTimeMillis());
	}

	static List<Map<String, Object>> list(String json) {
		if (json == null || json.trim().isEmpty()) return new ArrayList<>();
		return gson.fromJson(json, new TypeToken<List<Map<String, Object>>>() {}.getType());
	}

	static Map<String, Object> object(String json) {
		if (json == null || json.trim().isEmpty()) return new HashMap<>();
		return gson.fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> children(Map<String, Object> rec, String key) {
		Object o = rec.get(key);
		return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<>();
	}

	// ------------------------------------------------------------------ accounts

	static Map<String, Object> cuenta(int idCuenta) throws SQLException {
		return store.first("PUBLIC", "SELECT * FROM cuentas WHERE id_cuenta = ?", idCuenta);
	}

	/** Schema of an account's data. */
	static String db(int idCuenta) throws SQLException {
		Map<String, Object> c = cuenta(idCuenta);
		if (c == null) throw new IllegalArgumentException("La cuenta no existe");
		return Store.name((String) c.get("name_database"));
	}

	static Map<String, Object> licencia(int idLic) throws SQLException {
		return store.first("PUBLIC", "SELECT * FROM licencias WHERE id_lic = ?", idLic);
	}

	/** A licence without an end date counts as expired. */
	static boolean vencida(Map<String, Object> lic) {
		Object fin = lic.get("fecha_fin");
		if (fin == null) return true;
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(fin.toString()).before(new Date());
		} catch (Exception e) {
			return true;
		}
	}

	/** The licence as the device keeps it: a licence without a key is a trial ("trial"). */
	static Object nombre(Map<String, Object> lic) {
		Object name = lic.get("name_licencia");
		return name == null || name.toString().isEmpty() ? "trial" : name;
	}

	/** The licence's end date; a licence without one ends today (expired, see vencida). */
	static String vigencia(Map<String, Object> lic) {
		return lic.get("fecha_fin") == null ? hoy() : fecha(lic.get("fecha_fin"));
	}

	/** Checks that a session is open and belongs to name_database. */
	static Map<String, Object> sesion(Map<String, String> f) throws SQLException {
		Map<String, Object> ses = store.first("PUBLIC", "SELECT * FROM sesiones WHERE session_id = ? AND fecha_fin IS NULL", i(f, "session_id"));
		if (ses == null || !String.valueOf(ses.get("name_database")).equalsIgnoreCase(s(f, "name_database")))
			throw new IllegalArgumentException("Sesion no valida");
		return ses;
	}

	// ------------------------------------------------------------------ REST API

	static Object api(String name, Map<String, String> f) throws Exception {
		switch (name) {
			case "validate_credentials_cloud": {
				Map<String, Object> lic = store.first("PUBLIC", "SELECT l.*, c.name_database FROM licencias l JOIN cuentas c ON c.id_cuenta = l.id_cuenta "
						+ "WHERE LOWER(c.email) = LOWER(?) AND LOWER(c.name_team) = LOWER(?) AND l.pass_license = ?", s(f, "email").trim(), s(f, "name_team").trim(), s(f, "pass_license"));
				if (lic == null) return error("Los datos de acceso no son correctos");
				if (vencida(lic)) return error("La licencia ha vencido");
				return ok("id_lic", lic.get("id_lic"), "id_cuenta", lic.get("id_cuenta"), "name_database", lic.get("name_database"),
						"id_solucion", lic.get("id_solucion"), "name_licencia", lic.get("name_licencia"));
			}
			case "validate_credentials_lite": {
				Map<String, Object> c = store.first("PUBLIC", "SELECT * FROM cuentas WHERE LOWER(email) = LOWER(?) AND pass = ?", s(f, "email").trim(), s(f, "pass"));
				if (c == null) return error("El correo o la contraseña no son correctos");
				int idCuenta = ((Number) c.get("id_cuenta")).intValue();
				Map<String, Object> lic = store.first("PUBLIC", "SELECT * FROM licencias WHERE id_cuenta = ? AND seriepda = ?", idCuenta, s(f, "seriepda_usu"));
				if (lic == null) {
					// A new device gets a licence without key, inside the trial period.
					long id = store.nextId("PUBLIC", "licencias", "id_lic");
					store.update("PUBLIC", "INSERT INTO licencias(id_lic, id_cuenta, id_sucursal, id_solucion, name_licencia, seriepda, fecha_fin, band_activo) "
							+ "VALUES(?, ?, 1, 6, '', ?, DATEADD(DAY, " + TRIAL_DAYS + ", CURRENT_TIMESTAMP), 0)", id, idCuenta, s(f, "seriepda_usu"));
					lic = licencia((int) id);
				}
				return ok("id_lic", lic.get("id_lic"), "id_cuenta", idCuenta, "estatus", vencida(lic) ? "agotado" : "activo",
						"name_licencia", lic.get("name_licencia"), "nom_empresa", c.get("nom_empresa"), "direccion", c.get("direccion"),
						"telefono", c.get("telefono"), "moneda", c.get("moneda"), "pais", c.get("pais"));
			}
			case "validate_prepaid_card":
				return error("La tarjeta de prepago no es valida");
			case "update_account": {
				Map<String, Object> lic = licencia(i(f, "id_lic"));
				if (lic == null || ((Number) lic.get("id_cuenta")).intValue() != i(f, "id_cuenta")) return error("La licencia no existe");
				String key = s(f, "licencia").trim();
				// Every key is refused; an empty one only registers the device.
				if (!key.isEmpty()) return error("La licencia no es valida");
				store.update("PUBLIC", "UPDATE cuentas SET nom_empresa = COALESCE(NULLIF(?, ''), nom_empresa), direccion = COALESCE(NULLIF(?, ''), direccion), "
								+ "telefono = COALESCE(NULLIF(?, ''), telefono), moneda = COALESCE(NULLIF(?, ''), moneda), pais = COALESCE(NULLIF(?, ''), pais) WHERE id_cuenta = ?",
						s(f, "nom_empresa"), s(f, "direccion"), s(f, "telefono"), s(f, "moneda"), s(f, "pais"), i(f, "id_cuenta"));
				store.update("PUBLIC", "UPDATE licencias SET token = ?, seriepda = ?, manufactura = ?, modelo = ?, producto = ? WHERE id_lic = ?",
						s(f, "token_app"), s(f, "seriepda_app"), s(f, "manufactura"), s(f, "model"), s(f, "producto"), i(f, "id_lic"));
				return ok("fecha_fin", vigencia(lic), "fecha_actual", hoy());
			}
			case "update_token":
				store.update("PUBLIC", "UPDATE licencias SET token = ?, seriepda = COALESCE(NULLIF(?, ''), seriepda) WHERE id_lic = ?", s(f, "token_app"), s(f, "seriepda_app"), i(f, "id_lic"));
				return ok();
			case "resend_password": {
				Map<String, Object> c = store.first("PUBLIC", "SELECT * FROM cuentas WHERE LOWER(email) = LOWER(?)", s(f, "email").trim());
				if (c == null) return error("El correo no esta registrado");
				store.update("PUBLIC", "INSERT INTO contactanos(id_lic, language, title, message, fecha) VALUES(0, ?, 'resend_password', ?, ?)", s(f, "language"), c.get("email"), ahora());
				return ok("msg", "Se envio la contraseña a " + c.get("email"));
			}
			case "connect_app": {
				// Every reply carries the newest published version.
				Map<String, Object> ver = store.first("PUBLIC", "SELECT TOP 1 version_code, version_name FROM versiones ORDER BY version_code DESC");
				Map<String, Object> lic = licencia(i(f, "id_lic"));
				if (lic == null || ((Number) lic.get("id_cuenta")).intValue() != i(f, "id_cuenta"))
					return map("code", 409, "msg", "La licencia no existe", "version_code", ver.get("version_code"), "version_name", ver.get("version_name"));
				store.update("PUBLIC", "UPDATE licencias SET version_code = ?, version_name = ?, manufactura = ?, modelo = ?, producto = ? WHERE id_lic = ?",
						i(f, "version_code"), s(f, "version_name"), s(f, "manufactura"), s(f, "modelo"), s(f, "producto"), i(f, "id_lic"));
				Map<String, Object> c = cuenta(i(f, "id_cuenta"));
				if (((Number) lic.get("band_respaldo")).intValue() == 1) {
					// A backup asked for this licence: once, mailed through the account's own SMTP account.
					store.update("PUBLIC", "UPDATE licencias SET band_respaldo = 0 WHERE id_lic = ?", i(f, "id_lic"));
					Map<String, Object> smtp = store.first(db(i(f, "id_cuenta")), "SELECT direc_smtp, usuario_correo, password_correo FROM tab_config WHERE id_sucursal = ?", lic.get("id_sucursal"));
					return map("code", 204, "msg", "Respaldo solicitado", "version_code", ver.get("version_code"), "version_name", ver.get("version_name"),
							"correos_backups", c.get("correos_backups"), "host", smtp.get("direc_smtp"), "user", smtp.get("usuario_correo"), "pass", smtp.get("password_correo"));
				}
				return ok("name_licencia", nombre(lic), "fecha_vencimiento", vigencia(lic), "fecha_actual", hoy(),
						"version_code", ver.get("version_code"), "version_name", ver.get("version_name"), "correos_backups", c.get("correos_backups"));
			}
			case "contact_us":
				store.update("PUBLIC", "INSERT INTO contactanos(id_lic, language, title, message, fecha) VALUES(?, ?, ?, ?, ?)", i(f, "id_lic"), s(f, "language"), s(f, "title"), s(f, "message"), ahora());
				return ok("msg", "Mensaje recibido");
			case "contact_us_response": {
				int n = store.update("PUBLIC", "UPDATE contactanos SET respuesta = ? WHERE id_contactanos = ?", s(f, "message"), i(f, "id_contactanos"));
				return n == 0 ? error("El mensaje no existe") : ok("msg", "Respuesta recibida");
			}

			// ---- sync
			case "open_session": {
				Map<String, Object> lic = licencia(i(f, "id_lic"));
				if (lic == null || ((Number) lic.get("id_cuenta")).intValue() != i(f, "id_cuenta")) return error("La licencia no existe");
				if (vencida(lic)) return error("La licencia ha vencido");
				String dbName = db(i(f, "id_cuenta"));
				store.update("PUBLIC", "INSERT INTO sesiones(id_lic, id_cuenta, name_database, tipo_sincro, fecha_ini) VALUES(?, ?, ?, ?, ?)",
						i(f, "id_lic"), i(f, "id_cuenta"), dbName, i(f, "tipo_sincro"), ahora());
				Map<String, Object> ses = store.first("PUBLIC", "SELECT MAX(session_id) AS id FROM sesiones WHERE id_lic = ?", i(f, "id_lic"));
				return ok("session_id", ses.get("id"), "name_database", dbName, "top_records", TOP_RECORDS,
						"name_licencia", nombre(lic), "fecha_fin", vigencia(lic), "fecha_actual", hoy());
			}
			case "get_schema": {
				sesion(f);
				String dbName = Store.name(s(f, "name_database"));
				List<Map<String, Object>> tablas = new ArrayList<>();
				for (String t : store.tables(dbName)) {
					// Synced tables carry id_sinc; the rest live only on the device.
					if (!t.toLowerCase(Locale.ROOT).startsWith("tab_") || TRANSACTIONAL.contains(t.toLowerCase(Locale.ROOT))
							|| !store.columns(dbName, t).stream().anyMatch(c -> c.equalsIgnoreCase("id_sinc"))) continue;
					Map<String, Object> n = store.first(dbName, "SELECT COUNT(*) AS n FROM " + t);
					tablas.add(map("tabla", t, "totales", n.get("n"), "syncdir", 1));
				}
				return ok("schema", tablas, "data", dbName);
			}
			case "get_records": {
				sesion(f);
				String dbName = Store.name(s(f, "name_database"));
				String table = Store.name(s(f, "table"));
				List<String> cols = store.columns(dbName, table);
				if (cols.isEmpty()) return ok("record", new ArrayList<>());
				int top = Math.max(1, i(f, "max_id"));
				String where = s(f, "where_id").trim();
				String sql = "SELECT TOP " + top + " * FROM " + table + (where.isEmpty() ? "" : " WHERE " + cols.get(0) + " > ?") + " ORDER BY " + cols.get(0);
				return ok("record", where.isEmpty() ? store.query(dbName, sql) : store.query(dbName, sql, where));
			}
			case "get_query": {
				sesion(f);
				String sql = s(f, "str").trim();
				if (!sql.toUpperCase(Locale.ROOT).startsWith("SELECT")) return error("Solo se permiten consultas");
				return ok("record", store.query(Store.name(s(f, "name_database")), sql));
			}
			case "update_records": {
				sesion(f);
				updateRecords(Store.name(s(f, "name_database")), object(s(f, "json")));
				return ok();
			}
			case "close_session": {
				Map<String, Object> ses = sesion(f);
				store.update("PUBLIC", "UPDATE sesiones SET fecha_fin = ? WHERE session_id = ?", ahora(), ses.get("session_id"));
				store.update("PUBLIC", "UPDATE licencias SET token = COALESCE(NULLIF(?, ''), token) WHERE id_lic = ?", s(f, "token_app"), i(f, "id_lic"));
				Map<String, Object> lic = licencia(i(f, "id_lic"));
				Map<String, Object> tot = store.first("PUBLIC", "SELECT COUNT(*) AS n FROM licencias WHERE id_cuenta = ?", ses.get("id_cuenta"));
				Map<String, Object> suc = store.first("PUBLIC", "SELECT COUNT(*) AS n FROM licencias WHERE id_cuenta = ? AND id_sucursal = ?", ses.get("id_cuenta"), lic == null ? 0 : lic.get("id_sucursal"));
				return ok("total_licencias", tot.get("n"), "num_licencias_sucursal", suc.get("n"));
			}
			default:
				return Operaciones.api(name, f);
		}
	}

	/** Stores what ThreadSincro uploads: each block goes to its table, nested lists to theirs. */
	static void updateRecords(String dbName, Map<String, Object> json) throws SQLException {
		List<Map<String, Object>> cfg = Operaciones.rows(dbName, "tab_config", null);
		boolean inventario = !cfg.isEmpty() && "s".equalsIgnoreCase(String.valueOf(cfg.get(0).get("vender_con_inventario")));
		for (Map<String, Object> r : children(json, "clientes")) save(dbName, "tab_empv", r, "id_empv");
		for (Map<String, Object> p : children(json, "pedidos")) {
			save(dbName, "tab_pedidos", p, "id_ped");
			for (Map<String, Object> det : children(p, "detalles")) {
				// Each line takes its product out of the branch's stock (a package comes as its
				// products' lines), as Cobrar does on a lite device, but not ME and TR.
				save(dbName, "tab_detPedidos", det, "id_detPed");
				if (inventario && Operaciones.rows(dbName, "tab_productos", "id_prod = ? AND cve_prod IN('ME', 'TR')", det.get("id_prod")).isEmpty())
					mover(dbName, "tab_inventarios_prod", "id_prod", det.get("id_prod"), -Operaciones.num(det.get("cant_prod")), 1, p);
				for (Map<String, Object> m : children(det, "modificadores")) {
					save(dbName, "tab_detPedidosMods", m, null);
					if (inventario) mover(dbName, "tab_inventarios_mod", "id_mod", m.get("id_mod"), -Operaciones.num(m.get("cant_porcion")), 1, p);
				}
				for (Map<String, Object> c : children(det, "costos")) save(dbName, "tab_detPedidosCostos", c, null);
			}
			for (Map<String, Object> pago : children(p, "pagos")) save(dbName, "tab_detPedidosPagos", pago, null);
			for (Map<String, Object> pago : children(p, "pagos_midas")) save(dbName, "tab_midas_pedidos", pago, null);
		}
		for (Map<String, Object> cr : children(json, "creditos")) {
			save(dbName, "tab_ctasxcobrar", cr, null);
			for (Map<String, Object> a : children(cr, "abonos")) save(dbName, "tab_detCtasXCobrar", a, null);
		}
		for (Map<String, Object> dv : children(json, "devoluciones")) {
			save(dbName, "tab_devoluciones", dv, null);
			for (Map<String, Object> det : children(dv, "detalles")) {
				save(dbName, "tab_detDevoluciones", det, "id_detDevolucion");
				// Goods returned to stock (id_tpodev 2) go back in, as Devolucion does on a lite device.
				if (inventario && Operaciones.num(det.get("id_tpodev")) == 2)
					mover(dbName, "tab_inventarios_prod", "id_prod", det.get("id_prod"), Operaciones.num(det.get("cant_dev")), 8, dv);
			}
		}
		for (Map<String, Object> r : children(json, "cierres")) save(dbName, "tab_cierres", r, null);
		for (Map<String, Object> r : children(json, "asistencias")) save(dbName, "tab_asistencias", r, null);
		for (Map<String, Object> r : children(json, "configs")) save(dbName, "tab_config", r, null);
		for (Map<String, Object> r : children(json, "movs_caja")) save(dbName, "tab_mov_caja", r, null);
		for (Map<String, Object> r : children(json, "facturas_rep")) save(dbName, "tab_facturas_repdom", r, null);
		for (Map<String, Object> r : children(json, "update_precios")) save(dbName, "tab_productos", r, null);
	}

	/**
	 * Stores one uploaded record as synced (id_sinc 6). A client's clients arrive without their
	 * id: the server gives them the next one.
	 */
	static void save(String dbName, String table, Map<String, Object> rec, String idColumn) throws SQLException {
		Map<String, Object> r = new LinkedHashMap<>();
		if (idColumn != null && !rec.containsKey(idColumn)) {
			Map<String, Object> prev = rec.containsKey("cve_empv") && !store.columns(dbName, table).isEmpty()
					? store.first(dbName, "SELECT " + idColumn + " FROM " + table + " WHERE cve_empv = ?", rec.get("cve_empv")) : null;
			r.put(idColumn, prev != null ? prev.get(idColumn) : store.nextId(dbName, table, idColumn));
		}
		r.putAll(rec);
		if (r.containsKey("id_sinc")) r.put("id_sinc", 6);
		store.upsert(dbName, table, r);
	}

	/**
	 * A stock move of the branch of a sale, return or goods receipt (doc), as a lite device writes it: the
	 * last balance plus cantidad, dated at least a second after the last move so that it reads as the latest.
	 */
	static void mover(String dbName, String table, String column, Object id, double cantidad, int tpoMov, Map<String, Object> doc) throws SQLException {
		Map<String, Object> ult = store.columns(dbName, table).isEmpty() ? null : store.first(dbName, "SELECT TOP 1 saldo_actual, GREATEST(LOCALTIMESTAMP(0), COALESCE(DATEADD(SECOND, 1, fecha_inv), LOCALTIMESTAMP(0))) AS fecha FROM "
				+ table + " WHERE " + column + " = ? AND id_sucursal = ? ORDER BY id_inv DESC", id, doc.get("id_sucursal"));
		double anterior = ult == null ? 0 : Operaciones.num(ult.get("saldo_actual"));
		Object fecha = ult == null ? ahora().toString() : ult.get("fecha");
		store.upsert(dbName, table, map("id_inv", store.nextId(dbName, table, "id_inv"), "id_lic", doc.get("id_lic"), "id_sucursal", doc.get("id_sucursal"),
				"folio_ped", doc.get("folio_ped"), "id_usu", doc.get("id_usu"), column, id, "id_tpoMov", tpoMov, "id_prov", doc.getOrDefault("id_prov", 0), "fecha_inv", fecha,
				"saldo_anterior", anterior, "cantidad_inv", Math.abs(cantidad), "saldo_actual", anterior + cantidad, "id_sinc", 6, "fecha_sinc", fecha));
	}

	static Object uploadBackup(String contentType, byte[] body) throws SQLException {
		String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String description = "";
		String fileName = "";
		byte[] data = new byte[0];
		for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int sep = part.indexOf("\r\n\r\n");
			if (sep < 0) continue;
			String headers = part.substring(0, sep);
			String content = part.substring(sep + 4);
			if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
			if (headers.contains("filename=\"")) {
				int a = headers.indexOf("filename=\"") + 10;
				fileName = headers.substring(a, headers.indexOf('"', a));
				data = content.getBytes(StandardCharsets.ISO_8859_1);
			} else if (headers.contains("name=\"description\"")) {
				description = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
			}
		}
		if (data.length == 0) return error("No se recibio el archivo");
		store.update("PUBLIC", "INSERT INTO backups(description, file_name, size_bytes, data, fecha) VALUES(?, ?, ?, ?, ?)", description, fileName, data.length, data, ahora());
		return ok("msg", "Respaldo recibido");
	}
}
