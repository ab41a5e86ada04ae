/*
 * Holds one medicine under snake_case Gson names: id, name, dose text, photo and logo urls and a
 * description. All six are Strings, set in the constructor and changeable through setters. The
 * TYPE_ constants and the Type annotation are declared here, but no field of this class stores a
 * type.
 */
package com.telrira.adherearm.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MedicineModel implements Serializable {
    @SerializedName("medicine_id")
    private String mMedicineId;

    @SerializedName("name")
    private String mName;

    /**
     * The dose is free text; nothing here parses it into a number.
     */
    @SerializedName("medicine_dose")
    private String mMedicineDose;

    @SerializedName("photo_url")
    private String mPhotoUrl;

    @SerializedName("logo_url")
    private String mLogoUrl;

    @SerializedName("description")
    private String mDescription;

    public MedicineModel(String medicineId, String name, String medicineDose, String photoUrl, String logoUrl, String description) {
        this.mMedicineId = medicineId;
        this.mName = name;
        this.mMedicineDose = medicineDose;
        mPhotoUrl = photoUrl;
        mLogoUrl = logoUrl;
        mDescription = description;
    }

    public String getMedicineId() {
        return mMedicineId;
    }

    public void setMedicineId(String medicineId) {
        this.mMedicineId = medicineId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getMedicineDose() {
        return mMedicineDose;
    }

    public void setMedicineDose(String medicineDose) {
        this.mMedicineDose = medicineDose;
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        mPhotoUrl = photoUrl;
    }

    public String getLogoUrl() {
        return mLogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        mLogoUrl = logoUrl;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    /**
     * The Type annotation has no retention or value check, so these codes are documentation only.
     */
    public static final int TYPE_TABLET = 1;
    public static final int TYPE_LIQUID = 2;
    public static final int TYPE_AMPULE = 3;

    public @interface Type {
    }
}
