/*
 * Converts the server's contact personnel into PersonnelModel entries, each with a type, name and
 * phone number. There is one entry per person, in the server's order. The only real work is
 * translating the server's contact type code into the model's own type constants.
 */
package com.telrira.adherearm.interactors.mappers;

import com.telrira.adherearm.models.PersonnelModel;
import com.telrira.adherearm.networks.api.ApiConstants;
import com.telrira.adherearm.networks.api.response.GetContactPersonnelResult;

import java.util.ArrayList;
import java.util.List;

public class PersonnelsMapper implements Mapper<List<GetContactPersonnelResult.Personnel>, List<PersonnelModel>> {
    public PersonnelsMapper() {
    }

    @Override
    public List<PersonnelModel> mapTo(List<GetContactPersonnelResult.Personnel> inputList) {
        // inputList must not be null; an empty list gives an empty result.
        List<PersonnelModel> res = new ArrayList<>();
        for (GetContactPersonnelResult.Personnel personnel : inputList) {
            // maps the server contact type to the model's contact type
            int type;
            // The model's codes are not the server's codes. Server 0 is a doctor. Any unknown code
            // falls back to the default type.
            switch (personnel.contactType) {
                // Code 0 is matched as a literal number here, while the other server codes come
                // from ApiConstants.
                case 0:
                    type = PersonnelModel.TYPE_DOCTOR;
                    break;
                case ApiConstants.TYPE_NURSE:
                    type = PersonnelModel.TYPE_NURSE;
                    break;
                case ApiConstants.TYPE_PSYCHOLOGICS:
                    type = PersonnelModel.TYPE_PSYCHOLOGICS;
                    break;
                case ApiConstants.TYPE_HOT_LINE:
                    type = PersonnelModel.TYPE_HOT_LINE;
                    break;
                case ApiConstants.TYPE_SOCIAL_WORKER:
                    type = PersonnelModel.TYPE_SOCIAL_WORKER;
                    break;
                default:
                    // An unknown code does not drop the person: they still appear, with
                    // TYPE_DEFAULT.
                    type = PersonnelModel.TYPE_DEFAULT;
                    break;
            }
            // The name and phone number are copied exactly as the server sent them.
            PersonnelModel model = new PersonnelModel(type, personnel.name, personnel.phoneNumber);
            res.add(model);
        }
        return res;
    }
}
