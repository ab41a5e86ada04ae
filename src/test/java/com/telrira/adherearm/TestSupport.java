package com.telrira.adherearm;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.os.SystemClock;

import clinicserver.ClinicServer;

import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.networks.NetworkClient;
import com.telrira.adherearm.ui.presentation.languages.LanguagesActivity;
import com.telrira.adherearm.ui.presentation.login.LoginActivity;
import com.telrira.adherearm.ui.presentation.main.MainFragment;
import com.telrira.adherearm.ui.presentation.main.tabs.help.HelpFragment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Each Robolectric test gets a new application, but the app's singletons live on in the JVM:
 * these are cleared before every test.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static void resetSingletons() {
        // The fields are private and static, so they are reached by reflection through their class
        // names.
        clear("com.telrira.adherearm.helper.Settings", "sInstance");
        resetUploadManager();
        // the job dispatcher's jobs, and JobIntentService's enqueuers bound to the last test's scheduler
        clearMap("com.firebase.jobdispatcher.GooglePlayDriver", "JOBS");
        clearMap("android.support.v4.app.JobIntentService", "sClassWorkEnqueuer");
        clear("com.telrira.adherearm.services.JobDispatcherHelper", "sJobDispatcherInstance");
        clear("com.telrira.adherearm.utils.VibratorHelper", "sInstance");
        // a new event bus: screens of earlier tests, never stopped, would still be subscribed
        set("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        MainFragment.liveData = new MutableLiveData<>();
        HelpFragment.clikedSideEffects = false;
        // ButterKnife's click debouncing is static: a re-enable dropped with the last test's looper
        // would swallow every click after it
        set("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        // Robolectric's clock starts in 1970; the framework (DateUtils.isToday) reads it, while
        // the app's own code reads the real time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    public static void resetUploadManager() {
        clear("com.telrira.adherearm.services.VideoUploadManager", "sInstance");
    }

    private static void clearMap(String className, String field) {
        try {
            ((java.util.Map<?, ?>) field(className, field).get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the setup loudly instead of leaving the last test's
            // state behind.
            throw new IllegalStateException(e);
        }
    }

    private static void clear(String className, String field) {
        set(className, field, null);
    }

    private static void set(String className, String field, Object value) {
        try {
            field(className, field).set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(String className, String name) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared in that exact class, not inherited ones.
        Field f = Class.forName(className).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** For each test: the app's singletons cleared and a fresh server stand-in the app is pointed at. */
    public static final class Server extends ExternalResource {
        private ClinicServer mServer;

        @Override
        protected void before() throws IOException {
            // Cleared first, so no singleton built in the last test carries into this one.
            resetSingletons();
            mServer = new ClinicServer();
            // Points the app's network client at this test's server; it must be set before any
            // request is made.
            System.setProperty(NetworkClient.SERVER_PROPERTY, mServer.url());
        }

        @Override
        protected void after() {
            // ExternalResource calls after() even when the test fails, so the server is always
            // stopped.
            mServer.stop();
        }

        public ClinicServer get() {
            return mServer;
        }
    }

    /** Runs the main looper (where the server's answers arrive) until the condition holds. */
    public static void idleUntil(Callable<Boolean> condition) {
        // Wall-clock time, not Robolectric's clock, so a condition that never holds fails after 10
        // s instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                // Each pass runs the queued main-looper tasks, then sleeps so background network
                // threads can post more.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // Checked exceptions are wrapped; AssertionError is not an Exception and passes
            // through unchanged.
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        }
        // One last idle runs tasks posted together with the result the condition saw.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks English and logs in through the login form, as a user does; the screens opened are forgotten. */
    public static Settings signIn(String userName, String password) {
        Settings settings = Settings.getInstance(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(LoginActivity.class).setup();
        Activity chooser = Robolectric.buildActivity(LanguagesActivity.class).setup().get();
        chooser.findViewById(R.id.lang_en_button).performClick();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The form may not exist right after setup, so the looper runs until the button does.
        idleUntil(() -> login.findViewById(R.id.login_btn_id) != null);
        ((EditText) login.findViewById(R.id.user_name_input_id)).setText(userName);
        ((EditText) login.findViewById(R.id.password_input_id)).setText(password);
        login.findViewById(R.id.login_btn_id).performClick();
        // Waits for the server's reply, which arrives on the main looper.
        idleUntil(() -> settings.LOGGED_IN.getValue());
        // Drops the activities the login flow started, so a test's getNextStartedActivity sees
        // only its own.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return settings;
    }

    /** A fragment by tag, in the activity or nested in its fragments (tabs show dialogs as children). */
    public static Fragment findFragment(FragmentActivity activity, String tag) {
        return findFragment(activity.getSupportFragmentManager(), tag);
    }

    private static Fragment findFragment(FragmentManager manager, String tag) {
        Fragment found = manager.findFragmentByTag(tag);
        // Depth-first: a match in this manager wins, then children in order, stopping at the first
        // hit.
        for (int i = 0; found == null && i < manager.getFragments().size(); i++) {
            found = findFragment(manager.getFragments().get(i).getChildFragmentManager(), tag);
        }
        return found;
    }

    /** The list row (a direct child of a list) that shows the text, or the view itself elsewhere. */
    public static View findByText(View view, String text) {
        // Whole-text, exact match: case and whitespace count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    // With nested lists, each enclosing RecyclerView swaps in its own child, so
                    // the outermost list's row is returned.
                    return group instanceof android.support.v7.widget.RecyclerView ? group.getChildAt(i) : found;
                }
            }
        }
        return null;
    }
}
