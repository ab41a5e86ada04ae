/*
 * Decides the result of each passcode entry according to the mode the view reports when attached.
 * onAttachView loads Settings, builds a PassCodeManager over it and sets up the buttons and hint
 * for the mode. Each later onCheckPassCode reads the view's input and, depending on the mode,
 * authenticates, builds a new passcode over two matching entries, or clears the stored one.
 * Outcomes are reported only through View methods.
 */
package com.telrira.adherearm.ui.presentation.login.passcode;

import com.telrira.adherearm.R;
import com.telrira.adherearm.helper.PassCodeManager;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.presenters.BasePresenterImpl;

public class PasscodePresenterImpl extends BasePresenterImpl<PassCodeContract.View>
        implements PassCodeContract.Presenter {


    /**
     * Shared with mPasscodeManager, and also used directly for the enabled flags.
     */
    private Settings mSettings;
    private PassCodeManager mPasscodeManager;

    /**
     * First entry in create mode, compared against later entries.
     */
    private String mTmpPasscode;
    /**
     * Counts complete entries in create mode: 0 for the first entry, 1 and 2 for confirmations.
     */
    private int mTryCount = 0;
    /**
     * Stays 0 until checkUiState runs, and 0 matches no case in onCheckPassCode.
     */
    private int mMode;

    /**
     * getView is usable inside checkUiState because super.onAttachView runs first.
     */
    @Override
    public void onAttachView(PassCodeContract.View view) {
        super.onAttachView(view);
        mSettings = Settings.getInstance(view.getViewContext());
        mPasscodeManager = new PassCodeManager(mSettings);
        checkUiState(view.getMode());
    }

    @Override
    public void onCheckPassCode() {
        // Entries arriving after the view has detached are ignored.
        if (getView() == null) {
            return;
        }
        switch (mMode) {
            case PassCodeContract.MODE_CHECK_PASS:
                if (mPasscodeManager.checkPassCode(getView().onGetPassCodeInput())) {
                    getView().onAuthSuccess();
                } else {
                    getView().onIncorrectPassCode();
                }
                break;
            case PassCodeContract.MODE_CREATE_NEW:
                String passCode = getView().onGetPassCodeInput();
                // Trace: "1234" is stored with mTryCount 0, and the input is cleared for a repeat.
                // "1243" at count 1 shows the not-match hint and shakes. "1234" at count 2 matches
                // and enables. A mismatch at count 2 restarts creation through
                // onRetryCreatePassCode. At count 3 or more nothing is checked.
                if (mTryCount < 1) {
                    getView().onShowHint(R.string.repeat_passcode);
                    getView().onClearInput();
                    mTmpPasscode = passCode;
                } else if (mTryCount < 3) {
                    // The comparison ignores letter case.
                    if (mTmpPasscode != null && mTmpPasscode.equalsIgnoreCase(passCode)) {
                        // Whatever setPasscode returns is saved as the enabled flag, while the
                        // view is told enabled in every case.
                        boolean enabled = mPasscodeManager.setPasscode(passCode);
                        mSettings.PASS_CODE_ENABLED.setValue(enabled);
                        getView().onPassCodeAuthEnabled();
                    } else {
                        if (mTryCount < 2) {
                            getView().onShowHint(R.string.not_match_passcode);
                            getView().onIncorrectPassCode();
                        } else {
                            getView().onIncorrectPassCode();
                            getView().onRetryCreatePassCode();
                        }
                    }
                }
                // The count goes up after every create-mode entry, including a successful one.
                mTryCount++;
                break;
            case PassCodeContract.MODE_REMOVE:
                if (mPasscodeManager.checkPassCode(getView().onGetPassCodeInput())) {
                    // Passing null clears the stored passcode, and its return value becomes the
                    // enabled flag.
                    boolean enabled = mPasscodeManager.setPasscode(null);
                    mSettings.PASS_CODE_ENABLED.setValue(enabled);
                    getView().onPassCodeAuthDisabled();
                } else {
                    getView().onIncorrectPassCode();
                }
                break;
        }
    }

    @Override
    public void onFingerprintDialogResult(Object result) {
        // A null result means the dialog did not succeed, and nothing is reported.
        if (result != null){
            if (getView() !=null ){
                getView().onAuthSuccess();
            }
        }
    }

    /**
     * Each mode shows or hides the buttons and hint and sets back-key handling. An unknown mode
     * changes no UI and leaves onCheckPassCode doing nothing.
     */
    private void checkUiState(int mode) {
        switch (mode) {
            case PassCodeContract.MODE_CHECK_PASS:
                // The fingerprint button shows only if FINGERPRINT_ENABLED is set. Only check mode
                // offers switching accounts and blocks the back key.
                getView().onShowLoginWithFingerprintButton(mSettings.FINGERPRINT_ENABLED.getValue());
                getView().onShowLoginWithAnotherAccountButton(true);
                getView().onShowRepeatPassCodeHint(false);
                getView().onEnableBackPressing(false);
                break;
            case PassCodeContract.MODE_CREATE_NEW:
                getView().onShowLoginWithFingerprintButton(false);
                getView().onShowLoginWithAnotherAccountButton(false);
                getView().onShowRepeatPassCodeHint(true);
                getView().onEnableBackPressing(true);
                break;
            case PassCodeContract.MODE_REMOVE:
                getView().onShowLoginWithFingerprintButton(false);
                getView().onShowLoginWithAnotherAccountButton(false);
                getView().onShowRepeatPassCodeHint(true);
                getView().onEnableBackPressing(true);
                break;
        }
        // Stored after the UI is set up, and read by every later onCheckPassCode.
        mMode = mode;
    }

    @Override
    public void onLoginWithAnotherAccountButtonClicked() {
        if (getView() !=null){
            // Switching account counts as cancelling passcode authentication.
            getView().onAuthCancel();
        }
    }

    @Override
    public void onFingerprintButtonClicked() {
        if (getView() !=null){
            getView().onOpenFingerprintDialog();
        }
    }
}
