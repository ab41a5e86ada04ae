package com.telrira.adherearm.interactors.mappers;

import com.telrira.adherearm.models.poll.Answer;
import com.telrira.adherearm.models.poll.ChoiceItem;
import com.telrira.adherearm.models.poll.InputItem;
import com.telrira.adherearm.models.poll.Question;
import com.telrira.adherearm.networks.api.response.GetQuestionsAndOptionsForQuestionnaireResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds poll questions with their possible answers. Each answer carries its question's id.
 */
public class QuestionsAndOptionsForQuestionnaireMapper implements Mapper<List<GetQuestionsAndOptionsForQuestionnaireResult.QuestionnaireQuestionWithPossibleAnswers>, List<Question>> {
    private int mLangCode;

    public QuestionsAndOptionsForQuestionnaireMapper(int langCode) {
        mLangCode = langCode;
    }

    @Override
    public List<Question> mapTo(List<GetQuestionsAndOptionsForQuestionnaireResult.QuestionnaireQuestionWithPossibleAnswers> inputList) {
        List<Question> res = new ArrayList<>();
        for (GetQuestionsAndOptionsForQuestionnaireResult.QuestionnaireQuestionWithPossibleAnswers questionnaireQuestion : inputList) {
            List<Answer> answers = new ArrayList<>();
            // Answers are built for every question, even input questions, which do not use them.
            for (GetQuestionsAndOptionsForQuestionnaireResult.QuestionnairePossibleAnswer possibleAnswer : questionnaireQuestion.possibleAnswers) {
                Answer answer = new Answer(possibleAnswer.id, possibleAnswer.title, questionnaireQuestion.id);
                answers.add(answer);
            }
            Question question;
            // Type 1 is free input with empty default text. Type 2 becomes a ChoiceItem with mode
            // 2, and type 3 becomes one with mode 1.
            switch (questionnaireQuestion.answerType) {
                case 1:
                    question = new InputItem(questionnaireQuestion.id, questionnaireQuestion.title, "");
                    break;
                case 2:
                    question = new ChoiceItem(questionnaireQuestion.id, questionnaireQuestion.title, answers, 2);
                    break;
                case 3:
                    question = new ChoiceItem(questionnaireQuestion.id, questionnaireQuestion.title, answers, 1);
                    break;
                default: {
                    // Questions with an unknown answer type are dropped, so the output can be
                    // shorter than the input.
                    continue;
                }
            }
            res.add(question);
        }
        return res;
    }

}
