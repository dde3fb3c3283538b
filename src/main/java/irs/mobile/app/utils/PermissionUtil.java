package irs.mobile.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Whether the app holds the permissions its screens ask for at run time. */
public class PermissionUtil {
    /** The run-time permissions the app asks for: reading contacts, to pick a destination number. */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS};

    public static boolean isAllPermissionGranted(Activity activity) {
        for (String p : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
