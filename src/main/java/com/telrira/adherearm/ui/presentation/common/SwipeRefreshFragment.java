/*
 * Ties a SwipeRefreshLayout's refreshing indicator to this fragment's attachment. It turns
 * refreshing on in onAttach and off in onDetach, through a weak reference to the layout given to
 * the constructor.
 */
package com.telrira.adherearm.ui.presentation.common;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;

import java.lang.ref.WeakReference;

public class SwipeRefreshFragment extends Fragment {

    /**
     * Weak, so the fragment does not keep the layout alive. It is null when the no-argument
     * constructor was used, and then showRefresh does nothing.
     */
    private WeakReference<SwipeRefreshLayout> mSwipeRefreshLayoutRef;

    public SwipeRefreshFragment() {
    }

    public SwipeRefreshFragment(SwipeRefreshLayout swipeRefreshLayout) {
        mSwipeRefreshLayoutRef = new WeakReference<>(swipeRefreshLayout);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        showRefresh(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        showRefresh(false);
    }

    private void showRefresh(boolean show) {
        if (mSwipeRefreshLayoutRef != null) {
            final SwipeRefreshLayout swipeRefreshLayout = mSwipeRefreshLayoutRef.get();
            // get() returns null once the layout has been garbage collected.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(show);
            }
        }
    }
}
