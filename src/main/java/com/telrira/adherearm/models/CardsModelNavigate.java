package com.telrira.adherearm.models;

import android.app.Activity;

/**
 * A dashboard card that carries the Activity class to launch when it is picked, on top of the
 * name, image and count in CardsModel.
 */
public class CardsModelNavigate extends CardsModel {

    private final Class<? extends Activity> mToLaunch;

    public CardsModelNavigate(int name, int imageResId, String count, Class<? extends Activity> toLaunch) {
        super(name, imageResId, count);
        mToLaunch = toLaunch;
    }

    /**
     * The class is returned as given and may be null if the constructor got null.
     */
    public Class<? extends Activity> getToLaunch() {
        return mToLaunch;
    }
}
