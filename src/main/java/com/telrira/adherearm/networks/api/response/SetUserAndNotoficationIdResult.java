/*
 * A response type whose Params declares no fields of its own, so callers get only what the base
 * types carry.
 */
package com.telrira.adherearm.networks.api.response;

import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.response.base.JSONResponseMessage;

public class SetUserAndNotoficationIdResult extends JSONResponseMessage<SetUserAndNotoficationIdResult.Params> {

    public static class Params extends JSONMessageParams {

    }
}
