/*
 * Holds a decoded reply made of an integer status code and an untyped record list.
 */
package tablet.sp.net.retrofit.restmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRecords {

    @SerializedName("code")
    public int code;

    @SerializedName("record")
    public List record;
}
