/*
 * Plain stand-in for Firebase Cloud Messaging's instance id (a push service, not rebuilt): the
 * push token is a random id of this process until it is deleted.
 */
package com.google.firebase.iid;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String mToken;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        // Never null here; the library's getToken gives null until a token is ready.
        if (mToken == null) {
            mToken = UUID.randomUUID().toString();
        }
        return mToken;
    }

    /** Invalidates the token; the next getToken gives a new one. */
    public synchronized void deleteInstanceId() throws IOException {
        mToken = null;
    }
}
