/*
 * Pairs the medicine details view with its presenter. The presenter receives a medicine assignment
 * through loadItem and passes its name, photo path and description back through onInfoLoaded.
 */
package com.telrira.adherearm.ui.presentation.daily_tablets.medicine_details;

import com.telrira.adherearm.models.MedicineAssignementModel;
import com.telrira.adherearm.presenters.BasePresenter;
import com.telrira.adherearm.views.BaseView;
import com.telrira.adherearm.views.ContextView;

public class MedicineDetailsContract {

    interface View extends BaseView, ContextView {

        void onInfoLoaded(String title, String imagePath, String description);

    }

    interface Presenter extends BasePresenter<View> {

        void loadItem(MedicineAssignementModel medicineAssignementModel);

    }
}
