/*
 * Holds one selectable row; any nonzero seleccionado gives selected true and 0 gives false, while
 * id_prodRegalo is stored unchanged.
 */
package tablet.sp.bean;

public class BeanItemPromocionDetalle {

    public boolean selected;
    public int id_prod;
    public String categoria;
    public String clave;
    public String producto;
    public int id_prodRegalo;

    public BeanItemPromocionDetalle(int seleccionado, int id_prod, String categoria, String clave, String producto, int id_prodRegalo) {

        this.selected = (seleccionado != 0);
        this.id_prod = id_prod;
        this.categoria = categoria;
        this.clave = clave;
        this.producto = producto;
        this.id_prodRegalo = id_prodRegalo;

    }

}
