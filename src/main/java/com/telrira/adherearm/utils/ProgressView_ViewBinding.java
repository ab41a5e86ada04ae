/*
 * Connects ProgressView's four view fields to the layout under source and routes clicks on the
 * retry button to ProgressView.onReload. The constructor looks up each required view and fails at
 * once if an id is absent or the view has the wrong type. unbind nulls the fields and removes the
 * click listener, and it may run only once. The retry view is kept separately so its listener can
 * still be removed after the target's field is cleared.
 */
package com.telrira.adherearm.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CProgressView;
import com.telrira.adherearm.custom_view.CTextView;

public final class ProgressView_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind, which makes a second unbind detectable.
     */
    private ProgressView target;

    private View progressRetryButtonView;

    @UiThread
    public ProgressView_ViewBinding(final ProgressView target, View source) {
        this.target = target;

        View view;
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_view_id, "field 'progressBar'", CProgressView.class);
        target.progressDesc = Utils.findRequiredViewAsType(source, R.id.progress_bar_desc_id, "field 'progressDesc'", CTextView.class);
        // Looked up as a plain View first, so the same reference serves both the typed field and
        // the click listener.
        view = Utils.findRequiredView(source, R.id.progress_bar_retry_btn_id, "field 'progressRetryButton' and method 'onReload'");
        target.progressRetryButton = Utils.castView(view, R.id.progress_bar_retry_btn_id, "field 'progressRetryButton'", CTextView.class);
        progressRetryButtonView = view;
        // Each click that the debouncing listener accepts calls onReload, which forwards to the
        // reload listener if one is set.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onReload();
            }
        });
        target.progressStatusIcon = Utils.findRequiredViewAsType(source, R.id.progress_bar_status_icon_view_id, "field 'progressStatusIcon'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgressView target = this.target;
        // A repeated unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.progressBar = null;
        target.progressDesc = null;
        target.progressRetryButton = null;
        target.progressStatusIcon = null;

        // Removes the listener so the retry view no longer calls back into the cleared target.
        progressRetryButtonView.setOnClickListener(null);
        progressRetryButtonView = null;
    }
}
