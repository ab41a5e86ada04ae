/*
 * Plays back a recorded video and lets the user either log a tablet dose or move on to upload. The
 * URI from newInstance reaches the presenter in onViewCreated. The presenter registers it as a
 * session file and calls onLoadVideo, which sets up a mirrored, quieter player with its listeners.
 * The new-medicament button asks the presenter for today's limit, which leads to a quantity dialog
 * or an info snackbar, and a confirmed dialog closes the screen with its data. The done button
 * posts an event that the host activity answers by showing the upload page. onDestroy lets the
 * presenter release the session file.
 */
package com.telrira.adherearm.ui.presentation.preview_upload.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import butterknife.BindAnim;
import butterknife.BindView;
import butterknife.OnClick;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;
import com.telrira.adherearm.custom_view.VideoView;
import com.telrira.adherearm.events.ShowUploadPageEvent;
import com.telrira.adherearm.helper.AnimationListenerAdapter;
import com.telrira.adherearm.ui.base.BaseMvpFragment;
import com.telrira.adherearm.ui.dialogs.TabletQuantityDialogFragment;

import java.io.File;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class PreviewFragment extends BaseMvpFragment<PreviewContract.View, PreviewContract.Presenter>
        implements PreviewContract.View {

    private static final String DATA_ARG_KEY = "data";
    /**
     * Matched in onActivityResult to pick out the quantity dialog's answer from other results.
     */
    private static final int TABLET_QUANTITY_DIALOG_REQUEST_CODE = 100;

    @BindView(R.id.videoView)
    VideoView videoPreview;

    @BindView(R.id.progress_label)
    CTextView progressLabel;

    @BindView(R.id.playPause_btn)
    AppCompatImageView playPauseBtn;
    /**
     * Each animation's end listener sets the final visibility of the play/pause button, so it only
     * changes once the animation has finished.
     */
    @BindAnim(R.anim.scale_fade_in)
    Animation mScaleFadeIn;
    @BindAnim(R.anim.scale_fade_out)
    Animation mScaleFadeOut;

    public static PreviewFragment newInstance(Uri data) {

        final PreviewFragment fragment = new PreviewFragment();

        Bundle args = new Bundle();
        args.putParcelable(DATA_ARG_KEY, data);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindView(inflater, R.layout.fragment_preview, true, false);
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The null and isResumed checks skip the change once the views are unbound or the fragment
        // is no longer resumed.
        mScaleFadeIn.setAnimationListener(new AnimationListenerAdapter(){
            @Override
            public void onAnimationEnd(Animation animation) {
                if(playPauseBtn!=null && isResumed()) {
                    playPauseBtn.setVisibility(android.view.View.VISIBLE);
                }
            }
        });
        mScaleFadeOut.setAnimationListener(new AnimationListenerAdapter(){
            @Override
            public void onAnimationEnd(Animation animation) {
                if(playPauseBtn!=null && isResumed()) {
                    playPauseBtn.setVisibility(android.view.View.INVISIBLE);
                }
            }
        });
        final Bundle args = getArguments();

        // With no arguments or no URI, no player is set up and the video view stays empty.
        if (args != null && args.containsKey(DATA_ARG_KEY)) {

            final Uri data = args.getParcelable(DATA_ARG_KEY);

            getPresenter().initPlayer(data);
        }
    }

    @Override
    public void onLoadVideo(Uri file) {
        // Playback is mirrored and at reduced volume.
        videoPreview.setShouldMirror(true);
        videoPreview.setVolume(0.3f);
        // Only the URI's path is used, so it has to name a local file.
        videoPreview.setFile(new File(file.getPath()));
        videoPreview.setEventListener(mEventListener);
        videoPreview.setProgressListener(mProgressListener);

    }

    @OnClick(R.id.new_medicament_btn_id)
    public void onNewMedicamentButtonClick() {
        getPresenter().onNewMedicamentButtonClicked();
    }

    @OnClick(R.id.done_btn_id)
    public void onDoneButtonClick() {
        getPresenter().onDoneButtonClicked();
    }

    @Override
    public void onDone() {

    }

    @Override
    public void onShowUploadPage(){
        // The fragment does not switch pages itself; PreviewUploadActivity subscribes to this
        // event and loads the upload fragment.
        EventBus.getDefault().post(new ShowUploadPageEvent());
    }

    @Override
    public void onShowQuantityDialog(int maxDailyCount){

        // The presenter's positive daily limit is passed on so the dialog can offer quantities up
        // to it.
        final TabletQuantityDialogFragment tabletQuantityDialogFragment = TabletQuantityDialogFragment.newInstance(maxDailyCount);
        // The fragment is the target so the dialog's result arrives in onActivityResult under
        // TABLET_QUANTITY_DIALOG_REQUEST_CODE.
        tabletQuantityDialogFragment.setTargetFragment(PreviewFragment.this, TABLET_QUANTITY_DIALOG_REQUEST_CODE);
        tabletQuantityDialogFragment.show(getFragmentManager(), "tablet_quantity_dialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TABLET_QUANTITY_DIALOG_REQUEST_CODE) {
            // Only RESULT_OK closes the screen, passing the dialog's data through; a
            // cancelled dialog leaves the preview open.
            if (resultCode == Activity.RESULT_OK) {
                onCloseWithResult(resultCode, data);
            }
        }
    }

    @Override
    public void onShowMaxDailyCountReachedDialog() {

        // Shown as an info snackbar rather than a dialog.
        showSnackbarMessage(SNACKBAR_TYPE_INFO,
                getString(R.string.max_daily_count_reached),
                null);
    }

    @Override
    public void onShowNoMedicineAvailableForThisDayDialog() {

        showSnackbarMessage(SNACKBAR_TYPE_INFO,
                getString(R.string.no_medicine_available_for_this_day),
                null);
    }

    @Override
    protected PreviewContract.Presenter onCreatePresenter() {
        return new PreviewPresenterImpl();
    }

    @Override
    public void onDestroy() {
        // The presenter is told first so it can remove the session video file.
        getPresenter().onDestroy();
        super.onDestroy();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }
    private final VideoView.ProgressListener mProgressListener=new VideoView.ProgressListener() {
        @Override
        public void onProgressChanged(int currentTime, int duration) {
            // Progress callbacks can still arrive after the fragment is detached; the label is
            // left alone then.
            if (!isAdded()) return;
            // remaining time shown as mm:ss
            final int seconds=Math.round((duration-currentTime) / 1000.f);
            // seconds % 3600 / 60 keeps minutes within the hour, so hours are dropped: 65 s shows
            // "01:05" and 3725 s shows "02:05".
            final String value = String.format(Locale.getDefault(), "%02d:%02d", seconds % 3600 / 60, (seconds % 60));
            progressLabel.setText(value);
        }
    };
    private final VideoView.EventListener mEventListener=new VideoView.EventListener() {
        @Override
        public void onPlay() {
            // Starting playback fades the button out, and it is hidden when the animation ends;
            // pausing fades it back in.
            if(playPauseBtn!=null && isResumed()) {
                playPauseBtn.startAnimation(mScaleFadeOut);
            }
        }

        @Override
        public void onPause() {
            if(playPauseBtn!=null && isResumed()) {
                playPauseBtn.startAnimation(mScaleFadeIn);
            }
        }
    };
}
