/*
 * A Serializable record for a block of fiscal receipts: type name and key, sequence, total count,
 * used count and expiry date, plus sync fields and isChecked.
 */
package tablet.sp.model;

import java.io.Serializable;

public class CompFiscal implements Serializable {

	public int id_comprobante;	
	public String nom_tipo_comprobante;
	public String cve_tipo_comprobante;
	public String secuencia;
	/**
	 * cantidad and usados are stored exactly as given, and nothing in this class checks one
	 * against the other.
	 */
	public int cantidad;
	public int usados;
	public String fecha_vence;
	public int id_sinc;
	public String fecha_sinc;
	
	public boolean isChecked;
	public boolean selected;
	
	public CompFiscal(){
		
	}
	
	public CompFiscal(int id_comprobante, String nom_tipo_comprobante, String cve_tipo_comprobante, String secuencia, 
		int cantidad, int usados, String fecha_vence, int id_sinc){
		this.id_comprobante = id_comprobante;
		this.nom_tipo_comprobante = nom_tipo_comprobante;
		this.cve_tipo_comprobante = cve_tipo_comprobante;
		this.secuencia = secuencia;
		this.cantidad = cantidad;
		this.usados = usados;
		this.fecha_vence = fecha_vence;
		this.id_sinc = id_sinc;
		// isChecked is true only for id_sinc 1; any other value leaves it false.
		if(id_sinc == 1){
			isChecked = true;
		}
		else{
			isChecked = false;
		}
	}
	
}
