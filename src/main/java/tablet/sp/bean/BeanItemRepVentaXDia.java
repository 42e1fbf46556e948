/*
 * Holds one row of seventeen values, sixteen of them String and num_ventas an int, all copied in
 * by one constructor without checks.
 */
package tablet.sp.bean;

public class BeanItemRepVentaXDia {

    public String fecha_vta;
    /**
     * The only numeric field; every other figure is text, so adding values across rows requires
     * parsing them first.
     */
    public int num_ventas;
    public String subtotal;
    public String iva;
    public String ieps;
    public String isr;
    public String total;
    public String costos;
    public String utilidad;
    public String efectivo;
    public String cheque;
    public String tarjeta_debito;
    public String tarjeta_debito_comision;
    public String tarjeta_credito;
    public String tarjeta_credito_comision;
    public String credito;
    public String vale;

    /**
     * All fifteen String parameters after num_ventas share one type, so an argument shifted by one
     * position still compiles; the order here matches the field declarations.
     */
    public BeanItemRepVentaXDia(String fecha_vta, int num_ventas, String subtotal, String iva, String ieps, String isr, String total, String costos, String utilidad, String efectivo, String cheque, String tarjeta_debito, String tarjeta_debito_comision, String tarjeta_credito, String tarjeta_credito_comision, String credito, String vale) {
        this.fecha_vta = fecha_vta;
        this.num_ventas = num_ventas;
        this.subtotal = subtotal;
        this.iva = iva;
        this.ieps = ieps;
        this.isr = isr;
        this.total = total;
        this.costos = costos;
        this.utilidad = utilidad;
        this.efectivo = efectivo;
        this.cheque = cheque;
        this.tarjeta_debito = tarjeta_debito;
        this.tarjeta_debito_comision = tarjeta_debito_comision;
        this.tarjeta_credito = tarjeta_credito;
        this.tarjeta_credito_comision = tarjeta_credito_comision;
        this.credito = credito;
        this.vale = vale;
    }
}
