package com.telrira.adherearm.presenters;

import com.telrira.adherearm.views.BaseView;

/**
 * This is the interface that all presenters are responsible to implement.
 * <p>
 * The "onAttachView()" and "onDetachView()" methods exposed by this interface are meant to attach and detach the presenter
 * from any view that implements the "BaseView" interface. It's important to make sure that no presenter
 * has any references left over to any views, when they are no longer used. Since "activities" and
 * "fragments" are often recreated by the Android SDK e.g. when the device is changing position,
 * there's always a risk for memory leaks if these references aren't dropped correctly.
 */
public interface BasePresenter<V extends BaseView> {

    /**
     * This is invoked by the view that created this presenter, in order to let the Presenter attach
     * itself to an initialized view. It's important that views invoke the "onDetachView()" method in order
     * to ensure that all references are removed once the view is no longer used.
     *
     * @param view
     */
    void onAttachView(V view);

    /**
     * Drop the view
     */
    void onDetachView();

    /**
     * Called when the attached view is ready.
     */
    void onReady();

    /**
     * Returns null while no view is attached, so callers have to check before using it.
     */
    V getView();

    /**
     * Asks the presenter to load its data again.
     */
    void onReload();
}
