/*
 * Finds the required hint label by id in the source view and assigns it to the layout's hintView
 * field. unbind clears that field, and a second unbind throws IllegalStateException.
 */
package com.telrira.adherearm.custom_view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrira.adherearm.R;

public class CTextInputLayout_ViewBinding implements Unbinder {
  private CTextInputLayout target;

  @UiThread
  public CTextInputLayout_ViewBinding(CTextInputLayout target) {
    // Searches the layout itself for the label.
    this(target, target);
  }

  @UiThread
  public CTextInputLayout_ViewBinding(CTextInputLayout target, View source) {
    this.target = target;

    target.hintView = Utils.findRequiredViewAsType(source, R.id.hint_id, "field 'hintView'", CTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CTextInputLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hintView = null;
  }
}
