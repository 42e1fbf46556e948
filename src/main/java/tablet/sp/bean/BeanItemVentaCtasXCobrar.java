/*
 * Groups a list of detail rows under one id_empv, along with a total kept as text and two boolean
 * flags.
 */
package tablet.sp.bean;

import java.util.List;

public class BeanItemVentaCtasXCobrar {

    public boolean selected;
    public int id_empv;
    public String cve_empv, nom_empv;
    public String total;
    public boolean expand;
    /**
     * The constructor stores the caller's list reference, so later changes made through that list
     * are visible here.
     */
    public List<BeanItemVentaCtasXCobrarDetalle> items;

    /**
     * selected is not a parameter and starts false.
     */
    public BeanItemVentaCtasXCobrar(int id_empv, String cve_empv, String nom_empv, String total,List<BeanItemVentaCtasXCobrarDetalle> items, boolean expand) {
        this.id_empv = id_empv;
        this.cve_empv = cve_empv;
        this.nom_empv = nom_empv;
        this.total = total;
        this.expand = expand;
        this.items = items;
    }
}
