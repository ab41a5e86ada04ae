package com.telrira.adherearm.interactors;

import com.telrira.adherearm.interactors.base.BaseInteractor;

/**
 * Offers two password calls: changePassword, which needs the old password, and setPassword, which
 * does not. ChangePasswordCallback adds an outcome for a wrong old password.
 */
public interface PasswordInteractor extends BaseInteractor{
	void changePassword (String lang, String sessionId, String oldPassword, String newPassword, final ChangePasswordCallback callback);


	abstract class ChangePasswordCallback extends SimpleCallback<Object> {
		public abstract void onIncorrectOldPassword();
	}

	void setPassword(String lang, String sessionId, String password, SetPasswordCallback callback);

	abstract class SetPasswordCallback extends SimpleCallback<Object> {
	}
}
