/*
 * Binds a Toolbar's child views from an inflated layout and releases them again. The constructor
 * looks up each required view by id, stores it in the target's fields, and routes debounced clicks
 * on the action button to backButtonClick. unbind clears those fields and detaches the click
 * listener, and may run only once per binding.
 */
package com.telrira.adherearm.utils;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;

public final class Toolbar_ViewBinding implements Unbinder {
  private Toolbar target;

  /**
   * Holds the action button so unbind can remove its click listener after the target's fields are
   * cleared.
   */
  private View view2131296576;

  public Toolbar_ViewBinding(final Toolbar target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method to report if the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.toolbar_action_button_id, "field 'actionButton' and method 'backButtonClick'");
    target.actionButton = Utils.castView(view, R.id.toolbar_action_button_id, "field 'actionButton'", AppCompatImageView.class);
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButtonClick();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.toolbar_text_id, "field 'titleView'", CTextView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.toolbar_divider_id, "field 'dividerView'");
    target.toolbarTopSpace = Utils.findRequiredView(source, R.id.toolbar_top_space_id, "field 'toolbarTopSpace'");
  }

  @Override
  public void unbind() {
    Toolbar target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionButton = null;
    target.titleView = null;
    target.dividerView = null;
    target.toolbarTopSpace = null;

    view2131296576.setOnClickListener(null);
    view2131296576 = null;
  }
}
