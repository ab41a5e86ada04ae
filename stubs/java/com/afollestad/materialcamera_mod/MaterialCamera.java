/*
 * Plain stand-in for the MaterialCamera fork (a camera, a device, not rebuilt): the builder keeps
 * the settings the app gives and start opens CaptureActivity for a result.
 */
package com.afollestad.materialcamera_mod;

import android.content.Intent;
import android.support.v4.app.Fragment;

import java.io.File;

public class MaterialCamera {
    static final String EXTRA_SAVE_DIR = "save_dir";
    static final String EXTRA_COUNTDOWN = "countdown";
    static final String EXTRA_BIT_RATE = "bit_rate";

    private final Fragment mFragment;
    private File mSaveDir;
    private long mCountdownMillis;
    private int mBitRate;

    public MaterialCamera(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * This stub ignores aspect ratio, frame rate, quality profile, audio, facing and icons;
     * MaterialCamera passes these settings on to its recording screen.
     */
    public MaterialCamera videoPreferredAspect(float ratio) {
        return this;
    }

    public MaterialCamera videoEncodingBitRate(int rate) {
        mBitRate = rate;
        return this;
    }

    public MaterialCamera videoFrameRate(int rate) {
        return this;
    }

    public MaterialCamera countdownMillis(long lengthMs) {
        mCountdownMillis = lengthMs;
        return this;
    }

    public MaterialCamera qualityProfile(int profile) {
        return this;
    }

    public MaterialCamera saveDir(File dir) {
        mSaveDir = dir;
        return this;
    }

    public MaterialCamera audioDisabled(boolean disabled) {
        return this;
    }

    public MaterialCamera defaultToFrontFacing(boolean frontFacing) {
        return this;
    }

    public MaterialCamera iconRecord(int iconRes) {
        return this;
    }

    public MaterialCamera iconStop(int iconRes) {
        return this;
    }

    public void start(int requestCode) {
        mFragment.startActivityForResult(new Intent(mFragment.getContext(), CaptureActivity.class)
                .putExtra(EXTRA_SAVE_DIR, mSaveDir.getAbsolutePath())
                .putExtra(EXTRA_COUNTDOWN, mCountdownMillis)
                .putExtra(EXTRA_BIT_RATE, mBitRate), requestCode);
    }
}
