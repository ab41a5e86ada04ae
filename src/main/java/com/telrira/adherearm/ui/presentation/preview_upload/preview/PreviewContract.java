/*
 * Declares the two sides of the preview screen. The presenter prepares the player and decides
 * where the new-medicament and done buttons lead. The view plays the video, shows a quantity
 * dialog or info messages, and opens the upload page.
 */
package com.telrira.adherearm.ui.presentation.preview_upload.preview;

import android.net.Uri;

import com.telrira.adherearm.presenters.BasePresenter;
import com.telrira.adherearm.views.BaseView;
import com.telrira.adherearm.views.ContextView;

public class PreviewContract {

    interface View extends BaseView, ContextView {
        void onLoadVideo(Uri file);
        void onShowUploadPage();
        /**
         * Called only with a positive limit; a zero or negative limit leads to the two message
         * callbacks below.
         */
        void onShowQuantityDialog(int maxDailyCount);
        void onShowMaxDailyCountReachedDialog();
        void onShowNoMedicineAvailableForThisDayDialog();
        void onDone();
    }

    interface Presenter extends BasePresenter<View> {
        void initPlayer(Uri file);
        void onNewMedicamentButtonClicked();
        void onDoneButtonClicked();
        void onDestroy();
    }

}
