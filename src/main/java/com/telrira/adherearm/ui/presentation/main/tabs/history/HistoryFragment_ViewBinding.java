/*
 * Wires HistoryFragment to its inflated view. The constructor finds the refresh layout, the
 * calendar, the list and the two month labels by id, loads the fade-in and fade-out animations,
 * and reads the row spacing in pixels. unbind clears the view fields and marks the binding as used
 * up.
 */
package com.telrira.adherearm.ui.presentation.main.tabs.history;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;

import butterknife.internal.Utils;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;
import com.telrira.adherearm.custom_view.CalendarView;
import com.telrira.adherearm.ui.base.BaseFragment_ViewBinding;

public class HistoryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HistoryFragment target;

  @UiThread
  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required and typed, so a missing id or a wrong view class stops binding with
    // an error naming the listed field.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar_recycler_view_id, "field 'mCalendarView'", CalendarView.class);
    target.mStausRecyclerView = Utils.findRequiredViewAsType(source, R.id.status_recycler_view_id, "field 'mStausRecyclerView'", RecyclerView.class);
    target.previousMonth = Utils.findRequiredViewAsType(source, R.id.month_prev, "field 'previousMonth'", CTextView.class);
    target.nextMonth = Utils.findRequiredViewAsType(source, R.id.month_next, "field 'nextMonth'", CTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The animations and the spacing come from the view's context resources, not the view tree,
    // and are loaded once per binding.
    target.fadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
    target.fadeOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
    target.space = res.getDimensionPixelSize(R.dimen.help_fragment_status_items_space_between);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mCalendarView = null;
    target.mStausRecyclerView = null;
    target.previousMonth = null;
    target.nextMonth = null;

    super.unbind();
  }
}
