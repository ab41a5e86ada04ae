/*
 * Builds a request tagged with METHOD_GET_CONTACT_PERSONNEL whose params add nothing to the
 * session id.
 */
package com.telrira.adherearm.networks.api.request;

import com.telrira.adherearm.networks.api.ApiConstants;
import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.request.base.JSONRequestMessage;

public class GetContactPersonnel extends JSONRequestMessage {
    public GetContactPersonnel(Params params) {
        super(ApiConstants.METHOD_GET_CONTACT_PERSONNEL, params);
    }

    /**
     * Declares no fields, so its JSON carries only the inherited sessionId.
     */
    public static final class Params extends JSONMessageParams {

    }
}
