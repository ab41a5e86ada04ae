/*
 * A response listing version requirements, with one AppVersion per element of the "appVersions"
 * array, each holding a current version number, a forced-update flag and a platform code.
 */
package com.telrira.adherearm.networks.api.response;

import com.google.gson.annotations.SerializedName;
import com.telrira.adherearm.networks.api.base.JSONMessageParams;
import com.telrira.adherearm.networks.api.response.base.JSONResponseMessage;

import java.util.List;

public class GetAppVersionRequirementsResult extends JSONResponseMessage<GetAppVersionRequirementsResult.Params> {

    public static final class Params extends JSONMessageParams {

        @SerializedName("appVersions")
        public List<AppVersion> appVersions;
    }


    public static final class AppVersion {

        @SerializedName("currentVersion")
        public Integer currentVersion;

        @SerializedName("forceUpdate")
        public boolean forceUpdate;

        @SerializedName("platform")
        public Integer platform;
    }
}
