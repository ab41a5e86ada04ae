/*
 * Builds a request tagged with METHOD_UPLOAD_CLIENT_LOG whose params add a log document held as a
 * string.
 */
package com.telrira.adherearm.networks.api.request;

import com.google.gson.annotations.SerializedName;
import com.telrira.adherearm.networks.api.ApiConstants;
import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.request.base.JSONRequestMessage;

public class UploadClientLog extends JSONRequestMessage {
    public UploadClientLog(Params params) {
        super(ApiConstants.METHOD_UPLOAD_CLIENT_LOG, params);
    }
    public static class Params extends JSONMessageParams {
        /**
         * A String and not an object, so Gson escapes the whole log into one string value instead
         * of nesting it as JSON.
         */
        @SerializedName("logJSON")
        public String logJSON;
    }
}
