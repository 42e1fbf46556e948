/*
 * Holds eleven String fields and has no constructor, so each field starts as null and callers
 * assign them one by one after new.
 */
package tablet.sp.bean;

public class BeanItemRepDevolucion {

    public String noped_usu;
    public String nom_usu;
    public String fecha_dev;
    public String cve_prod;
    public String nom_prod;
    public String tipo_dev;
    public String subtotal;
    public String iva;
    public String total;
    public String cant_dev;
    public String motivo_dev;
}
