/*
 * Maps each question to the list of answers given for it. The LinkedHashMap keeps questions in the
 * order they were first put, and an optional id names the group.
 */
package com.telrira.adherearm.models.poll;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class AnswerGroup implements Serializable {

    public static final String EXTRA_KEY = "answer_group";

    /**
     * Lookups use Question's equals and hashCode. putAnswer replaces any list already stored under
     * an equal question and keeps that question's position.
     */
    private LinkedHashMap<Question, ArrayList<Answer>> mAnswers;
    private String mId;

    public AnswerGroup() {
        mAnswers = new LinkedHashMap<>();
    }

    public AnswerGroup(String id) {
        mAnswers = new LinkedHashMap<>();
        mId = id;
    }

    public void putAnswer(Question question, ArrayList<Answer> answer) {
        mAnswers.put(question, answer);
    }

    /**
     * Returns the live map, so a caller's changes alter this group.
     */
    public LinkedHashMap<Question, ArrayList<Answer>> getAnswers() {
        return mAnswers;
    }

    public void setAnswers(LinkedHashMap<Question, ArrayList<Answer>> answers) {
        mAnswers = answers;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }
}
