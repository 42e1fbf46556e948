/*
 * A Serializable category record with keys, a name, a product-type id and sync fields. Its full
 * constructor derives isChecked from the sync state.
 */
package tablet.sp.model;

import java.io.Serializable;

public class Categ implements Serializable {

	public int id_cat;
	public String cve_cat;
	public String nom_cat;
	public String cve_sat;
	public int id_tpoProd;
	public int id_sinc;
	public String fecha_sinc;
	
	public boolean isChecked;
	public boolean selected;
	
	public Categ(){
		
	}
	
	public Categ(int id_cat, String cve_cat, String nom_cat, String cve_sat, int id_sinc){
		this.id_cat = id_cat;
		this.cve_cat = cve_cat;
		this.nom_cat = nom_cat;
		this.cve_sat = cve_sat;
		this.id_sinc = id_sinc;
		// isChecked is true only when id_sinc is exactly 1, so 0 or 2 leave it false. The no-arg
		// constructor also leaves it false.
		if(id_sinc == 1){
			isChecked = true;
		}
		else{
			isChecked = false;
		}
	}
	
}
