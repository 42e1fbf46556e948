/*
 * Holds an immutable pair of a short id and a name, fixed at construction.
 */
package tablet.sp.bean;

public class BeanItemMenuChild {
    public final short id_child;
    public final String nombre;

    public BeanItemMenuChild(short id_child, String nombre) {
        this.id_child = id_child;
        this.nombre   = nombre;
    }
}
