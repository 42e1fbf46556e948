/*
 * Reply with a status code and six untyped lists keyed pedidos, detalle, formas_pago, empv,
 * usuario and prods; with no element type given, Gson fills each one with generic maps, numbers or
 * strings.
 */
package tablet.sp.net.retrofit.restmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseRepGetPedidos {

    @SerializedName("code")
    public int code;

    @SerializedName("pedidos")
    public List pedidos;

    @SerializedName("detalle")
    public List detalle;

    @SerializedName("formas_pago")
    public List formas_pago;

    @SerializedName("empv")
    public List empv;

    @SerializedName("usuario")
    public List usuario;

    @SerializedName("prods")
    public List prods;
}
