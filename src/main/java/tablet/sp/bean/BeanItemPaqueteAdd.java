/*
 * Holds one selectable row and implements Serializable, so instances can go through Java
 * serialization. The no-argument constructor leaves every field at its default.
 */
package tablet.sp.bean;

import java.io.Serializable;

public class BeanItemPaqueteAdd implements Serializable {

    public boolean selected;
    public int id_prod;
    public String cve_prod;
    public String nom_prod;
    public String nom_cat;
    public double cantidad;
    public double precio_venta;
    public double precio_unit;
    public int id_unidad;
    public double iva_unit;

    public BeanItemPaqueteAdd() {

    }

    public BeanItemPaqueteAdd(int seleccionado, int id_prod, String cve_prod, String nom_prod, String nom_cat, double cantidad, double precio_venta, int id_unidad, double iva_unit) {

        // Any nonzero seleccionado counts as selected: 1 or -1 give true, and only 0 gives false.
        this.selected = (seleccionado != 0);
        this.id_prod = id_prod;
        this.cve_prod = cve_prod;
        this.nom_prod = nom_prod;
        this.nom_cat = nom_cat;
        this.cantidad = cantidad;
        this.precio_venta = precio_venta;
        this.id_unidad = id_unidad;
        // precio_unit is not a constructor argument, so it stays 0.0 unless set later.
        this.iva_unit = iva_unit;

    }

}
