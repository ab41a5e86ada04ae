/*
 * Robolectric tests of the main screen after a sign-in against the test server rule. They cover
 * the first-open privacy dialog and the tab titles, and the general questionnaire that the screen
 * opens in PollActivity at start, whose answers are posted to the server. They also check that
 * each such questionnaire gets its own poll, and that a side-effects questionnaire passed in
 * through the launch intent opens its dialog. Each test builds MainActivity and then waits with
 * TestSupport.idleUntil for an asynchronous sign, such as a fragment tag, a started intent or a
 * server record. A child activity's result is handed back with receiveResult, because the two
 * activities are built separately and nothing routes it on its own.
 */
package com.telrira.adherearm.ui.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;

import com.google.gson.JsonObject;
import com.telrira.adherearm.R;
import com.telrira.adherearm.TestSupport;
import com.telrira.adherearm.helper.SerializablePair;
import com.telrira.adherearm.models.QuestionnaireModel;
import com.telrira.adherearm.pref.PrivacyPolicyPref;
import com.telrira.adherearm.ui.presentation.poll.PollActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Server rule exposed as a field so the tests can read what reached it through mServer.get(),
     * for example answers("anna").
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();

    @Before
    public void setUp() {
        // Unlike the tab tests, no PrivacyPolicyPref.saveFirstOpenApp(false) follows the sign-in,
        // so the first-open state stays in place and the privacy dialog can appear.
        TestSupport.signIn("anna", "anna-2024");
    }

    @Test
    public void showsTheTabsAndThePrivacyPolicyOnlyOnTheFirstOpen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The privacy dialog is added asynchronously, so the test waits for its "PRIVACY" tag
        // before it reads the tabs.
        TestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("PRIVACY") != null);
        TabLayout tabs = main.findViewById(R.id.tab_layout_id);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Tablets", tabs.getTabAt(0).getText().toString());
        assertEquals("History", tabs.getTabAt(1).getText().toString());
        assertEquals("Help", tabs.getTabAt(2).getText().toString());

        DialogFragment policy = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PRIVACY");
        // Clearing the dialog must both remove the fragment and store the first-open flag as
        // false. The next two lines check both, in that order.
        policy.getView().findViewById(R.id.clear_btn).performClick();
        TestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("PRIVACY") == null);
        assertTrue(!new PrivacyPolicyPref(main).getFirstOpened());
    }

    @Test
    public void generalQuestionnaireAtStartOpensThePollAndTheAnswersReachTheServer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> {
            // peek leaves the intent queued, so the polling lambda can look at it several times.
            // The real getNext call after the wait is what consumes it.
            Intent next = shadowOf(main).peekNextStartedActivityForResult() == null ? null
                    : shadowOf(main).peekNextStartedActivityForResult().intent;
            return next != null && PollActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // This intent carries the questionnaire. The poll is built from it, and the same intent is
        // later passed to receiveResult so the main screen can match the result to its request.
        Intent pollIntent = shadowOf(main).getNextStartedActivityForResult().intent;

        Activity poll = Robolectric.buildActivity(PollActivity.class, pollIntent).setup().get();
        TestSupport.idleUntil(() -> poll.findViewById(R.id.question_label) != null);
        // a single choice keeps the last answer picked; the input question sends its text
        TestSupport.findByText(poll.getWindow().getDecorView(), "Well").performClick();
        // Well, then Unwell: only the second pick survives, which is why exactly one id, a2, is
        // expected below.
        TestSupport.findByText(poll.getWindow().getDecorView(), "Unwell").performClick();
        ((android.widget.EditText) poll.findViewById(R.id.input_view)).setText("Tired in the evening");
        poll.findViewById(R.id.submit_btn_id).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(poll).getResultCode());

        // Handing the poll's result intent to the main screen is what triggers the upload. Before
        // this line, nothing for "anna" exists on the server.
        shadowOf(main).receiveResult(pollIntent, Activity.RESULT_OK, shadowOf(poll).getResultIntent());
        TestSupport.idleUntil(() -> !mServer.get().answers("anna").isEmpty());
        JsonObject sent = mServer.get().answers("anna").get(0);
        assertEquals("q-general", sent.get("questionnaireId").getAsString());
        JsonObject choice = sent.getAsJsonArray("answers").get(0).getAsJsonObject();
        assertEquals(1, choice.getAsJsonArray("answerIds").size());
        assertEquals("a2", choice.getAsJsonArray("answerIds").get(0).getAsString());
        // The second answer is the input question, sent as free text rather than ids.
        assertEquals("Tired in the evening", sent.getAsJsonArray("answers").get(1).getAsJsonObject().get("text").getAsString());
        // After the upload the main screen shows a message view, and its appearance marks the end
        // of the flow.
        TestSupport.idleUntil(() -> main.findViewById(R.id.message_text_id) != null);
    }

    @Test
    public void everyGeneralQuestionnaireAtStartOpensItsOwnPoll() {
        // A second general questionnaire is added on the server before the screen opens, so two
        // polls are expected at start.
        mServer.get().copyQuestionnaire("q-general", "q-general-2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Set<String> polled = new HashSet<>();
        TestSupport.idleUntil(() -> {
            // getNext consumes each intent, so every loop pass sees a new one. The set drops
            // repeats, so a size of 2 means two distinct questionnaire ids were polled.
            ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
            if (next != null && PollActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                // The "items" extra is a SerializablePair whose first element is the
                // QuestionnaireModel. Only its id is collected.
                polled.add(((SerializablePair<QuestionnaireModel, ?>) next.intent.getSerializableExtra("items")).first.getId());
            }
            return polled.size() == 2;
        });
    }

    @Test
    public void aSideEffectsQuestionnaireHandedToTheMainScreenOpensItsDialog() {
        // The questionnaire is described entirely by intent extras: its id, a type string, and a
        // name given as a JSON array of language-code and text pairs.
        Intent intent = MainActivity.buildIntent(RuntimeEnvironment.getApplication())
                .putExtra("questionnaireId", "q-side").putExtra("type", "2")
                .putExtra("name", "[{\"languageCode\":1,\"text\":\"Side effects\"}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.idleUntil(() -> TestSupport.findFragment(main, "side_effects_dialog") != null);
        DialogFragment dialog = (DialogFragment) TestSupport.findFragment(main, "side_effects_dialog");
        // Reaching a "Nausea" entry shows the dialog loaded the questions of q-side, not just an
        // empty shell.
        TestSupport.idleUntil(() -> TestSupport.findByText(dialog.getView(), "Nausea") != null);
    }
}
