/*
 * Fills a CalendarView's color, size and drawable fields from app resources when the binding is
 * constructed; it binds no views, so nothing needs clearing later.
 */
package com.telrira.adherearm.custom_view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.telrira.adherearm.R;

public final class CalendarView_ViewBinding implements Unbinder {
  public CalendarView_ViewBinding(CalendarView target) {
    this(target, target.getContext());
  }

  @Deprecated
  public CalendarView_ViewBinding(CalendarView target, View source) {
    this(target, source.getContext());
  }

  /**
   * Each constructor ends here; the target's fields are set once from the context's resources, so
   * they follow its theme and configuration at binding time.
   */
  public CalendarView_ViewBinding(CalendarView target, Context context) {
    Resources res = context.getResources();
    target.labelStateColor = ContextCompat.getColorStateList(context, R.color.calendar_day_selector);
    target.labelStateColorLighter = ContextCompat.getColorStateList(context, R.color.calendar_day_selector_lighter);
    target.itemMinWidth = res.getDimensionPixelSize(R.dimen.calendar_item_minWidth);
    target.itemBoxDrawable = ContextCompat.getDrawable(context, R.drawable.calendar_item_box);
  }

  @Override
  public void unbind() {
  }
}
