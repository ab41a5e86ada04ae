/*
 * Fills and clears the contentSwitcher field of a MessageFragment holder. The constructor finds
 * the view by id under the given root and requires it to be a ViewFlipper, and unbind sets the
 * field back to null.
 */
package com.telrira.adherearm.ui.presentation.common;

import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrira.adherearm.R;

public class MessageFragment$TargetViewHolder_ViewBinding implements Unbinder {
  private MessageFragment.TargetViewHolder target;

  public MessageFragment$TargetViewHolder_ViewBinding(MessageFragment.TargetViewHolder target,
      View source) {
    this.target = target;

    target.contentSwitcher = Utils.findRequiredViewAsType(source, R.id.contentSwitcher, "field 'contentSwitcher'", ViewFlipper.class);
  }

  @Override
  public void unbind() {
    MessageFragment.TargetViewHolder target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentSwitcher = null;
  }
}
