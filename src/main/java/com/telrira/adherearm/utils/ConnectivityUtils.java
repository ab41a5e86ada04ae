/*
 * Reports whether any network on the device is in the connected state, choosing the query API by
 * platform version.
 */
package com.telrira.adherearm.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

public final class ConnectivityUtils {

    private ConnectivityUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // From Lollipop on, networks are listed as Network objects and each is queried for its
        // info; earlier versions use the older getAllNetworkInfo array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (Network network : connectivityManager.getAllNetworks()) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                // Any one connected network counts, whatever kind it is; one gone by now has no
                // info.
                if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        } else {
            // This array can be null, so it is checked; a null or empty array falls through to
            // false.
            NetworkInfo[] networkInfoList = connectivityManager.getAllNetworkInfo();
            if (networkInfoList != null) {
                for (NetworkInfo networkInfo : networkInfoList) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        // Reached when no network reported CONNECTED, including when there are none.
        return false;
    }
}
