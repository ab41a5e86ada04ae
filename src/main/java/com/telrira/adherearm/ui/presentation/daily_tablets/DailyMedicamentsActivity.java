/*
 * Screen that hosts DailyMedicamentsFragment, loading it in onCreate. Its toolbar shows the
 * medicaments title with no divider and a cancel action, and the screen uses the up-down
 * transition.
 */
package com.telrira.adherearm.ui.presentation.daily_tablets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telrira.adherearm.R;
import com.telrira.adherearm.ui.base.BaseFragmentActivity;
import com.telrira.adherearm.utils.Toolbar;

public class DailyMedicamentsActivity extends BaseFragmentActivity {


    /**
     * The intent carries no extras, since the fragment's presenter loads the data itself.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, DailyMedicamentsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadFragment(DailyMedicamentsFragment.newInstance());
    }

    @Override
    protected Toolbar.ToolbarInfo onCreateToolbar() {
        // The toolbar action closes the screen.
        return new Toolbar.ToolbarInfo()
                .setShowDivider(false)
                .setTitle(getString(R.string.medicaments))
                .setActionType(Toolbar.ActionButtonType.CANCEL)
                .setActionButtonClickListener(new Toolbar.OnActionButtonClickListener() {
                    @Override
                    public void onActionButtonClick() {
                        finish();
                    }
                });
    }

    @Override
    protected int getTransition() {
        // Constant inherited from BaseFragmentActivity, which decides how the transition is
        // played.
        return TRANSITION_UP_DOWN;
    }
}
