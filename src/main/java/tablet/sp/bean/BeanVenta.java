/*
 * Holds the state of one sale in progress: ticket lines, payments, totals, the chosen customer and
 * configuration flags. Construction and each clearData call reset the sale and reload its settings
 * from tab_config and tab_empv through the shared DatabaseManager, then empty tab_productosTemp.
 * getFolioPed pads the next order number to nine digits.
 */
package tablet.sp.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.db.DatabaseManager;

public class BeanVenta {

	// DETALLE
	public List<BeanVtaTicket> prods = new ArrayList<>();

	// GENERALES
	private boolean resetear_cliente;   
			
	public int id_tpoPed;    
	/**
	 * Next order folio: max_folio_ped plus one, zero-padded by getFolioPed.
	 */
	public String folio_ped;
	
	// PAGO
	public double TOTAL, SUBTOTAL, IMPUESTOS, DESCUENTOS, UTILIDAD, ISR, IEPS, COSTO, CAMBIO, CANT_PED, COMMISSION_POR_TARJETA;   
	
	// AGENTES DE VENTA
	public double limite_venta_dia;
	public double saldo_disponible;
	/**
	 * Not a price but a column name, built as "precio_unit" plus the customer's lista_precio; for
	 * example, list 2 gives "precio_unit2".
	 */
	public String precio_unit;
	public String precio_unit_aux;
	
	// VARIABLES
	public List<BeanItemGeneral> pagos = new ArrayList<>();
	public double credito_disponible;
	public int id_empv;
	public boolean band_cotizacion;
	public boolean update_precio_venta;
	public String nom_empv;
	public String productoCategory = "";
	public String comentario_venta = "";
	
	// CONFIG
	public boolean vender_con_inventario;
	public boolean cobro_rapido;
	public boolean habilitar_descuento;

	public String QUITAR_MONEDERO = "n";

	public BeanVenta() {
		clearData();
	}
	  
	/**
	 * Resets the sale for a new ticket. It opens and closes the database itself, so the caller
	 * does not need an open handle.
	 */
	public void clearData() {
		prods.clear();
		pagos.clear();
		 
		credito_disponible = 0;
		band_cotizacion = false;
		id_tpoPed = 1;
		QUITAR_MONEDERO = "n";
		comentario_venta = "";

		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

		Cursor cursor = db.rawQuery("SELECT vender_con_inventario, cobro_rapido, band_descuento, band_venta_reset_cliente, max_folio_ped, update_precio_venta FROM tab_config", null);
		// With no config row, the flags and the folio keep their previous values.
		if (cursor.moveToFirst()) {
			vender_con_inventario = cursor.getString(cursor.getColumnIndexOrThrow("vender_con_inventario")).equalsIgnoreCase("s");
			cobro_rapido = cursor.getString(cursor.getColumnIndexOrThrow("cobro_rapido")).equalsIgnoreCase("s");
			habilitar_descuento = cursor.getString(cursor.getColumnIndexOrThrow("band_descuento")).equalsIgnoreCase("s");
			update_precio_venta = cursor.getString(cursor.getColumnIndexOrThrow("update_precio_venta")).equalsIgnoreCase("s");
			resetear_cliente = cursor.getString(cursor.getColumnIndexOrThrow("band_venta_reset_cliente")).equalsIgnoreCase("s");
			folio_ped = getFolioPed(cursor.getInt(cursor.getColumnIndexOrThrow("max_folio_ped")) + 1);
		}
		cursor.close();
		// Saves the price-list column in use before a default customer may replace it, so the two
		// differ when the list changes.
		precio_unit_aux = precio_unit;
		
		// Keeps the current customer and only refreshes its credit. On a fresh object id_empv is
		// 0, so the constructor takes the default-customer branch.
		if(!resetear_cliente && id_empv != 0) {
			cursor = db.rawQuery("SELECT credito_disponible_empv FROM tab_empv WHERE id_empv = " + id_empv, null);
			if (cursor.moveToFirst()) {
				 
				credito_disponible = cursor.getDouble(cursor.getColumnIndexOrThrow("credito_disponible_empv"));
			}			
		} else {
			// Takes the first row whose key matches either default-customer code, along with its
			// name and price list.
			cursor = db.rawQuery("SELECT id_empv, (nom_empv || ' ' || apat_empv || ' ' || amat_empv) AS nom_empv, credito_disponible_empv, lista_precio \r\n" +
					"FROM tab_empv WHERE cve_empv IN ( 'CLI000001', 'CLI000000001') ", null); 
			if (cursor.moveToFirst()) {
				id_empv = cursor.getInt(cursor.getColumnIndexOrThrow("id_empv"));
				nom_empv = cursor.getString(cursor.getColumnIndexOrThrow("nom_empv"));
				credito_disponible = cursor.getDouble(cursor.getColumnIndexOrThrow("credito_disponible_empv"));
				precio_unit = "precio_unit" + cursor.getInt(cursor.getColumnIndexOrThrow("lista_precio"));
			}
		}
		cursor.close();	
		
		// Empties the temporary product table so the new sale starts with no leftover lines. A
		// one-sale price found there clears precio_unit_aux, so the catalog is reloaded.
		SQLiteStatement stmt = db.compileStatement("DELETE FROM tab_productosTemp");
		if (stmt.executeUpdateDelete() > 0) precio_unit_aux = "";
		stmt.close();
		DatabaseManager.getInstance().closeDatabase();
	}
	
	/**
	 * Pads the number to nine characters. For example, 42 has length 2, gets seven zeros and
	 * becomes "000000042"; numbers of nine or more digits come back unchanged.
	 */
	public static String getFolioPed(int folio_ped) {
		String txtCadenaA = String.valueOf(folio_ped);
	    String txtCadenaF = "";
	    switch(txtCadenaA.length()) {
	    	case 1: txtCadenaF = "00000000"; break;
	    	case 2: txtCadenaF = "0000000"; break;
	    	case 3: txtCadenaF = "000000"; break;
	    	case 4: txtCadenaF = "00000"; break;
	    	case 5: txtCadenaF = "0000"; break;
	    	case 6: txtCadenaF = "000"; break;
	    	case 7: txtCadenaF = "00"; break;
	    	case 8: txtCadenaF = "0"; break;
	    }
	    return txtCadenaF + folio_ped;
	}
}
