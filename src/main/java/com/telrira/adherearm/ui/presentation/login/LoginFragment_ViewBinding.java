/*
 * Binds LoginFragment's two inputs and its login button to the layout views, and wires the
 * button's click to onLoginButtonClick. unbind clears the fields and the click listener, then lets
 * the base binding unbind. A second unbind throws, because the target reference has already been
 * cleared.
 */
package com.telrira.adherearm.ui.presentation.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CEditText;
import com.telrira.adherearm.ui.base.BaseFragment_ViewBinding;

public class LoginFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LoginFragment target;

  private View loginButtonView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.userNameInput = Utils.findRequiredViewAsType(source, R.id.user_name_input_id, "field 'userNameInput'", CEditText.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input_id, "field 'passwordInput'", CEditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn_id, "method 'onLoginButtonClick'");
    loginButtonView = view;
    // The debouncing listener drops a quick repeat click, so a double tap does not start two
    // logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameInput = null;
    target.passwordInput = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;

    super.unbind();
  }
}
