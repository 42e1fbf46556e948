/*
 * Holds one row with a list of BeanItemGeneral entries in itemsProveedor. The two constructors
 * differ in whether prices are set, and only the longer one derives utilidad.
 */
package tablet.sp.bean;

import java.util.List;

public class BeanItemInventario {
    public int                    id_prod;
    public String                 cve_prod;
    public String                 nom_prod;
    public int                    id_unidad;
    public String                 cve_unidad;
    public double                 saldo_actual;

    /**
     * id_prov, pos and cantidad are set by neither constructor, so they start at 0 until a caller
     * assigns them.
     */
    public int                    id_prov;
    public int                    pos;
    public double                 cantidad;
    public double                 precio_unit;
    public double                 precio_costo;
    public double                 utilidad;
    public List<BeanItemGeneral> itemsProveedor;

    public BeanItemInventario(int id_prod, String cve_prod, String nom_prod, int id_unidad, String cve_unidad, double saldo_actual, List<BeanItemGeneral> itemsProveedor, double precio_unit, double precio_costo) {
        this.id_prod         = id_prod;
        this.cve_prod        = cve_prod;
        this.nom_prod        = nom_prod;
        this.id_unidad       = id_unidad;
        this.cve_unidad      = cve_unidad;
        this.saldo_actual    = saldo_actual;
        // Only the list reference is stored, so later changes made through the caller's list show
        // up here too.
        this.itemsProveedor  = itemsProveedor;

        this.precio_unit     = precio_unit;
        this.precio_costo    = precio_costo;
        // utilidad is precio_unit minus precio_costo, for example 25.0 and 18.0 give 7.0. It is
        // worked out once and does not follow later price changes.
        this.utilidad        = precio_unit - precio_costo;
    }

    /**
     * This constructor sets no prices, so precio_unit, precio_costo and utilidad stay 0.0.
     */
    public BeanItemInventario(int id_prod, String cve_prod, String nom_prod, int id_unidad, String cve_unidad, double saldo_actual, List<BeanItemGeneral> itemsProveedor) {
        this.id_prod        = id_prod;
        this.cve_prod       = cve_prod;
        this.nom_prod       = nom_prod;
        this.id_unidad      = id_unidad;
        this.cve_unidad     = cve_unidad;
        this.saldo_actual   = saldo_actual;
        this.itemsProveedor = itemsProveedor;
    }
}
