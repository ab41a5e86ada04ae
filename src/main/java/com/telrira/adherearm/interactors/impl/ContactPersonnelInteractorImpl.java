/*
 * Fetches the contact personnel list for a session. It builds a GetContactPersonnel request,
 * queues it on the shared service and hands the personnels list from the response to the caller's
 * callback.
 */
package com.telrira.adherearm.interactors.impl;

import com.telrira.adherearm.interactors.ContactPersonnelInteractor;
import com.telrira.adherearm.interactors.base.BaseServiceInteractor;
import com.telrira.adherearm.networks.api.request.GetContactPersonnel;
import com.telrira.adherearm.networks.api.response.GetContactPersonnelResult;
import com.telrira.adherearm.networks.callbacks.BaseApiCallback;

public class ContactPersonnelInteractorImpl extends BaseServiceInteractor implements ContactPersonnelInteractor {
    @Override
    public void getContactPersonnel(String lang, String sessionId, Callback callback) {

        GetContactPersonnel.Params params = new GetContactPersonnel.Params();
        params.sessionId = sessionId;

        GetContactPersonnel request = new GetContactPersonnel(params);

        // The session id goes in the request body and also, with a "Bearer " prefix, as its own
        // argument. Only onSuccess is overridden, so every other outcome is left to
        // BaseApiCallback, which is given the caller's callback.
        getService().getContactPersonnel(request, "Bearer " + sessionId, lang).enqueue(new BaseApiCallback<GetContactPersonnelResult>(callback) {
            @Override
            public void onSuccess(GetContactPersonnelResult response) {
                callback.onSuccess(response.params.personnels);
            }
        });
    }
}
