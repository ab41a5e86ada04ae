/*
 * Dialog that asks for a new password twice and, in change mode, also for the old one, then
 * returns them to the target fragment. newInstance stores the mode in the arguments. onViewCreated
 * reads it back, sets the message, the old-password field and the button label, and keeps the mode
 * in mMode for the submit check. Submit validates the fields in a fixed order and closes with
 * RESULT_OK and the password extras, while cancel closes with RESULT_CANCELED.
 */
package com.telrira.adherearm.ui.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.Snackbar.SnackbarLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CEditText;
import com.telrira.adherearm.custom_view.CTextView;
import com.telrira.adherearm.pref.PrivacyPolicyPref;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PasswordDialogFragment extends BaseDialogFragment {
    public static final int MODE_SET = 1;
    public static final int MODE_CHANGE = 2;

    /**
     * Result extra keys; the old password is present only when the dialog ran in MODE_CHANGE.
     */
    public static final String NEW_PASSWORD_EXTRA_KEY = "new_password";
    public static final String OLD_PASSWORD_EXTRA_KEY = "old_password";

    private static final String MODE_EXTRA_KEY = "mode";

    public static final String alphabet = "abcdefghijklmnopqrstuvwxyz";
    public static final String upperCaseAlphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static final String non_alphanumeric = ".!@#&()–[{}]:;',?/*`~$^+=<>\"";

    /**
     * Mode read from the arguments; onSubmitButtonClick compares it with MODE_CHANGE to decide
     * whether the old password is required.
     */
    private int mMode;

    @BindView(R.id.password_input_id)
    CEditText passwordInput;
    @BindView(R.id.repeat_password_input_id)
    CEditText repeatPasswordInput;
    @BindView(R.id.old_password_input_container_id)
    View oldPasswordInputContainer;
    @BindView(R.id.old_password_input_id)
    CEditText oldPasswordInput;
    @BindView(R.id.password_dialog_message)
    CTextView message;
    @BindView(R.id.submit_btn_id)
    CTextView submitButton;

    public static PasswordDialogFragment newInstance(final @Mode int mode) {
        PasswordDialogFragment fragment = new PasswordDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(MODE_EXTRA_KEY, mode);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, final Bundle savedInstanceState) {
        return bindView(inflater, container, R.layout.fragment_password_dialog);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        final PrivacyPolicyPref prefs = new PrivacyPolicyPref(getContext());
        // Arguments must be present, as newInstance sets them; without the mode key the dialog
        // dismisses itself instead of showing.
        if (getArguments().containsKey(MODE_EXTRA_KEY)) {
            int mode = getArguments().getInt(MODE_EXTRA_KEY, 0);
            // A value other than the two modes matches no case and leaves the layout as inflated.
            // It is still stored in mMode, where submit treats it like set mode.
            switch (mode) {
                case MODE_SET:
                    message.setText(R.string.message_enter_password_for_set);
                    oldPasswordInputContainer.setVisibility(View.GONE);
                    submitButton.setText(R.string.login_into_app);
                    // The first-open flag is cleared as soon as the set-mode view is created,
                    // before any password is submitted.
                    prefs.saveFirstOpenApp(false);
                    break;
                case MODE_CHANGE:
                    message.setText(R.string.message_enter_password_for_change);
                    oldPasswordInputContainer.setVisibility(View.VISIBLE);
                    submitButton.setText(R.string.change_password);
                    break;
            }
            mMode = mode;
        } else {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Returns true when at least one character is an ASCII digit. The loop scans the whole string
     * without stopping early; an empty string gives false and null throws.
     */
    public boolean isNumber(String password) {
        boolean isNumber = false;
        for (int i = 0; i < password.length(); i++) {
            if (password.charAt(i) == '0' ||
                    password.charAt(i) == '1' ||
                    password.charAt(i) == '2' ||
                    password.charAt(i) == '3' ||
                    password.charAt(i) == '4' ||
                    password.charAt(i) == '5' ||
                    password.charAt(i) == '6' ||
                    password.charAt(i) == '7' ||
                    password.charAt(i) == '8' ||
                    password.charAt(i) == '9')
                isNumber = true;
        }
        return isNumber;
    }

    /**
     * Lower-casing first lets this detect letters of either case: "Ab" becomes "ab", matches 'a'
     * in the alphabet and gives true.
     */
    public boolean isText(String password) {
        boolean isText = false;
        password = password.toLowerCase();
        int lettersLength = alphabet.length();
        for (int i = 0; i < lettersLength; i++) {
            for (int j = 0; j < password.length(); j++) {
                if (alphabet.charAt(i) == password.charAt(j))
                    isText = true;
            }
        }
        return isText;
    }

    /**
     * Only the uppercase letters A to Z match here, so "abc1" gives false and "aBc" gives true.
     */
    public boolean isTextUpperCase(String password) {
        boolean isUpperTextPassword = false;
        int lettersLength = upperCaseAlphabet.length();
        for (int i = 0; i < lettersLength; i++) {
            for (int j = 0; j < password.length(); j++) {
                if (upperCaseAlphabet.charAt(i) == password.charAt(j))
                    isUpperTextPassword = true;
            }
        }
        return isUpperTextPassword;
    }

    /**
     * Returns true when any character appears in non_alphanumeric. For example "pass!" matches
     * '!', while "pass 1" gives false because a space is not in the set.
     */
    public boolean isNonAlphanumeric(String password) {
        boolean isNonAlphanumeric = false;
        int lettersLength = non_alphanumeric.length();
        for (int i = 0; i < lettersLength; i++) {
            for (int j = 0; j < password.length(); j++) {
                if (non_alphanumeric.charAt(i) == password.charAt(j))
                    isNonAlphanumeric = true;
            }
        }
        return isNonAlphanumeric;
    }

    @OnClick(R.id.cancel_btn_id)
    public void onCancelButtonClick() {
        onClose(Activity.RESULT_CANCELED, null);
    }

    @OnClick(R.id.submit_btn_id)
    public void onSubmitButtonClick() {
        String oldPassword = "" + oldPasswordInput.getText();
        String password = "" + passwordInput.getText();
        String repeatPassword = "" + repeatPasswordInput.getText();
        // Errors from an earlier attempt are cleared first, so only the check that fails now is
        // shown.
        oldPasswordInput.setError(null);
        passwordInput.setError(null);
        repeatPasswordInput.setError(null);
        // Only the first failing check is flagged, and an empty error string marks the field
        // without a message. For example, in change mode with all fields empty, only the old
        // password field is flagged.
        if (mMode == MODE_CHANGE && TextUtils.isEmpty(oldPassword)) {
            oldPasswordInput.setError("");
        } else if (TextUtils.isEmpty(password)) {
            passwordInput.setError("");
        } else if (TextUtils.isEmpty(repeatPassword)) {
            repeatPasswordInput.setError("");
        }
        else if (!password.equals(repeatPassword)) {
            // Example: password "abc1" and repeat "abc2" pass the emptiness checks, then both
            // fields are flagged and the repeat field shows the does_not_match text.
            passwordInput.setError("");
            repeatPasswordInput.setError(getString(R.string.does_not_match));
            return;
        } else {
            // All checks passed: the new password always goes into the result, the old one only in
            // change mode.
            Intent i = new Intent().putExtra(NEW_PASSWORD_EXTRA_KEY, password);
            if (mMode == MODE_CHANGE) {
                i.putExtra(OLD_PASSWORD_EXTRA_KEY, oldPassword);
            }
            onClose(Activity.RESULT_OK, i);
        }
    }

    public void showSnackBar(String message) {
        // getView() must be non-null, so this works only while the dialog's view exists; the
        // background uses the colour resource R.color._FF4242.
        Snackbar snackbar_fail = Snackbar.make(getView(), message, Snackbar.LENGTH_LONG);
        SnackbarLayout layout = (SnackbarLayout) snackbar_fail.getView();
        layout.setBackgroundColor(getContext().getResources().getColor(R.color._FF4242));
        snackbar_fail.setText(message).show();
    }

    /**
     * Restricts mode arguments to the two constants for source-level lint checks; the annotation
     * is not kept at runtime.
     */
    @IntDef({MODE_SET, MODE_CHANGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }
}
