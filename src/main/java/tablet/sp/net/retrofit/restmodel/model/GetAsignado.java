/*
 * Holds a reply shape with a status code, a message and an id; each field is boxed and stays null
 * when its key is missing.
 */
package tablet.sp.net.retrofit.restmodel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAsignado {

    @SerializedName("code")
    @Expose
    public Integer code;

    @SerializedName("id")
    @Expose
    public Integer id;

    @SerializedName("msg")
    @Expose
    public String msg;
}
