/*
 * Robolectric tests of the main screen's pager tabs for a signed-in user whose privacy dialog is
 * already dismissed. The History tab shows a day's log picked from the calendar and offers a nurse
 * call on rejected entries, and a repeated refresh must not add list decorations. The Help tab
 * offers call cards, the instructions and the PDF guide. The side-effects flow goes through a
 * headless activity whose result the main screen turns into a dialog, and whose answers, or a
 * no-connection message, follow. setUp builds one MainActivity per test. tab switches pages on it,
 * and tap sends real touch events through its window for views that only react to touches.
 */
package com.telrira.adherearm.ui.presentation.main.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.JsonObject;
import com.telrira.adherearm.R;
import com.telrira.adherearm.TestSupport;
import com.telrira.adherearm.helper.DateTimeHelper;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.models.MedicineAssignementModel;
import com.telrira.adherearm.models.UserProfile;
import com.telrira.adherearm.pref.PrivacyPolicyPref;
import com.telrira.adherearm.ui.pdf.PdfEngLanguage;
import com.telrira.adherearm.ui.presentation.main.MainActivity;
import com.telrira.adherearm.ui.presentation.main.tabs.help.GetSideEffectsQuestionnaireActivity;
import com.telrira.adherearm.ui.presentation.main.tabs.help.instruction.InstructionActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();
    private MainActivity mMain;

    @Before
    public void setUp() {
        TestSupport.signIn("anna", "anna-2024");
        // Marks the app as already opened, so no privacy dialog sits over the tabs.
        new PrivacyPolicyPref(mContext).saveFirstOpenApp(false);
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Switches the pager without smooth scrolling, so the page changes at once. It then idles so
     * the page's views exist, and looks the view up by id on the whole activity.
     */
    private View tab(int index, int listId) {
        ((ViewPager) mMain.findViewById(R.id.viewPager)).setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        return mMain.findViewById(listId);
    }

    /** A finger's tap on the view, dispatched through the window as the screen gets it. */
    private void tap(View view) {
        // after a look at the screen: the loader has gone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The tap goes to the view's centre in window coordinates. For a view at (100, 200) sized
        // 80 by 40, the events land at (140, 220).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP share one timestamp and position and are dispatched from the decor view.
        // They pass through the view tree's hit testing, unlike performClick.
        mMain.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        mMain.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Idling after the UP lets click handling and any reload posted from it finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void historyShowsThePickedDaysLogAndCallsTheNurseForARejectedOne() {
        RecyclerView calendar = (RecyclerView) tab(1, R.id.calendar_recycler_view_id);
        RecyclerView log = mMain.findViewById(R.id.status_recycler_view_id);
        // The log for the default day lists "2 medicines", which shows the history data has loaded
        // before the profile is changed.
        TestSupport.idleUntil(() -> TestSupport.findByText(log, "2 medicines") != null);

        // assigned from yesterday on: two days ago shows "Nothing to show", and the calendar stays usable
        Settings settings = Settings.getInstance(mContext);
        UserProfile profile = settings.USER_PROFILE.getValue().clone();
        for (MedicineAssignementModel assignment : profile.getMedicineAssignement()) {
            // Each assignment's start is moved to one day before today's daily start, as given by
            // DateTimeHelper.timeNowDaily.
            assignment.setFrom(DateTimeHelper.timeNowDaily() - DateUtils.DAY_IN_MILLIS);
        }
        settings.USER_PROFILE.setValue(profile);
        tap(calendar.findViewHolderForAdapterPosition(2).itemView);
        TestSupport.idleUntil(() -> mMain.findViewById(R.id.contentSwitcher) != null);
        // Child 0 of the content switcher is the empty state expected for a day before any
        // assignment.
        assertEquals(0, ((ViewFlipper) mMain.findViewById(R.id.contentSwitcher)).getDisplayedChild());

        // Position 1 is a day inside the assignments, so its log must list both medicines.
        tap(calendar.findViewHolderForAdapterPosition(1).itemView);
        TestSupport.idleUntil(() -> TestSupport.findByText(log, "Rifampicin") != null);
        assertNotNull(TestSupport.findByText(log, "Isoniazid"));
        View rejected = TestSupport.findByText(log, "Rifampicin");
        // The call container shows only on the rejected row. The Isoniazid row must keep it gone.
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.call_btn_container).getVisibility());
        assertEquals(View.GONE, TestSupport.findByText(log, "Isoniazid").findViewById(R.id.call_btn_container).getVisibility());

        rejected.findViewById(R.id.call_nurse_button).performClick();
        // The call button starts an activity directly, not for a result, so getNextStartedActivity
        // is where the dial intent appears.
        Intent dial = shadowOf(mMain).getNextStartedActivity();
        assertEquals("tel:+37410000001", dial.getData().toString());
    }

    @Test
    public void refreshingTheHistoryKeepsTheLogsSpacing() throws ReflectiveOperationException {
        tab(1, R.id.calendar_recycler_view_id);
        RecyclerView log = mMain.findViewById(R.id.status_recycler_view_id);
        // after a pull the spinner calls the screen's listener as its view animation ends, which
        // Robolectric doesn't run: the listener is called as that end would
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener pulled = (SwipeRefreshLayout.OnRefreshListener) listener.get(mMain.findViewById(R.id.refresh));
        pulled.onRefresh();
        // A second refresh is what would stack a second item decoration if each refresh added one.
        // The count must stay at 1.
        pulled.onRefresh();
        assertEquals(1, log.getItemDecorationCount());
    }

    @Test
    public void helpListsACallCardPerPersonnelTypeAndOpensTheInstructions() {
        View help = tab(2, R.id.help_recycler_id);
        assertNotNull(TestSupport.findByText(help, "Call the nurse"));
        assertNotNull(TestSupport.findByText(help, "Call the hot line"));
        // Cards exist only for the personnel types in the user's data, so the psychologist card is
        // expected to be missing.
        assertNull(TestSupport.findByText(help, "Call the psychologist"));
        TestSupport.findByText(help, "Call the doctor").performClick();
        assertEquals("tel:+37410000002", shadowOf(mMain).getNextStartedActivity().getData().toString());

        TestSupport.findByText(help, "Instruction").performClick();
        // The instructions open for a result, so the intent is taken from the for-result queue
        // rather than the plain one.
        Intent instruction = shadowOf(mMain).getNextStartedActivityForResult().intent;
        assertEquals(InstructionActivity.class.getName(), instruction.getComponent().getClassName());
        Activity steps = Robolectric.buildActivity(InstructionActivity.class, instruction).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String[] texts = mContext.getResources().getStringArray(R.array.instruction_desc);
        // The cells are numbered from 1 and the string array from 0, so cell5 shows texts[4].
        assertEquals(texts[4], ((TextView) steps.findViewById(R.id.cell5).findViewById(android.R.id.text1)).getText().toString());

        mMain.findViewById(R.id.app_instruction_btn).performClick();
        // The PDF activity is started after a short delay, so 200 ms of simulated time are run
        // before the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent pdf = shadowOf(mMain).getNextStartedActivity();
        assertEquals(PdfEngLanguage.class.getName(), pdf.getComponent().getClassName());
        Activity document = Robolectric.buildActivity(PdfEngLanguage.class, pdf).setup().get();
        // The PDF view's text is what the test setup puts there for a one-page English document.
        assertEquals("en.PDF: 1 page", ((TextView) document.findViewById(R.id.pdfView_en)).getText().toString());
    }

    /**
     * Opens the Help tab, presses "Report side effects" and checks that the headless
     * GetSideEffectsQuestionnaireActivity was requested for a result. Both side-effects tests
     * start from this.
     */
    private ShadowActivity.IntentForResult reportSideEffects() {
        View help = tab(2, R.id.help_recycler_id);
        TestSupport.findByText(help, "Report side effects").performClick();
        ShadowActivity.IntentForResult find = shadowOf(mMain).getNextStartedActivityForResult();
        assertEquals(GetSideEffectsQuestionnaireActivity.class.getName(), find.intent.getComponent().getClassName());
        return find;
    }

    @Test
    public void sideEffectsAreAskedAndTheAnswersReachTheServer() {
        ShadowActivity.IntentForResult find = reportSideEffects();
        Activity headless = Robolectric.buildActivity(GetSideEffectsQuestionnaireActivity.class, find.intent).setup().get();
        // The headless activity finishes by itself once it has fetched the questionnaire. Its
        // result code and intent are only complete after that.
        TestSupport.idleUntil(headless::isFinishing);
        // Feeding that result back to the main screen is what makes it show the side-effects
        // dialog.
        shadowOf(mMain).receiveResult(find.intent, shadowOf(headless).getResultCode(), shadowOf(headless).getResultIntent());
        TestSupport.idleUntil(() -> TestSupport.findFragment(mMain, "side_effects_dialog") != null);

        DialogFragment dialog = (DialogFragment) TestSupport.findFragment(mMain, "side_effects_dialog");
        TestSupport.idleUntil(() -> TestSupport.findByText(dialog.getView(), "Headache") != null);
        TestSupport.findByText(dialog.getView(), "Headache").performClick();
        TestSupport.findByText(dialog.getView(), "Rash").performClick();
        dialog.getView().findViewById(R.id.submit_btn_id).performClick();

        TestSupport.idleUntil(() -> !mServer.get().answers("anna").isEmpty());
        JsonObject sent = mServer.get().answers("anna").get(0);
        assertEquals("q-side", sent.get("questionnaireId").getAsString());
        // Both picks are kept, so the single choice answer carries two ids.
        assertEquals(2, sent.getAsJsonArray("answers").get(0).getAsJsonObject().getAsJsonArray("answerIds").size());
        TestSupport.idleUntil(() -> mMain.findViewById(R.id.message_text_id) != null);
        assertEquals(mContext.getString(R.string.questionnaire_submitted),
                ((TextView) mMain.findViewById(R.id.message_text_id)).getText().toString());
    }

    @Test
    public void sideEffectsWithoutConnectionShowTheMessage() {
        ShadowActivity.IntentForResult find = reportSideEffects();
        // The server is stopped only after the help click and before the headless activity runs,
        // so its fetch is the call that fails.
        mServer.get().stop();
        Activity headless = Robolectric.buildActivity(GetSideEffectsQuestionnaireActivity.class, find.intent).setup().get();
        TestSupport.idleUntil(headless::isFinishing);
        // Even the failed fetch returns a result to the main screen, which answers with the
        // no-connection message rather than a dialog.
        shadowOf(mMain).receiveResult(find.intent, shadowOf(headless).getResultCode(), shadowOf(headless).getResultIntent());
        TestSupport.idleUntil(() -> mMain.findViewById(R.id.message_text_id) != null);
        assertEquals(mContext.getString(R.string.no_connection),
                ((TextView) mMain.findViewById(R.id.message_text_id)).getText().toString());
    }
}
