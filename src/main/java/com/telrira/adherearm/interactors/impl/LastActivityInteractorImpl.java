/*
 * Tracks tablets taken per day in the stored user profile. One method works out how many more
 * tablets may be taken from the medicine assignments, and the other records an intake. Today's
 * intake counts only when the daily state's last activity is today.
 */
package com.telrira.adherearm.interactors.impl;

import android.content.Context;
import android.text.format.DateUtils;

import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.interactors.LastActivityInteractor;
import com.telrira.adherearm.models.DailyState;
import com.telrira.adherearm.models.MedicineAssignementModel;
import com.telrira.adherearm.models.RecordHistory;
import com.telrira.adherearm.models.UserProfile;
import com.telrira.adherearm.utils.CalendarUtils;
import com.telrira.adherearm.utils.ObjectUtils;

public class LastActivityInteractorImpl implements LastActivityInteractor {

    private final Settings mSettings;

    public LastActivityInteractorImpl(Context context) {
        mSettings = Settings.getInstance(context);
    }

    @Override
    public int getMaximumDailyTablets(long timestamp) {
        int result = 0;
        int dayOfWeek = CalendarUtils.getDayOfWeek(timestamp);
        // An assignment counts if the timestamp lies between its from value and one day past its
        // to value, and its weekday is not excluded. For example, two matching assignments with
        // counts 2 and 1 give 3.
        for (MedicineAssignementModel assignement : ObjectUtils.safe(mSettings.USER_PROFILE.getValue().getMedicineAssignement())) {
            if (timestamp >= assignement.getFrom() && timestamp <= assignement.getTo() + DateUtils.DAY_IN_MILLIS
                    && !assignement.getExcludeDaysOfWeek().isExcludeFor(dayOfWeek)) {
                result += assignement.getCount();
            }
        }

        // No matching tablets returns -1. Otherwise two are added and today's intake is
        // subtracted, so 3 with 4 already taken gives 3 + 2 - 4 = 1.
        if (result == 0) {
            result = -1;
        } else if (result > 0) {
            result += 2;
            DailyState state = mSettings.USER_PROFILE.getValue().getDailyState().clone();
            result -= (DateUtils.isToday(state.getLastActivity()) ? state : new DailyState()).getTotalReceivedTablets();
        }

        return result;
    }

    @Override
    public void saveLastActivityForDate(long timestamp, int count) {
        // The method works on clones and writes the profile back last with setValue, so the stored
        // profile is replaced in one step, with the new daily state and the new history record.
        UserProfile profile = mSettings.USER_PROFILE.getValue().clone();
        DailyState dayState = profile.getDailyState().clone();
        // A daily state whose last activity is not today is swapped for a new DailyState before
        // the count is added.
        dayState = DateUtils.isToday(dayState.getLastActivity()) ? dayState : new DailyState();
        dayState.setTotalReceivedTablets(dayState.getTotalReceivedTablets() + count);
        dayState.setLastActivity(timestamp);
        profile.setDailyState(dayState);
        profile.addToHistory(new RecordHistory(timestamp, count));
        mSettings.USER_PROFILE.setValue(profile);
    }

}
