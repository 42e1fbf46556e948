/*
 * Request to connect the app, sending license and account ids, version name and code, device
 * serial, model, maker and product, and language.
 */
package tablet.sp.net.retrofit.restmodel.model;

import com.google.gson.annotations.SerializedName;

public class ConnectApp {

    /**
     * Kept as a String here, while GetTickets sends folio_ped as an int.
     */
    @SerializedName("max_folio_ped")
    public String max_folio_ped;

    @SerializedName("id_lic")
    public Integer id_lic;

    @SerializedName("producto")
    public String producto;

    @SerializedName("version_code")
    public Integer version_code;

    @SerializedName("version_name")
    public String version_name;

    @SerializedName("seriepda_app")
    public String seriepda_app;

    @SerializedName("language")
    public String language;

    @SerializedName("modelo")
    public String modelo;

    @SerializedName("id_cuenta")
    public Integer id_cuenta;

    @SerializedName("manufactura")
    public String manufactura;

}
