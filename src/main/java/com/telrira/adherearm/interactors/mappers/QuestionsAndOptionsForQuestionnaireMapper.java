/*
 * Builds the poll questions for a questionnaire from the server's questions and their possible
 * answers. Each question's answers first become Answer objects, and then the answer type picks the
 * question class. Text becomes an InputItem, while multi select and single select become a
 * ChoiceItem in multiple or single mode. Questions of any other type are left out, so the result
 * can be shorter than the input while keeping its order.
 */
package com.telrira.adherearm.interactors.mappers;

import com.telrira.adherearm.models.poll.Answer;
import com.telrira.adherearm.models.poll.ChoiceItem;
import com.telrira.adherearm.models.poll.InputItem;
import com.telrira.adherearm.models.poll.Question;
import com.telrira.adherearm.networks.api.ApiConstants;
import com.telrira.adherearm.networks.api.response.GetQuestionsAndOptionsForQuestionnaireResult;

import java.util.ArrayList;
import java.util.List;

public class QuestionsAndOptionsForQuestionnaireMapper implements Mapper<List<GetQuestionsAndOptionsForQuestionnaireResult.QuestionnaireQuestionWithPossibleAnswers>, List<Question>> {
    private int mLangCode;

    public QuestionsAndOptionsForQuestionnaireMapper(int langCode) {
        mLangCode = langCode;
    }

    @Override
    public List<Question> mapTo(List<GetQuestionsAndOptionsForQuestionnaireResult.QuestionnaireQuestionWithPossibleAnswers> inputList) {
        List<Question> res = new ArrayList<>();
        // inputList, and each question's possibleAnswers list, must not be null.
        for (GetQuestionsAndOptionsForQuestionnaireResult.QuestionnaireQuestionWithPossibleAnswers questionnaireQuestion : inputList) {
            List<Answer> answers = new ArrayList<>();
            for (GetQuestionsAndOptionsForQuestionnaireResult.QuestionnairePossibleAnswer possibleAnswer : questionnaireQuestion.possibleAnswers) {
                // Each Answer records its question's id along with its own id and title, and the
                // answers keep the server's order.
                Answer answer = new Answer(possibleAnswer.id, possibleAnswer.title, questionnaireQuestion.id);
                answers.add(answer);
            }
            Question question;
            // Text is free input with empty default text; multi and single select become a
            // ChoiceItem in the matching mode.
            switch (questionnaireQuestion.answerType) {
                case ApiConstants.TYPE_TEXT:
                    question = new InputItem(questionnaireQuestion.id, questionnaireQuestion.title, "");
                    break;
                case ApiConstants.TYPE_MULTI_SELECT:
                    question = new ChoiceItem(questionnaireQuestion.id, questionnaireQuestion.title, answers, ChoiceItem.CHOICE_MODE_MULTIPLE);
                    break;
                case ApiConstants.TYPE_SINGLE_SELECT:
                    question = new ChoiceItem(questionnaireQuestion.id, questionnaireQuestion.title, answers, ChoiceItem.CHOICE_MODE_SINGLE);
                    break;
                // continue skips the res.add below, so an unknown type is dropped rather than
                // added as null. For example, questions of type text, unknown and single select
                // give two questions.
                default: {
                    continue;
                }
            }
            res.add(question);
        }
        return res;
    }

}
