package tablet.sp.servicios.terminal.a35.model;

/**
 * Codes sent as the saleType form field of RestApiA35.pay. They are strings, so the leading zero
 * is kept.
 */
public class SaleType {
    /**
     * VentaNormal
     * Tipo de transacción: Venta
     */
    public static final String SALE = "00";

    /**
     * VentaPuntosBBVA
     * Tipo de transacción: Venta
     * Lectura y Redención de Puntos BBVA
     */
    public static final String BBVA_POINTS_READING = "02";

    /**
     * VentaConPropina
     * Tipo de transacción: Venta Principal y Propina
     */
    public static final String SALE_WITH_TIP = "03";
}
