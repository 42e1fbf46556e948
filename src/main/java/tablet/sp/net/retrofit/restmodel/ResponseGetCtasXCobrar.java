/*
 * Reply with a status code and three untyped lists keyed clientes, abonos and ctas_cobrar, each
 * filled with Gson's generic maps and values.
 */
package tablet.sp.net.retrofit.restmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseGetCtasXCobrar {

    @SerializedName("code")
    public int code;

    @SerializedName("clientes")
    public List clientes;

    @SerializedName("abonos")
    public List abonos;

    @SerializedName("ctas_cobrar")
    public List ctas_cobrar;
}
