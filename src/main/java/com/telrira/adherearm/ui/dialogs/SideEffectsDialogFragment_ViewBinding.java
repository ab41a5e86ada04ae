/*
 * Binds SideEffectsDialogFragment to its layout. The constructor finds the pollTitle and pollView
 * fields and routes cancel and submit taps to the fragment through debouncing listeners. unbind
 * clears the fields and removes the listeners, and it can run only once.
 */
package com.telrira.adherearm.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;
import com.telrira.adherearm.custom_view.PollView;

public class SideEffectsDialogFragment_ViewBinding implements Unbinder {
  private SideEffectsDialogFragment target;

  /**
   * Kept only so that unbind can detach listeners: view2131296311 is the cancel button and
   * view2131296551 the submit button.
   */
  private View view2131296311;

  private View view2131296551;

  @UiThread
  public SideEffectsDialogFragment_ViewBinding(final SideEffectsDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id or the view has the wrong type, so the
    // layout and these fields must change together.
    target.pollTitle = Utils.findRequiredViewAsType(source, R.id.pollTitle, "field 'pollTitle'", CTextView.class);
    target.pollView = Utils.findRequiredViewAsType(source, R.id.pollView, "field 'pollView'", PollView.class);
    view = Utils.findRequiredView(source, R.id.cancel_btn_id, "method 'onCancelButtonClick'");
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn_id, "method 'onSubmitButtonClick'");
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SideEffectsDialogFragment target = this.target;
    // Calling unbind a second time throws rather than clearing an already released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pollTitle = null;
    target.pollView = null;

    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
  }
}
