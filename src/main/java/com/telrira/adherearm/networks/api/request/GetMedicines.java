/*
 * Builds a request tagged with METHOD_GET_MEDICINES whose params add a list of medicine ids to the
 * session id.
 */
package com.telrira.adherearm.networks.api.request;

import com.google.gson.annotations.SerializedName;
import com.telrira.adherearm.networks.api.ApiConstants;
import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.request.base.JSONRequestMessage;

import java.util.List;

public class GetMedicines extends JSONRequestMessage {
    public GetMedicines(Params params) {
        super(ApiConstants.METHOD_GET_MEDICINES, params);
    }

    public static final class Params extends JSONMessageParams {
        /**
         * Serialized as a JSON array of id strings in the list's own order.
         */
        @SerializedName("medicinesIds")
        public List<String> medicinesIds;
    }

}
