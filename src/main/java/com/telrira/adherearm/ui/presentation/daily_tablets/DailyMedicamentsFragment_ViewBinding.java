/*
 * Fills and clears dailyTabletsRecycler for DailyMedicamentsFragment on top of the base fragment's
 * bindings. The constructor binds the base fields first and then looks up the required
 * RecyclerView, and unbind clears this field before the base ones.
 */
package com.telrira.adherearm.ui.presentation.daily_tablets;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.telrira.adherearm.R;
import com.telrira.adherearm.ui.base.BaseFragment_ViewBinding;

public class DailyMedicamentsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DailyMedicamentsFragment target;

  public DailyMedicamentsFragment_ViewBinding(DailyMedicamentsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.dailyTabletsRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'dailyTabletsRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DailyMedicamentsFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dailyTabletsRecycler = null;

    super.unbind();
  }
}
