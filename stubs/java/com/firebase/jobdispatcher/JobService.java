/*
 * Replacement for Firebase JobDispatcher (com.firebase.jobdispatcher, not served): only the
 * members this app calls, written for it. Jobs are kept by GooglePlayDriver and run as started
 * services.
 */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by GooglePlayDriver with the job's tag; runs the job off the main thread and reports
 * the result back, which stops the service.
 */
public abstract class JobService extends Service {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL_RETRY = 1;

    static final String EXTRA_TAG = "com.firebase.jobdispatcher.TAG";

    abstract void run(JobParameters job, int startId);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final Job job = intent == null ? null : GooglePlayDriver.getJob(intent.getStringExtra(EXTRA_TAG));
        if (job == null) {
            stopSelf(startId);
        } else {
            run(job, startId);
        }
        return START_NOT_STICKY;
    }

    final void jobFinished(Job job, int result, int startId) {
        GooglePlayDriver.onJobFinished(this, job, result);
        stopSelf(startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
