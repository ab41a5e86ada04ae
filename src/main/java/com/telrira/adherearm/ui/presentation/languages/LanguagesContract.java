/*
 * Links the language screen to its presenter. The presenter reports the stored language code on
 * attach, and after a selection is saved it tells the view that the language changed.
 */
package com.telrira.adherearm.ui.presentation.languages;

import com.telrira.adherearm.presenters.BasePresenter;
import com.telrira.adherearm.views.BaseView;
import com.telrira.adherearm.views.ContextView;

final class LanguagesContract {

    interface View extends BaseView, ContextView {

        void onGetCurrentLanguage(int languageCode);

        void onLanguageChanged();
    }

    interface Presenter extends BasePresenter<View> {

        void onLanguageSelected(int languageCode);
    }
}
