/*
 * A Serializable client record holding identity, tax ID, contact, credit, daily sales limit, price
 * list, address and sync fields. The full constructor copies its arguments, always blanks the
 * password and marks the record checked for two sync states.
 */
package tablet.sp.model;

import java.io.Serializable;

public class Client implements Serializable {

	public int id_empv;
	public String cve_empv;
	public String nom_empv;
	public String apat_empv;
	public String amat_empv;
	public String rfc_empv;
	public int id_cfdi;
	public String tel_empv;
	public String ext_empv;
	public String cel_empv;
	/**
	 * Granted and available credit are two independent doubles, and nothing in this class keeps
	 * the available amount within the granted one.
	 */
	public double credito_otorgado_empv;
	public double credito_disponible_empv;
	public String pass_empv;
	public String email_empv;
	public String coment_empv;
	public int id_sinc;
	public String fecha_sinc;
	
	public boolean isChecked;
	public boolean selected;
	public double limite_venta_dia;
	public int lista_precio;
	
	public String calle_empv;
	public String num_int;
	public String num_ext;
	public String colonia_empv;
	public String delegacion_empv;
	public String cp_empv;
	public String estado_empv;
	public String pais_empv;
	public String cve_regimen_empv;
	
	/**
	 * Leaves every field at its Java default: strings are null, numbers are zero and isChecked is
	 * false.
	 */
	public Client(){
		
	}
	
	/**
	 * The arguments are positional and many share a type, so order matters. id_sinc comes before
	 * id_cfdi here, although the fields are declared the other way round, and swapping two String
	 * or int arguments still compiles.
	 */
	public Client(int id_empv, String cve_empv, String nom_empv, String apat_empv, String amat_empv, 
			String rfc_empv, String tel_empv, String ext_empv, String cel_empv, double credito_otorgado_empv,
			double credito_disponible_empv, String email_empv, String coment_empv, int id_sinc, int id_cfdi, double limite_venta_dia, int lista_precio,
			String calle_empv, String num_int, String num_ext, String colonia_empv, String delegacion_empv, String cp_empv,String estado_empv,String pais_empv,String cve_regimen_empv){
		this.id_empv = id_empv;
		this.cve_empv = cve_empv;
		this.nom_empv = nom_empv;
		this.apat_empv = apat_empv;
		this.amat_empv = amat_empv;
		this.rfc_empv = rfc_empv;
		this.id_cfdi = id_cfdi;
		this.tel_empv = tel_empv;
		this.ext_empv = ext_empv;
		this.cel_empv = cel_empv;
		this.credito_otorgado_empv = credito_otorgado_empv;
		this.credito_disponible_empv = credito_disponible_empv;
		// The password is never taken from the caller. It is always set to an empty string and
		// must be assigned afterward if it is needed.
		this.pass_empv = "";
		this.email_empv = email_empv;
		this.coment_empv = coment_empv;
		this.id_sinc = id_sinc;
		// Two sync states, 1 and 6, both set isChecked. For example, id_sinc 6 gives true and 2
		// gives false.
		if(id_sinc == 1 || id_sinc == 6){
			isChecked = true;
		}
		else{
			isChecked = false;
		}
		this.limite_venta_dia = limite_venta_dia;
		this.lista_precio = lista_precio;
		this.calle_empv = calle_empv;
		this.num_int = num_int;
		this.num_ext = num_ext;
		this.colonia_empv = colonia_empv;
		this.delegacion_empv = delegacion_empv;
		this.cp_empv = cp_empv;
		this.estado_empv = estado_empv;
		this.pais_empv = pais_empv;	
		this.cve_regimen_empv = cve_regimen_empv;
	}
	
}
