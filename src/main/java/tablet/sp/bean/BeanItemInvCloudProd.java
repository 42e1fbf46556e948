/*
 * Holds seven string fields copied from the constructor. Even saldo_actual, maximos and minimos
 * are text, so any numeric comparison needs parsing first and is never done here.
 */
package tablet.sp.bean;

public class BeanItemInvCloudProd {
    public String cve_prod;
    public String nom_prod;
    public String cod_barras_prod;
    public String nom_cat;
    public String saldo_actual;
    public String maximos;
    public String minimos;

    public BeanItemInvCloudProd(String cve_prod, String nom_prod, String cod_barras_prod, String nom_cat, String saldo_actual, String maximos, String minimos) {
        this.cve_prod        = cve_prod;
        this.nom_prod        = nom_prod;
        this.cod_barras_prod = cod_barras_prod;
        this.nom_cat         = nom_cat;
        this.saldo_actual    = saldo_actual;
        this.maximos         = maximos;
        this.minimos         = minimos;
    }
}
