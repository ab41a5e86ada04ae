/*
 * Runs pending video uploads on the IntentService worker thread; JobImmediateRunner uses it below
 * API 26. Unfinished work is handed to the scheduled VideoUploadJobService job, which retries once
 * a network is available.
 */
package com.telrira.adherearm.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.telrira.adherearm.events.UploadProgressEvent;

import org.greenrobot.eventbus.EventBus;

public class JobRunService extends IntentService {
    static final String TAG = "JobRunService";

    static final boolean DEBUG = false;


    public JobRunService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Completion cancels any scheduled retry, a reschedule schedules one and posts event 3;
        // any other status changes nothing.
        final int status = VideoUploadManager.getInstance(this).uploadPendingVideos();
        switch (status) {
            case VideoUploadManager.RESULT_COMPLETED:
                VideoUploadJobService.cancelJob(this);
                break;
            case VideoUploadManager.RESULT_RESCHEDULE:
                VideoUploadJobService.scheduleJob(this);
                EventBus.getDefault().postSticky(new UploadProgressEvent(3));
                break;
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // If the app's task is removed while this service runs, the scheduled job is queued so
        // pending uploads are retried later.
        VideoUploadJobService.scheduleJob(this);
        super.onTaskRemoved(rootIntent);
    }

    static void enqueue(Context context) {
        Intent serviceIntent = new Intent(context, JobRunService.class);
        // Uses a plain startService; each call delivers one intent that the worker handles in
        // order.
        context.startService(serviceIntent);
    }
}
