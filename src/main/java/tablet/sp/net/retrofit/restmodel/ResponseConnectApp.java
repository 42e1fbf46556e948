/*
 * Reply to connecting the app: a status code and message, host, port and login fields, version
 * name and code, the backup addresses string, the license name and two dates kept as text.
 */
package tablet.sp.net.retrofit.restmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseConnectApp {

    @SerializedName("msg")
    @Expose
    public String msg;

    @SerializedName("fecha_vencimiento")
    @Expose
    public String fecha_vencimiento;

    @SerializedName("correos_backups")
    @Expose
    public String correos_backups;

    @SerializedName("version_name")
    @Expose
    public String version_name;

    @SerializedName("host")
    @Expose
    public String host;

    /**
     * A primitive int, so a reply without port decodes as 0 rather than null, unlike the boxed
     * fields around it.
     */
    @SerializedName("port")
    @Expose
    public int port;

    @SerializedName("pass")
    @Expose
    public String pass;

    @SerializedName("user")
    @Expose
    public String user;

    @SerializedName("fecha_actual")
    @Expose
    public String fecha_actual;

    @SerializedName("version_code")
    @Expose
    public Integer version_code;

    @SerializedName("code")
    @Expose
    public Integer code;

    @SerializedName("name_licencia")
    @Expose
    public String name_licencia;
}
