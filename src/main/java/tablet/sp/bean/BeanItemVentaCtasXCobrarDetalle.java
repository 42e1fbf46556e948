/*
 * Holds one detail row in which folio_ped, monto_original and monto_deuda each appear twice, under
 * two field names. All eight fields are set by the constructor.
 */
package tablet.sp.bean;

public class BeanItemVentaCtasXCobrarDetalle {

    public int id_ctaxcob;
    public String folio_ped;
    public String folio_ped2;
    public String fecha_ctaxcob;
    public String monto_original;
    /**
     * The double fields are passed separately from their text forms, so nothing here checks that a
     * monto_original of "150.00" matches a monto_original2 of 150.0.
     */
    public double monto_original2;
    public String monto_deuda;
    public double monto_deuda_2;

    public BeanItemVentaCtasXCobrarDetalle(int id_ctaxcob, String folio_ped, String folio_ped2, String fecha_ctaxcob, String monto_original, double monto_original2, String monto_deuda, double monto_deuda_2) {
        this.id_ctaxcob = id_ctaxcob;
        this.folio_ped = folio_ped;
        this.folio_ped2 = folio_ped2;
        this.fecha_ctaxcob = fecha_ctaxcob;
        this.monto_original = monto_original;
        this.monto_original2 = monto_original2;
        this.monto_deuda = monto_deuda;
        this.monto_deuda_2 = monto_deuda_2;
    }
}
