/*
 * Part of the cloud server stand-in (see CloudServer): the SOAP web service Sincro.asmx that the
 * app reaches through ksoap2 for Emida air time (Request_Transaction, getActiveMessage) and the
 * Midas loyalty programme (MIdasShopperInformation, MIdasBillPay). Works on the account tables
 * emida_products, emida_transacciones, emida_mensajes, midas_clientes and midas_compras.
 */
package stubs.server;

import com.google.gson.Gson;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Soap {

	private static final Gson gson = new Gson();

	static String handle(Store store, String xml, String action) throws Exception {
		Matcher m = Pattern.compile("<(?:[A-Za-z0-9_]+:)?Body[^>]*>\\s*<(?:([A-Za-z0-9_]+):)?([A-Za-z0-9_]+)[^>]*>(.*)</(?:[A-Za-z0-9_]+:)?\\2>", Pattern.DOTALL).matcher(xml);
		if (!m.find()) throw new IllegalArgumentException("Sobre SOAP no valido");
		String method = m.group(2);
		Map<String, String> p = new LinkedHashMap<>();
		Matcher f = Pattern.compile("<([A-Za-z0-9_]+)[^>]*>([^<]*)</\\1>").matcher(m.group(3));
		while (f.find()) p.put(f.group(1), unescape(f.group(2)));

		String result;
		switch (method) {
			case "Request_Transaction": result = transaction(store, p); break;
			case "getActiveMessage": result = message(store); break;
			case "MIdasShopperInformation": result = shopper(store, p.get("client_id")); break;
			case "MIdasBillPay": result = billPay(store, p.get("jsonBody")); break;
			default: throw new IllegalArgumentException("Metodo desconocido: " + method);
		}
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<" + method + "Response xmlns=\"http://tempuri.org/WS_CreditCardFacturacion/Sincro\"><" + method + "Result>" + escape(result)
				+ "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>";
	}

	/** Fields in brackets: [folio][code][message][transaction id][carrier][product][amount][authorization]. */
	private static String transaction(Store store, Map<String, String> p) throws SQLException {
		int idCuenta = Integer.parseInt(p.get("id_cuenta"));
		String db = CloudServer.db(idCuenta);
		String folio = p.getOrDefault("folio_ped", "");
		double price = Double.parseDouble(p.getOrDefault("price", "0"));
		List<Map<String, Object>> prod = Operaciones.rows(db, "emida_products", "ProductId = ? AND CarrierId = ?", p.get("productId"), p.get("carrierId"));
		if (prod.isEmpty()) return "[" + folio + "][12][Producto no valido][][][][][]";
		String number = p.getOrDefault("number", "");
		if (!number.matches("\\d{10}")) return "[" + folio + "][14][Numero no valido][][][][][]";
		double saldo = Operaciones.num(CloudServer.cuenta(idCuenta).get("saldo_emida"));
		if (saldo < price) return "[" + folio + "][51][Saldo insuficiente][][][][][]";
		store.update("PUBLIC", "UPDATE cuentas SET saldo_emida = saldo_emida - ? WHERE id_cuenta = ?", price, idCuenta);
		long id = store.nextId(db, "emida_transacciones", "TransactionId");
		String auth = String.format("%06d", (id * 7919) % 1000000);
		java.util.Date now = new java.util.Date();
		Map<String, Object> t = new LinkedHashMap<>();
		t.put("TransactionId", id);
		t.put("Description", prod.get(0).get("Description") + " " + number);
		t.put("amount", price);
		t.put("fecha", new java.text.SimpleDateFormat("dd/MM/yyyy").format(now));
		t.put("hora", new java.text.SimpleDateFormat("HH:mm:ss").format(now));
		t.put("fecha_ts", new java.sql.Timestamp(now.getTime()).toString());
		t.put("folio_ped", folio);
		t.put("number", number);
		t.put("autorizacion", auth);
		store.upsert(db, "emida_transacciones", t);
		return "[" + folio + "][00][Transaccion exitosa][" + id + "][" + p.get("carrierId") + "][" + p.get("productId") + "][" + price + "][" + auth + "]";
	}

	/** Fields read by Ksoap2ResultParser into GetActiveMessagesResponse. */
	private static String message(Store store) throws SQLException {
		List<Map<String, Object>> r = store.columns("PUBLIC", "emida_mensajes").isEmpty() ? java.util.Collections.emptyList()
				: store.query("PUBLIC", "SELECT TOP 1 mensaje FROM emida_mensajes WHERE activo = 1 ORDER BY id_mensaje DESC");
		if (r.isEmpty()) return "<ResponseCode>01</ResponseCode><ResponseMessage></ResponseMessage><resultStatus>0</resultStatus>";
		return "<ResponseCode>00</ResponseCode><ResponseMessage>" + r.get(0).get("mensaje") + "</ResponseMessage><resultStatus>1</resultStatus>";
	}

	private static String shopper(Store store, String clientId) throws SQLException {
		List<Map<String, Object>> r = store.columns("PUBLIC", "midas_clientes").isEmpty() ? java.util.Collections.emptyList()
				: store.query("PUBLIC", "SELECT * FROM midas_clientes WHERE client_id = ?", clientId);
		if (r.isEmpty()) return gson.toJson(CloudServer.map("code", 404, "response", gson.toJson(CloudServer.map("message", "Cliente no encontrado"))));
		Map<String, Object> c = r.get(0);
		return gson.toJson(CloudServer.map("code", 200, "response", gson.toJson(CloudServer.map("name", c.get("name"), "lastName", c.get("lastName"), "points", c.get("points")))));
	}

	/** One point per 10 of cash paid; paying with points spends them. */
	@SuppressWarnings("unchecked")
	private static String billPay(Store store, String body) throws SQLException {
		Map<String, Object> bill = CloudServer.object(body);
		String client = String.valueOf(bill.get("client_id"));
		List<Map<String, Object>> r = store.columns("PUBLIC", "midas_clientes").isEmpty() ? java.util.Collections.emptyList()
				: store.query("PUBLIC", "SELECT * FROM midas_clientes WHERE client_id = ?", client);
		if (r.isEmpty()) return gson.toJson(CloudServer.map("code", 404, "status", "error", "response", gson.toJson(CloudServer.map("message", "Cliente no encontrado"))));
		int points = (int) (Operaciones.num(bill.get("total_cash")) / 10);
		int saldo = (int) Operaciones.num(r.get(0).get("points"));
		boolean redeem = Boolean.TRUE.equals(bill.get("redeem"));
		int spent = redeem ? (int) Math.min(saldo, Operaciones.num(bill.get("total_bill")) - Operaciones.num(bill.get("total_cash"))) : 0;
		store.update("PUBLIC", "UPDATE midas_clientes SET points = ? WHERE client_id = ?", saldo - spent + points, client);
		store.upsert("PUBLIC", "midas_compras", CloudServer.map("id_compra", store.nextId("PUBLIC", "midas_compras", "id_compra"),
				"client_id", client, "bill_ref", String.valueOf(bill.get("bill_ref")), "total_bill", Operaciones.num(bill.get("total_bill")),
				"points", points, "spent", spent, "body", body));
		return gson.toJson(CloudServer.map("code", 200, "status", "ok", "response",
				gson.toJson(CloudServer.map("status_transaction_type_id", redeem ? 2 : 1, "erned_points", points))));
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static String unescape(String s) {
		return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
	}
}
