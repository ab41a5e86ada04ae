/*
 * Tests the login screen against the test server: the first-start language step, a good login, a
 * wrong password, empty fields and a forced password reset. setUp takes Settings without signing
 * in, and loginForm sets the language first so LoginActivity shows its form at once. nextStarted
 * takes the next activity the application started, and null means none.
 */
package com.telrira.adherearm.ui.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.telrira.adherearm.R;
import com.telrira.adherearm.TestSupport;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.ui.dialogs.PasswordDialogFragment;
import com.telrira.adherearm.ui.presentation.languages.LanguagesActivity;
import com.telrira.adherearm.ui.presentation.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();
    private Settings mSettings;

    @Before
    public void setUp() {
        mSettings = Settings.getInstance(RuntimeEnvironment.getApplication());
    }

    private static Intent nextStarted() {
        // Robolectric removes the intent it returns, so each call sees the next one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private Activity loginForm() {
        // Language code 2, the value the English button stores, skips the language step.
        mSettings.LANGUAGE_CODE.setValue(2);
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits until the form's login button is on screen.
        TestSupport.idleUntil(() -> activity.findViewById(R.id.login_btn_id) != null);
        return activity;
    }

    private void logIn(Activity activity, String userName, String password) {
        ((EditText) activity.findViewById(R.id.user_name_input_id)).setText(userName);
        ((EditText) activity.findViewById(R.id.password_input_id)).setText(password);
        activity.findViewById(R.id.login_btn_id).performClick();
    }

    @Test
    public void firstStartAsksTheLanguageThenShowsTheLoginForm() {
        // With no language set, LoginActivity finishes at once and starts LanguagesActivity.
        Activity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(start.isFinishing());
        Intent languages = nextStarted();
        assertEquals(LanguagesActivity.class.getName(), languages.getComponent().getClassName());

        Activity chooser = Robolectric.buildActivity(LanguagesActivity.class, languages).setup().get();
        // Choosing English stores 2 and starts LoginActivity again, which then stays open with its
        // form.
        chooser.findViewById(R.id.lang_en_button).performClick();
        assertEquals(2, (int) mSettings.LANGUAGE_CODE.getValue());
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        Activity form = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertFalse(form.isFinishing());
        assertNotNull(form.findViewById(R.id.login_btn_id));
    }

    @Test
    public void loggingInStoresTheSessionAndProfileAndOpensTheMainScreen() {
        Activity activity = loginForm();
        logIn(activity, "anna", "anna-2024");
        // Login finishes asynchronously, so the test waits for LOGGED_IN.
        TestSupport.idleUntil(() -> mSettings.LOGGED_IN.getValue());

        assertNotNull(mSettings.SESSION_ID.getValue());
        assertEquals("Anna Petrosyan", mSettings.USER_PROFILE.getValue().getPatientFullName());
        // Personnel of type 2 must carry this phone number.
        assertEquals("+37410000001", mSettings.USER_PROFILE.getValue().getPersonnelFromType(2).getPhoneNumber());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The server records a notification id for the user only some time after login.
        TestSupport.idleUntil(() -> mServer.get().notificationId("anna") != null);
    }

    @Test
    public void wrongPasswordShowsTheMessageAndStays() {
        Activity activity = loginForm();
        // A wrong password shows the invalid-credentials message, leaves LOGGED_IN false and
        // starts nothing.
        logIn(activity, "anna", "wrong");
        TestSupport.idleUntil(() -> activity.findViewById(R.id.message_text_id) != null);

        assertEquals(activity.getString(R.string.login_invalid_credentials),
                ((TextView) activity.findViewById(R.id.message_text_id)).getText().toString());
        assertFalse(mSettings.LOGGED_IN.getValue());
        assertNull(nextStarted());
    }

    @Test
    public void emptyFieldsShowTheMessageWithoutAsking() {
        Activity activity = loginForm();
        // An empty password shows the fields-required message.
        logIn(activity, "anna", "");
        TestSupport.idleUntil(() -> activity.findViewById(R.id.message_text_id) != null);
        assertEquals(activity.getString(R.string.login_fields_required),
                ((TextView) activity.findViewById(R.id.message_text_id)).getText().toString());
    }

    @Test
    public void userWhoMustResetSetsAPasswordAndGetsIn() {
        Activity activity = loginForm();
        // The test server makes this user set a new password, so the login fragment opens
        // set_password_dialog.
        logIn(activity, "karen", "temporary");
        LoginFragment form = (LoginFragment) ((LoginActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_id);
        TestSupport.idleUntil(() -> form.getFragmentManager().findFragmentByTag("set_password_dialog") != null);
        PasswordDialogFragment dialog = (PasswordDialogFragment) form.getFragmentManager().findFragmentByTag("set_password_dialog");

        ((EditText) dialog.getView().findViewById(R.id.password_input_id)).setText("karen-new");
        ((EditText) dialog.getView().findViewById(R.id.repeat_password_input_id)).setText("karen-new");
        // Submitting the new password stores it on the server and completes the login with this
        // user's profile.
        dialog.getView().findViewById(R.id.submit_btn_id).performClick();
        TestSupport.idleUntil(() -> mSettings.LOGGED_IN.getValue());

        assertEquals("karen-new", mServer.get().password("karen"));
        assertEquals("Karen Hakobyan", mSettings.USER_PROFILE.getValue().getPatientFullName());
    }
}
