/*
 * Gives each interactor subclass its own AdhereService. It is built from the NetworkClient
 * singleton on the first getService call and reused by every later call.
 */
package com.telrira.adherearm.interactors.base;

import com.telrira.adherearm.networks.NetworkClient;
import com.telrira.adherearm.networks.api.AdhereService;

/**
 * base class for each interactor required {@link AdhereService}
 */
public abstract class BaseServiceInteractor implements BaseInteractor {

    private AdhereService mService;

    protected AdhereService getService() {
        if (mService == null) {
            mService = NetworkClient.getInstance().createService(AdhereService.class);
        }
        return mService;
    }

}
