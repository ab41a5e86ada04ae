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

/**
 * Covers one questionnaire flow: list questionnaires, load the questions and options of one by id,
 * then submit an AnswerGroup. The first two results pass through their mappers into model lists.
 */
public interface QuestionnairesInteractor extends BaseInteractor {
	void getQuestionnaires(String lang, String sessionId, final QuestionnairesCallback callback);

	void getQuestionsAndOptionsForQuestionnaire(String lang, String sessionId, String questionnaireId, final QuestionsAndOptionsForQuestionnaireCallback callback);

	/**
	 * Uses a plain SimpleCallback<Object>, so only success or failure reaches the caller.
	 */
	void submitQuestionnaireAnswers(String lang, String sessionId, AnswerGroup answerGroup, SimpleCallback<Object> callback);

	/**
	 * Maps raw Questionnaire records to QuestionnaireModel objects; the constructor is protected,
	 * so callers subclass it.
	 */
	abstract class QuestionnairesCallback extends BaseInteractor.SimpleCallbackWithMapper<List<GetQuestionnairesResult.Questionnaire>, List<QuestionnaireModel>, QuestionnaireMapper> {

		protected QuestionnairesCallback(QuestionnaireMapper mapper) {
			super(mapper);
		}
	}

	/**
	 * Maps each question with its possible answers to a Question model.
	 */
	abstract class QuestionsAndOptionsForQuestionnaireCallback extends BaseInteractor.SimpleCallbackWithMapper<List<GetQuestionsAndOptionsForQuestionnaireResult.QuestionnaireQuestionWithPossibleAnswers>, List<Question>, QuestionsAndOptionsForQuestionnaireMapper> {

		protected QuestionsAndOptionsForQuestionnaireCallback(QuestionsAndOptionsForQuestionnaireMapper mapper) {
			super(mapper);
		}
	}
}
