package com.telrira.adherearm.interactors.mappers;

import com.telrira.adherearm.models.PersonnelModel;
import com.telrira.adherearm.networks.api.response.GetContactPersonnelResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts contacts from the server, translating contact type codes into the model's type codes.
 */
public class PersonnelsMapper implements Mapper<List<GetContactPersonnelResult.Personnel>, List<PersonnelModel>> {
    public PersonnelsMapper() {
    }

    @Override
    public List<PersonnelModel> mapTo(List<GetContactPersonnelResult.Personnel> inputList) {
        List<PersonnelModel> res = new ArrayList<>();
        for (GetContactPersonnelResult.Personnel personnel : inputList) {
            // maps the server contact type to the model's contact type
            int type;
            // The model's codes are not the server's codes. Server 0 becomes 7, and 1 to 4 move to
            // 2 to 5. Any unknown code falls back to 1.
            switch (personnel.contactType) {
                case 0:
                    type = 7;
                    break;
                case 1:
                    type = 2;
                    break;
                case 2:
                    type = 3;
                    break;
                case 3:
                    type = 4;
                    break;
                case 4:
                    type = 5;
                    break;
                default:
                    type = 1;
                    break;
            }
            PersonnelModel model = new PersonnelModel(type, personnel.name, personnel.phoneNumber);
            res.add(model);
        }
        return res;
    }
}
