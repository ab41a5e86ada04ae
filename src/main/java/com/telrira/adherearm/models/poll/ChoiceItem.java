/*
 * A question whose answers come from a fixed list, picked in single or multiple choice mode. It
 * always passes 1 as the third constructor argument of Question.
 */
package com.telrira.adherearm.models.poll;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class ChoiceItem extends Question {

    public static final int CHOICE_MODE_SINGLE = 1;
    public static final int CHOICE_MODE_MULTIPLE = 2;

    @IntDef({CHOICE_MODE_SINGLE, CHOICE_MODE_MULTIPLE})
    @Retention(RetentionPolicy.SOURCE)
    @interface ChoiceMode
    {

    }

    @ChoiceMode
    private int mMode;
    private List<Answer> mAnswers;

    public ChoiceItem(String id, String question, List<Answer> answers, int mode) {
        super(id, question, 1);
        mMode = mode;
        mAnswers = answers;
    }

    @ChoiceMode
    public int getMode() {
        return mMode;
    }

    public void setMode(@ChoiceMode int mode) {
        mMode = mode;
    }

    public List<Answer> getAnswers() {
        return mAnswers;
    }

    public void setAnswers(List<Answer> choiceAnswers) {
        mAnswers = choiceAnswers;
    }
}
