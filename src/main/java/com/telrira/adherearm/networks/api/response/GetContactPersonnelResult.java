/*
 * A response carrying a list of contact entries, each with a name, a phone number and an integer
 * contact type code.
 */
package com.telrira.adherearm.networks.api.response;

import com.google.gson.annotations.SerializedName;
import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.response.base.JSONResponseMessage;

import java.util.List;

public class GetContactPersonnelResult extends JSONResponseMessage<GetContactPersonnelResult.Params> {

    public static final class Params extends JSONMessageParams {

        /**
         * The JSON key is spelled "personals" and differs from the Java field name, so it must
         * stay as it is to match the payload.
         */
        @SerializedName("personals")
        public List<Personnel> personnels;

    }

    public static final class Personnel {

        @SerializedName("name")
        public String name;

        @SerializedName("phoneNumber")
        public String phoneNumber;

        @SerializedName("contactType")
        public int contactType;
    }

}
