/*
 * Holds five String values for one row, set once by the constructor.
 */
package tablet.sp.bean;

public class BeanItemVentaCtasXCobrarPagos {

    public String fecha_abono;
    public String nom_tpoPago;
    public String total_abono;
    public String saldo_anterior;
    public String saldo_actual;

    /**
     * The parameter nom_tpago is stored in the field nom_tpoPago; the other four map to fields
     * with the same names.
     */
    public BeanItemVentaCtasXCobrarPagos(String fecha_abono, String nom_tpago, String total_abono, String saldo_anterior, String saldo_actual) {
        this.fecha_abono = fecha_abono;
        this.nom_tpoPago = nom_tpago;
        this.total_abono = total_abono;
        this.saldo_anterior = saldo_anterior;
        this.saldo_actual = saldo_actual;
    }
}
