/*
 * A Serializable tax record with key, name, percentage, tax-type id and name, and sync fields. Its
 * full constructor derives isChecked from the sync state.
 */
package tablet.sp.model;

import java.io.Serializable;

public class Impuesto implements Serializable {

	public int id_iva;
	public String cve_iva;
	public String nom_iva;
	public double porcentaje_iva;
	public int id_tpoImpuesto;
	public int id_sinc;
	public String fecha_sinc;
	public String nom_tpoImpuesto;
	
	public boolean isChecked;
	public boolean selected;
	
	public Impuesto(){
		
	}
	
	public Impuesto(int id_iva, String cve_iva, String nom_iva, double porcentaje_iva,
					int id_tpoImpuesto, String nom_tpoImpuesto, int id_sinc){
		this.id_iva = id_iva;
		this.cve_iva = cve_iva;
		this.nom_iva = nom_iva;
		this.porcentaje_iva = porcentaje_iva;
		this.id_tpoImpuesto = id_tpoImpuesto;
		this.nom_tpoImpuesto = nom_tpoImpuesto;
		this.id_sinc = id_sinc;
		
		// isChecked is true only when id_sinc is 1. Any other value, including the default 0 from
		// the no-arg constructor, leaves it false.
		if(this.id_sinc == 1){
			this.isChecked = true;
		}
		else{
			this.isChecked = false;
		}
	}
	
}
