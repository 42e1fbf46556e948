/*
 * Holds one order row keyed by the int id_ped. The fields subtotal_ped through total_ped arrive
 * already as strings, so no arithmetic or totalling happens here.
 */
package tablet.sp.bean;

public class BeanItemFacturacion {

    //Bean para almacenar y mostrar elementos de historial de pedidos para factura
    public int     id_ped;
    public String  folio_ped;
    public String  fecha_ped;
    public String  subtotal_ped;
    public String  iva_ped;
    public String  ieps_ped;
    public String  isr_ped;
    public String  total_ped;
    public String  nom_empv;
    public boolean selected;

    public BeanItemFacturacion(int id_ped, String folio_ped, String fecha_ped, String subtotal_ped, String iva_ped, String ieps_ped, String isr_ped, String total_ped, String nom_empv) {
        // selected always starts false, so a freshly built row is unchecked until a caller toggles
        // it; it is the only field not taken from an argument.
        this.selected    = false;
        this.id_ped      = id_ped;
        this.folio_ped   = folio_ped;
        this.fecha_ped   = fecha_ped;
        this.subtotal_ped= subtotal_ped;
        this.iva_ped     = iva_ped;
        this.ieps_ped    = ieps_ped;
        this.isr_ped     = isr_ped;
        this.total_ped   = total_ped;
        this.nom_empv    = nom_empv;
    }

}
