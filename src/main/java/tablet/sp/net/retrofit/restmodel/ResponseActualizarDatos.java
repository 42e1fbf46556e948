/*
 * Reply to a data update, carrying a status code, a message and two dates kept as raw strings,
 * with no parsing here.
 */
package tablet.sp.net.retrofit.restmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseActualizarDatos {

    @SerializedName("fecha_fin")
    @Expose
    public String fecha_fin;

    @SerializedName("code")
    @Expose
    public Integer code;

    @SerializedName("msg")
    @Expose
    public String msg;

    @SerializedName("fecha_actual")
    @Expose
    public String fecha_actual;
}
