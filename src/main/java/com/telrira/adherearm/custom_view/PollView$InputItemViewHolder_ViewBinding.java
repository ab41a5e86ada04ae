/*
 * Looks up a PollView input row's label and edit field in its inflated layout, and clears both on
 * unbind.
 */
package com.telrira.adherearm.custom_view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrira.adherearm.R;

public class PollView$InputItemViewHolder_ViewBinding implements Unbinder {
  private PollView.InputItemViewHolder target;

  public PollView$InputItemViewHolder_ViewBinding(PollView.InputItemViewHolder target,
      View source) {
    this.target = target;

    // A missing or wrongly typed view throws at once, with the quoted field name in the error.
    target.questionLabel = Utils.findRequiredViewAsType(source, R.id.question_label, "field 'questionLabel'", CTextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.input_view, "field 'inputView'", CEditText.class);
  }

  @Override
  public void unbind() {
    PollView.InputItemViewHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionLabel = null;
    target.inputView = null;
  }
}
