/*
 * Replacement for Firebase JobDispatcher (com.firebase.jobdispatcher, not served): only the
 * members this app calls, written for it. Jobs are kept by GooglePlayDriver and run as started
 * services.
 */
package com.firebase.jobdispatcher;

public final class Trigger {
    private Trigger() {
    }

    /** The job may run between windowStart and windowEnd seconds from now. */
    public static JobTrigger executionWindow(int windowStart, int windowEnd) {
        // No check here; the library throws if windowStart < 0 or windowEnd < windowStart.
        return new JobTrigger(windowStart, windowEnd);
    }
}
