/*
 * A response type whose Params adds no fields, so callers read only what the base types carry.
 */
package com.telrira.adherearm.networks.api.response;

import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.response.base.JSONResponseMessage;

public class UploadClientLogResult extends JSONResponseMessage<UploadClientLogResult.Params> {


    public static class Params extends JSONMessageParams {

    }
}
