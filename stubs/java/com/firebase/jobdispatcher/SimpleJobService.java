/*
 * Replacement for Firebase JobDispatcher (com.firebase.jobdispatcher, not served): only the
 * members this app calls, written for it. Jobs are kept by GooglePlayDriver and run as started
 * services.
 */
package com.firebase.jobdispatcher;

import android.os.Handler;
import android.os.Looper;

public abstract class SimpleJobService extends JobService {

    /** Runs on a worker thread; returns one of the RESULT_ codes. */
    public abstract int onRunJob(JobParameters job);

    @Override
    final void run(final JobParameters job, final int startId) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int result = onRunJob(job);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        jobFinished((Job) job, result, startId);
                    }
                });
            }
        }, "SimpleJobService").start();
    }
}
