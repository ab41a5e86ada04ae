package com.telrira.adherearm.interactors.impl;

import com.telrira.adherearm.interactors.PasswordInteractor;
import com.telrira.adherearm.interactors.base.BaseServiceInteractor;
import com.telrira.adherearm.networks.api.request.SetPassword;
import com.telrira.adherearm.networks.api.response.SetPasswordResult;
import com.telrira.adherearm.networks.callbacks.BaseApiCallback;
import com.telrira.adherearm.networks.callbacks.GeneralApiCallback;

public class PasswordInteractorImpl extends BaseServiceInteractor implements PasswordInteractor {

    @Override
    public void setPassword(String lang, String sessionId, String password, SetPasswordCallback callback) {
        SetPassword.Params params = new SetPassword.Params();
        params.sessionId = sessionId;
        params.password = password;

        SetPassword request = new SetPassword(params);

        // The session id goes both into the request body and into the Bearer authorization header.
        getService().setPassword(request, "Bearer " + sessionId, lang).enqueue(new BaseApiCallback<SetPasswordResult>(callback) {
            @Override
            public void onSuccess(SetPasswordResult response) {
                // The callback gets a placeholder object because the response carries nothing the
                // caller uses.
                callback.onSuccess(new Object());
            }
        });
    }

    @Override
    public void changePassword(String lang, String sessionId, String oldPassword, String password, ChangePasswordCallback callback) {
        // Uses the same request as setPassword; the only difference is that an old password is
        // also sent.
        SetPassword.Params params = new SetPassword.Params();
        params.sessionId = sessionId;
        params.oldPassword = oldPassword;
        params.password = password;

        SetPassword request = new SetPassword(params);

        // Uses GeneralApiCallback instead of BaseApiCallback, so the caller gets only onFinished,
        // onSuccess and the incorrect-old-password event here.
        getService().setPassword(request, "Bearer " + sessionId, lang).enqueue(new GeneralApiCallback<SetPasswordResult>() {
            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onSuccess(SetPasswordResult response) {
                callback.onSuccess(new Object());
            }

            @Override
            public void onFailure(SetPasswordResult response,
                                  int failureStatus,
                                  int status,
                                  String message) {
                // Only failure status 4 with status 1 reaches the caller; every other failure is
                // silently dropped.
                if (failureStatus == 4) {
                    if (status == 1) {
                        callback.onIncorrectOldPassword();
                    }
                }
            }

            @Override
            public void onComplete(boolean wasCanceled) {

            }
        });

    }

}
