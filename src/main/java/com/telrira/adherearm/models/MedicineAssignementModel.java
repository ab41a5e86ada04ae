/*
 * Holds one medicine assignment under snake_case Gson names: which medicine, a from/to pair of
 * longs, a count, dose text, image urls, excluded weekdays and a description. The constructor sets
 * every field, and getters and setters expose each one. clone copies every field and gives the
 * copy its own ExcludeDaysOfWeek, the only field that is neither a String nor a primitive.
 */
package com.telrira.adherearm.models;

import com.google.gson.annotations.SerializedName;
import com.telrira.adherearm.networks.api.base.ExcludeDaysOfWeek;

import java.io.Serializable;

public class MedicineAssignementModel implements Cloneable, Serializable {

    @SerializedName("medicine_id")
    private String mMedicineId;

    @SerializedName("medicine_name")
    private String mMedicineName;

    /**
     * The constructor and setFrom/setTo do not check mFrom against mTo.
     */
    @SerializedName("from")
    private long mFrom;

    @SerializedName("to")
    private long mTo;


    @SerializedName("count")
    private int mCount;

    @SerializedName("milligrams_text")
    private String mMilligramsText;

    @SerializedName("photo_url")
    private String mPhotoUrl;

    @SerializedName("logo_url")
    private String mLogoUrl;

    /**
     * This field may be null; clone keeps null as null.
     */
    @SerializedName("exclude_days_of_week")
    private ExcludeDaysOfWeek mExcludeDaysOfWeek;

    @SerializedName("description")
    private String mDescription;

    /**
     * Stores every argument as given, with no validation or defaults.
     */
    public MedicineAssignementModel(String medicineId, String medicineName, long from, long to, int count, String milligramsText, String photoUrl, String logoUrl, ExcludeDaysOfWeek excludeDaysOfWeek, String description) {
        mMedicineId = medicineId;
        mMedicineName = medicineName;
        mFrom = from;
        mTo = to;
        mCount = count;
        mMilligramsText = milligramsText;
        mPhotoUrl = photoUrl;
        mLogoUrl = logoUrl;
        mExcludeDaysOfWeek = excludeDaysOfWeek;
        mDescription = description;
    }

    public String getMedicineId() {
        return mMedicineId;
    }

    public void setMedicineId(String medicineId) {
        mMedicineId = medicineId;
    }

    public String getMedicineName() {
        return mMedicineName;
    }

    public void setMedicineName(String medicineName) {
        mMedicineName = medicineName;
    }

    public long getFrom() {
        return mFrom;
    }

    public void setFrom(long from) {
        mFrom = from;
    }

    public long getTo() {
        return mTo;
    }

    public void setTo(long to) {
        mTo = to;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public String getMilligramsText() {
        return mMilligramsText;
    }

    public void setMilligramsText(String milligramsText) {
        mMilligramsText = milligramsText;
    }

    public void setPhotoUrl(String photoUrl) {
        mPhotoUrl = photoUrl;
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }

    public String getLogoUrl() {
        return mLogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        mLogoUrl = logoUrl;
    }

    public ExcludeDaysOfWeek getExcludeDaysOfWeek() {
        return mExcludeDaysOfWeek;
    }

    public void setExcludeDaysOfWeek(ExcludeDaysOfWeek excludeDaysOfWeek) {
        mExcludeDaysOfWeek = excludeDaysOfWeek;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    @Override
    public MedicineAssignementModel clone() {
        MedicineAssignementModel copy = null;
        try {
            // super.clone copies all fields shallowly. ExcludeDaysOfWeek is then cloned on its
            // own, so changes to the copy's object do not reach the original.
            copy = (MedicineAssignementModel) super.clone();
            copy.mExcludeDaysOfWeek = mExcludeDaysOfWeek == null ? null : (ExcludeDaysOfWeek) mExcludeDaysOfWeek.clone();
        } catch (CloneNotSupportedException ignored) {
        }
        // If super.clone throws, null is returned. If cloning ExcludeDaysOfWeek throws, the copy
        // is returned still sharing the original ExcludeDaysOfWeek.
        return copy;
    }
}
