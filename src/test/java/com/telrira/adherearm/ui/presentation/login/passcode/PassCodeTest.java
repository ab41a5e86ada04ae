/*
 * Tests the passcode screens: creating a code, removing it, unlocking at start with a code or
 * fingerprint, and switching to another account. setUp resets the singletons, takes Settings and
 * sets the language so the screens do not send the user to the language chooser. enter types into
 * the hidden passcode field and advances the main looper by a second, so delayed reactions run
 * before the asserts. create opens CreatePassCodeActivty in a given mode, and
 * startLoggedInWithPasscode stores a logged-in user with a code before starting LoginActivity.
 */
package com.telrira.adherearm.ui.presentation.login.passcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telrira.adherearm.R;
import com.telrira.adherearm.TestSupport;
import com.telrira.adherearm.helper.PassCodeManager;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.ui.presentation.login.LoginActivity;
import com.telrira.adherearm.ui.presentation.login.LoginFragment;
import com.telrira.adherearm.ui.presentation.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PassCodeTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    private Settings mSettings;

    @Before
    public void setUp() {
        // The reset comes before Settings.getInstance, so the instance used here is one made after
        // the reset.
        TestSupport.resetSingletons();
        mSettings = Settings.getInstance(mContext);
        mSettings.LANGUAGE_CODE.setValue(2);
    }

    private static void enter(Activity activity, String code) {
        ((EditText) activity.findViewById(R.id.dummy_passcode_input)).setText(code);
        // One second of looper time lets work posted with a delay of up to a second run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String hint(Activity activity) {
        // The hint shows whether a first code, a repeat or a mismatch is being asked for.
        return ((TextView) activity.findViewById(R.id.enter_repeat_passcode_hint_btn_id)).getText().toString();
    }

    private Activity create(int mode) {
        Activity activity = Robolectric.buildActivity(CreatePassCodeActivty.class,
                CreatePassCodeActivty.buildIntent(mContext, mode)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Activity startLoggedInWithPasscode(String code) {
        mSettings.LOGGED_IN.setValue(true);
        // The code is stored before the feature is enabled.
        new PassCodeManager(mSettings).setPasscode(code);
        mSettings.PASS_CODE_ENABLED.setValue(true);
        Activity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return start;
    }

    @Test
    public void createAsksTwiceAndAMismatchIsShownBeforeTheMatchEnablesIt() {
        // Trace: 1234 asks for a repeat and clears the field; 4321 is shown as a mismatch and
        // leaves the code off; 1234 again matches the first entry, turns the code on and finishes
        // with RESULT_OK.
        Activity activity = create(PassCodeContract.MODE_CREATE_NEW);
        enter(activity, "1234");
        assertEquals(mContext.getString(R.string.repeat_passcode), hint(activity));
        assertEquals("", ((EditText) activity.findViewById(R.id.dummy_passcode_input)).getText().toString());
        enter(activity, "4321");
        assertEquals(mContext.getString(R.string.not_match_passcode), hint(activity));
        assertFalse(mSettings.PASS_CODE_ENABLED.getValue());
        enter(activity, "1234");

        assertTrue(mSettings.PASS_CODE_ENABLED.getValue());
        assertTrue(new PassCodeManager(mSettings).checkPassCode("1234"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aThirdMissStartsTheCreationOnANewPage() {
        // The first page is kept so the test can tell when it is replaced.
        CreatePassCodeActivty activity = (CreatePassCodeActivty) create(PassCodeContract.MODE_CREATE_NEW);
        Fragment first = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_id);
        enter(activity, "1234");
        enter(activity, "1111");
        // Robolectric goes on stepping the shake of the replaced page's view to its end, which a
        // device drops with the detached view
        ((PassCodeFragment) first).shakeAnim.setAnimationListener(null);
        // After the first code 1234, the repeats 1111 and 2222 both miss; the second miss puts a
        // new page in the container with the code still off.
        enter(activity, "2222");
        Fragment second = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_id);
        assertNotSame(first, second);
        assertFalse(mSettings.PASS_CODE_ENABLED.getValue());
        // On the new page a fresh code, 5555 twice, turns the code on.
        enter(activity, "5555");
        enter(activity, "5555");
        assertTrue(mSettings.PASS_CODE_ENABLED.getValue());
    }

    @Test
    public void removeNeedsTheRightCode() {
        // Removing needs a stored, enabled code to check against.
        new PassCodeManager(mSettings).setPasscode("1234");
        mSettings.PASS_CODE_ENABLED.setValue(true);
        Activity activity = create(PassCodeContract.MODE_REMOVE);
        // A wrong code leaves the code on and the screen open.
        enter(activity, "9999");
        assertTrue(mSettings.PASS_CODE_ENABLED.getValue());
        assertFalse(activity.isFinishing());
        // The right code turns it off, clears the stored code and closes the screen.
        enter(activity, "1234");
        assertFalse(mSettings.PASS_CODE_ENABLED.getValue());
        assertFalse(new PassCodeManager(mSettings).checkPassCode("1234"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void atStartTheRightCodeOpensTheMainScreenAndAWrongOneIsCleared() {
        Activity start = startLoggedInWithPasscode("2468");
        // With fingerprint login not enabled, its button is hidden.
        assertEquals(View.GONE, start.findViewById(R.id.fingerprint_btn_id).getVisibility());
        // A wrong code clears the field and keeps the screen open.
        enter(start, "1357");
        assertFalse(start.isFinishing());
        assertEquals("", ((EditText) start.findViewById(R.id.dummy_passcode_input)).getText().toString());
        // The right code closes the start screen and opens the main screen.
        enter(start, "2468");
        assertTrue(start.isFinishing());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void atStartAnotherAccountShowsTheLoginForm() {
        LoginActivity start = (LoginActivity) startLoggedInWithPasscode("2468");
        // The other-account button must replace the passcode page with the login form.
        start.findViewById(R.id.login_with_another_account_btn_id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(start.getSupportFragmentManager().findFragmentById(R.id.fragment_container_id) instanceof LoginFragment);
    }

    @Test
    public void atStartAFingerprintLogsIn() {
        // The shadow reports fingerprint hardware with one enrolled fingerprint, and the setting
        // turns fingerprint login on.
        FingerprintManager fingerprints = mContext.getSystemService(FingerprintManager.class);
        ((ShadowFingerprintManager) Shadow.extract(fingerprints)).setIsHardwareDetected(true);
        ((ShadowFingerprintManager) Shadow.extract(fingerprints)).setDefaultFingerprints(1);
        mSettings.FINGERPRINT_ENABLED.setValue(true);
        Activity start = startLoggedInWithPasscode("2468");
        // The click starts authentication, and the shadow's authenticationSucceeds then reports
        // success to the app's callback.
        start.findViewById(R.id.fingerprint_btn_id).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ((ShadowFingerprintManager) Shadow.extract(fingerprints)).authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        // A successful fingerprint closes the start screen and opens the main screen.
        assertTrue(start.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
