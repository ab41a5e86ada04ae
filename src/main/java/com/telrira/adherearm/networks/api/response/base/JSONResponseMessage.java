package com.telrira.adherearm.networks.api.response.base;

import com.telrira.adherearm.networks.api.base.JSONMessage;
import com.telrira.adherearm.networks.api.base.JSONMessageParams;

/**
 * Basic class for all JSON responses
 */
public class JSONResponseMessage<P extends JSONMessageParams> extends JSONMessage<P> {

}
