/*
 * A response type whose Params declares no fields, so callers see only what the base types carry.
 */
package com.telrira.adherearm.networks.api.response;

import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.response.base.JSONResponseMessage;

public class UserLoginResult extends JSONResponseMessage<UserLoginResult.Params> {


    public static class Params extends JSONMessageParams {

    }
}
