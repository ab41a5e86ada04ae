/*
 * Decides, from the server's list of version requirements, whether the installed app must be
 * updated. mapTo returns true as soon as one Android entry has a current version above the
 * installed version code and has forceUpdate set. Otherwise it returns false, including for an
 * empty list.
 */
package com.telrira.adherearm.interactors.mappers;

import com.telrira.adherearm.networks.api.ApiConstants;
import com.telrira.adherearm.networks.api.response.GetAppVersionRequirementsResult;
import com.telrira.adherearm.utils.ObjectUtils;

import java.util.List;

public class AppVersionRequirementsMapper implements Mapper<List<GetAppVersionRequirementsResult.AppVersion>, Boolean> {
    /**
     * The version code that each entry's currentVersion is compared against.
     */
    private final int mInstalledVersion;

    /**
     * @param installedVersion the installed app's version code
     */
    public AppVersionRequirementsMapper(int installedVersion) {
        mInstalledVersion = installedVersion;
    }

    @Override
    public Boolean mapTo(List<GetAppVersionRequirementsResult.AppVersion> res) {
        boolean forceUpdate = false;
        // Example: with installed 40, entries Android 41 with forceUpdate false and Android 42
        // with forceUpdate true give true at the second entry. Android 40 with forceUpdate true
        // gives false, because an equal version does not count.
        for (GetAppVersionRequirementsResult.AppVersion version : ObjectUtils.safe(res)) {
            // a newer Android version than the installed one with forceUpdate requires an update
            if (version.platform == ApiConstants.CLIENT_PLATFORM_ANDROID && version.currentVersion > mInstalledVersion && version.forceUpdate) {
                forceUpdate = true;
                break;
            }
        }
        return forceUpdate;
    }

}
