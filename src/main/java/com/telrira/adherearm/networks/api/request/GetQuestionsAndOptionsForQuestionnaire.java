/*
 * Builds a request tagged with METHOD_GET_QUESTIONS_AND_OPTIONS_FOR_QUESTIONNAIRE whose params add
 * one questionnaire id to the session id.
 */
package com.telrira.adherearm.networks.api.request;

import com.google.gson.annotations.SerializedName;
import com.telrira.adherearm.networks.api.ApiConstants;
import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.request.base.JSONRequestMessage;

public class GetQuestionsAndOptionsForQuestionnaire extends JSONRequestMessage {

    public static final class Params extends JSONMessageParams {
        /**
         * Uses the same "questionnaireId" key as SubmitQuestionnaireAnswers, so one id string can
         * serve both requests.
         */
        @SerializedName("questionnaireId")
        public String questionnaireId;
    }

    public GetQuestionsAndOptionsForQuestionnaire(Params params) {
        super(ApiConstants.METHOD_GET_QUESTIONS_AND_OPTIONS_FOR_QUESTIONNAIRE, params);
    }
}
