/*
 * Requests the current user's profile data for a session and reports only the full name to the
 * caller. The request is queued on the shared service and answered asynchronously.
 */
package com.telrira.adherearm.interactors.impl;

import com.telrira.adherearm.interactors.CurrentUserProfileDataInteractor;
import com.telrira.adherearm.interactors.base.BaseServiceInteractor;
import com.telrira.adherearm.networks.api.request.GetCurrentUserProfileData;
import com.telrira.adherearm.networks.api.response.GetCurrentUserProfileDataResult;
import com.telrira.adherearm.networks.callbacks.BaseApiCallback;

public class CurrentUserProfileDataInteractorImpl extends BaseServiceInteractor implements CurrentUserProfileDataInteractor {
    @Override
    public void getCurrentUserProfileData(String lang, String sessionId, Callback callback) {
        GetCurrentUserProfileData.Params params = new GetCurrentUserProfileData.Params();
        params.sessionId = sessionId;

        GetCurrentUserProfileData request = new GetCurrentUserProfileData(params);

        // enqueue returns at once and the callback fires later. Failures and other events go
        // through BaseApiCallback, which receives the caller's callback.
        getService().getCurrentUserProfileData(request, "Bearer " + sessionId, lang).enqueue(new BaseApiCallback<GetCurrentUserProfileDataResult>(callback) {
            @Override
            public void onSuccess(GetCurrentUserProfileDataResult response) {
                // Only params.fullName is passed on, and the rest of the response is dropped here.
                callback.onSuccess(response.params.fullName);
            }
        });

    }
}
