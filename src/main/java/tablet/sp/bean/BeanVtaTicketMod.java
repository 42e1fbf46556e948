/*
 * A modifier held in a ticket line's mods list, with price, IVA, sale price, portion quantity and
 * saldo_actual. Its only constructor takes every value, so none can be left out.
 */
package tablet.sp.bean;

public class BeanVtaTicketMod {
	
	public int id_mod;
	public String nom_mod;
	public String imagen_mod;
	public double precio_unit;
	public double iva_unit;
	public double precio_venta;
	public double cant_porcion;
	public double saldo_actual;
	
	public BeanVtaTicketMod(int _id_mod, String _nom_mod, String _imagen_mod, double _precio_unit, double _iva_unit, double _precio_venta, double _cant_porcion, double _saldo_actual) {
		super();
		this.id_mod = _id_mod;
		this.nom_mod = _nom_mod;
		this.imagen_mod = _imagen_mod;
		this.precio_unit = _precio_unit;
		this.iva_unit = _iva_unit;
		this.precio_venta = _precio_venta;
		this.cant_porcion = _cant_porcion;
		this.saldo_actual = _saldo_actual;
	}
}
