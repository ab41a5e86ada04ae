/*
 * Defines the profile screen's view and presenter. The presenter builds the cards and profile
 * names, and turns card actions, logout and password-dialog results into view navigation or
 * messages.
 */
package com.telrira.adherearm.ui.presentation.profile;

import com.telrira.adherearm.models.CardsModel;
import com.telrira.adherearm.presenters.BasePresenter;
import com.telrira.adherearm.views.BaseView;
import com.telrira.adherearm.views.ContextView;

import java.util.List;

public final class ProfileContract {

    interface View extends BaseView, ContextView {

        /**
         * The fragment builds a new adapter on each call, so every call replaces the whole card
         * list.
         */
        void onItemsLoaded(List<CardsModel> items);

        void onOpenDialer(String phoneNumber);

        void onShowCreateNewPasscodePage();

        void onShowRemovePassCodePage();

        void onShowLoginPage();

        void onProfileDataLoaded(String nurseName, String patientName);

        void onShowChangePasswordPage();

        void onPasswordChangeSuccess();

        void onPasswordChangeFailed();

        void onShowRecordHistoryPage();

        void onChangeLanguagePage();

    }

    interface Presenter extends BasePresenter<View> {

        void onItemActionPerformed(CardsModel model);

        void onLogoutButtonClicked();

        /**
         * Called only with the two strings the password dialog returned; the outcome comes back as
         * onPasswordChangeSuccess, onPasswordChangeFailed or a message.
         */
        void onChangePasswordDialogResult(String oldPassword, String newPassword);

    }

}
