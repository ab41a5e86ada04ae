/*
 * Plays one video file at a time on this texture view, with a tap toggling play and pause once the
 * player is prepared. setFile builds a fresh MediaPlayer and prepares it asynchronously. The
 * surface may arrive before or after that, and whichever of setFile and onSurfaceTextureAvailable
 * runs second attaches it. While playing, a main-thread runnable reports position and duration
 * every 200 ms and stops itself when playback stops. Release, on a new file or on detach, cancels
 * that runnable, frees the player and clears the prepared flag.
 */
package com.telrira.adherearm.custom_view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import java.io.File;
import java.io.IOException;

/**
 * Plays a video file, mirrored on request; a tap plays or pauses it. Play and pause go to the
 * EventListener, the position to the ProgressListener.
 */
public class VideoView extends TextureView implements TextureView.SurfaceTextureListener, View.OnClickListener {

    public interface ProgressListener {
        void onProgressChanged(int currentTime, int duration);
    }

    public interface EventListener {
        void onPlay();

        void onPause();
    }

    /**
     * Delay between progress reports while playing; a 10-second clip gives about 50 reports.
     */
    private static final int PROGRESS_INTERVAL_MS = 200;

    /**
     * Main-looper handler, so the progress runnable reports to listeners on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    /**
     * True only between onPrepared and the next release. While it is false, taps and progress
     * reports are ignored, because a MediaPlayer cannot start or give its duration before it is
     * prepared.
     */
    private boolean mPrepared;
    private Surface mSurface;
    /**
     * Kept so that a volume set before setFile also applies to the next player that is built.
     */
    private float mVolume = 1f;
    private ProgressListener mProgressListener;
    private EventListener mEventListener;

    /**
     * Reports once, then schedules itself again only while the player is still playing, so a pause
     * or completion ends the loop after one last report.
     */
    private final Runnable mProgressUpdate = new Runnable() {
        @Override
        public void run() {
            reportProgress();
            if (mPlayer != null && mPlayer.isPlaying()) {
                mHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
        setOnClickListener(this);
    }

    public void setShouldMirror(boolean shouldMirror) {
        // A negative x scale flips the view horizontally around its pivot, and 1 restores normal
        // drawing.
        setScaleX(shouldMirror ? -1f : 1f);
    }

    public void setVolume(float volume) {
        mVolume = volume;
        if (mPlayer != null) {
            mPlayer.setVolume(volume, volume);
        }
    }

    public void setEventListener(EventListener listener) {
        mEventListener = listener;
    }

    public void setProgressListener(ProgressListener listener) {
        mProgressListener = listener;
    }

    public void setFile(File file) {
        // Drops any earlier player and pending progress runnable before building the new one, so
        // only one player exists at a time.
        release();
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Reports once right away, so a progress bar can show the duration before the
                // first tap.
                mPrepared = true;
                reportProgress();
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The last report carries the end position, and listeners then get onPause because
                // playback has stopped by itself.
                reportProgress();
                if (mEventListener != null) {
                    mEventListener.onPause();
                }
            }
        });
        try {
            mPlayer.setDataSource(file.getPath());
            mPlayer.setVolume(mVolume, mVolume);
            // The surface may not exist yet; in that case onSurfaceTextureAvailable attaches it
            // later.
            if (mSurface != null) {
                mPlayer.setSurface(mSurface);
            }
            mPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            // A failure in setup leaves no player behind, so later taps do nothing.
            Log.e("VideoView", "cannot play " + file, e);
            release();
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    @Override
    public void onClick(View v) {
        // Taps that come before preparation finishes, or after a failed setFile, are ignored.
        if (mPlayer == null || !mPrepared) {
            return;
        }
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            if (mEventListener != null) {
                mEventListener.onPause();
            }
        } else {
            mPlayer.start();
            if (mEventListener != null) {
                mEventListener.onPlay();
            }
            // Starts the progress loop, which ends itself on its next run after a pause or
            // completion.
            mHandler.post(mProgressUpdate);
        }
    }

    private void reportProgress() {
        if (mProgressListener != null && mPlayer != null && mPrepared) {
            mProgressListener.onProgressChanged(mPlayer.getCurrentPosition(), mPlayer.getDuration());
        }
    }

    private void release() {
        // Removed first, so no queued report runs against the freed player.
        mHandler.removeCallbacks(mProgressUpdate);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Wraps the texture as a Surface the player can draw into; onSurfaceTextureDestroyed
        // releases it.
        mSurface = new Surface(surfaceTexture);
        if (mPlayer != null) {
            mPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mPlayer != null) {
            // Detaches the player before the surface is released, so decoding does not target a
            // freed surface.
            mPlayer.setSurface(null);
        }
        mSurface.release();
        mSurface = null;
        // Returning true tells the TextureView that it may release the SurfaceTexture now.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the player when the view leaves its window, so playback and progress reports end
        // along with the view.
        release();
    }
}
