/*
 * Builds a request tagged with METHOD_UPLOAD_VIDEO_CHUNK whose params add a video token and one
 * chunk of video to the session id.
 */
package com.telrira.adherearm.networks.api.request;

import com.google.gson.annotations.SerializedName;
import com.telrira.adherearm.networks.api.ApiConstants;
import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.request.base.JSONRequestMessage;

public class UploadVideoChunk extends JSONRequestMessage {
    public UploadVideoChunk(Params params) {
        super(ApiConstants.METHOD_UPLOAD_VIDEO_CHUNK, params);
    }

    public static class Params extends JSONMessageParams {
        @SerializedName("videoToken")
        public String videoToken;
        /**
         * The chunk travels as a JSON string value, so whatever bytes it holds must first be put
         * in text form.
         */
        @SerializedName("videoChunk")
        public String videoChunk;
    }
}
