/*
 * Uploads a recorded video to the server in three steps that the caller chains. createVideoToken
 * gets a token for a video described by its hash and pill count, uploadVideoChunk sends one chunk
 * under that token, and markVideoUploadFinished closes the upload with a creation date. Each step
 * authorizes with the session id as a bearer token and queues its Retrofit call asynchronously.
 * The callbacks pass onSuccess, onComplete and onFinished on to the caller's callback. The token
 * from the first step reaches the caller there, and the caller must pass it to the later steps.
 */
package com.telrira.adherearm.interactors.impl;

import com.telrira.adherearm.interactors.UploadVideoInteractor;
import com.telrira.adherearm.interactors.base.BaseInteractor;
import com.telrira.adherearm.interactors.base.BaseServiceInteractor;
import com.telrira.adherearm.networks.api.ApiConstants;
import com.telrira.adherearm.networks.api.request.CreateVideoToken;
import com.telrira.adherearm.networks.api.request.MarkVideoUploadFinished;
import com.telrira.adherearm.networks.api.request.UploadVideoChunk;
import com.telrira.adherearm.networks.api.response.CreateVideoTokenResult;
import com.telrira.adherearm.networks.api.response.MarkVideoUploadFinishedResult;
import com.telrira.adherearm.networks.api.response.UploadVideoChunkResult;
import com.telrira.adherearm.networks.callbacks.GeneralApiCallback;

import retrofit2.Call;

public class UploadVideoInteractorImpl extends BaseServiceInteractor implements UploadVideoInteractor {

    /**
     * The hash is sent as videoFileChecksum. A checksum error code can only come back later, from
     * markVideoUploadFinished.
     */
    @Override
    public void createVideoToken(String appLanguage, String sessionId, int numberOfPill, String videoHash, BaseInteractor.SimpleCallback<String> callback) {
        CreateVideoToken.Params params = new CreateVideoToken.Params();
        params.sessionId = sessionId;
        params.numberOfPill = numberOfPill;
        params.videoFileChecksum = videoHash;
        CreateVideoToken createVideoToken = new CreateVideoToken(params);
        Call<CreateVideoTokenResult> call = getService().createVideoToken(createVideoToken, "Bearer " + sessionId, appLanguage);
        call.enqueue(new GeneralApiCallback<CreateVideoTokenResult>() {
            @Override
            public void onSuccess(CreateVideoTokenResult result) {
                // Reads result.params without a check, so a success result must carry params. The
                // token inside is what the chunk and finish calls need.
                callback.onSuccess(result.params.videoToken);
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onComplete(boolean isSuccess) {
                callback.onComplete(isSuccess);
            }

            @Override
            public void onFailure(CreateVideoTokenResult result, int error, int subError, String errorBody) {
            }
        });
    }

    /**
     * Sends exactly one chunk per call and does not wait for earlier chunks, so the caller is
     * responsible for ordering and for waiting between calls.
     */
    @Override
    public void uploadVideoChunk(String language, String sessionId, String videoToken, String videoChunk, BaseInteractor.SimpleCallback<Object> callback) {
        UploadVideoChunk.Params params = new UploadVideoChunk.Params();
        params.sessionId = sessionId;
        params.videoToken = videoToken;
        params.videoChunk = videoChunk;
        UploadVideoChunk videoChunkUpload = new UploadVideoChunk(params);
        Call<UploadVideoChunkResult> call = getService().uploadVideoChunk(videoChunkUpload, "Bearer " + sessionId, language);
        call.enqueue(new GeneralApiCallback<UploadVideoChunkResult>() {
            @Override
            public void onSuccess(UploadVideoChunkResult result) {
                // Success is reported with null; nothing from the response body is passed on.
                callback.onSuccess(null);
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onComplete(boolean isSuccess) {
                callback.onComplete(isSuccess);
            }


            @Override
            public void onFailure(UploadVideoChunkResult result, int error, int subError, String errorBody) {
            }
        });

    }

    /**
     * Closes the upload for the given token, sending date as creationDate. This is the only step
     * whose callback has a failure case of its own.
     */
    @Override
    public void markVideoUploadFinished(String language, String sessionId, String videoToken, long date, MarkVideoUploadFinishedCallback callback) {
        MarkVideoUploadFinished.Params params = new MarkVideoUploadFinished.Params();
        params.sessionId = sessionId;
        params.videoToken = videoToken;
        params.creationDate = date;
        MarkVideoUploadFinished markVideoUploadFinished = new MarkVideoUploadFinished(params);
        // The token here must be the one returned by createVideoToken for the same session.
        Call<MarkVideoUploadFinishedResult> call = getService().markVideoUploadFinished(markVideoUploadFinished, "Bearer " + sessionId, language);
        call.enqueue(new GeneralApiCallback<MarkVideoUploadFinishedResult>() {
            @Override
            public void onSuccess(MarkVideoUploadFinishedResult result) {
                callback.onSuccess(null);
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onComplete(boolean isSuccess) {
                callback.onComplete(isSuccess);
            }

            @Override
            public void onFailure(MarkVideoUploadFinishedResult result, int error, int subError, String errorBody) {
                // Only an API error with the checksum error code becomes a checksum callback. All
                // other failures are reported only through onComplete and onFinished.
                if (error == API_ERROR && subError == ApiConstants.ERROR_CODE_UPLOADED_VIDEO_FILE_CHECKSUM_ERROR) {
                    callback.onUploadedVideoFileChecksumError();
                }
            }
        });
    }

}
