/*
 * Connects InstructionFragment to its inflated view: the constructor fills the cells array with
 * the five cell ViewGroups found by id, and unbind drops them again.
 */
package com.telrira.adherearm.ui.presentation.main.tabs.help.instruction;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.telrira.adherearm.R;
import com.telrira.adherearm.ui.base.BaseFragment_ViewBinding;

public class InstructionFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InstructionFragment target;

  @UiThread
  public InstructionFragment_ViewBinding(InstructionFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required and typed, so a missing id or a view that is not a ViewGroup stops
    // binding with an error naming field 'cells'.
    target.cells = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.cell1, "field 'cells'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.cell2, "field 'cells'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.cell3, "field 'cells'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.cell4, "field 'cells'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.cell5, "field 'cells'", ViewGroup.class));
  }

  @Override
  public void unbind() {
    InstructionFragment target = this.target;
    // A second unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cells = null;

    super.unbind();
  }
}
