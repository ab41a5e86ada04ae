/*
 * Lists the day's medicine assignments in a RecyclerView and passes user actions to its presenter.
 * The presenter, made in onCreatePresenter, loads the data and calls onDailyMedicamentsLoaded,
 * which installs a new adapter. An item click goes back to the presenter, which answers with
 * onOpenDetailsPage to start MedicineDetailsActivity for that item.
 */
package com.telrira.adherearm.ui.presentation.daily_tablets;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.telrira.adherearm.R;
import com.telrira.adherearm.models.MedicineAssignementModel;
import com.telrira.adherearm.ui.adapters.DailyMedicamentsAdapter;
import com.telrira.adherearm.ui.base.BaseMvpFragment;
import com.telrira.adherearm.ui.presentation.daily_tablets.medicine_details.MedicineDetailsActivity;

import java.util.List;

public class DailyMedicamentsFragment extends BaseMvpFragment<DailyMedicamentsContract.View, DailyMedicamentsContract.Presenter> implements DailyMedicamentsContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView dailyTabletsRecycler;

    public static DailyMedicamentsFragment newInstance() {
        return new DailyMedicamentsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return bindView(inflater, R.layout.activity_daily_tablets, false, true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A default LinearLayoutManager lays the items out as one vertical list.
        dailyTabletsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected DailyMedicamentsContract.Presenter onCreatePresenter() {
        return new DailyMedicamentsPreseneterImpl();
    }

    @Override
    public Context getViewContext() {
        // The presenter reads resources and settings through this context; it is null while the
        // fragment is not attached.
        return getContext();
    }

    @Override
    public void onDailyMedicamentsLoaded(List<MedicineAssignementModel> medicineAssignementModels
            , final int languageCode) {
        // Each load replaces the adapter, so a reload redraws the whole list. The anonymous
        // subclass passes clicks to the presenter instead of handling them itself.
        dailyTabletsRecycler.setAdapter(new DailyMedicamentsAdapter(getContext(), languageCode, medicineAssignementModels) {
            @Override
            public void onItemClick(MedicineAssignementModel item) {
                getPresenter().onItemClicked(item);
            }
        });
    }

    @Override
    public void onOpenDetailsPage(MedicineAssignementModel model) {
        startActivity(MedicineDetailsActivity.buildIntent(getContext(), model));
    }
}
