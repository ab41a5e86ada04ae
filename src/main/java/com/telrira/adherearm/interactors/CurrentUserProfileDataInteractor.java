package com.telrira.adherearm.interactors;

import com.telrira.adherearm.interactors.base.BaseInteractor;

/**
 * Requests the current user's profile data for a language and session, delivered as a String.
 */
public interface CurrentUserProfileDataInteractor extends BaseInteractor {
	void getCurrentUserProfileData (String lang, String sessionId, final Callback callback);

	abstract class Callback extends BaseInteractor.SimpleCallback<String> {}
}
