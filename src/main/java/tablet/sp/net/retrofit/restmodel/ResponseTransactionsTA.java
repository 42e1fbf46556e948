/*
 * Reply with a status code and an untyped list of transactions; code is 0 when absent.
 */
package tablet.sp.net.retrofit.restmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseTransactionsTA {

    @SerializedName("code")
    public int code;

    @SerializedName("transactions")
    public List transactions;
}
