/*
 * Retrofit interface with one call. pay posts the id, saleType, amount, tip and msi fields
 * form-encoded to "pay/", relative to the base URL, and yields a ResponsePay.
 */
package tablet.sp.servicios.terminal.a35.retrofit;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import tablet.sp.servicios.terminal.a35.retrofit.model.ResponsePay;

public interface RestApiA35 {
    @FormUrlEncoded
    @POST("pay/")
    Call<ResponsePay> pay(@Field("id") String id,
                          @Field("saleType") String saleType,
                          @Field("amount") double amount,
                          @Field("tip") double tip,
                          @Field("msi") String msi);
}
