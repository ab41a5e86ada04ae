/*
 * Binds a daily medicament row holder to its layout: the icon, name and quantity fields are taken
 * from card_icon, card_title and card_subtitle, and each lookup throws if the view is missing or
 * has another type. unbind nulls all three fields and can run only once, throwing on a second
 * call. No click listener is wired here, since the holder sets its own on the row.
 */
package com.telrira.adherearm.ui.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;

public class DailyMedicamentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DailyMedicamentsAdapter.ViewHolder target;

  public DailyMedicamentsAdapter$ViewHolder_ViewBinding(DailyMedicamentsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.card_icon, "field 'iconView'", AppCompatImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'nameView'", CTextView.class);
    target.quantityCount = Utils.findRequiredViewAsType(source, R.id.card_subtitle, "field 'quantityCount'", CTextView.class);
  }

  @Override
  public void unbind() {
    DailyMedicamentsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.nameView = null;
    target.quantityCount = null;
  }
}
