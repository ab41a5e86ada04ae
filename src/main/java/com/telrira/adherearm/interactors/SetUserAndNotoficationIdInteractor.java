package com.telrira.adherearm.interactors;

/**
 * Registers a notification id for the user of a session and revokes it; neither call takes a
 * callback, so callers get no result.
 */
public interface SetUserAndNotoficationIdInteractor {
	void setUserAndNotificationId(String appLanguage, String sessionId, String notificationId);

	void revokeNotificationId();
}
