/*
 * Computes a ticket line's discounted unit price, taxes and totals, and can write them back into
 * the BeanVtaTicket it was given. calcularDescuento turns the discount input into a per-unit
 * amount, then derives every figure from precio_unit_real and the product's tax rates into the
 * public fields. Only when saveDesc is true are those figures and the discount settings copied
 * onto prod.
 */
package tablet.sp.frag.venta.venta.desc;

import tablet.sp.Activity_Frame;
import tablet.sp.R;
import tablet.sp.bean.BeanVtaTicket;

public class Desc {

    /**
     * Results of the latest calcularDescuento call, kept here so they can be read when saveDesc is
     * false and prod is left untouched.
     */
    public double precio_unit = 0.0, iva_unit = 0.0, iva_prod = 0.0, 
            subtotal_prod = 0.0, total_prod = 0.0, precio_venta = 0.0;
    
    public Desc() {}
    
    public BeanVtaTicket calcularDescuento(Activity_Frame con, BeanVtaTicket prod, boolean saveDesc, String porc_desc_manual, String valor_desc, int type_desc, double cant) {
        double desc_prod = 0.0, ieps_unit, isr_unit, ieps_prod, isr_prod, desc_unit = 0.0;
        // cant only decides whether a discount applies; every line total below uses
        // prod.cantidad_vta. An unparsable valor_desc or an unknown type_desc leaves desc_unit at
        // 0.
        if(cant > 0.0)
        {
            try {
                switch (type_desc) {
                    case 1: //descuento porcentual
                        desc_unit = prod.precio_unit_real * (Double.parseDouble(valor_desc) / 100);
                        break;
                    case 2: //Descuento cantidad
                        desc_unit = Double.parseDouble(valor_desc);
                        break;
                    case 3: //precio de las unidades indicadas repartido entre la cantidad vendida
                        // Example: price 100, valor_desc "1" and cantidad_vta 3 give 100 / 3 =
                        // 33.33 off each unit, one unit's price spread over three.
                        desc_unit = (prod.precio_unit_real * Double.parseDouble(valor_desc)) / prod.cantidad_vta;
                        break;
                }
            } catch (Exception e) {
                // valor no numerico: sin descuento
            }
        }
        // Example: price 100, 10% off, porc_iva 0.16, cantidad_vta 2 gives precio_unit 90,
        // iva_unit 14.4, precio_venta 104.4, subtotal 180 and total 208.8.
        precio_unit = prod.precio_unit_real - desc_unit;
        iva_unit = precio_unit * prod.porc_iva;
        ieps_unit = precio_unit * prod.porc_ieps;
        isr_unit = precio_unit * prod.porc_isr;
        precio_venta = precio_unit + iva_unit;
        subtotal_prod = prod.cantidad_vta * precio_unit;
        desc_prod = prod.cantidad_vta * desc_unit;
        iva_prod = prod.cantidad_vta * iva_unit;
        ieps_prod = prod.cantidad_vta * ieps_unit;
        isr_prod = prod.cantidad_vta * isr_unit;
        total_prod = prod.cantidad_vta * precio_venta;

        if(saveDesc)
        {
            prod.iva_unit = iva_unit;
            prod.ieps_unit = ieps_unit;
            prod.isr_unit = isr_unit;
            prod.precio_venta = precio_venta;
            prod.subtotal_prod = subtotal_prod;
            prod.desc_prod = desc_prod;
            prod.iva_prod = iva_prod;
            prod.ieps_prod = ieps_prod;
            prod.isr_prod = isr_prod;
            prod.total_prod = total_prod;
            prod.desc_unit_manual = desc_unit;
            // This reads the type passed to this call; type_desc is only stored on prod further
            // down.
            if(type_desc == 2)
                prod.porc_desc_manual = con.getString(R.string.desc_)+con.app.SIGNO+ con.app.df.format((prod.cantidad_vta * desc_unit));
            else
                prod.porc_desc_manual = porc_desc_manual;
            prod.desc_unit = desc_unit;
            // Recomputed from the stored base price so that precio_unit_real keeps the
            // undiscounted value.
            prod.precio_unit = prod.precio_unit_real - prod.desc_unit;

            prod.porc_desc = prod.porc_desc_manual;
            prod.valor_desc = valor_desc;
            prod.type_desc = type_desc;
        }

        return prod;
    }
}
