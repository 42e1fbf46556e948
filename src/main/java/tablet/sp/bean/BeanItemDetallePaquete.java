/*
 * Plain holder of one row: a name, an integer unit id and two double amounts, each copied
 * unchanged from the constructor and freely changeable afterwards.
 */
package tablet.sp.bean;

public class BeanItemDetallePaquete {
    public String nom_prod;
    public int    id_unidad;
    public double cantidad;
    public double saldo_actual;

    public BeanItemDetallePaquete(String nom_prod, int id_unidad, double cantidad, double saldo_actual) {
        this.nom_prod     = nom_prod;
        this.id_unidad    = id_unidad;
        this.cantidad     = cantidad;
        this.saldo_actual = saldo_actual;
    }
}
