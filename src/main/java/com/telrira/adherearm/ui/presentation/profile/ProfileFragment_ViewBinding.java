/*
 * Binds ProfileFragment's recycler, two name views, logout button and card spacing from the
 * inflated layout, and undoes the bindings on unbind. The constructor looks up each required view
 * by id with its expected type and wires a debounced click on the logout button to
 * onLogoutButtonClick. unbind nulls the view fields and detaches the listener.
 */
package com.telrira.adherearm.ui.presentation.profile;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;
import com.telrira.adherearm.ui.base.BaseFragment_ViewBinding;

public class ProfileFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProfileFragment target;

  private View view2131296427;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.profile_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.nurseNameView = Utils.findRequiredViewAsType(source, R.id.nurse_name_view, "field 'nurseNameView'", CTextView.class);
    target.patientNameView = Utils.findRequiredViewAsType(source, R.id.patient_name_view, "field 'patientNameView'", CTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.logout_btn_id, "method 'onLogoutButtonClick'");
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutButtonClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The dimension is converted to whole pixels using the display metrics of the layout's
    // context.
    target.spaceBetweenItems = res.getDimensionPixelSize(R.dimen.card_profile_fragment_space_between_items);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.nurseNameView = null;
    target.patientNameView = null;

    view2131296427.setOnClickListener(null);
    view2131296427 = null;

    super.unbind();
  }
}
