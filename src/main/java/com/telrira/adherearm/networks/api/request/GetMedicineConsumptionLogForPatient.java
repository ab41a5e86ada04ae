/*
 * Builds a request tagged with METHOD_GET_MEDICINE_CONSUMPTION_LOG_FOR_PATIENT whose params add a
 * from/to time range and an int isMobile flag to the session id.
 */
package com.telrira.adherearm.networks.api.request;

import com.google.gson.annotations.SerializedName;
import com.telrira.adherearm.networks.api.ApiConstants;
import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.request.base.JSONRequestMessage;

public class GetMedicineConsumptionLogForPatient extends JSONRequestMessage {
    public GetMedicineConsumptionLogForPatient(Params params) {
        super(ApiConstants.METHOD_GET_MEDICINE_CONSUMPTION_LOG_FOR_PATIENT, params);
    }

    public static final class Params extends JSONMessageParams {
        @SerializedName("timeRange")
        public TimeRange timeRange;
        @SerializedName("isMobile")
        public int isMobile;
    }

    /**
     * Serialized as a nested object under "timeRange" that holds two long bounds, and both bounds
     * are 0 if the caller leaves them unset.
     */
    public static final class TimeRange {
        @SerializedName("from")
        public long from;
        @SerializedName("to")
        public long to;
    }
}
