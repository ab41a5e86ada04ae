/*
 * A question answered by free text, with a hint string; it passes 2 where ChoiceItem passes 1 to
 * Question.
 */
package com.telrira.adherearm.models.poll;

public class InputItem extends Question {

    private String mHint;

    public InputItem(String id, String question, String hint) {
        super(id, question, 2);
        mHint = hint;
    }

    public String getHint() {
        return mHint;
    }

    public void setHint(String hint) {
        mHint = hint;
    }
}
