/*
 * Controls a toolbar layout bound to a root view: a title, an action button shown as back or
 * cancel or kept hidden, a divider and a top spacer. ToolbarInfo collects these settings through
 * chained setters, the constructor binds the views and applies them once, and the public setters
 * can change them later. backButtonClick forwards to the listener whatever the button's type.
 */
package com.telrira.adherearm.utils;

import android.support.annotation.IntDef;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class Toolbar {
    /**
     * Source-retained int constants, so tools can check the values passed to setActionType and
     * setActionButton; nothing of the annotation remains at runtime.
     */
    @IntDef({ActionButtonType.NONE, ActionButtonType.BACK, ActionButtonType.CANCEL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionButtonType {
        int NONE = 0;
        int BACK = 1;
        int CANCEL = 2;
    }

    public interface OnActionButtonClickListener {
        void onActionButtonClick();
    }

    /**
     * Defaults when a setter is not called: empty title, no action button, divider shown and no
     * listener.
     */
    public static final class ToolbarInfo {
        private OnActionButtonClickListener mActionButtonClickListener = null;
        private String mTitle = "";
        private int mActionButtonType = ActionButtonType.NONE;
        private boolean mWithDivider = true;

        public ToolbarInfo setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public ToolbarInfo setActionType(@ActionButtonType int type) {
            mActionButtonType = type;
            return this;
        }

        public ToolbarInfo setShowDivider(boolean show) {
            mWithDivider = show;
            return this;
        }

        public ToolbarInfo setActionButtonClickListener(OnActionButtonClickListener listener) {
            mActionButtonClickListener = listener;
            return this;
        }

    }

    View toolbarTopSpace;
    CTextView titleView;
    AppCompatImageView actionButton;
    View dividerView;

    private OnActionButtonClickListener mActionButtonClickListener;

    private Unbinder mUnbinder;

    public Toolbar(View rootView, ToolbarInfo info) {
        mUnbinder = ButterKnife.bind(this, rootView);

        toolbarTopSpace.setVisibility(VersionUtils.LIGHT_STATUS_BAR_SUPPORTED ?
                View.GONE : View.VISIBLE);

        setTitle(info.mTitle);
        setActionButton(info.mActionButtonType);
        setShowDivider(info.mWithDivider);

        setActionButtonClickListener(info.mActionButtonClickListener);
    }

    /**
     * Forwards to the current listener regardless of button type, so a CANCEL button ends up here
     * too; with no listener the click is ignored.
     */
    public void backButtonClick() {
        if (mActionButtonClickListener != null) {
            mActionButtonClickListener.onActionButtonClick();
        }
    }

    public void setTitle(String title) {
        // Does nothing when the title view is null.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setActionButton(@ActionButtonType int type) {
        if (actionButton != null) {
            switch (type) {
                case ActionButtonType.BACK:
                    actionButton.setImageResource(R.drawable.ic_back);
                    actionButton.setVisibility(View.VISIBLE);
                    break;
                case ActionButtonType.CANCEL:
                    actionButton.setImageResource(R.drawable.ic_cancel);
                    actionButton.setVisibility(View.VISIBLE);
                    break;
                case ActionButtonType.NONE:
                default:
                    // NONE and any unknown value use INVISIBLE rather than GONE, so the button
                    // keeps its space and the title does not shift.
                    actionButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setShowDivider(boolean show) {
        dividerView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setActionButtonClickListener(OnActionButtonClickListener listener) {
        mActionButtonClickListener = listener;
    }

    /**
     * A second call reaches the binder again, which throws once its bindings are cleared.
     */
    public void unbind() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

}
