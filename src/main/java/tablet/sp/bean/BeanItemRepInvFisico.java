/*
 * Holds one row built by a single constructor, which stores seven of its arguments and derives
 * diferencia from two of them.
 */
package tablet.sp.bean;

public class BeanItemRepInvFisico {

    public String cve_prod;
    public String nom_prod;
    public String cod_barras_prod;
    public String nom_cat;
    public double saldo_actual;
    public double inv_fisico;
    public int id_unidad;
    public double diferencia;
    public String folio_fisico;

    public BeanItemRepInvFisico(String cve_prod, String nom_prod, String cod_barras_prod, String nom_cat, double saldo_actual, double inv_fisico, int id_unidad, String folio_fisico) {
        this.cve_prod = cve_prod;
        this.nom_prod = nom_prod;
        this.cod_barras_prod = cod_barras_prod;
        this.nom_cat = nom_cat;
        this.saldo_actual = saldo_actual;
        this.inv_fisico = inv_fisico;
        this.id_unidad = id_unidad;
        // Computed once at construction: inv_fisico 8 with saldo_actual 10 gives -2, and later
        // changes to either field do not update it.
        this.diferencia = inv_fisico-saldo_actual;
        this.folio_fisico = folio_fisico;
    }
}
