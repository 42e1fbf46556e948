/*
 * Holds one row with stock, cost and price figures. The constructor stores minimos as given but
 * fixes utilidad and cantidad at 0.0 rather than deriving them.
 */
package tablet.sp.bean;

public class BeanItemOrdenCompra {

    //Bean para seleccionar productos
    public int    id_prod;
    public String cve_prod;
    public String nom_prod;
    public int    id_unidad;
    public String cve_unidad;
    public double saldo_actual;
    public double precio_costo;
    public double precio_unit;
    public double utilidad;
    public double minimos;
    public double cantidad;

    public BeanItemOrdenCompra(int id_prod, String cve_prod, String nom_prod, int id_unidad, String cve_unidad, double saldo_actual, double precio_costo, double precio_unit, double minimos) {
        this.id_prod         = id_prod;
        this.cve_prod        = cve_prod;
        this.nom_prod        = nom_prod;
        this.id_unidad       = id_unidad;
        this.cve_unidad      = cve_unidad;
        this.saldo_actual    = saldo_actual;
        this.precio_costo    = precio_costo;
        this.precio_unit     = precio_unit;
        // Unlike BeanItemInventario, utilidad is not computed from precio_unit and precio_costo;
        // it stays 0.0 until a caller sets it.
        this.utilidad        = 0.00d;
        this.minimos         = minimos;
        // cantidad starts at 0.0, so a new row carries no quantity until edited.
        this.cantidad        = 0.00d;
    }
}
