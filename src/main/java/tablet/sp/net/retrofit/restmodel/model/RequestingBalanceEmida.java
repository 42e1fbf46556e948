/*
 * Request stating a desired balance as text, along with a language and an account id.
 */
package tablet.sp.net.retrofit.restmodel.model;

import com.google.gson.annotations.SerializedName;

public class RequestingBalanceEmida {

    @SerializedName("saldo_deseado")
    public String saldo_deseado;

    @SerializedName("language")
    public String language;

    @SerializedName("id_cuenta")
    public Integer id_cuenta;

}
