/*
 * Hosts the tablets screen: it shows today's date, lets the user record a video of taking tablets,
 * and switches a bottom board between its normal content and an upload progress view. Clicks and
 * activity results go to TabletsPresenterImpl, which calls back into the View methods here.
 * Recording runs from the quantity dialog to the camera to the preview page, and each step returns
 * through onActivityResult. Network and upload events arrive from EventBus as sticky events on the
 * main thread and are also passed on to the presenter.
 */
package com.telrira.adherearm.ui.presentation.main.tabs.tablets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import com.afollestad.materialcamera_mod.MaterialCamera;
import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;
import com.telrira.adherearm.events.CheckNetworkStateEvent;
import com.telrira.adherearm.events.NetworkStateChangedEvent;
import com.telrira.adherearm.events.UploadProgressEvent;
import com.telrira.adherearm.services.VideoUploadJobService;
import com.telrira.adherearm.ui.base.BaseMvpFragment;
import com.telrira.adherearm.ui.dialogs.TabletQuantityDialogFragment;
import com.telrira.adherearm.ui.presentation.daily_tablets.DailyMedicamentsActivity;
import com.telrira.adherearm.ui.presentation.preview_upload.PreviewUploadActivity;
import com.telrira.adherearm.utils.ProgressView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabletsFragment extends BaseMvpFragment<TabletsContract.View, TabletsContract.Presenter> implements TabletsContract.View {


    /**
     * Request codes that onActivityResult uses to tell the quantity dialog, camera and preview
     * results apart.
     */
    final static int TABLET_QUANTITY_DIALOG_REQUEST_CODE = 100;
    final static int CAMERA_ACTIVITY_REQUEST_CODE = 101;
    final static int PREVIEW_ACTIVITY_REQUEST_CODE = 102;

    SwipeRefreshLayout mTabletsRefresh;

    View progressContainerView;
    ViewSwitcher bottomBoard;
    CTextView dateDayOfMonthView;
    CTextView dateWeekDayView;
    private ProgressView mProgressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindView(inflater, R.layout.fragment_medicine, false, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTabletsRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Swiping only shows the refresh spinner and hides it again 600 ms later; nothing
                // is reloaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTabletsRefresh.setRefreshing(false);
                    }
                }, 600);
            }
        });

        // The reload button goes through the presenter and comes back here as onRetryUpload.
        mProgressView = new ProgressView(progressContainerView);
        mProgressView.setOnReloadListener(new ProgressView.OnReloadListener() {
            @Override
            public void onReload() {
                getPresenter().onReloadButtonClicked();
            }
        });

    }


    @Override
    public void onRetryUpload() {
        // Restarts the upload job and posts a sticky CheckNetworkStateEvent, so subscribers that
        // register later still receive the network check.
        VideoUploadJobService.runJob(getActivity());
        EventBus.getDefault().postSticky(new CheckNetworkStateEvent());
    }


    @Override
    public void onShowIsLowStorageMessage() {
        showSnackbarMessage(SNACKBAR_TYPE_WARN, getString(R.string.on_low_memory_warn), null);
    }

    @Override
    protected TabletsContract.Presenter onCreatePresenter() {
        return new TabletsPresenterImpl();
    }


    public void onReceiveMedicamentButtonClick() {
        getPresenter().onReceiveMedicamentButtonClick();
    }

    public void onDailyMedicamentButtonClick() {
        getPresenter().onDailyMedicamentButtonClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view that is destroyed before onViewCreated has created the
        // progress view.
        if (mProgressView != null) mProgressView.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TABLET_QUANTITY_DIALOG_REQUEST_CODE:
            case PREVIEW_ACTIVITY_REQUEST_CODE:
                // The chosen count arrives as an extra, and a result without that extra is
                // ignored.
                if (resultCode == Activity.RESULT_OK && data.hasExtra(TabletQuantityDialogFragment.TABLET_QUANTITY_EXTRA_KEY)) {
                    getPresenter().onTabletQuantityDialogResult(data.getIntExtra(TabletQuantityDialogFragment.TABLET_QUANTITY_EXTRA_KEY, 0));
                }
            case CAMERA_ACTIVITY_REQUEST_CODE:
                // The camera signals success with status 1 and puts the recording's URI in the
                // intent data, which the presenter then queues for upload.
                if (resultCode == Activity.RESULT_OK && data.hasExtra("status")) {
                    int status = data.getIntExtra("status", 0);
                    if (status == 1) {
                        Uri videoUri = data.getData();
                        getPresenter().onVideoRecorded(videoUri);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onShowQuantityDialog(int maximumTablets) {
        TabletQuantityDialogFragment tabletQuantityDialogFragment = TabletQuantityDialogFragment.newInstance(maximumTablets);
        // Targeting this fragment with request code 100 lets the dialog's result come back through
        // onActivityResult.
        tabletQuantityDialogFragment.setTargetFragment(this, TABLET_QUANTITY_DIALOG_REQUEST_CODE);
        tabletQuantityDialogFragment.show(getFragmentManager(), "tablet_quantity_dialog");
    }

    @Override
    public void onStartCamera(final TabletsContract.CameraProfile profile) {

        // The camera opens one second after this call, on the main looper. Each profile field maps
        // onto one builder call, with lengthLimitMs used as the countdown, and the result comes
        // back under request code 101.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                new MaterialCamera(TabletsFragment.this)
                        .videoPreferredAspect(profile.videoAspectRatio)
                        .videoEncodingBitRate(profile.videoBitrate)
                        .videoFrameRate(profile.videoFrameRate)
                        .countdownMillis(profile.lengthLimitMs)
                        .qualityProfile(profile.videoQuality)
                        .saveDir(profile.saveDirectory)
                        .audioDisabled(false)
                        .defaultToFrontFacing(profile.defaultToFrontFace)
                        .iconRecord(R.drawable.ic_camera_record)
                        .iconStop(R.drawable.ic_camera_stop)
                        .start(CAMERA_ACTIVITY_REQUEST_CODE);
            }
        }, 1000);
    }

    @Override
    public void onShowDailyMedicaments() {
        startActivity(DailyMedicamentsActivity.buildIntent(getContext()));
    }

    @Override
    public void onShowPreviewPage(Uri videoUri) {
        // Started for a result with code 102, which onActivityResult handles in the same case as
        // the quantity dialog.
        startActivityForResult(PreviewUploadActivity.buildIntent(getContext(), videoUri), PREVIEW_ACTIVITY_REQUEST_CODE);
    }

    private final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("EEEE # d MMMM", Locale.getDefault());
    private final SimpleDateFormat SHORT_DATE_FORMATTER = new SimpleDateFormat("dd MMM", Locale.getDefault());

    @Override
    public void onCurrentDateLoaded(long currentTimeInMillis) {
        // The literal # in the pattern separates the weekday from the day and month. In an English
        // locale a Monday, 5 March gives "Monday # 5 March", so date[0] is "Monday " and date[1]
        // is " 5 March", and both are trimmed below.
        String[] date = DATE_FORMATTER.format(currentTimeInMillis).split("#");
        Log.e("TAG", "date is " + SHORT_DATE_FORMATTER.format(currentTimeInMillis) + "Formated is " + date[1]);
        dateWeekDayView.setText(date[0].trim());
        dateDayOfMonthView.setText(date[1].trim());
    }

    @Override
    public void onShowProgress(int status, float progress, int totalPending) {
        showProgressView(true);
        // status 3: uploads are waiting to start
        if (status == 3) {
            mProgressView.setStatus(ProgressView.ProgressStatus.PENDING);
        } else {
            mProgressView.setProgress(progress, totalPending);
        }

    }

    @Override
    public void onHideProgress() {
        showProgressView(false);
    }

    @Override
    public void onShowMaxDailyCountReachedDialog() {
        showSnackbarMessage(SNACKBAR_TYPE_INFO, getString(R.string.max_daily_count_reached), null);
    }

    @Override
    public void onShowNoMedicineAvailableForThisDayDialog() {
        showSnackbarMessage(SNACKBAR_TYPE_INFO, getString(R.string.no_medicine_available_for_this_day), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1, sticky = true)
    public void onNetworkChanged(NetworkStateChangedEvent event) {
        // Only a connected event is removed from the sticky store; a disconnected one stays and is
        // delivered again to subscribers that register later.
        if (event.isConnected())
            EventBus.getDefault().removeStickyEvent(event);
        getPresenter().onNetworkChanged(event);
    }

    @Override
    public void onPendingVideosAvailable() {
        // Passes an UploadProgressEvent built with 3 straight into the bus handler without posting
        // it, so pending uploads show the PENDING status.
        onUploadProgressEvent(new UploadProgressEvent(3));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 2, sticky = true)
    public void onUploadProgressEvent(UploadProgressEvent event) {
        getPresenter().onUploadProgressEventReceived(event);
    }

    @Override
    protected boolean useEventBus() {
        // Tells BaseMvpFragment to use the event bus, which the @Subscribe handlers here need in
        // order to receive events.
        return true;
    }

    private void showProgressView(boolean show) {
        // Child 1 of the switcher is the progress view and child 0 the normal board; the child is
        // set only when it differs from the one already shown.
        int child = show ? 1 : 0;
        if (child == bottomBoard.getDisplayedChild()) return;
        bottomBoard.setDisplayedChild(child);

    }

    @Override
    public Context getViewContext() {
        return getContext();
    }
}
