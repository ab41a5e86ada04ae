package com.telrira.adherearm.networks.api.request;

import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.request.base.JSONRequestMessage;

/**
 * Method 60; params carry only the session id.
 */
public class GetCurrentUserProfileData extends JSONRequestMessage {
    public GetCurrentUserProfileData(Params params) {
        super(60, params);
    }

    public static final class Params extends JSONMessageParams {

    }
}
