/*
 * Builds an outgoing JSON message from a method code and parameters, and gives each new instance
 * an id from UID.nextId().
 */
package com.telrira.adherearm.networks.api.request.base;

import com.telrira.adherearm.networks.api.base.JSONMessage;
import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.utils.UID;

public class JSONRequestMessage extends JSONMessage {

    public JSONRequestMessage(int method) {
        // Starts with an empty parameter object.
        this(method, new JSONMessageParams());
    }

    public JSONRequestMessage(int method, JSONMessageParams params) {
        this.method = method;
        this.params = params;
        this.messageId = UID.nextId();
    }
}
