/*
 * Same shape as BeanItemOrdenCompraConsulta but without precio_costo. selected is left out of the
 * constructor and starts false.
 */
package tablet.sp.bean;

public class BeanItemOrdenCompraConsultaMod {
    //Bean para historial de ordenes de compra
    public int     id_orden;
    public String  cve_orden;
    public String  nom_usu;
    public String  fecha_orden;
    public double  cantidad;
    public boolean selected;

    public BeanItemOrdenCompraConsultaMod(int id_orden, String cve_orden, String nom_usu, String fecha_orden, double cantidad) {
        this.id_orden    = id_orden;
        this.cve_orden   = cve_orden;
        this.nom_usu     = nom_usu;
        this.fecha_orden = fecha_orden;
        this.cantidad    = cantidad;
    }
}
