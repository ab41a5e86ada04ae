/*
 * Defines the MVP contract for the help tab. HelpFragment implements View and receives the card
 * list, dial and navigation requests, and questionnaire outcomes. HelpPresentertImpl implements
 * Presenter and handles card clicks and the results HelpFragment passes on. QUESTIONNAIRE_EXTRA is
 * the intent key that GetSideEffectsQuestionnaireActivity writes and HelpFragment reads.
 */
package com.telrira.adherearm.ui.presentation.main.tabs.help;

import android.content.Intent;

import com.telrira.adherearm.helper.SerializablePair;
import com.telrira.adherearm.models.CardsModel;
import com.telrira.adherearm.models.QuestionnaireModel;
import com.telrira.adherearm.models.poll.AnswerGroup;
import com.telrira.adherearm.models.poll.Question;
import com.telrira.adherearm.presenters.BasePresenter;
import com.telrira.adherearm.views.BaseView;
import com.telrira.adherearm.views.ContextView;

import java.util.ArrayList;
import java.util.List;

public final class HelpContract {
    public static final String QUESTIONNAIRE_EXTRA = "questionnaire";

    interface View extends BaseView, ContextView {
        void onItemLoad(List<CardsModel> cardsModels);
        void onOpenDialer(String phoneNumber);
        void onNavigateToPage(Intent intent);

        /**
         * The pair takes an ArrayList rather than a List, so the presenter copies the mapped
         * questions into one before calling.
         */
        void onShowQuestionnairePage(SerializablePair<QuestionnaireModel, ArrayList<Question>> questionsAndOptions);
        void onQuestionnaireSubmitted();
        void onFailedToGetQuestionnaire();

    }

    interface Presenter extends BasePresenter<View> {
        void onHelpItemClick(CardsModel cardsModel);

        void onGetQuestionnairesResult(QuestionnaireModel questionnaire);

        void submitQuestionnaire(AnswerGroup answerGroup);

        void onGetQuestionnairesNoResult();
    }
}
