/*
 * Static helpers to show or hide the soft keyboard for a view, and to apply an asset font across a
 * view tree. Null views or a missing input method service make the keyboard calls do nothing.
 */
package com.telrira.adherearm.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.telrira.adherearm.helper.Font;

public final class ViewUtils {
  private ViewUtils() {
  }

  public static void showSoftwareKeyboard(View view) {
    showSoftwareKeyboard(view, false);
  }

  public static void showSoftwareKeyboard(View view, boolean force) {
    if (view != null) {
      InputMethodManager inputMethodManager = getInputMethodManager(view.getContext());
      if (inputMethodManager != null) {
        // force true requests SHOW_FORCED. Otherwise SHOW_IMPLICIT is used.
        inputMethodManager.showSoftInput(view, force ? InputMethodManager.SHOW_FORCED : InputMethodManager.SHOW_IMPLICIT);
      }
    }
  }

  public static boolean hideSoftwareKeyboard(View view) {
    if (view != null) {
      InputMethodManager inputMethodManager = getInputMethodManager(view.getContext());
      // Returns false for a null view or manager, or when the manager reports nothing was hidden.
      return inputMethodManager != null && inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }
    return false;
  }

  private static InputMethodManager getInputMethodManager(Context context) {
    return (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);

  }
  public static void overrideFonts(final View v, Font font) {
    // The typeface is loaded from assets on every recursive call, including calls for ViewGroups
    // that never use it.
    Typeface tf = Typeface.createFromAsset(v.getContext().getAssets(), font.getPath());
    // Recurses depth-first. Only TextView leaves, including subclasses, get the typeface. Other
    // views are left unchanged.
    if (v instanceof ViewGroup) {
      ViewGroup vg = (ViewGroup) v;
      for (int i = 0; i < vg.getChildCount(); i++) {
        View child = vg.getChildAt(i);
        overrideFonts(child, font);
      }
    } else if (v instanceof TextView) {
      ((TextView) v).setTypeface(tf);
    }
  }

}
