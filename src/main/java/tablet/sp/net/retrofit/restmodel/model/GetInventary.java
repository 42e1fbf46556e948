/*
 * Request for inventory scoped by account, license and branch; product and modifier ids go out as
 * strings, while the scope ids are boxed and omitted when null.
 */
package tablet.sp.net.retrofit.restmodel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetInventary {

    @SerializedName("id_mod")
    @Expose
    public String id_mod;

    @SerializedName("id_prod")
    @Expose
    public String id_prod;

    @SerializedName("id_lic")
    @Expose
    public Integer id_lic;

    @SerializedName("id_sucursal")
    @Expose
    public Integer id_sucursal;

    @SerializedName("id_cuenta")
    @Expose
    public Integer id_cuenta;
}
