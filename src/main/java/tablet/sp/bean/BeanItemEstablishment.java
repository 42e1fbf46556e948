/*
 * Holds one entry with an id, a name and an int resource; alpha is not a constructor argument and
 * always starts at 0.5f.
 */
package tablet.sp.bean;

public class BeanItemEstablishment {

    public int id_establecimiento;
    public String nom_establecimiento;
    public float alpha;
    public int resource;

    public BeanItemEstablishment(int id_establecimiento, String nom_establecimiento, int resource) {

        this.id_establecimiento = id_establecimiento;
        this.nom_establecimiento = nom_establecimiento;
        this.resource = resource;
        this.alpha = 0.5f;

    }

}
