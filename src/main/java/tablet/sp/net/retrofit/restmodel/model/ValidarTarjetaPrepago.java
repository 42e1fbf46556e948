/*
 * Request that validates a license string for a solution id, in a given language.
 */
package tablet.sp.net.retrofit.restmodel.model;

import com.google.gson.annotations.SerializedName;

public class ValidarTarjetaPrepago {

    @SerializedName("language")
    public String language;

    @SerializedName("licencia")
    public String licencia;

    @SerializedName("id_solucion")
    public Integer id_solucion;

}
