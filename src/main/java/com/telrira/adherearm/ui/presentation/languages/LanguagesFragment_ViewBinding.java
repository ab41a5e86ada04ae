/*
 * Wires the three language buttons of the layout to LanguagesFragment.onLanguageSelected and keeps
 * each button so unbind can remove its listener. The profile binding subclass calls this
 * constructor first and this unbind last.
 */
package com.telrira.adherearm.ui.presentation.languages;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrira.adherearm.R;
import com.telrira.adherearm.ui.base.BaseFragment_ViewBinding;

public class LanguagesFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LanguagesFragment target;

  /**
   * Button references are kept only so unbind can detach the click listeners.
   */
  private View view2131296416;

  private View view2131296417;

  private View view2131296415;

  @UiThread
  public LanguagesFragment_ViewBinding(final LanguagesFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks the id, so every layout bound through this class
    // must contain all three buttons.
    view = Utils.findRequiredView(source, R.id.lang_en_button, "method 'onLanguageSelected'");
    view2131296416 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, which keeps a
    // fast double tap from selecting the language twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLanguageSelected(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lang_ru_button, "method 'onLanguageSelected'");
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLanguageSelected(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lang_arm_button, "method 'onLanguageSelected'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLanguageSelected(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;

    super.unbind();
  }
}
