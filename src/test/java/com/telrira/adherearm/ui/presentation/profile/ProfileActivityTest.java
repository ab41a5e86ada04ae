/*
 * Robolectric tests of the profile screen for a signed-in user. They cover the patient and nurse
 * names with a nurse call, password changes against the test server (wrong old password, success
 * and no connection), the passcode and fingerprint switches, the records history, the language
 * change that restarts the main screen, and logout. open builds the activity and keeps it in
 * mProfile, which every helper then uses, so it must be called before tap, toggle, nextStarted or
 * changePassword. Profile entries are cards in a recycler found by their title text. tap clicks a
 * card and toggle clicks its switch, each followed by 300 ms of simulated time for the resulting
 * work.
 */
package com.telrira.adherearm.ui.presentation.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.telrira.adherearm.R;
import com.telrira.adherearm.TestSupport;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.interactors.impl.LastActivityInteractorImpl;
import com.telrira.adherearm.ui.presentation.languages.LanguagesActivity;
import com.telrira.adherearm.ui.presentation.login.LoginActivity;
import com.telrira.adherearm.ui.presentation.login.passcode.CreatePassCodeActivty;
import com.telrira.adherearm.ui.presentation.main.MainActivity;
import com.telrira.adherearm.ui.presentation.record_history.RecordsHistoryActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();
    private Settings mSettings;
    private ProfileActivity mProfile;

    @Before
    public void setUp() {
        // signIn returns the Settings instance, which tests read to check stored flags and the
        // language code.
        mSettings = TestSupport.signIn("anna", "anna-2024");
    }

    private ProfileActivity open() {
        mProfile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return mProfile;
    }

    private void tap(String title) {
        TestSupport.findByText(mProfile.findViewById(R.id.profile_recycler), title).performClick();
        // 300 ms of simulated time lets posted work, such as opening a dialog or starting an
        // activity, finish after the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private void toggle(String title) {
        // The switch inside the card is clicked, not the card, since the two can act differently.
        TestSupport.findByText(mProfile.findViewById(R.id.profile_recycler), title).findViewById(R.id.card_switch).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private Intent nextStarted() {
        // Reads and removes the next plain started intent, so consecutive calls see consecutive
        // starts.
        return shadowOf(mProfile).getNextStartedActivity();
    }

    private void changePassword(String oldPassword, String newPassword) {
        tap("Change password");
        DialogFragment dialog = (DialogFragment) TestSupport.findFragment(mProfile, "change_password_dialog");
        ((EditText) dialog.getView().findViewById(R.id.old_password_input_id)).setText(oldPassword);
        ((EditText) dialog.getView().findViewById(R.id.password_input_id)).setText(newPassword);
        ((EditText) dialog.getView().findViewById(R.id.repeat_password_input_id)).setText(newPassword);
        // The same new password fills both the new and repeat fields, so a failure can come only
        // from the old password or the network.
        dialog.getView().findViewById(R.id.submit_btn_id).performClick();
    }

    @Test
    public void showsTheNamesAndCallsTheNurse() {
        open();
        assertEquals("Anna Petrosyan", ((TextView) mProfile.findViewById(R.id.patient_name_view)).getText().toString());
        assertEquals("Nurse: Lilit Sargsyan", ((TextView) mProfile.findViewById(R.id.nurse_name_view)).getText().toString());
        tap("Call the nurse");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+37410000001", dial.getData().toString());
    }

    @Test
    public void aWrongOldPasswordIsReportedAndTheDialogComesBack() {
        open();
        changePassword("not-mine", "anna-2025");
        TestSupport.idleUntil(() -> mProfile.findViewById(R.id.message_text_id) != null);
        assertEquals(mContext.getString(R.string.message_password_change_failed),
                ((TextView) mProfile.findViewById(R.id.message_text_id)).getText().toString());
        // The dialog is still there after a wrong old password, so the user can correct it without
        // reopening it.
        assertNotNull(TestSupport.findFragment(mProfile, "change_password_dialog"));
        // The server password is unchanged, which proves the failed attempt wrote nothing.
        assertEquals("anna-2024", mServer.get().password("anna"));

        // The dialog is cancelled first, so the retry below opens a fresh one through the card
        // tap.
        TestSupport.findFragment(mProfile, "change_password_dialog").getView().findViewById(R.id.cancel_btn_id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        changePassword("anna-2024", "anna-2025");
        TestSupport.idleUntil(() -> "anna-2025".equals(mServer.get().password("anna")));
    }

    @Test
    public void aPasswordChangeWithoutConnectionSaysSo() {
        open();
        mServer.get().stop();
        changePassword("anna-2024", "anna-2025");
        TestSupport.idleUntil(() -> mProfile.findViewById(R.id.contentSwitcher) != null);
        // The no-connection text is read from the switcher's current view, not from the message
        // view the wrong-password case uses.
        assertEquals(mContext.getString(R.string.no_connection),
                ((TextView) ((ViewFlipper) mProfile.findViewById(R.id.contentSwitcher)).getCurrentView()).getText().toString());
    }

    @Test
    public void switchesOpenThePasscodePagesAndStoreTheFingerprintChoice() {
        FingerprintManager fingerprints = mContext.getSystemService(FingerprintManager.class);
        ((ShadowFingerprintManager) Shadow.extract(fingerprints)).setIsHardwareDetected(true);
        ((ShadowFingerprintManager) Shadow.extract(fingerprints)).setDefaultFingerprints(1);
        // Hardware, one enrolled fingerprint and a secure lock screen are all set before opening,
        // so the fingerprint switch is offered as usable.
        shadowOf(mContext.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        open();
        toggle("Passcode");
        Intent create = nextStarted();
        assertEquals(CreatePassCodeActivty.class.getName(), create.getComponent().getClassName());
        // Turning the passcode switch on asks CreatePassCodeActivty for mode 3. Turning it off
        // again asks for mode 4.
        assertEquals(3, create.getIntExtra("mode", 0));
        toggle("Passcode");
        assertEquals(4, nextStarted().getIntExtra("mode", 0));

        toggle("Fingerprint");
        assertTrue(mSettings.FINGERPRINT_ENABLED.getValue());
    }

    @Test
    public void recordsHistoryListsWhatWasRecorded() {
        // One record of 3 for the current time is saved before opening, and it must appear in the
        // history list as "3 medicines".
        new LastActivityInteractorImpl(mContext).saveLastActivityForDate(System.currentTimeMillis(), 3);
        open();
        tap("Records history");
        Intent records = nextStarted();
        assertEquals(RecordsHistoryActivity.class.getName(), records.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(RecordsHistoryActivity.class, records).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(TestSupport.findByText(list.getWindow().getDecorView(), "3 medicines"));
    }

    @Test
    public void changingTheLanguageRestartsTheMainScreen() {
        open();
        tap("Change language");
        Intent languages = nextStarted();
        Activity chooser = Robolectric.buildActivity(LanguagesActivity.class, languages).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        chooser.findViewById(R.id.lang_ru_button).performClick();
        // The Russian button stores language code 3 at once, before the main screen starts.
        assertEquals(3, (int) mSettings.LANGUAGE_CODE.getValue());
        Intent main = shadowOf(chooser).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is restarted with FLAG_ACTIVITY_CLEAR_TASK, so the activities still open
        // in the old language are dropped.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void logoutRevokesThePushIdAndOpensTheLoginForm() {
        // The push token is read before logout so a later change can be detected.
        String token = FirebaseInstanceId.getInstance().getToken();
        open();
        mProfile.findViewById(R.id.logout_btn_id).performClick();
        // LOGGED_IN is already false right after the click, while the token renewal is awaited
        // separately below.
        assertFalse(mSettings.LOGGED_IN.getValue());
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        TestSupport.idleUntil(() -> !token.equals(FirebaseInstanceId.getInstance().getToken()));
    }
}
