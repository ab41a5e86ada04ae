package com.telrira.adherearm.ui.presentation.login;

import android.support.annotation.StringRes;

import com.telrira.adherearm.presenters.BasePresenter;
import com.telrira.adherearm.views.BaseView;
import com.telrira.adherearm.views.ContextView;

final class LoginContract {

    interface View extends BaseView, ContextView {
        /**
         * A string resource id, shown as an error snackbar.
         */
        void onShowError(@StringRes int messageId);

        void onShowSetPasswordDialog();

        /**
         * Called only after the profile is stored and the user is marked logged in.
         */
        void onLoggedIn();
    }

    interface Presenter extends BasePresenter<View> {
        void onLoginButtonClicked(String userName, String password);

        /**
         * The new password chosen in the set-password dialog of a user who must reset it.
         */
        void onSetPasswordDialogResult(String password);
    }
}
