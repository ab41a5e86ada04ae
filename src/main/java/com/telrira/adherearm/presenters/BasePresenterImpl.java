/*
 * Holds the attached view and defers work until that view is ready. executeOnReady runs an action
 * at once if a ready view is attached, and otherwise queues it. onReady drains the queue in
 * first-in, first-out order, and onDetachView discards both the queue and the view.
 */
package com.telrira.adherearm.presenters;

import com.telrira.adherearm.views.BaseView;

import java.util.LinkedList;
import java.util.Queue;

public abstract class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {

    private final Queue<Runnable> mExecuteOnReadyQueue = new LinkedList<>();

    private V mView;

    public BasePresenterImpl() {
    }

    protected final void executeOnReady(OnReadyRunnable onReadyRunnable) {
        // Work is queued both when no view is attached and when the attached view has not yet
        // reported ready.
        if (getView() == null || !getView().isReady()) {
            mExecuteOnReadyQueue.add(onReadyRunnable);
        } else {
            onReadyRunnable.run();
        }
    }

    @Override
    public void onAttachView(V view) {
        this.mView = view;
    }

    @Override
    public void onDetachView() {
        if (!mExecuteOnReadyQueue.isEmpty()) {
            // Queued work is dropped on detach, so it never runs against a view attached later.
            mExecuteOnReadyQueue.clear();
        }
        this.mView = null;
    }

    @Override
    public void onReady() {
        while (!mExecuteOnReadyQueue.isEmpty()) {
            // Each runnable is removed before it runs; if a runnable queues more work, the loop
            // runs that work too.
            mExecuteOnReadyQueue.remove().run();
        }
    }

    @Override
    public void onReload() {
    }

    @Override
    public final V getView() {
        return mView;
    }

    public abstract class OnReadyRunnable implements Runnable {
        protected OnReadyRunnable() {
        }

        @Override
        public void run() {
            // The view is read when the runnable executes, not when it was queued.
            run(getView());
        }

        public abstract void run(V view);
    }
}
