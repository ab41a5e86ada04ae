/*
 * Saves and reads the chosen language as an int under key "lang" in the private "PREF" preferences
 * file; getLang returns 0 when nothing has been saved.
 */
package com.telrira.adherearm.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPref {
    private Context context;

    public MySharedPref(Context context) {
        this.context = context;
    }

    public void saveLang(int language) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("lang", language);
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so a
        // following getLang sees the new value.
        editor.apply();
    }

    public int getLang() {
        SharedPreferences prefs = context.getSharedPreferences(
                "PREF", Context.MODE_PRIVATE);
        prefs.edit();
        return prefs.getInt("lang", 0);
    }


}
