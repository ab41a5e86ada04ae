package com.telrira.adherearm.models;

import android.app.Activity;

/**
 * Same data as CardsModelNavigate; only the type differs, so callers can tell the two kinds of
 * card apart by class.
 */
public class CardsModelNavigateGreen extends CardsModelNavigate {

    public CardsModelNavigateGreen(int name, int imageResId, String count, Class<? extends Activity> toLaunch) {
        super(name, imageResId, count, toLaunch);
    }
}
