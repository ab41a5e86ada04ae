/*
 * Connects PollFragment to its layout. The constructor finds the poll view, the title and the
 * submit button in the inflated source view and assigns them to the fragment's fields. Submit
 * clicks go through a debouncing listener to onSubmitButtonClick. unbind reverses all of this and
 * may run only once.
 */
package com.telrira.adherearm.ui.presentation.poll;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;
import com.telrira.adherearm.custom_view.PollView;
import com.telrira.adherearm.ui.base.BaseFragment_ViewBinding;

public class PollFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PollFragment target;

  /**
   * Keeps the submit button so unbind can detach its click listener.
   */
  private View view2131296551;

  @UiThread
  public PollFragment_ViewBinding(final PollFragment target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw if the id is missing or the view has another type, so a layout
    // mismatch fails here at bind time.
    target.pollView = Utils.findRequiredViewAsType(source, R.id.pollView, "field 'pollView'", PollView.class);
    target.pollTitle = Utils.findRequiredViewAsType(source, R.id.pollTitle, "field 'pollTitle'", CTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit_btn_id, "method 'onSubmitButtonClick'");
    view2131296551 = view;
    // Debouncing keeps a quick double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    PollFragment target = this.target;
    // After the first unbind the target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pollView = null;
    target.pollTitle = null;

    // Removing the listener drops its reference to the fragment.
    view2131296551.setOnClickListener(null);
    view2131296551 = null;

    super.unbind();
  }
}
