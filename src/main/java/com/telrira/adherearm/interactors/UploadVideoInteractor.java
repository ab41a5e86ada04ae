package com.telrira.adherearm.interactors;

import com.telrira.adherearm.interactors.base.BaseInteractor;

/**
 * Uploads a video in steps: createVideoToken delivers a token as a String for a pill number and
 * video hash, uploadVideoChunk sends chunks with that token, and markVideoUploadFinished closes
 * the upload. A checksum mismatch on finishing has its own callback.
 */
public interface UploadVideoInteractor extends BaseInteractor {
	abstract class MarkVideoUploadFinishedCallback extends SimpleCallback<Object>{
		public abstract void onUploadedVideoFileChecksumError();
	}

	void createVideoToken (String appLanguage, String sessionId, int numberOfPill, String videoHash, final SimpleCallback<String> callback);

	void uploadVideoChunk (String language, String sessionId, String videoToken, String videoChunk, final SimpleCallback<Object> callback);

	void markVideoUploadFinished(String language, String sessionId, String videoToken, long creationDate,
		final MarkVideoUploadFinishedCallback callback);
}
