/*
 * Builds a request tagged with METHOD_USER_LOGIN whose params add a user name and a password to
 * the session id.
 */
package com.telrira.adherearm.networks.api.request;

import com.google.gson.annotations.SerializedName;
import com.telrira.adherearm.networks.api.ApiConstants;
import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.request.base.JSONRequestMessage;

public class UserLogin extends JSONRequestMessage {
    public UserLogin(Params p) {
        super(ApiConstants.METHOD_USER_LOGIN, p);
    }

    public static class Params extends JSONMessageParams {
        /**
         * The Java field is username, but the JSON key is "userName" because Gson uses the
         * annotation, so renaming the field leaves the key unchanged.
         */
        @SerializedName("userName")
        public String username;

        @SerializedName("password")
        public String password;
    }
}
