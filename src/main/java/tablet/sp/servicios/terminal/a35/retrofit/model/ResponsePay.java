/*
 * Gson model of the pay call's reply. The dialogs use pan, taking its last four characters to find
 * the matching transaction detail.
 */
package tablet.sp.servicios.terminal.a35.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponsePay {
    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("success")
    @Expose
    public boolean success;

    @SerializedName("transactionId")
    @Expose
    public String transactionId;

    @SerializedName("pan")
    @Expose
    public String pan;

    @SerializedName("data")
    @Expose
    public Data data;

    public class Data {
        @SerializedName("id")
        public String id;

        @SerializedName("saleType")
        public String saleType;

        @SerializedName("amount")
        public double amount;

        @SerializedName("tip")
        public double tip;

        @SerializedName("msi")
        public String msi;

    }
}
