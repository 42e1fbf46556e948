/*
 * Holds four string fields, with both dates kept as text exactly as passed; they are neither
 * parsed nor checked against each other.
 */
package tablet.sp.bean;

public class BeanItemRepAsistencias {
    public String cve_usu;
    public String nom_usu;
    public String fecha_entrada;
    public String fecha_salida;

    public BeanItemRepAsistencias(String cve_usu, String nom_usu, String fecha_entrada, String fecha_salida) {
        this.cve_usu = cve_usu;
        this.nom_usu = nom_usu;
        this.fecha_entrada = fecha_entrada;
        this.fecha_salida = fecha_salida;
    }
}
