/*
 * Holds five string fields; saldo_actual, maximos and minimos are kept as text rather than
 * numbers, so callers must parse them before comparing.
 */
package tablet.sp.bean;

public class BeanItemInvCloudMod {
    public String cve_mod;
    public String nom_mod;
    public String saldo_actual;
    public String maximos;
    public String minimos;

    public BeanItemInvCloudMod(String cve_mod, String nom_mod, String saldo_actual, String maximos, String minimos) {
        this.cve_mod      = cve_mod;
        this.nom_mod      = nom_mod;
        this.saldo_actual = saldo_actual;
        this.maximos      = maximos;
        this.minimos      = minimos;
    }
}
