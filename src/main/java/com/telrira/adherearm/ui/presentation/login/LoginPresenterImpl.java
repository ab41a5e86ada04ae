/*
 * Drives login as a chain of asynchronous calls, each one started from the success of the one
 * before: login, profile name, contact personnel, medicine assignments, medicine details, then
 * storing everything and telling the view. The login call's session id is kept in a field, because
 * a password reset must reuse it before the chain goes on from loadProfile. Settings and screen
 * density are read when the view attaches, so onAttachView must run before any button handler. An
 * error at any step stops the chain and shows a message if a view is still attached.
 */
package com.telrira.adherearm.ui.presentation.login;

import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.telrira.adherearm.R;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.interactors.ContactPersonnelInteractor;
import com.telrira.adherearm.interactors.CurrentUserProfileDataInteractor;
import com.telrira.adherearm.interactors.LoginInteractor;
import com.telrira.adherearm.interactors.MedicinesAssignedToPatientInteractor;
import com.telrira.adherearm.interactors.MedicinesInteractor;
import com.telrira.adherearm.interactors.PasswordInteractor;
import com.telrira.adherearm.interactors.SetUserAndNotoficationIdInteractor;
import com.telrira.adherearm.interactors.impl.ContactPersonnelInteractorImpl;
import com.telrira.adherearm.interactors.impl.CurrentUserProfileDataInteractorImpl;
import com.telrira.adherearm.interactors.impl.LoginInteractorImpl;
import com.telrira.adherearm.interactors.impl.MedicinesAssignedToPatientInteractorImpl;
import com.telrira.adherearm.interactors.impl.MedicinesInteractorImpl;
import com.telrira.adherearm.interactors.impl.PasswordInteractorImpl;
import com.telrira.adherearm.interactors.impl.SetUserAndNotoficationIdInteractorImpl;
import com.telrira.adherearm.interactors.mappers.AssignedMedicinesMapper;
import com.telrira.adherearm.interactors.mappers.MedicinesMapper;
import com.telrira.adherearm.interactors.mappers.PersonnelsMapper;
import com.telrira.adherearm.models.DailyState;
import com.telrira.adherearm.models.Language;
import com.telrira.adherearm.models.MedicineAssignementModel;
import com.telrira.adherearm.models.MedicineModel;
import com.telrira.adherearm.models.PersonnelModel;
import com.telrira.adherearm.models.UserProfile;
import com.telrira.adherearm.presenters.BasePresenterImpl;
import com.telrira.adherearm.ui.presentation.common.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Logs in (setting a new password first when the server asks for it), then stores the session
 * and the profile with the patient's medicine assignments, registers the push id and marks the
 * user logged in.
 */
class LoginPresenterImpl extends BasePresenterImpl<LoginContract.View> implements LoginContract.Presenter {
    private final LoginInteractor mLoginInteractor = new LoginInteractorImpl();
    private final PasswordInteractor mPasswordInteractor = new PasswordInteractorImpl();
    private final CurrentUserProfileDataInteractor mProfileInteractor = new CurrentUserProfileDataInteractorImpl();
    private final ContactPersonnelInteractor mPersonnelInteractor = new ContactPersonnelInteractorImpl();
    private final SetUserAndNotoficationIdInteractor mNotificationIdInteractor = new SetUserAndNotoficationIdInteractorImpl();
    private final MedicinesAssignedToPatientInteractor mAssignmentsInteractor = new MedicinesAssignedToPatientInteractorImpl();
    private final MedicinesInteractor mMedicinesInteractor = new MedicinesInteractorImpl();
    /**
     * Set in onAttachView, and null until then.
     */
    private Settings mSettings;
    /**
     * Screen density for MedicinesMapper, read at attach time so the mapper gets it even if the
     * view has gone by then.
     */
    private int mDensityDpi;
    /**
     * Session from the last login attempt; a password reset works only after onSessionReceived has
     * set it.
     */
    private String mSessionId;

    @Override
    public void onAttachView(LoginContract.View view) {
        super.onAttachView(view);
        mSettings = Settings.getInstance(view.getViewContext());
        mDensityDpi = view.getViewContext().getResources().getDisplayMetrics().densityDpi;
    }

    private String language() {
        // Maps the stored numeric language code to the language string that every request sends.
        return Language.languageCodeToLanguage(mSettings.LANGUAGE_CODE.getValue());
    }

    private void showError(int messageId) {
        // Results may arrive after the view has detached, hence the null check.
        if (getView() != null) {
            getView().onShowError(messageId);
        }
    }

    @Override
    public void onLoginButtonClicked(String userName, String password) {
        // An empty field fails at once without a network call; TextUtils treats null the same as
        // empty.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            showError(R.string.login_fields_required);
            return;
        }
        mLoginInteractor.tryLogin(language(), userName, password, new LoginInteractor.LoginCallback(this) {
            // a failure that no specific callback explains is reported once the call is over
            private boolean mUnexplainedFailure;

            @Override
            public void onSessionReceived(String sessionId) {
                // Kept for loadProfile and for the password reset, which both send it.
                mSessionId = sessionId;
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // A successful login starts the profile chain, which also saves the session id.
                loadProfile();
            }

            @Override
            public void onFailed(int reason, String message) {
                onShowContent();
                // No connection is shown at once. Other reasons wait for onFinished, because a
                // more specific callback may still clear the flag.
                if (reason == FAILURE_REASON_NO_CONNECTION) {
                    showError(R.string.no_connection);
                } else {
                    mUnexplainedFailure = true;
                }
            }

            @Override
            public void onInvalidCredentials() {
                // Clears the flag, so onFinished does not add a technical error on top of this
                // message.
                mUnexplainedFailure = false;
                showError(R.string.login_invalid_credentials);
            }

            @Override
            public void onUserNameRequiresPasswordReset() {
                // This is a reset, not a failure: the session from onSessionReceived is kept for
                // the set-password call.
                mUnexplainedFailure = false;
                if (getView() != null) {
                    getView().onShowSetPasswordDialog();
                }
            }

            @Override
            public void onFinished() {
                // Shows the technical error only if a failure was flagged and no specific callback
                // cleared it.
                if (mUnexplainedFailure) {
                    showError(R.string.technical_error);
                }
            }
        });
    }

    @Override
    public void onSetPasswordDialogResult(String password) {
        // Reuses the session of the login that asked for the reset; on success, the chain goes on
        // exactly as it does after a normal login.
        mPasswordInteractor.setPassword(language(), mSessionId, password, new PasswordInteractor.SetPasswordCallback() {
            @Override
            public void onSuccess(Object data) {
                loadProfile();
            }

            @Override
            public void onFailed(int reason, String message) {
                // Unlike the login call, any reason other than no connection is reported at once
                // as a technical error.
                showError(reason == FAILURE_REASON_NO_CONNECTION ? R.string.no_connection : R.string.technical_error);
            }
        });
    }

    private void loadProfile() {
        final String language = language();
        // Captured as finals, so every nested callback uses the language and session of this run
        // even if the fields change in the meantime.
        final String sessionId = mSessionId;
        // Saved before any later step succeeds; LOGGED_IN is set only at the end, in logIn.
        mSettings.SESSION_ID.setValue(sessionId);
        mProfileInteractor.getCurrentUserProfileData(language, sessionId, new CurrentUserProfileDataInteractor.Callback() {
            @Override
            public void onSuccess(final String fullName) {
                // Personnel are fetched only after the name arrives, because the profile is built
                // from both.
                mPersonnelInteractor.getContactPersonnel(language, sessionId, new ContactPersonnelInteractor.Callback(new PersonnelsMapper()) {
                    @Override
                    public void onMappingFinished(List<PersonnelModel> personnels) {
                        // Copies the mapped list into a new ArrayList for the profile and starts
                        // it with a fresh DailyState.
                        loadAssignments(language, sessionId, new UserProfile(fullName, new ArrayList<>(personnels), new DailyState()));
                    }

                    @Override
                    public void onFailed(int reason, String message) {
                        showError(R.string.technical_error);
                    }
                });
            }

            @Override
            public void onFailed(int reason, String message) {
                showError(R.string.technical_error);
            }
        });
    }

    /**
     * The patient's assignments with their medicines' names, descriptions and images merged in, as
     * the daily medicines page stores them: the tablets and history tabs read them from the profile.
     */
    private void loadAssignments(final String language, final String sessionId, final UserProfile profile) {
        mAssignmentsInteractor.getMedicinesAssignedToPatient(language, sessionId, new MedicinesAssignedToPatientInteractor.Callback(this, new AssignedMedicinesMapper()) {
            @Override
            protected void onShowMessage(int message) {
                onShowContent();
                // nothing is assigned: the login goes on without assignments
                if (message == Message.TYPE_EMPTY_CONTENT) {
                    logIn(language, sessionId, profile);
                } else {
                    // Any other message type stops the chain with a technical error.
                    showError(R.string.technical_error);
                }
            }

            @Override
            public void onMappingFinished(final List<MedicineAssignementModel> assignments) {
                // Collects the medicine ids in assignment order, so one details request covers
                // them all; duplicate ids are sent as they come.
                List<String> medicineIds = new ArrayList<>();
                for (MedicineAssignementModel assignment : assignments) {
                    medicineIds.add(assignment.getMedicineId());
                }
                mMedicinesInteractor.getMedicinsDitail(language, sessionId, medicineIds, new MedicinesInteractor.Callback(LoginPresenterImpl.this, new MedicinesMapper(mDensityDpi)) {
                    @Override
                    protected void onShowMessage(int message) {
                        onShowContent();
                        showError(R.string.technical_error);
                    }

                    @Override
                    public void onMappingFinished(Map<String, MedicineModel> medicines) {
                        // Fills each assignment from the details map keyed by medicine id; an id
                        // missing from the map leaves that assignment's fields as they were.
                        for (MedicineAssignementModel assignment : assignments) {
                            MedicineModel medicine = medicines.get(assignment.getMedicineId());
                            if (medicine == null) {
                                continue;
                            }
                            assignment.setMedicineName(medicine.getName());
                            assignment.setDescription(medicine.getDescription());
                            assignment.setPhotoUrl(medicine.getPhotoUrl());
                            assignment.setLogoUrl(medicine.getLogoUrl());
                        }
                        profile.setMedicineAssignement((ArrayList<MedicineAssignementModel>) assignments);
                        logIn(language, sessionId, profile);
                    }
                });
            }
        });
    }

    private void logIn(String language, String sessionId, UserProfile profile) {
        // The profile is saved first, then the push token is sent without waiting for a result,
        // then the logged-in flag is set, so LoginActivity's next start finds a full profile.
        mSettings.USER_PROFILE.setValue(profile);
        mNotificationIdInteractor.setUserAndNotificationId(language, sessionId, FirebaseInstanceId.getInstance().getToken());
        mSettings.LOGGED_IN.setValue(true);
        if (getView() != null) {
            // The view then opens the main page through LoginActivity.
            getView().onLoggedIn();
        }
    }
}
