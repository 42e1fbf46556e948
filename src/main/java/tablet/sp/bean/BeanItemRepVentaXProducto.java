/*
 * Holds thirty-one String fields for one row and has no constructor, so every field starts as null
 * and must be assigned after new.
 */
package tablet.sp.bean;

public class BeanItemRepVentaXProducto {

    public String nom_usu;
    public String fecha_ped;
    public String folio_ped;
    public String linea_ped;
    public String cant_prod;
    public String desc_prod;
    public String concepto_comentario;
    public String comentario_linea;
    public String num_modificadores;
    public String nom_prod;
    public String nom_paquete;
    public String porc_desc;
    public String desc_unit;
    public String subtotal_prod;
    public String porc_isr;
    public String isr_prod;
    public String isr_unit;
    public String porc_iva;
    public String iva_prod;
    public String iva_unit;
    public String porc_ieps;
    public String ieps_prod;
    public String ieps_unit;
    public String total_prod;
    public String total_unit;
    public String costo_prod;
    public String utilidad_prod;
    public String nom_empv;
    /**
     * band_regalo and num_devoluciones are also text, so anyone treating them as a flag or a count
     * must parse them first.
     */
    public String band_regalo;
    public String num_devoluciones;
    public String precio_unit;
}
