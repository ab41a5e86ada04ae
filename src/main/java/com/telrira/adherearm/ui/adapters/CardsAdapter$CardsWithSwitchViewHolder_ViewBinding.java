/*
 * Adds the switch view to the base card binding: icon and title are bound by the super
 * constructor, then card_switch is bound here. Unbinding clears the switch reference before the
 * parent clears icon and title.
 */
package com.telrira.adherearm.ui.adapters;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.internal.Utils;

import com.telrira.adherearm.R;

public class CardsAdapter$CardsWithSwitchViewHolder_ViewBinding extends CardsAdapter$CardsViewHolder_ViewBinding {
  private CardsAdapter.CardsWithSwitchViewHolder target;

  public CardsAdapter$CardsWithSwitchViewHolder_ViewBinding(CardsAdapter.CardsWithSwitchViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.switchView = Utils.findRequiredViewAsType(source, R.id.card_switch, "field 'switchView'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    CardsAdapter.CardsWithSwitchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // super.unbind runs after this target is nulled, so a repeated call fails at the check above
    // and never reaches the parent.
    target.switchView = null;

    super.unbind();
  }
}
