/*
 * Profile variant of the language picker. It uses its own layout, checks the button of the stored
 * language when the presenter reports it, and after a change restarts the main screen instead of
 * the login screen.
 */
package com.telrira.adherearm.ui.presentation.languages;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CCheckedTextView;
import com.telrira.adherearm.models.Language;
import com.telrira.adherearm.ui.presentation.main.MainActivity;

public class ProfileLanguagesFragment extends LanguagesFragment {

    CCheckedTextView languageButtonEn;
    CCheckedTextView languageButtonRu;
    CCheckedTextView languageButtonArm;

    public static ProfileLanguagesFragment newInstance() {
        return new ProfileLanguagesFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return bindView(inflater, R.layout.profile_languages_fragment, true, false);
    }

    @Override
    public void onGetCurrentLanguage(int languageCode) {
        // A code that matches none of the three languages leaves every button unchecked.
        if (languageCode == Language.ENGLISH.getLanguageCode()) {
            languageButtonEn.setChecked(true);
        } else if (languageCode == Language.RUSSIAN.getLanguageCode()) {
            languageButtonRu.setChecked(true);
        } else if (languageCode == Language.ARMENIAN.getLanguageCode()) {
            languageButtonArm.setChecked(true);
        }
    }

    @Override
    public void onLanguageChanged() {
        Intent intent = MainActivity.buildIntent(getContext());
        // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task with the old
        // activities removed, so no earlier screen remains on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
    }
}
