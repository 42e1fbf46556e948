/*
 * Holds one row keyed by id_detOrden and id_mod, with cantidad_orden, cantidad_entregada and
 * saldo_actual. Every field is copied from the constructor and none is computed.
 */
package tablet.sp.bean;

public class BeanItemOrdenCompraDetalleMod {
    //Bean para selección de modificadores
    public int id_detOrden;
    public int    id_mod;
    public String cve_mod;
    public String nom_mod;
    public int    id_unidad;
    public String cve_unidad;
    public double cantidad_orden;
    public double cantidad_entregada;
    public double saldo_actual;

    /**
     * The three trailing doubles share one type, so swapping cantidad_orden and cantidad_entregada
     * at a call site still compiles; keep this order.
     */
    public BeanItemOrdenCompraDetalleMod(int id_detOrden, int id_mod, String cve_mod, String nom_mod, int id_unidad, String cve_unidad, double cantidad_orden, double cantidad_entregada, double saldo_actual) {
        this.id_detOrden        = id_detOrden;
        this.id_mod             = id_mod;
        this.cve_mod            = cve_mod;
        this.nom_mod            = nom_mod;
        this.id_unidad          = id_unidad;
        this.cve_unidad         = cve_unidad;
        this.cantidad_orden     = cantidad_orden;
        this.cantidad_entregada = cantidad_entregada;
        this.saldo_actual       = saldo_actual;
    }
}
