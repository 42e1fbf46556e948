/*
 * Holds one row with a double cantidad and a double precio_costo, while fecha_orden is a String.
 * selected is not set by the constructor and therefore starts false.
 */
package tablet.sp.bean;

public class BeanItemOrdenCompraConsulta {
    //Bean para historial de ordenes de compra
    public int     id_orden;
    public String  cve_orden;
    public String  nom_usu;
    public String  fecha_orden;
    public double  cantidad;
    public double  precio_costo;
    public boolean selected;

    public BeanItemOrdenCompraConsulta(int id_orden, String cve_orden, String nom_usu, String fecha_orden, double cantidad, double precio_costo) {
        this.id_orden     = id_orden;
        this.cve_orden    = cve_orden;
        this.nom_usu      = nom_usu;
        this.fecha_orden  = fecha_orden;
        this.cantidad     = cantidad;
        this.precio_costo = precio_costo;
    }
}
