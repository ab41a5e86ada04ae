/*
 * Holds the two card action types and a source-retained @IntDef, Type, that lets lint flag values
 * other than TYPE_CALL (1) or TYPE_NAVIGATE (2) wherever it is applied.
 */
package com.telrira.adherearm.ui.presentation.main.tabs.help;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Help {
    public static final int TYPE_CALL = 1;
    public static final int TYPE_NAVIGATE = 2;

    @IntDef({TYPE_CALL, TYPE_NAVIGATE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
