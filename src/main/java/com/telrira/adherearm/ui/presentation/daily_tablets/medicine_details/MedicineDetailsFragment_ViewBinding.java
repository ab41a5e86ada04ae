/*
 * Connects MedicineDetailsFragment to its layout. The constructor looks up the image and
 * description views by id and assigns them to the fragment's fields, and unbind clears them before
 * delegating to the base binding.
 */
package com.telrira.adherearm.ui.presentation.daily_tablets.medicine_details;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.internal.Utils;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;
import com.telrira.adherearm.ui.base.BaseFragment_ViewBinding;

public class MedicineDetailsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MedicineDetailsFragment target;

  @UiThread
  public MedicineDetailsFragment_ViewBinding(MedicineDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type, so the layout must contain both views with these types.
    target.medicineImage = Utils.findRequiredViewAsType(source, R.id.medicine_image, "field 'medicineImage'", AppCompatImageView.class);
    target.medicineDescription = Utils.findRequiredViewAsType(source, R.id.medicine_description, "field 'medicineDescription'", CTextView.class);
  }

  @Override
  public void unbind() {
    MedicineDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.medicineImage = null;
    target.medicineDescription = null;

    super.unbind();
  }
}
