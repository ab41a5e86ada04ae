/*
 * Builds a request tagged with METHOD_SUBMIT_QUESTIONNAIRE_ANSWERS whose params add a
 * questionnaire id and a list of per-question answers to the session id.
 */
package com.telrira.adherearm.networks.api.request;

import com.google.gson.annotations.SerializedName;
import com.telrira.adherearm.networks.api.ApiConstants;
import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.request.base.JSONRequestMessage;

import java.util.List;

public class SubmitQuestionnaireAnswers extends JSONRequestMessage {
    public SubmitQuestionnaireAnswers(Params params) {
        super(ApiConstants.METHOD_SUBMIT_QUESTIONNAIRE_ANSWERS, params);
    }

    public static final class Params extends JSONMessageParams {
        @SerializedName("questionnaireId")
        public String questionnaireId;
        @SerializedName("answers")
        public List<Answer> answers;
    }

    /**
     * Each answer names a question and carries both a list of id strings and a text field, and
     * neither is required by anything here, so either can be left null.
     */
    public static final class Answer {
        @SerializedName("questionId")
        public String questionId;
        @SerializedName("answerIds")
        public List<String> answerIds;
        @SerializedName("text")
        public String text;
    }
}
