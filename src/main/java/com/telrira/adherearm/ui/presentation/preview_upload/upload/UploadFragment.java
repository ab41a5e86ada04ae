/*
 * Shows the upload progress screen and relays events to its presenter. Sticky upload-progress and
 * network events arrive from the event bus on the main thread and go to UploadPresenterImpl. They
 * come back as view calls that set the ProgressView status or progress. A reload tap restarts the
 * upload job and posts a network check, and the return button closes the screen through the
 * presenter. mProgressBar exists only after onViewCreated, so view callbacks that touch it assume
 * the view has been created.
 */
package com.telrira.adherearm.ui.presentation.preview_upload.upload;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrira.adherearm.R;
import com.telrira.adherearm.events.CheckNetworkStateEvent;
import com.telrira.adherearm.events.NetworkStateChangedEvent;
import com.telrira.adherearm.events.UploadProgressEvent;
import com.telrira.adherearm.services.VideoUploadJobService;
import com.telrira.adherearm.ui.base.BaseMvpFragment;
import com.telrira.adherearm.utils.ProgressView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

public class UploadFragment extends BaseMvpFragment<UploadContract.View, UploadContract.Presenter> implements UploadContract.View {

    /**
     * Wraps the bound progress_bar view; it is built in onViewCreated from progressView, so it is
     * null before that.
     */
    private ProgressView mProgressBar;

    public static UploadFragment newInstance() {
        return new UploadFragment();
    }

    @BindView(R.id.progress_bar)
    View progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return bindView(inflater, R.layout.fargment_upload, true, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // progressView must already be bound when this runs, which is why the wrapper is built
        // here and not in a field initializer.
        mProgressBar = new ProgressView(progressView);
        mProgressBar.setOnReloadListener(new ProgressView.OnReloadListener() {
            @Override
            public void onReload() {
                // Reload restarts the upload job and posts a sticky network check, so a subscriber
                // that registers later still receives the request.
                VideoUploadJobService.runJob(getActivity());
                EventBus.getDefault().postSticky(new CheckNetworkStateEvent());
            }
        });
    }

    @Override
    protected boolean useEventBus() {
        // The @Subscribe methods below get events only while the fragment is registered on the
        // event bus, which this flag requests from the base fragment.
        return true;
    }

    @Override
    protected UploadContract.Presenter onCreatePresenter() {
        return new UploadPresenterImpl();
    }

    @OnClick({R.id.return_to_main_page_btn})
    public void onReturnToMainPageButtonClick() {
        getPresenter().onReturnToMainPageButtonClicked();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the wrapper after the base teardown; mProgressBar is set in onViewCreated, so
        // this assumes the view was created.
        mProgressBar.unbind();
    }

    @Override
    public void onReturnToMainPage() {
        onClose();
    }

    @Override
    public void onUploadProgressChanged(int whatHappened, float progressFactor, int totalPending) {
        // 1: uploading, 2: uploaded, 3: pending, 4: failed
        switch (whatHappened) {
            case 4:
                mProgressBar.setStatus(ProgressView.ProgressStatus.FAILED);
                break;
            case 2:
                mProgressBar.setStatus(ProgressView.ProgressStatus.UPLOADED);
                break;
            case 3:
                mProgressBar.setStatus(ProgressView.ProgressStatus.PENDING);
                break;
            // Only the uploading state uses progressFactor and totalPending; any code outside 1 to
            // 4 leaves the bar unchanged.
            case 1:
                mProgressBar.setProgress(progressFactor, totalPending);
                break;
        }
    }

    @Override
    public void onPendingVideosAvailable() {
        // Sends a pending-state event through the same path as bus events: presenter first, then
        // onUploadProgressChanged with state 3, which sets PENDING.
        onUploadProgressEvent(new UploadProgressEvent(3));
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN, sticky = true)
    public void onNetworkChanged(NetworkStateChangedEvent event) {
        // A connected state is removed from the sticky store so it is not redelivered; a
        // disconnected state stays sticky and reaches later subscribers as soon as they register.
        if (event.isConnected()) {
            EventBus.getDefault().removeStickyEvent(event);
        }
        // The presenter is called for every state, connected or not.
        getPresenter().onNetworkChanged(event);
    }

    /**
     * Sticky, so on registration the last posted progress event is delivered at once and the
     * screen shows the current state instead of waiting for the next update.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN, sticky = true)
    public void onUploadProgressEvent(UploadProgressEvent event) {
        getPresenter().onUploadProgressEventReceived(event);
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }
}
