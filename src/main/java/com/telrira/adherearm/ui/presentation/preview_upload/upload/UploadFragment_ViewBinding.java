/*
 * Binds UploadFragment's progress view and return button from the inflated layout, and undoes that
 * on unbind. The constructor stores the target, fills progressView and attaches a debounced click
 * listener that calls onReturnToMainPageButtonClick. unbind clears both and may run only once.
 */
package com.telrira.adherearm.ui.presentation.preview_upload.upload;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrira.adherearm.R;
import com.telrira.adherearm.ui.base.BaseFragment_ViewBinding;

public class UploadFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UploadFragment target;

  private View view2131296499;

  @UiThread
  public UploadFragment_ViewBinding(final UploadFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws an exception naming the field when the id is absent from the layout.
    target.progressView = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressView'");
    View view;
    view = Utils.findRequiredView(source, R.id.return_to_main_page_btn, "method 'onReturnToMainPageButtonClick'");
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnToMainPageButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    UploadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;

    view2131296499.setOnClickListener(null);
    view2131296499 = null;

    super.unbind();
  }
}
