/*
 * Reply to a cloud credential check with a status code and message, license and account ids, a
 * license name, a database name and a solution id.
 */
package tablet.sp.net.retrofit.restmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseValidarCredencialesCloud {

    /**
     * A primitive int, so an absent key gives 0; ValidarTarjetaPrepago sends id_solucion as a
     * boxed Integer.
     */
    @SerializedName("id_solucion")
    @Expose
    public int id_solucion;

    @SerializedName("name_licencia")
    @Expose
    public String name_licencia;

    @SerializedName("id_lic")
    @Expose
    public Integer id_lic;

    @SerializedName("name_database")
    @Expose
    public String name_database;

    @SerializedName("msg")
    @Expose
    public String msg;

    @SerializedName("code")
    @Expose
    public Integer code;

    @SerializedName("id_cuenta")
    @Expose
    public Integer id_cuenta;
}
