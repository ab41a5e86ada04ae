/*
 * Sets an activity's status bar to a given color resource and switches it to dark icons. This
 * happens only where VersionUtils reports that light status bars are supported; elsewhere the
 * method does nothing.
 */
package com.telrira.adherearm.utils;

import android.app.Activity;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;

public class StatusBarColor {

    public static void inject(Activity activity, @ColorRes int statusBarColor) {
        if (VersionUtils.LIGHT_STATUS_BAR_SUPPORTED) {
            //Load the requested status bar color
            int col = ContextCompat.getColor(activity, statusBarColor);

            Window window = activity.getWindow();
            //Get current flag values
            int flags = window.getDecorView().getSystemUiVisibility();
            //change flag values
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            //Flush flags
            window.setStatusBarColor(col);
            // The OR above keeps any other UI flags already set on the decor view.
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }

}
