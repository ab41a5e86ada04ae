/*
 * Full-screen host for the instruction screen: buildIntent gives callers the launch intent,
 * onCreate places a fresh InstructionFragment in the activity, and the toolbar shows the
 * instruction title with a cancel button that finishes the activity.
 */
package com.telrira.adherearm.ui.presentation.main.tabs.help.instruction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telrira.adherearm.R;
import com.telrira.adherearm.ui.base.BaseFragmentActivity;
import com.telrira.adherearm.utils.Toolbar;

public class InstructionActivity extends BaseFragmentActivity {

    public static Intent buildIntent(Context context) {
        return new Intent(context, InstructionActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called on every onCreate; savedInstanceState is not consulted before loading.
        loadFragment(InstructionFragment.newInstance());
    }

    @Override
    protected Toolbar.ToolbarInfo onCreateToolbar() {
        return new Toolbar.ToolbarInfo()
                .setTitle(getString(R.string.instruction))
                .setActionType(Toolbar.ActionButtonType.CANCEL)
                .setShowDivider(true)
                .setActionButtonClickListener(new Toolbar.OnActionButtonClickListener() {
                    @Override
                    public void onActionButtonClick() {
                        finish();
                    }
                });
    }

    @Override
    protected int getTransition() {
        // Selects the up-down transition constant defined by the base activity.
        return TRANSITION_UP_DOWN;
    }
}
