/*
 * Does the same discount calculation as Desc, but for prices that already include IVA. The
 * discount is taken from precio_venta_real, the net price is backed out by dividing by one plus
 * the rate, and line totals use the cant argument. With saveDesc true the results and discount
 * settings are copied onto prod, including the net precio_unit.
 */
package tablet.sp.frag.venta.venta.desc;

import tablet.sp.bean.BeanVtaTicket;

public class Desc_Colombia {

    public double precio_unit = 0.0, iva_unit = 0.0, iva_prod = 0.0, subtotal_prod = 0.0,
            total_prod = 0.0, precio_venta = 0.0;

    public Desc_Colombia() {
    }

    public BeanVtaTicket calcularDescuento(BeanVtaTicket prod, boolean saveDesc, String porc_desc_manual, String valor_desc, int type_desc, double cant) {
        double desc_prod = 0.0, ieps_unit, isr_unit, ieps_prod, isr_prod, desc_unit = 0.0;
        if (cant > 0.0) {
            try {
                switch (type_desc) {
                    case 1: //descuento porcentual
                        desc_unit = prod.precio_venta_real * (Double.parseDouble(valor_desc) / 100);
                        break;
                    case 2: //Descuento cantidad
                        // A fixed amount here covers the whole line, so it is spread across cant;
                        // for example, 30 over 3 units is 10 per unit.
                        desc_unit = Double.parseDouble(valor_desc) / cant;
                        break;
                    case 3: //precio de las unidades indicadas repartido entre la cantidad
                        desc_unit = (prod.precio_venta_real * Double.parseDouble(valor_desc)) / cant;
                        break;
                }
            } catch (Exception e) {
                // valor no numerico: sin descuento
            }
        }
        // Gross price per unit after the discount, which is the amount the customer pays.
        precio_venta = prod.precio_venta_real - desc_unit;
        // precio con IVA incluido: se divide entre 1.<tasa> para obtener el precio sin IVA
        String tmpFactorIVA = prod.porc_iva+"";
        // Builds the divisor from the rate's text: 0.19 prints as "0.19", dropping the first two
        // characters leaves "19", and the next line gives "1.19".
        tmpFactorIVA = tmpFactorIVA.substring(2);
        tmpFactorIVA = "1."+tmpFactorIVA;
        // Example: gross 119 with porc_iva 0.19 gives precio_unit 100 and iva_unit 19.
        precio_unit = precio_venta / Double.parseDouble(tmpFactorIVA);
        iva_unit = precio_unit * prod.porc_iva;
        ieps_unit = precio_unit * prod.porc_ieps;
        isr_unit = precio_unit * prod.porc_isr;
        subtotal_prod = precio_unit * cant;
        desc_prod = cant * desc_unit;
        iva_prod = cant * iva_unit;
        ieps_prod = cant * ieps_unit;
        isr_prod = cant * isr_unit;
        total_prod = cant * precio_venta;

        if (saveDesc) {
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
            prod.porc_desc_manual = porc_desc_manual;
            prod.desc_unit = desc_unit;
            prod.precio_unit = precio_unit;

            prod.porc_desc = prod.porc_desc_manual;
            prod.valor_desc = valor_desc;
            prod.type_desc = type_desc;
        }

        return prod;
    }
}
