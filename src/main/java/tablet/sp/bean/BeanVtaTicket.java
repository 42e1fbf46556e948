/*
 * A line of a sale ticket with no behaviour of its own: product keys, unit price and taxes each
 * with a _real twin, line totals, discount and manual-discount values, modifiers, gift quantity
 * and comment fields. It implements Serializable, so a line can be written out or passed whole.
 */
package tablet.sp.bean;

import java.io.Serializable;
import java.util.List;

public class BeanVtaTicket implements Serializable {
	
	//PROPIOS PRODUCTO
	public int id_prod;
	public String cve_prod;
	public String nom_prod;
	
	//CARACTERISTICAS TIPICAS
	public double precio_unit, precio_unit_real;
	public double porc_iva, iva_unit, iva_unit_real;
	public double porc_ieps, ieps_unit, ieps_unit_real;
	public double porc_isr, isr_unit, isr_unit_real;
	public double total_prod, subtotal_prod, iva_prod, costo_prod, utilidad_prod, ieps_prod, isr_prod; 
	public String porc_desc;
	public int type_desc;
	public double desc_unit, cantidad_vta, desc_prod;
	
	public int id_unidad;
	public String cve_unidad;
	public double precio_venta, precio_venta_real;
	
	public List<BeanVtaTicketMod> mods;
	public int num_modificadores, linea;
	
	public String band_regalo;
	public double cant_regalo;
	public String band_precio_manual;
	 
	public String band_comentario_venta;
	public String concepto_comentario;
	public String valor_concepto;
	public int tipo;
	
	/**
	 * The manual-discount texts start empty rather than null, unlike porc_desc.
	 */
	public String porc_desc_manual = "";
	public double desc_unit_manual;
	public String valor_desc = "";
	public int id_paquete;

 
	
}
