/*
 * A response type with an empty Params subclass, so the reply exposes nothing beyond the shared
 * base message.
 */
package com.telrira.adherearm.networks.api.response;

import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.response.base.JSONResponseMessage;

public class SubmitQuestionnaireAnswersResult extends JSONResponseMessage<SubmitQuestionnaireAnswersResult.Params> {


    public static class Params extends JSONMessageParams {

    }
}
