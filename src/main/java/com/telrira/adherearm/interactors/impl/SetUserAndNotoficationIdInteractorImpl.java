/*
 * Registers a notification id with the server under the user's session, and separately starts
 * revoking the device's FCM token. setUserAndNotificationId builds a request holding the session
 * id and the notification id as externalId, then queues it asynchronously, so it returns before
 * the server answers. revokeNotificationId starts a RevokeFCMTokenTask and returns at once.
 */
package com.telrira.adherearm.interactors.impl;

import com.telrira.adherearm.interactors.SetUserAndNotoficationIdInteractor;
import com.telrira.adherearm.interactors.base.BaseServiceInteractor;
import com.telrira.adherearm.networks.api.request.SetUserAndNotoficationId;
import com.telrira.adherearm.networks.api.response.SetUserAndNotoficationIdResult;
import com.telrira.adherearm.networks.callbacks.GeneralApiCallback;
import com.telrira.adherearm.notifications.RevokeFCMTokenTask;

public class SetUserAndNotoficationIdInteractorImpl extends BaseServiceInteractor implements SetUserAndNotoficationIdInteractor {
    public SetUserAndNotoficationIdInteractorImpl() {
    }

    @Override
    public void setUserAndNotificationId(String appLanguage, String sessionId, String noticationId) {
        SetUserAndNotoficationId.Params params = new SetUserAndNotoficationId.Params();
        params.sessionId = sessionId;
        // The notification id travels in the externalId field of the request body.
        params.externalId = noticationId;
        SetUserAndNotoficationId request = new SetUserAndNotoficationId(params);
        // The same session id goes in the body and in the Authorization header as "Bearer " plus
        // the id. The language is the third argument of the service method.
        getService().setUserAndNotoficationId(request, "Bearer " + sessionId, appLanguage)
                .enqueue(new GeneralApiCallback<SetUserAndNotoficationIdResult>() {
                    @Override
                    public void onSuccess(SetUserAndNotoficationIdResult result) {

                    }

                    @Override
                    public void onComplete(boolean isSuccess) {

                    }

                    @Override
                    public void onFailure(SetUserAndNotoficationIdResult result, int error, int subError, String errorBody) {
                    }
                });
    }

    @Override
    public void revokeNotificationId() {
        new RevokeFCMTokenTask().execute();
    }

}
