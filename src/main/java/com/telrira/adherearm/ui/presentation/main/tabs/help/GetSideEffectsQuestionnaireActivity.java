/*
 * Runs with no layout of its own: it fetches the user's questionnaires, reports through its result
 * code whether a side-effects questionnaire exists, then finishes. A fresh launch starts the
 * fetch. The callback returns the first side-effects model under HelpContract.QUESTIONNAIRE_EXTRA
 * with RESULT_OK_QUESTIONNAIRE_AVAILABLE, or sets RESULT_CANCELED or
 * RESULT_CANCELED_NO_CONNECTION. HelpFragment starts it for a result and passes each outcome on to
 * its presenter.
 */
package com.telrira.adherearm.ui.presentation.main.tabs.help;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.interactors.QuestionnairesInteractor;
import com.telrira.adherearm.interactors.impl.QuestionnairesInteractorImpl;
import com.telrira.adherearm.interactors.mappers.QuestionnaireMapper;
import com.telrira.adherearm.models.Language;
import com.telrira.adherearm.models.QuestionnaireModel;

import java.util.List;

public class GetSideEffectsQuestionnaireActivity extends Activity {
    /**
     * Custom codes 100 and 101 lie above RESULT_FIRST_USER (1), so they cannot be mistaken for
     * RESULT_OK (-1) or RESULT_CANCELED (0).
     */
    public static final int RESULT_OK_QUESTIONNAIRE_AVAILABLE = 100;
    public static final int RESULT_CANCELED_NO_CONNECTION = 101;

    private final QuestionnairesInteractor mQuestionnairesInteractor = new QuestionnairesInteractorImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the activity is being recreated, for example after a configuration
        // change. It finishes instead of fetching again, and since this instance set no result,
        // the caller gets RESULT_CANCELED.
        if (savedInstanceState == null) {
            // Portrait is requested only below API 26; from Android O on, orientation is left as
            // configured elsewhere.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            getQuestionnaires();

        } else {
            finish();
        }

    }

    private void getQuestionnaires() {
        String sessionId = Settings.getInstance(this).SESSION_ID.getValue();
        int lang = Settings.getInstance(this).LANGUAGE_CODE.getValue();
        // The same stored language code is converted to a Language for the request and also given
        // to QuestionnaireMapper, so the request and the mapping agree on language.
        mQuestionnairesInteractor.getQuestionnaires(Language.languageCodeToLanguage(lang), sessionId, new QuestionnairesInteractor.QuestionnairesCallback(new QuestionnaireMapper(lang)) {
            @Override
            public void onMappingFinished(List<QuestionnaireModel> result) {
                // The callback can arrive after the activity has finished or been destroyed, so it
                // returns early instead of setting a result nobody will receive.
                if (isDestroyed() || isFinishing()) {
                    return;
                }

                for (QuestionnaireModel model : result) {
                    if (model.getType() == QuestionnaireModel.TYPE_SIDE_EFFECTS) {
                        // Only the first side effects questionnaire is returned. If there is none,
                        // the code falls through to RESULT_CANCELED.
                        setResult(RESULT_OK_QUESTIONNAIRE_AVAILABLE, new Intent().putExtra(HelpContract.QUESTIONNAIRE_EXTRA, model));
                        finish();

                        return;
                    }
                }

                // Reached when the list is empty or holds no side-effects model; HelpFragment
                // ignores a plain RESULT_CANCELED.
                setResult(Activity.RESULT_CANCELED, null);
                finish();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // Only the no-connection failure is told apart, so HelpFragment can show its
                // no-connection message. Any other error looks the same as having no
                // questionnaire.
                if (errorCode == FAILURE_REASON_NO_CONNECTION) {
                    setResult(RESULT_CANCELED_NO_CONNECTION, null);

                } else {
                    setResult(Activity.RESULT_CANCELED, null);
                }

                finish();
            }
        });
    }


}
