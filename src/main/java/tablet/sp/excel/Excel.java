package tablet.sp.excel;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.FragmentActivity;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import tablet.sp.db.DatabaseManager;
import tablet.sp.model.Paq;
import tablet.sp.model.Promo;
import timber.log.Timber;

/**
 * Escribe los catalogos y reportes en un libro .xls (Apache POI HSSF): la primera fila lleva los
 * nombres de los campos y cada elemento ocupa una fila. El archivo queda en ThreadExportExcel.PATH /
 * FILE_NAME / mFILE para exportarlo o mandarlo por correo.
 */
public class Excel {

	public static boolean createExcelCategs(FragmentActivity act, String title, List items) {
		return write(act, title, items, null, "cve_cat", "nom_cat", "cve_sat", "id_sinc");
	}

	public static boolean createExcelClientes(FragmentActivity act, String title, List items) {
		return write(act, title, items, null, "cve_empv", "nom_empv", "apat_empv", "amat_empv", "email_empv", "rfc_empv", "tel_empv",
				"ext_empv", "cel_empv", "credito_otorgado_empv", "credito_disponible_empv", "limite_venta_dia", "lista_precio", "coment_empv",
				"calle_empv", "num_int", "num_ext", "colonia_empv", "delegacion_empv", "cp_empv", "estado_empv", "pais_empv", "id_sinc");
	}

	public static boolean createExcelProdsMods(FragmentActivity act, String title, List items) {
		return writeQuery(act, title, "SELECT p.cve_prod, p.nom_prod, m.cve_mod, m.nom_mod, x.id_sinc FROM tab_productosXMod x "
				+ "JOIN tab_productos p ON p.id_prod = x.id_prod JOIN tab_modificadores m ON m.id_mod = x.id_mod", "x.id_prod", ids(items, "id_prod"));
	}

	public static boolean createExcelProdsProv(FragmentActivity act, String title, List items) {
		return writeQuery(act, title, "SELECT p.cve_prod, p.nom_prod, v.cve_prov, v.nom_prov, x.id_sinc FROM tab_productosXProv x "
				+ "JOIN tab_productos p ON p.id_prod = x.id_prod JOIN tab_proveedores v ON v.id_prov = x.id_prov", "x.id_prod", ids(items, "id_prod"));
	}

	public static boolean createExcelProveedores(FragmentActivity act, String title, List items) {
		return write(act, title, items, null, "cve_prov", "nom_prov", "contacto_prov", "rfc_prov", "tel_prov", "cel_prov", "email_prov", "coment_prov",
				"entrega_lunes", "entrega_martes", "entrega_miercoles", "entrega_jueves", "entrega_viernes", "entrega_sabado", "entrega_domingo",
				"pago_lunes", "pago_martes", "pago_miercoles", "pago_jueves", "pago_viernes", "pago_sabado", "pago_domingo", "id_sinc");
	}

	public static boolean createExcelUsuarios(FragmentActivity act, String title, List items) {
		return write(act, title, items, null, "cve_usu", "nick_usu", "nom_usu", "apat_usu", "amat_usu", "pass_usu", "id_sinc");
	}

	public static boolean createExcelUsuariosPermisos(FragmentActivity act, String title, List items) {
		return writeQuery(act, title, "SELECT u.cve_usu, u.nick_usu, p.id_menu, m.nom_menu, p.id_sinc FROM tab_usuariosPermisos p "
				+ "JOIN tab_usuarios u ON u.id_usu = p.id_usu JOIN tab_menus m ON m.id_menu = p.id_menu", "p.id_usu", ids(items, "id_usu"));
	}

	public static boolean createExcelModsProv(FragmentActivity act, String title, List items) {
		return writeQuery(act, title, "SELECT m.cve_mod, m.nom_mod, v.cve_prov, v.nom_prov, x.id_sinc FROM tab_modificadoresXProv x "
				+ "JOIN tab_modificadores m ON m.id_mod = x.id_mod JOIN tab_proveedores v ON v.id_prov = x.id_prov", "x.id_mod", ids(items, "id_mod"));
	}

	public static boolean createExcelRepsAsistencias(FragmentActivity act, String title, List items) {
		return write(act, title, items, null);
	}

	public static boolean createExcelRepsCierres(FragmentActivity act, String title, List items) {
		return write(act, title, items, null);
	}

	public static boolean createExcelRepsCtasXCobrar(FragmentActivity act, String title, List items) {
		return write(act, title, items, null);
	}

	public static boolean createExcelRepsMaxMinMods(FragmentActivity act, String title, List items) {
		return write(act, title, items, null);
	}

	public static boolean createExcelRepsMovCaja(FragmentActivity act, String title, List items) {
		return write(act, title, items, null);
	}

	public static boolean createExcelRepsMovInv(FragmentActivity act, String title, List items) {
		return write(act, title, items, null);
	}

	public static boolean createExcelRepsVtasXDia(FragmentActivity act, String title, List items) {
		return write(act, title, items, null);
	}

	public static boolean createExcelRepsVtasXTicket(FragmentActivity act, String title, List items) {
		return write(act, title, items, null);
	}

	public static boolean createExcelRepsVtasXProds(FragmentActivity act, String title, List items) {
		return write(act, title, items, null);
	}

	public static boolean createExcelRepsInvFisico(FragmentActivity act, String title, List items) {
		return write(act, title, items, null);
	}

	public static boolean createExcelRepsInvFisicoMods(FragmentActivity act, String title, List items) {
		return write(act, title, items, null);
	}

	public static boolean createExcelRepsPagos(FragmentActivity act, String title, List items) {
		return write(act, title, items, null);
	}

	public static boolean createExcelRepsOrdenCompraProdsFolio(FragmentActivity act, String title, List items) {
		return write(act, title, items, null);
	}

	public static boolean createExcelRepsVentasTotalizadas(FragmentActivity act, String title, List items) {
		return write(act, title, items, null);
	}

	public static boolean createExcelRepsComprasTotalizadas(FragmentActivity act, String title, List items) {
		return write(act, title, items, null);
	}

	public static boolean createExcelRepsCreditos(FragmentActivity act, String title, List items) {
		return write(act, title, items, null);
	}

	public static boolean createExcelRepsVtasXCategs(FragmentActivity act, String title, List items) {
		return write(act, title, items, null);
	}

	public static boolean createExcelRepsFacturacion(FragmentActivity act, String title, List items) {
		return write(act, title, items, null);
	}

	public static boolean createExcelRepsDevolucion(FragmentActivity act, String title, List items) {
		return write(act, title, items, null);
	}

	public static boolean createExcelComprobantesFiscal(FragmentActivity act, String title, List items) {
		return write(act, title, items, null);
	}

	public static boolean createExcelRepsObjectivo(FragmentActivity act, String title, List items) {
		return write(act, title, items, null);
	}

	public static boolean createExcelRepsOrdenCompraModsFolio(FragmentActivity act, String title, List items) {
		return write(act, title, items, null);
	}

	public static boolean createExcelImpuestos(FragmentActivity act, String title, List items, DecimalFormat df) {
		return write(act, title, items, null, "cve_iva", "nom_iva", "id_tpoImpuesto", "porcentaje_iva", "id_sinc");
	}

	public static boolean createExcelRepsMaxMin(FragmentActivity act, String title, List items, DecimalFormat df) {
		return write(act, title, items, df);
	}

	public static boolean createExcelProds(FragmentActivity act, String title, List items, DecimalFormat df, DecimalFormat df2) {
		return write(act, title, items, df, "cve_prod", "nom_prod", "cod_barras_prod", "cve_cat", "nom_cat", "cve_iva", "nom_iva", "cve_ieps", "nom_ieps",
				"cve_isr", "nom_isr", "precio_costo", "precio_unit1", "precio_venta1", "precio_unit2", "precio_venta2", "precio_unit3", "precio_venta3",
				"band_precio_con_iva", "id_unidad", "maximos", "minimos", "piezas_x_caja", "num_modificadores", "dias_vigencia", "observaciones_prod",
				"band_comentario_venta", "concepto_comentario", "band_precio_manual", "id_sinc");
	}

	public static boolean createExcelMods(FragmentActivity act, String title, List items, DecimalFormat df, DecimalFormat df2) {
		return write(act, title, items, df, "cve_mod", "nom_mod", "id_unidad", "cant_porcion", "maximos", "minimos", "observaciones_mod", "cve_iva", "nom_iva",
				"cve_ieps", "nom_ieps", "cve_isr", "nom_isr", "precio_unit", "precio_venta", "band_precio_con_iva", "id_sinc");
	}

	/** Plantillas de inventario de los productos / modificadores con esos ids ("4,9"). */
	public static boolean createExcelInvProds(FragmentActivity act, String title, String ids, DecimalFormat df) {
		return writeQuery(act, title, "SELECT p.id_prod, p.cve_prod, p.nom_prod, IFNULL((SELECT i.saldo_actual FROM tab_inventarios_prod i WHERE i.id_prod = p.id_prod ORDER BY i.id_inv DESC LIMIT 1), 0) AS saldo_actual, 0 AS cantidad FROM tab_productos p", "p.id_prod", ids);
	}

	public static boolean createExcelInvMods(FragmentActivity act, String title, String ids) {
		return writeQuery(act, title, "SELECT m.id_mod, m.cve_mod, m.nom_mod, IFNULL((SELECT i.saldo_actual FROM tab_inventarios_mod i WHERE i.id_mod = m.id_mod ORDER BY i.id_inv DESC LIMIT 1), 0) AS saldo_actual, 0 AS cantidad FROM tab_modificadores m", "m.id_mod", ids);
	}

	public static boolean createExcelInvFisProds(FragmentActivity act, String title, String ids) {
		return writeQuery(act, title, "SELECT p.id_prod, p.cve_prod, p.nom_prod, 0 AS cantidad_fisica FROM tab_productos p", "p.id_prod", ids);
	}

	public static boolean createExcelInvFisMods(FragmentActivity act, String title, String ids) {
		return writeQuery(act, title, "SELECT m.id_mod, m.cve_mod, m.nom_mod, 0 AS cantidad_fisica FROM tab_modificadores m", "m.id_mod", ids);
	}

	public static boolean createExcelPromocion(FragmentActivity act, String title, Promo promo) {
		return write(act, title, promo == null ? Collections.emptyList() : Collections.singletonList(promo), null);
	}

	public static boolean createExcelPaquete(FragmentActivity act, String title, Paq paq, DecimalFormat df) {
		return write(act, title, paq == null ? Collections.emptyList() : Collections.singletonList(paq), df);
	}

	/** The ids of the listed items ("3,7"), for the relation layouts. */
	private static String ids(List items, String field) {
		StringBuilder sb = new StringBuilder();
		for (Object item : items == null ? Collections.emptyList() : items) {
			try {
				sb.append(sb.length() > 0 ? "," : "").append(item.getClass().getField(field).get(item));
			} catch (ReflectiveOperationException e) {
				Timber.e(e);
			}
		}
		return sb.toString();
	}

	private static boolean writeQuery(FragmentActivity act, String title, String sql, String idColumn, String ids) {
		List<String> args = new ArrayList<>();
		StringBuilder in = new StringBuilder();
		for (String id : ids.split(",")) {
			if (id.trim().isEmpty()) continue;
			in.append(in.length() > 0 ? ", ?" : "?");
			args.add(id.trim());
		}
		if (in.length() > 0) sql += " WHERE " + idColumn + " IN(" + in + ")";
		List<Object> rows = new ArrayList<>();
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		try (Cursor c = db.rawQuery(sql, args.toArray(new String[0]))) {
			while (c.moveToNext()) {
				Map<String, Object> row = new java.util.LinkedHashMap<>();
				for (int i = 0; i < c.getColumnCount(); i++) {
					row.put(c.getColumnName(i), c.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) c.getLong(i)
							: c.getType(i) == Cursor.FIELD_TYPE_FLOAT ? (Object) c.getDouble(i) : c.getString(i));
				}
				rows.add(row);
			}
		} finally {
			DatabaseManager.getInstance().closeDatabase();
		}
		return write(act, title, rows, null);
	}

	/** Una hoja: encabezados y una fila por elemento (sus campos publicos, o sus llaves si es un mapa). */
	private static boolean write(FragmentActivity act, String title, List<?> items, DecimalFormat df, String... cols) {
		try {
			HSSFWorkbook wb = new HSSFWorkbook();
			String name = title.replaceAll("[\\\\/?*\\[\\]:]", " ").trim();
			HSSFSheet sheet = wb.createSheet(name.isEmpty() ? "Hoja1" : name.substring(0, Math.min(31, name.length())));
			List<String> headers = new ArrayList<>(java.util.Arrays.asList(cols));
			int r = 1;
			for (Object item : items == null ? Collections.emptyList() : items) {
				if (item == null) continue;
				List<Object> values = new ArrayList<>();
				if (cols.length > 0) {
					// The import layout (ThreadImportExcel): these columns in this order, "" where the item has no such field.
					for (String col : cols) {
						Field f;
						try {
							f = item.getClass().getField(col);
						} catch (NoSuchFieldException e) {
							f = null;
						}
						Object v = f == null ? null : f.get(item);
						values.add(v == null ? "" : v);
					}
				} else if (item instanceof Map) {
					for (Map.Entry<?, ?> e : ((Map<?, ?>) item).entrySet()) {
						if (headers.size() <= values.size()) headers.add(String.valueOf(e.getKey()));
						values.add(e.getValue());
					}
				} else {
					for (Field f : item.getClass().getFields()) {
						if (Modifier.isStatic(f.getModifiers())) continue;
						if (headers.size() <= values.size()) headers.add(f.getName());
						values.add(f.get(item));
					}
				}
				HSSFRow row = sheet.createRow(r++);
				for (int i = 0; i < values.size(); i++) {
					Object v = values.get(i);
					HSSFCell cell = row.createCell(i);
					if (v instanceof Number) {
						double d = ((Number) v).doubleValue();
						cell.setCellValue(df != null && (v instanceof Double || v instanceof Float) ? Double.parseDouble(df.format(d).replace(",", "")) : d);
					} else if (v instanceof Boolean) {
						cell.setCellValue((Boolean) v);
					} else if (v instanceof List) {
						cell.setCellValue(((List<?>) v).size());
					} else if (v != null) {
						cell.setCellValue(v.toString());
					}
				}
			}
			HSSFRow head = sheet.createRow(0);
			for (int i = 0; i < headers.size(); i++) head.createCell(i).setCellValue(headers.get(i));

			File dir = new File(act.getFilesDir(), "docs");
			if (!dir.exists() && !dir.mkdirs()) return false;
			ThreadExportExcel.FILE_NAME = title.replaceAll("[^A-Za-z0-9_\\- ]", "").trim().replace(' ', '_') + ".xls";
			ThreadExportExcel.mFILE = new File(dir, ThreadExportExcel.FILE_NAME);
			ThreadExportExcel.PATH = ThreadExportExcel.mFILE.getAbsolutePath();
			try (FileOutputStream out = new FileOutputStream(ThreadExportExcel.mFILE)) {
				wb.write(out);
			}
			wb.close();
			return true;
		} catch (Exception e) {
			Timber.e(e);
			return false;
		}
	}
}
