/*
 * Lets callers query whether a view is ready before acting on it.
 */
package com.telrira.adherearm.views;

public interface StateView {
    boolean isReady();
}
