/*
 * Cloud login request with an email, a license password, a team name and a language; null fields
 * are left out of the JSON.
 */
package tablet.sp.net.retrofit.restmodel.model;

import com.google.gson.annotations.SerializedName;

public class ValidarCredencialesCloud {

    @SerializedName("email")
    public String email;

    @SerializedName("pass_license")
    public String pass_license;

    @SerializedName("language")
    public String language;

    @SerializedName("name_team")
    public String name_team;

}
