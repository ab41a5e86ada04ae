/*
 * Deletes the Firebase instance ID on a background thread, because the call blocks; an IOException
 * is swallowed and nothing is reported back.
 */
package com.telrira.adherearm.notifications;

import android.os.AsyncTask;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

public final class RevokeFCMTokenTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... params) {
        try {
            FirebaseInstanceId.getInstance().deleteInstanceId();
        } catch (IOException e) {
        }
        return null;
    }
}
