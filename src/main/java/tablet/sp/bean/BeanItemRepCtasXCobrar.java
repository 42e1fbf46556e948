/*
 * Holds one row of five text values, all set once by the constructor and kept as public fields
 * that callers may overwrite.
 */
package tablet.sp.bean;

public class BeanItemRepCtasXCobrar {

    public String folio_ped;
    public String nom_empv;
    public String fecha_ctaxcob;
    public String monto_original;
    public String monto_deuda;

    /**
     * monto_original and monto_deuda arrive as String, so any number formatting has to happen
     * before construction.
     */
    public BeanItemRepCtasXCobrar(String folio_ped, String nom_empv, String fecha_ctaxcob,
                                  String monto_original, String monto_deuda) {
        this.folio_ped = folio_ped;
        this.nom_empv = nom_empv;
        this.fecha_ctaxcob = fecha_ctaxcob;
        this.monto_original = monto_original;
        this.monto_deuda = monto_deuda;
    }
}
