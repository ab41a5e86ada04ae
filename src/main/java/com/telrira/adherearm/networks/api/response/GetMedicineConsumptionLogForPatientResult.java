/*
 * A response holding consumption log records, each with a long date value, an integer record state
 * and a list of medicines with their own state codes.
 */
package com.telrira.adherearm.networks.api.response;

import com.google.gson.annotations.SerializedName;
import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.response.base.JSONResponseMessage;

import java.util.List;

public class GetMedicineConsumptionLogForPatientResult extends JSONResponseMessage<GetMedicineConsumptionLogForPatientResult.Params> {

    public static final class Params extends JSONMessageParams {

        @SerializedName("logRecords")
        public List<MedicineConsumptionLogRecord> logRecords;
    }

    public static final class MedicineConsumptionLogRecord {

        @SerializedName("date")
        public long date;

        @SerializedName("recordState")
        public int logRecordState;

        /**
         * This key starts with a capital M, unlike the other keys here, and Gson matches it
         * case-sensitively.
         */
        @SerializedName("Medicines")
        public List<Medicine> medicines;
    }

    public static class Medicine {

        @SerializedName("medicineId")
        public int medicineId;

        @SerializedName("medicineState")
        public int medicineState;
    }
}
