/*
 * Runs the main screen's network work through the questionnaires interactor and reports results
 * back to the attached view. Each call reads the session id and language code from Settings
 * through the view's context, so nothing runs while no view is attached. Every callback checks the
 * view again before using it, because a reply may come back after the view has gone. On attach it
 * checks the stored pending-video count and, if any exist, asks the view to start the upload job.
 */
package com.telrira.adherearm.ui.presentation.main;

import com.telrira.adherearm.helper.SerializablePair;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.interactors.QuestionnairesInteractor;
import com.telrira.adherearm.interactors.base.BaseInteractor;
import com.telrira.adherearm.interactors.impl.QuestionnairesInteractorImpl;
import com.telrira.adherearm.interactors.mappers.QuestionsAndOptionsForQuestionnaireMapper;
import com.telrira.adherearm.models.Language;
import com.telrira.adherearm.models.QuestionnaireModel;
import com.telrira.adherearm.models.poll.AnswerGroup;
import com.telrira.adherearm.models.poll.Question;
import com.telrira.adherearm.presenters.BasePresenterImpl;

import java.util.ArrayList;
import java.util.List;

class MainPresenterImpl extends BasePresenterImpl<MainContract.View> implements MainContract.Presenter {

    private final QuestionnairesInteractor mQuestionnairesInteractor = new QuestionnairesInteractorImpl();

    @Override
    public void onAttachView(final MainContract.View v) {
        super.onAttachView(v);
        // The upload is triggered only for a non-null view with a pending count above zero; a
        // count of 0 does nothing.
        if (v != null && Settings.getInstance(v.getViewContext()).PENDING_VIDEOS.getValue().getPendingVideosCount() > 0) {
            v.onPendingVideosAvailable();
        }
    }

    @Override
    public void onQuestionnaireAvailable(final QuestionnaireModel questionnaire) {
        // The view's context is needed to read Settings, so without a view the request is never
        // sent.
        if (getView() == null) return;
        final String sessionId = Settings.getInstance(getView().getViewContext()).SESSION_ID.getValue();
        final int langCode = Settings.getInstance(getView().getViewContext()).LANGUAGE_CODE.getValue();
        mQuestionnairesInteractor.getQuestionsAndOptionsForQuestionnaire(Language.languageCodeToLanguage(langCode), sessionId,
                questionnaire.getId(), new QuestionnairesInteractor.QuestionsAndOptionsForQuestionnaireCallback(new QuestionsAndOptionsForQuestionnaireMapper(langCode)) {
                    @Override
                    public void onMappingFinished(final List<Question> questions) {
                        if (getView() != null) {
                            // Copies the mapped List into an ArrayList because the pair's second
                            // type is ArrayList<Question>.
                            getView().onShowQuestionnairePage(SerializablePair.create(questionnaire, new ArrayList<>(questions)));
                        }
                    }
                });
    }

    @Override
    public void submitQuestionnaire(final AnswerGroup answerGroup) {
        // Without a view the answers are not sent at all, and nothing retries them later.
        if (getView() == null) return;
        final int langCode = Settings.getInstance(getView().getViewContext()).LANGUAGE_CODE.getValue();
        final String sessionId = Settings.getInstance(getView().getViewContext()).SESSION_ID.getValue();
        mQuestionnairesInteractor.submitQuestionnaireAnswers(Language.languageCodeToLanguage(langCode), sessionId, answerGroup,
                new BaseInteractor.SimpleCallback<Object>() {
                    @Override
                    public void onSuccess(final Object response) {
                        if (getView() != null) {
                            getView().onQuestionnaireSubmitted();
                        }
                    }
                });
    }
}
