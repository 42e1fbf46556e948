/*
 * Holds six String values for one row, set once by the constructor.
 */
package tablet.sp.bean;

public class BeanItemRepVentaXCateg {

    public String nom_categ;
    public String subtotal;
    public String cantidad;
    public String iva;
    public String ieps;
    public String total;

    /**
     * The parameter order puts cantidad before subtotal, which differs from the field order, so
     * arguments must follow this constructor's order.
     */
    public BeanItemRepVentaXCateg(String nom_categ, String cantidad, String subtotal, String iva, String ieps, String total) {
        this.nom_categ = nom_categ;
        this.subtotal = subtotal;
        this.cantidad = cantidad;
        this.iva = iva;
        this.ieps = ieps;
        this.total = total;
    }
}
