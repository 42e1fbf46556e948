/*
 * Part of the cloud server stand-in (see CloudServer): the REST endpoints for tickets,
 * receivables, stock, purchase orders, couriers and e-commerce, wallets, air time and invoicing.
 * Each works on the account's tables in the stand-in's database.
 */
package stubs.server;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static stubs.server.CloudServer.ahora;
import static stubs.server.CloudServer.children;
import static stubs.server.CloudServer.d;
import static stubs.server.CloudServer.db;
import static stubs.server.CloudServer.error;
import static stubs.server.CloudServer.i;
import static stubs.server.CloudServer.list;
import static stubs.server.CloudServer.map;
import static stubs.server.CloudServer.object;
import static stubs.server.CloudServer.ok;
import static stubs.server.CloudServer.s;
import static stubs.server.CloudServer.save;

class Operaciones {

	private static Store store() {
		return CloudServer.store();
	}

	/** Rows of a table, or none if the account never stored that table. */
	static List<Map<String, Object>> rows(String db, String table, String where, Object... args) throws SQLException {
		if (store().columns(db, table).isEmpty()) return new ArrayList<>();
		return store().query(db, "SELECT * FROM " + Store.name(table) + (where == null ? "" : " WHERE " + where), args);
	}

	/** "1,2,3" as a list of numbers, for IN(...) lists. */
	static String ids(String csv) {
		StringBuilder b = new StringBuilder();
		for (String p : csv.split(",")) {
			p = p.trim();
			if (p.isEmpty()) continue;
			b.append(b.length() > 0 ? "," : "").append(Long.parseLong(p.replaceAll("\\.0+$", "")));
		}
		return b.length() == 0 ? "NULL" : b.toString();
	}

	static String in(List<Map<String, Object>> rows, String col) {
		StringBuilder b = new StringBuilder();
		for (Map<String, Object> r : rows) if (r.get(col) != null) b.append(b.length() > 0 ? "," : "").append(r.get(col));
		return b.length() == 0 ? "NULL" : b.toString();
	}

	/** The ticket with its details, payments and the rest, as get_tickets returns them. */
	static Map<String, Object> tickets(String db, List<Map<String, Object>> peds) throws SQLException {
		String idPeds = in(peds, "id_ped");
		String clientes = in(peds, "id_empv");
		Map<String, Object> r = ok("tickets", peds);
		r.put("detalles", rows(db, "tab_detPedidos", "id_ped IN(" + idPeds + ")"));
		r.put("modificadores", rows(db, "tab_detPedidosMods", "id_ped IN(" + idPeds + ")"));
		r.put("pagos", rows(db, "tab_detPedidosPagos", "id_ped IN(" + idPeds + ")"));
		r.put("clientes", rows(db, "tab_empv", "id_empv IN(" + clientes + ")"));
		r.put("devoluciones", rows(db, "tab_devoluciones", "id_ped IN(" + idPeds + ")"));
		r.put("detalle_dev", rows(db, "tab_detDevoluciones", "id_ped IN(" + idPeds + ")"));
		r.put("ctas_cobrar", rows(db, "tab_ctasxcobrar", "id_ped IN(" + idPeds + ")"));
		r.put("abonos", rows(db, "tab_detCtasXCobrar", "id_ped IN(" + idPeds + ")"));
		r.put("asignacion", rows(db, "tab_repartidores_pedidos", "id_ped IN(" + idPeds + ")"));
		return r;
	}

	static Object api(String name, Map<String, String> f) throws Exception {
		switch (name) {
			// ---- tickets and receivables
			case "get_tickets": {
				String db = db(i(f, "id_cuenta"));
				List<Map<String, Object>> peds = i(f, "folio_ped") > 0
						? rows(db, "tab_pedidos", "id_sucursal = ? AND folio_ped = ?", i(f, "id_sucursal"), String.valueOf(i(f, "folio_ped")))
						: rows(db, "tab_pedidos", "id_sucursal = ? AND LEFT(CAST(fecha_ped AS VARCHAR), 10) BETWEEN ? AND ? ORDER BY id_ped",
						i(f, "id_sucursal"), fechaIso(s(f, "fecha_ini")), fechaIso(s(f, "fecha_fin")));
				return tickets(db, peds);
			}
			case "get_tickets_entregas": {
				String db = db(i(f, "id_cuenta"));
				// Orders not yet delivered from the online shop (id_tpoPed 3), the customer and pre-sale
				// apps (4, 5) and for home delivery (7).
				return tickets(db, rows(db, "tab_pedidos", "id_tpoPed IN(3, 4, 5, 7) AND estatus_ped = 0 ORDER BY id_ped"));
			}
			case "get_validar_ticket_facturado": {
				String db = db(i(f, "id_cuenta"));
				// folio_ped carries the folios quoted: 'A-1','A-2'
				return ok("record", rows(db, "tab_pedidos", "folio_ped IN(" + quoted(s(f, "folio_ped").replace("'", "")) + ")"));
			}
			case "set_ticket_entregado":
			case "ecommerce_ticket_entregado": {
				String db = db(i(f, "id_cuenta"));
				int n = store().columns(db, "tab_pedidos").isEmpty() ? 0
						: store().update(db, "UPDATE tab_pedidos SET estatus_ped = 1 WHERE folio_ped = ?", s(f, "folio_ped"));
				return n == 0 ? error("El folio del pedido no existe") : ok();
			}
			case "set_ticket_entregado_pagos": {
				String db = db(i(f, "id_cuenta"));
				for (Map<String, Object> p : children(object(s(f, "json")), "pedido")) {
					// The payments come without their id and order: each gets the next id and its order's.
					List<Map<String, Object>> ped = p.get("folio_ped") == null ? new ArrayList<>() : rows(db, "tab_pedidos", "folio_ped = ?", String.valueOf(p.get("folio_ped")));
					for (Map<String, Object> pago : children(p, "pagos")) {
						for (String k : new String[]{"id_lic", "id_sucursal", "folio_ped"}) if (!pago.containsKey(k) && p.get(k) != null) pago.put(k, p.get(k));
						if (!pago.containsKey("id_ped") && !ped.isEmpty()) pago.put("id_ped", ped.get(0).get("id_ped"));
						save(db, "tab_detPedidosPagos", pago, "id_detPedPago");
					}
					if (p.get("folio_ped") != null && !store().columns(db, "tab_pedidos").isEmpty())
						store().update(db, "UPDATE tab_pedidos SET estatus_ped = 1 WHERE folio_ped = ?", String.valueOf(p.get("folio_ped")));
				}
				if (!store().columns(db, "tab_pedidos").isEmpty())
					store().update(db, "UPDATE tab_pedidos SET estatus_ped = 1 WHERE folio_ped = ?", s(f, "folio_ped"));
				return ok();
			}
			case "get_ctas_x_cobrar": {
				String db = db(i(f, "id_cuenta"));
				List<Map<String, Object>> ctas = rows(db, "tab_ctasxcobrar", "monto_deuda > 0 ORDER BY id_ctaxcob");
				Map<String, Object> r = ok("ctas_cobrar", ctas);
				r.put("clientes", rows(db, "tab_empv", "id_empv IN(" + in(ctas, "id_empv") + ")"));
				r.put("abonos", rows(db, "tab_detCtasXCobrar", "folio_ped IN(SELECT folio_ped FROM tab_ctasxcobrar WHERE monto_deuda > 0)"));
				return r;
			}

			// ---- stock and purchase orders
			case "get_inventary": {
				String db = db(i(f, "id_cuenta"));
				Map<String, Object> r = ok();
				r.put("products", s(f, "id_prod").isEmpty() ? new ArrayList<>() : rows(db, "tab_inventarios_prod", "id_sucursal = ? AND id_prod IN(" + ids(s(f, "id_prod")) + ")", i(f, "id_sucursal")));
				r.put("modifiers", s(f, "id_mod").isEmpty() ? new ArrayList<>() : rows(db, "tab_inventarios_mod", "id_sucursal = ? AND id_mod IN(" + ids(s(f, "id_mod")) + ")", i(f, "id_sucursal")));
				return r;
			}
			case "get_inventary_recepcion": {
				String db = db(i(f, "id_cuenta"));
				// Transfers still to be received at this branch.
				return ok("record", rows(db, "tab_inventario_recepcion_prod", "COALESCE(band_recibido, 0) = 0 AND (id_recepcion = ? OR id_recepcion IS NULL)", i(f, "id_sucursal")));
			}
			case "update_inventario_recepcion": {
				String db = db(i(f, "id_cuenta"));
				Map<String, Object> json = object(s(f, "strJson"));
				for (Map<String, Object> it : children(json, "inv")) {
					if (!store().columns(db, "tab_inventario_recepcion_prod").isEmpty())
						store().update(db, "UPDATE tab_inventario_recepcion_prod SET band_recibido = 1, cantidad_recepcion = ?, id_usu_recepcion = ?, fecha_recepcion = ? WHERE id_inv = ?",
								num(it.get("cantidad")), (int) num(it.get("id_usu")), ahora(), (long) num(it.get("id_inv")));
					Map<String, Object> rec = new java.util.LinkedHashMap<>();
					rec.put("id_recepcion", store().nextId(db, "recepciones", "id_recepcion"));
					rec.put("id_lic", i(f, "id_lic"));
					rec.put("id_sucursal", i(f, "id_sucursal"));
					rec.put("fecha", ahora().toString());
					rec.putAll(it);
					store().upsert(db, "recepciones", rec);
				}
				return ok();
			}
			case "get_ordenes_de_compra": {
				String db = db(i(f, "id_cuenta"));
				return ok("record", rows(db, "tab_ordenes_compra_prods", "id_sucursal = ? AND (orden_entrega IS NULL OR orden_entrega <> 's') ORDER BY id_orden", i(f, "id_sucursal")));
			}
			case "get_ordenes_de_compra_detalle": {
				String db = db(i(f, "id_cuenta"));
				return ok("record", rows(db, "tab_detOrdenes_compra_prods", "id_orden = ? ORDER BY id_detOrden", i(f, "id_orden")));
			}
			case "set_ordenes_de_compra_detalle": {
				String db = db(i(f, "id_cuenta"));
				double cantidad = 0, importe = 0;
				for (Map<String, Object> it : children(object(s(f, "json")), "recepcion")) {
					store().upsert(db, "tab_detOrdenes_compra_prods", it);
					double c = num(it.get("cantidad_entrega"));
					cantidad += c;
					importe += c * num(it.get("precio_entrega"));
					// Received goods go into the branch's stock.
					CloudServer.mover(db, "tab_inventarios_prod", "id_prod", it.get("id_prod"), c, 1, map("id_lic", 0, "id_sucursal", i(f, "id_sucursal"),
							"folio_ped", s(f, "cve_orden"), "id_usu", i(f, "id_usu"), "id_prov", i(f, "id_prov")));
				}
				if (!store().columns(db, "tab_ordenes_compra_prods").isEmpty())
					store().update(db, "UPDATE tab_ordenes_compra_prods SET orden_entrega = 's', fecha_entrega = ?, cantidad_entrega = ?, precio_entrega = ? WHERE id_orden = ?",
							ahora().toString(), cantidad, importe, i(f, "id_orden"));
				return ok("record", rows(db, "tab_inventarios_prod", "id_sucursal = ? AND folio_ped = ?", i(f, "id_sucursal"), s(f, "cve_orden")));
			}
			case "get_max_clave_empv": {
				String db = db(i(f, "id_cuenta"));
				if (store().columns(db, "tab_empv").isEmpty()) return ok("record", Collections.singletonList(map("cve_empv", "0")));
				return ok("record", store().query(db, "SELECT CAST(COALESCE(MAX(CAST(cve_empv AS DECIMAL(20,0))), 0) AS VARCHAR) AS cve_empv FROM tab_empv WHERE REGEXP_LIKE(cve_empv, '^[0-9]{1,18}$')"));
			}
			case "get_objetivos_pos": {
				String db = db(i(f, "id_cuenta"));
				return ok("record", rows(db, "objetivos", "id_sucursal = ? ORDER BY id_objetivo", i(f, "id_sucursal")));
			}
			case "get_objetivos_detalle_pos": {
				String db = db(i(f, "id_cuenta"));
				return ok("record", rows(db, "objetivos_detalle", "id_sucursal = ? AND id_objetivo = ?", i(f, "id_sucursal"), i(f, "id_objetivo")));
			}

			// ---- couriers and e-commerce
			case "rep_login":
			case "ecommerce_login": {
				Map<String, Object> lic = CloudServer.licencia(i(f, "id_lic"));
				String pass = name.equals("rep_login") ? s(f, "pass_rep") : s(f, "pass_ecommerce");
				if (lic == null || ((Number) lic.get("id_cuenta")).intValue() != i(f, "id_cuenta") || !pass.equals(lic.get("pass_rep")))
					return error("La contraseña no es correcta");
				return ok("record", rows(db(i(f, "id_cuenta")), "tab_config", null));
			}
			case "rep_gps":
				store().update("PUBLIC", "UPDATE licencias SET latitud = ?, longitud = ?, battery = ?, band_activo = ? WHERE id_lic = ?",
						s(f, "latitud"), s(f, "longitud"), i(f, "battery"), i(f, "band_quitar") == 1 ? 0 : i(f, "band_activo"), i(f, "id_lic"));
				return ok();
			case "rep_get_repartidores":
				return ok("record", store().query("PUBLIC", "SELECT id_lic, alias_licencia, latitud, longitud, band_activo FROM licencias "
						+ "WHERE id_cuenta = ? AND id_solucion = 9 AND id_sucursal = ? ORDER BY id_lic", i(f, "id_cuenta"), i(f, "id_sucursal")));
			case "rep_asignar_pedido":
			case "rep_get_id_ped": {
				String db = db(i(f, "id_cuenta"));
				List<Map<String, Object>> ped = rows(db, "tab_pedidos", "folio_ped = ? AND id_lic = ?", s(f, "folio_ped"), i(f, "id_lic"));
				if (ped.isEmpty()) return map("code", 400, "msg", "El folio del pedido no existe");
				Object idPed = ped.get(0).get("id_ped");
				if (name.equals("rep_asignar_pedido")) {
					Map<String, Object> rep = CloudServer.licencia(i(f, "id_lic_rep"));
					List<Map<String, Object>> prev = rows(db, "tab_repartidores_pedidos", "id_ped = ? AND id_lic = ?", idPed, i(f, "id_lic"));
					Map<String, Object> a = new java.util.LinkedHashMap<>();
					a.put("id", prev.isEmpty() ? store().nextId(db, "tab_repartidores_pedidos", "id") : prev.get(0).get("id"));
					a.put("id_lic", i(f, "id_lic"));
					a.put("id_ped", idPed);
					a.put("id_lic_rep", i(f, "id_lic_rep"));
					a.put("id_estatus", 1);
					a.put("desc_estatus", "Asignado");
					a.put("nom_repartidor", rep == null ? "" : String.valueOf(rep.get("alias_licencia")));
					a.put("id_sinc", 6);
					a.put("fecha_sinc", ahora().toString());
					store().upsert(db, "tab_repartidores_pedidos", a);
				}
				List<Map<String, Object>> asig = rows(db, "tab_repartidores_pedidos", "id_ped = ? AND id_lic = ?", idPed, i(f, "id_lic"));
				if (asig.isEmpty()) return error("El pedido no está asignado");
				return map("code", 200, "id", ((Number) asig.get(0).get("id")).intValue(), "msg", "OK");
			}
			case "rep_get_pedidos": {
				String db = db(i(f, "id_cuenta"));
				// A delivered order (4) comes back until the courier hands its money in (rep_enviar_pagos).
				String sinPagos = store().columns(db, "tab_detPedidosPagos").isEmpty() ? "" : " AND (id_estatus < 4 OR id_ped NOT IN(SELECT id_ped FROM tab_detPedidosPagos))";
				List<Map<String, Object>> peds = !asignaciones(db) ? new ArrayList<>()
						: rows(db, "tab_pedidos", "estatus_ped = 0 AND id_ped IN(SELECT id_ped FROM tab_repartidores_pedidos WHERE id_lic_rep = ? AND id_estatus <= 4" + sinPagos + ")", i(f, "id_lic"));
				Map<String, Object> r = ok("pedidos", peds);
				r.put("detalle", rows(db, "tab_detPedidos", "id_ped IN(" + in(peds, "id_ped") + ")"));
				r.put("empv", rows(db, "tab_empv", "id_empv IN(" + in(peds, "id_empv") + ")"));
				r.put("prods", rows(db, "tab_productos", "id_prod IN(SELECT id_prod FROM tab_detPedidos WHERE id_ped IN(" + in(peds, "id_ped") + "))"));
				r.put("formas_pago", rows(db, "tab_tpoPagos", null));
				r.put("usuario", new ArrayList<>());
				return r;
			}
			case "ecommerce_get_pedido_x_folio": {
				String db = db(i(f, "id_cuenta"));
				List<Map<String, Object>> peds = rows(db, "tab_pedidos", "folio_ped = ?", s(f, "folio_ped"));
				Map<String, Object> r = ok("pedidos", peds);
				r.put("detalle", rows(db, "tab_detPedidos", "id_ped IN(" + in(peds, "id_ped") + ")"));
				r.put("empv", rows(db, "tab_empv", "id_empv IN(" + in(peds, "id_empv") + ")"));
				r.put("prods", rows(db, "tab_productos", "id_prod IN(SELECT id_prod FROM tab_detPedidos WHERE id_ped IN(" + in(peds, "id_ped") + "))"));
				r.put("formas_pago", rows(db, "tab_detPedidosPagos", "id_ped IN(" + in(peds, "id_ped") + ")"));
				r.put("usuario", rows(db, "tab_usuarios", "id_usu IN(" + in(peds, "id_usu") + ")"));
				return r;
			}
			case "rep_init_recorrido":
			case "rep_llegada_destino":
			case "rep_pedido_entregado": {
				String db = db(i(f, "id_cuenta"));
				int estatus = name.equals("rep_init_recorrido") ? 2 : name.equals("rep_llegada_destino") ? 3 : 4;
				String desc = estatus == 2 ? "En camino" : estatus == 3 ? "En destino" : "Entregado";
				// The delivery is reported with the order's own licence (the one that sold it), the
				// start and the arrival with the courier's.
				String quien = estatus == 4 ? "id_ped IN(SELECT id_ped FROM tab_pedidos WHERE id_lic = ?)" : "id_lic_rep = ?";
				int n = !asignaciones(db) ? 0
						: store().update(db, "UPDATE tab_repartidores_pedidos SET id_estatus = ?, desc_estatus = ?, fecha_sinc = ? WHERE id_ped = ? AND " + quien,
						estatus, desc, ahora().toString(), i(f, "id_ped"), i(f, "id_lic"));
				return n == 0 ? error("El pedido no esta asignado") : ok();
			}
			case "rep_rechazando_pedido": {
				String db = db(i(f, "id_cuenta"));
				// The branch turns the order down: it leaves the pending ones (estatus_ped 2) and its courier.
				if (asignaciones(db))
					store().update(db, "DELETE FROM tab_repartidores_pedidos WHERE id_ped IN(SELECT id_ped FROM tab_pedidos WHERE folio_ped = ?)", s(f, "folio_ped"));
				if (!store().columns(db, "tab_pedidos").isEmpty())
					store().update(db, "UPDATE tab_pedidos SET estatus_ped = 2 WHERE folio_ped = ? AND estatus_ped = 0", s(f, "folio_ped"));
				return ok("record", new ArrayList<>());
			}
			case "rep_get_recibir_dinero": {
				String db = db(i(f, "id_cuenta"));
				// id_peds carries the orders' folios unquoted, A-1,A-2: the till has their money now (estatus_ped 1).
				if (!store().columns(db, "tab_pedidos").isEmpty())
					for (String folio : s(f, "id_peds").split(","))
						store().update(db, "UPDATE tab_pedidos SET estatus_ped = 1 WHERE folio_ped = ?", folio);
				return ok("record", rows(db, "tab_detPedidosPagos", "folio_ped IN(" + quoted(s(f, "id_peds")) + ")"));
			}
			case "rep_enviar_pagos": {
				String db = db(i(f, "id_cuenta"));
				for (Map<String, Object> pago : children(object(s(f, "json")), "pagos")) {
					save(db, "tab_detPedidosPagos", pago, null);
					// The order whose money the courier handed in: the till can now tick it (5).
					if (asignaciones(db))
						store().update(db, "UPDATE tab_repartidores_pedidos SET id_estatus = 5, desc_estatus = ?, fecha_sinc = ? WHERE id_ped = ?",
								"Pagado", ahora().toString(), pago.get("id_ped"));
				}
				return ok();
			}

			// ---- wallets
			case "get_saldo_monedero": {
				String db = db(i(f, "id_cuenta"));
				List<Map<String, Object>> m = s(f, "num_fidelizacion").isEmpty()
						? monederos(db, "m.email_empv = ?", s(f, "email"))
						: monederos(db, "m.num_fidelizacion = ?", s(f, "num_fidelizacion"));
				return m.isEmpty() ? map("code", 400, "msg", "El monedero no existe", "record", m) : ok("record", m);
			}
			case "set_generar_monedero": {
				String db = db(i(f, "id_cuenta"));
				String num = s(f, "codigo_tarjeta").trim();
				if (num.isEmpty() || !monederos(db, "m.num_fidelizacion = ?", num).isEmpty()) return map("code", 400, "msg", "El numero de tarjeta ya existe", "record", new ArrayList<>());
				int idEmpv = i(f, "id_empv");
				if (idEmpv == 0) {
					Map<String, Object> c = new java.util.LinkedHashMap<>();
					idEmpv = (int) store().nextId(db, "tab_empv", "id_empv");
					c.put("id_empv", idEmpv);
					c.put("cve_empv", String.valueOf(idEmpv));
					for (String k : new String[]{"nom_empv", "apat_empv", "amat_empv", "email_empv", "rfc_empv", "cel_empv"}) c.put(k, s(f, k));
					c.put("id_sinc", 6);
					c.put("fecha_sinc", ahora().toString());
					store().upsert(db, "tab_empv", c);
				}
				store().upsert(db, "monederos", map("num_fidelizacion", num, "id_empv", idEmpv, "email_empv", s(f, "email_empv"),
						"tipo_tarjeta", s(f, "tipo_tarjeta"), "saldo", (double) i(f, "monto"), "fecha_alta", ahora().toString()));
				movimiento(db, num, i(f, "id_usu"), i(f, "monto"), "ALTA", "");
				return ok("record", rows(db, "tab_empv", "id_empv = ?", idEmpv));
			}
			case "set_recarga": {
				String db = db(i(f, "id_cuenta"));
				if (i(f, "monto") <= 0) return error("El monto no es valido");
				int n = store().columns(db, "monederos").isEmpty() ? 0
						: store().update(db, "UPDATE monederos SET saldo = saldo + ? WHERE num_fidelizacion = ?", i(f, "monto"), s(f, "num_fidelizacion"));
				if (n == 0) return error("El monedero no existe");
				movimiento(db, s(f, "num_fidelizacion"), i(f, "id_usu"), i(f, "monto"), "RECARGA", "");
				return ok("msg", "Recarga aplicada");
			}
			case "set_aplicando_pago_monedero": {
				String db = db(i(f, "id_cuenta"));
				List<Map<String, Object>> m = monederos(db, "m.num_fidelizacion = ?", s(f, "num_fidelizacion"));
				if (m.isEmpty()) return error("El monedero no existe");
				double monto = d(f, "monto");
				if (num(m.get(0).get("saldo")) < monto) return error("Saldo insuficiente");
				store().update(db, "UPDATE monederos SET saldo = saldo - ? WHERE num_fidelizacion = ?", monto, s(f, "num_fidelizacion"));
				movimiento(db, s(f, "num_fidelizacion"), i(f, "id_usu"), -monto, "PAGO", s(f, "folio_pedido"));
				return ok("msg", "Pago aplicado");
			}

			// ---- air time (Emida); the recharges themselves go through the SOAP service
			case "get_carriers_emida": {
				String db = db(i(f, "id_cuenta"));
				Map<String, Object> r = ok("saldo_disponible", num(CloudServer.cuenta(i(f, "id_cuenta")).get("saldo_emida")));
				r.put("carriers", i(f, "band_carriers") == 1 ? rows(db, "emida_carriers", null) : null);
				r.put("products", i(f, "band_carriers") == 1 ? rows(db, "emida_products", null) : null);
				return r;
			}
			case "see_available_balance_emida":
				return ok("msg", String.valueOf(num(CloudServer.cuenta(i(f, "id_cuenta")).get("saldo_emida"))));
			case "requesting_balance_emida": {
				String db = db(i(f, "id_cuenta"));
				store().upsert(db, "emida_solicitudes", map("id_solicitud", store().nextId(db, "emida_solicitudes", "id_solicitud"),
						"saldo_deseado", s(f, "saldo_deseado"), "fecha", ahora().toString(), "estatus", "pendiente"));
				return ok("msg", "Solicitud de saldo registrada");
			}
			case "get_transactions_ta": {
				String db = db(i(f, "id_cuenta"));
				if (store().columns(db, "emida_transacciones").isEmpty()) return map("code", 200, "transactions", new ArrayList<>());
				// The report reads id and amount as text.
				return map("code", 200, "transactions", store().query(db, "SELECT CAST(CAST(TransactionId AS BIGINT) AS VARCHAR) AS TransactionId, Description, "
						+ "CAST(CAST(amount AS DECIMAL(18,2)) AS VARCHAR) AS amount, fecha, hora, folio_ped, number, autorizacion FROM emida_transacciones "
						+ "WHERE LEFT(CAST(fecha_ts AS VARCHAR), 10) BETWEEN ? AND ? ORDER BY TransactionId", fechaIso(s(f, "fecha_ini")), fechaIso(s(f, "fecha_fin"))));
			}

			// ---- invoicing
			case "get_rnc_contribuyentes": {
				String db = db(i(f, "id_cuenta"));
				return ok("record", rows(db, "rnc_contribuyentes", "cve_empv = ?", s(f, "rnc").trim()));
			}
			case "set_facturar_dominicana": {
				String db = db(i(f, "id_cuenta"));
				// The account's oldest range of that voucher type with numbers left: its start plus
				// the count used, reserved by counting it as used. None left: an empty list.
				List<Map<String, Object>> lote = rows(db, "tab_comprobantes_fiscales", "cve_tipo_comprobante = ? AND cantidad > usados ORDER BY id_comprobante",
						s(f, "cve_tipo_comprobante"));
				if (lote.isEmpty()) return ok("record", new ArrayList<>());
				long next = Long.parseLong(String.valueOf(lote.get(0).get("secuencia")).trim()) + ((Number) lote.get(0).get("usados")).longValue();
				store().update(db, "UPDATE tab_comprobantes_fiscales SET usados = usados + 1 WHERE id_comprobante = ?", lote.get(0).get("id_comprobante"));
				// The app reads the number as text, padded to 8 digits.
				return ok("record", Collections.singletonList(map("consecutivo", String.format("%08d", next))));
			}
			default:
				return null;
		}
	}

	/** Whether any order was ever assigned to a courier (the column is added by the first one). */
	static boolean asignaciones(String db) throws SQLException {
		for (String c : store().columns(db, "tab_repartidores_pedidos")) if (c.equalsIgnoreCase("id_lic_rep")) return true;
		return false;
	}

	static String quoted(String csv) {
		StringBuilder b = new StringBuilder();
		for (String p : csv.split(",")) {
			if (p.trim().isEmpty()) continue;
			b.append(b.length() > 0 ? "," : "").append("'").append(p.trim().replace("'", "''")).append("'");
		}
		return b.length() == 0 ? "NULL" : b.toString();
	}

	static double num(Object o) {
		if (o instanceof Number) return ((Number) o).doubleValue();
		try {
			return o == null ? 0 : Double.parseDouble(o.toString());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static List<Map<String, Object>> monederos(String db, String where, Object arg) throws SQLException {
		if (store().columns(db, "monederos").isEmpty()) return new ArrayList<>();
		boolean clientes = !store().columns(db, "tab_empv").isEmpty();
		return store().query(db, "SELECT m.num_fidelizacion, m.tipo_tarjeta, m.saldo, m.id_empv, "
				+ (clientes ? "CONCAT(e.nom_empv, ' ', e.apat_empv, ' ', e.amat_empv)" : "''") + " AS nom_empv FROM monederos m "
				+ (clientes ? "LEFT JOIN tab_empv e ON e.id_empv = m.id_empv " : "") + "WHERE " + where, arg);
	}

	static void movimiento(String db, String num, int idUsu, double monto, String tipo, String folio) throws SQLException {
		store().upsert(db, "monederos_movimientos", map("id_mov", store().nextId(db, "monederos_movimientos", "id_mov"),
				"num_fidelizacion", num, "id_usu", idUsu, "monto", monto, "tipo", tipo, "folio_ped", folio, "fecha", ahora().toString()));
	}

	/** dd/MM/yyyy (or yyyy-MM-dd) as yyyy-MM-dd. */
	static String fechaIso(String f) {
		f = f.trim();
		if (f.matches("\\d{1,2}/\\d{1,2}/\\d{4}.*")) {
			String[] p = f.split("[/ ]");
			return String.format("%s-%02d-%02d", p[2], Integer.parseInt(p[1]), Integer.parseInt(p[0]));
		}
		return f.length() >= 10 ? f.substring(0, 10) : f;
	}
}
