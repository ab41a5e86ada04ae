/*
 * Picks one image URL from a list that it treats as ordered from lowest to highest density: index
 * 0 for low density, the last entry for high density, and index 1 or 2 for the middle bands when
 * the list is long enough.
 */
package com.telrira.adherearm.networks.api.base;

import android.util.DisplayMetrics;

import java.util.ArrayList;

public final class DPIPhotoUrl extends ArrayList<String> {

    public String getForLowDpi() {
        return isEmpty() ? null : get(0);
    }

    public String getForHighDpi() {
        return isEmpty() ? null : get(size() - 1);
    }

    /**
     * With two entries and dpi 480, index 1 is skipped because 480 is above DENSITY_XHIGH (320),
     * and the size check for index 2 fails, so get(size() - 1) returns entry 1.
     */
    public String getBasedOnDpi(int dpi) {
        if (isEmpty()) {
            return null;
        } else if (dpi <= DisplayMetrics.DENSITY_HIGH) {
            return get(0);
        } else if (1 < size() && dpi <= DisplayMetrics.DENSITY_XHIGH) {
            return get(1);
        } else if (2 < size() && dpi <= DisplayMetrics.DENSITY_XXHIGH) {
            return get(2);
        } else {
            return get(size() - 1);
        }
    }
}
