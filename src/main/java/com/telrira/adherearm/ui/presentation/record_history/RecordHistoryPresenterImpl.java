/*
 * Loads the user's record history from the settings profile and passes it to the attached view,
 * either as a list or as an empty-content message. The settings instance is fetched when the view
 * attaches and read once the presenter is ready, so onAttachView must run before onReady.
 */
package com.telrira.adherearm.ui.presentation.record_history;

import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.models.RecordHistory;
import com.telrira.adherearm.presenters.BasePresenterImpl;
import com.telrira.adherearm.ui.presentation.common.Message;

import java.util.ArrayList;
import java.util.Set;

class RecordHistoryPresenterImpl
        extends BasePresenterImpl<RecordsHistoryContract.View>
        implements RecordsHistoryContract.Presenter {
    /**
     * Set in onAttachView from the view's context and null until then, so loadItems depends on
     * attach having happened first.
     */
    private Settings mSettings;

    @Override
    public void onAttachView(RecordsHistoryContract.View view) {
        super.onAttachView(view);
        mSettings = Settings.getInstance(view.getViewContext());
    }

    @Override
    public void onReady() {
        super.onReady();
        loadItems();
    }

    private void loadItems() {
        // With no view attached, nothing is loaded or shown.
        if (getView() == null) return;
        final Set<RecordHistory> recordsHistory = mSettings.USER_PROFILE.getValue().getRecordsHistory();
        // An empty history shows the empty-content message instead of an empty list, and the
        // adapter is then never set.
        if (recordsHistory.isEmpty()) {
            getView().onShowMessage(Message.TYPE_EMPTY_CONTENT);
        } else {
            // The set is copied into an ArrayList because the view takes a List, so items keep the
            // set's iteration order.
            getView().onItemsLoaded(new ArrayList<>(recordsHistory));
        }
    }

}
