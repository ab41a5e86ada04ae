/*
 * Builds a request tagged with METHOD_CREATE_VIDEO_TOKEN and passes it to JSONRequestMessage, with
 * params that add a pill count and a video file checksum to the session id.
 */
package com.telrira.adherearm.networks.api.request;

import com.google.gson.annotations.SerializedName;
import com.telrira.adherearm.networks.api.ApiConstants;
import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.request.base.JSONRequestMessage;

public class CreateVideoToken extends JSONRequestMessage {
    public CreateVideoToken(Params params) {
        super(ApiConstants.METHOD_CREATE_VIDEO_TOKEN, params);
    }

    /**
     * The constructor sets none of these fields, so callers fill them before building the request.
     */
    public static class Params extends JSONMessageParams {
        @SerializedName("numberOfPill")
        public int numberOfPill;
        @SerializedName("videoFileChecksum")
        public String videoFileChecksum;
    }
}
