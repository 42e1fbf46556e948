/*
 * Request for tickets of one account, license and branch between two dates kept as strings,
 * starting from a folio.
 */
package tablet.sp.net.retrofit.restmodel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTickets {

    /**
     * A primitive int, so an unset folio is sent as 0 instead of being omitted.
     */
    @SerializedName("folio_ped")
    @Expose
    public int folio_ped;

    @SerializedName("fecha_ini")
    @Expose
    public String fecha_ini;

    @SerializedName("id_sucursal")
    @Expose
    public Integer id_sucursal;

    @SerializedName("id_lic")
    @Expose
    public Integer id_lic;

    @SerializedName("fecha_fin")
    @Expose
    public String fecha_fin;

    @SerializedName("id_cuenta")
    @Expose
    public Integer id_cuenta;
}
