/*
 * Mediates the poll screen. loadItems remembers the questionnaire id and forwards the data to the
 * view. On submit, the presenter collects the answers from the view, tags them with that id and
 * hands them back as the result. loadItems must run before submit for the id to be set.
 */
package com.telrira.adherearm.ui.presentation.poll;

import com.telrira.adherearm.helper.SerializablePair;
import com.telrira.adherearm.models.QuestionnaireModel;
import com.telrira.adherearm.models.poll.AnswerGroup;
import com.telrira.adherearm.models.poll.Question;
import com.telrira.adherearm.presenters.BasePresenterImpl;

import java.util.ArrayList;

public class PollPresenterImpl extends BasePresenterImpl<PollContract.View>
        implements PollContract.Presenter {

    /**
     * Set by loadItems; stays null until then.
     */
    private String mQuestionnaireId;
    @Override
    public void onSubmitButtonClicked() {
        if (getView() != null) {
            final AnswerGroup poll=getView().onCollectAnswers();
            // The view supplies only the answers; the id ties them to their questionnaire.
            poll.setId(mQuestionnaireId);
            getView().onSetResult(poll);
        }
    }

    @Override
    public void loadItems(SerializablePair<QuestionnaireModel, ArrayList<Question>> data) {
        // Stored even when no view is attached, so a later submit can still tag the answers.
        mQuestionnaireId = data.first.getId();
        if(getView()!=null){
            getView().onItemsLoaded(data);
        }
    }
}
