/*
 * Defines the history screen's view and presenter pair: the presenter reacts to date picks and the
 * call button, and answers through the view with a list of log entries to show or a phone number
 * to dial.
 */
package com.telrira.adherearm.ui.presentation.main.tabs.history;

import com.telrira.adherearm.models.HistoryMedicineConsumptionLogModel;
import com.telrira.adherearm.presenters.BasePresenter;
import com.telrira.adherearm.views.BaseView;
import com.telrira.adherearm.views.ContextView;

import java.util.List;

public final class HistoryContract {

    interface View extends BaseView, ContextView {
        void onItemsLoaded(List<HistoryMedicineConsumptionLogModel> items);

        void onOpenDialer(String phoneNumber);
    }

    interface Presenter extends BasePresenter<View> {
        void onCallButtonClick();

        void onDateSelected(long timestamp);
    }
}
