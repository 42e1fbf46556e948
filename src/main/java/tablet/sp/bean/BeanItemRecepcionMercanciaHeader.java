package tablet.sp.bean;

public class BeanItemRecepcionMercanciaHeader {
    //Bean para headers de recepcion de mercancía
    public int    id_orden;
    public String cve_orden;
    public String fecha_orden;
    /**
     * Quantity and cost are strings here, unlike in the numeric detail bean.
     */
    public String cantidad_orden;
    public String costo_orden;
    public String nom_proveedor;

}
