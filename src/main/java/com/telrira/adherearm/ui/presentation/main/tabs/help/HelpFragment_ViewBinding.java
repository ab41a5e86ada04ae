/*
 * Binds HelpFragment's fields in ButterKnife's generated style. The constructor finds the required
 * RecyclerView by id and reads the item-spacing dimension, and unbind clears the view reference
 * before the base class unbinds.
 */
package com.telrira.adherearm.ui.presentation.main.tabs.help;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.telrira.adherearm.R;
import com.telrira.adherearm.ui.base.BaseFragment_ViewBinding;

public class HelpFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HelpFragment target;

  @UiThread
  public HelpFragment_ViewBinding(HelpFragment target, View source) {
    super(target, source);
    this.target = target;

    target.helpRecycler = Utils.findRequiredViewAsType(source, R.id.help_recycler_id, "field 'helpRecycler'", RecyclerView.class);

    // getDimensionPixelSize converts the dimension to whole pixels, rounding so that any non-zero
    // size gives at least 1.
    target.spaceBetweenItems = source.getContext().getResources().getDimensionPixelSize(R.dimen.help_fragment_space_between_items);
  }

  @Override
  public void unbind() {
    HelpFragment target = this.target;
    // target is nulled after the first unbind, so a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpRecycler = null;

    super.unbind();
  }
}
