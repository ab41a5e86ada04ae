/*
 * Replacement for Firebase JobDispatcher (com.firebase.jobdispatcher, not served): only the
 * members this app calls, written for it. Jobs are kept by GooglePlayDriver and run as started
 * services.
 */
package com.firebase.jobdispatcher;

public final class JobTrigger {
    final int windowStart;
    final int windowEnd;

    JobTrigger(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }
}
