/*
 * Holds a last-activity time and a received-tablet total under snake_case Gson names; the no-arg
 * constructor leaves both at zero.
 */
package com.telrira.adherearm.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DailyState implements Cloneable, Serializable {
    @SerializedName("last_activity")
    private long mLastActivity;

    @SerializedName("total_received_tablets")
    private int mTotalReceivedTablets;

    public DailyState() {
    }

    public DailyState(long lastActivity, int totalReceivedTablets) {
        mLastActivity = lastActivity;
        mTotalReceivedTablets = totalReceivedTablets;
    }

    public long getLastActivity() {
        return mLastActivity;
    }

    public void setLastActivity(long lastActivity) {
        mLastActivity = lastActivity;
    }

    public int getTotalReceivedTablets() {
        return mTotalReceivedTablets;
    }

    public void setTotalReceivedTablets(int totalReceivedTablets) {
        mTotalReceivedTablets = totalReceivedTablets;
    }

    @Override
    public DailyState clone() {
        DailyState copy = null;
        try {
            // Both fields are primitives, so the field copy is fully independent. The catch cannot
            // trigger because the class implements Cloneable.
            copy = (DailyState) super.clone();
        } catch (CloneNotSupportedException ignored) {
        }
        return copy;
    }
}
