/*
 * Request body whose only field is the account id.
 */
package tablet.sp.net.retrofit.restmodel.model;

import com.google.gson.annotations.SerializedName;

public class SeeAvailableBalanceEmida {
    @SerializedName("id_cuenta")
    public Integer id_cuenta;
}
