/*
 * Holds one text in several languages as a Gson-mapped list of language-code and text pairs, and
 * returns the Armenian entry's text, or null if the list is empty or has no Armenian entry.
 */
package com.telrira.adherearm.networks.api.base;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.telrira.adherearm.models.Language;

import java.io.Serializable;
import java.util.ArrayList;

public final class LocalizedString extends ArrayList<LocalizedString.LocalizedValue> {

    public String getValue(int index) {
        for (LocalizedValue value : this) {
            if (value.languageCode == Language.ARMENIAN.getLanguageCode()) {
                return value.text;
            }
        }
        return null;
    }

    public static class LocalizedValue implements Serializable {
        @SerializedName("languageCode")
        public int languageCode;
        @SerializedName("text")
        public String text;

        /**
         * Reads languageCode first and then text, so the Parcel must have been written in that
         * same order.
         */
        protected LocalizedValue(Parcel in) {
            languageCode = in.readInt();
            text = in.readString();
        }

    }
}
