/*
 * A Serializable data holder with pricing, portion size, unit, minimum and maximum values, and
 * three tax slots (IVA, ISR, IEPS), each kept as id, key and name. With only the implicit
 * constructor, every field starts at its Java default and isChecked is never derived.
 */
package tablet.sp.model;

import java.io.Serializable;

public class Mod implements Serializable {

	public int id_mod;
	public String cve_mod;
	public String nom_mod;
	public String observaciones_mod;
	public String imagen_mod;
	public int id_unidad;
	public String cve_unidad;
	public String band_precio_con_iva;
	public double porcentaje_iva;
	public double cant_porcion; 
	
	public double precio_venta;
	public double precio_unit;
	
	public int id_iva;
	public String cve_iva;
	public String nom_iva;
	public int id_isr;
	public String cve_isr;
	public String nom_isr;
	public int id_ieps;
	public String cve_ieps;
	public String nom_ieps;
	
	
	public int id_sinc;
	public String fecha_sinc;
	public boolean isChecked;

	public boolean selected;
	
	public double minimos;
	public double maximos;
	public int num_proveedores;
	
}
