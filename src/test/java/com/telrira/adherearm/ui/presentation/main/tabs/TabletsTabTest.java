/*
 * Robolectric tests of the tablets tab on the main screen for a signed-in user whose privacy
 * dialog is already dismissed. They cover the date header, the daily tablet limit given to the
 * quantity dialog, the refusal message once that limit is met, the low-storage warning, and the
 * pending-video board that appears when connectivity returns. open builds the activity and drains
 * the main looper. message presses the receive button and reads the message view that follows, so
 * it serves tests where a message appears instead of the dialog. Tests that change the stored
 * profile open a second activity afterwards, so the new profile is in place from creation.
 */
package com.telrira.adherearm.ui.presentation.main.tabs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.telrira.adherearm.R;
import com.telrira.adherearm.TestSupport;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.models.DailyState;
import com.telrira.adherearm.models.MedicineAssignementModel;
import com.telrira.adherearm.models.UserProfile;
import com.telrira.adherearm.networks.api.base.ExcludeDaysOfWeek;
import com.telrira.adherearm.pref.PrivacyPolicyPref;
import com.telrira.adherearm.services.JobRunServiceCompat;
import com.telrira.adherearm.services.VideoUploadManager;
import com.telrira.adherearm.ui.dialogs.TabletQuantityDialogFragment;
import com.telrira.adherearm.ui.presentation.main.MainActivity;
import com.telrira.adherearm.utils.FileUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TabletsTabTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();
    private Settings mSettings;

    @Before
    public void setUp() {
        // signIn returns the Settings instance, kept so a test can rewrite USER_PROFILE.
        mSettings = TestSupport.signIn("anna", "anna-2024");
        // Marks the app as already opened, so the privacy dialog won't cover the tab.
        new PrivacyPolicyPref(mContext).saveFirstOpenApp(false);
    }

    private MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup alone leaves posted main-thread work pending. Idling runs it so the tab's views
        // are filled before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String message(MainActivity main) {
        main.findViewById(R.id.id_tablets_receive).performClick();
        // The message is shown asynchronously, so this waits for it before reading its text.
        TestSupport.idleUntil(() -> main.findViewById(R.id.message_text_id) != null);
        return ((TextView) main.findViewById(R.id.message_text_id)).getText().toString();
    }

    @Test
    public void showsTodayAndTodaysLimitOrWhyNoTabletsCanBeTaken() {
        MainActivity main = open();
        long now = System.currentTimeMillis();
        // Both header checks format the same timestamp with the default locale, e.g. the full
        // weekday name and then a day such as "5 March".
        assertEquals(new SimpleDateFormat("EEEE", Locale.getDefault()).format(now),
                ((TextView) main.findViewById(R.id.date_week_day_view)).getText().toString());
        assertEquals(new SimpleDateFormat("d MMMM", Locale.getDefault()).format(now),
                ((TextView) main.findViewById(R.id.date_day_of_month_view)).getText().toString());
        // the assignments come with the login: today's limit is their daily count (1 + 2) plus two
        main.findViewById(R.id.id_tablets_receive).performClick();
        TestSupport.idleUntil(() -> TestSupport.findFragment(main, "tablet_quantity_dialog") != null);
        // The limit is read from the dialog fragment's arguments under
        // MAX_COUNT_TABLET_QUANTITY_EXTRA_KEY, not from its views.
        assertEquals(5, TestSupport.findFragment(main, "tablet_quantity_dialog").getArguments()
                .getInt(TabletQuantityDialogFragment.MAX_COUNT_TABLET_QUANTITY_EXTRA_KEY));

        ExcludeDaysOfWeek everyDay = new ExcludeDaysOfWeek();
        // Seven entries, one per weekday, all set to 1.
        everyDay.addAll(Arrays.asList(1, 1, 1, 1, 1, 1, 1));
        // The stored profile is cloned, edited and written back through setValue, so the change
        // goes through the setting.
        UserProfile profile = mSettings.USER_PROFILE.getValue().clone();
        profile.setMedicineAssignement(new ArrayList<>(Arrays.asList(new MedicineAssignementModel(
                "11", "Isoniazid", now - 86400000L, now, 1, "300 mg", null, null, everyDay, null))));
        // A single assignment plus a daily state of 3 recorded for now must turn the receive
        // button into the max-reached message instead of the quantity dialog.
        profile.setDailyState(new DailyState(now, 3));
        mSettings.USER_PROFILE.setValue(profile);
        MainActivity again = open();
        assertEquals(mContext.getString(R.string.max_daily_count_reached), message(again));
    }

    @Test
    public void lowStorageIsWarnedOf() {
        // StatFs stats are registered on the nearest ancestor of the records directory that exists
        // on disk, so a missing folder can't hide the registration.
        File dir = FileUtils.getFilesDir(mContext, "/records");
        while (!dir.exists()) {
            dir = dir.getParentFile();
        }
        // 1000 blocks with 10 free and 10 available leaves 1% of the space usable, low enough for
        // the warning to show on opening.
        ShadowStatFs.registerStats(dir, 1000, 10, 10);
        MainActivity main = open();
        TestSupport.idleUntil(() -> main.findViewById(R.id.message_text_id) != null);
        assertEquals(mContext.getString(R.string.on_low_memory_warn),
                ((TextView) main.findViewById(R.id.message_text_id)).getText().toString());
    }

    @Test
    public void whenTheNetworkReturnsPendingVideosShowAndTheirUploadStarts() throws IOException {
        File video = new File(mContext.getFilesDir(), "VID_3.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // 2048 zero bytes are enough for a real file that the upload manager can queue.
            out.write(new byte[2048]);
        }
        VideoUploadManager.getInstance(mContext).putVideo(Uri.fromFile(video), 1, System.currentTimeMillis());
        MainActivity main = open();
        // Any jobs scheduled while the screen opened are cancelled. The pending job asserted at
        // the end can then come only from the connectivity broadcast.
        mContext.getSystemService(JobScheduler.class).cancelAll();

        mContext.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The receiver's work is posted, so the looper runs for a second of simulated time before
        // the board is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Child 1 of the bottom board is the upload progress view, shown only while a video is
        // waiting.
        assertEquals(1, ((ViewSwitcher) main.findViewById(R.id.bottom_board)).getDisplayedChild());
        assertEquals(mContext.getString(R.string.upload_status_waiting),
                ((TextView) main.findViewById(R.id.progress_bar_desc_id)).getText().toString());
        assertEquals(JobRunServiceCompat.class.getName(),
                mContext.getSystemService(JobScheduler.class).getAllPendingJobs().get(0).getService().getClassName());
    }
}
