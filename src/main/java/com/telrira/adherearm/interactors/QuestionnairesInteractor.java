package com.telrira.adherearm.interactors;

import com.telrira.adherearm.interactors.base.BaseInteractor;
import com.telrira.adherearm.interactors.mappers.QuestionnaireMapper;
import com.telrira.adherearm.interactors.mappers.QuestionsAndOptionsForQuestionnaireMapper;
import com.telrira.adherearm.models.QuestionnaireModel;
import com.telrira.adherearm.models.poll.AnswerGroup;
import com.telrira.adherearm.models.poll.Question;
import com.telrira.adherearm.networks.api.response.GetQuestionnairesResult;
import com.telrira.adherearm.networks.api.response.GetQuestionsAndOptionsForQuestionnaireResult;

import java.util.List;

public interface QuestionnairesInteractor extends BaseInteractor {
	void getQuestionnaires(String sessionId, String userId, final QuestionnairesCallback callback);

	void getQuestionsAndOptionsForQuestionnaire(String sessionId, String userId, String questionnaireId, final QuestionsAndOptionsForQuestionnaireCallback callback);

	void submitQuestionnaireAnswers(String sessionId, String userId, AnswerGroup answerGroup, SimpleCallback<Object> callback);

	abstract class QuestionnairesCallback extends BaseInteractor.SimpleCallbackWithMapper<List<GetQuestionnairesResult.Questionnaire>, List<QuestionnaireModel>, QuestionnaireMapper> {

		protected QuestionnairesCallback(QuestionnaireMapper mapper) {
			super(mapper);
		}
	}

	abstract class QuestionsAndOptionsForQuestionnaireCallback extends BaseInteractor.SimpleCallbackWithMapper<List<GetQuestionsAndOptionsForQuestionnaireResult.QuestionnaireQuestionWithPossibleAnswers>, List<Question>, QuestionsAndOptionsForQuestionnaireMapper> {

		protected QuestionsAndOptionsForQuestionnaireCallback(QuestionsAndOptionsForQuestionnaireMapper mapper) {
			super(mapper);
		}
	}
}
