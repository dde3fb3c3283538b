package irs.mobile.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import irs.mobile.app.R;
import irs.mobile.app.flight.FlightResult;
import irs.mobile.app.flight.model.Flight;
import irs.mobile.app.model.DeviceLocation;
import irs.mobile.app.train.ModelStation;
import irs.mobile.app.train.TrainSearchModel;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.text.DecimalFormatSymbols;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Tools {
    private static final ExecutorService IMAGE_LOADER = Executors.newFixedThreadPool(2);

    /** Colours the status bar with a "#RRGGBB" colour. */
    public static void setSystemBarColor(Activity act, String color) {
        Window window = act.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor(color));
    }

    /** Colours the status bar with the app's primary colour. */
    public static void systemBarLolipop(Activity act) {
        setSystemBarColor(act, SharePref.getInstance().getColorPrimary());
    }

    /** An amount with its thousands grouped by dots and no decimals: 1500000 as 1.500.000. */
    public static String getFormattedPrice(Double price, Context ctx) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator('.');
        symbols.setDecimalSeparator(',');
        return new DecimalFormat("#,##0", symbols).format(price == null ? 0d : price);
    }

    public static void changeMenuIconColor(Menu menu, int color) {
        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            if (drawable == null) continue;
            drawable.mutate();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Empties the view and drops the load still on its way for it, as a recycled row needs. */
    public static void clearImage(ImageView img) {
        img.setTag(R.id.image_url, null);
        img.setImageDrawable(null);
    }

    /** Loads the image at url into the view, off the main thread; the view keeps the last url asked for. */
    public static void displayImageOriginal(Context ctx, ImageView img, String url) {
        img.setTag(R.id.image_url, url);
        Handler main = new Handler(Looper.getMainLooper());
        IMAGE_LOADER.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                main.post(() -> {
                    if (url.equals(img.getTag(R.id.image_url))) img.setImageBitmap(bitmap);
                });
            } catch (Exception e) {
                Log.w("image", url + ": " + e);
            }
        });
    }

    /**
     * Like displayImageOriginal, decoded at a fraction of its size: sizeMultiplier 0.5f keeps every
     * second pixel of each side.
     */
    public static void displayImageThumbnail(Context ctx, ImageView img, String url, float sizeMultiplier) {
        img.setTag(R.id.image_url, url);
        Handler main = new Handler(Looper.getMainLooper());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, Math.round(1 / sizeMultiplier));
        IMAGE_LOADER.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                main.post(() -> {
                    if (url.equals(img.getTag(R.id.image_url))) img.setImageBitmap(bitmap);
                });
            } catch (Exception e) {
                Log.w("image", url + ": " + e);
            }
        });
    }

    /** A date as the servers take it: yyyy-MM-dd. */
    public static String getFormattedSimpleDateTrain(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** A date in Indonesian: "Senin, 13 Januari 2025". */
    public static String getFormattedDateIndonesia(Date date) {
        return new SimpleDateFormat("EEEE, dd MMMM yyyy", new Locale("id", "ID")).format(date);
    }

    /** Adds one to the count the label shows. */
    public static void incrementPassenger(TextView count) {
        count.setText(String.valueOf(Integer.parseInt(count.getText().toString()) + 1));
    }

    /** Takes one off the count the label shows: adults stay at 1 or more, the others at 0 or more. */
    public static void decrementPassenger(TextView count, boolean adult) {
        int n = Integer.parseInt(count.getText().toString());
        if (n > (adult ? 1 : 0)) count.setText(String.valueOf(n - 1));
    }

    /** A flight search in one line: date, passengers and cabin class. */
    public static String getFlightDetails(Flight flight) {
        return new SimpleDateFormat("EEE, dd MMM yyyy", new Locale("id", "ID")).format(flight.date)
                + " \u2022 " + (flight.adult + flight.child + flight.infant) + " Penumpang \u2022 " + flight.seat_class;
    }

    /** What a schedule costs for all the passengers asked: "Rp 2.850.000". */
    public static String getTotalPriceFlight(FlightResult r, Context ctx) {
        double total = r.adult_request * r.price_adult + r.child_request * r.price_child + r.infant_request * r.price_infant;
        return "Rp " + getFormattedPrice(total, ctx);
    }

    /** A date and time in Indonesian, e.g. "Senin, 05 Februari 2024 14:30". */
    public static String getFormattedDateTimeIndonesia(Date date) {
        return new SimpleDateFormat("EEEE, dd MMMM yyyy HH:mm", new Locale("id", "ID")).format(date);
    }

    /** The coordinates as a place search takes them: "lat,lng". */
    public static String getFormatKoordinat(DeviceLocation location) {
        return location.latitude + "," + location.longitude;
    }

    /** Opens the installed app named OVO to approve a payment, or a store search for it when there is none. */
    public static void openOvoApp(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=OVO"));
        for (ResolveInfo r : pm.queryIntentActivities(launcher, 0)) {
            if ("OVO".equalsIgnoreCase(String.valueOf(r.loadLabel(pm)))) {
                open = new Intent(launcher).setClassName(r.activityInfo.packageName, r.activityInfo.name);
            }
        }
        try {
            activity.startActivity(open);
        } catch (Exception e) {
            Log.w("ovo", String.valueOf(e));
        }
    }

    /** A station as the train screens show it: "GAMBIR (GMR)". */
    public static String getFormattedStation(ModelStation station) {
        return station.name + " (" + station.code + ")";
    }

    /** The passengers of a train search: "2 Dewasa, 1 Bayi" (infants only when there are some). */
    public static String getFormattedPassenger(TrainSearchModel search) {
        return search.adult + " Dewasa" + (search.infant > 0 ? ", " + search.infant + " Bayi" : "");
    }

    /** A moment (milliseconds) as a short date: "05 Jun 2025". */
    public static String getFormattedDateSimple(Long millis) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date(millis));
    }

    /** A screen's toolbar (layout include_toolbar): the primary colour, the title in toolbartext, and Up going back. */
    public static void setupToolbar(AppCompatActivity act, String title) {
        Toolbar toolbar = act.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        act.setSupportActionBar(toolbar);
        act.getSupportActionBar().setTitle(null);
        act.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> act.onBackPressed());
        ((TextView) act.findViewById(R.id.toolbartext)).setText(title);
        systemBarLolipop(act);
    }
}
