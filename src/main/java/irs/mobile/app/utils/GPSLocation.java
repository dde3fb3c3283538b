package irs.mobile.app.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import java.util.List;
import java.util.Locale;

import irs.mobile.app.model.DeviceLocation;

/**
 * The device's location from Android's LocationManager: the most recent fix any provider (GPS, network,
 * passive) has. Without the location permission it asks for it; with no fix, the location is 0,0.
 */
public class GPSLocation {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
    private final Activity activity;

    public GPSLocation(Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("MissingPermission")
    public DeviceLocation getLocation() {
        if (!PermissionUtil.isLocationGranted(activity)) {
            PermissionUtil.requestLocation(activity);
            return new DeviceLocation(0, 0, null);
        }
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : PROVIDERS) {
            try {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            } catch (Exception e) {
                Log.w("gps", provider + ": " + e);
            }
        }
        if (best == null) return new DeviceLocation(0, 0, null);
        return new DeviceLocation(best.getLatitude(), best.getLongitude(), address(best));
    }

    /** The first address line at the location, or null when the geocoder has none. */
    private String address(Location l) {
        try {
            List<Address> found = new Geocoder(activity, Locale.getDefault()).getFromLocation(l.getLatitude(), l.getLongitude(), 1);
            if (found != null && !found.isEmpty()) return found.get(0).getAddressLine(0);
        } catch (Exception e) {
            Log.w("gps", String.valueOf(e));
        }
        return null;
    }
}
