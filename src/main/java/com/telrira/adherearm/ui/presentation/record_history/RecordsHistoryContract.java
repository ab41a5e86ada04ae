/*
 * Pairs the record history view with its presenter. The view receives the loaded items and,
 * through ContextView, supplies the context the presenter uses to reach settings.
 */
package com.telrira.adherearm.ui.presentation.record_history;

import com.telrira.adherearm.models.RecordHistory;
import com.telrira.adherearm.presenters.BasePresenter;
import com.telrira.adherearm.views.BaseView;
import com.telrira.adherearm.views.ContextView;

import java.util.List;

public final class RecordsHistoryContract {
    interface View extends BaseView, ContextView {
        void onItemsLoaded(List<RecordHistory> items);
    }

    interface Presenter extends BasePresenter<View> {
    }
}
