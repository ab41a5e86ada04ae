/*
 * Works with the questionnaire endpoints: it lists the questionnaires of a session, loads the
 * questions and options of one questionnaire, and submits a filled AnswerGroup. Each call builds
 * its params, queues the request on the shared service and hands the relevant response list, or a
 * new Object for a submission, to the caller's callback. Loading questions also reads and clears a
 * static flag on HelpFragment, so whatever sets that flag must do so before the call.
 */
package com.telrira.adherearm.interactors.impl;

import com.telrira.adherearm.interactors.QuestionnairesInteractor;
import com.telrira.adherearm.interactors.base.BaseInteractor;
import com.telrira.adherearm.interactors.base.BaseServiceInteractor;
import com.telrira.adherearm.models.poll.Answer;
import com.telrira.adherearm.models.poll.AnswerGroup;
import com.telrira.adherearm.models.poll.Question;
import com.telrira.adherearm.networks.api.request.GetQuestionnaires;
import com.telrira.adherearm.networks.api.request.GetQuestionsAndOptionsForQuestionnaire;
import com.telrira.adherearm.networks.api.request.SubmitQuestionnaireAnswers;
import com.telrira.adherearm.networks.api.response.GetQuestionnairesResult;
import com.telrira.adherearm.networks.api.response.GetQuestionsAndOptionsForQuestionnaireResult;
import com.telrira.adherearm.networks.api.response.SubmitQuestionnaireAnswersResult;
import com.telrira.adherearm.networks.callbacks.BaseApiCallback;
import com.telrira.adherearm.ui.presentation.main.tabs.help.HelpFragment;

import java.util.ArrayList;
import java.util.Map;

public class QuestionnairesInteractorImpl extends BaseServiceInteractor implements QuestionnairesInteractor {

    @Override
    public void getQuestionnaires(String lang, String sessionId, QuestionnairesCallback callback) {
        GetQuestionnaires.Params params = new GetQuestionnaires.Params();
        params.sessionId = sessionId;

        GetQuestionnaires request = new GetQuestionnaires(params);

        // Only onSuccess changes behaviour here. The onComplete override below just calls the base
        // version.
        getService().getQuestionnaires(request, "Bearer " + sessionId, lang).enqueue(new BaseApiCallback<GetQuestionnairesResult>(callback) {
            @Override
            public void onSuccess(GetQuestionnairesResult response) {
                callback.onSuccess(response.params.questionnaires);
            }

            @Override
            public void onComplete(boolean wasCanceled) {
                super.onComplete(wasCanceled);
            }
        });

    }

    @Override
    public void getQuestionsAndOptionsForQuestionnaire(String lang, String sessionId, String questionaryId, QuestionsAndOptionsForQuestionnaireCallback callback) {
        GetQuestionsAndOptionsForQuestionnaire.Params params = new GetQuestionsAndOptionsForQuestionnaire.Params();
        params.sessionId = sessionId;

        // When HelpFragment's static flag is set, the given questionaryId is ignored and "0" is
        // requested instead. The flag is cleared at once, so it affects only this one request. For
        // example, flag true and id "7" sends "0" and leaves the flag false.
        if (HelpFragment.clikedSideEffects) {
            params.questionnaireId = "0";
            HelpFragment.clikedSideEffects = false;
        } else {
            params.questionnaireId = questionaryId;
        }
        GetQuestionsAndOptionsForQuestionnaire request = new GetQuestionsAndOptionsForQuestionnaire(params);

        getService().getQuestionsAndOptionsForQuestionnaire(request, "Bearer " + sessionId, lang).enqueue(new BaseApiCallback<GetQuestionsAndOptionsForQuestionnaireResult>(callback) {
            @Override
            public void onSuccess(GetQuestionsAndOptionsForQuestionnaireResult response) {
                callback.onSuccess(response.params.questionsAndPossibleAnswers);
            }
        });
    }

    @Override
    public void submitQuestionnaireAnswers(String lang,
                                           String sessionId,
                                           AnswerGroup questionnaire,
                                           BaseInteractor.SimpleCallback<Object> callback) {
        SubmitQuestionnaireAnswers.Params params = new SubmitQuestionnaireAnswers.Params();
        params.sessionId = sessionId;
        // Each map entry, a question with its chosen answers, becomes one submitted answer.
        // Entries are added in the map's iteration order.
        params.questionnaireId = questionnaire.getId();
        ArrayList<SubmitQuestionnaireAnswers.Answer> answers = new ArrayList<>();
        for (Map.Entry<Question, ArrayList<Answer>> questionAnswer : questionnaire.getAnswers().entrySet()) {
            SubmitQuestionnaireAnswers.Answer answer = new SubmitQuestionnaireAnswers.Answer();
            Question question = questionAnswer.getKey();
            answer.questionId = question.getId();
            // Type 1 sends the ids of all chosen answers, and type 2 sends the input of the first
            // answer only. Type 2 throws IndexOutOfBoundsException if its answer list is empty,
            // and any other type sends just the question id.
            if (question.getType() == 1) {
                answer.answerIds = new ArrayList<>();
                for (Answer ans : questionAnswer.getValue()) {
                    answer.answerIds.add(ans.getId());
                }
            } else if (question.getType() == 2) {
                answer.text = questionAnswer.getValue().get(0).getInput();
            }
            answers.add(answer);
        }
        params.answers = answers;
        SubmitQuestionnaireAnswers request = new SubmitQuestionnaireAnswers(params);

        // Success is reported with a new Object, and other outcomes are left to BaseApiCallback
        // with the caller's callback.
        getService().submitQuestionnaireAnswers(request, "Bearer " + sessionId, lang).enqueue(new BaseApiCallback<SubmitQuestionnaireAnswersResult>(callback) {
            @Override
            public void onSuccess(SubmitQuestionnaireAnswersResult response) {
                callback.onSuccess(new Object());
            }
        });
    }
}
