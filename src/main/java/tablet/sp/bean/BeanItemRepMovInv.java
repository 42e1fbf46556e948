/*
 * Holds one row of eight String values, three double quantities and an int unit id, all stored by
 * one constructor.
 */
package tablet.sp.bean;

public class BeanItemRepMovInv {

    public String cve_prod;
    public String nom_prod;
    public String nom_cat;
    public String folio_ped;
    public String nom_usu;
    public String nom_tpoMov;
    public String nom_prov;
    public String fecha_inv;
    public double saldo_anterior;
    public double cantidad_inv;
    /**
     * Nothing checks that saldo_actual equals saldo_anterior adjusted by cantidad_inv; each value
     * is stored exactly as passed.
     */
    public double saldo_actual;
    public int id_unidad;

    /**
     * The first eight parameters are all String and are matched by position, so swapping two of
     * them compiles without error.
     */
    public BeanItemRepMovInv(String cve_prod, String nom_prod, String nom_cat, String folio_ped,
                             String nom_usu, String nom_tpoMov, String nom_prov, String fecha_inv,
                             double saldo_anterior, double cantidad_inv, double saldo_actual,
                             int id_unidad) {
        this.cve_prod = cve_prod;
        this.nom_prod = nom_prod;
        this.nom_cat = nom_cat;
        this.folio_ped = folio_ped;
        this.nom_usu = nom_usu;
        this.nom_tpoMov = nom_tpoMov;
        this.nom_prov = nom_prov;
        this.fecha_inv = fecha_inv;
        this.saldo_anterior = saldo_anterior;
        this.cantidad_inv = cantidad_inv;
        this.saldo_actual = saldo_actual;
        this.id_unidad = id_unidad;
    }
}
