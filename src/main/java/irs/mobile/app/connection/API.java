package irs.mobile.app.connection;

import irs.mobile.app.connection.callbacks.CallBackProfile;
import irs.mobile.app.connection.callbacks.CallbackBanner;
import irs.mobile.app.connection.callbacks.CallbackTrxpulsaPPOB;
import irs.mobile.app.model.TransactionPulsaPPOB;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's server: the user's account, PPOB, deposit and travel.
 */
public interface API {

    @GET("api/me")
    Call<CallBackProfile> getMe(@Query("app_code") String appCode, @Query("uuid") String uid);

    @GET("api/banners")
    Call<CallbackBanner> getBanners(@Query("app_code") String appCode, @Query("uuid") String uid);

    /** The transaction endpoint: inquiry, then payment (see TransactionPulsaPPOB). */
    @POST("api/trx")
    Call<CallbackTrxpulsaPPOB> inqToken(@Body TransactionPulsaPPOB trx);
}
