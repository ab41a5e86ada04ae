/*
 * JobIntentService counterpart of JobRunService, used from API 26 upward; it applies the same
 * status handling to the result of uploadPendingVideos.
 */
package com.telrira.adherearm.services;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.telrira.adherearm.events.UploadProgressEvent;

import org.greenrobot.eventbus.EventBus;

public class JobRunServiceCompat extends JobIntentService {
    static final String TAG = "JobRunServiceCompat";

    static final boolean DEBUG = false;

    @Override
    protected void onHandleWork(Intent intent) {
        final int status = VideoUploadManager.getInstance(this).uploadPendingVideos();
        // RESULT_COMPLETED cancels the scheduled retry job; RESULT_RESCHEDULE schedules it and
        // posts sticky progress event 3.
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
        VideoUploadJobService.scheduleJob(this);
        super.onTaskRemoved(rootIntent);
    }

    static void enqueue(Context context) {
        // Job id 1000 must stay the same for every enqueue of this service; the empty intent
        // carries no data.
        enqueueWork(context, JobRunServiceCompat.class, 1000, new Intent());
    }
}
