/*
 * Immutable event that carries whether the device was connected when it was created.
 */
package com.telrira.adherearm.events;

public final class NetworkStateChangedEvent {
    private final boolean mConnected;

    public NetworkStateChangedEvent(boolean connected) {
        mConnected = connected;
    }

    public boolean isConnected() {
        return mConnected;
    }
}
