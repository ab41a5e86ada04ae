/*
 * Converts the server's questionnaires into QuestionnaireModel objects holding id, name and type,
 * one per entry and in the same order. The type is passed on unchanged, with no translation.
 */
package com.telrira.adherearm.interactors.mappers;

import com.telrira.adherearm.models.QuestionnaireModel;
import com.telrira.adherearm.networks.api.response.GetQuestionnairesResult;

import java.util.ArrayList;
import java.util.List;

public class QuestionnaireMapper implements Mapper<List<GetQuestionnairesResult.Questionnaire>, List<QuestionnaireModel>> {
    private final int mLangCode;

    public QuestionnaireMapper(int langCode) {
        mLangCode = langCode;
    }

    @Override
    public List<QuestionnaireModel> mapTo(List<GetQuestionnairesResult.Questionnaire> questionnaireList) {
        List<QuestionnaireModel> res = new ArrayList<>();
        // questionnaireList must not be null; an empty list gives an empty result.
        for (GetQuestionnairesResult.Questionnaire questionnaire : questionnaireList) {
            QuestionnaireModel model = new QuestionnaireModel(questionnaire.id, questionnaire.name, questionnaire.type);
            res.add(model);
        }
        return res;
    }


}
