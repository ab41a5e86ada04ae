/*
 * End-to-end test of taking a dose on video: from the main screen through the quantity dialog, the
 * camera and the preview, to the scheduled job that uploads the recording to the test server.
 * Robolectric does not run started activities or jobs, so the test builds CaptureActivity from the
 * recorded intent, feeds its result back to the main screen and runs the job service's work itself
 * on a worker thread. It ends by checking the server copy, the pending list, the chunks directory
 * and the deleted recording.
 */
package com.telrira.adherearm.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.afollestad.materialcamera_mod.CaptureActivity;
import com.telrira.adherearm.R;
import com.telrira.adherearm.TestSupport;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.ui.presentation.main.MainActivity;
import com.telrira.adherearm.ui.presentation.preview_upload.PreviewUploadActivity;
import com.telrira.adherearm.utils.FileUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoUploadTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();
    private Settings mSettings;
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        mSettings = TestSupport.signIn("anna", "anna-2024");
        mSettings.USER_PROFILE.getValue();
        // Records that the app has been opened before.
        new com.telrira.adherearm.pref.PrivacyPolicyPref(mContext).saveFirstOpenApp(false);
    }

    /** Runs the immediate upload service's work off the main thread, as the system does. */
    private void runJobRunServiceCompat() {
        // The service is created through Robolectric and onHandleWork is called on a separate
        // thread, then the test waits until that thread ends.
        JobRunServiceCompat service = Robolectric.buildService(JobRunServiceCompat.class).create().get();
        Thread worker = new Thread(() -> service.onHandleWork(new Intent()));
        worker.start();
        TestSupport.idleUntil(() -> !worker.isAlive());
    }

    @Test
    public void recordedVideoIsUploadedInChunksAndFoundWholeOnTheServer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the receive button must bring up the quantity dialog under the tag
        // tablet_quantity_dialog.
        main.findViewById(R.id.id_tablets_receive).performClick();
        TestSupport.idleUntil(() -> TestSupport.findFragment(main, "tablet_quantity_dialog") != null);
        DialogFragment quantity = (DialogFragment) TestSupport.findFragment(main, "tablet_quantity_dialog");
        // Submitting the dialog unchanged sends a quantity of 1, the numberOfPill later found on
        // the server; two seconds of main-looper time let the camera start.
        quantity.getView().findViewById(R.id.submit_btn_id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), camera.intent.getComponent().getClassName());
        // CaptureActivity is built from the camera intent, and its result code and data are handed
        // back to the main screen as the system would.
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, camera.intent).setup().get();
        Intent recorded = shadowOf(capture).getResultIntent();
        shadowOf(main).receiveResult(camera.intent, shadowOf(capture).getResultCode(), recorded);

        ShadowActivity.IntentForResult preview = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PreviewUploadActivity.class.getName(), preview.intent.getComponent().getClassName());
        // The recording is pending once the preview screen is opened.
        assertEquals(1, mSettings.PENDING_VIDEOS.getValue().getPendingVideosCount());
        byte[] video = Files.readAllBytes(FileUtils.getFile(recorded.getData()).toPath());
        // The recording must exceed 204800 bytes; these bytes are compared later with what the
        // server stored.
        assertTrue(video.length > 2 * 100 * 1024);

        // After a second of main-looper time a job for JobRunServiceCompat must be pending in the
        // scheduler.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        JobScheduler scheduler = mContext.getSystemService(JobScheduler.class);
        JobInfo job = scheduler.getAllPendingJobs().get(0);
        assertEquals(JobRunServiceCompat.class.getName(), job.getService().getClassName());
        runJobRunServiceCompat();

        // One video on the server with the same bytes and pill count, nothing pending, an empty
        // chunks directory and the recording deleted.
        assertEquals(1, mServer.get().videos().size());
        assertArrayEquals(video, mServer.get().videos().get(0).data);
        assertEquals(1, mServer.get().videos().get(0).numberOfPill);
        assertEquals(0, mSettings.PENDING_VIDEOS.getValue().getPendingVideosCount());
        assertEquals(0, FileUtils.getFilesDir(mContext, "/chunks").listFiles().length);
        assertTrue(!FileUtils.getFile(recorded.getData()).exists());
    }
}
