/*
 * Lazily created singleton around the system vibrator. vibrateOneShot gives a 150 ms pulse, but
 * only when a vibrator service exists and reports hardware.
 */
package com.telrira.adherearm.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class VibratorHelper {
    private Vibrator mVibrator;
    private static VibratorHelper sInstance;

    private VibratorHelper(Context context) {
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static VibratorHelper getInstance(Context context) {
        if (sInstance == null) {
            // Only the first call's context is used to fetch the service. Later contexts are
            // ignored.
            sInstance = new VibratorHelper(context);
        }
        return sInstance;
    }

    public boolean hasVibrator() {
        return ((mVibrator != null) && mVibrator.hasVibrator());

    }

    public void vibrateOneShot() {
        if (hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 150 ms at amplitude 10 on the 1 to 255 scale.
                mVibrator.vibrate(VibrationEffect.createOneShot(150, 10));
            } else {
                // deprecated in API 26
                mVibrator.vibrate(150);
            }
        }
    }
}
