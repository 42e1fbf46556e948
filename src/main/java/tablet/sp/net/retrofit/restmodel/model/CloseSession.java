/*
 * Request to close a session, sending device details and the license id with the session to end.
 */
package tablet.sp.net.retrofit.restmodel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CloseSession {

    @SerializedName("modelo")
    public String modelo;

    @SerializedName("seriepda_app")
    public String seriepda_app;

    @SerializedName("manufactura")
    public String manufactura;

    @SerializedName("token_app")
    public String token_app;

    @SerializedName("producto")
    public String producto;

    @SerializedName("id_lic")
    public Integer id_lic;

    @SerializedName("session_id")
    @Expose
    public Integer session_id;

    @SerializedName("name_database")
    @Expose
    public String name_database;
}
