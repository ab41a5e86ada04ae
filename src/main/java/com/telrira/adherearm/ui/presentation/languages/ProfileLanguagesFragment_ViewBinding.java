/*
 * Adds field bindings for the profile language screen on top of the click wiring inherited from
 * LanguagesFragment_ViewBinding. The same three button ids are bound again as checkable views so
 * the fragment can mark the current language.
 */
package com.telrira.adherearm.ui.presentation.languages;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CCheckedTextView;

public class ProfileLanguagesFragment_ViewBinding extends LanguagesFragment_ViewBinding {
  private ProfileLanguagesFragment target;

  @UiThread
  public ProfileLanguagesFragment_ViewBinding(ProfileLanguagesFragment target, View source) {
    super(target, source);

    this.target = target;

    // The super constructor has already attached click listeners to these buttons; here they must
    // also be CCheckedTextView, or the typed lookup fails.
    target.languageButtonEn = Utils.findRequiredViewAsType(source, R.id.lang_en_button, "field 'languageButtonEn'", CCheckedTextView.class);
    target.languageButtonRu = Utils.findRequiredViewAsType(source, R.id.lang_ru_button, "field 'languageButtonRu'", CCheckedTextView.class);
    target.languageButtonArm = Utils.findRequiredViewAsType(source, R.id.lang_arm_button, "field 'languageButtonArm'", CCheckedTextView.class);
  }

  @Override
  public void unbind() {
    ProfileLanguagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageButtonEn = null;
    target.languageButtonRu = null;
    target.languageButtonArm = null;

    super.unbind();
  }
}
