/*
 * Models one line of a sales ticket as a flat record, and its type field, set from the short
 * constants, says which group of fields the line carries. Each constructor sets type and fills
 * only the fields for its own line kind. Every other field keeps its default of empty string,
 * zero, false or null. The dates and payment constructors check type before storing some
 * arguments. The footer constructor decodes QR image bytes into a Bitmap.
 */
package tablet.sp.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BeanTicketVta {
    /**
     * Line kind codes that are compared with == against type. Their values are not contiguous, so
     * new codes must not reuse an existing number.
     */
    public static final short CABECERO = 1;
    public static final short PRODUCTO = 10;
    public static final short TOTALES = 12;
    public static final short PAGO = 14;
    public static final short CAMBIO = 15;
    public static final short PIE_PAG = 16;
    public static final short ABONO = 17;
    public static final short PAGO_ABONO = 18;
    public static final short CREDITO_ANTERIOR = 19;
    public static final short CREDITO_RESTANTE = 20;
    public static final short TITULO_DEV = 21;
    public static final short FECHAS_DEV = 22;
    public static final short CABECERO_DEV = 23;
    public static final short LINEA_DEV = 24;
    public static final short LINEAR_VALE_VALOR = 25;
    public static final short MENSAJE_TA = 27;

    //tipo de linea en ticket de venta
    public short type;

    /**
     * These two have no initializer, so they start as null, unlike the other String fields, which
     * start as "".
     */
    public String comentario_ped;
    public String igv;

    //encabezado
    public String empresa_config = "";
    public String direccion_config = "";
    public String tel_config = "";
    public String nom_sucursal = "";

    public String pie_pag="";
    public String fecha_ped="", hora_ped="", folio_ped="";
    public String id_lic="", nom_usu="", nom_empv="", rfc_empv="", ruc_dni="";

    public String rfc_empresa="";
    public String documento="", serie="";
    public String fecha_emision="", fecha_venc="";
    public int id_pais=0;
    public String moneda="";
    public boolean facturado=false;
    public String etiqueta_facturado="";
    public String leyendaFacturado="";

    //lineas de producto vendido
    public double cant_prod=0;
    public int id_unidad=0;
    public int id_tpoPed = 0;
    public int estatus_ped = 0;
    public String cve_unidad="", nom_prod="";
    public String descr_desc = "";
    public String modificadores = "";
    public String comentario_linea = "";
    public double total_prod=0;
    public double precio_unit = 0;
    public double cant_total = 0;
    public boolean solo_pzs = true;

    //Totales
    public double subtotal_ped=0, iva_ped=0, ieps_ped=0, comision_ped=0;
    public double total_ped=0;
    public String importe_letras = "";
    public String content_qr = "";
    public double desc_ped = 0;

    public String nom_tpoPago = ""; //info de tipo de pago de pedido/abono
    public double total_pago = 0;
    public int id_tpoPago = 0;
    public double comision_tarjeta = 0;
    public String descComisionTarjeta = "";
    public double cambio_pago=0;
    public String nom_tpoPagoAbono = "";
    public double total_abono = 0;

    public String credito_anterior="";
    public String credito_restante="";

    //linea de datos de devolucion
    public String fecha_dev="";
    public String hora_dev="";
    public String fecha_expiracion_vale = "";
    public String ref_vale="";
    public double valor_vale = 0;
    public double importe_efectivo = 0;
    public double importe_tarjeta = 0;

    /**
     * Both stay null unless set from outside. Only the footer constructor assigns pie_QR, and no
     * constructor here assigns logo.
     */
    public Bitmap pie_QR, logo;


    public BeanTicketVta() {
    }
    //CABECERO
    public BeanTicketVta(short type) {
        this.type = type;
    }

    //FECHAS DEVOLUCION
    public BeanTicketVta(short type, String fecha_dev, String hora_dev, String fecha_expiracion_vale) {
        this.type = type;
        if (type == FECHAS_DEV) {
            this.fecha_dev = fecha_dev;
            this.hora_dev = hora_dev;
            this.fecha_expiracion_vale = fecha_expiracion_vale;
        }
    }

    //PRODUCTO
    public BeanTicketVta(short type, double cant_prod, int id_unidad, String cve_unidad, String nom_prod, double total_prod) {
        this.type = type;
        this.cant_prod = cant_prod;
        this.id_unidad = id_unidad;
        this.cve_unidad = cve_unidad;
        this.nom_prod = nom_prod;
        this.total_prod = total_prod;
    }
    //PRODUCTO
    public BeanTicketVta(short type, double cant_prod, int id_unidad, String cve_unidad, String nom_prod, double total_prod,
                         double precio_unit, String descr_desc, String comentario_linea, String modificadores) {
        this.type = type;
        this.cant_prod = cant_prod;
        this.id_unidad = id_unidad;
        this.cve_unidad = cve_unidad;
        this.nom_prod = nom_prod;
        this.total_prod = total_prod;

        this.precio_unit = precio_unit;
        this.descr_desc = descr_desc;
        this.comentario_linea = comentario_linea;
        this.modificadores = modificadores;
    }
    //PIE
    public BeanTicketVta(short type, String pie_pag, byte[] qr) {
        this.type = type;
        this.pie_pag = pie_pag;
        // If qr is null, pie_QR stays null. decodeByteArray also returns null for bytes it cannot
        // decode, so pie_QR can be null even when qr is non-null.
        if(qr != null) {
            pie_QR = BitmapFactory.decodeByteArray(qr, 0, qr.length);
        }
    }
    //PAGO
    public BeanTicketVta(short type, int id_tpoPago, String nom_tpoPago, double total_pago, double comision_tarjeta) {
        this.type = type;
        this.id_tpoPago = id_tpoPago;
        this.comision_tarjeta = comision_tarjeta;
        if (type == PAGO) {
            this.nom_tpoPago = nom_tpoPago;
            this.total_pago = total_pago;
        } else if (type == PAGO_ABONO) {
            this.nom_tpoPagoAbono = nom_tpoPago;
            this.total_abono = total_pago;
        }
    }

    //CAMBIO
    public BeanTicketVta(short type, double cambio_pago) {
        this.type = type;
        this.cambio_pago = cambio_pago;
    }

    //CREDITO RESTANTE
    public BeanTicketVta(short type, String credito) {
        this.type = type;
        this.credito_restante = credito;
    }

    //ROW VALE
    public BeanTicketVta(short type, String ref, double total, double importe_efectivo, double importe_tarjeta) {
        this.type = type;
        this.ref_vale = ref;
        this.valor_vale = total;
        this.importe_efectivo = importe_efectivo;
        this.importe_tarjeta = importe_tarjeta;
    }

}
