/*
 * Each test signs in, sets the first-open flag to false, then spoils the session either on the
 * client or on the server. It then builds MainActivity and expects it to finish itself, LOGGED_IN
 * to be false, and the next started activity to be LoginActivity.
 */
package com.telrira.adherearm.networks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telrira.adherearm.TestSupport;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.pref.PrivacyPolicyPref;
import com.telrira.adherearm.ui.presentation.login.LoginActivity;
import com.telrira.adherearm.ui.presentation.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Error code 2 and HTTP 401 both end the session: logged out, back to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();
    private Settings mSettings;

    @Before
    public void setUp() {
        mSettings = TestSupport.signIn("anna", "anna-2024");
        // Set before any main screen is built, so every test starts MainActivity with this flag
        // already false.
        new PrivacyPolicyPref(RuntimeEnvironment.getApplication()).saveFirstOpenApp(false);
    }

    private void assertLoggedOutFromTheMainScreen() {
        // Building the screen starts its server calls; the wait lasts until the answer's error
        // handling has finished the activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(main::isFinishing);
        assertFalse(mSettings.LOGGED_IN.getValue());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void anUnknownSessionLogsOut() {
        // The server never issued this id, so the next call with it is refused.
        mSettings.SESSION_ID.setValue("a-session-the-server-never-gave");
        assertLoggedOutFromTheMainScreen();
    }

    @Test
    public void aTimedOutSessionLogsOut() {
        // The real session id stays on the client while the server treats it as expired.
        mServer.get().expireSession(mSettings.SESSION_ID.getValue());
        assertLoggedOutFromTheMainScreen();
    }
}
