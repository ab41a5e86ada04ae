package com.telrira.adherearm.models;

import android.app.Activity;

/**
 * A card that carries the Activity class to launch when it is picked, on top of the type, icon
 * and title in CardsModel.
 */
public class CardsModelNavigate extends CardsModel {

    private final Class<? extends Activity> mToLaunch;

    public CardsModelNavigate(int type, int iconId, String title, Class<? extends Activity> toLaunch) {
        super(type, iconId, title);
        mToLaunch = toLaunch;
    }

    /**
     * The class is returned as given and may be null if the constructor got null.
     */
    public Class<? extends Activity> getToLaunch() {
        return mToLaunch;
    }
}
