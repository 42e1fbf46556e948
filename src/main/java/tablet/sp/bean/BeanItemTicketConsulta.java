/*
 * Holds one row in two groups: the ten fields that the full constructor sets, and further fields,
 * such as selected and the status and location values, that are assigned afterwards. The empty
 * constructor leaves every field at its default value.
 */
package tablet.sp.bean;

public class BeanItemTicketConsulta {

    public int id_ped;
    public int id_lic;
    public String folio_ped;
    public int id_empv;
    public String nom_empv;
    public String total_ped;
    public String fecha_ped;
    public int id_tpoPed;
    public int estatus_ped;
    public String serie_factura;

    /**
     * Starts false under either constructor, and nothing in this class changes it.
     */
    public boolean selected;

    public int id_estatus;
    public int id_asignacion;
    public String estatus;
    public String comentario_ped;
    public String direccion_ped;
    public String longitud_ped;
    public String latitud_ped;
    public double comision_ped;
    /**
     * Kept separate from the text field total_ped, and nothing here keeps the two in step.
     */
    public double dou_total_ped;
    public String nom_repartidor;
    public String email_empv;
    public String cel_empv;

    /**
     * Used when fields are filled one by one; ints start at 0, doubles at 0.0 and strings at null.
     */
    public BeanItemTicketConsulta(){}

    public BeanItemTicketConsulta(int id_ped, int id_lic, String folio_ped, int id_empv,
                                  String nom_empv, String total_ped, String fecha_ped, int id_tpoPed,
                                  int estatus_ped, String serie_factura) {
        this.id_ped = id_ped;
        this.id_lic = id_lic;
        this.folio_ped = folio_ped;
        this.id_empv = id_empv;
        this.nom_empv = nom_empv;
        this.total_ped = total_ped;
        this.fecha_ped = fecha_ped;
        this.id_tpoPed = id_tpoPed;
        this.estatus_ped = estatus_ped;
        this.serie_factura = serie_factura;
    }
}
