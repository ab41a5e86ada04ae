/*
 * Creates one FirebaseJobDispatcher lazily and shares it process-wide through double-checked
 * locking.
 */
package com.telrira.adherearm.services;

import android.content.Context;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;

public final class JobDispatcherHelper {

    public static FirebaseJobDispatcher getJobDispatcherInstance(Context context) {
        if (sJobDispatcherInstance == null) {
            synchronized (JobDispatcherHelper.class) {
                if (sJobDispatcherInstance == null) {
                    // Wraps the application context so the cached dispatcher never holds a
                    // reference to the calling activity.
                    sJobDispatcherInstance = new FirebaseJobDispatcher(
                            new GooglePlayDriver(context.getApplicationContext()));
                }
            }
        }
        return sJobDispatcherInstance;
    }

    private JobDispatcherHelper() {
    }

    /**
     * volatile makes the fully built instance visible to threads that skip the synchronized block.
     */
    private static volatile FirebaseJobDispatcher sJobDispatcherInstance;
}
