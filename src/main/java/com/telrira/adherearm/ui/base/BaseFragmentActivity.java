/*
 * Provides a shared activity shell: a base layout with a fragment container and an optional
 * toolbar stub, and enter and exit animations chosen by getTransition. The locale comes from saved
 * settings and is applied before any resources load. Subclasses opt into event bus registration
 * and network monitoring through useEventBus and monitorNetwork. While the activity is started,
 * connectivity changes are posted as sticky NetworkStateChangedEvent events, and a sticky
 * CheckNetworkStateEvent triggers a fresh report. A SessionExpiredEvent logs the user out and
 * restarts the app at the login screen.
 */
package com.telrira.adherearm.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrira.adherearm.R;
import com.telrira.adherearm.events.CheckNetworkStateEvent;
import com.telrira.adherearm.events.NetworkStateChangedEvent;
import com.telrira.adherearm.events.SessionExpiredEvent;
import com.telrira.adherearm.helper.LocaleContextWrapper;
import com.telrira.adherearm.helper.NetworkMonitor;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.models.Language;
import com.telrira.adherearm.notifications.RevokeFCMTokenTask;
import com.telrira.adherearm.ui.presentation.login.LoginActivity;
import com.telrira.adherearm.utils.StatusBarColor;
import com.telrira.adherearm.utils.Toolbar;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragmentActivity extends AppCompatActivity {
    protected static final int TRANSITION_DEFAULT = 1;
    protected static final int TRANSITION_UP_DOWN = 2;
    protected static final int TRANSITION_LEFT_RIGHT = 3;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TRANSITION_DEFAULT, TRANSITION_UP_DOWN, TRANSITION_LEFT_RIGHT})
    protected @interface Transition {
    }

    static {
        // Runs once, when the class is loaded, and turns on vector drawables referenced from
        // resources for AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private Toolbar mToolbar;

    private NetworkMonitor mNetworkMonitor;

    /**
     * Holds the toolbar layout; it is inflated only when onCreateToolbar returns info.
     */
    @BindView(R.id.toolbar_container_id)
    ViewStub toolbarContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // TRANSITION_DEFAULT matches no case and keeps the system animation. The other two slide
        // the new screen in with slide_up or slide_left, paired with slide_none.
        @Transition int transition = getTransition();
        switch (transition) {
            case TRANSITION_UP_DOWN:
                overridePendingTransition(R.anim.slide_up, R.anim.slide_none);
                break;

            case TRANSITION_LEFT_RIGHT:
                overridePendingTransition(R.anim.slide_left, R.anim.slide_none);
                break;
        }
        // Must come after setContentView so toolbarContainer can be found, and before the stub is
        // inflated below.
        ButterKnife.bind(this);
        StatusBarColor.inject(this, R.color.status_bar_color);
        final Toolbar.ToolbarInfo toolbarInfo = onCreateToolbar();
        if (toolbarInfo != null) {
            View toolbarView = toolbarContainer.inflate();
            mToolbar = new Toolbar(toolbarView, toolbarInfo);
        }
    }

    @Transition
    protected int getTransition() {
        return TRANSITION_DEFAULT;
    }

    protected Toolbar.ToolbarInfo onCreateToolbar() {
        return null;
    }

    public void loadFragment(Fragment fragment) {
        loadFragment(fragment, false);
    }

    /**
     * Replaces whatever is in fragment_container_id without adding to the back stack, so Back does
     * not return to the previous fragment. With transitionNeeded, the four animations cover enter,
     * exit and their pop counterparts.
     */
    public final void loadFragment(Fragment fragment, boolean transitionNeeded) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (transitionNeeded) {
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        }
        transaction.replace(R.id.fragment_container_id, fragment)
                .commit();
    }

    protected final Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (useEventBus() && !EventBus.getDefault().isRegistered(BaseFragmentActivity.this)) {
            EventBus.getDefault().register(this);
        }

        if (monitorNetwork()) {
            if (mNetworkMonitor == null) {
                // Created on the first start and reused afterwards. It is registered on every
                // start and unregistered on every stop, so callbacks arrive only while the
                // activity is started.
                mNetworkMonitor = new NetworkMonitor() {

                    @Override
                    public void onConnectionAvailable() {
                        // Sticky, so a subscriber that registers later still gets the latest
                        // state.
                        EventBus.getDefault().postSticky(new NetworkStateChangedEvent(true));
                    }

                    @Override
                    public void onConnectionLost() {
                        EventBus.getDefault().postSticky(new NetworkStateChangedEvent(false));
                    }
                };
            }
            mNetworkMonitor.register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (useEventBus() && EventBus.getDefault().isRegistered(BaseFragmentActivity.this)) {
            EventBus.getDefault().unregister(this);
        }

        if (monitorNetwork() && mNetworkMonitor != null) {
            mNetworkMonitor.unregister(this);
        }
    }

    protected boolean useEventBus() {
        return false;
    }

    protected boolean monitorNetwork() {
        return false;
    }

    /**
     * Delivered only while this activity is registered, which needs useEventBus to return true.
     * After 1000 ms the request is cleared and the current state is posted again as sticky.
     * Because of the delay, a sticky event delivered during register in onStart, before
     * mNetworkMonitor is created further down, still finds the monitor set.
     */
    @Subscribe(sticky = true)
    public void onCheckNetworkState(final CheckNetworkStateEvent event) {
        if (monitorNetwork()) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().removeStickyEvent(event);
                    EventBus.getDefault().postSticky(new NetworkStateChangedEvent(mNetworkMonitor.isConnectionAvailable()));
                }
            }, 1000);
        }
    }

    @Subscribe
    public void onSessionExpired(SessionExpiredEvent event) {
        // Clears the push token, marks the user logged out and opens login. finishAffinity closes
        // this activity and those below it in the task, so Back cannot return to screens that need
        // a login.
        new RevokeFCMTokenTask().execute();
        Settings.getInstance(this).LOGGED_IN.setValue(false);
        startActivity(LoginActivity.buildIntent(this));
        finishAffinity();
    }

    public NetworkMonitor getNetworkMonitor() {
        return mNetworkMonitor;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreateToolbar returned no info.
        if (mToolbar != null) {
            mToolbar.unbind();
        }
    }

    @Override
    public void finish() {
        // Set after super.finish. 0 leaves the incoming screen unanimated while the outgoing one
        // slides down or right, mirroring the animation chosen in onCreate.
        super.finish();
        @Transition int transition = getTransition();
        switch (transition) {
            case TRANSITION_UP_DOWN:
                overridePendingTransition(0, R.anim.slide_down);
                break;

            case TRANSITION_LEFT_RIGHT:
                overridePendingTransition(0, R.anim.slide_right);
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so every resource this activity loads uses the wrapped locale. A
        // stored code equal to Language.ARMENIAN's code maps to "hy"; any other code is converted
        // by Language.languageCodeToLanguage.
        int languageCode = Settings.getInstance(newBase).LANGUAGE_CODE.getValue();
        // Armenian uses the "hy" locale
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase,
                languageCode == Language.ARMENIAN.getLanguageCode() ? "hy" : Language.languageCodeToLanguage(languageCode)));
    }
}
