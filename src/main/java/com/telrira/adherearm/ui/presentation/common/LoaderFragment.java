/*
 * Fragment that only inflates the loader_content layout and returns it, without attaching it to
 * the container; it takes no arguments and keeps no state.
 */
package com.telrira.adherearm.ui.presentation.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrira.adherearm.R;

public final class LoaderFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.loader_content, null);
    }
}
