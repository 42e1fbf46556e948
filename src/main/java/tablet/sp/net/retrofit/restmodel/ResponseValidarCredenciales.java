/*
 * Reply to a credential check, carrying a status code and message, license and account ids, and
 * country, currency, address, phone, status and company name strings.
 */
package tablet.sp.net.retrofit.restmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseValidarCredenciales {

    @SerializedName("pais")
    @Expose
    public String pais;

    @SerializedName("name_licencia")
    @Expose
    public String name_licencia;

    @SerializedName("estatus")
    @Expose
    public String estatus;

    @SerializedName("moneda")
    @Expose
    public String moneda;

    /**
     * id_lic and id_cuenta match the fields of the same names that many request models in this
     * package send.
     */
    @SerializedName("id_lic")
    @Expose
    public Integer id_lic;

    @SerializedName("msg")
    @Expose
    public String msg;

    @SerializedName("direccion")
    @Expose
    public String direccion;

    @SerializedName("telefono")
    @Expose
    public String telefono;

    @SerializedName("code")
    @Expose
    public Integer code;

    @SerializedName("id_cuenta")
    @Expose
    public Integer id_cuenta;

    @SerializedName("nom_empresa")
    @Expose
    public String nom_empresa;
}
