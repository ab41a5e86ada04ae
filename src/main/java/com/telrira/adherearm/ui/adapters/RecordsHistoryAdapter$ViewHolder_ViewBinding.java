/*
 * Connects the two text views of a history row holder to their layout ids when the holder is
 * built, and sets them back to null on unbind.
 */
package com.telrira.adherearm.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;

public class RecordsHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecordsHistoryAdapter.ViewHolder target;

  @UiThread
  public RecordsHistoryAdapter$ViewHolder_ViewBinding(RecordsHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the row layout or the view is not a CTextView, so a layout
    // mismatch fails when the holder is created.
    target.medicineQuantity = Utils.findRequiredViewAsType(source, R.id.medicine_quantity, "field 'medicineQuantity'", CTextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateView'", CTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordsHistoryAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.medicineQuantity = null;
    target.dateView = null;
  }
}
