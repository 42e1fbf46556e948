/*
 * Holds seven values for one row, set once by the constructor. Nothing is derived or checked, so
 * maximos and minimos may arrive in any order.
 */
package tablet.sp.bean;

public class BeanItemRepMaxMinMods {

    public String cve_mod;
    public String nom_mod;
    public int id_unidad;
    public double saldo_actual;
    public double maximos;
    public double minimos;
    public String ultimo_mov;

    public BeanItemRepMaxMinMods(String cve_mod, String nom_mod, int id_unidad,
                                 double saldo_actual, double maximos, double minimos,
                                 String ultimo_mov) {
        this.cve_mod = cve_mod;
        this.nom_mod = nom_mod;
        this.id_unidad = id_unidad;
        this.saldo_actual = saldo_actual;
        this.maximos = maximos;
        this.minimos = minimos;
        // ultimo_mov stays a String, so any date parsing is left to whoever reads it.
        this.ultimo_mov = ultimo_mov;
    }
}
