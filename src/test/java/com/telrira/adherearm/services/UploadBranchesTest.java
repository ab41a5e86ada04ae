/*
 * Robolectric tests drive the video upload manager through its failure and recovery branches
 * against the TestSupport.Server test server. setUp signs in, writes 250 KiB of seeded random
 * bytes as a recording and queues it as a pending video with a pill count of 2. Each test then
 * runs uploads on a worker thread through upload() and checks the pending entry, its tape2 chunk
 * queue and what the server stored. restartWithServer repoints NetworkClient and rebuilds the
 * manager, so a test can first make requests fail and then let them reach the server.
 */
package com.telrira.adherearm.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.squareup.tape2.ObjectQueue;
import com.squareup.tape2.QueueFile;
import com.telrira.adherearm.TestSupport;
import com.telrira.adherearm.events.UploadProgressEvent;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.helper.StringConverter;
import com.telrira.adherearm.models.Chunks;
import com.telrira.adherearm.networks.NetworkClient;
import com.telrira.adherearm.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class UploadBranchesTest {
    /**
     * The rule provides the server whose URL, stored videos and pill counts the tests read.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();
    private Settings mSettings;
    private final Context mContext = RuntimeEnvironment.getApplication();
    private byte[] mVideo;

    @Before
    public void setUp() throws IOException {
        mSettings = TestSupport.signIn("anna", "anna-2024");
        // Seed 7 gives every run the same 250 KiB of content; the failed runs below leave this
        // split into 3 queued chunks.
        mVideo = new byte[250 * 1024];
        new Random(7).nextBytes(mVideo);
        File file = new File(FileUtils.getFilesDir(mContext, "/records"), "VID_1.mp4");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(mVideo);
        }
        // The 2 here is the pill count that the last test expects the server to store as
        // numberOfPill.
        VideoUploadManager.getInstance(mContext).putVideo(Uri.fromFile(file), 2, System.currentTimeMillis());
    }

    private int upload() {
        int[] result = new int[1];
        // A one-element array lets the lambda hand the run's result out, because a lambda cannot
        // assign a local variable.
        Thread worker = new Thread(() -> result[0] = VideoUploadManager.getInstance(mContext).uploadPendingVideos());
        worker.start();
        // Waits through TestSupport.idleUntil until the worker has ended, so result[0] holds the
        // value the run returned.
        TestSupport.idleUntil(() -> !worker.isAlive());
        return result[0];
    }

    private Chunks.ChunkInfo pending() {
        // Takes the first pending entry, the one setUp queued, and returns its chunk details.
        return mSettings.PENDING_VIDEOS.getValue().iterator().next().getValue();
    }

    private ObjectQueue<String> chunkQueue() throws IOException {
        // Each call opens a new queue over the file named by the entry's chunks-file URI, with
        // StringConverter reading each chunk as a string; a test that changes the queue closes it
        // so the manager sees the change.
        return ObjectQueue.create(new QueueFile.Builder(FileUtils.getFile(Uri.parse(pending().getChunksFile()))).build(), new StringConverter());
    }

    /** As after a restart of the app: the upload manager is made again, with the server it is given. */
    private void restartWithServer(String url) {
        // The property is set before the reset, so the rebuilt manager is made with this URL.
        System.setProperty(NetworkClient.SERVER_PROPERTY, url);
        TestSupport.resetUploadManager();
    }

    @Test
    public void withoutNetworkTheUploadWaitsAsPendingAndRunsWhenTheNetworkReturns() {
        ConnectivityManager cm = mContext.getSystemService(ConnectivityManager.class);
        // Removing every network and the active network info makes the device look offline to the
        // job.
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);

        VideoUploadJobService.runJob(mContext);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Offline, the sticky progress event must carry state 3.
        assertEquals(3, EventBus.getDefault().getStickyEvent(UploadProgressEvent.class).getState());
        // While offline no service may be started yet.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // A connected Wi-Fi network plus the CONNECTIVITY_ACTION broadcast must be what triggers
        // the upload service.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        mContext.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Intent job = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(VideoUploadJobService.class.getName(), job.getComponent().getClassName());

        // Robolectric only records started services, so the test creates the service from the
        // recorded intent and starts it itself.
        Robolectric.buildService(VideoUploadJobService.class, job).create().startCommand(0, 1);
        // The server must get one video with exactly the original bytes, and the pending count
        // must then fall to 0.
        TestSupport.idleUntil(() -> mServer.get().videos().size() == 1);
        assertArrayEquals(mVideo, mServer.get().videos().get(0).data);
        TestSupport.idleUntil(() -> mSettings.PENDING_VIDEOS.getValue().getPendingVideosCount() == 0);
    }

    @Test
    public void aFailedRequestKeepsTheChunksForTheNextRun() throws IOException {
        // The real URL is kept so the test can switch back after pointing at a port-1 address that
        // the request cannot reach.
        String server = mServer.get().url();
        restartWithServer("http://127.0.0.1:1/");
        // The unreachable server makes the run reschedule, with no video token set and all 3
        // chunks still queued.
        assertEquals(VideoUploadManager.RESULT_RESCHEDULE, upload());
        assertNull(pending().getVideoToken());
        assertEquals(3, chunkQueue().size());

        restartWithServer(server);
        // The entry is edited on a clone and written back through setValue, with a token the
        // server does not know.
        Chunks pending = mSettings.PENDING_VIDEOS.getValue().clone();
        pending.iterator().next().getValue().setVideoToken("token-the-server-forgot");
        mSettings.PENDING_VIDEOS.setValue(pending);
        // An unknown token also reschedules, keeps all 3 chunks and leaves the server with no
        // video.
        assertEquals(VideoUploadManager.RESULT_RESCHEDULE, upload());
        assertEquals(3, chunkQueue().size());
        assertTrue(mServer.get().videos().isEmpty());
    }

    @Test
    public void aSplitThatBrokeOffIsStartedAnew() throws IOException {
        // Leaves a queue file with one entry in the chunks directory under the recording's name,
        // as a split cut short would.
        File left = new File(FileUtils.getFilesDir(mContext, "/chunks"), "VID_1.chunks");
        left.getParentFile().mkdirs();
        ObjectQueue<String> queue = ObjectQueue.create(new QueueFile.Builder(left).build(), new StringConverter());
        queue.add("aGFsZg==");
        queue.close();
        // The run must still complete and deliver the full recording, not the leftover entry.
        assertEquals(VideoUploadManager.RESULT_COMPLETED, upload());
        assertArrayEquals(mVideo, mServer.get().videos().get(0).data);
    }

    /**
     * Sets the chunks file and token of the first pending entry on a clone and stores it back;
     * passing null for both clears them.
     */
    private void setChunksFileAndToken(String chunksFile, String token) {
        Chunks pending = mSettings.PENDING_VIDEOS.getValue().clone();
        pending.iterator().next().getValue().setChunksFile(chunksFile);
        pending.iterator().next().getValue().setVideoToken(token);
        mSettings.PENDING_VIDEOS.setValue(pending);
    }

    @Test
    public void aRunEndedByAnExceptionLetsTheNextRunStart() {
        // a chunk file name with no path: the run throws on its worker thread
        setChunksFileAndToken("mailto:nowhere", "token");
        // The result is ignored; the test only needs this run to end.
        upload();
        setChunksFileAndToken(null, null);
        // With both fields cleared, the next run must complete, so a run that threw must not keep
        // later runs from starting.
        assertEquals(VideoUploadManager.RESULT_COMPLETED, upload());
    }

    @Test
    public void aRefusedChecksumChunksTheVideoAgainAndTheNextRunGetsItThrough() throws IOException {
        String server = mServer.get().url();
        restartWithServer("http://127.0.0.1:1/");
        // The failed first run leaves a chunk queue to tamper with.
        upload();
        // a chunk lost on the device: the server gets less than the checksum was made of
        ObjectQueue<String> queue = chunkQueue();
        // Dropping one queued entry makes the uploaded data shorter than the recording.
        queue.remove();
        queue.close();

        restartWithServer(server);
        // The server refuses the upload: the run reschedules, nothing is stored, and the chunks
        // file and checksum are cleared so the next run splits the recording again.
        assertEquals(VideoUploadManager.RESULT_RESCHEDULE, upload());
        assertTrue(mServer.get().videos().isEmpty());
        assertNull(pending().getChunksFile());
        assertNull(pending().getOriginalFileChecksum());

        // The second run chunks the recording anew and delivers all of it, with the pill count 2
        // given in setUp.
        assertEquals(VideoUploadManager.RESULT_COMPLETED, upload());
        assertArrayEquals(mVideo, mServer.get().videos().get(0).data);
        assertEquals(2, mServer.get().videos().get(0).numberOfPill);
    }
}
