/*
 * Stand-in for the cloud server's database (part of the cloud server stand-in, see CloudServer).
 * An embedded H2 database in MSSQLServer mode: the accounts, licences and sessions live in the
 * PUBLIC schema, and each account's synced tables live in a schema named after its name_database.
 * Tables a client uploads are created on first use from the record's keys.
 */
package stubs.server;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class Store {

	private static final Pattern NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

	private final Connection conn;

	public Store(String url) throws SQLException {
		conn = DriverManager.getConnection(url, "sa", "");
	}

	public synchronized void close() {
		try {
			conn.close();
		} catch (SQLException ignored) {
		}
	}

	public static String name(String s) {
		if (s == null || !NAME.matcher(s).matches()) throw new IllegalArgumentException("Nombre no valido: " + s);
		return s;
	}

	private void use(String schema) throws SQLException {
		if (schema == null) schema = "PUBLIC";
		try (Statement st = conn.createStatement()) {
			st.execute("CREATE SCHEMA IF NOT EXISTS " + name(schema));
		}
		conn.setSchema(schema);
	}

	public synchronized List<Map<String, Object>> query(String schema, String sql, Object... args) throws SQLException {
		use(schema);
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
			try (ResultSet rs = ps.executeQuery()) {
				return rows(rs);
			}
		}
	}

	public synchronized Map<String, Object> first(String schema, String sql, Object... args) throws SQLException {
		List<Map<String, Object>> l = query(schema, sql, args);
		return l.isEmpty() ? null : l.get(0);
	}

	public synchronized int update(String schema, String sql, Object... args) throws SQLException {
		use(schema);
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
			return ps.executeUpdate();
		}
	}

	/** Runs a script of statements separated by ';' at line ends. */
	public synchronized void script(String schema, String text) throws SQLException {
		use(schema);
		try (Statement st = conn.createStatement()) {
			for (String sql : text.split(";\\s*(\\r?\\n|$)")) {
				String s = sql.replaceAll("(?m)^\\s*--.*$", "").trim();
				if (!s.isEmpty()) st.execute(s);
			}
		}
	}

	public synchronized List<String> tables(String schema) throws SQLException {
		List<String> out = new ArrayList<>();
		try (PreparedStatement ps = conn.prepareStatement(
				"SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE UPPER(TABLE_SCHEMA) = UPPER(?) ORDER BY TABLE_NAME")) {
			ps.setString(1, schema);
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) out.add(rs.getString(1));
			}
		}
		return out;
	}

	/** Column names of a table, in order; empty if it does not exist. */
	public synchronized List<String> columns(String schema, String table) throws SQLException {
		List<String> out = new ArrayList<>();
		try (PreparedStatement ps = conn.prepareStatement(
				"SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS WHERE UPPER(TABLE_SCHEMA) = UPPER(?) AND UPPER(TABLE_NAME) = UPPER(?) ORDER BY ORDINAL_POSITION")) {
			ps.setString(1, schema);
			ps.setString(2, table);
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) out.add(rs.getString(1));
			}
		}
		return out;
	}

	/**
	 * Stores a record: the table and missing columns are created from its keys (the first key is
	 * the primary key), then the row with that key is updated or inserted. Nested lists and maps
	 * are left out.
	 */
	public synchronized void upsert(String schema, String table, Map<String, ?> record) throws SQLException {
		Map<String, Object> rec = new LinkedHashMap<>();
		for (Map.Entry<String, ?> e : record.entrySet()) {
			if (e.getValue() instanceof List || e.getValue() instanceof Map) continue;
			rec.put(name(e.getKey()), value(e.getValue()));
		}
		if (rec.isEmpty()) return;
		name(table);
		use(schema);
		List<String> cols = columns(schema, table);
		List<String> lower = new ArrayList<>();
		for (String c : cols) lower.add(c.toLowerCase(Locale.ROOT));
		try (Statement st = conn.createStatement()) {
			if (cols.isEmpty()) {
				String key = rec.keySet().iterator().next();
				st.execute("CREATE TABLE " + table + "(" + key + " " + type(rec.get(key)) + " PRIMARY KEY)");
				cols.add(key);
				lower.add(key.toLowerCase(Locale.ROOT));
			}
			for (Map.Entry<String, Object> e : rec.entrySet()) {
				if (!lower.contains(e.getKey().toLowerCase(Locale.ROOT))) {
					st.execute("ALTER TABLE " + table + " ADD COLUMN " + e.getKey() + " " + type(e.getValue()));
					lower.add(e.getKey().toLowerCase(Locale.ROOT));
				}
			}
		}
		String key = cols.get(0);
		Object keyValue = null;
		for (Map.Entry<String, Object> e : rec.entrySet()) {
			if (e.getKey().equalsIgnoreCase(key)) keyValue = e.getValue();
		}
		List<String> names = new ArrayList<>(rec.keySet());
		List<Object> vals = new ArrayList<>(rec.values());
		int n = 0;
		if (keyValue != null) {
			StringBuilder sql = new StringBuilder("UPDATE ").append(table).append(" SET ");
			for (int i = 0; i < names.size(); i++) sql.append(i > 0 ? ", " : "").append(names.get(i)).append(" = ?");
			sql.append(" WHERE ").append(key).append(" = ?");
			List<Object> args = new ArrayList<>(vals);
			args.add(keyValue);
			n = update(schema, sql.toString(), args.toArray());
		}
		if (n == 0) {
			StringBuilder sql = new StringBuilder("INSERT INTO ").append(table).append("(").append(String.join(", ", names)).append(") VALUES(");
			for (int i = 0; i < names.size(); i++) sql.append(i > 0 ? ", ?" : "?");
			sql.append(")");
			update(schema, sql.toString(), vals.toArray());
		}
	}

	public synchronized long nextId(String schema, String table, String column) throws SQLException {
		if (columns(schema, table).isEmpty()) return 1;
		Map<String, Object> r = first(schema, "SELECT COALESCE(MAX(" + name(column) + "), 0) + 1 AS id FROM " + name(table));
		return ((Number) r.get("id")).longValue();
	}

	private static String type(Object v) {
		if (v instanceof Number) return "DECIMAL(24,6)";
		return "VARCHAR(4000)";
	}

	private static Object value(Object v) {
		if (v instanceof Double || v instanceof Float) return BigDecimal.valueOf(((Number) v).doubleValue());
		if (v instanceof Boolean) return ((Boolean) v) ? 1 : 0;
		return v;
	}

	private static List<Map<String, Object>> rows(ResultSet rs) throws SQLException {
		ResultSetMetaData md = rs.getMetaData();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
		List<Map<String, Object>> out = new ArrayList<>();
		while (rs.next()) {
			Map<String, Object> row = new LinkedHashMap<>();
			for (int i = 1; i <= md.getColumnCount(); i++) {
				Object o = rs.getObject(i);
				if (o instanceof BigDecimal) {
					BigDecimal b = ((BigDecimal) o).stripTrailingZeros();
					o = b.scale() <= 0 ? (Object) b.longValue() : (Object) b.doubleValue();
				} else if (o instanceof Timestamp) {
					o = df.format((Timestamp) o);
				} else if (o instanceof java.sql.Date) {
					o = o.toString();
				} else if (o instanceof java.time.temporal.TemporalAccessor) {
					o = o.toString().replace('T', ' ');
				}
				row.put(md.getColumnLabel(i), o);
			}
			out.add(row);
		}
		return out;
	}
}
