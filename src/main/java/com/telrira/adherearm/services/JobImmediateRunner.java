package com.telrira.adherearm.services;

import android.content.Context;
import android.os.Build;

import com.telrira.adherearm.events.UploadProgressEvent;
import com.telrira.adherearm.utils.ConnectivityUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Job Immediate starter, this class
 * 1- checks for connectivity
 * 2- if there is connectivity , it runs immediate job service
 * 3- if there is no network connectivity , postpone the upload to a scheduled job service
 */
public class JobImmediateRunner implements Runnable {
    static final String TAG = "JobImmediateRunner";

    static final boolean DEBUG = false;

    private final Context mContext;

    public JobImmediateRunner(final Context context) {
        mContext = context;
    }

    public void start() {
        run();
    }

    @Override
    public void run() {
        // With no network the upload is scheduled to run later and event 3 is posted so the UI can
        // react.
        if (!ConnectivityUtils.isNetworkAvailable(mContext)) {
            VideoUploadJobService.scheduleJob(mContext);
            EventBus.getDefault().postSticky(new UploadProgressEvent(3));
        } else {
            // From API 26 background startService is restricted, so JobIntentService is used
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                JobRunServiceCompat.enqueue(mContext);
            } else {
                JobRunService.enqueue(mContext);
            }
        }
    }

}
