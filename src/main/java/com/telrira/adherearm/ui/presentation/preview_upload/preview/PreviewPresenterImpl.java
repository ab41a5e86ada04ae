/*
 * Holds the preview screen's logic. On attach it creates the interactor that reads tablet data.
 * initPlayer registers the video with the temporary session-file registry and tells the view to
 * play it. The new-medicament button turns today's maximum tablet count into one of three
 * outcomes, and done forwards to the upload page. onDestroy removes the remembered file from the
 * session registry.
 */
package com.telrira.adherearm.ui.presentation.preview_upload.preview;

import android.net.Uri;

import com.telrira.adherearm.helper.DateTimeHelper;
import com.telrira.adherearm.interactors.LastActivityInteractor;
import com.telrira.adherearm.interactors.impl.LastActivityInteractorImpl;
import com.telrira.adherearm.presenters.BasePresenterImpl;
import com.telrira.adherearm.services.TmpFiles;

public class PreviewPresenterImpl extends BasePresenterImpl<PreviewContract.View>
        implements PreviewContract.Presenter {

    /**
     * Created in onAttachView with the view's context, so it exists only after a view has been
     * attached.
     */
    private LastActivityInteractor mLastActivityInteractor;
    /**
     * Set only when the registry accepted the file, so onDestroy removes only what initPlayer
     * added.
     */
    private Uri mCurrentVideoFile;

    @Override
    public void onAttachView(PreviewContract.View view) {
        super.onAttachView(view);

        mLastActivityInteractor = new LastActivityInteractorImpl(view.getViewContext());
    }

    @Override
    public void initPlayer(Uri videoPath) {

        // The view loads the video whether or not registration succeeded.
        if (TmpFiles.getInstance().addCurrentSessionFile(videoPath)) {
            mCurrentVideoFile = videoPath;
        }

        if (getView() != null) {
            getView().onLoadVideo(videoPath);
        }
    }

    @Override
    public void onNewMedicamentButtonClicked() {

        if (getView() != null) {

            // Queried with the current time; the sign of the result picks one of the branches
            // below.
            final int maxDailyCount = mLastActivityInteractor.getMaximumDailyTablets(DateTimeHelper.timeNow());

            // positive: tablets still allowed today, negative: none scheduled today, zero: limit reached
            if (maxDailyCount > 0) {
                getView().onShowQuantityDialog(maxDailyCount);
            } else if (maxDailyCount < 0) {
                getView().onShowNoMedicineAvailableForThisDayDialog();
            } else {
                getView().onShowMaxDailyCountReachedDialog();
            }
        }
    }

    @Override
    public void onDoneButtonClicked() {
        if (getView() != null) {
            // Only forwards to the view, which turns the request into a ShowUploadPageEvent.
            getView().onShowUploadPage();
        }
    }

    @Override
    public void onDestroy() {

        // Passes the stored file, which stays null if initPlayer never registered one.
        TmpFiles.getInstance().removeCurrentSessionFile(mCurrentVideoFile);
    }
}
