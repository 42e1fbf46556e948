/*
 * Reply bundling ten parallel untyped lists, from tickets and detalles to pagos and asignacion,
 * with an integer status code.
 */
package tablet.sp.net.retrofit.restmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseGetTickets {

    @SerializedName("code")
    public int code;

    /**
     * Each raw list gets Gson's default element types: objects become LinkedTreeMap instances and
     * every JSON number becomes a Double, so callers must convert them.
     */
    @SerializedName("tickets")
    public List tickets;

    @SerializedName("detalles")
    public List detalles;

    @SerializedName("clientes")
    public List clientes;

    @SerializedName("devoluciones")
    public List devoluciones;

    @SerializedName("abonos")
    public List abonos;

    @SerializedName("ctas_cobrar")
    public List ctas_cobrar;

    @SerializedName("modificadores")
    public List modificadores;

    @SerializedName("detalle_dev")
    public List detalle_dev;

    @SerializedName("pagos")
    public List pagos;

    @SerializedName("asignacion")
    public List asignacion;
}
