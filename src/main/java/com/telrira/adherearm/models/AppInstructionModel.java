package com.telrira.adherearm.models;

/**
 * One step of the app instruction list: its place in the list, a text and an image.
 */
public class AppInstructionModel {

    /**
     * The position is given by the caller and not derived from the list.
     */
    private final int mPosition;
    private final String mDescription;
    private final int mImage;

    public AppInstructionModel(int position, String description, int image) {
        mPosition = position;
        mDescription = description;
        mImage = image;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getImage() {
        return mImage;
    }
}
