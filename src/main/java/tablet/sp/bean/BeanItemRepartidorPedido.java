/*
 * Holds a quantity, a name and a total with no constructor; the numbers start at 0 and the name at
 * null.
 */
package tablet.sp.bean;

public class BeanItemRepartidorPedido {
    public double cant;
    public String nom_prod;
    public double total;
}
