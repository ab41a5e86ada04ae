/*
 * Builds a request tagged with METHOD_GET_APP_VERSION_REQUIREMENTS whose params add nothing to the
 * session id.
 */
package com.telrira.adherearm.networks.api.request;

import com.telrira.adherearm.networks.api.ApiConstants;
import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.request.base.JSONRequestMessage;

public class GetAppVersionRequirements extends JSONRequestMessage {

    /**
     * Declares no fields, so its JSON carries only the inherited sessionId.
     */
    public static final class Params extends JSONMessageParams {

    }

    public GetAppVersionRequirements(Params params) {
        super(ApiConstants.METHOD_GET_APP_VERSION_REQUIREMENTS, params);
    }
}
