/*
 * Replacement for Firebase JobDispatcher (com.firebase.jobdispatcher, not served): only the
 * members this app calls, written for it. Jobs are kept by GooglePlayDriver and run as started
 * services.
 */
package com.firebase.jobdispatcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the Google Play scheduler: keeps the jobs of this process, waits for the
 * trigger window and for the network constraint, then starts the job's service; a job whose run
 * asks to retry is started again after its back-off.
 */
public class GooglePlayDriver implements Driver {
    /**
     * Jobs live only in this static map, so they end with the process; the library's driver hands
     * them to Google Play services instead.
     */
    private static final Map<String, Job> JOBS = new HashMap<>();

    private final Context mContext;

    public GooglePlayDriver(Context context) {
        mContext = context.getApplicationContext();
    }

    static synchronized Job getJob(String tag) {
        return tag == null ? null : JOBS.get(tag);
    }

    @Override
    public int schedule(Job job) {
        synchronized (GooglePlayDriver.class) {
            if (JOBS.containsKey(job.tag) && !job.replaceCurrent) {
                return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
            }
            JOBS.put(job.tag, job);
        }
        // Only windowStart is used here: the job starts that many seconds after scheduling and
        // windowEnd is ignored, whereas the library's trigger lets the job run anywhere in the
        // window.
        startAfter(mContext, job, job.trigger.windowStart);
        return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
    }

    @Override
    public int cancel(String tag) {
        synchronized (GooglePlayDriver.class) {
            JOBS.remove(tag);
        }
        return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
    }

    static void onJobFinished(Context context, Job job, int result) {
        synchronized (GooglePlayDriver.class) {
            if (JOBS.get(job.tag) != job) {
                return;
            }
            if (result != JobService.RESULT_FAIL_RETRY) {
                JOBS.remove(job.tag);
                return;
            }
            job.retries++;
        }
        startAfter(context, job, job.retryStrategy.backoffSeconds(job.retries));
    }

    private static void startAfter(final Context context, final Job job, int seconds) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startWhenAllowed(context.getApplicationContext(), job);
            }
        }, seconds * 1000L);
    }

    private static void startWhenAllowed(final Context context, final Job job) {
        if (getJob(job.tag) != job) {
            return;
        }
        if (!needsNetwork(job) || isConnected(context)) {
            context.startService(new Intent(context, job.service).putExtra(JobService.EXTRA_TAG, job.tag));
            return;
        }
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (isConnected(context)) {
                    context.unregisterReceiver(this);
                    startWhenAllowed(context, job);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static boolean needsNetwork(Job job) {
        for (int constraint : job.constraints) {
            if (constraint == Constraint.ON_ANY_NETWORK) {
                return true;
            }
        }
        return false;
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
