/*
 * Drives an upload progress panel bound to a root view. The panel shows either a progress bar with
 * a count text, or a status icon with a text and, for pending or failed states, a retry button.
 * ProgressStatus maps each state to its icon and string resources, and setProgress and setStatus
 * switch between the two modes through showProgress. The view fields are filled by
 * ProgressView_ViewBinding at construction and cleared by unbind, after which the setters must not
 * be called. Clicks on the retry button reach the optional OnReloadListener.
 */
package com.telrira.adherearm.utils;

import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CProgressView;
import com.telrira.adherearm.custom_view.CTextView;

public final class ProgressView {

    /**
     * Resource ids for each state; -1 marks a state with no second detailed description. UPLOADING
     * has 0 as its icon and a plurals id instead of a plain string.
     */
    public enum ProgressStatus {
        UPLOADING(0, R.plurals.upload_status_uploading_plurals,
                R.string.upload_desc1_uploading,
                R.string.upload_desc2_uploading),
        UPLOADED(R.drawable.ic_success, R.string.upload_status_uploaded,
                R.string.upload_desc1_uploaded, -1),
        PENDING(R.drawable.ic_pending, R.string.upload_status_waiting,
                R.string.upload_desc1_waiting, -1),
        /**
         * FAILED reuses the waiting texts and differs from PENDING only by its icon.
         */
        FAILED(R.drawable.ic_failed, R.string.upload_status_waiting,
                R.string.upload_desc1_waiting, -1);

        private int mIconResId;
        private int mStatusDescResId;
        private int mStatusDetailedDesc1ResId;
        private int mStatusDetailedDesc2ResId;

        ProgressStatus(@DrawableRes int iconResId,
                       @StringRes int statusDescResId,
                       @StringRes int statusDetailedDesc1ResId,
                       @StringRes int statusDetailedDesc2ResId) {
            this.mIconResId = iconResId;
            this.mStatusDescResId = statusDescResId;
            this.mStatusDetailedDesc1ResId = statusDetailedDesc1ResId;
            this.mStatusDetailedDesc2ResId = statusDetailedDesc2ResId;
        }

        @DrawableRes
        public int getIconResId() {
            return mIconResId;
        }

        @StringRes
        public int getStatusDescResId() {
            return mStatusDescResId;
        }

        @StringRes
        public int getStatusDetailedDesc1ResId() {
            return mStatusDetailedDesc1ResId;
        }

        @StringRes
        public int getStatusDetailedDesc2ResId() {
            return mStatusDetailedDesc2ResId;
        }
    }

    public interface OnReloadListener {
        void onReload();
    }

    /**
     * Package-private so the binding class can assign them; null after unbind.
     */
    CProgressView progressBar;
    CTextView progressDesc;
    CTextView progressRetryButton;
    AppCompatImageView progressStatusIcon;

    private OnReloadListener mOnReloadListener;
    private Unbinder mUnbinder;

    /**
     * Called by the binding's click handler on the retry button; does nothing when no listener is
     * set.
     */
    void onReload() {
        if (mOnReloadListener != null) {
            mOnReloadListener.onReload();
        }
    }

    public ProgressView(View rootView) {
        // Throws here if a required view id is missing under rootView.
        mUnbinder = ButterKnife.bind(this, rootView);
    }

    /**
     * factor goes straight to the bar. uploadCount both picks the plural form and fills its
     * placeholder, so 1 selects the singular text with 1 in it.
     */
    public void setProgress(float factor, int uploadCount) {
        showProgress(true);
        progressBar.setCurrentProgressFactor(factor);

        Resources res = progressDesc.getResources();
        progressDesc.setText(res.getQuantityString(ProgressStatus.UPLOADING.getStatusDescResId(), uploadCount, uploadCount));

        // The icon view is hidden during progress, so this only resets its image.
        progressStatusIcon.setImageResource(ProgressStatus.UPLOADING.getIconResId());
    }

    public void setDescription(String description) {
        progressDesc.setText(description);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        mOnReloadListener = listener;
    }

    /**
     * Leaves progress mode; the text shows the status description, not the detailed ones.
     */
    public void setStatus(ProgressView.ProgressStatus status) {
        showProgress(false);
        progressDesc.setText(status.getStatusDescResId());
        progressStatusIcon.setImageResource(status.getIconResId());

        // Only PENDING and FAILED offer a retry.
        switch (status) {
            case PENDING:
            case FAILED:
                progressRetryButton.setVisibility(View.VISIBLE);
                break;
            case UPLOADING:
            case UPLOADED:
            default:
                progressRetryButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Progress mode also hides the retry button; in status mode its visibility is left to
     * setStatus.
     */
    private void showProgress(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            progressStatusIcon.setVisibility(View.GONE);
            progressRetryButton.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            progressStatusIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A second call reaches the binding's unbind, which throws once its bindings are cleared.
     */
    public void unbind() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
