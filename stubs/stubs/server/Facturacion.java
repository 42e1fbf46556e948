/*
 * Part of the cloud server stand-in (see CloudServer): the e-invoicing services. /facturacion/cfdi
 * stamps a Mexican CFDI and /facturacion/qa/cfdi does the same in the test environment (the system
 * properties tsp.cfdi.url.produccion / tsp.cfdi.url.qa point at them; kept as tipo cfdi / cfdi-qa);
 * Peru's tab_config.facturacion_ruta / facturacion_url_consulta point at /facturacion/peru, which
 * takes a SUNAT document or its annulment ("key|value|" lines), and /facturacion/ruc, which looks a
 * taxpayer up. Documents are kept in the PUBLIC tables facturas_emitidas
 * and contribuyentes_peru.
 */
package stubs.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Facturacion {

	static Object handle(String path, String body, String query, String auth) throws Exception {
		Store store = CloudServer.store();
		if (path.endsWith("/cfdi")) {
			Map<String, String> f = CloudServer.form(body);
			String xml = CloudServer.s(f, "xml");
			String credencial = CloudServer.s(f, "proveedor").equals("1") ? CloudServer.s(f, "serial") : CloudServer.s(f, "token");
			if (credencial.trim().isEmpty()) return CloudServer.error("Falta la credencial del emisor");
			if (!xml.contains("<cfdi:Comprobante") || !xml.contains("</cfdi:Comprobante>")) return CloudServer.error("El XML no es un CFDI");
			String uuid = UUID.randomUUID().toString().toUpperCase();
			guardar(store, path.endsWith("/qa/cfdi") ? "cfdi-qa" : "cfdi", CloudServer.s(f, "nombre"), uuid, xml);
			return CloudServer.ok("uuid", uuid);
		}
		if (path.endsWith("/peru")) {
			if (auth == null || !auth.matches("Token token=\"[^\"]+\"")) return CloudServer.map("errors", "Token no valido");
			Map<String, String> doc = new LinkedHashMap<>();
			for (String line : body.split("\r\n")) {
				String[] p = line.split("\\|", -1);
				if (p.length >= 2 && !doc.containsKey(p[0])) doc.put(p[0], p[1]);
			}
			String serie = doc.getOrDefault("serie", ""), numero = doc.getOrDefault("numero", "");
			if (serie.isEmpty() || numero.isEmpty()) return CloudServer.map("errors", "Falta la serie o el numero");
			String clave = doc.get("tipo_de_comprobante") + "-" + serie + "-" + numero;
			if ("generar_anulacion".equals(doc.get("operacion"))) {
				int n = store.columns("PUBLIC", "facturas_emitidas").isEmpty() ? 0
						: store.update("PUBLIC", "UPDATE facturas_emitidas SET anulada = 1 WHERE tipo = 'peru' AND nombre = ?", clave);
				return n == 0 ? CloudServer.map("errors", "El comprobante no existe") : CloudServer.map("numero", numero, "aceptada_por_sunat", true);
			}
			String uuid = UUID.randomUUID().toString();
			guardar(store, "peru", clave, uuid, body);
			return CloudServer.map("tipo_de_comprobante", doc.get("tipo_de_comprobante"), "serie", serie, "numero", numero,
					"aceptada_por_sunat", true, "codigo_hash", uuid);
		}
		// ruc
		String ruc = "";
		for (String kv : String.valueOf(query).split("&")) if (kv.startsWith("ruc=")) ruc = java.net.URLDecoder.decode(kv.substring(4), "UTF-8");
		List<Map<String, Object>> r = store.columns("PUBLIC", "contribuyentes_peru").isEmpty() ? java.util.Collections.emptyList()
				: store.query("PUBLIC", "SELECT * FROM contribuyentes_peru WHERE ruc = ?", ruc);
		if (r.isEmpty()) return CloudServer.error("El RUC no existe");
		Map<String, Object> out = CloudServer.ok();
		out.putAll(r.get(0));
		return out;
	}

	private static void guardar(Store store, String tipo, String nombre, String uuid, String documento) throws Exception {
		store.upsert("PUBLIC", "facturas_emitidas", CloudServer.map("uuid", uuid, "tipo", tipo, "nombre", nombre, "documento", documento,
				"anulada", 0, "fecha", CloudServer.ahora().toString()));
	}
}
