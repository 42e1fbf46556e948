/*
 * Reply to closing a session, with a status code, a message and two license counts; each boxed
 * field stays null when its key is absent.
 */
package tablet.sp.net.retrofit.restmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseCloseSession {

    @SerializedName("total_licencias")
    @Expose
    public Integer total_licencias;

    @SerializedName("code")
    @Expose
    public Integer code;

    @SerializedName("msg")
    @Expose
    public String msg;

    @SerializedName("num_licencias_sucursal")
    @Expose
    public Integer num_licencias_sucursal;
}
