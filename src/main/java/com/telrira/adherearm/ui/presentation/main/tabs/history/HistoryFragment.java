/*
 * Shows a month calendar above the medicine intake log for one day. Picking a date, pulling to
 * refresh, or pressing the call button in a list row goes to the presenter, which replies through
 * onItemsLoaded with rows to show or onOpenDialer with a number. mSelectedDate is shared between
 * the date listener and the refresh handler, so a refresh reloads the last picked day. The
 * month-scroll listener shows or hides the previous and next month labels through mTextSetter.
 */
package com.telrira.adherearm.ui.presentation.main.tabs.history;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import butterknife.BindAnim;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;
import com.telrira.adherearm.custom_view.CalendarView;
import com.telrira.adherearm.helper.DateTimeHelper;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.helper.SpaceItemDecoration;
import com.telrira.adherearm.models.HistoryMedicineConsumptionLogModel;
import com.telrira.adherearm.ui.adapters.HistoryAdapter;
import com.telrira.adherearm.ui.base.BaseMvpFragment;

import java.util.List;

public class HistoryFragment extends BaseMvpFragment<HistoryContract.View, HistoryContract.Presenter> implements HistoryContract.View {

    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    @BindDimen(R.dimen.help_fragment_status_items_space_between)
    int space;

    @BindView(R.id.calendar_recycler_view_id)
    CalendarView mCalendarView;

    @BindView(R.id.status_recycler_view_id)
    RecyclerView mStausRecyclerView;

    @BindView(R.id.month_prev)
    CTextView previousMonth;

    @BindView(R.id.month_next)
    CTextView nextMonth;

    /**
     * Applies a month name to a label; null hides it with a fade-out and any other value shows it
     * with a fade-in. The visibility check means the animation plays only when the state changes,
     * so repeated nulls do not replay the fade.
     */
    private final ButterKnife.Setter<CTextView, String> mTextSetter = new ButterKnife.Setter<CTextView, String>() {
        @Override
        public void set(@NonNull CTextView view, String value, int index) {
            view.setText(value);
            if (value == null) {
                if (view.getVisibility() != View.INVISIBLE) {
                    view.setVisibility(View.INVISIBLE);
                    view.startAnimation(fadeOut);
                }
            } else {
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                    view.startAnimation(fadeIn);
                }
            }
        }
    };

    @BindAnim(android.R.anim.fade_in)
    Animation fadeIn;
    @BindAnim(android.R.anim.fade_out)
    Animation fadeOut;
    /**
     * Zero means no date has been picked yet; only the date listener sets it.
     */
    private long mSelectedDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindView(inflater, R.layout.fragment_history);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Without a picked date the refresh loads the day from
                // DateTimeHelper.timeNowDaily, the same day the presenter loads on attach.
                if (mSelectedDate == 0) {
                    getPresenter().onDateSelected(DateTimeHelper.timeNowDaily());

                } else {
                    getPresenter().onDateSelected(mSelectedDate);
                }
                mCalendarView.setOnDateSelectedListener(mOnDateSelectedListener);
                mCalendarView.setOnMonthScrolledListener(mOnMonthScrolledListener);
                // The spinner is stopped as soon as the request is handed off, not when the items
                // arrive.
                mRefresh.setRefreshing(false);

            }
        });
        // The row spacing comes from the bound dimension, which is already set when this runs.
        mStausRecyclerView.addItemDecoration(new SpaceItemDecoration(space));
        mStausRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mCalendarView.setOnDateSelectedListener(mOnDateSelectedListener);
        mCalendarView.setOnMonthScrolledListener(mOnMonthScrolledListener);


    }

    private CalendarView.OnDateSelectedListener mOnDateSelectedListener = new CalendarView.OnDateSelectedListener() {
        @Override
        public void onDateSelected(long timestamp) {
            // Stored before the presenter call so a later pull-to-refresh reloads this same day.
            mSelectedDate = timestamp;
            getPresenter().onDateSelected(timestamp);
        }
    };

    private CalendarView.OnMonthScrolledListener mOnMonthScrolledListener = new CalendarView.OnMonthScrolledListener() {
        @Override
        public void onPreviousMonthChanged(String monthName) {
            ButterKnife.apply(previousMonth, mTextSetter, monthName);
        }

        @Override
        public void onNextMonthChanged(String monthName) {
            ButterKnife.apply(nextMonth, mTextSetter, monthName);
        }
    };

    private HistoryAdapter.OnCallBtnClickListener mOnCallButtonClickListener = new HistoryAdapter.OnCallBtnClickListener() {
        @Override
        public void onCallButtonClicked() {
            getPresenter().onCallButtonClick();
        }
    };

    @Override
    protected HistoryContract.Presenter onCreatePresenter() {
        return new HistoryPresenterImpl();
    }

    @Override
    public void onItemsLoaded(List<HistoryMedicineConsumptionLogModel> items) {
        // A new adapter is built for every result, carrying the current language code and the
        // call-button listener. This is also how the empty list sent when a load starts clears the
        // rows.
        mStausRecyclerView.setAdapter(
                new HistoryAdapter(
                        getContext(),
                        Settings.getInstance(getContext()).LANGUAGE_CODE.getValue(),
                        items,
                        mOnCallButtonClickListener)
        );
    }

    @Override
    public void onOpenDialer(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        startActivity(
                new Intent(Intent.ACTION_DIAL)
                        .setData(Uri.parse(
                                "tel:" + phoneNumber
                        ))
        );
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }
}
