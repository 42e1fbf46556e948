/*
 * Reply with a status code and untyped products and modifiers lists; an absent code decodes as 0.
 */
package tablet.sp.net.retrofit.restmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseGetInventary {

    @SerializedName("code")
    public int code;

    @SerializedName("products")
    public List products;

    @SerializedName("modifiers")
    public List modifiers;

}
