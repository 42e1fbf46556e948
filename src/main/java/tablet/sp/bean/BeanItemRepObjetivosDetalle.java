/*
 * Pairs a concepto label with its total, both kept as text and set once by the constructor.
 */
package tablet.sp.bean;

public class BeanItemRepObjetivosDetalle {

    public String concepto;
    public String total;

    public BeanItemRepObjetivosDetalle(String concepto, String total) {
        this.concepto = concepto;
        this.total = total;
    }
}
