/*
 * Converts the server's medicine assignment details into MedicineAssignementModel objects, one per
 * detail and in the same order. Only the id, the time range bounds, the count, the milligrams and
 * the excluded weekdays are copied. The other constructor slots are null, so these models carry no
 * name or logo from this step.
 */
package com.telrira.adherearm.interactors.mappers;

import com.telrira.adherearm.models.MedicineAssignementModel;
import com.telrira.adherearm.networks.api.response.GetMedicinesAssignedToPatientResult;

import java.util.ArrayList;
import java.util.List;

public class AssignedMedicinesMapper implements Mapper<List<GetMedicinesAssignedToPatientResult.MedicineAssignementDetail>, List<MedicineAssignementModel>> {
    public AssignedMedicinesMapper() {
    }

    @Override
    public List<MedicineAssignementModel> mapTo(List<GetMedicinesAssignedToPatientResult.MedicineAssignementDetail> inputList) {
        List<MedicineAssignementModel> res = new ArrayList<>();
        // inputList and each detail's timeRange are read directly, so neither may be null.
        for (GetMedicinesAssignedToPatientResult.MedicineAssignementDetail detail : inputList) {
            MedicineAssignementModel model = new MedicineAssignementModel(detail.medicineId, null, detail.timeRange.from, detail.timeRange.to, detail.count, detail.miligrams, null, null, detail.excludeDaysOfWeek, null);
            res.add(model);
        }
        return res;
    }
}
