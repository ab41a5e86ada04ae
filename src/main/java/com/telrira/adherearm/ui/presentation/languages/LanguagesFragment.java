/*
 * Lets the user pick a language from three buttons. A click, wired by the view binding, passes the
 * chosen code to the presenter, which stores it in settings and calls back onLanguageChanged. This
 * fragment then opens the login screen and closes its activity. ProfileLanguagesFragment reuses
 * this flow with its own layout and reactions.
 */
package com.telrira.adherearm.ui.presentation.languages;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrira.adherearm.R;
import com.telrira.adherearm.models.Language;
import com.telrira.adherearm.pref.MySharedPref;
import com.telrira.adherearm.ui.base.BaseMvpFragment;
import com.telrira.adherearm.ui.presentation.login.LoginActivity;

public class LanguagesFragment extends BaseMvpFragment<LanguagesContract.View, LanguagesContract.Presenter> implements LanguagesContract.View {

    public static LanguagesFragment newInstance() {
        return new LanguagesFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return bindView(inflater, R.layout.languages_fragment, true, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected LanguagesContract.Presenter onCreatePresenter() {
        return new LanguagesPresenterImpl();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    /**
     * Shared by all three buttons: the view id selects the language, and any other id does
     * nothing. The code is written to Settings by the presenter and to MySharedPref here.
     * onLanguageChanged runs inside the presenter call, before saveLang executes.
     */
    public void onLanguageSelected(View view) {
        MySharedPref sharedPref = new MySharedPref(getContext());
        switch (view.getId()) {
            case R.id.lang_arm_button:
                getPresenter().onLanguageSelected(Language.ARMENIAN.getLanguageCode());
                sharedPref.saveLang(Language.ARMENIAN.getLanguageCode());
                break;
            case R.id.lang_en_button:
                getPresenter().onLanguageSelected(Language.ENGLISH.getLanguageCode());
                sharedPref.saveLang(Language.ENGLISH.getLanguageCode());
                break;
            case R.id.lang_ru_button:
                getPresenter().onLanguageSelected(Language.RUSSIAN.getLanguageCode());
                sharedPref.saveLang(Language.RUSSIAN.getLanguageCode());
                break;
        }
    }

    /**
     * Left empty here, so the plain picker shows no current selection; the profile subclass checks
     * the matching button instead.
     */
    @Override
    public void onGetCurrentLanguage(int languageCode) {
    }

    @Override
    public void onLanguageChanged() {
        // With no context, nothing is started. The activity is finished after login is launched,
        // so back does not return here.
        if (getContext() != null) {
            startActivity(LoginActivity.buildIntent(getContext()));
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
