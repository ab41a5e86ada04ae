/*
 * A response carrying medicine entries, each with a name, a milligram string, DPIPhotoUrl values
 * for photo and logo file names, a string id and an options object holding a description.
 */
package com.telrira.adherearm.networks.api.response;

import com.google.gson.annotations.SerializedName;
import com.telrira.adherearm.networks.api.base.DPIPhotoUrl;
import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.response.base.JSONResponseMessage;

import java.util.List;

public class GetMedicinesResult extends JSONResponseMessage<GetMedicinesResult.Params> {

    public class Params extends JSONMessageParams {

        @SerializedName("medicines")
        public List<Medicine> medicines;

    }

    public static final class Medicine {

        @SerializedName("name")
        public String name;

        @SerializedName("milligrams")
        public String milligrams;

        @SerializedName("photofileNames")
        public DPIPhotoUrl photofileNames;

        @SerializedName("logofileNames")
        public DPIPhotoUrl logofileNames;

        /**
         * The JSON key is "id" while the Java field is medicineId, so other code must read
         * medicineId.
         */
        @SerializedName("id")
        public String medicineId;

        @SerializedName("options")
        public Options options;
    }


    /**
     * This is the nested object under "options", and it is null when the payload omits it.
     */
    public static final class Options {
        @SerializedName("description")
        public String description;
    }
}
