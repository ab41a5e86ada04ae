/*
 * Fragment that plays the view role for the record history. It creates its presenter, inflates the
 * layout and prepares the list, then receives the loaded records and shows them through an
 * adapter. mRecyclerView and space are filled by RecordsHistoryFragment_ViewBinding, so they can
 * be used only after binding and before unbind.
 */
package com.telrira.adherearm.ui.presentation.record_history;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrira.adherearm.R;
import com.telrira.adherearm.helper.SpaceItemDecoration;
import com.telrira.adherearm.models.RecordHistory;
import com.telrira.adherearm.ui.adapters.RecordsHistoryAdapter;
import com.telrira.adherearm.ui.base.BaseMvpFragment;

import java.util.List;

public class RecordsHistoryFragment
        extends BaseMvpFragment<RecordsHistoryContract.View, RecordsHistoryContract.Presenter>
        implements RecordsHistoryContract.View {

    /**
     * Package-private so the binding class can assign it; set to null on unbind.
     */
    RecyclerView mRecyclerView;
    /**
     * Pixel gap between list items, read from a dimension resource by the binding.
     */
    int space;

    public RecordsHistoryFragment() {
    }

    public static RecordsHistoryFragment newInstance() {
        return new RecordsHistoryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return bindView(inflater, R.layout.fragment_records_history);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Decoration and layout manager are set once the view exists; the items arrive later
        // through onItemsLoaded.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @NonNull
    @Override
    protected RecordsHistoryContract.Presenter onCreatePresenter() {
        // Returns a new presenter on each call.
        return new RecordHistoryPresenterImpl();
    }

    @Override
    public Context getViewContext() {
        // Returns null while the fragment is not attached to a context.
        return getContext();
    }

    @Override
    public void onItemsLoaded(List<RecordHistory> recordsHistory) {
        RecordsHistoryAdapter adapter = new RecordsHistoryAdapter(getContext(), recordsHistory);
        // Each load replaces the adapter with a new one over the given list.
        mRecyclerView.setAdapter(adapter);
    }
}
