package com.telrira.adherearm.utils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out view ids from a counter shared across threads.
 */
public final class UID {

    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    public static int nextId() {
        // Retries until compareAndSet wins, so concurrent callers never get the same id.
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            // Stays within 0x00FFFFFF; past that it wraps to 1, so 0 is never returned.
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
