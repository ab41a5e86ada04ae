/*
 * A response delivering questionnaire questions, each with an integer answer type, a string id, a
 * title and a list of possible answers that each have their own id and title.
 */
package com.telrira.adherearm.networks.api.response;

import com.google.gson.annotations.SerializedName;
import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.response.base.JSONResponseMessage;

import java.util.List;

public class GetQuestionsAndOptionsForQuestionnaireResult extends JSONResponseMessage<GetQuestionsAndOptionsForQuestionnaireResult.Params> {

    public static class Params extends JSONMessageParams {

        @SerializedName("questionsAndPossibleAnswers")
        public List<QuestionnaireQuestionWithPossibleAnswers> questionsAndPossibleAnswers;

    }

    public static final class QuestionnaireQuestionWithPossibleAnswers {
        /**
         * The JSON key "type" lands in answerType.
         */
        @SerializedName("type")
        public int answerType;

        @SerializedName("id")
        public String id;

        @SerializedName("title")
        public String title;

        /**
         * This is left null, not empty, when a question arrives without a "possibleAnswers" key.
         */
        @SerializedName("possibleAnswers")
        public List<QuestionnairePossibleAnswer> possibleAnswers;
    }

    public static final class QuestionnairePossibleAnswer {

        @SerializedName("id")
        public String id;

        @SerializedName("title")
        public String title;
    }
}
