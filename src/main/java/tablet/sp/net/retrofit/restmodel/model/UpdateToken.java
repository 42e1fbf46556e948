/*
 * Request that sends an app token along with the device serial, language and license id.
 */
package tablet.sp.net.retrofit.restmodel.model;

import com.google.gson.annotations.SerializedName;

public class UpdateToken {

    @SerializedName("token_app")
    public String token_app;

    @SerializedName("seriepda_app")
    public String seriepda_app;

    @SerializedName("language")
    public String language;

    @SerializedName("id_lic")
    public Integer id_lic;

}
