/*
 * Reply echoing a message and language, with an id_contactanos that decodes as 0 when absent.
 */
package tablet.sp.net.retrofit.restmodel.model;

import com.google.gson.annotations.SerializedName;

public class ContactUsResponse {

    @SerializedName("message")
    public String message;

    @SerializedName("language")
    public String language;

    @SerializedName("id_contactanos")
    public int id_contactanos;
}
