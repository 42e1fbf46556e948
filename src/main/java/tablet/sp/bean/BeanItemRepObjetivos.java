/*
 * Holds one row keyed by id_objetivo. Dates and metric names are kept as text and meta and avance
 * as doubles, all set by the constructor.
 */
package tablet.sp.bean;

public class BeanItemRepObjetivos {

    public int id_objetivo;
    public String objetivo;
    public String desc_objetivo;
    public String fecha_ini;
    public String fecha_venc;
    public String metrica;
    public String nom_metrica;
    public double meta;
    /**
     * Stored as passed and no ratio is derived; to get avance 30 against meta 60 as 0.5, a caller
     * has to divide the two fields itself.
     */
    public double avance;

    public BeanItemRepObjetivos(int id_objetivo, String objetivo, String desc_objetivo,
                                String fecha_ini, String fecha_venc, String metrica,
                                String nom_metrica, double meta, double avance) {
        this.id_objetivo = id_objetivo;
        this.objetivo = objetivo;
        this.desc_objetivo = desc_objetivo;
        this.fecha_ini = fecha_ini;
        this.fecha_venc = fecha_venc;
        this.metrica = metrica;
        this.nom_metrica = nom_metrica;
        this.meta = meta;
        this.avance = avance;
    }
}
