/*
 * Base for dialog fragments that bind their layout with ButterKnife and send a result code and
 * optional Intent back to the fragment that opened them. Subclasses inflate through bindView,
 * whose binding is released in onDestroyView, and finish through onClose. The dialog has no frame,
 * uses the DialogFragment style, ignores outside taps, and turns the back key into a cancelled
 * result.
 */
package com.telrira.adherearm.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telrira.adherearm.R;

public class BaseDialogFragment extends DialogFragment {

    private Unbinder mUnbinder;

    protected final View bindView(LayoutInflater inflater,
                                  @Nullable final ViewGroup container,
                                  @LayoutRes final int layoutId) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(layoutId, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    protected final void onClose(int resultCode, @Nullable Intent data) {
        // Without a target fragment the result is dropped and the dialog is only dismissed.
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, data);
        }
        // Dismissing while allowing state loss lets the close still happen after the host has
        // saved its state.
        dismissAllowingStateLoss();
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogFragment);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
                onClose(Activity.RESULT_CANCELED, null);
            }
        };
        // Outside taps are ignored, so the dialog closes only through paths that report a result.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binder is null when a subclass never called bindView.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


}
