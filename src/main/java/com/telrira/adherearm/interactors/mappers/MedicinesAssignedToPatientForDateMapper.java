/*
 * Keeps only the medicine assignments that apply on one given date, preserving their order. A
 * model stays when the date lies between from and to, with to extended by a full day, and the
 * date's weekday is not excluded. An empty input gives an empty result.
 */
package com.telrira.adherearm.interactors.mappers;

import android.text.format.DateUtils;

import com.telrira.adherearm.models.MedicineAssignementModel;
import com.telrira.adherearm.utils.CalendarUtils;
import com.telrira.adherearm.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public final class MedicinesAssignedToPatientForDateMapper implements Mapper<List<MedicineAssignementModel>, List<MedicineAssignementModel>> {
    private final long mDate;

    public MedicinesAssignedToPatientForDateMapper(long date) {
        mDate = date;
    }

    @Override
    public List<MedicineAssignementModel> mapTo(List<MedicineAssignementModel> input) {
        // The date's weekday is computed once and then checked against each model's excluded days.
        int filterDaysOfWeek = CalendarUtils.getDayOfWeek(mDate);
        List<MedicineAssignementModel> res = new ArrayList<>();
        for (MedicineAssignementModel model : ObjectUtils.safe(input)) {
            // One day is added to the to bound so the final day counts in full.
            if (mDate >= model.getFrom() && mDate <= (model.getTo() + DateUtils.DAY_IN_MILLIS) && !model.getExcludeDaysOfWeek().isExcludeFor(filterDaysOfWeek)) {
                // Example: with from at day 1 00:00 and to at day 5 00:00, a date of day 5 15:00
                // is kept. So is day 6 00:00, which equals to plus 86,400,000 ms and passes the
                // inclusive check.
                res.add(model);
            }
        }
        return res;
    }
}
