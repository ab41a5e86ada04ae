/*
 * A response type with an empty Params subclass, so callers see nothing beyond the shared base
 * message.
 */
package com.telrira.adherearm.networks.api.response;

import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.response.base.JSONResponseMessage;

public class SetPasswordResult extends JSONResponseMessage<SetPasswordResult.Params> {


    public static class Params extends JSONMessageParams {

    }
}
