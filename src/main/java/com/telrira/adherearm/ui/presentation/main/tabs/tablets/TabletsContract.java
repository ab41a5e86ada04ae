/*
 * Defines the two-way contract between the tablets screen and its presenter. The view forwards
 * button clicks, dialog and camera results, upload progress and network events to the Presenter.
 * The Presenter answers through View methods that open dialogs, the camera or the preview page, or
 * that show and hide the upload progress display. CameraProfile carries the recording settings the
 * presenter picks to the view, which reads its package-private fields when it starts the camera.
 */
package com.telrira.adherearm.ui.presentation.main.tabs.tablets;

import android.net.Uri;

import com.telrira.adherearm.events.NetworkStateChangedEvent;
import com.telrira.adherearm.events.UploadProgressEvent;
import com.telrira.adherearm.presenters.BasePresenter;
import com.telrira.adherearm.views.BaseView;
import com.telrira.adherearm.views.ContextView;

import java.io.File;

final class TabletsContract {
    interface Presenter extends BasePresenter<View> {
        void onTabletQuantityDialogResult(int quantity);

        void onReceiveMedicamentButtonClick();

        void onDailyMedicamentButtonClick();

        void onVideoRecorded(Uri video);

        void onUploadProgressEventReceived(UploadProgressEvent event);

        void onNetworkChanged(NetworkStateChangedEvent event);

        void onReloadButtonClicked();
    }

    interface View extends BaseView, ContextView {
        /**
         * The presenter calls this only with a positive limit; zero and negative limits lead to
         * the other two messages instead.
         */
        void onShowQuantityDialog(int maximumTablets);

        void onStartCamera(CameraProfile cameraProfile);

        void onShowPreviewPage(Uri videoUri);

        void onCurrentDateLoaded(long currentDateInMillis);

        void onShowProgress(int status, float progress, int totalPending);

        void onHideProgress();

        void onShowMaxDailyCountReachedDialog();

        void onShowDailyMedicaments();

        void onPendingVideosAvailable();

        void onRetryUpload();

        void onShowNoMedicineAvailableForThisDayDialog();

        void onShowIsLowStorageMessage();
    }

    /**
     * Plain holder with no checks on its values; lengthLimitMs becomes the camera countdown and
     * saveDirectory is where recordings are written.
     */
    static class CameraProfile implements Cloneable {
        File saveDirectory;
        int videoBitrate;
        int videoFrameRate;
        float videoAspectRatio;
        int videoQuality;
        long lengthLimitMs;
        boolean defaultToFrontFace;

        public CameraProfile(File saveDirectory, int videoBitrate, int videoFrameRate, float videoAspectRatio, int videoQuality, long lengthLimitMs, boolean defaultToFrontFace) {
            this.saveDirectory = saveDirectory;
            this.videoBitrate = videoBitrate;
            this.videoFrameRate = videoFrameRate;
            this.videoAspectRatio = videoAspectRatio;
            this.videoQuality = videoQuality;
            this.lengthLimitMs = lengthLimitMs;
            this.defaultToFrontFace = defaultToFrontFace;
        }
    }


}
