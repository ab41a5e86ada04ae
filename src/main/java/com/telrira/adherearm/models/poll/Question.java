package com.telrira.adherearm.models.poll;

import java.io.Serializable;

/**
 * A poll question; type 1 is a choice (ChoiceItem), type 2 a free input (InputItem).
 */
public class Question implements Serializable {

    private final String mId;
    private final String mQuestion;
    private final int mType;

    /**
     * Protected, so only subclasses are created, each passing its own type.
     */
    protected Question(String id, String question, int type) {
        mId = id;
        mQuestion = question;
        mType = type;
    }

    public String getId() {
        return mId;
    }

    public String getQuestion() {
        return mQuestion;
    }

    public int getType() {
        return mType;
    }
}
