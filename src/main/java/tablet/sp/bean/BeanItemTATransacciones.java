/*
 * Holds five String values for one row, set once by the constructor in declaration order; monto
 * stays text, so any arithmetic on it needs parsing first.
 */
package tablet.sp.bean;

public class BeanItemTATransacciones {

    public String fecha;
    public String hora;
    public String monto;
    public String producto;
    public String autorizacion;

    public BeanItemTATransacciones(String fecha, String hora, String monto, String producto, String autorizacion) {
        this.fecha = fecha;
        this.hora = hora;
        this.monto = monto;
        this.producto = producto;
        this.autorizacion = autorizacion;
    }
}
