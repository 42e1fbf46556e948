/*
 * Holds one row of six values set by the constructor; cantidad and precio_costo are doubles, while
 * estatus stays a String.
 */
package tablet.sp.bean;

public class BeanItemRepOrdenProdCab {

    public String cve_orden;
    public String nom_usu;
    public String fecha_orden;
    public double cantidad;
    /**
     * Stored as given; no product of cantidad and precio_costo is derived here.
     */
    public double precio_costo;
    public String estatus;

    public BeanItemRepOrdenProdCab(String cve_orden, String nom_usu, String fecha_orden,
                                   double cantidad, double precio_costo, String estatus) {
        this.cve_orden = cve_orden;
        this.nom_usu = nom_usu;
        this.fecha_orden = fecha_orden;
        this.cantidad = cantidad;
        this.precio_costo = precio_costo;
        this.estatus = estatus;
    }
}
