/*
 * Fills the two view fields of a FingerprintDialog from its inflated layout and clears them again
 * on unbind.
 */
package com.telrira.adherearm.ui.presentation.login.fingerprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;

public class FingerprintDialog_ViewBinding implements Unbinder {
  private FingerprintDialog target;

  @UiThread
  public FingerprintDialog_ViewBinding(FingerprintDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout change that drops either view fails here rather than later.
    target.statusIcon = Utils.findRequiredViewAsType(source, R.id.status_icon_id, "field 'statusIcon'", AppCompatImageView.class);
    target.statusDescription = Utils.findRequiredViewAsType(source, R.id.status_description_id, "field 'statusDescription'", CTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerprintDialog target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call hits the check above.
    this.target = null;

    target.statusIcon = null;
    target.statusDescription = null;
  }
}
