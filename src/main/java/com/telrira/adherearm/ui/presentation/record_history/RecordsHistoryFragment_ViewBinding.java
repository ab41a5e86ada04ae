/*
 * Connects RecordsHistoryFragment's fields to its inflated layout. The constructor looks up the
 * required RecyclerView and reads the item spacing in pixels, and unbind clears the view
 * reference. unbind may run only once; a second call throws.
 */
package com.telrira.adherearm.ui.presentation.record_history;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.telrira.adherearm.R;
import com.telrira.adherearm.ui.base.BaseFragment_ViewBinding;

public class RecordsHistoryFragment_ViewBinding extends BaseFragment_ViewBinding {
    private RecordsHistoryFragment target;

    public RecordsHistoryFragment_ViewBinding(RecordsHistoryFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the id is absent from source or the view is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.records_history_recycler_view_id, "field 'mRecyclerView'", RecyclerView.class);
        target.space = source.getContext().getResources().getDimensionPixelSize(R.dimen.record_history_fragment_items_space_between);
    }

    @Override
    public void unbind() {
        RecordsHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // space is a plain int and stays as it is.
        target.mRecyclerView = null;
        super.unbind();
    }
}
