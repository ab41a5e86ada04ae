/*
 * A response type whose Params adds no fields to JSONMessageParams, so callers get only what the
 * base types carry.
 */
package com.telrira.adherearm.networks.api.response;

import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.response.base.JSONResponseMessage;

public class MarkVideoUploadFinishedResult extends JSONResponseMessage<MarkVideoUploadFinishedResult.Params> {


    public static class Params extends JSONMessageParams {

    }
}
