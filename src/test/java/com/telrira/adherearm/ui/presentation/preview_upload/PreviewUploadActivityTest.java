/*
 * Robolectric tests of the screen that previews a recorded video before upload. setUp clears
 * singletons, stores a language code and a one-assignment profile, writes a small video file, and
 * gives ShadowMediaPlayer a 20 second duration for it before building the activity. The tests
 * cover play and pause with a countdown label, the upload page that follows sticky
 * UploadProgressEvent posts from EventBus, and the quantity dialog that returns a tablet count as
 * the activity's result. Every interaction is followed by draining the main looper, so the checks
 * see work posted to the main thread.
 */
package com.telrira.adherearm.ui.presentation.preview_upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.telrira.adherearm.R;
import com.telrira.adherearm.TestSupport;
import com.telrira.adherearm.custom_view.VideoView;
import com.telrira.adherearm.events.UploadProgressEvent;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.models.MedicineAssignementModel;
import com.telrira.adherearm.models.UserProfile;
import com.telrira.adherearm.networks.api.base.ExcludeDaysOfWeek;
import com.telrira.adherearm.ui.dialogs.TabletQuantityDialogFragment;
import com.telrira.adherearm.ui.presentation.preview_upload.upload.UploadFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PreviewUploadActivityTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    private PreviewUploadActivity mActivity;

    @Before
    public void setUp() throws IOException {
        // Singletons such as Settings and EventBus state would otherwise carry values over between
        // tests.
        TestSupport.resetSingletons();
        Settings settings = Settings.getInstance(mContext);
        settings.LANGUAGE_CODE.setValue(2);
        UserProfile profile = new UserProfile();
        ExcludeDaysOfWeek everyDay = new ExcludeDaysOfWeek();
        everyDay.addAll(Arrays.asList(1, 1, 1, 1, 1, 1, 1));
        long now = System.currentTimeMillis();
        profile.setMedicineAssignement(new ArrayList<>(Arrays.asList(new MedicineAssignementModel(
                "11", "Isoniazid", now - 86400000L, now, 1, "300 mg", null, null, everyDay, null))));
        settings.USER_PROFILE.setValue(profile);

        File video = new File(mContext.getFilesDir(), "VID_2.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[1024]);
        }
        // A 20000 ms duration with no preparation delay makes the player ready immediately.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(20000, 0));
        mActivity = Robolectric.buildActivity(PreviewUploadActivity.class,
                PreviewUploadActivity.buildIntent(mContext, Uri.fromFile(video))).setup().get();
        // Drains the looper so the player's prepare callback has set the time label before any
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void previewPlaysAndPausesWithTheTimeLeft() {
        VideoView video = mActivity.findViewById(R.id.videoView);
        TextView left = mActivity.findViewById(R.id.progress_label);
        assertEquals("00:20", left.getText().toString());
        video.performClick();
        assertTrue(video.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds of simulated playback take the label from 00:20 to 00:15, so it counts time
        // remaining, not time played.
        assertEquals("00:15", left.getText().toString());
        video.performClick();
        assertTrue(!video.isPlaying());
    }

    @Test
    public void doneShowsTheUploadPageWhichFollowsTheUploadProgress() {
        mActivity.findViewById(R.id.done_btn_id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Done swaps UploadFragment into the fragment container instead of starting a new
        // activity.
        assertTrue(mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_id) instanceof UploadFragment);
        TextView description = mActivity.findViewById(R.id.progress_bar_desc_id);

        // Events are posted sticky, so the fragment receives them whether or not its subscription
        // existed at post time. Idling lets main-thread delivery complete before each check.
        EventBus.getDefault().postSticky(new UploadProgressEvent(1, 1, 0.5f));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Uploading 1 video", description.getText().toString());
        // Each later event replaces the description, so the label always reflects the last status
        // posted.
        EventBus.getDefault().postSticky(new UploadProgressEvent(3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mContext.getString(R.string.upload_status_waiting), description.getText().toString());
        EventBus.getDefault().postSticky(new UploadProgressEvent(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mContext.getString(R.string.upload_status_uploaded), description.getText().toString());

        mActivity.findViewById(R.id.return_to_main_page_btn).performClick();
        // Returning to the main page only finishes this activity.
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void anotherMedicineAsksTheQuantityAndReturnsItToTheTabletsTab() {
        mActivity.findViewById(R.id.new_medicament_btn_id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) TestSupport.findFragment(mActivity, "tablet_quantity_dialog");
        assertNotNull(dialog);
        // One press of plus makes the returned quantity 2, as the last assertion checks.
        dialog.getView().findViewById(R.id.plus_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getView().findViewById(R.id.submit_btn_id).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Submitting both finishes the activity and sets RESULT_OK with the count under
        // TABLET_QUANTITY_EXTRA_KEY, the key the tablets tab reads.
        assertTrue(mActivity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(mActivity).getResultCode());
        assertEquals(2, shadowOf(mActivity).getResultIntent().getIntExtra(TabletQuantityDialogFragment.TABLET_QUANTITY_EXTRA_KEY, 0));
    }
}
