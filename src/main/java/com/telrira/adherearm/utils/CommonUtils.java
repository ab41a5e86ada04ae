/*
 * Static helpers about the device: whether fingerprint unlock can be used, and a one-line text of
 * build fields.
 */
package com.telrira.adherearm.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

public final class CommonUtils {

    private CommonUtils() {
    }

    public static boolean isFingerprintAuthAvailable(Context context) {
        // FingerprintManager is only available from API 23, so older devices always get false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
            KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
            // All conditions must hold: both managers present, hardware detected, at least one
            // fingerprint enrolled and a secured lock screen. The && chain stops at the first
            // failure, so a null manager is never used.
            return fingerprintManager != null
                    && fingerprintManager.isHardwareDetected()
                    && fingerprintManager.hasEnrolledFingerprints()
                    && keyguardManager != null
                    && keyguardManager.isDeviceSecure();
        } else {
            return false;
        }
    }

    public static String buildContent() {
        StringBuilder sb = new StringBuilder();
        // Fields are joined by ", " in this fixed order, for example "Build.BRAND = a, Build.MODEL
        // = b, Build.DEVICE = c, Build.MANUFACTURER = d, Build.VERSION.SDK_INT = 26".
        sb.append("Build.BRAND = ").append(Build.BRAND)
                .append(", Build.MODEL = ").append(Build.MODEL)
                .append(", Build.DEVICE = ").append(Build.DEVICE)
                .append(", Build.MANUFACTURER = ").append(Build.MANUFACTURER)
                .append(", Build.VERSION.SDK_INT = ").append(Build.VERSION.SDK_INT);
        return sb.toString();
    }

}
