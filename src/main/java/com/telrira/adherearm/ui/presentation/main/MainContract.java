/*
 * Defines how the main presenter and view talk to each other. The presenter receives
 * questionnaires that have become available and answer groups to submit. The view is told when
 * pending videos exist, when a questionnaire and its questions are ready to show, and when a
 * submission has succeeded.
 */
package com.telrira.adherearm.ui.presentation.main;

import com.telrira.adherearm.helper.SerializablePair;
import com.telrira.adherearm.models.QuestionnaireModel;
import com.telrira.adherearm.models.poll.AnswerGroup;
import com.telrira.adherearm.models.poll.Question;
import com.telrira.adherearm.presenters.BasePresenter;
import com.telrira.adherearm.views.BaseView;
import com.telrira.adherearm.views.ContextView;

import java.util.ArrayList;

public interface MainContract {

    interface Presenter extends BasePresenter<View> {

        void onQuestionnaireAvailable(QuestionnaireModel questionnaire);

        void submitQuestionnaire(AnswerGroup answerGroup);
    }

    interface View extends BaseView, ContextView {

        void onPendingVideosAvailable();

        /**
         * The questions are passed as an ArrayList inside a serializable pair, so the pair can be
         * put into an intent or fragment arguments.
         */
        void onShowQuestionnairePage(SerializablePair<QuestionnaireModel, ArrayList<Question>> p);

        void onQuestionnaireSubmitted();
    }
}
