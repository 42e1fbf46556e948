/*
 * Part of the cloud server stand-in (see CloudServer): the A35 card terminal (POST /pay) and its
 * acquirer's API (loginMobile, getTransactionsMobile) that TerminalA35 calls. As a terminal it
 * declines every payment unless a test has called CloudServer.approveNextPayment().
 */
package stubs.server;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

class A35 {

	static volatile boolean approveNext;
	private static final List<Map<String, Object>> transactions = new ArrayList<>();
	private static final Map<String, String> tokens = new LinkedHashMap<>();
	private static final Gson gson = new Gson();

	static synchronized Object handle(String path, String body, String query, String auth) throws Exception {
		if (path.equals("/pay")) {
			Map<String, Object> req = CloudServer.object(body);
			boolean approved = approveNext;
			approveNext = false;
			double amount = Operaciones.num(req.get("amount"));
			String pan = "************" + String.format("%04d", (transactions.size() * 1237 + 4242) % 10000);
			Date now = new Date();
			Map<String, Object> t = new LinkedHashMap<>();
			t.put("ID Transaction", String.valueOf(req.get("id")));
			t.put("Amount", amount);
			t.put("tip", Operaciones.num(req.get("tip")));
			t.put("MSI", Operaciones.num(req.get("msi")));
			t.put("Application PAN", pan);
			t.put("Card Type", "credit");
			t.put("scheme", "VISA");
			t.put("bank", "BANCO DE PRUEBA");
			t.put("commerceName", "COMERCIO DE PRUEBA");
			t.put("ID Terminal", "A35-0001");
			t.put("status", approved ? "approved" : "declined");
			t.put("ISO CODE RESPONSE", approved ? "00" : "05");
			t.put("ISO CODE DESCRIPTION", approved ? "Aprobada" : "No aprobada");
			t.put("authorization", approved ? String.format("%06d", (transactions.size() + 1) * 104729 % 1000000) : "");
			t.put("reference", String.format("%012d", transactions.size() + 1));
			t.put("Transaction Date", new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(now));
			t.put("Transaction Time", new SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(now));
			Map<String, Object> mit = new LinkedHashMap<>();
			mit.put("37", t.get("reference"));
			mit.put("39", t.get("ISO CODE RESPONSE"));
			mit.put("_id", UUID.randomUUID().toString());
			List<Object> mits = new ArrayList<>();
			mits.add(mit);
			t.put("MIT Fields", mits);
			t.put("_id", UUID.randomUUID().toString());
			transactions.add(0, t);
			Map<String, Object> r = new LinkedHashMap<>();
			r.put("status", approved ? "00" : "DC01");
			r.put("message", approved ? "Aprobada" : "Declinada");
			r.put("success", approved);
			r.put("transactionId", approved);
			r.put("pan", pan);
			r.put("data", CloudServer.map("id", req.get("id"), "saleType", req.get("saleType"), "amount", amount, "tip", Operaciones.num(req.get("tip")), "msi", String.valueOf(req.get("msi"))));
			return r;
		}
		if (path.endsWith("/loginMobile")) {
			Map<String, String> f = CloudServer.form(body);
			if (CloudServer.s(f, "email").isEmpty() || CloudServer.s(f, "password").isEmpty())
				return CloudServer.map("statusCode", 400, "name", "Credenciales incompletas", "message", "Credenciales incompletas");
			String token = UUID.randomUUID().toString();
			tokens.put(token, f.get("email"));
			return CloudServer.map("statusCode", 200, "name", "OK", "code", "OK", "message", "OK", "isOperational", true,
					"response", CloudServer.map("expiresIn", 3600, "token", token));
		}
		// getTransactionsMobile
		if (auth == null || !tokens.containsKey(auth.replace("Bearer ", ""))) return null;
		int start = 0, end = 10;
		for (String kv : String.valueOf(query).split("&")) {
			if (kv.startsWith("start=")) start = Integer.parseInt(kv.substring(6));
			if (kv.startsWith("end=")) end = Integer.parseInt(kv.substring(4));
		}
		List<Map<String, Object>> page = new ArrayList<>(transactions.subList(Math.min(start, transactions.size()), Math.min(end, transactions.size())));
		Map<String, Object> group = CloudServer.map("date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()), "transactions", page);
		List<Object> groups = new ArrayList<>();
		groups.add(group);
		return CloudServer.map("message", "OK", "response", CloudServer.map("transactions", groups));
	}
}
