/*
 * Binds TabletQuantityDialogFragment to its layout. The constructor finds the quantity label,
 * attaches debouncing listeners that forward plus, minus, cancel and submit taps to the fragment,
 * and loads the platform fade-in animation into the fragment's field. unbind nulls the label and
 * detaches all four listeners, and it throws if called again.
 */
package com.telrira.adherearm.ui.dialogs;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.animation.AnimationUtils;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;

public class TabletQuantityDialogFragment_ViewBinding implements Unbinder {
  private TabletQuantityDialogFragment target;

  /**
   * Clicked views kept for unbind: view2131296477 is plus, view2131296439 minus, view2131296311
   * cancel and view2131296551 submit.
   */
  private View view2131296477;

  private View view2131296439;

  private View view2131296311;

  private View view2131296551;

  @UiThread
  public TabletQuantityDialogFragment_ViewBinding(final TabletQuantityDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tabletsQuantity = Utils.findRequiredViewAsType(source, R.id.tablets_quantity, "field 'tabletsQuantity'", CTextView.class);
    view = Utils.findRequiredView(source, R.id.plus_button, "method 'plusButtonClick'");
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plusButtonClick();
      }
    });
    // The id is spelled minus_Button here and in the fragment's @OnClick, so both must change
    // together with the layout.
    view = Utils.findRequiredView(source, R.id.minus_Button, "method 'minusButtonClick'");
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minusButtonClick();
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
    view = Utils.findRequiredView(source, R.id.submit_btn_id, "method 'onSubmitButtonClick'");
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitButtonClick();
      }
    });
    // The animation is loaded from the layout's own context, so each binding gives the fragment a
    // fresh Animation, whose duration the fragment then sets.
    Context context = source.getContext();
    target.fadeInAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabletQuantityDialogFragment target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabletsQuantity = null;

    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
  }
}
