package irs.mobile.app.connection;

import android.os.Handler;
import android.os.Looper;

import irs.mobile.app.Appconfig;
import irs.mobile.app.marketplace.api.API_Marketplace;
import irs.mobile.app.train.api.API_Train;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the clients of the app's server. The server's address is the system property irs.server.url,
 * or Appconfig.SERVER_URL. Callbacks run on the main thread.
 */
public class RestAdapter {

    private static Retrofit retrofit() {
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("irs.server.url", Appconfig.SERVER_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post)
                .build();
    }

    public static API createAPI() {
        return retrofit().create(API.class);
    }

    public static API_Marketplace createAPI_Marketplace() {
        return retrofit().create(API_Marketplace.class);
    }

    public static API_Train createAPI_Train() {
        return retrofit().create(API_Train.class);
    }
}
