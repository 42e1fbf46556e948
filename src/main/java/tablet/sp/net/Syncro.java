package tablet.sp.net;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tablet.sp.bean.Constants;
import timber.log.Timber;

/**
 * Inserta en la base local los registros descargados del servidor (cada registro llega como un
 * mapa de Gson, con los números como Double) y anota lo que la pantalla debe refrescar despues.
 */
public class Syncro {

	/** Imagen por descargar: id 1 logo, 2 usuarios, 3 paquetes, 4 productos, 5 modificadores. */
	public static class Imagen {
		public int id;
		public String name;

		Imagen(int id, String name) {
			this.id = id;
			this.name = name;
		}
	}

	private final Context context;
	private final int tipo;

	public boolean updateIds;
	public boolean updateUserData;
	public boolean updateMenuAdmin;
	public boolean updateRecyclerView;
	public boolean syncro_repartidor;
	public double efectivo_recibido;
	public List<Imagen> images = new ArrayList<>();

	public Syncro(Context context, int tipo) {
		this.context = context;
		this.tipo = tipo;
	}

	public String getName(String table) {
		String name = table.toLowerCase(Locale.ROOT);
		if (name.startsWith("tab_")) name = name.substring(4);
		return name.replace('_', ' ');
	}

	/**
	 * Inserta (o reemplaza por su llave) cada registro en la tabla local, solo con las columnas que
	 * la tabla tiene. Regresa la llave (primera columna) del ultimo registro, para pedir la pagina
	 * siguiente.
	 */
	public String insertTable(SQLiteDatabase db, String table, List<?> records) {
		String last = "";
		if (records == null || records.isEmpty()) return last;

		Map<String, String> columns = new HashMap<>();
		List<String> keys = new ArrayList<>();
		Cursor c = db.rawQuery("PRAGMA table_info(\"" + table.replace("\"", "\"\"") + "\")", null);
		while (c.moveToNext()) {
			String col = c.getString(c.getColumnIndexOrThrow("name"));
			columns.put(col.toLowerCase(Locale.ROOT), col);
			if (c.getInt(c.getColumnIndexOrThrow("pk")) > 0) keys.add(col);
		}
		c.close();
		if (columns.isEmpty()) {
			Timber.w("Tabla local inexistente: %s", table);
			return last;
		}

		String lower = table.toLowerCase(Locale.ROOT);
		db.beginTransaction();
		try {
			for (Object item : records) {
				if (!(item instanceof Map)) continue;
				Map<?, ?> record = (Map<?, ?>) item;
				List<String> cols = new ArrayList<>();
				List<Object> values = new ArrayList<>();
				boolean first = true;
				for (Map.Entry<?, ?> e : record.entrySet()) {
					Object value = toSql(e.getValue());
					if (first) {
						last = value == null ? "" : String.valueOf(value);
						first = false;
					}
					String col = columns.get(String.valueOf(e.getKey()).toLowerCase(Locale.ROOT));
					if (col == null || e.getValue() instanceof List || e.getValue() instanceof Map) continue;
					if (syncro_repartidor && col.equalsIgnoreCase("id_sinc")) value = 6L;
					cols.add(col);
					values.add(value);
				}
				if (cols.isEmpty()) continue;

				// Con llave: se actualizan solo las columnas recibidas y, si no existe, se inserta.
				boolean updated = false;
				if (!keys.isEmpty() && cols.containsAll(keys)) {
					StringBuilder upd = new StringBuilder("UPDATE ").append(table).append(" SET ");
					List<Object> args = new ArrayList<>();
					for (int i = 0; i < cols.size(); i++) {
						if (i > 0) upd.append(", ");
						upd.append(cols.get(i)).append(" = ?");
						args.add(values.get(i));
					}
					upd.append(" WHERE ");
					for (int i = 0; i < keys.size(); i++) {
						if (i > 0) upd.append(" AND ");
						upd.append(keys.get(i)).append(" = ?");
						args.add(values.get(cols.indexOf(keys.get(i))));
					}
					SQLiteStatement st = db.compileStatement(upd.toString());
					bind(st, args);
					updated = st.executeUpdateDelete() > 0;
					st.close();
				}
				if (!updated) {
					StringBuilder sql = new StringBuilder("INSERT OR REPLACE INTO ").append(table).append("(");
					StringBuilder params = new StringBuilder();
					for (int i = 0; i < cols.size(); i++) {
						if (i > 0) {
							sql.append(", ");
							params.append(", ");
						}
						sql.append(cols.get(i));
						params.append("?");
					}
					sql.append(") VALUES(").append(params).append(")");
					SQLiteStatement st = db.compileStatement(sql.toString());
					bind(st, values);
					st.executeInsert();
					st.close();
				}

				collect(lower, record);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}

		switch (lower) {
			case "tab_usuarios":
			case "tab_usuariospermisos":
				updateUserData = true;
				updateMenuAdmin = true;
				break;
			case "tab_menus":
			case "tab_config":
			case "tab_paramsbylicencia":
				updateMenuAdmin = true;
				break;
			case "tab_productos":
			case "tab_categorias":
			case "tab_modificadores":
			case "tab_paquetes":
			case "tab_detpaquetes":
			case "tab_productosxmod":
				updateRecyclerView = true;
				break;
			case "tab_pedidos":
			case "tab_detpedidos":
			case "tab_detpedidosmods":
			case "tab_detpedidospagos":
			case "tab_ctasxcobrar":
			case "tab_detctasxcobrar":
			case "tab_devoluciones":
			case "tab_detdevoluciones":
				updateIds = true;
				break;
			default:
				break;
		}
		return last;
	}

	/** Anota las imagenes por descargar y el efectivo recibido de los pagos. */
	private void collect(String table, Map<?, ?> record) {
		if (tipo == ThreadSincro.SINCRO_RECIBIR_DINERO && table.equals("tab_detpedidospagos")) {
			Object tpo = toSql(record.get("id_tpoPago"));
			if (tpo instanceof Long && (Long) tpo == 1) {
				efectivo_recibido += number(record.get("total_pago"));
			}
		}
		if (syncro_repartidor) return;
		String column = null;
		int id = 0;
		switch (table) {
			case "tab_config": column = "logo_config"; id = Constants.IMAGE_CONFIG; break;
			case "tab_usuarios": column = "imagen_usu"; id = Constants.IMAGE_USUARIO; break;
			case "tab_paquetes": column = "imagen_paquete"; id = Constants.IMAGE_PAQUETE; break;
			case "tab_productos": column = "imagen_prod"; id = Constants.IMAGE_PRODUCTO; break;
			case "tab_modificadores": column = "imagen_mod"; id = Constants.IMAGE_MODIFICADOR; break;
			default: break;
		}
		if (column == null) return;
		Object name = record.get(column);
		if (name instanceof String && !((String) name).trim().isEmpty()) {
			images.add(new Imagen(id, (String) name));
		}
	}

	private static void bind(SQLiteStatement st, List<Object> values) {
		for (int i = 0; i < values.size(); i++) {
			Object v = values.get(i);
			if (v == null) st.bindNull(i + 1);
			else if (v instanceof Long) st.bindLong(i + 1, (Long) v);
			else if (v instanceof Double) st.bindDouble(i + 1, (Double) v);
			else st.bindString(i + 1, v.toString());
		}
	}

	private static double number(Object o) {
		if (o instanceof Number) return ((Number) o).doubleValue();
		try {
			return o == null ? 0 : Double.parseDouble(o.toString());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Los números enteros de Gson (Double) se guardan como enteros. */
	private static Object toSql(Object o) {
		if (o instanceof Number) {
			double d = ((Number) o).doubleValue();
			if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9e15) return (long) d;
			return d;
		}
		if (o instanceof Boolean) return ((Boolean) o) ? 1L : 0L;
		return o;
	}
}
