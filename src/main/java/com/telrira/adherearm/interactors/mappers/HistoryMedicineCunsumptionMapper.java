package com.telrira.adherearm.interactors.mappers;

import android.text.format.DateUtils;
import android.util.Log;

import com.telrira.adherearm.models.HistoryMedicineConsumptionLogModel;
import com.telrira.adherearm.models.MedicineAssignementModel;
import com.telrira.adherearm.networks.api.ApiConstants;
import com.telrira.adherearm.networks.api.response.GetMedicineConsumptionLogForPatientResult;
import com.telrira.adherearm.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds one day's history. Each log entry is kept only if its medicine is assigned on that day,
 * and a leading "N more" group covers assigned medicines that have no entry.
 */
public class HistoryMedicineCunsumptionMapper implements Mapper<List<GetMedicineConsumptionLogForPatientResult.MedicineConsumptionLogRecord>, List<HistoryMedicineConsumptionLogModel>> {
    private final long mDate;
    private final List<MedicineAssignementModel> mAssignedMedicines;

    public HistoryMedicineCunsumptionMapper(long date, List<MedicineAssignementModel> assignedMedicines) {
        mDate = date;
        mAssignedMedicines = assignedMedicines;
    }

    @Override
    public List<HistoryMedicineConsumptionLogModel> mapTo(List<GetMedicineConsumptionLogForPatientResult.MedicineConsumptionLogRecord> inputList) {
        //checking if there are any assigned medicine for the specific date.
        int filterDaysOfWeek = CalendarUtils.getDayOfWeek(mDate);
        Map<String, MedicineAssignementModel> assignedMedicineMap = new HashMap<>();
        Log.e("TAG", " " + filterDaysOfWeek);
        for (MedicineAssignementModel model : mAssignedMedicines) {
            // The to bound is extended by one day so the whole last day counts. For example, to =
            // midnight of the 5th still admits any time on the 5th.
            if (mDate >= model.getFrom() && mDate <= (model.getTo() + DateUtils.DAY_IN_MILLIS) && !model.getExcludeDaysOfWeek().isExcludeFor(filterDaysOfWeek)) {
                // Medicine ids are used as keys. A duplicate id keeps the last matching
                // assignment.
                assignedMedicineMap.put(model.getMedicineId(), model);
            }
        }
        //placing the data from the response.
        List<HistoryMedicineConsumptionLogModel> res = new ArrayList<>();
        // The assigned medicines that have an entry, each counted once however many it has.
        Set<String> logged = new HashSet<>();
        for (GetMedicineConsumptionLogForPatientResult.MedicineConsumptionLogRecord record : inputList) {
            List<GetMedicineConsumptionLogForPatientResult.Medicine> medicineList = record.medicines;
            //looping through medicines.
            for (GetMedicineConsumptionLogForPatientResult.Medicine m : medicineList) {
                int status;
                // Only accepted and declined states are shown. Any other state is skipped and counts
                // toward the "more" group.
                switch (m.medicineState) {
                    case ApiConstants.STATE_ACCEPTED:
                        status = HistoryMedicineConsumptionLogModel.STATE_ACCEPTED;
                        break;
                    case ApiConstants.STATE_DECLINED:
                        status = HistoryMedicineConsumptionLogModel.STATE_REJECTED;
                        break;
                    default:
                        continue;
                }
                // checking if the taken medicine is assigned for that date.
                MedicineAssignementModel model = assignedMedicineMap.get(String.valueOf(m.medicineId));
                if (model == null) {
                    continue;
                }
                HistoryMedicineConsumptionLogModel logModel = new HistoryMedicineConsumptionLogModel(status, model.getLogoUrl(), model.getMedicineName(), record.date);
                res.add(logModel);
                logged.add(model.getMedicineId());
            }
        }
        //if there are more assigned medicines than have an entry, then the group (N more meds.) is added.
        if (assignedMedicineMap.size() > logged.size()) {
            HistoryMedicineConsumptionLogModel.Group group = new HistoryMedicineConsumptionLogModel.Group(HistoryMedicineConsumptionLogModel.STATE_UPLOADED, mDate);
            group.setCount(assignedMedicineMap.size() - logged.size());
            // The group is inserted first so it appears above the entries.
            res.add(0, group);
        }
        return res;
    }
}
