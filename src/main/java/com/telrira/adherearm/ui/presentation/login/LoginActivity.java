/*
 * Picks the first screen from Settings only on a fresh start; on recreation, the restored fragment
 * is left in place. Passcode results arrive over the event bus. A sticky success, removed once it
 * is consumed, opens the main screen, and a cancel swaps in the login form. LoginFragment also
 * calls openMainPage, which finishes this activity after starting the main screen.
 */
package com.telrira.adherearm.ui.presentation.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telrira.adherearm.events.PassCodeAuthCancelEvent;
import com.telrira.adherearm.events.PassCodeAuthSuccessEvent;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.ui.base.BaseFragmentActivity;
import com.telrira.adherearm.ui.presentation.languages.LanguagesActivity;
import com.telrira.adherearm.ui.presentation.login.passcode.PassCodeContract;
import com.telrira.adherearm.ui.presentation.login.passcode.PassCodeFragment;
import com.telrira.adherearm.ui.presentation.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The start: first run goes to the language choice, a logged in user to the passcode check or the
 * main screen, anybody else to the login form. The launching intent's extras (a questionnaire from
 * a push) go on to the main screen.
 */
public class LoginActivity extends BaseFragmentActivity {

    public static Intent buildIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored state means the fragment is already back, so the routing below runs only on a
        // fresh start.
        if (savedInstanceState != null) {
            return;
        }
        Settings settings = Settings.getInstance(this);
        if (settings.LANGUAGE_CODE.getValue() == 0) {
            startActivity(LanguagesActivity.buildIntent(this, false));
            finish();
        } else if (!settings.LOGGED_IN.getValue()) {
            loadFragment(LoginFragment.newInstance());
        } else if (settings.PASS_CODE_ENABLED.getValue()) {
            loadFragment(PassCodeFragment.newInstance(PassCodeContract.MODE_CHECK_PASS));
        } else {
            openMainPage();
        }
    }

    void openMainPage() {
        Intent intent = MainActivity.buildIntent(this);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(sticky = true)
    public void onPassCodeAuthSuccess(PassCodeAuthSuccessEvent event) {
        // Sticky, so a success posted while this activity was not subscribed still arrives here.
        // Removing it keeps the same event from opening the main page again on the next
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
        openMainPage();
    }

    @Subscribe
    public void onPassCodeAuthCancel(PassCodeAuthCancelEvent event) {
        loadFragment(LoginFragment.newInstance(), true);
    }
}
