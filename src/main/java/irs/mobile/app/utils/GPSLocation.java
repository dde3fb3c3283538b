package irs.mobile.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import irs.mobile.app.model.DeviceLocation;

import java.util.List;
import java.util.Locale;

/**
 * The device's last known location and its address. Without the location permission, or with no
 * fix yet, the location is empty (no address, no coordinates).
 */
public class GPSLocation {
    private final Activity activity;

    public GPSLocation(Activity activity) {
        this.activity = activity;
    }

    public DeviceLocation getLocation() {
        Location best = lastKnown();
        if (best == null) return new DeviceLocation("", "");
        String address = "";
        try {
            List<Address> found = new Geocoder(activity, Locale.getDefault()).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (found != null && !found.isEmpty() && found.get(0).getAddressLine(0) != null) address = found.get(0).getAddressLine(0);
        } catch (Exception ignored) {
            // no geocoder or no network: the coordinates alone
        }
        return new DeviceLocation(address, best.getLatitude() + "," + best.getLongitude());
    }

    private Location lastKnown() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException ignored) {
            // the permission was withdrawn meanwhile
        }
        return best;
    }
}
