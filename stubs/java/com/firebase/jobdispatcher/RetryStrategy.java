/*
 * Replacement for Firebase JobDispatcher (com.firebase.jobdispatcher, not served): only the
 * members this app calls, written for it. Jobs are kept by GooglePlayDriver and run as started
 * services.
 */
package com.firebase.jobdispatcher;

public final class RetryStrategy {
    public static final int RETRY_POLICY_LINEAR = 2;

    final int policy;
    final int initialBackoff;
    final int maximumBackoff;

    RetryStrategy(int policy, int initialBackoff, int maximumBackoff) {
        this.policy = policy;
        this.initialBackoff = initialBackoff;
        this.maximumBackoff = maximumBackoff;
    }

    /** Seconds to wait before the given retry (1 for the first): linear, capped at the maximum. */
    int backoffSeconds(int retry) {
        // Ignores policy; the library can also back off exponentially.
        return Math.min(initialBackoff * retry, maximumBackoff);
    }
}
