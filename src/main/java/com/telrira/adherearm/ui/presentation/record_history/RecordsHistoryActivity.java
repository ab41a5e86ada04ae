/*
 * Screen that hosts the record history fragment under a toolbar with a back button. buildIntent
 * gives callers the Intent to open it, onCreate loads a new fragment, and the toolbar's back
 * action closes the activity.
 */
package com.telrira.adherearm.ui.presentation.record_history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.telrira.adherearm.R;
import com.telrira.adherearm.ui.base.BaseFragmentActivity;
import com.telrira.adherearm.utils.Toolbar;

public class RecordsHistoryActivity extends BaseFragmentActivity {

    /**
     * Explicit intent with no extras, because the screen needs no input.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, RecordsHistoryActivity.class);
    }

    @Override
    protected int getTransition() {
        return TRANSITION_LEFT_RIGHT;
    }

    @Nullable
    @Override
    protected Toolbar.ToolbarInfo onCreateToolbar() {
        return new Toolbar.ToolbarInfo()
                .setTitle(getString(R.string.record_history))
                .setShowDivider(true)
                .setActionType(Toolbar.ActionButtonType.BACK)
                .setActionButtonClickListener(new Toolbar.OnActionButtonClickListener() {
                    @Override
                    public void onActionButtonClick() {
                        // The toolbar's back button closes this screen.
                        finish();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called on every onCreate, whether or not savedInstanceState is null.
        loadFragment(RecordsHistoryFragment.newInstance());
    }
}
