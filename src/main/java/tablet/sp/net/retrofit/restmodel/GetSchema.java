/*
 * Decoded schema reply with a status code, a data string and per-table entries, each naming a
 * table with two integer values, totales and syncdir.
 */
package tablet.sp.net.retrofit.restmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetSchema implements Serializable {

    public class Msg implements Serializable {

        @SerializedName("tabla")
        public String tabla;

        @SerializedName("totales")
        public int totales;

        @SerializedName("syncdir")
        public int syncdir;
    }

    @SerializedName("data")
    public String data;

    @SerializedName("code")
    public int code;

    /**
     * Filled from the JSON key schema, not from a key named tablas.
     */
    @SerializedName("schema")
    public List<Msg> tablas;
}
