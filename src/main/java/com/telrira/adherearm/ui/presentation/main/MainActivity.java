/*
 * Hosts the main screen fragment and turns available questionnaires into sticky
 * QuestionnaireAvailableEvent posts. On first creation it posts any questionnaire carried by the
 * launch intent, and later intents go through the same path. It then fetches the questionnaire
 * list for the stored session and language. For each general questionnaire it fetches that
 * questionnaire's questions, and once they are mapped it posts the event and sets an activity
 * result holding the model. MainFragment picks up the sticky event, removes it and passes the
 * model to its presenter. A failed list request sets a cancel result that tells a lost connection
 * apart from other failures.
 */
package com.telrira.adherearm.ui.presentation.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telrira.adherearm.events.QuestionnaireAvailableEvent;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.interactors.QuestionnairesInteractor;
import com.telrira.adherearm.interactors.impl.QuestionnairesInteractorImpl;
import com.telrira.adherearm.interactors.mappers.QuestionnaireMapper;
import com.telrira.adherearm.interactors.mappers.QuestionsAndOptionsForQuestionnaireMapper;
import com.telrira.adherearm.models.Language;
import com.telrira.adherearm.models.QuestionnaireModel;
import com.telrira.adherearm.models.poll.Question;
import com.telrira.adherearm.ui.base.BaseFragmentActivity;
import com.telrira.adherearm.ui.presentation.main.tabs.help.GetSideEffectsQuestionnaireActivity;
import com.telrira.adherearm.ui.presentation.main.tabs.help.HelpContract;
import com.telrira.adherearm.utils.Toolbar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseFragmentActivity {

    public static Intent buildIntent(final Context context) {
        return new Intent(context, MainActivity.class);
    }

    private final QuestionnairesInteractor mQuestionnairesInteractor = new QuestionnairesInteractorImpl();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the activity is being recreated, so the launch intent is not posted
        // a second time.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
        loadFragment(MainFragment.newInstance());
        // Runs on every creation, including recreation, because it is outside the saved-state
        // check.
        sendRequest();
    }

    private void sendRequest() {

        // The session id and language code are read once here and captured by both nested
        // callbacks. The code is turned into a Language for the requests and passed unchanged to
        // the mappers.
        final String sessionId = Settings.getInstance(this).SESSION_ID.getValue();
        final int langCode = Settings.getInstance(this).LANGUAGE_CODE.getValue();
        mQuestionnairesInteractor.getQuestionnaires(Language.languageCodeToLanguage(langCode), sessionId,
                new QuestionnairesInteractor.QuestionnairesCallback(new QuestionnaireMapper(langCode)) {
                    @Override
                    public void onMappingFinished(final List<QuestionnaireModel> questionnaires) {
                        // The list may arrive after the activity has finished or been destroyed;
                        // in that case nothing is posted or set.
                        if(isDestroyed() || isFinishing()) return;

                        for (QuestionnaireModel model : questionnaires){
                            // Only general questionnaires get a follow-up request; every other
                            // type is skipped.
                            if (model.getType() == QuestionnaireModel.TYPE_GENERAL){
                                // Each questionnaire has its own intent, which its callback below
                                // reads.
                                final Intent requestIntent = new Intent();
                                // The type is stored as a string, like the id and name, so every
                                // extra in the intent is a String.
                                Map<String, String> map = new HashMap<>();
                                map.put("questionnaireId", model.getId());
                                map.put("name", model.getName());
                                map.put("type", String.valueOf(model.getType()));
                                for (Map.Entry< String, String > kit : map.entrySet()) {
                                    requestIntent.putExtra(kit.getKey(), kit.getValue());
                                }
                                // One request per general questionnaire, so several may be in
                                // flight at once, each with its own captured intent.
                                mQuestionnairesInteractor.getQuestionsAndOptionsForQuestionnaire(Language.languageCodeToLanguage(langCode), sessionId,
                                        model.getId(), new QuestionnairesInteractor.QuestionsAndOptionsForQuestionnaireCallback(new QuestionsAndOptionsForQuestionnaireMapper(langCode)) {
                                            @Override
                                            public void onMappingFinished(final List<Question> questions) {
                                                if(!isFinishing() && !isDestroyed()) {
                                                    // Builds the model from the captured intent rather
                                                    // than from the list entry, using the language code
                                                    // captured in sendRequest.
                                                    QuestionnaireModel model = QuestionnaireModel.fromIntent(requestIntent, langCode);
                                                    // A sticky post is kept by EventBus, so a subscriber
                                                    // that registers later, such as the fragment, still
                                                    // receives it.
                                                    EventBus.getDefault().postSticky(new QuestionnaireAvailableEvent(model));
                                                    // Each completed request overwrites the result, so
                                                    // the last one to finish decides what a caller
                                                    // receives.
                                                    setResult(GetSideEffectsQuestionnaireActivity.RESULT_OK_QUESTIONNAIRE_AVAILABLE, new Intent().putExtra(HelpContract.QUESTIONNAIRE_EXTRA, model));

                                                }
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String errorText) {
                        // Only the no-connection code gets its own result; any other failure
                        // becomes a plain RESULT_CANCELED with no data.
                        if(code == FAILURE_REASON_NO_CONNECTION)
                            setResult(GetSideEffectsQuestionnaireActivity.RESULT_CANCELED_NO_CONNECTION, null);
                        else
                            setResult(RESULT_CANCELED, null);
                    }
                });
    }



    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so this activity stays
        // alive.
        moveTaskToBack(true);
    }

    @Override
    protected Toolbar.ToolbarInfo onCreateToolbar() {
        return null;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        handleIntent(intent);
    }

    private void handleIntent(final Intent intent) {
        // The superclass onNewIntent is called here, so it also runs from onCreate and not only
        // when a new intent arrives.
        super.onNewIntent(intent);
        QuestionnaireModel model = QuestionnaireModel.fromIntent(intent, Settings.getInstance(this).LANGUAGE_CODE.getValue());
        // fromIntent can return null, for example for an intent without questionnaire extras, and
        // then nothing is posted.
        if (model != null) {
            EventBus.getDefault().postSticky(new QuestionnaireAvailableEvent(model));
        }
    }


    @Override
    protected boolean monitorNetwork() {
        return true;
    }
}
