/*
 * One dated quantity record, ordered by record date so it can sit in a sorted set.
 */
package com.telrira.adherearm.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecordHistory implements Serializable, Comparable<RecordHistory> {

    @SerializedName("record_date")
    private long mRecordDate;

    @SerializedName("quantity")
    private int mQuantity;

    /**
     * The constructor never sets this field, so it stays 0 unless Gson fills it.
     */
    @SerializedName("medicineState")
    private int mMedicineState;

    public RecordHistory(long recordDate, int quantity) {
        mRecordDate = recordDate;
        mQuantity = quantity;
    }

    public long getRecordDate() {
        return mRecordDate;
    }

    public int getQuantity() {
        return mQuantity;
    }


    @Override
    public int compareTo(RecordHistory o) {
        // Only dates are compared, so a TreeSet treats two records with the same date as
        // duplicates and keeps the one added first.
        return Long.compare(mRecordDate, o.getRecordDate());
    }
}
