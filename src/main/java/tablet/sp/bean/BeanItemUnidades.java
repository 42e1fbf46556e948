/*
 * Holds six values for one row, set by the constructor; id_unidad is an int, while cve_unidad and
 * the two totals stay text.
 */
package tablet.sp.bean;

public class BeanItemUnidades {

    public String cve_prod;
    public String nom_prod;
    public int id_unidad;
    public String cve_unidad;
    /**
     * These are text rather than numbers, so adding up rows means parsing each value first.
     */
    public String unidades_vendidas;
    public String total_ventas;

    public BeanItemUnidades(String cve_prod, String nom_prod, int id_unidad, String cve_unidad,
                            String unidades_vendidas, String total_ventas) {
        this.cve_prod = cve_prod;
        this.nom_prod = nom_prod;
        this.id_unidad = id_unidad;
        this.cve_unidad = cve_unidad;
        this.unidades_vendidas = unidades_vendidas;
        this.total_ventas = total_ventas;
    }
}
