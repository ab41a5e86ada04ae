package com.telrira.adherearm.interactors;

public interface SetUserAndNotoficationIdInteractor {
	void setUserAndNotificationId(String sessionId, String userId, String notificationId);

	void revokeNotificationId();
}
