/*
 * Reply with a status code, carrier and product lists, and an available balance.
 */
package tablet.sp.net.retrofit.restmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseGetCarriersEmida {

    @SerializedName("code")
    @Expose
    public Integer code;

    /**
     * Raw lists, so Gson fills them with generic maps, numbers and strings.
     */
    @SerializedName("products")
    @Expose
    public List products;

    @SerializedName("carriers")
    @Expose
    public List carriers;

    /**
     * A primitive double, so an absent key decodes as 0.0.
     */
    @SerializedName("saldo_disponible")
    @Expose
    public double saldo_disponible;
}
