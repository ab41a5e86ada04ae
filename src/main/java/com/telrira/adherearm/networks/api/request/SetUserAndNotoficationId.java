/*
 * Builds a request tagged with METHOD_SET_USER_AND_NOTIFICATION_ID whose params add one external
 * id string to the session id.
 */
package com.telrira.adherearm.networks.api.request;

import com.google.gson.annotations.SerializedName;
import com.telrira.adherearm.networks.api.ApiConstants;
import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.request.base.JSONRequestMessage;

public class SetUserAndNotoficationId extends JSONRequestMessage {

    public static final class Params extends JSONMessageParams {
        /**
         * The only field this request adds, and the constructor leaves it for the caller to set.
         */
        @SerializedName("externalId")
        public String externalId;
    }

    public SetUserAndNotoficationId(Params params) {
        super(ApiConstants.METHOD_SET_USER_AND_NOTIFICATION_ID, params);
    }
}
