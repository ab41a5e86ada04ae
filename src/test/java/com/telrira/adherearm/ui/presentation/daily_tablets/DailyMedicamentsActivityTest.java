/*
 * Tests the daily medicine list and its details screen for a signed-in user, whose medicines come
 * from the test server. open builds the list screen and waits for the two rows the server
 * provides. details clicks a row by its text, checks that the details screen was started, builds
 * it from that intent and idles the looper.
 */
package com.telrira.adherearm.ui.presentation.daily_tablets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telrira.adherearm.R;
import com.telrira.adherearm.TestSupport;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.ui.presentation.daily_tablets.medicine_details.MedicineDetailsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailyMedicamentsActivityTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();
    private Settings mSettings;

    @Before
    public void setUp() {
        mSettings = TestSupport.signIn("anna", "anna-2024");
    }

    private Activity open() {
        Activity daily = Robolectric.buildActivity(DailyMedicamentsActivity.class).setup().get();
        RecyclerView list = daily.findViewById(R.id.recyclerview);
        // Two rows, one for each medicine assignment the server returns.
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 2);
        return daily;
    }

    private Activity details(Activity daily, String name) {
        TestSupport.findByText(daily.findViewById(R.id.recyclerview), name).performClick();
        // Robolectric records the intent without opening the screen, so the test builds
        // MedicineDetailsActivity with it.
        Intent intent = shadowOf(daily).getNextStartedActivity();
        assertEquals(MedicineDetailsActivity.class.getName(), intent.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(MedicineDetailsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return details;
    }

    @Test
    public void listsTodaysMedicinesWithDosesAndOpensTheirDetails() {
        Activity daily = open();
        RecyclerView list = daily.findViewById(R.id.recyclerview);
        // The dose row must read like "2 a day, 600 mg".
        assertNotNull(TestSupport.findByText(list, "2 a day, 600 mg"));
        // The profile holds both assignments, with Isoniazid first.
        assertEquals(2, mSettings.USER_PROFILE.getValue().getMedicineAssignement().size());
        assertEquals("Isoniazid", mSettings.USER_PROFILE.getValue().getMedicineAssignement().get(0).getMedicineName());

        Activity isoniazid = details(daily, "Isoniazid");
        assertEquals("Isoniazid", ((TextView) isoniazid.findViewById(R.id.toolbar_text_id)).getText().toString());
        assertEquals("Take in the morning before food.",
                ((TextView) isoniazid.findViewById(R.id.medicine_description)).getText().toString());
        Activity rifampicin = details(daily, "Rifampicin");
        // A medicine without a description shows the no_description text.
        assertEquals(rifampicin.getString(R.string.no_description),
                ((TextView) rifampicin.findViewById(R.id.medicine_description)).getText().toString());
    }

    @Test
    public void aMedicineWithoutDetailsStillLeavesTheListShown() {
        // Once the server stops serving medicine "12", the list must still appear with its rows.
        mServer.get().withdrawMedicine("12");
        assertNotNull(TestSupport.findByText(open().findViewById(R.id.recyclerview), "Isoniazid"));
    }
}
