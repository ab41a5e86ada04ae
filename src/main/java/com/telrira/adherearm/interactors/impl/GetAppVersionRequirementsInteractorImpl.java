/*
 * Asks the server for the app version requirements and passes the appVersions list from the
 * response to the caller's callback.
 */
package com.telrira.adherearm.interactors.impl;

import com.telrira.adherearm.interactors.GetAppVersionRequirementsInteractor;
import com.telrira.adherearm.interactors.base.BaseServiceInteractor;
import com.telrira.adherearm.networks.api.request.GetAppVersionRequirements;
import com.telrira.adherearm.networks.api.response.GetAppVersionRequirementsResult;
import com.telrira.adherearm.networks.callbacks.BaseApiCallback;

public class GetAppVersionRequirementsInteractorImpl extends BaseServiceInteractor implements GetAppVersionRequirementsInteractor {
    @Override
    public void checkIfNeedsForceUpdate(String language, Callback callback) {
        // The params object is sent with no fields set, and no session id is involved in this
        // call.
        GetAppVersionRequirements.Params params = new GetAppVersionRequirements.Params();

        GetAppVersionRequirements request = new GetAppVersionRequirements(params);

        // Unlike the session-bound calls, no "Bearer " token is passed, only the language.
        // Outcomes other than success are left to BaseApiCallback.
        getService().getAppVersionRequirements(request, language).enqueue(new BaseApiCallback<GetAppVersionRequirementsResult>(callback) {
            @Override
            public void onSuccess(GetAppVersionRequirementsResult response) {
                callback.onSuccess(response.params.appVersions);
            }
        });
    }
}
