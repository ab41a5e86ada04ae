/*
 * A response type whose parameters carry one string, read from the JSON key "videoToken", which
 * stays null when the key is absent.
 */
package com.telrira.adherearm.networks.api.response;

import com.google.gson.annotations.SerializedName;
import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.response.base.JSONResponseMessage;

public class CreateVideoTokenResult extends JSONResponseMessage<CreateVideoTokenResult.Params> {

    public static class Params extends JSONMessageParams {

        @SerializedName("videoToken")
        public String videoToken;

    }
}
