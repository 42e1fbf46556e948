/*
 * Holds one selectable row of four identifiers; selected is true for any nonzero seleccionado and
 * false only for 0, so 2 still means selected.
 */
package tablet.sp.bean;

public class BeanItemPromocionDetalleClients {

    public boolean selected;
    public int id_empv;
    public String cve_empv;
    public String nom_empv;
    public String rfc_empv;

    public BeanItemPromocionDetalleClients(int seleccionado, int id_empv, String cve_empv, String nom_empv, String rfc_empv) {

        this.selected = (seleccionado != 0);
        this.id_empv = id_empv;
        this.cve_empv = cve_empv;
        this.nom_empv = nom_empv;
        this.rfc_empv = rfc_empv;

    }

}
