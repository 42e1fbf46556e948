/*
 * Reply to opening a session, with a status code and message, the license name, a top_records
 * count, a session id, a database name and two dates kept as strings.
 */
package tablet.sp.net.retrofit.restmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseOpenSession {

    @SerializedName("name_licencia")
    @Expose
    public String name_licencia;

    @SerializedName("top_records")
    @Expose
    public Integer top_records;

    @SerializedName("code")
    @Expose
    public Integer code;

    @SerializedName("msg")
    @Expose
    public String msg;

    /**
     * CloseSession, GetRecord, GetSchema and UpdateRecord in this package each send a session_id
     * and name_database back with later requests.
     */
    @SerializedName("session_id")
    @Expose
    public Integer session_id;

    @SerializedName("name_database")
    @Expose
    public String name_database;

    @SerializedName("fecha_fin")
    @Expose
    public String fecha_fin;

    @SerializedName("fecha_actual")
    @Expose
    public String fecha_actual;
}
