package com.telrira.adherearm;

import android.os.Looper;
import android.os.SystemClock;

import clinicserver.ClinicServer;

import com.telrira.adherearm.networks.NetworkClient;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

import static org.robolectric.Shadows.shadowOf;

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
        // ButterKnife's click debouncing is static: a re-enable dropped with the last test's looper
        // would swallow every click after it
        set("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        // Robolectric's clock starts in 1970; the framework (DateUtils.isToday) reads it, while
        // the app's own code reads the real time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    private static void clear(String className, String field) {
        set(className, field, null);
    }

    private static void set(String className, String field, Object value) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A fresh server stand-in, with the app pointed at it. */
    public static ClinicServer startServer() {
        try {
            ClinicServer server = new ClinicServer();
            System.setProperty(NetworkClient.SERVER_PROPERTY, server.url());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (where the server's answers arrive) until the condition holds. */
    public static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
