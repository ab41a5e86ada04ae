/*
 * Hosts ProfileFragment under a toolbar titled with the profile string, and the toolbar's back
 * action finishes the activity. When a PassCodeAuthEnabledEvent arrives on the event bus, a new
 * ProfileFragment replaces the current one, so its new presenter rebuilds the cards from current
 * settings.
 */
package com.telrira.adherearm.ui.presentation.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telrira.adherearm.R;
import com.telrira.adherearm.events.PassCodeAuthEnabledEvent;
import com.telrira.adherearm.ui.base.BaseFragmentActivity;
import com.telrira.adherearm.utils.Toolbar;

import org.greenrobot.eventbus.Subscribe;

public class ProfileActivity extends BaseFragmentActivity {

    public static Intent buildIntent(Context context) {
        return new Intent(context, ProfileActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadFragment(ProfileFragment.newInstance());
    }

    @Override
    protected boolean useEventBus() {
        // Needed for onPassCodeAuthEnabledEvent to receive events.
        return true;
    }

    @Subscribe
    public void onPassCodeAuthEnabledEvent(PassCodeAuthEnabledEvent event) {
        loadFragment(ProfileFragment.newInstance(), true);
    }

    @Override
    protected Toolbar.ToolbarInfo onCreateToolbar() {
        return new Toolbar.ToolbarInfo()
                .setTitle(getString(R.string.profile))
                .setActionType(Toolbar.ActionButtonType.BACK)
                .setActionButtonClickListener(new Toolbar.OnActionButtonClickListener() {
                    @Override
                    public void onActionButtonClick() {
                        finish();
                    }
                });
    }

    @Override
    protected int getTransition() {
        return TRANSITION_LEFT_RIGHT;
    }
}
