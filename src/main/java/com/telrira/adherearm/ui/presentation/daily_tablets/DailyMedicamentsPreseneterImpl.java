/*
 * Loads the day's medicine assignments for the screen in two chained requests and hands the result
 * to the view. loadItems runs on attach and on reload. It first fetches the patient's assignments,
 * then fetches details for their medicine ids and copies names, descriptions and image URLs into
 * the assignments. It saves them in the stored user profile and runs them through a date mapper
 * for the current time before calling onDailyMedicamentsLoaded. A failure at either request shows
 * an empty list, and each view call is guarded because the view can detach while a request is
 * pending.
 */
package com.telrira.adherearm.ui.presentation.daily_tablets;

import com.telrira.adherearm.helper.DateTimeHelper;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.interactors.MedicinesAssignedToPatientInteractor;
import com.telrira.adherearm.interactors.MedicinesInteractor;
import com.telrira.adherearm.interactors.base.BaseInteractor;
import com.telrira.adherearm.interactors.impl.MedicinesAssignedToPatientInteractorImpl;
import com.telrira.adherearm.interactors.impl.MedicinesInteractorImpl;
import com.telrira.adherearm.interactors.mappers.AssignedMedicinesMapper;
import com.telrira.adherearm.interactors.mappers.MedicinesAssignedToPatientForDateMapper;
import com.telrira.adherearm.interactors.mappers.MedicinesMapper;
import com.telrira.adherearm.models.Language;
import com.telrira.adherearm.models.MedicineAssignementModel;
import com.telrira.adherearm.models.MedicineModel;
import com.telrira.adherearm.models.UserProfile;
import com.telrira.adherearm.presenters.BasePresenterImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DailyMedicamentsPreseneterImpl extends BasePresenterImpl<DailyMedicamentsContract.View> implements DailyMedicamentsContract.Presenter {

    /**
     * Both interactors are created in the constructor rather than passed in: this one fetches the
     * assignments, the other fetches the medicine details.
     */
    private final MedicinesAssignedToPatientInteractor mDailyMedicamentsInteractor;
    private final MedicinesInteractor mMedicinesInteractor;

    public DailyMedicamentsPreseneterImpl() {
        mDailyMedicamentsInteractor = new MedicinesAssignedToPatientInteractorImpl();
        mMedicinesInteractor = new MedicinesInteractorImpl();
    }

    @Override
    public void onAttachView(DailyMedicamentsContract.View view) {
        super.onAttachView(view);
        // Each attach starts a fresh pair of requests.
        loadItems();
    }

    @Override
    public void onReload() {
        loadItems();
    }

    private void loadItems() {
        // Density, session and language are all read through the view's context, so without a view
        // nothing is requested.
        if (getView() == null) {
            return;
        }

        // These three values are final locals shared by both requests and all nested callbacks, so
        // a settings change while loading does not affect this load.
        final int densityDpi = getView().getViewContext().getResources()
                .getDisplayMetrics().densityDpi;
        final String sessionId = Settings.getInstance(getView().getViewContext())
                .SESSION_ID.getValue();
        final int languageCode = Settings.getInstance(getView().getViewContext())
                .LANGUAGE_CODE.getValue();

        // The request takes a Language object, while the raw int code is what the view receives.
        mDailyMedicamentsInteractor.getMedicinesAssignedToPatient(Language.languageCodeToLanguage(languageCode), sessionId,
                new MedicinesAssignedToPatientInteractor.Callback(this, new AssignedMedicinesMapper()) {

                    @Override
                    public void onComplete(boolean withError) {
                        // After a failed request an empty list is shown instead of keeping stale
                        // items.
                        if (withError && getView() != null) {
                            getView()
                                    .onDailyMedicamentsLoaded(Collections.<MedicineAssignementModel>emptyList(), languageCode);
                        }
                    }

                    @Override
                    protected void onShowContent() {

                    }

                    @Override
                    public void onMappingFinished(final List<MedicineAssignementModel> assignementResult) {

                        // One id per assignment, in assignment order; duplicates are kept when two
                        // assignments share a medicine.
                        final List<String> medicines = new ArrayList<>();

                        for (MedicineAssignementModel assignment : assignementResult)
                        {
                            medicines.add(assignment.getMedicineId());
                        }
                        // The detail request starts only after the assignments are mapped, because
                        // it needs their ids; densityDpi is handed to the details mapper.
                        mMedicinesInteractor.getMedicinsDitail(Language.languageCodeToLanguage(languageCode), sessionId, medicines,
                                new MedicinesInteractor.Callback(DailyMedicamentsPreseneterImpl.this, new MedicinesMapper(densityDpi)) {

                                    @Override
                                    public void onComplete(boolean withError) {
                                        if (withError && getView() != null) {
                                            getView()
                                                    .onDailyMedicamentsLoaded(Collections.<MedicineAssignementModel>emptyList(), languageCode);
                                        }
                                    }

                                    // Empty overrides, so this callback adds no loader or content
                                    // step of its own.
                                    @Override
                                    protected void onShowLoader() {

                                    }

                                    @Override
                                    protected void onShowContent() {

                                    }

                                    @Override
                                    public void onMappingFinished(Map<String, MedicineModel> medicineResult) {
                                        // An assignment whose medicine has no details keeps no
                                        // name, description or images.
                                        for (MedicineAssignementModel medicineAssignement : assignementResult) {
                                            // Details are looked up by medicine id and the
                                            // assignments are changed in place, so the same
                                            // objects go into the profile and to the view.
                                            MedicineModel medicineModel = medicineResult.get(medicineAssignement.getMedicineId());
                                            if (medicineModel == null) {
                                                continue;
                                            }
                                            medicineAssignement.setMedicineName(medicineModel.getName());
                                            medicineAssignement.setDescription(medicineModel.getDescription());
                                            medicineAssignement.setPhotoUrl(medicineModel.getPhotoUrl());
                                            medicineAssignement.setLogoUrl(medicineModel.getLogoUrl());
                                        }
                                        if(getView() != null) {
                                            // The stored profile is cloned, given the assignments
                                            // and written back through setValue instead of being
                                            // changed in place.
                                            Settings settings = Settings.getInstance(getView().getViewContext());
                                            UserProfile userProfile = settings.USER_PROFILE.getValue().clone();
                                            userProfile.setMedicineAssignement((ArrayList<MedicineAssignementModel>) assignementResult);
                                            settings.USER_PROFILE.setValue(userProfile);
                                        }

                                        // The date mapper is built with the current time, and the
                                        // merged list is fed to this callback by calling onSuccess
                                        // and then onFinished directly, so no further request is
                                        // made.
                                        BaseInteractor.SimpleCallbackWithGeneralHandlerAndMapper<List<MedicineAssignementModel>, List<MedicineAssignementModel>, MedicinesAssignedToPatientForDateMapper> mapperCallback
                                                = new BaseInteractor.SimpleCallbackWithGeneralHandlerAndMapper<List<MedicineAssignementModel>, List<MedicineAssignementModel>,
                                                MedicinesAssignedToPatientForDateMapper>(DailyMedicamentsPreseneterImpl.this,
                                                new MedicinesAssignedToPatientForDateMapper(DateTimeHelper.timeNow())) {
                                            @Override
                                            public void onMappingFinished(List<MedicineAssignementModel> medicineAssignementModels) {
                                                // This is the only path that hands the view the
                                                // loaded list; the error paths hand it an empty one,
                                                // and a successful request does nothing in
                                                // onComplete.
                                                if(getView() != null)
                                                getView().onDailyMedicamentsLoaded(medicineAssignementModels, languageCode);
                                            }
                                        };
                                        mapperCallback.onSuccess(assignementResult);
                                        mapperCallback.onFinished();
                                    }
                                });
                    }
                });
    }

    @Override
    public void onItemClicked(MedicineAssignementModel model) {
        // Opening the details goes back through the view, which starts the details screen; a click
        // after the view has detached is dropped.
        if (getView() != null) {
            getView().onOpenDetailsPage(model);
        }
    }
}
