/*
 * Request for one account's transactions between two dates sent as strings, whose format is left
 * to the caller.
 */
package tablet.sp.net.retrofit.restmodel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionsTA {

    @SerializedName("fecha_fin")
    @Expose
    public String fecha_fin;

    @SerializedName("id_cuenta")
    @Expose
    public Integer id_cuenta;

    @SerializedName("fecha_ini")
    @Expose
    public String fecha_ini;
}
