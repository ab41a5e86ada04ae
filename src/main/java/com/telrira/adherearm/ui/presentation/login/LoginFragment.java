/*
 * Login form screen: the view binding supplies the two inputs and the button, a click hands the
 * text to the presenter, and the presenter answers through the View methods. When the server
 * requires a new password, a set-password dialog opens with this fragment as its target. An OK
 * result that comes with a non-null intent is passed back to the presenter. A successful login is
 * handed to LoginActivity, which must be the host of this fragment.
 */
package com.telrira.adherearm.ui.presentation.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrira.adherearm.custom_view.CEditText;
import com.telrira.adherearm.ui.base.BaseMvpFragment;
import com.telrira.adherearm.ui.dialogs.PasswordDialogFragment;
import com.telrira.adherearm.R;

public class LoginFragment extends BaseMvpFragment<LoginContract.View, LoginContract.Presenter> implements LoginContract.View {

    private static final int SET_PASSWORD_DIALOG_REQUEST_CODE = 100;

    CEditText userNameInput;
    CEditText passwordInput;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return bindView(inflater, R.layout.fragment_login, true, false);
    }

    @Override
    protected LoginContract.Presenter onCreatePresenter() {
        return new LoginPresenterImpl();
    }

    void onLoginButtonClick() {
        // Concatenation with an empty string turns each Editable into a plain String for the
        // presenter.
        getPresenter().onLoginButtonClicked("" + userNameInput.getText(), "" + passwordInput.getText());
    }

    @Override
    public void onShowError(int messageId) {
        showSnackbarMessage(SNACKBAR_TYPE_ERROR, getString(messageId), null);
    }

    @Override
    public void onShowSetPasswordDialog() {
        PasswordDialogFragment dialog = PasswordDialogFragment.newInstance(PasswordDialogFragment.MODE_SET);
        // The target and the request code route the dialog's result into onActivityResult below.
        dialog.setTargetFragment(this, SET_PASSWORD_DIALOG_REQUEST_CODE);
        dialog.show(getFragmentManager(), "set_password_dialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled dialogs and results with no data are ignored, which leaves the user on the
        // form.
        if (requestCode == SET_PASSWORD_DIALOG_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            getPresenter().onSetPasswordDialogResult(data.getStringExtra(PasswordDialogFragment.NEW_PASSWORD_EXTRA_KEY));
        }
    }

    /**
     * The cast means this fragment works only inside LoginActivity.
     */
    @Override
    public void onLoggedIn() {
        ((LoginActivity) getActivity()).openMainPage();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }
}
