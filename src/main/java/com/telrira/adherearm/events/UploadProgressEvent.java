package com.telrira.adherearm.events;

/**
 * Upload state: 1 uploading (with the pending video count and the progress factor 0..1),
 * 2 uploaded, 3 pending, 4 failed.
 */
public final class UploadProgressEvent {
    private final int mState;
    private final int mTotalPending;
    private final float mProgressFactor;

    /**
     * For states other than uploading: no pending count and a zero progress factor.
     */
    public UploadProgressEvent(int state) {
        this(state, 0, 0f);
    }

    /**
     * Values are stored as given, with no range check on the factor.
     */
    public UploadProgressEvent(int state, int totalPending, float progressFactor) {
        mState = state;
        mTotalPending = totalPending;
        mProgressFactor = progressFactor;
    }

    public int getState() {
        return mState;
    }

    public int getTotalPending() {
        return mTotalPending;
    }

    public float getProgressFactor() {
        return mProgressFactor;
    }
}
