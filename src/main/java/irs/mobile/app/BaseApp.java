package irs.mobile.app;

import android.app.Application;
import android.util.Log;

import irs.mobile.app.model.Profile;
import irs.mobile.app.utils.SharePref;

/**
 * The application: holds the state that several screens share.
 */
public class BaseApp extends Application {
    private static BaseApp instance;

    public boolean is_Kaspro;
    public String kaspro_merchant = "";
    /** The signed-in reseller, as the server last reported it. */
    public Profile profilereseller;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharePref.init(this);
        is_Kaspro = SharePref.getInstance().getKasproAccount() != null;
    }

    /** Records a user event in the log. */
    public void saveCustomLogEvent(String event, String param, String value) {
        Log.i("event", event + " " + param + "=" + value);
    }
}
