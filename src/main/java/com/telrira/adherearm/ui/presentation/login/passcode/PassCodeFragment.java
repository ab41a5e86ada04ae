/*
 * Passcode screen whose passcode length is the number of indicator views in passCodeBallsGroup.
 * Typing goes into a hidden NonBackableEditText. Each text change checks that many indicators, and
 * once the input reaches full length the presenter checks it. Presenter decisions come back as
 * View calls: some change the UI, others post EventBus events that the host activity or other
 * subscribers act on. The fingerprint dialog is shown with this fragment as its target, and its
 * result returns through onActivityResult to the presenter.
 */
package com.telrira.adherearm.ui.presentation.login.passcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Checkable;
import android.widget.TextView;

import butterknife.BindAnim;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.NonBackableEditText;
import com.telrira.adherearm.events.PassCodeAuthCancelEvent;
import com.telrira.adherearm.events.PassCodeAuthDisabledEvent;
import com.telrira.adherearm.events.PassCodeAuthEnabledEvent;
import com.telrira.adherearm.events.PassCodeAuthSuccessEvent;
import com.telrira.adherearm.events.ShowPassCodePageEvent;
import com.telrira.adherearm.helper.AnimationListenerAdapter;
import com.telrira.adherearm.ui.base.BaseMvpFragment;
import com.telrira.adherearm.ui.presentation.login.fingerprint.FingerprintDialog;
import com.telrira.adherearm.utils.VibratorHelper;
import com.telrira.adherearm.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public class PassCodeFragment extends BaseMvpFragment<PassCodeContract.View, PassCodeContract.Presenter>
        implements PassCodeContract.View {

    private static final String MODE_EXTRA_KEY = "mode";
    /**
     * Matches the fingerprint dialog's result to this fragment in onActivityResult.
     */
    private static final int FINGERPRINT_PASS_DIALOG_REQUEST_CODE = 100;
    /**
     * Hidden field that collects digits. The balls group only displays how many have been typed.
     */
    @BindView(R.id.dummy_passcode_input) NonBackableEditText passCodeDummyInput;
    @BindView(R.id.passcode_balls_group_id) ViewGroup passCodeBallsGroup;
    @BindView(R.id.fingerprint_btn_id) View fingerprintButton;
    @BindView(R.id.enter_repeat_passcode_hint_btn_id) TextView enterRepeatHintView;
    @BindView(R.id.login_with_another_account_btn_id) View loginWithAnotherAccountButton;
    @BindAnim(R.anim.shake) Animation shakeAnim;
    /**
     * Set in onViewCreated from the number of indicator children, and used both as the input limit
     * and as the length that triggers a check.
     */
    private int mPassCodeLength;

    /**
     * The mode travels in the arguments Bundle so that getMode can read it back after the fragment
     * is recreated.
     */
    public static PassCodeFragment newInstance(@PassCodeContract.Mode int mode) {
        PassCodeFragment fragment = new PassCodeFragment();
        Bundle b = new Bundle();
        b.putInt(MODE_EXTRA_KEY, mode);
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return bindView(inflater, R.layout.fragment_passcode, true, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the keyboard up, since the hidden input is the only way to type.
        setDismissKeyboard(false);
        // For example, a group with 4 indicator children makes the passcode 4 characters long.
        mPassCodeLength = passCodeBallsGroup.getChildCount();
        // The length filter stops typing past the passcode length, so the full-length check in the
        // text listener fires once per complete entry.
        passCodeDummyInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(mPassCodeLength),
        });
        // Clearing the input after the shake ends keeps the wrong entry visible while the
        // indicators shake. The clear fires the text listener with length 0, which unchecks every
        // indicator.
        shakeAnim.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                passCodeDummyInput.setText("");
            }
        });
    }

    @Override
    protected PassCodeContract.Presenter onCreatePresenter() {
        return new PasscodePresenterImpl();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void onOpenFingerprintDialog() {
        FingerprintDialog dialog = new FingerprintDialog();
        // The dialog hands its result to this fragment's onActivityResult under
        // FINGERPRINT_PASS_DIALOG_REQUEST_CODE.
        dialog.setTargetFragment(this, FINGERPRINT_PASS_DIALOG_REQUEST_CODE);
        dialog.show(getFragmentManager(), "fingerprint_pass_dialog");
    }

    @Override
    public void onShowLoginWithFingerprintButton(boolean show) {
        fingerprintButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onShowLoginWithAnotherAccountButton(boolean show) {
        loginWithAnotherAccountButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAuthSuccess() {
        // Posted sticky, so a subscriber that registers after this moment still receives the
        // success event.
        EventBus.getDefault().postSticky(new PassCodeAuthSuccessEvent());
    }

    @Override
    public void onAuthCancel() {
        EventBus.getDefault().post(new PassCodeAuthCancelEvent());
    }

    @Override
    public void onPassCodeAuthEnabled() {
        EventBus.getDefault().post(new PassCodeAuthEnabledEvent());
    }

    @Override
    public void onPassCodeAuthDisabled() {
        EventBus.getDefault().post(new PassCodeAuthDisabledEvent());
    }

    @Override
    public void onRetryCreatePassCode() {
        // CreatePassCodeActivty reacts by loading a fresh fragment in create mode.
        EventBus.getDefault().post(new ShowPassCodePageEvent(PassCodeContract.MODE_CREATE_NEW));
    }

    @Override
    public void onShowRepeatPassCodeHint(boolean show) {
        enterRepeatHintView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onShowHint(@StringRes int messageId) {
        enterRepeatHintView.setText(messageId);
    }

    @Override
    public void onEnableBackPressing(boolean enable) {
        passCodeDummyInput.setEnableBackPressing(enable);
        // With back pressing enabled, a back key seen by the input before the keyboard closes the
        // screen. Passing null removes the listener when back pressing is disabled.
        passCodeDummyInput.setOnKeyPreImeListener(enable ? new NonBackableEditText.OnKeyPreImeListener() {
            @Override
            public void onBackPressed() {
                onClose();
            }
        } : null);
    }

    @Override
    public String onGetPassCodeInput() {
        // Concatenating with an empty string turns the Editable into a String.
        return passCodeDummyInput.getText() + "";
    }

    @Override
    public int getMode() {
        // Reads the mode stored by newInstance, so the fragment must have been created through
        // newInstance.
        return getArguments().getInt(MODE_EXTRA_KEY);
    }

    @Override
    public void onIncorrectPassCode() {
        onPassCodeError();
    }

    @Override
    public void onClearInput() {
        passCodeDummyInput.setText("");
    }

    private void onPassCodeError() {
        // Shakes the indicators and vibrates once. The shake's end listener then clears the input.
        passCodeBallsGroup.startAnimation(shakeAnim);
        VibratorHelper.getInstance(getContext()).vibrateOneShot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shown each time the fragment starts and hidden each time it stops, so the keyboard
        // follows the screen's visibility.
        ViewUtils.showSoftwareKeyboard(passCodeDummyInput);
    }

    @Override
    public void onStop() {
        super.onStop();
        ViewUtils.hideSoftwareKeyboard(passCodeDummyInput);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FINGERPRINT_PASS_DIALOG_REQUEST_CODE){
            // Turns the result code into the presenter's contract: any non-null object means
            // RESULT_OK, and null means any other result.
            getPresenter().onFingerprintDialogResult(resultCode == AppCompatActivity.RESULT_OK ? new Object() : null);
        }
    }

    @OnTextChanged(R.id.dummy_passcode_input)
    void onDummyPassCodeInputTextChanged(CharSequence s) {
        // Typing the 4th digit with a 4-indicator group checks all four indicators and then asks
        // the presenter to check the code. Shorter input only updates the indicators.
        int length = s.length();
        updatePassCodeBalls(length);
        if (mPassCodeLength == length) {
            getPresenter().onCheckPassCode();
        }
    }

    private void updatePassCodeBalls(int length) {
        // Indicator i is checked when i is less than the typed length, so a length of 2 checks
        // indicators 0 and 1. Children that are not Checkable are skipped.
        for (int i = 0; i < mPassCodeLength; i++) {
            View v = passCodeBallsGroup.getChildAt(i);
            if (v instanceof Checkable) {
                ((Checkable) v).setChecked(i < length);
            }
        }
    }

    @OnClick(R.id.login_with_another_account_btn_id)
    void onLoginWithAnotherAccountButtonClicked() {
        getPresenter().onLoginWithAnotherAccountButtonClicked();
    }

    @OnClick(R.id.fingerprint_btn_id)
    void onFingerprintButtonClicked() {
        getPresenter().onFingerprintButtonClicked();
    }
}
