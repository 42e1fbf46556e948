/*
 * Request body for a contact message with a title and language; id_lic is primitive, so an unset
 * value is sent as 0.
 */
package tablet.sp.net.retrofit.restmodel.model;

import com.google.gson.annotations.SerializedName;

public class ContactUs {

    @SerializedName("message")
    public String message;

    @SerializedName("language")
    public String language;

    @SerializedName("id_lic")
    public int id_lic;

    @SerializedName("title")
    public String title;
}
