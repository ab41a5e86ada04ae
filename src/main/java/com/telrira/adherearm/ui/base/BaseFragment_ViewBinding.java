/*
 * Connects BaseFragment's refresh layout and its array of container views to views found in the
 * given source, and sets both fields to null on unbind.
 */
package com.telrira.adherearm.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrira.adherearm.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // Required, so a source without R.id.swiperefresh, or with a view of another type there, makes
    // binding throw.
    target.swipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshView'", SwipeRefreshLayout.class);
    // Optional lookups give null instead of throwing when an id is absent, so layouts may omit any
    // of the three containers.
    target.containerViews = Utils.arrayOf(
        Utils.findOptionalViewAsType(source, R.id.nested_fragment_inner_container_id, "field 'containerViews'", ViewGroup.class),
        Utils.findOptionalViewAsType(source, R.id.nested_fragment_scrollable_container_id, "field 'containerViews'", ViewGroup.class),
        Utils.findOptionalViewAsType(source, R.id.nested_fragment_container_id, "field 'containerViews'", ViewGroup.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshView = null;
    target.containerViews = null;
  }
}
