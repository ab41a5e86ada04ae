/*
 * Presenter for the help tab. Attaching a view builds the card list at once from the stored user
 * profile: the side-effects card first, one call card per matched personnel entry, and the
 * instruction card last. Clicks map subtitle cards to the dialer and navigate cards to an activity
 * intent. The questionnaire flow then makes two calls through QuestionnairesInteractor, first
 * fetching the chosen questionnaire's questions and later submitting the answers. Every entry
 * point and callback rechecks getView(), since the view can detach while a request is pending.
 */
package com.telrira.adherearm.ui.presentation.main.tabs.help;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.telrira.adherearm.R;
import com.telrira.adherearm.helper.SerializablePair;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.interactors.QuestionnairesInteractor;
import com.telrira.adherearm.interactors.base.BaseInteractor;
import com.telrira.adherearm.interactors.impl.QuestionnairesInteractorImpl;
import com.telrira.adherearm.interactors.mappers.QuestionsAndOptionsForQuestionnaireMapper;
import com.telrira.adherearm.models.CardsModel;
import com.telrira.adherearm.models.CardsModelNavigate;
import com.telrira.adherearm.models.CardsModelNavigateGreen;
import com.telrira.adherearm.models.CardsModelWithSubtitle;
import com.telrira.adherearm.models.Language;
import com.telrira.adherearm.models.PersonnelModel;
import com.telrira.adherearm.models.QuestionnaireModel;
import com.telrira.adherearm.models.poll.AnswerGroup;
import com.telrira.adherearm.models.poll.Question;
import com.telrira.adherearm.presenters.BasePresenterImpl;
import com.telrira.adherearm.ui.presentation.main.tabs.help.instruction.InstructionActivity;

import java.util.ArrayList;
import java.util.List;

public class HelpPresentertImpl extends BasePresenterImpl<HelpContract.View> implements HelpContract.Presenter {

    /**
     * One interactor per presenter serves both the question fetch and the answer submission.
     */
    private final QuestionnairesInteractor mQuestionnairesInteractor = new QuestionnairesInteractorImpl();

    @Override
    public void onAttachView(HelpContract.View view) {
        super.onAttachView(view);

        // The list is rebuilt on every attach, so it always reflects the profile stored at that
        // moment.
        loadItems();
    }




    private void loadItems(){

        if (getView() == null) {
            return;
        }

        Context context = getView().getViewContext();
        Settings settings = Settings.getInstance(context);
        // Expects a stored profile with a non-null personnel list. An empty list still yields the
        // side-effects and instruction cards.
        List<PersonnelModel> personnelModels = settings.USER_PROFILE.getValue().getPersonnels();
        List<CardsModel> cardsModels = new ArrayList<>();
       cardsModels.add(new CardsModelNavigateGreen(Help.TYPE_NAVIGATE, R.drawable.ic_navigate_white, context.getString(R.string.side_effects_feedback), GetSideEffectsQuestionnaireActivity.class));

        for (PersonnelModel model : personnelModels) {
            // Types not listed are skipped, since there is no default case, and repeated types
            // give repeated cards. For example, two nurses and one doctor give two "call nurse"
            // cards and one "call doctor" card, each with that person's phone number as subtitle.
            switch (model.getType()) {
                case PersonnelModel.TYPE_NURSE:
                    cardsModels.add(new CardsModelWithSubtitle(Help.TYPE_CALL, R.drawable.ic_call, context.getString(R.string.call_nurse), model.getPhoneNumber()));
                    break;

                case PersonnelModel.TYPE_PSYCHOLOGICS:
                    cardsModels.add(new CardsModelWithSubtitle(Help.TYPE_CALL, R.drawable.ic_call, context.getString(R.string.call_psychologist), model.getPhoneNumber()));


                    break;

                case PersonnelModel.TYPE_DOCTOR:
                    cardsModels.add(new CardsModelWithSubtitle(Help.TYPE_CALL, R.drawable.ic_call, context.getString(R.string.call_doctor), model.getPhoneNumber()));
                    break;

                case PersonnelModel.TYPE_HOT_LINE:
                    cardsModels.add(new CardsModelWithSubtitle(Help.TYPE_CALL, R.drawable.ic_call, context.getString(R.string.call_hot_line), model.getPhoneNumber()));
                    break;

                case PersonnelModel.TYPE_SOCIAL_WORKER:
                    cardsModels.add(new CardsModelWithSubtitle(Help.TYPE_CALL, R.drawable.ic_call, context.getString(R.string.call_social_worker), model.getPhoneNumber()));
                    break;
            }

        }

        cardsModels.add(new CardsModelNavigate(Help.TYPE_NAVIGATE, R.drawable.ic_navigate, context.getString(R.string.instruction), InstructionActivity.class));
       Log.d("personeltypes",cardsModels.toString());
        // The list is already built, so the callback is driven directly: onSuccess, then
        // onFinished. super.onSuccess runs before the view receives the list.
        BaseInteractor.BaseCallback<List<CardsModel>> callback = new BaseInteractor.SimpleCallbackWithHandler<List<CardsModel>>(this) {
            @Override
            public void onSuccess(List<CardsModel> result) {
                super.onSuccess(result);

                if (getView() != null) {
                    getView().onItemLoad(result);
                }
            }
        };

        callback.onSuccess(cardsModels);
        callback.onFinished();


    }

    @Override
    public void onHelpItemClick(CardsModel cardsModel) {

        if(getView() != null){


            // The subtitle holds the phone number set in loadItems. A card matching neither class
            // does nothing.
            if(cardsModel instanceof CardsModelWithSubtitle){
                getView().onOpenDialer(((CardsModelWithSubtitle) cardsModel).getSubTitle());
            }else if(cardsModel instanceof CardsModelNavigate){
                // The intent targets the card's stored activity class; the view starts it for a
                // result.
                getView().onNavigateToPage(new Intent(getView().getViewContext(), ((CardsModelNavigate) cardsModel).getToLaunch()));

            }

        }

    }

    @Override
    public void onGetQuestionnairesResult(QuestionnaireModel questionnaire) {
        if (getView() == null) {
            return;
        }

        Context context = getView().getViewContext();
        String sessionId = Settings.getInstance(context).SESSION_ID.getValue();
        int lang = Settings.getInstance(context).LANGUAGE_CODE.getValue();
        // The id comes from the model GetSideEffectsQuestionnaireActivity returned, and the mapper
        // uses the same language code as the request.
        mQuestionnairesInteractor.getQuestionsAndOptionsForQuestionnaire(Language.languageCodeToLanguage(lang), sessionId, questionnaire.getId(), new QuestionnairesInteractor.QuestionsAndOptionsForQuestionnaireCallback(new QuestionsAndOptionsForQuestionnaireMapper(lang)) {
            @Override
            public void onMappingFinished(List<Question> result) {
                if (getView() != null) {
                    // The questions are copied into a new ArrayList to fit the View signature, and
                    // they are paired with the questionnaire they belong to.
                    getView().onShowQuestionnairePage(SerializablePair.create(questionnaire, new ArrayList<>(result)));
                }
            }
        });
    }

    @Override
    public void submitQuestionnaire(AnswerGroup answerGroup) {
        if (getView() == null) {
            return;
        }

        int lang = Settings.getInstance(getView().getViewContext()).LANGUAGE_CODE.getValue();
        String sessionId = Settings.getInstance(getView().getViewContext()).SESSION_ID.getValue();

        // Only onSuccess is overridden, so a failed submission produces no message from this
        // presenter.
        mQuestionnairesInteractor.submitQuestionnaireAnswers(Language.languageCodeToLanguage(lang), sessionId, answerGroup, new BaseInteractor.SimpleCallback<Object>() {
            @Override
            public void onSuccess(Object result) {

                if (getView() != null) {
                    getView().onQuestionnaireSubmitted();
                }
            }
        });
    }

    @Override
    public void onGetQuestionnairesNoResult() {
        // Reached after the questionnaire activity reports no connection. The view turns this into
        // an error snackbar.
        if (getView() != null) {
            getView().onFailedToGetQuestionnaire();
        }
    }
}
