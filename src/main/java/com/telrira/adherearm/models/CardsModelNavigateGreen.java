/*
 * A card subtype that passes its type, icon, title and target Activity to its parent unchanged.
 */
package com.telrira.adherearm.models;

import android.app.Activity;

public class CardsModelNavigateGreen extends CardsModelNavigate {

    public CardsModelNavigateGreen(int type, int iconId, String title, Class<? extends Activity> toLaunch) {
        super(type, iconId, title, toLaunch);
    }
}
