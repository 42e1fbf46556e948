/*
 * Builds the text of a goods-receipt ticket in two widths at once: ticket2 for 32-column printers
 * and ticket3 for 42-column ones. The constructor runs three steps in a fixed order (header, order
 * body, footer), and each step appends to both strings, so the sections appear top to bottom.
 * Header and footer text, print flags and the currency come from the tab_config row through
 * DatabaseManager. The product lines come from the item list the caller passes in. Header values
 * are also kept in cab, so callers can use the logo, company, address, phone and branch outside
 * the text.
 */
package tablet.sp.print.tickets;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.R;
import tablet.sp.bean.BeanItemRecepcionMercanciaDetail;
import tablet.sp.bean.BeanTicketVta;
import tablet.sp.db.DatabaseManager;
import tablet.sp.print.ParamsPrint;
import tablet.sp.print.PrintUtils;
import tablet.sp.sessions.SessionUser;
import tablet.sp.utils.BitmapUtils;
import tablet.sp.utils.FechaManager;

public class TicketRecepcionMercancia {

	/**
	 * Header data collected while the header is built; the logo is set only here and never goes
	 * into the text strings.
	 */
	public BeanTicketVta cab = new BeanTicketVta();
	private List<BeanItemRecepcionMercanciaDetail> mItemsDetail;
	private Activity_Frame mActivity;
	/**
	 * Finished ticket text: ticket2 is laid out for 32 columns and ticket3 for 42; both start
	 * empty and only grow by concatenation.
	 */
	public String ticket2, ticket3;

	/**
	 * Print options read in getCabecero; they force the company, address and phone lines even when
	 * the template lacks their placeholders.
	 */
	private ParamsPrint paramsPrint;

	/**
	 * The item list must hold at least one entry, because the order key is read from its first
	 * element; the three builders must run in this order since each appends to the end of the same
	 * strings.
	 */
	public TicketRecepcionMercancia(Activity_Frame activity, List<BeanItemRecepcionMercanciaDetail> itemsDetail) {
		mActivity = activity;
		mItemsDetail = itemsDetail;
		ticket2 = "";
		ticket3 = "";
		getCabecero();
		getPedido();
		getPieTicket();
		System.gc();
		Log.w("Ticket2", ticket2);
		Log.w("Ticket3", ticket3);
	}

	private void getCabecero(){
		String ticket_cabecero = "", empresa_config = "", tel_config = "", direccion_config = "";

		SQLiteDatabase db 	= DatabaseManager.getInstance().openDatabase();
		// Only the first row is read; if tab_config has no row, every header string stays empty
		// and no logo is set.
		Cursor c 			= db.rawQuery("SELECT ticket_cabecero, empresa_config, direccion_config, tel_config, logo_config, version_config, id_lic FROM tab_config", null);

		if (c.moveToFirst()) {
			ticket_cabecero 	= c.getString(c.getColumnIndexOrThrow("ticket_cabecero"));
			empresa_config 		= c.getString(c.getColumnIndexOrThrow("empresa_config"));
			direccion_config 	= c.getString(c.getColumnIndexOrThrow("direccion_config"));
			tel_config 			= c.getString(c.getColumnIndexOrThrow("tel_config"));

			// An empty logo value falls back to the bundled drawable; otherwise the image is
			// loaded from the stored value.
			if (c.getString(c.getColumnIndexOrThrow("logo_config")).isEmpty())
				cab.logo = ((BitmapDrawable)mActivity.getResources().getDrawable(R.drawable.tsp_login)).getBitmap();
			else
				cab.logo = BitmapUtils.getImageBitmap(c.getString(c.getColumnIndexOrThrow("logo_config")));
			cab.id_lic 			= "";

			// The branch name is looked up only when the stored version matches the cloud string;
			// the subquery takes the branch id from tab_config.
			if (c.getString(c.getColumnIndexOrThrow("version_config")).equalsIgnoreCase(mActivity.getString(R.string.cloud))) {
				Cursor cs = db.rawQuery("SELECT nom_sucursal FROM tab_sucursales WHERE id_sucursal IN(SELECT id_sucursal FROM tab_config)", null);

				if (cs.moveToFirst())
					cab.nom_sucursal  = cs.getString( cs.getColumnIndexOrThrow("nom_sucursal") );

				cs.close();
			}
		}

		// Cursors are closed before the database is released; each builder opens and closes the
		// database on its own.
		c.close();
		DatabaseManager.getInstance().closeDatabase();
		if (ticket_cabecero == null) ticket_cabecero = "";

		paramsPrint = PrintUtils.getParamsPrint();

		// The header template uses placeholder tokens; the logo token is dropped because the logo
		// travels in cab, not in the text. Each remaining token is tested, its line appended, and
		// then the token is removed, so whatever is left afterwards is free text.
		String newHeader = ticket_cabecero.replace("VIEW.LOGO", "");

		//Imprimir titulo empresa
		if(newHeader.contains("VIEW.COMPANY") || paramsPrint.isPrintCompany) {
			// The company line prints when the template asks for it or when the print options
			// force it.
			ticket2 += PrintUtils.centerText(empresa_config, 32)+ "\r\n";
			ticket3 += PrintUtils.centerText(empresa_config, 42)+ "\r\n";
			cab.empresa_config = empresa_config;
		}
		newHeader = newHeader.replace("VIEW.COMPANY", "");

		//Imprimir direccion.
		if(newHeader.contains("VIEW.ADDRESS") || paramsPrint.isPrintAddress) {
			// A multi-line address prints one centered line per part.
			String[] direcciones = direccion_config.split("\n");
			for(String direccion: direcciones) {
				ticket2 += PrintUtils.centerText(direccion, 32) + "\r\n";
				ticket3 += PrintUtils.centerText(direccion, 42) + "\r\n";
			}
			cab.direccion_config = direccion_config;
		}
		newHeader = newHeader.replace("VIEW.ADDRESS", "");

		//Imprimir telefono
		if(newHeader.contains("VIEW.PHONE") || paramsPrint.isPrintPhone) {
			ticket2 += PrintUtils.centerText(tel_config, 32)+ "\r\n";
			ticket3 += PrintUtils.centerText(tel_config, 42)+ "\r\n";
			cab.tel_config = tel_config;
		}
		newHeader = newHeader.replace("VIEW.PHONE", "");

		// trim drops the blank space left by removed tokens; for example, "VIEW.COMPANY\nGracias"
		// becomes "Gracias" and prints as one extra line.
		newHeader = newHeader.trim();
		//Imprimir header adicional
		if (!newHeader.isEmpty()) {
			String[] ticket = newHeader.split("\n");
			for(String row: ticket) {
				ticket2 += PrintUtils.centerText(row, 32)+ "\r\n";
				ticket3 += PrintUtils.centerText(row, 42)+ "\r\n";
			}
			ticket2 += "\r\n";
			ticket3 += "\r\n";
			// When extra header text exists, it replaces the company value stored in cab, even if
			// the company line was printed.
			cab.empresa_config = newHeader;
		}

		// The branch block, label then name, is added only when the cloud lookup filled in a name.
		if (!cab.nom_sucursal.isEmpty()) {
			ticket2 += PrintUtils.centerText(mActivity.getString(R.string.SUCURSAL), 32)+ "\r\n";
			ticket3 += PrintUtils.centerText(mActivity.getString(R.string.SUCURSAL), 42)+ "\r\n";
			ticket2 += PrintUtils.centerText(cab.nom_sucursal, 32)+ "\r\n\n";
			ticket3 += PrintUtils.centerText(cab.nom_sucursal, 42)+ "\r\n\n";
		}

		ticket2 += "\r\n";
		ticket3 += "\r\n";
	}

	private void getPedido(){

		SQLiteDatabase db 	= DatabaseManager.getInstance().openDatabase();

		// Date and time are taken when the ticket is built, not from the order.
		String fecha 	= FechaManager.getdateOnly();
		String time 	= FechaManager.getHora();
		// The status line defaults to the draft text and changes to the generated-order text when
		// the order's first product row is marked delivered.
		String term		= mActivity.getString(R.string.ticket_borrador);

		// The ticket shows a single order key, taken from the first item.
		String cve_orden 	= mItemsDetail.get(0).cve_orden;
		String signo 		= "";
		int id_lic = 0, id_moneda = 0;
		boolean band_print_codigos 	= false, band_print_prod_complete = false;
		Cursor c 	= db.rawQuery("select id_lic, id_moneda, band_print_codigos, band_print_prod_complete from tab_config", null);
		if (c.moveToFirst()){
			id_lic 						= c.getInt(c.getColumnIndexOrThrow("id_lic"));
			id_moneda 					= c.getInt(c.getColumnIndexOrThrow("id_moneda"));
			// Flags are stored as "s" for yes; any other value, in either case, means no.
			band_print_codigos  		= c.getString(c.getColumnIndexOrThrow("band_print_codigos")).equalsIgnoreCase("s");
			band_print_prod_complete  	= c.getString(c.getColumnIndexOrThrow("band_print_prod_complete")).equalsIgnoreCase("s");
		}
		c.close();

		// If the currency id has no row, the sign stays empty and amounts print without it.
		c 	= db.rawQuery("select signo_moneda from tab_monedas where id_moneda = "+id_moneda, null);
		if (c.moveToFirst()){
			signo 	= c.getString(c.getColumnIndexOrThrow("signo_moneda"));
		}
		c.close();

		// Only the first matching row decides the status, and this comparison is case-sensitive.
		c 	= db.rawQuery("select orden_entrega from tab_ordenes_compra_prods where cve_orden = ?", new String[]{String.valueOf(cve_orden)});
		if (c.moveToFirst()){
			if (c.getString(c.getColumnIndexOrThrow("orden_entrega")).equals("s"))
				term		= mActivity.getString(R.string.orden_de_compra_generada);
		}
		c.close();

		ticket2 += mActivity.getString(R.string.fecha_)+" "+fecha+"    "+mActivity.getString(R.string.hora_)+" "+time+"\r\n\n";
		ticket3 += mActivity.getString(R.string.fecha_)+" "+fecha+"    "+mActivity.getString(R.string.hora_)+" "+time+"\r\n\n";
		ticket2 += mActivity.getString(R.string.orden_de_compra)+" "+cve_orden+"   ID:"+id_lic+"\r\n";
		ticket3 += mActivity.getString(R.string.orden_de_compra)+" "+cve_orden+"   ID:"+id_lic+"\r\n";
		ticket2 += mActivity.getString(R.string.usuario_)+" "+SessionUser.getInstance().getUser().nom_usu+"\r\n";
		ticket3 += mActivity.getString(R.string.usuario_)+" "+SessionUser.getInstance().getUser().nom_usu+"\r\n";

		ticket2 += PrintUtils.addLine(32) + "\r\n";
		ticket3 += PrintUtils.addLine(42) + "\r\n";
		// Columns are 8 for quantity, 14 or 24 for product and 10 for amount, adding up to the 32
		// and 42 widths; every item row below keeps these widths.
		ticket2 += PrintUtils.leftText(mActivity.getString(R.string.CANT), 8) + PrintUtils.leftText(mActivity.getString(R.string.PRODUCTO), 14) + PrintUtils.leftText(mActivity.getString(R.string.costo_), 10) + "\r\n";
		ticket3 += PrintUtils.leftText(mActivity.getString(R.string.CANT), 8) + PrintUtils.leftText(mActivity.getString(R.string.PRODUCTO), 24) + PrintUtils.leftText(mActivity.getString(R.string.costo_), 10) + "\r\n";

		ticket2 += PrintUtils.addLine(32) + "\r\n";
		ticket3 += PrintUtils.addLine(42) + "\r\n";

		ticket2 += PrintUtils.centerText(mActivity.getString(R.string.recepcion_de_mercancia), 32) + "\r\n";
		ticket3 += PrintUtils.centerText(mActivity.getString(R.string.recepcion_de_mercancia), 42) + "\r\n";
		ticket2 += PrintUtils.centerText(term, 32) + "\r\n";
		ticket3 += PrintUtils.centerText(term, 42) + "\r\n";

		ticket2 += PrintUtils.addLine(32) + "\r\n";
		ticket3 += PrintUtils.addLine(42) + "\r\n";

		// Running totals across all items: the quantity sum and the cost sum.
		double sumatoria = 0, cantidad = 0;
		// Stays true only while every item uses unit 1 or 5; a single other unit makes the total
		// quantity print with decimals.
		boolean art_entero = true;
		String cantida_prod;

		for(BeanItemRecepcionMercanciaDetail item: mItemsDetail){

			// Units 1 and 5 print the quantity cut to a whole number, so 3.0 prints as "3"; other
			// units keep the decimal form, such as "2.5" followed by the unit key.
			if (item.id_unidad == 1 || item.id_unidad == 5) {
				cantida_prod = (int)item.cantidad+" "+item.cve_unidad;
			} else {
				cantida_prod = item.cantidad+" "+item.cve_unidad;
				art_entero = false;
			}

			double costo = item.precio_costo;
			// The line amount is unit cost times quantity, for example 12.5 × 3 = 37.5, and it is
			// also added to the grand total.
			double subtotal = costo * item.cantidad;
			cantidad += item.cantidad;
			sumatoria += subtotal;

			// With codes on, the first row shows quantity, product key and amount; the name goes
			// on the following rows with blank quantity and amount columns.
			if (band_print_codigos){
				ticket2 += PrintUtils.leftText(cantida_prod, 8) + PrintUtils.leftText(item.cve_prod, 14) + PrintUtils.rightText(mActivity.app.df.format(subtotal), 10) + "\r\n";
				ticket3 += PrintUtils.leftText(cantida_prod, 8) + PrintUtils.leftText(item.cve_prod, 24) + PrintUtils.rightText(mActivity.app.df.format(subtotal), 10) + "\r\n";
				if (band_print_prod_complete){
					// Nombre completo partido en renglones del ancho de la columna
					int i = 0;
					String nombre, nombre_orig, fila;
					nombre = nombre_orig = item.nom_prod;
					// Splits the name into chunks of the column width. A 30-character name at
					// width 14 gives rows of 14, 14 and 2 characters: the first pass prints
					// characters 0 to 13, the second drops 14 and prints the next 14, and the
					// third is left with 2, so the loop ends. The do-while prints at least one
					// row, even for an empty name.
					do {
						if (i > 0)
							nombre = nombre.substring(14);
						fila = nombre.length() > 14 ? nombre.substring(0, 14) : nombre;
						ticket2 += PrintUtils.leftText("", 8) + PrintUtils.leftText(fila, 14) + PrintUtils.rightText("", 10) + "\r\n";
						i += 1;
					} while (nombre.length() > 14);

					// The same split restarts from the full name for the 42-column ticket at width
					// 24.
					i = 0;
					nombre = nombre_orig;
					do {
						if (i > 0)
							nombre = nombre.substring(24);
						fila = nombre.length() > 24 ? nombre.substring(0, 24) : nombre;
						ticket3 += PrintUtils.leftText("", 8) + PrintUtils.leftText(fila, 24) + PrintUtils.rightText("", 10) + "\r\n";
						i += 1;
					} while (nombre.length() > 24);
				} else {
					ticket2 += PrintUtils.leftText("", 8) + PrintUtils.leftText(item.nom_prod, 14) + PrintUtils.rightText("", 10) + "\r\n";
					ticket3 += PrintUtils.leftText("", 8) + PrintUtils.leftText(item.nom_prod, 24) + PrintUtils.rightText("", 10) + "\r\n";
				}
			} else {
				// Without codes, the name takes the product column instead of the key.
				if (band_print_prod_complete){

					int i = 0;
					String nombre, nombre_orig, fila;
					nombre = nombre_orig = item.nom_prod;
					do {
						if (i > 0)
							nombre = nombre.substring(14);
						if (nombre.length() > 14)
							fila = nombre.substring(0, 14);
						else
							fila = nombre;
						// In this layout the first chunk shares its row with quantity and amount;
						// later chunks print alone.
						if (i == 0)
							ticket2 += PrintUtils.leftText(cantida_prod, 8) + PrintUtils.leftText(fila, 14) + PrintUtils.rightText(mActivity.app.df.format(subtotal), 10) + "\r\n";
						else
							ticket2 += PrintUtils.leftText("", 8) + PrintUtils.leftText(fila, 14) + PrintUtils.rightText("", 10) + "\r\n";
						i += 1;
					} while (nombre.length() > 14);


					i = 0;
					nombre = nombre_orig;
					do {
						if (i > 0)
							nombre = nombre.substring(24);
						if (nombre.length() > 24)
							fila = nombre.substring(0, 24);
						else
							fila = nombre;
						if (i == 0)
							ticket3 += PrintUtils.leftText(cantida_prod, 8) + PrintUtils.leftText(fila, 24) + PrintUtils.rightText(mActivity.app.df.format(subtotal), 10) + "\r\n";
						else
							ticket3 += PrintUtils.leftText("", 8) + PrintUtils.leftText(fila, 24) + PrintUtils.rightText("", 10) + "\r\n";
						i += 1;
					} while (nombre.length() > 24);

				} else {
					// Without full names, the name is passed whole to leftText with the column
					// width.
					ticket2 += PrintUtils.leftText(cantida_prod, 8) + PrintUtils.leftText(item.nom_prod, 14) + PrintUtils.rightText(mActivity.app.df.format(subtotal), 10) + "\r\n";
					ticket3 += PrintUtils.leftText(cantida_prod, 8) + PrintUtils.leftText(item.nom_prod, 24) + PrintUtils.rightText(mActivity.app.df.format(subtotal), 10) + "\r\n";
				}
			}
			// Each item ends with a row showing its unit cost with the currency sign.
			ticket2 += PrintUtils.leftText("", 8) + PrintUtils.leftText("", 14) + PrintUtils.rightText("x1 "+signo+mActivity.app.df.format(item.precio_costo), 10) + "\r\n";
			ticket3 += PrintUtils.leftText("", 8) + PrintUtils.leftText("", 24) + PrintUtils.rightText("x1 "+signo+mActivity.app.df.format(item.precio_costo), 10) + "\r\n";
		}

		ticket2 += PrintUtils.addLine(32) + "\r\n";
		ticket3 += PrintUtils.addLine(42) + "\r\n";

		// When every item is in whole units, the total prints as an integer, for example 7 instead
		// of 7.0.
		if (art_entero) {
			ticket2 += mActivity.getString(R.string.total_de_articulos_) + " " + (int) cantidad+"\r\n\n";
			ticket3 += mActivity.getString(R.string.total_de_articulos_) + " " + (int) cantidad+"\r\n\n";
		}
		else {
			ticket2 += mActivity.getString(R.string.total_de_articulos_) + " " + cantidad+"\r\n\n";
			ticket3 += mActivity.getString(R.string.total_de_articulos_) + " " + cantidad+"\r\n\n";
		}

		// The grand total is the sum of the line amounts; the currency sign sits between the label
		// and the amount.
		ticket2 += PrintUtils.leftText(mActivity.getString(R.string.total_), 14) + signo+ PrintUtils.rightText(mActivity.app.df.format(sumatoria), 12) + "\r\n\n";
		ticket3 += PrintUtils.leftText(mActivity.getString(R.string.total_), 19) + signo+ PrintUtils.rightText(mActivity.app.df.format(sumatoria), 12) + "\r\n\n";

		// The database is released only after the text is built; it stays open through all three
		// queries and the item loop.
		DatabaseManager.getInstance().closeDatabase();
	}

	/**
	 * Appends the footer text from tab_config, one centered line per stored line.
	 */
	private void getPieTicket(){

		SQLiteDatabase db 	= DatabaseManager.getInstance().openDatabase();
		Cursor c 			= db.rawQuery("SELECT ticket_pie_pagina FROM tab_config", null);
		String[] ticket;

		if (c.moveToFirst()) {
			// The barcode token is removed so it does not print as text; splitting on newlines
			// keeps inner blank lines as empty centered rows.
			ticket = c.getString(c.getColumnIndexOrThrow("ticket_pie_pagina")).replace("TICKET_CODE_BAR", "").split("\n");
			for( String row: ticket) {
				ticket2+= PrintUtils.centerText(row, 32)+ "\r\n";
				ticket3+= PrintUtils.centerText(row, 42)+ "\r\n";
			}

			// Blank lines after the footer are added only when a config row exists.
			ticket2 += "\r\n\n";
			ticket3 += "\r\n\n";
		}

		c.close();
		DatabaseManager.getInstance().closeDatabase();
	}
}
