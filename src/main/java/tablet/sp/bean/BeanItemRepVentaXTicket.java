/*
 * Holds one row of twenty-two String values, copied in by a constructor that takes twenty-three
 * arguments. The extra argument, referencia_paypal, has no field of its own and only fills
 * referencia when that value is empty. Every other argument maps one to one onto the field with
 * the same name.
 */
package tablet.sp.bean;

public class BeanItemRepVentaXTicket {

    public String folio_ped;
    public String fecha_ped;
    public String nom_usu;
    public String nom_empv;
    public String cant_ped;
    public String subtotal_ped;
    public String iva_ped;
    public String ieps_ped;
    public String isr_ped;
    public String desc_ped;
    public String total_ped;
    public String costo_ped;
    public String utilidad_ped;
    public String efectivo;
    public String cheque;
    public String tarjeta_debito;
    public String tarjeta_debito_comision;
    public String tarjeta_credito;
    public String tarjeta_credito_comision;
    public String credito;
    public String vale;
    public String referencia;

    /**
     * Every parameter is a String, so argument order alone decides which field receives which
     * value.
     */
    public BeanItemRepVentaXTicket(String folio_ped, String fecha_ped,
                                   String nom_usu, String nom_empv, String cant_ped, String subtotal_ped,
                                   String iva_ped, String ieps_ped, String isr_ped, String desc_ped,
                                   String total_ped, String costo_ped, String utilidad_ped, String efectivo,
                                   String cheque, String tarjeta_debito, String tarjeta_debito_comision,
                                   String tarjeta_credito, String tarjeta_credito_comision,
                                   String credito, String vale, String referencia, String referencia_paypal) {
        this.folio_ped = folio_ped;
        this.fecha_ped = fecha_ped;
        this.nom_usu = nom_usu;
        this.nom_empv = nom_empv;
        this.cant_ped = cant_ped;
        this.subtotal_ped = subtotal_ped;
        this.iva_ped = iva_ped;
        this.ieps_ped = ieps_ped;
        this.isr_ped = isr_ped;
        this.desc_ped = desc_ped;
        this.total_ped = total_ped;
        this.costo_ped = costo_ped;
        this.utilidad_ped = utilidad_ped;
        this.efectivo = efectivo;
        this.cheque = cheque;
        this.tarjeta_debito = tarjeta_debito;
        this.tarjeta_debito_comision = tarjeta_debito_comision;
        this.tarjeta_credito = tarjeta_credito;
        this.tarjeta_credito_comision = tarjeta_credito_comision;
        this.credito = credito;
        this.vale = vale;
        this.referencia = referencia;
        // Fallback rule: a referencia of "" with a referencia_paypal of "R1" leaves referencia as
        // "R1", while a non-empty referencia is kept and referencia_paypal is dropped. A null
        // referencia makes isEmpty throw NullPointerException, so callers must pass at least an
        // empty string.
        if(this.referencia.isEmpty()){
            this.referencia=referencia_paypal;
        }
    }
}
