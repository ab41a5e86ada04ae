/*
 * Sets or changes a password through the same SetPassword request. setPassword sends only the
 * session and the new password, while changePassword also sends the old one and treats a
 * credentials error as a wrong old password. Both report success with a new Object as the data.
 */
package com.telrira.adherearm.interactors.impl;

import com.telrira.adherearm.interactors.PasswordInteractor;
import com.telrira.adherearm.interactors.base.BaseServiceInteractor;
import com.telrira.adherearm.networks.api.ApiConstants;
import com.telrira.adherearm.networks.api.request.SetPassword;
import com.telrira.adherearm.networks.api.response.SetPasswordResult;
import com.telrira.adherearm.networks.callbacks.BaseApiCallback;

public class PasswordInteractorImpl extends BaseServiceInteractor implements PasswordInteractor {

    @Override
    public void setPassword(String lang, String sessionId, String password, SetPasswordCallback callback) {
        SetPassword.Params params = new SetPassword.Params();
        params.sessionId = sessionId;
        params.password = password;

        SetPassword request = new SetPassword(params);

        // Only onSuccess is overridden, so failure, session and finish events all follow
        // BaseApiCallback.
        getService().setPassword(request, "Bearer " + sessionId, lang).enqueue(new BaseApiCallback<SetPasswordResult>(callback) {
            @Override
            public void onSuccess(SetPasswordResult response) {
                callback.onSuccess(new Object());
            }
        });
    }

    @Override
    public void changePassword(String lang, String sessionId, String oldPassword, String password, ChangePasswordCallback callback) {
        // Uses the same params as setPassword, plus oldPassword.
        SetPassword.Params params = new SetPassword.Params();
        params.sessionId = sessionId;
        params.oldPassword = oldPassword;
        params.password = password;

        SetPassword request = new SetPassword(params);

        // A wrong old password has its own event; other failures and an expired session go the
        // usual way.
        getService().setPassword(request, "Bearer " + sessionId, lang).enqueue(new BaseApiCallback<SetPasswordResult>(callback) {
            // Forwards onFinished straight to the caller's callback, without calling the base
            // version.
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
                // Only an API error whose status is ERROR_CODE_INVALID_CREDENTIALS is diverted,
                // and for it super.onFailure is skipped.
                if (failureStatus == API_ERROR && status == ApiConstants.ERROR_CODE_INVALID_CREDENTIALS) {
                    callback.onIncorrectOldPassword();
                } else {
                    super.onFailure(response, failureStatus, status, message);
                }
            }

            // The empty body replaces the base onComplete, so nothing runs on completion for this
            // request.
            @Override
            public void onComplete(boolean wasCanceled) {

            }
        });

    }

}
