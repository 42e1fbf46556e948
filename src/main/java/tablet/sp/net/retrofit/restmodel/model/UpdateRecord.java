/*
 * Sends a JSON payload as an escaped string field, together with the session id and database name.
 */
package tablet.sp.net.retrofit.restmodel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateRecord {

    @SerializedName("json")
    @Expose
    public String json;

    @SerializedName("name_database")
    @Expose
    public String name_database;

    @SerializedName("session_id")
    @Expose
    public Integer session_id;
}
