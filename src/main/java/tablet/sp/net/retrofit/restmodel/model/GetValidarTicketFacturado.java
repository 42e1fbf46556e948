/*
 * Request naming one folio by account and license; folio_ped is a String here, unlike the int in
 * GetTickets.
 */
package tablet.sp.net.retrofit.restmodel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetValidarTicketFacturado {

    @SerializedName("id_lic")
    @Expose
    public Integer id_lic;

    @SerializedName("id_cuenta")
    @Expose
    public Integer id_cuenta;

    @SerializedName("folio_ped")
    @Expose
    public String folio_ped;
}
