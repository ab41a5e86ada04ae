/*
 * Hosts language selection in one of two modes chosen by an intent flag. From the profile, it
 * shows the profile variant with a titled toolbar and a back button. Otherwise it shows the plain
 * language picker and supplies no toolbar info.
 */
package com.telrira.adherearm.ui.presentation.languages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telrira.adherearm.R;
import com.telrira.adherearm.ui.base.BaseFragmentActivity;
import com.telrira.adherearm.utils.Toolbar;

public class LanguagesActivity extends BaseFragmentActivity {

    private static final String FROM_PROFILE = "from_profile";
    private boolean fromProfile = false;

    public static Intent buildIntent(Context context, boolean fromProfile){
        return new Intent(context, LanguagesActivity.class).putExtra(FROM_PROFILE, fromProfile);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // fromProfile is set before super.onCreate so that onCreateToolbar already sees the right
        // mode if the base class builds the toolbar during creation.
        fromProfile = getIntent().getBooleanExtra(FROM_PROFILE, false);
        super.onCreate(savedInstanceState);

        if (fromProfile)
            loadFragment(ProfileLanguagesFragment.newInstance());
        else
            loadFragment(LanguagesFragment.newInstance());
    }

    @Override
    protected Toolbar.ToolbarInfo onCreateToolbar() {
        // A null result means no toolbar info is supplied outside the profile flow.
        return fromProfile ? new Toolbar.ToolbarInfo().setTitle(getString(R.string.change_language))
                .setActionType(Toolbar.ActionButtonType.BACK)
                .setActionButtonClickListener(new Toolbar.OnActionButtonClickListener() {
                    @Override
                    public void onActionButtonClick() {
                        finish();
                    }
                }) :
                null;
    }
}
