/*
 * Row data for a consumption history entry: a state code, icon url, medicine name and timestamp.
 * The State annotation marks ints meant to hold the STATE_ constants, but it declares no retention
 * and no allowed values, so nothing checks them. Group is a variant with no icon or name that adds
 * a count.
 */
package com.telrira.adherearm.models;

import java.io.Serializable;

public class HistoryMedicineConsumptionLogModel implements Serializable {
    private int medicineState;

    private String medicineIconUrl;

    private String medicineName;

    private long timeStamp;

    /**
     * medicineState is not validated, so any int is stored as given.
     */
    public HistoryMedicineConsumptionLogModel(@State int medicineState, String medicineIconUrl, String medicineName, long timeStamp) {
        this.medicineState = medicineState;
        this.medicineIconUrl = medicineIconUrl;
        this.medicineName = medicineName;
        this.timeStamp = timeStamp;
    }

    public int getMedicineState() {
        return medicineState;
    }

    public void setMedicineState(int medicineState) {
        this.medicineState = medicineState;
    }

    public String getMedicineIconUrl() {
        return medicineIconUrl;
    }

    public void setMedicineIconUrl(String medicineIconUrl) {
        this.medicineIconUrl = medicineIconUrl;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * These codes use the same numbers as the Status enum: 1 UPLOADED, 2 ACCEPTED, 3 REJECTED.
     */
    public static final int STATE_UPLOADED = 1;
    public static final int STATE_ACCEPTED = 2;
    public static final int STATE_REJECTED = 3;

    public @interface State {
    }

    public static class Group extends HistoryMedicineConsumptionLogModel {
        private int mCount;

        public Group(@State int state, long timeStamp) {
            // Passes null for icon and name, so getters return null on a Group; mCount stays 0
            // until setCount is called.
            super(state, null, null, timeStamp);
        }

        public int getCount() {
            return mCount;
        }

        public void setCount(int count) {
            mCount = count;
        }
    }

}
