package irs.mobile.app.connection;

import irs.mobile.app.connection.callbacks.CallBackProfile;
import irs.mobile.app.connection.callbacks.CallbackBanner;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app's server: the user's account, PPOB, deposit and travel.
 */
public interface API {

    @GET("api/me")
    Call<CallBackProfile> getMe(@Query("app_code") String appCode, @Query("uuid") String uid);

    @GET("api/banners")
    Call<CallbackBanner> getBanners(@Query("app_code") String appCode, @Query("uuid") String uid);
}
