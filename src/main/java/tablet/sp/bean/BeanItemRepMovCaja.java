/*
 * Holds six String values for one row, copied in by the constructor in the order the fields are
 * declared.
 */
package tablet.sp.bean;

public class BeanItemRepMovCaja {

    public String folio_caja;
    public String fecha_mov;
    public String nom_usu;
    public String tipo_mov;
    /**
     * cant_mov is kept as text, so it has to be parsed before any arithmetic.
     */
    public String cant_mov;
    public String descripcion_mov;

    public BeanItemRepMovCaja(String folio_caja, String fecha_mov, String nom_usu,
                              String tipo_mov, String cant_mov, String descripcion_mov) {
        this.folio_caja = folio_caja;
        this.fecha_mov = fecha_mov;
        this.nom_usu = nom_usu;
        this.tipo_mov = tipo_mov;
        this.cant_mov = cant_mov;
        this.descripcion_mov = descripcion_mov;
    }
}
