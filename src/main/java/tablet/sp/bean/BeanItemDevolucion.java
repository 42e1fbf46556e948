/*
 * Holds one line item with quantities, prices and a validity window. The constructor derives
 * fecha_vigencia and the permitir_dev flag through FechaManager. Some fields are left for callers
 * to fill or change later.
 */
package tablet.sp.bean;

import tablet.sp.utils.FechaManager;

public class BeanItemDevolucion {
    public int     pos;
    public int     id_prod;
    public String  nom_prod;
    public int     dias_vigencia;
    public String  fecha_vigencia;
    public boolean permitir_dev;
    public double  cantidad;
    public double  total_unit;
    public int     id_unidad;
    public String  cve_unidad;
    public double  precio_unit;
    public double  iva_unit;
    public double  restante;

    public String  descripcion;
    public int     id_tpodev;

    public int     linea_ped;

    public BeanItemDevolucion(int id_prod, String nom_prod, int dias_vigencia, String fecha_vta, double total_unit, int id_unidad, double restante, String cve_unidad, int linea_ped, double precio_unit, double iva_unit) {
        this.id_prod        = id_prod;
        this.nom_prod       = nom_prod;
        this.dias_vigencia  = dias_vigencia;
        // fecha_vigencia is derived by FechaManager from fecha_vta and dias_vigencia; it must be
        // assigned before the next line because that check reads it.
        this.fecha_vigencia = FechaManager.getDiasVigencia(fecha_vta, dias_vigencia);
        // Order matters: permitir_dev is computed from the fecha_vigencia just assigned, so
        // swapping these two lines would pass null.
        this.permitir_dev   = FechaManager.getCheckDiasVigencia(this.fecha_vigencia);
        this.total_unit     = total_unit;
        this.id_unidad      = id_unidad;
        this.restante       = restante;
        this.cve_unidad     = cve_unidad;
        this.linea_ped      = linea_ped;

        this.descripcion    = "";
        this.precio_unit    = precio_unit;
        this.iva_unit       = iva_unit;
        // id_tpodev starts at 1 and descripcion empty; pos and cantidad are never set here, so
        // they keep the default 0 until a caller assigns them.
        this.id_tpodev      = 1;
    }
}
