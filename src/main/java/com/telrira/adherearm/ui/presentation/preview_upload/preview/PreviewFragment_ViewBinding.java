/*
 * Wires PreviewFragment to its layout. The constructor finds the video view, the progress label
 * and the play/pause button. It attaches debounced click listeners that call
 * onNewMedicamentButtonClick and onDoneButtonClick. It also loads the two scale animations through
 * the source view's context. unbind clears the views and listeners but leaves the animations in
 * place, and may be called only once.
 */
package com.telrira.adherearm.ui.presentation.preview_upload.preview;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.animation.AnimationUtils;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;
import com.telrira.adherearm.custom_view.VideoView;
import com.telrira.adherearm.ui.base.BaseFragment_ViewBinding;

public class PreviewFragment_ViewBinding extends BaseFragment_ViewBinding {
    private PreviewFragment target;

    /**
     * Keeps the new-medicament button so unbind can remove its listener.
     */
    private View view2131296451;

    /**
     * Keeps the done button for the same reason.
     */
    private View view2131296358;

    @UiThread
    public PreviewFragment_ViewBinding(final PreviewFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, so a
        // layout mismatch shows up here and not at first use.
        target.videoPreview = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoPreview'", VideoView.class);
        target.progressLabel = Utils.findRequiredViewAsType(source, R.id.progress_label, "field 'progressLabel'", CTextView.class);
        target.playPauseBtn = Utils.findRequiredViewAsType(source, R.id.playPause_btn, "field 'playPauseBtn'", AppCompatImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.new_medicament_btn_id, "method 'onNewMedicamentButtonClick'");
        view2131296451 = view;
        // Debouncing keeps a fast double tap from running the button's action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNewMedicamentButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.done_btn_id, "method 'onDoneButtonClick'");
        view2131296358 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoneButtonClick();
            }
        });
        // AnimationUtils returns a new animation per call, so the listeners set in onViewCreated
        // belong to this fragment's objects only.
        Context context = source.getContext();
        target.mScaleFadeIn = AnimationUtils.loadAnimation(context, R.anim.scale_fade_in);
        target.mScaleFadeOut = AnimationUtils.loadAnimation(context, R.anim.scale_fade_out);
    }

    @Override
    public void unbind() {
        PreviewFragment target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoPreview = null;
        target.progressLabel = null;
        // Setting playPauseBtn to null is what the fragment's null checks detect after unbinding.
        target.playPauseBtn = null;

        // Removing the listeners drops their references to the fragment.
        view2131296451.setOnClickListener(null);
        view2131296451 = null;
        view2131296358.setOnClickListener(null);
        view2131296358 = null;

        super.unbind();
    }
}
