/*
 * Ties a presenter to the fragment's view lifecycle: the presenter is created once while the
 * fragment is constructed, attached with the fragment as its view after the view exists, signalled
 * on each start and refresh, and detached before the view goes away.
 */
package com.telrira.adherearm.ui.base;

import android.os.Bundle;
import android.view.View;

import com.telrira.adherearm.presenters.BasePresenter;
import com.telrira.adherearm.views.BaseView;

public abstract class BaseMvpFragment<V extends BaseView, P extends BasePresenter<V>> extends BaseFragment {

    private P presenter;

    {
        presenter = initPresenter();
    }

    private P initPresenter() {
        P p = onCreatePresenter();
        // A subclass must return a presenter; a null one makes construction fail right away.
        if (p == null) throw new IllegalArgumentException("presenter may not be null");
        return p;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The unchecked cast assumes the concrete fragment implements V, so each subclass must
        // implement its own view interface.
        presenter.onAttachView((V) this);
    }

    @Override
    public void onDestroyView() {
        presenter.onDetachView();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onReady();
    }

    @Override
    public void onRefresh() {
        presenter.onReload();
    }

    protected abstract P onCreatePresenter();

    protected P getPresenter() {
        return presenter;
    }
}
