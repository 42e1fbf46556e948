/*
 * Catalog product data: prices, per-unit tax percentages and amounts for IVA, IEPS and ISR, unit,
 * modifier count, comment and manual-price flags, cost and saldo_actual. Two constructors fill it:
 * one takes every value, and one is a short form for plain items.
 */
package tablet.sp.bean;

public class BeanVtaProd {

	public int id_prod;
	public String cve_prod;
	public String nom_prod;
	public String imagen_prod;
	public double precio_unit;
	public double porc_iva;
	public double iva_unit;
	public double porc_ieps;
	public double ieps_unit;
	public double porc_isr;
	public double isr_unit;
	public double precio_venta;
	public int id_unidad;
	public String cve_unidad;
	public int num_modificadores, tipo;
	// Bandera para indicar si se tiene que comentar en la venta del producto, y añadir concepto del comentario
	public String band_comentario_venta;
	public String concepto_comentario;
	/**
	 * A text flag like band_comentario_venta rather than a boolean; the short constructor sets it
	 * to "n".
	 */
	public String band_precio_manual;
	public String band_precio_con_iva;
	public double precio_costo;
	public double saldo_actual;

	public BeanVtaProd() {
		 
	}

	/**
	 * Copies each argument into the field of the same name, with nothing derived.
	 */
	public BeanVtaProd(int _id_prod, String _cve_prod, String _nom_prod, String _imagen_prod, double _precio_unit,
					   double _porc_iva, double _iva_unit, double _porc_ieps, double _ieps_unit, double _porc_isr,
					   double _isr_unit, double _precio_venta, int _id_unidad, String _cve_unidad, int _num_modificadores,
					   int _tipo, String _band_comentario_venta, String _concepto_comentario, String _band_precio_manual,
					   String _band_precio_con_iva, double _precio_costo, double _saldo_actual) {
		super();
		this.id_prod = _id_prod;
		this.cve_prod = _cve_prod;
		this.nom_prod = _nom_prod;
		this.imagen_prod = _imagen_prod;
		this.precio_unit = _precio_unit;
		this.porc_iva = _porc_iva;
		this.iva_unit = _iva_unit;
		this.porc_ieps = _porc_ieps;
		this.ieps_unit = _ieps_unit;
		this.porc_isr = _porc_isr;
		this.isr_unit = _isr_unit;
		this.precio_venta = _precio_venta;
		this.id_unidad = _id_unidad;
		this.cve_unidad = _cve_unidad;
		this.num_modificadores = _num_modificadores;
		this.tipo = _tipo;
		this.band_comentario_venta = _band_comentario_venta;
		this.concepto_comentario = _concepto_comentario;
		this.band_precio_manual = _band_precio_manual;
		this.band_precio_con_iva = _band_precio_con_iva;
		this.precio_costo = _precio_costo;
		this.saldo_actual = _saldo_actual;
	}

	/**
	 * In the short form the sale price equals precio_unit, the unit defaults to id 1 "PZ", and the
	 * comment and manual-price flags are "n". All tax fields, precio_costo and num_modificadores
	 * stay 0, and band_precio_con_iva stays null.
	 */
	public BeanVtaProd(int _id_prod, String _cve_prod, String _nom_prod, String _imagen_prod, double _precio_unit, int _tipo, double _saldo_actual) {
		super();
		this.id_prod = _id_prod;
		this.cve_prod = _cve_prod;
		this.nom_prod = _nom_prod;
		this.imagen_prod = _imagen_prod;
		this.precio_unit = _precio_unit;
		this.precio_venta = _precio_unit;
		this.id_unidad = 1;
		this.cve_unidad = "PZ";
		this.tipo = _tipo;
		this.band_comentario_venta = "n";
		this.concepto_comentario = "";
		this.band_precio_manual = "n";
		this.saldo_actual = _saldo_actual;
	}

	 

}
