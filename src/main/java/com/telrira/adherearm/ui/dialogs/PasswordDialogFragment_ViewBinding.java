/*
 * Connects PasswordDialogFragment to its inflated layout. The constructor looks up each required
 * view, stores it in the fragment's bound fields, and attaches debouncing click listeners that
 * forward submit and cancel taps to the fragment's handlers. unbind reverses this by nulling the
 * fields and listeners, and it may run only once. BaseDialogFragment keeps this Unbinder from
 * ButterKnife.bind and calls unbind in onDestroyView.
 */
package com.telrira.adherearm.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CEditText;
import com.telrira.adherearm.custom_view.CTextView;

public class PasswordDialogFragment_ViewBinding implements Unbinder {
  private PasswordDialogFragment target;

  /**
   * Clicked views are kept so that unbind can remove their listeners; view2131296551 holds the
   * submit button and view2131296311 the cancel button.
   */
  private View view2131296551;

  private View view2131296311;

  @UiThread
  public PasswordDialogFragment_ViewBinding(final PasswordDialogFragment target, View source) {
    this.target = target;

    View view;
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input_id, "field 'passwordInput'", CEditText.class);
    target.repeatPasswordInput = Utils.findRequiredViewAsType(source, R.id.repeat_password_input_id, "field 'repeatPasswordInput'", CEditText.class);
    target.oldPasswordInputContainer = Utils.findRequiredView(source, R.id.old_password_input_container_id, "field 'oldPasswordInputContainer'");
    target.oldPasswordInput = Utils.findRequiredViewAsType(source, R.id.old_password_input_id, "field 'oldPasswordInput'", CEditText.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.password_dialog_message, "field 'message'", CTextView.class);
    // One lookup serves both the submitButton field and the click handler; the description string
    // names both, so a missing view reports which bindings needed it.
    view = Utils.findRequiredView(source, R.id.submit_btn_id, "field 'submitButton' and method 'onSubmitButtonClick'");
    target.submitButton = Utils.castView(view, R.id.submit_btn_id, "field 'submitButton'", CTextView.class);
    view2131296551 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn_id, "method 'onCancelButtonClick'");
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordDialogFragment target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordInput = null;
    target.repeatPasswordInput = null;
    target.oldPasswordInputContainer = null;
    target.oldPasswordInput = null;
    target.message = null;
    target.submitButton = null;

    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
  }
}
