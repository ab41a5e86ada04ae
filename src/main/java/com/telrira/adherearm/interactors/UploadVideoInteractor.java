package com.telrira.adherearm.interactors;

import com.telrira.adherearm.interactors.base.BaseInteractor;

public interface UploadVideoInteractor extends BaseInteractor {
	abstract class MarkVideoUploadFinishedCallback extends SimpleCallback<Object>{
		public abstract void onUploadedVideoFileChecksumError();
	}

	void createVideoToken (String sessionId, String userId, int chunksCount, String videoFilePath, final SimpleCallback<String> callback);

	void uploadVideoChunk (String sessionId, String userId, String videoToken, String path, final SimpleCallback<Object> callback);

	void markVideoUploadFinished(String sessionId, String userId, String videoToken, long videoDuration,
		final MarkVideoUploadFinishedCallback callback);
}
