/*
 * Logs a user in with a username and password and routes the server's answer to a LoginCallback.
 * Success delivers a session id, and a password-reset demand or wrong credentials each raise their
 * own event on top of the usual failure handling.
 */
package com.telrira.adherearm.interactors.impl;

import com.telrira.adherearm.interactors.LoginInteractor;
import com.telrira.adherearm.interactors.base.BaseServiceInteractor;
import com.telrira.adherearm.networks.api.ApiConstants;
import com.telrira.adherearm.networks.api.request.UserLogin;
import com.telrira.adherearm.networks.api.response.UserLoginResult;
import com.telrira.adherearm.networks.callbacks.BaseApiCallback;

public class LoginInteractorImpl extends BaseServiceInteractor implements LoginInteractor {

    @Override
    public void tryLogin(String lang, String username, String password, LoginCallback callback) {
        UserLogin.Params params = new UserLogin.Params();
        params.username = username;
        params.password = password;

        UserLogin request = new UserLogin(params);

        getService().login(request, lang).enqueue(new BaseApiCallback<UserLoginResult>(callback) {
            @Override
            public void onSuccess(UserLoginResult response) {
                // The session id is handed over before onSuccess, which gets a new Object as its
                // data.
                callback.onSessionReceived(response.params.sessionId);
                callback.onSuccess(new Object());
            }

            @Override
            public void onFailure(UserLoginResult response,
                                  int failureStatus,
                                  int status,
                                  String message) {
                // The base failure handling runs first for every failure, and the switch below
                // only adds events for API errors.
                super.onFailure(response, failureStatus, status, message);
                if (failureStatus == API_ERROR) {
                    switch (status) {
                        case ApiConstants.ERROR_CODE_USERNAME_REQUIRES_PASSWORD_RESET:
                            // The reset event fires only when a response came back, because the
                            // session id is read from it. Without a response, nothing beyond the
                            // base handling happens.
                            if (response != null) {
                                callback.onSessionReceived(response.params.sessionId);
                                callback.onUserNameRequiresPasswordReset();
                            }
                            break;
                        case ApiConstants.ERROR_CODE_INVALID_CREDENTIALS:
                            callback.onInvalidCredentials();
                            break;


                    }
                }
            }
        });
    }

}
