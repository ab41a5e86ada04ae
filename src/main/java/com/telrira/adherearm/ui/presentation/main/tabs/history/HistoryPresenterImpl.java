/*
 * Loads the medicine intake log for one day and hands it to the history view. On attach it
 * schedules a load for today through executeOnReady. onDateSelected builds a one-day window from
 * the given time, reads the language, session id and medicine assignments from Settings, and
 * passes them to the interactor. The interactor's callback first clears the list and then delivers
 * the mapped rows. onCallButtonClick looks up the nurse-type personnel in the stored profile and
 * asks the view to open the dialer with that number.
 */
package com.telrira.adherearm.ui.presentation.main.tabs.history;

import android.support.annotation.NonNull;

import com.telrira.adherearm.helper.DateTimeHelper;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.interactors.MedicineConsumptionLogForPatientInteractor;
import com.telrira.adherearm.interactors.impl.MedicineConsumptionLogForPatientInteractorImpl;
import com.telrira.adherearm.interactors.mappers.HistoryMedicineCunsumptionMapper;
import com.telrira.adherearm.models.HistoryMedicineConsumptionLogModel;
import com.telrira.adherearm.models.Language;
import com.telrira.adherearm.models.MedicineAssignementModel;
import com.telrira.adherearm.models.PersonnelModel;
import com.telrira.adherearm.presenters.BasePresenterImpl;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HistoryPresenterImpl extends BasePresenterImpl<HistoryContract.View> implements HistoryContract.Presenter {

    /**
     * One interactor per presenter, reused for every date load.
     */
    private final MedicineConsumptionLogForPatientInteractor mMedicineConsumptionLogForPatientInteractor
            = new MedicineConsumptionLogForPatientInteractorImpl();


    @Override
    public void onAttachView(HistoryContract.View view) {
        super.onAttachView(view);
        executeOnReady(new OnReadyRunnable() {
            @Override
            public void run(@NonNull HistoryContract.View view) {
                onDateSelected(DateTimeHelper.timeNowDaily());
            }
        });
    }

    @Override
    public void onCallButtonClick() {
        if (getView() != null) {
            PersonnelModel caretakerPersonnel
                    = Settings.getInstance(getView().getViewContext())
                    .USER_PROFILE.getValue()
                    .getPersonnelFromType(PersonnelModel.TYPE_NURSE);

            // When the profile has no nurse-type entry, the click does nothing.
            if (caretakerPersonnel != null) {
                getView().onOpenDialer(caretakerPersonnel.getPhoneNumber());
            }
        }
    }

    @Override
    public void onDateSelected(long timestamp) {
        // With no attached view there is no context for Settings and nowhere to show results, so
        // the load is skipped.
        if (getView() == null) {
            return;
        }

        long start = timestamp;
        // Inclusive one-day window: a start of 0 gives an end of 86,399,999 ms, the last
        // millisecond before start plus one day.
        long end = start + TimeUnit.DAYS.toMillis(1) - 1;

        int languageCode = Settings.getInstance(getView().getViewContext()).LANGUAGE_CODE.getValue();
        Settings settings = Settings.getInstance(getView().getViewContext());
        String sessionId = settings.SESSION_ID.getValue();
        List<MedicineAssignementModel> medicineAssignement =
                settings.USER_PROFILE.getValue()
                        .getMedicineAssignement();

        mMedicineConsumptionLogForPatientInteractor.getMedicineConsumptionLogForPatient(Language.languageCodeToLanguage(languageCode), sessionId, start, end,
                new MedicineConsumptionLogForPatientInteractor.Callback(this,
                        new HistoryMedicineCunsumptionMapper(start, medicineAssignement)) {
                    @Override
                    public void onStarted() {
                        super.onStarted();
                        // The view is checked again in each callback rather than captured, so a
                        // view that detached after the request began is skipped.
                        if (getView() != null) {
                            getView().onItemsLoaded(Collections.<HistoryMedicineConsumptionLogModel>emptyList());
                        }
                    }

                    @Override
                    public void onMappingFinished(List<HistoryMedicineConsumptionLogModel> models) {
                        if (getView() != null) {
                            getView().onItemsLoaded(models);
                        }
                    }
                });
    }
}
