/*
 * Request body sending device serial, model, maker and product, license, company name, address,
 * phone, country, currency, language and an app token in one update.
 */
package tablet.sp.net.retrofit.restmodel.model;

import com.google.gson.annotations.SerializedName;

public class ActualizarDatos {

    @SerializedName("seriepda_app")
    public String seriepda_app;

    @SerializedName("moneda")
    public String moneda;

    /**
     * Boxed ids left null are dropped from the output, since Gson skips null fields unless it is
     * set to serialize them.
     */
    @SerializedName("id_lic")
    public Integer id_lic;

    @SerializedName("modelo")
    public String modelo;

    @SerializedName("language")
    public String language;

    @SerializedName("telefono")
    public String telefono;

    @SerializedName("producto")
    public String producto;

    @SerializedName("manufactura")
    public String manufactura;

    @SerializedName("licencia")
    public String licencia;

    @SerializedName("id_cuenta")
    public Integer id_cuenta;

    @SerializedName("nom_empresa")
    public String nom_empresa;

    @SerializedName("direccion")
    public String direccion;

    @SerializedName("token_app")
    public String token_app;

    @SerializedName("pais")
    public String pais;
}
