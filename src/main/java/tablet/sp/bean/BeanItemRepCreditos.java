/*
 * Holds seven string fields copied from the constructor. credito, total_cxc, disponible,
 * total_abonado and saldo are text, so no relation among them is computed or checked here.
 */
package tablet.sp.bean;

public class BeanItemRepCreditos {
    public String cve_empv;
    public String nom_empv;
    public String credito;
    public String total_cxc;
    public String disponible;
    public String total_abonado;
    public String saldo;

    public BeanItemRepCreditos(String cve_empv, String nom_empv, String credito, String total_cxc, String disponible, String total_abonado, String saldo) {
        this.cve_empv       = cve_empv;
        this.nom_empv       = nom_empv;
        this.credito        = credito;
        this.total_cxc      = total_cxc;
        this.disponible      = disponible;
        this.total_abonado = total_abonado;
        this.saldo          = saldo;

    }
}
