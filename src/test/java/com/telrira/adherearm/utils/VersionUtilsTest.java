/*
 * Checks that VersionUtils.checkPlayServicesAvailable returns false for a plain activity that
 * Robolectric builds and sets up. It also checks that the latest dialog Robolectric recorded is
 * showing after the call.
 */
package com.telrira.adherearm.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VersionUtilsTest {

    @Test
    public void withoutPlayServicesTheCheckFailsAndOffersTheFix() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(VersionUtils.checkPlayServicesAvailable(activity));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
