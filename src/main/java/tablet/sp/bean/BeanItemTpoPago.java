/*
 * Holds an id, a name, a comision and a selection flag. The two constructors differ only in how
 * isSelected is set.
 */
package tablet.sp.bean;

public class BeanItemTpoPago {

    public int id_tpoPago;
    public String nom_tpoPago;
    public double comision;
    public boolean isSelected;

    public BeanItemTpoPago(int id_tpoPago, String nom_tpoPago, int isSelected,double comision) {
        this.id_tpoPago = id_tpoPago;
        this.nom_tpoPago = nom_tpoPago;
        // Only 1 gives true; any other value, such as 0 or 2, gives false.
        this.isSelected = isSelected == 1;
        this.comision = comision;
    }

    /**
     * This constructor does not set isSelected, so it keeps its default of false.
     */
    public BeanItemTpoPago(int id_tpoPago, String nom_tpoPago, double comision) {
        this.id_tpoPago = id_tpoPago;
        this.nom_tpoPago = nom_tpoPago;
        this.comision = comision;
    }
}
