/*
 * Replacement for Firebase JobDispatcher (com.firebase.jobdispatcher, not served): only the
 * members this app calls, written for it. Jobs are kept by GooglePlayDriver and run as started
 * services.
 */
package com.firebase.jobdispatcher;

public final class Lifetime {
    /** Jobs live in this process until the device restarts. */
    public static final int UNTIL_NEXT_BOOT = 1;

    private Lifetime() {
    }
}
