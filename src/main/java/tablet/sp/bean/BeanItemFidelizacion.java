/*
 * Holds a double saldo plus two string fields; isSelected is never set by the constructor, so it
 * starts false.
 */
package tablet.sp.bean;

public class BeanItemFidelizacion {
    public double  saldo;
    public String  num_fidelizacion;
    public String  tipo_tarjeta;
    public boolean isSelected;

    public BeanItemFidelizacion(double  saldo, String  num_fidelizacion, String  tipo_tarjeta) {
        this.saldo            = saldo;
        this.num_fidelizacion = num_fidelizacion;
        this.tipo_tarjeta     = tipo_tarjeta;
    }

}
