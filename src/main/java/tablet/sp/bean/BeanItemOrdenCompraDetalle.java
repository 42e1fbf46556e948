/*
 * Holds one detail row keyed by id_detOrden, with the cantidad and costo pairs for _orden and
 * _entregada alongside precio_costo and saldo_actual. Every one of the twelve fields comes
 * straight from a constructor argument; nothing is derived.
 */
package tablet.sp.bean;

public class BeanItemOrdenCompraDetalle {
    //Bean para selección de productos
    public int    id_detOrden;
    public int    id_prod;
    public String cve_prod;
    public String nom_prod;
    public int    id_unidad;
    public String cve_unidad;
    public double cantidad_orden;
    public double costo_orden;
    public double cantidad_entregada;
    public double costo_entregada;
    public double precio_costo;
    public double saldo_actual;

    /**
     * Six double parameters follow cve_unidad in a row, so the compiler cannot catch a swapped
     * pair such as cantidad_orden and costo_orden; keep call sites in exactly this order.
     */
    public BeanItemOrdenCompraDetalle(int id_detOrden, int id_prod, String cve_prod, String nom_prod, int id_unidad, String cve_unidad, double cantidad_orden, double costo_orden, double cantidad_entregada, double costo_entregada, double precio_costo, double saldo_actual) {
        this.id_detOrden        = id_detOrden;
        this.id_prod            = id_prod;
        this.cve_prod           = cve_prod;
        this.nom_prod           = nom_prod;
        this.id_unidad          = id_unidad;
        this.cve_unidad         = cve_unidad;
        this.cantidad_orden     = cantidad_orden;
        this.costo_orden        = costo_orden;
        this.cantidad_entregada = cantidad_entregada;
        this.costo_entregada    = costo_entregada;
        this.precio_costo       = precio_costo;
        this.saldo_actual       = saldo_actual;
    }
}
