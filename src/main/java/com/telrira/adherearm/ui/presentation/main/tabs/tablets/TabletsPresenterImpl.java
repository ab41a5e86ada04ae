/*
 * Runs the logic of the tablets screen: it decides whether the user may record today, builds
 * camera settings from the chosen tablet count, records the activity and queues the video for
 * upload, and turns upload and network events into progress display calls. The count from the
 * quantity dialog is kept in mQuantity from the dialog result until the recorded video arrives, so
 * calls are expected in that order. Each handler acts only while a view is attached.
 */
package com.telrira.adherearm.ui.presentation.main.tabs.tablets;

import android.content.Context;
import android.net.Uri;

import com.telrira.adherearm.events.NetworkStateChangedEvent;
import com.telrira.adherearm.events.UploadProgressEvent;
import com.telrira.adherearm.helper.DateTimeHelper;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.interactors.LastActivityInteractor;
import com.telrira.adherearm.interactors.impl.LastActivityInteractorImpl;
import com.telrira.adherearm.presenters.BasePresenterImpl;
import com.telrira.adherearm.services.TmpFiles;
import com.telrira.adherearm.services.VideoUploadJobService;
import com.telrira.adherearm.services.VideoUploadManager;
import com.telrira.adherearm.utils.FileUtils;

import java.io.File;

public class TabletsPresenterImpl extends BasePresenterImpl<TabletsContract.View> implements TabletsContract.Presenter {
    private LastActivityInteractor mLastActivityInteractor;
    private int mQuantity;

    @Override
    public void onAttachView(TabletsContract.View view) {
        super.onAttachView(view);
        // The interactor is created here, so click handling depends on onAttachView having run
        // first.
        mLastActivityInteractor = new LastActivityInteractorImpl(view.getViewContext());
    }

    @Override
    public void onReady() {
        super.onReady();
        if (getView() != null) {
            getView().onCurrentDateLoaded(DateTimeHelper.timeNow());
            // Low storage is checked on each onReady and only shown as a warning; recording is not
            // blocked.
            if (FileUtils.isLowStorage(getView().getViewContext()))
                getView().onShowIsLowStorageMessage();
        }
    }

    @Override
    public void onTabletQuantityDialogResult(int quantity) {
        mQuantity = quantity;
        if (getView() != null) {
            File fileDir = FileUtils.getFilesDir(getView().getViewContext(), TmpFiles.RECORDS_DIR);
            // 20 seconds of recording per tablet
            getView().onStartCamera(new TabletsContract.CameraProfile(fileDir, 82000, 30, 1.7777778F, 0, quantity * 20000, true));
        }
    }

    @Override
    public void onReceiveMedicamentButtonClick() {
        if (getView() != null) {
            int maximumTablets = mLastActivityInteractor.getMaximumDailyTablets(DateTimeHelper.timeNow());
            // The daily limit picks the case: 2 opens a dialog capped at 2, -1 means nothing is
            // scheduled today, and 0 means today's count is used up.
            if (maximumTablets > 0)
                getView().onShowQuantityDialog(maximumTablets);
            else if (maximumTablets < 0)
                getView().onShowNoMedicineAvailableForThisDayDialog();
            else {
                getView().onShowMaxDailyCountReachedDialog();
            }
        }
    }

    @Override
    public void onDailyMedicamentButtonClick() {
        if (getView() != null) getView().onShowDailyMedicaments();
    }

    @Override
    public void onVideoRecorded(Uri video) {
        if (getView() != null) {
            Context ctx = getView().getViewContext();
            long time = DateTimeHelper.timeNow();
            // The activity is saved with the same timestamp that the upload queue gets. This
            // happens before the upload job starts and before the preview is shown.
            mLastActivityInteractor.saveLastActivityForDate(time, mQuantity);
            VideoUploadManager.getInstance(ctx).putVideo(video, mQuantity, time);
            VideoUploadJobService.runJob(ctx);
            getView().onShowPreviewPage(video);
        }
    }

    @Override
    public void onUploadProgressEventReceived(UploadProgressEvent event) {
        if (getView() != null) {
            // states 1 and 3: an upload is in progress or waiting
            boolean isPending = event.getState() == 3 || event.getState() == 1;
            if (isPending) {
                getView().onShowProgress(event.getState(), event.getProgressFactor(), event.getTotalPending());
            } else
                getView().onHideProgress();
        }
    }

    @Override
    public void onNetworkChanged(NetworkStateChangedEvent event) {
        if (getView() != null) {
            // Only a non-zero pending count leads to a call; with no pending videos the progress
            // display is left unchanged.
            boolean hasPendingVideos = Settings.getInstance(getView().getViewContext()).PENDING_VIDEOS.getValue().getPendingVideosCount() > 0;
            if (hasPendingVideos) {
                getView().onPendingVideosAvailable();
            }
        }
    }

    @Override
    public void onReloadButtonClicked() {
        if (getView() != null) getView().onRetryUpload();
    }
}
