/*
 * Request to open a sync session with device serial, version, language and sync type; every
 * numeric field is primitive, so unset ones go out as 0.
 */
package tablet.sp.net.retrofit.restmodel.model;

import com.google.gson.annotations.SerializedName;

public class OpenSession {

    @SerializedName("version_name")
    public String version_name;

    @SerializedName("seriepda_app")
    public String seriepda_app;

    @SerializedName("tipo_sincro")
    public int tipo_sincro;

    @SerializedName("language")
    public String language;

    @SerializedName("id_lic")
    public int id_lic;

    @SerializedName("version_code")
    public int version_code;

    @SerializedName("id_cuenta")
    public int id_cuenta;
}
