/*
 * Binds a history row holder to its layout: five view fields are looked up by id, and a tap on
 * call_nurse_button is routed to the holder's callBtnClick. The click goes through ButterKnife's
 * DebouncingOnClickListener, which ignores repeated clicks that arrive before it re-enables itself
 * on the main thread. The button view is kept in view2131296310 so that unbind can remove its
 * listener. unbind clears the fields and the listener, and throws if it is called twice.
 */
package com.telrira.adherearm.ui.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;

public class HistoryAdapter$HistoryCardsHodler_ViewBinding implements Unbinder {
  private HistoryAdapter.HistoryCardsHodler target;

  /**
   * The only reference this binding keeps to the button, needed to detach its click listener
   * later.
   */
  private View view2131296310;

  public HistoryAdapter$HistoryCardsHodler_ViewBinding(final HistoryAdapter.HistoryCardsHodler target, View source) {
    this.target = target;

    View view;
    target.medicineIconView = Utils.findRequiredViewAsType(source, R.id.medicine_icon, "field 'medicineIconView'", AppCompatImageView.class);
    target.statusIconView = Utils.findRequiredViewAsType(source, R.id.status_icon, "field 'statusIconView'", AppCompatImageView.class);
    target.medicineNameView = Utils.findRequiredViewAsType(source, R.id.medicine_name, "field 'medicineNameView'", CTextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateView'", CTextView.class);
    target.callBtnContainer = Utils.findRequiredViewAsType(source, R.id.call_btn_container, "field 'callBtnContainer'", LinearLayout.class);
    // Found as a plain View because only its click is needed; the method name in the message is
    // reported if the id is missing.
    view = Utils.findRequiredView(source, R.id.call_nurse_button, "method 'callBtnClick'");
    view2131296310 = view;
    // target is final so the anonymous listener can call callBtnClick on the holder even though
    // this.target is read nowhere in the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    HistoryAdapter.HistoryCardsHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.medicineIconView = null;
    target.statusIconView = null;
    target.medicineNameView = null;
    target.dateView = null;
    target.callBtnContainer = null;

    // Removing the listener drops the holder reference that the anonymous class keeps.
    view2131296310.setOnClickListener(null);
    view2131296310 = null;
  }
}
