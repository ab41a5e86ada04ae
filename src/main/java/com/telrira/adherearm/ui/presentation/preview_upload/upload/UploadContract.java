/*
 * Declares the two sides of the upload screen: the presenter turns event-bus upload and network
 * events into view calls, and the view shows progress states or leaves the screen.
 */
package com.telrira.adherearm.ui.presentation.preview_upload.upload;

import com.telrira.adherearm.events.NetworkStateChangedEvent;
import com.telrira.adherearm.events.UploadProgressEvent;
import com.telrira.adherearm.presenters.BasePresenter;
import com.telrira.adherearm.views.BaseView;
import com.telrira.adherearm.views.ContextView;

public class UploadContract {

    interface View extends BaseView, ContextView {

        void onReturnToMainPage();

        /**
         * whatHappened is the upload state code the fragment maps to a progress status;
         * progressFactor and totalPending are only used for the uploading state.
         */
        void onUploadProgressChanged(int whatHappened, float progressFactor, int totalPending);

        void onPendingVideosAvailable();


    }

    interface Presenter extends BasePresenter<View> {

        void onReturnToMainPageButtonClicked();

        void onUploadProgressEventReceived(UploadProgressEvent event);

        void onNetworkChanged(NetworkStateChangedEvent event);

    }

}
