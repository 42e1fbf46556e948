/*
 * Plain customer record holding the key, name, RFC, credit, CFDI id, contact data, postal code,
 * tax regime, daily sale limit and price list.
 */
package tablet.sp.bean;

public class BeanVtaCliente {
	
	public int id_empv;
	public String cve_empv;
	public String nom_empv;
	public String rfc_empv;
	public double credito_disponible_empv;
	public int id_cfdi;
	public String email_empv, apat_empv, amat_empv, cel_empv;
	public double limite_venta_dia;
	public String precio_unit;
	public String cp_empv;
	public String cve_regimen_empv;
	public boolean selected;

	public BeanVtaCliente() {
		 
	}
	
	/**
	 * Sets every field from its argument except the surnames and the phone, which become empty
	 * strings; selected stays false. The empty constructor leaves every string null.
	 */
	public BeanVtaCliente(int _id_empv, String _cve_empv, String _nom_empv, String _rfc_empv,
		  double _credito_disponible_empv, int _id_cfdi, String _email_empv, double _limite_venta_dia, 
		  String _precio_unit, String _cp_empv, String _cve_regimen_empv) {
		super();
		this.id_empv = _id_empv;
		this.cve_empv = _cve_empv;
		this.nom_empv = _nom_empv;
		this.rfc_empv = _rfc_empv;
		this.credito_disponible_empv = _credito_disponible_empv;
		this.id_cfdi = _id_cfdi;
		this.email_empv = _email_empv;
		this.limite_venta_dia = _limite_venta_dia;
		this.precio_unit = _precio_unit;
		this.cp_empv = _cp_empv;
		this.cve_regimen_empv = _cve_regimen_empv;
		this.apat_empv = "";
		this.amat_empv = ""; 
		this.cel_empv = "";
	}
	 
	
}
