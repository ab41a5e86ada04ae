/*
 * Feeds FCM messaging intents to FCMFirebaseMessagingService and inspects what it posts. A type
 * "1" message posts one notification. When signed in, tapping it opens MainActivity, which goes on
 * to start PollActivity for a result. Without a login, the tap opens LoginActivity carrying the
 * questionnaire id. A type "2" message posts nothing.
 */
package com.telrira.adherearm.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.telrira.adherearm.TestSupport;
import com.telrira.adherearm.pref.PrivacyPolicyPref;
import com.telrira.adherearm.ui.presentation.login.LoginActivity;
import com.telrira.adherearm.ui.presentation.main.MainActivity;
import com.telrira.adherearm.ui.presentation.poll.PollActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    /**
     * A JSON list of texts keyed by language code; it is sent as the message's "name".
     */
    private static final String NAME = "[{\"languageCode\":1,\"text\":\"Weekly check\"}]";
    private final Context mContext = RuntimeEnvironment.getApplication();
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();

    /**
     * Puts the message fields in the MESSAGING_EVENT intent's extras and delivers the intent
     * through the service's create and one start command.
     */
    private void push(String type) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("questionnaireId", "q-general").putExtra("name", NAME).putExtra("type", type);
        Robolectric.buildService(FCMFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    private NotificationManager notifications() {
        return mContext.getSystemService(NotificationManager.class);
    }

    @Test
    public void aQuestionnairePushOpensTheMainScreenWhichShowsIt() {
        TestSupport.signIn("anna", "anna-2024");
        new PrivacyPolicyPref(mContext).saveFirstOpenApp(false);
        push("1");
        // Exactly one notification, for the type "1" message.
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        // The intent held inside the notification's PendingIntent, the one a tap would send.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        // Launched with the tap intent, the main screen starts PollActivity for a result once the
        // looper has run.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        TestSupport.idleUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        assertEquals(PollActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void withoutLoginThePushOpensTheLoginScreenAndOtherTypesPostNothing() {
        // A type "2" message posts no notification.
        push("2");
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        push("1");
        // The first notification can only come from the type "1" message, since type "2" posted
        // none.
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), tap.getComponent().getClassName());
        // The questionnaire id is carried on to the login screen.
        assertEquals("q-general", tap.getStringExtra("questionnaireId"));
    }
}
