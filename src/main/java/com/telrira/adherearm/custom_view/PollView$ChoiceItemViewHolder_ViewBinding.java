/*
 * Attaches a PollView choice row's label and answer container from its inflated layout and
 * detaches them on unbind.
 */
package com.telrira.adherearm.custom_view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrira.adherearm.R;
import com.nex3z.flowlayout.FlowLayout;

public class PollView$ChoiceItemViewHolder_ViewBinding implements Unbinder {
  private PollView.ChoiceItemViewHolder target;

  public PollView$ChoiceItemViewHolder_ViewBinding(PollView.ChoiceItemViewHolder target,
      View source) {
    this.target = target;

    // Throws if either id is missing or of another type, naming the field in the message.
    target.questionLabel = Utils.findRequiredViewAsType(source, R.id.question_label, "field 'questionLabel'", CTextView.class);
    target.answersContainer = Utils.findRequiredViewAsType(source, R.id.answers_container, "field 'answersContainer'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    PollView.ChoiceItemViewHolder target = this.target;
    // A second unbind fails, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionLabel = null;
    target.answersContainer = null;
  }
}
