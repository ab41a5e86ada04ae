/*
 * Tests two mappers around a fixed Monday at local midnight.
 * MedicinesAssignedToPatientForDateMapper keeps the assignments that apply on a given day.
 * HistoryMedicineCunsumptionMapper turns one day's server log records, checked against the
 * assignments, into rows and a leading count group. Times are built by adding whole DAY steps to
 * that Monday.
 */
package com.telrira.adherearm.interactors.mappers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telrira.adherearm.models.HistoryMedicineConsumptionLogModel;
import com.telrira.adherearm.models.MedicineAssignementModel;
import com.telrira.adherearm.networks.api.base.ExcludeDaysOfWeek;
import com.telrira.adherearm.networks.api.response.GetMedicineConsumptionLogForPatientResult.Medicine;
import com.telrira.adherearm.networks.api.response.GetMedicineConsumptionLogForPatientResult.MedicineConsumptionLogRecord;
import com.telrira.adherearm.utils.CalendarUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The rules that pick a day's medicines: date range, excluded weekdays, logged states. */
@RunWith(RobolectricTestRunner.class)
public class DayMappersTest {
    /**
     * 24 * 60 * 60 * 1000 milliseconds.
     */
    private static final long DAY = 86400000L;
    private final long mMonday = monday();

    /**
     * Midnight in the device's time zone; the first test asserts that CalendarUtils sees it as
     * weekday 1.
     */
    private static long monday() {
        Calendar c = Calendar.getInstance();
        c.set(2026, Calendar.DECEMBER, 7, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * All seven weekday flags start at 1, and a positive excludedDay sets index excludedDay % 7 to
     * 0. So 1 clears Monday's flag, and 7 would clear index 0, which the last case of the first
     * test reaches as Sunday. Each assignment has a daily count of 1 and the icon "logo" + id.
     */
    private static MedicineAssignementModel assignment(String id, long from, long to, int excludedDay) {
        ExcludeDaysOfWeek days = new ExcludeDaysOfWeek();
        days.addAll(Arrays.asList(1, 1, 1, 1, 1, 1, 1));
        if (excludedDay > 0) {
            days.set(excludedDay % 7, 0);
        }
        return new MedicineAssignementModel(id, "M" + id, from, to, 1, "1 mg", null, "logo" + id, days, null);
    }

    /**
     * idAndState is read in pairs of medicine id and state, so record(t, 1, 2, 2, 3) logs medicine
     * 1 in state 2 and medicine 2 in state 3.
     */
    private static MedicineConsumptionLogRecord record(long date, int... idAndState) {
        MedicineConsumptionLogRecord record = new MedicineConsumptionLogRecord();
        record.date = date;
        record.medicines = new java.util.ArrayList<>();
        for (int i = 0; i < idAndState.length; i += 2) {
            Medicine m = new Medicine();
            m.medicineId = idAndState[i];
            m.medicineState = idAndState[i + 1];
            record.medicines.add(m);
        }
        return record;
    }

    @Test
    public void todaysAssignmentsFollowTheDateRangeAndTheExcludedWeekday() {
        assertEquals(1, CalendarUtils.getDayOfWeek(mMonday));
        List<MedicineAssignementModel> all = Arrays.asList(
                assignment("1", mMonday - 10 * DAY, mMonday, 0),      // ends today: the whole day counts
                assignment("2", mMonday + DAY, mMonday + 10 * DAY, 0), // starts tomorrow
                assignment("3", mMonday - DAY, mMonday + DAY, 1),      // not on Mondays
                assignment("4", mMonday - 20 * DAY, mMonday - 2 * DAY, 0));
        // At noon on Monday only "1" is kept: "2" has not started, "3" skips Mondays, and "4"
        // ended two days before. "1" ends at Monday's midnight yet still counts, so an end date
        // covers its whole day.
        List<MedicineAssignementModel> today = new MedicinesAssignedToPatientForDateMapper(mMonday + 12 * 3600000L).mapTo(all);
        assertEquals(1, today.size());
        assertEquals("1", today.get(0).getMedicineId());
        // A null list gives an empty result rather than failing.
        assertTrue(new MedicinesAssignedToPatientForDateMapper(mMonday).mapTo(null).isEmpty());
        // no excluded days sent: Sunday is not excluded either
        MedicineAssignementModel everyDay = assignment("5", mMonday, mMonday + 10 * DAY, 0);
        // With the flag list emptied, Monday + 6 days (Sunday) is still selected.
        everyDay.getExcludeDaysOfWeek().clear();
        assertEquals(1, new MedicinesAssignedToPatientForDateMapper(mMonday + 6 * DAY).mapTo(Collections.singletonList(everyDay)).size());
    }

    @Test
    public void aDaysLogShowsJudgedRecordsOfAssignedMedicinesAndCountsTheRest() {
        // All four cover Monday, but "4" is excluded on Mondays.
        List<MedicineAssignementModel> assigned = Arrays.asList(
                assignment("1", mMonday - DAY, mMonday + DAY, 0),
                assignment("2", mMonday - DAY, mMonday + DAY, 0),
                assignment("3", mMonday - DAY, mMonday + DAY, 0),
                assignment("4", mMonday - DAY, mMonday + DAY, 1));
        // One record an hour into Monday logs medicine 1 as state 2, medicine 2 as state 3,
        // medicine 3 as state 1, and the unassigned medicine 9 as state 2.
        List<HistoryMedicineConsumptionLogModel> day = new HistoryMedicineCunsumptionMapper(mMonday, assigned).mapTo(
                Collections.singletonList(record(mMonday + 3600000L, 1, 2, 2, 3, 3, 1, 9, 2)));

        // A count group comes first, then one row for each medicine logged as 2 or 3, in
        // assignment order. Medicine 3 gets no row of its own, and the group counts 1.
        assertEquals(3, day.size());
        assertTrue(day.get(0) instanceof HistoryMedicineConsumptionLogModel.Group);
        assertEquals(1, ((HistoryMedicineConsumptionLogModel.Group) day.get(0)).getCount());
        assertEquals("M1", day.get(1).getMedicineName());
        assertEquals(HistoryMedicineConsumptionLogModel.STATE_ACCEPTED, day.get(1).getMedicineState());
        assertEquals("logo2", day.get(2).getMedicineIconUrl());
        assertEquals(HistoryMedicineConsumptionLogModel.STATE_REJECTED, day.get(2).getMedicineState());

        // a medicine logged twice counts once: medicine 3 still has no entry
        List<HistoryMedicineConsumptionLogModel> twice = new HistoryMedicineCunsumptionMapper(mMonday, assigned).mapTo(
                Arrays.asList(record(mMonday + 3600000L, 1, 2, 2, 3), record(mMonday + 7200000L, 1, 2)));
        // Medicine 1 appears in both records, yet the group still counts 1.
        assertEquals(1, ((HistoryMedicineConsumptionLogModel.Group) twice.get(0)).getCount());
    }
}
