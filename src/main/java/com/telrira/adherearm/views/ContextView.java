package com.telrira.adherearm.views;

import android.content.Context;

/**
 * Interface, that may return some context object
 *
 */
public interface ContextView {
    /** Returns some Context object. */
    Context getViewContext();
}
