/*
 * Turns Retrofit's two outcomes, a response or a thrown failure, into one set of hooks. onComplete
 * runs first with the error flag, then onSuccess, onFailure with a reason code or
 * onSessionExpired, and onFinished runs last. Both Retrofit entry points are final, so subclasses
 * change only the hooks. Reasons are the int constants tagged with FailureReason.
 */
package com.telrira.adherearm.networks.callbacks;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.telrira.adherearm.networks.api.ApiConstants;
import com.telrira.adherearm.networks.api.response.base.JSONResponseMessage;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wrapper for retrofit's callback with own behaviour and object mapping.
 */
public abstract class GeneralApiCallback<T extends JSONResponseMessage> implements Callback<T> {

    public static final int UNKNOWN = 1;
    public static final int NETWORK_FAILURE = 2;
    public static final int SERVER_ERROR = 3;
    public static final int API_ERROR = 4;
    public static final int CANCELED = 5;

    /**
     * This is an HTTP status compared with response.code(), not a failure reason.
     */
    public static final int TOKEN_EXPIRED = 401;

    /**
     * A source-only marker for ints that should hold one of the reason constants; none of it
     * remains at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FailureReason {

    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(T t, @FailureReason int reason, int errorCode, String errorMessage);

    /**
     * Called on both ...Success and ...Failure
     *
     * @param withError true on error, false on success.
     */
    public abstract void onComplete(boolean withError);

    /**
     * Called on both ...Success and ...Failure
     */
    public void onFinished() {

    }

    public void onSessionExpired() {

    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            T body = response.body();
            // A null body counts as success and reaches onSuccess as null.
            if (body == null || body.errorCode == ApiConstants.ERROR_CODE_NONE) {
                onComplete(false);
                try {
                    onSuccess(body);

                } catch (Exception e) {
                    // onComplete(false) has already run here, so an onSuccess that throws yields
                    // onFailure after a success completion flag.
                    Log.e("ContentValues", "Unhandled exception has occurred:", e);
                    onFailure(null, UNKNOWN, 0, null);
                }
            } else {
                onComplete(true);
                // API error code 2 is treated as an expired session
                if (body.errorCode == ApiConstants.ERROR_CODE_INVALID_SESSION) {
                    onSessionExpired();
                } else {
                    onFailure(body, API_ERROR, body.errorCode, null);
                }
            }
        } else {
            // A 401 goes straight to onSessionExpired without onComplete, and onFinished still
            // follows.
            if (response.code() == TOKEN_EXPIRED) {
                onSessionExpired();
            } else {
                onComplete(true);
                // The server's error text; an unreadable body gives null.
                String errorText = null;
                try {
                    errorText = response.errorBody().string();
                } catch (IOException ignored) {
                }
                // For example, a 500 reply with body text "x" gives onComplete(true), then
                // onFailure(null, SERVER_ERROR, 0, "x"), then onFinished.
                onFailure(null, SERVER_ERROR, 0, errorText);
            }
        }
        onFinished();
    }

    @Override
    public final void onFailure(Call<T> call, Throwable throwable) {
        throwable.printStackTrace();
        onComplete(true);

        @FailureReason int reason;
        // Cancellation is checked first, so a cancelled call that also failed on a socket still
        // reports CANCELED.
        if (call.isCanceled()) {
            reason = CANCELED;
        } else if (throwable instanceof SocketException || throwable instanceof UnknownHostException
                || throwable instanceof SocketTimeoutException) {
            // UnknownHostException and SocketTimeoutException are not SocketException subclasses,
            // so each one is tested by name.
            reason = NETWORK_FAILURE;
        } else if (throwable instanceof JsonParseException) {
            // A reply that Gson could not parse counts as an API error.
            reason = API_ERROR;
        } else {
            reason = UNKNOWN;
        }
        onFailure(null, reason, 0, null);
        onFinished();
    }
}
