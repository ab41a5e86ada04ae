/*
 * Shows a dialog that waits for a fingerprint and closes itself with RESULT_OK once one is
 * accepted. On API 23 and above, onViewCreated builds a FingerprintUiHelper around the bound
 * status icon and text, then starts it listening at once. onDestroyView stops it, so listening
 * lasts only while the view exists. Below API 23 no helper is created and the dialog shows its
 * layout without listening.
 */
package com.telrira.adherearm.ui.presentation.login.fingerprint;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;
import com.telrira.adherearm.helper.FingerprintUiHelper;
import com.telrira.adherearm.ui.dialogs.BaseDialogFragment;

public class FingerprintDialog extends BaseDialogFragment {


    @BindView(R.id.status_icon_id) AppCompatImageView statusIcon;
    @BindView(R.id.status_description_id) CTextView statusDescription;

    private FingerprintUiHelper mFingerprintUiHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return bindView(inflater, container, R.layout.fragment_fingerprint_dialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // FingerprintManager exists only from API 23, so on older devices mFingerprintUiHelper
        // stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = getContext().getSystemService(FingerprintManager.class);
            // The helper takes the bound views, so this must run after bindView has filled
            // statusIcon and statusDescription.
            mFingerprintUiHelper = new FingerprintUiHelper.FingerprintUiHelperBuilder(fingerprintManager).
                    build(statusIcon, statusDescription, new FingerprintUiHelper.Callback() {
                        @Override
                        public void onAuthenticated() {
                            // The result code reaches the target fragment through
                            // BaseDialogFragment, which PassCodeFragment reads in
                            // onActivityResult.
                            onClose(AppCompatActivity.RESULT_OK, null);
                        }

                        @Override
                        public void onError() {

                        }
                    });
            mFingerprintUiHelper.startListening();
        }
    }

    @Override
    public void onDestroyView() {
        // The null check covers pre-API 23 devices, where onViewCreated never built a helper.
        if (mFingerprintUiHelper != null) {
            mFingerprintUiHelper.stopListening();
        }
        super.onDestroyView();
    }

}
