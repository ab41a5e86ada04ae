/*
 * Binds a calendar item's week and day labels by id from the item view into the holder's fields.
 * Both views are required and must be CTextView. unbind nulls both fields and throws
 * IllegalStateException if called twice.
 */
package com.telrira.adherearm.custom_view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrira.adherearm.R;

public final class CalendarView$ViewHolder_ViewBinding implements Unbinder {
  private CalendarView.ViewHolder target;

  @UiThread
  public CalendarView$ViewHolder_ViewBinding(CalendarView.ViewHolder target, View source) {
    this.target = target;

    target.weekLabel = Utils.findRequiredViewAsType(source, R.id.week_label, "field 'weekLabel'", CTextView.class);
    target.dayLabel = Utils.findRequiredViewAsType(source, R.id.day_label, "field 'dayLabel'", CTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail.
    this.target = null;

    target.weekLabel = null;
    target.dayLabel = null;
  }
}
