/*
 * Immutable event holding the integer mode that the passcode page should open in.
 */
package com.telrira.adherearm.events;

public final class ShowPassCodePageEvent {
    private final int mMode;

    public ShowPassCodePageEvent(int mode) {
        mMode = mode;
    }

    public int getMode() {
        return mMode;
    }
}
