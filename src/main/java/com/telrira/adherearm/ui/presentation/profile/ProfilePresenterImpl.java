/*
 * Supplies the profile screen with names and action cards, and carries out what each card, the
 * logout button and the password dialog ask for. onAttachView must run first: it loads Settings
 * into mSettings, which loadItems, logout and the password change all read. Cards are built in a
 * fixed order from the stored user profile and switch flags. Card actions switch on the
 * Profile.ProfileType tag. Password changes go through PasswordInteractor, and its callbacks reach
 * the view only if one is still attached.
 */
package com.telrira.adherearm.ui.presentation.profile;

import android.content.Context;

import com.telrira.adherearm.R;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.interactors.PasswordInteractor;
import com.telrira.adherearm.interactors.SetUserAndNotoficationIdInteractor;
import com.telrira.adherearm.interactors.impl.PasswordInteractorImpl;
import com.telrira.adherearm.interactors.impl.SetUserAndNotoficationIdInteractorImpl;
import com.telrira.adherearm.models.CardsModel;
import com.telrira.adherearm.models.CardsModelWithSubtitle;
import com.telrira.adherearm.models.CardsModelWithSwitch;
import com.telrira.adherearm.models.Language;
import com.telrira.adherearm.models.PersonnelModel;
import com.telrira.adherearm.models.UserProfile;
import com.telrira.adherearm.presenters.BasePresenterImpl;
import com.telrira.adherearm.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProfilePresenterImpl extends BasePresenterImpl<ProfileContract.View> implements ProfileContract.Presenter {

    /**
     * Formats the last-record time as two-digit day, two-digit month and four-digit year separated
     * by dots, using the device locale.
     */
    private final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

    private final PasswordInteractor mPasswordInteractor;
    private final SetUserAndNotoficationIdInteractor mSetUserAndNotoficationIdInteractor;

    private Settings mSettings;

    /**
     * Read once when the presenter is built, so a language change made later during this
     * presenter's life is not used for password requests.
     */
    final int langCode;

    public ProfilePresenterImpl() {
        mPasswordInteractor = new PasswordInteractorImpl();
        mSetUserAndNotoficationIdInteractor = new SetUserAndNotoficationIdInteractorImpl();
        langCode = Settings.getInstance(getView() != null ? getView().getViewContext() : null).LANGUAGE_CODE.getValue();
    }

    @Override
    public void onAttachView(ProfileContract.View view) {
        super.onAttachView(view);
        // Stops if no view is available after the base attach; mSettings then stays unset.
        if (getView() == null) {
            return;
        }
        mSettings = Settings.getInstance(view.getViewContext());
        String nurseName;
        PersonnelModel nurse = mSettings.USER_PROFILE.getValue().getPersonnelFromType(PersonnelModel.TYPE_NURSE);
        // A missing nurse and a nurse without a name both give null, which the fragment shows as
        // an empty label.
        if (nurse != null && nurse.getName() != null) {
            nurseName = nurse.getName();
        } else {
            nurseName = null;
        }
        getView().onProfileDataLoaded(nurseName, mSettings.USER_PROFILE.getValue().getPatientFullName());
    }

    @Override
    public void onReady() {
        super.onReady();
        loadItems();
    }

    private void loadItems() {
        if (getView() == null) {
            return;
        }
        Context context = getView().getViewContext();

        List<CardsModel> cardsModels = new ArrayList<>();
        UserProfile user = mSettings.USER_PROFILE.getValue();
        PersonnelModel nurseModel = user.getPersonnelFromType(PersonnelModel.TYPE_NURSE);
        if (nurseModel != null) {
            // The call card appears only when the profile has a nurse, and its subtitle holds the
            // nurse's phone number, which onItemActionPerformed later dials.
            cardsModels.add(new CardsModelWithSubtitle(Profile.ProfileType.CALL_TYPE, R.drawable.ic_call, context.getString(R.string.call_nurse), nurseModel.getPhoneNumber()));
        }
        cardsModels.add(new CardsModel(Profile.ProfileType.PASS_TYPE, R.drawable.ic_pass_change, context.getString(R.string.pass_change)));
        // Switch states are taken from settings, so a reloaded fragment shows the current PIN and
        // fingerprint state.
        cardsModels.add(new CardsModelWithSwitch(Profile.ProfileType.PIN_SWITCH_TYPE, R.drawable.ic_blue_pin_code, context.getString(R.string.activation_pin_code), mSettings.PASS_CODE_ENABLED.getValue()));
        // The fingerprint card is added only when the device supports fingerprint auth, so the
        // list has four to six cards.
        if(CommonUtils.isFingerprintAuthAvailable(context)){
            cardsModels.add(new CardsModelWithSwitch(Profile.ProfileType.FINGERPRINT_SWITCH_TYPE, R.drawable.ic_blue_finger_print, context.getString(R.string.activation_finger_print), mSettings.FINGERPRINT_ENABLED.getValue()));
        }
        // A last-record time of 0 or less shows a dash; otherwise the formatted date fills the
        // last_record_s text.
        cardsModels.add(new CardsModelWithSubtitle(Profile.ProfileType.HISTORY_TYPE, R.drawable.ic_record_history, context.getString(R.string.record_history),context.getString(R.string.last_record_s, user.getLastRecordedAt() > 0 ? DATE_FORMATTER.format(user.getLastRecordedAt()) : "-")));
        cardsModels.add(new CardsModel(Profile.ProfileType.CHANGE_LANGUAGE_TYPE, R.drawable.ic_change_language, context.getString(R.string.change_language)));

        getView().onItemsLoaded(cardsModels);
    }

    @Override
    public void onItemActionPerformed(CardsModel item) {
        if (getView() == null) {
            return;
        }
        // The casts rely on loadItems building CALL_TYPE as CardsModelWithSubtitle and both switch
        // types as CardsModelWithSwitch; a tag with no case does nothing.
        switch (item.getType()) {
            case Profile.ProfileType.CALL_TYPE:
                getView().onOpenDialer(((CardsModelWithSubtitle) item).getSubTitle());
                break;
            case Profile.ProfileType.FINGERPRINT_SWITCH_TYPE:
                // The fingerprint flag is stored straight from the switch, while the PIN switch
                // below only opens the create or remove passcode screen and stores nothing here.
                mSettings.FINGERPRINT_ENABLED.setValue(((CardsModelWithSwitch) item).getChecked());
                break;
            case Profile.ProfileType.PASS_TYPE:
                getView().onShowChangePasswordPage();
                break;
            case Profile.ProfileType.PIN_SWITCH_TYPE:
                if (((CardsModelWithSwitch) item).getChecked()) {
                    getView().onShowCreateNewPasscodePage();
                } else {
                    getView().onShowRemovePassCodePage();
                }
                break;
            case Profile.ProfileType.HISTORY_TYPE:
                getView().onShowRecordHistoryPage();
                break;
            case Profile.ProfileType.CHANGE_LANGUAGE_TYPE:
                getView().onChangeLanguagePage();
                break;
        }
    }

    @Override
    public void onLogoutButtonClicked() {
        // The notification id is revoked and LOGGED_IN cleared even with no view attached; only
        // the move to the login page needs the view.
        mSetUserAndNotoficationIdInteractor.revokeNotificationId();
        mSettings.LOGGED_IN.setValue(false);
        if (getView() != null) {
            getView().onShowLoginPage();
        }
    }

    @Override
    public void onChangePasswordDialogResult(String oldPassword, String newPassword) {
        // Uses the language code fixed at construction and the stored session id; each callback
        // checks the view because the answer may arrive after the screen was left.
        mPasswordInteractor.changePassword(Language.languageCodeToLanguage(langCode), mSettings.SESSION_ID.getValue(), oldPassword, newPassword, new PasswordInteractor.ChangePasswordCallback() {
            @Override
            public void onSuccess(Object result) {
                if (getView() != null) {
                    getView().onPasswordChangeSuccess();
                }
            }

            @Override
            public void onIncorrectOldPassword() {
                if (getView() != null) {
                    getView().onPasswordChangeFailed();
                }
            }

            @Override
            public void onFailed(int reason, String message) {
                // 2 no connection, 3 technical error: the same codes as the view's messages
                if (getView() != null) {
                    getView().onShowMessage(reason);
                }
            }
        });
    }
}
