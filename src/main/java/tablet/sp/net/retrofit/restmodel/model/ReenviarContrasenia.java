/*
 * Request body carrying only an email address and a language code.
 */
package tablet.sp.net.retrofit.restmodel.model;

import com.google.gson.annotations.SerializedName;

public class ReenviarContrasenia {

    @SerializedName("email")
    public String email;

    @SerializedName("language")
    public String language;
}
