/*
 * Binds TabletsFragment to its layout in Butterknife's generated style. The constructor looks up
 * each required view, stores it in the fragment's package-private fields, and attaches debounced
 * listeners so the two buttons call the fragment's click methods. unbind reverses this by clearing
 * the fields and listeners, and it may run only once per binding because a second call throws.
 */
package com.telrira.adherearm.ui.presentation.main.tabs.tablets;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ViewSwitcher;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;
import com.telrira.adherearm.ui.base.BaseFragment_ViewBinding;

public class TabletsFragment_ViewBinding extends BaseFragment_ViewBinding {
    private TabletsFragment target;

    private View receiveButtonView;
    private View dailyMedicamentButtonView;

    public TabletsFragment_ViewBinding(final TabletsFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each findRequired call throws if the id is missing from the layout, and the message
        // names the field or method it was meant for.
        target.mTabletsRefresh = Utils.findRequiredViewAsType(source, R.id.tablets_refresh, "field 'mTabletsRefresh'", SwipeRefreshLayout.class);
        target.progressContainerView = Utils.findRequiredView(source, R.id.upload_progress_view, "field 'progressContainerView'");
        target.bottomBoard = Utils.findRequiredViewAsType(source, R.id.bottom_board, "field 'bottomBoard'", ViewSwitcher.class);
        target.dateDayOfMonthView = Utils.findRequiredViewAsType(source, R.id.date_day_of_month_view, "field 'dateDayOfMonthView'", CTextView.class);
        target.dateWeekDayView = Utils.findRequiredViewAsType(source, R.id.date_week_day_view, "field 'dateWeekDayView'", CTextView.class);

        receiveButtonView = Utils.findRequiredView(source, R.id.id_tablets_receive, "method 'onReceiveMedicamentButtonClick'");
        // DebouncingOnClickListener drops a second click that arrives in quick succession, so a
        // double tap makes only one call.
        receiveButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReceiveMedicamentButtonClick();
            }
        });

        dailyMedicamentButtonView = Utils.findRequiredView(source, R.id.daily_medicament_btn_id, "method 'onDailyMedicamentButtonClick'");
        dailyMedicamentButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDailyMedicamentButtonClick();
            }
        });

    }

    @Override
    public void unbind() {
        TabletsFragment target = this.target;
        // A null target means unbind has already run on this binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTabletsRefresh = null;
        target.progressContainerView = null;
        target.bottomBoard = null;
        target.dateDayOfMonthView = null;
        target.dateWeekDayView = null;

        receiveButtonView.setOnClickListener(null);
        receiveButtonView = null;
        dailyMedicamentButtonView.setOnClickListener(null);
        dailyMedicamentButtonView = null;

        // The base binding is cleared last, after this class's own references.
        super.unbind();
    }
}
