/*
 * Hosts the passcode screen and closes once the user finishes creating, removing or cancelling a
 * passcode. buildIntent stores the mode as an extra, and onCreate loads a PassCodeFragment in that
 * mode. It then reacts to EventBus events posted by that fragment. A retry event swaps in a new
 * fragment, and each enabled, disabled or cancel event sets the activity result and finishes.
 */
package com.telrira.adherearm.ui.presentation.login.passcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.telrira.adherearm.events.PassCodeAuthCancelEvent;
import com.telrira.adherearm.events.PassCodeAuthDisabledEvent;
import com.telrira.adherearm.events.PassCodeAuthEnabledEvent;
import com.telrira.adherearm.events.ShowPassCodePageEvent;
import com.telrira.adherearm.ui.base.BaseFragmentActivity;
import com.telrira.adherearm.utils.Toolbar;

import org.greenrobot.eventbus.Subscribe;

public class CreatePassCodeActivty extends BaseFragmentActivity{
    private static final String MODE_EXTRA = "mode";

    /**
     * mode should be one of the PassCodeContract mode constants; it is read back in onCreate under
     * the same key.
     */
    public static Intent buildIntent(Context context , @PassCodeContract.Mode int mode){
        return new Intent(context , CreatePassCodeActivty.class).putExtra(MODE_EXTRA , mode);
    }

    @Override
    protected Toolbar.ToolbarInfo onCreateToolbar() {
        return null;
    }

    @Override
    protected int getTransition() {
        return TRANSITION_LEFT_RIGHT;
    }

    @Override
    protected boolean useEventBus() {
        // Returning true lets the base class register this activity, which the @Subscribe methods
        // below need in order to receive events.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra no fragment is loaded. The 0 fallback to getIntExtra is never used,
        // because the extra is known to be present.
        if (getIntent().hasExtra(MODE_EXTRA)){
            loadFragment(PassCodeFragment.newInstance(getIntent().getIntExtra(MODE_EXTRA , 0)));
        }
    }

    @Subscribe
    public void onShowPassCodePageEvent(ShowPassCodePageEvent e){
        // Loads a fresh fragment in the event's mode, as PassCodeFragment does when a new passcode
        // must be entered again after repeated mismatches.
        loadFragment(PassCodeFragment.newInstance(e.getMode()) , true);
    }

    @Subscribe
    public void onPassCodeAuthEnabledEvent(PassCodeAuthEnabledEvent e){
        // Enabling and disabling both end with RESULT_OK, so the caller must know from the mode it
        // asked for which of the two happened.
        setResult(AppCompatActivity.RESULT_OK);
        finish();
    }

    @Subscribe
    public void onPassCodeAuthDisabledEvent(PassCodeAuthDisabledEvent e){
        setResult(AppCompatActivity.RESULT_OK);
        finish();
    }

    @Subscribe
    public void onPassCodeAuthCancelEvent(PassCodeAuthCancelEvent e){
        // RESULT_CANCELED tells the caller the user left without finishing.
        setResult(AppCompatActivity.RESULT_CANCELED);
        finish();
    }
}
