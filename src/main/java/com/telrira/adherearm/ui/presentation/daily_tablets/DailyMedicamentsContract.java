/*
 * Declares the calls between the daily medicines screen and its presenter. The view receives the
 * loaded assignments with the language code to show them in, and is told to open one item's
 * details; the presenter receives item clicks.
 */
package com.telrira.adherearm.ui.presentation.daily_tablets;

import com.telrira.adherearm.models.MedicineAssignementModel;
import com.telrira.adherearm.presenters.BasePresenter;
import com.telrira.adherearm.views.BaseView;
import com.telrira.adherearm.views.ContextView;

import java.util.List;

final class DailyMedicamentsContract {

    interface View extends BaseView, ContextView {

        void onDailyMedicamentsLoaded(List<MedicineAssignementModel> medicineAssignementModels, int languageCode);

        void onOpenDetailsPage(MedicineAssignementModel model);
    }

    interface Presenter extends BasePresenter<View> {

        void onItemClicked(MedicineAssignementModel model);
    }
}
