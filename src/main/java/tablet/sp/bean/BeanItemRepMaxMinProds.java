/*
 * Holds twelve values for one row, all copied in by a single constructor with no checks and no
 * derived fields.
 */
package tablet.sp.bean;

public class BeanItemRepMaxMinProds {

    public String cve_prod;
    public String nom_prod;
    public String cod_barras;
    public String nom_categ;
    public int id_unidad;
    public double saldo_actual;
    public double precio_costo;
    public double precio_venta;
    public double max;
    public double min;
    /**
     * Passed in rather than computed, so it does not change when saldo_actual or the prices are
     * later changed.
     */
    public double valor_inventario;
    public String ultimo_mov;

    /**
     * Arguments are matched by position; max comes before min, and swapping two double arguments
     * still compiles.
     */
    public BeanItemRepMaxMinProds(String cve_prod, String nom_prod, String cod_barras,
                                  String nom_categ, int id_unidad, double saldo_actual,
                                  double precio_costo, double precio_venta, double max, double min,
                                  double valor_inventario, String ultimo_mov) {
        this.cve_prod = cve_prod;
        this.nom_prod = nom_prod;
        this.cod_barras = cod_barras;
        this.nom_categ = nom_categ;
        this.id_unidad = id_unidad;
        this.saldo_actual = saldo_actual;
        this.precio_costo = precio_costo;
        this.precio_venta = precio_venta;
        this.max = max;
        this.min = min;
        this.valor_inventario = valor_inventario;
        this.ultimo_mov = ultimo_mov;
    }
}
