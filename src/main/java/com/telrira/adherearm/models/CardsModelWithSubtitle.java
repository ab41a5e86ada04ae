package com.telrira.adherearm.models;

/**
 * A card with a second line, such as the phone number of a call card.
 */
public class CardsModelWithSubtitle extends CardsModel {

    private final String mSubTitle;

    /**
     * Type, icon and title go to CardsModel; only the subtitle is added here.
     */
    public CardsModelWithSubtitle(int type, int iconId, String title, String subTitle) {
        super(type, iconId, title);
        mSubTitle = subTitle;
    }

    public String getSubTitle() {
        return mSubTitle;
    }
}
