/*
 * Checks whether Google Play Services is usable on the device. When it is not, it shows the
 * library's recovery dialog if the user can fix the problem, or a short toast otherwise. In both
 * cases it returns false.
 */
package com.telrira.adherearm.utils;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class VersionUtils {
    private static final int REQUEST_CODE_PLAY_SERVICES = 100;
    /**
     * Light status bar icons need API 23 (Marshmallow) or later.
     */
    public static final boolean LIGHT_STATUS_BAR_SUPPORTED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    public static boolean checkPlayServicesAvailable(Activity activity) {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int resultCode = api.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            // A resolvable error shows a dialog whose outcome returns to the activity. The method
            // still returns false at once without waiting for the dialog.
            if (api.isUserResolvableError(resultCode)) {
                // The dialog result comes back to the activity under REQUEST_CODE_PLAY_SERVICES.
                Dialog dialog = api.getErrorDialog(activity, resultCode, REQUEST_CODE_PLAY_SERVICES);
                dialog.show();
            } else {
                Toast.makeText(activity, "Google Play Services error", Toast.LENGTH_SHORT).show();
            }
            Log.d(TAG, "Play Services NOT Available");
            return false;
        }
        Log.d(TAG, "Play Services Available");
        return true;
    }
}
