/*
 * Fields are assigned one by one after new; the coordinates stay text and band_activo stays an
 * int.
 */
package tablet.sp.bean;

public class BeanItemRepartidores {

    public int id_lic;
    public String alias_licencia;
    public int band_activo;
    public String latitud;
    public String longitud;
}
