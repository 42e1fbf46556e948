/*
 * Holds one row whose saldo_actual and minimos come from the caller; cantidad is not a constructor
 * argument.
 */
package tablet.sp.bean;

public class BeanItemOrdenCompraMods {
    //Bean para seleccionar modificadores
    public int    id_mod;
    public String cve_mod;
    public String nom_mod;
    public int    id_unidad;
    public String cve_unidad;
    public double saldo_actual;
    public double minimos;
    public double cantidad;

    public BeanItemOrdenCompraMods(int id_mod, String cve_mod, String nom_mod, int id_unidad, String cve_unidad, double saldo_actual, double minimos) {
        this.id_mod       = id_mod;
        this.cve_mod      = cve_mod;
        this.nom_mod      = nom_mod;
        this.id_unidad    = id_unidad;
        this.cve_unidad   = cve_unidad;
        this.saldo_actual = saldo_actual;
        this.minimos      = minimos;
        // cantidad starts at zero; the float literal 0.00f widens to the double 0.0, so the f
        // suffix changes nothing.
        this.cantidad     = 0.00f;
    }
}
