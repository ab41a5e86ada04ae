/*
 * Turns a medicine assignment into display values by handing its name, photo URL and description
 * straight to the attached view.
 */
package com.telrira.adherearm.ui.presentation.daily_tablets.medicine_details;

import com.telrira.adherearm.models.MedicineAssignementModel;
import com.telrira.adherearm.presenters.BasePresenterImpl;

class MedicineDetailsPresenterImpl extends BasePresenterImpl<MedicineDetailsContract.View> implements MedicineDetailsContract.Presenter {

    @Override
    public void loadItem(MedicineAssignementModel medicineAssignementModel) {
        // If no view is attached, the data is dropped and nothing is retried.
        if (getView() != null) {
            getView().onInfoLoaded(medicineAssignementModel.getMedicineName(),
                    medicineAssignementModel.getPhotoUrl(),
                    medicineAssignementModel.getDescription());
        }
    }
}
