/*
 * Scheduled dispatcher job that runs pending video uploads, plus static helpers that start,
 * schedule and cancel uploads. runJob posts progress event 1 and then, on the main thread, either
 * schedules this job when offline or enqueues the matching worker service when online. scheduleJob
 * queues a one-off job under JOB_TAG that needs any network, and cancelJob removes it by the same
 * tag. onRunJob turns the upload manager's status into a dispatcher result.
 */
package com.telrira.adherearm.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.SimpleJobService;
import com.firebase.jobdispatcher.Trigger;
import com.telrira.adherearm.events.UploadProgressEvent;

import org.greenrobot.eventbus.EventBus;

public class VideoUploadJobService extends SimpleJobService {
    private static final String JOB_TAG = "VideoUploadJobService";

    @Override
    public int onRunJob(JobParameters job) {
        final int status = VideoUploadManager.getInstance(this).uploadPendingVideos();

        int result;
        switch (status) {
            // Any status other than a reschedule counts as success, so the dispatcher retries only
            // when the upload asks for it.
            default:
            case VideoUploadManager.RESULT_COMPLETED:
                result = JobService.RESULT_SUCCESS;
                break;
            case VideoUploadManager.RESULT_RESCHEDULE:
                result = JobService.RESULT_FAIL_RETRY;
                break;
        }
        return result;
    }

    public static void runJob(final Context context) {
        // The anonymous subclass overrides start() so the connectivity check in run() is deferred
        // rather than executed immediately.
        final JobImmediateRunner immediateRunner = new JobImmediateRunner(context) {
            private final Handler mMainThreadHandler = new Handler(Looper.getMainLooper());

            @Override
            public void start() {
                EventBus.getDefault().postSticky(new UploadProgressEvent(1));
                // Posts the runner itself, so run() executes on the main looper 500 ms after event
                // 1 is posted.
                mMainThreadHandler.postDelayed(this, 500);
            }
        };
        immediateRunner.start();
    }

    public static void scheduleJob(final Context context) {

        final FirebaseJobDispatcher jobDispatcher = JobDispatcherHelper.getJobDispatcherInstance(context);

        // Linear backoff with an initial delay of 30 seconds and a maximum of 300 seconds between
        // retries.
        final RetryStrategy retryStrategy = jobDispatcher.newRetryStrategy(RetryStrategy.RETRY_POLICY_LINEAR, 30, 300);
        final Job job = jobDispatcher.newJobBuilder()
                .setRetryStrategy(retryStrategy)
                .setService(VideoUploadJobService.class)
                .setTag(JOB_TAG)
                .setConstraints(
                        // only run on any network
                        Constraint.ON_ANY_NETWORK
                )
                .setLifetime(Lifetime.UNTIL_NEXT_BOOT)
                .setTrigger(Trigger.executionWindow(0, 10))
                .setRecurring(false)
                .setReplaceCurrent(false)
                .build();
        jobDispatcher.schedule(job);
    }

    public static boolean cancelJob(final Context context) {
        // Returns true only when the dispatcher reports CANCEL_RESULT_SUCCESS for this tag.
        return JobDispatcherHelper.getJobDispatcherInstance(context).cancel(JOB_TAG) == FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
    }

}
