/*
 * Holds one row with no constructor, so callers fill each field directly, and any field left alone
 * keeps 0, 0.0 or null; utilidad is not derived from the prices.
 */
package tablet.sp.bean;

public class BeanItemRecepcionMercanciaDetail {
    //Bean para details de recepción de mercancía
    public int    id_detOrden;
    public int    id_orden;
    public int    id_prod;
    public String cve_prod;
    public String nom_prod;
    public int    id_unidad;
    public String cve_unidad;
    public double cantidad;
    public double precio_unit;
    public double precio_costo;
    public double utilidad;
    public double minimos;
    public double saldo_actual;
    public int    id_prov;
    public String cve_orden;
}
