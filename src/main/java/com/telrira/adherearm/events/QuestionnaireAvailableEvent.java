/*
 * Immutable event that hands a questionnaire model to subscribers; it stores the reference exactly
 * as it was given.
 */
package com.telrira.adherearm.events;

import com.telrira.adherearm.models.QuestionnaireModel;

public final class QuestionnaireAvailableEvent {
    private final QuestionnaireModel mModel;

    public QuestionnaireAvailableEvent(QuestionnaireModel model) {
        mModel = model;
    }

    public QuestionnaireModel getModel() {
        return mModel;
    }
}
