/*
 * Login request with an email, a password, a language and a user serial; all are Strings, omitted
 * when null.
 */
package tablet.sp.net.retrofit.restmodel.model;

import com.google.gson.annotations.SerializedName;

public class ValidarCredenciales {

    @SerializedName("seriepda_usu")
    public String seriepda_usu;

    @SerializedName("language")
    public String language;

    @SerializedName("email")
    public String email;

    @SerializedName("pass")
    public String pass;

}
