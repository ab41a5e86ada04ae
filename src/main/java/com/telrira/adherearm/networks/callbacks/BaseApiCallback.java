/*
 * Adapts GeneralApiCallback's hooks to a BaseInteractor.BaseCallback: it forwards completion and
 * finish signals, turns failure reasons into onFailed calls and broadcasts session expiry on the
 * default EventBus. Subclasses still supply onSuccess.
 */
package com.telrira.adherearm.networks.callbacks;

import com.telrira.adherearm.events.SessionExpiredEvent;
import com.telrira.adherearm.interactors.base.BaseInteractor;
import com.telrira.adherearm.networks.api.response.base.JSONResponseMessage;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseApiCallback<T extends JSONResponseMessage> extends GeneralApiCallback<T> {

    private final BaseInteractor.BaseCallback mCallback;

    public BaseApiCallback(BaseInteractor.BaseCallback callback) {
        mCallback = callback;
        // The start is signalled at construction, before any result arrives.
        mCallback.onStarted();
    }

    @Override
    public void onSessionExpired() {
        mCallback.onSessionExpired();
        // This is posted after the interactor is told, so any EventBus subscriber can also react
        // to the expired session.
        EventBus.getDefault().post(new SessionExpiredEvent());
    }

    @Override
    public void onComplete(boolean withError) {
        mCallback.onComplete(withError);
    }

    @Override
    public void onFinished() {
        mCallback.onFinished();
    }

    @Override
    public void onFailure(T t, @FailureReason int reason, int errorCode, String errorMessage) {
        // default processing, redefine this method for custom processing per concrete request
        switch (reason) {

            case UNKNOWN: // no break
            case SERVER_ERROR:

                mCallback.onFailed(SERVER_ERROR, errorMessage);
                break;

            case NETWORK_FAILURE:

                mCallback.onFailed(NETWORK_FAILURE, errorMessage);

                break;
            // A cancelled call reports no failure, but the interactor still gets onComplete(true)
            // and onFinished.
            case CANCELED:

                break;

            case API_ERROR:

                // API errors are also reported as SERVER_ERROR, and errorMessage is null on this
                // path from GeneralApiCallback.
                mCallback.onFailed(SERVER_ERROR, errorMessage);
                break;
        }


    }
}
