/*
 * Holds one report row with an int id_cierre, a selected flag and many string fields. All are
 * public and assigned directly, since there is no constructor. The totals are kept as text, so
 * none is recomputed from the others here.
 */
package tablet.sp.bean;

public class BeanItemRepCierres {

    /**
     * id_cierre is the only numeric field; every other value except selected is a String and
     * starts null until assigned.
     */
    public int     id_cierre;
    public String  folio_cierre;
    public String  total_cierre;
    public String  subtotal_cierre;
    public String  iva_cierre;
    public String  ieps_cierre;
    public String  isr_cierre;

    public String  credito_vta;
    public String  efectivo_vta;
    public String  efectivo_caja;
    public String  tarjeta_vta_credito;
    public String  tarjeta_vta_debito;
    public String  tarjeta_abono_credito;
    public String  tarjeta_abono_debito;
    public String  total_comision_tc;
    public String  total_comision_td;
    public String  cheque_vta;
    public String  vale_abono;
    public String  vales_vta;
    public String  fecha_ini_cierre;
    public String  folio_ini_vta;
    public String  folio_ini_caja;
    public String  folio_ini_abono;
    public String  folio_ini_dev;
    public String  cheque_abono;
    public String  efectivo_abono;
    public String  fecha_fin_cierre;
    public String  folio_fin_vta;
    public String  folio_fin_caja;
    public String  folio_fin_abono;
    public String  folio_fin_dev;
    public String  utilidad_cierre;
    public String  total_tarjeta_dev;
    public String  total_vales_dev;
    public String  total_efectivo_dev;
    public String  total_devoluciones;
    public String  salidas_caja;
    public String  entradas_caja;
    public String  total_mov_cajas;
    public String  total_ventas;
    public String  total_abonos;
    /**
     * selected starts false and is not tied to any other field.
     */
    public boolean selected;

}
