/*
 * Gathers one patient's profile for Gson: name, contact personnel, medicine assignments, a daily
 * state and a date-sorted record history. Records sit in a TreeSet ordered by
 * RecordHistory.compareTo, so first() is the oldest and last() the newest. addToHistory trims the
 * oldest record as new ones arrive. clone copies each collection and the daily state, so adding or
 * removing items on the copy leaves the original's collections unchanged.
 */
package com.telrira.adherearm.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

public final class UserProfile implements Cloneable, Serializable {

    @SerializedName("personnels")
    private ArrayList<PersonnelModel> mPersonnels = new ArrayList<>();

    @SerializedName("medicine_assignement")
    private ArrayList<MedicineAssignementModel> mMedicineAssignement = new ArrayList<>();

    @SerializedName("daily_state")
    private DailyState mDailyState = new DailyState();

    /**
     * Because the ordering is by date, records with equal dates collapse into one entry.
     */
    @SerializedName("records")
    private TreeSet<RecordHistory> mRecords = new TreeSet<>();

    @SerializedName("patient_full_name")
    private String mPatientFullName;

    public UserProfile() {
    }

    /**
     * The passed list and DailyState are stored directly, not copied. Medicine assignments and
     * records keep their empty defaults.
     */
    public UserProfile(String patientFullName, ArrayList<PersonnelModel> personnels, DailyState dailyState) {
        mPatientFullName = patientFullName;
        mPersonnels = personnels;
        mDailyState = dailyState;
    }

    public String getPatientFullName() {
        return mPatientFullName;
    }

    public void setPatientFullName(String patientFullName) {
        mPatientFullName = patientFullName;
    }

    /**
     * Returns the live list, so changes made through it change this profile.
     */
    public List<PersonnelModel> getPersonnels() {
        return mPersonnels;
    }

    public void setPersonnels(ArrayList<PersonnelModel> personnels) {
        mPersonnels = personnels;
    }

    public List<MedicineAssignementModel> getMedicineAssignement() {
        return mMedicineAssignement;
    }

    public void setMedicineAssignement(ArrayList<MedicineAssignementModel> medicineAssignement) {
        mMedicineAssignement = medicineAssignement;
    }

    public DailyState getDailyState() {
        return mDailyState;
    }

    public void setDailyState(DailyState dailyState) {
        mDailyState = dailyState;
    }

    public Set<RecordHistory> getRecordsHistory() {
        return mRecords;
    }

    /**
     * Returns 0 when there are no records, otherwise the newest record's date.
     */
    public long getLastRecordedAt() {
        return mRecords.isEmpty() ? 0 : mRecords.last().getRecordDate();
    }

    /**
     * Returns the first personnel whose type matches, so later duplicates are ignored; returns
     * null when none match.
     */
    public PersonnelModel getPersonnelFromType(@PersonnelModel.Type int type) {
        for (PersonnelModel personnel : mPersonnels) {
            if (personnel.getType() == type)
                return personnel;
        }
        return null;
    }

    /**
     * Removes at most one record per call: the oldest, and only when the set already holds two
     * distinct records more than 30 days apart. The span is checked before the new record is
     * added. For example, with records at day 0 and day 31, adding day 32 removes day 0 and leaves
     * days 31 and 32.
     */
    public void addToHistory(RecordHistory history) {
        if (!mRecords.isEmpty()) {
            RecordHistory startRecord = mRecords.first();
            RecordHistory lastRecord = mRecords.last();
            if (startRecord != null
                    && lastRecord != null
                    && !startRecord.equals(lastRecord)
                    && Math.abs(startRecord.getRecordDate() - lastRecord.getRecordDate()) > TimeUnit.DAYS.toMillis(30)) {
                mRecords.remove(startRecord);
            }
        }
        mRecords.add(history);
    }

    @Override
    public UserProfile clone() {
        UserProfile copy = null;
        try {
            copy = (UserProfile) super.clone();
            // The list clones are shallow, so the PersonnelModel and MedicineAssignementModel
            // elements stay shared with the original.
            copy.mPersonnels = (ArrayList<PersonnelModel>) mPersonnels.clone();
            copy.mMedicineAssignement = (ArrayList<MedicineAssignementModel>) mMedicineAssignement.clone();
            // DailyState gets its own copy, while the cloned TreeSet still shares its
            // RecordHistory objects.
            copy.mDailyState = mDailyState.clone();
            copy.mRecords = (TreeSet<RecordHistory>) mRecords.clone();
        } catch (CloneNotSupportedException ignored) {
        }
        return copy;
    }
}
