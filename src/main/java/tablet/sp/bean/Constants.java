/*
 * Holds the shared codes for the application: numeric ids for modes, modules, reports, config
 * screens, field columns, payment methods, currencies, inventory and cash movements, and delivery
 * states, plus string flags, keys and file names. Every field is a static constant except
 * DISPLAY_HABILITADO. Fields of primitive or String type with constant initializers are copied
 * into the classes that use them at compile time, so changing a value here needs those classes
 * recompiled. Values repeat across groups, for example 100 is both VTA_CONSULTA_TICKET and
 * AUDITOR_RECEPCION, so a code only has meaning next to the group it was checked against.
 */
package tablet.sp.bean;

public class Constants {
    public static final String TAG = "TSP+";

    /**
     * One-letter yes/no flags held as Strings, so compare them with equals rather than ==, because
     * a string built or read at run time is not necessarily the same object as these literals.
     */
    public static final String SI = "s";
    public static final String NO = "n";

    /**
     * VTA is 0 and WELCOME_ADMIN is -1, which puts both outside the 1 to 4 range used by the other
     * modes below.
     */
    public static final short VTA = 0;
    public static final short WELCOME_ADMIN = -1;
    public static final short ADMINISTRADOR = 1;
    public static final short SUPERVISOR = 2;
    public static final short CONFIGURACION = 3;
    public static final short ASISTENCIA_TECNICA = 4;

    public static final int MOSTRAR_TICKET = 1;
    /**
     * Direction flag where 0 means subtract and 1 means add; SUMAR shares the value 1 with
     * MOSTRAR_TICKET, so the two cannot be told apart by value.
     */
    public static final int RESTAR = 0;
    public static final int SUMAR = 1;

    /**
     * Sales sub-screens step by 100, except VTA_ECOMMERCE, which is 901 and so sits right after
     * VTA_DELIVERIES rather than at the next hundred.
     */
    public static final short VTA_CONSULTA_TICKET = 100;
    public static final short VTA_CIERRE_CAJA = 200;
    public static final short VTA_COTIZACION = 300;
    public static final short VTA_MOVIMIENTO_CAJA = 400;
    public static final short VTA_CUENTAS_X_COBRAR = 500;
    public static final short VTA_TA = 600;
    public static final short VTA_FIDELIZACION = 700;
    public static final short VTA_ENTREGAS = 800;
    public static final short VTA_DELIVERIES = 900;
    public static final short VTA_ECOMMERCE = 901;

    /**
     * Module ids are not in order and are not disjoint from other groups, for example 37 and 38
     * are also CONFIG_TIEMPO_AIRE and CONFIG_TA_SALDO, so look them up by name.
     */
    public static final short ADMIN_SUCURSALES = 16, ADMIN_CATEG = 5, ADMIN_PROMOCIONES = 14, ADMIN_USUARIOS = 17, ADMIN_PRODUCTOS = 13,
            ADMIN_IMPUESTOS = 7, ADMIN_PAQUETES = 12, ADMIN_CLIENTES = 6, ADMIN_PROVEEDORES = 15, ADMIN_INVENTARIO = 8,
            ADMIN_MODIFICADORES = 10, ADMIN_INVENTARIO_FISICO = 9, ADMIN_ORDEN_COMPRA = 11, ADMIN_COMPROBANTES_FISCALES = 43,
            AUDITOR_RECEPCION = 100, ADMINISTRACION = 1, REPORTES = 2, ADMIN_CLIENTES_X_SUCURSAL = 37,
            ADMIN_TRASPASOS = 38, ADMIN_OBJETIVOS = 51, ADMIN_RECEPCION_MERCANCIA = 58;

    public static final short REPORT_DASHBOARD = 18, REPORT_CIERRES_CAJA = 20, REPORT_ASISTENCIA = 19,
            REPORT_CTAS_X_COBRAR = 22, REPORT_INV_FISICO = 24, REPORT_MOV_INV = 27,
            REPORT_PAGOS = 29, REPORT_ORDEN_COMPRA = 28, REPORT_MAX_MIN = 25,
            REPORT_COMPRA_TOTALIZADA_X_UNIDAD = 21, REPORT_MOV_CAJA = 26, REPORT_SINCRONIZACION = 30,
            REPORT_VENTA_TOTALIZADA_X_UNIDAD = 32, REPORT_VENTAS = 31, REPORT_CREDITO = 23,
            REPORT_DEVOLUCIONES = 39, REPORT_RECARGAS = 40, REPORT_FACTURACION = 41, REP_COMPROBANTES_FISCALES = 44,
            REPORT_OBJETIVOS = 52;

    public static final short LOAD_CUSTOMER = 1, LOAD_PRODUCTS = 2;

    public static final int DISPLAY_DEFAULT = 1, DISPLAY_PRODS = 2, DISPLAY_TOTAL = 3;
    /**
     * The only mutable field here; it starts false, and any code in the process can change it and
     * every reader sees that one shared value.
     */
    public static boolean DISPLAY_HABILITADO = false;

    //CONFIG CAJA
    public static final int IMAGE_CONFIG = 1, IMAGE_USUARIO = 2, IMAGE_PAQUETE = 3, IMAGE_PRODUCTO = 4, IMAGE_MODIFICADOR = 5;
    public static final short CONFIG_REPALDO = 36, CONFIG_CONFIG = 35, CONFIG_TIEMPO_AIRE = 37, CONFIG_TA_SALDO = 38, CONFIG_LICENCIAS_CLOUD = 34, CONFIG_ACERCA_DE = 33, CONFIG_TA_TRANSACCIONES = 42;

    public static final int IPCONFIG_FACTURACION = 1, IPCONFIG_PAGO_SERVICIOS = 2;

    //MOVIMIENTO DE CAJA
    public static final int ENTRADA = 2, SALIDA = 3, DEVOLUCION = 2, VENTA = 1;

    // Movimientos de inventario
    public static final int ENTRADA_CONSIGNACION = 4, SALIDA_CONSIGNACION = 5, ENTRADA_X_DEVOLUCION = 8,
            ENTRADA_X_ORDEN_DE_COMPRA = 9, SALIDA_X_MERMA = 10;

    //ESTATUS SUCURSAL
    public static final int ACTIVO = 1;

    //MONEDAS
    public static final int PESO_MEXICANO = 1, DOLAR_ESTADOUNIDENSE = 2, EURO = 3, NUEVO_SOL = 5,
            REP_DOMINICANA = 5, PESO_COLOMBIANO = 6, QUETZAL = 7, LEMPIRA = 8, CORDOBA_ORO = 9,
            BALBOA = 10, BOLIVIANO = 11, REAL_BRASELEINO = 12, PESO_REP_DOMINICANA = 13, GUARANI = 14,
            COLOMBIA = 4, COLON_COSTARRICENSE = 4;

    //PRODUCTOS
    public static final int PZ = 1, KG = 2, LT = 3, MT = 4, PAR = 5;
    public static final String PZ_ = "PZ";

    //PRODUCTOS COMO PAQUETES Y/O ECOMMERCE
    public static final int PRODUCTO_DANIADO = 1, REGALO = 2;

    /**
     * Several unrelated groups share this declaration: backup/restore actions 1 and 2, tax kinds
     * IVA 1, IEPS 2 and ISR 3, and language ids 1 to 6.
     */
    public static final int INICIAR_RECUPERACION = 2, INICIAR_RESPALDO = 1, IEPS = 2, IVA = 1, ISR = 3, ESPANIOL = 1, INGLES = 2, ESPANIOL_PERU = 3, ESPANIOL_COLOMBIA = 4, ESPANIOL_REP_DOMINICANA = 5, ESPANIOL_PARAGUAY = 6;
    /**
     * Excel ids are not declared in numeric order, for example EXCEL_COMPROBANTE_FISCAL is 38
     * while its neighbours are 11 and 12, so find a value by name.
     */
    public static final int EXCEL_CATEG = 1, EXCEL_CLIENTES = 2, EXCEL_IMPUESTOS = 3, EXCEL_PRODS = 4, EXCEL_PRODS_MODS = 5, EXCEL_PRODS_PROVS = 6,
            EXCEL_PROV = 7, EXCEL_USUARIOS = 8, EXCEL_USUARIOS_PERMISOS = 9, EXCEL_MODIFICADORES = 10, EXCEL_MODIFICADORES_PROVEEDOR = 11,
            EXCEL_COMPROBANTE_FISCAL = 38, EXCEL_INV_PRODS = 12, EXCEL_INV_MODS = 13, EXCEL_INV_FISICO_PROD = 14, EXCEL_INV_FISICO_MOD = 15,
            EXCEL_PROMO = 16, EXCEL_PAQUETE = 17, EXCEL_REPORT_INV_FISICO = 28, EXCEL_REPORT_INV_FISICO_MOD = 29,
            EXCEL_REPORT_PAGOS = 30, EXCEL_REPORT_FACTURACION = 36, EXCEL_REPORT_ASISTENCIA = 18, EXCEL_REPORT_CREDITOS = 34,
            EXCEL_REPORT_CIERRES = 19, EXCEL_REPORT_CTAS_X_COBRAR = 20, EXCEL_REPORT_MAX_MIN_PRODS = 21, EXCEL_REPORT_DEVOLUCION = 37,
            EXCEL_REPORT_MAX_MIN_MODS = 22, EXCEL_REPORT_MOV_CAJA = 23, EXCEL_REPORT_OBJETIVOS = 39, EXCEL_REPORT_ORDEN_COMPRA_MODIFICADOR_FOLIO = 40, EXCEL_REPORT_MOV_INV = 24, EXCEL_REPORT_VTAS_X_DIA = 25,
            EXCEL_REPORT_VTAS_X_TICKET = 26, EXCEL_REPORT_VTAS_X_PRODS = 27, EXCEL_REPORT_VTAS_X_CATEGS = 35, EXCEL_REPORT_VTA_TOTALIZADA = 32,
            EXCEL_REPORT_COMPRA_TOTALIZADA = 33, EXCEL_REPORT_ORDEN_COMPRA_PROD_FOLIO = 31;

    /**
     * Field ids repeat even within this declaration: NOMBRE and MOVIL are both 3, and CANTIDAD is
     * 54 like ENTREGAS_ECOMMERCE below, so a switch cannot use both of such a pair as case labels.
     */
    public static final short NOMBRE = 3, PATERNO = 4, MATERNO = 5, CONTRASENIA = 6, RFC = 9, CELULAR = 12, TELEFONO = 10,
            EMAIL = 14, COMENTARIO = 15, DIAS_VIGENCIA = 41, NOMBRE_ISR = 31, CLAVE_ISR = 30, CLAVE_SAT = 8, CLAVE_CATEG = 38,
            IEPSS = 29, IVAS = 27, CLAVE_IVA = 26, CLAVE_IEPS = 28, CANTIDAD = 54, USUARIO = 2, MOVIL = 3, CATEGORIA = 39;
    public static final short CLAVE = 1, EXTENSION = 11, CALLE = 65, NUM_INT = 66, NUM_EXT = 67, COLONIA = 68, DELEGACION = 69, CODIGO_POSTAL = 70,
            ESTADO = 71, PAIS = 72, FACTURA = 73, SECUENCIA = 74, USADOS = 75, CREDITO_OTORGADO = 13, CREDITO_DISPONIBLE = 16,
            LIMITE_VENTA_DIA = 57, EN_LA_COMPRA_DE = 43, PIEZAS_POR_CAJA = 42;
    public static final short TIEMPO_AIRE_EMIDA = 5, ENTREGAS_ECOMMERCE = 54;
    /**
     * These payment-like codes 5, 7 and 8 are the numbers left out of the EFECTIVO to
     * TARJETA_DEBITO list further down.
     */
    public static final int VALE = 5, MIDAS_CARGO = 7, MIDAS_ABONO = 8;

    public static final short PRECIO_UNIT = 32, CODIGO_BARRAS = 35, PORCENTAJE = 18, TIPO_IMPUESTO = 17, UNIDAD_DE_MEDIDA = 19,
            PORCION = 22, NUM_MODIFICADORES = 40, INVENTARIO_ACTUAL = 20, CANTIDAD_INV = 21;

    public static final short PRECIO_COSTO = 36, UTILIDAD_2 = 59, UTILIDAD_3 = 60, PRECIO_VENTA_2 = 63, PRECIO_VENTA_3 = 64,
            UTILIDAD = 37, TIPO = 34, PRECIO_VENTA = 33, PRECIO_UNIT_2 = 61, FECHA_INI = 46,
            FECHA_FIN = 47, HORA_INI = 48, HORA_FIN = 49, PRECIO_UNIT_3 = 62, EMPRESA = 51,
            CONTACTO = 50, TICKET = 52, TOTAL = 56, FECHA = 55, LISTA_PRECIOS = 58, DESC_PIEZAS = 44;
    public static final int LISTA_1 = 1, LISTA_2 = 2, LISTA_3 = 3;

    public static final short MINIMOS = 24, MAXIMOS = 23, OBSERVACIONES = 25;

    //PROMO
    public static final int DESCUENTO = 1, REQUEST_DATE = 3;
    /**
     * Discount kinds numbered 1 to 3; DESC on the next line is a separate short (101) paired with
     * ASC (100), not one of these DESC_ kinds.
     */
    public static final int DESC_PORCENTAJE = 1, DESC_CANTIDAD = 2, DESC_UNIDADES = 3;
    public static final short DESC = 101, ASC = 100;

    public static final short RECURRENTE = 45, ESTATUS = 7, CLIENTE = 53;

    public static final int PRODUCTOS = 1, PAQUETES = 2;

    public static final int EFECTIVO = 1, CHEQUE = 2, TARJETA_CREDITO = 3, CREDITO = 4, MONEDERO_ELECTRONICO = 6;
    public static final int TARJETA_DEBITO = 9;

    /**
     * Four space-separated tokens, each with the VIEW. prefix, so splitting on a single space
     * gives exactly four entries.
     */
    public static final String TICKET_CABECERO = "VIEW.LOGO VIEW.COMPANY VIEW.ADDRESS VIEW.PHONE";

    public static final int AJUSTE_A_CERO_INVENTARIO_HABILITADO = 6;

    public static final String PARAM_REIMPRESION = "ENABLED_REPRINT";
    public static final String PARAM_COTIZACION = "ENABLED_COTIZACION";
    /**
     * Colour written as '#' followed by six hex digits, with no alpha part.
     */
    public static final String COLOR_PRIMARY = "#97C249";

    /**
     * Written in the standard 8-4-4-4-12 hex form, so java.util.UUID.fromString can parse it.
     */
    public static final String UUID_STRING = "00001101-0000-1000-8000-00805F9B34AC";

    /**
     * Transfer status codes: 0 is success, 1 to 4 are progress stages, and 80 to 82 are failures,
     * so any value of 80 or more is one of the failure codes.
     */
    public static final int READY_FOR_DATA = 1, DATA_RECEIVED = 2, DATA_PROGRESS_UPDATE = 3,
            COULD_NOT_CONNECT = 81, DIGEST_DID_NOT_MATCH = 80, INVALID_HEADER = 82,
            DATA_SENT_OK = 0, SENDING_DATA = 4;

    /**
     * Both header values fit in a single unsigned byte (0 to 255).
     */
    public static final int HEADER_LSB = 85, HEADER_MSB = 16;

    public static final int USUARIO_POS = 4, USUARIO_AUDITOR = 5;

    /**
     * Delivered state as 1 and not delivered as 0.
     */
    public static final int PEDIDO_ENTREGADO = 1, PEDIDO_NO_ENTREGADO = 0;

    public static final int ESTADOS_UNIDOS = 2, MEXICO = 1, PERU = 3;

    public static final int BOTON_IMPRIMIR_USB = 2, BOTON_IMPRIMIR_BT = 3, BOTON_FACTURACION = 4, BOTON_CORREO = 5, BOTON_ENTREGAS = 6, BOTON_DEVOLUCION = 7,
            BOTON_LIQUIDAR = 8;

    //SERVICIOS
    public static final int COMPRAS_A_PROVEEDOR = 7, FUERA_DE_SERVICIO = 4, OCUPADO = 3;

    public static final int SOLUCION_CLOUD = 7, SOLUCION_LITE = 6, SOLUCION_VERIFICADOR = 8, SOLUCION_REPARTIDOR = 9, SOLUCION_ECOMMERCE = 10;

    public static final int RESP_PERMISSIONS = 12;

    /**
     * Declared out of order; sorted by value the states run recorrido iniciado 2, llegando a
     * destino 3, pedido entregado 4, dinero entregado 5.
     */
    public static final int ESTATUS_LLEGANDO_A_DESTINO = 3, ESTATUS_RECORRIDO_INICIADO = 2, ESTATUS_DINERO_ENTREGADO = 5, ESTATUS_PEDIDO_ENTREGADO = 4;

    public static final String NOMBRE_LOGO = "logo.jpg";

    /**
     * Card-terminal choices are Strings, while the Billpocket operations on the next line are int
     * codes 30 and 31.
     */
    public static final String TARJETA_TERMINAL_A35 = "TerminalA35", TARJETA_BILLPOCKET = "Billpocket";

    public static final int BILLPOCKET_VENTA = 30, BILLPOCKET_REFUND = 31;

    public static final String TEMPLATE_A = "A", TEMPLATE_B = "B";

    public static final int RESULT_LOCATION_GPS = 102;

    /**
     * Lowercase operation names, compared as exact strings.
     */
    public static final String AEVI_VENTA = "sale", AEVI_DEVOLUCION = "refund", AEVI_REVERSAL = "reversal";

    //TIEMPO AIRE EMIDA
    public static final int PRODUCTO_NORMAL = 1, PRODUCTO_EMIDA_TIEMPO_AIRE = 2, PRODUCTO_EMIDA_PAGOS_DE_SERVICIO = 3;

    // Tipos de venta y su origen
    public static final int VENTA_NORMAL = 1, VENTA_TA = 2, VENTA_PAGO_SERVICIOS = 3;
    /**
     * Sale-origin codes continue from 4 to 7 after the sale types 1 to 3, so one int can hold
     * either a type or an origin without the two ranges overlapping.
     */
    public static final int VENTA_DESDE_APP_CLIENTE = 4, VENTA_DESDE_APP_PREVENTA = 5, VENTA_DESDE_APP_TA_PS = 6, VENTA_DESDE_APP_DELIVERIES = 7;

    /**
     * Objective kinds as one-letter Strings: "v" for volume and "m" for amount.
     */
    public static final String OBJETIVO_X_VOLUMEN = "v", OBJETIVO_X_MONTO = "m";

    public static final int SOUND_ADD = 1, SOUND_STOCK = 2;

    //TOAST
    public static final int TOAST_WARNING = 1, TOAST_DANGER = 2;
}
