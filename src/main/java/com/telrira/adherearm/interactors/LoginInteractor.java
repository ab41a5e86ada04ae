package com.telrira.adherearm.interactors;

import com.telrira.adherearm.interactors.base.BaseInteractor;
import com.telrira.adherearm.presenters.BasePresenter;

/**
 * Declares login with user name and password. LoginCallback is bound to a presenter as handler and
 * separates the outcomes: a session id on success, invalid credentials, or a user name that needs
 * a password reset.
 */
public interface LoginInteractor extends BaseInteractor{
	void tryLogin(String lang, String username, String password, final LoginCallback callback);


	abstract class LoginCallback extends SimpleCallbackWithHandler<Object> {

		public LoginCallback(BasePresenter handler) {
			super(handler);
		}

		public abstract void onUserNameRequiresPasswordReset();

		public abstract void onInvalidCredentials();

		public abstract void onSessionReceived(String sessionId);
	}
}
