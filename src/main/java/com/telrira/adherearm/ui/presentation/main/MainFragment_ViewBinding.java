/*
 * Binds MainFragment's views to its fields and connects the profile button to
 * onProfileButtonClick. The constructor looks up each view as required, so a missing id fails at
 * bind time. The click goes through a debouncing listener. unbind clears the fields and the
 * listener, and a second call throws because the target has already been set to null.
 */
package com.telrira.adherearm.ui.presentation.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTabLayout;
import com.telrira.adherearm.ui.base.BaseFragment_ViewBinding;

public class MainFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MainFragment target;

  private View profileButton;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_id, "field 'tabLayout'", CTabLayout.class);
    View view;
    // The button itself is kept in a field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.profile_btn, "method 'onProfileButtonClick'");
    profileButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onProfileButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A null target means unbind already ran, so a second call fails with an exception instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;

    profileButton.setOnClickListener(null);
    profileButton = null;

    super.unbind();
  }
}
