/*
 * Holds an int id, a name and a selected flag, all supplied by the caller with no defaults.
 */
package tablet.sp.bean;

public class BeanItemField {

    public int id_adicional;
    public String nom_adicional;
    public boolean selected;

    public BeanItemField(int id_adicional, String nom_adicional, boolean selected) {
        this.id_adicional = id_adicional;
        this.nom_adicional = nom_adicional;
        this.selected = selected;
    }
}
