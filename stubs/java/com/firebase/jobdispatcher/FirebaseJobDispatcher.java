/*
 * Replacement for Firebase JobDispatcher (com.firebase.jobdispatcher, not served): only the
 * members this app calls, written for it. Jobs are kept by GooglePlayDriver and run as started
 * services.
 */
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {
    public static final int SCHEDULE_RESULT_SUCCESS = 0;
    public static final int CANCEL_RESULT_SUCCESS = 0;

    private final Driver mDriver;

    public FirebaseJobDispatcher(Driver driver) {
        mDriver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public RetryStrategy newRetryStrategy(int policy, int initialBackoff, int maximumBackoff) {
        return new RetryStrategy(policy, initialBackoff, maximumBackoff);
    }

    public int schedule(Job job) {
        // No availability check here; the library returns SCHEDULE_RESULT_NO_DRIVER_AVAILABLE when
        // Play services is missing.
        return mDriver.schedule(job);
    }

    public int cancel(String tag) {
        return mDriver.cancel(tag);
    }
}
