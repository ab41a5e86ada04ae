package com.telrira.adherearm.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UploadJobStarterReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any broadcast this receiver gets, whatever its action, starts an upload attempt.
        VideoUploadJobService.runJob(context);
    }
}
