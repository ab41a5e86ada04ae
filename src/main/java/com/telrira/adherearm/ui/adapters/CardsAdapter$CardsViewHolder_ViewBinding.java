/*
 * Binds a CardsViewHolder's icon and title fields to the card_icon and card_title views of its
 * item layout, and clears them again on unbind. findRequiredViewAsType throws if an id is missing
 * or the view has another type, naming the field in the message. The subtitle and switch bindings
 * extend this class, bind their extra view after it and call its unbind last.
 */
package com.telrira.adherearm.ui.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrira.adherearm.R;

public class CardsAdapter$CardsViewHolder_ViewBinding implements Unbinder {
  private CardsAdapter.CardsViewHolder target;

  public CardsAdapter$CardsViewHolder_ViewBinding(CardsAdapter.CardsViewHolder target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.card_icon, "field 'iconView'", AppCompatImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'titleView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CardsAdapter.CardsViewHolder target = this.target;
    // unbind can run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.titleView = null;
  }
}
