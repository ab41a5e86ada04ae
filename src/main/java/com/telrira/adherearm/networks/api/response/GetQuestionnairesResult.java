/*
 * Gson model of the questionnaire list response: its params hold a list of entries, each with an
 * id, a name and an integer type.
 */
package com.telrira.adherearm.networks.api.response;

import com.google.gson.annotations.SerializedName;
import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.response.base.JSONResponseMessage;

import java.util.List;

public class GetQuestionnairesResult extends JSONResponseMessage<GetQuestionnairesResult.Params> {

    public static final class Params extends JSONMessageParams {

        /**
         * Left null when the JSON has no such key, as Gson does with any unset object field.
         */
        @SerializedName("questionnaires")
        public List<Questionnaire> questionnaires;
    }

    /**
     * The name is a LocalizedString in JSON text, as in a push message.
     */
    public static final class Questionnaire {

        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("type")
        public int type;
    }
}
