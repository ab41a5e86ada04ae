/*
 * Builds a request tagged with METHOD_MARK_VIDEO_UPLOAD_FINISHED whose params add a video token
 * and a creation time to the session id.
 */
package com.telrira.adherearm.networks.api.request;

import com.google.gson.annotations.SerializedName;
import com.telrira.adherearm.networks.api.ApiConstants;
import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.request.base.JSONRequestMessage;

public class MarkVideoUploadFinished extends JSONRequestMessage {
    public MarkVideoUploadFinished(Params params) {
        super(ApiConstants.METHOD_MARK_VIDEO_UPLOAD_FINISHED, params);
    }

    public static class Params extends JSONMessageParams {
        /**
         * Uses the same "videoToken" key as UploadVideoChunk.
         */
        @SerializedName("videoToken")
        public String videoToken;
        /**
         * A primitive long, so it is sent as 0 if it is never set.
         */
        @SerializedName("creationDate")
        public long creationDate;
    }
}
