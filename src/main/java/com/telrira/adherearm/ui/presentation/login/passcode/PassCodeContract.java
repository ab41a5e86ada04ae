/*
 * Declares the passcode modes and the view and presenter interfaces that PassCodeFragment and
 * PasscodePresenterImpl implement. The presenter decides and calls View methods. The view reports
 * typed input and button clicks back through Presenter methods. The private constructor stops
 * anyone creating an instance, so the class only holds these declarations.
 */
package com.telrira.adherearm.ui.presentation.login.passcode;

import android.support.annotation.IntDef;
import android.support.annotation.StringRes;

import com.telrira.adherearm.presenters.BasePresenter;
import com.telrira.adherearm.views.BaseView;
import com.telrira.adherearm.views.ContextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class PassCodeContract {
    private PassCodeContract(){

    }


    /**
     * Checks an existing passcode to authenticate.
     */
    public static final int MODE_CHECK_PASS = 1;
    /**
     * Sets a new passcode, which the user must type twice.
     */
    public static final int MODE_CREATE_NEW = 3;
    /**
     * Checks the current passcode, then clears it.
     */
    public static final int MODE_REMOVE = 4;

    /**
     * Source-only retention means the annotation is used by lint checks on int parameters and is
     * not kept at run time.
     */
    @IntDef(flag = true, value = {
            MODE_CHECK_PASS, MODE_CREATE_NEW, MODE_REMOVE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode{}

    /**
     * Getters return current screen state to the presenter, while the other methods change the UI
     * or report an outcome.
     */
    interface View extends BaseView , ContextView {
        int getMode();
        void onOpenFingerprintDialog();
        void onShowLoginWithFingerprintButton(boolean show);
        void onShowLoginWithAnotherAccountButton(boolean show);
        void onShowRepeatPassCodeHint(boolean show);
        void onAuthSuccess();
        void onAuthCancel();
        void onPassCodeAuthEnabled();
        void onPassCodeAuthDisabled();
        void onEnableBackPressing(boolean enable);
        /**
         * Returns the current text of the passcode input as typed.
         */
        String onGetPassCodeInput();
        void onShowHint(@StringRes int stringId);
        void onIncorrectPassCode();
        void onClearInput();
        void onRetryCreatePassCode();
    }

    /**
     * Each method is called by the view in response to a user action or a dialog result.
     */
    interface Presenter extends BasePresenter<View> {
        void onCheckPassCode();
        void onLoginWithAnotherAccountButtonClicked();
        void onFingerprintButtonClicked();
        /**
         * A non-null result means the fingerprint dialog returned success; null means it did not.
         */
        void onFingerprintDialogResult(Object result);
    }
}
