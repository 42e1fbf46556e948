/*
 * A Serializable supplier record with identity, tax ID, contact data, delivery and payment day
 * fields and sync status. Its full constructor fills the summary fields and derives isChecked.
 */
package tablet.sp.model;

import java.io.Serializable;

public class Prov implements Serializable {

	/**
	 * Neither constructor sets the fourteen per-day delivery and payment fields. They stay null
	 * until assigned, and nothing here keeps them matched with dias_entrega_prov or
	 * dias_pago_prov.
	 */
	public String entrega_lunes;
	public String entrega_martes;
	public String entrega_miercoles;
	public String entrega_jueves;
	public String entrega_viernes;
	public String entrega_sabado;
	public String entrega_domingo;
	
	public String pago_lunes;
	public String pago_martes;
	public String pago_miercoles;
	public String pago_jueves;
	public String pago_viernes;
	public String pago_sabado;
	public String pago_domingo;
	
	public int id_prov;
	public String cve_prov;
	public String nom_prov;
	public String rfc_prov;
	public String dias_entrega_prov;
	public String dias_pago_prov;
	public String contacto_prov;
	public String tel_prov;
	public String cel_prov;
	public String email_prov;
	public String coment_prov;
	
	public int id_sinc;
	public String fecha_sinc;
	public boolean isChecked;
	public boolean selected;
	
	public Prov(){
		
	}
	
	/**
	 * Ten of the arguments are Strings in a fixed order, so a swapped pair such as tel_prov and
	 * cel_prov still compiles and is stored without any error.
	 */
	public Prov(int id_prov, String cve_prov, String nom_prov, String rfc_prov, String dias_entrega_prov, 
			String dias_pago_prov, String contacto_prov, String tel_prov, String cel_prov, String email_prov, 
			String coment_prov, int id_sinc){
		this.id_prov = id_prov;
		this.cve_prov = cve_prov;
		this.nom_prov = nom_prov;
		this.rfc_prov = rfc_prov;
		this.dias_entrega_prov  = dias_entrega_prov;
		this.dias_pago_prov = dias_pago_prov;
		this.contacto_prov = contacto_prov;
		this.tel_prov = tel_prov;
		this.cel_prov = cel_prov;
		this.email_prov = email_prov;
		this.coment_prov = coment_prov;
		this.id_sinc = id_sinc;
		// isChecked is true only when id_sinc is 1; for example, id_sinc 2 leaves it false.
		if(id_sinc == 1){
			this.isChecked = true;
		}
		else{
			this.isChecked = false;
		}
	}
	
}
