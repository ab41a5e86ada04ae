/*
 * Holds three int codes for kinds of message screen, plus a source-only IntDef annotation so lint
 * checks that values marked with Type are one of them.
 */
package com.telrira.adherearm.ui.presentation.common;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class Message {

    public static final int TYPE_EMPTY_CONTENT = 1;
    public static final int TYPE_NO_CONNECTION = 2;
    public static final int TYPE_TECHNICAL_ERROR = 3;

    @IntDef({
            TYPE_EMPTY_CONTENT, TYPE_NO_CONNECTION, TYPE_TECHNICAL_ERROR
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
