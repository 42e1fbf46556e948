/*
 * A Serializable product record with category, three price tiers, unit, minimum and maximum
 * values, comment options, three tax slots, counts of linked suppliers and modifiers, and an
 * optional Bitmap. It has only the implicit constructor.
 */
package tablet.sp.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class Prod implements Serializable {

	public int id_prod;
	public String cve_prod;
	public String cod_barras_prod;
	public String nom_prod;
	public String observaciones_prod;
	public String imagen_prod;
	public int id_cat;
	public String cve_cat;
	public String nom_cat;
	public String band_precio_con_iva;
	public double porcentaje_iva;
	
	
	/**
	 * Each tier n groups precio_unitn, precio_venta n and utilidad n. Nothing in this class
	 * computes one from another, so whoever sets them must keep them consistent.
	 */
	public double precio_costo;
	public double precio_unit1;
	public double precio_unit2;
	public double precio_unit3;
	public double precio_venta1;
	public double precio_venta2;
	public double precio_venta3;
	public double utilidad1;
	public double utilidad2;
	public double utilidad3;
	

	public int id_unidad;
	public String cve_unidad;
	public double minimos;
	public double maximos;
	public String band_precio_manual;
	public String concepto_comentario;
	public String band_comentario_venta;
	
	public int id_iva;
	public String cve_iva;
	public String nom_iva;
	public int id_isr;
	public String cve_isr;
	public String nom_isr;
	public int id_ieps;
	public String cve_ieps;
	public String nom_ieps;
	public int piezas_x_caja;
	public int dias_vigencia;
	
	
	public int id_sinc;
	public String fecha_sinc;
	public boolean isChecked;
	public boolean selected;
	
	public int num_proveedores;
	public int num_modificadores;
	public int num_mods;
	
	/**
	 * Bitmap is not Serializable, so this must be null whenever a Prod goes through Java
	 * serialization.
	 */
	public Bitmap bm;
	
	
}
