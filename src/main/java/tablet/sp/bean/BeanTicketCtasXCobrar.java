/*
 * Models one line of a printable layout. Each instance carries a type code from the constants
 * below and fills only the fields that type needs. Callers pick a constructor by the kind of data
 * they have, and two of the constructors switch on the type to decide which field to fill. Anyone
 * reading an instance should check type first, because fields a type does not use stay null or 0.
 */
package tablet.sp.bean;

import android.graphics.Bitmap;

public class BeanTicketCtasXCobrar {

    /**
     * Type codes 1 to 14, stored in type. The constructors accept any short, so an unlisted value
     * simply matches no case.
     */
    public static final short LOGO = 1;
    public static final short EMPRESA = 2;
    public static final short DIRECCION = 3;
    public static final short TELEFONO = 4;
    public static final short PIE_PAG = 5;
    public static final short FECHA = 6;
    public static final short FOLIO = 7;
    public static final short NOM_USU = 8;
    public static final short CLIENTE = 9;
    public static final short CABECERO_PAGOS = 10;
    public static final short PAGO = 11;
    public static final short CAMBIO = 12;
    public static final short CREDITO_ANTERIOR = 13;
    public static final short CREDITO_RESTANTE = 14;

    /**
     * Decides which of the fields below carry data; every constructor sets it.
     */
    public short type;
    public String tel_config, direccion_config, empresa_config, pie_pag;
    public String nom_empv, credito_anterior, credito_restante;
    public String nom_tpoPago, fecha_abono, hora_abono;
    public String folio_abono;
    public String nom_usu;
    public double total_pago;
    public double cambio_pago;
    public Bitmap logo;

    /**
     * Sets only type, for codes such as CABECERO_PAGOS that need no data.
     */
    public BeanTicketCtasXCobrar(short type) {
        this.type = type;
    }

    /**
     * A bare null as the second argument does not compile, because it fits both this constructor
     * and the String one.
     */
    public BeanTicketCtasXCobrar(short type, Bitmap logo) {
        this.type = type;
        this.logo = logo;
    }

    /**
     * Both strings are stored only when type is FECHA; for any other type the instance keeps just
     * the type code.
     */
    public BeanTicketCtasXCobrar(short type, String fecha_abono, String hora_abono) {
        this.type = type;
        switch (type){
            case FECHA:
                this.fecha_abono = fecha_abono;
                this.hora_abono = hora_abono;
                break;
        }
    }

    /**
     * There is no switch here, so nom_tpoPago and total_pago are stored for whatever type is
     * passed.
     */
    public BeanTicketCtasXCobrar(short type, String nom_tpoPago, double total_pago) {
        this.type = type;
        this.nom_tpoPago = nom_tpoPago;
        this.total_pago = total_pago;
    }

    /**
     * Stores the value in cambio_pago for any type.
     */
    public BeanTicketCtasXCobrar(short type, double cambio) {
        this.type = type;
        this.cambio_pago = cambio;
    }

    /**
     * Chooses the field from the type; for example, CLIENTE stores string in nom_empv. LOGO,
     * FECHA, CABECERO_PAGOS, PAGO and CAMBIO match no case, so string is dropped for them.
     */
    public BeanTicketCtasXCobrar(short type, String string) {
        this.type = type;
        switch (type) {
            case EMPRESA:
                this.empresa_config = string;
                break;
            case DIRECCION:
                this.direccion_config = string;
                break;
            case TELEFONO:
                this.tel_config = string;
                break;
            case PIE_PAG:
                this.pie_pag = string;
                break;
            case FOLIO:
                this.folio_abono = string;
                break;
            case NOM_USU:
                this.nom_usu = string;
                break;
            case CLIENTE:
                this.nom_empv = string;
                break;
            case CREDITO_ANTERIOR:
                this.credito_anterior = string;
                break;
            case CREDITO_RESTANTE:
                this.credito_restante = string;
                break;
        }
    }
}
