/*
 * Follows the same pattern as BeanItemRepInvFisico but is keyed by cve_mod. The constructor stores
 * six arguments and derives diferencia from two of them.
 */
package tablet.sp.bean;

public class BeanItemRepInvFisicoMod {

    public String cve_mod;
    public String nom_mod;
    public double inv_actual;
    public double inv_fisico;
    public double diferencia;
    public int id_unidad;
    public String folio_fisico;

    public BeanItemRepInvFisicoMod(String cve_mod, String nom_mod, double inv_actual, double inv_fisico, int id_unidad, String folio_fisico) {
        this.cve_mod = cve_mod;
        this.nom_mod = nom_mod;
        this.inv_actual = inv_actual;
        this.inv_fisico = inv_fisico;
        // inv_fisico 12 with inv_actual 10 gives 2; the value is fixed at construction.
        this.diferencia = inv_fisico - inv_actual;
        this.id_unidad = id_unidad;
        this.folio_fisico = folio_fisico;
    }
}
