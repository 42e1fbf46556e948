/*
 * Holds one row that pairs saldo_actual with inv_fisico as two separate doubles. No difference
 * between them is computed here, so any comparison is left to the caller.
 */
package tablet.sp.bean;

public class BeanItemInvFisico {
    public int    id_prod;
    public String cve_prod;
    public String nom_prod;
    public int    id_unidad;
    public String cve_unidad;
    public double saldo_actual;
    public double inv_fisico;
    public String folio_fisico;

    public BeanItemInvFisico(int id_prod, String cve_prod, String nom_prod, int id_unidad, String cve_unidad, double saldo_actual, double inv_fisico, String folio_fisico) {
        this.id_prod      = id_prod;
        this.cve_prod     = cve_prod;
        this.nom_prod     = nom_prod;
        this.id_unidad    = id_unidad;
        this.cve_unidad   = cve_unidad;
        this.saldo_actual = saldo_actual;
        this.inv_fisico   = inv_fisico;
        // folio_fisico is stored exactly as passed, including null.
        this.folio_fisico = folio_fisico;
    }

}
