/*
 * Asks for one table's records within an open session, named by its session id and database name.
 */
package tablet.sp.net.retrofit.restmodel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRecord {

    @SerializedName("table")
    @Expose
    public String table;

    @SerializedName("name_database")
    @Expose
    public String name_database;

    @SerializedName("session_id")
    @Expose
    public Integer session_id;
}
