/*
 * Keeps one boolean under key "PRIVACY" in the private "PRIVACY_PREF" preferences file;
 * saveFirstOpenApp writes it and getFirstOpened reads it back.
 */
package com.telrira.adherearm.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class PrivacyPolicyPref {
    private final String PRIVACY = "PRIVACY";
    private Context context;

    public PrivacyPolicyPref(Context context) {
        this.context = context;
    }

    public void saveFirstOpenApp(Boolean firstOpen) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PRIVACY_PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PRIVACY, firstOpen);
        editor.apply();
    }

    public boolean getFirstOpened() {
        SharedPreferences prefs = context.getSharedPreferences("PRIVACY_PREF", Context.MODE_PRIVATE);
        // The default is true, so before anything is saved getFirstOpened reports the app as
        // opened for the first time.
        return prefs.getBoolean(PRIVACY, true);
    }


}
