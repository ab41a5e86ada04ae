/*
 * Reads and writes the language code through the Settings instance. On attach it reports the
 * current code to the view; on selection it stores the new code and notifies the view.
 */
package com.telrira.adherearm.ui.presentation.languages;

import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.presenters.BasePresenterImpl;

public class LanguagesPresenterImpl extends BasePresenterImpl<LanguagesContract.View> implements LanguagesContract.Presenter {

    private Settings mSettings;

    @Override
    public void onAttachView(LanguagesContract.View view) {
        super.onAttachView(view);

        mSettings = Settings.getInstance(view.getViewContext());
        view.onGetCurrentLanguage(mSettings.LANGUAGE_CODE.getValue());
    }

    @Override
    public void onLanguageSelected(int languageCode) {
        // mSettings is set only in onAttachView, so a selection must come after the view has
        // attached.
        mSettings.LANGUAGE_CODE.setValue(languageCode);
        if (getView() != null) {
            getView().onLanguageChanged();
        }
    }
}
