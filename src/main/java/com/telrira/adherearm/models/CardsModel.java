package com.telrira.adherearm.models;

/**
 * A card of the help and profile lists: a type the screen switches on, an icon and a title.
 */
public class CardsModel {

    private final int mType;
    private final int mIconId;
    private final String mTitle;

    /**
     * All fields are final, so a changed card needs a new instance.
     */
    public CardsModel(int type, int iconId, String title) {
        mType = type;
        mIconId = iconId;
        mTitle = title;
    }

    public int getType() {
        return mType;
    }

    public int getIconId() {
        return mIconId;
    }

    public String getTitle() {
        return mTitle;
    }
}
