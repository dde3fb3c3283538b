package irs.mobile.app;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import irs.mobile.app.model.Profile;
import irs.mobile.app.model.SortBy;
import irs.mobile.app.train.BookingResponse;
import irs.mobile.app.train.GerbongClass;
import irs.mobile.app.train.TrainBook;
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

    /** The product list orders: newest first (the default), cheapest, dearest, by name. */
    private final List<SortBy> sorts = Arrays.asList(
            new SortBy("created_at", "DESC"),
            new SortBy("price", "ASC"),
            new SortBy("price", "DESC"),
            new SortBy("name", "ASC"));

    public List<SortBy> getSorts() {
        return sorts;
    }

    /** The train booking being made (the search, schedule, contact and passengers of the wizard). */
    public TrainBook trainBook = new TrainBook();
    /** The wagons of the train whose seats are being picked. */
    public List<GerbongClass> gerbongClassList = new ArrayList<>();
    /** The train booking the server answered last. */
    public BookingResponse bookingResponse;
    /** The adult the next seat picked on the seat map goes to. */
    public int penumpang_index_select_seat;
}
