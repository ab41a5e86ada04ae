/*
 * Sends a client log, already serialized as a JSON string, to the server under the user's session.
 * The request body holds the session id and the log text, and the same session id forms the bearer
 * Authorization header. The call is queued asynchronously, so uploadClientLog returns before the
 * server answers.
 */
package com.telrira.adherearm.interactors.impl;

import com.telrira.adherearm.interactors.UploadClientLogInteractor;
import com.telrira.adherearm.interactors.base.BaseServiceInteractor;
import com.telrira.adherearm.networks.api.request.UploadClientLog;
import com.telrira.adherearm.networks.api.response.UploadClientLogResult;
import com.telrira.adherearm.networks.callbacks.GeneralApiCallback;

import retrofit2.Call;

public class UploadClientLogInteractorImpl extends BaseServiceInteractor implements UploadClientLogInteractor {

    @Override
    public void uploadClientLog(String appLanguage, String sessionId, String logJSON, UploadClientLogInteractorCallback callback) {
        UploadClientLog.Params params = new UploadClientLog.Params();
        params.sessionId = sessionId;
        params.logJSON = logJSON;
        UploadClientLog uploadClientLog = new UploadClientLog(params);
        // Building the Call sends nothing; the request goes out only when enqueue below is called.
        Call<UploadClientLogResult> call = getService().uploadClientLog(uploadClientLog, "Bearer " + sessionId, appLanguage);
        call.enqueue(new GeneralApiCallback<UploadClientLogResult>() {
            @Override
            public void onSuccess(UploadClientLogResult result) {
            }

            @Override
            public void onComplete(boolean isSuccess) {

            }


            @Override
            public void onFailure(UploadClientLogResult result, int error, int subError, String errorBody) {
            }
        });

    }
}
