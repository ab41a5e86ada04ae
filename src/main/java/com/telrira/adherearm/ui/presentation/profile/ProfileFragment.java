/*
 * Shows the profile screen: names at the top, a list of action cards and a logout button. The
 * presenter supplies the names and cards. Card taps go back to it through mAdapterListener, and it
 * answers with calls that open the dialer, passcode, history, language or login screens. Password
 * changes run through a dialog targeted at this fragment; the dialog's result reaches
 * onActivityResult and is handed to the presenter, which reports success or failure back here.
 */
package com.telrira.adherearm.ui.presentation.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;
import com.telrira.adherearm.helper.SpaceItemDecoration;
import com.telrira.adherearm.models.CardsModel;
import com.telrira.adherearm.ui.adapters.CardsAdapter;
import com.telrira.adherearm.ui.base.BaseMvpFragment;
import com.telrira.adherearm.ui.dialogs.PasswordDialogFragment;
import com.telrira.adherearm.ui.presentation.languages.LanguagesActivity;
import com.telrira.adherearm.ui.presentation.login.LoginActivity;
import com.telrira.adherearm.ui.presentation.login.passcode.CreatePassCodeActivty;
import com.telrira.adherearm.ui.presentation.login.passcode.PassCodeContract;
import com.telrira.adherearm.ui.presentation.record_history.RecordsHistoryActivity;

import java.util.List;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

public class ProfileFragment extends BaseMvpFragment<ProfileContract.View, ProfileContract.Presenter> implements ProfileContract.View {

    @BindView(R.id.profile_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.nurse_name_view)
    CTextView nurseNameView;
    @BindView(R.id.patient_name_view)
    CTextView patientNameView;

    @BindDimen(R.dimen.card_profile_fragment_space_between_items)
    int spaceBetweenItems;

    /**
     * Request code that ties the change-password dialog's result to this fragment in
     * onActivityResult.
     */
    private static final int CHANGE_PASSWORD_DIALOG_REQUEST_CODE = 100;

    /**
     * Forwards every card action to the presenter, which picks the behaviour by card type.
     */
    private final CardsAdapter.CardsAdapterListener mAdapterListener = new CardsAdapter.CardsAdapterListener() {
        @Override
        public void onActionPerformed(CardsModel item) {
            getPresenter().onItemActionPerformed(item);
        }
    };

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return bindView(inflater, R.layout.fragment_profile, true, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Nested scrolling is turned off for the list, and the decoration spaces the cards by
        // spaceBetweenItems pixels, a value read when the view is bound.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(spaceBetweenItems));

    }

    @Override
    protected ProfileContract.Presenter onCreatePresenter() {
        return new ProfilePresenterImpl();
    }

    @Override
    public void onItemsLoaded(List<CardsModel> items) {
        // Each call builds a new adapter, so a reloaded list fully replaces the old one.
        mRecyclerView.setAdapter(new CardsAdapter(getContext(), items, mAdapterListener));
    }

    @Override
    public void onOpenDialer(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and places no call; for example,
        // the number 555 becomes the URI tel:555.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    @Override
    public void onShowCreateNewPasscodePage() {
        // Create mode follows turning the PIN switch on; remove mode below follows turning it off.
        startActivity(CreatePassCodeActivty.buildIntent(getContext(), PassCodeContract.MODE_CREATE_NEW));
    }

    @Override
    public void onShowRemovePassCodePage() {
        startActivity(CreatePassCodeActivty.buildIntent(getContext(), PassCodeContract.MODE_REMOVE));
    }

    @Override
    public void onShowLoginPage() {
        Intent intent = LoginActivity.buildIntent(getContext());
        // NEW_TASK together with CLEAR_TASK drops the existing back stack, so after logout Back
        // cannot return to the profile or earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onProfileDataLoaded(String nurseName, String patientName) {
        // A null or empty name gives an empty label instead of the nurse_s string formatted with
        // nothing in it.
        nurseNameView.setText(TextUtils.isEmpty(nurseName) ? "" : getString(R.string.nurse_s, nurseName));
        patientNameView.setText(TextUtils.isEmpty(patientName) ? "" : patientName);
    }

    @Override
    public void onShowChangePasswordPage() {
        PasswordDialogFragment dialogFragment = PasswordDialogFragment.newInstance(PasswordDialogFragment.MODE_CHANGE);
        // Making this fragment the target sends the dialog's result to onActivityResult with
        // request code 100.
        dialogFragment.setTargetFragment(this, CHANGE_PASSWORD_DIALOG_REQUEST_CODE);
        dialogFragment.show(getFragmentManager(), "change_password_dialog");
    }

    @Override
    public void onPasswordChangeSuccess() {
        showSnackbarMessage(SNACKBAR_TYPE_INFO, getString(R.string.message_password_change_success), null);
    }

    @Override
    public void onPasswordChangeFailed() {
        // The dialog is reopened so the user can try again.
        showSnackbarMessage(SNACKBAR_TYPE_ERROR, getString(R.string.message_password_change_failed), null);
        onShowChangePasswordPage();
    }

    @Override
    public void onShowRecordHistoryPage() {
        startActivity(RecordsHistoryActivity.buildIntent(getContext()));
    }

    @Override
    public void onChangeLanguagePage() {
        startActivity(LanguagesActivity.buildIntent(getContext(),true));
    }

    @Override
    public void onShowMessage(int messageType) {
        // Only defers to the base handling; the presenter passes failure reason codes here.
        super.onShowMessage(messageType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are used only for the password dialog's request code with RESULT_OK and both
        // extras present; a cancel, another request code or a missing extra is ignored without
        // notice.
        if (requestCode == CHANGE_PASSWORD_DIALOG_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra(PasswordDialogFragment.OLD_PASSWORD_EXTRA_KEY) && data.hasExtra(PasswordDialogFragment.NEW_PASSWORD_EXTRA_KEY)) {
                String oldPassword = data.getStringExtra(PasswordDialogFragment.OLD_PASSWORD_EXTRA_KEY);
                String newPassword = data.getStringExtra(PasswordDialogFragment.NEW_PASSWORD_EXTRA_KEY);
                getPresenter().onChangePasswordDialogResult(oldPassword, newPassword);
            }
        }
    }

    @Override
    public Context getViewContext() {
        // getContext is null while the fragment is not attached, so presenter callers can receive
        // null.
        return getContext();
    }

    @OnClick({R.id.logout_btn_id})
    void onLogoutButtonClick() {
        getPresenter().onLogoutButtonClicked();
    }
}
