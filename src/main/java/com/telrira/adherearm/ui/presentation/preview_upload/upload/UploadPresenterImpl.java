/*
 * Passes upload events from the fragment back to it as view calls and, on any network change,
 * checks the stored pending videos. Every method does nothing while no view is attached.
 */
package com.telrira.adherearm.ui.presentation.preview_upload.upload;

import com.telrira.adherearm.events.NetworkStateChangedEvent;
import com.telrira.adherearm.events.UploadProgressEvent;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.presenters.BasePresenterImpl;

public class UploadPresenterImpl extends BasePresenterImpl<UploadContract.View> implements UploadContract.Presenter {

    @Override
    public void onReturnToMainPageButtonClicked() {
        if (getView() != null) {
            getView().onReturnToMainPage();
        }
    }

    @Override
    public void onUploadProgressEventReceived(UploadProgressEvent event) {
        if (getView() != null) {
            // State, progress factor and pending total are copied unchanged; the fragment decides
            // which of them apply.
            getView().onUploadProgressChanged(event.getState(), event.getProgressFactor(), event.getTotalPending());
        }
    }

    @Override
    public void onNetworkChanged(NetworkStateChangedEvent event) {
        if (getView() != null) {
            // The count comes from stored settings, not from the event, so the connection state
            // plays no part. For example, 2 pending videos lead to a PENDING status on screen,
            // while 0 leaves the screen as it is.
            int pendingCount = Settings.getInstance(getView().getViewContext()).PENDING_VIDEOS.getValue().getPendingVideosCount();
            if (pendingCount > 0) {
                getView().onPendingVideosAvailable();
            }
        }
    }

}
