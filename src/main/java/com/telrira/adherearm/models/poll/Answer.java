/*
 * Holds one answer in a poll: an id, a label, the id of the question it belongs to, and free-text
 * input. It is Serializable, so it can be written out together with the AnswerGroup that holds it.
 */
package com.telrira.adherearm.models.poll;

import java.io.Serializable;

public class Answer implements Serializable {

    private String mId;
    private String mLabel;
    private String mQuestionId;
    /**
     * Neither constructor sets this, so it stays null until setInput is called.
     */
    private String mInput;

    public Answer() {
    }

    public Answer(String id, String label, String questionId) {
        mId = id;
        mLabel = label;
        mQuestionId = questionId;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public String getQuestionId() {
        return mQuestionId;
    }

    public void setQuestionId(String questionId) {
        mQuestionId = questionId;
    }

    public String getInput() {
        return mInput;
    }

    public void setInput(String input) {
        mInput = input;
    }
}
