/*
 * Holds one row but has no constructor, so every field starts at its default until assigned.
 */
package tablet.sp.bean;

public class BeanItemInventarioRecepcion {

    public int id_inv;
    public String cve_prod;
    public String nom_prod;
    public int    id_prod;
    public int    id_unidad;

    public String lote;
    public double cantidad;
    public double cantidad_origen;
}
