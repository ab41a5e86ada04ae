/*
 * A response type with an empty Params subclass, so callers get only the shared base message.
 */
package com.telrira.adherearm.networks.api.response;

import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.response.base.JSONResponseMessage;

public class UploadVideoChunkResult extends JSONResponseMessage<UploadVideoChunkResult.Params> {


    public static class Params extends JSONMessageParams {

    }
}
