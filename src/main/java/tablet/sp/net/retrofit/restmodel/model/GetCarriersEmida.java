/*
 * Request body with a band_carriers flag and an account id; null fields are left out.
 */
package tablet.sp.net.retrofit.restmodel.model;

import com.google.gson.annotations.SerializedName;

public class GetCarriersEmida {

    @SerializedName("band_carriers")
    public Integer band_carriers;

    @SerializedName("id_cuenta")
    public Integer id_cuenta;

}
