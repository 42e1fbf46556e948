/*
 * Request for a session's schema, sending the session id and database name from
 * ResponseOpenSession.
 */
package tablet.sp.net.retrofit.restmodel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSchema {

    @SerializedName("session_id")
    @Expose
    public Integer session_id;

    @SerializedName("name_database")
    @Expose
    public String name_database;
}
