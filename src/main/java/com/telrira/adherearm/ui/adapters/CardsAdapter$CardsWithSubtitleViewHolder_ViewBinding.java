/*
 * Adds the subtitle view to the base card binding: the super constructor binds icon and title
 * first, then card_subtitle is bound here. unbind clears the subtitle and then defers to the
 * parent, which clears the shared fields.
 */
package com.telrira.adherearm.ui.adapters;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.telrira.adherearm.R;

public class CardsAdapter$CardsWithSubtitleViewHolder_ViewBinding extends CardsAdapter$CardsViewHolder_ViewBinding {
  private CardsAdapter.CardsWithSubtitleViewHolder target;

  public CardsAdapter$CardsWithSubtitleViewHolder_ViewBinding(CardsAdapter.CardsWithSubtitleViewHolder target, View source) {
    super(target, source);

    // Kept apart from the parent's field so unbind can reach subtitleView through the subclass
    // type.
    this.target = target;

    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.card_subtitle, "field 'subtitleView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CardsAdapter.CardsWithSubtitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtitleView = null;

    super.unbind();
  }
}
