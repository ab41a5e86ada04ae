/*
 * Shows a privacy-policy layout as a dialog fragment whose clear button tells the main screen to
 * react by posting false to the shared MainFragment.liveData. The layout is inflated in
 * onCreateView, the button is wired in onViewCreated, and instances come from getFragInstance.
 */
package com.telrira.adherearm.ui.presentation.main.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;
import com.telrira.adherearm.ui.dialogs.BaseDialogFragment;
import com.telrira.adherearm.ui.presentation.main.MainFragment;

public class PrivacyPolicyFragment extends BaseDialogFragment {
    private CTextView clearBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       return LayoutInflater.from(getContext()).inflate(R.layout.privacy_policy_frag_layout,container ,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clearBtn = view.findViewById(R.id.clear_btn);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // postValue queues false for delivery on the main thread rather than setting it at
                // once, and observers of MainFragment.liveData decide what follows.
                MainFragment.liveData.postValue(false);
            }
        });
    }


    public static PrivacyPolicyFragment getFragInstance(){
        return new PrivacyPolicyFragment();
    }
}
