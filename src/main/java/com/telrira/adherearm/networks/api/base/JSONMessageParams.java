/*
 * Base of the request Params classes, adding the sessionId field to each one's JSON.
 */
package com.telrira.adherearm.networks.api.base;

import com.google.gson.annotations.SerializedName;

public class JSONMessageParams {

    @SerializedName("sessionId")
    public String sessionId;
}
