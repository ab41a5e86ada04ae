/*
 * Builds a request tagged with METHOD_SET_PASSWORD whose params add the old and the new password
 * to the session id.
 */
package com.telrira.adherearm.networks.api.request;

import com.google.gson.annotations.SerializedName;
import com.telrira.adherearm.networks.api.ApiConstants;
import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.request.base.JSONRequestMessage;

public class SetPassword extends JSONRequestMessage {
    public SetPassword(Params params) {
        super(ApiConstants.METHOD_SET_PASSWORD, params);
    }

    public static class Params extends JSONMessageParams {
        /**
         * Sent alongside the new password, which goes under the key "password".
         */
        @SerializedName("oldPassword")
        public String oldPassword;
        @SerializedName("password")
        public String password;
    }
}
