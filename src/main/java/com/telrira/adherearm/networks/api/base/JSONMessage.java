/*
 * Gson-mapped envelope shared by API messages, holding a method code, a boxed message id that can
 * stay null, typed params and an error code.
 */
package com.telrira.adherearm.networks.api.base;

import com.google.gson.annotations.SerializedName;

public abstract class JSONMessage<P extends JSONMessageParams> {

    @SerializedName("method")
    public int method;
    @SerializedName("messageId")
    public Integer messageId;
    @SerializedName("params")
    public P params;

    @SerializedName("errorCode")
    public int errorCode;
}
