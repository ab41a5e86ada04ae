/*
 * Holds one contact person with a type code, name and phone number, mapped by Gson to type, name
 * and phone_number.
 */
package com.telrira.adherearm.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PersonnelModel implements Cloneable, Serializable {
    /**
     * No code 6 is defined, so the values jump from SOCIAL_WORKER 5 to DOCTOR 7.
     */
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_NURSE = 2;
    public static final int TYPE_PSYCHOLOGICS = 3;
    public static final int TYPE_HOT_LINE = 4;
    public static final int TYPE_SOCIAL_WORKER = 5;
    public static final int TYPE_DOCTOR = 7;

    public @interface Type {
    }

    @SerializedName("type")
    private int mType;

    @SerializedName("name")
    private String mName;

    @SerializedName("phone_number")
    private String mPhoneNumber;

    public PersonnelModel(@Type int type, String name, String phoneNumber) {
        mType = type;
        mName = name;
        mPhoneNumber = phoneNumber;
    }

    public int getType() {
        return mType;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public void setType(@Type int type) {
    }

    @Override
    public PersonnelModel clone() {
        PersonnelModel copy = null;
        try {
            // All fields are ints or Strings, so the field copy is independent of the original.
            copy = (PersonnelModel) super.clone();
        } catch (CloneNotSupportedException ignored) {
        }
        return copy;
    }
}
