package irs.mobile.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The runtime permissions the app asks for: the contacts, to pick a number (the screens that pick one ask for
 * READ_CONTACTS when isAllPermissionGranted is false), and the location (GPSLocation).
 */
public class PermissionUtil {
    public static final String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS};
    public static final int REQUEST_LOCATION = 130;

    public static boolean isAllPermissionGranted(Activity activity) {
        for (String p : PERMISSIONS) if (!isGranted(activity, p)) return false;
        return true;
    }

    public static boolean isLocationGranted(Context context) {
        return isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) || isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void requestLocation(Activity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
