/*
 * Defines the two sides of the poll screen. The presenter receives the questionnaire data and
 * submit clicks. The view renders the questions, builds the answers when asked, and returns the
 * final answer group as its result.
 */
package com.telrira.adherearm.ui.presentation.poll;

import com.telrira.adherearm.helper.SerializablePair;
import com.telrira.adherearm.models.QuestionnaireModel;
import com.telrira.adherearm.models.poll.AnswerGroup;
import com.telrira.adherearm.models.poll.Question;
import com.telrira.adherearm.presenters.BasePresenter;
import com.telrira.adherearm.views.BaseView;
import com.telrira.adherearm.views.ContextView;

import java.util.ArrayList;

public class PollContract {

    interface View extends BaseView, ContextView {
        void onItemsLoaded(SerializablePair<QuestionnaireModel, ArrayList<Question>> items);
        /**
         * Called by the presenter on submit; the view builds the group from the user's current
         * input.
         */
        AnswerGroup onCollectAnswers();
        /**
         * Receives the answer group after the presenter has stamped it with the questionnaire id.
         */
        void onSetResult(AnswerGroup answerGroup);
    }

    interface Presenter extends BasePresenter<View> {
        void loadItems(SerializablePair<QuestionnaireModel, ArrayList<Question>> data);
        void onSubmitButtonClicked();
    }

}
