/*
 * Connects a PassCodeFragment's fields, text listener, click handlers and shake animation to its
 * inflated layout, and undoes this on unbind. The view fields keep the views that got listeners,
 * so unbind can detach exactly those listeners. The base class binding runs first and its unbind
 * runs last.
 */
package com.telrira.adherearm.ui.presentation.login.passcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.NonBackableEditText;
import com.telrira.adherearm.ui.base.BaseFragment_ViewBinding;

public class PassCodeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PassCodeFragment target;

  /**
   * Kept so unbind can remove the text watcher from the same view it was added to.
   */
  private View view2131296359;

  private TextWatcher view2131296359TextWatcher;

  private View view2131296374;

  private View view2131296426;

  @UiThread
  public PassCodeFragment_ViewBinding(final PassCodeFragment target, View source) {
    // The base fragment's bindings are set up before this fragment's own fields.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout lacks this id; the message names both the field and the method that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.dummy_passcode_input, "field 'passCodeDummyInput' and method 'onDummyPassCodeInputTextChanged'");
    target.passCodeDummyInput = Utils.castView(view, R.id.dummy_passcode_input, "field 'passCodeDummyInput'", NonBackableEditText.class);
    view2131296359 = view;
    // Only onTextChanged forwards the new text to the fragment; the other two callbacks are left
    // empty.
    view2131296359TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onDummyPassCodeInputTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296359TextWatcher);
    target.passCodeBallsGroup = Utils.findRequiredViewAsType(source, R.id.passcode_balls_group_id, "field 'passCodeBallsGroup'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.fingerprint_btn_id, "field 'fingerprintButton' and method 'onFingerprintButtonClicked'");
    target.fingerprintButton = view;
    view2131296374 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not open two fingerprint dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFingerprintButtonClicked();
      }
    });
    target.enterRepeatHintView = Utils.findRequiredViewAsType(source, R.id.enter_repeat_passcode_hint_btn_id, "field 'enterRepeatHintView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_with_another_account_btn_id, "field 'loginWithAnotherAccountButton' and method 'onLoginWithAnotherAccountButtonClicked'");
    target.loginWithAnotherAccountButton = view;
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginWithAnotherAccountButtonClicked();
      }
    });
    // The animation is loaded from resources rather than looked up in the layout, so unbind has no
    // view to clear for it.
    target.shakeAnim = AnimationUtils.loadAnimation(source.getContext(), R.anim.shake);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassCodeFragment target = this.target;
    // Unbinding twice throws rather than detaching the listeners a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passCodeDummyInput = null;
    target.passCodeBallsGroup = null;
    target.fingerprintButton = null;
    target.enterRepeatHintView = null;
    target.loginWithAnotherAccountButton = null;

    ((TextView) view2131296359).removeTextChangedListener(view2131296359TextWatcher);
    view2131296359TextWatcher = null;
    view2131296359 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;

    // The base bindings are released after this fragment's own, the reverse of the constructor's
    // order.
    super.unbind();
  }
}
