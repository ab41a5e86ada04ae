/*
 * Tests getMaximumDailyTablets, which reads the assignments in the user profile held by Settings.
 * With nothing scheduled for the day it returns -1. Otherwise it returns the day's count plus two,
 * less the tablets recorded that day by saveLastActivityForDate. assign() adds an assignment to
 * that profile before a test asks.
 */
package com.telrira.adherearm.interactors;

import static org.junit.Assert.assertEquals;

import android.text.format.DateUtils;

import org.robolectric.RuntimeEnvironment;

import com.telrira.adherearm.TestSupport;
import com.telrira.adherearm.helper.DateTimeHelper;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.interactors.impl.LastActivityInteractorImpl;
import com.telrira.adherearm.models.MedicineAssignementModel;
import com.telrira.adherearm.models.UserProfile;
import com.telrira.adherearm.networks.api.base.ExcludeDaysOfWeek;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LastActivityInteractorImplTest {
    private Settings mSettings;
    private LastActivityInteractor mInteractor;
    /**
     * Read once per test instance, so every call in a test refers to the same instant.
     */
    private final long mNow = DateTimeHelper.timeNow();

    @Before
    public void setUp() {
        TestSupport.resetSingletons();
        mSettings = Settings.getInstance(RuntimeEnvironment.getApplication());
        mInteractor = new LastActivityInteractorImpl(RuntimeEnvironment.getApplication());
    }

    /**
     * Copies the profile and its assignment list, appends one assignment running from a day before
     * mNow to mNow with the given daily count, and sets the copy as the new profile value;
     * excludeDays takes seven per-weekday flags.
     */
    private void assign(int count, Integer... excludeDays) {
        ExcludeDaysOfWeek days = new ExcludeDaysOfWeek();
        days.addAll(Arrays.asList(excludeDays));
        UserProfile profile = mSettings.USER_PROFILE.getValue().clone();
        ArrayList<MedicineAssignementModel> list = new ArrayList<>(profile.getMedicineAssignement());
        list.add(new MedicineAssignementModel("1", "A", mNow - DateUtils.DAY_IN_MILLIS, mNow, count, "5 mg", null, null, days, null));
        profile.setMedicineAssignement(list);
        mSettings.USER_PROFILE.setValue(profile);
    }

    @Test
    public void noneScheduledGivesMinusOne() {
        // The profile starts without assignments.
        assertEquals(-1, mInteractor.getMaximumDailyTablets(mNow));
        // every weekday excluded (0 = excluded)
        assign(3, 0, 0, 0, 0, 0, 0, 0);
        assertEquals(-1, mInteractor.getMaximumDailyTablets(mNow));
    }

    @Test
    public void limitIsDailyCountPlusTwoLessWhatWasTakenToday() {
        assign(3, 1, 1, 1, 1, 1, 1, 1);
        // 3 tablets a day plus 2 gives 5.
        assertEquals(5, mInteractor.getMaximumDailyTablets(mNow));
        mInteractor.saveLastActivityForDate(mNow, 2);
        // 5 less the 2 recorded today gives 3.
        assertEquals(3, mInteractor.getMaximumDailyTablets(mNow));
        // One millisecond later falls on the same day here, so 5 - 2 - 3 = 0.
        mInteractor.saveLastActivityForDate(mNow + 1, 3);
        assertEquals(0, mInteractor.getMaximumDailyTablets(mNow));
        // The two saves stay two separate history records rather than being merged.
        assertEquals(2, mSettings.USER_PROFILE.getValue().getRecordsHistory().size());
    }
}
