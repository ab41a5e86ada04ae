package com.telrira.adherearm;

import android.os.SystemClock;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * Each Robolectric test gets a new application, but the app's singletons live on in the JVM:
 * these are cleared before every test.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static void resetSingletons() {
        clear("com.telrira.adherearm.helper.Settings", "sInstance");
        clear("com.telrira.adherearm.services.VideoUploadManager", "sInstance");
        clear("com.telrira.adherearm.services.JobDispatcherHelper", "sJobDispatcherInstance");
        clear("com.telrira.adherearm.utils.VibratorHelper", "sInstance");
        EventBus.getDefault().removeAllStickyEvents();
        // Robolectric's clock starts in 1970; the framework (DateUtils.isToday) reads it, while
        // the app's own code reads the real time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    private static void clear(String className, String field) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
