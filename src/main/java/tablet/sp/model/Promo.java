/*
 * A Serializable promotion record with type, minimum quantity, date and hour range, recurrence
 * flag, day list, one string for each of the seven weekdays, a piece discount and sync fields.
 */
package tablet.sp.model;

import java.io.Serializable;

public class Promo implements Serializable {

	public int id_prom;
	public int id_tpoProm;
	public String nom_tpoPromocion;
	public String cve_prom;
	public String nom_prom;
	public double cant_minima;
	public String band_recurrente;
	public String dias_prom;
	
	public String fecha_ini;
	public String fecha_fin;
	public String hora_ini;
	public String hora_fin;
	
	public String lunes;
	public String martes;
	public String miercoles;
	public String jueves;
	public String viernes;
	public String sabado;
	public String domingo;
	
	public double descuento_piezas;
	
	public int id_sinc;
	public String fecha_sinc;
	public boolean isChecked;
	
	public boolean selected;
	
	/**
	 * Sets nothing, so strings start null and numbers zero, and isChecked is never derived from
	 * id_sinc here.
	 */
	public Promo(){
		
	}
	
}
