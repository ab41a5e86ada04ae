/*
 * A response whose parameters hold only the current user's full name, read from the "fullName"
 * key.
 */
package com.telrira.adherearm.networks.api.response;

import com.google.gson.annotations.SerializedName;
import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.response.base.JSONResponseMessage;

public class GetCurrentUserProfileDataResult extends JSONResponseMessage<GetCurrentUserProfileDataResult.Params> {

    public static final class Params extends JSONMessageParams {

        @SerializedName("fullName")
        public String fullName;
    }
}
