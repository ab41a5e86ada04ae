package com.telrira.adherearm.models;

/**
 * A card with an on/off switch; the adapter keeps the state here as the user toggles it.
 */
public class CardsModelWithSwitch extends CardsModel {

    private boolean mChecked;

    public CardsModelWithSwitch(int type, int iconId, String title, boolean checked) {
        super(type, iconId, title);
        mChecked = checked;
    }

    public boolean getChecked() {
        return mChecked;
    }

    /**
     * The only mutable card state. The adapter writes it so recycled views show the current value.
     */
    public void setChecked(boolean checked) {
        mChecked = checked;
    }
}
