package tablet.sp.bean;

public class BeanItemProdProm {
    //Bean con datos para productos en promoción
    public int id_prod;
    public int id_regalo;

    /**
     * Stores both ids as given; neither is validated.
     */
    public BeanItemProdProm(int id_prod, int id_regalo) {
        this.id_prod   = id_prod;
        this.id_regalo = id_regalo;
    }
}
