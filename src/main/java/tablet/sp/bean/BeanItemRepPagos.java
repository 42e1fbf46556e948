/*
 * Holds eight String values for one row, copied in by the constructor in declaration order.
 */
package tablet.sp.bean;

public class BeanItemRepPagos {

    public String fecha_abono;
    public String cve_empv;
    public String nom_empv;
    public String folio_ped;
    public String monto_original;
    public String saldo_anterior;
    public String total_abono;
    /**
     * These are plain text, so nothing checks that saldo_anterior minus total_abono equals
     * saldo_actual; 100 and 30 would imply 70, yet any string is accepted.
     */
    public String saldo_actual;

    public BeanItemRepPagos(String fecha_abono, String cve_empv, String nom_empv,
                            String folio_ped, String monto_original, String saldo_anterior,
                            String total_abono, String saldo_actual) {
        this.fecha_abono = fecha_abono;
        this.cve_empv = cve_empv;
        this.nom_empv = nom_empv;
        this.folio_ped = folio_ped;
        this.monto_original = monto_original;
        this.saldo_anterior = saldo_anterior;
        this.total_abono = total_abono;
        this.saldo_actual = saldo_actual;
    }
}
