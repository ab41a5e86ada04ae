/*
 * Uploads recorded videos that are waiting in a persisted pending list to a server, one step per
 * pass of a loop. putVideo registers a video with its expected chunk count. Each pass of
 * uploadPendingVideos takes the first pending entry and advances it one stage: split the file into
 * a queue file of Base64 chunks with an MD5 of its bytes, then get a video token, then send the
 * head chunk, and when the queue is empty mark the upload finished and drop the entry. Every
 * change to the pending list clones the stored value, edits the clone and writes it back under one
 * lock, so both methods can run on different threads. A run returns whether it should be scheduled
 * again.
 */
package com.telrira.adherearm.services;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.Log;

import com.telrira.adherearm.events.UploadProgressEvent;
import com.telrira.adherearm.helper.MD5;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.helper.StringConverter;
import com.telrira.adherearm.interactors.UploadVideoInteractor;
import com.telrira.adherearm.interactors.base.BaseInteractor;
import com.telrira.adherearm.interactors.impl.UploadVideoInteractorImpl;
import com.telrira.adherearm.models.Chunks;
import com.telrira.adherearm.models.Language;
import com.telrira.adherearm.utils.FileUtils;
import com.squareup.tape2.ObjectQueue;
import com.squareup.tape2.QueueFile;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public class VideoUploadManager {

    /**
     * Return codes of uploadPendingVideos: nothing is left to do, the run stopped early and should
     * run again, or another run already holds the running flag.
     */
    public static final int RESULT_COMPLETED = 1;
    public static final int RESULT_RESCHEDULE = 2;
    public static final int RESULT_ALREADY_RUNNING = 3;
    /**
     * Raw bytes per chunk, 102400; a 250,000-byte video counts as ceil(2.44) = 3 chunks.
     */
    private static final int CHUNK_SIZE = 1024 * 100;
    final static String TAG = "VideoUploadManager";
    private final UploadVideoInteractor mUploadVideoInteractor;
    /**
     * Set by compareAndSet when a run starts and cleared in its finally block, so a second
     * concurrent call returns RESULT_ALREADY_RUNNING instead of starting another loop.
     */
    private final AtomicBoolean mIsRunning = new AtomicBoolean(false);
    /**
     * Guards every read-modify-write of PENDING_VIDEOS; without it a putVideo on another thread
     * could be overwritten by an upload step writing back an older clone.
     */
    private final Object mReadWriteLock = new Object();
    private final Settings mSettings;
    private final Context mContext;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile VideoUploadManager sInstance;

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static VideoUploadManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (VideoUploadManager.class) {
                if (sInstance == null) {
                    sInstance = new VideoUploadManager(context);
                }
            }
        }
        return sInstance;
    }


    private VideoUploadManager(Context context) {
        // The application context is kept rather than the caller's, so no short-lived context is
        // held by the singleton.
        mContext = context.getApplicationContext();
        mSettings = Settings.getInstance(context.getApplicationContext());
        mUploadVideoInteractor = new UploadVideoInteractorImpl();
    }

    /**
     * Registers a video with no chunk file, token or checksum yet; those are filled in later by
     * uploadPendingVideos.
     */
    public void putVideo(Uri videoUri, int numberOfPill, long creationDate) {
        File file = FileUtils.getFile(videoUri);
        // The float division keeps the fraction so ceil rounds a partial last chunk up; an empty
        // file gives 0 chunks.
        int chunksCount = (int) Math.ceil((float) file.length() / CHUNK_SIZE);
        String videoUriStr = FileUtils.getUriPath(videoUri);
        Chunks.ChunkInfo chunkInfo = new Chunks.ChunkInfo(null, numberOfPill, null, chunksCount, null, creationDate);

        synchronized (mReadWriteLock) {
            Chunks chunks = mSettings.PENDING_VIDEOS.getValue().clone();
            chunks.putChunk(videoUriStr, chunkInfo);
            // The running total over all pending videos is the denominator of the progress
            // reported during chunk uploads.
            chunks.setTotalChunks(chunks.getTotalChunks() + chunksCount);
            mSettings.PENDING_VIDEOS.setValue(chunks);
        }
    }


    /**
     * Loops, one stage per pass, until no video is pending (RESULT_COMPLETED) or a step sets
     * reschedule (RESULT_RESCHEDULE). It blocks on latches while the interactor works, so it must
     * not run on the main thread.
     */
    @Result
    int uploadPendingVideos() {
        if (!mIsRunning.compareAndSet(false, true)) {
            return RESULT_ALREADY_RUNNING;
        }
        // One-element arrays let the anonymous callbacks below write these flags while the
        // variables stay effectively final.
        final boolean[] reschedule = {false};
        try {
            while (true) {
                ObjectQueue<String> videoChunksFileChunksQueue = null;
                ObjectQueue<String> videoChunksQueue = null;
                String videoUriStr = null;
                Chunks.ChunkInfo chunkInfo = null;
                int chunksCount = 0;
                int chunksUploaded = 0;
                int videosCount = 0;
                synchronized (mReadWriteLock) {
                    // Only the first entry of the iteration is worked on; it stays first until
                    // removed, so one video is finished before the next starts.
                    Chunks pendingVideos = mSettings.PENDING_VIDEOS.getValue().clone();
                    Iterator<Map.Entry<String, Chunks.ChunkInfo>> iterator = pendingVideos.iterator();
                    if (iterator.hasNext()) {
                        Map.Entry<String, Chunks.ChunkInfo> entry = iterator.next();
                        videoUriStr = entry.getKey();
                        chunkInfo = entry.getValue();
                    }

                    chunksCount = pendingVideos.getTotalChunks();
                    chunksUploaded = pendingVideos.getPendingChunks();
                    videosCount = pendingVideos.getPendingVideosCount();
                }
                if (videoUriStr == null) { // no more pending videos, clean up and finish
                    synchronized (mReadWriteLock) {
                        Chunks pendingVideos = mSettings.PENDING_VIDEOS.getValue().clone();
                        pendingVideos.resetCounter();
                        mSettings.PENDING_VIDEOS.setValue(pendingVideos);
                    }
                    // Progress state 2 is posted before temporary files are removed.
                    EventBus.getDefault().postSticky(new UploadProgressEvent(2));
                    try {
                        // Recording files of the current session are kept; every file in the
                        // chunks directory is added for deletion without that check.
                        List<File> filesToDel = new ArrayList<>(Arrays.asList(FileUtils.getFilesDir(mContext, TmpFiles.RECORDS_DIR).listFiles()));

                        for (Iterator<File> iter = filesToDel.iterator(); iter.hasNext(); ) {
                            File file = iter.next();
                            if (TmpFiles.getInstance().containsCurrentSessionFile(FileUtils.getUri(file))) {
                                iter.remove();
                            }
                        }
                        filesToDel.addAll(Arrays.asList(FileUtils.getFilesDir(mContext, TmpFiles.CHUNKS_DIR).listFiles()));

                        for (File file : filesToDel) {
                            FileUtils.delete(file);
                        }
                    } catch (Exception ignored) {

                    }
                    reschedule[0] = false;
                    break;
                }

                // Stage one: a video without a chunk file is split into a queue file, and the pass
                // then starts over with the updated entry.
                if (TextUtils.isEmpty(chunkInfo.getChunksFile())) {
                    File chunksDir = FileUtils.getFilesDir(mContext, TmpFiles.CHUNKS_DIR);
                    if (!chunksDir.exists()) chunksDir.mkdirs();
                    // The queue file takes the video's last path segment with .mp4 swapped for
                    // .chunks, so clip.mp4 becomes clip.chunks in the chunks directory.
                    File chunksQueueFile = new File(chunksDir, FileUtils.getUri(videoUriStr).getLastPathSegment().replace(".mp4", ".chunks"));
                    // A queue file left by a split that broke off is started anew, so no chunk is
                    // queued twice.
                    chunksQueueFile.delete();
                    InputStream videoInputStream = null;
                    boolean ioError = false;
                    try {
                        videoInputStream = mContext.getContentResolver().openInputStream(FileUtils.getUri(videoUriStr));
                    } catch (FileNotFoundException e) {
                        Log.e(TAG, "IO error:", e);
                        ioError = true;
                    }
                    // A video that can no longer be opened is dropped from the pending list and
                    // the loop moves on to the next one.
                    if (ioError) {
                        synchronized (mReadWriteLock) {
                            Chunks pendingVideos = mSettings.PENDING_VIDEOS.getValue().clone();
                            pendingVideos.removeChunk(videoUriStr);
                            mSettings.PENDING_VIDEOS.setValue(pendingVideos);
                        }
                        continue;
                    }
                    BufferedInputStream videoBufferedInputStream = null;
                    MD5 md5 = new MD5();
                    try {
                        videoBufferedInputStream = new BufferedInputStream(videoInputStream);
                        // The tape2 queue persists each added chunk to the file, so the chunks
                        // outlast this run.
                        videoChunksQueue = ObjectQueue.create(new QueueFile.Builder(chunksQueueFile).build(), new StringConverter());
                        byte[] chunk = new byte[CHUNK_SIZE];

                        int chunkLen = 0;
                        // Each element holds the bytes returned by one read, at most CHUNK_SIZE;
                        // read returns -1 at end of stream, which stops the loop.
                        while ((chunkLen = videoBufferedInputStream.read(chunk)) > 0) {
                            // Encode chunk into Base64
                            //noinspection resource
                            ByteArrayOutputStream output = new ByteArrayOutputStream();
                            // NO_WRAP keeps the Base64 text on a single line without line breaks.
                            Base64OutputStream b64 = new Base64OutputStream(output, Base64.NO_WRAP);
                            try {
                                b64.write(chunk, 0, chunkLen);
                                // The checksum is fed the raw bytes, not the Base64 text, so it
                                // matches the original file.
                                md5.write(chunk, chunkLen);
                                b64.flush();
                                b64.close();
                                // close is called first so the last Base64 group and its padding
                                // are written before the text is read out.
                                String encodedChunk = output.toString("UTF-8");
                                videoChunksQueue.add(encodedChunk);
                            } finally {
                                try {
                                    output.close();
                                } catch (IOException ignored) {

                                }
                            }
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "IO error:", e);
                        ioError = true;
                    } finally {
                        if (videoBufferedInputStream != null) {
                            try {
                                videoBufferedInputStream.close();
                            } catch (IOException ignored) {

                            }
                        }
                        if (videoChunksQueue != null) {
                            try {
                                videoChunksQueue.close();
                            } catch (IOException ignored) {

                            }
                        }
                    }
                    // Only a complete split stores the chunk file path and checksum; an IO error
                    // leaves the entry unchanged and ends the run with reschedule.
                    if (!ioError) {
                        String chunksFilePath = FileUtils.getUriPath(chunksQueueFile);
                        String md5Checksum = md5.calculateHash();
                        Chunks.ChunkInfo newChunkInfo = chunkInfo.clone();
                        newChunkInfo.setChunksFile(chunksFilePath);
                        newChunkInfo.setOriginalFileChecksum(md5Checksum);
                        synchronized (mReadWriteLock) {
                            Chunks pendingVideos = mSettings.PENDING_VIDEOS.getValue().clone();
                            pendingVideos.putChunk(videoUriStr, newChunkInfo);
                            mSettings.PENDING_VIDEOS.setValue(pendingVideos);
                        }
                        continue;
                    } else {
                        reschedule[0] = true;
                        break;
                    }
                } else {
                    // Stage two and three share the session id and language read from settings at
                    // the time of this pass.
                    String sessionId = mSettings.SESSION_ID.getValue();
                    int languageCode = mSettings.LANGUAGE_CODE.getValue();
                    boolean[] tokenStored = {false};
                    if (TextUtils.isEmpty(chunkInfo.getVideoToken())) {
                        tokenStored[0] = false;
                        final Chunks.ChunkInfo finalChunkInfo = chunkInfo;
                        final CountDownLatch countDownLatch = new CountDownLatch(1);
                        final String finalVideoUriStr = videoUriStr;
                        // The latch is counted down in onFinished, so this thread waits until the
                        // interactor reports the request finished, whatever its outcome.
                        mUploadVideoInteractor.createVideoToken(
                                Language.languageCodeToLanguage(languageCode),
                                sessionId,
                                finalChunkInfo.getNumberOfPill(),
                                finalChunkInfo.getOriginalFileChecksum(),
                                new BaseInteractor.SimpleCallback<String>() {
                                    @Override
                                    public void onSuccess(String token) {
                                        Chunks.ChunkInfo newChunkInfo = finalChunkInfo.clone();
                                        newChunkInfo.setVideoToken(token);
                                        synchronized (mReadWriteLock) {
                                            Chunks pendingVideos = mSettings.PENDING_VIDEOS.getValue().clone();
                                            pendingVideos.putChunk(finalVideoUriStr, newChunkInfo);
                                            mSettings.PENDING_VIDEOS.setValue(pendingVideos);
                                        }
                                        // Marks that the token was saved, so the pass restarts and
                                        // the next one reads the entry with its token.
                                        tokenStored[0] = true;
                                    }

                                    @Override
                                    public void onComplete(boolean success) {
                                        if (success) {
                                            reschedule[0] = true;
                                            EventBus.getDefault().postSticky(new UploadProgressEvent(3));
                                        }
                                    }

                                    @Override
                                    public void onFinished() {
                                        countDownLatch.countDown();
                                    }
                                }
                        );
                        try {
                            countDownLatch.await();
                        } catch (InterruptedException e) {
                            reschedule[0] = true;
                            Log.e(TAG, "Interrupted exception", e);
                        }
                        // The reschedule flag is checked before tokenStored, so a run ends even
                        // when the token was stored in the same request.
                        if (reschedule[0]) {
                            break;
                        }
                        if (tokenStored[0]) {
                            continue;
                        }
                    }
                    ObjectQueue<String> finalVideoChunksFileChunksQueue;
                    String chunk = null;
                    try {
                        // The queue is assigned to both variables: the final one is captured by
                        // the callback, the other is closed after the request.
                        finalVideoChunksFileChunksQueue = videoChunksFileChunksQueue = ObjectQueue.create(new QueueFile.Builder(FileUtils.getFile(FileUtils.getUri(chunkInfo.getChunksFile()))).build(), new StringConverter());
                        // peek leaves the chunk in the queue; it is removed only in onSuccess, so
                        // a failed send retries the same chunk on a later pass.
                        chunk = videoChunksFileChunksQueue.peek();
                    } catch (IOException e) {
                        Log.e(TAG, "io error", e);
                        if (videoChunksFileChunksQueue != null) {
                            try {
                                videoChunksFileChunksQueue.close();
                            } catch (IOException ignored) {

                            }
                        }
                        reschedule[0] = true;
                        break;
                    }
                    final boolean[] retry = {false};
                    final String videoTokenStr = chunkInfo.getVideoToken();
                    final CountDownLatch countDownLatch = new CountDownLatch(1);
                    // Stage three: send the head chunk while the queue has one, otherwise ask the
                    // server to finish the video.
                    if (chunk != null) {
                        Log.e(TAG, videoTokenStr);
                        mUploadVideoInteractor.uploadVideoChunk(
                                Language.languageCodeToLanguage(languageCode),
                                sessionId,
                                videoTokenStr,
                                chunk,
                                new BaseInteractor.SimpleCallback<Object>() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        // The queue is shared with the worker thread, which reads its
                                        // size.
                                        try {
                                            synchronized (finalVideoChunksFileChunksQueue) {
                                                finalVideoChunksFileChunksQueue.remove();
                                            }
                                        } catch (IOException e) {
                                            Log.e(TAG, "IO error", e);
                                        }
                                    }

                                    @Override
                                    public void onComplete(boolean success) {
                                        if (success) {
                                            reschedule[0] = true;
                                            EventBus.getDefault().postSticky(new UploadProgressEvent(3));
                                        }
                                    }

                                    @Override
                                    public void onFinished() {
                                        countDownLatch.countDown();
                                    }

                                    @Override
                                    public void onFailed(int code, String message) {
                                    }
                                }
                        );

                        // Progress is worked out right after the request is issued, with the queue
                        // size as it is at that moment.
                        int chunksUploading;
                        synchronized (videoChunksFileChunksQueue) {
                            chunksUploading = chunkInfo.getChunksCount() - videoChunksFileChunksQueue.size();
                        }

                        // With chunksCount 10, chunksUploaded 6, this video's chunk count 4 and
                        // queue size 3: chunksUploading is 1, productCurrent 5, the estimate 5,
                        // and progress 0.5.
                        int productCurrent = chunksUploaded - chunksUploading;

                        int chunksProductEstimation = chunksCount - productCurrent;

                        float progress = chunksCount > 0 ? chunksProductEstimation / (float) chunksCount : 0f;
                        EventBus.getDefault().postSticky(new UploadProgressEvent(1, videosCount, progress));
                    } else {
                        // Reached when the queue is empty, so every chunk of this video has been
                        // removed after a successful send.
                        final String finalVideoUriStr = videoUriStr;
                        mUploadVideoInteractor.markVideoUploadFinished(
                                Language.languageCodeToLanguage(languageCode),
                                sessionId,
                                chunkInfo.getVideoToken(),
                                chunkInfo.getCreationDate(),
                                new UploadVideoInteractor.MarkVideoUploadFinishedCallback() {
                                    @Override
                                    public void onUploadedVideoFileChecksumError() {
                                        // A checksum mismatch reported by the server asks for the
                                        // whole video to be split and sent again.
                                        retry[0] = true;
                                    }

                                    @Override
                                    public void onSuccess(Object data) {
                                        //good job! Let's remove it.
                                        synchronized (mReadWriteLock) {
                                            Chunks pendingVideos = mSettings.PENDING_VIDEOS.getValue().clone();
                                            // The finished video leaves the pending list, so the
                                            // next pass picks the next video or cleans up.
                                            pendingVideos.removeChunk(finalVideoUriStr);
                                            mSettings.PENDING_VIDEOS.setValue(pendingVideos);
                                        }

                                        // The sticky progress event is cleared so subscribers do
                                        // not see a stale state for the finished video.
                                        EventBus.getDefault().removeStickyEvent(UploadProgressEvent.class);
                                    }

                                    @Override
                                    public void onComplete(boolean success) {
                                        if (success) {
                                            reschedule[0] = true;
                                            EventBus.getDefault().postSticky(new UploadProgressEvent(3));
                                        }
                                    }

                                    @Override
                                    public void onFinished() {
                                        countDownLatch.countDown();
                                    }
                                }
                        );
                    }

                    try {
                        countDownLatch.await();
                    } catch (InterruptedException e) {
                        Log.e(TAG, "Interrupted exception", e);
                        reschedule[0] = true;
                    }
                    try {
                        // The queue file is closed after the latch wait, so onSuccess has already
                        // removed the head before the file is released.
                        videoChunksFileChunksQueue.close();
                    } catch (Exception ignored) {

                    }
                    // Clearing token, chunk file and checksum sends the entry back to stage one,
                    // with a new split, a new checksum and a new token.
                    if (retry[0]) {
                        Chunks.ChunkInfo newChunkInfo = chunkInfo.clone();
                        newChunkInfo.setVideoToken(null);
                        newChunkInfo.setChunksFile(null);
                        newChunkInfo.setOriginalFileChecksum(null);
                        synchronized (mReadWriteLock) {
                            Chunks pendingVideos = mSettings.PENDING_VIDEOS.getValue().clone();
                            pendingVideos.putChunk(videoUriStr, newChunkInfo);
                            mSettings.PENDING_VIDEOS.setValue(pendingVideos);
                        }
                        reschedule[0] = true;
                    }
                }
                // Any step that set reschedule ends the run here; otherwise the loop continues to
                // the next stage or video.
                if (reschedule[0]) {
                    break;
                }

                try {
                    // A short pause between passes spaces out the requests sent to the server.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    Log.e(TAG, "Interrupted exception", e);
                }
            }
        } finally {
            // The flag is cleared however the loop ends, an exception included, so later calls
            // can start a new run.
            mIsRunning.set(false);
        }
        // reschedule is false after the cleanup branch, so RESULT_COMPLETED means no video was
        // pending.
        return reschedule[0] ? RESULT_RESCHEDULE : RESULT_COMPLETED;
    }

    /**
     * Source-only marker on uploadPendingVideos for its return value, which is one of the RESULT_
     * constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Result {
    }
}
