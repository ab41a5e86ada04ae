/*
 * A response listing the medicines assigned to a patient, each with a count, the days of the week
 * to exclude, a milligram value, a medicine id and a from/to time range.
 */
package com.telrira.adherearm.networks.api.response;

import com.google.gson.annotations.SerializedName;
import com.telrira.adherearm.networks.api.base.ExcludeDaysOfWeek;
import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.response.base.JSONResponseMessage;

import java.util.List;

public class GetMedicinesAssignedToPatientResult extends JSONResponseMessage<GetMedicinesAssignedToPatientResult.Params> {

    public static final class Params extends JSONMessageParams {

        @SerializedName("assignedMedicines")
        public List<MedicineAssignementDetail> assignedMedicines;
    }


    public static final class MedicineAssignementDetail {

        @SerializedName("count")
        public int count;

        @SerializedName("excludeDaysOfWeek")
        public ExcludeDaysOfWeek excludeDaysOfWeek;

        /**
         * Milligrams arrive as a string under the "milligrams" key, and the annotation fixes that
         * key, so renaming the differently spelled field leaves the mapping intact.
         */
        @SerializedName("milligrams")
        public String miligrams;

        @SerializedName("medicineId")
        public String medicineId;

        @SerializedName("timeRange")
        public TimeRange timeRange;
    }


    public static final class TimeRange {

        @SerializedName("from")
        public long from;

        @SerializedName("to")
        public long to;
    }
}
